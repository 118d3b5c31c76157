// Stand-in replacement server for the department's backend (tests and local runs only): employee (AE/JE) web methods.
package waterserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class EmployeeMethods {
    private EmployeeMethods() {
    }

    static void register(WaterServer s) {
        // a household tap connection, registered by field staff or a Jal Sahiya: "2" when the scheme has it already
        s.soap("Add_Beneficiary_connection", r -> {
            if (!s.store.find("Add_Beneficiary_connection", "scheme_id", r.get("scheme_id"),
                    "beneficiary_mobile_no", r.get("beneficiary_mobile_no")).isEmpty()) {
                return "2";
            }
            Map<String, String> connection = new LinkedHashMap<>(r.params());
            connection.put("image_path", s.store.savePhoto(r.get("image_path")));
            s.store.add("Add_Beneficiary_connection", connection);
            return "1";
        });
    }
}
