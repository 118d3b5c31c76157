/*
 * Collects a citizen's request for a new tap connection. onCreate reads the district, division and
 * block names from the first row of the local tbl_Citizen_profile table, then fills three spinners
 * in a chain. The panchayat list loads first, choosing a panchayat loads its villages, and
 * choosing a village loads its habitations, each through a background task that parses a JSON
 * string array from Webservices. The confirm button checks the selections and the name, mobile and
 * address fields in a fixed order. When all pass and a connection exists it submits them, and a
 * reply of "1" leads to the citizen home screen.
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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Activity.Citizen.Citizen_home_ui;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class Apply_for_new_connection extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Each spinner starts on one shared placeholder adapter and later gets its own adapter from
     * the matching loader task. ArrayAdapter item ids equal positions, so an id of 0 (the first
     * entry) counts as no selection.
     */
    Spinner Spn_Panchayet_name,Spn_village_name,Spn_Habitation_Name;
    Button btn_confirm;
    EditText txt_name,txt_house_address,txt_mobile_no;
    /**
     * Holds the parsed result of whichever loader task finished last; all three tasks overwrite it
     * before building their adapter.
     */
    String[] placelist;
    ConnectionDetector cd;
    public static final int READ_TIMEOUT = 15000;
    public static final int CONNECTION_TIMEOUT = 10000;
    SQLiteDatabase db;
    /**
     * Profile values read in onCreate and sent with every lookup and with the final submission;
     * they stay null when no connection was found at start-up.
     */
    String distict_name,Division,emp_block_name;
    Gson gson = new Gson();
    Boolean InternetPresent = false;
    /**
     * Activity context used to build the progress dialogs, since a dialog needs an activity window
     * rather than the application context.
     */
    final Context context = this;
    private String TAG = "PGGURU";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_for_new_connection);

        getSupportActionBar().hide();

        cd=new ConnectionDetector(this);

        btn_confirm=(Button)findViewById(R.id.btn_confirm);

        Spn_Panchayet_name=(Spinner)findViewById(R.id.Spn_Panchayet_name);
        Spn_village_name=(Spinner)findViewById(R.id.Spn_village_name);
        Spn_Habitation_Name=(Spinner)findViewById(R.id.Spn_Habitation_Name);

        // These handlers do nothing. The panchayat and village ones are replaced further down, but
        // the habitation spinner keeps this empty handler, so choosing a habitation starts no
        // request.
        Spn_Panchayet_name.setOnItemSelectedListener(this);
        Spn_village_name.setOnItemSelectedListener(this);
        Spn_Habitation_Name.setOnItemSelectedListener(this);

        // One adapter holding only the "--Select --" entry at position 0 is shared by all three
        // spinners until real lists arrive, so each shows the placeholder and reports id 0.
        List<String> list = new ArrayList<>();
        ArrayAdapter<String> dataAdapter_qty = new ArrayAdapter<>(this, R.layout.spinner_item, list);
        dataAdapter_qty.insert("--Select --", 0);
        Spn_Panchayet_name.setAdapter(dataAdapter_qty);
        Spn_village_name.setAdapter(dataAdapter_qty);
        Spn_Habitation_Name.setAdapter(dataAdapter_qty);
        txt_name=(EditText)findViewById(R.id.txt_name);
        txt_mobile_no=(EditText)findViewById(R.id.txt_mobile_no);
        txt_house_address=(EditText)findViewById(R.id.txt_house_address);

        try{
            InternetPresent = cd.isConnectingToInternet();
            // The stored profile is read only when a connection is present. Otherwise the names
            // of the profile stay null and no list is requested.
            if (InternetPresent==true){
            // Creating the table if it is absent keeps the query below from failing on a fresh
            // install; only the first row is read.
            db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
            db.execSQL("create table if not exists tbl_Citizen_profile(name varchar,mobile_no varchar, designation varchar,distict_name varchar,Division varchar," +
                    "emp_block_name varchar,flag varchar)");
            Cursor cur = db.rawQuery("SELECT distict_name,Division,emp_block_name from tbl_Citizen_profile",null);
            try {
            // If the table has no rows, moveToFirst returns false and getString throws. The
            // finally block still closes the cursor and database, and the outer catch ends
            // start-up with no list loaded.
            cur.moveToFirst();
            distict_name=(cur.getString(0));
            Division=(cur.getString(1));
            emp_block_name=(cur.getString(2));
            } finally {
            cur.close();
            db.close();
            }
            // District and block are the keys of every place lookup, so loading stops here if
            // either is missing.
            if(distict_name != null && emp_block_name != null) {

                InternetPresent = cd.isConnectingToInternet();
                if (InternetPresent == true) {
                    // Starts the chain by requesting only the panchayat list; the village and
                    // habitation lists wait for user selections.
                    new Syn_panchayat_name().execute();
                } else {
                    showAlertDilog("Message", "Internet Connection is Not Available");
                }
            }
            else
            {
                Toast.makeText(this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
            }

        }catch (Exception e)
        {
        }

        // Replaces the empty handler set earlier. A village request is made only for ids of 1 or
        // more, so the first entry of the panchayat list never triggers a load. Each later
        // selection starts a fresh request that replaces the village adapter.
        Spn_Panchayet_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (Spn_Panchayet_name.getSelectedItemId() >= 1) {
                    new async_village_name().execute();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Applies the same rule one level down: choosing any village entry after the first loads
        // the habitations for the current panchayat and village names.
        Spn_village_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (Spn_village_name.getSelectedItemId() >= 1) {
                    new async_habitation_name().execute();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                long str_Panchayet = Spn_Panchayet_name.getSelectedItemId();
                long str_Village = Spn_village_name.getSelectedItemId();
                long str_Habitationname = Spn_Habitation_Name.getSelectedItemId();

                // Checks run top to bottom and only the first failure is reported. For example,
                // with all spinners set, a name of "Al" (length 2) stops at "Enter Correct Name"
                // before the mobile number is checked.
                if (str_Panchayet == 0)
                {
                    showAlertDilog("Message", "Select Panchayat Name");
                    Spn_Panchayet_name.setFocusable(true);
                    Spn_Panchayet_name.requestFocus();
                } else if (str_Village == 0) {
                    showAlertDilog("Message", "Select Village Name");
                    Spn_village_name.setFocusable(true);
                    Spn_village_name.requestFocus();

                } else if (str_Habitationname == 0) {
                    showAlertDilog("Message", "Select Tola Name");
                    Spn_Habitation_Name.setFocusable(true);
                    Spn_Habitation_Name.requestFocus();

                }else if ((txt_name.getText().toString().isEmpty())) {
                    showAlertDilog("Message", "Enter Your Name");
                    txt_name.setFocusable(true);
                    txt_name.requestFocus();
                }else if ((txt_name.getText().toString().length()<3)) {
                    showAlertDilog("Message", "Enter Correct Name");
                    txt_name.setFocusable(true);
                    txt_name.requestFocus();
                }
                else if ((txt_mobile_no.getText().toString().isEmpty())) {
                    showAlertDilog("Message", "Enter Beneficiary Mobile Number");
                    txt_mobile_no.setFocusable(true);
                    txt_mobile_no.requestFocus();
                }
                else if ((txt_mobile_no.getText().toString().length()<10)) {
                    showAlertDilog("Message", "Enter 10 digit Mobile Number");
                    txt_mobile_no.setFocusable(true);
                    txt_mobile_no.requestFocus();
                }
                else if ((txt_house_address.getText().toString().isEmpty())) {
                    showAlertDilog("Message", "Enter Address or House Number");
                    txt_house_address.setFocusable(true);
                    txt_house_address.requestFocus();
                }
                else {

                    // Connectivity is read again at click time, since it may have changed after
                    // onCreate.
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent == true) {
                        new SyncwithDatabase().execute();

                    } else {
                        showAlertDilog("Message", "No Internet Connection");
                    }
                }
            }
        });
    }



    /**
     * Shows a titled message whose single Ok button only closes the dialog; every validation and
     * error message in this screen uses it.
     */
    private void showAlertDilog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Apply_for_new_connection.this);
        builder.setTitle(title);
        builder.setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }


    /**
     * Loads the panchayat names for the profile's district, division and block. The web call runs
     * off the main thread while a progress dialog covers the screen.
     */
    public class Syn_panchayat_name extends AsyncTask<String, Void, String>implements AdapterView.OnItemClickListener
    {

        String response = "";
        Context _context;
        ProgressDialog progress;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context =getApplicationContext();
            // The dialog cannot be cancelled, so input stays blocked until onPostExecute dismisses
            // it.
            progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            response = Webservices.Panchayat_name_find(distict_name, Division, emp_block_name);
            return response;
        }

        @Override
        public void onPostExecute(String result) {
            try
            {
                progress.dismiss();
                // A reply that is not a JSON string array makes gson throw. The progress dialog is
                // already closed by then, the spinner keeps its previous adapter, and only a toast
                // is shown.
                try {
                    placelist=gson.fromJson(result, String[].class);
                    ArrayAdapter<String> adp = new ArrayAdapter<>(Apply_for_new_connection.this, R.layout.spinner_item, placelist);
                    Spn_Panchayet_name.setAdapter(adp);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }
            }
            catch (Exception e)
            {
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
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

    /**
     * Loads village names for the chosen panchayat; it runs each time the panchayat selection
     * changes to an entry after the first.
     */
    public class async_village_name extends AsyncTask<String, Void, String> implements AdapterView.OnItemClickListener {

        String response = "";
        Context _context;
        ProgressDialog progress;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context =getApplicationContext();
            progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The panchayat is sent by its displayed text, read from the spinner when the
            // background work runs.
            response = Webservices.village_name_find(distict_name, Division, emp_block_name, Spn_Panchayet_name.getSelectedItem().toString());
            return response;
        }

        @Override
        public void onPostExecute(String result) {
            try
            {
                progress.dismiss();
                try {
                    placelist=gson.fromJson(result, String[].class);
                    // Installing a new adapter drops any earlier village choice on this spinner.
                    ArrayAdapter<String> adp = new ArrayAdapter<String>(Apply_for_new_connection.this, R.layout.spinner_item, placelist);
                    Spn_village_name.setAdapter(adp);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }
            }
            catch (Exception e)
            {
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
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

    /**
     * Loads habitation (tola) names for the chosen panchayat and village; unlike the other two
     * lookups, it does not send the division.
     */
    public class async_habitation_name extends AsyncTask<String, Void, String> implements AdapterView.OnItemClickListener {

        String response = "";
        Context _context;
        ProgressDialog progress;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context =getApplicationContext();
            progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The lookup is keyed by the district and block names from the profile plus the
            // displayed panchayat and village names, not their positions.
            response = Webservices.habitation_name_find(distict_name,emp_block_name,Spn_Panchayet_name.getSelectedItem().toString()
                     ,Spn_village_name.getSelectedItem().toString());
            return response;
        }

        @Override
        public void onPostExecute(String result) {
            try
            {
                progress.dismiss();
                try {
                    placelist=gson.fromJson(result, String[].class);
                    ArrayAdapter<String> adp = new ArrayAdapter<String>(Apply_for_new_connection.this, R.layout.spinner_item, placelist);
                    Spn_Habitation_Name.setAdapter(adp);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }
            }
            catch (Exception e)
            {
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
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

    /**
     * Submits the request after validation has passed. It sends the profile's district and block,
     * the three displayed place names, and the name, mobile and address text as typed.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {

        String response = "";
        Context _context;
        ProgressDialog progress;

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

        @Override
        protected String doInBackground(String... params) {
            response = Webservices.Apply_new_Connection(distict_name, emp_block_name, Spn_Panchayet_name.getSelectedItem().toString()
                    , Spn_village_name.getSelectedItem().toString(),Spn_Habitation_Name.getSelectedItem().toString()
                    ,txt_name.getText().toString(),txt_mobile_no.getText().toString(),txt_house_address.getText().toString());
            return response;
        }

        @Override
        public void onPostExecute(String result) {
            progress.dismiss();
            // Only the exact reply "1" counts as success; any other string, such as "0" or an
            // error text, shows the server error dialog.
            if (result.equals("1"))
            {
                showAlertDialog_save_data("Message","Accept your For New Tap Connection ");
            }
            else
            {

                showAlertDilog("Message", " Server not Respond Something Wrong ");

            }

        }
    }
    /**
     * Shows the success dialog. Its Ok button opens Citizen_home_ui and then closes the dialog;
     * this activity is not finished, so it stays on the back stack.
     */
    private void showAlertDialog_save_data(String title, String message) {
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(this);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try{
                    // If starting the home screen fails, the exception is swallowed and the dialog
                    // is still dismissed below.
                    Intent ii = new Intent(getApplicationContext(),Citizen_home_ui.class);
                    startActivity(ii);
                }catch (Exception e)
                {

                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Required by the listener interface the class implements. Only the habitation spinner still
     * uses it, so selections there trigger nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


}
