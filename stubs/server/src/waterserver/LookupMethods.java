// Stand-in replacement server for the department's backend (tests and local runs only): place/scheme lookup lists and the shared downloads.
package waterserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Places are `place` records (District, Division, Block, Panchayat, Village, Habitation, Habitationid); SVS schemes are `svs` records tied to a Habitationid. */
final class LookupMethods {
    private LookupMethods() {
    }

    static void register(WaterServer s) {
        names(s, "Division_Detail", "place", "Division", "DistrictName", "District");
        names(s, "BlockName_Detail", "place", "Block", "DistrictName", "District", "DivisionName", "Division");
        names(s, "BlockName_Detail_ST", "place", "Block", "DistrictName", "District");
        names(s, "Panchayat_Detail", "place", "Panchayat", "DistrictName", "District", "DivisionName", "Division", "BlockName", "Block");
        names(s, "Panchayat_Name", "place", "Panchayat", "imis_district_id", "District", "block_id", "Block");
        names(s, "Village_Detail", "place", "Village", "DistrictName", "District", "DivisionName", "Division", "BlockName", "Block",
                "PanchayatName", "Panchayat");
        for (String method : new String[] {"Habitation_Detail_hand_pump", "Handpup_habitation_name"}) {
            names(s, method, "place", "Habitation", "DistrictName", "District", "DivisionName", "Division", "BlockName", "Block",
                    "PanchayatName", "Panchayat", "VillageName", "Village");
        }
        names(s, "MVS_SchemeName", "mvs", "Schemename", "DistrictName", "Districtname", "DivisionName", "Divisionname");

        s.form("Download_block_village_detail", r -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> p : s.store.find("place", filters(r, "district", "District", "block", "Block"))) {
                rows.add(Store.pick(p, "BlockName=Block", "PanchayatName=Panchayat", "VillageName=Village", "HabitationName=Habitation",
                        "Habitationid"));
            }
            return WaterServer.json(rows);
        });
        s.form("Data_download_village_wise", r -> {
            List<Map<String, String>> rows = new ArrayList<>();
            if (r.get("DistrictName") != null) {
                for (Map<String, String> x : schemes(s, filters(r, "DistrictName", "District", "BlockName", "Block",
                        "PanchayatName", "Panchayat", "VillageName", "Village"))) {
                    rows.add(Store.pick(x, "DistrictName=District", "BlockName=Block", "PanchayatName=Panchayat", "VillageName=Village",
                            "HabitationName=Habitation", "SchemeName=scheme_name", "schemeId=scheme_id"));
                }
            } else {
                for (Map<String, String> x : schemes(s, filters(r, "district_name", "District", "division_name", "Division",
                        "block_name", "Block", "panchayat_name", "Panchayat", "village_name", "Village"))) {
                    rows.add(Store.pick(x, "district_name=District", "division_name=Division", "block_name=Block",
                            "panchayat_name=Panchayat", "village_name=Village", "habitation=Habitation", "scheme_name", "scheme_id",
                            "scheme_type", "scheme_water_source", "Habitationid"));
                }
            }
            return WaterServer.json(rows);
        });
        s.form("scheme_id", r -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> x : schemes(s, filters(r, "DistrictName", "District", "DivisionName", "Division", "BlockName", "Block",
                    "PanchayatName", "Panchayat", "VillageName", "Village", "HabitationName", "Habitation"))) {
                rows.add(Store.pick(x, "schemeId=scheme_id", "Habitationid", "SchemeName=scheme_name"));
            }
            return WaterServer.json(rows);
        });
        s.form("Scheme_detail_Dist_BLock", r -> {
            List<Map<String, String>> rows = new ArrayList<>();
            for (Map<String, String> x : schemes(s, filters(r, "dist_name", "District", "blk_name", "Block"))) {
                Map<String, String> row = Store.pick(x, "SchemeId=scheme_id", "SchemeName=scheme_name", "SchemeType=scheme_type");
                row.replaceAll((k, v) -> v.replace(",", " "));
                rows.add(row);
            }
            return WaterServer.json(Map.of("Scheme", rows));
        });
    }

    /** A SOAP list method: "--Select--", then the distinct values of `field` in the records matching the request. */
    private static void names(WaterServer s, String method, String kind, String field, String... paramFieldPairs) {
        s.soap(method, r -> {
            Set<String> names = new LinkedHashSet<>();
            names.add("--Select--");
            for (Map<String, String> record : s.store.find(kind, filters(r, paramFieldPairs))) {
                names.add(record.get(field));
            }
            return WaterServer.json(names);
        });
    }

    /** The SVS schemes of the places matching the filters, each merged with its place's fields. */
    private static List<Map<String, String>> schemes(WaterServer s, String... filters) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> place : s.store.find("place", filters)) {
            for (Map<String, String> scheme : s.store.find("svs", "Habitationid", place.get("Habitationid"))) {
                Map<String, String> merged = new LinkedHashMap<>(place);
                merged.putAll(scheme);
                found.add(merged);
            }
        }
        return found;
    }

    /** Field/value pairs for Store.find from the request parameters that were sent (the text "null" counts as not sent). */
    private static String[] filters(Request r, String... paramFieldPairs) {
        List<String> filters = new ArrayList<>();
        for (int i = 0; i + 1 < paramFieldPairs.length; i += 2) {
            String value = r.get(paramFieldPairs[i]);
            if (value != null && !value.equals("null")) {
                filters.add(paramFieldPairs[i + 1]);
                filters.add(value);
            }
        }
        return filters.toArray(new String[0]);
    }
}
