/*
 * Registers a citizen: the screen collects a name plus a district, division and block picked from
 * chained spinners. It sends these, with a mobile number read from the local SQLite database
 * "e_jal", to a web service. If the service accepts them, it stores the profile in that same
 * database. onCreate reads the stored number, fills the district spinner from a fixed list, and
 * wires listeners so that picking a district fetches divisions and picking a division fetches
 * blocks, each in its own AsyncTask. The sign-up button checks the fields in order and then runs
 * SyncwithDatabase, whose result code decides whether a profile row is inserted and the user is
 * sent to MainActivity. All tasks share the spinners, the parsed list and the mobile number field,
 * and read the current selections at the moment they run.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Grievance;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.MainActivity;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class citizen_registration extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    ConnectionDetector cd;
    Button btn_close;
    Button signup;
    /**
     * Every ProgressDialog in the inner tasks is built on this activity reference rather than the
     * application context, because a dialog needs an activity window to attach to.
     */
    final Context context = this;
    Gson gson;
    JSONObject jobj;
    EditText txt_name_block_id, txt_name_dist_id, txt_name;
    EditText txt_designation;
    EditText txt_district;
    EditText txt_division;
    Spinner spn_Division_name, spn_district_name, spn_block_name;
    EditText txt_block_name;
    /**
     * Read once in onCreate from the first row of tbl_citizen_mobile_no. If that table is empty or
     * the read fails, it stays null, and null is what gets passed to the web service and the local
     * insert.
     */
    String getUser_mobile_no;
    ProgressDialog prgDialog;
    String block_code, district_code, division_code;
    /**
     * Both loading tasks share this field, so it holds whichever division or block array was
     * parsed most recently.
     */
    String[] placelist;
    JsonParser jsonparser;
    Boolean isInternetPresent;
    private Context mContext;
    SQLiteDatabase db = null;
    private String TAG = "PGGURU";
    private static final int REQUEST_WRITE_PERMISSION = 200;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citizen_registration);
        this.getSupportActionBar().hide();

        gson = new Gson();
        isInternetPresent = false;
        cd = new ConnectionDetector(getApplicationContext());

        txt_name_dist_id = (EditText) findViewById(R.id.txt_name_dist_id);
        txt_name_block_id = (EditText) findViewById(R.id.txt_name_block_id);
        txt_name = (EditText) findViewById(R.id.txt_name);
        txt_designation = (EditText) findViewById(R.id.txt_designation);

        txt_district = (EditText) findViewById(R.id.txt_district);
        txt_block_name = (EditText) findViewById(R.id.txt_block_name);

        spn_Division_name = (Spinner) findViewById(R.id.spn_Division_name);
        spn_district_name = (Spinner) findViewById(R.id.spn_district_name);
        spn_block_name = (Spinner) findViewById(R.id.spn_block_name);
        spn_district_name.setOnItemSelectedListener(this);
        spn_block_name.setOnItemSelectedListener(this);

        spn_Division_name.setOnItemSelectedListener(this);

        // Must run after spn_district_name has been looked up above, because it sets that
        // spinner's adapter directly.
        add_district_name();
        signup = (Button) findViewById(R.id.signup);
        btn_close = (Button) findViewById(R.id.btn_close);

        try {
            //open a database
            db = this.openOrCreateDatabase("e_jal", 0, null);
            db.execSQL("create table if not exists tbl_citizen_mobile_no(Mobileno varchar,flag varchar)");
            //create table
            db.execSQL("create table if not exists tbl_Citizen_profile(name varchar,mobile_no varchar, designation varchar,distict_name varchar,Division varchar,emp_block_name varchar,flag varchar)");

            Cursor current = db.rawQuery("SELECT Mobileno from tbl_citizen_mobile_no", null);
            try {
                // The result of moveToFirst is not checked. On an empty table, getString throws,
                // the finally still closes the cursor, the outer catch closes the database, and
                // the mobile number stays null.
                current.moveToFirst();
                getUser_mobile_no = current.getString(0);
            } finally {
                current.close();
            }
            // The database is closed here and reopened by SyncwithDatabase only when a
            // registration succeeds.
            db.close();
        } catch (Exception e) {
            // Reached when any step above throws, which can skip the close on the normal path, so
            // the handle is released here instead.
            if (db != null && db.isOpen()) {
                db.close();
            }
        }

        List<String> list = new ArrayList<String>();

        // Placeholder adapter until division and block names are loaded
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, list);
        adapter.insert("--Select --", 0);
        spn_block_name.setAdapter(adapter);
        spn_Division_name.setAdapter(adapter);

        spn_district_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // ArrayAdapter ids equal positions, so id 0 is the "--Select --" placeholder,
                // including the first callback when the spinner is laid out. Any real district,
                // such as "Bokaro" at id 1, starts a division fetch for the selected text.
                Long fetchid_cat = spn_district_name.getSelectedItemId();
                if (fetchid_cat >= 1) {

                    new async_dist_code_name().execute();
                } else {
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spn_Division_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only positions 1 and up start a block fetch. The task reads the district and
                // division text itself when it runs, rather than receiving them as arguments.
                Long fetchid_cat = spn_Division_name.getSelectedItemId();
                if (fetchid_cat >= 1) {

                    new async_block_name().execute();
                } else {

                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spn_block_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Long fetchid_cat = spn_block_name.getSelectedItemId();
                if (fetchid_cat >= 1) {

                } else {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // These ids are adapter positions, so 0 means the first entry of each spinner. The
                // checks below run in order, and only the first one that fails is reported, after
                // which the method stops.
                Long de_cat = spn_district_name.getSelectedItemId();
                Long bo_cat = spn_Division_name.getSelectedItemId();
                Long ch_cat = spn_block_name.getSelectedItemId();


                if (TextUtils.isEmpty(txt_name.getText().toString())) {
                    txt_name.setError("Enter Your Name");
                    txt_name.setFocusableInTouchMode(true);
                    txt_name.requestFocus();

                } else if (txt_name.getText().toString().length() < 3) {
                    txt_name.setError("Enter  Valid User Name ");
                    txt_name.setFocusableInTouchMode(true);
                    txt_name.requestFocus();

                } else if (de_cat == 0) {
                    showAlertDialog("Message", " Select District Name");
                    spn_district_name.setFocusable(true);

                } else if (bo_cat == 0) {
                    showAlertDialog("Message", " Select Division Name");
                    spn_Division_name.setFocusable(true);

                } else if (ch_cat == 0) {
                    showAlertDialog("Message", " Select Block Name");
                    spn_block_name.setFocusable(true);

                } else {
                    // Connectivity is checked only now, just before sending. Without a connection
                    // a dialog is shown and nothing is sent or saved.
                    isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent) {
                        new SyncwithDatabase().execute();
                    } else
                        showAlertDialog("Message", "Please Take Photo  Properly");
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press starts MainActivity as a new activity. For all keys, false is returned
        // and super.onKeyDown is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            } catch (Exception ex) {
                try {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        }
        return false;
    }


    /**
     * Used after a successful registration. Unlike showAlertDialog, its OK button navigates to
     * MainActivity instead of only closing the dialog.
     */
    private void showAlertDialog_agree(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                } catch (Exception r) {
                }
            }
        });
        builder.show();
    }

    private void showAlertDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }


    /**
     * Shows a non-cancelable progress dialog on the UI thread, sends the registration on a
     * background thread, then branches on the returned code back on the UI thread.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {

        String response = "";
        ProgressDialog progress;
        Context _context;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            progress = new ProgressDialog(context);
            progress.setMessage("Saving the Data, Wait.......");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        protected String doInBackground(String... arg0) {

            // The role is fixed to "Citizen", and the district, division and block are sent as
            // their display text, not as codes.
            response = Webservices.Add_citizen_register(txt_name.getText().toString(), getUser_mobile_no, "Citizen"
                    ,spn_district_name.getSelectedItem().toString(), spn_Division_name.getSelectedItem().toString(), spn_block_name.getSelectedItem().toString());

            return response;
        }

        // Stores the profile locally once the server accepts the registration
        @Override
        public void onPostExecute(String res) {
            progress.dismiss();
            // "2" means the server accepted the registration, so the profile is stored with
            // designation 'Citizen' and flag '2'. "4" shows a retry message, and any other reply
            // is reported as the server not responding.
            if (res.equals("2")) {
                // The database was closed at the end of onCreate, so it is opened again here and
                // the table is ensured once more before inserting.
                db = citizen_registration.this.openOrCreateDatabase("e_jal", 0, null);
                db.execSQL("create table if not exists tbl_Citizen_profile(name varchar,mobile_no varchar, designation varchar,distict_name varchar,Division varchar,emp_block_name varchar,flag varchar)");
                // Values are bound through ? placeholders, so quotes in a name cannot break the
                // statement. The views are read again at this point rather than reusing what was
                // sent.
                String strSQL = "INSERT INTO tbl_Citizen_profile(name,mobile_no,designation,distict_name,Division,emp_block_name,flag) VALUES"
                        + "(?,?,'Citizen',?,?,?,'2');";
                db.execSQL(strSQL, new Object[]{
                        txt_name.getText().toString(),
                        getUser_mobile_no,
                        spn_district_name.getSelectedItem().toString(),
                        spn_Division_name.getSelectedItem().toString(),
                        spn_block_name.getSelectedItem().toString()});
                db.close();
                showAlertDialog_agree("Message", " Register  Successfully ");
            } else if (res.equals("4")) {
                showAlertDialog("Message", "Something went wrong please try again");
            } else
                showAlertDialog("Message", " Server is not responding ");
        }
    }


    /**
     * Builds the district spinner from 24 fixed names with a placeholder in front, giving 25
     * entries: "Bokaro" sits at id 1 and "Simdega" at id 24.
     */
    private void add_district_name() {
        List<String> list_district_name = new ArrayList<String>();
        list_district_name = new ArrayList<String>();
        list_district_name.add("Bokaro");
        list_district_name.add("Chatra");
        list_district_name.add("Deoghar");
        list_district_name.add("Dhanbad");
        list_district_name.add("Dumka");
        list_district_name.add("Garhwa");
        list_district_name.add("Giridih");
        list_district_name.add("Godda");
        list_district_name.add("Gumla");
        list_district_name.add("Hazaribag");
        list_district_name.add("Jamtara");
        list_district_name.add("Khunti");
        list_district_name.add("Koderma");
        list_district_name.add("Latehar");
        list_district_name.add("Lohardaga");
        list_district_name.add("Pakur");
        list_district_name.add("Palamu");
        list_district_name.add("Pashchimi Singhbhum");
        list_district_name.add("Purbi Singhbhum");
        list_district_name.add("Ramgarh");
        list_district_name.add("Ranchi");
        list_district_name.add("Sahibganj");
        list_district_name.add("Saraikela Kharsawan");
        list_district_name.add("Simdega");
        ArrayAdapter<String> arrAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, list_district_name);
        arrAdapter.setDropDownViewResource(R.layout.spinner_item);
        // Inserting the placeholder after the list is wrapped shifts every name up by one, which
        // the id >= 1 and id == 0 checks in onCreate rely on.
        arrAdapter.insert("--Select --", 0);
        spn_district_name.setAdapter(arrAdapter);


    }

    /*  item click */
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                               long arg3) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    /**
     * Fetches the blocks for the currently selected district and division, then replaces the block
     * spinner's adapter.
     */
    public class async_block_name extends AsyncTask<String, Void, String> implements AdapterView.OnItemClickListener
    {
        String response = "";
        ProgressDialog progress;
        Context _context;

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

        protected String doInBackground(String... params) {
            response = Webservices.Block_name(spn_district_name.getSelectedItem().toString(),
                    spn_Division_name.getSelectedItem().toString());
            return response;
        }

        // Fills the block spinner from the JSON string array returned by the server
        @Override
        public void onPostExecute(String response) {
            try {
                progress.dismiss();
                try {
                    // The response must be a JSON array of strings. For example, ["A","B"] yields
                    // two entries at ids 0 and 1, and no placeholder is added. If parsing or
                    // building the adapter throws, a toast is shown and the spinner keeps its
                    // previous adapter.
                    placelist = gson.fromJson(response, String[].class);
                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(citizen_registration.this,R.layout.spinner_item, placelist);
                    spn_block_name.setAdapter(spinnerAdapter);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                // Catches a failure from dismissing the progress dialog, which the inner try does
                // not cover.
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            Log.i(TAG, "onProgressUpdate");
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        }
    }

    /**
     * Fetches the divisions for the currently selected district and replaces the division
     * spinner's adapter, dropping the shared placeholder adapter set in onCreate.
     */
    public class async_dist_code_name extends AsyncTask<String, Void, String> implements AdapterView.OnItemClickListener
    {
        String response = "";
        ProgressDialog progress;
        Context _context;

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

        protected String doInBackground(String... params) {
            response = Webservices.find_division_name(spn_district_name.getSelectedItem().toString());
            return response;
        }

        // Fills the division spinner from the JSON string array returned by the server
        @Override
        public void onPostExecute(String response) {
            try {
                progress.dismiss();
                try {
                    // Only the division spinner changes here. The block spinner keeps its earlier
                    // list until a division at id 1 or above triggers async_block_name.
                    placelist = gson.fromJson(response, String[].class);
                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(citizen_registration.this,R.layout.spinner_item, placelist);
                    spn_Division_name.setAdapter(spinnerAdapter);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            // Logs under the PGGURU tag. doInBackground reports no progress of its own.
            Log.i(TAG, "onProgressUpdate");
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

        }
    }

    /**
     * Empty override: a change in pointer capture has no effect on this screen.
     */
    @Override public void onPointerCaptureChanged(boolean hasCapture) { }
}
