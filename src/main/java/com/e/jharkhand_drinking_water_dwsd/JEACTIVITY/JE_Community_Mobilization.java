/*
 * Collects a photographed, located activity record for a chosen block, gram panchayat, village and
 * habitation and uploads it. onCreate reads the user's district, division, name and mobile number
 * from the local e_jal database and starts Syn_block_name. Each spinner choice past position 0
 * starts the task that fills the next spinner from a JSON string array. Tapping the photo area
 * reads a GPS fix into two text fields and then opens the camera; previewCapturedImage stamps the
 * photo with that fix and the selections and keeps it as Base64. Submit checks the selections, the
 * coordinates and flagpicture before SyncwithDatabase sends everything through Webservices.
 */
package com.e.jharkhand_drinking_water_dwsd.JEACTIVITY;

import android.Manifest;
import android.app.Activity;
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
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.e.jharkhand_drinking_water_dwsd.Activity.Home;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Utility.GetLocation_ISA_Activity_COMUMUNITY_JE;
import com.e.jharkhand_drinking_water_dwsd.Utility.Utiilties;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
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
 * Implements the Play services connection and location callbacks and the spinner selection
 * listener, but those callback bodies are empty here. The working listeners are the anonymous ones
 * set in onCreate and the LocationManager listener built in getCurrentLocation.
 */
public class JE_Community_Mobilization extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener, AdapterView.OnItemSelectedListener {
    EditText txt_remarks;
    Spinner Spn_Panchayet_name, Spn_village_name, Spn_block_name, Spn_habitation_name, Spn_water_source;
    Button btn_submit;
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    /**
     * Filled from the first tbl_login_emp row in onCreate. District and Division go into every
     * lookup, and all four go into the upload. They stay null when offline or when there is no
     * login row.
     */
    String District, Division, Mobile_No, Name;
    String division_code, district_code, block_code;
    String currentDateandTime;
    SQLiteDatabase db;
    Boolean InternetPresent = false;
    ConnectionDetector cd;

    /**
     * Holds the last list decoded by any of the four lookup tasks. Each task overwrites it just
     * before building its own adapter, so it keeps no per-spinner state.
     */
    String[] placelist;
    Gson gson = new Gson();
    JSONObject jobj;
    JsonParser jsonparser;
    /**
     * The activity itself, used as the ProgressDialog context by every task so the dialogs have a
     * window to attach to.
     */
    final Context context = this;
    private String TAG = "PGGURU";

    // Camera settings

    byte[] b1;
    private Uri imageUri;
    private static final int CAMERA_REQUEST = 101;
    ImageView profile;
    LinearLayout lin_user_profile;
    Uri mImageCaptureUri;
    private Context mContext;
    /**
     * Absolute path of the file the camera app writes into. getPictureFile sets it,
     * onSaveInstanceState saves it and onCreate restores it, so onActivityResult can still find
     * the photo if the activity was recreated while the camera ran.
     */
    private String pictureFilePath;
    Boolean flagpicture1 = false;
    String Connection_provided_by_name, Connection_provided_by_mobile_no;
    /**
     * Base64 form of the captioned PNG, sent as the photo by SyncwithDatabase. Every successful
     * capture replaces it.
     */
    String encImage_pic1;

    /**
     * Set only by setUpGClient; getMyLocation does nothing while it is null.
     */
    private GoogleApiClient googleApiClient;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 2;
    private static final int REQUEST_CHECK_SETTINGS_GPS = 1;
    /**
     * Written by getMyLocation from the fused provider; the form's coordinates come from
     * mobileLocation instead.
     */
    private Location mylocation;
    Boolean Asset_img = false;

    EditText txtlat_pic1, txtlon_pic1;
    /**
     * Becomes true only after previewCapturedImage has built and encoded a photo. Submit refuses
     * to upload while it is false.
     */
    Boolean flagpicture = false;
    /**
     * String forms of the last fix read in get_location_current_loacation. Submit checks and
     * uploads the text fields, not these fields.
     */
    String longitude, latitude;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The photo path must be restored here because the camera result is delivered after
        // onCreate returns and relies on it.
        if (savedInstanceState != null) {
            pictureFilePath = savedInstanceState.getString("pictureFilePath");
        }
        setContentView(com.e.jharkhand_drinking_water_dwsd.R.layout.activity_je_community_mobilization);
        this.getSupportActionBar().hide();
        cd = new ConnectionDetector(JE_Community_Mobilization.this);
        lin_user_profile = findViewById(com.e.jharkhand_drinking_water_dwsd.R.id.lin_user_profile);
        profile = findViewById(com.e.jharkhand_drinking_water_dwsd.R.id.profile);
        btn_submit = findViewById(com.e.jharkhand_drinking_water_dwsd.R.id.btn_submit);
        Spn_habitation_name = findViewById(com.e.jharkhand_drinking_water_dwsd.R.id.Spn_habitation_name);
        Spn_Panchayet_name = findViewById(com.e.jharkhand_drinking_water_dwsd.R.id.Spn_Panchayet_name);
        Spn_village_name = findViewById(com.e.jharkhand_drinking_water_dwsd.R.id.Spn_village_name);
        Spn_block_name = findViewById(com.e.jharkhand_drinking_water_dwsd.R.id.Spn_block_name);
        Spn_Panchayet_name = findViewById(com.e.jharkhand_drinking_water_dwsd.R.id.Spn_Panchayet_name);
        Spn_village_name = findViewById(com.e.jharkhand_drinking_water_dwsd.R.id.Spn_village_name);
        Spn_water_source = findViewById(com.e.jharkhand_drinking_water_dwsd.R.id.Spn_water_source);
        txt_remarks = findViewById(com.e.jharkhand_drinking_water_dwsd.R.id.txt_remarks);
        txtlon_pic1 = findViewById(com.e.jharkhand_drinking_water_dwsd.R.id.txtlon_pic1);
        txtlat_pic1 = findViewById(com.e.jharkhand_drinking_water_dwsd.R.id.txtlat_pic1);
        // The listeners set here for block, panchayat and village are replaced by the anonymous
        // listeners further down. Habitation and water source keep the activity's empty handler.
        Spn_block_name.setOnItemSelectedListener(this);
        Spn_Panchayet_name.setOnItemSelectedListener(this);
        Spn_village_name.setOnItemSelectedListener(this);
        Spn_habitation_name.setOnItemSelectedListener(this);
        Spn_water_source.setOnItemSelectedListener(this);
        // The four location spinners start with a single '--Select--' entry at position 0 until a
        // lookup task swaps in a server list. Submit treats position 0 as nothing chosen.
        List<String> list = new ArrayList<String>();
        list.add("--Select--");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(
                this,
                com.e.jharkhand_drinking_water_dwsd.R.layout.spinner_item,
                list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        Spn_block_name.setAdapter(dataAdapter);
        Spn_Panchayet_name.setAdapter(dataAdapter);
        Spn_village_name.setAdapter(dataAdapter);
        Spn_habitation_name.setAdapter(dataAdapter);
        try {

            // The local database and the block lookup are used only when a connection is present.
            // Offline, the user fields stay null and the spinners keep only the placeholder.
            InternetPresent = cd.isConnectingToInternet();
            if (InternetPresent) {
                db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
                // Creating the tables when missing lets the query below run on a fresh install,
                // where it finds no row. tbl_add_Beneficiary and tbl_svs_mobile_offline are only
                // created here; this class neither reads nor writes them.
                db.execSQL("create table if not exists tbl_login_emp(name varchar,Mobile_No varchar,Email varchar,District varchar,Division varchar,Block varchar," +
                        "Designation varchar," +
                        "flag varchar)");
                db.execSQL("create table if not exists tbl_add_Beneficiary(id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        " scheme_name varchar," +
                        "scheme_id varchar," +
                        "Beneficiary_name varchar," +
                        "father_name varchar," +
                        "Beneficiary_mobile_no varchar," +
                        "Beneficiary_addhar_no varchar," +
                        "lat varchar," +
                        "lon varchar," +
                        "photo BLOB)");
                db.execSQL("create table if not exists tbl_svs_mobile_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "Schemeid varchar," +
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
                // Get logged-in employee details
                Cursor c = db.rawQuery("SELECT District,Division,name,Mobile_No from tbl_login_emp", null);
                // Only the first row is read. On an empty table moveToFirst returns false and
                // getString throws. The finally block still closes the cursor and the database,
                // and the outer catch swallows the error, so no block lookup runs.
                try {
                    c.moveToFirst();
                    District = c.getString(0);
                    Division = c.getString(1);
                    Name = c.getString(2);
                    Mobile_No = c.getString(3);
                } finally {
                    c.close();
                    db.close();
                }
                // District serves as the sign that a login row was read; without it the block
                // lookup would receive a null District.
                if (District != null) {
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        new Syn_block_name().execute();
                    } else {
                        showAlertDilog("Message", "Internet Connection is Not Available");
                    }

                } else {
                    Toast.makeText(JE_Community_Mobilization.this, "Something wrong", Toast.LENGTH_SHORT).show();
                }

            }
        } catch (Exception e) {
        }

//  GET CURRENT DATE AND TIME
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            currentDateandTime = sdf.format(new Date());
        } catch (Exception e) {
        }
        Spn_block_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For an ArrayAdapter the item id equals the position, so position 0 is ignored
                // and any other block loads its panchayats. A new block refills only the panchayat
                // spinner; village and habitation keep their lists until a new panchayat and then
                // a new village are picked.
                long block_name = (Spn_block_name.getSelectedItemId());
                if (block_name >= 1) {
                    new async_punch_name().execute();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        Spn_Panchayet_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same position test as blocks. A panchayat list freshly set by
                // async_punch_name sits at position 0, so it does not start a village lookup by
                // itself.
                long panchayat_name = (Spn_Panchayet_name.getSelectedItemId());
                if (panchayat_name >= 1) {
                    new async_village_name().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        Spn_village_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any village past position 0 fetches habitations for the current block, panchayat
                // and village.
                long village_name = (Spn_village_name.getSelectedItemId());
                if (village_name >= 1) {
                    new async_habitation_name().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in a fixed order and stop at the first failure; each shows a
                // dialog and moves focus to the field concerned. Example: with a panchayat and
                // village chosen but habitation at position 0, only 'Select Habitation Name'
                // appears.
                long Panchayat_name = (Spn_Panchayet_name.getSelectedItemId());
                long Village_name = (Spn_village_name.getSelectedItemId());
                long Habitation_name = (Spn_habitation_name.getSelectedItemId());
                long Activity_name = (Spn_water_source.getSelectedItemId());
                if (Panchayat_name == 0) {
                    showAlertDilog("Message", "Select Gram Panchayat Name ");
                    Spn_Panchayet_name.setFocusable(true);
                    Spn_Panchayet_name.requestFocus();
                } else if (Village_name == 0) {
                    showAlertDilog("Message", "Select Village Name");
                    Spn_village_name.setFocusable(true);
                    Spn_village_name.requestFocus();
                } else if (Habitation_name == 0) {
                    showAlertDilog("Message", "Select Habitation Name");
                    Spn_habitation_name.setFocusable(true);
                    Spn_habitation_name.requestFocus();
                } else if (Activity_name == 0) {
                    showAlertDilog("", "Select Activity");
                    Spn_water_source.setFocusable(true);
                    Spn_water_source.requestFocus();
                } else if (txtlon_pic1.getText().length() == 0 || txtlat_pic1.getText().length() == 0) {
                    showAlertDilog("", "Take Photo ");
                    lin_user_profile.setFocusableInTouchMode(true);
                    lin_user_profile.requestFocus();
                } else if (txtlon_pic1.getText().toString().equals("0.0") || txtlat_pic1.getText().toString().equals("0.0")) {
                    showAlertDilog("", " Open Camera For Take Photo ");
                    lin_user_profile.setFocusableInTouchMode(true);
                    lin_user_profile.requestFocus();
                } else if (!flagpicture) {
                    showAlertDilog("", " Open Camera For Take Photo ");
                    lin_user_profile.setFocusableInTouchMode(true);
                    lin_user_profile.requestFocus();
                } else {
                    try {
                        // The upload starts only when both connection checks report true. If the
                        // first check fails, a dialog appears; if only the second fails, nothing
                        // happens.
                        InternetPresent = cd.isConnectingToInternet();
                        if (InternetPresent) {
                            InternetPresent = cd.isConnectingToInternet();
                            if (InternetPresent) {
                                new SyncwithDatabase().execute();
                            }
                        } else {
                            showAlertDilog(" ", "Internet  ");
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
        // take a geotagged photo once the GPS position is known
        lin_user_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh helper is made on each tap. It supplies the dialogs shown below and in
                // get_location_current_loacation.
                gps = new GetLocation_ISA_Activity_COMUMUNITY_JE(JE_Community_Mobilization.this);
                locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
                GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                // With GPS on, the camera opens only after get_location_current_loacation has
                // written real coordinates. A newly registered listener cannot report before this
                // handler returns, so the first tap always writes '0.0' and shows the location
                // dialog. A later tap uses a fix received in the meantime.
                if (GpsStatus == true) {
                    get_location_current_loacation();
                    if (!txtlon_pic1.getText().toString().equals("0.0") && !txtlat_pic1.getText().toString().equals("0.0")) {
                        startCamera();
                        lin_user_profile.setFocusableInTouchMode(true);
                        lin_user_profile.requestFocus();
                    } else {
                        gps.showAlertDialoglocation();
                        lin_user_profile.setFocusableInTouchMode(true);
                        lin_user_profile.requestFocus();

                    }

                } else {
                    // With GPS off, the helper's settings prompt is shown instead and no location
                    // is read.
                    gps.showSettingsAlert();
                }

            }
        });

    }

    GetLocation_ISA_Activity_COMUMUNITY_JE gps;
    LocationManager locationManager;

    boolean GpsStatus;
    /**
     * The last fix delivered to locListener. It persists when the listener is replaced, so a later
     * read may use a fix from an earlier registration.
     */
    Location mobileLocation;
    LocationManager locManager;
    LocationListener locListener;

    /**
     * Asks Dexter, on the calling thread, for the camera and external storage read and write
     * permissions. The listener reads the report but stores nothing from it.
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
                        report.areAllPermissionsGranted();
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
     * Does nothing unless the Play services client exists, is connected and fine location is
     * granted. It then takes the last known fix and asks for high-accuracy updates every 3000 ms,
     * delivered to this activity. Finally it checks the device location settings: on success it
     * takes the last fix again, and when resolution is required it shows the system dialog with
     * request code REQUEST_CHECK_SETTINGS_GPS.
     */
    private void getMyLocation() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                if (ContextCompat.checkSelfPermission(JE_Community_Mobilization.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                    LocationRequest locationRequest = new LocationRequest();
                    locationRequest.setInterval(3000);
                    locationRequest.setFastestInterval(3000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                            .addLocationRequest(locationRequest);
                    builder.setAlwaysShow(true);
                    try {
                        // A failure to register for updates is ignored, and the settings check
                        // below still runs.
                        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, (com.google.android.gms.location.LocationListener) JE_Community_Mobilization.this);
                    } catch (Exception ex) {
                    }
                    PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                        @Override
                        public void onResult(LocationSettingsResult result) {
                            final com.google.android.gms.common.api.Status status = result.getStatus();
                            switch (status.getStatusCode()) {
                                case LocationSettingsStatusCodes.SUCCESS:
                                    // All location settings are satisfied. The client can initialize location
                                    // requests here.
                                    if (ContextCompat.checkSelfPermission(JE_Community_Mobilization.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                        mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                                    }
                                    break;
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        status.startResolutionForResult(JE_Community_Mobilization.this, REQUEST_CHECK_SETTINGS_GPS);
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
     * When fine location is already granted this goes straight to getMyLocation. Otherwise it
     * requests that permission with REQUEST_ID_MULTIPLE_PERMISSIONS; the list always holds that
     * one entry at the isEmpty test, so the request always runs.
     */
    private void checkPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(JE_Community_Mobilization.this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
            getMyLocation();
        } else {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(JE_Community_Mobilization.this,
                        listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                        REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (ContextCompat.checkSelfPermission(JE_Community_Mobilization.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getMyLocation();
        }
        switch (requestCode) {
            case REQUEST_WRITE_PERMISSION:
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    Toast.makeText(getApplicationContext(), "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
        }
    }
    /**
     * These Play services callbacks have no bodies, so connecting the client or receiving fused
     * updates changes no state. The form's location comes from getCurrentLocation.
     */
    @Override
    public void onConnectionSuspended(int i) {
    }
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }
    @Override
    public void onConnected(Bundle bundle) {
    }
    @Override
    public void onLocationChanged(Location location) {
    }

    private static final int REQUEST_WRITE_PERMISSION = 200;
    /**
     * enableAutoManage ties the client to this activity's lifecycle under client id 0 and sends
     * unresolved connection failures to this listener; connect() is also called directly.
     */
    private synchronized void setUpGClient() {
        googleApiClient = new GoogleApiClient.Builder(JE_Community_Mobilization.this)
                .enableAutoManage(JE_Community_Mobilization.this, 0, this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();
        googleApiClient.connect();
    }

    /**
     * Shared message dialog for validation and network errors; its single 'Ok' button only
     * dismisses it.
     */
    private void showAlertDilog(String title, String msg) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle(title);
        // Setting Dialog Message
        alertDialog.setMessage(msg);
        alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    // Get current location
    private void get_location_current_loacation() {

        getCurrentLocation();
        if (mobileLocation != null) {

            String String_Bearing = Double.toString(mobileLocation.getBearing());
            String String_BearingAccuracyD = Double.toString(mobileLocation.getBearingAccuracyDegrees());
            String String_Altitude = Double.toString(mobileLocation.getAltitude());
            String extras = String.valueOf(mobileLocation.getExtras());
            String pro = mobileLocation.getProvider();
            // String.valueOf yields 'null' exactly when getExtras returned null, so this separates
            // fixes that lack an extras bundle.
            if (extras.equals("null")) {
                // Updates stop as soon as a fix has been used; the next tap registers a fresh
                // listener.
                locManager.removeUpdates(locListener);
                Double longi = mobileLocation.getLongitude();
                Double lati = mobileLocation.getLatitude();
                longitude = Double.toString(longi);
                latitude = Double.toString(lati);
                txtlon_pic1.setText("0.0");
                txtlat_pic1.setText("0.0");
                gps.showAlertDialog();


            } else {
                locManager.removeUpdates(locListener);
                Double longi = mobileLocation.getLongitude();
                Double lati = mobileLocation.getLatitude();
                longitude = Double.toString(longi);
                latitude = Double.toString(lati);


                txtlon_pic1.setText("" + longitude);
                txtlat_pic1.setText("" + latitude);

            }


        } else {
            txtlon_pic1.setText("0.0");
            txtlat_pic1.setText("0.0");
        }
    }

    /**
     * Each call replaces the previous listener with a new one, which writes into the shared
     * mobileLocation field.
     */
    private void getCurrentLocation() {
        // Get the location manager
        locManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locListener != null) {
            locManager.removeUpdates(locListener);
        }
        locListener = new LocationListener() {
            public void onLocationChanged(Location location) {
                mobileLocation = location;


            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {
            }

            @Override
            public void onProviderEnabled(String s) {
            }

            @Override
            public void onProviderDisabled(String s) {
            }
        };
        // Without fine-location permission no updates are requested, and mobileLocation keeps its
        // old value, possibly null.
        if (ContextCompat.checkSelfPermission(JE_Community_Mobilization.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A minimum time of 0 and a distance of 0 ask for every GPS update. Callbacks arrive
            // on the main thread's looper, after the calling click handler has finished.
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
        }

    }

    // Camera module

    private void startCamera() {
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra("android.intent.extra.finishOnCompletion", true);
            // If no app can handle image capture, nothing happens and no file is created.
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {

                File pictureFile = null;
                try {
                    pictureFile = getPictureFile();
                } catch (IOException ex) {
                    Toast.makeText(this,
                            "Photo file can't be created, please try again",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // The camera app writes the full image to this content URI. The authority must
                // match a FileProvider declared with that name; otherwise getUriForFile throws and
                // the outer catch swallows the error.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.e.jharkhand_drinking_water_dwsd.android.fileprovider", pictureFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);


            }
        } catch (Exception e) {
        }

    }

    /**
     * Creates an empty .jpeg in the app's external Pictures directory. Its name is
     * 'house_hold_img' plus a 14-digit yyyyMMddHHmmss stamp and the random digits createTempFile
     * adds. The path is kept for onActivityResult. If getExternalFilesDir returns null,
     * createTempFile falls back to the system temp directory.
     */
    private File getPictureFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String pictureFile = "house_hold_img" + timeStamp;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(pictureFile, ".jpeg", storageDir);
        pictureFilePath = imageFile.getAbsolutePath();
        return imageFile;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pictureFilePath", pictureFilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Only a successful camera result is handled, and only if the file at the saved path
        // exists. A cancelled capture leaves the previous photo and flagpicture as they were.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            File imgFile = new File(pictureFilePath);

            if (imgFile.exists()) {
                previewCapturedImage(Uri.fromFile(imgFile));

            }
        }
    }

    /**
     * Decodes the full image and scales it to 1050 by 1050 pixels without keeping the aspect
     * ratio. Utiilties.DrawText then stamps it with the coordinates, the date and the current
     * selections. The result is kept as PNG bytes in b1 and as Base64 in encImage_pic1.
     * flagpicture is set only when every step succeeds. A null bitmap, or a spinner with no
     * selected item, raises a NullPointerException that is shown as a toast.
     */
    private void previewCapturedImage(Uri fileUri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // An inSampleSize of 1 decodes at full resolution, so the whole photo is held in
            // memory before scaling.
            options.inSampleSize = 1;
            Bitmap myBitmap = BitmapFactory.decodeFile(fileUri.getPath(), options);
            mImageCaptureUri = fileUri;

            Bitmap bMapScaled = Bitmap.createScaledBitmap(myBitmap, 1050, 1050, true);

            // The caption date uses yyyy/MM/dd, unlike the dd-MM-yyyy stamp made in onCreate.
            String timeStamp = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
            Bitmap bMapCaption = Utiilties.DrawText(this,
                    bMapScaled, "Latitude: "+ txtlat_pic1.getText().toString(),
                    "Longitude: " +txtlon_pic1.getText().toString(),

                    "Date:  "+ timeStamp,
                    "Panchayat: "+ Spn_Panchayet_name.getSelectedItem().toString(),
                    "Village:  "+Spn_village_name.getSelectedItem().toString(),
                    "Activity Type : "+Spn_water_source.getSelectedItem().toString(),
                    "District: "+District,
                    "Division: "+ Division,
                    "Block: "+Spn_block_name.getSelectedItem().toString() );
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the output bytes.
            bMapCaption.compress(Bitmap.CompressFormat.PNG, 100, stream);
            b1 = stream.toByteArray();
            // get the base 64 string

            // Each capture replaces the preview and encImage_pic1.
            try {
                profile.setScaleType(ImageView.ScaleType.FIT_XY);
                profile.setImageBitmap(bMapCaption);
                profile.setVisibility(View.VISIBLE);
                // Base64.DEFAULT inserts line breaks into the output, and that form is what gets
                // uploaded.
                encImage_pic1= Base64.encodeToString(b1,
                        Base64.DEFAULT);

                flagpicture = true;

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
            }

        } catch (NullPointerException e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops GPS updates so the LocationManager no longer calls the listener of this destroyed
        // activity.
        if (locManager != null && locListener != null) {
            locManager.removeUpdates(locListener);
        }
        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Uploads the form after submit validation has passed, behind a non-cancelable progress
     * dialog. The webservice receives the district, division, the selected block, panchayat,
     * village and activity texts, the mobile number, latitude, longitude, the Base64 photo and the
     * user name. A result of exactly '1' counts as success and opens the save dialog; anything
     * else shows an error dialog.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        String response = "";
        Context _context;
        ProgressDialog progress;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            progress = new ProgressDialog(context);
            progress.setMessage("Loading... ");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            response = Webservices.Add_ISA_ACTIVITY_COMMUNITY_JE(
                    District,
                    Division,
                    Spn_block_name.getSelectedItem().toString(),
                    Spn_Panchayet_name.getSelectedItem().toString(),
                    Spn_village_name.getSelectedItem().toString(),
                    Spn_water_source.getSelectedItem().toString(),
                    Mobile_No,
                    txtlat_pic1.getText().toString(),
                    txtlon_pic1.getText().toString(),
                    encImage_pic1,
                    Name
            );

            return response;

        }

        @Override
        public void onPostExecute(String result) {
            progress.dismiss();
            String res = result;
            if (res.equals("1")) {
                showAlertDialog_save_data("", "Data Uploaded on Server");
            } else {
                showAlertDilog("", "Some Thing Wrong ");
            }

        }
    }

    /**
     * Confirms a successful upload. Its only button, labelled in Hindi after a line break, opens
     * Home and then dismisses the dialog.
     */
    private void showAlertDialog_save_data(String title, String message) {
        // Create an alert builder
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);

        builder.setMessage(message);
        // add a button
        builder.setPositiveButton("\n" +
                "ठीक है", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent i = new Intent(getApplicationContext(), Home.class);
                    startActivity(i);

                } catch (Exception e) {

                }
                try {
                    dialog.cancel();
                } catch (Exception e) {

                }
            }
        });

        builder.show();
    }

    // Webservice tasks
    public class async_habitation_name extends AsyncTask<String, Void, String> implements AdapterView.OnItemClickListener {
        String response = "";
        Context _context;
        ProgressDialog progress;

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

        @Override
        protected String doInBackground(String... params) {
            response = Webservices.habitation_name(
                    District, Division, Spn_block_name.getSelectedItem().toString(),Spn_Panchayet_name.getSelectedItem().toString(),
                    Spn_village_name.getSelectedItem().toString());
            return response;
        }
        @Override
        public void onPostExecute(final String result) {
            try {
                progress.dismiss();
                try {
                    // Gson returns null for a null reply, and ArrayAdapter then throws on the null
                    // array, which lands in this catch.
                    placelist = gson.fromJson(result, String[].class);
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(JE_Community_Mobilization.this, com.e.jharkhand_drinking_water_dwsd.R.layout.spinner_item, placelist);
                    Spn_habitation_name.setAdapter(adapter);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Empty; this task is not registered as a click listener anywhere in this class.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }

        @Override
        protected void onProgressUpdate(Void... values) {
            // Logs under TAG; it would run only if doInBackground published progress, which this
            // task's body does not do.
            Log.i(TAG, "onProgressUpdate");
        }
    }
    /**
     * Follows the habitation task's pattern, keyed by district, division and block. Its result
     * becomes the panchayat list, whose position 0 does not start a village lookup.
     */
    public class async_punch_name extends AsyncTask<String, Void, String> implements AdapterView.OnItemClickListener {
        String response = "";
        Context _context;
        ProgressDialog progress;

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

        @Override
        protected String doInBackground(String... params) {
            response = Webservices.Panchayat_name_find(District, Division, Spn_block_name.getSelectedItem().toString());
            return response;
        }
        @Override
        public void onPostExecute(final String result) {
            try {
                progress.dismiss();

                try {
                    placelist = gson.fromJson(result, String[].class);
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(JE_Community_Mobilization.this, com.e.jharkhand_drinking_water_dwsd.R.layout.spinner_item, placelist);
                    Spn_Panchayet_name.setAdapter(adapter);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();

                }

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }

        @Override
        protected void onProgressUpdate(Void... values) {
            Log.i(TAG, "onProgressUpdate");
        }
    }
    /**
     * Loads the villages for the selected block and panchayat into the village spinner. The outer
     * catch covers a failing progress.dismiss, and the inner one covers a bad reply.
     */
    public class async_village_name extends AsyncTask<String, Void, String> implements AdapterView.OnItemClickListener {
        String response = "";
        Context _context;
        ProgressDialog progress;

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

        @Override
        protected String doInBackground(String... params) {
            response = Webservices.village_name_find(
                    District, Division,  Spn_block_name.getSelectedItem().toString(),Spn_Panchayet_name.getSelectedItem().toString());
            return response;
        }

        @Override
        public void onPostExecute(final String result) {

            try {
                progress.dismiss();
                try {
                    placelist = gson.fromJson(result, String[].class);
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(JE_Community_Mobilization.this, com.e.jharkhand_drinking_water_dwsd.R.layout.spinner_item, placelist);
                    Spn_village_name.setAdapter(adapter);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
            }

        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }

        @Override
        protected void onProgressUpdate(Void... values) {
            Log.i(TAG, "onProgressUpdate");
        }
    }

    /**
     * Started from onCreate once the login row is read. It loads the blocks for the user's
     * district and division into the block spinner, which begins the selection chain.
     */
    public class Syn_block_name extends AsyncTask<String, Void, String> implements AdapterView.OnItemClickListener {
        String response = "";
        Context _context;
        ProgressDialog progress;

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

        @Override
        protected String doInBackground(String... params) {
            //"District","Division"
            response = Webservices.Block_name(District, Division );
            return response;

        }
        @Override
        public void onPostExecute(final String result) {
            try {
                progress.dismiss();

                try {
                    placelist = gson.fromJson(result, String[].class);
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(JE_Community_Mobilization.this, com.e.jharkhand_drinking_water_dwsd.R.layout.spinner_item, placelist);
                    Spn_block_name.setAdapter(adapter);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();

                }

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        }

        @Override
        protected void onProgressUpdate(Void... values) {
            Log.i(TAG, "onProgressUpdate");
        }
    }

}
