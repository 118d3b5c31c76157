// Stand-in replacement server for the department's backend (tests and local runs only): JE and AE/JE field work: hand pumps, toilet checks, community mobilisation, grievance action, reports.
package waterserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class JeMethods {
    /** The Toilet_status of a toilet that does not work, as the Jal Sahiya's IHHL survey sends it. */
    private static final String TOILET_NOT_WORKING = "शौचालय काम नहीं कर रहा है";

    private JeMethods() {
    }

    static void register(WaterServer s) {
        // the hand pumps that Jal Sahiyas and AE/JEs surveyed (SAHAIYA_INSEPECTION_NEW) in a village or tola, with the status sent
        s.form("Handpump_list_JE", r -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> place : places(s, r)) {
                for (Map<String, String> pump : s.store.find("SAHAIYA_INSEPECTION_NEW", "Habitation_ID", place.get("Habitationid"), "Status", r.get("Status"))) {
                    Map<String, String> row = Store.pick(pump, "id=Id", "Habitation_ID", "Land_Mark", "Status_Functiona=Status", "Status_Non_Functonal",
                            "RM_Parameter=rrp_RM_Parameter", "Build_By_Dept_Name", "Lat", "Lon", "Submitted_By");
                    row.putAll(placeKeys(place));
                    if (!pump.getOrDefault("Image_Path", "").isEmpty()) {
                        row.put("image_path_1", "https://water-portal.example/appPhotos/" + pump.get("Image_Path") + ".jpg");
                    }
                    rows.add(row);
                }
            }
            return WaterServer.json(rows);
        });
        // the JE's water level of a listed hand pump, and his repair (RM/RRP) with its photo; the repair sets the pump's status
        s.soap("JE_WATERLABEL", r -> {
            if (s.store.find("SAHAIYA_INSEPECTION_NEW", "Id", r.get("id")).isEmpty()) {
                return "Hand Pump Not Found";
            }
            s.store.add("JE_WATERLABEL", r.params());
            return "Water Level Saved Successfully";
        });
        s.soap("JE_INSEPECTION", r -> {
            if (s.store.find("SAHAIYA_INSEPECTION_NEW", "Id", r.get("id")).isEmpty()) {
                return "Hand Pump Not Found";
            }
            Map<String, String> repair = new LinkedHashMap<>(r.params());
            repair.put("Photo_Of_RM_RRP", s.store.savePhoto(r.get("Photo_Of_RM_RRP")));
            s.store.add("JE_INSEPECTION", repair);
            s.store.update("SAHAIYA_INSEPECTION_NEW", r.get("id"), Store.pick(r.params(), "Status",
                    "Status_Functional=Status_Functional_water_discharge", "Updated_By"));
            return "Data Saved Successfully";
        });
        s.soap("JE_Community_Mobilization", r -> {
            Map<String, String> activity = new LinkedHashMap<>(r.params());
            activity.put("image_path", s.store.savePhoto(r.get("image_path")));
            s.store.add("JE_Community_Mobilization", activity);
            return "1";
        });

        // the citizens' grievances and new-connection applications of a district; an application's Id is sent as NC<Id>
        s.form("JE_Grievance_List", r -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> g : s.store.find("Grievance_Register_Complain", "district_name", r.get("dist"))) {
                rows.add(complaint(g, g.get("Id"), g.get("complain_remarks"), g.get("grievance_type")));
            }
            for (Map<String, String> a : s.store.find("Apply_for_new_connection", "district_name", r.get("dist"))) {
                rows.add(complaint(a, "NC" + a.get("Id"), a.get("address"), "New Connection"));
            }
            return WaterServer.json(rows);
        });
        s.form("Get_AEJE_Name", r -> {
            List<Map<String, String>> rows = new ArrayList<>();
            s.store.find("employee", "District", r.get("dist"), "Division", r.get("div"), "Designation", r.get("desg"))
                    .forEach(e -> rows.add(Store.pick(e, "Parameter=name", "Value=Mobile_No")));
            return WaterServer.json(rows);
        });
        // JEACTION's action updates the grievance (or application) with its keys; photo and video are saved as files
        s.soap("Grievance_Resolve_Json", r -> {
            Map<String, String> action = new LinkedHashMap<>();
            r.json().entrySet().forEach(e -> action.put(e.getKey(), e.getValue().getAsString()));
            String id = String.valueOf(action.remove("Id"));
            action.put("image_path", s.store.savePhoto(action.get("image_path")));
            action.put("Video_Path", s.store.savePhoto(action.get("Video_Path")));
            boolean connection = id.startsWith("NC");
            return s.store.update(connection ? "Apply_for_new_connection" : "Grievance_Register_Complain", connection ? id.substring(2) : id,
                    action) == null ? "Data Not Updated" : "Data Updated Successfully";
        });

        // the toilets the Jal Sahiyas surveyed in a village with the status sent, and the AE/JE's check of one (by its id) or an
        // offline check uploaded later (by its local ID)
        s.form("IHHL_uploaded_data_Byjalsahiya", r -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> t : s.store.find("Insert_IHHL_Survey_ByJalsahiya", "District", r.get("DistrictName"), "Block", r.get("BlockName"),
                    "Panchayat", r.get("PanchayatName"), "Village", r.get("VillageName"))) {
                String status = t.get("Toilet_status");
                if (r.get("Status").equals(status) || "Non Functional".equals(r.get("Status")) && TOILET_NOT_WORKING.equals(status)) {
                    rows.add(Store.pick(t, "id=Id", "District", "Division", "Block", "Panchayat", "Village", "Benefisary_name", "Benefisary_mobile_no",
                            "Toilet_status", "Dysfunctional_Toilet_Type", "Dysfunctional_Toilet_Causes", "Tank_Uses", "Jalsahiya_Name", "Jalsahiya_Mobile_No"));
                }
            }
            return rows.isEmpty() ? "no rows" : WaterServer.json(rows);
        });
        s.soap("Insert_IHHL_Survey_ByAEJE", r -> {
            Map<String, String> check = new LinkedHashMap<>();
            r.json().entrySet().forEach(e -> check.put(e.getKey(), e.getValue().getAsString()));
            if (check.containsKey("ID")) {
                check.put("local_Id", check.remove("ID"));
            } else if (s.store.find("Insert_IHHL_Survey_ByJalsahiya", "Id", check.get("id")).isEmpty()) {
                return "Data Not Saved";
            } else if (!s.store.find("Insert_IHHL_Survey_ByAEJE", "id", check.get("id")).isEmpty()) {
                return "Survey allready done for this Beneficiary";
            }
            s.store.add("Insert_IHHL_Survey_ByAEJE", check);
            return "Data Saved Successfully";
        });

        // the Jal Sahiyas' water tests or sanitary surveys of the SVS schemes, hand pumps or other sources of a village or tola
        s.form("Water_Testing_Sanitation_Report", r -> {
            boolean sanitation = "Sanitation".equals(r.get("Report"));
            String source = r.get("Source");
            String kind = (sanitation ? "Water_Sanitation_by_Sahiya" : "Water_testing_by_Sahiya") + ("Other".equals(source) ? "_other_source" : "");
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> place : places(s, r)) {
                for (Map<String, String> x : s.store.find(kind, "Habitation_ID", place.get("Habitationid"))) {
                    if ("Other".equals(source) || source.equalsIgnoreCase(x.get(sanitation ? "Type_of_Sanitation" : "Type_of_Water_Source"))) {
                        Map<String, String> row = placeKeys(place);
                        if (sanitation) {
                            row.putAll(Store.pick(x, "Habitation_ID", "SVS_id_HandPump_id", "Sanitation_date", "Type_of_Sanitation"));
                            row.put("Land_Mark", landMark(s, source, x.get("SVS_id_HandPump_id")));
                            row.put("Status_after_no_of_YN", Collections.frequency(x.values(), "Yes") + " Yes, " + Collections.frequency(x.values(), "No") + " No");
                        } else {
                            row.putAll(Store.pick(x, "Habitation_ID", "SVS_id_HandPump_id", "Type_of_Water_Source", "Parameter_Value", "Accptbl_Prmsbl_Not_Permi"));
                        }
                        rows.add(row);
                    }
                }
            }
            return WaterServer.json(rows);
        });
    }

    /** The places of the village sent, or its tola when HabitationName is not empty. */
    private static List<Map<String, String>> places(WaterServer s, Request r) {
        List<Map<String, String>> places = s.store.find("place", "District", r.get("DistrictName"), "Division", r.get("DivisionName"),
                "Block", r.get("BlockName"), "Panchayat", r.get("PanchayatName"), "Village", r.get("VillageName"));
        String tola = r.get("HabitationName");
        places.removeIf(p -> tola != null && !tola.isEmpty() && !tola.equals(p.get("Habitation")));
        return places;
    }

    private static Map<String, String> placeKeys(Map<String, String> place) {
        return Store.pick(place, "DistrictName=District", "DivisionName=Division", "BlockName=Block", "PanchayatName=Panchayat", "VillageName=Village",
                "HabitationName=Habitation");
    }

    /** The scheme name of an SVS scheme, or the land mark of a hand pump or other source. */
    private static String landMark(WaterServer s, String source, String id) {
        List<Map<String, String>> found = "SVS".equals(source) ? s.store.find("svs", "scheme_id", id)
                : s.store.find("Other".equals(source) ? "Insert_other_water_source_Sanitary_survey" : "SAHAIYA_INSEPECTION_NEW", "Id", id);
        return found.isEmpty() ? "" : found.get(0).getOrDefault("SVS".equals(source) ? "scheme_name" : "Land_Mark", "");
    }

    private static Map<String, String> complaint(Map<String, String> x, String id, String address, String type) {
        Map<String, String> row = Store.pick(x, "district_name", "block_name", "panchayat_name", "village_name", "habitation", "name", "mobile_no",
                "created_date");
        row.put("Scheme", id);
        row.put("address", address);
        row.put("grievance_type", type);
        row.put("complain_status", x.getOrDefault("currentcomplain_status", "Pending"));
        return row;
    }
}
