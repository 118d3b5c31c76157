/*
 * Walks the user through three place spinners (block, then panchayat, then village). Lookup_task
 * fills each spinner from the server for the district and division read from tbl_login_emp.
 * Picking a block clears the villages and loads panchayats, and picking a panchayat loads
 * villages. Download accepts only a village past the first entry. Download_task posts the place
 * and replaces that village's earlier local rows with the returned schemes, plus one village-list
 * row per distinct habitation. The static post helper sends the form POST for this screen and for
 * other screens.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Svs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;

/**
 * Downloads the SVS schemes of one village for offline work. Block, panchayat and village come from
 * the server's lists for the employee's district and division (tbl_login_emp). The village's schemes
 * go into tbl_scheme_detail_temp_offline, which the inspection, asset photo and beneficiary screens
 * read, and its habitations into tbl_village_list, which the online inspection reads.
 */
public class download_scheme_data extends AppCompatActivity {
    /**
     * The same database name that List_of_uploaded_Scheme_Wise_data opens.
     */
    private static final String DATABASE_NAME = "e_jal";
    Spinner Spn_block_name, Spn_Panchayet_name, Spn_village_name;
    /**
     * Set from the first row of tbl_login_emp. Both stay null if that table has no row.
     */
    String District, Division;
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_scheme_data);
        getSupportActionBar().hide();
        Spn_block_name = (Spinner) findViewById(R.id.Spn_block_name);
        Spn_Panchayet_name = (Spinner) findViewById(R.id.Spn_Panchayet_name);
        Spn_village_name = (Spinner) findViewById(R.id.Spn_village_name);

        SQLiteDatabase db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT District,Division FROM tbl_login_emp", null);
        if (c.moveToFirst()) {
            District = c.getString(0);
            Division = c.getString(1);
        }
        c.close();
        db.close();
        // The block list loads as soon as the screen opens. Panchayats and villages load only
        // after a pick.
        new Lookup_task(Spn_block_name).execute();

        Spn_block_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Clearing the villages stops a village from an earlier block from being
                // downloaded under the new block. A panchayat must be picked again to refill the
                // list.
                Spn_village_name.setAdapter(null);
                // Position 0 never triggers a lookup, so whatever the server lists first acts as
                // the placeholder.
                if (position >= 1) {
                    new Lookup_task(Spn_Panchayet_name).execute(Spn_block_name.getSelectedItem().toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        Spn_Panchayet_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 1) {
                    new Lookup_task(Spn_village_name).execute(Spn_block_name.getSelectedItem().toString(), Spn_Panchayet_name.getSelectedItem().toString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.btn_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected position is -1 when the village spinner has no adapter and 0 on its
                // first entry, so both are rejected.
                if (Spn_village_name.getSelectedItemPosition() < 1) {
                    showAlertDilog("Please Select Village Name", false);
                } else {
                    new Download_task().execute(Spn_block_name.getSelectedItem().toString(), Spn_Panchayet_name.getSelectedItem().toString(),
                            Spn_village_name.getSelectedItem().toString());
                }
            }
        });
    }

    /**
     * With done true, pressing Ok also closes the screen. Only the successful save passes true.
     */
    private void showAlertDilog(String message, final boolean done) {
        new AlertDialog.Builder(this)
                .setTitle("Message")
                .setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        if (done) {
                            finish();
                        }
                    }
                })
                .show();
    }

    /**
     * POSTs the form to a download or list endpoint and returns its raw reply ("Connection error"
     * when the server does not answer 200). The form-endpoint lists of the other screens use it too.
     */
    public static String post(String url, Uri.Builder form) throws IOException {
        // The form's encoded query becomes the UTF-8 request body. The reply lines are joined into
        // one string.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        try (OutputStream os = conn.getOutputStream()) {
            // The form needs at least one parameter, because getEncodedQuery returns null for an
            // empty one.
            os.write(form.build().getEncodedQuery().getBytes(StandardCharsets.UTF_8));
        }
        // A non-200 status returns this marker text instead of throwing. Callers get it as data,
        // and it fails their JSON parsing.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            return "Connection error";
        }
        StringBuilder result = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Line breaks are dropped while joining. That does not matter for JSON, but
                // multi-line text runs together.
                result.append(line);
            }
        }
        return result.toString();
    }

    /**
     * Fills one place spinner from the server's list (block, then panchayat, then village).
     */
    private class Lookup_task extends AsyncTask<String, Void, String> {
        /**
         * Besides being filled, the target spinner chooses which list to fetch, matched by
         * identity against the three spinner fields.
         */
        final Spinner spinner;
        ProgressDialog progress;

        Lookup_task(Spinner spinner) {
            this.spinner = spinner;
        }

        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... place) {
            // place is empty for blocks. It holds the block name for panchayats, and the block
            // then the panchayat for villages, as the three execute calls pass them.
            if (spinner == Spn_block_name) {
                return Webservices.Block_name(District, Division);
            }
            return spinner == Spn_Panchayet_name ? Webservices.Panchayat_name_find(District, Division, place[0])
                    : Webservices.village_name_find(District, Division, place[0], place[1]);
        }

        @Override
        protected void onPostExecute(String result) {
            progress.dismiss();
            try {
                // The reply must be a JSON array of strings, and its items become the spinner
                // entries unchanged. A null or non-array reply ends in the alert.
                spinner.setAdapter(new ArrayAdapter<String>(context, R.layout.spinner_item, new Gson().fromJson(result, String[].class)));
            } catch (Exception e) {
                showAlertDilog("Server is not respond", false);
            }
        }
    }

    /**
     * Downloads the chosen village's schemes and keeps them (and its habitations) in place of any
     * earlier download of that village.
     */
    private class Download_task extends AsyncTask<String, Void, String> {
        ProgressDialog progress;
        /**
         * Kept from doInBackground so every saved row is tagged with the block, panchayat and
         * village that were requested.
         */
        String[] place;

        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(context);
            progress.setMessage("Downloading...");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... place) {
            this.place = place;
            try {
                return post("https://jharjal.jharkhand.gov.in/webservice/Data_download_village_wise?", new Uri.Builder()
                        .appendQueryParameter("district_name", District)
                        .appendQueryParameter("division_name", Division)
                        .appendQueryParameter("block_name", place[0])
                        .appendQueryParameter("panchayat_name", place[1])
                        .appendQueryParameter("village_name", place[2]));
            } catch (IOException e) {
                // The exception text is passed on. It is not a JSON array, so onPostExecute shows
                // the server alert and saves nothing.
                return e.toString();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            progress.dismiss();
            try {
                // Parsing happens before any database change, so a reply that cannot be read
                // leaves the earlier download untouched.
                JSONArray rows = new JSONArray(result);
                SQLiteDatabase db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
                // Created here if absent, so the deletes below also work on a first download.
                db.execSQL("create table if not exists tbl_scheme_detail_temp_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT,district_name varchar,division varchar,block_name varchar, panchayat_name varchar, village_name varchar, habitation varchar, scheme_name varchar, scheme_id varchar)");
                db.execSQL("create table if not exists tbl_village_list(Id INTEGER PRIMARY KEY AUTOINCREMENT,district varchar,division varchar,block_name varchar,panchayat_name varchar,village_name varchar,tolla_name varchar,tolla_id varchar,insp_flage varchar)");
                Object[] village = {District, Division, place[0], place[1], place[2]};
                // Matching on all five place columns means downloading a village again leaves no
                // duplicates, and other villages' rows are kept.
                db.execSQL("delete from tbl_scheme_detail_temp_offline where district_name=? and division=? and block_name=? and panchayat_name=? and village_name=?", village);
                db.execSQL("delete from tbl_village_list where district=? and division=? and block_name=? and panchayat_name=? and village_name=?", village);
                // Village-list rows go through DBHelper.Download_village rather than db, with "3"
                // passed as its last argument.
                DBHelper dbHelper = new DBHelper(context);
                HashSet<String> habitations = new HashSet<String>();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    db.execSQL("insert into tbl_scheme_detail_temp_offline(district_name,division,block_name,panchayat_name,village_name,habitation,scheme_name,scheme_id) values(?,?,?,?,?,?,?,?)",
                            new Object[]{District, Division, place[0], place[1], place[2], row.getString("habitation"), row.getString("scheme_name"), row.getString("scheme_id")});
                    // add returns true only the first time a habitation name is seen. Example:
                    // three schemes spread over two habitations write three scheme rows and two
                    // village-list rows.
                    if (habitations.add(row.getString("habitation"))) {
                        dbHelper.Download_village(District, Division, place[0], place[1], place[2], row.getString("habitation"), row.getString("Habitationid"), "3");
                    }
                }
                db.close();
                // The count is the number of JSON rows, one scheme row saved per JSON row.
                showAlertDilog(rows.length() + " Scheme Detail Download & Saved Successfully", true);
            } catch (Exception e) {
                // A row lacking a key fails after the deletes. The rows saved up to that point
                // stay in place of the village's earlier download.
                showAlertDilog("Server is not respond", false);
            }
        }
    }
}
