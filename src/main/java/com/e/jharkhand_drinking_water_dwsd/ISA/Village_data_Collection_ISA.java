/*
 * Collects one village's drinking-water survey in an Android screen and saves it either to the
 * local SQLite database "e_jal" or to a remote web service. onCreate reads the signed-in
 * employee's district, division and mobile number from tbl_employee_ISA, then fills the block
 * spinner. Picking a block fills the panchayat spinner, and picking a panchayat fills the village
 * spinner, each from tbl_village_list. The submit button checks every field in a fixed order and
 * then asks whether to upload online through SyncwithDatabase or save offline through DBHelper. A
 * failed upload offers the offline save instead.
 */
package com.e.jharkhand_drinking_water_dwsd.ISA;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener only so the date EditText can open a DatePickerDialog through
 * onClick below; every other click is handled by an anonymous listener.
 */
public class Village_data_Collection_ISA extends AppCompatActivity implements View.OnClickListener{


    /**
     * DistrictName, DivisionName and Mobile_No are read once in onCreate and then reused by every
     * block, panchayat and village query and by both save paths. They stay null if the employee
     * row cannot be read.
     */
    String DistrictName;
    String DivisionName;
    String Block;
    String Mobile_No;
    String Name;
    /**
     * Name passed to every openOrCreateDatabase call, so all the raw queries in this class and the
     * offline table share one database file.
     */
    private static final String DATABASE_NAME = "e_jal";
    DBHelper dbHelper;


    /**
     * Only a store for today's date, which onClick reads to set where the date picker opens.
     */
    private int mYear, mMonth, mDay;

    /**
     * Holds this activity, so dialogs and toasts built inside anonymous classes and the AsyncTask
     * get an Activity context rather than the application context.
     */
    final Context context = this;
    String[] placelist;
    /**
     * Refreshed from ConnectionDetector each time the online upload button is pressed, not once at
     * start-up.
     */
    Boolean             InternetPresent = false;
    ConnectionDetector  cd;

    Button            btn_submit;

    /**
     * Each of these survey fields must be non-empty before submit goes on; the check tests only
     * the text length, not whether the text is a number.
     */
    EditText           selectdate,txtpopl,txt_house,txt_well,txt_hand_pump,txt_pond,txt_nahar,txt_river,
            txt_chuwa,txt_dam,txt_jheel,txt_nal_se_jal_village,txt_nal_jal_house,txt_water_lbl,txt_water_demand,
            txt_water_aviliability,txt_different;

    /**
     * Reopened by each helper method and closed before it returns, so no method may assume this
     * handle is still open.
     */
    SQLiteDatabase     db;
    Spinner            Spn_block, Spn_punchayat, Spn_village,Spn_rain_quality,Spn_DrinkWaterQuality,Spn_water_rog;

    JSONObject         jobj;
    JsonParser         jsonparser;
    Gson               gson = new Gson();
    private Context mContext;
    /**
     * Binds the views, enlarges the cursor window, creates both tables, reads the employee row and
     * loads the block list. Only after that does it attach the cascade and submit listeners, so
     * the first block selection already has DistrictName and DivisionName to query with.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_data_collection_isa);
        getSupportActionBar().hide();
        mContext=context;
        dbHelper = new DBHelper(this);
        cd=new ConnectionDetector(getApplicationContext());

        Spn_block = (Spinner) findViewById(R.id.Spn_block);
        Spn_punchayat = (Spinner) findViewById(R.id.Spn_punchayat);
        Spn_village = (Spinner) findViewById(R.id.Spn_village);
        Spn_rain_quality = (Spinner) findViewById(R.id.Spn_rain_quality);
        Spn_water_rog = (Spinner) findViewById(R.id.Spn_water_rog);
        Spn_DrinkWaterQuality = (Spinner) findViewById(R.id.Spn_DrinkWaterQuality);

        txt_house=(EditText) findViewById(R.id.txt_house);
        txtpopl=(EditText) findViewById(R.id.txtpopl);
        txt_well=(EditText) findViewById(R.id.txt_well);
        txt_hand_pump=(EditText) findViewById(R.id.txt_hand_pump);
        txt_pond=(EditText) findViewById(R.id.txt_pond);
        txt_river=(EditText) findViewById(R.id.txt_river);
        txt_chuwa=(EditText) findViewById(R.id.txt_chuwa);
        txt_dam=(EditText) findViewById(R.id.txt_dam);
        txt_nal_jal_house=(EditText) findViewById(R.id.txt_nal_jal_house);
        txt_nal_se_jal_village=(EditText) findViewById(R.id.txt_nal_se_jal_village);
        txt_jheel=(EditText) findViewById(R.id.txt_jheel);
        txt_nahar=(EditText) findViewById(R.id.txt_nahar);

        txt_water_lbl=(EditText) findViewById(R.id.txt_water_lbl);
        txt_water_demand=(EditText) findViewById(R.id.txt_water_demand);
        txt_water_aviliability=(EditText) findViewById(R.id.txt_water_aviliability);
        txt_different=(EditText) findViewById(R.id.txt_different);


        btn_submit=(Button) findViewById(R.id.btn_submit);
        selectdate=(EditText) findViewById(R.id.edtdate);
        selectdate.setOnClickListener(this);


        // Uses reflection to set the static CursorWindow field to 100 * 1024 * 1024 = 104857600
        // bytes, so large query rows fit in one cursor window. If the field is missing on a
        // platform version, the exception message is only shown as a toast and loading goes on.
        try {
            Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            field.setAccessible(true);
            field.set(null, 100 * 1024 * 1024); //the 100MB is the new size
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
        }
        // Gives the three location spinners a one-entry placeholder adapter first. If the block
        // loading below fails, they still show "--Select--" rather than staying empty.
        try{
            List<String> list = new ArrayList<String>();
            list.add("--Select--");
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,R.layout.spinner_item, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);

            Spn_punchayat.setAdapter(dataAdapter);
            Spn_village.setAdapter(dataAdapter);
            Spn_block.setAdapter(dataAdapter);
        }catch(Exception e){

        }

        //Load employee details and block list
        try{
            // Both tables are created if missing, so the employee query below cannot fail for lack
            // of a table. On a fresh install it can still meet an empty table.
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            db.execSQL("create table if not exists tbl_employee_ISA(Name varchar,District varchar,Division varchar,Block varchar,designation varchar,Mobile_No varchar,flag varchar)");
            db.execSQL("create table if not exists tbl_village_population_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT,districtname varchar,division varchar,"
                    + "blockname varchar,panchayatname varchar,VillageName varchar,Years varchar,Population varchar,TotNoofHouse varchar,kuwa varchar,"
                    + "chapakal varchar,talab varchar,nahar varchar,nadi varchar,chwa varchar,dam varchar,jheel varchar,Tap_connection varchar,tap_smudayik varchar,"
                    + "barasha_ki_matra varchar,water_lbl varchar,water_demand varchar,water_aviliability varchar,different varchar,DrinkWaterQuality varchar,WaterBorneDiseas varchar,Submited_by varchar)");

            // Reads only the first employee row. With no rows, moveToFirst returns false and
            // getString throws, which jumps to the catch below and skips loading the block list.
            Cursor c = db.rawQuery("SELECT Name,District,Division,Block,Mobile_No from tbl_employee_ISA", null);
            c.moveToFirst();
            Name=c.getString(0);
            DistrictName=c.getString(1);
            DivisionName=c.getString(2);
            Block=c.getString(3);
            Mobile_No=c.getString(4);
            c.close();
            db.close();


            // The placeholder is inserted at index 0 after the query, so real blocks start at
            // position 1. If the query found none, the entry at position 1 is "No Record".
            ArrayList<String> blocklist = new ArrayList<String>();
            blocklist = get_BLOCK_Detail();
            ArrayAdapter<String> block_dataAdapter = new ArrayAdapter<String>(this,R.layout.spinner_item,blocklist);
            block_dataAdapter.insert("--Select--", 0);
            Spn_block.setAdapter(block_dataAdapter);
        }catch(Exception e){
            Toast.makeText(this,"error+"+ e,Toast.LENGTH_SHORT).show();
        }
        //End

        Spn_block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapter, View arg1, int position, long id) {

                // ArrayAdapter uses the position as the item id, so an id of 1 or more means a
                // real entry and not the index-0 placeholder. Changing the block rebuilds the
                // panchayat list and resets the village spinner.
                if (Spn_block.getSelectedItemId() >= 1) {

                    get_Panchayat_Detail();
                    Spn_punchayat.setSelection(0);
                    Spn_village.setSelection(0);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        //End

        Spn_punchayat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapter, View arg1, int position, long id) {

                // The same position rule as the block listener: only a real panchayat selection
                // reloads the village list for the current block and panchayat.
                if (Spn_punchayat.getSelectedItemId() >= 1) {

                    get_Village_Detail();
                    Spn_village.setSelection(0);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        //End

        btn_submit.setOnClickListener(new View.OnClickListener() {

            // Checks the fields in on-screen order and stops at the first failure, showing one
            // alert and moving focus to that field. Only when every check passes does it show the
            // online/offline choice.
            public void onClick(View v) {

                long block_range = Spn_block.getSelectedItemId();
                long punchayat_range = Spn_punchayat.getSelectedItemId();
                long village_range = Spn_village.getSelectedItemId();
                long rainquality_range= Spn_rain_quality.getSelectedItemId();
                long vater_rog = Spn_water_rog.getSelectedItemId();
                long drinking_water_range= Spn_DrinkWaterQuality.getSelectedItemId();

                // The id test catches the placeholder at position 0. The string test catches the
                // "No Record" entry added when a query returns no rows; that entry sits at
                // position 1 and would pass the id test alone. For example, a block with no
                // panchayats gives the list [placeholder, "No Record"], and choosing "No Record"
                // gives id 1, which only the string test rejects.
                if (block_range == 0 || "No Record".equals(Spn_block.getSelectedItem())) {
                    showAlertDilog("", "प्रमंडल का नाम चुनें ");
                    Spn_block.setFocusable(true);
                    Spn_block.requestFocus();

                } else if (punchayat_range == 0 || "No Record".equals(Spn_punchayat.getSelectedItem())) {
                    showAlertDilog("", "पंचायत का नाम चुनें ");
                    Spn_punchayat.setFocusable(true);
                    Spn_punchayat.requestFocus();
                } else if (village_range == 0 || "No Record".equals(Spn_village.getSelectedItem())) {
                    showAlertDilog("", "गांव का नाम चुनें");
                    Spn_village.setFocusable(true);
                    Spn_village.requestFocus();
                } else if (selectdate.getText().toString().length() == 0) {
                    showAlertDilog("", "तिथि चुनें");
                    selectdate.setFocusable(true);
                    selectdate.requestFocus();
                } else if (txtpopl.getText().toString().length() == 0) {
                    showAlertDilog("", "ग्राम की जनसंख्या कितनी थी दर्\u095b करें ");
                    txtpopl.setFocusable(true);
                    txtpopl.requestFocus();
                } else if (txt_house.getText().toString().length() == 0) {
                    showAlertDilog("", "ग्राम की घरों की संख्या कितनी थी दर्\u095b करें");
                    txt_house.setFocusable(true);
                    txt_house.requestFocus();
                } else if (txt_well.getText().toString().length() == 0) {
                    showAlertDilog("", "कुँआ(संख्या में)");
                    txt_well.setFocusable(true);
                    txt_well.requestFocus();
                } else if (txt_hand_pump.getText().toString().length() == 0) {
                    showAlertDilog("", "चापाकल(संख्या में)");
                    txt_hand_pump.setFocusable(true);
                    txt_hand_pump.requestFocus();
                } else if (txt_pond.getText().toString().length() == 0) {
                    showAlertDilog("", "तालाब(संख्या में)");
                    txt_pond.setFocusable(true);
                    txt_pond.requestFocus();
                } else if (txt_nahar.getText().toString().length() == 0) {
                    showAlertDilog("", "नहर(संख्या में)");
                    txt_nahar.setFocusable(true);
                    txt_nahar.requestFocus();
                } else if (txt_river.getText().toString().length() == 0) {
                    showAlertDilog("", "नदी (संख्या में)");
                    txt_river.setFocusable(true);
                    txt_river.requestFocus();
                } else if (txt_chuwa.getText().toString().length() == 0) {
                    showAlertDilog("", "चुँआ (संख्या में)");
                    txt_chuwa.setFocusable(true);
                    txt_chuwa.requestFocus();
                } else if (txt_dam.getText().toString().length() == 0) {
                    showAlertDilog("", "बांध (संख्या में)");
                    txt_dam.setFocusable(true);
                    txt_dam.requestFocus();
                }else if (txt_jheel.getText().toString().length() == 0) {
                    showAlertDilog("", "झील (संख्या में) दर्\u095b करें");
                    txt_jheel.setFocusable(true);
                    txt_jheel.requestFocus();
                }else if (txt_nal_se_jal_village.getText().toString().length() == 0) {
                    showAlertDilog("", "नल से जल (सामुदायिक) (संख्या में)");
                    txt_nal_se_jal_village.setFocusable(true);
                    txt_nal_se_jal_village.requestFocus();
                }else if (txt_nal_jal_house.getText().toString().length() == 0) {
                    showAlertDilog("", "नल से जल (घरेलु)(संख्या में)");
                    txt_nal_jal_house.setFocusable(true);
                    txt_nal_jal_house.requestFocus();
                }else if (rainquality_range == 0) {
                    showAlertDilog("", "वर्षा की मात्रा (मिली मीटर)*");
                    Spn_rain_quality.setFocusable(true);
                    Spn_rain_quality.requestFocus();
                }else if (txt_water_lbl.getText().toString().length() == 0) {
                    showAlertDilog("", "भू-जल स्तर की मात्रा (फिट) में दर्ज करें ");
                    txt_water_lbl.setFocusable(true);
                    txt_water_lbl.requestFocus();
                }else if (txt_water_demand.getText().toString().length() == 0) {
                    showAlertDilog("", "गांव में प्रति दिवस कुल पेयजल की माँग दर्ज करें LPCD में *");
                    txt_water_demand.setFocusable(true);
                    txt_water_demand.requestFocus();
                }else if (txt_water_aviliability.getText().toString().length() == 0) {
                    showAlertDilog("", "गांव में प्रति दिवस कुल पेयजल की उपलब्धता दर्ज करें LPCD में *");
                    txt_water_aviliability.setFocusable(true);
                    txt_water_aviliability.requestFocus();
                }else if (txt_different.getText().toString().length() == 0) {
                    showAlertDilog("", "गांव में प्रति दिवस कुल पेयजल की कमी दर्ज करें LPCD में *");
                    txt_different.setFocusable(true);
                    txt_different.requestFocus();
                }else if (drinking_water_range == 0) {
                    showAlertDilog("", "गांव के पेयजल की गुणवत्ता चुनें*");
                    Spn_DrinkWaterQuality.setFocusable(true);
                    Spn_DrinkWaterQuality.requestFocus();
                }else if (vater_rog == 0) {
                    showAlertDilog("", "जल जनित रोग");
                    Spn_water_rog.setFocusable(true);
                    Spn_water_rog.requestFocus();
                } else {

                    // Reached only when every check above passed, so both save paths can read each
                    // field and spinner without null or empty checks of their own.
                    showAlertDilog_save_handpump_data("", "डाटा सेव करने  के लिए  ऑफलाइन या  ऑनलाइन पर क्लिक करें ");
                }


            }
        });

    }

    //Get Block Detail:-
    private ArrayList<String> get_BLOCK_Detail() {
        // Returns the distinct blocks for the employee's district and division, or the single
        // entry "No Record" when none match. On a database error it shows a toast and returns
        // whatever was collected before the error.
        ArrayList<String> block_name = new ArrayList<String>();
        try{
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // Bound parameters hold the values. String.valueOf turns a null district or division
            // into the text "null", which matches no row and so gives "No Record" instead of an
            // exception.
            Cursor c = db.rawQuery("SELECT distinct block_name FROM tbl_village_list where district=? and division=?",
                    new String[]{String.valueOf(DistrictName), String.valueOf(DivisionName)});
            System.out.println("COUNT : " +c.getCount());
            if (c.moveToFirst()) {
                do {
                    block_name.add(c.getString(0));

                } while (c.moveToNext());
            } else {
                // A sentinel that the submit checks look for by exact string, so this text must
                // match the literal in those checks.
                block_name.add("No Record");

            }
            c.close();
            db.close();
        }catch (Exception e){

            Toast.makeText(context, "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return block_name;
    }
    //End

    //Get Panchayat Detail:-
    private ArrayList<String> get_Panchayat_Detail() {
        // Unlike the block loader, this method installs its own adapter on the panchayat spinner.
        // Its return value is not used by the caller.
        ArrayList<String> panchayet_name = new ArrayList<String>();

        try{
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // Filters by district and the selected block only; division is not part of this query.
            Cursor c = db.rawQuery("SELECT distinct panchayat_name FROM tbl_village_list where district=? and block_name=?  ",
                    new String[]{String.valueOf(DistrictName), Spn_block.getSelectedItem().toString()});
            System.out.println("COUNT : " +c.getCount());
            if (c.moveToFirst()) {

                do {
                    panchayet_name.add(c.getString(0));

                } while (c.moveToNext());
            } else {
                panchayet_name.add("No Record");

            }
            c.close();
            db.close();

            // The placeholder is added after the rows so it takes index 0, which is what the id >=
            // 1 checks depend on.
            ArrayAdapter<String> block_dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, panchayet_name);
            block_dataAdapter.insert("--Select Panchayat Name--", 0);
            Spn_punchayat.setAdapter(block_dataAdapter);

        }catch (Exception e){

            Toast.makeText(context, "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return panchayet_name;
    }
    //End.

    private ArrayList<String> get_Village_Detail() {
        // Loads villages for the district, selected block and selected panchayat and installs them
        // on the village spinner with a placeholder at index 0. It falls back to "No Record" on an
        // empty result, in the same way as the panchayat loader.
        ArrayList<String> village_name = new ArrayList<String>();
        try{
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor c = db.rawQuery("SELECT distinct Village_name FROM tbl_village_list where district=? and block_name=? and panchayat_name=? ",
                    new String[]{String.valueOf(DistrictName), Spn_block.getSelectedItem().toString(), Spn_punchayat.getSelectedItem().toString()});
            System.out.println("COUNT : " +c.getCount());
            if (c.moveToFirst()) {

                do {
                    village_name.add(c.getString(0));

                } while (c.moveToNext());
            } else {
                village_name.add("No Record");

            }
            c.close();
            db.close();

            // Replacing the adapter resets the village selection to the placeholder, so an earlier
            // village choice cannot carry over to a new panchayat.
            ArrayAdapter<String> block_dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, village_name);
            block_dataAdapter.insert("--Select Village Name--", 0);
            Spn_village.setAdapter(block_dataAdapter);

        }catch (Exception e){

            Toast.makeText(context, "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return village_name;
    }
    /**
     * Shows a plain message with one button that only closes the dialog. Validation failures and
     * the no-internet notice use it.
     */
    private void showAlertDilog(String Title, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(Title);

        builder.setMessage(message);

        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });
        builder.show();
    }
    //Save Handpump Data:
    private void showAlertDilog_save_handpump_data(String title, String message) {
        // The positive button runs the online upload and the negative button runs the offline
        // save. Dismissing the dialog any other way saves nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("ऑनलाइन अपलोड करें ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // If ConnectionDetector reports no connection, only an alert is shown and
                    // nothing is saved. Any exception here is caught with no message.
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        new SyncwithDatabase().execute();
                    } else {
                        showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                    }
                } catch (Exception e) {

                }
            }
        });
        builder.setNegativeButton("ऑफलाइन सेव  करें ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                save_offline_data();
            }
        });
        builder.show();
    }
    //End.
    //save offline data:-
    private void showAlertDilog_save_offline(String title, String message) {
        // Reached only after a failed upload. Its single button runs the same offline save that
        // the first dialog offers, then closes.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this,android.app.AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNeutralButton("हाँ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                save_offline_data();
                dialog.cancel();
            }
        });

        builder.show();

    }
    //End

    //Save Data in Lcoal Database.
    private void save_offline_data(){

        // Creates the offline table again in case it is missing, then closes the handle before
        // DBHelper is called, so the two never hold the database at the same time.
        db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        db.execSQL("create table if not exists tbl_village_population_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT,districtname varchar,division varchar,"
                + "blockname varchar,panchayatname varchar,VillageName varchar,Years varchar,Population varchar,TotNoofHouse varchar,kuwa varchar,"
                + "chapakal varchar,talab varchar,nahar varchar,nadi varchar,chwa varchar,dam varchar,jheel varchar,Tap_connection varchar,tap_smudayik varchar,"
                + "barasha_ki_matra varchar,water_lbl varchar,water_demand varchar,water_aviliability varchar,different varchar,DrinkWaterQuality varchar,WaterBorneDiseas varchar,Submited_by varchar)");
        db.close();
        // The argument order lines up with the columns of tbl_village_population_offline after Id:
        // the date goes where Years is, the household tap count comes before the community one,
        // and Mobile_No comes last, where Submited_by is. Keep this order in step with the column
        // list above.
        dbHelper.Village_population_isa(DistrictName,DivisionName,Spn_block.getSelectedItem().toString(),
                Spn_punchayat.getSelectedItem().toString(),Spn_village.getSelectedItem().toString(),
                selectdate.getText().toString(),txtpopl.getText().toString(),txt_house.getText().toString(),txt_well.getText().toString(),txt_hand_pump.getText().toString(),
                txt_pond.getText().toString(),txt_nahar.getText().toString(),txt_river.getText().toString(),txt_chuwa.getText().toString(),txt_dam.getText().toString(),
                txt_jheel.getText().toString(),txt_nal_jal_house.getText().toString(),txt_nal_se_jal_village.getText().toString(),Spn_rain_quality.getSelectedItem().toString(),
                txt_water_lbl.getText().toString(),txt_water_demand.getText().toString(),txt_water_aviliability.getText().toString(),txt_different.getText().toString(),Spn_DrinkWaterQuality.getSelectedItem().toString(),
                Spn_water_rog.getSelectedItem().toString(),Mobile_No);

        // Shown straight after the DBHelper call returns; nothing here checks whether the row was
        // written.
        showAlertDialog_image_save("Message","डाटा सफलतापूर्वक  ऑफलाइन  में  सेव हो  गया है ");
    }
    //End.

    //Show Success Alert Message:-
    public void showAlertDialog_image_save(String Title, String Message) {

        // Its OK button opens ISA_HOME with a slide animation. The survey activity itself is not
        // finished here.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this,android.app.AlertDialog.THEME_HOLO_LIGHT);

        builder.setTitle(Title);
        builder.setMessage(Message);
        builder.setNegativeButton("ठीक है", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent in =new Intent(getApplicationContext(), ISA_HOME.class);
                startActivity(in);
                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
            }
        });

        builder.show();
    }
    //End.

    private void showAlertDialog_save_data(String title, String message) {
        // Success dialog for the online path. It opens ISA_HOME and then closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("\nठीक है", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(getApplicationContext(), ISA_HOME.class);
                startActivity(i);
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Shows a non-cancelable progress dialog, sends every survey value to
     * Webservices.Add_Gramin_Survey off the main thread, then branches on the reply once back on
     * the main thread.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {

        ProgressDialog progress;
        Context        _context;
        String         response = "";

        @Override
        public void onPreExecute() {

            super.onPreExecute();
            _context = getApplicationContext();
            // Built with the activity context field and not with _context: a ProgressDialog needs
            // an Activity window, and an application context has none.
            progress = new ProgressDialog(context);
            progress.setMessage("डाटा अपलोड हो रहा है... ");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();

        }

        @Override
        protected String doInBackground(String... params) {
            // Sends the same values, in the same order, as the offline DBHelper call, so both
            // paths record identical fields.
            response = Webservices.Add_Gramin_Survey(DistrictName,DivisionName,Spn_block.getSelectedItem().toString(),
                    Spn_punchayat.getSelectedItem().toString(),Spn_village.getSelectedItem().toString(),
                    selectdate.getText().toString(),txtpopl.getText().toString(),txt_house.getText().toString(),txt_well.getText().toString(),txt_hand_pump.getText().toString(),
                    txt_pond.getText().toString(),txt_nahar.getText().toString(),txt_river.getText().toString(),txt_chuwa.getText().toString(),txt_dam.getText().toString(),
                    txt_jheel.getText().toString(),txt_nal_jal_house.getText().toString(),txt_nal_se_jal_village.getText().toString(),Spn_rain_quality.getSelectedItem().toString(),
                    txt_water_lbl.getText().toString(),txt_water_demand.getText().toString(),txt_water_aviliability.getText().toString(),txt_different.getText().toString(),Spn_DrinkWaterQuality.getSelectedItem().toString(),
                    Spn_water_rog.getSelectedItem().toString(),Mobile_No);
            return response;
        }

        @Override
        public void onPostExecute(String result) {
            progress.dismiss();
            // Only the exact reply "1" counts as success; any other reply offers the offline save,
            // so the entered data can still be kept.
            if(result.equals("1")){
                showAlertDialog_save_data("", "डाटा सफलतापूर्वक  सर्वर में अपलोड हो गया है");
            }else{
                showAlertDilog_save_offline("", "आप के \u095eोन में इंटरनेट  कनेक्शन स्लो  है  डाटा को ऑफलाइन सेव कर  सकते  है ,ऑफलाइन  सेव करने के लिए यस पर क्लिक  करिए \n ");
            }

        }

    }


    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        // Only the back key is handled. It shows a confirm dialog that cannot be dismissed by
        // tapping outside it.
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

                //setting message manually and performing action on button click

                alertDialogBuilder.setTitle("");

                alertDialogBuilder.setMessage("क्या  आप  पीछे  जाना  चाहते है  !")
                        .setCancelable(false)
                        .setPositiveButton("हाँ ",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        // Confirming opens ISA_HOME without finishing this
                                        // activity; "No" only closes the dialog.
                                        Intent I=new Intent(getApplicationContext(),ISA_HOME.class);
                                        startActivity(I);
                                    }
                                })
                        .setNegativeButton("नहीं ", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                //  Action for 'NO' Button
                                dialog.cancel();

                            }
                        });


                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

                break;
        }
        // Returns false for every key, including back after the dialog is shown, so the event is
        // reported as not handled.
        return false;
    }


    @Override
    public void onClick(View view) {

        // Only the date field is registered with this listener, so this is the only branch that
        // can run.
        if (view == selectdate) {

            // Get Current Date
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);


            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                            // DatePicker months start at zero, hence the +1. For example, day 5
                            // with monthOfYear 2 gives text starting "5/3/". Day and month are not
                            // zero-padded.
                            selectdate.setText(dayOfMonth + "/" + (monthOfYear+1)  + "/" + year );

                        }
                    }, mYear, mMonth, mDay);
            datePickerDialog.show();
        }

    }
}
