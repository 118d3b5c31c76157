package com.e.jharkhand_drinking_water_dwsd.Handpump;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Alert_Dilog.Alert_Dilog_home_Handpup;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;

/**
 * The Jal Sahiya hub: shows the profile stored at login (tbl_employee_jalsahiya) and one tile for each of the role's screens that
 * nothing else opens. A tile of a screen that works online shows Alert_Dilog_home_Handpup when the device is offline.
 */
public class Handpump extends AppCompatActivity {
    ConnectionDetector cd;
    Alert_Dilog_home_Handpup alert_dilog;
    LinearLayout lin_tiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(getApplicationContext());
        alert_dilog = new Alert_Dilog_home_Handpup(this);
        lin_tiles = (LinearLayout) findViewById(R.id.lin_tiles);

        SQLiteDatabase db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT Name,'Jal Sahiya',Mobile_No,Block,Panchayat,Village FROM tbl_employee_jalsahiya where flag='2'", null);
        if (c.moveToFirst()) {
            ((TextView) findViewById(R.id.txt_name)).setText(c.getString(0));
            ((TextView) findViewById(R.id.txt_designation)).setText(c.getString(1));
            ((TextView) findViewById(R.id.txt_mobile_no)).setText(c.getString(2));
            ((TextView) findViewById(R.id.txt_place)).setText(c.getString(3) + ", " + c.getString(4) + ", " + c.getString(5));
        }
        c.close();
        db.close();
        addTile(getString(R.string.jsperf_tile_performance), Jalsahiya_Performance_new.class, false);
        addTile(getString(R.string.jsperf_tile_performance_offline), Jalsahiya_Performance_Offline_To_Online.class, true);
        addTile(getString(R.string.jsperf_tile_swachhagrahi), Swacchagrahi_Performance.class, false);
        addTile(getString(R.string.jsperf_tile_swachhagrahi_offline), Swacchagrahi_Performance_Offline_To_Online.class, true);
        addTile(getString(R.string.jsperf_tile_mhm), MHM_Jalsahiya_Activity.class, false);
        addTile(getString(R.string.jsperf_tile_mhm_offline), MHM_Jalsahiya_Activity_Offline_Online.class, true);
        addTile(getString(R.string.jsperf_tile_ihhl), IHHL_Entry_Form.class, false);
        addTile(getString(R.string.jsperf_tile_ihhl_offline), IHHL_Entry_Form_Offline.class, true);
    }

    private void addTile(String label, final Class<?> screen, final boolean online) {
        Button tile = new Button(this);
        tile.setText(label);
        tile.setOnClickListener(v -> {
            if (online && !cd.isConnectingToInternet()) {
                alert_dilog.showAlertDilog();
            } else {
                startActivity(new Intent(getApplicationContext(), screen));
            }
        });
        lin_tiles.addView(tile);
    }
}
