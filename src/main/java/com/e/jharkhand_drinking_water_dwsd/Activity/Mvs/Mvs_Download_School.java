/*
 * Lets a signed-in user pick a gram panchayat and a village, then downloads that village's scheme
 * records from a web service and stores them in the local e_jal SQLite database. onCreate reads
 * district, block and division from the first row of tbl_login_emp and, when online, starts
 * Syn_panchayat_name to fill the panchayat spinner. Choosing a panchayat starts async_village_name
 * to fill the village spinner. The download button checks both choices and the local table, then
 * runs AsyncFetch_scheme_data_detail, which POSTs five location values and inserts each returned
 * JSON object as one row. All three tasks read the location strings from activity fields, so
 * onCreate must fill those fields first.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Mvs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Activity.Home;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The two OnItemSelectedListener callbacks have empty bodies; only the village spinner keeps this
 * activity as its listener, because the panchayat spinner's listener is replaced later in
 * onCreate.
 */
public class Mvs_Download_School extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Shared database handle, reassigned by onCreate, by the download click and by
     * create_pmgsy_road_tbl; insertdata_into_tbl writes through whichever handle was opened last.
     */
    SQLiteDatabase db;
    /**
     * Re-read from ConnectionDetector before each network task rather than trusted from an earlier
     * check.
     */
    Boolean InternetPresent = false;
    ConnectionDetector cd;
    /**
     * Reassigned to each array element while the download result is parsed; the empty object set
     * on the download click is overwritten there.
     */
    JSONObject jobj;
    JsonParser jsonparser;

    Spinner Spn_Panchayet_name,Spn_village_name;
    Button btn_download,btn_close;

    //////////////// Parameter ////////////////////////

    String district_name,district_code,division_name,division_code,block_name,block_code;
    /**
     * Holds whichever list was parsed last, panchayats or villages, since both loaders write to
     * it.
     */
    String[] placelist;
    /**
     * Activity context that the progress dialogs are built on.
     */
    final Context context = this;

    private String TAG = "PGGURU";
    Gson gson = new Gson();

    /**
     * Milliseconds: the scheme download allows 10 s to connect and 15 s per read.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;

    private static final int REQUEST_WRITE_PERMISSION = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mvs__download__school);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(this);

        Spn_Panchayet_name = (Spinner) findViewById(R.id.Spn_Panchayet_name);
        Spn_village_name = (Spinner) findViewById(R.id.Spn_village_name);

        // This listener is overwritten further down by an anonymous one that loads villages.
        Spn_Panchayet_name.setOnItemSelectedListener(this);
        Spn_village_name.setOnItemSelectedListener(this);

        btn_download = (Button) findViewById(R.id.btn_download);
        btn_close = (Button) findViewById(R.id.btn_close);

        /**************** for blank village name start  ****************/
        List<String> categories = new ArrayList<String>();
        // The placeholder sits at position 0, and an ArrayAdapter's item id is its position, so
        // the download check reads id 0 as "no village chosen".
        categories.add("--Select--");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, categories);

        // Drop down layout style - list view with radio button
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        Spn_village_name.setAdapter(adapter);
        /***************** for blank village name end  ***************/

        try
        {
            // When offline at start, the database is not read and no message is shown, so both
            // spinners stay unfilled.
            InternetPresent = cd.isConnectingToInternet();
            if (InternetPresent) {
                db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);

                db.execSQL("create table if not exists tbl_login_emp(name varchar,Mobile_No varchar,Email varchar,District varchar,Division varchar,Block varchar," +
                        "Designation varchar,flag varchar)");
                Cursor cur= db.rawQuery("SELECT District,Block,Division from tbl_login_emp", null);
                // On an empty login table moveToFirst returns false and the getString calls throw;
                // the empty catch swallows this, so the panchayat list is simply never loaded.
                cur.moveToFirst();
                district_name = cur.getString(0);
                block_name = cur.getString(1);
                division_name = cur.getString(2);

                // District, block and division are copied into fields before closing. Syn_panchayat_name
                // reads them from those fields.
                db.close();
                // Only district and block are checked; division is passed on as read, even if
                // null.
                if (district_name != null && block_name != null) {

                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {

                        Syn_panchayat_name syn_panchayat_name = new Syn_panchayat_name();
                        syn_panchayat_name.execute();

                    } else {
                        showAlertDilog("Message", "Internet Connection is Not Available");

                    }

                } else {
                    Toast.makeText(this, "Something wrong", Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e){
        }

        // Fires on the initial selection when the adapter is set as well as on user choices.
        Spn_Panchayet_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Ids equal positions, so only the second entry onward starts a village fetch;
                // e.g. a reply ["P0","P1","P2"] gives ids 0, 1, 2, and only P1 or P2 loads
                // villages, matching the gpid == 0 check on download.
                if(Spn_Panchayet_name.getSelectedItemId() >= 1)
                {
                    async_village_name async_village_name = new async_village_name();
                    async_village_name.execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts Home on top of this activity without finishing it.
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
            }
        });


        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both ids are spinner positions, so 0 means the first entry is still selected.
                long gpid = Spn_Panchayet_name.getSelectedItemId();
                long viid = Spn_village_name.getSelectedItemId();

                String gp_name = (String) Spn_Panchayet_name.getSelectedItem();
                String vi_name = (String) Spn_village_name.getSelectedItem();


                db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
                db.execSQL("create table if not exists tbl_scheme_detail(Id INTEGER PRIMARY KEY AUTOINCREMENT,district_name varchar, division_name varchar,block_name varchar, panchayat_name varchar," +
                        " village_name varchar, habitation varchar, scheme_name varchar, scheme_id varchar,scheme_type varchar,scheme_water_source varchar)");


                // A village counts as already downloaded when tbl_scheme_detail holds any row
                // with the same panchayat and village name.
                final String sel_panchayat_name = "SELECT distinct panchayat_name,village_name " +
                        "FROM tbl_scheme_detail WHERE panchayat_name =? and village_name=?";
                // The duplicate lookup runs before the selection checks below, so it executes even
                // when nothing valid is chosen.
                Cursor cursor = db.rawQuery(sel_panchayat_name , new String[]{String.valueOf(gp_name), String.valueOf(vi_name)});
                System.out.println("COUNT : "+cursor.getCount());

                // Checks run in order: panchayat chosen, village chosen, village not yet stored;
                // only when all pass does the download start.
                if (gpid == 0) {
                    showAlertDialog("Message", "Please Select Gram Panchayat" );
                    Spn_Panchayet_name.setFocusableInTouchMode(true);
                    Spn_Panchayet_name.requestFocus();
                }
                else if ( viid == 0) {
                    showAlertDialog("Message", "Please Select Village Name " );
                    Spn_Panchayet_name.setFocusableInTouchMode(true);
                    Spn_Panchayet_name.requestFocus();
                }
                else  if (cursor.moveToFirst() ) {
                    showAlertDialog("Message", "Current Selected Village Name Data Already  Downloaded Please Select Any Other Village");
                    Spn_Panchayet_name.setFocusableInTouchMode(true);
                    Spn_Panchayet_name.requestFocus();
                }
                else {
                    try {
                        InternetPresent = cd.isConnectingToInternet();
                        if (InternetPresent) {
                            jsonparser = new JsonParser();
                            jobj = new JSONObject();
                            AsyncFetch_scheme_data_detail asyncFetch_scheme_data_detail = new AsyncFetch_scheme_data_detail();
                            // The empty-string argument is not read by doInBackground.
                            asyncFetch_scheme_data_detail.execute("");

                        } else {
                            showAlertDialog("Message", "You don't have Internet Connection,");
                        }
                    }catch (Exception e){
                        Toast.makeText(Mvs_Download_School.this.getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();;

                    }
                }
            }
        });

    }

    /**
     * Plain informational dialog; OK only cancels it and leaves the screen as it is.
     */
    private void showAlertDialog(String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Behaves the same as showAlertDialog.
     */
    private void showAlertDilog(String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Unlike the other dialogs, OK here leaves for Mvs_Main_Ui.
     */
    private void showAlertDialog_data() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Message");
        alertDialogBuilder.setMessage("Scheme Detail Download & Saved Successfully");
        alertDialogBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {

                Intent intent = new Intent(Mvs_Download_School.this, Mvs_Main_Ui.class);
                startActivity(intent);
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Fetches the panchayat names for the stored district and block and loads them into the
     * panchayat spinner.
     */
    public class Syn_panchayat_name extends AsyncTask<String, Void, String> implements AdapterView.OnItemClickListener {

        String response = "";
        Context _context;

        ProgressDialog progress;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();

            // Non-cancelable, so the user cannot act until onPostExecute dismisses it.
            progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();

        }

        @Override
        protected String doInBackground(String... strings) {

            // Runs off the UI thread and reads the district and block fields filled in onCreate.
            response = Webservices.Panchayat_name(district_name,block_name);

            return response;
        }

        @Override
        public void onPostExecute(String Result) {
            try {
                // Dismissed before parsing, so the dialog closes even when the reply cannot be
                // parsed.
                progress.dismiss();
                try {
                    // The reply must be a JSON array of strings; anything else throws, shows a
                    // toast and leaves the spinner unchanged.
                    placelist = gson.fromJson(Result, String[].class);
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(Mvs_Download_School.this, R.layout.spinner_item, placelist);
                    Spn_Panchayet_name.setAdapter(adapter);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }

            }catch (Exception e){
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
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

    /**
     * POSTs the chosen location to the village download endpoint and writes each scheme object it
     * returns into tbl_scheme_detail.
     */
    private class AsyncFetch_scheme_data_detail extends AsyncTask<String, String, String> {
        /**
         * Built when the task object is created on the UI thread, before execute is called.
         */
        ProgressDialog pdLoading = new ProgressDialog(Mvs_Download_School.this);
        HttpURLConnection conn;
        URL url = null;
        String searchQuery;

        public AsyncFetch_scheme_data_detail() {
            this.searchQuery = searchQuery;
        }

        // this method is called before connecting to server . . .
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            //this method will be running on UI thread
            pdLoading.setMessage("\t Downloading start...");
            pdLoading.setCancelable(false);
            pdLoading.show();

        }

        // this method gets data from server.....
        @Override
        protected String doInBackground(String... prams) {



            try {
                url = new URL("https://jharjal.jharkhand.gov.in/webservice/Data_download_village_wise?");

            } catch (MalformedURLException e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                return e.toString();
            }

            try {
                // Setup HttpURLConnection class to send and receive data
                conn = (HttpURLConnection) url.openConnection();

                conn.setReadTimeout(READ_TIMEOUT);

                conn.setConnectTimeout(CONNECTION_TIMEOUT);

                // Parameters travel in the request body as form-encoded text, so output must be
                // enabled as well as input.
                conn.setRequestMethod("POST");

                // setDoInput and setDoOutput method depict handling of both send and receive
                conn.setDoInput(true);

                conn.setDoOutput(true);

                // Build the form-encoded POST body
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("district_name", district_name)
                        .appendQueryParameter("division_name", division_name)
                        .appendQueryParameter("block_name", block_name)
                        .appendQueryParameter("panchayat_name", Spn_Panchayet_name.getSelectedItem().toString())
                        .appendQueryParameter("village_name", Spn_village_name.getSelectedItem().toString());
                // Produces the percent-encoded body, e.g.
                // district_name=A&division_name=B&block_name=C&panchayat_name=D&village_name=E,
                // with a space in a name sent as %20.
                String query = builder.build().getEncodedQuery();

                // Open connection for sending data
                OutputStream os = null;
                try {
                    // If the stream cannot be opened, the exception text becomes the task result
                    // instead of data.
                    os = conn.getOutputStream();
                } catch (IOException e) {
                    return e.toString();
                }
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // The body is written as UTF-8 and the stream closed before the response code is
                // read.
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();
                conn.connect();

            } catch (IOException e1) {
                return e1.toString();
            }
            try {
                // Reading the response code completes the request and waits for the server's
                // status.
                int response_code = conn.getResponseCode();

                // Check if successful connection made
                if (response_code == HttpURLConnection.HTTP_OK) {

                    // Read data sent from server
                    InputStream input = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                    StringBuilder result = new StringBuilder();
                    String line;
                    // Lines are joined without separators, which leaves a JSON reply intact.
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }

                    // Pass data to onPostExecute method
                    return (result.toString());

                } else {
                    // This text, like the exception strings above, is not JSON, so onPostExecute
                    // fails to parse it and shows the error toast.
                    return ("Connection error");
                }

            } catch (IOException e) {
                return e.toString();
            } finally {
                // Runs on every return path of this block, releasing the connection.
                conn.disconnect();
            }
        }

        /**
         * Receives either the server's JSON or an error string from doInBackground; both go
         * through the same parse.
         */
        protected void onPostExecute(String result) {

            try {
                ArrayList<HashMap<String, String>> mylist = new ArrayList<HashMap<String, String>>();

                // Throws for any non-array result, e.g. "Connection error", so nothing is inserted
                // and only the toast appears.
                JSONArray userDetail = new JSONArray(result);
                // Also opens the database handle that insertdata_into_tbl writes through, so it
                // must run before the loop.
                create_pmgsy_road_tbl();

                // An empty array skips the loop and still reaches the success dialog with no rows
                // stored.
                for (int i = 0; i < userDetail.length(); i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // getString throws if any of the ten keys is missing; rows inserted for
                    // earlier elements stay in the table, and the duplicate check then refuses
                    // that village on a later attempt.
                    jobj = userDetail.getJSONObject(i);
                    map.put("district_name", jobj.getString("district_name"));
                    map.put("division_name", jobj.getString("division_name"));
                    map.put("block_name", jobj.getString("block_name"));
                    map.put("panchayat_name", jobj.getString("panchayat_name"));
                    map.put("village_name", jobj.getString("village_name"));
                    map.put("habitation", jobj.getString("habitation"));
                    map.put("scheme_name", jobj.getString("scheme_name"));
                    map.put("scheme_id", jobj.getString("scheme_id"));
                    map.put("scheme_type", jobj.getString("scheme_type"));
                    map.put("scheme_water_source", jobj.getString("scheme_water_source"));
                    mylist.add(map);
                    // Each row is inserted on its own as it is read, with no surrounding
                    // transaction.
                    insertdata_into_tbl(jobj.getString("district_name"),  jobj.getString("division_name"),jobj.getString("block_name")
                            , jobj.getString("panchayat_name")
                            , jobj.getString("village_name"), jobj.getString("habitation"), jobj.getString("scheme_name"), jobj.getString("scheme_id")
                            , jobj.getString("scheme_type")
                            , jobj.getString("scheme_water_source"));

                }
                // Only a reply that was read and stored in full is reported as saved.
                showAlertDialog_data();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
            }

            // This runs after the catch, so the progress dialog closes whatever the parse outcome
            // was.
            pdLoading.dismiss();

        }

        // creates the scheme detail table if it does not exist yet
        protected void create_pmgsy_road_tbl() {
            // Reassigns the activity's db field to a fresh handle on e_jal.
            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);

            // Same schema as the table the download click creates, so whichever runs first defines
            // it.
            db.execSQL("create table if not exists tbl_scheme_detail(Id INTEGER PRIMARY KEY AUTOINCREMENT,district_name varchar, division_name varchar," +
                    "block_name varchar, panchayat_name varchar, village_name varchar, habitation varchar, scheme_name varchar, scheme_id varchar," +
                    "scheme_type varchar,scheme_water_source varchar)");

        }

        protected void insertdata_into_tbl(String district_name,String division_name, String block_name, String panchayat_name, String village_name, String habitation,
                                           String scheme_name, String scheme_id, String scheme_type, String scheme_water_source) {


            // The ten placeholders bind in the order of the column list, so the argument array
            // must keep that order.
            String insertQuery = "INSERT INTO tbl_scheme_detail (district_name,division_name,block_name, panchayat_name, village_name, habitation,scheme_name, scheme_id," +
                    " scheme_type,scheme_water_source) VALUES(?,?,?,?,?,?,?,?,?,?);";
            // Values are passed as bind arguments, so quotes in names are stored as text rather
            // than read as SQL.
            db.execSQL(insertQuery, new Object[]{district_name, division_name, block_name, panchayat_name, village_name, habitation,
                    scheme_name, scheme_id, scheme_type, scheme_water_source});


        }

    }

    // ----------------use for loading village name----------------
    public class async_village_name extends AsyncTask<String, Void, String> implements AdapterView.OnItemClickListener {

        String response = "";
        Context _context;

        ProgressDialog progress;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();

            progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            // Fetches villages for the selected panchayat together with the stored district,
            // division and block.
            response = Webservices.village_name(district_name, division_name, block_name, Spn_Panchayet_name.getSelectedItem().toString());
            return response;
        }

        @Override
        public void onPostExecute(String Result) {
            try {
                // Dismissed first so a parse failure cannot leave the dialog open.
                progress.dismiss();
                try {

                    // Overwrites placelist, which previously held the panchayat names.
                    placelist = gson.fromJson(Result, String[].class);
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(Mvs_Download_School.this, R.layout.spinner_item, placelist);
                    // Setting a new adapter resets the selection to position 0, so a village must
                    // be chosen again before downloading.
                    Spn_village_name.setAdapter(adapter);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }

            }catch (Exception e){
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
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




}
