/*
 * Records one offline field inspection of a drinking-water scheme and its asset photos in the
 * local SQLite database named by DATABASE_NAME. onCreate reads the officer's district, division,
 * name and mobile from tbl_login_emp. It then fills a block → panchayat → village → habitation
 * spinner cascade from tbl_scheme_detail_temp_offline, where each choice queries the next level
 * and the habitation choice fills scheme name and id. Three panels take turns: btn_ok opens the
 * detailed form, btn_submit_save validates and stores it and then opens the photo panel, and
 * btn_submit stores each asset photo. Camera shots are scaled, stamped with place and coordinate
 * text and kept as PNG bytes in fields that the save methods read.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Svs;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.e.jharkhand_drinking_water_dwsd.Activity.Home;
import com.e.jharkhand_drinking_water_dwsd.Alert_Dilog.Alert_GPS_Enable_Scheme_offline;
import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.Data_base.myDBClass;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.Utiilties;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Activity that also serves as the Play services connection and location callback, spinner
 * listener and click listener; those interface methods near the end have empty bodies, and the
 * working handlers are the anonymous listeners attached in onCreate.
 */
public class Add_offline_scheme_detail extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener, AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * The first four spinners form the place cascade: position 0 of each holds a "--Select"
     * placeholder, so an item id of 0 means nothing real has been chosen.
     */
    Spinner Spn_block_name,Spn_Panchayet_name, Spn_village_name, Spn_habitation_name,Spn_scheme_source_type, Spn_distribution_pipe, Spn_tower_construction,Spn_asset_type;

    /**
     * Several of these fields hold no typed input but the word written by onRadioButtonClicked
     * (txt_scheme_source, text_strcture_type, text_water_tank_status, txt_solor_paneel_instal,
     * txt_pump_installection, txt_testing, txt_rms); validation tests them for emptiness to know
     * whether a choice was made. txtlon_pic1 and txtlat_pic1 hold the coordinates as text, with
     * "0.0" meaning no usable fix.
     */
    EditText txt_water_source, txt_water_discharge, txt_bore_depth, txt_pump_installection, txt_dis_pipleline, txt_rms,
            txt_solor_paneel_instal, text_water_tank_status, text_strcture_type, txt_scheme_source, txtremarks, txtlon_pic1, txtlat_pic1, textid, txt_wqc, txt_qcw, txt_habitation_id, txt_remarks, txt_progress_persentage, txt_no_of_house_connection,txt_asset_remarks,
            txt_Commissioning, txt_structure_type, txt_wt;

    EditText txt_scheme_name, txt_id, txt_scheme_id, txt_testing, txt_wq, txt_date_of_visit;

    /**
     * Radio groups are used only to clear choices and to take focus when validation fails; the
     * chosen value itself is read from the matching EditText.
     */
    RadioGroup rg_dis_pipleline, rdg_water_source, scheme_structure_type, rdg_scheme_water_source, rg_water_tannk_hdpe, rg_pump_installection, rg_solor_pannel_install, rg_testing, rg_rms, structuretype;

    RadioButton structure_type_rcc,structure_type_steel, rd_water_source_new, rd_water_source_existing, rdb_solor_pannel_yes, rdb_solor_pannel_no, rb_rmsyes, rb_rmsno, rb_testingyes, rb_testingno, rdb_water_tank_yes, rdb_water_tank_no, rdb_pump_installection_yes, rdb_pump_installection_no;

    Spinner Spn_Commissioning, Spn_wqc, Spn_water_qc;
    /**
     * btn_ok opens the detailed form, btn_submit_save saves the inspection, btn_submit saves an
     * asset photo and btn_close goes to Home.
     */
    Button btn_ok, btn_close, btn_submit, btn_submit_save;
    /**
     * Loaded from the first tbl_login_emp row in onCreate; the mobile number is saved as the
     * inspector and the name as the inspector name in each inspection row.
     */
    String Connection_provided_by_name, Connection_provided_by_mobile_no;
    LinearLayout btn_wt_photo,btn_asset;
    /**
     * Set true only when a water tank photo has been decoded in previewCapturedImage;
     * btn_submit_save refuses to save while it is false.
     */
    Boolean flagpicture1 = false;
    ScrollView reg_form;
    RelativeLayout rl_bank_detail, rl_scheme_photo;
    final  Context context = this;
    ImageView wt_image,img_asset;
    private String TAG = "PGGURU";
    /**
     * Request code passed to startActivityForResult by startCamera and matched in onActivityResult
     * to recognise the camera's reply.
     */
    private static final int CAMERA_REQUEST = 101;

    /**
     * encImage_pic1 holds the stamped PNG of the water tank photo saved with the inspection;
     * encImage_pic2 holds the latest asset photo saved by Save_scheme_photo.
     */
    byte[] encImage_pic1, encImage_pic2;
    /**
     * The two photo buttons set these just before starting the camera, and previewCapturedImage
     * reads them to decide which preview, byte array and flag the new picture fills.
     */
    Boolean water_tank_flg = false,Asset = false;

    /**
     * Absolute path of the file the camera writes into; it is also kept in the saved instance
     * state because the activity may be recreated while the camera app is in front.
     */
    private String pictureFilePath;
    LocationManager locationManager;
    Uri mImageCaptureUri;
    Alert_GPS_Enable_Scheme_offline gps;
    boolean GpsStatus;
    /**
     * locManager and locListener are replaced on each getCurrentLocation call, which first
     * unregisters the previous listener.
     */
    LocationManager locManager;
    LocationListener locListener;
    String longitude;
    String latitude;
    /**
     * Latest fix delivered to locListener; it is never reset, so a later photo tap can reuse a fix
     * received during an earlier one.
     */
    Location mobileLocation;
    /**
     * Every method opens this database by name and closes it again, so no handle stays open
     * between calls.
     */
    private static final String DATABASE_NAME = "e_jal";
    /**
     * Shared handle reassigned by each method that touches the database; it is meant to be used
     * only between its own open and close.
     */
    SQLiteDatabase db;
    DBHelper dbHelper;
    private myDBClass MY_DB;
    String str;
    /**
     * district_name and division_name filter every cascade query; if the login row could not be
     * read they stay null, String.valueOf turns them into the text "null", and the queries then
     * match no rows.
     */
    String division_name,district_name,block_name;
    private Location mylocation;
    private Context mContext;
    /**
     * Set only by setUpGClient; getMyLocation does nothing while it is null or not connected.
     */
    private GoogleApiClient googleApiClient;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 2;
    /**
     * REQUEST_CHECK_SETTINGS_GPS is the code for the location settings dialog started in
     * getMyLocation; REQUEST_WRITE_PERMISSION is the only code onRequestPermissionsResult answers
     * with a denial toast.
     */
    private static final int REQUEST_CHECK_SETTINGS_GPS = 1;
    private static final int REQUEST_WRITE_PERMISSION = 200;
    /*Image Save Flag*/
    Boolean Asset_img = false ;


    /**
     * Binds the views, reads the officer's details, fills the block spinner, wires the place
     * cascade, proposes the next inspection id and attaches the button handlers; the login lookup
     * must run before get_block_name because the block query filters on district and division.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera file path so onActivityResult can still find the picture after the
        // activity was destroyed and recreated during capture.
        if (savedInstanceState != null) {
            pictureFilePath = savedInstanceState.getString("pictureFilePath");
        }
        setContentView(R.layout.activity_add_offline_scheme_detail);
        getSupportActionBar().hide();
        dbHelper = new DBHelper(this);

        rl_bank_detail = (RelativeLayout) findViewById(R.id.rl_bank_detail);
        rl_scheme_photo = (RelativeLayout) findViewById(R.id.rl_scheme_photo);
        reg_form = (ScrollView) findViewById(R.id.reg_form);
        txt_wq = (EditText) findViewById(R.id.txt_wq);
        txt_id = (EditText) findViewById(R.id.txt_id);
        Spn_scheme_source_type = (Spinner) findViewById(R.id.Spn_scheme_source_type);
        Spn_distribution_pipe = (Spinner) findViewById(R.id.Spn_distribution_pipe);

        rl_bank_detail = (RelativeLayout) findViewById(R.id.rl_bank_detail);
        rl_scheme_photo = (RelativeLayout) findViewById(R.id.rl_scheme_photo);
        reg_form = (ScrollView) findViewById(R.id.reg_form);


        rdg_scheme_water_source = (RadioGroup) findViewById(R.id.rdg_scheme_water_source);
        // Clearing the groups leaves every yes/no holder field empty, so validation forces the
        // user to tap an explicit choice.
        rdg_scheme_water_source.clearCheck();
        /*Radio Group Clear*/

        scheme_structure_type = (RadioGroup) findViewById(R.id.scheme_structure_type);
        scheme_structure_type.clearCheck();

        rg_water_tannk_hdpe = (RadioGroup) findViewById(R.id.rg_water_tannk_hdpe);
        rg_water_tannk_hdpe.clearCheck();

        rg_pump_installection = (RadioGroup) findViewById(R.id.rg_pump_installection);
        rg_pump_installection.clearCheck();


        rg_solor_pannel_install = (RadioGroup) findViewById(R.id.rg_solor_pannel_install);
        rg_solor_pannel_install.clearCheck();

        rg_testing = (RadioGroup) findViewById(R.id.rg_testing);


        rg_rms = (RadioGroup) findViewById(R.id.rg_rms);
        rg_rms.clearCheck();

        /*Radio Button*/
        rd_water_source_new = (RadioButton) findViewById(R.id.rd_water_source_new);
        rd_water_source_existing = (RadioButton) findViewById(R.id.rd_water_source_existing);


        txt_scheme_source = (EditText) findViewById(R.id.txt_scheme_source);
        txt_bore_depth = (EditText) findViewById(R.id.txt_bore_depth);

        txt_water_discharge = (EditText) findViewById(R.id.txt_water_discharge);
        Spn_tower_construction = (Spinner) findViewById(R.id.Spn_tower_construction);

        /*Scheme Structure Type*/
        structure_type_rcc = (RadioButton) findViewById(R.id.structure_type_rcc);
        structure_type_steel = (RadioButton) findViewById(R.id.structure_type_steel);
        text_strcture_type = (EditText) findViewById(R.id.text_strcture_type);

       /*Water_Tank_Installation*/
        rdb_water_tank_yes = (RadioButton) findViewById(R.id.rdb_water_tank_yes);
        rdb_water_tank_no = (RadioButton) findViewById(R.id.rdb_water_tank_no);
        text_water_tank_status = (EditText) findViewById(R.id.text_water_tank_status);

        /*Solor Pannel Installation*/
        rdb_solor_pannel_yes = (RadioButton) findViewById(R.id.rdb_solor_pannel_yes);
        rdb_solor_pannel_no = (RadioButton) findViewById(R.id.rdb_solor_pannel_no);
        txt_solor_paneel_instal = (EditText) findViewById(R.id.txt_solor_paneel_instal);

         /*Pump Installation status*/
        rdb_pump_installection_yes = (RadioButton) findViewById(R.id.rdb_pump_installection_yes);
        rdb_pump_installection_no = (RadioButton) findViewById(R.id.rdb_pump_installection_no);
        txt_pump_installection = (EditText) findViewById(R.id.txt_pump_installection);

         /*Distribution Pipeline status*/
        txt_dis_pipleline = (EditText) findViewById(R.id.txt_dis_pipleline);


         /*Testing*/
        rb_testingyes = (RadioButton) findViewById(R.id.rb_testingyes);
        rb_testingno = (RadioButton) findViewById(R.id.rb_testingno);
        txt_testing = (EditText) findViewById(R.id.txt_testing);

         /*RMS*/
        rb_rmsyes = (RadioButton) findViewById(R.id.rb_rmsyes);
        rb_rmsno = (RadioButton) findViewById(R.id.rb_rmsno);
        txt_rms = (EditText) findViewById(R.id.txt_rms);

        txtlon_pic1 = (EditText) findViewById(R.id.txtlon_pic1);
        txtlat_pic1 = (EditText) findViewById(R.id.txtlat_pic1);
        Spn_wqc = (Spinner) findViewById(R.id.Spn_wqc);
        // Asset remarks are read from the view with id txtremarks, which is also the text sent
        // with each asset photo.
        txt_asset_remarks = (EditText) findViewById(R.id.txtremarks);

        img_asset  = (ImageView) findViewById(R.id.img_asset);
        btn_asset = (LinearLayout)findViewById(R.id.btn_asset);
        Spn_asset_type = (Spinner) findViewById(R.id.Spn_asset_type);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        textid = (EditText) findViewById(R.id.textid);
        txt_habitation_id = (EditText) findViewById(R.id.txt_habitation_id);
        txt_progress_persentage = (EditText) findViewById(R.id.txt_progress_persentage);
        txt_no_of_house_connection = (EditText) findViewById(R.id.txt_no_of_house_connection);

        btn_close = (Button) findViewById(R.id.btn_close);
        btn_wt_photo = (LinearLayout) findViewById(R.id.btn_wt_photo);
        wt_image = (ImageView) findViewById(R.id.wt_image);
        txt_remarks = (EditText) findViewById(R.id.txt_remarks);
        Spn_Commissioning = (Spinner) findViewById(R.id.Spn_Commissioning);
        Spn_wqc = (Spinner) findViewById(R.id.Spn_wqc);
        btn_submit_save = (Button) findViewById(R.id.btn_submit_save);
        btn_ok = (Button) findViewById(R.id.btn_ok);

        txt_scheme_name = (EditText) findViewById(R.id.txt_scheme_name);
        txt_scheme_id = (EditText) findViewById(R.id.txt_scheme_id);
        txt_date_of_visit = (EditText) findViewById(R.id.txt_date_of_visit);

        Spn_habitation_name = (Spinner) findViewById(R.id.Spn_habitation_name);
        Spn_Panchayet_name = (Spinner) findViewById(R.id.Spn_Panchayet_name);
        Spn_village_name = (Spinner) findViewById(R.id.Spn_village_name);
        Spn_block_name = (Spinner) findViewById(R.id.Spn_block_name);
        Spn_Panchayet_name = (Spinner) findViewById(R.id.Spn_Panchayet_name);
        Spn_village_name = (Spinner) findViewById(R.id.Spn_village_name);
        Spn_habitation_name = (Spinner) findViewById(R.id.Spn_habitation_name);

        // For the four cascade spinners these registrations are replaced further down by anonymous
        // listeners; only the asset type and commissioning spinners keep the activity's empty
        // onItemSelected.
        Spn_block_name.setOnItemSelectedListener(this);
        Spn_Panchayet_name.setOnItemSelectedListener(this);
        Spn_village_name.setOnItemSelectedListener(this);
        Spn_habitation_name.setOnItemSelectedListener(this);
        Spn_asset_type.setOnItemSelectedListener(this);
        Spn_Commissioning.setOnItemSelectedListener(this);

        // One temporary adapter holding just the placeholder is shared by all four place spinners
        // until real data arrives; the block spinner gets its own adapter below and the others get
        // theirs when the level above is chosen.
        ArrayList<String> list_habitation = new ArrayList<String>();
        list_habitation.add("--Select--");
        ArrayAdapter block_name = new ArrayAdapter<String>(this, R.layout.spinner_item, list_habitation);
        block_name.setDropDownViewResource(android.R.layout.simple_spinner_item);

        Spn_block_name.setAdapter(block_name);
        Spn_Panchayet_name.setAdapter(block_name);
        Spn_village_name.setAdapter(block_name);
        Spn_habitation_name.setAdapter(block_name);

        btn_submit_save = (Button) findViewById(R.id.btn_submit_save);
        btn_ok = (Button) findViewById(R.id.btn_ok);

        // These checkboxes are read by onCheckboxClicked to build the water quality text in
        // txt_wq.
        txt_Arsenic = (CheckBox) findViewById(R.id.txt_Arsenic);
        txt_Iron = (CheckBox) findViewById(R.id.txt_Iron);
        txt_Fluoride = (CheckBox) findViewById(R.id.txt_Fluoride);


        // Creates the tables this screen reads or writes if they do not exist yet, so a fresh
        // install can run the queries without failing.
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            db.execSQL("create table if not exists tbl_login_emp(name varchar,Mobile_No varchar,Email varchar,District varchar,Division varchar,Block varchar,Designation varchar,flag varchar)");
            db.execSQL("create table if not exists tbl_scheme_detail_temp(Id INTEGER PRIMARY KEY AUTOINCREMENT,district_name varchar,block_name varchar, panchayat_name varchar, village_name varchar, habitation varchar, scheme_name varchar, scheme_id varchar)");
            /*SVS Data Save In Locally*/
            db.execSQL("create table if not exists tbl_svs_mobile_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT,Schemeid varchar,Scheme_Name varchar,Water_Source varchar,Source_Type varchar,Depth_Of_Bore varchar,Discharge_PH varchar,Water_Tank_Installation varchar,Solar_Panel varchar,Pump_Installation varchar,Boring_Done varchar,Distribution_Pipeline varchar,Testing varchar,RMS_Installed varchar,Tower_Construction varchar,Progress_Of_Work_In_Per varchar,No_Of_House_Connection varchar,Structure_Type varchar,Commissioning varchar,Quality_Of_Work varchar,Water_Quality_Status varchar,Inspected_by varchar,Inspected_Date varchar,Submitted_Through varchar,Latest_Photo BLOB,Lon varchar,Lat varchar,Remarks varchar,Water_Quality_Component varchar,insepected_by_name varchar,imei_number varchar)");
            // Only the first login row is used; if the table is empty, getString throws, the
            // finally block still closes cursor and database, and the empty catch leaves the four
            // officer fields null.
            Cursor c2 = db.rawQuery("SELECT District,Division,name,Mobile_No" +
                    " from tbl_login_emp", null);
            try {
                c2.moveToFirst();
                district_name = c2.getString(0);
                division_name = c2.getString(1);
                Connection_provided_by_name = c2.getString(2);
                Connection_provided_by_mobile_no = c2.getString(3);
            } finally {
                c2.close();
                db.close();
            }

        } catch (Exception e) {
        }


        try {
            // Visit date shown and later saved, formatted as two-digit day, two-digit month and
            // four-digit year joined by dashes.
            SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
            String currentDateandTime = df.format(new Date());
            txt_date_of_visit.setText(currentDateandTime);
        } catch (Exception e) {

        }

        MY_DB = new myDBClass(Add_offline_scheme_detail.this);
        ArrayList<String> habitation = new ArrayList<String>();

        ArrayList<String> blockName = get_block_name();
        ArrayAdapter<String> blockDataAdapter = new ArrayAdapter<String>(Add_offline_scheme_detail.this, R.layout.spinner_item, blockName);
        // Inserting the placeholder at position 0 pushes real names to positions 1 and up;
        // ArrayAdapter reports the position as the item id, so the listeners below test
        // getSelectedItemId() >= 1. A "No Record" entry also lands at position 1 and passes that
        // test.
        blockDataAdapter.insert("--Select --", 0);
        Spn_block_name.setAdapter(blockDataAdapter);
        // Each level reloads only the level directly below it; lower spinners keep their old
        // adapters until their own parent changes.
        Spn_block_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (Spn_block_name.getSelectedItemId() >= 1) {

                    get_panchayat_name();


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        Spn_Panchayet_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (Spn_Panchayet_name.getSelectedItemId() >= 1) {

                    village_name();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });

        Spn_village_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (Spn_village_name.getSelectedItemId() >= 1) {

                    habitation_name();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        Spn_habitation_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a habitation fills scheme name and scheme id from the matching row,
                // which the later validations require to be non-empty.
                if (Spn_habitation_name.getSelectedItemId() >= 1) {
                    load_scheme_detail();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        });


        // Proposes the next local inspection id as one more than the largest id ever recorded in
        // ID_scheme.
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

            db.execSQL("create table if not exists ID_scheme(Id INTEGER);");

            // MAX over an empty table still returns one row holding NULL, so getCount is 1 and
            // getInt gives 0, making the id "1"; with stored ids 1, 2 and 5 the result is "6".
            Cursor c = db.rawQuery("SELECT MAX(Id) FROM ID_scheme", null);
            c.moveToFirst();

            String id_value;
            if (c.getCount() != 0)
                id_value = String.valueOf(c.getInt(0) + 1);
            else
                id_value = String.valueOf(1);

            // The proposed id is shown here and read back by save_offline_data both for the
            // inspection row and for the ID_scheme entry.
            textid.setText(id_value);

            c.close();
            db.close();

        } catch (Exception e) {

            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("Memory exceptions", "exceptions" + e);

        }


        // Saves one asset photo: every check runs in order, the first failure shows an alert and
        // moves focus, and only when all pass are the form panels hidden and the photo stored.
        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                try {

                    long SPn_Panchayet_name = Spn_Panchayet_name.getSelectedItemId();
                    long Spn_village_name1 = Spn_village_name.getSelectedItemId();
                    long Spn_habitation_name1 = Spn_habitation_name.getSelectedItemId();
                    long select_asset = Spn_asset_type.getSelectedItemId();

                    // Re-looks up the same two fields bound in onCreate before reading them.
                    txt_scheme_name = (EditText) findViewById(R.id.txt_scheme_name);
                    txt_scheme_id = (EditText) findViewById(R.id.txt_scheme_id);
                    // Block is not tested here; a panchayat can only have a non-zero id after a
                    // block with id at least 1 loaded its list.
                    if (SPn_Panchayet_name == 0) {
                        showAlertDilog("Message", "Select Gram Panchayat Name ");
                        Spn_Panchayet_name.setFocusable(true);
                        Spn_Panchayet_name.requestFocus();
                    } else if (Spn_village_name1 == 0) {
                        showAlertDilog("Message", "Select Village Name");
                        Spn_village_name.setFocusable(true);
                        Spn_village_name.requestFocus();
                    } else if (Spn_habitation_name1 == 0) {
                        showAlertDilog("Message", "Select Habitation Name");
                        Spn_habitation_name.setFocusable(true);
                        Spn_habitation_name.requestFocus();
                    } else if (txt_scheme_name.getText().toString().isEmpty()) {
                        showAlertDilog("Message", "Scheme Name is can not blank");
                        txt_scheme_name.setFocusable(true);
                        txt_scheme_name.requestFocus();
                    } else if (txt_scheme_id.getText().toString().isEmpty()) {
                        showAlertDilog("Message", "Scheme Id is can not blank");
                        txt_scheme_id.setFocusable(true);
                        txt_scheme_id.requestFocus();
                    }
                    else if (select_asset == 0) {
                        showAlertDilog("Message", "Select Asset Type");
                        Spn_asset_type.setFocusable(true);
                        Spn_asset_type.requestFocus();
                    }
                    else if(Asset_img == false){
                        showAlertDilog("Message", "Select Asset Image");
                        Spn_asset_type.setFocusable(true);
                        Spn_asset_type.requestFocus();
                    }
                    else {
                        reg_form.setVisibility(View.GONE);
                        rl_bank_detail.setVisibility(View.GONE);
                        Save_scheme_photo();
                    }

                } catch (Exception ie) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }

            }
        });


        // Checks the place and scheme choices and, when they are complete, swaps the first panels
        // for the detailed inspection form; nothing is saved here.
        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                try {

                    long SPn_Panchayet_name = Spn_Panchayet_name.getSelectedItemId();
                    long Spn_village_name1 = Spn_village_name.getSelectedItemId();
                    long Spn_habitation_name1 = Spn_habitation_name.getSelectedItemId();

                    txt_scheme_name = (EditText) findViewById(R.id.txt_scheme_name);
                    txt_scheme_id = (EditText) findViewById(R.id.txt_scheme_id);
                    if (SPn_Panchayet_name == 0) {
                        showAlertDilog("Message", "Select Gram Panchayat Name ");
                        Spn_Panchayet_name.setFocusable(true);
                        Spn_Panchayet_name.requestFocus();
                    } else if (Spn_village_name1 == 0) {
                        showAlertDilog("Message", "Select Village Name");
                        Spn_village_name.setFocusable(true);
                        Spn_village_name.requestFocus();
                    } else if (Spn_habitation_name1 == 0) {
                        showAlertDilog("Message", "Select Habitation Name");
                        Spn_habitation_name.setFocusable(true);
                        Spn_habitation_name.requestFocus();
                    } else if (txt_scheme_name.getText().toString().isEmpty()) {
                        showAlertDilog("Message", "Scheme Name is can not blank");
                        txt_scheme_name.setFocusable(true);
                        txt_scheme_name.requestFocus();
                    } else if (txt_scheme_id.getText().toString().isEmpty()) {
                        showAlertDilog("Message", "Scheme Id is can not blank");
                        txt_scheme_id.setFocusable(true);
                        txt_scheme_id.requestFocus();
                    } else {
                        // Moves from the selection panels to the detailed form by hiding the first
                        // two and showing reg_form.
                        rl_bank_detail.setVisibility(View.GONE);
                        rl_scheme_photo.setVisibility(View.GONE);
                        reg_form.setVisibility(View.VISIBLE);
                    }

                } catch (Exception ie) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }

            }
        });


        // Validates the full inspection form top to bottom; the first failing check shows an alert
        // and focuses the offending control, and only when every check passes is save_offline_data
        // called.
        btn_submit_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                long select_source = Spn_scheme_source_type.getSelectedItemId();
                long SPn_block_name = Spn_block_name.getSelectedItemId();
                long SPn_Panchayet_name = Spn_Panchayet_name.getSelectedItemId();
                long Spn_village_name1 = Spn_village_name.getSelectedItemId();
                long Spn_habitation_name1 = Spn_habitation_name.getSelectedItemId();

                long select_commission_status = Spn_Commissioning.getSelectedItemId();
                long Spn_wqc1 = Spn_wqc.getSelectedItemId();
                long select_tower = Spn_tower_construction.getSelectedItemId();

                txt_scheme_name = (EditText) findViewById(R.id.txt_scheme_name);
                txt_scheme_id = (EditText) findViewById(R.id.txt_scheme_id);
                long select_dis_pipeline = Spn_distribution_pipe.getSelectedItemId();
                // Parsed before any of the checks below, so Save needs a number in this field.
                // Empty or non-numeric text is read as -1, which the progress checks below reject
                // with an alert.
                float gross_cultivable_area;
                try {
                    gross_cultivable_area = Float.parseFloat(txt_progress_persentage.getText().toString());
                } catch (NumberFormatException e) {
                    gross_cultivable_area = -1;
                }

                // Spinner ids of 0 mean the placeholder is still selected.
                if (SPn_block_name == 0) {
                    showAlertDilog("Message", "Select Block Name ");
                    Spn_block_name.setFocusable(true);
                    Spn_block_name.requestFocus();
                } else if (SPn_Panchayet_name == 0) {
                    showAlertDilog("Message", "Select Gram Panchayat Name ");
                    Spn_Panchayet_name.setFocusable(true);
                    Spn_Panchayet_name.requestFocus();
                } else if (Spn_village_name1 == 0) {
                    showAlertDilog("Message", "Select Village Name");
                    Spn_village_name.setFocusable(true);
                    Spn_village_name.requestFocus();
                } else if (Spn_habitation_name1 == 0) {
                    showAlertDilog("Message", "Select Habitation Name");
                    Spn_habitation_name.setFocusable(true);
                    Spn_habitation_name.requestFocus();
                } else if (txt_scheme_name.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Scheme Name is can not blank");
                    txt_scheme_name.setFocusable(true);
                    txt_scheme_name.requestFocus();
                } else if (txt_scheme_id.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Scheme Id is can not blank");
                    txt_scheme_id.setFocusable(true);
                    txt_scheme_id.requestFocus();
                } else if (txt_scheme_source.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Please Select Scheme Water Source");
                    rdg_scheme_water_source.setFocusable(true);
                    rdg_scheme_water_source.requestFocus();
                } else if (select_source == 0) {
                    showAlertDilog("Message", "Please Select Source Type");
                    Spn_scheme_source_type.setFocusable(true);
                    Spn_scheme_source_type.requestFocus();
                } else if (txt_bore_depth.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Please  Scheme Depth of Boring");
                    txt_bore_depth.setFocusable(true);
                    txt_bore_depth.requestFocus();
                } else if (txt_water_discharge.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Please Enter Water Discharge ");
                    txt_water_discharge.setFocusable(true);
                    txt_water_discharge.requestFocus();
                } else if (text_strcture_type.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Please Select Structure Type");
                    scheme_structure_type.setFocusable(true);
                    scheme_structure_type.requestFocus();

                } else if (select_tower == 0) {
                    showAlertDilog("Message", "Please Select Tower Construction status");
                    Spn_tower_construction.setFocusable(true);
                    Spn_tower_construction.requestFocus();

                } else if (text_water_tank_status.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Please Select Water Tank Installation");
                    rg_water_tannk_hdpe.setFocusable(true);
                    rg_water_tannk_hdpe.requestFocus();

                } else if (txt_solor_paneel_instal.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Please Select Solar Panel Installation status");
                    rg_solor_pannel_install.setFocusable(true);
                    rg_solor_pannel_install.requestFocus();

                } else if (txt_pump_installection.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Please Select Pump Installation status");
                    rg_pump_installection.setFocusable(true);
                    rg_pump_installection.requestFocus();

                } else if (select_dis_pipeline == 0) {
                    showAlertDilog("Message", "Please Select Distribution Pipe line  Installation status");
                    Spn_distribution_pipe.setFocusable(true);
                    Spn_distribution_pipe.requestFocus();

                } else if (txt_testing.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Please Select Testing Do or not status");
                    rg_testing.setFocusable(true);
                    rg_testing.requestFocus();

                } else if (txt_rms.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Please Select RMS Installation status");
                    rg_rms.setFocusable(true);
                    rg_rms.requestFocus();

                } else if (txt_progress_persentage.getText().toString().isEmpty() || txt_progress_persentage.getText().toString().equals("0")) {
                    showAlertDilog("Message", "Enter Progress Percentage ");
                    txt_progress_persentage.setFocusable(true);
                    txt_progress_persentage.requestFocus();

                } else if (gross_cultivable_area > 100 || gross_cultivable_area < 0) {
                    showAlertDilog("Message", "Enter Value not grater than 100 ");
                    txt_progress_persentage.setFocusable(true);
                    txt_progress_persentage.requestFocus();

                } else if (txt_no_of_house_connection.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Enter Number of no of house connection ");
                    txt_no_of_house_connection.setFocusable(true);
                    txt_no_of_house_connection.requestFocus();

                } else if (text_strcture_type.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Select Structure Type ");
                    text_strcture_type.setFocusable(true);
                    text_strcture_type.requestFocus();

                } else if (select_commission_status == 0) {
                    showAlertDilog("Message", "Select Commissioning Status");
                    Spn_Commissioning.setFocusable(true);
                    Spn_Commissioning.requestFocus();

                } else if (Spn_wqc1 == 0) {
                    showAlertDilog("Message", "Select Quality Of Work");
                    Spn_wqc.setFocusable(true);
                    Spn_wqc.requestFocus();

                } else if (txtlon_pic1.getText().toString().equals("0.0") || txtlat_pic1.getText().toString().equals("0.0")) {
                    showAlertDilog("Message", "Take Jal Minar Photo");
                    btn_wt_photo.setFocusable(true);
                    btn_wt_photo.requestFocus();
                }
               else if (flagpicture1 == false) {
                    showAlertDilog("Message", "Take Jal Minar Photo");
                    btn_wt_photo.setFocusable(true);
                    btn_wt_photo.requestFocus();
                } else {
                    save_offline_data();
                }
            }
        });

        // Takes the water tank photo: GPS must be switched on, and the camera starts only once a
        // non-zero location has been written to the coordinate fields.
        btn_wt_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                gps = new Alert_GPS_Enable_Scheme_offline(Add_offline_scheme_detail.this);

                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                // Only the GPS provider's on/off state is checked here, while getCurrentLocation
                // asks the network provider for the fix itself.
                GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (GpsStatus == true) {
                    // On the first tap mobileLocation is usually still null, because the fresh
                    // listener's callback can only run after this handler returns, so the fields
                    // read "0.0" and the location alert shows; a later tap uses the fix that
                    // arrived meanwhile.
                    get_location_current_loacation();
                    if(txtlon_pic1.getText().toString().equals("0.0") || txtlat_pic1.getText().toString().equals("0.0")){
                        gps.showAlertDialoglocation();
                    }else{
                        // Marks the coming picture as the water tank photo so previewCapturedImage
                        // fills wt_image, encImage_pic1 and flagpicture1.
                        water_tank_flg = true;
                        Asset = false;
                        startCamera();
                    }

                } else {
                    gps.showSettingsAlert();
                }
            }

        });

        // Same location gate as the water tank button, but the resulting picture is routed to the
        // asset preview and encImage_pic2.
        btn_asset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                gps = new Alert_GPS_Enable_Scheme_offline(Add_offline_scheme_detail.this);

                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (GpsStatus == true) {
                    get_location_current_loacation();
                    if(txtlon_pic1.getText().toString().equals("0.0") || txtlat_pic1.getText().toString().equals("0.0")){
                        gps.showAlertDialoglocation();
                    }else{
                        water_tank_flg = false;
                        Asset = true;
                        startCamera();
                    }

                } else {
                    gps.showSettingsAlert();
                }
            }

        });

        // Opens Home on top of this screen; this activity is not finished, so it stays in the back
        // stack.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    Intent intent = new Intent(getApplicationContext(), Home.class);
                    startActivity(intent);

                } catch (Exception e) {
                }


            }
        });


    }

    /**
     * Stores the current asset photo: makes sure tbl_svs_img exists, then hands a timestamp, the
     * scheme, the asset type, the fixed status "Yes", the remarks, the asset PNG bytes and the
     * visit date to dbHelper.Asset_image.
     */
    private void Save_scheme_photo() {


        // Fourteen-digit timestamp, year down to seconds, passed as the first argument of
        // Asset_image.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        String currentDateandTime = df.format(new Date());

        //SVS

        db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        // The handle opened here is used only to create the table and is closed before dbHelper
        // writes.
        db.execSQL("create table if not exists tbl_svs_img(Id  INTEGER PRIMARY KEY AUTOINCREMENT,scheme_id varchar, schme_name varchar,Asset_Type varchar, Asset_Status varchar,Remarks varchar,image1 BLOB NOT NULL,Inspected_Date varchar)");
        db.close();

        dbHelper.Asset_image(currentDateandTime, txt_scheme_id.getText().toString(), txt_scheme_name.getText().toString(), Spn_asset_type.getSelectedItem().toString(), "Yes", txt_asset_remarks.getText().toString(), encImage_pic2, txt_date_of_visit.getText().toString());
        showAlertDialog_image_save("Message", "Data Saved Photo Take More Asset Photo offline Successfully...");


    }

    /*save_Image Alert*/

    public void showAlertDialog_image_save(String Title, String msg) {
        // The dialog's single button, labelled Ok, clears the remarks, hides the preview and
        // resets both asset flags, so btn_submit demands a new photo before the next asset can be
        // stored.
        AlertDialog.Builder builder = new AlertDialog.Builder(Add_offline_scheme_detail.this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(Title);
        builder.setMessage(msg);

        String positiveText = "Ok";
        builder.setNegativeButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        txt_asset_remarks.setText("");
                        img_asset.setVisibility(View.GONE);
                        Asset = false;
                        Asset_img = false;

                        dialog.cancel();

                    }
                });

        AlertDialog dialog = builder.create();
        // display dialog
        dialog.show();
    }

    /**
     * Stores the whole inspection: creates tbl_svs_mobile_offline if needed, hands every form
     * value to dbHelper.Insert_SVS, records the used id in ID_scheme, and switches to the asset
     * photo panel.
     */
    private void save_offline_data() {

        db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        //SVS
        db.execSQL("create table if not exists tbl_svs_mobile_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT,Schemeid varchar,Scheme_Name varchar,Water_Source varchar,Source_Type varchar,Depth_Of_Bore varchar,Discharge_PH varchar,Water_Tank_Installation varchar,Solar_Panel varchar,Pump_Installation varchar,Boring_Done varchar,Distribution_Pipeline varchar,Testing varchar,RMS_Installed varchar,Tower_Construction varchar,Progress_Of_Work_In_Per varchar,No_Of_House_Connection varchar,Structure_Type varchar,Commissioning varchar,Quality_Of_Work varchar,Water_Quality_Status varchar,Inspected_by varchar,Inspected_Date varchar,Submitted_Through varchar,Latest_Photo BLOB,Lon varchar,Lat varchar,Remarks varchar,Water_Quality_Component varchar,insepected_by_name varchar,imei_number varchar)");
        // Arguments are positional, so their order must follow Insert_SVS's parameters; boring
        // done, water quality status and water quality component get the fixed text "NA",
        // submitted-through gets "Mobile App", and the officer's mobile and name fill the
        // inspector slots.
        dbHelper.Insert_SVS(textid.getText().toString(),txt_scheme_id.getText().toString(),txt_scheme_name.getText().toString(),txt_scheme_source.getText().toString(),Spn_scheme_source_type.getSelectedItem().toString(),txt_bore_depth.getText().toString(),txt_water_discharge.getText().toString(),text_water_tank_status.getText().toString(), txt_solor_paneel_instal.getText().toString(),txt_pump_installection.getText().toString(),"NA",Spn_distribution_pipe.getSelectedItem().toString(),txt_testing.getText().toString(),txt_rms.getText().toString(),Spn_tower_construction.getSelectedItem().toString(),txt_progress_persentage.getText().toString(),txt_no_of_house_connection.getText().toString(),text_strcture_type.getText().toString(),Spn_Commissioning.getSelectedItem().toString(),Spn_wqc.getSelectedItem().toString(),"NA",Connection_provided_by_mobile_no,txt_date_of_visit.getText().toString(),"Mobile App",encImage_pic1,txtlon_pic1.getText().toString(),txtlat_pic1.getText().toString(),txt_remarks.getText().toString(),"NA",Connection_provided_by_name);

        // Recording the id here is what makes onCreate propose a higher id the next time this
        // screen opens.
        db.execSQL("INSERT INTO ID_scheme VALUES(?);", new Object[]{textid.getText().toString()});
        db.close();
        rl_bank_detail.setVisibility(View.GONE);
        reg_form.setVisibility(View.GONE);
        rl_scheme_photo.setVisibility(View.VISIBLE);

    }

    /**
     * Looks up the scheme for the selected block, panchayat, village and habitation within the
     * officer's district and division, and writes its name and id into the two fields.
     */
    public ArrayList<String> load_scheme_detail() {
        ArrayList<String> label = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            String panchayat_name = Spn_Panchayet_name.getSelectedItem().toString();
            String village_name = Spn_village_name.getSelectedItem().toString();
            String habitation_name = Spn_habitation_name.getSelectedItem().toString();

            // Bound values follow the placeholders in order: district, division, block, panchayat,
            // village, habitation.
            Cursor c2 = db.rawQuery("SELECT scheme_name,scheme_id" +
                    " FROM tbl_scheme_detail_temp_offline" + " WHERE district_name =? and division=? and block_name=? and panchayat_name=? and village_name=? and habitation=?",
                    new String[]{String.valueOf(district_name), String.valueOf(division_name), Spn_block_name.getSelectedItem().toString(), panchayat_name, village_name, habitation_name});
            System.out.println("COUNT : " + c2.getCount());

            // Each matching row overwrites the two fields, so when several schemes share one
            // habitation the last row returned is the one shown. The returned list is never
            // filled.
            if (c2.moveToFirst()) {
                do {
                    // Adding child data

                    txt_scheme_name.setText(c2.getString(0));
                    txt_scheme_id.setText(c2.getString(1));


                } while (c2.moveToNext());
            }
            c2.close();
            db.close();


        } catch (Exception ie) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }

        return label;
    }

    /**
     * Lists habitations of the selected village and installs them, after a placeholder, as the
     * habitation spinner's adapter.
     */
    private ArrayList<String> habitation_name() {
        ArrayList<String> label = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

            String panchayat_name = Spn_Panchayet_name.getSelectedItem().toString();
            String village_name = Spn_village_name.getSelectedItem().toString();

            // This query has no DISTINCT, so a habitation with several scheme rows appears once
            // per row.
            Cursor c2 = db.rawQuery("SELECT  habitation" +
                    " FROM tbl_scheme_detail_temp_offline" + " WHERE district_name =? and division=? and block_name=? and panchayat_name=? and village_name=?",
                    new String[]{String.valueOf(district_name), String.valueOf(division_name), Spn_block_name.getSelectedItem().toString(), panchayat_name, village_name});
            System.out.println("COUNT : " + c2.getCount());

            if (c2.moveToFirst()) {
                do {
                    // Adding child data
                    label.add(c2.getString(0));

                } while (c2.moveToNext());
            } else {
                // With no match the spinner gets "No Record" at position 1; choosing it passes the
                // id >= 1 test and runs the scheme lookup with that text, which finds nothing.
                label.add("No Record");
            }

            c2.close();
            db.close();
            ArrayAdapter<String> dataAdapter_habitation_name = new ArrayAdapter<String>(Add_offline_scheme_detail.this, R.layout.spinner_item, label);
            dataAdapter_habitation_name.insert("--Select --", 0);
            Spn_habitation_name.setAdapter(dataAdapter_habitation_name);


        } catch (Exception ie) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }

        return label;
    }

    /**
     * Lists the distinct villages of the selected panchayat and installs them, after a
     * placeholder, as the village spinner's adapter; an empty result becomes a single "No Record"
     * entry.
     */
    private ArrayList<String> village_name() {
        ArrayList<String> label = new ArrayList<String>();
        try {

            String panchayat_name = Spn_Panchayet_name.getSelectedItem().toString();

            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);


            Cursor c2 = db.rawQuery("SELECT distinct village_name" +
                    " FROM tbl_scheme_detail_temp_offline" + " WHERE district_name =? and division=? and block_name=? and panchayat_name=?",
                    new String[]{String.valueOf(district_name), String.valueOf(division_name), Spn_block_name.getSelectedItem().toString(), panchayat_name});
            System.out.println("COUNT : " + c2.getCount());

            if (c2.moveToFirst()) {
                do {
                    // Adding child data
                    label.add(c2.getString(0));


                } while (c2.moveToNext());
            } else {
                label.add("No Record");
            }

            c2.close();
            db.close();
            ArrayAdapter<String> dataAdapter_village_name = new ArrayAdapter<String>(Add_offline_scheme_detail.this, R.layout.spinner_item, label);
            dataAdapter_village_name.insert("--Select --", 0);
            Spn_village_name.setAdapter(dataAdapter_village_name);


        } catch (Exception ie) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }

        return label;
    }

    /**
     * Returns the distinct blocks for the officer's district and division without touching any
     * spinner; onCreate wraps the list in an adapter and adds the placeholder.
     */
    private ArrayList<String> get_block_name() {
        ArrayList<String> label = new ArrayList<String>();
        try {

            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor c2 = db.rawQuery("SELECT distinct block_name" +
                    " FROM tbl_scheme_detail_temp_offline" + " WHERE district_name =? and division=? ",
                    new String[]{String.valueOf(district_name), String.valueOf(division_name)});
            System.out.println("COUNT : " + c2.getCount());

            if (c2.moveToFirst()) {
                do {
                    // Adding child data
                    label.add(c2.getString(0));
                } while (c2.moveToNext());
            } else {
                label.add("No Record");
            }

            c2.close();
            db.close();

        } catch (Exception ie) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }

        return label;
    }

    /**
     * Lists the distinct panchayats of the selected block and installs them, after a placeholder,
     * as the panchayat spinner's adapter, which also resets the panchayat choice to position 0.
     */
    private ArrayList<String> get_panchayat_name() {
        ArrayList<String> label = new ArrayList<String>();
        try {

            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor c2 = db.rawQuery("SELECT distinct panchayat_name" +
                    " FROM tbl_scheme_detail_temp_offline" + " WHERE district_name =? and division=? and block_name=? ",
                    new String[]{String.valueOf(district_name), String.valueOf(division_name), Spn_block_name.getSelectedItem().toString()});
            System.out.println("COUNT : " + c2.getCount());

            if (c2.moveToFirst()) {
                do {
                    // Adding child data
                    label.add(c2.getString(0));
                } while (c2.moveToNext());
            } else {
                label.add("No Record");
            }

            c2.close();
            db.close();
            ArrayAdapter<String> dataAdapter_panchayat_name = new ArrayAdapter<String>(Add_offline_scheme_detail.this, R.layout.spinner_item, label);
            dataAdapter_panchayat_name.insert("--Select --", 0);
            Spn_Panchayet_name.setAdapter(dataAdapter_panchayat_name);


        } catch (Exception ie) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }

        return label;
    }

    /**
     * Receives selections only from the asset type and commissioning spinners, whose values are
     * read directly when saving.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Bound in onCreate and read together by onCheckboxClicked.
     */
    CheckBox txt_Fluoride, txt_Iron, txt_Arsenic;



    /**
     * Rebuilds the text from all three boxes on every click, so the order is fixed no matter which
     * was tapped: all three give "Arsenic,Iron,Fluoride", only Iron and Fluoride give
     * ",Iron,Fluoride", and none gives an empty string.
     */
    public void onCheckboxClicked(View view) {
        // Is the view now checked?
        boolean checked = ((CheckBox) view).isChecked();
        String str = "";
        // Build the list from every checked box
        if (txt_Arsenic.isChecked()) {
            str = "Arsenic";
        }
        if (txt_Iron.isChecked()) {
            str = str + ",Iron";

        }

        if (txt_Fluoride.isChecked()) {
            str = str + ",Fluoride";
        }

        txt_wq.setText(str);
    }

    /**
     * Copies the tapped radio button's meaning into its holder field; both buttons of a pair write
     * the same field, so the latest choice overwrites the earlier one and validation only sees
     * whether any choice exists.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {

            case R.id.rd_water_source_new:
                // Writing only when checked ignores any call for a button that is not in the
                // checked state.
                if (checked) {
                    txt_scheme_source.setText("New");
                }
                break;
            case R.id.rd_water_source_existing:
                if (checked) {
                    txt_scheme_source.setText("Existing");
                }
                break;

            case R.id.structure_type_rcc:
                if (checked) {
                    text_strcture_type.setText("RCC");
                }
                break;
            case R.id.structure_type_steel:
                if (checked) {
                    text_strcture_type.setText("Steel");
                }
                break;

            case R.id.rdb_water_tank_yes:
                if (checked) {
                    text_water_tank_status.setText("Yes");
                }
                break;
            case R.id.rdb_water_tank_no:
                if (checked) {
                    text_water_tank_status.setText("No");
                }
                break;

            case R.id.rdb_solor_pannel_yes:
                if (checked) {
                    txt_solor_paneel_instal.setText("Yes");
                }
                break;
            case R.id.rdb_solor_pannel_no:
                if (checked) {
                    txt_solor_paneel_instal.setText("No");
                }
                break;
            case R.id.rdb_pump_installection_yes:
                if (checked) {
                    txt_pump_installection.setText("Yes");
                }
                break;
            case R.id.rdb_pump_installection_no:
                if (checked) {
                    txt_pump_installection.setText("No");
                }
                break;
            case R.id.rb_testingyes:
                if (checked) {
                    txt_testing.setText("Yes");
                }
                break;

            case R.id.rb_testingno:
                if (checked) {
                    txt_testing.setText("No");
                }
                break;

            case R.id.rb_rmsyes:
                if (checked) {
                    txt_rms.setText("Yes");
                }
                break;

            case R.id.rb_rmsno:
                if (checked) {
                    txt_rms.setText("No");
                }
                break;

        }

        Log.d("Run", "On Debug");
    }

    /**
     * Creates the file the camera writes into under the app's external pictures folder and
     * remembers its path for onActivityResult.
     */
    private File getPictureFile() throws IOException {
        // it will use date to make a unique name
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        String currentDateandTime = df.format(new Date());

        String timeStamp = currentDateandTime;
        String imageFileName = "house_hold_img" + timeStamp;

        // createTempFile adds random characters between prefix and suffix, so two shots in the
        // same second still get different files.
        File tempFile = File.createTempFile(imageFileName, ".jpeg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));

        pictureFilePath = tempFile.getAbsolutePath();

        return tempFile;
    }

    /**
     * Keeps the camera file path across recreation; onCreate reads it back under the same key.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pictureFilePath", pictureFilePath);
    }

    /**
     * Handles only a successful camera result whose file exists; a cancelled shot leaves previews,
     * byte arrays and flags unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {

            File imgFile = new File(pictureFilePath);

            if (imgFile.exists()) {
                previewCapturedImage(Uri.fromFile(imgFile));
            }
        }
    }

    /**
     * Turns the captured file into the stored photo: decodes it, scales it, stamps location and
     * place text on it, encodes it as PNG and hands the bytes to the water tank or asset slot
     * chosen by the flags.
     */
    private void previewCapturedImage(Uri pictureUri) {
        try {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;

            // If the file cannot be decoded, input is null, the scaling call throws, and the outer
            // empty catch leaves everything as it was.
            Bitmap input = BitmapFactory.decodeFile(pictureUri.getPath(), options);
            mImageCaptureUri = pictureUri;

            // Both sides become 650 pixels whatever the original aspect ratio, so the picture is
            // stretched to a square.
            Bitmap finalBitmap1 = Bitmap.createScaledBitmap(input, 650, 650, true);

            // The stamp uses a year/month/day date, unlike the day-month-year visit date saved in
            // the form.
            SimpleDateFormat df1 = new SimpleDateFormat("yyyy/MM/dd");
            String currentDateandTime = df1.format(new Date());

            // The block_name field is overwritten with the current block selection each time a
            // photo is stamped.
            block_name = Spn_block_name.getSelectedItem().toString();
            // Each stamped line pairs a label with the current form value; "Tola" labels the
            // habitation choice and the coordinates come from the text fields, not from
            // mobileLocation.
            Bitmap _bitmapScaled = Utiilties.DrawText(Add_offline_scheme_detail.this, finalBitmap1, "Latitude : " + txtlat_pic1.getText().toString(), "Longitude: " + txtlon_pic1.getText().toString(), "Date:  " + currentDateandTime,
                    "Panchayat: "+Spn_Panchayet_name.getSelectedItem().toString(),"Village: "+Spn_village_name.getSelectedItem().toString(),"Tola: "+Spn_habitation_name.getSelectedItem().toString(),
                    "District: " + district_name, "Division: " + division_name, "Block: " + block_name);

            ByteArrayOutputStream bs = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect on the bytes.
            _bitmapScaled.compress(Bitmap.CompressFormat.PNG, 100, bs);
            // Routing: water_tank_flg true fills the water tank slot; otherwise Asset true fills
            // the asset slot; with both false the picture is dropped and the flags are simply left
            // false.
            if(water_tank_flg == false){
                if(Asset == true){
                    try {
                        img_asset.setScaleType(ImageView.ScaleType.FIT_XY);
                        img_asset.setImageBitmap(_bitmapScaled);
                        img_asset.setVisibility(View.VISIBLE);
                        encImage_pic2 = bs.toByteArray();
                        Asset_img = true;
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }
                 }else{
                    water_tank_flg = false;
                    Asset = false;
                  }

                }
            else {
                try {
                    wt_image.setScaleType(ImageView.ScaleType.FIT_XY);
                    wt_image.setImageBitmap(_bitmapScaled);
                    wt_image.setVisibility(View.VISIBLE);
                    // These bytes are saved as the inspection's photo, and flagpicture1 lets
                    // btn_submit_save pass its last check.
                    encImage_pic1 =  bs.toByteArray();
                    flagpicture1 = true;
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception ioe) {

        }
    }





    /**
     * One-button alert used by every validation failure; it only closes and leaves the form as it
     * was.
     */
    private void showAlertDilog(String titel, String message) {
        // instance for alert dilog box
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        // set title for alert dilog box
        alertDialog.setTitle(titel);
        // set msg for alert dilog box
        alertDialog.setMessage(message);

        // button cancel for alert dilog box
        alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // cancel dialog box
                dialog.cancel();
            }
        });
        // create the dilog box
        alertDialog.show();
    }


    /**
     * Asks for camera and storage permissions through Dexter on the calling thread; the listeners
     * have empty bodies, so grant or denial changes nothing here.
     */
    private void requestMultiplePermissions() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    }
                }).
                withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                    }
                })
                .onSameThread()
                .check();
    }


    /**
     * Empty Play services callbacks; the client connection is not used to trigger any work.
     */
    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }


    @Override
    public void onClick(View view) {

    }

    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;

    /**
     * Needs a connected client and fine location permission; it reads the last known fix into
     * mylocation, asks for high-accuracy updates every 3000 ms delivered to this activity, and
     * checks the device's location settings.
     */
    private void getMyLocation(){
        if(googleApiClient!=null) {
            if (googleApiClient.isConnected()) {
                int permissionLocation = ContextCompat.checkSelfPermission(Add_offline_scheme_detail.this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                    mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                    LocationRequest locationRequest = new LocationRequest();
                    locationRequest.setInterval(3000);
                    locationRequest.setFastestInterval(3000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest);
                    // setAlwaysShow(true) asks the settings check to show its dialog even when the
                    // user could otherwise skip it.
                    builder.setAlwaysShow(true);
                    LocationServices.FusedLocationApi
                            .requestLocationUpdates(googleApiClient, locationRequest, (com.google.android.gms.location.LocationListener) this);
                    PendingResult<LocationSettingsResult> result =
                            LocationServices.SettingsApi
                                    .checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                        @Override
                        public void onResult(LocationSettingsResult result) {
                            final Status status = result.getStatus();
                            switch (status.getStatusCode()) {
                                // Settings already satisfied: the last known fix is read again,
                                // after re-checking permission inside the callback.
                                case LocationSettingsStatusCodes.SUCCESS:
                                    // All location settings are satisfied.
                                    int permissionLocation = ContextCompat
                                            .checkSelfPermission(Add_offline_scheme_detail.this,
                                                    android.Manifest.permission.ACCESS_FINE_LOCATION);
                                    if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                                        mylocation = LocationServices.FusedLocationApi
                                                .getLastLocation(googleApiClient);
                                    }
                                    break;

                                // Settings can be fixed by the user: the system dialog opens and
                                // its reply arrives in onActivityResult under
                                // REQUEST_CHECK_SETTINGS_GPS, a code that method does not handle.
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    // Location settings are not satisfied.
                                    // But could be fixed by showing the user
                                    // a dialog.
                                    try {
                                        // Ask to turn on GPS automatically
                                        status.startResolutionForResult(Add_offline_scheme_detail.this,
                                                REQUEST_CHECK_SETTINGS_GPS);
                                    } catch (IntentSender.SendIntentException e) {
                                        // Ignore the error.
                                    }
                                    break;

                            }
                        }
                    });
                }
            }
        }


    }


    /**
     * Requests fine location if it is not granted; otherwise goes straight to getMyLocation. When
     * the request is answered, onRequestPermissionsResult makes the same decision.
     */
    private void checkPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(Add_offline_scheme_detail.this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray
                        (new String[listPermissionsNeeded.size()]),REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        }else{
            getMyLocation();
        }
    }

    /**
     * Re-checks fine location whatever request is answering, so a grant from any request leads to
     * getMyLocation; grantResults is empty when the request was interrupted, which counts as
     * denial for the write request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int permissionLocation = ContextCompat.checkSelfPermission(Add_offline_scheme_detail.this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
            getMyLocation();
        }

        if (requestCode == REQUEST_WRITE_PERMISSION && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {

            Toast.makeText(getApplicationContext(), "Permission Denied!", Toast.LENGTH_SHORT).show();

        }

    }


    /**
     * enableAutoManage ties the client to this activity's lifecycle with client id 0 and routes
     * unresolved connection errors to onConnectionFailed; connect starts the link, and
     * getMyLocation works only once it is connected.
     */
    private synchronized void setUpGClient() {

        googleApiClient =new GoogleApiClient.Builder(Add_offline_scheme_detail.this).
                enableAutoManage(Add_offline_scheme_detail.this,0,Add_offline_scheme_detail.this)
                .addConnectionCallbacks(Add_offline_scheme_detail.this)
                .addOnConnectionFailedListener(Add_offline_scheme_detail.this)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
    }

    /**
     * Launches the system camera with an output file, so the full-size picture is written to
     * pictureFilePath and only RESULT_OK comes back to onActivityResult; if no camera app exists
     * nothing happens.
     */
    private void startCamera() {
        try {

            Intent camera_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // Extra asking the camera app to close and return as soon as one picture is taken.
            camera_intent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, 1);

            if (camera_intent.resolveActivity(getPackageManager()) != null) {
                File photoFile = null;

                try {
                    photoFile = getPictureFile();
                } catch (IOException ex) {
                    Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The authority string must match a FileProvider declared in the manifest,
                // otherwise getUriForFile throws and the empty catch swallows it.
                camera_intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.e.jharkhand_drinking_water_dwsd.android.fileprovider", photoFile));

                startActivityForResult(camera_intent, CAMERA_REQUEST);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Writes the coordinate fields from mobileLocation, the fix delivered by the previous
     * listener, after restarting updates via getCurrentLocation; a null fix leaves both fields at
     * "0.0", which makes the photo buttons show the location alert instead of the camera.
     */
    private void get_location_current_loacation() {
        getCurrentLocation();
        if (mobileLocation != null) {
            String val = Double.toString(mobileLocation.getBearing());
            String val1 = Double.toString(mobileLocation.getBearingAccuracyDegrees());
            String val2 = Double.toString(mobileLocation.getAltitude());
            Bundle extras = mobileLocation.getExtras();
            String val3 = String.valueOf(extras);
            String val4 = mobileLocation.getProvider();
            // String.valueOf on a null Bundle yields "null", so a fix without extras is treated as
            // unusable: both fields are set to "0.0" and the GPS alert is shown even though
            // longitude and latitude were read.
            if (val3.equals("null")) {
                // Unregisters the listener just registered by getCurrentLocation, so after this
                // call no further fixes arrive until the next photo tap.
                locManager.removeUpdates(locListener); // removes the periodic updates from location listener to
                //avoid battery drainage.
                longitude = Double.toString(mobileLocation.getLongitude());
                latitude = Double.toString(mobileLocation.getLatitude());
                txtlon_pic1.setText("0.0");
                txtlat_pic1.setText("0.0");
                gps.showAlertDialog();
            } else {
                locManager.removeUpdates(locListener); // removes the periodic updates from location listener to
                //avoid battery drainage.
                longitude = Double.toString(mobileLocation.getLongitude());
                latitude = Double.toString(mobileLocation.getLatitude());
                // Longitude and latitude keep Double.toString's full precision; btn_submit_save
                // treats any text other than "0.0" as a valid fix.
                txtlon_pic1.setText("" + longitude);
                txtlat_pic1.setText("" + latitude);
            }
        } else {
            txtlon_pic1.setText("0.0");
            txtlat_pic1.setText("0.0");
        }

    }

    /**
     * Replaces any earlier listener with a new one that only stores each incoming fix in
     * mobileLocation; callbacks arrive on the main thread after the current handler returns.
     */
    private void getCurrentLocation() {

        locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locListener != null) {
            locManager.removeUpdates(locListener);
        }

        locListener = new LocationListener() {
            public void onLocationChanged(Location location) {
                mobileLocation = location;

            }

            public void onProviderDisabled(String provider) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
        };
        int permissionCheck = ContextCompat.checkSelfPermission(Add_offline_scheme_detail.this,
                Manifest.permission.ACCESS_FINE_LOCATION);

        // Without fine location permission no updates are registered and mobileLocation keeps
        // whatever value it already had.
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            //   Register for the updates with minimum time=0 and minimum distance=0 so the listener is notified of all location updates.
            locManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locListener);
        }
    }

    /**
     * Two-button dialog: OK shows the asset photo panel and Close opens Home on top of this
     * screen.
     */
    private void showAlertDialog_save_data(String Title, String msg) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(Add_offline_scheme_detail.this);
        builder.setTitle(Title);
        builder.setMessage(msg);

        String positiveText = "OK";
        builder.setPositiveButton(positiveText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {

                            rl_scheme_photo.setVisibility(View.VISIBLE);

                        } catch (Exception eri) {

                        }
                    }
                });

        String negativeText = "Close";
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {

                            Intent intent = new Intent(getApplicationContext(), Home.class);
                            startActivity(intent);

                        } catch (Exception ie) {

                        }
                    }
                });
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        // display dialog
        dialog.show();
    }





    /**
     * Receives the fused location updates requested in getMyLocation; the body is empty, so those
     * fixes are not used.
     */
    @Override
    public void onLocationChanged(Location location) {
    }
}
