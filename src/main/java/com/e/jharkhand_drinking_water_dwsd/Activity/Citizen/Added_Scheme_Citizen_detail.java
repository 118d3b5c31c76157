/*
 * Reads the logged-in employee's mobile number from the local "e_jal" database and starts a
 * background task that posts it to the web service. The connections returned for that number are
 * shown in the RecyclerView. The request runs off the main thread, while JSON parsing and setting
 * the adapter run on it in onPostExecute.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Citizen;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.e.jharkhand_drinking_water_dwsd.Activity.Svs.download_scheme_data;
import com.e.jharkhand_drinking_water_dwsd.Adapter.Adapte_benf__detail;
import com.e.jharkhand_drinking_water_dwsd.Model.Beneficaiary_Detail;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Arrays;

/**
 * Lists the tap-connection beneficiaries that the logged-in employee has uploaded, as the server
 * holds them, with their photos.
 */
public class Added_Scheme_Citizen_detail extends AppCompatActivity {
    RecyclerView list_load;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_added__scheme__citizen_detail);
        list_load = (RecyclerView) findViewById(R.id.list_load);
        list_load.setLayoutManager(new LinearLayoutManager(this));
        SQLiteDatabase db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT Mobile_No FROM tbl_login_emp", null);
        // Only the first row of tbl_login_emp is used; with no row, the request still goes out
        // with an empty number.
        String Mobile_No = c.moveToFirst() ? c.getString(0) : "";
        c.close();
        db.close();
        new Beneficiary_task().execute(Mobile_No);
    }

    /**
     * Takes the mobile number as its only argument and hands the raw response text to
     * onPostExecute.
     */
    private class Beneficiary_task extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... mobile) {
            try {
                return download_scheme_data.post("https://water-portal.example/webservice/Service.asmx/Beneficiary_connection_detail",
                        new Uri.Builder().appendQueryParameter("Connection_provided_by_mobile_no", mobile[0]));
            } catch (IOException e) {
                // A network failure is passed on as the exception's text, which the JSON parse
                // then rejects, so it ends in the toast.
                return e.toString();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // The response must be a JSON array of Beneficaiary_Detail objects; any exception
                // here, including a parse failure, shows the toast and leaves the list without an
                // adapter.
                list_load.setAdapter(new Adapte_benf__detail(Added_Scheme_Citizen_detail.this,
                        Arrays.asList(new Gson().fromJson(result, Beneficaiary_Detail[].class))));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Server is not respond", Toast.LENGTH_LONG).show();
            }
        }
    }
}
