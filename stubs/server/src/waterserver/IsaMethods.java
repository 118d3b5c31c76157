// Stand-in replacement server for the department's backend (tests and local runs only): ISA web methods.
package waterserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The ISA surveys and activities: each stored under its method's name with the wire keys, answered with the text its screen tests. */
final class IsaMethods {
    private IsaMethods() {
    }

    static void register(WaterServer s) {
        // Baseline_Survey takes every text reply as saved: a repeated survey gets an empty reply, sent as a SOAP fault,
        // which the app reads as its failure code "10"
        submission(s, "Baseline_Survey", "Baseline survey saved successfully", "");
        submission(s, "Village_Survey_ISA", "1", null);
        submission(s, "Water_bugthing_ISA", "1", null);
        submission(s, "Swachh_Bharat_village", "1", null);
        submission(s, "Isa_upload_activity", "Successfull", null);
        submission(s, "Isa_upload_activityCommunity_Mobilization", "1", null);
        submission(s, "Isa_water_activity", "Successfully", "Not Saved");
    }

    /**
     * Stores the call's parameters as a record of kind `method` (a Base64 image_path as its photo name) and answers `reply`;
     * with a `refusal`, answers that instead when a record with all the same values (the photo aside) is stored already.
     */
    private static void submission(WaterServer s, String method, String reply, String refusal) {
        s.soap(method, r -> {
            Map<String, String> record = new LinkedHashMap<>(r.params());
            List<String> same = new ArrayList<>();
            record.forEach((key, value) -> {
                if (!key.equals("image_path")) {
                    same.add(key);
                    same.add(value);
                }
            });
            if (refusal != null && !s.store.find(method, same.toArray(new String[0])).isEmpty()) {
                return refusal;
            }
            if (record.containsKey("image_path")) {
                record.put("image_path", s.store.savePhoto(r.get("image_path")));
            }
            s.store.add(method, record);
            return reply;
        });
    }
}
