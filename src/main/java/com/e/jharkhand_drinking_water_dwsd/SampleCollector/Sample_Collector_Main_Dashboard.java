/*
 * Home screen for a sample collector that shows the stored profile and sends each tile to another
 * screen. onCreate reads the first collector row flagged '2' from tbl_employee_sample_collector in
 * the local "e_jal" database and writes it as name, then designation and lab, then mobile number.
 * It then gives four tiles click listeners that open the sample tracker, the online collection
 * form, the village-list download and the offline upload list.
 */
package com.e.jharkhand_drinking_water_dwsd.SampleCollector;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.e.jharkhand_drinking_water_dwsd.LabActivity.Sample_tracker_entry;
import com.e.jharkhand_drinking_water_dwsd.R;

public class Sample_Collector_Main_Dashboard extends AppCompatActivity {

    ConstraintLayout lin_sample_collection_form, lin_download_village_list, lin_sample_collection_form_Offline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_collector_main_dashboard);
        getSupportActionBar().hide();

        lin_sample_collection_form = (ConstraintLayout) findViewById(R.id.lin_sample_collection_form);
        lin_download_village_list = (ConstraintLayout) findViewById(R.id.lin_download_village_list);
        lin_sample_collection_form_Offline = (ConstraintLayout) findViewById(R.id.lin_sample_collection_form_Offline);

        // The stored profile of the sample collector, and the lab's sample-tracker entry.
        SQLiteDatabase db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
        // If no row has flag '2', the profile view keeps the text from its layout. For example,
        // values A, B, C and D become the three lines "A", "B, C" and "D".
        Cursor c = db.rawQuery("SELECT name,Designation,Lab_name,Mobile_No from tbl_employee_sample_collector where flag='2'", null);
        if (c.moveToFirst()) {
            ((TextView) findViewById(R.id.txt_profile)).setText(c.getString(0) + "\n" + c.getString(1) + ", " + c.getString(2) + "\n" + c.getString(3));
        }
        // Closed before the listeners are set; none of them use the cursor or the database.
        c.close();
        db.close();
        // This tile is found inline rather than kept in a field. Like the other tiles, it starts
        // an activity with no extras.
        findViewById(R.id.lin_sample_tracker_entry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Sample_tracker_entry.class));
            }
        });

        lin_sample_collection_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent link = new Intent(getApplicationContext(), Sample_Collection_Form.class);
                startActivity(link);
            }
        });

        lin_download_village_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent link = new Intent(getApplicationContext(), Sample_Collector_download_villagelist.class);
                startActivity(link);
            }
        });

        lin_sample_collection_form_Offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offline list reloads its rows from the local table each time that activity
                // is created, so it reflects uploads made earlier.
                Intent link = new Intent(getApplicationContext(), Sample_Collection_Form_Offline_To_Online.class);
                startActivity(link);
            }
        });
    }
}
