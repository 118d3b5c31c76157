// Stand-in replacement server for the department's backend (tests and local runs only): grievances: citizen complaints and their resolution (filled by that area's helper).
package waterserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class GrievanceMethods {
    private GrievanceMethods() {
    }

    static void register(WaterServer s) {
        // a citizen's grievance with its photo; a JE resolves it in JEACTION (Grievance_Resolve_Json)
        s.soap("Grievance_Register_Complain", r -> {
            Map<String, String> grievance = CitizenMethods.dated(r.params());
            grievance.put("User_image_path", s.store.savePhoto(r.get("User_image_path")));
            s.store.add("Grievance_Register_Complain", grievance);
            return "1";
        });
        s.soap("Insert_Handpump_Complain_by_Citizen", r -> {
            Map<String, String> complaint = new LinkedHashMap<>();
            r.json().entrySet().forEach(e -> complaint.put(e.getKey(), e.getValue().getAsString()));
            s.store.add("Insert_Handpump_Complain_by_Citizen", CitizenMethods.dated(complaint));
            return "Data Saved Successfully";
        });
        s.form("Citizen_Grievance_Status", r -> CitizenMethods.list(s, "Grievance_Register_Complain", r,
                "Id", "created_date", "complain_status", "grievance_type"));
        s.form("Citizen_Handpump_Complain_Status", r -> CitizenMethods.list(s, "Insert_Handpump_Complain_by_Citizen", r,
                "Id", "created_date", "complain_status", "grievance_type=complain_type"));
    }
}
