/*
 * Lets a logged-in user pick a panchayat and a village, then stores that village's scheme records
 * in the local SQLite database e_jal. onCreate reads district, block and division from the first
 * row of tbl_login_emp into fields that every later request reuses, then Syn_panchayat_name fills
 * the panchayat spinner. Choosing a panchayat past the first entry runs async_village_name to fill
 * the village spinner. The download button turns away position zero and villages already in
 * tbl_scheme_detail_temp. Otherwise AsyncFetch_scheme_data_detail posts the four names, inserts
 * each returned record and offers a way back to Home.
 */
package com.e.jharkhand_drinking_water_dwsd.Handpump;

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
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the selection listener for both spinners; onItemSelected tells them apart by comparing
 * the AdapterView reference.
 */
public class download_village_data extends AppCompatActivity implements AdapterView.OnItemSelectedListener  {
    ConnectionDetector cd;
    /**
     * Set again before each network step, so it is only as fresh as the latest
     * isConnectingToInternet call.
     */
    Boolean InternetPresent = false;
    /**
     * The activity itself, used as the window context for the progress dialogs of the two
     * name-lookup tasks.
     */
    final Context context = this;
    private String TAG = "PGGURU";
    Gson gson = new Gson();
    /**
     * Shared handle: onCreate closes it after the login read, the download click reopens it, and
     * create_pmgsy_road_tbl reopens it again before the inserts use it.
     */
    SQLiteDatabase db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_village_data);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(this);
        Spn_village_name = (Spinner) findViewById(R.id.Spn_village_name);
        Spn_village_name.setOnItemSelectedListener(this);
        Spn_Panchayet_name = (Spinner) findViewById(R.id.Spn_Panchayet_name);
        Spn_Panchayet_name.setOnItemSelectedListener(this);
        btn_download = (Button) findViewById(R.id.btn_download);
        btn_close = (Button) findViewById(R.id.btn_close);
        // Gives the village spinner one placeholder entry at position 0, which the download check
        // treats as no village chosen; the panchayat spinner has no adapter until its list
        // arrives.
        List<String> category = new ArrayList<String>();
        category.add("--Select--");
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, category);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spn_village_name.setAdapter(spinnerAdapter);


        // When the first connection check fails, the whole block is skipped with no message,
        // leaving both lists unfilled.
        try {
            InternetPresent = cd.isConnectingToInternet();
            if (InternetPresent) {

                // Creating tbl_login_emp if it is missing lets the query below run on a fresh install.
                // If the table has no rows, moveToFirst fails and getString throws. The empty
                // catch below then swallows it, and no list is requested.
                db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
                db.execSQL("create table if not exists tbl_login_emp(name varchar,Mobile_No varchar,Email varchar,District varchar,Division varchar,Block varchar,Designation varchar,flag varchar)");
                // Only the first row returned is read, so any further login rows do not affect the
                // lookups.
                Cursor c = db.rawQuery("SELECT District,Block,Division from " + "tbl_login_emp", null);
                c.moveToFirst();
                district_name = c.getString(0);
                block_name = c.getString(1);
                division_name = c.getString(2);
                db.close();
                // Both values come from the login row; a null in either column shows a toast
                // instead of loading panchayats.
                if(district_name!=null && block_name!=null ){
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        new Syn_panchayat_name().execute();
                    } else {
                        showAlertDilog("Message", "Internet Connection is Not Available");
                    }
                }
                else
                {
                    Toast.makeText(this,"Something wrong",Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {

        }
        btn_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Home is started on top without finishing this screen, so this screen stays on
                // the back stack.
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
            }
        });

        btn_download.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // For an ArrayAdapter the item id equals the position, so 0 means the first entry,
                // which before villages load is the placeholder.
                long l = Spn_village_name.getSelectedItemId();
                String panchayat_name = (String) Spn_Panchayet_name.getSelectedItem();
                String village_name = (String) Spn_village_name.getSelectedItem();
                db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
                db.execSQL("create table if not exists tbl_scheme_detail_temp(Id INTEGER PRIMARY KEY AUTOINCREMENT,district_name varchar,block_name varchar, panchayat_name varchar, village_name varchar, habitation varchar, scheme_name varchar, scheme_id varchar)");

                // Matches on panchayat and village only, not district or block; String.valueOf
                // turns a missing selection into the text null instead of throwing.
                Cursor cur=db.rawQuery("SELECT distinct panchayat_name,village_name FROM tbl_scheme_detail_temp WHERE panchayat_name =? and village_name=?",
                        new String[]{String.valueOf(panchayat_name), String.valueOf(village_name)});
                System.out.println("COUNT : "+cur.getCount());
                if (l == 0) {
                    showAlertDialog("Message", "Please Select Village Name");
                    Spn_Panchayet_name.setFocusableInTouchMode(true);
                    Spn_Panchayet_name.requestFocus();
                }
                else if(cur.moveToFirst()){
                    showAlertDialog("Message", "Current Selected Village Name Data Already  Downloaded Please Select Any Other Village");
                    Spn_Panchayet_name.setFocusableInTouchMode(true);
                    Spn_Panchayet_name.requestFocus();
                }
                else {
                    try {
                        InternetPresent = cd.isConnectingToInternet();
                        if (InternetPresent) {
                            // jobj is reset here and then reassigned to each array element in
                            // onPostExecute.
                            jsonparser = new JsonParser();
                            jobj = new JSONObject();
                            new AsyncFetch_scheme_data_detail().execute("");
                        } else {
                            showAlertDialog("Message", "You don't have Internet Connection");
                        }
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }
    /**
     * Shows a message whose Ok button only cancels the dialog; the download button uses it for
     * validation and connection messages.
     */
    private void showAlertDialog(String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Behaves like showAlertDialog; onCreate uses this one for its missing-connection message.
     */
    private void showAlertDilog(String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Runs the download. onPreExecute blocks the screen with a non-cancellable dialog,
     * doInBackground posts the selection and returns the body or an error text, and onPostExecute
     * parses and stores the result on the UI thread.
     */
    private class AsyncFetch_scheme_data_detail extends AsyncTask<String, String, String> {
        ProgressDialog pdLoading = new ProgressDialog(download_village_data.this);
        HttpURLConnection conn;
        URL url = null;
        String searchQuery;

        public AsyncFetch_scheme_data_detail() {
            this.searchQuery = this.searchQuery;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\t Downloading start...");
            pdLoading.setCancelable(false);
            pdLoading.show();

        }

        /**
         * Each failure returns early with a text result, so onPostExecute is where the task ends
         * and the dialog closes.
         */
        protected String doInBackground(String... paramArrayOfString) {
            try {
                url = new URL("https://jharjal.jharkhand.gov.in/webservice/Data_download_village_wise?");
            } catch (MalformedURLException e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                return e.toString();
            }
            try {
                // Setup HttpURLConnection class to send and receive data
                conn = (HttpURLConnection) url.openConnection();
                // Read timeout 15000 ms and connect timeout 10000 ms, from the constants declared
                // below.
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                conn.setRequestMethod("POST");
                // setDoInput and setDoOutput method depict handling of both send and receive
                conn.setDoInput(true);
                conn.setDoOutput(true);
                // Build the POST body parameters
                Uri.Builder builder = new Uri.Builder()
                                              .appendQueryParameter("DistrictName", district_name)
                                              .appendQueryParameter("BlockName", block_name)
                                              .appendQueryParameter("PanchayatName", Spn_Panchayet_name.getSelectedItem().toString())
                                              .appendQueryParameter("VillageName", Spn_village_name.getSelectedItem().toString());
                // getEncodedQuery gives the text that would follow a question mark, and it becomes
                // the form body of the POST.
                String query = builder.build().getEncodedQuery();
                // Open connection for sending data
                OutputStream os;
                try {
                    os = conn.getOutputStream();
                } catch (IOException e1) {
                    return e1.toString();
                }
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, StandardCharsets.UTF_8));
                writer.write(query);
                writer.flush();
                // Closing the writer ends the request body before the response is requested.
                writer.close();
                os.close();
                conn.connect();
            } catch (IOException e1) {
                return e1.toString();
            }
            try {
                int response_code = conn.getResponseCode();
                // Check if successful connection made
                if (response_code == HttpURLConnection.HTTP_OK) {
                    // Read data sent from server
                    InputStream input = conn.getInputStream();
                    // Decodes the reply with the platform default charset, which on Android is
                    // UTF-8.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                    StringBuilder result = new StringBuilder();
                    String line;
                    // readLine drops line breaks, so a multi-line JSON reply is joined into one
                    // string; JSON parses the same without them.
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                    // Pass data to onPostExecute method
                    return (result.toString());
                } else {
                    // This text and the exception strings are not JSON, so onPostExecute fails to
                    // parse them, inserts nothing and says so.
                    return ("Connection error");
                }
            } catch (IOException e) {
                return e.toString();
            } finally {
                // Runs after every return in the try, including the error paths.
                conn.disconnect();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {

                List<Map<String, String>> dataList = new ArrayList<>();
                // Throws for any text that is not a JSON array, which skips both storing and the
                // success dialog.
                JSONArray jsonArray = new JSONArray(result);

                // Opens db and creates the table if needed before the first insert, since
                // insertdata_into_tbl relies on db being open.
                create_pmgsy_road_tbl();
                for (int i = 0; i < jsonArray.length(); i++) {
                    Map<String, String> datum = new HashMap<String, String>(3);
                    // Each element must have all seven keys exactly as written, including
                    // lower-case schemeId; getString throws on a missing key.
                    jobj = jsonArray.getJSONObject(i);
                    String district_name = jobj.getString("DistrictName");
                    String block_name = jobj.getString("BlockName");
                    String panchayat_name = jobj.getString("PanchayatName");
                    String village_name = jobj.getString("VillageName");
                    String habitation = jobj.getString("HabitationName");
                    String scheme_name =jobj.getString("SchemeName");
                    String scheme_id=jobj.getString("schemeId");

                    datum.put("DistrictName", district_name);
                    datum.put("BlockName", block_name);
                    datum.put("PanchayatName", panchayat_name);
                    datum.put("VillageName", village_name);
                    datum.put("HabitationName", habitation);
                    datum.put("SchemeName", scheme_name);
                    datum.put("schemeId", scheme_id);
                    dataList.add(datum);
                    // Rows are inserted one at a time with no transaction, so rows stored before a
                    // failing element stay, and the village then counts as downloaded.
                    insertdata_into_tbl(jobj.getString("DistrictName"),jobj.getString("BlockName"),jobj.getString("PanchayatName"),jobj.getString("VillageName"),jobj.getString("HabitationName"),jobj.getString("SchemeName"),jobj.getString("schemeId"));
                }
                // Only a reply that was read and stored in full is reported as saved.
                showAlertDialog_data();
            }  catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
            }
                // Kept outside the try, so the progress dialog closes whether parsing succeeded or
                // failed.
                pdLoading.dismiss();
            }

        /**
         * Opens e_jal into the shared db field and creates the table, with an autoincrement Id and
         * seven text columns, if it is absent.
         */
        protected void create_pmgsy_road_tbl() {
            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
            db.execSQL("create table if not exists tbl_scheme_detail_temp(Id INTEGER PRIMARY KEY AUTOINCREMENT,district_name varchar,block_name varchar, panchayat_name varchar, village_name varchar, habitation varchar, scheme_name varchar, scheme_id varchar)");
        }

        /**
         * Binds the seven values as parameters, so quotes in names need no escaping; the argument
         * order must match the column list.
         */
        protected void insertdata_into_tbl(String district_name, String block_name, String panchayat_name, String village_name, String habitation, String scheme_name, String schemeid) {
            String query = "INSERT INTO tbl_scheme_detail_temp (district_name,block_name, panchayat_name, village_name, habitation,scheme_name, scheme_id) VALUES(?,?, ?,?, ?,?, ?);";
            db.execSQL(query, new Object[]{district_name, block_name, panchayat_name, village_name, habitation, scheme_name, schemeid});
        }
    }
        /**
         * Pressing OK leads to Home.
         */
        private void showAlertDialog_data() {
            // The dialog stays cancellable, so dismissing it with back or an outside tap leaves
            // the user on this screen.
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                alertDialog.setTitle("Message");
                alertDialog.setMessage("Scheme Detail Download & Saved Successfully");
                alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(download_village_data.this, Home.class);
                startActivity(intent);
            }
        });
            alertDialog.show();
    }

     /**
      * Assigned in onCreate; the background tasks read their selections again when they build
      * requests.
      */
     Spinner Spn_village_name,Spn_Panchayet_name;
    private static final int REQUEST_WRITE_PERMISSION = 200;
    /**
     * Both timeouts are in milliseconds and are used by the download task.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;

    /**
     * Loads village names for the selected panchayat. The reply must be a JSON array of strings,
     * so ["V1","V2"] gives two spinner entries.
     */
    public  class  async_village_name extends AsyncTask<String, Void, String> implements AdapterView.OnItemClickListener
    {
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
        // the villages of the chosen panchayat
        protected String doInBackground(String... arg0) {
            // Reads the panchayat selection on the background thread and sends the district,
            // division and block taken from the login row.
            return response = Webservices.village_name_find(district_name, division_name, block_name, Spn_Panchayet_name.getSelectedItem().toString());
        }
        @Override
        public void onPostExecute(String result) {
            try {
                // Dismissed before parsing, so a bad reply leaves no dialog open and only a toast
                // shows.
                progress.dismiss();
                try {
                    // placelist is shared with Syn_panchayat_name and holds whichever list was
                    // parsed last; reassigning it later does not change an adapter already set.
                    placelist = gson.fromJson(result, String[].class);
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(download_village_data.this, R.layout.spinner_item, placelist);
                    Spn_village_name.setAdapter(dataAdapter);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {

                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
            }

        }
        @Override
        protected void onProgressUpdate(Void... values) {
            // Logs under TAG whenever progress is published.
            Log.i(TAG, "onProgressUpdate");
        }
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int arg2, long arg3) {
        }

    }
    String [] placelist;

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, View view, int i, long l) {
        // a chosen panchayat loads its villages
        if (adapterView == Spn_Panchayet_name && l >= 1) {
            // Position 0 is skipped, so the first panchayat in the fetched list starts no lookup.
            // Each later selection starts a new task, and selections on the village spinner do
            // nothing here.
            new async_village_name().execute();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Fetches panchayat names for the login's district and block and puts them in the panchayat
     * spinner; it is started from onCreate.
     */
    public  class  Syn_panchayat_name extends AsyncTask<String, Void, String> implements AdapterView.OnItemClickListener
    {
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
        // the panchayats of the login's block
        protected String doInBackground(String... arg0) {
            return response = Webservices.Panchayat_name(district_name, block_name);
        }
        @Override
        public void onPostExecute(String result) {
            try {
                progress.dismiss();
                try {
                    // Expects a JSON array of strings. Setting the adapter selects position 0,
                    // which reaches onItemSelected with id 0 and so loads no villages.
                    placelist = gson.fromJson(result, String[].class);
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(download_village_data.this, R.layout.spinner_item, placelist);
                    Spn_Panchayet_name.setAdapter(dataAdapter);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex) {

                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
            }

        }
        @Override
        protected void onProgressUpdate(Void... values) {
            Log.i(TAG, "onProgressUpdate");
        }
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int arg2, long arg3) {
        }

    }
    /**
     * Holds the most recently parsed element of the download reply.
     */
    JSONObject jobj;
    JsonParser jsonparser;
    /**
     * Set from the login row in onCreate and sent with each request.
     */
    String district_name,block_name;
    /**
     * division_name comes from the login row and is sent only with the village lookup.
     */
    String district_code,block_code,division_code,division_name;
    Button btn_download,btn_close;
}
