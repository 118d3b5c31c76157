/*
 * Collects a citizen's request for a drinking water test and sends it to a web service. onCreate
 * reads the saved citizen profile from the local "e_jal" database and, when online, starts
 * async_punch_name to fill the panchayat spinner. Picking a panchayat starts async_village_name,
 * and picking a village fills the fixed water source list. Checkbox clicks rebuild txt_parameter,
 * and the confirm button checks the spinners and text fields before SyncwithDatabase posts the
 * form. The background tasks read DistrictName, DivisionName, Block, Name and Mobile_No, so these
 * must be set from the profile before any task runs.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Watertesting;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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

public class Water_Testing_Form extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    Button btn_confirm;
    ConnectionDetector cd;
    SQLiteDatabase db = null;
    /**
     * Activity context kept for the ProgressDialogs built inside the inner tasks.
     */
    final Context context = this;
    EditText txt_mobile_no,txt_water_testing_type,txt_name,txt_parameter,txt_amount,txt_Land_Mark,txt_remarks,txt_address;
    /**
     * Each box names one test; onCheckboxClicked turns the checked ones into the txt_parameter
     * text.
     */
    CheckBox txt_OdourColor,txt_pH,txt_Total_dissolved_Solids,txt_Turbibity,txt_Alkalinity,
            txt_Hardness,txt_Residual_Chlorine,txt_Chloride,txt_Sulphate,
            txt_Iron,txt_Arsenic,txt_Fluoride,txt_Nitrate,txt_Coliform_bacteria ;
    Spinner Spn_Panchayet_name, Spn_village_name,Spn_water_source;
    /**
     * Filled from the JSON array in whichever lookup task finished last, panchayat or village.
     */
    String [] placelist;
    String mobile_no,name,distict_name,Division,Block,blk_id,dist_code,DivisionName;
    Boolean isInternetPresent = false;
    /**
     * Filled from the first row of tbl_Citizen_profile in onCreate and sent with every web service
     * call.
     */
    String DistrictName,Name,emp_block_name,Mobile_No;
    private String TAG = "PGGURU";
    Gson gson = new Gson();
    /**
     * Sent unchanged as the payment status of every request in SyncwithDatabase.
     */
    String Payment_Status="Ok";
    String Payment_date="3/10/2021";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water__testing__form);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(this);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        txt_parameter=(EditText)findViewById(R.id.txt_parameter);
        txt_Land_Mark=(EditText)findViewById(R.id.txt_Land_Mark);
        txt_remarks=(EditText)findViewById(R.id.txt_remarks);
        txt_OdourColor=(CheckBox)findViewById(R.id.txt_OdourColor);
        txt_pH=(CheckBox)findViewById(R.id.txt_pH);
        txt_Total_dissolved_Solids=(CheckBox)findViewById(R.id.txt_Total_dissolved_Solids);
        txt_Turbibity=(CheckBox)findViewById(R.id.txt_Turbibity);
        txt_Alkalinity=(CheckBox)findViewById(R.id.txt_Alkalinity);
        txt_Hardness=(CheckBox)findViewById(R.id.txt_Hardness);
        txt_Residual_Chlorine=(CheckBox)findViewById(R.id.txt_Residual_Chlorine);
        txt_Chloride=(CheckBox)findViewById(R.id.txt_Chloride);
        txt_Sulphate=(CheckBox)findViewById(R.id.txt_Sulphate);
        txt_Iron=(CheckBox)findViewById(R.id.txt_Iron);
        txt_Arsenic=(CheckBox)findViewById(R.id.txt_Arsenic);
        txt_Fluoride=(CheckBox)findViewById(R.id.txt_Fluoride);
        txt_Nitrate=(CheckBox)findViewById(R.id.txt_Nitrate);
        txt_Coliform_bacteria=(CheckBox)findViewById(R.id.txt_Coliform_bacteria);
        Spn_Panchayet_name = findViewById(R.id.Spn_Panchayet_name);
        Spn_village_name = findViewById(R.id.Spn_village_name);
        Spn_water_source = findViewById(R.id.Spn_water_source);

        // These activity-level handlers do nothing; the panchayat and village handlers are
        // replaced further down, so only the water source spinner keeps them.
        Spn_Panchayet_name.setOnItemSelectedListener(this);
        Spn_village_name.setOnItemSelectedListener(this);
        Spn_water_source.setOnItemSelectedListener(this);
        try {
            // One shared placeholder adapter gives each spinner a single "--Select--" entry at
            // position 0 until real data arrives. Confirm therefore stops at the panchayat check
            // until a list loads.
            ArrayList list = new ArrayList<String>();
            list.add("--Select--");
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
            Spn_Panchayet_name.setAdapter(dataAdapter);
            Spn_village_name.setAdapter(dataAdapter);
            Spn_water_source.setAdapter(dataAdapter);
        } catch(Exception ex){}
        try{
//            read the stored citizen profile (name, district, division, block, mobile)
            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
            // Creating the table if it is missing lets the query below run on first launch instead
            // of failing on an unknown table.
            db.execSQL("create table if not exists tbl_Citizen_profile"+
                    "(name varchar,mobile_no varchar, designation varchar,distict_name varchar," +
                    "Division varchar,emp_block_name varchar,flag varchar)");
            // Only the first row is read, so if several profiles were stored, the others are
            // ignored.
            Cursor c1 = db.rawQuery("SELECT Name,distict_name,Division,emp_block_name,mobile_no from tbl_Citizen_profile", null);
            // On an empty profile table, moveToFirst returns false and the getString below throws.
            // The outer catch then shows a message, and no panchayat fetch starts.
            try {
                c1.moveToFirst();
                Name = c1.getString(0);
                DistrictName=c1.getString(1);
                DivisionName=c1.getString(2);
                Block=c1.getString(3);
                Mobile_No=c1.getString(4);
            } finally {
                c1.close();
                db.close();
            }
            // A NULL district column reaches this branch; the panchayat list is then never
            // requested and the spinners stay on the placeholder.
            if (DistrictName != null) {
                // Connectivity is checked here only for the initial lookup; the confirm button
                // checks it again before sending.
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    async_punch_name asyncClient_unit = new async_punch_name();
                    asyncClient_unit.execute();
                } else {
                    showAlertDilog("Message", "Internet Connection is Not Available");
                }
            } else {

                Toast.makeText(this, "Something wrong", Toast.LENGTH_SHORT).show();
            }
        }
        catch (Exception ex)
        {Toast.makeText(this, "Something wrong", Toast.LENGTH_SHORT).show();}
        Spn_Panchayet_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With an ArrayAdapter the item id equals the position, so id 0, the first entry,
                // starts no village fetch. For example, choosing the third panchayat gives id 2
                // and starts async_village_name.
                if (Spn_Panchayet_name.getSelectedItemId() >= 1){
                    async_village_name asyncClient_unit = new async_village_name();
                    asyncClient_unit.execute();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        Spn_village_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only a real village choice (id 1 or more) fills the water source list; the first
                // entry leaves it on the placeholder.
                if (Spn_village_name.getSelectedItemId() >= 1) {
                    load_water_source();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
//        check the validation
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long gPanchayatID,village_id,gWatersource;
                // These ids are adapter positions, so 0 means the first entry, which the checks
                // below treat as nothing chosen.
                gPanchayatID =Spn_Panchayet_name.getSelectedItemId();
                village_id =Spn_village_name.getSelectedItemId();
                gWatersource=Spn_water_source.getSelectedItemId();
                // The checks run in form order and stop at the first failure, so only one message
                // appears per tap.
                if (gPanchayatID == 0) {
                    showAlertDilog("Message", "Select Panchayat Name ");
                    Spn_Panchayet_name.setFocusable(true);
                    Spn_Panchayet_name.requestFocus();

                } else if (village_id == 0) {
                    showAlertDilog("Message", "Select Village Name");
                    Spn_village_name.setFocusable(true);
                    Spn_village_name.requestFocus();

                } else if (gWatersource == 0) {
                    showAlertDilog("Message", "Select Water Source ");
                    Spn_water_source.setFocusable(true);
                    Spn_water_source.requestFocus();

                } else if (txt_Land_Mark.getText().toString().length() == 0) {
                    showAlertDilog("Message", "Enter Land Mark");
                    txt_Land_Mark.setFocusable(true);
                    txt_Land_Mark.requestFocus();

                } else if (txt_parameter.getText().toString().length() == 0) {
                    showAlertDilog("Message", "Select Water Testing Component");
                    txt_parameter.setFocusable(true);
                    txt_parameter.requestFocus();

                } else if (txt_remarks.getText().toString().length() == 0) {
                    showAlertDilog("Message", "Enter Remarks");
                    txt_remarks.setFocusable(true);
                    txt_remarks.requestFocus();
                } else{
                    isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent) {
                        SyncwithDatabase syncdb = new SyncwithDatabase();
                        syncdb.execute();
                    } else {
                        showAlertDilog("Message", "No Internet Connection");
                    }
                }
            }
        });
    }

    /**
     * Runs the panchayat lookup for the profile's district, division and block and loads the
     * returned names into the panchayat spinner.
     */
    public class async_punch_name extends AsyncTask<String, Void, String> implements AdapterView.OnItemClickListener {
        ProgressDialog progress;
        Context _context;
        String response = "";
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            // The dialog is not cancelable, so the form stays blocked until onPostExecute
            // dismisses it.
            progress = new ProgressDialog(Water_Testing_Form.this.context);
            progress.setMessage("Loading...");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The district, division and block names come from the stored profile, not from user
            // input.
            response = Webservices.Panchayat_name_find(DistrictName,DivisionName,Block);
            return response;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
        @Override
        public void onPostExecute(String result) {
            try {
                // Dismissing before parsing removes the dialog even when the parse below throws.
                progress.dismiss();
                try {
                    // The response must be a JSON array of strings; otherwise Gson throws, a toast
                    // appears, and the spinner keeps its previous adapter.
                    placelist = gson.fromJson(result, String[].class);
                    // Replacing the adapter resets the selection to position 0, so a village fetch
                    // waits for a fresh choice.
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Water_Testing_Form.this, R.layout.spinner_item, placelist);
                    Spn_Panchayet_name.setAdapter(dataAdapter);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex)
            {Toast.makeText(getApplicationContext(),"Error encountered.",Toast.LENGTH_LONG).show();}
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    }
    /**
     * Runs the village lookup for the chosen panchayat and loads the returned names into the
     * village spinner.
     */
    public class async_village_name extends AsyncTask<String, Void, String> implements AdapterView.OnItemClickListener {
        ProgressDialog progress;
        Context _context;
        String response = "";
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            progress = new ProgressDialog(Water_Testing_Form.this.context);
            progress.setMessage("Loading...");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // The panchayat is sent by its displayed name, read from the spinner at the time the
            // task runs.
            response = Webservices.village_name_find(DistrictName,DivisionName,Block,Spn_Panchayet_name.getSelectedItem().toString());
            return response;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }
        @Override
        public void onPostExecute(String result) {
            try {
                progress.dismiss();
                try {
                    // A reply that is not a string array leaves the village spinner on its
                    // previous list and shows a toast.
                    placelist = gson.fromJson(result, String[].class);
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Water_Testing_Form.this, R.layout.spinner_item, placelist);
                    Spn_village_name.setAdapter(dataAdapter);
                } catch (Exception ex) {

                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception ex)
            {Toast.makeText(getApplicationContext(),"Error encountered.",Toast.LENGTH_LONG).show();}
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    }
    /**
     * Shown only after a successful save; its Ok button opens the citizen home screen.
     */
    private void showAlertDialog_save_data(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A failure to start the home screen is swallowed so the dialog still closes.
                try{
                    Intent intent = new Intent(getApplicationContext(), Citizen_home_ui.class);
                    startActivity(intent);
                }catch (Exception ex){}
                dialog.dismiss();
            }
        });
        builder.show();
    }
    /**
     * General message dialog whose Ok button only closes it; used for validation, connectivity and
     * server errors.
     */
    private void showAlertDilog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
    /**
     * Sends the completed form to Webservices.Water_Testing and reports the result in a dialog.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        ProgressDialog progress;
        Context _context;
        String response = "";

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            // Same blocking, non-cancelable dialog pattern as the lookup tasks.
            progress = new ProgressDialog(Water_Testing_Form.this.context);
            progress.setMessage("Saving the Data, Wait.......");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }
        @Override
        protected String doInBackground(String... arg0) {
            // The form has no tola: the landmark stands for the habitation and the address.
            response = Webservices.Water_Testing(DistrictName, Block, Spn_Panchayet_name.getSelectedItem().toString(),
                    Spn_village_name.getSelectedItem().toString(), txt_Land_Mark.getText().toString(),
                    Spn_water_source.getSelectedItem().toString(), Name, Mobile_No, txt_Land_Mark.getText().toString(),
                    txt_remarks.getText().toString(), txt_parameter.getText().toString(), "", Payment_Status, Payment_date);
            // The raw reply string is passed on unchanged; all interpretation happens in
            // onPostExecute.
            return response;
        }
        @Override
        public void onPostExecute(String result) {
            progress.dismiss();
            // Only a reply of exactly "1" counts as success; any other text, such as "0" or an
            // error message, shows the failure dialog and leaves the form filled in.
            if (result.equals("1")) {
                showAlertDialog_save_data("Message", " Register Complain Successfully ");

            } else {
                showAlertDilog("Message", " Server not Respond Something Wrong ");
            }
        }
    }

    /**
     * Builds the fixed list of six water sources rather than asking the server.
     */
    private void load_water_source() {
        ArrayList<String> mylist = new ArrayList<String>();
        List<String> category = new ArrayList<String>();
        category.add("Well(Public)");
        category.add("Hand Pump(Public)");
        category.add("Tap Water(Public)");
        category.add("Well(Personal))");
        category.add("Hand Pump(Personal))");
        category.add("Deep Boring(Personal)");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,R.layout.spinner_item, category);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item);
        // Inserting the placeholder at index 0 moves the six sources to positions 1 to 6, so the
        // confirm check on id 0 rejects the placeholder.
        dataAdapter.insert("--Select --", 0);
        // A new adapter resets the selection to the placeholder, so changing the village forces
        // the source to be chosen again.
        Spn_water_source.setAdapter(dataAdapter);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the citizen home screen in a new activity start rather than returning
        // to a prior screen.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            try {
                startActivity(new Intent(getApplicationContext(),Citizen_home_ui.class));
            } catch (Exception e) {
                try{
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                }catch (Exception ex){}
            }
        }
        // Returns false for every key, including back, so each one is reported as not consumed.
        return false;
    }
    // Rebuilds the parameter text from every checked test box
    public void onCheckboxClicked(View view) {
        // Each box is looked up again, so the text is rebuilt from the current state of all
        // fourteen boxes, whichever one was clicked.
        txt_OdourColor=(CheckBox)findViewById(R.id.txt_OdourColor);
        txt_pH=(CheckBox)findViewById(R.id.txt_pH);
        txt_Total_dissolved_Solids=(CheckBox)findViewById(R.id.txt_Total_dissolved_Solids);
        txt_Turbibity=(CheckBox)findViewById(R.id.txt_Turbibity);
        txt_Alkalinity=(CheckBox)findViewById(R.id.txt_Alkalinity);
        txt_Hardness=(CheckBox)findViewById(R.id.txt_Hardness);
        txt_Residual_Chlorine=(CheckBox)findViewById(R.id.txt_Residual_Chlorine);
        txt_Chloride=(CheckBox)findViewById(R.id.txt_Chloride);
        txt_Sulphate=(CheckBox)findViewById(R.id.txt_Sulphate);
        txt_Iron=(CheckBox)findViewById(R.id.txt_Iron);
        txt_Arsenic=(CheckBox)findViewById(R.id.txt_Arsenic);
        txt_Fluoride=(CheckBox)findViewById(R.id.txt_Fluoride);
        txt_Nitrate=(CheckBox)findViewById(R.id.txt_Nitrate);
        txt_Coliform_bacteria=(CheckBox)findViewById(R.id.txt_Coliform_bacteria);
        // Starts empty each time, so unchecking a box drops its name. With pH and Iron checked the
        // text becomes " pH Iron"; with OdourColor and pH it becomes "OdourColor  pH", keeping the
        // uneven spacing of the appended pieces.
        String  str_txt_parameter="";
        boolean checked = ((CheckBox) view).isChecked();
        if (txt_OdourColor.isChecked()) {
            str_txt_parameter=str_txt_parameter+"OdourColor ";
        }if (txt_pH.isChecked()) {
            str_txt_parameter=str_txt_parameter+" pH";
        }if (txt_Total_dissolved_Solids.isChecked()) {
            str_txt_parameter=str_txt_parameter+" dissolved Solids";
        }if (txt_Turbibity.isChecked()) {
            str_txt_parameter=str_txt_parameter+" Turbibity ";
        }if (txt_Alkalinity.isChecked()) {
            str_txt_parameter=str_txt_parameter+" Alkalinity ";
        }if (txt_Hardness.isChecked()) {
            str_txt_parameter=str_txt_parameter+ " Hardness ";
        }if (txt_Residual_Chlorine.isChecked()) {
            str_txt_parameter=str_txt_parameter+" Residual_Chlorine ";
        }if (txt_Chloride.isChecked()) {
            str_txt_parameter=str_txt_parameter+"Chloride ";
        }if (txt_Sulphate.isChecked()) {
            str_txt_parameter=str_txt_parameter+" Sulphate";
        }if (txt_Iron.isChecked()) {
            str_txt_parameter=str_txt_parameter+" Iron";
        }
        if (txt_Arsenic.isChecked()) {
            str_txt_parameter=str_txt_parameter+" Arsenic ";
        }if (txt_Fluoride.isChecked()) {
            str_txt_parameter=str_txt_parameter+"Fluoride ";
        }if (txt_Nitrate.isChecked()) {
            str_txt_parameter=str_txt_parameter+ " Nitrate";
        }
        if (txt_Coliform_bacteria.isChecked()) {
            str_txt_parameter=str_txt_parameter+" Coliform_bacteria";
        }
        // The result replaces the field text, which is sent as the test parameters when the form
        // is submitted.
        txt_parameter.setText(str_txt_parameter);
    }
}
