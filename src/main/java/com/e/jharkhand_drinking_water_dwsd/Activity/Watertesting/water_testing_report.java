/*
 * Fetches the citizen's water-testing records through Grivance_Status.post, keyed by the mobile
 * number from Grivance_Status.citizen_mobile_no. Gson parses the one JSON array twice: as
 * New_Water_Testing_Complain rows for the application list, and as Wt_Status rows for the status
 * list. Both lists therefore hold one entry per record.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Watertesting;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.e.jharkhand_drinking_water_dwsd.Activity.Grievance.Grivance_Status;
import com.e.jharkhand_drinking_water_dwsd.Adapter.Adapte_Watertesting_Status;
import com.e.jharkhand_drinking_water_dwsd.Adapter.Adapte_detail_new_water_testing;
import com.e.jharkhand_drinking_water_dwsd.Model.Wt_Status;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.View.New_Water_Testing_Complain;
import com.google.gson.Gson;

import java.util.Arrays;

/**
 * The citizen's water-test applications, then their status and certificate.
 */
public class water_testing_report extends AppCompatActivity {
    RecyclerView list_load, list_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_testing_report);
        getSupportActionBar().hide();
        list_load = (RecyclerView) findViewById(R.id.list_load);
        list_status = (RecyclerView) findViewById(R.id.list_status);
        list_load.setLayoutManager(new LinearLayoutManager(this));
        list_status.setLayoutManager(new LinearLayoutManager(this));
        // Loads once, when the screen is created.
        new Load_report().execute();
    }

    public class Load_report extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Runs on a background thread and passes only the service name and the mobile number.
            return Grivance_Status.post("Citizen_Water_Testing_Status", Grivance_Status.citizen_mobile_no(water_testing_report.this));
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                Gson gson = new Gson();
                New_Water_Testing_Complain[] rows = gson.fromJson(result, New_Water_Testing_Complain[].class);
                list_load.setAdapter(new Adapte_detail_new_water_testing(water_testing_report.this, Arrays.asList(rows)));
                // A second pass over the same text. Gson ignores fields a class does not map, so
                // each class takes only its own fields from every object.
                list_status.setAdapter(new Adapte_Watertesting_Status(water_testing_report.this, Arrays.asList(gson.fromJson(result, Wt_Status[].class))));
                // An empty array still sets both adapters, empty, before this toast. A null parse
                // result instead throws in Arrays.asList and shows the server toast.
                if (rows.length == 0) {
                    Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Server not Respond", Toast.LENGTH_LONG).show();
            }
        }
    }
}
