/*
 * Screen where a sample collector confirms their profile before reaching the collector dashboard.
 * On create it reads the stored mobile number from the local e_jal database. If the device is
 * online, a background task posts that number to the sample-taker web service and fills and locks
 * the form from the JSON reply. The signup button requires all six fields to be non-empty, saves
 * them locally with the stored mobile number, and shows an agreement dialog whose OK opens the
 * dashboard. Back returns to the main screen.
 */
package com.e.jharkhand_drinking_water_dwsd.SampleCollector;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.User.App_Main_ui;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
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

public class Employee_Registration_Sample_Collector extends AppCompatActivity {
    EditText et_name,et_mobile_no,et_email_address,et_district,et_designation,et_Lab_Name;
    Button signup;
    /**
     * Read in onCreate and used both as the web service key and as the mobile value saved on
     * signup. It stays null if tbl_employee_mobile_no has no rows.
     */
    String getUser_mobile_no;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;

    /**
     * Both timeouts are in milliseconds: 10 s to connect and 15 s to read the response.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    SQLiteDatabase db = null;
    JsonParser jsonparser;
    /**
     * Reassigned to each array element while the server reply is parsed.
     */
    JSONObject jobj;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_registration_sample_collector);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(getApplicationContext());

        signup=findViewById(R.id.signup);
        et_name=findViewById(R.id.et_name);
        et_designation=findViewById(R.id.et_designation);
        et_email_address=findViewById(R.id.et_email_address);
        et_Lab_Name=findViewById(R.id.et_Lab_Name);
        et_mobile_no=findViewById(R.id.et_mobile_no);
        et_district=findViewById(R.id.et_district);

        Cursor c = null;
        try {
            db = openOrCreateDatabase("e_jal",
                    MODE_PRIVATE, null);
            // Creating both tables first lets the query run on a fresh install without failing on
            // a missing table.
            db.execSQL("create table if not exists tbl_employee_mobile_no(Mobileno varchar,flag varchar)");
            db.execSQL("create table if not exists tbl_employee_sample_collector(name varchar,Mobile_No varchar,Email varchar,District varchar,Designation varchar,Lab_name varchar,flag varchar)");
            c = db.rawQuery("SELECT Mobileno from tbl_employee_mobile_no", null);
            // Only the first row is read. On an empty table getString throws, the empty catch
            // swallows it, and getUser_mobile_no stays null.
            c.moveToFirst();
            getUser_mobile_no = c.getString(0);

        } catch (Exception e) {
        } finally {
            // Runs whether or not the read succeeded, so the cursor and database are released
            // either way.
            if (c != null) c.close();
            if (db != null) db.close();
        }
        try {
            isInternetPresent = cd.isConnectingToInternet();
            if (isInternetPresent) {
                jsonparser = new JsonParser();
                jobj = new JSONObject();
                // The fetch runs only when connectivity was detected; offline, the form stays
                // empty and editable.
                new Employee_Registration_Sample_Collector.AsyncFetch_profile_detail_detail().execute("");
            } else {
                showAlertDialog("Message", "You don't have Internet Connection,");
            }
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks follow form order and stop at the first empty field, so each tap
                // shows at most one alert.
                if (et_name.getText().length() == 0) {
                    showAlertDialog("Alert", "Your Name is Missing");
                } else if (et_designation.getText().length() == 0) {
                    showAlertDialog("Alert", "Your Designation is Missing");
                }
                else if (et_email_address.getText().length() == 0) {
                    showAlertDialog("Alert", "Your Email Address is Missing");
                }
                else if (et_Lab_Name.getText().length() == 0) {
                    showAlertDialog("Alert", "Your Lab Name is Missing");
                }
                else if (et_mobile_no.getText().length() == 0) {
                    showAlertDialog("Alert", "Your Mobile Number is Missing");
                }
                else if (et_district.getText().length() == 0) {
                    showAlertDialog("Alert", "Your District is Missing");
                }
                else {
                    // The database was closed at the end of the onCreate read, so it is reopened
                    // for this insert.
                    db = openOrCreateDatabase("e_jal",
                            MODE_PRIVATE, null);
                    // Repeating create-if-not-exists keeps the insert working even if the onCreate
                    // setup was cut short by an exception.
                    db.execSQL("create table if not exists tbl_employee_sample_collector(name varchar,Mobile_No varchar,Email varchar,District varchar,Designation varchar,Lab_name varchar,flag varchar)");
                    // Columns are name, mobile, email, district, designation, lab name and flag.
                    // Mobile comes from the stored number, not the text field, and flag is fixed
                    // at '2'. Each tap inserts a fresh row, so repeated taps add duplicate rows.
                    db.execSQL("insert into tbl_employee_sample_collector values(?,?,?,?,?,?,'2');", new Object[]{et_name.getText().toString(), getUser_mobile_no, et_email_address.getText().toString(), et_district.getText().toString(), et_designation.getText().toString(), et_Lab_Name.getText().toString()});
                    db.close();
                    // The agreement dialog appears only after the row is written, so the dashboard
                    // is reached with local data already saved.
                    showAlertDialog_agree("", "I Agree With Above Detailed Information");
                }
            }
        });

    }

    /**
     * Fetches the collector's profile off the UI thread and fills the form from it. doInBackground
     * returns either the response body or an error text, and onPostExecute parses whatever it gets
     * as JSON.
     */
    private class AsyncFetch_profile_detail_detail extends AsyncTask<String, String, String> {
        HttpURLConnection conn;
        /**
         * Created with the task, shown in onPreExecute and dismissed at the end of onPostExecute.
         */
        ProgressDialog pdLoading = new ProgressDialog(Employee_Registration_Sample_Collector.this);
        URL url = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            //this method will be running on UI thread
            pdLoading.setMessage("\t Please Wait...");
            // Non-cancelable, so the user cannot edit the form while the fetch is still running.
            pdLoading.setCancelable(false);
            pdLoading.show();

        }

        /**
         * Builds a POST with a form-encoded body, sends it, and returns the body on HTTP 200.
         * Failures return a description instead, which later fails JSON parsing.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                url = new URL("https://jharjal.jharkhand.gov.in/webservice/SampleTaker.asmx/Sample_Taker_Details?");

            } catch (MalformedURLException e) {


                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                return e.toString();
            }
            try {

                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                conn.setRequestMethod("POST");

                // setDoInput and setDoOutput method depict handling of both send and receive
                conn.setDoInput(true);
                conn.setDoOutput(true);


                // Encode parameters for the request body
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("Mobile_No", getUser_mobile_no);
                // A stored number 9876543210 becomes the body Mobile_No=9876543210.
                String query = builder.build().getEncodedQuery();

                // Open connection for sending data
                OutputStream os = null;
                try {
                    // If the stream cannot be opened, the exception text becomes the task result.
                    os = conn.getOutputStream();
                } catch (IOException e1) {
                    return e1.toString();
                }
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, StandardCharsets.UTF_8));
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();
                // getOutputStream has already connected, so this call adds nothing; the request
                // goes out when the response code is read.
                conn.connect();

            } catch (IOException e1) {
                return e1.toString();
            }


            try {

                // Waits for the status line. Anything other than 200 is reported as "Connection
                // error".
                int response_code = conn.getResponseCode();

                // Check if successful connection made
                if (response_code == HttpURLConnection.HTTP_OK) {

                    // Read data sent from server
                    InputStream input = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                    StringBuilder result = new StringBuilder();
                    String line;

                    // readLine drops line breaks, so the body is joined into one line; the JSON
                    // parse does not depend on them.
                    while ((line = reader.readLine()) != null) {
                        result.append(line);

                    }

                    // Pass data to onPostExecute method
                    return (result.toString());

                } else {

                    return ("Connection error");

                }

            } catch (IOException e) {
                return e.toString();
            } finally {
                // Releases the connection on success, on a non-200 status and on a read failure
                // alike.
                conn.disconnect();
            }


        }

        /**
         * Runs on the UI thread, fills and locks the form fields from the reply, and always
         * dismisses the progress dialog.
         */
        @Override
        protected void onPostExecute(String result) {

            //this method will be running on UI thread

            List<Map<String, String>> data = null;

            data = new ArrayList<Map<String, String>>();

            try {
                Map<String, String> datanum;

                // Expects a JSON array. An error text or any non-array reply throws here and jumps
                // to the toast, leaving the fields editable.
                JSONArray jArray = new JSONArray(result);

                // Extract data from json into maps and fill the form fields
                for (int i = 0; i < jArray.length(); i++) {
                    datanum = new HashMap<String, String>();
                    jobj = jArray.getJSONObject(i);

                    datanum.put("name", jobj.getString("name"));
                    datanum.put("Mobile_No", jobj.getString("Mobile_No"));

                    datanum.put("Email", jobj.getString("Email"));
                    datanum.put("District", jobj.getString("District"));
                    datanum.put("Designation", jobj.getString("Designation"));
                    datanum.put("Lab_Name", jobj.getString("Lab_Name"));
                    data.add(datanum);

                    et_name.setText(jobj.getString("name"));
                    // Disabling each field after filling it keeps the server values from being
                    // changed before signup reads them.
                    et_name.setEnabled(false);
                    et_mobile_no.setText(jobj.getString("Mobile_No"));
                    et_mobile_no.setEnabled(false);
                    et_email_address.setText(jobj.getString("Email"));
                    et_email_address.setEnabled(false);
                    et_district.setText(jobj.getString("District"));
                    et_district.setEnabled(false);
                    et_designation.setText(jobj.getString("Designation"));
                    et_designation.setEnabled(false);
                    et_Lab_Name.setText(jobj.getString("Lab_Name"));
                    et_Lab_Name.setEnabled(false);



                }
            } catch (Exception e) {
                // Any parse failure, including a missing key in one element, stops the loop and
                // shows its message here.
                Toast.makeText(Employee_Registration_Sample_Collector.this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            // Placed after the try/catch so the dialog closes whether parsing succeeded or failed.
            pdLoading.dismiss();

        }
    }

    /**
     * Unlike showAlertDialog, its OK button opens the dashboard. This activity is not finished
     * there, so it stays beneath the dashboard.
     */
    private void showAlertDialog_agree(String title, String message) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(Employee_Registration_Sample_Collector.this);
        // Setting Dialog Title
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // Setting OK Button
        alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent i=new Intent(getApplicationContext(),Sample_Collector_Main_Dashboard.class);
                    startActivity(i);

                } catch (Exception e) {
                }
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }
    /**
     * A plain message dialog whose OK button only closes it.
     */
    private void showAlertDialog(String title, String message) {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(Employee_Registration_Sample_Collector.this);
        // Setting Dialog Title
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // Setting OK Button
        alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }

        });
        // Showing Alert Message
        alertDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Back opens the main screen and finishes this activity; other keys fall through
        // untouched.
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            try {
                Intent i = new Intent(getApplicationContext(), App_Main_ui.class);
                startActivity(i);
                finish();
            } catch (Exception e) {
                try {
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                } catch (Exception e1) {
                    Toast.makeText(getApplicationContext(), e1.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
        return false;
    }
}
