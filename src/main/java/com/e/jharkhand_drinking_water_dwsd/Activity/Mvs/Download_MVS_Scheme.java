/*
 * Lets a user pick one water scheme for their district and division and save its details on the
 * device for offline use. On creation it reads District and Division from the first row of the
 * local login table, and a background task asks the web service for the matching scheme names to
 * fill the spinner. The download button starts a second task that posts the selected name to the
 * service and parses the JSON array reply. That task writes each record into a local table and
 * shows a success dialog that returns to the main screen. The shared db field is reopened in
 * several places, and the insert helper writes through the handle that create_mvs_scheme_tbl opens
 * just before it.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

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

public class Download_MVS_Scheme extends AppCompatActivity implements AdapterView.OnItemSelectedListener  {


    /**
     * Shows only "--Select--" until Mvs_scheme_name replaces its adapter with the names returned
     * by the service.
     */
    Spinner Spn_scheme_name;
    /**
     * Refreshed from ConnectionDetector before each network step, so an earlier result is never
     * reused.
     */
    Boolean InternetPresent = false;
    ConnectionDetector cd;
    /**
     * Shared handle that onCreate, the download click and create_mvs_scheme_tbl each reassign;
     * insertdata_into_tbl writes through whichever handle was opened last.
     */
    SQLiteDatabase db;
    private static final int REQUEST_WRITE_PERMISSION = 200;
    Button btn_download, btn_close;
    TextView  imis_scheme_id, submitteddate, Schemename, Schemecatogery, scheme_Cost, Districtname, Divisionname;
    /**
     * The activity itself, used by the inner task to build its progress dialog, because inside the
     * task `this` refers to the task.
     */
    final Context context = this;
    /**
     * Copied from the first row of tbl_login_emp in onCreate and sent to the web service to narrow
     * the scheme list.
     */
    String District, Division;
    /**
     * Scheme names decoded from the first task's JSON reply, which become the spinner's data.
     */
    String[] placelist;
    JsonParser jsonparser;
    /**
     * Reassigned to each array element while the detail reply is parsed.
     */
    JSONObject jobj;
    /**
     * Both timeouts are in milliseconds, as HttpURLConnection expects.
     */
    public static final int READ_TIMEOUT = 15000;
    public static final int CONNECTION_TIMEOUT = 10000;


    private String TAG = "PGGURU";

    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mvs_download_scheme);
        getSupportActionBar().hide();

        cd = new ConnectionDetector(this);
        btn_download = (Button) findViewById(R.id.btn_download);
        btn_close = (Button) findViewById(R.id.btn_close);
        Spn_scheme_name = (Spinner) findViewById(R.id.Spn_scheme_name);

        List<String> list1 = new ArrayList<String>();
        list1.add("--Select--");

        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
                R.layout.spinner_item, list1);
        dataAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_item);
        Spn_scheme_name.setAdapter(dataAdapter1);

        try {
            // The database is read only when a connection exists; offline, nothing loads and the
            // spinner keeps its placeholder.
            InternetPresent = cd.isConnectingToInternet();
            if (InternetPresent) {
                db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
                db.execSQL("create table if not exists tbl_login_emp(name varchar,Mobile_No varchar,Email varchar," +
                        "District varchar,Division varchar,Block varchar," +
                        "Designation varchar,flag varchar)");
                // moveToFirst on an empty table leaves no current row, so getString throws and the
                // catch below shows the exception text. When several login rows exist, only the
                // first is used.
                Cursor tbl_emp_info = db.rawQuery("SELECT District,Division,name,Mobile_No from tbl_login_emp", null);
                tbl_emp_info.moveToFirst();
                District = tbl_emp_info.getString(0);
                Division = tbl_emp_info.getString(1);

                // District and Division are already copied into fields, so the database can close
                // before the task starts.
                db.close();

                // A login row without a District stops the request and shows a toast instead.
                if (District != null) {
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent)
                        new Mvs_scheme_name().execute();
                    else
                        showAlertDilog("Message", "Internet Connection is Not Available");
                } else
                    Toast.makeText(this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // The first argument becomes the dialog title and the second its body, so this shows
            // the exception text under an empty title.
            showAlertDialog("", e.toString());
        }
        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // ArrayAdapter reports an item's position as its id, so 0 means whatever entry
                // sits first in the spinner.
                long Scheme_id = Spn_scheme_name.getSelectedItemId();

                db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
                // "if not exists" makes this a no-op when the table is already there;
                // create_mvs_scheme_tbl repeats the same statement before inserting.
                db.execSQL("create table if not exists tbl_mvs_scheme_detail_temp_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT,imis_scheme_id varchar," +
                        "Districtname varchar,Divisionname varchar, Schemename varchar, Schemecatogery varchar, " +
                        "scheme_Cost varchar,submitteddate varchar)");

                if (Scheme_id == 0) {

                    showAlertDialog("Message", "Please Select Any Scheme");
                    Spn_scheme_name.setFocusableInTouchMode(true);
                    Spn_scheme_name.requestFocus();
                } else {

                    try {

                        InternetPresent = cd.isConnectingToInternet();
                        if (InternetPresent) {

                            jsonparser = new JsonParser();
                            jobj = new JSONObject();


                            // The "" argument is ignored, because the task reads the spinner's
                            // selected item itself.
                            new AsyncFetch_scheme_data_detail().execute("");
                        } else {
                            // Internet Connection is not present
                            showAlertDialog("Message", "You don't have Internet Connection,");
                        }
                    } catch (Exception te) {
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }

                }

            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after starting the main screen means Back does not return to this one.
                Intent in = new Intent(Download_MVS_Scheme.this,Mvs_Main_Ui.class);
                startActivity(in);
                finish();

            }
        });
    }

    /**
     * The first argument is shown as the title and the second as the message body.
     */
    private void showAlertDialog(String message, String title) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle(message);

        // Setting Dialog Message
        alertDialog.setMessage(title);


        // Setting OK Button
        alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }


    /**
     * Selection changes need no handling, because the chosen item is read when the download button
     * is pressed.
     */
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    /**
     * Fetches scheme names for the stored District and Division and installs them as the spinner's
     * data. The non-cancelable progress dialog blocks input until the reply is handled.
     */
    public class Mvs_scheme_name extends AsyncTask<String, Void, String> implements AdapterView.OnItemClickListener {

        Context _context;
        String response = "";
        ProgressDialog progress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            // An application context cannot host a dialog window, so the dialog is built on the
            // activity.
            progress=new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();


        }

        protected String doInBackground(String... params) {
            // Runs off the main thread. The reply is expected to be a JSON array of strings, which
            // onPostExecute decodes.
            response = Webservices.Get_MVS_Scheme(District, Division);
            return response;
        }


        @Override
        public void onPostExecute(String result) {

            try
            {
                // Dismissing first closes the dialog even if decoding fails; if decoding throws,
                // the empty catch leaves the placeholder adapter in place.
                progress.dismiss();
                // A reply of ["A","B"] becomes a two-element array, giving spinner entries at
                // positions 0 and 1.
                placelist = gson.fromJson(result, String[].class);
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(Download_MVS_Scheme.this, R.layout.spinner_item, placelist);
                Spn_scheme_name.setAdapter(adapter);
            }
            catch (Exception ex) {

            }
        }
        @Override
        protected void onProgressUpdate(Void... values) {
            Log.i(TAG, "onProgressUpdate");
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    }

    //procedure for fetch data details//

    private class AsyncFetch_scheme_data_detail extends AsyncTask<String, String, String> {

        URL url = null;
        String searchQuery;
        /**
         * Created when the task is constructed, which happens in the click handler on the UI
         * thread.
         */
        ProgressDialog pdLoading = new ProgressDialog(Download_MVS_Scheme.this);
        HttpURLConnection conn;

        public AsyncFetch_scheme_data_detail() {
            this.searchQuery = searchQuery;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //this method will be running on UI thread

            pdLoading.setMessage("\t Please Wait...");
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                // The scheme name is not in this URL; it goes in a form-encoded POST body below.
                url = new URL("https://jharjal.jharkhand.gov.in/webservice/Service.asmx/Get_mvs_scheme_details?");

            } catch (MalformedURLException e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                // The error text becomes the task's result; onPostExecute then fails to parse it
                // as JSON and shows the generic error toast.
                return e.toString();

            }
            try {
                // Set up the HTTP connection to the web service
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                // Setting doOutput lets getOutputStream carry the request body for this POST.
                conn.setRequestMethod("POST");

                // setDoInput and setDoOutput to true as we send and recieve data
                conn.setDoInput(true);
                conn.setDoOutput(true);

                // add parameter to our above url
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("Schemename", Spn_scheme_name.getSelectedItem().toString());

                // getEncodedQuery returns the parameters without the leading "?", which is the
                // form a POST body needs.
                String query = builder.build().getEncodedQuery();

                OutputStream os = null;
                try {
                    os = conn.getOutputStream();
                } catch (IOException e) {
                    return e.toString();
                }
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                // getOutputStream has already connected, so the later connect() call has no
                // further effect.
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();

                conn.connect();

            } catch (IOException e1) {
                return e1.toString();
            }

            try {

                // getResponseCode waits for the server's status line before the body is read.
                int response_code = conn.getResponseCode();

                // Check if successful connection made
                if (response_code == HttpURLConnection.HTTP_OK) {

                    // Read data sent from server
                    InputStream input = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                    StringBuilder result = new StringBuilder();
                    String line;

                    // readLine drops line breaks, so a JSON reply spread over several lines is
                    // joined into one string that still parses.
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }

                    // Pass data to onPostExecute method
                    return (result.toString());

                } else {

                    // Any status other than 200 returns this fixed text, which JSONArray rejects
                    // in onPostExecute, ending in the error toast.
                    return ("Connection error");
                }

            } catch (IOException e) {
                return e.toString();
            } finally {
                // Runs after the return value is computed, including when reading the body throws.
                conn.disconnect();
            }
        }

        @Override
        protected void onPostExecute(String result) {

            try {

                //this method will be running on UI thread
                JSONArray jsonarray = new JSONArray(result);

                ArrayList<Map<String, String>> data = null;
                data = new ArrayList<Map<String, String>>();
                // Opens db and ensures the table exists, giving insertdata_into_tbl an open handle
                // to write through.
                create_mvs_scheme_tbl();

                // An empty array [] skips the loop and still reaches the success dialog.
                for (int i = 0; i < jsonarray.length(); i++) {
                    Map<String, String> datanum = new HashMap<String, String>();
                    // getString throws if any key is missing, which stops the loop. Rows inserted
                    // before that point stay in the table, because no transaction wraps the
                    // inserts. For example, if the third object lacks scheme_Cost, two rows are
                    // saved and the toast is shown.
                    jobj = jsonarray.getJSONObject(i);

                    datanum.put("imis_scheme_id", jobj.getString("imis_scheme_id"));
                    datanum.put("Districtname", jobj.getString("Districtname"));
                    datanum.put("Divisionname", jobj.getString("Divisionname"));
                    datanum.put("Schemename", jobj.getString("Schemename"));
                    datanum.put("Schemecatogery", jobj.getString("Schemecatogery"));
                    datanum.put("scheme_Cost", jobj.getString("scheme_Cost"));
                    datanum.put("submitteddate", jobj.getString("submitteddate"));

                    data.add(datanum);

                    // Each element is appended as a new row with an autoincremented Id. The table
                    // has no unique key on imis_scheme_id, so downloading the same scheme again
                    // adds further rows.
                    insertdata_into_tbl(jobj.getString("imis_scheme_id"), jobj.getString("Districtname"),
                            jobj.getString("Divisionname"), jobj.getString("Schemename"), jobj.getString("Schemecatogery"), jobj.getString("scheme_Cost"),
                            jobj.getString("submitteddate"));

                    }
                // Only a reply that was read and stored in full is reported as saved.
                showAlertDialog_data();
            } catch (Exception jke) {
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
            }
            // Reached on both the success and error paths, so the dialog never stays open.
            pdLoading.dismiss();

        }

    }

    /**
     * The success dialog's OK button leaves for the main screen and finishes this activity.
     */
    private void showAlertDialog_data() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle("Message");

        // Setting Dialog Message
        alertDialog.setMessage("Scheme Detail Downloaded & Saved Successfully");


        // Setting OK Button
        alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent edit = new Intent(Download_MVS_Scheme.this, Mvs_Main_Ui.class);
                startActivity(edit);
                finish();
                Spn_scheme_name.setSelection(0);
            }
        });
        alertDialog.show();
    }

    /**
     * Assigns the shared db field, so it must run before insertdata_into_tbl in the parse loop.
     */
    protected void create_mvs_scheme_tbl() {
        db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);

        db.execSQL("create table if not exists tbl_mvs_scheme_detail_temp_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "imis_scheme_id varchar,Districtname varchar,Divisionname varchar," +
                "Schemename varchar, Schemecatogery varchar,scheme_Cost varchar,submitteddate varchar)");
    }

    /**
     * Writes one downloaded record as a row through the shared db handle; every value is stored in
     * a varchar column exactly as the server sent it.
     */
    private void insertdata_into_tbl(String imis_scheme_id, String Districtname,
                                     String Divisionname, String Schemename,
                                     String Schemecatogery,
                                     String scheme_Cost, String submitteddate
    ) {
        String querry_string = "";
        querry_string = "INSERT INTO tbl_mvs_scheme_detail_temp_offline (imis_scheme_id,Districtname," +
                "Divisionname, Schemename, Schemecatogery, scheme_Cost,submitteddate)" +
                " VALUES(?, ?, ?, ?, ?, ?, ?);";

        // Values are bound as arguments so quotes in server data cannot break the statement
        db.execSQL(querry_string, new Object[]{imis_scheme_id, Districtname, Divisionname,
                Schemename, Schemecatogery, scheme_Cost, submitteddate});


    }

    /**
     * Same layout as showAlertDialog; onCreate uses it when the second connectivity check fails.
     */
    private void showAlertDilog(String message, String title) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle(message);

        // Setting Dialog Message
        alertDialog.setMessage(title);

        // Setting OK Button
        alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }


}
