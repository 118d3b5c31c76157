/*
 * Runs a hand pump survey form on Android. onCreate reads the surveyor's profile and habitation
 * names from the local SQLite database e_jal, and anonymous listeners on the tola, status and
 * repair-type spinners show or hide form sections and record the chosen status and repair type in
 * fields. Tapping the photo area reads the last GPS fix from LocationManager and launches the
 * camera only when the coordinates are real. onActivityResult stamps the photo with location and
 * profile text and keeps it as JPEG bytes and as Base64. The submit button validates in a fixed
 * order, then offers an upload through Webservices.Add_Handpump in SyncwithDatabase or a local
 * save through DBHelper.Add_Handpump; any upload result other than "1" offers the local save.
 */
package com.e.jharkhand_drinking_water_dwsd.Handpump;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.KeyEvent;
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
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.e.jharkhand_drinking_water_dwsd.Alert_Dilog.Alert_Dilog_home_Handpup;
import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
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

/**
 * The activity registers itself for Google location callbacks, connection callbacks, item
 * selection and clicks, but its own implementations of these interfaces have empty bodies. The
 * working handlers are the anonymous listeners attached in onCreate, and each of those replaces
 * any listener set earlier on the same view.
 */
public class Handpump_Survey extends AppCompatActivity implements com.google.android.gms.location.LocationListener, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener, AdapterView.OnItemSelectedListener, View.OnClickListener {
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    /**
     * Database opened by onCreate, get_tola_name, village_name and save_offline_data. Each method
     * opens its own handle into the shared db field and closes it before returning, so two of them
     * never hold it at once.
     */
    private static final String DATABASE_NAME = "e_jal";
    LinearLayout lin_user_profile, lnt_rrprm, lnt_rrp_rm, handpump_statusp;
    ImageView profile;
    File imgFile;
    RadioGroup rdGroup_hand_pump, rdGroup;
    RadioButton rd_good, rd_avg, rd_bad, rd_working, rd_not_working;
    EditText txtlat_pic1, txtlon_pic1, textid, txt_scheme_name, txt_scheme_id, txt_habitation_id, txt_hand_pump_status, txt_Land_Mark, txt_rm_parameter;
    Button btn_submit;
    /**
     * Set to true just before the camera is launched and again after a photo is processed. Submit
     * offers the save choice only when this flag is true and img1 also holds bytes.
     */
    Boolean flag_pic1 = false;
    private byte[] img = null;
    Uri mImageCaptureUri;
    private static final int CAMERA_REQUEST = 101;
    Location mobileLocation;
    CheckBox txt_BEARING_BROKEN, txt_EXCEL_BROKEN, txt_CHAIN_BROKEN, txt_BUCKET_WASHER_BROKEN, txt_RISER_PIPE_LEAKING, txt_WATER_LEVEL_DOWN, txt_Other_Problems;
    /**
     * Base64 text of img1. The server upload sends this value, while the offline save passes the
     * raw bytes in img1.
     */
    String encImage_pic1;
    byte[] img1;
    Spinner Spn_tola_name, Spn_hand_pump_status;
    Spinner Spn_rrp_rrmp,Spn_year_of_construction;
    /**
     * Set to "Functional" or "Non Functional" by the status spinner listener. Choosing the
     * placeholder again leaves the previous value in place.
     */
    String hand_pump_status;
    boolean GpsStatus;
    private Context mContext;
    String latitude, longitude;
    private static final int REQUEST_CHECK_SETTINGS_GPS = 0x1;
    DBHelper dbHelper;
    Alert_Dilog_home_Handpup alert_dilog;
    private GoogleApiClient googleApiClient;
    private Location mylocation;
    private static final int REQUEST_WRITE_PERMISSION = 200;
    /**
     * Absolute path of the file the camera app writes into. It is saved in onSaveInstanceState and
     * restored at the start of onCreate, so onActivityResult can still open the photo if the
     * activity was recreated while the camera was in front.
     */
    private String pictureFilePath;


    /**
     * Activity context, used as mContext for the settings dialog and as the owner window of the
     * upload ProgressDialog.
     */
    final Context context = this;
    SQLiteDatabase db;
    /**
     * Profile values are taken from the first row of tbl_employee_jalsahiya. Mobile_No filters the
     * habitation list and is passed as the submitter on save and upload. Repair_Type is set by the
     * repair-type spinner.
     */
    String Mobile_No, Name, District, Division, Block, Panchayat, Village, Repair_Type;
    ConnectionDetector cd;
    Boolean InternetPresent = false;
    Boolean isInternetPresent = false;
    /**
     * Offline save uses this default when no year is chosen. A Functional upload with no year
     * overwrites it with "NULL", and that value then stays in the field for later saves during the
     * same screen.
     */
    String year_of_construction="NA";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The path is restored before anything else, so a camera result delivered after recreation
        // finds the right file.
        if (savedInstanceState != null) {
            pictureFilePath = savedInstanceState.getString("pictureFilePath");
        }
        setContentView(R.layout.activity_handpump__survey);
        getSupportActionBar().hide();
        // GPS updates start as soon as the screen opens, so a fix may already be cached by the
        // time the photo area is tapped. onResume calls this again.
        getCurrentLocation();
        mContext = context;
        dbHelper = new DBHelper(this);

        txt_scheme_name = (EditText) findViewById(R.id.txt_scheme_name);
        txt_scheme_id = (EditText) findViewById(R.id.txt_scheme_id);
        txt_habitation_id = (EditText) findViewById(R.id.txt_habitation_id);
        txt_Land_Mark = (EditText) findViewById(R.id.txt_Land_Mark);
        rdGroup_hand_pump = (RadioGroup) findViewById(R.id.rdGroup_hand_pump);
        rdGroup_hand_pump.clearCheck();
        handpump_statusp = (LinearLayout) findViewById(R.id.handpump_statusp);
        Spn_hand_pump_status = (Spinner) findViewById(R.id.Spn_hand_pump_status);
        // The anonymous listener set further down replaces this registration, because a spinner
        // keeps only its last listener.
        Spn_hand_pump_status.setOnItemSelectedListener(this);

        Spn_tola_name = (Spinner) findViewById(R.id.Spn_tola_name);
        profile = (ImageView) findViewById(R.id.profile);
        rd_good = (RadioButton) findViewById(R.id.rd_good);
        rd_avg = (RadioButton) findViewById(R.id.rd_avg);
        rd_bad = (RadioButton) findViewById(R.id.rd_bad);
        textid = (EditText) findViewById(R.id.txt_id);
        txtlon_pic1 = (EditText) findViewById(R.id.txtlon_pic1);
        txtlat_pic1 = (EditText) findViewById(R.id.txtlat_pic1);
        txt_hand_pump_status = (EditText) findViewById(R.id.txt_hand_pump_status);
        lin_user_profile = (LinearLayout) findViewById(R.id.lin_user_profile);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        lin_user_profile.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        Spn_tola_name.setOnItemSelectedListener(this);
        txt_BEARING_BROKEN = (CheckBox) findViewById(R.id.txt_BEARING_BROKEN);
        txt_EXCEL_BROKEN = (CheckBox) findViewById(R.id.txt_EXCEL_BROKEN);
        txt_CHAIN_BROKEN = (CheckBox) findViewById(R.id.txt_CHAIN_BROKEN);
        txt_BUCKET_WASHER_BROKEN = (CheckBox) findViewById(R.id.txt_BUCKET_WASHER_BROKEN);
        txt_RISER_PIPE_LEAKING = (CheckBox) findViewById(R.id.txt_RISER_PIPE_LEAKING);
        txt_WATER_LEVEL_DOWN = (CheckBox) findViewById(R.id.txt_WATER_LEVEL_DOWN);
        txt_Other_Problems = (CheckBox) findViewById(R.id.txt_Other_Problems);
        lnt_rrprm = (LinearLayout) findViewById(R.id.lnt_rrprm);
        lnt_rrp_rm = (LinearLayout) findViewById(R.id.lnt_rrp_rm);
        txt_rm_parameter = (EditText) findViewById(R.id.txt_rm_parameter);
        Spn_rrp_rrmp = (Spinner) findViewById(R.id.Spn_rrp_rrmp);
        Spn_year_of_construction =(Spinner)findViewById(R.id.Spn_year_of_construction) ;

        try {
            // Both tables are created if missing, so the SELECT below runs on a fresh install
            // instead of throwing. On a fresh install it returns no rows.
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            db.execSQL("create table if not exists " + "tbl_employee_jalsahiya" + "(Name varchar,District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,flag varchar)");
            db.execSQL("create table if not exists " + "tbl_village_detail" + "(District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,Habitationname varchar,Habitationid varchar,flag varchar)");

            String employee_details = "SELECT Name,District,Division,Block,Panchayat,Village,Mobile_No from tbl_employee_jalsahiya";
            Cursor cursor_employee_details = null;
            cursor_employee_details = db.rawQuery(employee_details, null);
            // If tbl_employee_jalsahiya is empty, a message is shown and the profile fields stay
            // null, but the tola list is still built. Only the first row is ever read.
            if (cursor_employee_details.moveToFirst()) {
            // Column indices follow the SELECT order, so 0 is Name and 6 is Mobile_No.
            Name = cursor_employee_details.getString(0);
             District = cursor_employee_details.getString(1);
            Division =cursor_employee_details.getString(2);
            Block = cursor_employee_details.getString(3);
             Panchayat = cursor_employee_details.getString(4);
            Village = cursor_employee_details.getString(5);
             Mobile_No = cursor_employee_details.getString(6);
            } else {
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
            }
            cursor_employee_details.close();
            // The handle is closed here because get_tola_name reopens the database into the same
            // db field.
            db.close();

            ArrayList<String> get_tola_name = new ArrayList<String>();
            // This has to run after Mobile_No is read. If the profile table was empty, Mobile_No
            // is null; String.valueOf turns that into the text "null", no habitation matches, and
            // the list becomes the single entry "No Record".
            get_tola_name = get_tola_name();
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, get_tola_name);
            // The placeholder is inserted at position 0. An ArrayAdapter reports each position as
            // its item id, so a selected id of 0 means nothing real is chosen; submit and Save
            // rely on this.
            spinnerArrayAdapter.insert("--टोला का नाम चुने--", 0);
            Spn_tola_name.setAdapter(spinnerArrayAdapter);
        } catch (Exception ex) {
        }

        /*
         * +++++++++++++++++++++++++++ Tola Name   +++++------------------+++++++++++++++=
         */
        Spn_tola_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (Spn_tola_name.getSelectedItemId() >= 1) {
                    rdGroup_hand_pump.clearCheck();
                    txt_hand_pump_status.setText("");
                    txt_Land_Mark.setText("");
                    village_name();
                } else {
                    rdGroup_hand_pump.clearCheck();
                    txt_hand_pump_status.setText("");
                    txt_Land_Mark.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        /*
         * +++++++++++++++++++++++++++ Hand Pump Status +++++------------------+++++++++++++++=
         */
        Spn_hand_pump_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (Spn_hand_pump_status.getSelectedItemId() == 1) {
                    hand_pump_status="Functional";
                    rdGroup_hand_pump.clearCheck();
                    txt_BEARING_BROKEN.setChecked(false);
                    txt_EXCEL_BROKEN.setChecked(false);
                    txt_CHAIN_BROKEN.setChecked(false);
                    txt_BUCKET_WASHER_BROKEN.setChecked(false);
                    txt_RISER_PIPE_LEAKING.setChecked(false);
                    txt_WATER_LEVEL_DOWN.setChecked(false);
                    txt_Other_Problems.setChecked(false);
                    txt_rm_parameter.setText("" );
                    handpump_statusp.setVisibility(View.VISIBLE);
                    lnt_rrprm.setVisibility(View.GONE);
                    lnt_rrp_rm.setVisibility(View.GONE);
                } else if (Spn_hand_pump_status.getSelectedItemId() == 2) {
                    hand_pump_status="Non Functional";
                    rdGroup_hand_pump.clearCheck();
                    txt_BEARING_BROKEN.setChecked(false);
                    txt_EXCEL_BROKEN.setChecked(false);
                    txt_CHAIN_BROKEN.setChecked(false);
                    txt_BUCKET_WASHER_BROKEN.setChecked(false);
                    txt_RISER_PIPE_LEAKING.setChecked(false);
                    txt_WATER_LEVEL_DOWN.setChecked(false);
                    txt_Other_Problems.setChecked(false);
                    txt_rm_parameter.setText("" );
                    handpump_statusp.setVisibility(View.GONE);
                    lnt_rrprm.setVisibility(View.VISIBLE);
                } else {
                    rdGroup_hand_pump.clearCheck();
                    handpump_statusp.setVisibility(View.GONE);
                    lnt_rrprm.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        /*
         * - Spn RM / RRP repair type
         */
        Spn_rrp_rrmp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (Spn_rrp_rrmp.getSelectedItemId() == 1) {
                            rdGroup_hand_pump.clearCheck();
                    Repair_Type="RM";
                    txt_BEARING_BROKEN.setChecked(false);
                    txt_EXCEL_BROKEN.setChecked(false);
                    txt_CHAIN_BROKEN.setChecked(false);
                    txt_BUCKET_WASHER_BROKEN.setChecked(false);
                    txt_RISER_PIPE_LEAKING.setChecked(false);
                    txt_WATER_LEVEL_DOWN.setChecked(false);
                    txt_Other_Problems.setChecked(false);
                    txt_rm_parameter.setText("" );
                    lnt_rrp_rm.setVisibility(View.VISIBLE);
                    handpump_statusp.setVisibility(View.GONE);
                } else if (Spn_rrp_rrmp.getSelectedItemId() == 2) {
                    rdGroup_hand_pump.clearCheck();
                    Repair_Type="RRP";
                    txt_BEARING_BROKEN.setChecked(false);
                    txt_EXCEL_BROKEN.setChecked(false);
                    txt_CHAIN_BROKEN.setChecked(false);
                    txt_BUCKET_WASHER_BROKEN.setChecked(false);
                    txt_RISER_PIPE_LEAKING.setChecked(false);
                    txt_WATER_LEVEL_DOWN.setChecked(false);
                    txt_Other_Problems.setChecked(false);
                    txt_rm_parameter.setText("" );
                    lnt_rrp_rm.setVisibility(View.GONE);
                    handpump_statusp.setVisibility(View.GONE);
                } else if (Spn_rrp_rrmp.getSelectedItemId() == 3) {
                    rdGroup_hand_pump.clearCheck();
                    Repair_Type="Defunct";
                    txt_BEARING_BROKEN.setChecked(false);
                    txt_EXCEL_BROKEN.setChecked(false);
                    txt_CHAIN_BROKEN.setChecked(false);
                    txt_BUCKET_WASHER_BROKEN.setChecked(false);
                    txt_RISER_PIPE_LEAKING.setChecked(false);
                    txt_WATER_LEVEL_DOWN.setChecked(false);
                    txt_Other_Problems.setChecked(false);
                    txt_rm_parameter.setText("" );
                    lnt_rrp_rm.setVisibility(View.GONE);
                    handpump_statusp.setVisibility(View.GONE);
                } else if (Spn_rrp_rrmp.getSelectedItemId() == 4) {
                    rdGroup_hand_pump.clearCheck();
                    Repair_Type="Unknown";
                    txt_BEARING_BROKEN.setChecked(false);
                    txt_EXCEL_BROKEN.setChecked(false);
                    txt_CHAIN_BROKEN.setChecked(false);
                    txt_BUCKET_WASHER_BROKEN.setChecked(false);
                    txt_RISER_PIPE_LEAKING.setChecked(false);
                    txt_WATER_LEVEL_DOWN.setChecked(false);
                    txt_Other_Problems.setChecked(false);
                    txt_rm_parameter.setText("" );
                    lnt_rrp_rm.setVisibility(View.GONE);
                    handpump_statusp.setVisibility(View.GONE);
                } else {
                    lnt_rrp_rm.setVisibility(View.GONE);
                    handpump_statusp.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
                /*
         * + Profile +++++++++++----           profile +++++++++++++++++++++++
         */
        lin_user_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                    GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (GpsStatus) {
                        get_location_current_loacation();
                        // get_location_current_loacation writes "0.0" when there is no fix or the
                        // fix looks mocked, so this test blocks the camera in both cases.
                        if (!(txtlon_pic1.getText().toString().equals("0.0")) && !(txtlat_pic1.getText().toString().equals("0.0"))) {
                            flag_pic1 = true;
                            startCamera();
                            lin_user_profile.setFocusableInTouchMode(true);
                            lin_user_profile.requestFocus();
                        } else {
                            showAlertDialoglocation();
                            lin_user_profile.setFocusableInTouchMode(true);
                            lin_user_profile.requestFocus();
                        }

                    } else {
                        showSettingsAlert();
                    }
                } catch (Exception ex) {
                    // Any exception while reading location or starting the camera is shown with
                    // its text in a dialog.
                    showAlertDialog("Alert", ex.toString());
                }
            }
        });
        /*
         * + Submit +++++++++++----           Submit +++++++++++++++++++++++
         */
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                long tola_name = Spn_tola_name.getSelectedItemId();
                long selected_id = Spn_hand_pump_status.getSelectedItemId();
                // year_id holds the selection of Spn_rrp_rrmp, so every test below on year_id
                // checks the repair type.
                long year_id = Spn_rrp_rrmp.getSelectedItemId();

                if (tola_name == 0) {
                    showAlertDilog("", "टोला का नाम चुनें  ");
                    Spn_tola_name.setFocusable(true);
                    Spn_tola_name.requestFocus();
                } else if (selected_id == 0) {
                    showAlertDilog("", "हैंड की पंप स्थिति चुनें");
                    Spn_hand_pump_status.setFocusableInTouchMode(true);
                    Spn_hand_pump_status.requestFocus();
                } else if (selected_id == 1 && txt_Land_Mark.getText().length() == 0) {
                    showAlertDilog("", "हैंड पंप का लैंड मार्क दर्ज करें  ");
                    txt_Land_Mark.setFocusableInTouchMode(true);
                    txt_Land_Mark.requestFocus();
                }else if (selected_id == 1 && !(rd_good.isChecked() || rd_avg.isChecked() || rd_bad.isChecked())  ) {
                    showAlertDilog("", "हैंड पंप की जल प्रदायी छमता दर्ज करें  ");
                    rdGroup_hand_pump.setFocusableInTouchMode(true);
                    rdGroup_hand_pump.requestFocus();
                } else if (selected_id == 2 && txt_Land_Mark.getText().length() == 0) {
                    showAlertDilog("",  "हैंड पंप का लैंड मार्क दर्ज करें  ");
                    txt_Land_Mark.setFocusableInTouchMode(true);
                    txt_Land_Mark.requestFocus();
                }else if (selected_id == 2 && year_id == 0) {
                    showAlertDilog("",  "हैंड पंप \u0959राब होने का क्या कारण है चुने");
                    Spn_rrp_rrmp.setFocusableInTouchMode(true);
                    Spn_rrp_rrmp.requestFocus();
                }
                else if (selected_id == 2  && year_id==1 &&
                                        !(txt_BEARING_BROKEN.isChecked() || txt_EXCEL_BROKEN.isChecked() ||
                                                txt_CHAIN_BROKEN.isChecked() || txt_BUCKET_WASHER_BROKEN.isChecked() ||
                                                txt_RISER_PIPE_LEAKING.isChecked() ||
                                                txt_WATER_LEVEL_DOWN.isChecked() || txt_Other_Problems.isChecked())) {
                    showAlertDilog("", "हैंड पंप जिस पार्ट के कारण \u0959राब है उसका चयन करें");
                }


                //-----------------   pic-------------------------------------------------------------//
                else if (txtlon_pic1.getText().length() != 0 && txtlat_pic1.getText().length() != 0) {
                    // "0.0" in either field means no usable fix was stored, so the user is sent
                    // back to the photo tap.
                    if (txtlon_pic1.getText().toString().equals("0.0") || txtlat_pic1.getText().toString().equals("0.0")) {
                        showAlertDilog("", "कैमरा ओपन करने के लिए आइकॉन पे टच करें ");
                        lin_user_profile.setFocusableInTouchMode(true);
                        lin_user_profile.requestFocus();
                    } else {
                        // Reaching the save choice needs a non-"0.0" fix, flag_pic1 and captured
                        // photo bytes.
                        if (flag_pic1 == true && img1 != null) {
                            showAlertDilog_save_handpump_data("", "डाटा सेव करने  के लिए  ऑफलाइन या  ऑनलाइन पर क्लिक करें ");

                        } else {

                            showAlertDilog("", " हैंड पंप का  \u092b\u093cोटो लें ");
                            lin_user_profile.setFocusableInTouchMode(true);
                            lin_user_profile.requestFocus();
                        }
                    }
                }

                //-----------------   pic-------------------------------------------------------------//
                else {
                    showAlertDilog("", "कृपया कैमरा ओपन करने के लिए आइकॉन पे टच करें ");
                    lin_user_profile.setFocusableInTouchMode(true);
                    lin_user_profile.requestFocus();
                }
            }
        });


    }

    /**
     * Lets the user choose between uploading and saving locally. Online starts SyncwithDatabase
     * only when ConnectionDetector reports a connection; otherwise a message is shown and nothing
     * is saved. Offline calls save_offline_data directly.
     */
    private void showAlertDilog_save_handpump_data(String title, final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("ऑनलाइन अपलोड करें ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                    cd = new ConnectionDetector(getApplicationContext());
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        InternetPresent = cd.isConnectingToInternet();
                        if (InternetPresent) {
                            // A fresh task is created for each upload, because an AsyncTask
                            // instance can be executed only once.
                            new SyncwithDatabase().execute();
                        }
                    } else {
                        showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फाउन्ड  ");
                    }
                } catch (Exception ex) {
                }
            }
        });

        builder.setNegativeButton("ऑफलाइन सेव  करें ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                    // Exceptions from the offline save are shown as a short error message.
                    save_offline_data();
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }
            }
        });
        builder.show();
    }


    /*
 * +++++++++++++++++++++++  tola name ---+++++++++++++++++++++++
 */
    private ArrayList<String> get_tola_name() {
        ArrayList<String> Complaint_details = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            String sqlcount1 = "SELECT  Habitationname FROM tbl_village_detail where Mobile_No=?";
            // The mobile number is passed as a bind argument rather than concatenated into the
            // SQL.
            Cursor cur_count = db.rawQuery(sqlcount1, new String[]{String.valueOf(Mobile_No)});
            System.out.println("COUNT : " + cur_count.getCount());
            if (cur_count.moveToFirst()) {
                do {
                    Complaint_details.add(cur_count.getString(0));
                } while (cur_count.moveToNext());
            } else {
                Complaint_details.add("No Record");
            }
            cur_count.close();
            db.close();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return Complaint_details;
    }

    /********
     * +++++++++++++++++++++++ village name  +++++++++++++++++++++++
     */

    private ArrayList<String> village_name() {
        ArrayList<String> VILLAGE_LIST = new ArrayList<String>();
        try {
            // The selected text is the habitation name, so the placeholder or "No Record" finds no
            // row and leaves the previous id in the field.
            String tola_name = Spn_tola_name.getSelectedItem().toString();
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            String sqlcount1 = "SELECT  Habitationid FROM tbl_village_detail WHERE Habitationname=?";
            Cursor cur_count = db.rawQuery(sqlcount1, new String[]{tola_name});
            System.out.println("COUNT : " + cur_count.getCount());
            if (cur_count.moveToFirst()) {
                do {
                    String categoryType = cur_count.getString(0);
                    txt_habitation_id.setText(categoryType);
                } while (cur_count.moveToNext());
            } else {
                VILLAGE_LIST.add("");
            }
            cur_count.close();
            db.close();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return VILLAGE_LIST;
    }
    /*
     * +++++++++++++++++++++++  Location Pic1  Current location ---+++++++++++++++++++++++
     */

    private void get_location_current_loacation() {
        getCurrentLocation();
        if (mobileLocation != null) {
            String accuracy = Double.toString(Double.valueOf(mobileLocation.getBearing()));
            String DOP = Double.toString(Double.valueOf(mobileLocation.getBearingAccuracyDegrees()));
            String altitude = Double.toString(Double.valueOf(mobileLocation.getAltitude()));
            // String.valueOf of a null extras Bundle yields the text "null", which is the value
            // compared below.
            String satellite = String.valueOf(mobileLocation.getExtras());
            String ProviderName = mobileLocation.getProvider();

            // A fix without extras is treated as coming from a mock location app
            if (satellite.equals("null")) {
                locManager.removeUpdates(locListener);
                longitude = Double.toString(Double.valueOf(mobileLocation.getLongitude()));
                latitude = Double.toString(Double.valueOf(mobileLocation.getLatitude()));
                // The sentinel is written to the fields while latitude and longitude still keep
                // the real values. Both the photo tap and submit then refuse to continue.
                txtlon_pic1.setText("0.0");
                txtlat_pic1.setText("0.0");
                showAlertDialog("", "फेक  जीपीएस ऐप्प  को  बंद  करें ");
            } else {
                locManager.removeUpdates(locListener);
                longitude = Double.toString(Double.valueOf(mobileLocation.getLongitude()));
                latitude = Double.toString(Double.valueOf(mobileLocation.getLatitude()));
                txtlon_pic1.setText("" + longitude);
                txtlat_pic1.setText("" + latitude);
            }
        } else {
            // No fix has arrived since the listener started, for example without location
            // permission, so the sentinel is shown.
            txtlon_pic1.setText("0.0");
            txtlat_pic1.setText("0.0");
        }
    }
    /*
     * +++++++++++++++++++++++   current location ---+++++++++++++++++++++++
     */
    LocationListener locListener;
    LocationManager locManager;

    /**
     * Removes the old listener before creating a new one, so repeated calls from onCreate,
     * onResume and the photo tap never leave two registrations. Updates are requested only when
     * fine location permission is granted (result 0); without it mobileLocation stays null.
     */
    private void getCurrentLocation() {
        locManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locListener != null) {
            locManager.removeUpdates(locListener);
        }
        locListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                mobileLocation = location;
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        int permissionCheck_coarse = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionCheck_coarse == 0) {
            // A minimum time of 0 ms and distance of 0 m deliver every GPS fix, each of which
            // overwrites mobileLocation.
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
        }
    }
    /*
     * +++++++++++++++++++++++   Save ---+++++++++++++++++++++++
     */

    private void Save() {
        if (Spn_tola_name.getSelectedItemId() == 0) {
            showAlertDilog("", "टोला का नाम चुनें  ");
            Spn_tola_name.setFocusable(true);
            Spn_tola_name.requestFocus();
        } else if (txt_Land_Mark.getText().length() == 0) {
            showAlertDilog("", "जिस के घर के पास  लगा  उनका नाम  है  या लैंड मार्के का नाम एंटर करे ");
            txt_Land_Mark.setFocusableInTouchMode(true);
            txt_Land_Mark.requestFocus();
        }
        //--------------------  pic  ---start---------------------//
        else if (txtlon_pic1.getText().length() != 0 && txtlat_pic1.getText().length() != 0) {
            if (txtlon_pic1.getText().toString().equals("0.0") || txtlat_pic1.getText().toString().equals("0.0")) {
                showAlertDilog("", "कैमरा ओपन करने के लिए आइकॉन पे टच करें ");
                lin_user_profile.setFocusableInTouchMode(true);
                lin_user_profile.requestFocus();
            }
        } else {
            showAlertDilog("", "कृपया कैमरा ओपन करने के लिए आइकॉन पे टच करें ");
            lin_user_profile.setFocusableInTouchMode(true);
            lin_user_profile.requestFocus();
        }
//--------------------  pic  ---end---------------------//
    }

    /*
     * +++++++++++++++++++++++  Start Camera & link ---+++++++++++++++++++++++
     */

    private void startCamera() {
        try {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            i.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
            if (i.resolveActivity(getPackageManager()) != null) {
                File pictureFile = null;
                try {
                    pictureFile = getPictureFile();
                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(),
                            "Photo file can't be created, please try again",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // The authority must match a FileProvider declared for the app, otherwise
                // getUriForFile throws; the outer catch would then swallow that exception.
                Uri photoURI = FileProvider.getUriForFile(getApplicationContext(),
                        "com.e.jharkhand_drinking_water_dwsd.android.fileprovider", pictureFile);
                i.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(i, CAMERA_REQUEST);
            }
        } catch (Exception ex) {

        }
    }
    /*
     * +++++++++++++++++++++++  Get Picture File  ---+++++++++++++++++++++++
     */

    private File getPictureFile() throws IOException {
        @SuppressLint("SimpleDateFormat") String timeStamp =
                new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String pictureFile = "Handpump" + timeStamp;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(pictureFile, ".jpeg", storageDir);
        // Objects.equals treats null as different from "", so the first capture, when the path is
        // still null, records the new path. Only a path that is exactly "" would be kept
        // unchanged.
        if (!Objects.equals(pictureFilePath, "")) {
            pictureFilePath = image.getAbsolutePath();
        }
        return image;
    }

    /*
     * +++++++++++++++++++++++  On Activity Result  ---+++++++++++++++++++++++
     */

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pictureFilePath", pictureFilePath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent i) {
        // Only a successful capture is processed. A cancelled camera leaves the earlier photo,
        // img1 and flag_pic1 as they were.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            imgFile = new File(pictureFilePath);
            previewCapturedImage1(Uri.fromFile(imgFile));
        }
    }
    /*
     * +++++++++++++++++++++++---------Preview the Captured Image1 ---+++++++++++++++++++++++
     */

    private void previewCapturedImage1(Uri fileUri) {

        try {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;

            // decodeFile returns null when the file cannot be decoded; createScaledBitmap then
            // throws the NullPointerException handled below.
            Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath(), options);

            mImageCaptureUri = fileUri;

            bitmap = Bitmap.createScaledBitmap(bitmap, 550, 550, true);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd  'at' HH:mm:ss z");
            String currentDateandTime = sdf.format(new Date());

            bitmap = Utiilties.DrawText(Handpump_Survey.this, bitmap, "Latitude: " + txtlat_pic1.getText().toString(), "Longitude: " + txtlon_pic1.getText().toString(),
                    "Date:  " + currentDateandTime,"Panchayat: " + Panchayat,"Village:  " + Village,"Land Mark: "+txt_Land_Mark.getText().toString(),"District: " + District,
                    "Division: " + Division,"Block: " + Block);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 60 on a 0 to 100 scale trades image detail for a smaller upload and stored
            // blob.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            img1 = stream.toByteArray();
            profile.setScaleType(ImageView.ScaleType.FIT_XY);
            profile.setImageBitmap(bitmap);
            profile.setVisibility(View.VISIBLE);
            // Base64.DEFAULT wraps the output with line breaks, so the uploaded text contains
            // newlines.
            encImage_pic1 = Base64.encodeToString(img1, Base64.DEFAULT);
            flag_pic1 = true;
            Toast.makeText(getApplicationContext(),"got First image",Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            showAlertDialog("Message", "Image Size Is Too Large !");
        }

    }


    /**
     * Asks for camera and storage permissions through Dexter. The callbacks are delivered on the
     * calling thread because of onSameThread, and their bodies take no action on the outcome.
     */
    private void requestMultiplePermissions() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE

                )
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
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                    }
                })
                .onSameThread()
                .check();
    }

/*
 * +++++++++++++++++++++++  Google API client for location ---+++++++++++++++++++++++
 */

    private synchronized void setUpGClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, 0, this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener((com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener) this)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {
    }

    /*
     * +++++++++++++++++++++++Alert Dilog Start---+++++++++++++++++++++++
     */

    private void showAlertDilog(String title, String mesg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(mesg);
        alertDialog.setNegativeButton("\n" + "ठीक है", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
    /*
     * +++++++++++++++++++++++Alert Dilog Show ---+++++++++++++++++++++++
     */

    private void showAlertDialog(String title, String message) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton("\n" + "ठीक है", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }


    /**
     * Does nothing unless the client is connected and fine location is granted. It then reads the
     * last fused location into mylocation, requests high-accuracy updates every 3000 ms delivered
     * to this class's onLocationChanged, and checks the device location settings. When those
     * settings need changing, the system dialog is started under REQUEST_CHECK_SETTINGS_GPS.
     */
    private void getMyLocation() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                int permissionLocation = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                    mylocation = LocationServices.FusedLocationApi
                            .getLastLocation(googleApiClient);
                    LocationRequest locationRequest = new LocationRequest();
                    locationRequest.setInterval(3000);
                    locationRequest.setFastestInterval(3000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest);
                    builder.setAlwaysShow(true);
                    LocationServices.FusedLocationApi.requestLocationUpdates(
                            googleApiClient, locationRequest, this);
                    PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi
                            .checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                        @Override
                        public void onResult(LocationSettingsResult result) {
                            final Status status = result.getStatus();

                            switch (status.getStatusCode()) {
                                case LocationSettingsStatusCodes.SUCCESS:
                                    // All location settings are satisfied.
                                    int permissionLocation = ContextCompat
                                            .checkSelfPermission(Handpump_Survey.this,
                                                    Manifest.permission.ACCESS_FINE_LOCATION);
                                    if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                                        mylocation = LocationServices.FusedLocationApi
                                                .getLastLocation(googleApiClient);
                                    }
                                    break;
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    // Location settings are not satisfied.
                                    // But could be fixed by showing the user a dialog.
                                    try {
                                        // Ask to turn on GPS automatically
                                        status.startResolutionForResult(Handpump_Survey.this,
                                                REQUEST_CHECK_SETTINGS_GPS);
                                    } catch (IntentSender.SendIntentException e) {
                                        // Ignore the error.
                                    }
                                    break;


                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    // Location settings are not satisfied. However, we have no way
                                    // to fix the settings so we won't show the dialog.
                                    break;
                            }
                        }
                    });

                }
            }
        }
    }

    /*
     * ||+++++++++++++++++++++++    Runtime Permission ||+++++++++++++++++++++++
     */

    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 2;

    /**
     * Requests fine location under REQUEST_ID_MULTIPLE_PERMISSIONS when it is missing, and
     * otherwise goes straight to getMyLocation.
     */
    private void checkPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray
                        (new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        } else {
            getMyLocation();
        }
    }

    /*
     * +++++++++++++++++++++++on Request Permissions Result ---+++++++++++++++++++++++
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int permissionLocation = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
            getMyLocation();
        }
        // An empty grantResults array, as after an interrupted request, counts as denial.
        if (requestCode == REQUEST_WRITE_PERMISSION && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(getApplicationContext(), "Permission Denied!", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Shown after an upload returns anything other than "1". Its single button saves the same form
     * data locally. Dismissing the dialog any other way saves nothing.
     */
    private void showAlertDilog_save_offline(String title, final String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNeutralButton("हाँ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                save_offline_data();
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Ensures tbl_add_handpump exists, then passes the form values, profile fields and photo bytes
     * to DBHelper.Add_Handpump; the handle opened here only runs the CREATE. The success dialog
     * follows once the call returns. An exception goes to the caller, which shows an error toast.
     */
    private void save_offline_data() {
        db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        // The table declares photo as NOT NULL. Submit offers this save only once img1 holds
        // bytes.
        db.execSQL("create table if not exists " + "tbl_add_handpump" + "(Id INTEGER PRIMARY KEY AUTOINCREMENT, Habitation_ID varchar,Status varchar ,year_of_construction varchar,Land_Mark varchar,lat varchar,lon varchar,photo BLOB NOT NULL,Submitted_By varchar,Name varchar,District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Status_Functional varchar,Status_Non_Functonal varchar,RM_Parameter,Water_Discharge_status varchar)");
        // The discharge text is kept only for Functional and the repair type only for Non
        // Functional.
        String discharge = Spn_hand_pump_status.getSelectedItemId() == 1 ? txt_hand_pump_status.getText().toString() : "";
        String repair_type = Spn_hand_pump_status.getSelectedItemId() == 2 ? Repair_Type : null;
        // Position 0 keeps year_of_construction as it stands ("NA" unless an earlier upload set
        // "NULL"). Any other position stores the spinner text in that field first. For example,
        // Functional with rating Good and no year passes discharge "Good" in its two slots, a null
        // repair type and "NA".
        if(Spn_year_of_construction.getSelectedItemId()==0){
            dbHelper.Add_Handpump(txt_habitation_id.getText().toString(),hand_pump_status,year_of_construction,txt_Land_Mark.getText().toString(),txtlat_pic1.getText().toString(),txtlon_pic1.getText().toString(),img1,Mobile_No,Name,District,Division, Block,Panchayat, Village,discharge,repair_type,txt_rm_parameter.getText().toString(),discharge);
        }else {
             year_of_construction = Spn_year_of_construction.getSelectedItem().toString();
            dbHelper.Add_Handpump(txt_habitation_id.getText().toString(),hand_pump_status,year_of_construction,txt_Land_Mark.getText().toString(),txtlat_pic1.getText().toString(),txtlon_pic1.getText().toString(),img1,Mobile_No,Name,District,Division, Block,Panchayat, Village,discharge,repair_type,txt_rm_parameter.getText().toString(),discharge);
        }
        db.close();
        showAlertDialog_image_save("", "हैंडपंप डाटा सफलतापूर्वक  ऑफलाइन  में  सेव हो  गया है ");
    }

    /*
     * ||+++++++++++++++++++++++ Upload data to server ||+++++++++++++++++++++++
     */

    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        /**
         * Starts empty, so a status that is neither 1 nor 2 returns "" and leads to the offline
         * offer.
         */
        String response = "";
        ProgressDialog progress;
        Context _context;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            // The dialog is built on the activity context, since a dialog needs an activity
            // window.
            progress = new ProgressDialog(context);
            progress.setMessage("डाटा अपलोड हो रहा है... ");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {



            // Functional sends the discharge rating and empty repair type and parameter. With no
            // year chosen, it sends "NULL" and also stores "NULL" in year_of_construction.
            if (Spn_hand_pump_status.getSelectedItemId() == 1) {
                if(Spn_year_of_construction.getSelectedItemId()==0){
                    year_of_construction="NULL";
                    response = Webservices.Add_Handpump(txt_habitation_id.getText().toString(), hand_pump_status,year_of_construction, txt_Land_Mark.getText().toString(), txtlat_pic1.getText().toString(), txtlon_pic1.getText().toString(), encImage_pic1,txt_hand_pump_status.getText().toString(), "", "",Mobile_No);
                }else {
                    year_of_construction = Spn_year_of_construction.getSelectedItem().toString();
                    response = Webservices.Add_Handpump(txt_habitation_id.getText().toString(), hand_pump_status,year_of_construction, txt_Land_Mark.getText().toString(), txtlat_pic1.getText().toString(), txtlon_pic1.getText().toString(), encImage_pic1,txt_hand_pump_status.getText().toString(), "", "",Mobile_No);
                }
            } else if (Spn_hand_pump_status.getSelectedItemId() == 2) {
                // Non Functional reads the year spinner when a year is chosen, otherwise sends
                // year_of_construction as left in the field, and an empty discharge text.
                // Functional sends an empty repair type and parameter instead.
                if (Spn_year_of_construction.getSelectedItemId() != 0) {
                    year_of_construction = Spn_year_of_construction.getSelectedItem().toString();
                }
                response = Webservices.Add_Handpump(txt_habitation_id.getText().toString(), hand_pump_status,year_of_construction, txt_Land_Mark.getText().toString(), txtlat_pic1.getText().toString(), txtlon_pic1.getText().toString(), encImage_pic1,"", Repair_Type, txt_rm_parameter.getText().toString(),Mobile_No);
            }
            return response;
        }

        @Override
        public void onPostExecute(String s) {
            // The progress dialog is dismissed before either result dialog appears.
            progress.dismiss();
            // Only the exact text "1" counts as success.
            if (s.equals("1")) {
                showAlertDialog_save_data("","डाटा सफलतापूर्वक सर्वर में अपलोड हो गया है");
            } else {
                showAlertDilog_save_offline("","आप के \u095eोन में इंटरनेट कनेक्शन स्लो है डाटा को ऑफलाइन सेव कर  सकते  है ,ऑफलाइन  सेव करने के लिए यस पर क्लिक  करिए \n ");
            }
        }
    }

    /**
     * Confirms a local save. Its button opens the Handpump screen with a slide animation.
     */
    public void showAlertDialog_image_save(String title, String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent i = new Intent(getApplicationContext(), Handpump.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
            }
        });
        builder.show();
    }

    /**
     * Confirms a successful upload. Its button opens the Handpump screen and closes the dialog,
     * and exceptions from either step are ignored.
     */
    private void showAlertDialog_save_data(String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("\n" + "ठीक है", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent i = new Intent(getApplicationContext(), Handpump.class);
                    startActivity(i);
                } catch (Exception ex) {
                }
                try {
                    dialog.cancel();
                } catch (Exception ex) {
                }
            }
        });
        alertDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage("क्या  आप  पीछे  जाना  चाहते हैं  !")
                    .setCancelable(false)
                    .setPositiveButton("हाँ ", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            Intent i = new Intent(getApplicationContext(), Handpump.class);
                            startActivity(i);
                        }
                    })
                    .setNegativeButton("नहीं ", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            dialog.cancel();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        }
        return false;
    }

    @Override
    protected void onPause() {
        // GPS updates stop while the screen is not visible, and onResume starts them again.
        super.onPause();
        if (locManager != null && locListener != null) {
            locManager.removeUpdates(locListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers the GPS listener. mobileLocation keeps its previous fix until a new one
        // arrives.
        getCurrentLocation();
    }

    /**
     * Empty implementations required by the interfaces. The spinners and buttons use the anonymous
     * listeners set in onCreate instead.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Turns the checked discharge radio button into the text stored and uploaded as the discharge
     * rating: Good, Average or Poor Discharge. The validation on submit checks the buttons
     * themselves, not this text.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.rd_good:
                txt_hand_pump_status.setText(checked ? "Good" : "");
                break;
            case R.id.rd_avg:
                txt_hand_pump_status.setText(checked ? "Average" : "");
                break;
            case R.id.rd_bad:
                txt_hand_pump_status.setText(checked ? "Poor Discharge" : "");
                break;
        }
    }

    /**
     * Rebuilds the whole problem text from all seven checkboxes on every click, in a fixed order,
     * with each label padded by spaces. For example, Bearing and Chain ticked gives " Bearing
     * Broken  Chain Broken ", with two spaces between the labels. This text is saved and uploaded
     * as the repair parameter.
     */
    public void onCheckboxClicked_hand_pump_phy_prog(View view) {
        boolean checked = ((CheckBox) view).isChecked();
        String qt = "";
        if (txt_BEARING_BROKEN.isChecked()) {
            qt += " Bearing Broken ";
        }
        if (txt_EXCEL_BROKEN.isChecked()) {
            qt += " Axel Broken ";
        }
        if (txt_CHAIN_BROKEN.isChecked()) {
            qt += " Chain Broken ";
        }
        if (txt_BUCKET_WASHER_BROKEN.isChecked()) {
            qt += " Bucket Washer Broken ";
        }
        if (txt_RISER_PIPE_LEAKING.isChecked()) {
            qt += " Riser Pipe Leaking ";
        }
        if (txt_WATER_LEVEL_DOWN.isChecked()) {
            qt += " Water Level Down ";
        }
        if (txt_Other_Problems.isChecked()) {
            qt += " Other Problems ";
        }
        txt_rm_parameter.setText(qt);
    }

    /**
     * Shown when the photo area is tapped and the coordinates are still the "0.0" sentinel.
     */
    public void showAlertDialoglocation() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Message");
        alertDialog.setMessage("Please Wait for 20 second to stable GPS");
        alertDialog.setNegativeButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialog.show();
    }

    /**
     * Shown when the GPS provider is off. Settings opens the system location settings through
     * mContext, which onCreate sets to this activity.
     */
    public void showSettingsAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("GPS is settings");
        builder.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }




}
