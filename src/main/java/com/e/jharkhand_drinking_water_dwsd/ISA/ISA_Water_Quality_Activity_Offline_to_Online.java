/*
 * Supplies Baseline_Survey_Offline_to_Online's upload screen with the ISA water-quality rows. The
 * overrides give the stored rows to list, the adapter that shows them, the table they are kept in,
 * the call that sends one row, and the reply that counts as uploaded.
 */
package com.e.jharkhand_drinking_water_dwsd.ISA;

import android.database.Cursor;
import android.widget.SimpleAdapter;

import com.e.jharkhand_drinking_water_dwsd.Data_base.myDBClass;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Uploads the water-quality activities saved offline (tbl_iec_water_quality_survey_by_isa_offline)
 * as Baseline_Survey_Offline_to_Online uploads the surveys.
 */
public class ISA_Water_Quality_Activity_Offline_to_Online extends Baseline_Survey_Offline_to_Online {

    @Override
    ArrayList<HashMap<String, String>> saved_rows() {
        return new myDBClass(this).IEC_Water_quality_Survey_by_ISA();
    }

    @Override
    SimpleAdapter adapter(ArrayList<HashMap<String, String>> rows) {
        // Each key in the String array fills the view at the same index of the int array, so both
        // arrays must keep the same order and length (12 each).
        return new SimpleAdapter(this, rows, R.layout.adapter_isa_activity_upload_activity_offline_to_online,
                new String[]{"Id", "districtname", "division", "blockname",
                        "panchayatname", "VillageName", "Activity_type",
                        "Submited_Mobile_no", "lat", "lon", "image_path", "Submited_by"},
                new int[]{R.id.Id, R.id.districtname, R.id.division, R.id.blockname,
                        R.id.panchayatname, R.id.VillageName, R.id.Activity_type,
                        R.id.Submited_Mobile_no, R.id.lat, R.id.lon, R.id.image_path, R.id.Submited_by});
    }

    @Override
    String table() {
        return "tbl_iec_water_quality_survey_by_isa_offline";
    }

    /** Sends columns 1 to 13 of the row, in the order ISA_Water_Quality_Activity sends an activity online. */
    @Override
    String upload(Cursor CC) {
        // Column 0 is not sent. The index order must follow the parameter order of
        // Add_ISA_WATER_QUALITY_ACTIVITY, or values land in the wrong fields.
        return Webservices.Add_ISA_WATER_QUALITY_ACTIVITY(CC.getString(1), CC.getString(2), CC.getString(3),
                CC.getString(4), CC.getString(5), CC.getString(6), CC.getString(7), CC.getString(8), CC.getString(9),
                CC.getString(10), CC.getString(11), CC.getString(12), CC.getString(13));
    }

    /** ISA_Water_Quality_Activity takes only "Successfully" as saved. */
    @Override
    boolean uploaded(String result) {
        // The match is exact and case-sensitive, so any other reply, such as an error text, counts
        // as not uploaded.
        return result.equals("Successfully");
    }
}
