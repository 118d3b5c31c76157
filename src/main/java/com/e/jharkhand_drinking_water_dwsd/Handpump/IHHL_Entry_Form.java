/*
 * Collects a survey record about one household toilet and stores it either in a local SQLite table
 * or through a web service call. onCreate reads the surveyor's location and mobile number from the
 * first row of tbl_employee_jalsahiya. Those values then fill the village spinner and the
 * beneficiary spinner, so that read has to come first. Spinner listeners show or hide the
 * dysfunction-type spinner, the cause checkbox groups and the tank-empty date, and a field holds
 * the cause text built from the checked boxes. The submit handler checks the selections in a fixed
 * order, then offers an online upload through SyncwithDatabase or an offline insert through
 * DBHelper; both send the same fifteen values, and a confirmed save from either path opens the
 * Handpump activity.
 */
package com.e.jharkhand_drinking_water_dwsd.Handpump;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.SampleCollector.Sample_Collector_Webservice;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all form state in instance fields; the background upload task reads those fields and the
 * live spinner selections directly instead of receiving them as parameters.
 */
public class IHHL_Entry_Form extends AppCompatActivity
{
    /**
     * Checks in this class compare getSelectedItemId with 0, 1, 2 and 3; for the beneficiary
     * spinner, whose ArrayAdapter uses the position as the id, 0 is the placeholder inserted in
     * onCreate.
     */
    Spinner Spn_Village_name,Spn_toilet_status,Spn_dysfunctional_cause,Spn_toilet_tank,Spn_benefisary_name_mobile_no;
    DBHelper dbHelper;
    SQLiteDatabase db;
    ConnectionDetector cd;
    /**
     * Set from ConnectionDetector when the online button is pressed and decides whether the upload
     * task is started.
     */
    Boolean InternetPresent = false;
    /**
     * Name of the private SQLite file that every openOrCreateDatabase call here opens; each method
     * opens and closes its own handle through the shared db field.
     */
    private static final String DATABASE_NAME = "e_jal";
    /**
     * Read from the surveyor row in onCreate; the mobile number also keys the beneficiary query,
     * and both values are sent with every record.
     */
    String jalsahiya_name,jalsahiya_mobile_no;

    Button btn_submit;
    TextView txt_toilet_Dysfunctional,tv_tank_empty_date;
    EditText et_tank_empty_date,edtdate;
    /**
     * The five location names come from the surveyor row and stay null if that read fails; they
     * filter the village query and go into every saved or uploaded record.
     */
    String DistrictName,DivisionName,BlockName,PanchayatName,VillageName,Causes_of_dysfunctional_toilet;
    LinearLayout lyt_dysfunctional_majar_causes,lyt_dysfunctional_minor_causes;
    /**
     * Submit validation treats the first nine boxes as major-repair causes and the last six as
     * minor-repair causes, and the cause text lists checked boxes in this same declaration order.
     */
    CheckBox cb_wall_plaster,cb_super_structure,cb_leachpit,cb_y_junction,cb_p_trap,cb_pit_slab_cover,cb_pan_change,
            cb_replacement_of_pipes,cb_ihhl_roof,cb_floor,cb_water_tap,cb_door_latch,cb_pit_empty,cb_water,cb_extra_things;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ihhl_entry_form);
        getSupportActionBar().hide();

        Spn_Village_name=findViewById(R.id.Spn_Village_name);
        Spn_toilet_status=findViewById(R.id.Spn_toilet_status);
        txt_toilet_Dysfunctional=findViewById(R.id.txt_toilet_Dysfunctional);
        Spn_dysfunctional_cause=findViewById(R.id.Spn_dysfunctional_cause);
        lyt_dysfunctional_majar_causes=findViewById(R.id.lyt_dysfunctional_majar_causes);
        lyt_dysfunctional_minor_causes=findViewById(R.id.lyt_dysfunctional_minor_causes);
        Spn_toilet_tank=findViewById(R.id.Spn_toilet_tank);

        cb_wall_plaster=findViewById(R.id.cb_wall_plaster);
        cb_super_structure=findViewById(R.id.cb_super_structure);
        cb_leachpit=findViewById(R.id.cb_leachpit);
        cb_y_junction=findViewById(R.id.cb_y_junction);
        cb_p_trap=findViewById(R.id.p_trap);
        cb_pit_slab_cover=findViewById(R.id.pit_slab_cover);
        cb_pan_change=findViewById(R.id.pan_change);
        cb_replacement_of_pipes=findViewById(R.id.replacement_of_pipes);
        cb_ihhl_roof=findViewById(R.id.cb_ihhl_roof);
        cb_floor=findViewById(R.id.cb_floor);
        cb_water_tap=findViewById(R.id.cb_water_tap);
        cb_door_latch=findViewById(R.id.cb_door_latch);
        cb_pit_empty=findViewById(R.id.cb_pit_empty);
        cb_water=findViewById(R.id.cb_water);
        cb_extra_things=findViewById(R.id.cb_extra_things);

        tv_tank_empty_date=findViewById(R.id.tv_tank_empty_date);
        et_tank_empty_date=findViewById(R.id.et_tank_empty_date);
        edtdate=findViewById(R.id.edtdate);
        Spn_benefisary_name_mobile_no=findViewById(R.id.Spn_benefisary_name_mobile_no);
        btn_submit=findViewById(R.id.btn_submit);


        // Declared before the try so the catch can close it when any step after the query throws.
        Cursor cursor=null;
        try
        {
            // Only the first row is used, and the seven columns are read by position in SELECT
            // order, so the query and the getString indexes must change together.
            db = IHHL_Entry_Form.this.openOrCreateDatabase(DATABASE_NAME, MODE_PRIVATE, null);
            String query="SELECT Name,District,Division,Block,Panchayat,Village,Mobile_No from tbl_employee_jalsahiya";
            cursor=db.rawQuery(query,null);
            // The result of moveToFirst is not checked; with an empty table the getString calls
            // throw, the catch shows the message, and all seven fields stay null.
            cursor.moveToFirst();
            jalsahiya_name=cursor.getString(0);
            DistrictName=cursor.getString(1);
            DivisionName=cursor.getString(2);
            BlockName=cursor.getString(3);
            PanchayatName=cursor.getString(4);
            VillageName=cursor.getString(5);
            jalsahiya_mobile_no=cursor.getString(6);
            cursor.close();
            db.close();

        }
        catch (Exception e)
        {
            Toast.makeText(IHHL_Entry_Form.this,e.getMessage(),Toast.LENGTH_SHORT).show();
            // Closes whichever of the cursor and database had been opened before the failure.
            if (cursor != null) cursor.close();
            if (db != null && db.isOpen()) db.close();

        }






        // get_village_Detail already sets its own adapter on the village spinner; the adapter
        // built here over the same returned list replaces it.
        ArrayList<String> VillageNameList = new ArrayList<>();
        // Has to run after the surveyor row is read, because the village query filters on the four
        // location fields.
        VillageNameList = get_village_Detail();
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(IHHL_Entry_Form.this, R.layout.spinner_item,VillageNameList);

        Spn_Village_name.setAdapter(dataAdapter);

        ArrayList<String> Benefisary_name_mobile_No_List = new ArrayList<>();
        // Has to run after the surveyor row is read, because the beneficiary query filters on
        // jalsahiya_mobile_no.
        Benefisary_name_mobile_No_List = get_toilet_Detail();
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<>(IHHL_Entry_Form.this, R.layout.spinner_item,Benefisary_name_mobile_No_List);
        // Puts the placeholder at position 0, so every real name sits one position later and an id
        // of 0 means that no beneficiary was chosen.
        dataAdapter1.insert("--Select Benefisary Name--",0);
        Spn_benefisary_name_mobile_no.setAdapter(dataAdapter1);


        // Both date fields are filled only through pickers, which write a fixed year-month-day
        // text.
        et_tank_empty_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DATE_CLC_EMPTY_TANK();
            }
        });

        edtdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DATE_CLC();
            }
        });


        Spn_toilet_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Status id 2 shows the dysfunction-type spinner, and ids 1 and any other value
                // hide it; hiding leaves that spinner's current selection and the cause layouts as
                // they are.
                long selected_toilet_type_Id=Spn_toilet_status.getSelectedItemId();
                if (selected_toilet_type_Id==1){
                    txt_toilet_Dysfunctional.setVisibility(View.GONE);
                    Spn_dysfunctional_cause.setVisibility(View.GONE);

                }
                else if(selected_toilet_type_Id==2)
                {
                    txt_toilet_Dysfunctional.setVisibility(View.VISIBLE);
                    Spn_dysfunctional_cause.setVisibility(View.VISIBLE);
                    }
                else{
                    txt_toilet_Dysfunctional.setVisibility(View.GONE);
                    Spn_dysfunctional_cause.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        Spn_dysfunctional_cause.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Type 1 shows the major group and clears the six minor boxes, type 2 does the
                // reverse with the nine major boxes, and any other id hides both and clears all
                // fifteen, so a box in a hidden group is always left unchecked.
                long selected_dysfunctional_toilet_type_id=Spn_dysfunctional_cause.getSelectedItemId();
                if (selected_dysfunctional_toilet_type_id==1){
                    lyt_dysfunctional_majar_causes.setVisibility(View.VISIBLE);
                    lyt_dysfunctional_minor_causes.setVisibility(View.GONE);
                    //for reset check box
                    cb_floor.setChecked(false);
                    cb_water_tap.setChecked(false);
                    cb_door_latch.setChecked(false);
                    cb_pit_empty.setChecked(false);
                    cb_water.setChecked(false);
                    cb_extra_things.setChecked(false);

                }
                else if(selected_dysfunctional_toilet_type_id==2)
                {
                    lyt_dysfunctional_majar_causes.setVisibility(View.GONE);
                    lyt_dysfunctional_minor_causes.setVisibility(View.VISIBLE);
                    //for reset check box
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
                    lyt_dysfunctional_majar_causes.setVisibility(View.GONE);
                    lyt_dysfunctional_minor_causes.setVisibility(View.GONE);
                    //for reset check box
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
                // Once a cause has been clicked, the stored text is recomputed so that it leaves
                // out the boxes cleared above.
                if (Causes_of_dysfunctional_toilet != null) {
                    onCheckboxClicked_cause_of_dysfunctional_toilet(view);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        Spn_toilet_tank.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Tank ids 2 and 3 both call for the date the tank was last emptied, so both
                // reveal the date row; every other id hides it.
                long selected_Spn_toilet_tank=Spn_toilet_tank.getSelectedItemId();
                if(selected_Spn_toilet_tank==2){
                    tv_tank_empty_date.setVisibility(View.VISIBLE);
                    et_tank_empty_date.setVisibility(View.VISIBLE);
                }
                else if(selected_Spn_toilet_tank==3){
                    tv_tank_empty_date.setVisibility(View.VISIBLE);
                    et_tank_empty_date.setVisibility(View.VISIBLE);

                }
                else {
                    tv_tank_empty_date.setVisibility(View.GONE);
                    et_tank_empty_date.setVisibility(View.GONE);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order and only the first failure is shown; every failing
                // branch opens a message dialog and saves nothing.
                long selected_toilet_type_Id=Spn_toilet_status.getSelectedItemId();
                long selected_dysfunctional_toilet_type_id=Spn_dysfunctional_cause.getSelectedItemId();
                long selected_Spn_toilet_tank=Spn_toilet_tank.getSelectedItemId();
                // Id 0 is the placeholder inserted in onCreate.
                if (Spn_benefisary_name_mobile_no.getSelectedItemId()==0)
                {
                    showAlertDialog("Alert", "कृपया लाभार्थी का नाम दर्ज करें");
                }
                else if (selected_toilet_type_Id==0)
                {
                    showAlertDialog("Alert", "शौचालय की स्थिति दर्ज करें");
                }
                else if (selected_toilet_type_Id==2 && selected_dysfunctional_toilet_type_id==0)
                {
                    showAlertDialog("Alert", "खराब शौचालय के प्रकार चुनें");
                }
                else if (selected_dysfunctional_toilet_type_id==1 && !cb_wall_plaster.isChecked() && !cb_super_structure.isChecked() && !cb_leachpit.isChecked() && !cb_y_junction.isChecked() &&
                        !cb_p_trap.isChecked() && !cb_pit_slab_cover.isChecked() && !cb_pan_change.isChecked() && !cb_replacement_of_pipes.isChecked() && !cb_ihhl_roof.isChecked())
                {
                    showAlertDialog("Alert", "वृहद् मरम्मति के कारण चुनें");

                }
                else if (selected_dysfunctional_toilet_type_id==2 && !cb_floor.isChecked() && !cb_water_tap.isChecked() && !cb_door_latch.isChecked() && !cb_pit_empty.isChecked() &&
                        !cb_water.isChecked() && !cb_extra_things.isChecked())
                {
                    showAlertDialog("Alert", "लघु मरम्मति के कारण चुनें");
                }
                else if (selected_Spn_toilet_tank==0)
                {
                    showAlertDialog("Alert", "शौचालय टैंक का प्रकार चुनें");
                }
                else if(selected_Spn_toilet_tank==2 || selected_Spn_toilet_tank==3)
                {
                    if (et_tank_empty_date.getText().length()==0)
                    {
                        showAlertDialog("Alert", "टैंक के अंतिम बार खाली होने की तिथि चुनें");
                    }
                    else if (edtdate.getText().length()==0)
                    {
                        showAlertDialog("Alert", "सर्वेक्षण की तिथि चुनें");
                    }
                    else
                    {

                        showAlertDialog_save_IHHL_data("Alert", "क्या आप डेटा ऑफ़लाइन या ऑनलाइन सेव करना चाहते हैं?");
                    }
                }
                else
                {
                    if (edtdate.getText().length()==0)
                    {
                        showAlertDialog("Alert", "सर्वेक्षण की तिथि चुनें");
                    }
                    else
                    {

                        showAlertDialog_save_IHHL_data("Alert", "क्या आप डेटा ऑफ़लाइन या ऑनलाइन सेव करना चाहते हैं?");

                    }
                }

            }
        });
    }
    /**
     * The positive button uploads and the negative button saves locally; closing the dialog any
     * other way does neither.
     */
    private void showAlertDialog_save_IHHL_data(String title, String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton("ऑनलाइन अपलोड करें ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try
                {

                        // Connectivity is checked twice, and the task starts only when both checks
                        // report a connection; if only the second check fails, nothing is shown.
                        cd = new ConnectionDetector(getApplicationContext());

                        // Check if Internet present
                        InternetPresent = cd.isConnectingToInternet();
                        if (InternetPresent)
                        {
                            // Internet Connection is Present
                            // make HTTP requests

                            InternetPresent = cd.isConnectingToInternet();

                            if (InternetPresent){

                                // A new task object is built on every press because an AsyncTask
                                // instance can be executed only once.
                                SyncwithDatabase obj = new SyncwithDatabase();
                                obj.execute();
                            }
                        }
                        else {

                            // Internet connection is not present
                            // Ask user to connect to Internet
                            showAlertDialog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                        }

                    }

                catch (Exception e)
                {
                    showAlertDialog("Message", e.getMessage());
                }

            }
        });
        builder.setNegativeButton("ऑफलाइन सेव  करें ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Exceptions are dropped here; save_offline_data reports its own failures with
                    // a toast.
                    save_offline_data();
                } catch (Exception e) {
                }

            }
        });
        builder.show();
    }



    /**
     * Shown after a successful upload; OK opens the Handpump activity. It uses the platform
     * AlertDialog rather than the AppCompat one used by the other dialogs.
     */
    private void showAlertDialog_save_data(String title, String message)
    {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

        builder.setTitle(title);
        builder.setMessage(message);


        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            public void onClick (DialogInterface dialog, int which)
            {
                Intent I=new Intent(getApplicationContext(),Handpump.class);
                startActivity(I);
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Shown when the service replies Data Not Saved; its single button only closes the dialog and
     * leaves the form filled, so the user can submit again.
     */
    private void showAlertDialog_save_offline(String title, String message)
    {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(IHHL_Entry_Form.this,android.app.AlertDialog.THEME_HOLO_LIGHT);

        builder.setTitle(title);
        builder.setMessage(message);


        builder.setNeutralButton("Yes", new DialogInterface.OnClickListener() {


            public void onClick (DialogInterface dialog, int which){
                dialog.cancel();
            }
        });
        builder.show();
    }
    /**
     * Creates the offline table if needed, closes that handle, then passes the row to DBHelper;
     * the success dialog is reached only when neither step threw.
     */
    public void save_offline_data()
    {

        try
        {
            dbHelper=new DBHelper(getApplicationContext());
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // The column order here matches the order of the arguments passed to
            // Add_IHHL_SURVEY_DATA_OFFLINE below.
            db.execSQL("create table if not exists tbl_ihhl_survey_data_offline"
                    + "(Id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "District varchar,"
                    + "Division varchar,"
                    + "Block varchar,"
                    + "Panchayat varchar,"
                    + "Village varchar ,"
                    + "benefisary_name varchar,"
                    + "benefisary_mobile_no varchar,"
                    + "status_of_toilet varchar,"
                    + "type_of_dysfunctional_toilet varchar,"
                    + "causes_of_dysfunctional_toilet varchar,"
                    + "type_of_tank_uses varchar,"
                    + "tank_empty_date varchar,"
                    + "survey_date varchar,"
                    + "jalsahiya_name varchar,"
                    + "jalsahiya_mobile_no varchar)"
                    );
            // Closed before DBHelper runs, since the insert goes through DBHelper and not through
            // this handle.
            db.close();

            try
            {
                // Values are passed as the form shows them: spinner labels, the cause text (null
                // if no cause box was ever clicked) and the two date texts, which may be empty.
                dbHelper.Add_IHHL_SURVEY_DATA_OFFLINE
                        (DistrictName,
                                DivisionName,
                                BlockName,
                                PanchayatName,
                                VillageName,
                                Spn_benefisary_name_mobile_no.getSelectedItem().toString(),
                                "NA",
                                Spn_toilet_status.getSelectedItem().toString(),
                                Spn_dysfunctional_cause.getSelectedItem().toString(),
                                Causes_of_dysfunctional_toilet,
                                Spn_toilet_tank.getSelectedItem().toString(),
                                et_tank_empty_date.getText().toString(),
                                edtdate.getText().toString(),
                                jalsahiya_name,
                                jalsahiya_mobile_no);
            }

            catch (Exception e)
            {

                // Returning here skips the success dialog, so a failed insert is reported only by
                // the toast.
                Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                return;
            }
        }
        catch (Exception e)
        {

            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
            // The handle is still open here only if the table step threw after opening it.
            if (db != null && db.isOpen()) db.close();
            return;
        }
        showAlertDialog_after_save_offline("Message","Data Saved Successfully");


    }
    /**
     * Shown after an offline insert; OK closes the dialog and opens the Handpump activity.
     */
    private void showAlertDialog_after_save_offline(String title, String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title);
        builder.setMessage(message);

        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                Intent intent=new Intent(IHHL_Entry_Form.this,Handpump.class);
                startActivity(intent);

            }
        });
        builder.show();
    }
    /**
     * Uploads the form as one JSON object on a worker thread and turns the service's reply text
     * into a dialog by exact string match.
     */
    private class SyncwithDatabase extends AsyncTask<String, String, String>
    {
        String response = "";
        String searchQuery;
        HttpURLConnection conn;
        URL url = null;
        /**
         * Built together with the task; onPreExecute shows it and onPostExecute dismisses it, and
         * because it cannot be cancelled the form stays blocked until the reply arrives.
         */
        ProgressDialog pdLoading = new ProgressDialog(IHHL_Entry_Form.this);
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\t Please Wait...");
            pdLoading.setCancelable(false);
            pdLoading.show();
        }
        @Override
        protected String doInBackground(String... params)
        {
            // These keys differ from the offline table's column names, so a new field has to be
            // added in both places.
            JSONObject json = new JSONObject();


            try
            {
                json.put("District",DistrictName);
                json.put("Division",DivisionName);
                json.put("Block",BlockName);
                json.put("Panchayat",PanchayatName);
                json.put("Village",VillageName);
                json.put("Benefisary_name",Spn_benefisary_name_mobile_no.getSelectedItem().toString());
                // The beneficiary mobile number is always the literal NA, as in the offline save.
                json.put("Benefisary_mobile_no","NA");
                json.put("Toilet_status",Spn_toilet_status.getSelectedItem().toString());
                json.put("Dysfunctional_Toilet_Type",Spn_dysfunctional_cause.getSelectedItem().toString());
                // May be null; JSONObject.put with a null value removes the key, so the payload
                // then has no cause entry.
                json.put("Dysfunctional_Toilet_Causes",Causes_of_dysfunctional_toilet);
                json.put("Tank_Uses",Spn_toilet_tank.getSelectedItem().toString());
                json.put("tank_empty_date",et_tank_empty_date.getText().toString());
                json.put("Survey_Date_byJalSahiya",edtdate.getText().toString());
                json.put("Jalsahiya_Name",jalsahiya_name);
                json.put("Jalsahiya_Mobile_No",jalsahiya_mobile_no);


            }
            catch (JSONException e)
            {

                Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }
            // The JSON is sent even when a put threw, holding only the keys added before that
            // point.
            response = Sample_Collector_Webservice.Insert_IHHL_SURVEY_Data(json.toString());
            return response;
        }

        @Override
        protected void onPostExecute(String result)
        {
            pdLoading.dismiss();

            // Success leads to the dialog that opens Handpump, Data Not Saved to a dialog that
            // only closes, and the duplicate-survey reply and any other text to a plain message.
            if (result.equals("Data Saved Successfully"))
            {

                showAlertDialog_save_data("Message",result);

            }
            else if (result.equals("Data Not Saved"))
            {

                showAlertDialog_save_offline("Message",result);
            }
            else if (result.equals("Survey allready done for this Beneficiary"))

            {
                showAlertDialog("Message",result);
            }
            else
            {
                showAlertDialog("Message", result);
            }

        }

    }
    /**
     * One-button message dialog used for validation failures and service replies; it changes no
     * state.
     */
    private void showAlertDialog(String title, String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();

            }
        });
        builder.show();
    }
    /**
     * Shared by both date pickers; each picker overwrites them with today's date before opening,
     * so every dialog starts at today.
     */
    int mYear, mMonth, mDay;
    private void DATE_CLC_EMPTY_TANK()
    {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(IHHL_Entry_Form.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // DatePicker months start at zero, so 1 is added before padding; for example month
                // index 3 and day 9 become 04 and 09, and the text is the year followed by -04-09.
                monthOfYear = monthOfYear + 1;
                String Date;
                if(monthOfYear < 10){

                    Date = ("0" + monthOfYear);

                }
                else{
                    Date =  ("" + monthOfYear);
                }

                String Date1;
                if(dayOfMonth < 10){

                    Date1 = "0" + dayOfMonth;
                }
                else{
                    Date1 = "" + dayOfMonth;
                }
                et_tank_empty_date.setText(year+"-"+Date+"-"+Date1);
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }



    /**
     * Works like DATE_CLC_EMPTY_TANK but writes the survey date field.
     */
    private void DATE_CLC()
    {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(IHHL_Entry_Form.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                monthOfYear = monthOfYear + 1;
                String Date;
                if(monthOfYear < 10){

                    Date = ("0" + monthOfYear);

                }
                else{
                    Date =  ("" + monthOfYear);
                }

                String Date1;
                if(dayOfMonth < 10){

                    Date1 = "0" + dayOfMonth;
                }
                else{
                    Date1 = "" + dayOfMonth;
                }
                edtdate.setText(year+"-"+Date+"-"+Date1);
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }


    private ArrayList<String> get_village_Detail()
    {

        ArrayList<String> VillageNameList = new ArrayList<String>();
        try
        {
            db = IHHL_Entry_Form.this.openOrCreateDatabase(DATABASE_NAME, MODE_PRIVATE, null);
            // The values come from the surveyor row; String.valueOf turns a null field into the
            // text null, which matches no row and leads to the No Record branch.
            String query="SELECT distinct Village FROM tbl_employee_jalsahiya where District=? and Division=? and Block=? and Panchayat=? ";
            Cursor cursor=db.rawQuery(query, new String[]{String.valueOf(DistrictName), String.valueOf(DivisionName),
                    String.valueOf(BlockName), String.valueOf(PanchayatName)});
            System.out.println("COUNT : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    VillageNameList.add(cursor.getString(0));
                } while (cursor.moveToNext());
            } else {
                // An empty result gives a single No Record entry instead of an empty spinner.
                VillageNameList.add("No Record");
            }
            cursor.close();
            db.close();
            // onCreate replaces this adapter with its own one over the returned list.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(IHHL_Entry_Form.this, R.layout.spinner_item,VillageNameList);

            Spn_Village_name.setAdapter(dataAdapter);



        }
        catch (Exception e)
        {
            // On failure the returned list may be empty or only partly filled.
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return VillageNameList;

    }

    private ArrayList<String> get_toilet_Detail()
    {

        ArrayList<String> toilet_Detail_List = new ArrayList<String>();
        try
        {
            db = IHHL_Entry_Form.this.openOrCreateDatabase(DATABASE_NAME, MODE_PRIVATE, null);

            // Both sides of the stored number are trimmed, but the parameter is not, so spaces
            // stored around the number in this table still match while spaces in the surveyor
            // row's value do not.
            String query="SELECT TRIM(FamilyHead) FROM Village_wise_toilet_data where TRIM(JalsahiyaMobileNumber) = ? ";

            Cursor cursor=db.rawQuery(query, new String[]{String.valueOf(jalsahiya_mobile_no)});
            System.out.println("COUNT : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    toilet_Detail_List.add(cursor.getString(0));
                } while (cursor.moveToNext());
            } else {
                // After onCreate inserts the placeholder, this entry ends up at position 1.
                toilet_Detail_List.add("No Record");
            }
            cursor.close();
            db.close();



        }
        catch (Exception e)
        {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return toilet_Detail_List;

    }
    // Joins the labels of all checked cause checkboxes into a comma-separated list.
    public void onCheckboxClicked_cause_of_dysfunctional_toilet(View view) {

        // Each label after the first gets a leading comma, with no spaces and no trailing comma;
        // labels follow the fixed order below, not the click order, so checking Floor and then
        // Leach Pit gives Leach Pit,Floor.
        String CD_Causes;
        CD_Causes="";

        // The first box needs no emptiness check because CD_Causes always starts empty.
        if (cb_wall_plaster.isChecked())
        {
            CD_Causes="IHHL Wall Plaster";


        }
        if (cb_super_structure.isChecked())
        {
            if(CD_Causes.isEmpty()){

                CD_Causes=CD_Causes+"Super Structure";
            }
            else {

                CD_Causes=CD_Causes+",Super Structure";

            }

        }
        if (cb_leachpit.isChecked())
        {
            if(CD_Causes.isEmpty()){

                CD_Causes=CD_Causes+"Leach Pit";
            }
            else {

                CD_Causes=CD_Causes+",Leach Pit";

            }
        }
        if (cb_y_junction.isChecked())
        {
            if(CD_Causes.isEmpty()){

                CD_Causes=CD_Causes+"Y Junction";
            }
            else {

                CD_Causes=CD_Causes+",Y Junction";

            }


        }
        if (cb_p_trap.isChecked())
        {

            if(CD_Causes.isEmpty()){

                CD_Causes=CD_Causes+"P trap";
            }
            else {

                CD_Causes=CD_Causes+",P trap";

            }

        }
        if (cb_pit_slab_cover.isChecked())
        {

            if(CD_Causes.isEmpty()){

                CD_Causes=CD_Causes+"Pit slab cover";
            }
            else {

                CD_Causes=CD_Causes+",Pit slab cover";

            }

        }


        if (cb_pan_change.isChecked())
        {

            if(CD_Causes.isEmpty()){

                CD_Causes=CD_Causes+"Pan change";
            }
            else {

                CD_Causes=CD_Causes+",Pan change";

            }

        }
        if (cb_replacement_of_pipes.isChecked())
        {

            if(CD_Causes.isEmpty()){

                CD_Causes=CD_Causes+"Replacement of pipes";
            }
            else {

                CD_Causes=CD_Causes+",Replacement of pipes";

            }

        }
        if (cb_ihhl_roof.isChecked())
        {

            if(CD_Causes.isEmpty())
            {

                CD_Causes=CD_Causes+"IHHL Roof";
            }
            else {

                CD_Causes=CD_Causes+",IHHL Roof";

            }

        }
        if (cb_floor.isChecked())
        {

            if(CD_Causes.isEmpty()){

                CD_Causes=CD_Causes+"Floor";
            }
            else {

                CD_Causes=CD_Causes+",Floor";

            }

        }
        if (cb_water_tap.isChecked())
        {

            if(CD_Causes.isEmpty()){

                CD_Causes=CD_Causes+"Water tap";
            }
            else {

                CD_Causes=CD_Causes+",Water tap";

            }

        }
        if (cb_door_latch.isChecked())
        {

            if(CD_Causes.isEmpty())
            {
                CD_Causes=CD_Causes+"Door & Latch";
            }
            else {
                CD_Causes=CD_Causes+",Door & Latch";
            }

        }
        if (cb_pit_empty.isChecked())
        {
            if(CD_Causes.isEmpty()){

                CD_Causes=CD_Causes+"Pit empty";
            }
            else {

                CD_Causes=CD_Causes+",Pit empty";

            }

        }
        if (cb_water.isChecked())
        {
            if(CD_Causes.isEmpty())
            {CD_Causes=CD_Causes+"Water Tank";}
            else {
                CD_Causes=CD_Causes+",Water Tank";
            }
        }
        if (cb_extra_things.isChecked())
        {

            if(CD_Causes.isEmpty())
            {
                CD_Causes=CD_Causes+"Due to extra things stored";
            }
            else {
                CD_Causes=CD_Causes+",Due to extra things stored";
            }
        }


        // This field is null until a cause checkbox has been clicked at least once. Both the
        // upload and the offline save read this field, not the checkboxes, so it holds the state
        // as of the last click or change of the dysfunctional type.
        Causes_of_dysfunctional_toilet=CD_Causes;




    }

}
