/*
 * Shows a form for inspecting one beneficiary's toilet. It is prefilled from two sources: the jal
 * sahiya survey values and beneficiary details passed in the launching intent, and the logged-in
 * employee read from tbl_login_emp in the local e_jal database. The inspector picks a dysfunction
 * type, which reveals either the major or the minor cause checkboxes, then ticks causes, picks a
 * date and a current status and confirms the declaration. Submit checks these in a fixed order and
 * then offers Upload Online, which posts JSON through Sample_Collector_Webservice in a background
 * task, or Upload Offline, which stores a summary row through DBHelper. Both paths read the fields
 * filled in onCreate and by the two checkbox handlers, and both end on IHHL_Activity_By_AE_JE once
 * saved.
 */
package com.e.jharkhand_drinking_water_dwsd.JEACTIVITY;

import android.app.DatePickerDialog;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.Handpump.IHHL_Activity_By_AE_JE;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.SampleCollector.Sample_Collector_Webservice;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class Toilet_insepection_je extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    DBHelper dbHelper;
    SQLiteDatabase db;
    private static final String TAG="home";
    /**
     * Set from ConnectionDetector inside the Upload Online handler, just before the upload task
     * would start.
     */
    Boolean InternetPresent = false;
    /**
     * Name and Mobile_No come from tbl_login_emp, the *_by_jalsahiya, beneficiary and Id values
     * from intent extras, and JE_Declearation from onCheckboxClicked_declearation; any of them
     * stays null if its source gave nothing.
     */
    String Name,JE_Declearation,Toilet_status_by_jalsahiya,Dysfunctional_Toilet_Type_by_jalsahiya,Dysfunctional_Toilet_Causes_by_jalsahiya,Id,Benefisary_Name,Benefisary_Mobile_no,Mobile_No;
    LinearLayout form_layout,lyt_dysfunctional_majar_causes,lyt_dysfunctional_minor_causes;
    EditText edtdate,txt_remarks,txt_toilet_status_by_jalsahiya,txt_Dysfunctional_Toilet_Type,txt_Dysfunctional_Toilet_Causes,et_benefisary_name,et_benefisary_mobile_number;
    Button btn_submit;
    Spinner Spn_toilet_status,Spn_dysfunctional_cause;
    /**
     * The first nine boxes belong to the major-cause section and the next six to the minor-cause
     * section; the cause spinner listener and the submit checks treat them as exactly these two
     * groups.
     */
    CheckBox cb_wall_plaster,cb_super_structure,cb_leachpit,cb_y_junction,cb_p_trap,cb_pit_slab_cover,cb_pan_change,cb_replacement_of_pipes,cb_ihhl_roof
            ,cb_floor,cb_water_tap,cb_door_latch,cb_pit_empty,cb_water,cb_extra_things,cb_je_declearation
            ;
    private int mYear,mMonth,mDay;
    ConnectionDetector cd;
    private Context mContext;
    /**
     * District, Division and Block come from the same tbl_login_emp row as Name.
     * Causes_of_dysfunctional_toilet is written only by
     * onCheckboxClicked_cause_of_dysfunctional_toilet, so both upload paths send the list as that
     * method last built it, or null if it has not run.
     */
    String District,Division,Block,Causes_of_dysfunctional_toilet;
    final Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toilet_inspection_je);
        getSupportActionBar().hide();
        mContext=context;
        // Used only by the offline branch of the upload dialog, which calls
        // Add_IHHL_SURVEY_DATA_BY_AE_JE_OFFLINE on it.
        dbHelper = new DBHelper(this);
        // The Upload Online handler builds a fresh ConnectionDetector before checking, so this
        // instance is replaced on each online attempt.
        cd = new ConnectionDetector(getApplicationContext());

        form_layout=(LinearLayout)findViewById(R.id.form_layout);
        edtdate=(EditText)findViewById(R.id.edtdate);
        txt_remarks=(EditText)findViewById(R.id.txt_remarks);
        cb_je_declearation=(CheckBox)findViewById(R.id.cb_je_declearation);
        btn_submit=(Button)findViewById(R.id.btn_submit);
        //causes of Dysfunctional toilet
        Spn_dysfunctional_cause=(Spinner)findViewById(R.id.Spn_dysfunctional_cause);
        lyt_dysfunctional_majar_causes=(LinearLayout)findViewById(R.id.lyt_dysfunctional_majar_causes);
        lyt_dysfunctional_minor_causes=(LinearLayout)findViewById(R.id.lyt_dysfunctional_minor_causes);
        cb_wall_plaster=(CheckBox)findViewById(R.id.cb_wall_plaster);
        cb_super_structure=(CheckBox)findViewById(R.id.cb_super_structure);
        cb_leachpit=(CheckBox)findViewById(R.id.cb_leachpit);
        cb_y_junction=(CheckBox)findViewById(R.id.cb_y_junction);
        cb_p_trap=(CheckBox)findViewById(R.id.p_trap);
        cb_pit_slab_cover=(CheckBox)findViewById(R.id.pit_slab_cover);
        cb_pan_change=(CheckBox)findViewById(R.id.pan_change);
        cb_replacement_of_pipes=(CheckBox)findViewById(R.id.replacement_of_pipes);
        cb_ihhl_roof=(CheckBox)findViewById(R.id.cb_ihhl_roof);
        cb_floor=(CheckBox)findViewById(R.id.cb_floor);
        cb_water_tap=(CheckBox)findViewById(R.id.cb_water_tap);
        cb_door_latch=(CheckBox)findViewById(R.id.cb_door_latch);
        cb_pit_empty=(CheckBox)findViewById(R.id.cb_pit_empty);
        cb_water=(CheckBox)findViewById(R.id.cb_water);
        cb_extra_things=(CheckBox)findViewById(R.id.cb_extra_things);
        Spn_toilet_status=(Spinner)findViewById(R.id.Spn_toilet_status);
        txt_toilet_status_by_jalsahiya=(EditText)findViewById(R.id.txt_toilet_status_by_jalsahiya);
        txt_Dysfunctional_Toilet_Type=(EditText)findViewById(R.id.txt_Dysfunctional_Toilet_Type);
        txt_Dysfunctional_Toilet_Causes=(EditText)findViewById(R.id.txt_Dysfunctional_Toilet_Causes);
        et_benefisary_name=(EditText)findViewById(R.id.et_benefisary_name);
        et_benefisary_mobile_number=(EditText)findViewById(R.id.et_benefisary_mobile_number);

        // Logged-in employee details and the jal sahiya survey passed in the intent
        try {
            // The whole block sits in one try with an empty catch. If tbl_login_emp has no rows,
            // the employee fields are skipped and Name and Mobile_No stay null, but the intent
            // extras after it are still read.
            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
            // Creating the table first means that on a device where nobody has logged in, the
            // SELECT below finds an empty table instead of failing, and moveToFirst then returns
            // false.
            db.execSQL("create table if not exists tbl_login_emp(name varchar,Mobile_No varchar,Email varchar,District varchar,Division varchar,Block varchar,Designation varchar,flag varchar)");
            Cursor c = db.rawQuery("SELECT Name,District,Division,Mobile_No,Block from tbl_login_emp", null);
            try {
                // Only the first row is read; if the table holds more than one login, the others
                // are ignored.
                if (c.moveToFirst()) {
                    this.Name=c.getString(0);
                    this.District=c.getString(1);
                    this.Division=c.getString(2);
                    this.Mobile_No=c.getString(3);
                    this.Block=c.getString(4);
                }
            } finally {
                // Closing in finally releases the cursor and the database even when a getString
                // call throws; the offline save later opens its own handle.
                c.close();
                db.close();
            }

            // getStringExtra returns null for a key the caller did not put, and setText(null) then
            // leaves the field empty.
            this.Toilet_status_by_jalsahiya=getIntent().getStringExtra("Toilet_status");
            this.Dysfunctional_Toilet_Type_by_jalsahiya=getIntent().getStringExtra("Dysfunctional_Toilet_Type");
            this.Dysfunctional_Toilet_Causes_by_jalsahiya=getIntent().getStringExtra("Dysfunctional_Toilet_Causes");
            this.Benefisary_Name=getIntent().getStringExtra("Benefisary_name");
            this.Benefisary_Mobile_no=getIntent().getStringExtra("Benefisary_mobile_no");
            // Id is the key the server uses for the beneficiary; the upload calls trim on it and
            // the offline summary embeds it.
            this.Id=getIntent().getStringExtra("id");

            txt_toilet_status_by_jalsahiya.setText(this.Toilet_status_by_jalsahiya);
            txt_Dysfunctional_Toilet_Type.setText(this.Dysfunctional_Toilet_Type_by_jalsahiya);
            txt_Dysfunctional_Toilet_Causes.setText(this.Dysfunctional_Toilet_Causes_by_jalsahiya);

            et_benefisary_name.setText(this.Benefisary_Name);
            et_benefisary_mobile_number.setText(this.Benefisary_Mobile_no);

        } catch (Exception er) {

        }

        // 1 = major causes, 2 = minor causes; hidden sections get their checkboxes cleared
        Spn_dysfunctional_cause.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected item ID is compared with 1 and 2, and submit rejects 0, so the
                // first spinner entry acts as the unselected prompt. Spinners report their initial
                // selection, so this also runs once at startup and takes the else branch, hiding
                // both sections.
                long ID=Spn_dysfunctional_cause.getSelectedItemId();
                if(ID==1){
                    lyt_dysfunctional_majar_causes.setVisibility(View.VISIBLE);
                    lyt_dysfunctional_minor_causes.setVisibility(View.GONE);
                    // Clearing the boxes of the section being hidden keeps earlier ticks out of
                    // the submit checks. For example, if major is picked, Leach Pit is ticked and
                    // the choice is then switched to minor, the Leach Pit tick is removed.
                    cb_floor.setChecked(false);
                    cb_water_tap.setChecked(false);
                    cb_door_latch.setChecked(false);
                    cb_pit_empty.setChecked(false);
                    cb_water.setChecked(false);
                    cb_extra_things.setChecked(false);

                }else if(ID==2){
                    lyt_dysfunctional_majar_causes.setVisibility(View.GONE);
                    lyt_dysfunctional_minor_causes.setVisibility(View.VISIBLE);
                    cb_wall_plaster.setChecked(false);
                    cb_super_structure.setChecked(false);
                    cb_leachpit.setChecked(false);
                    cb_y_junction.setChecked(false);
                    cb_p_trap.setChecked(false);
                    cb_pit_slab_cover.setChecked(false);
                    cb_pan_change.setChecked(false);
                    cb_replacement_of_pipes.setChecked(false);
                    cb_ihhl_roof.setChecked(false);
                }
                else{
                    // Any other ID, including the prompt at 0, hides both sections and clears all
                    // fifteen cause boxes.
                    lyt_dysfunctional_majar_causes.setVisibility(View.GONE);
                    lyt_dysfunctional_minor_causes.setVisibility(View.GONE);
                    cb_wall_plaster.setChecked(false);
                    cb_super_structure.setChecked(false);
                    cb_leachpit.setChecked(false);
                    cb_y_junction.setChecked(false);
                    cb_p_trap.setChecked(false);
                    cb_pit_slab_cover.setChecked(false);
                    cb_pan_change.setChecked(false);
                    cb_replacement_of_pipes.setChecked(false);
                    cb_ihhl_roof.setChecked(false);
                    cb_floor.setChecked(false);
                    cb_water_tap.setChecked(false);
                    cb_door_latch.setChecked(false);
                    cb_pit_empty.setChecked(false);
                    cb_water.setChecked(false);
                    cb_extra_things.setChecked(false);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure, each with its own alert:
                // cause type, at least one box in the matching section, date, current status, then
                // the declaration.
                long ID_Dysfunctional_cause=Spn_dysfunctional_cause.getSelectedItemId();
                long ID_Toilet_Status=Spn_toilet_status.getSelectedItemId();
                if(ID_Dysfunctional_cause==0){
                    showAlertDialog("Alert","Please Select Dysfunctional Toilet Cause");
                }else if((ID_Dysfunctional_cause==1) && ((!cb_wall_plaster.isChecked() && !cb_super_structure.isChecked()) && (!cb_leachpit.isChecked() && !cb_y_junction.isChecked()) && (!cb_p_trap.isChecked() && !cb_pit_slab_cover.isChecked()) && (!cb_pan_change.isChecked() && !cb_replacement_of_pipes.isChecked()) && (!cb_ihhl_roof.isChecked()))){
                    showAlertDialog("Alert","Please Select Causes of Majar Dysfunctional of Toilet");
                }else if((ID_Dysfunctional_cause==2) && ((!cb_floor.isChecked() && !cb_water_tap.isChecked()) && (!cb_door_latch.isChecked() && !cb_pit_empty.isChecked()) && (!cb_water.isChecked() && !cb_extra_things.isChecked()))){
                    showAlertDialog("Alert","Please Select Causes of Minor Dysfunctional of Toilet");
                }else if((edtdate.getText().length())==0){
                    showAlertDialog("Alert","Please Select Date of Inspection");
                }else if(ID_Toilet_Status==0){
                    showAlertDialog("Alert","Please Select Toilet Current Status");
                }else if(!cb_je_declearation.isChecked()){
                    showAlertDialog("Message","Please Verified Status of AE/JE");
                }else{
                    // Reached only with the declaration ticked, so this sets JE_Declearation to
                    // "Verified" before either upload path reads it.
                    onCheckboxClicked_declearation(cb_je_declearation);
                    showAlertDialog_save_IHHL_data("Message","Do you want to upload data");
                }
            }
        });
        edtdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the date field opens the picker instead of relying on typed text.
                DATE_CLC();
            }
        });
    }
    /**
     * These activity-level callbacks do nothing; the cause spinner has its own listener, and the
     * status spinner is only read at submit.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Asks for confirmation before sending. "Upload Online" starts the upload, only after the
     * connectivity check passes; "Upload Offline" keeps the check on the device.
     */
    private void showAlertDialog_save_IHHL_data(String title, String massage){
        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(massage);
        builder.setPositiveButton("Upload Online", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Connectivity is checked at the moment of the click, so a connection lost
                    // after the form was filled is caught here.
                    cd = new ConnectionDetector(getApplicationContext());
                    InternetPresent = cd.isConnectingToInternet();
                    //checking internet connectivity
                    if (InternetPresent) {
                        // An AsyncTask instance can run only once, so each online attempt creates
                        // a new one.
                        new SyncwithDatabase().execute();
                    } else {
                        showAlertDialog("Message", "Please Check Your Internet Connection");
                    }
                }catch(Exception ex){
                    // Any exception from the connectivity check or from starting the task is shown
                    // as its message instead of ending the activity.
                    showAlertDialog("Message",ex.getMessage());
                }
            }
        });
        builder.setNegativeButton("Upload Offline", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // IHHL_Activity_By_AE_JE_Offline uploads it later; the beneficiary and the check go in labhuk_details
                db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
                // Ensures the offline table exists in e_jal before the helper is called; this
                // handle is closed at once because the helper does the insert.
                db.execSQL("create table if not exists tbl_ihhl_survey_data_by_ae_je_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT,District varchar,Division varchar,Block varchar,total_no_of_left_labhuk varchar,total_no_of_labhuk_on_mis varchar,labhuk_details varchar,remarks varchar,survey_date varchar,employee_name varchar,employee_mobile_no varchar)");
                db.close();
                // The cause type, causes, status and declaration go into one text value. For
                // example, id 7, beneficiary A with mobile M, cause type T, causes "Leach Pit,P
                // trap", status S and a ticked declaration give "id 7: A (M), T: Leach Pit,P trap,
                // S, Verified".
                dbHelper.Add_IHHL_SURVEY_DATA_BY_AE_JE_OFFLINE(
                        District,
                        Division,
                        Block,
                        null,
                        null,
                        "id " + Id + ": " + Benefisary_Name + " (" + Benefisary_Mobile_no + "), " + Spn_dysfunctional_cause.getSelectedItem() + ": " + Causes_of_dysfunctional_toilet + ", " + Spn_toilet_status.getSelectedItem() + ", " + JE_Declearation,
                        txt_remarks.getText().toString(),
                        edtdate.getText().toString(),
                        Name,
                        Mobile_No);
                // The confirmation's OK button leads back to IHHL_Activity_By_AE_JE, the same exit
                // as a successful online upload.
                showAlertDialog_save_data("Message", "Data Saved Offline");
            }
        });
        builder.show();
    }

    /**
     * A plain message dialog whose only button, Ok, just dismisses it.
     */
    private void showAlertDilog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }
    /**
     * Used for every validation alert, for connectivity and exception messages, and for server
     * replies other than success and "Data Not Saved"; Ok only dismisses, leaving the form as
     * filled.
     */
    private void showAlertDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                });
        builder.show();
    }
    /**
     * Built with the platform dialog class and the holo light theme. It is shown when the server
     * answers "Data Not Saved", and its single Yes button only dismisses, so the user stays on the
     * form and can retry or save offline.
     */
    private void showAlertDialog_save_offline(String title, String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNeutralButton("Yes",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();

                    }
                });
        builder.show();
    }
    /**
     * Another dismiss-only message dialog, with a positive OK button instead of a negative one.
     */
    private void showAlertshowAlertDilogDilog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }
    /**
     * Shown after a successful online upload and after an offline save; OK opens
     * IHHL_Activity_By_AE_JE.
     */
    private void showAlertDialog_save_data(String title, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent= new Intent(getApplicationContext(), IHHL_Activity_By_AE_JE.class);
                        startActivity(intent);
                        dialog.cancel();
                    }
                });
        builder.show();
    }
    /**
     * The picker opens on today's date, read from the device calendar at each click.
     */
    private void DATE_CLC(){
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay   = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String days, month;
                // DatePicker months start at 0, so one is added. Month and day are padded to two
                // digits; for example, month index 2 and day 5 in year Y become "Y-03-05".
                int mon = (monthOfYear + 1);
                if (mon < 10) {
                    month = "0" + mon;
                } else {
                    month = String.valueOf(mon);
                }
                if (dayOfMonth < 10) {
                    days = "0" + dayOfMonth;
                } else {
                    days = String.valueOf(dayOfMonth);
                }
                // The result is in year-month-day order and is sent unchanged as
                // AE_JE_Inspection_Date and as the offline survey_date.
                edtdate.setText(year + "-" + month + "-"+days);
            }
        }, mYear, mMonth, mDay);

        datePickerDialog.show();

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key asks first; Yes starts IHHL_Activity_By_AE_JE and No only dismisses the
        // dialog, which cannot be cancelled by tapping outside it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Do You Want to go Dashboard?");
            builder.setMessage("Click yes!")
                    .setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent(getApplicationContext(), IHHL_Activity_By_AE_JE.class);
                                    startActivity(intent);
                                }
                            })
                    .setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();

        }
        // The method returns false for every key, back included.
        return false;
    }

    // Builds a comma-separated list of the checked causes
    public void onCheckboxClicked_cause_of_dysfunctional_toilet(View view) {
        // Starts empty; each checked box appends its label, and the isEmpty test decides whether a
        // comma goes first. For example, ticking Leach Pit and P trap gives "Leach Pit,P trap"
        // with no space.
        String toilet_cause_status="";
        // The first box needs no comma test because the string is still empty at this point.
        if(cb_wall_plaster.isChecked()){
            toilet_cause_status="IHHL Wall Plaster";
        }if(cb_super_structure.isChecked()){
            if(!(toilet_cause_status.isEmpty())){
                toilet_cause_status+=",Super Structure";
            }else{
                toilet_cause_status+="Super Structure";
            }
        }if(cb_leachpit.isChecked()){
            if(!(toilet_cause_status.isEmpty())){
                toilet_cause_status+=",Leach Pit";
            }else{
                toilet_cause_status+="Leach Pit";
            }
        }if(cb_y_junction.isChecked()){
            if(!(toilet_cause_status.isEmpty())){
                toilet_cause_status+=",Y Junction";
            }else{
                toilet_cause_status+="Y Junction";
            }
        }
        if(cb_p_trap.isChecked()){
            if(!(toilet_cause_status.isEmpty())){
                toilet_cause_status+=",P trap";
            }else{
                toilet_cause_status+="P trap";
            }
        }
        if(cb_pit_slab_cover.isChecked()){
            if(!(toilet_cause_status.isEmpty())){
                toilet_cause_status+=",Pit slab cover";
            }else{
                toilet_cause_status+="Pit slab cover";
            }
        }if(cb_pan_change.isChecked()){
            if(!(toilet_cause_status.isEmpty())){
                toilet_cause_status+=",Pan change";
            }else{
                toilet_cause_status+="Pan change";
            }
        }if(cb_replacement_of_pipes.isChecked()){
            if(!(toilet_cause_status.isEmpty())){
                toilet_cause_status+=",Replacement of pipes";
            }else{
                toilet_cause_status+="Replacement of pipes";
            }
        }if(cb_ihhl_roof.isChecked()){
            if(!(toilet_cause_status.isEmpty())){
                toilet_cause_status+=",IHHL Roof";
            }else{
                toilet_cause_status+="IHHL Roof";
            }
        }if(cb_floor.isChecked()){
            if(!(toilet_cause_status.isEmpty())){
                toilet_cause_status+=",Floor";
            }else{
                toilet_cause_status+="Floor";
            }
        }if(cb_water_tap.isChecked()){
            if(!(toilet_cause_status.isEmpty())){
                toilet_cause_status+=",Water tap";
            }else{
                toilet_cause_status+="Water tap";
            }
        }if(cb_door_latch.isChecked()){
            if(!(toilet_cause_status.isEmpty())){
                toilet_cause_status+=",Door & Latch";
            }else{
                toilet_cause_status+="Door & Latch";
            }
        }if(cb_pit_empty.isChecked()){
            if(!(toilet_cause_status.isEmpty())){
                toilet_cause_status+=",Pit empty";
            }else{
                toilet_cause_status+="Pit empty";
            }
        }
        // The cb_water box contributes the label "Water Tank".
        if(cb_water.isChecked()){
            if(!(toilet_cause_status.isEmpty())){
                toilet_cause_status+=",Water Tank";
            }else{
                toilet_cause_status+="Water Tank";
            }
        }
        if(cb_extra_things.isChecked()){
            if(!(toilet_cause_status.isEmpty())){
                toilet_cause_status+=",Due to extra things stored";
            }else{
                toilet_cause_status+="Due to extra things stored";
            }
        }
        // Labels always appear in the fixed checkbox order, regardless of tick order; with no box
        // ticked, the stored value is an empty string.
        Causes_of_dysfunctional_toilet=toilet_cause_status;
    }
    /**
     * Maps the declaration box to "Verified" when ticked and to an empty string otherwise; submit
     * calls it only after confirming the box is ticked.
     */
    public void  onCheckboxClicked_declearation(View view){
        JE_Declearation="";
        if(cb_je_declearation.isChecked()) {
            JE_Declearation="Verified";
        }else{
            JE_Declearation="";
        }
    }
    /**
     * Runs the online upload: shows a progress dialog, builds and posts the JSON off the main
     * thread, then routes the reply text to one of the dialogs above.
     */
    private class SyncwithDatabase extends AsyncTask<String, String, String> {
        /**
         * Created together with the task, using the activity as its context, and dismissed in
         * onPostExecute whatever the reply.
         */
        ProgressDialog pdLoading = new ProgressDialog(Toilet_insepection_je.this);
        HttpURLConnection conn;
        URL url = null;
        String searchQuery;
        String response="";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Not cancellable, so the form cannot be used while the request is in flight.
            pdLoading.setMessage("\t Please Wait...");
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Keys are the names the web service reads; values are read from the widgets and
            // fields at the time the task runs.
            JSONObject jobjT = new JSONObject();
            try {
                // trim is called on Id, so the screen must be opened with the id extra for the
                // upload to build its request.
                jobjT.put("id",Id.trim());
                jobjT.put("AE_JE_Dysfunctional_Toilet_Type",Spn_dysfunctional_cause.getSelectedItem().toString());
                jobjT.put("AE_JE_Dysfunctional_Toilet_Causes",Causes_of_dysfunctional_toilet);
                jobjT.put("AE_JE_Remarks",txt_remarks.getText().toString());
                jobjT.put("AE_JE_Inspection_Date",edtdate.getText().toString());
                jobjT.put("AE_JE_Toilet_status",Spn_toilet_status.getSelectedItem().toString());
                jobjT.put("AE_JE_Name",Name);
                jobjT.put("AE_JE_MobNo",Mobile_No);
                // JE_Declearation has already been set to "Verified" by the submit handler before
                // the dialog offered this upload.
                jobjT.put("verify_by_AEJE",JE_Declearation.trim());
            } catch (JSONException e) {
                Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }
            // The call runs on the background thread; its returned string becomes the result
            // passed to onPostExecute.
            response = Sample_Collector_Webservice.Insert_IHHL_SURVEY_Data_By_AE_JE(jobjT.toString());
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            pdLoading.dismiss();
            // Replies are matched as exact strings. Only success leads back to
            // IHHL_Activity_By_AE_JE; "Data Not Saved" uses the themed dialog, and every other
            // reply, including the duplicate-survey message, is shown as is.
            if (result.equals("Data Saved Successfully")) {
                showAlertDialog_save_data("Message",result);
            }else if (result.equals("Data Not Saved")) {
                showAlertDialog_save_offline("Message",result);
            }else if (result.equals("Survey allready done for this Beneficiary")) {
                showAlertDialog("Message",result);
            }else {
                showAlertDialog("Message",result);
            }

        }
    }
}
