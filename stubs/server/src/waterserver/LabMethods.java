// Stand-in replacement server for the department's backend (tests and local runs only): lab / sample collector web methods (filled by that area's helper).
package waterserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class LabMethods {
    private LabMethods() {
    }

    static void register(WaterServer s) {
        // one water sample (SampleTaker.asmx, jsonData); an upload from the offline list carries its local row as "ID"
        s.soap("Insert_WQ_Sample", r -> {
            Map<String, String> sample = new LinkedHashMap<>();
            r.json().entrySet().forEach(e -> sample.put(e.getKey().equals("ID") ? "local_Id" : e.getKey(), e.getValue().getAsString()));
            for (String key : new String[] {"Lab_Name", "Habitation_Name", "Sample_date", "CollectedBy_Mob_No"}) {
                if (sample.get(key) == null || sample.get(key).isBlank()) {
                    return "Data Not Saved";
                }
            }
            sample.put("Img_Path", s.store.savePhoto(sample.get("Img_Path")));
            s.store.add("Insert_WQ_Sample", sample);
            return "Data Saved Successfully";
        });
    }
}
