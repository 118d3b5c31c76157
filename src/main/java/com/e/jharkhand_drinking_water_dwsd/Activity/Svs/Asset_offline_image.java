/*
 * Lets the user pick a block, panchayat, village and habitation from the local SQLite table
 * tbl_scheme_detail_temp_offline, fills in the matching scheme name and id, takes a photo of an
 * asset and saves it on the device. onCreate first reads district and division from tbl_login_emp,
 * and every cascade query filters on them, so that read must come before any spinner is loaded.
 * Each spinner choice loads the next spinner, and a habitation choice fills the scheme fields.
 * Tapping the asset button reads a GPS fix and opens the camera. onActivityResult then scales the
 * photo, adds location and place text to it, and keeps it as PNG bytes that Save_scheme_photo
 * passes to DBHelper.Asset_image.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Svs;

import android.Manifest;
import android.app.AlertDialog;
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
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.e.jharkhand_drinking_water_dwsd.Activity.Home;
import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.Data_base.myDBClass;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Utility.GetLocation_only_photo_asset;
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

import org.json.JSONObject;

/**
 * The Google API client and fused-location callbacks serve setUpGClient and getMyLocation. The
 * OnItemSelectedListener methods are empty, and only Spn_asset_type keeps this activity as its
 * listener.
 */
public class Asset_offline_image extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener, AdapterView.OnItemSelectedListener {
    /**
     * Timeout values in milliseconds: 10 seconds to connect and 15 seconds to read.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    /**
     * Name of the SQLite file that onCreate, Save_scheme_photo and every cascade query open with
     * openOrCreateDatabase.
     */
    private static final String DATABASE_NAME = "e_jal";
    /**
     * Request code that startCamera sends with the capture intent and that onActivityResult checks
     * before it reads the photo file.
     */
    private static final int CAMERA_REQUEST = 101;
    private static final int STORAGE_PERMISSION_CODE = 123;
    /**
     * Request code passed to startResolutionForResult when the location settings check in
     * getMyLocation needs the user to act.
     */
    private final static int REQUEST_CHECK_SETTINGS_GPS = 0x1;
    /**
     * Request code used by checkPermissions when it asks for fine location at runtime.
     */
    private final static int REQUEST_ID_MULTIPLE_PERMISSIONS = 0x2;
    private static final int MY_PERMISSIONS_REQUEST_CODE = 0x1;
    /**
     * The only request code that onRequestPermissionsResult branches on; a denial under it shows a
     * "Permission Denied!" toast.
     */
    private static final int REQUEST_WRITE_PERMISSION = 200;
    private static final int PERMISSION_REQUEST_ID = 100;
    Spinner Spn_block_name, Spn_Panchayet_name, Spn_village_name, Spn_habitation_name;
    RadioButton wtyes, wtno, dplyes, dplno, ppumpyes, ppumpno, testingyes, testingno, rmsyes, rmsno, tsyes, tsno, spyes, spno, wgood, worst, wworst, boringdoneyes, boringdoneno, Commissioningyes, Commissioningno, structuretypeyes, structuretypeno, rd_existing, rd_new, normal, good, average, best;
    ImageView img_ppump, img_testing, img_rmsno, img_ts, img_sp, img_asset, img_boringdone, img_lpi, wt_image;
    Button btn_wt_photo, btn_dpl_photo, btn_ppump_photo, btn_testing_photo, btn_rmsno_photo, btn_ts_photo, btn_sp_photo, btn_boringdone_photo, btn_submit, btn_submit_save, btn_ok, btn_close;
    LinearLayout linwt, lin_pipeline_inst, lin_pumppp, lin_testing, lin_rms, lin_sp, lin_tower_construction, btn_asset, lin_user_profile, lin_boringdoneno;
    Uri mImageCaptureUri;
    /**
     * PNG bytes of the last stamped asset photo, set in previewCapturedImage and saved by
     * Save_scheme_photo. They are not cleared after a save, so the Asset_img flag, not this array,
     * decides whether a new photo exists.
     */
    byte[] Asset_Image;
    byte[] bytesImage_asset_img;
    SQLiteDatabase db;
    Boolean water_tank_flg = false;
    /**
     * Set to true just before the camera opens from btn_asset. previewCapturedImage stores the
     * photo only while this is true.
     */
    Boolean Asset = false;
    byte[] bytesImage3, bytesImage4, bytesImage5, bytesImage6, bytesImage7, bytesImage8;
    RadioGroup wt, dpl, ppump, testing, rms, ts, sp, Commissioning, structuretype, wqs, qwc, boringdone, rdform;
    private Context mContext;
    Boolean pump_panel_flg = false;
    Boolean pump_boring_flg = false;
    Boolean Pipe_img_dpl_flg = false;
    Boolean testing_img_flg = false;
    Boolean rms_img_flg = false;
    Boolean ts_img_flg = false;
    Spinner Spn_asset_type;
    String encImage_pic1, encImage_pic2;
    EditText txt_scheme_name, txt_scheme_id, txt_wt, txt_dpl, txt_ppump, txt_testing, txt_rmsno, txt_ts, txt_sp, txtlon_pic1, txtlat_pic1, txt_id, txt_date_of_visit, txt_progress_persentage, txt_no_of_house_connection, txt_structure_type, txt_wc, txt_wqc, txt_tsi, txt_rmsnoi, txt_dpli, txt_ppumpi, txt_testingi, txt_spi, txt_wtinst, txtremarks, txt_qcw, txt_wt_remarks, txt_Commissioning, txt_boringdonei, txt_boringdone, textid;
    LocationManager locationManager;
    boolean GpsStatus;
    /**
     * Last fix delivered to the platform LocationListener in getCurrentLocation. It is written
     * asynchronously by that listener and read by get_location_current_loacation.
     */
    Location mobileLocation;
    LocationListener locListener;
    LocationManager locManager;
    /**
     * Shared between the progress thread and the UI-thread runnables it posts. It counts up in
     * steps of 30 until it reaches at least 100.
     */
    private int progressBarStatus = 0;
    private Handler progressBarbHandler = new Handler();
    private Uri imageUri;
    /**
     * Absolute path of the temp file the camera writes into. It is set by getPictureFile and read
     * back in onActivityResult, so it must be set before the capture intent starts.
     */
    private String pictureFilePath;
    String longitude, latitude, mobile_date;
    String Mobile_No;
    private Location mylocation;
    private GoogleApiClient googleApiClient;
    private ProgressDialog progressBar;
    String[] placelist;
    ConnectionDetector cd;

    Boolean InternetPresent = false;
    final Context context = this;
    GetLocation_only_photo_asset gps;
    /**
     * Loaded from the first row of tbl_login_emp in onCreate. The first two act as filters in
     * every cascade query, and district_name and division_name are also drawn onto the photo.
     */
    String district_name, division_name, Connection_provided_by_name, Connection_provided_by_mobile_no;
    RelativeLayout rl_bank_detail, rl_scheme_photo;
    private myDBClass MY_DB;
    private String TAG = "PGGURU";
    private byte[] img = null;
    DBHelper dbHelper;
    String division_code;
    String district_code;
    String block_code;
    String block_name;
    String District;

    JSONObject jobj;
    JsonParser jsonparser;
    Gson gson = new Gson();
    Boolean flagpicture1 = false;
    /**
     * Becomes true only after previewCapturedImage has stored a photo while Asset is set.
     * btn_submit refuses to save while it is false, and the save dialog resets it.
     */
    Boolean Asset_img = false;

    /**
     * Builds the form, creates the local tables if they are missing, loads the login district and
     * division, then fills the block spinner and wires the cascade of spinner listeners and the
     * buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_offline_image);
        getSupportActionBar().hide();
        dbHelper = new DBHelper(this);
        rl_bank_detail = (RelativeLayout) findViewById(R.id.rl_bank_detail);
        rl_scheme_photo = (RelativeLayout) findViewById(R.id.rl_scheme_photo);
        cd = new ConnectionDetector(this);
        txtremarks = (EditText) findViewById(R.id.txtremarks);
        img_asset = (ImageView) findViewById(R.id.img_asset);
        btn_asset = (LinearLayout) findViewById(R.id.btn_asset);
        btn_close = (Button) findViewById(R.id.btn_close);
        Spn_asset_type = (Spinner) findViewById(R.id.Spn_asset_type);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        txt_scheme_name = (EditText) findViewById(R.id.txt_scheme_name);
        txt_scheme_id = (EditText) findViewById(R.id.txt_scheme_id);
        txt_date_of_visit = (EditText) findViewById(R.id.txt_date_of_visit);
        txtlon_pic1 = (EditText) findViewById(R.id.txtlon_pic1);
        txtlat_pic1 = (EditText) findViewById(R.id.txtlat_pic1);
        Spn_block_name = (Spinner) findViewById(R.id.Spn_block_name);
        Spn_habitation_name = (Spinner) findViewById(R.id.Spn_habitation_name);
        Spn_Panchayet_name = (Spinner) findViewById(R.id.Spn_Panchayet_name);
        Spn_village_name = (Spinner) findViewById(R.id.Spn_village_name);
        txt_date_of_visit = (EditText) findViewById(R.id.txt_date_of_visit);
        txt_scheme_name = (EditText) findViewById(R.id.txt_scheme_name);
        txt_scheme_id = (EditText) findViewById(R.id.txt_scheme_id);
        Spn_Panchayet_name = (Spinner) findViewById(R.id.Spn_Panchayet_name);
        Spn_village_name = (Spinner) findViewById(R.id.Spn_village_name);
        Spn_habitation_name = (Spinner) findViewById(R.id.Spn_habitation_name);
        Spn_Panchayet_name.setOnItemSelectedListener(this);
        Spn_village_name.setOnItemSelectedListener(this);
        Spn_habitation_name.setOnItemSelectedListener(this);
        Spn_asset_type.setOnItemSelectedListener(this);
        // Until a choice is made higher up the cascade, the lower spinners hold only this
        // placeholder at position 0. Their selected id stays 0, so submit validation fails on
        // them.
        ArrayList<String> min_minute = new ArrayList<>();
        min_minute.add("--Select--");
        ArrayAdapter<String> Adapter = new ArrayAdapter<String>(Asset_offline_image.this, R.layout.spinner_item, min_minute);
        Adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        Spn_Panchayet_name.setAdapter(Adapter); // Set the custom adapter to the spinner
        Spn_village_name.setAdapter(Adapter);
        Spn_habitation_name.setAdapter(Adapter);
        btn_submit_save = (Button) findViewById(R.id.btn_submit_save);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        try {
            // Each CREATE uses "if not exists", so running onCreate again keeps any rows saved
            // earlier.
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            db.execSQL("create table if not exists tbl_login_emp(name varchar,Mobile_No varchar,Email varchar,District varchar,Division varchar,Block varchar,Designation varchar,flag varchar)");

            db.execSQL("create table if not exists tbl_scheme_detail_temp(Id INTEGER PRIMARY KEY AUTOINCREMENT,district_name varchar,block_name varchar, panchayat_name varchar, village_name varchar, habitation varchar, scheme_name varchar, scheme_id varchar)");
            db.execSQL("create table if not exists tbl_svs_mobile_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT,Schemeid varchar," +
                    "Scheme_Name varchar," +
                    "Water_Source varchar," +
                    "Source_Type varchar," +
                    "Depth_Of_Bore varchar," +
                    "Discharge_PH varchar," +
                    "Water_Tank_Installation varchar," +
                    "Solar_Panel varchar," +
                    "Pump_Installation varchar," +
                    "Boring_Done varchar," +
                    "Distribution_Pipeline varchar," +
                    "Testing varchar," +
                    "RMS_Installed varchar," +
                    "Tower_Construction varchar," +
                    "Progress_Of_Work_In_Per varchar," +
                    "No_Of_House_Connection varchar," +
                    "Structure_Type varchar," +
                    "Commissioning varchar," +
                    "Quality_Of_Work varchar," +
                    "Water_Quality_Status varchar," +
                    "Inspected_by varchar," +
                    "Inspected_Date varchar," +
                    "Submitted_Through varchar," +
                    "Latest_Photo BLOB," +
                    "Lon varchar," +
                    "Lat varchar," +
                    "Remarks varchar," +
                    "Water_Quality_Component varchar," +
                    "insepected_by_name varchar,imei_number varchar)");
            // Only the first login row is read. If the table is empty, getString throws, the outer
            // catch swallows the error, and district_name and division_name stay null. The finally
            // block still closes the cursor.
            Cursor c = db.rawQuery("SELECT District,Division,name,Mobile_No from tbl_login_emp", null);
            try {
                c.moveToFirst();
                district_name = c.getString(0);
                division_name = c.getString(1);
                Connection_provided_by_name = c.getString(2);
                Connection_provided_by_mobile_no = c.getString(3);
            } finally {
                c.close();
            }

        } catch (Exception ex) {
        }
        // This dd-MM-yyyy value is overwritten a few lines later by the dd/MM/yyyy format, so the
        // later format is the one the field shows.
        try {
            SimpleDateFormat s = new SimpleDateFormat("dd-MM-yyyy");
            String formattedDate = s.format(new Date());
            txt_date_of_visit.setText(formattedDate);
        } catch (Exception ex) {
        }
        MY_DB = new myDBClass(Asset_offline_image.this);
        ArrayList<String> place = new ArrayList<String>();
        ArrayList<String> person = new ArrayList<String>();
        // This must run after the login read above, because get_block_name filters on
        // district_name and division_name.
        person = get_block_name();
        ArrayAdapter<String> Adapter_block = new ArrayAdapter<String>(this, R.layout.spinner_item, person);
        // The placeholder at index 0 shifts the real blocks to positions 1 and up. An ArrayAdapter
        // item id equals its position, so id 0 means nothing is chosen.
        Adapter_block.insert("--Select --", 0);
        Spn_block_name.setAdapter(Adapter_block);

        // For example, choosing the second real block (position 2) gives id 2, which passes the
        // check below and reloads the panchayat spinner for that block.
        Spn_block_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(final AdapterView<?> parent, final View view,
                                       final int position, final long id) {
                long block_id = Spn_block_name.getSelectedItemId();
                if (block_id >= 1) {
                    get_panchayat_name();
                }

            }

            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });

        // This anonymous listener replaces the activity set as listener earlier in onCreate,
        // because a spinner keeps only the last listener set on it.
        Spn_Panchayet_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(final AdapterView<?> parent, final View view,
                                       final int position, final long id) {
                long id1 = Spn_Panchayet_name.getSelectedItemId();
                if (id1 >= 1) {
                    village_name();
                }

            }

            public void onNothingSelected(final AdapterView<?> parent) {
            }

        });
        // A village id of 1 or more reloads the habitation spinner, filtered by the current block,
        // panchayat and village.
        Spn_village_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(final AdapterView<?> parent, final View view,
                                       final int position, final long id) {
                long id1 = Spn_village_name.getSelectedItemId();
                if (id1 >= 1) {
                    habitation_name();
                }

            }

            public void onNothingSelected(final AdapterView<?> parent) {
            }

        });

        // Choosing a habitation fills the scheme name and id fields from the matching offline
        // rows.
        Spn_habitation_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(final AdapterView<?> parent, final View view,
                                       final int position, final long id) {
                long id1 = Spn_habitation_name.getSelectedItemId();
                if (id1 >= 1) {
                    load_scheme_detail();
                }

            }

            public void onNothingSelected(final AdapterView<?> parent) {
            }

        });

        // This is the date the field finally shows, for example "05/03/…" in day/month/year order.
        try {
            SimpleDateFormat s = new SimpleDateFormat("dd/MM/yyyy");
            String formattedDate = s.format(new Date());
            txt_date_of_visit.setText(formattedDate);
        } catch (Exception ex) {
        }


        // Runs the checks in a fixed order and stops at the first failure, showing one message and
        // focusing that field. Only when every check passes, including a stored asset photo, does
        // it hide the detail panel and save.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    long Panchayet_id = Spn_Panchayet_name.getSelectedItemId();
                    long Village_id = Spn_village_name.getSelectedItemId();
                    long habitation_id = Spn_habitation_name.getSelectedItemId();
                    long Asset_id = Spn_asset_type.getSelectedItemId();
                    txt_scheme_name = (EditText) findViewById(R.id.txt_scheme_name);
                    txt_scheme_id = (EditText) findViewById(R.id.txt_scheme_id);
                    // Position 0 is the placeholder. A "No Record" entry sits at position 1, so it
                    // passes this check.
                    if (Panchayet_id == 0) {
                        showAlertDilog("Message", "Select Gram Panchayat Name ");
                        Spn_Panchayet_name.setFocusable(true);
                        Spn_Panchayet_name.requestFocus();
                    } else if (Village_id == 0) {
                        showAlertDilog("Message", "Select Village Name");
                        Spn_village_name.setFocusable(true);
                        Spn_village_name.requestFocus();
                    } else if (habitation_id == 0) {
                        showAlertDilog("Message", "Select Habitation Name");
                        Spn_habitation_name.setFocusable(true);
                        Spn_habitation_name.requestFocus();
                    } else if (txt_scheme_name.getText().toString().length() == 0) {
                        showAlertDilog("Message", "Scheme Name is can not blank");
                        txt_scheme_name.setFocusable(true);
                        txt_scheme_name.requestFocus();
                    } else if (txt_scheme_id.getText().toString().length() == 0) {
                        showAlertDilog("Message", "Scheme Id is can not blank");
                        txt_scheme_id.setFocusable(true);
                        txt_scheme_id.requestFocus();
                    } else if (Asset_id == 0) {
                        showAlertDilog("Message", "Select Asset Type");
                        Spn_asset_type.setFocusable(true);
                        Spn_asset_type.requestFocus();
                    } else if (Asset_img == false) {
                        showAlertDilog("Message", "Select Asset Image");
                        Spn_asset_type.setFocusable(true);
                        Spn_asset_type.requestFocus();
                    } else {
                        rl_bank_detail.setVisibility(View.GONE);
                        Save_scheme_photo();
                    }

                } catch (Exception ex) {
                }
            }
        });

        // Runs the same location and scheme checks as btn_submit, minus the asset checks. When
        // they pass, it swaps the detail panel for the photo panel, so the user moves from
        // choosing the place to taking photos.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    long Panchayet_id = Spn_Panchayet_name.getSelectedItemId();
                    long Village_id = Spn_village_name.getSelectedItemId();
                    long habitation_id = Spn_habitation_name.getSelectedItemId();
                    txt_scheme_name = (EditText) findViewById(R.id.txt_scheme_name);
                    txt_scheme_id = (EditText) findViewById(R.id.txt_scheme_id);
                    if (Panchayet_id == 0) {
                        showAlertDilog("Message", "Select Gram Panchayat Name ");
                        Spn_Panchayet_name.setFocusable(true);
                        Spn_Panchayet_name.requestFocus();
                    } else if (Village_id == 0) {
                        showAlertDilog("Message", "Select Village Name");
                        Spn_village_name.setFocusable(true);
                        Spn_village_name.requestFocus();
                    } else if (habitation_id == 0) {
                        showAlertDilog("Message", "Select Habitation Name");
                        Spn_habitation_name.setFocusable(true);
                        Spn_habitation_name.requestFocus();
                    } else if (txt_scheme_name.getText().toString().length() == 0) {
                        showAlertDilog("Message", "Scheme Name is can not blank");
                        txt_scheme_name.setFocusable(true);
                        txt_scheme_name.requestFocus();
                    } else if (txt_scheme_id.getText().toString().length() == 0) {
                        showAlertDilog("Message", "Scheme Id is can not blank");
                        txt_scheme_id.setFocusable(true);
                        txt_scheme_id.requestFocus();
                    } else {
                        rl_bank_detail.setVisibility(View.GONE);
                        rl_scheme_photo.setVisibility(View.VISIBLE);
                    }

                } catch (Exception ex) {
                }
            }
        });

        // The camera opens only when the GPS provider is on and the read below gave non-zero
        // coordinates. Asset is set first so that the returning photo is stored.
        btn_asset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gps = new GetLocation_only_photo_asset(Asset_offline_image.this);
                locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
                GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                // check if GPS enabled
                if (GpsStatus) {
                    // This fills txtlon_pic1 and txtlat_pic1. Both read "0.0" when no usable fix
                    // is available, which is what the check below compares against.
                    Asset_offline_image.this.get_location_current_loacation();
                    if (txtlon_pic1.getText().toString().equals("0.0") || txtlat_pic1.getText().toString().equals("0.0")) {
                        gps.showAlertDialoglocation();
                    } else {

                        Asset = true;
                        startCamera();
                    }
                } else {
                    gps.showSettingsAlert();
                }
            }
        });


        // Starts Home. It does not finish this activity.
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent i = new Intent(getApplicationContext(), Home.class);
                    startActivity(i);
                } catch (Exception ex) {
                }
            }
        });

    }

    /**
     * Saves one asset photo row. The id is the current time as a 14-digit yyyyMMddHHmmss string,
     * the status is always "Yes", and the inspected date is dd-MM-yyyy.
     */
    private void Save_scheme_photo() {

        SimpleDateFormat SS = new SimpleDateFormat("yyyyMMddHHmmss");
        String S_ID = SS.format(new Date());

        mobile_date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

        db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        // Makes sure tbl_svs_img exists in e_jal before the save call. The local handle is closed
        // right away because the write goes through dbHelper.
        db.execSQL("create table if not exists tbl_svs_img(Id  INTEGER PRIMARY KEY AUTOINCREMENT,scheme_id varchar, schme_name varchar,Asset_Type varchar, Asset_Status varchar,Remarks varchar,image1 BLOB NOT NULL,Inspected_Date varchar)");
        db.close();

        // The asset type is saved as the spinner's display text. Asset_Image is the PNG from the
        // last preview, which btn_submit has already confirmed exists.
        dbHelper.Asset_image(S_ID, txt_scheme_id.getText().toString(), txt_scheme_name.getText().toString(), Spn_asset_type.getSelectedItem().toString(), "Yes", txtremarks.getText().toString(), Asset_Image, mobile_date);
        showAlertDialog_image_save("Message", "Data Saved Photo Take More Asset Photo offline Successfully...");


    }

    /**
     * After a save, this dialog's Ok button clears the remarks, hides the preview and resets both
     * photo flags. The location and scheme choices stay, so further asset photos of the same
     * scheme can be taken without choosing them again.
     */
    public void showAlertDialog_image_save(String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Asset_offline_image.this, 3);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                txtremarks.setText("");
                img_asset.setVisibility(View.GONE);
                Asset = false;
                Asset_img = false;
                dialog.cancel();

            }

        });
        alertDialog.show();
    }



    /**
     * Registers a fresh GPS listener, then reads whatever fix mobileLocation already holds. A fix
     * arriving later is used on the next tap. When there is no fix, or the fix has no extras, the
     * fields are set to "0.0", which btn_asset treats as no location.
     */
    private void get_location_current_loacation() {
        getCurrentLocation();
        if (mobileLocation != null) {
            String bearing = Double.toString(mobileLocation.getBearing());
            String bearingAccuracyDegrees = Double.toString(mobileLocation.getBearingAccuracyDegrees());
            String altitude = Double.toString(mobileLocation.getAltitude());
            // String.valueOf on a null Bundle gives the text "null", so the branch below catches
            // fixes with no extras.
            String Provider = String.valueOf(mobileLocation.getExtras());
            String Provider1 = mobileLocation.getProvider();
            if (Provider.equals("null")) {
                // Both branches remove the listener once a fix has been read, so the GPS stops
                // sending updates until the next tap.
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
                txtlon_pic1.setText("" + longitude);
                txtlat_pic1.setText("" + latitude);
            }
        } else {
            txtlon_pic1.setText("0.0");
            txtlat_pic1.setText("0.0");
        }
    }

    /**
     * Any earlier listener is removed before a new one is created, so at most one listener from
     * this method is registered at a time.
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

            public void onStatusChanged(String provider, int status,
                                        Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }
        };
        // A result of 0 is PERMISSION_GRANTED. Without fine location permission no listener is
        // registered, and mobileLocation keeps its old value.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == 0) {
            // A minimum time of 0 and a minimum distance of 0 ask for every fix the GPS provider
            // produces.
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
        }
    }



    /**
     * Creates a uniquely named .jpeg file in the app's external Pictures folder, because
     * createTempFile adds its own digits after the prefix. It records the path for
     * onActivityResult.
     */
    private File getPictureFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        File file = File.createTempFile("house_hold_img" + timeStamp, ".jpeg", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        this.pictureFilePath = file.getAbsolutePath();
        return file;
    }

    /**
     * Acts only on CAMERA_REQUEST with RESULT_OK (-1). It then checks that the camera actually
     * wrote the file before showing progress and processing the image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == CAMERA_REQUEST && resultCode == -1) {
            File imgFile = new File(this.pictureFilePath);
            if (imgFile.exists()) {
                setProgressBar();
                previewCapturedImage(Uri.fromFile(imgFile));
            }
        }
    }

    /**
     * Shows a cancelable dialog driven by a background thread. The status goes 0, 30, 60, 90, 120,
     * one step per second, so four steps take about 4 seconds. After another 2-second wait the
     * dialog is dismissed, about 6 seconds in all.
     */
    public void setProgressBar() {
        this.progressBar = new ProgressDialog(Asset_offline_image.this);
        this.progressBar.setCancelable(true);
        this.progressBar.setMessage("Please wait...");
        this.progressBar.setProgressStyle(0);
        this.progressBar.setProgress(0);
        this.progressBar.setMax(100);
        this.progressBar.show();
        this.progressBarStatus = 0;
        new Thread(new Runnable() {
            public void run() {
                while (Asset_offline_image.this.progressBarStatus < 100) {
                    Asset_offline_image.this.progressBarStatus += 30;
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        Toast.makeText(Asset_offline_image.this.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    // setProgress runs through the handler because the loop runs off the UI
                    // thread.
                    Asset_offline_image.this.progressBarbHandler.post(new Runnable() {
                        public void run() {
                            Asset_offline_image.this.progressBar.setProgress(Asset_offline_image.this.progressBarStatus);
                        }
                    });
                }
                if (Asset_offline_image.this.progressBarStatus >= 100) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        Toast.makeText(Asset_offline_image.this.getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    Asset_offline_image.this.progressBar.dismiss();
                }
            }
        }).start();
    }

    /**
     * Decodes the full photo, scales it to 650×650, and passes nine text lines to
     * Utiilties.DrawText: latitude, longitude, date, panchayat, village, habitation, district,
     * division and block. It stores the returned bitmap as PNG bytes. Any exception, for example a
     * null bitmap from decodeFile, is swallowed and leaves Asset_img unchanged.
     */
    private void previewCapturedImage(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 1 decodes at full resolution before scaling.
            options.inSampleSize = 1;
            Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath(), options);
            this.mImageCaptureUri = uri;
            // The output is always 650×650, whatever the photo's aspect ratio, so non-square
            // photos are stretched.
            Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, 650, 650, true);
            StringBuilder latitudeText = new StringBuilder();
            StringBuilder latitudeLabel = new StringBuilder();
            latitudeLabel.append("Latitude : ");
            latitudeLabel.append(this.txtlat_pic1.getText().toString());
            latitudeText.append(latitudeLabel.toString());
            String latitudeLine = latitudeText.toString();
            StringBuilder longitudeText = new StringBuilder();
            StringBuilder longitudeLabel = new StringBuilder();
            longitudeLabel.append("Longitude: ");
            longitudeLabel.append(this.txtlon_pic1.getText().toString());
            longitudeText.append(longitudeLabel.toString());
            String longitudeLine = longitudeText.toString();
            StringBuilder dateText = new StringBuilder();
            StringBuilder dateLabel = new StringBuilder();
            dateLabel.append("Date:  ");
            // This stamp uses yyyy/MM/dd, which differs from both dates shown in the form.
            dateLabel.append(new SimpleDateFormat("yyyy/MM/dd").format(new Date()));
            dateText.append(dateLabel.toString());
            String dateLine = dateText.toString();
            StringBuilder panchayatText = new StringBuilder();
            StringBuilder panchayatLabel = new StringBuilder();
            panchayatLabel.append("Panchayat: ");
            panchayatLabel.append(this.Spn_Panchayet_name.getSelectedItem().toString());
            panchayatText.append(panchayatLabel.toString());
            String panchayatLine = panchayatText.toString();
            StringBuilder villageText = new StringBuilder();
            StringBuilder villageLabel = new StringBuilder();
            villageLabel.append("Village: ");
            villageLabel.append(this.Spn_village_name.getSelectedItem().toString());
            villageText.append(villageLabel.toString());
            String villageLine = villageText.toString();
            StringBuilder tolaText = new StringBuilder();
            StringBuilder tolaLabel = new StringBuilder();
            tolaLabel.append("Tola: ");
            tolaLabel.append(this.Spn_habitation_name.getSelectedItem().toString());
            tolaText.append(tolaLabel.toString());
            String tolaLine = tolaText.toString();
            StringBuilder districtText = new StringBuilder();
            StringBuilder districtLabel = new StringBuilder();
            districtLabel.append("District: ");
            // If the login row was missing, district_name is null, and StringBuilder appends the
            // text "null".
            districtLabel.append(this.district_name);
            districtText.append(districtLabel.toString());
            String districtLine = districtText.toString();
            StringBuilder divisionText = new StringBuilder();
            StringBuilder divisionLabel = new StringBuilder();
            divisionLabel.append("Division: ");
            divisionLabel.append(this.division_name);
            divisionText.append(divisionLabel.toString());
            Bitmap stampedBitmap = Utiilties.DrawText(this, bitmap1, latitudeLine, longitudeLine, dateLine, panchayatLine, villageLine, tolaLine, districtLine, divisionText.toString(), "Block: " + this.Spn_block_name.getSelectedItem().toString());
            ByteArrayOutputStream outStr = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            stampedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outStr);
            // Asset is true only when the camera was opened from btn_asset. The bytes and flag are
            // set after the preview, so a failure while showing the image leaves nothing stored.
            if (this.Asset) {
                try {
                    this.img_asset.setScaleType(ImageView.ScaleType.FIT_XY);
                    this.img_asset.setImageBitmap(stampedBitmap);
                    this.img_asset.setVisibility(View.VISIBLE);
                    Asset_Image = outStr.toByteArray();
                    Asset_img = true;

                } catch (Exception e2) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }
            } else {
                Asset = false;
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Shows a single-button validation message. Ok only closes the dialog.
     */
    private void showAlertDilog(String title, String message) {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Only Spn_asset_type still uses this listener, because the other spinners' listeners are
     * replaced in onCreate. So an asset type change triggers nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Asks for the camera and storage permissions through Dexter. onSameThread delivers the
     * callbacks on the calling thread. The listener reads the report but no branch depends on its
     * result.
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
                        report.areAllPermissionsGranted();
                        // check for permanent denial of any permission
                        report.isAnyPermissionPermanentlyDenied();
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
     * Does nothing unless googleApiClient exists, is connected and fine location is granted. It
     * takes the last fused fix, starts high-accuracy updates to this activity's onLocationChanged,
     * and checks the device location settings.
     */
    private void getMyLocation() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                int permissionLocation = ContextCompat.checkSelfPermission(Asset_offline_image.this,
                        Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                    mylocation = LocationServices.FusedLocationApi
                            .getLastLocation(googleApiClient);
                    LocationRequest locationRequest = new LocationRequest();
                    // Both intervals are 3000 ms, so updates arrive about every 3 seconds.
                    locationRequest.setInterval(3000);
                    locationRequest.setFastestInterval(3000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest);
                    // setAlwaysShow asks the settings check to show its dialog even if the user
                    // has turned it down before.
                    builder.setAlwaysShow(true);
                    LocationServices.FusedLocationApi
                            .requestLocationUpdates(googleApiClient, locationRequest, this);
                    PendingResult<LocationSettingsResult> result =
                            LocationServices.SettingsApi
                                    .checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                        @Override
                        public void onResult(LocationSettingsResult result) {
                            final Status status = result.getStatus();
                            // On SUCCESS the last fix is fetched again. RESOLUTION_REQUIRED starts
                            // the system prompt. Any other status code falls through with no
                            // action. onActivityResult only reacts to CAMERA_REQUEST, so the
                            // prompt's result does not call this method again.
                            switch (status.getStatusCode()) {
                                case LocationSettingsStatusCodes.SUCCESS:
                                    int permissionLocation = ContextCompat
                                            .checkSelfPermission(Asset_offline_image.this,
                                                    Manifest.permission.ACCESS_FINE_LOCATION);
                                    if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                                        mylocation = LocationServices.FusedLocationApi
                                                .getLastLocation(googleApiClient);
                                    }
                                    break;
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        status.startResolutionForResult(Asset_offline_image.this, REQUEST_CHECK_SETTINGS_GPS);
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
     * If fine location is missing, the system request is made and getMyLocation runs later from
     * onRequestPermissionsResult. Otherwise it runs now. It does nothing useful until setUpGClient
     * has created and connected the client.
     */
    private void checkPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(Asset_offline_image.this,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded
                        .toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        } else {
            getMyLocation();
        }
    }

    /**
     * Whatever the request code, getMyLocation is retried whenever fine location is now granted.
     * The switch then adds a denial toast only for REQUEST_WRITE_PERMISSION.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        int permissionLocation = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
            getMyLocation();
        }
        switch (requestCode) {

            case REQUEST_WRITE_PERMISSION:

                // An empty grantResults array, which a cancelled request can return, counts as a
                // denial.
                if ((grantResults.length <= 0) || (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(getApplicationContext(), "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    /**
     * enableAutoManage with client id 0 ties the client to this activity's lifecycle, so the
     * library connects and disconnects it with the activity. The explicit connect starts the first
     * connection.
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
     * Removes the platform GPS listener so the location manager stops sending fixes to this
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (locManager != null && locListener != null) {
            locManager.removeUpdates(locListener);
        }
        super.onDestroy();
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /**
     * Nothing is requested on connect, so the fused location flow starts only when getMyLocation
     * is called.
     */
    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * This fused callback receives the updates requested in getMyLocation but keeps none of them.
     * Only mobileLocation, set by the platform listener, feeds the photo stamp.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    /**
     * Opens the camera only if some app can handle the capture intent. The photo is written to the
     * temp file through a content URI. If the file cannot be created, a toast is shown and the
     * camera is not opened.
     */
    private  void startCamera()  {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, 1);
            if (intent.resolveActivity(getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = getPictureFile();
                } catch (IOException ex) {
                    Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // FileProvider needs this authority to match a provider declared in the app
                // manifest. Otherwise getUriForFile throws, and the outer catch swallows it.
                Uri photoURI = FileProvider.getUriForFile(this, "com.e.jharkhand_drinking_water.android.fileprovider", photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(intent, CAMERA_REQUEST);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Fills the scheme name and id fields from rows matching the whole selected path. If several
     * rows match, each one overwrites the fields, so the last row wins. The returned list is not
     * filled, so callers get an empty list.
     */
    public ArrayList<String> load_scheme_detail() {
        ArrayList<String> report = new ArrayList<>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            String Panchayet = Spn_Panchayet_name.getSelectedItem().toString();
            String Village = Spn_village_name.getSelectedItem().toString();
            String habitation_name = Spn_habitation_name.getSelectedItem().toString();

            // If the login read failed, String.valueOf turns the null district and division into
            // the text "null". The query then matches no rows, and the fields keep their earlier
            // text.
            Cursor c = db.rawQuery("SELECT scheme_name,scheme_id FROM tbl_scheme_detail_temp_offline WHERE district_name =? and division=? and block_name=? and panchayat_name=? and village_name=? and habitation=?", new String[]{String.valueOf(district_name), String.valueOf(division_name), Spn_block_name.getSelectedItem().toString(), Panchayet, Village, habitation_name});
            System.out.println("COUNT : " + c.getCount());
            if (c.moveToFirst()) {
                do {

                    txt_scheme_name.setText(c.getString(0));
                    txt_scheme_id.setText(c.getString(1));

                } while (c.moveToNext());
            }
            c.close();
            db.close();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return report;
    }

    /**
     * Loads the habitations for the chosen block, panchayat and village into Spn_habitation_name.
     * It adds the placeholder at position 0, or "No Record" after it when nothing matches.
     */
    private ArrayList<String> habitation_name() {
        ArrayList<String> hobby = new ArrayList<String>();
        ArrayAdapter<String> dataAdapter;
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            String Panchayet = Spn_Panchayet_name.getSelectedItem().toString();
            String Village = Spn_village_name.getSelectedItem().toString();

            // This query has no DISTINCT, so a habitation listed in several rows appears once per
            // row.
            Cursor c = db.rawQuery("SELECT  habitation FROM tbl_scheme_detail_temp_offline WHERE district_name =? and division=? and block_name=? and panchayat_name=? and village_name=?", new String[]{String.valueOf(district_name), String.valueOf(division_name), Spn_block_name.getSelectedItem().toString(), Panchayet, Village});
            System.out.println("COUNT : " + c.getCount());
            if (c.moveToFirst()) {
                do {

                    hobby.add(c.getString(0));
                } while (c.moveToNext());
            } else {

                // The "No Record" entry takes position 1 and so passes the id checks in the submit
                // buttons.
                hobby.add("No Record");

            }
            c.close();
            db.close();
            dataAdapter = new ArrayAdapter<String>(Asset_offline_image.this, R.layout.spinner_item, hobby);
            // Inserted after the query so the placeholder always sits at position 0 above the
            // results.
            dataAdapter.insert("--Select --", 0);
            Spn_habitation_name.setAdapter(dataAdapter);

        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return hobby;
    }

    /**
     * Same pattern as the habitation loader, one level up: distinct villages for the chosen block
     * and panchayat go into Spn_village_name.
     */
    private ArrayList<String> village_name() {
        ArrayList<String> hobby = new ArrayList<String>();
        ArrayAdapter<String> dataAdapter;
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

            String Panchayet = Spn_Panchayet_name.getSelectedItem().toString();

            Cursor c = db.rawQuery("SELECT distinct village_name FROM tbl_scheme_detail_temp_offline WHERE district_name =? and division=? and block_name=? and panchayat_name=?", new String[]{String.valueOf(district_name), String.valueOf(division_name), Spn_block_name.getSelectedItem().toString(), Panchayet});
            System.out.println("COUNT : " + c.getCount());
            if (c.moveToFirst()) {
                do {

                    hobby.add(c.getString(0));
                } while (c.moveToNext());
            } else {

                hobby.add("No Record");

            }
            c.close();
            db.close();

            // Setting a new adapter resets the village selection to the placeholder, which keeps
            // the habitation step from loading until a village is chosen again.
            dataAdapter = new ArrayAdapter<String>(Asset_offline_image.this, R.layout.spinner_item, hobby);
            dataAdapter.insert("--Select --", 0);
            Spn_village_name.setAdapter(dataAdapter);

        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return hobby;
    }

    /**
     * Returns the distinct block names for the login district and division. onCreate adds the
     * placeholder itself, so this method only sets up the list. On a database error, the toast is
     * shown and an empty list is returned.
     */
    private ArrayList<String> get_block_name() {
        ArrayList<String> hobby = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

            // Both filters come from tbl_login_emp, so blocks from other districts or divisions
            // never appear.
            Cursor c = db.rawQuery("SELECT distinct block_name FROM tbl_scheme_detail_temp_offline WHERE district_name =? and division=? ", new String[]{String.valueOf(district_name), String.valueOf(division_name)});
            System.out.println("COUNT : " + c.getCount());
            if (c.moveToFirst()) {
                do {

                    hobby.add(c.getString(0));
                } while (c.moveToNext());
            } else {

                hobby.add("No Record");

            }
            c.close();
            db.close();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return hobby;
    }

    /**
     * Loads the distinct panchayats of the chosen block into Spn_Panchayet_name. This resets that
     * spinner to the placeholder, so the lower spinners keep their old lists until a new panchayat
     * is chosen.
     */
    private ArrayList<String> get_panchayat_name() {
        ArrayList<String> hobby = new ArrayList<String>();
        ArrayAdapter<String> dataAdapter;
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // The block filter uses the spinner's display text, so it must match the stored
            // block_name exactly.
            Cursor c = db.rawQuery("SELECT distinct panchayat_name FROM tbl_scheme_detail_temp_offline WHERE district_name =? and division=? and block_name=? ", new String[]{String.valueOf(district_name), String.valueOf(division_name), Spn_block_name.getSelectedItem().toString()});
            System.out.println("COUNT : " + c.getCount());
            if (c.moveToFirst()) {
                do {

                    hobby.add(c.getString(0));
                } while (c.moveToNext());
            } else {

                hobby.add("No Record");

            }
            c.close();
            db.close();
            dataAdapter = new ArrayAdapter<String>(Asset_offline_image.this, R.layout.spinner_item, hobby);
            dataAdapter.insert("--Select --", 0);
            Spn_Panchayet_name.setAdapter(dataAdapter);

        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return hobby;
    }
}
