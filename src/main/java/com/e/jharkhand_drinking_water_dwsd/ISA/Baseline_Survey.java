/*
 * Android activity that records one household baseline survey and saves it either to a server or
 * to a local offline table. onCreate reads the surveyor's district, division and mobile number
 * from the first row of tbl_employee_ISA. The district and division filter every location query,
 * and the mobile number is sent with each record. Block, panchayat, village and tola come from
 * cascading spinners: each real choice reloads the spinner below it from tbl_village_list. The
 * submit button checks the form in a fixed order. Once every check passes, it offers either an
 * upload through the SyncwithDatabase background task or an offline save through DBHelper; a
 * successful upload or save ends in a dialog whose button opens ISA_HOME.
 */
package com.e.jharkhand_drinking_water_dwsd.ISA;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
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

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The activity registers itself as item-selected listener for most question spinners, but its own
 * handlers are empty. Answers are therefore read only when the form is submitted, except for the
 * three location spinners that get their own cascading listeners below.
 */
public class Baseline_Survey extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Used only as the log tag when the offline table has been created.
     */
    private static final String TAG = "DBHelper";
    private Context mContext;

    private static final String DATABASE_NAME1 = "vimaljal";
    /**
     * Every openOrCreateDatabase call in this class uses this name, so the employee row, the
     * location lists and both survey tables are read from or created in the same file.
     */
    private static final String DATABASE_NAME = "e_jal";
    DBHelper dbHelper;
    public final static int Connection_time_out = 10000;
    public final static int Read_timeout = 15000;
    JsonParser jsonparser;
    JSONObject jobj;
    String[] placelist;
    ConnectionDetector cd;
    /**
     * Shared handle that each database-using method reassigns and, on its normal path, closes
     * again before returning; no method relies on it staying open.
     */
    SQLiteDatabase db;
    /**
     * The background task builds its ProgressDialog from this activity reference, because a dialog
     * needs a window-owning Context rather than the application context.
     */
    final Context context = this;
    Boolean internetpresnt = false;

    Button btn_submit;
    /**
     * Water-source options; onCheckboxClicked joins the labels of the ticked ones into
     * txt_drinking_water_from.
     */
    CheckBox tbl_check_river_village, tbl_check_spring_village, txt_pound_village, txt_well_village, txt_khokhala_village, txt_jhil_villgae, txt_jhil_villgae_OTHER;
    /**
     * The submit checks treat a selected id of 0 as unanswered for every spinner, so position 0 of
     * each list must be a prompt rather than a real answer. Only the four location spinners get
     * adapters in this class.
     */
    Spinner  Spn_want_to_tap_connection, Spn_dust_pit_plastic, Spn_block, Spn_punchayat, Spn_village, Spn_tola_name, Spn_family_type_gen, Spn_toilet_made_by,
            Spn_tap_connection_status, Spn_tap_status, Spn_tap_connection_cost, Spn_tap_connection_jal_cost_pay, Spn_pansokh, Spn_head_of_family_toilet_use_by,
            Spn_water_supply_time, Spn_water_supply_time_use, Spn_wq_report, Spn_dust_pit_house_hold, Spn_dust_pit_house_hold_type, Spn_distance_from_water_source,
            Spn_water_quality_test_yes_no, Spn_darity_water,Spn_tap_connection_jal_cost_pay_connection,Spn_tap_connection_jal_cost_pay_connection_wqt,
            Spn_dirty_water_dispose_facility;
    /**
     * Free-text answers, read with getText().toString() at submit and passed on as typed.
     */
    EditText txt_drinking_water_from, txt_head_of_family, txt_head_of_family_mobile_no, txt_head_of_family_addhar_no, txt_water_connection_tax, txt_water_connection_water_cost, txt_head_of_family_no_toilet,
            txt_water_testing_date, txt_water_use_by;

    long Spn_block_id, Spn_punchayat_id, Spn_village_id, Spn_tola_name_id;
    /**
     * Filled once in onCreate from the employee row. DistrictName and DivisionName scope every
     * location query; Mobile_No is sent as the last value of each record, online or offline.
     */
    String DistrictName, DivisionName, Block, Name, Mobile_No;
    Gson gson = new Gson();
    /**
     * Holds the connectivity result taken when the upload button of the save dialog is pressed.
     */
    Boolean InternetPresent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baseline_survey);
        // The layout supplies its own header, so the app bar is hidden.
        getSupportActionBar().hide();
        mContext = Baseline_Survey.this;
        dbHelper = new DBHelper(Baseline_Survey.this);
        // Queried only when the user chooses online upload.
        cd = new ConnectionDetector(getApplicationContext());

        tbl_check_river_village = findViewById(R.id.tbl_check_river_village);
        tbl_check_spring_village = findViewById(R.id.tbl_check_spring_village);
        txt_pound_village = findViewById(R.id.txt_pound_village);
        txt_well_village = findViewById(R.id.txt_well_village);
        txt_khokhala_village = findViewById(R.id.txt_khokhala_village);
        txt_jhil_villgae = findViewById(R.id.txt_jhil_villgae);
        txt_jhil_villgae_OTHER = findViewById(R.id.txt_jhil_villgae_OTHER);

        Spn_want_to_tap_connection = findViewById(R.id.Spn_want_to_tap_connection);
        Spn_dust_pit_plastic = findViewById(R.id.Spn_dust_pit_plastic);
        Spn_block = findViewById(R.id.Spn_block);
        Spn_punchayat = findViewById(R.id.Spn_punchayat);
        Spn_village = findViewById(R.id.Spn_village);
        Spn_tola_name = findViewById(R.id.Spn_tola_name);
        Spn_family_type_gen = findViewById(R.id.Spn_family_type_gen);
        Spn_toilet_made_by = findViewById(R.id.Spn_toilet_made_by);
        Spn_tap_connection_status = findViewById(R.id.Spn_tap_connection_status);
        Spn_tap_status = findViewById(R.id.Spn_tap_status);
        Spn_tap_connection_cost = findViewById(R.id.Spn_tap_connection_cost);
        Spn_tap_connection_jal_cost_pay = findViewById(R.id.Spn_tap_connection_jal_cost_pay);

        Spn_want_to_tap_connection = findViewById(R.id.Spn_want_to_tap_connection);
        Spn_water_quality_test_yes_no = findViewById(R.id.Spn_water_quality_test_yes_no);

        Spn_dirty_water_dispose_facility = findViewById(R.id.Spn_dirty_water_dispose_facility);
        Spn_pansokh = findViewById(R.id.Spn_pansokh);
        Spn_head_of_family_toilet_use_by = findViewById(R.id.Spn_head_of_family_toilet_use_by);
        Spn_water_supply_time = findViewById(R.id.Spn_water_supply_time);

        Spn_water_supply_time_use = findViewById(R.id.Spn_water_supply_time_use);
        Spn_wq_report = findViewById(R.id.Spn_wq_report);
        Spn_dust_pit_house_hold = findViewById(R.id.Spn_dust_pit_house_hold);
        Spn_dust_pit_house_hold_type = findViewById(R.id.Spn_dust_pit_house_hold_type);
        Spn_distance_from_water_source = findViewById(R.id.Spn_distance_from_water_source);

        txt_drinking_water_from = findViewById(R.id.txt_drinking_water_from);
        txt_head_of_family = findViewById(R.id.txt_head_of_family);
        txt_head_of_family_mobile_no = findViewById(R.id.txt_head_of_family_mobile_no);
        txt_head_of_family_addhar_no = findViewById(R.id.txt_head_of_family_addhar_no);
        txt_water_connection_tax = findViewById(R.id.txt_water_connection_tax);
        txt_water_connection_water_cost = findViewById(R.id.txt_water_connection_water_cost);

        // Registers the activity's empty handler. Spn_block, Spn_punchayat and Spn_village later
        // receive anonymous listeners, and because a spinner keeps only one item-selected
        // listener, those replace this registration for them.
        Spn_dust_pit_plastic.setOnItemSelectedListener(this);
        Spn_block.setOnItemSelectedListener(this);
        Spn_punchayat.setOnItemSelectedListener(this);
        Spn_village.setOnItemSelectedListener(this);
        Spn_tola_name.setOnItemSelectedListener(this);
        Spn_family_type_gen.setOnItemSelectedListener(this);
        Spn_toilet_made_by.setOnItemSelectedListener(this);
        Spn_tap_connection_status.setOnItemSelectedListener(this);
        Spn_tap_status.setOnItemSelectedListener(this);
        Spn_tap_connection_cost.setOnItemSelectedListener(this);
        Spn_tap_connection_jal_cost_pay.setOnItemSelectedListener(this);

        Spn_pansokh.setOnItemSelectedListener(this);
        Spn_head_of_family_toilet_use_by.setOnItemSelectedListener(this);
        Spn_water_supply_time.setOnItemSelectedListener(this);
        Spn_water_supply_time_use.setOnItemSelectedListener(this);
        Spn_wq_report.setOnItemSelectedListener(this);
        Spn_dust_pit_house_hold.setOnItemSelectedListener(this);
        Spn_dust_pit_house_hold_type.setOnItemSelectedListener(this);
        Spn_distance_from_water_source.setOnItemSelectedListener(this);


        try {

            // Gives the four location spinners a one-entry placeholder list before any data loads,
            // so each has a selected item at position 0 with id 0 and fails the submit checks
            // until a real list is loaded and chosen from. All four share this adapter until each
            // loader swaps in its own.
            ArrayList<String> list = new ArrayList<String>();
            list.add("--Select--");
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, list);
            // The closed spinner uses spinner_item while the drop-down rows use the platform
            // layout.
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
            Spn_block.setAdapter(dataAdapter);
            Spn_punchayat.setAdapter(dataAdapter);
            Spn_village.setAdapter(dataAdapter);
            Spn_tola_name.setAdapter(dataAdapter);
        } catch (Exception ee) {
        }

        try {
            // Both tables are created if absent so the SELECT below has a schema even on a fresh
            // install; this class only reads tbl_employee_ISA and never writes it.
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            db.execSQL("create table if not exists tbl_employee_ISA(Name varchar,District varchar,Division varchar,Block varchar,designation varchar,Mobile_No varchar,flag varchar)");
            db.execSQL("create table if not exists tbl_baseline_survey(Id INTEGER PRIMARY KEY AUTOINCREMENT,districtname varchar,division varchar,block varchar,panchayatname varchar,villagename varchar,tollaname varchar,mukhiyaname varchar,mobileno varchar,aadharno varchar,category_st_sc_gen varchar,totaltoilet varchar,selfmade varchar,toilet_where_go varchar,"
                    + "drinking_water_source varchar,distance_drinking_water varchar,current_water_needed_in_lter varchar,working_tap_connection_yes_no varchar,water_supply_per_day_in_hours varchar,tap_condition varchar,payment_during_connecton_yes_no varchar,"
                    + "payment_connection_Rs varchar,pay_water_tax_yae_no varchar,Pay_water_tax_rs varchar,want_water_connection_yes_no varchar,water_quality_test_yes_no varchar,if_water_test_done_date varchar,have_drainage_yes_no varchar,drainage_facility varchar,soak_pit_in_house_yes_no varchar,dustbin_pit_aviliable varchar,Submitted_By varchar )");

            // Only the first row is read, so that row's district and division scope the whole
            // form. On an empty table moveToFirst returns false and getString throws. The catch
            // then shows a toast and the block list below is never loaded, so the block spinner
            // keeps only its placeholder and the cascade cannot start.
            Cursor cursor = db.rawQuery("SELECT Name,District,Division,Block,Mobile_No from tbl_employee_ISA", null);
            cursor.moveToFirst();
            Name = cursor.getString(0);
            DistrictName = cursor.getString(1);
            DivisionName = cursor.getString(2);
            Block = cursor.getString(3);
            Mobile_No = cursor.getString(4);
            cursor.close();
            // Closed here because get_BLOCK_Detail opens and reassigns db on its own.
            db.close();

            // get_BLOCK_Detail returns names only; the placeholder is inserted at index 0 here so
            // real blocks start at position 1. Example: blocks [A, B] become [--Select--, A, B],
            // and choosing B gives id 2.
            ArrayList<String> Block_List = new ArrayList<>();
            Block_List = get_BLOCK_Detail();
            ArrayAdapter<String> dataAdapter_Block = new ArrayAdapter<String>(this, R.layout.spinner_item, Block_List);
            dataAdapter_Block.insert("--Select--", 0);
            Spn_block.setAdapter(dataAdapter_Block);
        } catch (Exception ee) {
            Toast.makeText(this, "error" + "+" + ee, Toast.LENGTH_SHORT).show();
        }

        // A real block choice reloads the panchayat list for that block and puts panchayat,
        // village and tola back to position 0. Village and tola are not reloaded here; they keep
        // their old lists but sit on position 0, so the submit checks reject them until new
        // choices are made.
        Spn_block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // ArrayAdapter reports an item's position as its id, so this skips only the
                // placeholder at position 0.
                if (Spn_block.getSelectedItemId() >= 1) {
                    get_Panchayat_Detail();
                    // The fresh adapter from get_Panchayat_Detail already starts at position 0;
                    // this call makes that explicit.
                    Spn_punchayat.setSelection(0);
                    Spn_village.setSelection(0);
                    Spn_tola_name.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        // Same pattern one level down: a real panchayat reloads the village list and resets
        // village and tola to their first entry.
        Spn_punchayat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the panchayat placeholder, so choosing it leaves the lower
                // spinners untouched.
                if (Spn_punchayat.getSelectedItemId() >= 1) {
                    get_Village_Detail();
                    Spn_village.setSelection(0);
                    Spn_tola_name.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        // A real village loads its tola list. No explicit reset is needed because
        // get_Habitation_Detail gives Spn_tola_name a new adapter, which starts at position 0.
        Spn_village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (Spn_village.getSelectedItemId() >= 1) {
                    get_Habitation_Detail();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        // Submit only validates; nothing is saved until the user picks online or offline in the
        // follow-up dialog.
        btn_submit = findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Captures each spinner's selected id, which equals its position, so 0 means the
                // prompt entry is still showing. These locals have the same names as the fields
                // above and hide them inside this handler.
                long Spn_water_supply_time_use_id = Spn_water_supply_time_use.getSelectedItemId();
                long Spn_block_id = Spn_block.getSelectedItemId();
                long Spn_punchayat_id = Spn_punchayat.getSelectedItemId();
                long Spn_village_id = Spn_village.getSelectedItemId();
                long Spn_tola_name_id = Spn_tola_name.getSelectedItemId();
                long Spn_family_type_gen_id = Spn_family_type_gen.getSelectedItemId();
                long Spn_toilet_made_by_id = Spn_toilet_made_by.getSelectedItemId();
                long Spn_head_of_family_toilet_use_by_id = Spn_head_of_family_toilet_use_by.getSelectedItemId();
                long Spn_tap_connection_status_id = Spn_tap_connection_status.getSelectedItemId();
                long Spn_tap_status_id = Spn_tap_status.getSelectedItemId();
                long Spn_tap_connection_cost_id = Spn_tap_connection_cost.getSelectedItemId();
                long Spn_water_quality_test_yes_no_id = Spn_water_quality_test_yes_no.getSelectedItemId();
                long Spn_dirty_water_dispose_facility_id = Spn_dirty_water_dispose_facility.getSelectedItemId();
                long Spn_want_to_tap_connection_id = Spn_want_to_tap_connection.getSelectedItemId();
                long Spn_pansokh_id = Spn_pansokh.getSelectedItemId();
                long Spn_dust_pit_plastic_id = Spn_dust_pit_plastic.getSelectedItemId();
                long Spn_dust_pit_house_hold_type_id = Spn_dust_pit_house_hold_type.getSelectedItemId();
                long Spn_distance_from_water_source_id = Spn_distance_from_water_source.getSelectedItemId();
                long Spn_water_supply_time_id = Spn_water_supply_time.getSelectedItemId();
                long Spn_tap_connection_jal_cost_pay_id = Spn_tap_connection_jal_cost_pay.getSelectedItemId();
                long Spn_wq_report_id = Spn_wq_report.getSelectedItemId();
                long Spn_dust_pit_house_hold_id=Spn_dust_pit_house_hold.getSelectedItemId();

                // Checks run top to bottom and stop at the first failure: that field's prompt is
                // shown and the field gets focus, so each press shows at most one dialog. Only the
                // four location checks also compare the selected text with "No Record".
                if (Spn_block_id == 0 || "No Record".equals(Spn_block.getSelectedItem())) {
                    showAlertDilog("", "प्रमंडल का नाम चुनें ");
                    Spn_block.setFocusable(true);
                    Spn_block.requestFocus();
                } else if (Spn_punchayat_id == 0 || "No Record".equals(Spn_punchayat.getSelectedItem())) {
                    showAlertDilog("", "पंचायत का नाम चुनें ");
                    Spn_punchayat.setFocusable(true);
                    Spn_punchayat.requestFocus();
                } else if (Spn_village_id == 0 || "No Record".equals(Spn_village.getSelectedItem())) {
                    showAlertDilog("", "गांव का नाम चुनें");
                    Spn_village.setFocusable(true);
                    Spn_village.requestFocus();
                } else if (Spn_tola_name_id == 0 || "No Record".equals(Spn_tola_name.getSelectedItem())) {
                    showAlertDilog("", "टोला का नाम चुनें");
                    Spn_tola_name.setFocusable(true);
                    Spn_tola_name.requestFocus();
                } else if (txt_head_of_family.getText().toString().length() == 0) {
                    showAlertDilog("", "परिवार के मुखिया का नाम दर्ज करें");
                    txt_head_of_family.setFocusable(true);
                    txt_head_of_family.requestFocus();
                } else if (txt_head_of_family_mobile_no.getText().toString().length() == 0) {
                    showAlertDilog("", "मोबाइल नंबर दर्ज करें  ");
                    txt_head_of_family_mobile_no.setFocusable(true);
                    txt_head_of_family_mobile_no.requestFocus();
                } else if (txt_head_of_family_addhar_no.getText().toString().length() == 0) {
                    showAlertDilog("", "आधार संख्या दर्ज करें  ");
                    txt_head_of_family_addhar_no.setFocusable(true);
                    txt_head_of_family_addhar_no.requestFocus();
                } else if (Spn_family_type_gen_id == 0) {
                    showAlertDilog("", "समुदाय के प्रकार  \u091a\u0941\u0928\u0947\u0902\u0902");
                    Spn_family_type_gen.setFocusable(true);
                    Spn_family_type_gen.requestFocus();
                } else if (Spn_toilet_made_by_id == 0) {
                    showAlertDilog("", "शौचालय का निर्माण ");
                    Spn_toilet_made_by.setFocusable(true);
                    Spn_toilet_made_by.requestFocus();
                } else if (Spn_head_of_family_toilet_use_by_id == 0) {
                    showAlertDilog("", "घर के सभी सदस्य शौचालय का उपयोग हैं  ");
                    Spn_head_of_family_toilet_use_by.setFocusable(true);
                    Spn_head_of_family_toilet_use_by.requestFocus();
                } else if (txt_drinking_water_from.getText().toString().length() == 0) {
                    showAlertDilog("", "पीने का पानी कहां से प्राप्त करते हैं  ");
                    txt_drinking_water_from.setFocusable(true);
                    txt_drinking_water_from.requestFocus();
                } else if (Spn_distance_from_water_source_id == 0) {
                    showAlertDilog("", "घर से जल स्रोत की दुरी चुनें");
                    Spn_distance_from_water_source.setFocusable(true);
                    Spn_distance_from_water_source.requestFocus();
                }
                else if (Spn_tap_connection_status_id == 0) {
                    showAlertDilog("", "घर में कार्यशील घरेलू टैप कनेक्शन उपलब्ध है  ");
                    Spn_tap_connection_status.setFocusable(true);
                    Spn_tap_connection_status.requestFocus();
                } else if (Spn_tap_status_id == 0) {
                    showAlertDilog("", "कार्यशील घरेलू टैप कनेक्शन की अवस्था ");
                    Spn_tap_status.setFocusable(true);
                    Spn_tap_status.requestFocus();
                } else if (Spn_water_supply_time_id == 0) {
                    showAlertDilog("", "घर के नल में पानी कब कब आता है चुनें ");
                    Spn_water_supply_time.setFocusable(true);
                    Spn_water_supply_time.requestFocus();
                } else if (Spn_water_supply_time_use_id == 0) {
                    showAlertDilog("", "घर के नल में प्रतिदिन कुल कितने घंटे पानी आता है चुनें ");
                    Spn_water_supply_time_use.setFocusable(true);
                    Spn_water_supply_time_use.requestFocus();
                } else if (Spn_tap_connection_cost_id == 0) {
                    showAlertDilog("", "क्या आपने घरेलू टैप कनेक्शन लेने हेतु कनेक्शन शुल्क दिया चुनें ");
                    Spn_tap_connection_cost.setFocusable(true);
                    Spn_tap_connection_cost.requestFocus();
                }else if (Spn_tap_connection_jal_cost_pay_id== 0) {
                    showAlertDilog("", "क्या आपने घरेलू टैप कनेक्शन लेने हेतु कनेक्शन शुल्क दिया चुनें ");
                    Spn_tap_connection_jal_cost_pay.setFocusable(true);
                    Spn_tap_connection_jal_cost_pay.requestFocus();
                }
                else if(Spn_tap_connection_jal_cost_pay.getSelectedItemId()==0){
                    showAlertDilog("","क्या आप प्रतिमाह जल शुल्क देते हैं  ");
                    Spn_tap_connection_jal_cost_pay_connection.setFocusable(true);
                    Spn_tap_connection_jal_cost_pay_connection.requestFocus();
                }

                else if (Spn_want_to_tap_connection_id == 0) {
                    showAlertDilog("", "क्या आप कार्यशील घरेलू टैप कनेक्शन लेना चाहते हैं  ");
                    Spn_want_to_tap_connection.setFocusable(true);
                    Spn_want_to_tap_connection.requestFocus();
                } else if (Spn_water_quality_test_yes_no_id == 0) {
                    showAlertDilog("", "क्या पानी की गुणवत्ता की जाँच हुई है ");
                    Spn_water_quality_test_yes_no.setFocusable(true);
                    Spn_water_quality_test_yes_no.requestFocus();
                } else if (Spn_wq_report_id == 0) {
                    showAlertDilog("", "क्या आपके घर पानी की जॉंच रिपोर्ट में पानी पीने लायक है");
                    Spn_wq_report.setFocusable(true);
                    Spn_wq_report.requestFocus();
                } else if (Spn_dirty_water_dispose_facility_id == 0) {
                    showAlertDilog("", "घर में गंदले जल प्रबंधन (GWM) की व्यवस्था ? ");
                    Spn_dirty_water_dispose_facility.setFocusable(true);
                    Spn_dirty_water_dispose_facility.requestFocus();
                } else if (Spn_pansokh_id == 0) {
                    showAlertDilog("", "घर में सोख्ता गड्ढा (Soak pit) है  ");
                    Spn_pansokh.setFocusable(true);
                    Spn_pansokh.requestFocus();
                }else if(Spn_dust_pit_house_hold_id==0){
                    showAlertDilog("","घर में कच\u095cा गड्ढा(Dust Pit) है  ");
                    Spn_dust_pit_house_hold.setFocusable(true);
                    Spn_dust_pit_house_hold.requestFocus();
                }
                else if (Spn_dust_pit_house_hold_type_id == 0) {
                    showAlertDilog("", "घर में कच\u095cा गड्ढा(Dust Pit) का प्रकार  ");
                    Spn_dust_pit_house_hold_type.setFocusable(true);
                    Spn_dust_pit_house_hold_type.requestFocus();
                } else if (Spn_dust_pit_plastic_id == 0) {
                    showAlertDilog("", "उपयोग होने वाले प्लास्टिक की थैलियों का क्या करते हैं  ");
                    Spn_dust_pit_plastic.setFocusable(true);
                    Spn_dust_pit_plastic.requestFocus();
                } else {
                    // Reached only when every check passes. txt_water_connection_tax and
                    // txt_water_connection_water_cost are never checked, so either may be sent or
                    // saved as an empty string.
                    showAlertDilog_save_handpump_data("", "डाटा सेव करने  के लिए  ऑफलाइन या  ऑनलाइन पर क्लिक करें ");
                }
            }
        });

    }

    /**
     * Returns the distinct block names for the surveyor's district and division, or a single "No
     * Record" when none match. Unlike the other loaders it does not touch any spinner; onCreate
     * adds the placeholder and builds the adapter. If an exception occurs, a toast is shown and
     * whatever was collected so far is returned.
     */
    private ArrayList<String> get_BLOCK_Detail() {
        ArrayList<String> lables = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // String.valueOf turns a null name into the text "null", so the query receives a
            // string instead of a null bind argument.
            Cursor cursor = db.rawQuery("SELECT distinct block_name FROM tbl_village_list where district=? and division=?",
                    new String[]{String.valueOf(DistrictName), String.valueOf(DivisionName)});
            // Row count goes to standard output, which Android routes to logcat.
            System.out.println("COUNT : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    lables.add(cursor.getString(0));
                } while (cursor.moveToNext());
            } else {
                // With no rows, "No Record" ends up at position 1 once the placeholder is
                // inserted. It therefore counts as a choice for the selection guards, but the
                // submit checks reject it.
                lables.add("No Record");
            }
            cursor.close();
            db.close();
        } catch (Exception ee) {
            Toast.makeText(context, "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return lables;
    }

    /**
     * Rebuilds Spn_punchayat with the distinct panchayats of the selected block, or "No Record",
     * behind its own placeholder. The block listener ignores the returned list.
     */
    private ArrayList<String> get_Panchayat_Detail() {
        ArrayList<String> lables = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // The block's displayed text is the lookup key, so names shown in the block spinner
            // must match block_name in tbl_village_list exactly.
            Cursor cursor = db.rawQuery("SELECT distinct panchayat_name FROM tbl_village_list where district=? and division=? and block_name=?  ",
                    new String[]{String.valueOf(DistrictName), String.valueOf(DivisionName), Spn_block.getSelectedItem().toString()});
            System.out.println("COUNT : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    lables.add(cursor.getString(0));
                } while (cursor.moveToNext());
            } else {
                lables.add("No Record");
            }
            cursor.close();
            db.close();
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, lables);
            // The placeholder goes in after loading, so the first real panchayat has id 1 and
            // passes the listener guard.
            dataAdapter.insert("--Select Panchayat Name--", 0);
            Spn_punchayat.setAdapter(dataAdapter);
        } catch (Exception ee) {
            Toast.makeText(context, "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return lables;
    }

    /**
     * Rebuilds Spn_village from the rows that match the chosen block and panchayat, with the same
     * "No Record" and placeholder handling as the panchayat loader; its return value is ignored.
     */
    private ArrayList<String> get_Village_Detail() {
        ArrayList<String> lables = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // All four filters come from displayed spinner text plus the employee's district and
            // division.
            Cursor cursor = db.rawQuery("SELECT distinct village_name FROM tbl_village_list where district=? and division=? and block_name=? and panchayat_name=? ",
                    new String[]{String.valueOf(DistrictName), String.valueOf(DivisionName), Spn_block.getSelectedItem().toString(), Spn_punchayat.getSelectedItem().toString()});
            System.out.println("COUNT : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    lables.add(cursor.getString(0));
                } while (cursor.moveToNext());
            } else {
                lables.add("No Record");
            }
            cursor.close();
            db.close();
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, lables);
            dataAdapter.insert("--Select Village Name--", 0);
            Spn_village.setAdapter(dataAdapter);
        } catch (Exception ee) {
            Toast.makeText(context, "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return lables;
    }

    /**
     * Rebuilds Spn_tola_name for the chosen block, panchayat and village. The tola spinner has no
     * cascading listener, so this is the last step of the chain.
     */
    private ArrayList<String> get_Habitation_Detail() {
        ArrayList<String> lables = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // Village_name here refers to the same column as village_name above, since SQLite
            // column names are not case-sensitive.
            Cursor cursor = db.rawQuery("SELECT distinct tolla_name FROM tbl_village_list where district=? and division=? and block_name=? and panchayat_name=? and Village_name=? ",
                    new String[]{String.valueOf(DistrictName), String.valueOf(DivisionName), Spn_block.getSelectedItem().toString(), Spn_punchayat.getSelectedItem().toString(), Spn_village.getSelectedItem().toString()});
            System.out.println("COUNT : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    lables.add(cursor.getString(0));
                } while (cursor.moveToNext());
            } else {
                lables.add("No Record");
            }
            cursor.close();
            db.close();
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, lables);
            // Position 0 holds the placeholder, so the submit check on tola fails until a real
            // entry is picked.
            dataAdapter.insert("--Select Tolla Name--", 0);
            Spn_tola_name.setAdapter(dataAdapter);
        } catch (Exception ee) {
            Toast.makeText(context, "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return lables;
    }

    /**
     * Uploads the current form in the background. doInBackground reads every widget directly
     * rather than receiving the values as parameters; the non-cancelable progress dialog keeps the
     * screen covered while that happens. A new instance is created per upload because an AsyncTask
     * can execute only once.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        ProgressDialog progress;
        /**
         * Starts empty, so an exception-free call that returns an empty string ends up in the
         * offline branch of onPostExecute.
         */
        String response = "";
        Context _context;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            // Built from the activity reference; setIndeterminate(false) has no visible bar to
            // drive, so the message is all the user sees until onPostExecute.
            progress = new ProgressDialog(context);
            progress.setMessage("डाटा अपलोड हो रहा है... ");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {

            // Spinners send their displayed text, not ids, and the final value is the surveyor's
            // Mobile_No from the employee row, not the household's number. The same 31 values are
            // passed in the same order to the offline DBHelper call in save_offline_data, so
            // adding or moving a question means changing both argument lists and the offline
            // table.
            response = Webservices.Add_BASELINE_SURVEY(
                    DistrictName,
                    DivisionName,
                    Spn_block.getSelectedItem().toString(),
                    Spn_punchayat.getSelectedItem().toString(),
                    Spn_village.getSelectedItem().toString(),
                    Spn_tola_name.getSelectedItem().toString(),

                    txt_head_of_family.getText().toString(),
                    txt_head_of_family_mobile_no.getText().toString(),
                    txt_head_of_family_addhar_no.getText().toString(),
                    Spn_family_type_gen.getSelectedItem().toString(),
                    Spn_toilet_made_by.getSelectedItem().toString(),

                    Spn_head_of_family_toilet_use_by.getSelectedItem().toString(),
                   txt_drinking_water_from.getText().toString(),
                    Spn_distance_from_water_source.getSelectedItem().toString(),
                    Spn_tap_connection_status.getSelectedItem().toString(),

                    Spn_water_supply_time.getSelectedItem().toString(),
                    Spn_water_supply_time_use.getSelectedItem().toString(),
                    Spn_tap_status.getSelectedItem().toString(),
                    Spn_tap_connection_cost.getSelectedItem().toString(),
                    txt_water_connection_tax.getText().toString(),

                    Spn_tap_connection_jal_cost_pay.getSelectedItem().toString(),
                    txt_water_connection_water_cost.getText().toString(),

                    Spn_want_to_tap_connection.getSelectedItem().toString(),

                    Spn_water_quality_test_yes_no.getSelectedItem().toString(),
                    Spn_wq_report.getSelectedItem().toString(),

                    Spn_dirty_water_dispose_facility.getSelectedItem().toString(),
                    Spn_pansokh.getSelectedItem().toString(),
                    Spn_dust_pit_house_hold.getSelectedItem().toString(),
                    Spn_dust_pit_house_hold_type.getSelectedItem().toString(),

                    Spn_dust_pit_plastic.getSelectedItem().toString(),
                    Mobile_No
            );

            return response;
        }

        @Override
        public void onPostExecute(String s) {
            // Dismissed first so the result dialog appears on an uncovered screen.
            progress.dismiss();
            // Used as the title of whichever result dialog is shown.
            String Msgerror = "Message";
            // Any non-empty response other than the transport error codes "10" and "20" is shown
            // as the server's message and leads back to ISA_HOME. An empty response or an error
            // code instead opens a dialog whose single button saves the same form offline.
            if (s.length() > 0 && !s.equals("10") && !s.equals("20")) {
                showAlertDialog_save_data(Msgerror, s);
            } else {
                showAlertDilog_save_offline(Msgerror, s);
            }
        }
    }

    /**
     * Final choice after validation: the positive button starts an upload, the negative one saves
     * offline. Only the message is set on the dialog; the title argument is not applied.
     */
    private void showAlertDilog_save_handpump_data(String title, String error) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(Baseline_Survey.this);
        dialog.setMessage(error);
        dialog.setPositiveButton("ऑनलाइन अपलोड करें ",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Connectivity is queried twice. The upload starts only if both calls
                            // report a connection; a false first result shows the no-internet
                            // alert, while a false second result does nothing visible.
                            InternetPresent = cd.isConnectingToInternet();
                            if (InternetPresent) {
                                InternetPresent = cd.isConnectingToInternet();
                                if (InternetPresent) {
                                    new SyncwithDatabase().execute();
                                }
                            } else {
                                showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                            }
                        } catch (Exception ee) {
                            // Any exception raised while checking connectivity or starting the
                            // task is reported in a dialog rather than passed on.
                            showAlertDilog("Message", ee.getMessage());
                        }
                    }
                });
        dialog.setNegativeButton("ऑफलाइन सेव  करें ",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The offline save runs directly, without any connectivity check.
                        save_offline_data();
                    }
                });
        dialog.show();
    }

    /**
     * Shown after an empty server reply or an error code, which becomes the dialog message. The
     * dialog is cancelable by default, so closing it with back or an outside tap skips the offline
     * save entirely.
     */
    private void showAlertDilog_save_offline(String title, String error) {
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(Baseline_Survey.this, android.app.AlertDialog.THEME_HOLO_LIGHT);
        dialog.setTitle(title);
        dialog.setMessage(error);
        dialog.setNeutralButton("हाँ",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        save_offline_data();
                        // Cancelled only after the save, so the success dialog opened by
                        // save_offline_data appears on top.
                        dialog.cancel();
                    }
                });
        dialog.show();
    }


    /**
     * Ensures tbl_baseline_survey_offline exists, then hands the form's values to
     * DBHelper.Add_BASELINE_SURVEY_OFFLINE and shows the success dialog. No result is read from
     * the helper call; the success message follows whenever it returns without throwing.
     */
    private void save_offline_data() {
        db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        // Column order after Id follows the helper's argument order; the last column, Mobile_No,
        // receives the surveyor's number rather than the household's.
        db.execSQL("create table if not exists tbl_baseline_survey_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "District_Name varchar,Division_Name varchar,block " +
                "varchar,panchayat_name varchar,village_name varchar,tolla_name varchar,head_of_family " +
                "varchar,head_of_family_mobile_no " +
                "varchar,head_of_family_addhar_no varchar,family_type_gen " +
                "varchar,toilet_made_by " +
                "varchar,head_of_family_toilet_use_by " +
                "varchar,drinking_water_from " +
                "varchar,distance_from_water_source " +
                "varchar,tap_connection_status " +
                "varchar,water_supply_time " +
                "varchar,water_supply_time_use " +
                "varchar,tap_status varchar," +
                "tap_connection_cost varchar,water_connection_tax varchar,tap_connection_jal_cost_pay " +
                "varchar,water_connection_water_cost varchar,want_to_tap_connection " +
                "varchar,water_quality_test_yes_no " +
                "varchar,wq_report varchar,dirty_water_dispose_facility varchar,pansokh " +
                "varchar,dust_pit_house_hold varchar,dust_pit_house_hold_type " +
                "varchar,dust_pit_plastic varchar,Mobile_No varchar" +
                ")");
        // This handle is closed before the helper call so it is not held open while the helper
        // works.
        db.close();
        Log.d(TAG, "Database Created Successfully");


        dbHelper.Add_BASELINE_SURVEY_OFFLINE(DistrictName,
                DivisionName, Spn_block.getSelectedItem().toString(),
                Spn_punchayat.getSelectedItem().toString(),
                Spn_village.getSelectedItem().toString(),
                Spn_tola_name.getSelectedItem().toString(),

                txt_head_of_family.getText().toString(),
                txt_head_of_family_mobile_no.getText().toString(),txt_head_of_family_addhar_no.getText().toString(),
                Spn_family_type_gen.getSelectedItem().toString(),Spn_toilet_made_by.getSelectedItem().toString(),

                Spn_head_of_family_toilet_use_by.getSelectedItem().toString(),txt_drinking_water_from.getText().toString(),
                Spn_distance_from_water_source.getSelectedItem().toString(),Spn_tap_connection_status.getSelectedItem().toString(),

                Spn_water_supply_time.getSelectedItem().toString(),Spn_water_supply_time_use.getSelectedItem().toString(),
                Spn_tap_status.getSelectedItem().toString(),
                Spn_tap_connection_cost.getSelectedItem().toString(),txt_water_connection_tax.getText().toString(),

                Spn_tap_connection_jal_cost_pay.getSelectedItem().toString(),
                txt_water_connection_water_cost.getText().toString(),

                Spn_want_to_tap_connection.getSelectedItem().toString(),

                Spn_water_quality_test_yes_no.getSelectedItem().toString(),
                Spn_wq_report.getSelectedItem().toString(),
                Spn_dirty_water_dispose_facility.getSelectedItem().toString(),

                Spn_pansokh.getSelectedItem().toString(),
                Spn_dust_pit_house_hold.getSelectedItem().toString(),

                Spn_dust_pit_house_hold_type.getSelectedItem().toString(),
                Spn_dust_pit_plastic.getSelectedItem().toString(),
                Mobile_No);

        // The same confirmation is shown whether the offline save was chosen directly or followed
        // a failed upload.
        String error = "बेस लाइन सर्वे का  डाटा सफलतापूर्वक  ऑफलाइन  में  सेव हो  गया है ";
        showAlertDialog_image_save("", error);
    }

    /**
     * Confirmation after an offline save; its button opens ISA_HOME with a slide animation. This
     * activity is not finished, so it stays on the back stack beneath ISA_HOME.
     */
    public void showAlertDialog_image_save(String title, String message) {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(Baseline_Survey.this, android.app.AlertDialog.THEME_HOLO_LIGHT);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton("ठीक है",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The intent uses the application context; starting a new activity this
                        // way works because no result is expected back.
                        Intent inty = new Intent(getApplicationContext(), ISA_HOME.class);
                        startActivity(inty);
                        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                    }
                });
        alertDialog.show();

    }

    /**
     * Shows the server's reply as the message, with the title from onPostExecute.
     */
    private void showAlertDialog_save_data(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("\nठीक है",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Like the offline confirmation, this opens ISA_HOME without finishing the
                        // survey activity.
                        Intent inty = new Intent(getApplicationContext(), ISA_HOME.class);
                        startActivity(inty);
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage("क्या  आप  पीछे  जाना  चाहते हैं  !")
                    .setCancelable(false)
                    .setPositiveButton("हाँ ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent inty = new Intent(getApplicationContext(), ISA_HOME.class);
                            startActivity(inty);
                        }
                    })
                    .setNegativeButton("नहीं ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
        // Returns false for every key, back included, and never calls super.onKeyDown.
        return false;

    }

    /**
     * Single-button message dialog used for the validation prompts, the no-internet notice and
     * exception messages.
     */
    private void showAlertDilog(String title, String error) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(title);
        dialog.setMessage(error);
        dialog.setNegativeButton("Ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.cancel();
                    }
                });
        dialog.show();
    }

    /**
     * Intentionally empty: question spinners are read only when the submit button is pressed.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {


    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    // Builds the drinking water source text from the ticked checkboxes
    public void onCheckboxClicked(View view) {
        ((CheckBox) view).isChecked();

        // Rebuilt from scratch on every click, so the result follows the fixed checkbox order and
        // not the order in which boxes were ticked. Example: ticking the fifth box and then the
        // first yields the first label followed by the fifth. Each label carries its own spacing,
        // so no separator is added.
        String str = "";

        if (tbl_check_river_village.isChecked() == true) {
            str = str + "घरेलू बोरिंग ";
        }
        if (tbl_check_spring_village.isChecked() == true) {
            str = str + " घरेलू चापाकल";
        }
        if (txt_pound_village.isChecked() == true) {
            str = str + " घरेलू कुआँ ";
        }
        if (txt_well_village.isChecked() == true) {
            str = str + " सार्वजनिक चापाकल ";
        }
        if (txt_khokhala_village.isChecked() == true) {
            str = str + " सप्लाई वाटर ";
        }
        if (txt_jhil_villgae.isChecked() == true) {
            str = str + " सार्वजनिक कुआँ ";
        }
        if (txt_jhil_villgae_OTHER.isChecked() == true) {
            str = str + " अन्य ";
        }
        // This overwrites anything typed into the field by hand; with no box ticked it becomes
        // empty, which then fails the drinking-water check on submit.
        txt_drinking_water_from.setText(str);

    }


}
