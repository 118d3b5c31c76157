// Stand-in replacement server for the department's backend (tests and local runs only): employee (AE/JE) web methods.
package waterserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class EmployeeMethods {
    private static final String[] UPLOADED = {"scheme_id=Schemeid", "schme_name=Scheme_Name", "Water_Source", "Water_Tank_Installation",
            "Solar_Panel", "Pump_Installation", "Boring_Done", "Distribution_Pipeline", "Testing", "Tower_Construction",
            "Progress_Of_Work_In_Per", "No_Of_House_Connection", "Structure_Type", "Quality_Of_Work", "Water_Quality_Status",
            "Inspected_by", "Inspected_Date", "Submitted_Through", "Water_Quality_Component"};
    private static final String[] BENEFICIARY = {"scheme_id", "beneficiary_name", "father_name", "beneficiary_mobile_no",
            "beneficiary_connection_no=Id", "lat", "lon", "image_path"};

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
        // an SVS inspection: "6" when the same one (scheme, date, progress) is stored already, "11" when an earlier
        // inspection of the scheme reported as much progress or more, else it is stored with its photo: "5"
        s.soap("SVSINSERT_NEW", r -> {
            List<Map<String, String>> earlier = s.store.find("SVSINSERT_NEW", "Schemeid", r.get("Schemeid"));
            if (!s.store.find("SVSINSERT_NEW", "Schemeid", r.get("Schemeid"), "Inspected_Date", r.get("Inspected_Date"),
                    "Progress_Of_Work_In_Per", r.get("Progress_Of_Work_In_Per")).isEmpty()) {
                return "6";
            }
            double progress = Double.parseDouble(r.get("Progress_Of_Work_In_Per"));
            for (Map<String, String> inspection : earlier) {
                if (Double.parseDouble(inspection.get("Progress_Of_Work_In_Per")) >= progress) {
                    return "11";
                }
            }
            Map<String, String> inspection = new LinkedHashMap<>(r.params());
            inspection.put("Latest_Photo", s.store.savePhoto(r.get("Latest_Photo")));
            s.store.add("SVSINSERT_NEW", inspection);
            return "5";
        });
        // an asset photo of an SVS scheme: "6" (update the project status first) while the scheme has no inspection
        s.soap("Insert_SVS_Image", r -> {
            if (s.store.find("SVSINSERT_NEW", "Schemeid", r.get("Schemeid")).isEmpty()) {
                return "6";
            }
            Map<String, String> photo = new LinkedHashMap<>(r.params());
            photo.put("image1", s.store.savePhoto(r.get("image1")));
            s.store.add("Insert_SVS_Image", photo);
            return "5";
        });
        // List_of_uploaded_Scheme_Wise_data: the inspections uploaded for a scheme
        s.form("Uploaded_Scheme_Wise_data", r -> {
            List<Map<String, String>> rows = new ArrayList<>();
            s.store.find("SVSINSERT_NEW", "Schemeid", r.get("Schemeid")).forEach(x -> rows.add(Store.pick(x, UPLOADED)));
            return WaterServer.json(rows);
        });
        // Added_Scheme_Citizen_detail: the tap connections a person registered
        s.form("Beneficiary_connection_detail", r -> {
            List<Map<String, String>> rows = new ArrayList<>();
            s.store.find("Add_Beneficiary_connection", "Connection_provided_by_mobile_no", r.get("Connection_provided_by_mobile_no"))
                    .forEach(x -> rows.add(Store.pick(x, BENEFICIARY)));
            return WaterServer.json(rows);
        });
    }
}
