// Stand-in replacement server for the department's backend (tests and local runs only): citizen web methods (new connection, water testing, citizen screens) (filled by that area's helper).
package waterserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CitizenMethods {
    private CitizenMethods() {
    }

    static void register(WaterServer s) {
        // a citizen's water-test application, tap-connection application and tap-connection complaint
        for (String method : new String[] {"Apply_for_Water_Testing", "Apply_for_new_connection", "Svs_Register_Complain"}) {
            s.soap(method, r -> {
                s.store.add(method, dated(r.params()));
                return "1";
            });
        }
        s.form("Citizen_Water_Testing_Status", r -> list(s, "Apply_for_Water_Testing", r, "Id", "Type_OF_water_source",
                "district_name", "block_name", "panchayat_name", "village_name", "habitation", "name", "mobile_no", "address",
                "complain_status", "created_date", "grievance_type", "Parameter_Name", "Certificate_Path"));
        // the tap connections field staff registered for the citizen's number, with their scheme and place
        s.form("Citizen_Connection_Detail", r -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> connection : s.store.find("Add_Beneficiary_connection", "beneficiary_mobile_no", r.get("mobile_no"))) {
                Map<String, String> merged = new LinkedHashMap<>();
                for (Map<String, String> scheme : s.store.find("svs", "scheme_id", connection.get("scheme_id"))) {
                    s.store.find("place", "Habitationid", scheme.get("Habitationid")).forEach(merged::putAll);
                    merged.putAll(scheme);
                }
                merged.putAll(connection);
                rows.add(Store.pick(merged, "scheme_name", "scheme_id", "beneficiary_name", "father_name", "beneficiary_mobile_no",
                        "beneficiary_connection_no=Id", "image_path", "lat", "lon", "district_name=District", "block_name=Block",
                        "panchayat_name=Panchayat", "village_name=Village", "habitation=Habitation"));
            }
            return WaterServer.json(rows);
        });
    }

    /** A copy of a submission with the day it arrived. */
    static Map<String, String> dated(Map<String, String> submission) {
        Map<String, String> record = new LinkedHashMap<>(submission);
        record.put("created_date", LocalDate.now().toString());
        return record;
    }

    /** The records of a kind sent from the requested mobile_no; complain_status is the one a JE set, else "Pending". */
    static String list(WaterServer s, String kind, Request r, String... keys) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> record : s.store.find(kind, "mobile_no", r.get("mobile_no"))) {
            record.put("complain_status", record.getOrDefault("currentcomplain_status", "Pending"));
            rows.add(Store.pick(record, keys));
        }
        return WaterServer.json(rows);
    }
}
