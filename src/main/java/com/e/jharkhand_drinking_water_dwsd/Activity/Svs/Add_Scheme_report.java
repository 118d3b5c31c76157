package com.e.jharkhand_drinking_water_dwsd.Activity.Svs;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.e.jharkhand_drinking_water_dwsd.Activity.Home;
import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Utility.GetLocation;
import com.e.jharkhand_drinking_water_dwsd.Utility.Utiilties;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;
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
import com.google.gson.Gson;
import com.google.gson.JsonParser;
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
import java.util.Objects;

import org.json.JSONObject;

/**
 * Besides being the screen, the activity is its own callback target for the GoogleApiClient built
 * in setUpGClient and for fused location updates requested in getMyLocation. It also serves as a
 * spinner selection listener, though onCreate later replaces it on most spinners with anonymous
 * listeners.
 */
public class Add_Scheme_report extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener, AdapterView.OnItemSelectedListener {
    /**
     * Request code passed by checkPermissions when fine location is missing.
     * onRequestPermissionsResult does not test for it; it re-checks location permission whatever
     * code arrives.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 2;
    /**
     * The only request code for which onRequestPermissionsResult shows a "Permission Denied!"
     * toast.
     */
    private static final int REQUEST_WRITE_PERMISSION = 200;
    /**
     * Request code used by startCamera, which asks the camera to write the full image into a file
     * rather than return a thumbnail.
     */
    private static final int CAMERA_REQUEST = 101;
    /**
     * Shared by the water tank and asset photo buttons, so the code cannot tell the two results
     * apart; the Asset field does that instead.
     */
    private static final int pic_id_one = 123;
    /**
     * Passed to startResolutionForResult in getMyLocation when the location settings check needs
     * the user to change a system setting.
     */
    private static final int REQUEST_CHECK_SETTINGS_GPS = 1;
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    /**
     * Name of the app-private SQLite file that holds the login row, the village and scheme lookup
     * tables and both offline save tables.
     */
    private static final String DATABASE_NAME = "e_jal";
    Spinner Spn_Commissioning, Spn_wqc;
    RelativeLayout rl_bank_detail, rl_scheme_photo;
    ScrollView reg_form;
    Button btn_submit, btn_close;
    Button btn_ok, btn_submit_save;
    ImageView img_asset, wt_image;
    LinearLayout lin_wqc_affected, btn_wt_photo, btn_asset;
    EditText txt_asset_remarks, txtlon_pic1, txtlat_pic1, textid, txt_habitation_id, txt_progress_persentage;
    EditText txt_scheme_name, txt_water_discharge, txt_wtinst, txt_wq, txt_scheme_source, txt_solor_paneel_instal, txt_pump_installection;
    EditText txt_qcw, txt_wt, txt_ppumpi, txt_wqc, txt_spi, txt_remarks, txt_wt_remarks, txt_no_of_house_connection;
    EditText txt_bore_depth, text_strcture_type, text_water_tank_status, txt_testing, txt_rms, txt_dis_pipleline, txt_dpli;
    EditText txt_boringdonei, txt_rmsnoi, txt_id, txt_testingi, txt_tsi, txt_scheme_id, txt_water_source;
    EditText txt_wc, txt_imei_number, txt_Commissioning, txt_structure_type;
    RadioButton rb_testingno, rb_testingyes, rb_rmsno, rb_rmsyes, rd_well_source;
    RadioButton rdb_pump_installection_yes, rdb_solor_pannel_yes;
    RadioButton structure_type_rcc, structure_type_steel;
    RadioButton rdb_pump_installection_no, rdb_solor_pannel_no;
    RadioButton rdb_water_tank_yes, rdb_water_tank_no;
    RadioButton rdb_dis_pipleline_yes, rdb_dis_pipleline_no;
    RadioButton rd_water_source_new, rd_water_source_existing, rd_source_type_handpump;
    RadioButton structuretypeyes, structuretypeno;
    RadioGroup rdg_water_source, rg_testing, rg_rms, rdg_scheme_water_source, scheme_structure_type;
    RadioGroup rg_dis_pipleline, rg_pump_installection, rg_solor_pannel_install, rg_water_tannk_hdpe;
    RadioGroup structuretype;
    EditText txt_date_of_visit;
    CheckBox txt_Arsenic, txt_Iron, txt_Fluoride, txt_Bacteriological, txt_other;
    Spinner Spn_block_name, Spn_Panchayet_name, Spn_village_name, Spn_habitation_name, Spn_scheme_name, Spn_asset_type, Spn_tower_construction, Spn_water_qc,
            Spn_scheme_source_type, Spn_distribution_pipe;
    File imgFile;
    /**
     * Set only by the scheme spinner listener, from schemeID. It is null while the placeholder or
     * a "No Record" entry is selected, and both submit buttons refuse to continue while it is
     * null.
     */
    String Scheme_id;
    /**
     * Becomes true once a water tank photo has passed through onActivityResult; btn_submit_save
     * will not offer to save until then.
     */
    Boolean water_tank_flg = false;
    /**
     * Routes the next camera result: the asset button sets it true and the water tank button sets
     * it false just before launching the camera.
     */
    Boolean Asset = false;
    /**
     * JPEG bytes of the latest asset photo, written by onActivityResult, and stored as the image1
     * blob by save_asset_offline_data.
     */
    byte[] b1;
    private Uri imageUri;
    private String pictureFilePath;
    String latitudeStr, longitudeStr;
    /**
     * District and Division are read only when previewCapturedImage stamps an image; the login
     * values used for the queries and for the onActivityResult stamp are DistrictName and
     * DivisionName.
     */
    String District;
    String Division;
    /**
     * Filled from the first row of tbl_login_emp in onCreate and used as filters in the block,
     * panchayat, village and scheme queries.
     */
    String DistrictName;
    String DivisionName;
    String Block;
    DBHelper dbHelper;
    SQLiteDatabase db;
    ConnectionDetector cd;
    /**
     * JPEG bytes of the latest water tank photo, saved as the Latest_Photo value of an offline
     * inspection row.
     */
    byte[] img1;
    /**
     * Base64 of the water tank photo, sent by SyncwithDatabase; encImage_pic2 holds the asset
     * photo sent by Asset_image.
     */
    String encImage_pic1;
    String encImage_pic2;
    Boolean InternetPresent = false;
    JsonParser jsonparser;
    JSONObject jobj;
    Gson gson = new Gson();
    String[] placelist;
    LocationManager locManager;
    LocationListener locListener;
    /**
     * Written by the GPS listener made in getCurrentLocation, and read by
     * get_location_current_loacation to fill the coordinate fields.
     */
    Location mobileLocation;
    private GoogleApiClient googleApiClient;
    private Location mylocation;
    final Context context = this;
    private String TAG = "PGGURU";
    LocationManager locationManager;
    boolean GpsStatus;
    GetLocation gps;
    LinearLayout lin_user_profile;
    /**
     * Read from the login row; Mobile_No is saved as Inspected_by and Name as insepected_by_name
     * in both inspection save paths.
     */
    String Name, Mobile_No;
    String Connection_provided_by_name, Connection_provided_by_mobile_no;
    Uri mImageCaptureUri;
    String latitude;
    String longitude;
    Boolean flagpicture1 = false;
    /**
     * Set when an asset photo has been processed; btn_submit requires it before the asset save
     * dialog.
     */
    Boolean Asset_img = false;
    String district_code;
    String division_code;
    String block_code;
    private Context mContext;
    /**
     * Scheme ids in the same order as the scheme names in Spn_scheme_name, offset by one because
     * position 0 of the spinner is "--Select--".
     */
    ArrayList<String> schemeID = new ArrayList<String>();
    private String currentLocation = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__scheme_report);
        // Objects.requireNonNull throws a NullPointerException here if the activity's theme
        // supplies no action bar, which would stop onCreate before any view is bound.
        Objects.requireNonNull(getSupportActionBar()).hide();
        cd = new ConnectionDetector(this);
        gps = new GetLocation(this);

        Spn_scheme_source_type = findViewById(R.id.Spn_scheme_source_type);
        Spn_distribution_pipe = findViewById(R.id.Spn_distribution_pipe);
        rl_bank_detail = findViewById(R.id.rl_bank_detail);
        rl_scheme_photo = findViewById(R.id.rl_scheme_photo);
        reg_form = findViewById(R.id.reg_form);
        rdg_scheme_water_source = findViewById(R.id.rdg_scheme_water_source);
        scheme_structure_type = findViewById(R.id.scheme_structure_type);
        rg_water_tannk_hdpe = findViewById(R.id.rg_water_tannk_hdpe);
        rg_pump_installection = findViewById(R.id.rg_pump_installection);
        rg_solor_pannel_install = findViewById(R.id.rg_solor_pannel_install);
        rg_rms = findViewById(R.id.rg_rms);
        rg_testing = findViewById(R.id.rg_testing);
        // Clearing the groups means no answer starts selected, so the text fields that
        // onRadioButtonClicked fills from them stay empty until the user taps a choice, which is
        // what the emptiness checks in btn_submit_save rely on.
        rg_water_tannk_hdpe.clearCheck();
        rdg_scheme_water_source.clearCheck();
        scheme_structure_type.clearCheck();

        rg_solor_pannel_install.clearCheck();
        rg_pump_installection.clearCheck();
        rg_rms.clearCheck();
        rd_water_source_new = findViewById(R.id.rd_water_source_new);
        rd_water_source_existing = findViewById(R.id.rd_water_source_existing);
        txt_scheme_source = findViewById(R.id.txt_scheme_source);
        txt_bore_depth = findViewById(R.id.txt_bore_depth);
        txt_water_discharge = findViewById(R.id.txt_water_discharge);
        Spn_tower_construction = findViewById(R.id.Spn_tower_construction);
        structure_type_rcc = findViewById(R.id.structure_type_rcc);
        structure_type_steel = findViewById(R.id.structure_type_steel);
        text_strcture_type = findViewById(R.id.text_strcture_type);
        rdb_water_tank_yes = findViewById(R.id.rdb_water_tank_yes);
        rdb_water_tank_no = findViewById(R.id.rdb_water_tank_no);
        text_water_tank_status = findViewById(R.id.text_water_tank_status);
        rdb_solor_pannel_yes = findViewById(R.id.rdb_solor_pannel_yes);
        rdb_solor_pannel_no = findViewById(R.id.rdb_solor_pannel_no);
        txt_solor_paneel_instal = findViewById(R.id.txt_solor_paneel_instal);
        rdb_pump_installection_yes = findViewById(R.id.rdb_pump_installection_yes);
        rdb_pump_installection_no = findViewById(R.id.rdb_pump_installection_no);
        txt_pump_installection = findViewById(R.id.txt_pump_installection);
        txt_dis_pipleline = findViewById(R.id.txt_dis_pipleline);
        rb_testingyes = findViewById(R.id.rb_testingyes);
        rb_testingno = findViewById(R.id.rb_testingno);
        txt_testing = findViewById(R.id.txt_testing);
        rb_rmsyes = findViewById(R.id.rb_rmsyes);
        rb_rmsno = findViewById(R.id.rb_rmsno);
        txt_rms = findViewById(R.id.txt_rms);
        txtlon_pic1 = findViewById(R.id.txtlon_pic1);
        txtlat_pic1 = findViewById(R.id.txtlat_pic1);
        Spn_wqc = findViewById(R.id.Spn_wqc);
        txt_asset_remarks = findViewById(R.id.txtremarks);
        img_asset = findViewById(R.id.img_asset);
        btn_asset = findViewById(R.id.btn_asset);
        Spn_asset_type = findViewById(R.id.Spn_asset_type);
        btn_submit = findViewById(R.id.btn_submit);
        textid = findViewById(R.id.textid);
        txt_habitation_id = findViewById(R.id.txt_habitation_id);
        txt_progress_persentage = findViewById(R.id.txt_progress_persentage);
        txt_no_of_house_connection = findViewById(R.id.txt_no_of_house_connection);
        btn_close = findViewById(R.id.btn_close);
        btn_wt_photo = findViewById(R.id.btn_wt_photo);
        wt_image = findViewById(R.id.wt_image);
        txt_remarks = findViewById(R.id.txt_remarks);
        Spn_Commissioning = findViewById(R.id.Spn_Commissioning);
        Spn_wqc = findViewById(R.id.Spn_wqc);
        txt_imei_number = findViewById(R.id.txt_imei_number);
        btn_submit_save = findViewById(R.id.btn_submit_save);
        btn_ok = findViewById(R.id.btn_ok);
        txt_date_of_visit = findViewById(R.id.txt_date_of_visit);
        Spn_habitation_name = findViewById(R.id.Spn_habitation_name);
        Spn_Panchayet_name = findViewById(R.id.Spn_Panchayet_name);
        Spn_village_name = findViewById(R.id.Spn_village_name);
        Spn_block_name = findViewById(R.id.Spn_block_name);
        Spn_Panchayet_name = findViewById(R.id.Spn_Panchayet_name);
        Spn_village_name = findViewById(R.id.Spn_village_name);
        Spn_habitation_name = findViewById(R.id.Spn_habitation_name);
        Spn_scheme_name = findViewById(R.id.Spn_scheme_name);

        // These listeners are replaced further down for the block, panchayat, village and
        // habitation spinners. Only the asset type and commissioning spinners keep this activity,
        // whose onItemSelected has an empty body; their values are read at save time instead.
        Spn_block_name.setOnItemSelectedListener(this);
        Spn_Panchayet_name.setOnItemSelectedListener(this);
        Spn_village_name.setOnItemSelectedListener(this);
        Spn_habitation_name.setOnItemSelectedListener(this);
        Spn_asset_type.setOnItemSelectedListener(this);
        Spn_Commissioning.setOnItemSelectedListener(this);
        // A one-entry placeholder adapter, shared by five spinners, so position 0 is "--Select--"
        // before any query runs. The block spinner receives its real list a few lines below, and
        // the others receive theirs when the spinner above them is chosen.
        List<String> list = new ArrayList<String>();
        list.add("--Select--");
        ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this, R.layout.spinner_item, list);
        adp1.setDropDownViewResource(android.R.layout.simple_spinner_item);
        Spn_block_name.setAdapter(adp1);
        Spn_Panchayet_name.setAdapter(adp1);
        Spn_village_name.setAdapter(adp1);
        Spn_habitation_name.setAdapter(adp1);
        Spn_scheme_name.setAdapter(adp1);
        btn_submit_save = findViewById(R.id.btn_submit_save);
        btn_ok = findViewById(R.id.btn_ok);

        // Starts the GPS listener as soon as the screen opens, so a fix may already be in
        // mobileLocation by the time a photo button asks for it.
        getCurrentLocation();

        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // Both tables are created only when missing. The offline table's column list here must
            // stay identical to the one in save_offline_data, because either statement may be the
            // one that creates it.
            db.execSQL("create table if not exists tbl_login_emp(name varchar,Mobile_No varchar,Email varchar,District varchar,Division varchar,Block varchar,Designation varchar,flag varchar)");
            db.execSQL("create table if not exists tbl_svs_mobile_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT,Schemeid varchar,Scheme_Name varchar," +
                    "Water_Source varchar,Source_Type varchar,Depth_Of_Bore varchar,Discharge_PH varchar,Water_Tank_Installation varchar,Solar_Panel varchar," +
                    "Pump_Installation varchar,Boring_Done varchar,Distribution_Pipeline varchar,Testing varchar,RMS_Installed varchar,Tower_Construction varchar," +
                    "Progress_Of_Work_In_Per varchar,No_Of_House_Connection varchar,Structure_Type varchar,Commissioning varchar,Quality_Of_Work varchar," +
                    "Water_Quality_Status varchar,Inspected_by varchar,Inspected_Date varchar,Submitted_Through varchar,Latest_Photo BLOB,Lon varchar,Lat varchar,Remarks varchar," +
                    "Water_Quality_Component varchar,insepected_by_name varchar,imei_number varchar)");
            // Only the first login row is read. If the table is empty, getString throws, the catch
            // below shows the error toast, and the block spinner keeps the one-entry placeholder,
            // so nothing further can be selected.
            Cursor c1 = db.rawQuery("SELECT name,District,Division,Block,Mobile_No from tbl_login_emp", null);
            {
                c1.moveToFirst();
                Name = c1.getString(0);
                DistrictName = c1.getString(1);
                DivisionName = c1.getString(2);
                Block = c1.getString(3);
                Mobile_No = c1.getString(4);
            }
            c1.close();
            db.close();
            // get_BLOCK_Detail only returns names, so the adapter is built here. "--Select--" is
            // inserted at index 0, keeping the rule that position 0 of every location spinner is
            // the placeholder, which the submit checks test as id 0.
            ArrayList<String> division_name = new ArrayList<String>();
            division_name = get_BLOCK_Detail();
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, division_name);
            spinnerArrayAdapter.insert("--Select--", 0);
            Spn_block_name.setAdapter(spinnerArrayAdapter);
        } catch (Exception e) {
            Toast.makeText(this, "error+" + e, Toast.LENGTH_SHORT).show();
        }

        try {
            // The visit date is shown as day-month-year joined by hyphens, and this text is saved
            // as Inspected_Date by every save and upload path.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            String formattedDate = sdf.format(new Date());
            txt_date_of_visit.setText(formattedDate);
        } catch (Exception e) {
        }



        /**
         * Spinner Block Name
         * Load the Panchayat names for the selected block
         */
        Spn_block_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // For a spinner backed by an ArrayAdapter, getSelectedItemId returns the position.
                // So 1 or more is a real row or the "No Record" entry, and 0 is the placeholder.
                if (Spn_block_name.getSelectedItemId() >= 1) {
                    get_Panchayat_Detail();
                } else {
                    // Choosing the placeholder moves every spinner below back to position 0 on its
                    // current adapter; the lists loaded for the earlier block stay in those
                    // adapters until a new block is chosen.
                    Spn_Panchayet_name.setSelection(0);
                    Spn_village_name.setSelection(0);
                    Spn_habitation_name.setSelection(0);
                    Spn_scheme_name.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


            }

        });
        /**
         * Spinner Panchayat Name
         * Load the Village names for the selected Panchayat
         */
        Spn_Panchayet_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same pattern one level down: a real panchayat loads its villages, and the
                // placeholder resets village, habitation and scheme.
                if (Spn_Panchayet_name.getSelectedItemId() >= 1) {
                    get_Village_Detail();
                } else {
                    Spn_village_name.setSelection(0);
                    Spn_habitation_name.setSelection(0);
                    Spn_scheme_name.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
        /**
         * Spinner Village Name
         * Load the Habitation names for the selected Village
         */
        Spn_village_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A chosen village loads its habitations; the placeholder resets only the
                // habitation and scheme spinners.
                if (Spn_village_name.getSelectedItemId() >= 1) {
                    get_Habitation_Detail();
                } else {
                    Spn_habitation_name.setSelection(0);
                    Spn_scheme_name.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        /**
         * Spinner Habitation Name
         * Load the Scheme names for the selected Habitation
         */
        Spn_habitation_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A chosen habitation runs get_Scheme_Detail, which refills both Spn_scheme_name
                // and the parallel schemeID list.
                if (Spn_habitation_name.getSelectedItemId() >= 1) {
                    get_Scheme_Detail();
                } else {
                    Spn_scheme_name.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        Spn_scheme_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                long select_position = Spn_scheme_name.getSelectedItemId();
                // When the query matched nothing, the spinner shows "--Select--" and "No Record"
                // but schemeID is empty. The size check keeps position 1 from reading past the
                // list, and Scheme_id is then cleared so no earlier scheme id is kept.
                if (select_position >= 1 && schemeID.size() > 0) {
                    // Example: the query returned two schemes, so the spinner shows "--Select--",
                    // first, second and schemeID holds two ids. Picking the second scheme gives
                    // position 2, and schemeID.get(1) returns its id.
                    Scheme_id = schemeID.get((int)select_position-1);
                } else {
                    Scheme_id = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        /**
         * Submit Button
         */
        btn_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Saves one asset photo, not the inspection form. The checks run top to bottom
                    // and the first failure shows a dialog and returns; the block spinner is not
                    // tested here, unlike the other two buttons.
                    long Gram_panchayt_selectedIndex = Spn_Panchayet_name.getSelectedItemId();
                    long Village_selectedIndex = Spn_village_name.getSelectedItemId();
                    long Habitation_selectedInde = Spn_habitation_name.getSelectedItemId();
                    long asset_selectedIndex = Spn_asset_type.getSelectedItemId();
                    long scheme_selectedIndex = Spn_scheme_name.getSelectedItemId();
                    if (Gram_panchayt_selectedIndex == 0) {
                        showAlertDilog("Message", "Select Gram Panchayat Name ");
                        Spn_Panchayet_name.setFocusable(true);
                        Spn_Panchayet_name.requestFocus();
                    } else if (Village_selectedIndex == 0) {
                        showAlertDilog("Message", "Select Village Name");
                        Spn_village_name.setFocusable(true);
                        Spn_village_name.requestFocus();
                    } else if (Habitation_selectedInde == 0) {
                        showAlertDilog("Message", "Select Habitation Name");
                        Spn_habitation_name.setFocusable(true);
                        Spn_habitation_name.requestFocus();
                    }else if (scheme_selectedIndex == 0 || Scheme_id == null) {
                        showAlertDilog("Message", "Scheme Name is can not blank");
                        txt_scheme_name.setFocusable(true);
                        txt_scheme_name.requestFocus();
                    }else if (asset_selectedIndex == 0) {
                        showAlertDilog("Message", "Select Asset Type");
                        Spn_asset_type.setFocusable(true);
                        Spn_asset_type.requestFocus();
                    } else if (Asset_img != true) {
                        showAlertDilog("Message", "Select Asset Image");
                        Spn_asset_type.setFocusable(true);
                        Spn_asset_type.requestFocus();
                    }else {
                        // The dialog's two buttons choose between the Asset_image upload task and
                        // save_asset_offline_data.
                        showAlertDialog_save_asset_data_offline_online("Message", "Do you want to save your data?");
                    }
                } catch (Exception e) {
                }
            }
        });

        /**
         * OK Button
         */
        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    long block_selectedIndex = Spn_block_name.getSelectedItemId();
                    long Gram_panchayt_selectedIndex = Spn_Panchayet_name.getSelectedItemId();
                    long Village_selectedIndex = Spn_village_name.getSelectedItemId();
                    long Habitation_selectedInde = Spn_habitation_name.getSelectedItemId();
                    long scheme_selectedIndex = Spn_scheme_name.getSelectedItemId();
                    // The scheme name and scheme id views are looked up here, when the user
                    // confirms the location.
                    txt_scheme_name = findViewById(R.id.txt_scheme_name);
                    txt_scheme_id = findViewById(R.id.txt_scheme_id);
                    if (block_selectedIndex == 0) {
                        showAlertDilog("Message", "Select Block Name ");
                        Spn_block_name.setFocusable(true);
                        Spn_block_name.requestFocus();
                    } else if (Gram_panchayt_selectedIndex == 0) {
                        showAlertDilog("Message", "Select Gram Panchayat Name ");
                        Spn_Panchayet_name.setFocusable(true);
                        Spn_Panchayet_name.requestFocus();
                    } else if (Village_selectedIndex == 0) {
                        showAlertDilog("Message", "Select Village Name");
                        Spn_village_name.setFocusable(true);
                        Spn_village_name.requestFocus();
                    } else if (Habitation_selectedInde == 0) {
                        showAlertDilog("Message", "Select Habitation Name");
                        Spn_habitation_name.setFocusable(true);
                        Spn_habitation_name.requestFocus();
                    }else if (scheme_selectedIndex == 0) {
                        showAlertDilog("Message", "Please Select Scheme Name");
                        Spn_scheme_name.setFocusable(true);
                        Spn_scheme_name.requestFocus();
                    } else {
                        // Passing all five selections only switches panels, hiding the selection
                        // and photo panels and showing the inspection form; nothing is saved at
                        // this step.
                        rl_bank_detail.setVisibility(View.GONE);
                        rl_scheme_photo.setVisibility(View.GONE);
                        reg_form.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        });

        /**
         * Submit Save Button
         */
        btn_submit_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                long source_type_selectedIndex = Spn_scheme_source_type.getSelectedItemId();
                long block_selectedIndex = Spn_block_name.getSelectedItemId();
                long Gram_panchayt_selectedIndex = Spn_Panchayet_name.getSelectedItemId();
                long Village_selectedIndex = Spn_village_name.getSelectedItemId();
                long Habitation_selectedInde = Spn_habitation_name.getSelectedItemId();
                long scheme_selectedIndex = Spn_scheme_name.getSelectedItemId();
                long Commissioning_status = Spn_Commissioning.getSelectedItemId();
                long Quality_of_work = Spn_wqc.getSelectedItemId();
                long tower_construction=Spn_tower_construction.getSelectedItemId();
                long dis_pipline=Spn_distribution_pipe.getSelectedItemId();
                // This parse runs before any check below. Empty or non-numeric text is treated as
                // out of range, so the progress checks below reject it.
                float spi;
                try {
                    spi = Float.parseFloat(txt_progress_persentage.getText().toString());
                } catch (NumberFormatException e) {
                    spi = -1;
                }

                // The checks follow the order of the form, and the first one that fails shows its
                // message and moves focus to that control. A later problem is reported only after
                // the earlier ones are fixed.
                if (block_selectedIndex == 0) {
                    showAlertDilog("Message", "Select Block Name ");
                    Spn_block_name.setFocusable(true);
                    Spn_block_name.requestFocus();
                } else if (Gram_panchayt_selectedIndex == 0) {
                    showAlertDilog("Message", "Select Gram Panchayat Name ");
                    Spn_Panchayet_name.setFocusable(true);
                    Spn_Panchayet_name.requestFocus();
                } else if (Village_selectedIndex == 0) {
                    showAlertDilog("Message", "Select Village Name");
                    Spn_village_name.setFocusable(true);
                    Spn_village_name.requestFocus();
                } else if (Habitation_selectedInde == 0) {
                    showAlertDilog("Message", "Select Habitation Name");
                    Spn_habitation_name.setFocusable(true);
                    Spn_habitation_name.requestFocus();
                }else if (scheme_selectedIndex == 0 || Scheme_id == null) {
                    showAlertDilog("Message", "Scheme Name is can not blank");
                    Spn_scheme_name.setFocusable(true);
                    Spn_scheme_name.requestFocus();
                } else if (txt_scheme_source.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Please Select Scheme Water Source");
                    rdg_scheme_water_source.setFocusable(true);
                    rdg_scheme_water_source.requestFocus();
                }else if (source_type_selectedIndex == 0) {
                    showAlertDilog("Message", "Please Select Source Type");
                    Spn_scheme_source_type.setFocusable(true);
                    Spn_scheme_source_type.requestFocus();
                }
                 else if (txt_imei_number.getText().length() == 0) {
                    showAlertDilog("Message", "Please Enter IMEI Number of RMS / Serial no. Of Controller");
                }

                else if (txt_bore_depth.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Please  Scheme Depth of Boring");
                    txt_bore_depth.setFocusable(true);
                    txt_bore_depth.requestFocus();
                } else if (txt_water_discharge.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Please Enter Water Discharge ");
                    txt_water_discharge.setFocusable(true);
                    txt_water_discharge.requestFocus();
                }else if (text_strcture_type.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Please Select Structure Type");
                    scheme_structure_type.setFocusable(true);
                    scheme_structure_type.requestFocus();
                }else if ( tower_construction== 0) {
                    showAlertDilog("Message", "Please Select Tower Construction status");
                    Spn_tower_construction.setFocusable(true);
                    Spn_tower_construction.requestFocus();
                }else if ( text_water_tank_status.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Please Select Water Tank Installation");
                    rg_water_tannk_hdpe.setFocusable(true);
                    rg_water_tannk_hdpe.requestFocus();
                }else if ( txt_solor_paneel_instal.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Please Select Solar Panel Installation status");
                    rg_solor_pannel_install.setFocusable(true);
                    rg_solor_pannel_install.requestFocus();
                }else if ( txt_pump_installection.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Please Select Pump Installation status");
                    rg_pump_installection.setFocusable(true);
                    rg_pump_installection.requestFocus();
                }else if ( dis_pipline== 0) {
                    showAlertDilog("Message", "Please Select Distribution Pipe line  Installation status");
                    Spn_distribution_pipe.setFocusable(true);
                    Spn_distribution_pipe.requestFocus();
                }else if (txt_testing.getText().toString().isEmpty()){
                    showAlertDilog("Message", "Please Select Testing Do or not status");
                    rg_testing.setFocusable(true);
                    rg_testing.requestFocus();
                }else if (txt_rms.getText().toString().isEmpty()){
                    showAlertDilog("Message", "Please Select RMS Installation status");
                    rg_rms.setFocusable(true);
                    rg_rms.requestFocus();
                } else if (txt_progress_persentage.getText().toString().equals("0")) {
                    showAlertDilog("Message", "Enter Progress Percentage ");
                    txt_progress_persentage.setFocusable(true);
                    txt_progress_persentage.requestFocus();
                }else if (spi > 100 || spi < 0) {
                    showAlertDilog("Message", "Enter Value not grater than 100 ");
                    txt_progress_persentage.setFocusable(true);
                    txt_progress_persentage.requestFocus();
                } else if (txt_no_of_house_connection.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Enter Number of no of house connection ");
                    txt_no_of_house_connection.setFocusable(true);
                    txt_no_of_house_connection.requestFocus();
                }else if (text_strcture_type.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Select Structure Type ");
                    text_strcture_type.setFocusable(true);
                    text_strcture_type.requestFocus();
                } else if (Commissioning_status == 0) {
                    showAlertDilog("Message", "Select Commissioning Status");
                    Spn_Commissioning.setFocusable(true);
                    Spn_Commissioning.requestFocus();
                } else if (Quality_of_work == 0) {
                    showAlertDilog("Message", "Select Quality Of Work");
                    Spn_wqc.setFocusable(true);
                    Spn_wqc.requestFocus();
                } else if ((txtlon_pic1.getText().toString().equals("0.0")) || (txtlat_pic1.getText().toString().equals("0.0"))) {
                    showAlertDilog("Message", "Take Jal Minar Photo");
                    btn_wt_photo.setFocusable(true);
                    btn_wt_photo.requestFocus();
                } else if (water_tank_flg != true) {
                    showAlertDilog("Message", "Take Jal Minar Photo");
                    btn_wt_photo.setFocusable(true);
                    btn_wt_photo.requestFocus();
                } else {
                    // Every check passed; the dialog lets the user choose SyncwithDatabase for an
                    // online upload or save_offline_data.
                    showAlertDialog_save_data_offline_online("Message", "Do you want to save your data?");
                }
            }
        });

        /**
         * Water Tank Photo Button
         */
        btn_wt_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The camera is offered only when the GPS provider is enabled; otherwise
                    // showSettingsAlert offers the system location settings instead.
                    LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                    GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (GpsStatus == true) {
                        // Refreshes the coordinate fields from the latest fix just before
                        // deciding, so the stamp on the photo uses the position at the moment of
                        // capture.
                        get_location_current_loacation();
                        if ((txtlon_pic1.getText().toString().equals("0.0")) || (txtlat_pic1.getText().toString().equals("0.0"))) {
                            showAlertDialoglocation();
                            lin_user_profile.setFocusableInTouchMode(true);
                            lin_user_profile.requestFocus();
                        } else {
                            // No EXTRA_OUTPUT is given, so the camera app returns a small bitmap
                            // in the result's "data" extra, which is what onActivityResult reads.
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            // Routes the result to the water tank photo; the asset button below
                            // sets the same flag to true.
                            Asset = false;
                            startActivityForResult(intent, pic_id_one);
                        }
                    } else {
                        showSettingsAlert();
                    }
                } catch (Exception e) {

                }
            }
        });

        /**
         * Asset Photo Button
         */
        btn_asset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                    GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (GpsStatus == true) {
                        get_location_current_loacation();
                        if ((txtlon_pic1.getText().toString().equals("0.0")) || (txtlat_pic1.getText().toString().equals("0.0"))) {
                            showAlertDialoglocation();
                            lin_user_profile.setFocusableInTouchMode(true);
                            lin_user_profile.requestFocus();
                        } else {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            // Same request code as the water tank button, so both results arrive
                            // in onActivityResult with the same code; the Asset flag tells them apart.
                            Asset = true;
                            startActivityForResult(intent, pic_id_one);

                        }
                    } else {
                        showSettingsAlert();
                    }
                } catch (Exception e) {
                }

            }

        });

        /**
         * Close Button
         */
        btn_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens Home without calling finish, so this screen and its entered data stay in
                // the back stack.
                Intent b1 = new Intent(getApplicationContext(), Home.class);
                startActivity(b1);
            }
        });

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each water tank photo replaces the previous one, and an asset photo (Asset set by the
        // asset button) replaces the previous asset photo.
        // Neither the request code nor the result code is examined. The "data" extra is the small
        // bitmap a camera app returns when no output file was supplied.
        if (data != null && data.getExtras() != null) {
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            // createScaledBitmap forces exactly 600 by 600 pixels whatever the camera returned, so
            // an image that is not square is stretched.
            Bitmap img = Bitmap.createScaledBitmap(photo, 600, 600, true);
            String date = new SimpleDateFormat("yyyy.MM.dd  'at' HH:mm:ss z").format(new Date());
            // The stamp text is taken from the spinners and coordinate fields as they are now.
            // Changing a selection after taking the photo does not change the stamp already drawn
            // into the image.
            img = Utiilties.DrawText(this, img, "Latitude : " + txtlat_pic1.getText().toString(), "Longitude: " + txtlon_pic1.getText().toString(), "Date:  "+date,
                    "Panchayat: " + Spn_Panchayet_name.getSelectedItem().toString(),
                    "Village: " + Spn_village_name.getSelectedItem().toString(), "Tola: " + Spn_habitation_name.getSelectedItem().toString(), "District: " + DistrictName, "Division: " + DivisionName,
                    "Block: " + Spn_block_name.getSelectedItem().toString());
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Quality 100 keeps the most JPEG detail; the same byte array feeds both the raw
            // offline value and the Base64 upload string.
            img.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            if (Asset) {
                b1 = byteArrayOutputStream.toByteArray();
                // Flag 0 is Base64.DEFAULT, which inserts line breaks into long output; this
                // string is what Asset_image sends.
                encImage_pic2 = Base64.encodeToString(b1, 0);
                img_asset.setImageBitmap(img);
                img_asset.setVisibility(View.VISIBLE);
                Asset_img = true;
                // Returning here leaves the water tank image, its buffers and water_tank_flg
                // exactly as they were.
                return;
            }
            wt_image.setImageBitmap(photo);
            img1 = byteArrayOutputStream.toByteArray();
            wt_image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            wt_image.setImageBitmap(img);
            wt_image.setVisibility(View.VISIBLE);
            // The water tank photo is kept twice: img1 for the offline row and this Base64 text
            // for SyncwithDatabase.
            encImage_pic1 = Base64.encodeToString(img1, 0);
            water_tank_flg = true;
        }
    }

    /**
     * Builds a comma-joined list of the ticked contaminants and shows it in txt_wq. Only "Arsenic"
     * has no leading comma, so ticking only Iron and Fluoride gives ",Iron,Fluoride".
     */
    public void onCheckboxClicked(View view) {
        // Is the view now checked?
        boolean checked = ((CheckBox) view).isChecked();
        String wqc = "";
        if (txt_Arsenic.isChecked()) {
            wqc += "Arsenic";
        }
        if (txt_Iron.isChecked()) {
            wqc += ",Iron";
        }
        if (txt_Fluoride.isChecked()) {
            wqc += ",Fluoride";
        }
        if (txt_Bacteriological.isChecked()) {
            wqc += ",Bacteriological";
        }
        if (txt_other.isChecked()) {
            wqc += ",Other";
        }
        txt_wq.setText(wqc);
    }

    /**
     * Copies the chosen radio answer into its matching text field, which the save checks and both
     * save paths read. A click on a button not listed here, or one that leaves it unchecked,
     * changes nothing.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.rd_water_source_new:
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
     * Only tells the user to wait for a steadier fix; nothing retries on its own, so the user has
     * to press the photo button again.
     */
    public void showAlertDialoglocation() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Message");
        alertDialog.setMessage("Please Wait for 20 second to stable GPS");
        alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }


    /**
     * createTempFile adds a random number between the prefix and ".jpeg", so two calls within the
     * same second still get different names. The file sits in the app's own external pictures
     * folder, and its path is also kept in pictureFilePath.
     */
    private File getPictureFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "house_hold_img" + timeStamp;
        File storageDir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File pictureFile = File.createTempFile(imageFileName, ".jpeg", storageDir);
        pictureFilePath = pictureFile.getAbsolutePath();
        return pictureFile;
    }

    /**
     * Preview of Captured Image
     * Stamps the image with location details, converts it to a byte array and Base64
     *
     * @param imageUri uri of the captured image file
     */
    private void previewCapturedImage(Uri imageUri) {
        // Decodes the image file at the URI's path at full size (sample size 1), scales it to 650
        // by 650, stamps it like onActivityResult, encodes it as PNG and shows it in one of the
        // two image views.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            Bitmap bitmap = BitmapFactory.decodeFile(imageUri.getPath(), options);
            mImageCaptureUri = imageUri;
            Bitmap img = Bitmap.createScaledBitmap(bitmap, 650, 650, true);
            String date = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
            img = Utiilties.DrawText(this, img, "Latitude : " + txtlat_pic1.getText().toString(), "Longitude: " + txtlon_pic1.getText().toString(), "Date:  "+date,
                    "Panchayat: " + Spn_Panchayet_name.getSelectedItem().toString(),
                    "Village: " + Spn_village_name.getSelectedItem().toString(), "Tola: " + Spn_habitation_name.getSelectedItem().toString(), "District: " + District, "Division: " + Division,
                    "Block: " + Spn_block_name.getSelectedItem().toString());
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            img.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            b1 = byteArrayOutputStream.toByteArray();
            // Routing by the flags: with no water tank photo yet and Asset false, nothing is
            // shown; with no water tank photo and Asset true, the image becomes the asset photo;
            // once water_tank_flg is true, the image replaces the water tank photo and sets
            // flagpicture1.
            if (water_tank_flg != true) {
                if (Asset != true) {
                    water_tank_flg = false;
                    Asset = false;
                } else {
                    try {
                        img_asset.setScaleType(ImageView.ScaleType.FIT_XY);
                        img_asset.setImageBitmap(img);
                        img_asset.setVisibility(View.VISIBLE);
                        encImage_pic2 = Base64.encodeToString(b1, 0);
                        Asset_img = true;
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }

                }

            } else {
                try {
                    wt_image.setScaleType(ImageView.ScaleType.FIT_XY);
                    wt_image.setImageBitmap(img);
                    wt_image.setVisibility(View.VISIBLE);
                    encImage_pic1 = Base64.encodeToString(b1, 0);
                    flagpicture1 = true;
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }

            }

        } catch (Exception e) {
        }
    }

    /**
     * A plain message dialog with a single "Ok" that dismisses it. show() does not wait for the
     * user, so the caller's focus requests run at once.
     */
    private void showAlertDilog(final String title, String meassage) {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        // Setting Dialog Message
        alertDialog.setMessage(meassage);
        alertDialog.setNegativeButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });

        // Showing Alert Message
        alertDialog.show();

    }

    /***
     * Required Permission
     */

    private void requestMultiplePermissions() {
        // Dexter requests camera and both storage permissions together; onSameThread delivers its
        // callbacks on the thread that called check.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

                    }
                }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError error) {
            }
        }).onSameThread().check();
    }

    /**
     * getMylocation
     * */
    private void getMyLocation() {
        // Does nothing unless the Google API client exists, is connected and fine location is
        // granted; so setUpGClient and the permission must come first.
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                int permissionCheck = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                    // getLastLocation can return null when the provider has no recent fix; the
                    // settings callback below reads it again after a successful check.
                    mylocation = LocationServices.FusedLocationApi
                            .getLastLocation(googleApiClient);
                    // Asks for high-accuracy fixes every 3000 ms, and no faster than that.
                    LocationRequest locationRequest = new LocationRequest();
                    locationRequest.setInterval(3000);
                    locationRequest.setFastestInterval(3000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest);
                    // setAlwaysShow makes the settings resolution dialog appear even if the user
                    // turned it down earlier.
                    builder.setAlwaysShow(true);
                    try {
                        // Updates are delivered to this activity's fused-provider
                        // onLocationChanged at the end of the class.
                        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, (com.google.android.gms.location.LocationListener) this);
                    } catch (Exception e) {
                    }
                    // The settings check runs asynchronously; the callback decides whether the
                    // device settings already allow the request.
                    PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
                            .checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                        @Override
                        public void onResult(LocationSettingsResult result) {
                            final Status status = result.getStatus();
                            switch (status.getStatusCode()) {
                                case LocationSettingsStatusCodes.SUCCESS:
                                    int permissionLocation = ContextCompat
                                            .checkSelfPermission(Add_Scheme_report.this,
                                                    Manifest.permission.ACCESS_FINE_LOCATION);
                                    if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                                        mylocation = LocationServices.FusedLocationApi
                                                .getLastLocation(googleApiClient);
                                    }
                                    break;
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        // Opens the system dialog for turning location on; its
                                        // outcome returns through onActivityResult with
                                        // REQUEST_CHECK_SETTINGS_GPS.
                                        status.startResolutionForResult(Add_Scheme_report.this,
                                                REQUEST_CHECK_SETTINGS_GPS);
                                    } catch (IntentSender.SendIntentException e) {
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
     * Check permission
     */
    private void checkPermissions() {
        // If fine location is already granted, it goes straight to getMyLocation; otherwise it
        // asks for the permission, and onRequestPermissionsResult makes the getMyLocation call
        // once the user answers.
        int permissionLocation = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
            getMyLocation();
        } else {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this,
                        listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                        REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Location permission is re-checked whatever the request code, so granting it from any
        // request starts getMyLocation.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int permissionLocation = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
            getMyLocation();
        }
        switch (requestCode) {
            case REQUEST_WRITE_PERMISSION:
                // An empty grant array, as when the request is interrupted, is also treated as a
                // denial.
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(getApplicationContext(), "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * setUpGClient
     * */
    private synchronized void setUpGClient() {
        // enableAutoManage with client id 0 ties connecting and disconnecting to this activity's
        // lifecycle. This activity receives the connection callbacks and failures, whose bodies
        // are empty.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, 0, this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
    }

    /**
     * Start Camera
     */
    private void startCamera() {
        // Requests a full-size photo written to a file from getPictureFile. resolveActivity
        // returns null when no app can handle the capture intent, and then nothing is started.
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, 1);
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = getPictureFile();
                } catch (IOException ex) {
                    Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The authority passed to FileProvider must match the provider declared in the app
                // manifest, or getUriForFile throws and the outer catch ends the call.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.e.jharkhand_drinking_water_dwsd.android.fileprovider", photoFile));

                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    /**
     * Fills the coordinate fields from mobileLocation, the last fix delivered to the GPS listener.
     * getCurrentLocation runs first, removing the old listener and registering a new one, so a fix
     * received before this call is still available here.
     */
    private void get_location_current_loacation() {
        getCurrentLocation();
        if (mobileLocation != null) {
            Double.toString(mobileLocation.getBearing());
            Double.toString(mobileLocation.getBearingAccuracyDegrees());
            Double.toString(mobileLocation.getAltitude());
            String x1 = String.valueOf(mobileLocation.getExtras());
            mobileLocation.getProvider();
            // String.valueOf of a null Bundle is the text "null", so this branch handles a fix
            // without extras. It writes the "0.0" values that block the camera and the save, and
            // shows the GetLocation alert.
            if (x1.equals("null")) {
                // Updates stop after each reading; the next photo press registers the listener
                // again through getCurrentLocation.
                locManager.removeUpdates(locListener);
                longitude = Double.toString(mobileLocation.getLongitude());
                latitude = Double.toString(mobileLocation.getLatitude());
                txtlon_pic1.setText("0.0");
                txtlat_pic1.setText("0.0");
                gps.showAlertDialog();
            } else {
                locManager.removeUpdates(locListener);
                longitude = Double.toString(mobileLocation.getLongitude());
                latitude = Double.toString(mobileLocation.getLatitude());
                // Example: a fix at longitude 85.3 and latitude 23.3 writes "85.3" and "23.3",
                // which are neither "0.0", so the camera may open.
                txtlon_pic1.setText("" + longitude);
                txtlat_pic1.setText("" + latitude);
            }
        } else {
            // Without any fix yet, both fields get the "0.0" value that the photo buttons and
            // btn_submit_save treat as "no location".
            txtlon_pic1.setText("0.0");
            txtlat_pic1.setText("0.0");
        }
    }

    /**
     * Current Location
     */
    private void getCurrentLocation() {
        // Removing the previous listener before creating a new one keeps a single GPS listener
        // registered however often this runs.
        locManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locListener != null) {
            locManager.removeUpdates(locListener);
        }
        locListener = new LocationListener() {
            public void onLocationChanged(Location location) {
                mobileLocation = location;
            }

            public void onStatusChanged(String s, int i, Bundle b) {
            }


            public void onProviderDisabled(String s) {
            }

            public void onProviderEnabled(String s) {

            }
        };
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            // A minimum time and distance of 0 deliver every GPS fix. Without the permission
            // nothing is registered and mobileLocation keeps whatever it held.
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
        }
    }

    /***
     * Alert dialog shown after an online upload
     *
     * @param title
     * @param meassage
     */
    private void showAlertDialog_save_data(final String title, String meassage) {

        // Shown after an upload finishes. "OK" opens Home without finishing this screen, and
        // "Close" only dismisses, leaving the form and its data in place.
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(meassage);

        // Setting Positive "OK" Button
        alertDialog.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent b = new Intent(getApplicationContext(), Home.class);
                            startActivity(b);
                        } catch (Exception e) {
                        }
                    }
                });

        // Setting Negative "Close" Button
        alertDialog.setNegativeButton("Close",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        // Showing Alert Message
        alertDialog.show();

    }

    /***
     * Ask whether to upload the asset data online or save it offline
     *
     * @param title
     * @param meassage
     */
    private void showAlertDialog_save_asset_data_offline_online(final String title, String meassage) {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(meassage);
        alertDialog.setPositiveButton("Upload Online", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    cd = new ConnectionDetector(getApplicationContext());
                    // The form and selection panels are hidden before the connection check, so
                    // they stay hidden even when the "No Internet Connection" message follows.
                    reg_form.setVisibility(View.GONE);
                    rl_bank_detail.setVisibility(View.GONE);
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        // The upload runs on AsyncTask's background thread, and its result is
                        // handled in Asset_image.onPostExecute.
                        new Asset_image().execute();
                    } else {
                        showAlertDilog("Message", "No Internet Connection");
                    }
                } catch (Exception e) {

                }
            }
        });

        alertDialog.setNegativeButton("Upload Offline", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Writes the asset row locally; any exception there is reported by
                    // save_asset_offline_data itself.
                    save_asset_offline_data();

                } catch (Exception e) {

                }
            }
        });

        alertDialog.show();

    }


    /**
     * get_BLOCK_Detail
     * Get Block Names from the offline village list for the District Name and Division Name
     */
    private ArrayList<String> get_BLOCK_Detail() {
        // Returns distinct trimmed block names for the login district and division, or the single
        // entry "No Record" when none match. If DistrictName is null, String.valueOf turns it into
        // the text "null" for the query.
        ArrayList<String> user = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor c = db.rawQuery("SELECT distinct Trim(block_name) FROM tbl_village_list where district=? and division=?",
                    new String[]{String.valueOf(DistrictName), String.valueOf(DivisionName)});
            System.out.println("COUNT : " + c.getCount());
            if (c.moveToFirst()) {
                do {
                    user.add(c.getString(0));
                } while (c.moveToNext());
            } else {
                user.add("No Record");
            }
            c.close();
            db.close();
        } catch (Exception e) {
            Toast.makeText(context, "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return user;
    }

    /**
     * get_Panchayat_Detail
     * Get Panchayat Name Details on Spinner Depend on the selected Block
     */
    private ArrayList<String> get_Panchayat_Detail() {
        // Compares the trimmed block_name column with the spinner text, which already came from a
        // trimmed query, so stray spaces in the table do not block a match. On an error the toast
        // appears and the spinner keeps its old adapter.
        ArrayList<String> user = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor c = db.rawQuery("SELECT distinct Trim(panchayat_name) FROM tbl_village_list where district=? and Trim(block_name)=?",
                    new String[]{String.valueOf(DistrictName), Spn_block_name.getSelectedItem().toString()});
            System.out.println("COUNT : " + c.getCount());
            if (c.moveToFirst()) {
                do {
                    user.add(c.getString(0));
                } while (c.moveToNext());
            } else {
                user.add("No Record");
            }
            c.close();
            db.close();
            ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this, R.layout.spinner_item, user);
            adp1.insert("--Select--", 0);
            Spn_Panchayet_name.setAdapter(adp1);
        } catch (Exception e) {
            Toast.makeText(context, "Error encountered.", Toast.LENGTH_LONG).show();
        }

        return user;
    }

    /**
     * get_Village_Detail
     */
    private ArrayList<String> get_Village_Detail() {
        // Unlike the block and scheme queries, this one filters by district, block and panchayat
        // but not by division.
        ArrayList<String> user = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor c = db.rawQuery("SELECT distinct Trim(Village_name) FROM tbl_village_list where district=? and Trim(block_name)=? and Trim(panchayat_name)=?",
                    new String[]{String.valueOf(DistrictName), Spn_block_name.getSelectedItem().toString(),
                            Spn_Panchayet_name.getSelectedItem().toString()});
            System.out.println("COUNT : " + c.getCount());
            if (c.moveToFirst()) {
                do {
                    user.add(c.getString(0));
                } while (c.moveToNext());
            } else {
                user.add("No Record");
            }
            c.close();
            db.close();

            ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this, R.layout.spinner_item, user);
            adp1.insert("--Select--", 0);
            Spn_village_name.setAdapter(adp1);
        } catch (Exception e) {
            Toast.makeText(context, "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return user;
    }

    /**
     * get_Habitation_Detail
     */
    private ArrayList<String> get_Habitation_Detail() {
        // Loads the habitations for the selected village from the tolla_name column; the photo
        // stamp labels this level "Tola".
        ArrayList<String> user = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor c = db.rawQuery("SELECT distinct Trim(tolla_name) FROM tbl_village_list where district=? and Trim(block_name)=? and Trim(panchayat_name)=? and Trim(village_name)=?",
                    new String[]{String.valueOf(DistrictName), Spn_block_name.getSelectedItem().toString(),
                            Spn_Panchayet_name.getSelectedItem().toString(), Spn_village_name.getSelectedItem().toString()});
            System.out.println("COUNT : " + c.getCount());

            if (c.moveToFirst()) {
                do {
                    user.add(c.getString(0));
                } while (c.moveToNext());

            } else {
                user.add("No Record");
            }
            c.close();
            db.close();
            ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this, R.layout.spinner_item, user);
            adp1.insert("--Select--", 0);
            Spn_habitation_name.setAdapter(adp1);
        } catch (Exception e) {
            Toast.makeText(context, "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return user;
    }

    /**
     * get_Scheme_Detail
     * Get Scheme Names and ids on Spinner Depend on the selected Habitation
     */
    private ArrayList<String> get_Scheme_Detail() {
        // Reads tbl_scheme_detail_temp_offline, which the previous queries do not use. Its columns
        // are compared untrimmed with the spinner texts, so a value with extra spaces in this
        // table will not match.
        ArrayList<String> user = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor c = db.rawQuery("SELECT distinct scheme_name,scheme_id FROM tbl_scheme_detail_temp_offline where " +
                    "district_name=?" +
                    " and division=?" +
                    "  and block_name=?" +
                    " and panchayat_name=?" +
                    " and village_name=?" +
                    " and habitation=?",
                    new String[]{String.valueOf(DistrictName), String.valueOf(DivisionName),
                            Spn_block_name.getSelectedItem().toString(), Spn_Panchayet_name.getSelectedItem().toString(),
                            Spn_village_name.getSelectedItem().toString(), Spn_habitation_name.getSelectedItem().toString()});
            System.out.println("COUNT : " + c.getCount());

            // Clearing before the loop keeps schemeID aligned with the new adapter. A "No Record"
            // result leaves it empty, which the scheme listener's size check depends on.
            schemeID.clear();

            if (c.moveToFirst()) {
                do {
                    // Names and ids are added in the same step, so index k of schemeID belongs to
                    // spinner position k + 1. DISTINCT works on the pair, so one name with two ids
                    // appears twice.
                    user.add(c.getString(0));
                    schemeID.add(c.getString(1));
                } while (c.moveToNext());

            } else {
                user.add("No Record");
            }
            c.close();
            db.close();
            ArrayAdapter<String> adp1 = new ArrayAdapter<String>(this, R.layout.spinner_item, user);
            adp1.insert("--Select--", 0);
            Spn_scheme_name.setAdapter(adp1);
        } catch (Exception e) {
            Toast.makeText(context, "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return user;
    }

    /***
     * Ask whether to upload the scheme inspection data online or save it offline
     *
     * @param title
     * @param meassage
     */
    private void showAlertDialog_save_data_offline_online(final String title, String meassage) {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);

        alertDialog.setTitle(title);

        alertDialog.setMessage(meassage);

        alertDialog.setPositiveButton("Upload Online",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            cd = new ConnectionDetector(getApplicationContext());
                            InternetPresent = cd.isConnectingToInternet();
                            if (InternetPresent) {
                                // SyncwithDatabase reads the form values on its background thread
                                // and shows the server's answer in onPostExecute.
                                new SyncwithDatabase().execute();
                            } else {
                                showAlertDilog("Message", "No Internet Connection");
                            }
                        } catch (Exception e) {

                        }
                    }
                });

        alertDialog.setNegativeButton("Upload Offline", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // On success the user is taken back to Home; on failure the exception message
                    // is shown and the form stays.
                    save_offline_data();

                } catch (Exception e) {

                }
            }
        });

        alertDialog.show();

    }

    /**
     * Save Data Offline Mode
     */
    private void save_offline_data() {
        try {
            dbHelper = new DBHelper(context);
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // The table is created again here so the insert does not depend on onCreate having run
            // its own create statement without failing.
            db.execSQL("create table if not exists tbl_svs_mobile_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT,Schemeid varchar,Scheme_Name varchar," +
                    "Water_Source varchar,Source_Type varchar,Depth_Of_Bore varchar,Discharge_PH varchar,Water_Tank_Installation varchar,Solar_Panel varchar," +
                    "Pump_Installation varchar,Boring_Done varchar,Distribution_Pipeline varchar,Testing varchar,RMS_Installed varchar,Tower_Construction varchar," +
                    "Progress_Of_Work_In_Per varchar,No_Of_House_Connection varchar,Structure_Type varchar,Commissioning varchar,Quality_Of_Work varchar," +
                    "Water_Quality_Status varchar,Inspected_by varchar,Inspected_Date varchar,Submitted_Through varchar,Latest_Photo BLOB,Lon varchar,Lat varchar,Remarks varchar," +
                    "Water_Quality_Component varchar,insepected_by_name varchar,imei_number varchar)");
            // This handle is closed before DBHelper writes, so DBHelper does the insert through
            // its own connection.
            db.close();
            // The arguments are in the same order as the columns of tbl_svs_mobile_offline above,
            // with "NA" in the Boring_Done, Water_Quality_Status and Water_Quality_Component
            // positions and raw img1 bytes for Latest_Photo.
            dbHelper.Add_SVS_INSPECTION_OFFLINE(Scheme_id, Spn_scheme_name.getSelectedItem().toString(),txt_scheme_source.getText().toString(),
                    Spn_scheme_source_type.getSelectedItem().toString(),txt_bore_depth.getText().toString(),txt_water_discharge.getText().toString(),
                    text_water_tank_status.getText().toString(),txt_solor_paneel_instal.getText().toString(),txt_pump_installection.getText().toString(),
                    "NA",Spn_distribution_pipe.getSelectedItem().toString(),txt_testing.getText().toString(),txt_rms.getText().toString(),
                    Spn_tower_construction.getSelectedItem().toString(),txt_progress_persentage.getText().toString(),txt_no_of_house_connection.getText().toString(),
                    text_strcture_type.getText().toString(),Spn_Commissioning.getSelectedItem().toString(),Spn_wqc.getSelectedItem().toString(),
                    "NA", Mobile_No,  txt_date_of_visit.getText().toString(), "Mobile App", img1, txtlon_pic1.getText().toString(), txtlat_pic1.getText().toString(),txt_remarks.getText().toString(),
                    "NA", Name,txt_imei_number.getText().toString());
            showAlertDialog_offline_save("Alert", "Data Saved in Offline");
        } catch (Exception e) {
            showAlertDialog("", e.getMessage());
        }
    }

    /**
     * Used to show a save failure; the title is empty and the message is the exception text.
     */
    private void showAlertDialog(final String title, String meassage) {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(meassage);
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /***
     * Alert dialog shown after saving offline; returns to Home
     *
     * @param title
     * @param meassage
     */
    private void showAlertDialog_offline_save(final String title, String meassage) {
        // Unlike showAlertDialog_save_data, "Ok" here also calls finish, so this screen is removed
        // from the back stack after an offline save.
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);

        alertDialog.setTitle(title);

        alertDialog.setMessage(meassage);

        alertDialog.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent b = new Intent(getApplicationContext(), Home.class);
                        startActivity(b);
                        finish();
                        dialog.cancel();
                    }
                });

        alertDialog.show();

    }

    private void save_asset_offline_data() {
        try {
            dbHelper = new DBHelper(context);
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // image1 is NOT NULL in this table, so the row needs the asset bytes in b1; btn_submit
            // makes sure an asset photo exists before this dialog appears.
            db.execSQL("create table if not exists tbl_svs_img(Id  INTEGER PRIMARY KEY AUTOINCREMENT,scheme_id varchar, " +
                    "schme_name varchar," +
                    "Asset_Type varchar, Asset_Status varchar," +
                    "Remarks varchar," +
                    "image1 BLOB NOT NULL," +
                    "Inspected_Date varchar)");

            // The asset status is always saved as "Yes"; the remarks come from the field bound to
            // R.id.txtremarks.
            dbHelper.Add_SVS_ASSET_INSPECTION_OFFLINE(Scheme_id, Spn_scheme_name.getSelectedItem().toString(),
                    Spn_asset_type.getSelectedItem().toString(), "Yes", txt_asset_remarks.getText().toString(),  b1,
                    txt_date_of_visit.getText().toString());
            showAlertDialog_offline_save("Alert", "Data Saved in Offline");
        } catch (Exception e) {
            showAlertDialog("", e.getMessage());
        }
    }

    /**
     * Show Setting Alert Dialog
     */
    public void showSettingsAlert() {
        // Opens the system location settings. Coming back does not restart the photo, so the user
        // presses the photo button again.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Add_Scheme_report.this);
        // Setting Dialog Title
        alertDialog.setTitle("GPS is settings");
        // Setting Dialog Message
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        // On pressing Settings button
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                Add_Scheme_report.this.startActivity(intent);
            }
        });
        // on pressing cancel button
        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * Only the asset type and commissioning spinners still reach this listener; their selections
     * are read directly when saving.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    /**
     * Uploads the scheme inspection data to the server
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        /**
         * Uploads the inspection form, with a progress dialog that cannot be cancelled while the
         * request runs.
         */
        String response = "";
        Context _context;
        ProgressDialog progress;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            // context is the activity itself, which the ProgressDialog needs to attach its window.
            progress = new ProgressDialog(context);
            progress.setMessage("Saving the Data, Wait.......");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Sends the same values in the same order as save_offline_data, except that the water
            // tank photo goes as the Base64 text encImage_pic1 rather than raw bytes.
            response = Webservices.Insp_Scheme(Scheme_id, Spn_scheme_name.getSelectedItem().toString(),
                    txt_scheme_source.getText().toString(), Spn_scheme_source_type.getSelectedItem().toString(),
                    txt_bore_depth.getText().toString(), txt_water_discharge.getText().toString(), text_water_tank_status.getText().toString(),
                    txt_solor_paneel_instal.getText().toString(), txt_pump_installection.getText().toString(),
                    "NA", Spn_distribution_pipe.getSelectedItem().toString(), txt_testing.getText().toString(),
                    txt_rms.getText().toString(), Spn_tower_construction.getSelectedItem().toString(),
                    txt_progress_persentage.getText().toString(), txt_no_of_house_connection.getText().toString(), text_strcture_type.getText().toString(),
                    Spn_Commissioning.getSelectedItem().toString(), Spn_wqc.getSelectedItem().toString(), "NA",
                    Mobile_No,  txt_date_of_visit.getText().toString(), "Mobile App", encImage_pic1,
                    txtlon_pic1.getText().toString(), txtlat_pic1.getText().toString(), txt_remarks.getText().toString(),
                    "NA", Name,txt_imei_number.getText().toString());
            return response;
        }

        @Override
        public void onPostExecute(String result) {
            progress.dismiss();
            // Server codes: "5" is saved, "6" is already uploaded, and both lead to the dialog
            // whose OK opens Home; "11" means the progress percentage is not above the previous
            // one, and any other reply is shown as no response.
            if (result.equals("5")) {
                showAlertDialog_save_data("Message", " Saved Successfully ");
            } else if (result.equals("6")) {
                showAlertDialog_save_data("Message", " Data Already Uploaded on Sever ");
            } else if (result.equals("11")){
                showAlertDilog("Message", " progress percentage must be greater than previous percentage  ");
            } else {
                showAlertDilog("Message", " Server is not respond ");
            }

        }
    }

    /**
     * Uploads one asset photo with its type, remarks and visit date; the asset status is sent as
     * "Yes", as in the offline asset save.
     */
    public class Asset_image extends AsyncTask<String, Void, String> {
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
            response = Webservices.Insp_Asset_image(Scheme_id, Spn_scheme_name.getSelectedItem().toString(),
                    Spn_asset_type.getSelectedItem().toString(), "Yes", txt_asset_remarks.getText().toString(), encImage_pic2,txt_date_of_visit.getText().toString());
            return response;
        }

        @Override
        public void onPostExecute(String result) {
            progress.dismiss();
            // Same handling as SyncwithDatabase without the "11" case: "5" and "6" both go to the
            // dialog that can open Home.
            if (result.equals("5")) {
                showAlertDialog_save_data("Message", " Saved Successfully ");
            } else if (result.equals("6")) {
                showAlertDialog_save_data("Message", " Data Already Uploaded on Sever ");
            } else {
                showAlertDilog("Message", " Server is not respond ");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the GPS listener here stops LocationManager from calling back into a destroyed
        // activity.
        if (locManager != null && locListener != null) {
            locManager.removeUpdates(locListener);
        }
        super.onDestroy();
    }

    /**
     * Receives the fused-provider updates requested in getMyLocation.
     */
    @Override
    public void onLocationChanged(Location location) {
    }
}
