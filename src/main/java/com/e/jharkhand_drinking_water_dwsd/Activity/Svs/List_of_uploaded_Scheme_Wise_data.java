/*
 * Fills a scheme spinner from the schemes that download_scheme_data saved in the local e_jal
 * database. A pick fetches that scheme's uploaded SVS data from the server on a background thread.
 * Gson parses the reply into Uploaded_Data items, which Adapte_uploaded_scheme shows in a vertical
 * RecyclerView.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Svs;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.e.jharkhand_drinking_water_dwsd.Adapter.Adapte_uploaded_scheme;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.View.Uploaded_Data;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The SVS inspections uploaded for one of the downloaded schemes, as the server holds them.
 */
public class List_of_uploaded_Scheme_Wise_data extends AppCompatActivity {
    Spinner Spn_scheme_name;
    RecyclerView list_load;
    /**
     * Holds the scheme ids in cursor order, without the leading "--Select--" entry the spinner
     * has, so spinner position p maps to schemeID.get(p - 1).
     */
    ArrayList<String> schemeID = new ArrayList<String>();
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_uploaded_scheme_wise_data);
        getSupportActionBar().hide();
        Spn_scheme_name = (Spinner) findViewById(R.id.Spn_scheme_name);
        list_load = (RecyclerView) findViewById(R.id.list_load);
        list_load.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<String> schemes = new ArrayList<String>();
        schemes.add("--Select--");
        SQLiteDatabase db = null;
        try {
            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
            // distinct applies to the name and id together. A scheme saved under two habitations
            // appears once, but one name with two ids appears twice.
            Cursor c = db.rawQuery("SELECT distinct scheme_name,scheme_id FROM tbl_scheme_detail_temp_offline", null);
            while (c.moveToNext()) {
                schemes.add(c.getString(0));
                schemeID.add(c.getString(1));
            }
            c.close();
        } catch (Exception e) {
            // Reading fails when no download has created the table yet. The spinner then holds
            // only "--Select--" plus any rows read before the failure.
            Toast.makeText(this, "Download the schemes first", Toast.LENGTH_LONG).show();
        } finally {
            if (db != null) {
                db.close();
            }
        }
        Spn_scheme_name.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_item, schemes));
        Spn_scheme_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Example: the third spinner entry is position 2, so the request uses
                // schemeID.get(1), the second scheme read.
                if (position >= 1) {
                    new Uploaded_data_task().execute(schemeID.get(position - 1));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private class Uploaded_data_task extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... scheme_id) {
            try {
                return download_scheme_data.post("https://water-portal.example/webservice/Service.asmx/Uploaded_Scheme_Wise_data",
                        new Uri.Builder().appendQueryParameter("Schemeid", scheme_id[0]));
            } catch (IOException e) {
                // The exception text becomes the reply. It is not a JSON array, so parsing fails
                // and onPostExecute shows the server toast.
                return e.toString();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // An empty or null reply makes fromJson return null, and Arrays.asList then
                // throws, which also ends in the toast. An empty JSON array instead gives an empty
                // list.
                list_load.setAdapter(new Adapte_uploaded_scheme(context, Arrays.asList(new Gson().fromJson(result, Uploaded_Data[].class))));
            } catch (Exception e) {
                Toast.makeText(context, "Server is not respond", Toast.LENGTH_LONG).show();
            }
        }
    }
}
