/*
 * onCreate reads the ISA profile row once into the header, then appends one button per screen to
 * lin_tiles in the order of the addTile calls. Each tile's listener checks connectivity at tap
 * time only when its online flag is true, and a tile flagged false opens its screen even offline.
 * Unlike the Jal Sahiya hub, no mode extra or download task is handled here; downloading is its
 * own screen, Download_Data_ISA.
 */
package com.e.jharkhand_drinking_water_dwsd.ISA;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Alert_Dilog.Alert_Dilog_home_ui;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;

/**
 * The ISA hub: shows the profile stored at login (tbl_employee_ISA) and one tile for each of the role's screens that
 * nothing else opens. A tile of a screen that works online shows Alert_Dilog_home_ui when the device is offline.
 */
public class ISA_HOME extends AppCompatActivity {
    ConnectionDetector cd;
    Alert_Dilog_home_ui alert_dilog;
    LinearLayout lin_tiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(getApplicationContext());
        alert_dilog = new Alert_Dilog_home_ui(this);
        lin_tiles = (LinearLayout) findViewById(R.id.lin_tiles);

        SQLiteDatabase db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
        // Only the first row with flag '2' is read; with none, the header views are left unset.
        Cursor c = db.rawQuery("SELECT Name,designation,Mobile_No,District,Division,Block FROM tbl_employee_ISA where flag='2'", null);
        // txt_place joins district, division and block with commas, and the designation comes from
        // the table rather than a fixed label.
        if (c.moveToFirst()) {
            ((TextView) findViewById(R.id.txt_name)).setText(c.getString(0));
            ((TextView) findViewById(R.id.txt_designation)).setText(c.getString(1));
            ((TextView) findViewById(R.id.txt_mobile_no)).setText(c.getString(2));
            ((TextView) findViewById(R.id.txt_place)).setText(c.getString(3) + ", " + c.getString(4) + ", " + c.getString(5));
        }
        c.close();
        db.close();
        // Every tile with Download or Upload in its label is flagged true, as are Offline Water
        // Budgets and Community Mobilization; the other six open offline.
        addTile("Download Village Data", Download_Data_ISA.class, true);
        addTile("Baseline Survey", Baseline_Survey.class, false);
        addTile("Upload Baseline Surveys", Baseline_Survey_Offline_to_Online.class, true);
        addTile("Village Data Collection", Village_data_Collection_ISA.class, false);
        addTile("Upload Village Data", Village_data_collection_offline_to_online.class, true);
        addTile("Water Budgeting", Water_Budgeting.class, false);
        addTile("Offline Water Budgets", list_of_offline_water_budget.class, true);
        addTile("Upload Water Budgets", Water_Budgeting_offline_to_onlie.class, true);
        addTile("Swachh Bharat Mission (G)", Swatch_bharat_Mission_Gramin.class, false);
        addTile("Upload Swachh Bharat Surveys", Swatch_bharat_mission_offline_to_online.class, true);
        addTile("IEC Activity", ISA_Activity_Upload_Activity.class, false);
        addTile("Upload IEC Activities", ISA_Activity_Upload_Activity_Offline_to_Online.class, true);
        addTile("Community Mobilization", ISA_Community_Mobilization.class, true);
        addTile("Water Quality Activity", ISA_Water_Quality_Activity.class, false);
        addTile("Upload Water Quality Activities", ISA_Water_Quality_Activity_Offline_to_Online.class, true);
    }

    private void addTile(String label, final Class<?> screen, final boolean online) {
        Button tile = new Button(this);
        tile.setText(label);
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at each tap, so a network lost or gained after the hub
                // opened is taken into account.
                if (online && !cd.isConnectingToInternet()) {
                    alert_dilog.showAlertDilog();
                } else {
                    startActivity(new Intent(getApplicationContext(), screen));
                }
            }
        });
        lin_tiles.addView(tile);
    }
}
