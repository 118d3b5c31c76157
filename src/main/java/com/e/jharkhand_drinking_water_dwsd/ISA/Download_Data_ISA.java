/*
 * Lets a user pick a block and copy its village and habitation list from a web service into the
 * local SQLite database "e_jal". On start it reads the stored district and division from
 * tbl_employee_ISA and, when online, runs Syn_block_name to fill the block spinner. On submit, if
 * tbl_village_list already holds rows for that district and block, it only offers a return to
 * ISA_HOME; otherwise AsyncFetch_profile_detail_detail posts district and block and stores each
 * returned record through DBHelper.Download_village. The db field is one shared handle: onCreate,
 * the submit handler and the fetch task's result handler each reopen it, and onCreate and the
 * fetch task close it.
 */
package com.e.jharkhand_drinking_water_dwsd.ISA;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Download_Data_ISA extends AppCompatActivity {

    /**
     * Reassigned by every openOrCreateDatabase call, so the fetch task's close acts on whichever
     * handle was opened last.
     */
    SQLiteDatabase db=null;
    private Context mContext;
    final Context context = this;
    /**
     * Set from the first row of tbl_employee_ISA; if that table is empty they stay null, and
     * String.valueOf on the null district later binds the text "null" in the village lookup.
     */
    String emp_name, emp_mobile_no, DistrictName, DivisionName;
    ConnectionDetector cd;
    Boolean InternetPresent = false;
    private static final String TAG = "Download_Village_data";
    JSONObject jobj;
    JsonParser jsonparser;
    String[] placelist;
    private static final int REQUEST_WRITE_PERMISSION = 200;
    Button btn_submit;
    Spinner Spn_Block_name;
    /**
     * Timeouts in milliseconds for the fetch task's connection: 10 seconds to connect, 15 seconds
     * per read.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    Gson gson = new Gson();
    DBHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.download_data_isa);

        getSupportActionBar().hide();
        Spn_Block_name = (Spinner) findViewById(R.id.Spn_Block_name);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        mContext = context;

        dbHelper = new DBHelper(this);
        cd = new ConnectionDetector(this);
        db= openOrCreateDatabase("e_jal", MODE_PRIVATE, null);

        db.execSQL("create table if not exists tbl_employee_ISA(Name varchar,District varchar,Division varchar,Block varchar,designation varchar,Mobile_No varchar,flag varchar)");
        db.execSQL("create table if not exists tbl_village_list(Id INTEGER PRIMARY KEY AUTOINCREMENT,district varchar,division varchar,block_name varchar,panchayat_name varchar,village_name varchar,tolla_name varchar,tolla_id varchar,insp_flage varchar)");
        db.execSQL("create table if not exists tbl_employee_ISA(Name varchar,District varchar,Division varchar,Block varchar,designation varchar,Mobile_No varchar,flag varchar)");

        // Only the first employee row is used; any further rows are ignored.
        Cursor cursor = db.rawQuery("SELECT Name,Mobile_No,District,Division from tbl_employee_ISA", null);
        if (cursor.moveToFirst()) {
        emp_name = cursor.getString(0);
        emp_mobile_no = cursor.getString(1);
        DistrictName = cursor.getString(2);
        DivisionName = cursor.getString(3);
        }

        // The placeholder sits at position 0, and ArrayAdapter item ids equal positions, so the
        // submit check getSelectedItemId()==0 rejects it; once the server list replaces this
        // adapter, position 0 is that list's first entry.
        ArrayList<String> placelistM1 = new ArrayList<String>();
        placelistM1.add("--Select--");
        ArrayAdapter<String> Blockno_adapter = new ArrayAdapter<String>(context, R.layout.spinner_item, placelistM1);
        Blockno_adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        Spn_Block_name.setAdapter(Blockno_adapter);


        try {

            // The block list is requested only when a connection is reported; offline, the spinner
            // keeps just the placeholder, so submit cannot get past the selection check.
            InternetPresent = cd.isConnectingToInternet();
            if (InternetPresent){
                new Syn_block_name().execute();
            }

            else {
                showAlertDilog("Message","Internet Connection is Not Available"); }
        // Closed here because the submit handler reopens the database when it needs it.
        db.close();
            } catch (Exception e) {
            Toast.makeText(this, "error+" + e, Toast.LENGTH_SHORT).show();
        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Id 0 is whatever item is at position 0 of the current adapter.
                if (Spn_Block_name.getSelectedItemId() == 0) {
                    showAlertDilog("Message","Select Anchal Name");
                    Spn_Block_name.setFocusable(true);
                }
                else{
                    db= openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
                    try {
                        db.execSQL("create table if not exists tbl_village_list(Id INTEGER PRIMARY KEY AUTOINCREMENT,district varchar,division varchar,block_name varchar,panchayat_name varchar,village_name varchar,tolla_name varchar,tolla_id varchar,insp_flage varchar)");

                    }
                    catch (SQLException e){

                        Toast.makeText(context, ""+e.getMessage().toString(), Toast.LENGTH_LONG).show();
                    }

                    // SQLite column names are case-insensitive, so District matches the district
                    // column; for example district "D1" and block "B1" return every stored
                    // habitation row of that block.
                    Cursor cursor1 = db.rawQuery("SELECT * FROM tbl_village_list where District=? and block_name=?",
                            new String[]{String.valueOf(DistrictName), Spn_Block_name.getSelectedItem().toString()});
                    cursor1.moveToFirst();

                    // Any existing row skips the network call entirely, so a block is downloaded
                    // once per device unless its rows are removed.
                    if (cursor1.getCount()!=0){

                        showAlertDialog_download_offline("","Village list Already Downloaded ");

                    }
                    else {
                        try {
                            InternetPresent = cd.isConnectingToInternet();
                            if (InternetPresent){

                                // jobj is reset here and then overwritten with each array element
                                // in the fetch task's result handler.
                                jsonparser = new JsonParser();
                                jobj = new JSONObject();
                                new AsyncFetch_profile_detail_detail().execute("");

                            }else {

                                showAlertDialog("Message","You don't have Internet Connection,");
                            }
                        } catch (Exception e) {

                        }
                    }

                }
            }
        });


    }

    /**
     * aa becomes the message and ss the title; callers pass an empty aa, so their text shows as
     * the title. OK opens ISA_HOME instead of just closing the dialog.
     */
    private void showAlertDialog_download_offline(String aa, String ss) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Download_Data_ISA.this);
        alertDialog.setMessage(aa);
        alertDialog.setTitle(ss);
        alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                Intent i = new Intent(getApplicationContext(), ISA_HOME.class);
                startActivity(i);
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }
    /**
     * Here a1 is the title and a2 the message; OK only cancels the dialog.
     */
    private void showAlertDialog(String a1,String a2) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setMessage(a2);
        adb.setTitle(a1);
        adb.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
            }
        });
        adb.show();
    }

    /**
     * Same behaviour as showAlertDialog; used for selection prompts, the offline notice and error
     * text from the fetch task.
     */
    private void showAlertDilog(String a3, String a4) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage(a4);
        builder1.setTitle(a3);
        builder1.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
            }
        });
        builder1.show();

    }

    /**
     * Fetches the block names off the UI thread; onPreExecute and onPostExecute run on the UI
     * thread, so the spinner is only touched there.
     */
    public class Syn_block_name extends AsyncTask<String,Void,String> implements AdapterView.OnItemClickListener {

        Context _context;
        ProgressDialog progress;
        String response = "";

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            // The dialog uses the activity context because a dialog needs an activity window;
            // _context holds the application context and is not used for it.
            progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The service reply is expected to be a JSON array of block name strings for the
            // stored district and division.
            response = Webservices.Block_name(DistrictName,DivisionName);
            return response;
        }

        @Override
        public void onPostExecute(String s) {
            try {
                // If dismissing throws, the method returns before the spinner is changed.
                progress.dismiss();

            } catch (Exception e) {
                Toast.makeText(context, "Error encountered.", Toast.LENGTH_LONG).show();
                return;
            }

            try {
                // A reply such as ["A","B"] gives a two-entry list with "A" at position 0; any
                // parse error is swallowed and the placeholder adapter stays.
                placelist = gson.fromJson(s, String[].class);
                ArrayAdapter<String> places_adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, placelist);
                Spn_Block_name.setAdapter(places_adapter);
                Spn_Block_name.setOnItemClickListener(this);

            }
            catch (Exception e){

            }

        }

        @Override
        protected void onProgressUpdate(Void... values) {
            Log.i(TAG, "onProgressUpdate");
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        }
    }

    ///////////////// Fatch all list profile detail data/////////////////////////
    private class AsyncFetch_profile_detail_detail extends AsyncTask<String, String, String> {
        /**
         * Built with the activity as owner when the task object is created, before execute is
         * called.
         */
        ProgressDialog pdLoading = new ProgressDialog(Download_Data_ISA.this);
        HttpURLConnection conn;
        URL url = null;
        String searchQuery;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pdLoading.setMessage("\t Please Wait...");
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected String doInBackground(String... params2) {
            try {

                // The parameters are not in this URL; they go in the POST body below.
                url = new URL("https://waterservice.example/webservice/Service.asmx/Download_block_village_detail?");

            } catch (MalformedURLException e) {
                Toast.makeText(getApplicationContext(), e.getMessage(),
                        Toast.LENGTH_SHORT).show();
                return e.toString();
            }

            try {
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

                // Builds a form-encoded body such as district=D1&block=B1; getEncodedQuery
                // percent-encodes spaces and other special characters.
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("district",
                                DistrictName)
                        .appendQueryParameter("block",
                                Spn_Block_name.getSelectedItem().toString());

                String query = builder.build().getEncodedQuery();

                OutputStream os = null;
                try {
                    os = conn.getOutputStream();
                } catch (IOException e) {
                    return e.toString();
                }
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, StandardCharsets.UTF_8));
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();

                // The body is already written, so this completes the request before the response
                // code is read.
                conn.connect();

            } catch (IOException e1) {
                return e1.toString();
            }

            try {

                // A non-200 status returns the text "Connection error", which the result handler
                // then fails to parse as JSON and shows as an error.
                int response_code = conn.getResponseCode();

                if (response_code == HttpURLConnection.HTTP_OK) {

                    InputStream input = conn.getInputStream();

                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(input));

                    StringBuilder result = new StringBuilder();
                    String line;

                    // readLine drops line breaks, so multi-line JSON is joined into one string,
                    // which the JSON parser still accepts.
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                    return (result.toString());
                }
                else  {

                    return ("Connection error");

                }

            } catch (IOException e) {
                return e.toString();
            } finally {
                // The connection is released on each path that reaches the response stage.
                conn.disconnect();
            }
        }



        @Override
        protected void onPostExecute(String result) {
            try {

                List<Map<String, String>> data = null;
                data = new ArrayList<>();

                // When result carries exception text or "Connection error", this constructor
                // throws, nothing is stored and the catch shows the exception text.
                JSONArray json = new JSONArray(result);
              // Each element must have BlockName, PanchayatName, VillageName, HabitationName and
              // Habitationid; a missing key throws mid-loop, so with three elements and the second
              // incomplete, the first is already stored when the error dialog appears.
              for (int i=0;i<json.length();i++){

                 Map<String, String> datum = new HashMap<String, String>();
                jobj = json.getJSONObject(i);

                datum.put("block_name", jobj.getString("BlockName"));
                datum.put("panchayat_name", jobj.getString("PanchayatName"));
                datum.put("Village_name", jobj.getString("VillageName"));
                datum.put("tolla_name", jobj.getString("HabitationName"));
                datum.put("tolla_id", jobj.getString("Habitationid"));
                data.add(datum);


                     // The database is reopened on each pass so the close after the loop has an
                     // open handle to act on.
                     db= openOrCreateDatabase("e_jal", MODE_PRIVATE, null);

                db.execSQL("create table if not exists tbl_village_list(Id INTEGER PRIMARY KEY AUTOINCREMENT,district varchar,division varchar,block_name varchar,panchayat_name varchar,village_name varchar,tolla_name varchar,tolla_id varchar,insp_flage varchar)");

                // District and division come from the stored employee row rather than the reply;
                // the inspection flag is stored as the string "3".
                dbHelper.Download_village(DistrictName,DivisionName,jobj.getString("BlockName"), jobj.getString("PanchayatName"), jobj.getString("VillageName"), jobj.getString("HabitationName"),jobj.getString("Habitationid"), "3");

              }
                // Only a download that was read and stored in full is reported as complete.
                showAlertDialog_download_offline("","Block Jharjal Data Download Complete ");
            } catch (Exception e) {
                showAlertDilog("", e.toString());
            }

            // These run whether or not the loop completed.
            db.close();
            // Dismissed after the dialogs are shown, on both the success and error paths.
            pdLoading.dismiss();
        }

        public boolean onKeyDown(int keyCode, KeyEvent event) {

            // On the back key this starts ISA_HOME and returns false, reporting the event as not
            // consumed.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                try {
                    Intent i = new Intent(getApplicationContext(), ISA_HOME.class);
                    startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                }

            }
            return false;
        }

    }
}
