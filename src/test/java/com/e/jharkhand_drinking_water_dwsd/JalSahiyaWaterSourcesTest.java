package com.e.jharkhand_drinking_water_dwsd;

import static com.e.jharkhand_drinking_water_dwsd.TestSupport.awaitDialog;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.clickText;
import static com.e.jharkhand_drinking_water_dwsd.TestSupport.login;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.e.jharkhand_drinking_water_dwsd.Handpump.Handpump;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jal Sahiya jobs J33–J40: login and village download, hand pumps, SVS sources, tap connections, other water sources. */
@RunWith(RobolectricTestRunner.class)
public class JalSahiyaWaterSourcesTest {

    /** Logs Sunita Devi in and downloads her village data from the hub. */
    private static Handpump hub() {
        Handpump hub = login(R.id.btn_jal_sahiya, "9000000003", Handpump.class);
        clickText(hub, "Download village data");
        awaitDialog("Village data downloaded: 2 tolas, 2 IHHL beneficiaries", DialogInterface.BUTTON_POSITIVE);
        return hub;
    }

    /** The rows of a local query, each row's columns joined by "|". */
    private static String rows(Activity a, String sql) {
        SQLiteDatabase db = a.openOrCreateDatabase("e_jal", 0, null);
        StringBuilder rows = new StringBuilder();
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                for (int i = 0; i < c.getColumnCount(); i++) {
                    rows.append(i == 0 ? "" : "|").append(c.getString(i));
                }
                rows.append("\n");
            }
        }
        db.close();
        return rows.toString();
    }

    @Test
    public void J33_logsInWithOtpAndDownloadsHerVillage() {
        Handpump hub = hub();
        assertEquals("Sunita Devi", ((TextView) hub.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("Kanke, Pithoria, Pithoria", ((TextView) hub.findViewById(R.id.txt_place)).getText().toString());
        assertEquals("Sunita Devi|Ranchi|Ranchi|Kanke|Pithoria|Pithoria|9000000003|2\n", rows(hub, "SELECT * FROM tbl_employee_jalsahiya"));
        assertEquals("Pithoria Tola 1|110001\nPithoria Tola 2|110002\n",
                rows(hub, "SELECT Habitationname,Habitationid FROM tbl_village_detail WHERE Mobile_No='9000000003'"));
        assertEquals("Ranchi|Kanke|Pithoria|Pithoria|Pithoria Tola 2\n", rows(hub,
                "SELECT district,block_name,panchayat_name,village_name,tolla_name FROM tbl_jalsahiya_village_list WHERE tolla_id='110002'"));
        assertEquals("Ramesh Oraon\nSumitra Devi\n", rows(hub, "SELECT FamilyHead FROM Village_wise_toilet_data WHERE JalsahiyaMobileNumber='9000000003'"));
    }
}
