/*
 * Builds the employee home screen. onCreate fills the header from the tbl_login_emp row flagged
 * '2', then adds one button per screen to lin_tiles through addTile, in the order of the calls. A
 * click starts the tile's activity. For a tile marked online, the click first asks
 * ConnectionDetector and shows Alert_Dilog_home_ui instead when there is no connection. The
 * detector and the dialog are created once in onCreate and shared by every tile.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity;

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
 * The employee (AE/JE) hub: shows the profile stored at login (tbl_login_emp) and one tile for each of the role's screens that
 * nothing else opens. A tile of a screen that works online shows Alert_Dilog_home_ui when the device is offline.
 */
public class Home extends AppCompatActivity {
    /**
     * Queried at click time, not when the tiles are built, so each press sees the connection state
     * at that moment.
     */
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
        // Only rows with flag '2' count; if none matches, the header text views keep their layout
        // defaults.
        Cursor c = db.rawQuery("SELECT name,Designation,Mobile_No,District,Division,Block FROM tbl_login_emp where flag='2'", null);
        if (c.moveToFirst()) {
            ((TextView) findViewById(R.id.txt_name)).setText(c.getString(0));
            ((TextView) findViewById(R.id.txt_designation)).setText(c.getString(1));
            ((TextView) findViewById(R.id.txt_mobile_no)).setText(c.getString(2));
            ((TextView) findViewById(R.id.txt_place)).setText(c.getString(3) + ", " + c.getString(4) + ", " + c.getString(5));
        }
        c.close();
        db.close();
        // The third argument marks screens that need the internet; a tile passed false opens
        // whatever the connection state.
        addTile("SVS Scheme Inspection", com.e.jharkhand_drinking_water_dwsd.Activity.Svs.Scheme_survey_main_UI.class, false);
        addTile("Tap Connection Beneficiaries", com.e.jharkhand_drinking_water_dwsd.Activity.Citizen.add_beneficiary_ui.class, false);
        addTile("Download Village Scheme List", com.e.jharkhand_drinking_water_dwsd.Handpump.download_village_data.class, true);
        addTile("Export Offline Data", com.e.jharkhand_drinking_water_dwsd.Export_Data_Activity.class, false);
        addTile("Hand Pump Water Level", com.e.jharkhand_drinking_water_dwsd.JEACTIVITY.Hand_Pump_Mani_Ui_JE.class, true);
        addTile("Hand Pump Repair", com.e.jharkhand_drinking_water_dwsd.JEACTIVITY.list_of_handpump_je_grievance.class, true);
        addTile("New Hand Pump Survey", com.e.jharkhand_drinking_water_dwsd.Handpump.Ten_New_HandPump_Survey_By_AE_JE.class, false);
        addTile("Upload Offline Hand Pumps", com.e.jharkhand_drinking_water_dwsd.Handpump.Ten_New_HandPump_Survey_By_AE_JE_Offline_to_online.class, false);
        addTile("Toilet (IHHL) Verification", com.e.jharkhand_drinking_water_dwsd.Handpump.IHHL_Activity_By_AE_JE.class, true);
        addTile("Upload Offline Toilet Verification", com.e.jharkhand_drinking_water_dwsd.Handpump.IHHL_Activity_By_AE_JE_Offline.class, false);
        addTile("Community Mobilization", com.e.jharkhand_drinking_water_dwsd.JEACTIVITY.JE_Community_Mobilization.class, true);
        addTile("Grievances and New Connections", com.e.jharkhand_drinking_water_dwsd.Activity.Grievance.list_of_grievance_je.class, true);
        addTile("Water Testing and Sanitation Reports", com.e.jharkhand_drinking_water_dwsd.Water_Testing_Sanitation_reports.Home_Water_Testing_Report.class, true);
        addTile("MVS Schemes", com.e.jharkhand_drinking_water_dwsd.Activity.Mvs.Mvs_Main_Ui.class, true);
        addTile("MVS Village Scheme Download", com.e.jharkhand_drinking_water_dwsd.Activity.Mvs.Mvs_Download_School.class, true);
    }

    /**
     * Creates a button with default styling and appends it, so tile order is call order. The
     * listener captures label, screen and online as finals.
     */
    private void addTile(String label, final Class<?> screen, final boolean online) {
        Button tile = new Button(this);
        tile.setText(label);
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // online is tested first, so a tile passed false never queries the detector.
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
