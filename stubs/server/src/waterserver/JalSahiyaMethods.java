// Stand-in replacement server for the department's backend (tests and local runs only): Jal Sahiya web methods.
package waterserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class JalSahiyaMethods {
    private JalSahiyaMethods() {
    }

    static void register(WaterServer s) {
        // a new hand pump, from the Jal Sahiya's and the AE/JE's surveys alike
        s.soap("SAHAIYA_INSEPECTION_NEW", r -> {
            Map<String, String> handpump = new LinkedHashMap<>(r.params());
            handpump.put("Image_Path", s.store.savePhoto(r.get("Image_Path")));
            s.store.add("SAHAIYA_INSEPECTION_NEW", handpump);
            return "1";
        });
        // her new status of a listed hand pump changes the stored hand pump: "2" when there is no such hand pump
        s.soap("SAHAIYA_INSEPECTION", r -> s.store.update("SAHAIYA_INSEPECTION_NEW", r.get("id"), Store.pick(r.params(), "Status",
                "Status_Functional=Status_Functional_water_discharge", "Status_Non_Functonal", "rrp_RM_Parameter", "Updated_By")) == null ? "2" : "1");
        // water tests and sanitary surveys of hand pumps, SVS sources and other sources
        for (String method : new String[] {"Water_testing_by_Sahiya", "Water_Sanitation_by_Sahiya", "Water_testing_by_Sahiya_other_source",
                "Water_Sanitation_by_Sahiya_other_source"}) {
            s.soap(method, r -> {
                s.store.add(method, r.params());
                return "1";
            });
        }
        // another water source (well, pond...): SourceName is the position of its type in the app's list
        s.soap("Insert_other_water_source_Sanitary_survey", r -> {
            Map<String, String> source = new LinkedHashMap<>(r.params());
            source.put("Image_Path", s.store.savePhoto(r.get("Image_Path")));
            s.store.add("Insert_other_water_source_Sanitary_survey", source);
            return "1";
        });
        // the lists of her village's hand pumps and other sources, and her IHHL beneficiaries (the hub's download)
        s.form("Handpump_list_jalsahiya", r -> ofVillage(s, r, "SAHAIYA_INSEPECTION_NEW", "Id", "Land_Mark", "Lat", "Lon", "Image_Path",
                "Habitation_ID", "Status", "Created_Date"));
        s.form("Other_source_list_jalsahiya", r -> ofVillage(s, r, "Insert_other_water_source_Sanitary_survey", "Id", "Land_Mark", "Lat",
                "Lon", "Image_Path", "Habitation_ID", "Status", "SourceName"));
        s.form("Village_wise_toilet_data", r -> {
            List<Map<String, String>> rows = new ArrayList<>();
            s.store.find("Village_wise_toilet_data", "JalsahiyaMobileNumber", r.get("JalsahiyaMobileNumber"))
                    .forEach(x -> rows.add(Store.pick(x, "FamilyHead", "JalsahiyaMobileNumber")));
            return WaterServer.json(rows);
        });
    }

    /** The records of the kind in the habitations of the village sent, with the Status sent (when one is), as JSON with those keys. */
    private static String ofVillage(WaterServer s, Request r, String kind, String... keys) {
        Set<String> habitations = new HashSet<>();
        s.store.find("place", "District", r.get("DistrictName"), "Block", r.get("BlockName"), "Panchayat", r.get("PanchayatName"),
                "Village", r.get("VillageName")).forEach(p -> habitations.add(p.get("Habitationid")));
        String status = r.get("Status");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> x : s.store.all(kind)) {
            if (habitations.contains(x.get("Habitation_ID")) && (status == null || status.isEmpty() || status.equals(x.get("Status")))) {
                rows.add(Store.pick(x, keys));
            }
        }
        return WaterServer.json(rows);
    }
}
