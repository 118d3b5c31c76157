// Stand-in replacement server for the department's backend (tests and local runs only): mobile/OTP login of the five roles, citizen registration.
package waterserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class LoginMethods {
    private static final String[] CITIZEN = {"name", "mobile_no", "designation", "distict_name", "division_name", "block_name"};
    private static final String[] LAB = {"name", "Mobile_No", "Email", "District", "Designation", "Lab_Name"};

    private LoginMethods() {
    }

    static void register(WaterServer s) {
        role(s, "employee", "", "emp_mobile_no", "name", "Mobile_No", "Email", "District", "Division", "Block", "Designation");
        role(s, "jalsahiya", "_Jal_Shiya", "Mobile_No", "Name", "District", "Division", "Block", "Panchayat", "Village", "Mobile_No");
        role(s, "isa", "_ISA", "emp_mobile_no", "Name", "District", "Division", "Block", "designation", "Mobile_No");
        role(s, "citizen", "_citizen", "mobile_no");
        role(s, "lab", "_lab", "Mobile_No");
        s.soap("User_register_citizen", r -> {
            for (String key : CITIZEN) {
                if (r.get(key) == null || r.get(key).isBlank()) {
                    return "4";
                }
            }
            Map<String, String> citizen = Store.pick(r.params(), CITIZEN);
            s.store.find("citizen", "mobile_no", r.get("mobile_no")).forEach(old -> citizen.put("Id", old.get("Id")));
            s.store.add("citizen", citizen);
            return "2";
        });
        s.form("Sample_Taker_Details", r -> {
            List<Map<String, String>> profiles = new ArrayList<>();
            s.store.find("lab", "Mobile_No", r.get("Mobile_No")).forEach(p -> profiles.add(Store.pick(p, LAB)));
            return WaterServer.json(profiles);
        });
    }

    /**
     * The verify / OTP / resend methods of one role (method names end in `suffix`). A person is known when a record of
     * that kind has the number as Mobile_No (a citizen: any 10-digit number). A right OTP answers the person's profile
     * with `profileKeys` as a JSON object, or "true" when the role has none.
     */
    private static void role(WaterServer s, String kind, String suffix, String mobileParam, String... profileKeys) {
        s.soap("Mobile_Number_Verifiy" + suffix, r -> {
            if (!known(s, kind, r.get(mobileParam))) {
                return "4";
            }
            Otp.send(kind, r.get(mobileParam));
            return "2";
        });
        s.soap("User_otp_Verification" + suffix, r -> {
            String mobile = r.get(mobileParam);
            if (!Otp.check(kind, mobile, r.get("otp"))) {
                return "false";
            }
            if (profileKeys.length == 0) {
                return "true";
            }
            List<Map<String, String>> people = s.store.find(kind, "Mobile_No", mobile);
            return people.isEmpty() ? "false" : WaterServer.json(Store.pick(people.get(0), profileKeys));
        });
        s.soap("Resend_OTP" + suffix, r -> {
            if (!known(s, kind, r.get(mobileParam))) {
                return "5";
            }
            Otp.send(kind, r.get(mobileParam));
            return "3";
        });
    }

    private static boolean known(WaterServer s, String kind, String mobile) {
        if (mobile == null) {
            return false;
        }
        return kind.equals("citizen") ? mobile.matches("\\d{10}") : !s.store.find(kind, "Mobile_No", mobile).isEmpty();
    }
}
