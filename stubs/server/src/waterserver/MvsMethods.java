// Stand-in replacement server for the department's backend (tests and local runs only): MVS scheme web methods (filled by that area's helper).
package waterserver;

import com.google.gson.JsonElement;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * MVS schemes are `mvs` records (base seed). Every MVS submission is stored under its body name with the wire keys and the
 * server's date as Inspected_Date; a component photo needs that day's progress inspection (MVSINSERT) of the scheme first.
 */
final class MvsMethods {
    private MvsMethods() {
    }

    static void register(WaterServer s) {
        s.form("Get_mvs_scheme_details", r -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> scheme : s.store.find("mvs", "Schemename", r.get("Schemename"))) {
                rows.add(Store.pick(scheme, "imis_scheme_id", "Districtname", "Divisionname", "Schemename", "Schemecatogery",
                        "scheme_Cost", "submitteddate"));
            }
            return WaterServer.json(rows);
        });
        // the villages of a panchayat; like Panchayat_Name, the district, division and block arrive by name
        s.soap("Village_Name", r -> {
            Set<String> names = new LinkedHashSet<>();
            names.add("--Select--");
            for (Map<String, String> place : s.store.find("place", "District", r.get("imis_district_id"), "Block", r.get("block_id"),
                    "Panchayat", r.get("panchayat_name"))) {
                names.add(place.get("Village"));
            }
            return WaterServer.json(names);
        });
        s.soap("MVSINSERT", r -> {
            if (inspectedToday(s, r.get("Schemeid"))) {
                return "6";
            }
            save(s, "MVSINSERT", new LinkedHashMap<>(r.params()), null);
            return "5";
        });
        s.soap("MVSINSER_PHOTO", r -> save(s, "MVSINSER_PHOTO", new LinkedHashMap<>(r.params()), "Photo_Path"));
        // two property sets: one jsonData object (schemeid ... Photo_Path), or the flat fields (Schemeid ... image_path1)
        s.soap("Insert_MVS_Image", r -> {
            boolean json = r.get("jsonData") != null;
            Map<String, String> image = new LinkedHashMap<>(json ? Map.of() : r.params());
            if (json) {
                for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
                    image.put(e.getKey(), e.getValue().getAsString());
                }
            }
            if (!inspectedToday(s, image.get(json ? "schemeid" : "Schemeid"))) {
                return "6";
            }
            return save(s, "Insert_MVS_Image", image, json ? "Photo_Path" : "image_path1");
        });
        for (String report : new String[] {"Insert_mvs_water_tank_esr_gsr", "Insert_mvs_Water_treatment_plant", "Insert_Water_intake_point"}) {
            s.soap(report, r -> save(s, report, new LinkedHashMap<>(r.params()), "Image_Path"));
        }
        // the uploaded MVS list: every report stored for one scheme, as {Report, Detail, Inspected_Date}
        s.form("Uploaded_MVS_Data", r -> {
            String scheme = r.get("scheme_id");
            List<Map<String, String>> rows = new ArrayList<>();
            s.store.find("MVSINSERT", "Schemeid", scheme).forEach(x -> rows.add(row("Progress inspection",
                    x.get("Progress_Of_Work_In_Per") + "% work done, " + x.get("Remarks"), x)));
            s.store.find("Insert_MVS_Image", "schemeid", scheme).forEach(x -> rows.add(row("Component photo", x.get("imagetype"), x)));
            s.store.find("Insert_MVS_Image", "Schemeid", scheme).forEach(x -> rows.add(row("Component photo", x.get("Imagetype"), x)));
            s.store.find("MVSINSER_PHOTO", "Schemeid", scheme).forEach(x -> rows.add(row("Component photo", x.get("Distribution_Point"), x)));
            s.store.find("Insert_mvs_water_tank_esr_gsr", "scheme_id", scheme).forEach(x -> rows.add(row(x.get("Wate_tank_type"),
                    x.get("Wate_tank_name") + ", " + x.get("Water_tank_Capacity"), x)));
            s.store.find("Insert_mvs_Water_treatment_plant", "scheme_id", scheme).forEach(x -> rows.add(row("Water treatment plant",
                    x.get("Water_treatment_plant_name") + ", " + x.get("Water_treatment_Capacity"), x)));
            s.store.find("Insert_Water_intake_point", "scheme_id", scheme).forEach(x -> rows.add(row("Intake point",
                    x.get("Type_of_Pipe") + ", depth " + x.get("Intake_Point_Depth"), x)));
            return WaterServer.json(rows);
        });
    }

    private static boolean inspectedToday(WaterServer s, String scheme) {
        return !s.store.find("MVSINSERT", "Schemeid", scheme, "Inspected_Date", LocalDate.now().toString()).isEmpty();
    }

    /** Stores the submission (its photo, if any, saved under the same key) with today's date; answers "5". */
    private static String save(WaterServer s, String kind, Map<String, String> record, String photoKey) {
        if (photoKey != null) {
            record.put(photoKey, s.store.savePhoto(record.get(photoKey)));
        }
        record.put("Inspected_Date", LocalDate.now().toString());
        s.store.add(kind, record);
        return "5";
    }

    private static Map<String, String> row(String report, String detail, Map<String, String> record) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("Report", report);
        row.put("Detail", detail);
        row.put("Inspected_Date", record.get("Inspected_Date"));
        return row;
    }
}
