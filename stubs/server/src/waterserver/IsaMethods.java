// Stand-in replacement server for the department's backend (tests and local runs only): ISA web methods.
package waterserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** The ISA surveys and activities: each stored under its method's name with the wire keys, answered with the text its screen tests. */
final class IsaMethods {
    private IsaMethods() {
    }

    static void register(WaterServer s) {
        submission(s, "Baseline_Survey", "Baseline survey saved successfully");
        submission(s, "Village_Survey_ISA", "1");
        submission(s, "Water_bugthing_ISA", "1");
        submission(s, "Swachh_Bharat_village", "1");
        submission(s, "Isa_upload_activity", "Successfull");
        submission(s, "Isa_upload_activityCommunity_Mobilization", "1");
        submission(s, "Isa_water_activity", "Successfully");
    }

    /** Stores the call's parameters as a record of kind `method` (a Base64 image_path as its photo name) and answers `reply`. */
    private static void submission(WaterServer s, String method, String reply) {
        s.soap(method, r -> {
            Map<String, String> record = new LinkedHashMap<>(r.params());
            if (record.containsKey("image_path")) {
                record.put("image_path", s.store.savePhoto(r.get("image_path")));
            }
            s.store.add(method, record);
            return reply;
        });
    }
}
