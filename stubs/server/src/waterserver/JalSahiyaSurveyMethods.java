// Stand-in replacement server for the department's backend (tests and local runs only): Jal Sahiya survey web methods.
package waterserver;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The Jal Sahiya's monthly performance, Swachhagrahi performance, MHM survey and IHHL toilet survey. Each submission is stored
 * under its method's name with the keys as sent (the local table's Id as local_Id); the same report sent twice is refused.
 */
final class JalSahiyaSurveyMethods {
    private static final String SAVED = "Data Saved Successfully";

    private JalSahiyaSurveyMethods() {
    }

    static void register(WaterServer s) {
        survey(s, "sahiyaperformance", "Data Not Saved", "image_path", "jalsahiya_mob", "f_year", "month_name", "action_taken", "inspect_date");
        survey(s, "sahiya_swakhchaagrahi_performance", "Data Not Saved", null, "jalsahiya_mob", "f_year", "month_name", "action_taken",
                "inspect_date");
        survey(s, "MHM_Survey_Jalsahiya", "Data Not Saved", null, "Mob_No", "District", "Block", "Panchyat", "Village", "Place_Name");
        // the AE/JE's toilet list (IHHL_uploaded_data_Byjalsahiya) serves these records
        survey(s, "Insert_IHHL_Survey_ByJalsahiya", "Survey allready done for this Beneficiary", null, "District", "Block", "Panchayat",
                "Village", "Benefisary_name");
    }

    /** Stores the submission (jsonData or plain parameters), or refuses it when one with the same `sameKeys` values is stored. */
    private static void survey(WaterServer s, String method, String refusal, String photoKey, String... sameKeys) {
        s.soap(method, r -> {
            Map<String, String> record = new LinkedHashMap<>(r.params());
            if (r.get("jsonData") != null) {
                record.clear();
                for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
                    record.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
                }
            }
            for (String id : new String[] {"Id", "ID"}) {
                if (record.containsKey(id)) {
                    record.put("local_Id", record.remove(id));
                }
            }
            List<String> same = new ArrayList<>();
            for (String key : sameKeys) {
                same.add(key);
                same.add(record.get(key));
            }
            if (!s.store.find(method, same.toArray(new String[0])).isEmpty()) {
                return refusal;
            }
            if (photoKey != null) {
                record.put(photoKey, s.store.savePhoto(record.get(photoKey)));
            }
            s.store.add(method, record);
            return SAVED;
        });
    }
}
