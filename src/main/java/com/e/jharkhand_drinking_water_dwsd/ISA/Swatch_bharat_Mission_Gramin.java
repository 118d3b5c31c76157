/*
 * Collects a village sanitation survey and stores it either in a local SQLite table or through a
 * web service. On creation the activity reads the logged-in employee's name, district, division,
 * block and mobile number from tbl_employee_ISA, then fills the block spinner from
 * tbl_village_list. Choosing a block reloads the panchayat spinner, and choosing a panchayat
 * reloads the village spinner, each filtered by the choices above it. Submit checks every field in
 * a fixed order, then offers an online upload via SyncwithDatabase or an offline insert via
 * DBHelper; an upload that does not return "1" offers the offline path instead.
 */
package com.e.jharkhand_drinking_water_dwsd.ISA;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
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

import org.json.JSONObject;

/**
 * The activity is its own item-selection listener with empty callbacks. onCreate registers it on
 * the panchayat and village spinners, and the panchayat registration is later replaced by a
 * dedicated listener, because a spinner keeps only the last listener set.
 */
public class Swatch_bharat_Mission_Gramin extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    //--Objects--------------------------------
    DBHelper dbHelper;

    /**
     * Used only by the online-upload button to decide between starting SyncwithDatabase and
     * showing a no-connection message.
     */
    ConnectionDetector cd;
    JSONObject jobj;
    JsonParser jsonparser;

    private Context mContext;

    /**
     * Filled from the first row of tbl_employee_ISA in onCreate. District and division filter the
     * location queries, and Name and Mobile_No are sent as the submitter fields with every saved
     * survey.
     */
    String Name, DistrictName, DivisionName, Block, Mobile_No;
    Boolean internetpresnt = false;

    CheckBox checkbox_one, checkbox_two, checkbox_three;
    TextView checkbox_textone, checkbox_texttwo, checkbox_textthree;
    /**
     * Every one of these fields must be non-empty before the save dialog appears. Their text is
     * stored and uploaded as typed, with no numeric parsing, so a value such as "12a" is accepted.
     */
    EditText txt_mukhaya_name, txt_mukhaya_phone, txt_jal_shiya_name, txt_jal_shiya_mobile_no, txt_total_family, txt_head_of_family_no_of_family_m, txt_head_of_family_no_of_family_f, txt_no_of_safety_tank, txt_no_of_two_safety_tank, txt_no_of_home_not_toilet, txt_no_of_cattel;
    TextView txt_no_active_toilet_in_school, txt_toilet_in_school_panchayat_bhawan_aganbari;
    /**
     * With ArrayAdapter each item id equals its position, so the submit checks read a selected id
     * of 0 as the first entry, which is the placeholder in the adapters built here.
     */
    Spinner Spn_block, Spn_punchayat, Spn_village, Spn_active_toilet_school, Spn_fsm, spn_in_school_panchayat_bhawan_aganbari, Spn_hard_kchara, Spn_har_kchara, Spn_toilet_odf, Spn_biogas_plat, Spn_plastic_kachra_mng, Spn_plastic_kachra_mng_monthly, Spn_plastic_kachra_mng_village;
    Button btn_submit;


    private static final String DATABASE_NAME = "e_jal";
    /**
     * Shared handle that each database helper reopens and closes itself, so no method may rely on
     * it still being open after another one has run.
     */
    SQLiteDatabase db;

    /**
     * Holds the last string array parsed by whichever of the three web-service tasks finished most
     * recently. The tasks overwrite it in turn.
     */
    String[] placelist;

    /**
     * Parses the JSON string arrays returned by the web-service tasks into String[].
     */
    Gson gson;

    public static final int Connection_time_out = 10000;
    public static final int Read_timeout = 15000;

    private static final String database = "e_jal";

    /**
     * Result of the latest connectivity check, read by the online-upload button.
     */
    Boolean InternetPresent = false;
    /**
     * The activity itself, taken at construction. The progress dialogs and toasts use it because a
     * dialog needs an Activity window to attach to.
     */
    final Context context = this;

    public Swatch_bharat_Mission_Gramin() {
        // Created in the constructor so it already exists before any async task's onPostExecute
        // uses it.
        gson = new Gson();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_swatch_bharat_mission_gramin);
        // The layout supplies its own header, so the support action bar is hidden.
        getSupportActionBar().hide();

        mContext = context;
        // dbHelper performs the offline insert of a finished survey. cd checks connectivity before
        // an upload.
        dbHelper = new DBHelper(this);
        cd = new ConnectionDetector(getApplicationContext());

        Spn_block = (Spinner) findViewById(R.id.Spn_block);
        Spn_punchayat = (Spinner) findViewById(R.id.Spn_punchayat);
        Spn_village = (Spinner) findViewById(R.id.Spn_village);
        Spn_fsm = (Spinner) findViewById(R.id.Spn_fsm);
        spn_in_school_panchayat_bhawan_aganbari = (Spinner) findViewById(R.id.spn_in_school_panchayat_bhawan_aganbari);
        Spn_active_toilet_school = (Spinner) findViewById(R.id.Spn_active_toilet_school);
        Spn_hard_kchara = (Spinner) findViewById(R.id.Spn_hard_kchara);
        Spn_biogas_plat = (Spinner) findViewById(R.id.Spn_biogas_plat);
        Spn_plastic_kachra_mng = (Spinner) findViewById(R.id.Spn_plastic_kachra_mng);
        Spn_plastic_kachra_mng_monthly = (Spinner) findViewById(R.id.Spn_plastic_kachra_mng_monthly);
        Spn_plastic_kachra_mng_village = (Spinner) findViewById(R.id.Spn_plastic_kachra_mng_village);

        txt_mukhaya_name = (EditText) findViewById(R.id.txt_mukhaya_name);
        txt_mukhaya_phone = (EditText) findViewById(R.id.txt_mukhaya_phone);
        txt_jal_shiya_name = (EditText) findViewById(R.id.txt_jal_shiya_name);
        txt_jal_shiya_mobile_no = (EditText) findViewById(R.id.txt_jal_shiya_mobile_no);
        txt_total_family = (EditText) findViewById(R.id.txt_total_family);
        txt_head_of_family_no_of_family_m = (EditText) findViewById(R.id.txt_head_of_family_no_of_family_m);
        txt_head_of_family_no_of_family_f = (EditText) findViewById(R.id.txt_head_of_family_no_of_family_f);
        txt_no_of_safety_tank = (EditText) findViewById(R.id.txt_no_of_safety_tank);
        txt_no_active_toilet_in_school = (TextView) findViewById(R.id.txt_no_active_toilet_in_school);
        txt_no_of_home_not_toilet = (EditText) findViewById(R.id.txt_no_of_home_not_toilet);
        txt_toilet_in_school_panchayat_bhawan_aganbari = (TextView) findViewById(R.id.txt_toilet_in_school_panchayat_bhawan_aganbari);
        txt_no_of_two_safety_tank = (EditText) findViewById(R.id.txt_no_of_two_safety_tank);

        txt_no_of_cattel = (EditText) findViewById(R.id.txt_no_of_cattel);

        btn_submit = (Button) findViewById(R.id.btn_submit);


        // Temporary registrations. The panchayat spinner's listener is replaced further down,
        // while the village spinner keeps these empty callbacks, so picking a village causes no
        // further loading.
        Spn_punchayat.setOnItemSelectedListener(this);
        Spn_village.setOnItemSelectedListener(this);


        try {
            // Raises the framework's static CursorWindow size limit to 100 MB through reflection,
            // so that large rows read through a Cursor fit in one window. If the private field
            // cannot be reached, the exception message is toasted and the default limit stays.
            Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            field.setAccessible(true);
            field.set(null, 100 * 1024 * 1024);  //the 100MB is the new size
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        try {
            // One single-placeholder adapter is shared by the three cascade spinners, so each
            // shows "--Select--" with id 0 until a real list is loaded. If the employee lookup
            // below fails, the block spinner keeps this adapter.
            ArrayList<String> Spinner_Items = new ArrayList<>();
            Spinner_Items.add("--Select--");

            ArrayAdapter arrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, Spinner_Items);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
            Spn_punchayat.setAdapter(arrayAdapter);
            Spn_village.setAdapter(arrayAdapter);
            Spn_block.setAdapter(arrayAdapter);
        } catch (Exception e) {

        }


        //load the logged-in employee details and the block list from the local database

        try {
            // Both tables are created if missing so that the employee query cannot fail on a fresh
            // install. If the employee table is still empty, moveToFirst returns false and
            // getString throws. The catch below then toasts the error and the block list is not
            // loaded.
            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
            db.execSQL("create table if not exists tbl_employee_ISA(Name varchar,District varchar,Division varchar,Block varchar,designation varchar,Mobile_No varchar,flag varchar)");
            db.execSQL("create table if not exists tbl_swatch_bhart_village(Id INTEGER PRIMARY KEY AUTOINCREMENT,districtname varchar,division varchar,block varchar,panchayatname varchar,villagename varchar,mukhiyaname varchar,mukhiymobileno varchar,jalsahiyaname varchar,jalsahiyamobileno varchar,totalfamily_in_village varchar,totalmale varchar,totalfemale varchar,no_of_safety_tank_single_pit varchar,no_of_safety_tank_two_pit varchar,no_of_home_not_toilet varchar,active_toilet_school varchar,toilet_in_school_panchayat_bhawan_aganbari varchar,safety_tank_mal_dump_area varchar,hard_kachar_mng varchar,plastic_kachra_mng_village varchar,biogass_plant varchar,plastic_kachra_mng varchar,plastic_kachra_mng_monthly varchar,no_of_cattel_in_village varchar,Submited_by_name varchar,Submited_by varchar)");

            // Only the first row is read, so with several employee rows the first one returned
            // defines the district, division and submitter for this session.
            Cursor c = db.rawQuery("SELECT Name,District,Division,Block,Mobile_No from tbl_employee_ISA", null);
            c.moveToFirst();
            Name = c.getString(0);
            DistrictName = c.getString(1);
            DivisionName = c.getString(2);
            Block = c.getString(3);
            Mobile_No = c.getString(4);
            c.close();
            // Closed here because get_BLOCK_Detail opens its own connection right after.
            db.close();

            ArrayList<String> lables = new ArrayList<>();

            // get_BLOCK_Detail runs only after DistrictName and DivisionName are set above,
            // because its query filters on them.
            ArrayList<String> Block_Items = get_BLOCK_Detail();

            ArrayAdapter arrayAdapter2 = new ArrayAdapter(this, R.layout.spinner_item, Block_Items);
            // The placeholder is inserted at index 0, which shifts every block name up by one. A
            // query result of [A, B] becomes [--Select--, A, B], so picking B gives id 2. With no
            // rows the list becomes [--Select--, No Record].
            arrayAdapter2.insert("--Select--", 0);


            // attaching data adapter to spinner
            Spn_block.setAdapter(arrayAdapter2);


        } catch (Exception e) {
            Toast.makeText(this, "error" + "+" + e, Toast.LENGTH_SHORT).show();
        }

        Spn_block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A spinner reports its initial position 0 once it is laid out, and the
                // placeholder is also position 0. The >= 1 check therefore loads panchayats only
                // on a real pick. Selecting the "No Record" entry (id 1) also passes and queries
                // panchayats for a block named "No Record".
                if (Spn_block.getSelectedItemId() >= 1) {

                    // Rebuilds the panchayat adapter for the chosen block. The new adapter starts
                    // at the placeholder.
                    get_Panchayat_Detail();
                    Spn_punchayat.setSelection(0);
                    // Returns the village spinner to index 0 so that submit demands a fresh
                    // village choice. The village list itself is rebuilt only when a panchayat is
                    // chosen.
                    Spn_village.setSelection(0);
                } else {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        Spn_punchayat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same guard as for blocks: position 0 is the panchayat placeholder, so only a
                // real pick queries villages.
                if (Spn_punchayat.getSelectedItemId() >= 1) {

                    // Loads villages for the currently selected block and panchayat text, then
                    // resets to the placeholder so no earlier village stays chosen.
                    get_Village_Detail();
                    Spn_village.setSelection(0);
                } else {

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        //Submit Button
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ids equal positions for ArrayAdapter-backed spinners, so each value below is 0
                // exactly when that spinner shows its first entry.
                long Block_id = Spn_block.getSelectedItemId();
                long panchayat_id = Spn_punchayat.getSelectedItemId();
                long village_id = Spn_village.getSelectedItemId();
                long active_toilet_school_id = Spn_active_toilet_school.getSelectedItemId();
                long toilet_in_school_panchayat_bhawan_aganbari_id = spn_in_school_panchayat_bhawan_aganbari.getSelectedItemId();
                long plastic_kachra_mng_id = Spn_plastic_kachra_mng.getSelectedItemId();
                long plastic_kachra_mng_village_id = Spn_plastic_kachra_mng_village.getSelectedItemId();
                long plastic_kachra_mng_monthly_id = Spn_plastic_kachra_mng_monthly.getSelectedItemId();


                long safety_tank_id = Spn_fsm.getSelectedItemId();
                long safety_tank_mal_dump_area_id = Spn_hard_kchara.getSelectedItemId();
                long biogass_plant_id = Spn_biogas_plat.getSelectedItemId();


                // The checks run top to bottom and stop at the first failure. Each failure shows
                // one Hindi prompt and moves focus to the offending widget, so a tap produces at
                // most one dialog. Example: with block and panchayat chosen but no village, only
                // the village prompt appears.
                if (Block_id == 0) {
                    showAlertDilog("", "प्रमंडल का नाम चुनें ");
                    // setFocusable(true) comes first because requestFocus does nothing on a widget
                    // that cannot take focus.
                    Spn_block.setFocusable(true);
                    Spn_block.requestFocus();
                } else if (panchayat_id == 0) {
                    showAlertDilog("", "पंचायत का नाम चुनें ");
                    Spn_punchayat.setFocusable(true);
                    Spn_punchayat.requestFocus();

                } else if (village_id == 0) {
                    showAlertDilog("", "गांव का नाम चुनें");
                    Spn_village.setFocusable(true);
                    Spn_village.requestFocus();
                } else if (txt_mukhaya_name.getText().toString().length() == 0) {
                    showAlertDilog("", "गांव के मुखिया का नाम दर्ज करें");
                    txt_mukhaya_name.setFocusable(true);
                    txt_mukhaya_name.requestFocus();
                } else if (txt_mukhaya_phone.getText().toString().length() == 0) {
                    showAlertDilog("", "गांव के मुखिया का \u095eोन नंबर  दर्ज करें");
                    txt_mukhaya_phone.setFocusable(true);
                    txt_mukhaya_phone.requestFocus();
                } else if (txt_jal_shiya_name.getText().toString().length() == 0) {
                    showAlertDilog("", "गांव के सहिया का नाम दर्ज करें");
                    txt_jal_shiya_name.setFocusable(true);
                    txt_jal_shiya_name.requestFocus();
                } else if (txt_jal_shiya_mobile_no.getText().toString().length() == 0) {
                    showAlertDilog("", "गांव के सहिया का \u095eोन नंबर दर्ज करें");
                    txt_jal_shiya_mobile_no.setFocusable(true);
                    txt_jal_shiya_mobile_no.requestFocus();
                } else if (txt_total_family.getText().toString().length() == 0) {
                    showAlertDilog("", "गाँव में कुल परिवार की संख्या दर्ज \u0915\u0930\u0947\u0902\u0902");
                    txt_total_family.setFocusable(true);
                    txt_total_family.requestFocus();
                } else if (txt_head_of_family_no_of_family_m.getText().toString().length() == 0) {
                    showAlertDilog("", "गाँव में \u092a\u0941\u0930\u0941\u0937\u094b\u0902 की संख्या दर्ज करें ");
                    txt_head_of_family_no_of_family_m.setFocusable(true);
                    txt_head_of_family_no_of_family_m.requestFocus();
                } else if (txt_head_of_family_no_of_family_f.getText().toString().length() == 0) {
                    showAlertDilog("", "गाँव में महिलाओँ की संख्या दर्ज करें");
                    txt_head_of_family_no_of_family_f.setFocusable(true);
                    txt_head_of_family_no_of_family_f.requestFocus();
                } else if (txt_no_of_safety_tank.getText().toString().length() == 0) {
                    showAlertDilog("", "गाँव में सेप्टिक टैंक वाले शौचालय की संख्या दर्ज करें ");
                    txt_no_of_safety_tank.setFocusable(true);
                    txt_no_of_safety_tank.requestFocus();
                } else if (txt_no_of_two_safety_tank.getText().toString().length() == 0) {
                    showAlertDilog("", "गाँव में दो \u0917\u0921\u094d\u095d\u094b\u0902 वाले लीच पीट शौचालय की संख्या दर्ज करें ");
                    txt_no_of_two_safety_tank.setFocusable(true);
                    txt_no_of_two_safety_tank.requestFocus();
                } else if (txt_no_of_home_not_toilet.getText().toString().length() == 0) {
                    showAlertDilog("", "गांव में ऐसे घरों की संख्या जिनमे शौचालय नहीं है, की संख्या दर्ज करें ");
                    txt_no_of_home_not_toilet.setFocusable(true);
                    txt_no_of_home_not_toilet.requestFocus();
                } else if (active_toilet_school_id == 0) {
                    showAlertDilog("", "विद्यालय में छात्र/छात्राओ के लिये क्रियाशील शौचालय की व्यवश्था");
                    Spn_active_toilet_school.setFocusable(true);
                    Spn_active_toilet_school.requestFocus();
                } //toilet_in_school_panchayat_bhawan_aganbari
                else if (toilet_in_school_panchayat_bhawan_aganbari_id == 0) {
                    showAlertDilog("", "गांव के पंचायत भवन,\u0906\u0902\u0917\u0928\u092c\u093e\u095c\u0940 और सभी सरकारी भवनो में शौचालय की व्यवस्था है या नहीं");
                    spn_in_school_panchayat_bhawan_aganbari.setFocusable(true);
                    spn_in_school_panchayat_bhawan_aganbari.requestFocus();
                } else if (safety_tank_id == 0) {
                    showAlertDilog("", "मलीय \u0915\u0940\u091a\u095c प्रबंधन (FSM) की उचित व्यवस्था है ?");
                    Spn_fsm.setFocusable(true);
                    Spn_fsm.requestFocus();
                } else if (safety_tank_mal_dump_area_id == 0) {
                    showAlertDilog("", "\u0917\u093e\u0945\u0935 में ठोस कचरा प्रबंधन (SWM) की क्या क्या सुविधा है");
                    Spn_hard_kchara.setFocusable(true);
                    Spn_hard_kchara.requestFocus();
                } else if (plastic_kachra_mng_village_id == 0) {
                    showAlertDilog("", "\u0917\u093e\u0945\u0935 में तरल कचरा प्रबंधन(LWM) की सुविधा है");
                    Spn_plastic_kachra_mng_village.setFocusable(true);
                    Spn_plastic_kachra_mng_village.requestFocus();
                } else if (biogass_plant_id == 0) {
                    showAlertDilog("", "गोबरधन योजना के तहत बायोगैस प्लान्ट की कैसी सुविधा है ");
                    Spn_biogas_plat.setFocusable(true);
                    Spn_biogas_plat.requestFocus();
                } else if (plastic_kachra_mng_id == 0) {
                    showAlertDilog("", "प्लास्टिक कचरा प्रबंधन (PWM) की क्या क्या व्यवस्था है");
                    Spn_plastic_kachra_mng.setFocusable(true);
                    Spn_plastic_kachra_mng.requestFocus();
                } else if (plastic_kachra_mng_monthly_id == 0) {
                    showAlertDilog("", "महावारी स्वच्छता प्रबंधन (MHM) की कैसी सुविधा है");
                    Spn_plastic_kachra_mng_monthly.setFocusable(true);
                    Spn_plastic_kachra_mng_monthly.requestFocus();
                } else if (txt_no_of_cattel.getText().toString().length() == 0) {
                    showAlertDilog("", "गाँव में मवेशी की संख्या \u0926\u0930\u094d\u095b करें   ");
                    txt_no_of_cattel.setFocusable(true);
                    txt_no_of_cattel.requestFocus();
                }else {
                    // Reached only when every location, text and choice check has passed. The
                    // dialog lets the user pick online upload or offline save.
                    showAlertDilog_save_swachbharatmission_data("", "डाटा सेव करने  के लिए  ऑफलाइन या  ऑनलाइन पर क्लिक करें ");
                }
            }
        });

    }
    //Get Block Detail from Database
    private ArrayList<String> get_BLOCK_Detail() {
        // Returns the distinct block names for the employee's district and division, or a single
        // "No Record" entry when none match. On a database error it toasts and returns whatever
        // was gathered, possibly an empty list, and the caller still adds the placeholder.
        ArrayList<String> labels = new ArrayList<>();
        Cursor c;

        try {
            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
            c = db.rawQuery("SELECT distinct block_name FROM tbl_village_list where district=? and division=?",
                    new String[]{String.valueOf(DistrictName), String.valueOf(DivisionName)});
            // Writes the row count to standard output for debugging.
            System.out.println("COUNT : " + c.getCount());

            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    labels.add(c.getString(0));
                } while (c.moveToNext());
            } else {
                // "No Record" is a sentinel that becomes a selectable spinner item after the
                // placeholder is inserted.
                labels.add("No Record");
            }


            c.close();
            // Each helper closes the connection it opened, matching the reopen at the start of the
            // next helper.
            db.close();
        } catch (Exception e) {
            Toast.makeText(context, "Error encountered.", Toast.LENGTH_LONG).show();
        }

        return labels;
    }

    //Get Panchayat Detail from Database
    private ArrayList<String> get_Panchayat_Detail() {
        // Queries panchayats by district and the selected block text only; unlike the block query,
        // division is not part of the filter. The method installs its own adapter with a
        // placeholder, so callers do not need the returned list.
        ArrayList<String> labels = new ArrayList<>();
        Cursor c;

        try {
            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
            c = db.rawQuery("SELECT distinct panchayat_name FROM tbl_village_list where district=? and block_name=?  ",
                    new String[]{String.valueOf(DistrictName), Spn_block.getSelectedItem().toString()});
            System.out.println("COUNT : " + c.getCount());

            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    labels.add(c.getString(0));
                } while (c.moveToNext());
            } else {
                labels.add("No Record");
            }


            c.close();
            db.close();

            ArrayAdapter arrayAdapter1 = new ArrayAdapter(this, R.layout.spinner_item, labels);
            // Placeholder at index 0 keeps the rule that id 0 means nothing chosen. For example,
            // the query rows [P1, P2] make P1 id 1.
            arrayAdapter1.insert("--Select Panchayat Name--", 0);
            // attaching data adapter to spinner
            Spn_punchayat.setAdapter(arrayAdapter1);
        } catch (Exception e) {
            Toast.makeText(context, "Error encountered.", Toast.LENGTH_LONG).show();
        }

        return labels;
    }

    //Get Village Detail from Database
    private ArrayList<String> get_Village_Detail() {
        // Loads the distinct villages for the district plus the selected block and panchayat
        // names, and installs them behind a placeholder exactly as the panchayat loader does.
        ArrayList<String> labels = new ArrayList<>();
        Cursor c;

        try {
            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
            c = db.rawQuery("SELECT distinct Village_name FROM tbl_village_list where district=? and block_name=? and panchayat_name=? ",
                    new String[]{String.valueOf(DistrictName), Spn_block.getSelectedItem().toString(), Spn_punchayat.getSelectedItem().toString()});
            System.out.println("COUNT : " + c.getCount());

            // looping through all rows and adding to list
            if (c.moveToFirst()) {
                do {
                    labels.add(c.getString(0));
                } while (c.moveToNext());
            } else {
                // With no match the village list is [placeholder, No Record]. Choosing No Record
                // gives id 1, which passes the village check at submit.
                labels.add("No Record");
            }


            c.close();
            db.close();

            ArrayAdapter arrayAdapter1 = new ArrayAdapter(this, R.layout.spinner_item, labels);
            // Index 0 holds the placeholder, so a real village always has an id of 1 or more.
            arrayAdapter1.insert("--Select Village Name--", 0);
            // attaching data adapter to spinner
            Spn_village.setAdapter(arrayAdapter1);
        } catch (Exception e) {
            Toast.makeText(context, "Error encountered.", Toast.LENGTH_LONG).show();
        }

        return labels;
    }
    //************ Class For Database async Block *******************//

    public class async_block_name extends AsyncTask<String, Void, String> implements AdapterView.OnItemClickListener {
        /**
         * Web-service version of the block loader. A blocking progress dialog is shown,
         * Webservices.Block_name runs with the employee's district and division off the main
         * thread, and the JSON array it returns becomes the block spinner's adapter. Unlike the
         * local loaders, no placeholder is inserted, so index 0 is the first returned name.
         */
        String response = "";
        ProgressDialog progress;
        Context _context;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            // Non-cancelable, so the user cannot change the form while the request is in flight.
            // onPostExecute dismisses it before parsing.
            progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        protected String doInBackground(String... args) {

            response = Webservices.Block_name(DistrictName,DivisionName);

            return response;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        }

        @Override
        public void onPostExecute(String result) {
            try {
                progress.dismiss();
                try {

                    // The response must be a JSON array of strings. A syntax error is caught by
                    // the inner handler, which toasts, and the spinner then keeps its previous
                    // adapter.
                    placelist = gson.fromJson(result, String[].class);

                    ArrayAdapter<String> placelistAdapter = new ArrayAdapter<>(
                            Swatch_bharat_Mission_Gramin.this, R.layout.spinner_item,
                            placelist);

                    Spn_block.setAdapter(placelistAdapter);
                    Spn_block.setOnItemClickListener(this);

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();

                }

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
            }
        }

    }

    //************ Class For Database async Panchayat *******************//

    public class async_punch_name extends AsyncTask<String, Void, String> implements AdapterView.OnItemClickListener {
        /**
         * Same flow as async_block_name, but the request is for panchayats matching the district,
         * division and currently selected block text.
         */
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

        protected String doInBackground(String... args) {

            // Reads the selected block text inside doInBackground, so the block choice that counts
            // is the one current when the task starts running.
            response = Webservices.Panchayat_name_find(DistrictName, DivisionName, Spn_block.getSelectedItem().toString());


            return response;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        }

        @Override
        public void onPostExecute(String result) {
            try {
                progress.dismiss();
                try {

                    // Replaces the shared placelist with the panchayat names before they are bound
                    // to the panchayat spinner.
                    placelist = gson.fromJson(result, String[].class);

                    ArrayAdapter<String> placelistAdapter = new ArrayAdapter<>(
                            Swatch_bharat_Mission_Gramin.this,
                            R.layout.spinner_item, placelist);

                    Spn_punchayat.setAdapter(placelistAdapter);
                    Spn_punchayat.setOnItemClickListener(this);

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();

                }

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
            }
        }

    }
    //************ Class For Database async _village_name *******************//

    public class async_village_name extends AsyncTask<String, Void, String> implements AdapterView.OnItemClickListener {
        /**
         * Same flow again, for villages matching the district, division and the selected block and
         * panchayat texts.
         */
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

        protected String doInBackground(String... args) {

            response = Webservices.village_name_find(DistrictName,DivisionName,Spn_block.getSelectedItem().toString(),Spn_punchayat.getSelectedItem().toString());


            return response;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        }

        @Override
        public void onPostExecute(String result) {
            try {
                progress.dismiss();
                try {

                    // The parsed names go straight into the adapter without a placeholder, so the
                    // first returned village sits at position 0.
                    placelist = gson.fromJson(result, String[].class);

                    ArrayAdapter<String> placelistAdapter = new ArrayAdapter<>(
                            Swatch_bharat_Mission_Gramin.this, R.layout.spinner_item,
                            placelist);

                    Spn_village.setAdapter(placelistAdapter);
                    Spn_village.setOnItemClickListener(this);

                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();

                }

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Final choice after validation. The positive button uploads when a connection is found and
     * otherwise explains that no internet was found; the negative button inserts the survey
     * locally.
     */
    private void showAlertDilog_save_swachbharatmission_data(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);

        builder.setPositiveButton("ऑनलाइन अपलोड करें ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Only a positive connectivity result starts SyncwithDatabase. Any exception
                    // thrown while checking or starting the task is swallowed, so the dialog
                    // simply closes.
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        InternetPresent = cd.isConnectingToInternet();
                        if (InternetPresent) {
                            SyncwithDatabase myAsyncTask = new SyncwithDatabase();
                            myAsyncTask.execute();
                        }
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

                // The offline path needs no connectivity and stores the same values the upload
                // would send.
                save_offline_data();

            }
        });
        builder.show();
    }


    //Alert Dialog box  for Off-line editing
    private void showAlertDilog_save_offline(String title, String message) {

        // Offered after a failed upload. Its single "हाँ" button saves the survey offline and then
        // closes the dialog; dismissing the dialog any other way saves nothing.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT);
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


    /**
     * Ensures tbl_swatch_bhart_village exists, then hands all form values to DBHelper for
     * insertion and confirms with a dialog whose OK button goes to ISA_HOME.
     */
    private void save_offline_data() {

        db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
        db.execSQL("create table if not exists tbl_swatch_bhart_village(Id INTEGER PRIMARY KEY AUTOINCREMENT,districtname varchar,division varchar,block varchar,panchayatname varchar,villagename varchar,mukhiyaname varchar,mukhiymobileno varchar,jalsahiyaname varchar,jalsahiyamobileno varchar,totalfamily_in_village varchar,totalmale varchar,totalfemale varchar,no_of_safety_tank_single_pit varchar,no_of_safety_tank_two_pit varchar,no_of_home_not_toilet varchar,active_toilet_school varchar,toilet_in_school_panchayat_bhawan_aganbari,safety_tank_mal_dump_area varchar,hard_kachar_mng varchar,plastic_kachra_mng_village,biogass_plant varchar,plastic_kachra_mng varchar,plastic_kachra_mng_monthly varchar,no_of_cattel_in_village varchar,Submited_by_name varchar,Submited_by varchar)");

        // The connection is closed before the insert because DBHelper works through its own
        // database access.
        db.close();

        // The 26 arguments are positional and follow the column order of tbl_swatch_bhart_village
        // as created in this class. For example, Spn_fsm lands in safety_tank_mal_dump_area and
        // Mobile_No in Submited_by. The online call in SyncwithDatabase passes the same list in
        // the same order.
        dbHelper.Add_Swatch_bharat_gramin(DistrictName,DivisionName,Spn_block.getSelectedItem().toString(),Spn_punchayat.getSelectedItem().toString(),Spn_village.getSelectedItem().toString(),
                txt_mukhaya_name.getText().toString(),txt_mukhaya_phone.getText().toString(),txt_jal_shiya_name.getText().toString(),txt_jal_shiya_mobile_no.getText().toString(),
                txt_total_family.getText().toString(),txt_head_of_family_no_of_family_m.getText().toString(),txt_head_of_family_no_of_family_f.getText().toString(),txt_no_of_safety_tank.getText().toString(),
                txt_no_of_two_safety_tank.getText().toString(),txt_no_of_home_not_toilet.getText().toString(),Spn_active_toilet_school.getSelectedItem().toString(),spn_in_school_panchayat_bhawan_aganbari.getSelectedItem().toString(),
                Spn_fsm.getSelectedItem().toString(),Spn_hard_kchara.getSelectedItem().toString(),Spn_plastic_kachra_mng_village.getSelectedItem().toString(),Spn_biogas_plat.getSelectedItem().toString(),Spn_plastic_kachra_mng.getSelectedItem().toString(),
                Spn_plastic_kachra_mng_monthly.getSelectedItem().toString(),txt_no_of_cattel.getText().toString(),Name,Mobile_No);

        showAlertDialog_save_offline_data("", " ऑफलाइन  में  सेव हो  गया है ");
    }
    /**
     * Confirmation after an offline save. OK starts ISA_HOME with a left slide animation. This
     * activity is not finished here, so it stays on the back stack.
     */
    public void showAlertDialog_save_offline_data(String title, String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(title);


        builder.setMessage(message);

        builder.setNegativeButton("ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(getApplicationContext(), ISA_HOME.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
            }
        });
        builder.show();

    }

    /////**************     Data  save in  online Database async     ***************/////////////
    //********** Sync with DB (async) ***************//
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        /**
         * Uploads the completed form. A non-cancelable progress dialog is shown, the web service
         * is called off the main thread, and the reply chooses between a success dialog and the
         * offer to save offline.
         */
        String response = "";
        ProgressDialog progress;
        Context _context;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            // Uses the activity context because a progress dialog cannot be shown from the
            // application context.
            progress = new ProgressDialog(context);

            progress.setMessage("डाटा अपलोड हो रहा है... ");

            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... arg0) {

            // Sends the same 26 values in the same order as save_offline_data: location,
            // officials, household counts, the spinner answers, cattle count, then the submitter's
            // name and mobile number.
            response = Webservices.swatch_bhara_gramin_survey(DistrictName,DivisionName,Spn_block.getSelectedItem().toString(),Spn_punchayat.getSelectedItem().toString(),Spn_village.getSelectedItem().toString(),
                    txt_mukhaya_name.getText().toString(),txt_mukhaya_phone.getText().toString(),txt_jal_shiya_name.getText().toString(),txt_jal_shiya_mobile_no.getText().toString(),
                    txt_total_family.getText().toString(),txt_head_of_family_no_of_family_m.getText().toString(),txt_head_of_family_no_of_family_f.getText().toString(),txt_no_of_safety_tank.getText().toString(),
                    txt_no_of_two_safety_tank.getText().toString(),txt_no_of_home_not_toilet.getText().toString(),Spn_active_toilet_school.getSelectedItem().toString(),spn_in_school_panchayat_bhawan_aganbari.getSelectedItem().toString(),
                    Spn_fsm.getSelectedItem().toString(),Spn_hard_kchara.getSelectedItem().toString(),Spn_plastic_kachra_mng_village.getSelectedItem().toString(),Spn_biogas_plat.getSelectedItem().toString(),Spn_plastic_kachra_mng.getSelectedItem().toString(),
                    Spn_plastic_kachra_mng_monthly.getSelectedItem().toString(),txt_no_of_cattel.getText().toString(),Name,Mobile_No);


            return response;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }


        @Override
        public void onPostExecute(final String result) {
            progress.dismiss();
            // Only the exact reply "1" counts as success. Any other string, such as an error text,
            // leads to the dialog that offers offline saving.
            if (result.equals("1")) {
                showAlertDialog_save_data("", "डाटा सफलतापूर्वक  सर्वर में अपलोड हो गया है");
            } else {
                showAlertDilog_save_offline("", "आप के \u095eोन में इंटरनेट  कनेक्शन स्लो  है  डाटा को ऑफलाइन सेव कर  सकते  है ,ऑफलाइन  सेव करने के लिए यस पर क्लिक  करिए \n ");
            }
        }


    }


    /**
     * Success dialog after an upload. OK opens ISA_HOME and cancels the dialog.
     */
    private void showAlertDialog_save_data(String title, String message) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title);


        builder.setMessage(message);

        builder.setPositiveButton("\nठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(getApplicationContext(), ISA_HOME.class);
                startActivity(i);
                dialog.cancel();
            }
        });
        builder.show();

    }

    /**
     * Empty by design in this class: the village spinner still routes here, so selecting a village
     * only records the choice for submit.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    /**
     * Plain message dialog used by the submit checks and the no-connection case. The checks pass
     * an empty title, so only the message and the Ok button are shown.
     */
    private void showAlertDilog(String title, String message) {


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });
        builder.show();
    }
}
