/*
 * Collects a hand pump survey on one screen and stores it on the server or in the local SQLite
 * database "e_jal". On creation it reads the signed-in employee from tbl_login_emp and uses that
 * district to fill cascading block, panchayat, village and tola spinners from tbl_village_list;
 * choosing a tola puts its tolla_id in txt_habitation_id. The status and repair-type spinners show
 * or hide the discharge and broken-part sections and set hand_pump_status and Repair_Type. Tapping
 * the photo area takes the latest GPS fix into the coordinate fields, and only a usable fix opens
 * the camera, whose photo is stamped, compressed into img1 and Base64-encoded. Submit checks the
 * fields in a fixed order and then offers an online upload through SyncwithDatabase or an offline
 * row through DBHelper; a failed upload offers the offline save.
 */
package com.e.jharkhand_drinking_water_dwsd.Handpump;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.e.jharkhand_drinking_water_dwsd.Activity.Home;
import com.e.jharkhand_drinking_water_dwsd.Alert_Dilog.Alert_Dilog_home_Handpup;
import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.Data_base.myDBClass;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Utility.GetLocation_Ten_New_HandPump;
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
 * The screen's working location comes from a plain LocationManager listener kept in
 * mobileLocation; the Google API client callbacks and fused location path are separate and write
 * only mylocation.
 */
public class Ten_New_HandPump_Survey_By_AE_JE extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        com.google.android.gms.location.LocationListener, AdapterView.OnItemSelectedListener, View.OnClickListener {
    private static final String TAG = "home";
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    private myDBClass vdbh;
    private static final int PERMISSION_REQUEST_ID = 100;
    /**
     * Request code for the camera intent; onActivityResult acts only on this code.
     */
    private static final int CAMERA_REQUEST = 101;
    private Context mContext;
    private Location mylocation;
    private GoogleApiClient googleApiClient;
    /**
     * Latest GPS fix written by the listener built in getCurrentLocation; null until the first fix
     * arrives after the activity starts.
     */
    Location mobileLocation;
    boolean GpsStatus;
    /**
     * Becomes true once previewCapturedImage1 has turned a photo into img1.
     */
    Boolean flag_pic1 = false;
    private Uri imageUri;
    File imgFile;
    Uri mImageCaptureUri;
    /**
     * Absolute path of the file the camera app writes into; it is saved in onSaveInstanceState and
     * restored in onCreate so onActivityResult can still find the file if the activity was
     * recreated while the camera was open.
     */
    private String pictureFilePath;
    private static final int REQUEST_WRITE_PERMISSION = 200;
    private static final int REQUEST_PHONE_CALL = 1;
    private byte[] img = null;
    /**
     * JPEG bytes of the stamped 550x550 photo; null until a photo is processed, and the submit
     * handler refuses to go on while it is null.
     */
    byte[] img1;
    /**
     * latitude and longitude hold the last fix as text; encImage_pic1 is img1 in Base64 and is
     * what the online upload sends.
     */
    String latitude, longitude, encImage_pic1;
    private static final String DATABASE_NAME = "e_jal";

    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 2;
    EditText textid, txtlon_pic1, txtlat_pic1, txt_hand_pump_status, txt_scheme_name, txt_scheme_id, txt_habitation_id, txt_Land_Mark, txt_rm_parameter;
    Button btn_submit;
    LocationManager locManager, locationManager;
    LocationListener locListener;
    private static final int REQUEST_CHECK_SETTINGS_GPS = 1;
    RadioButton rd_good, rd_avg, rd_bad, rd_not_working, rd_working;
    RadioGroup rdGroup, rdGroup_hand_pump;

    CheckBox txt_BEARING_BROKEN, txt_EXCEL_BROKEN, txt_CHAIN_BROKEN, txt_BUCKET_WASHER_BROKEN, txt_RISER_PIPE_LEAKING, txt_WATER_LEVEL_DOWN, txt_Other_Problems;
    ImageView profile;
    Spinner Spn_hand_pump_status, Spn_tola_name, Spn_rrp_rrmp, Spn_year_of_construction, Spn_block_name, Spn_panchayat_name, Spn_village_name;

    LinearLayout lin_user_profile, handpump_statusp, lnt_rrprm, lnt_rrp_rm;

    SQLiteDatabase db;

    ConnectionDetector cd;
    /**
     * Set to "Functional" or "Non Functional" by the status spinner; stays null until one of these
     * is chosen.
     */
    String hand_pump_status;
    DBHelper dbHelper;
    Alert_Dilog_home_Handpup alert_dilog;


    /**
     * The activity itself, used as the window for dialogs, including the progress dialog of
     * SyncwithDatabase.
     */
    final Context context = this;
    Boolean InternetPresent = false, isInternetPresent = false;
    /**
     * year_of_construction starts as "NA" and keeps whatever year the last save or upload wrote
     * into it, so later submissions in the same activity can reuse it. Repair_Type is set only by
     * the repair-type spinner.
     */
    String year_of_construction = "NA", Name, District, Mobile_No, Division, Block, Panchayat, Village, Repair_Type;
    LinearLayout lin_crop_picture;
    GetLocation_Ten_New_HandPump gps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera file path before anything else so a photo taken before recreation
        // can still be read in onActivityResult.
        if (savedInstanceState != null) {
            pictureFilePath = savedInstanceState.getString("pictureFilePath");
        }
        setContentView(R.layout.ten_new_handpump_survey_by_ae_je);
        getSupportActionBar().hide();
        // Starts GPS updates at once so a fix may already be stored in mobileLocation when the
        // user taps the photo area; updates are registered only if fine location is granted.
        getCurrentLocation();
        mContext = context;
        dbHelper = new DBHelper(this);
        txt_scheme_name = findViewById(R.id.txt_scheme_name);
        txt_scheme_id = findViewById(R.id.txt_scheme_id);
        txt_habitation_id = findViewById(R.id.txt_habitation_id);
        txt_Land_Mark = findViewById(R.id.txt_Land_Mark);
        rdGroup_hand_pump = findViewById(R.id.rdGroup_hand_pump);
        // Starts with no discharge option selected.
        rdGroup_hand_pump.clearCheck();
        handpump_statusp = findViewById(R.id.handpump_statusp);
        Spn_hand_pump_status = findViewById(R.id.Spn_hand_pump_status);
        // A view keeps only one item-selected listener, so this one is replaced by the anonymous
        // listener set further down.
        Spn_hand_pump_status.setOnItemSelectedListener(this);
        Spn_tola_name = findViewById(R.id.Spn_tola_name);
        profile = findViewById(R.id.profile);
        //--------hand pump working state radio button-----------------------------
        rd_good = findViewById(R.id.rd_good);
        rd_avg = findViewById(R.id.rd_avg);
        rd_bad = findViewById(R.id.rd_bad);
        textid = findViewById(R.id.txt_id);
        txtlon_pic1 = findViewById(R.id.txtlon_pic1);
        txtlat_pic1 = findViewById(R.id.txtlat_pic1);
        txt_hand_pump_status = findViewById(R.id.txt_hand_pump_status);
        lin_user_profile = findViewById(R.id.lin_user_profile);
        btn_submit = findViewById(R.id.btn_submit);
        lin_user_profile.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        // Replaced later by the tola listener below, which is the one that takes effect.
        Spn_tola_name.setOnItemSelectedListener(this);
        txt_BEARING_BROKEN = findViewById(R.id.txt_BEARING_BROKEN);
        txt_EXCEL_BROKEN = findViewById(R.id.txt_EXCEL_BROKEN);
        txt_CHAIN_BROKEN = findViewById(R.id.txt_CHAIN_BROKEN);
        txt_BUCKET_WASHER_BROKEN = findViewById(R.id.txt_BUCKET_WASHER_BROKEN);
        txt_RISER_PIPE_LEAKING = findViewById(R.id.txt_RISER_PIPE_LEAKING);
        txt_WATER_LEVEL_DOWN = findViewById(R.id.txt_WATER_LEVEL_DOWN);
        txt_Other_Problems = findViewById(R.id.txt_Other_Problems);
        lnt_rrprm = findViewById(R.id.lnt_rrprm);
        lnt_rrp_rm = findViewById(R.id.lnt_rrp_rm);
        txt_rm_parameter = findViewById(R.id.txt_rm_parameter);
        Spn_rrp_rrmp = findViewById(R.id.Spn_rrp_rrmp);
        Spn_year_of_construction = findViewById(R.id.Spn_year_of_construction);
        Spn_block_name = findViewById(R.id.Spn_block_name);
        Spn_panchayat_name = findViewById(R.id.Spn_panchayat_name);
        Spn_village_name = findViewById(R.id.Spn_village_name);
        // Creates the employee tables if missing so the query cannot fail for lack of a table,
        // then reads the first login row into Name, District, Division and Mobile_No. With no row,
        // getString throws, the finally still closes the cursor and database, the outer catch
        // swallows the error and the four fields stay null; a null District becomes the text
        // "null" through String.valueOf in the later queries.
        try {
            db = openOrCreateDatabase("e_jal", 0, null);
            db.execSQL("create table if not exists tbl_employee_mobile_no(Mobileno varchar,flag varchar)");
            db.execSQL("create table if not exists tbl_login_emp(name varchar,Mobile_No varchar,Email varchar,District varchar,Division varchar,Block varchar,Designation varchar,flag varchar)");
            Cursor cr_district = db.rawQuery("SELECT name,District,Division,Mobile_No from tbl_login_emp", null);
            try {
                cr_district.moveToFirst();
                Name = cr_district.getString(0);
                District = cr_district.getString(1);
                Division = cr_district.getString(2);
                Mobile_No = cr_district.getString(3);
            } finally {
                cr_district.close();
                db.close();
            }
        } catch (Exception e) {
        }
        // One placeholder list is shared by the four location spinners so each shows a single
        // entry at position 0 until the cascade gives it a real list.
        ArrayList<String> usenamefhoneNo = new ArrayList<>();
        usenamefhoneNo.add("--Select--");
        ArrayAdapter<String> usenamefhoneNo_adapter = new ArrayAdapter<String>(context, R.layout.spinner_item, usenamefhoneNo);
        usenamefhoneNo_adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        Spn_block_name.setAdapter(usenamefhoneNo_adapter);
        Spn_panchayat_name.setAdapter(usenamefhoneNo_adapter);
        Spn_village_name.setAdapter(usenamefhoneNo_adapter);
        Spn_tola_name.setAdapter(usenamefhoneNo_adapter);
        //---------get block name--------------------------------------
        ArrayList<String> block_name = new ArrayList<>();
        // The list comes back filtered by District, or as a single "No Record" entry when nothing
        // matches; the header inserted at position 0 marks "nothing chosen".
        block_name = get_block_name();
        ArrayAdapter<String> block_name_adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, block_name);
        block_name_adapter.insert("--प्रखंड का नाम चुने--", 0);
        //Spn_block_name
        Spn_block_name.setAdapter(block_name_adapter);
        // An ArrayAdapter reports each item's position as its id, so id 0 is the header. A real
        // block rebuilds the panchayat list; going back to the header resets the three lower
        // spinners to their first entry. A "No Record" entry sits at position 1 and so counts as a
        // choice.
        Spn_block_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if ((Spn_block_name.getSelectedItemId()) >= 1) {
                    get_panchayat_name();
                } else {
                    Spn_panchayat_name.setSelection(0);
                    Spn_village_name.setSelection(0);
                    Spn_tola_name.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //-----------get panchayat name-----------------------------------
        Spn_panchayat_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if ((Spn_panchayat_name.getSelectedItemId()) >= 1) {
                    get_village_name();
                } else {
                    Spn_village_name.setSelection(0);
                    Spn_tola_name.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //-----------get village name-----------------------------------
        Spn_village_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if ((Spn_village_name.getSelectedItemId()) >= 1) {
                    get_tola_name();
                } else {
                    Spn_tola_name.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        //-----------get tola name-----------------------------------
        Spn_tola_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if ((Spn_tola_name.getSelectedItemId()) >= 1) {
                    rdGroup_hand_pump.clearCheck();
                    txt_hand_pump_status.setText("");
                    txt_Land_Mark.setText("");
                    tolla_code();
                } else {
                    rdGroup_hand_pump.clearCheck();
                    txt_hand_pump_status.setText("");
                    txt_Land_Mark.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Id 1 (Functional) shows the discharge radios and hides both repair sections; id 2 (Non
        // Functional) shows the repair-type section instead. Both clear every broken-part box and
        // txt_rm_parameter so parts picked under the other status are not saved. Any other
        // position hides both sections but leaves hand_pump_status as it was.
        Spn_hand_pump_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (Spn_hand_pump_status.getSelectedItemId() == 1) {
                    hand_pump_status = "Functional";
                    rdGroup_hand_pump.clearCheck();
                    txt_BEARING_BROKEN.setChecked(false);
                    txt_EXCEL_BROKEN.setChecked(false);
                    txt_CHAIN_BROKEN.setChecked(false);
                    txt_BUCKET_WASHER_BROKEN.setChecked(false);
                    txt_RISER_PIPE_LEAKING.setChecked(false);
                    txt_WATER_LEVEL_DOWN.setChecked(false);
                    txt_Other_Problems.setChecked(false);
                    txt_rm_parameter.setText("");
                    handpump_statusp.setVisibility(View.VISIBLE);
                    lnt_rrprm.setVisibility(View.GONE);
                    lnt_rrp_rm.setVisibility(View.GONE);
                } else if (Spn_hand_pump_status.getSelectedItemId() == 2) {
                    hand_pump_status = "Non Functional";
                    rdGroup_hand_pump.clearCheck();
                    txt_hand_pump_status.setText("");
                    txt_BEARING_BROKEN.setChecked(false);
                    txt_EXCEL_BROKEN.setChecked(false);
                    txt_CHAIN_BROKEN.setChecked(false);
                    txt_BUCKET_WASHER_BROKEN.setChecked(false);
                    txt_RISER_PIPE_LEAKING.setChecked(false);
                    txt_WATER_LEVEL_DOWN.setChecked(false);
                    txt_Other_Problems.setChecked(false);
                    txt_rm_parameter.setText("");
                    handpump_statusp.setVisibility(View.GONE);
                    lnt_rrprm.setVisibility(View.VISIBLE);
                } else {
                    rdGroup_hand_pump.clearCheck();
                    handpump_statusp.setVisibility(View.GONE);
                    lnt_rrprm.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Id 1 sets Repair_Type "RM" and is the only choice that shows the broken-part checklist;
        // ids 2 to 4 set "RRP", "Defunct" or "Unknown" and hide it. Every real choice clears the
        // parts and their text. Position 0 hides the sections and leaves Repair_Type unchanged.
        Spn_rrp_rrmp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (Spn_rrp_rrmp.getSelectedItemId() == 1) {
                    rdGroup_hand_pump.clearCheck();
                    Repair_Type = "RM";
                    txt_BEARING_BROKEN.setChecked(false);
                    txt_EXCEL_BROKEN.setChecked(false);
                    txt_CHAIN_BROKEN.setChecked(false);
                    txt_BUCKET_WASHER_BROKEN.setChecked(false);
                    txt_RISER_PIPE_LEAKING.setChecked(false);
                    txt_WATER_LEVEL_DOWN.setChecked(false);
                    txt_Other_Problems.setChecked(false);
                    txt_rm_parameter.setText("");
                    lnt_rrp_rm.setVisibility(View.VISIBLE);
                    handpump_statusp.setVisibility(View.GONE);
                } else if (Spn_rrp_rrmp.getSelectedItemId() == 2) {
                    rdGroup_hand_pump.clearCheck();
                    Repair_Type = "RRP";
                    txt_BEARING_BROKEN.setChecked(false);
                    txt_EXCEL_BROKEN.setChecked(false);
                    txt_CHAIN_BROKEN.setChecked(false);
                    txt_BUCKET_WASHER_BROKEN.setChecked(false);
                    txt_RISER_PIPE_LEAKING.setChecked(false);
                    txt_WATER_LEVEL_DOWN.setChecked(false);
                    txt_Other_Problems.setChecked(false);
                    txt_rm_parameter.setText("");
                    lnt_rrp_rm.setVisibility(View.GONE);
                    handpump_statusp.setVisibility(View.GONE);
                } else if (Spn_rrp_rrmp.getSelectedItemId() == 3) {
                    rdGroup_hand_pump.clearCheck();
                    Repair_Type = "Defunct";
                    txt_BEARING_BROKEN.setChecked(false);
                    txt_EXCEL_BROKEN.setChecked(false);
                    txt_CHAIN_BROKEN.setChecked(false);
                    txt_BUCKET_WASHER_BROKEN.setChecked(false);
                    txt_RISER_PIPE_LEAKING.setChecked(false);
                    txt_WATER_LEVEL_DOWN.setChecked(false);
                    txt_Other_Problems.setChecked(false);
                    txt_rm_parameter.setText("");
                    lnt_rrp_rm.setVisibility(View.GONE);
                    handpump_statusp.setVisibility(View.GONE);
                } else if (Spn_rrp_rrmp.getSelectedItemId() == 4) {
                    rdGroup_hand_pump.clearCheck();
                    Repair_Type = "Unknown";
                    txt_BEARING_BROKEN.setChecked(false);
                    txt_EXCEL_BROKEN.setChecked(false);
                    txt_CHAIN_BROKEN.setChecked(false);
                    txt_BUCKET_WASHER_BROKEN.setChecked(false);
                    txt_RISER_PIPE_LEAKING.setChecked(false);
                    txt_WATER_LEVEL_DOWN.setChecked(false);
                    txt_Other_Problems.setChecked(false);
                    txt_rm_parameter.setText("");
                    lnt_rrp_rm.setVisibility(View.GONE);
                    handpump_statusp.setVisibility(View.GONE);
                } else {
                    lnt_rrp_rm.setVisibility(View.GONE);
                    handpump_statusp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Replaces the activity-level click listener set earlier. With GPS off it offers the
        // settings screen; with GPS on it copies the stored fix into the coordinate fields and
        // opens the camera only when both differ from "0.0".
        lin_user_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    GpsStatus = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (GpsStatus) {
                        get_location_current_loacation();
                        // "0.0" is what get_location_current_loacation writes both when no fix
                        // exists yet and when the fix is rejected, so the user is asked to wait
                        // instead of photographing without coordinates.
                        if ((txtlon_pic1.getText().toString().equals("0.0")) || (txtlat_pic1.getText().toString().equals("0.0"))
                                ) {
                            showAlertDialoglocation();
                            lin_user_profile.setFocusableInTouchMode(true);
                            lin_user_profile.requestFocus();
                        } else {
                            startCamera();
                            lin_user_profile.setFocusableInTouchMode(true);
                            lin_user_profile.requestFocus();
                        }
                    } else {
                        //Here i have to show setting alert
                        showSettingsAlert();
                    }
                } catch (Exception e) {
                    // Any failure here, for example a missing location service, is shown as the
                    // exception text in a dialog.
                    showAlertDialog("Alert", e.toString());
                }
            }
        });
        // The checks run in order and stop at the first failure, which shows its prompt and
        // focuses the field: tola, status, landmark, discharge grade for a functional pump,
        // landmark and repair type for a non-functional one, and at least one broken part when the
        // repair type is RM (id 1). Only then are coordinates and photo checked.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spinner ids equal positions, so 0 always means the header or placeholder entry
                // is still selected.
                long tolla_ID = Spn_tola_name.getSelectedItemId();
                long ID_hand_pump = Spn_hand_pump_status.getSelectedItemId();
                long ID_rrp_rrmp = Spn_rrp_rrmp.getSelectedItemId();
                if (tolla_ID == 0) {
                    showAlertDilog("", "टोला का नाम चुनें  ");
                    Spn_tola_name.setFocusable(true);
                    Spn_tola_name.requestFocus();
                } else if (ID_hand_pump == 0) {
                    showAlertDilog("", "हैंड की पंप स्थिति चुनें");
                    Spn_hand_pump_status.setFocusableInTouchMode(true);
                    Spn_hand_pump_status.requestFocus();
                }  else if ((ID_hand_pump == 1) && (txt_Land_Mark.getText().length() == 0)) {
                    showAlertDilog("", "हैंड पंप का लैंड मार्क दर्ज करें  ");
                    txt_Land_Mark.setFocusableInTouchMode(true);
                    txt_Land_Mark.requestFocus();
                } else if (ID_hand_pump == 1 && (!rd_good.isChecked() && !rd_avg.isChecked() && !rd_bad.isChecked())) {
                    showAlertDilog("", "हैंड पंप की जल प्रदायी छमता दर्ज करें  ");
                    rdGroup_hand_pump.setFocusableInTouchMode(true);
                    rdGroup_hand_pump.requestFocus();
                } else if ((ID_hand_pump == 2) && (txt_Land_Mark.getText().length() == 0)) {
                    showAlertDilog("", "हैंड पंप का लैंड मार्क दर्ज करें  ");
                    txt_Land_Mark.setFocusableInTouchMode(true);
                    txt_Land_Mark.requestFocus();
                } else if (ID_hand_pump == 2 && (ID_rrp_rrmp == 0)) {
                    showAlertDilog("", "हैंड पंप \u0959राब होने का क्या कारण है चुने");
                    Spn_rrp_rrmp.setFocusableInTouchMode(true);
                    Spn_rrp_rrmp.requestFocus();
                } else if (ID_hand_pump == 2 && ID_rrp_rrmp == 1 && (!txt_BEARING_BROKEN.isChecked() && !txt_EXCEL_BROKEN.isChecked() && !txt_CHAIN_BROKEN.isChecked() && !txt_BUCKET_WASHER_BROKEN.isChecked() && !txt_RISER_PIPE_LEAKING.isChecked() && !txt_WATER_LEVEL_DOWN.isChecked() && !txt_Other_Problems.isChecked())) {
                    showAlertDilog("", "हैंड पंप जिस पार्ट के कारण \u0959राब है उसका चयन करें");
                } else {
                    // Empty coordinates mean the photo area was never tapped; "0.0" means it was
                    // tapped without a usable fix.
                    if ((txtlon_pic1.getText().length() == 0) || (txtlat_pic1.getText().length() == 0)) {
                        showAlertDilog("", "कृपया कैमरा ओपन करने के लिए आइकॉन पे टच करें ");
                        lin_user_profile.setFocusableInTouchMode(true);
                        lin_user_profile.requestFocus();
                    } else if ((txtlon_pic1.getText().toString().equals("0.0")) || (txtlat_pic1.getText().toString().equals("0.0"))
                           ) {
                        showAlertDilog("", "कैमरा ओपन करने के लिए आइकॉन पे टच करें ");
                        lin_user_profile.setFocusableInTouchMode(true);
                        lin_user_profile.requestFocus();
                    } else if (img1 == null) {
                        showAlertDilog("", " हैंड पंप का  फ़ोटो लें ");
                        lin_user_profile.setFocusableInTouchMode(true);
                        lin_user_profile.requestFocus();
                    } else {
                       // Reached only when every check has passed; the dialog decides between
                       // online upload and offline save.
                       showAlertDilog_save_handpump_data("", "डाटा सेव करने  के लिए  ऑफलाइन या  ऑनलाइन पर क्लिक करें ");
                    }
                }
            }
        });
    }

    /**
     * The positive button uploads only when ConnectionDetector reports a connection and otherwise
     * shows a no-internet message; the negative button writes the record locally. Exceptions in
     * either button are caught and dropped, so a failing offline save ends silently.
     */
    private void showAlertDilog_save_handpump_data(String title, final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("ऑनलाइन अपलोड करें ", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                try {
                    // get Internet status
                    cd = new ConnectionDetector(getApplicationContext());

                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        InternetPresent = cd.isConnectingToInternet();
                        if (InternetPresent) {
                            // Runs the upload off the main thread; success or failure is handled
                            // in SyncwithDatabase.onPostExecute.
                            new SyncwithDatabase().execute();
                        }
                    } else {
                        showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                    }


                } catch (final Exception e) {

                }
            }
        });
        builder.setNegativeButton("ऑफलाइन सेव  करें ", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                try {
                    save_offline_data();
                } catch (final Exception e) {

                }
            }
        });
        builder.show();
    }

    /**
     * Returns the distinct block names for the employee's district, one "No Record" entry when
     * there are none, or whatever was gathered before an error, in which case a toast is shown.
     * Each call reopens the shared db field and closes it again.
     */
    private ArrayList<String> get_block_name() {
        ArrayList<String> list = new ArrayList<>();
        try {
            db = openOrCreateDatabase("e_jal", 0, null);
            Cursor c = db.rawQuery("SELECT distinct block_name FROM tbl_village_list where District=?",
                    new String[]{String.valueOf(District)});
            System.out.println("COUNT : " + c.getCount());
            if (c.moveToFirst()) {
                do {
                    String district = c.getString(0);
                    list.add(district);
                } while (c.moveToNext());
            } else {
                list.add("No Record");
            }
            c.close();
            db.close();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return list;
    }

    /**
     * Queries by district and selected block and installs the new adapter itself; the caller
     * ignores the returned list. Because ArrayAdapter works on the list it is given, the header
     * inserted here also ends up in that list.
     */
    private ArrayList<String> get_panchayat_name() {
        ArrayList<String> list = new ArrayList<>();
        try {
            db = openOrCreateDatabase("e_jal", 0, null);
            Cursor c = db.rawQuery("SELECT distinct panchayat_name FROM tbl_village_list where District=? and block_name=?",
                    new String[]{String.valueOf(District), Spn_block_name.getSelectedItem().toString()});
            System.out.println("COUNT : " + c.getCount());
            if (c.moveToFirst()) {
                do {
                    String block = c.getString(0);
                    list.add(block);
                } while (c.moveToNext());
            } else {
                list.add("No Record");
            }
            c.close();
            db.close();
            // Setting a new adapter puts the panchayat spinner back on its header, which through
            // its listener resets village and tola.
            ArrayAdapter<String> panchayat_name_adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, list);
            panchayat_name_adapter.insert("--पंचायत का नाम चुने--", 0);
            Spn_panchayat_name.setAdapter(panchayat_name_adapter);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return list;
    }

    /**
     * Filters by district, block and panchayat, then installs the village adapter with its own
     * header.
     */
    private ArrayList<String> get_village_name() {
        ArrayList<String> list = new ArrayList<>();
        try {
            db = openOrCreateDatabase("e_jal", 0, null);
            Cursor c = db.rawQuery("SELECT distinct village_name FROM tbl_village_list where District=? and block_name=? and panchayat_name=?",
                    new String[]{String.valueOf(District), Spn_block_name.getSelectedItem().toString(),
                            Spn_panchayat_name.getSelectedItem().toString()});
            System.out.println("COUNT : " + c.getCount());
            if (c.moveToFirst()) {
                do {
                    String block = c.getString(0);
                    list.add(block);
                } while (c.moveToNext());
            } else {
                list.add("No Record");
            }
            c.close();
            db.close();
            ArrayAdapter<String> village_name_adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, list);
            village_name_adapter.insert("--गाँव का नाम चुने--", 0);
            Spn_village_name.setAdapter(village_name_adapter);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return list;
    }

    /**
     * Unlike the levels above, the tola filter uses district, panchayat and village but not block.
     */
    private ArrayList<String> get_tola_name() {
        ArrayList<String> list = new ArrayList<>();
        try {
            db = openOrCreateDatabase("e_jal", 0, null);
            Cursor c = db.
                    rawQuery("SELECT distinct  tolla_name FROM tbl_village_list where " +
                            "District=? and panchayat_name=? and village_name=?",
                            new String[]{String.valueOf(District),
                                    Spn_panchayat_name.getSelectedItem().toString(),
                                    Spn_village_name.getSelectedItem().toString()});
            System.out.println("COUNT : " + c.getCount());
            if (c.moveToFirst()) {
                do {
                    String block = c.getString(0);
                    list.add(block);
                } while (c.moveToNext());
            } else {
                list.add("No Record");
            }
            c.close();
            db.close();
            ArrayAdapter<String> tola_name_adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, list);
            tola_name_adapter.insert("--टोला का नाम चुने--", 0);
            Spn_tola_name.setAdapter(tola_name_adapter);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return list;
    }

    /**
     * Writes each matching tolla_id into txt_habitation_id in turn, so with several matching rows
     * the last one read remains. With no match the field keeps its previous text and the returned
     * list holds only one empty string.
     */
    private ArrayList<String> tolla_code() {
        ArrayList<String> list = new ArrayList<>();
        try {
            db = openOrCreateDatabase("e_jal", 0, null);
            Cursor c = db.
                    rawQuery("SELECT  tolla_id FROM tbl_village_list where " +
                            "District=? and panchayat_name=? and village_name=? and tolla_name=?",
                            new String[]{String.valueOf(District),
                                    Spn_panchayat_name.getSelectedItem().toString(),
                                    Spn_village_name.getSelectedItem().toString(),
                                    Spn_tola_name.getSelectedItem().toString()});
            System.out.println("COUNT : " + c.getCount());
            if (c.moveToFirst()) {
                do {
                    String tolla_code = c.getString(0);
                    txt_habitation_id.setText(tolla_code);
                } while (c.moveToNext());
            } else {
                list.add("");
            }
            c.close();
            db.close();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return list;
    }

    /**
     * Reads the fix stored by the listener rather than waiting for a new one; the
     * getCurrentLocation call at the start replaces the listener, and both branches below then
     * stop updates for that new listener.
     */
    private void get_location_current_loacation() {
        getCurrentLocation();
        String bearingAccuracy;
        String bearing;
        String altitude;
        String locationProvider;
        // A null here means no GPS fix has arrived since the listener was first registered, so the
        // "0.0" markers are written instead.
        if (mobileLocation != null) {
            bearing = Double.toString(mobileLocation.getBearing());
            bearingAccuracy = Double.toString(mobileLocation.getBearingAccuracyDegrees());
            altitude = Double.toString(mobileLocation.getAltitude());
            String others = String.valueOf(mobileLocation.getExtras());
            locationProvider = mobileLocation.getProvider();
            // a location without extras is treated as coming from a fake GPS app
            if (others.equals("null")) {
                locManager.removeUpdates(locListener); // removes the periodic updates from location listener
                // Double.toString keeps full precision, so a latitude of 23.3441 is stored and
                // shown as "23.3441".
                longitude = Double.toString(mobileLocation.getLongitude());
                latitude = Double.toString(mobileLocation.getLatitude());
                txtlon_pic1.setText("0.0");
                txtlat_pic1.setText("0.0");
                showAlertDialog("", "फेक  जीपीएस ऐप्प  को  बंद  करें ");
            } else {

                locManager.removeUpdates(locListener); // removes the periodic updates from location listener
                longitude = Double.toString(mobileLocation.getLongitude());
                latitude = Double.toString(mobileLocation.getLatitude());
                txtlon_pic1.setText("" + longitude);
                txtlat_pic1.setText("" + latitude);
            }
        } else {
            txtlon_pic1.setText("0.0");
            txtlat_pic1.setText("0.0");
        }
    }

    /**
     * Each call removes the previous listener, then builds a new one and replaces locListener.
     * removeUpdates in get_location_current_loacation stops the one registered last.
     */
    private void getCurrentLocation() {
        locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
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
        // Minimum time 0 and distance 0 ask for every GPS update; without fine location permission
        // no listener is registered and mobileLocation keeps its old value, possibly null.
        if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PERMISSION_GRANTED) { //we have permission!
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
        }
    }

    /**
     * Runs a shorter set of the submit checks (tola, landmark, coordinates, photo flag) and only
     * shows prompts; it saves nothing itself.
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
        } else if ((txtlon_pic1.getText().length() == 0) || (txtlat_pic1.getText().length() == 0)) {
            showAlertDilog("", "कृपया कैमरा ओपन करने के लिए आइकॉन पे टच करें ");
            lin_user_profile.setFocusableInTouchMode(true);
            lin_user_profile.requestFocus();
        } else if ((txtlon_pic1.getText().toString().equals("0.0")) || (txtlat_pic1.getText().toString().equals("0.0"))
        ) {
            showAlertDilog("", "कैमरा ओपन करने के लिए आइकॉन पे टच करें ");
            lin_user_profile.setFocusableInTouchMode(true);
            lin_user_profile.requestFocus();
        } else if (flagpicture == false) {
            showAlertDilog("", " हैंड पंप का  फ़ोटो लें ");
            lin_user_profile.setFocusableInTouchMode(true);
            lin_user_profile.requestFocus();
        }
    }

    /**
     * Whatever the request code, a now-granted fine location starts the fused location path. For
     * the storage request an empty or denied result shows a toast, while a grant does nothing
     * further.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PERMISSION_GRANTED) { //we have permission!
            getMyLocation();
        }
        switch (requestCode) {
            case REQUEST_WRITE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    ;
                else {
                    Toast.makeText(getApplicationContext(), "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }




    /**
     * Asks through Dexter for camera and both storage permissions at once; the report and
     * rationale callbacks take no action, so the outcome only shows later when the camera or file
     * calls succeed or fail.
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

                        if (report.areAllPermissionsGranted()) {
                        }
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
        })
                .onSameThread()
                .check();
    }




    /**
     * enableAutoManage ties the client's connection to this activity's lifecycle with client id 0
     * and routes unresolved failures to onConnectionFailed.
     */
    private synchronized void setUpGClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, 0, this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
    }

    /**
     * Single-button message dialog; the button only dismisses it, so the user stays on the form to
     * fix the field that was focused.
     */
    private void showAlertDilog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("\n" + "ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Same dialog as showAlertDilog, used for location and image messages.
     */
    private void showAlertDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("\n" + "ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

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
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }


    /**
     * Receives the fused updates requested in getMyLocation; it stores nothing, so the form keeps
     * using mobileLocation from the LocationManager listener.
     */
    public void onLocationChanged(Location location) {
    }


    /**
     * Acts only when the client exists, is connected and fine location is granted. It stores the
     * last fused fix in mylocation, asks for high-accuracy updates every 3000 ms to this activity,
     * and checks whether the device settings allow that request.
     */
    private void getMyLocation() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                int permissionLocation = ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION);
                if (permissionLocation == PERMISSION_GRANTED) {
                    mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                    LocationRequest locationRequest = new LocationRequest();
                    locationRequest.setInterval(3000);
                    locationRequest.setFastestInterval(3000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

                    // Makes the settings prompt appear without a "never" option.
                    builder.setAlwaysShow(true);

                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest,
                            (com.google.android.gms.location.LocationListener) this);
                    PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                        @Override
                        public void onResult(LocationSettingsResult result) {
                            final Status status = result.getStatus();
                            switch (status.getStatusCode()) {
                                case LocationSettingsStatusCodes.SUCCESS:
                                    int permissionLocation = ContextCompat.checkSelfPermission(Ten_New_HandPump_Survey_By_AE_JE.this, ACCESS_FINE_LOCATION);
                                    if (permissionLocation == PERMISSION_GRANTED) {
                                        mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                                    }
                                    break;
                                // Opens the system dialog that lets the user switch location on;
                                // its result comes back to onActivityResult with
                                // REQUEST_CHECK_SETTINGS_GPS, which that method does not act on.
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        status.startResolutionForResult(Ten_New_HandPump_Survey_By_AE_JE.this, REQUEST_CHECK_SETTINGS_GPS);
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
     * Without fine location it requests it under REQUEST_ID_MULTIPLE_PERMISSIONS and the fused
     * path starts in onRequestPermissionsResult; with it, the fused path starts at once.
     */
    private void checkPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PERMISSION_GRANTED) {
            listPermissionsNeeded.add(ACCESS_FINE_LOCATION);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        } else {
            getMyLocation();
        }
    }


    /**
     * Shown after a failed upload; its single button writes the same form data locally with no try
     * block around the call.
     */
    private void showAlertDilog_save_offline(String title, String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, 3);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNeutralButton("हाँ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog_noI, int id) {
                save_offline_data();
                dialog_noI.cancel();
            }
        });
        builder.show();
    }

    /**
     * The db handle opened here only ensures tbl_add_handpump exists; the row itself is written by
     * DBHelper.Add_Handpump. The repair type is passed only for a non-functional pump, and the
     * discharge text is passed twice in the argument list. The NOT NULL photo column is met
     * because submit blocks until img1 is set.
     */
    private void save_offline_data() {
        db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
        db.execSQL("create table if not exists tbl_add_handpump(Id INTEGER PRIMARY KEY AUTOINCREMENT, Habitation_ID varchar,Status varchar ,year_of_construction varchar,Land_Mark varchar,lat varchar,lon varchar,photo BLOB NOT NULL,Submitted_By varchar,Name varchar,District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Status_Functional varchar,Status_Non_Functonal varchar,RM_Parameter,Water_Discharge_status varchar)");
        Block = Spn_block_name.getSelectedItem().toString();
        Panchayat = Spn_panchayat_name.getSelectedItem().toString();
        Village = Spn_village_name.getSelectedItem().toString();
        String repair_type = Spn_hand_pump_status.getSelectedItemId() == 2 ? Repair_Type : "";
        // With no year chosen the current year_of_construction is passed, "NA" unless an earlier
        // save or upload changed it; with a year chosen it is stored into the field before the
        // insert.
        if (Spn_year_of_construction.getSelectedItemId() == 0) {
            dbHelper.Add_Handpump(txt_habitation_id.getText().toString(), hand_pump_status,
                    year_of_construction, txt_Land_Mark.getText().toString(), txtlat_pic1.getText().toString(),
                    txtlon_pic1.getText().toString(), img1, Mobile_No,
                    Name, District, Division, Block, Panchayat, Village, txt_hand_pump_status.getText().toString(), repair_type, txt_rm_parameter.getText().toString(), txt_hand_pump_status.getText().toString());
        } else {
            year_of_construction = Spn_year_of_construction.getSelectedItem().toString();
            dbHelper.Add_Handpump(txt_habitation_id.getText().toString(), hand_pump_status, year_of_construction, txt_Land_Mark.getText().toString(),
                    txtlat_pic1.getText().toString(), txtlon_pic1.getText().toString(), img1,
                    Mobile_No, Name, District, Division, Block, Panchayat, Village, txt_hand_pump_status.getText().toString(), repair_type, txt_rm_parameter.getText().toString(), txt_hand_pump_status.getText().toString());
        }
        db.close();
        showAlertDialog_image_save("", "हैंडपंप डाटा सफलतापूर्वक  ऑफलाइन  में  सेव हो  गया है ");
    }

    /**
     * Confirms the offline save; OK opens Home with a slide animation, and since finish is not
     * called this activity stays on the back stack.
     */
    public void showAlertDialog_image_save(String title, String message) {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, 3);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog_noI, int id) {
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
            }
        });
        builder.show();
    }

    /**
     * Shown after the server answers "1"; OK opens Home and then dismisses the dialog, each step
     * in its own try so a failure in one does not stop the other.
     */
    private void showAlertDialog_save_data(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("\n" + "ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                try {
                    Intent intent = new Intent(getApplicationContext(), Home.class);
                    startActivity(intent);
                } catch (final Exception e) {

                }
                try {
                    dialog.cancel();
                } catch (final Exception e) {

                }
            }
        });
        builder.show();
    }

    /**
     * Only the back key shows the confirmation dialog, where "yes" opens Home and "no" dismisses
     * it. The method returns false for every key and never calls super.onKeyDown.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Ask the user if they want to go back
            AlertDialog.Builder builder = new AlertDialog.Builder(Ten_New_HandPump_Survey_By_AE_JE.this);
            builder.setTitle("");
            builder.setMessage("क्या  आप  पीछे  जाना  चाहते हैं  !").setCancelable(
                    false).setPositiveButton("हाँ ", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    Intent intent = new Intent(getApplicationContext(),
                            Home.class);
                    startActivity(intent);
                }

            }).setNegativeButton("नहीं ", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }

        return false;

    }


    /**
     * Maps the clicked discharge radio to the English text kept in txt_hand_pump_status, which the
     * saves and a functional upload send as the discharge status; an unchecked button writes an
     * empty string.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        String text = "";
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.rd_good:
                text = checked ? "Good" : "";
                txt_hand_pump_status.setText(text);
                break;
            case R.id.rd_avg:
                text = checked ? "Average" : "";
                txt_hand_pump_status.setText(text);
                break;
            case R.id.rd_bad:
                text = checked ? "Poor Discharge" : "";
                txt_hand_pump_status.setText(text);
                break;

        }
    }

    /**
     * Rebuilds the whole text from every box on each click instead of adding or removing one part,
     * always in the same fixed order. With bearing and chain checked the result is " Bearing
     * Broken  Chain Broken ", with a double space between parts.
     */
    public void onCheckboxClicked_hand_pump_phy_prog(View view) {
        // Is the view now checked?
        boolean checked = ((CheckBox) view).isChecked();

        String text = "";

        if (txt_BEARING_BROKEN.isChecked()) {

            text += " Bearing Broken ";

        }
        if (txt_EXCEL_BROKEN.isChecked()) {

            text += " Axel Broken ";
        }
        if (txt_CHAIN_BROKEN.isChecked()) {

            text += " Chain Broken ";

        }
        if (txt_BUCKET_WASHER_BROKEN.isChecked()) {

            text += " Bucket Washer Broken ";

        }
        if (txt_RISER_PIPE_LEAKING.isChecked()) {

            text += " Riser Pipe Leaking ";

        }
        if (txt_WATER_LEVEL_DOWN.isChecked()) {

            text += " Water Level Down ";

        } if (txt_Other_Problems.isChecked()) {
            text += " Other Problems ";
        }
        txt_rm_parameter.setText(text);

    }


    /**
     * Shown when no usable GPS fix is stored yet, telling the user to wait before tapping again.
     */
    public void showAlertDialoglocation() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Message");
        builder.setMessage("Please Wait for 20 second to stable GPS");
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog_noI, int id) {
                dialog_noI.cancel();
            }
        });
        builder.show();
    }


    @Override
    public void onClick(final View v) {

    }

    /**
     * The camera writes the full-size photo to the file behind the FileProvider URI given as
     * EXTRA_OUTPUT; the authority string must match the provider declared for the app. When no
     * camera app resolves the intent nothing happens, and other exceptions are caught and dropped.
     */
    private void startCamera() {
        try {
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            i.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
            // Ensure that there's a camera activity to handle the intent
            if (i.resolveActivity(getPackageManager()) != null) {


                // Create the File where the photo should go
                File photoFile = null;
                try {
                    photoFile = getPictureFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    Toast.makeText(getApplicationContext(), "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                    // Stops here so the camera is not opened without a file to write into.
                    return;
                }
                // Continue only if the File was successfully created
                Uri photoUri = FileProvider.getUriForFile(getApplicationContext(), "com.e.jharkhand_drinking_water_dwsd.android.fileprovider", photoFile);
                i.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

                startActivityForResult(i, CAMERA_REQUEST);

            }
        } catch (Exception e) {

        }
    }

    /**
     * Creates an empty file in the app's external Pictures folder; createTempFile adds random
     * digits between the "ejal_img" plus timestamp prefix and the ".jpeg" suffix, so two taps in
     * the same second still get different files.
     */
    private File getPictureFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "ejal_img" + timeStamp;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpeg", storageDir);
        // The path is stored unless the field is the empty string; a null field, as on the first
        // photo, counts as different, so the path is recorded.
        if (!Objects.equals(pictureFilePath, "")) {
            pictureFilePath = image.getAbsolutePath();
        }
        return image;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending photo path across recreation while the camera app is in front.
        outState.putString("pictureFilePath", pictureFilePath);
    }

    @Override
    protected void onDestroy() {
        // Stops GPS updates for the most recent listener so it no longer fires after the activity
        // is gone.
        if (locManager != null && locListener != null) {
            locManager.removeUpdates(locListener);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful camera result is processed; a cancelled capture leaves any earlier
        // photo and img1 unchanged.
        if (requestCode == CAMERA_REQUEST) {
            if (resultCode == RESULT_OK) {
                imgFile  = new File(pictureFilePath);
                previewCapturedImage1(Uri.fromFile(imgFile));
            }
        }
    }

    /**
     * A 4000x3000 photo gives inSampleSize 4 (4000/8 = 500 is below 550, so doubling stops) and
     * decodes at 1000x750, then is scaled to 550x550 regardless of aspect ratio. The six text
     * lines are drawn onto the bitmap, which is compressed as JPEG at quality 60 into img1,
     * previewed and Base64-encoded for upload.
     */
    private void previewCapturedImage1(Uri path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the dimensions into outWidth and outHeight without allocating
            // pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path.getPath(), options);
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= 550
                    && options.outHeight / (options.inSampleSize * 2) >= 550) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;

            // The photo is decoded at the largest power-of-two reduction that keeps both sides at
            // least 550 pixels, before it is scaled down.
            final Bitmap originalBitmap = BitmapFactory.decodeFile(path.getPath(), options);
            mImageCaptureUri = path;


            Bitmap newbitMap;
            // If decoding failed, originalBitmap is null and this call throws
            // NullPointerException, which the catch below reports as an image that is too large.
            newbitMap = Bitmap.createScaledBitmap(originalBitmap, 550, 550, true);
            // The 'z' pattern adds the device's time zone name to the timestamp printed on the
            // photo.
            String currentDateandTime = new SimpleDateFormat("yyyy.MM.dd  'at' HH:mm:ss z").format(new Date());
            newbitMap = Utiilties.DrawText3(this, newbitMap,
                    "Latitude: " + txtlat_pic1.getText().toString(),
                    "Longitude: " + txtlon_pic1.getText().toString(),
                    "Date:  " + currentDateandTime,
                    "Land Mark: " + txt_Land_Mark.getText().toString(),
                    "District: " + District,
                    "Division: " + Division
            );
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            newbitMap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
            img1 = bos.toByteArray();
            profile.setScaleType(ImageView.ScaleType.FIT_XY);
            profile.setImageBitmap(newbitMap);
            profile.setVisibility(View.VISIBLE);
            // Base64.DEFAULT inserts line breaks into the output; this string is what the online
            // upload sends as the photo.
            encImage_pic1 = Base64.encodeToString(img1, Base64.DEFAULT);
            flag_pic1 = true;
            Toast.makeText(getApplicationContext(), "got First image", Toast.LENGTH_SHORT).show();
        } catch (NullPointerException npe) {

            Context context = getApplicationContext();

            String text = npe.getMessage();
            Toast t = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            t.show();
            showAlertDialog("Message", "Image Size Is Too Large !");
        }
    }

    /**
     * Read by Save as its photo check.
     */
    Boolean flagpicture = false;


    /**
     * Built on mContext, which is this activity. "Settings" opens the system location settings;
     * after coming back the user must tap the photo area again for GPS to be checked.
     */
    public void showSettingsAlert() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);

        // Setting Dialog Title
        builder.setTitle("GPS is settings");
        // Setting Dialog Message
        builder.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        // On pressing Settings button
        builder.setPositiveButton("Settings",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        mContext.startActivity(intent);
                    }
                });
        // on pressing cancel button
        builder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        // Showing Alert Message
        builder.show();
    }


    //background task-------------------------------------------

    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        /**
         * Stays "" when the pump status is neither 1 nor 2, and that empty string then goes to
         * onPostExecute as a failure.
         */
        String response = "";
        ProgressDialog progress;
        Context _context;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            // Uses the activity context because a dialog needs an activity window; the dialog
            // cannot be cancelled, so it stays until onPostExecute dismisses it.
            progress = new ProgressDialog(context);
            progress.setMessage("डाटा अपलोड हो रहा है... ");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // A functional pump sends the discharge text and two empty repair fields. With no year
            // chosen a fixed year literal is sent and also kept in year_of_construction for later
            // saves.
            if (Spn_hand_pump_status.getSelectedItemId() == 1) {
                if (Spn_year_of_construction.getSelectedItemId() == 0) {
                    year_of_construction = "2024";
                    response = (Webservices.Add_Handpump(txt_habitation_id.getText().toString(), hand_pump_status,
                            year_of_construction, txt_Land_Mark.getText().toString(), txtlat_pic1.getText().toString(),
                            txtlon_pic1.getText().toString(), encImage_pic1, txt_hand_pump_status.getText().toString(), "", "", Mobile_No));
                } else {
                    year_of_construction = Spn_year_of_construction.getSelectedItem().toString();
                    response = (Webservices.Add_Handpump(txt_habitation_id.getText().toString(), hand_pump_status,
                            year_of_construction, txt_Land_Mark.getText().toString(), txtlat_pic1.getText().toString(),
                            txtlon_pic1.getText().toString(), encImage_pic1, txt_hand_pump_status.getText().toString(), "", "", Mobile_No));
                }
            } else if (Spn_hand_pump_status.getSelectedItemId() == 2) {
                // This branch sends the chosen year. Without one it sends whatever
                // year_of_construction holds: "NA" until an earlier upload or offline save has
                // assigned a year.
                if (Spn_year_of_construction.getSelectedItemId() != 0) {
                    year_of_construction = Spn_year_of_construction.getSelectedItem().toString();
                }
                // A non-functional pump sends an empty discharge text and instead Repair_Type with
                // the broken-part text.
                response = (Webservices.Add_Handpump(txt_habitation_id.getText().toString(), hand_pump_status,
                        year_of_construction, txt_Land_Mark.getText().toString(), txtlat_pic1.getText().toString(),
                        txtlon_pic1.getText().toString(), encImage_pic1, "",
                        Repair_Type, txt_rm_parameter.getText().toString(), Mobile_No));

            }
            return response;
        }

        @Override
        public void onPostExecute(String result) {
            progress.dismiss();
            // Only a reply of exactly "1" counts as success; any other reply, including the empty
            // default, offers the offline save so the data is not lost.
            if (result.equals("1")) {
                showAlertDialog_save_data("", "डाटा सफलतापूर्वक  सर्वर में अपलोड हो गया है");
            } else {
                showAlertDilog_save_offline("", "आप के \u095eोन में इंटरनेट  कनेक्शन स्लो  है  डाटा को ऑफलाइन सेव कर  सकते  है ,ऑफलाइन  सेव करने के लिए यस पर क्लिक  करिए \n ");
            }
        }
    }

}
