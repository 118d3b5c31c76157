/*
 * Registers a beneficiary while offline. The screen offers cascading spinners (block, panchayat,
 * village, habitation) built from rows in the local SQLite database "e_jal", filtered by the
 * district and division of the logged-in employee. Picking a habitation fills in the scheme name
 * and scheme id. The location helpers read a GPS fix into the latitude and longitude fields, and
 * the camera flow uses that fix to stamp a downscaled photo. Save checks the fields in a fixed
 * order and then writes the record, including the PNG photo bytes, through DBHelper. It then adds
 * the record's id to the IDCount table, and the next time the screen opens, onCreate reads that
 * table to pre-fill the following id.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Citizen;

import android.Manifest;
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
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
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

import com.e.jharkhand_drinking_water_dwsd.Alert_Dilog.GetLocation_offline;
import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.Data_base.myDBClass;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Utility.Utiilties;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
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
 * The activity is its own click, item-selection and Google API callback target. Two location paths
 * exist side by side: the platform LocationManager listener in getCurrentLocation fills the
 * coordinate fields, while the fused-location path in getMyLocation only refreshes mylocation.
 */
public class Add_beneficiary_offline extends AppCompatActivity implements View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, AdapterView.OnItemSelectedListener {

    final Context context = this;
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    private static final int CAMERA_REQUEST = 101;
    private static final int REQUEST_WRITE_PERMISSION = 200;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 2;
    private static final int PERMISSION_REQUEST_ID = 100;

    private static final String DATABASE_NAME = "e_jal";

    /**
     * Holds the absolute path of the file the camera writes to. getPictureFile sets it before the
     * camera starts, and onActivityResult reads it back, because the result intent is not used to
     * find the image.
     */
    private String pictureFilePath;
    private GoogleApiClient googleApiClient;
    private Context mContext;
    /**
     * Request code for the system location-settings dialog started in getMyLocation;
     * onActivityResult only reacts to CAMERA_REQUEST, so a result with this code passes through
     * unhandled.
     */
    private static final int REQUEST_CHECK_SETTINGS_GPS = 0x1;

    private myDBClass MY_DB;
    /**
     * PNG bytes of the stamped, scaled photo. previewCapturedImage fills it, and save_offline_data
     * hands it to DBHelper.Beneficiary_Detail; it stays null until a capture succeeds.
     */
    byte[] encImage_pic1;
    Uri mImageCaptureUri;
    boolean GpsStatus;
    private Location mylocation;
    ImageView profile;
    LinearLayout lin_user_profile;
    EditText txtlon_pic1, txtlat_pic1;
    EditText textid,txt_scheme_name,txt_scheme_id,txt_name,txt_mobile_no,txt_addhar_no,txt_father_name;
    String Connection_provided_by_name,Connection_provided_by_mobile_no;
    String district_name, division_name, block_name;
    Spinner Spn_block_name, Spn_Panchayet_name, Spn_village_name, Spn_habitation;
    Button btn_submit;
    LocationManager locationManager;
    private String TAG = "PGGURU";
    private byte[] img = null;
    /**
     * Becomes true only after a captured photo has been shown in the preview. Save refuses to
     * store the record while it is false, even when the coordinates are filled.
     */
    Boolean flagpicture = false;
    LocationManager locManager;
    /**
     * Platform GPS listener. When null, nothing is registered; getCurrentLocation, onStart and
     * onStop all check it before registering or removing.
     */
    android.location.LocationListener locListener;
    /**
     * The last fix delivered to locListener. It is never reset, so after one fix a later tap on
     * the photo area reuses that fix until a new one arrives.
     */
    Location mobileLocation;
    String longitude, latitude;
    GetLocation_offline gps;

    SQLiteDatabase db;
    DBHelper dbHelper;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_beneficiary_offline);
        getSupportActionBar().hide();
        // camera, storage and location must be granted before the photo can be taken
        requestMultiplePermissions();
        // If fine location is already granted, this goes straight on to getMyLocation; otherwise
        // the answer arrives in onRequestPermissionsResult.
        checkPermissions();
        dbHelper = new DBHelper(this);
        cd = new ConnectionDetector(this);
        textid = (EditText) findViewById(R.id.textid);
        txt_scheme_name = (EditText) findViewById(R.id.txt_scheme_name);
        txt_scheme_id = (EditText) findViewById(R.id.txt_scheme_id);
        txt_name = (EditText) findViewById(R.id.txt_name);
        txt_mobile_no = (EditText) findViewById(R.id.txt_mobile_no);
        txt_addhar_no = (EditText) findViewById(R.id.txt_addhar_no);
        txtlon_pic1 = (EditText) findViewById(R.id.txtlon_pic1);
        txtlat_pic1 = (EditText) findViewById(R.id.txtlat_pic1);
        txt_father_name = (EditText) findViewById(R.id.txt_father_name);

        profile = (ImageView) findViewById(R.id.profile);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        lin_user_profile = (LinearLayout) findViewById(R.id.lin_user_profile);
        lin_user_profile.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        Spn_block_name = (Spinner) findViewById(R.id.Spn_block_name);
        Spn_Panchayet_name = (Spinner) findViewById(R.id.Spn_Panchayet_name);
        Spn_village_name = (Spinner) findViewById(R.id.Spn_village_name);
        Spn_habitation = (Spinner) findViewById(R.id.Spn_habitation_name);
        // A spinner keeps only the most recently set listener, so the anonymous listeners set
        // further down replace these, and the activity's own empty onItemSelected does not run for
        // them.
        Spn_Panchayet_name.setOnItemSelectedListener(this);
        Spn_village_name.setOnItemSelectedListener(this);
        Spn_habitation.setOnItemSelectedListener(this);

        //================Spinner ===========================================================
        try {
            // One placeholder-only adapter is shared by all four spinners so each shows "--Select
            // --" before any data loads; later steps give each spinner its own adapter.
            ArrayList<String> list = new ArrayList<String>();
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(this,
                    R.layout.spinner_item, list);
            spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
            spinnerAdapter.insert("--Select --", 0);
            Spn_block_name.setAdapter(spinnerAdapter);
            Spn_Panchayet_name.setAdapter(spinnerAdapter);
            Spn_village_name.setAdapter(spinnerAdapter);
            Spn_habitation.setAdapter(spinnerAdapter);
        } catch (Exception e) {
        }

        //================DB Data Mapping=================================================================
        MY_DB = new myDBClass(this);

        try {
            // The tables are created here if absent, so the SELECTs below and in the spinner
            // loaders do not fail on a fresh install, although tbl_scheme_detail_temp_offline and
            // tbl_login_emp may still be empty.
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            db.execSQL("create table if not exists tbl_add_Beneficiary(id INTEGER PRIMARY KEY AUTOINCREMENT, scheme_name varchar,scheme_id varchar,Beneficiary_name varchar,father_name varchar,Beneficiary_mobile_no varchar,Beneficiary_addhar_no varchar,lat varchar,lon varchar,photo BLOB NOT NULL)");
            db.execSQL("create table if not exists tbl_login_emp(name varchar,Mobile_No varchar,Email varchar,District varchar,Division varchar,Block varchar,Designation varchar,flag varchar)");
            db.execSQL("create table if not exists tbl_scheme_detail_temp_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT,district_name varchar,division varchar,block_name varchar, panchayat_name varchar, village_name varchar, habitation varchar, scheme_name varchar, scheme_id varchar)");
            db.execSQL("create table if not exists tbl_svs_mobile_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT,Schemeid varchar,Scheme_Name varchar,Water_Source varchar,Source_Type varchar,Depth_Of_Bore varchar,Discharge_PH varchar,Water_Tank_Installation varchar,Solar_Panel varchar,Pump_Installation varchar,Boring_Done varchar,Distribution_Pipeline varchar,Testing varchar,RMS_Installed varchar,Tower_Construction varchar,Progress_Of_Work_In_Per varchar,No_Of_House_Connection varchar,Structure_Type varchar,Commissioning varchar,Quality_Of_Work varchar,Water_Quality_Status varchar,Inspected_by varchar,Inspected_Date varchar,Submitted_Through varchar,Latest_Photo BLOB,Lon varchar,Lat varchar,Remarks varchar,Water_Quality_Component varchar,insepected_by_name varchar,imei_number varchar)");
            // Only the first login row is read. If tbl_login_emp is empty, getString throws, the
            // outer catch swallows the error and district_name and division_name stay null.
            // String.valueOf then turns them into the text "null" in later queries, which matches
            // no rows, so the block list shows "No Record".
            Cursor sel_login = db.rawQuery("SELECT District,Division,name,Mobile_No from tbl_login_emp", null);
            try {
                sel_login.moveToFirst();
                district_name = sel_login.getString(0);
                division_name = sel_login.getString(1);
                Connection_provided_by_name = sel_login.getString(2);
                Connection_provided_by_mobile_no = sel_login.getString(3);
            } finally {
                sel_login.close();
                // Closing in finally means the database is released even when reading the login
                // row throws.
                db.close();
            }
        } catch (Exception e) {

        }

        MY_DB = new myDBClass(this);
        final ArrayList<String> gego = new ArrayList<String>();

        // This must run after the login row has set district_name and division_name, because
        // get_block_name filters by both.
        ArrayList<String> block_list = get_block_name();
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
                R.layout.spinner_item, block_list);
        // Putting the placeholder at position 0 makes every real entry's position, and so its item
        // id, at least 1. The listeners below and Save rely on this.
        adapter2.insert("--Select --", 0);
        Spn_block_name.setAdapter(adapter2);

        // Spinner click listener
        Spn_block_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // ArrayAdapter reports an item's position as its id, so 0 is the placeholder and,
                // for example, 2 is the second loaded name. A spinner also reports position 0 when
                // it is first laid out or given a new adapter, and that case is skipped here.
                long type = Spn_block_name.getSelectedItemId();
                if (type >= 1) {
                    // This reloads the panchayat spinner with a fresh adapter, which resets it to
                    // the placeholder; the village and habitation spinners keep their old lists
                    // until a new panchayat is chosen.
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
                long type = Spn_Panchayet_name.getSelectedItemId();
                if (type >= 1) {
                    // The village list is filtered by the currently selected block and panchayat,
                    // so it must be reloaded each time the panchayat changes.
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
                long type = Spn_village_name.getSelectedItemId();
                if (type >= 1) {
                    // Habitations depend on all of block, panchayat and village, all read from the
                    // spinners at the moment of the call.
                    habitation_name();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        Spn_habitation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                long type = Spn_habitation.getSelectedItemId();
                if (type >= 1) {
                    // Only a real habitation selection fills the scheme name and id fields;
                    // reselecting the placeholder leaves the previous values in place.
                    load_scheme_detail();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // next local record id
        try {
            // Works out the next local record id from IDCount. For example, with ids 1, 2 and 3
            // stored, MAX gives 3 and the field shows 4. On an empty table MAX still returns one
            // row holding NULL, getInt reads it as 0, and the result is 1.
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            db.execSQL("create table if not exists IDCount(Id INTEGER);");
            int id = 1;
            Cursor cursor = db.rawQuery("SELECT MAX(Id) FROM IDCount", null);
            cursor.moveToFirst();
            // An aggregate query always returns exactly one row, so this branch runs even on an
            // empty table; the fallback value 1 only survives if the cursor has no rows.
            if(cursor.getCount()!=0){
                id = cursor.getInt(0);
                id++;
            }
            cursor.close();
            textid.setText(String.valueOf(id));
            db.close();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            Log.e("Memory exceptions", "exceptions" + e);
        }
    }

    /**
     * Shows a dialog with a single "Ok" button that only dismisses it. Save uses it for each
     * validation message.
     */
    private void showAlertDilog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Same single-button dismiss dialog as showAlertDilog; the mock-location branch of
     * get_location_current_loacation uses this one.
     */
    private void showAlertDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
               dialog.cancel();
            }
        });
        builder.show();
    }
    /**
     * Builds a Play Services client with automatic lifecycle management, so the client follows the
     * activity's start and stop. Location updates requested through it are delivered to this
     * activity's fused onLocationChanged.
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
     * Launches the system camera with an output file, so the full-size photo is written to
     * pictureFilePath instead of being returned as a thumbnail.
     */
    private void startCamera() {
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
            // If no app can handle the capture intent, nothing happens and no message is shown.
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                File pictureFile = null;
                try {
                    pictureFile = getPictureFile();
                } catch (IOException e) {
                    Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The authority string must match a FileProvider declared for this app, or
                // getUriForFile throws; the outer catch then ends the call silently.
                Uri photoURI = FileProvider.getUriForFile(this, "com.e.jharkhand_drinking_water_dwsd.android.fileprovider", pictureFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The photo's arrival is handled in onActivityResult under CAMERA_REQUEST.
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            }
        }
        catch (Exception e )
        {

        }
    }
    /**
     * Creates an empty JPEG file in the app's external Pictures directory and records its path in
     * pictureFilePath for onActivityResult.
     */
    private File getPictureFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String pictureFile = "house_hold_img" + timeStamp;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds random digits between the prefix and the ".jpeg" suffix, so two
        // captures within the same second still get different files.
        File image = File.createTempFile(pictureFile, ".jpeg", storageDir);
        pictureFilePath = image.getAbsolutePath();
        return image;
    }
    /**
     * A cancelled capture (resultCode not RESULT_OK) leaves the previous preview, encImage_pic1
     * and flagpicture unchanged.
     */
    protected  void onActivityResult(int requestCode, int resultCode,Intent data){
        if(requestCode == CAMERA_REQUEST && resultCode == RESULT_OK){
            File imgFile = new  File(pictureFilePath);
            // The camera may return OK without having written the file; in that case no preview is
            // made and flagpicture stays as it was.
            if(imgFile.exists()){
                Uri uri = Uri.fromFile(imgFile);
                previewCapturedImage(uri);
            }
        }
    }
    /**
     * Takes the image file, downsizes it, stamps it with location and place text, keeps its PNG
     * bytes in encImage_pic1 and shows it in the profile view.
     */
    private void previewCapturedImage(Uri mImageCaptureUri) {

        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads the size first and decodes at a reduced sample size, then scales so the
            // longer side is 650 while keeping the aspect ratio.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mImageCaptureUri.getPath(), options);
            options.inSampleSize = 1;
            // The sample size doubles only while both halved sides stay at least 650. For example,
            // a 4000x3000 photo gives 2 (2000x1500), then 4 (1000x750), and stops before 8,
            // because 4000/8 = 500 is under 650. It is decoded at about 1000x750.
            while (options.outWidth / (options.inSampleSize * 2) >= 650
                    && options.outHeight / (options.inSampleSize * 2) >= 650) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(mImageCaptureUri.getPath(), options);

            this.mImageCaptureUri = mImageCaptureUri;
            // Continuing the example, the scale is 650/1000 = 0.65, so the bitmap becomes 650x488
            // (750 x 0.65 = 487.5, rounded). The same formula enlarges a photo whose longer side
            // is below 650.
            float scale = 650f / Math.max(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            String date = simpleDateFormat.format(new Date());
            // The text is taken at capture time: the coordinate fields and the current spinner
            // selections. If a spinner still shows its placeholder, that placeholder text goes
            // into the stamp.
            bitmap = Utiilties.DrawText(this,
                    bitmap,
                    "Latitude : " + txtlat_pic1.getText().toString(),
                    "Longitude: " + txtlon_pic1.getText().toString(),
                    "Date:  " + date,
                    "Panchayat: " + Spn_Panchayet_name.getSelectedItem().toString(),
                    "Village: " + Spn_village_name.getSelectedItem().toString(),
                    "Tola: " + Spn_habitation.getSelectedItem().toString(),
                    "District: " + district_name,
                    "Division: " + division_name,
                    "Block: " + Spn_block_name.getSelectedItem().toString());


            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 100 has no effect; the stored bytes are
            // usually much larger than a JPEG would be.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            encImage_pic1 = stream.toByteArray();

            // Each capture shows the stamped image and sets the flag.
            try {
                profile.setScaleType(ImageView.ScaleType.FIT_XY);
                profile.setImageBitmap(bitmap);
                profile.setVisibility(View.VISIBLE);
                flagpicture = true;
            }
            catch (Exception e)
            {
                Toast.makeText(getApplicationContext(),"Error encountered.",Toast.LENGTH_LONG).show();
            }

        } catch (NullPointerException e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for camera and storage access through Dexter. Every callback is empty, so the outcome
     * is not acted on here; a denial only shows up later when the camera or file access fails.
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
                }).withErrorListener(new PermissionRequestErrorListener() {
            @Override
            public void onError(DexterError error) {
            }
        })
                .onSameThread()
                .check();
    }

    /**
     * Runs only when the Play Services client exists, is connected and fine location is granted.
     * It reads the last known fused location into mylocation, subscribes to updates and checks the
     * device's location settings.
     */
    private void getMyLocation() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                if (ContextCompat.checkSelfPermission(this,
                        android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    mylocation = LocationServices.FusedLocationApi
                            .getLastLocation(googleApiClient);
                    // Asks for high-accuracy fixes about every 3000 ms. setAlwaysShow makes the
                    // settings dialog appear even when location is only partly off.
                    LocationRequest locationRequest = new LocationRequest();
                    locationRequest.setInterval(3000);
                    locationRequest.setFastestInterval(3000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                    builder.setAlwaysShow(true);
                    // These updates go to the fused onLocationChanged at the end of the class,
                    // whose body is empty, so they do not change the coordinate fields.
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
                    // The settings check is asynchronous. The callback either reads the last
                    // location again or asks the user to change the settings.
                    PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                        @Override
                        public void onResult(LocationSettingsResult result) {
                            final Status status = result.getStatus();
                            switch (status.getStatusCode()) {
                                case LocationSettingsStatusCodes.SUCCESS:
                                    if (ContextCompat.checkSelfPermission(Add_beneficiary_offline.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                        mylocation = LocationServices.FusedLocationApi
                                                .getLastLocation(googleApiClient);
                                    }
                                    break;
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        // Opens the system dialog to enable location; its result
                                        // comes back with REQUEST_CHECK_SETTINGS_GPS.
                                        status.startResolutionForResult(Add_beneficiary_offline.this, REQUEST_CHECK_SETTINGS_GPS);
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
     * Requests only fine location, under REQUEST_ID_MULTIPLE_PERMISSIONS; camera and storage are
     * handled separately by requestMultiplePermissions.
     */
    private void checkPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            ActivityCompat.requestPermissions(this, listPermissionsNeeded
                            .toArray(new String[listPermissionsNeeded.size()]),
                    REQUEST_ID_MULTIPLE_PERMISSIONS);
        } else {
            getMyLocation();
        }
    }
    @Override
    public void onConnected(@Nullable Bundle arg0) {
    }
    @Override
    public void onConnectionSuspended(int arg0) {
    }
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult arg0) {
    }
    /**
     * For any request code, the current fine-location permission is checked again, and
     * getMyLocation runs if it is granted. The "Permission Denied!" toast appears only for a
     * result under REQUEST_WRITE_PERMISSION.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getMyLocation();
        }

        if (requestCode == REQUEST_WRITE_PERMISSION && !(grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(getApplicationContext(), "Permission Denied!", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * The photo area starts the location and capture flow; the submit button runs validation and
     * saving.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.lin_user_profile:
                gps = new GetLocation_offline(Add_beneficiary_offline.this);
                locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
                // With the GPS provider off, the user is only shown the settings prompt, and no
                // listener is registered.
                GpsStatus = locationManager
                        .isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (GpsStatus == true) {
                    // The fix arrives asynchronously in the listener, so on a first tap
                    // mobileLocation is usually still null and the fields become "0.0". The user
                    // then sees the location alert and has to tap again once a fix has come in.
                    get_location_current_loacation();
                    // "0.0" is the value get_location_current_loacation writes when there is no
                    // fix or when the fix is treated as mock, so the camera opens only with a
                    // usable fix.
                    if (txtlon_pic1.getText().toString().equals("0.0") || txtlat_pic1.getText().toString().equals("0.0")) {
                        gps.showAlertDialoglocation();
                        lin_user_profile.setFocusableInTouchMode(true);
                        lin_user_profile.requestFocus();
                    }
                    else {
                        startCamera();
                        lin_user_profile.setFocusableInTouchMode(true);
                        lin_user_profile.requestFocus();
                    }
                }
                else
                {
                    gps.showSettingsAlert();
                }
                break;
            case R.id.btn_submit:
                // Any runtime failure during validation or saving is reduced to a generic toast,
                // so the record may or may not have been written when it appears.
                try {
                    Save();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(),"Error encountered.",Toast.LENGTH_LONG).show();
                }

                break;
        }
    }
    /**
     * Validates the form in a fixed order and stops at the first failure with a dialog and focus
     * on the offending field. txt_addhar_no is not checked, so it may be empty when saved.
     */
    private void Save() {

        // These are spinner positions, so 0 means the placeholder is still selected.
        long Panchayet_id = Spn_Panchayet_name.getSelectedItemId();
        long village_id = Spn_village_name.getSelectedItemId();
        long habitation_id = Spn_habitation.getSelectedItemId();
        if (Panchayet_id == 0) {
            showAlertDilog("Message", "Select Gram Panchayat Name ");
            Spn_Panchayet_name.setFocusable(true);
            Spn_Panchayet_name.requestFocus();
        }else if (village_id == 0) {
            showAlertDilog("Message", "Select Village Name");
            Spn_village_name.setFocusable(true);
            Spn_village_name.requestFocus();
        } else if (habitation_id == 0) {
            showAlertDilog("Message", "Select Habitation Name");
            Spn_habitation.setFocusable(true);
            Spn_habitation.requestFocus();
        } else if (txt_scheme_name.getText().toString().isEmpty()) {
            showAlertDilog("Message", "Scheme Name is can not blank");
            txt_scheme_name.setFocusable(true);
            txt_scheme_name.requestFocus();
        } else if (txt_scheme_id.getText().toString().isEmpty()) {
            showAlertDilog("Message", "Scheme Id is can not blank");
            txt_scheme_id.setFocusable(true);
            txt_scheme_id.requestFocus();
        } else if (txt_name.getText().toString().isEmpty()) {
            showAlertDilog("Message", "Enter Beneficiary Name");
            txt_name.setFocusable(true);
            txt_name.requestFocus();
        }else if (txt_father_name.getText().toString().isEmpty()) {
            showAlertDilog("Message", "Enter Beneficiary Father Name");
            txt_father_name.setFocusable(true);
            txt_father_name.requestFocus();
        }
        else if (txt_mobile_no.getText().toString().isEmpty()) {
            showAlertDilog("Message", "Enter Beneficiary Mobile Number");
            txt_mobile_no.setFocusable(true);
            txt_mobile_no.requestFocus();
        } else if (txtlon_pic1.getText().length()==0 || txtlat_pic1.getText().length()==0) {
            showAlertDilog("Message", "Please Click on Take  Picture ");
            lin_user_profile.setFocusableInTouchMode(true);
            lin_user_profile.requestFocus();
        }
        else if (txtlon_pic1.getText().toString().equals("0.0") || txtlat_pic1.getText().toString().equals("0.0")) {
            showAlertDilog("Message", "Please Click on Take  Picture ");
            lin_user_profile.setFocusableInTouchMode(true);
            lin_user_profile.requestFocus();
        }
        else {
            // The coordinates alone are not enough; a captured photo must have been shown, because
            // encImage_pic1 is only filled then.
            if (!flagpicture) {
                showAlertDilog("Message", " Take  Picture ");
                lin_user_profile.setFocusableInTouchMode(true);
                lin_user_profile.requestFocus();
            }
            else
            {
                save_offline_data();
            }
        }
    }
    /**
     * Writes the record through DBHelper, then records its id in IDCount, so the next time the
     * screen opens it proposes the following id.
     */
    private void save_offline_data(){
        db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        db.execSQL("create table if not exists tbl_add_Beneficiary(id INTEGER PRIMARY KEY AUTOINCREMENT, scheme_name varchar,scheme_id varchar,Beneficiary_name varchar,father_name varchar,Beneficiary_mobile_no varchar,Beneficiary_addhar_no varchar,lat varchar,lon varchar,photo BLOB NOT NULL)");
        // The arguments go in this order: id, scheme name, scheme id, name, father name, mobile,
        // the addhar field, latitude, longitude and photo bytes. Note that latitude comes before
        // longitude, unlike in the error messages.
        dbHelper.Beneficiary_Detail(textid.getText().toString(),
                txt_scheme_name.getText().toString(),
                txt_scheme_id.getText().toString(),
                txt_name.getText().toString(),
                txt_father_name.getText().toString(),
                txt_mobile_no.getText().toString(),
                txt_addhar_no.getText().toString(),
                txtlat_pic1.getText().toString(),
                txtlon_pic1.getText().toString(),
                encImage_pic1);
        // For example, saving with id 4 inserts 4, and the next onCreate computes MAX 4 + 1 = 5.
        // The id field on this screen is not refreshed, so a second save without reopening would
        // insert 4 again.
        db.execSQL("INSERT INTO IDCount VALUES(?);", new Object[]{textid.getText().toString()});
        db.close();
        showAlertDialog_image_save("Message", "Data Saved offline Successfully...");
    }
    /**
     * After a save, pressing "Ok" opens add_beneficiary_ui with a slide animation; this activity
     * is not finished, so it stays on the back stack.
     */
    public void showAlertDialog_image_save(String title, String message) {

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Intent i = new Intent(getApplicationContext(), add_beneficiary_ui.class);
                startActivity(i);
                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
            }
        });
        builder.show();

    }
    /**
     * Registers a fresh GPS listener and then reads whatever fix mobileLocation already holds. A
     * usable fix fills both coordinate fields; no fix or a mock fix writes "0.0" into both fields.
     */
    private void get_location_current_loacation() {
        getCurrentLocation();
        if (mobileLocation != null) {

            String mobile_provider = Double.toString(mobileLocation.getBearing());
            String mobile_accuarance = Double.toString(mobileLocation.getBearingAccuracyDegrees());
            String mobile_alltude = Double.toString(mobileLocation.getAltitude());
            String mobile_excess_bundle = String.valueOf(mobileLocation.getExtras());
            String mobile_provider_id = mobileLocation.getProvider();

            // a fix without extras is treated as a mock location
            if (!mobile_excess_bundle.equals("null")) {
                // After a fix is used, the listener is removed and cleared, so the next tap
                // registers a new one, and onStart and onStop no longer touch it.
                locManager.removeUpdates(locListener); // stop the listener
                locListener = null;
                longitude = Double.toString(mobileLocation.getLongitude());
                latitude = Double.toString(mobileLocation.getLatitude());
                txtlon_pic1.setText(""+longitude);
                txtlat_pic1.setText(""+latitude);
            } else {
                locManager.removeUpdates(locListener); // stop the listener
                locListener = null;
                longitude = Double.toString(mobileLocation.getLongitude());
                latitude = Double.toString(mobileLocation.getLatitude());
                // The coordinates are still read into longitude and latitude, but the fields get
                // "0.0", so both onClick and Save treat the location as unusable.
                txtlon_pic1.setText("0.0");
                txtlat_pic1.setText("0.0");
                showAlertDialog("Message", "Please Disable Gps Mock Location");
            }
        } else {
            // With no fix yet, "0.0" makes onClick show the location alert instead of opening the
            // camera.
            txtlon_pic1.setText("0.0");
            txtlat_pic1.setText("0.0");
        }
    }
    /**
     * Replaces any earlier listener before registering a new one, so there is at most one active
     * registration. The new listener only stores each fix in mobileLocation.
     */
    private void getCurrentLocation() {
        locManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locListener != null) {
            locManager.removeUpdates(locListener);
        }
        locListener = new android.location.LocationListener() {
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
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A minimum time and distance of 0 asks for every GPS update. Without fine-location
            // permission, no listener is registered and mobileLocation stays unchanged.
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
        }
    }
    /**
     * Registers the listener again when the screen returns, but only if one was still waiting for
     * a fix when the screen stopped.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (locListener != null && ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
        }
    }
    /**
     * Removes GPS updates while the screen is not visible; the listener object is kept, so onStart
     * can register it again.
     */
    @Override
    protected void onStop() {
        if (locListener != null) {
            locManager.removeUpdates(locListener);
        }
        super.onStop();
    }
    /**
     * The back key opens add_beneficiary_ui. Returning false for every key means no key event is
     * reported as handled by this method.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                Intent go_home = new Intent(getApplicationContext(),add_beneficiary_ui.class);
                startActivity(go_home);
            } catch (Exception e) {
                try {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
            }
        }
        // No key press is consumed here, including the back key that has just opened
        // add_beneficiary_ui.
        return false;
    }
    /**
     * Looks up the scheme for the exact block, panchayat, village and habitation chosen, and
     * writes it into the two scheme fields. The returned list is never filled, so it is always
     * empty.
     */
    public ArrayList<String> load_scheme_detail() {
        ArrayList<String> list = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE,null);
            String panchayat_name = Spn_Panchayet_name.getSelectedItem().toString();
            String village_name = Spn_village_name.getSelectedItem().toString();
            String habitation_name = Spn_habitation.getSelectedItem().toString();
            String select_districtdata = "SELECT scheme_name,scheme_id FROM tbl_scheme_detail_temp_offline WHERE district_name =? and division=? and block_name=? and panchayat_name=? and village_name=? and habitation=?";
            Cursor cursor = db.rawQuery(select_districtdata, new String[]{String.valueOf(district_name), String.valueOf(division_name), Spn_block_name.getSelectedItem().toString(), panchayat_name, village_name, habitation_name});
            System.out.println("COUNT : " + cursor.getCount());
            // Each row overwrites both fields, so when several schemes match, the last row
            // returned wins. When nothing matches, the fields keep their previous text.
            if (cursor.moveToFirst()) {
                do {
                    String scheme_name = cursor.getString(0);
                    String scheme_id = cursor.getString(1);
                    txt_scheme_name.setText(scheme_name);
                    txt_scheme_id.setText(scheme_id);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),"Error encountered.",Toast.LENGTH_LONG).show();
        }
        return list;
    }
    /**
     * Loads the habitations for the chosen block, panchayat and village into Spn_habitation.
     * Unlike the other loaders, the query has no DISTINCT, so a habitation shared by several
     * scheme rows is listed once per row.
     */
    private ArrayList<String> habitation_name() {
        ArrayList<String> list = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE,null);
            String panchayat_name = Spn_Panchayet_name.getSelectedItem().toString();
            String village_name = Spn_village_name.getSelectedItem().toString();

            String select_districtdata = "SELECT  habitation FROM tbl_scheme_detail_temp_offline WHERE district_name =? and division=? and block_name=? and panchayat_name=? and village_name=?";
            Cursor cursor = db.rawQuery(select_districtdata, new String[]{String.valueOf(district_name), String.valueOf(division_name), Spn_block_name.getSelectedItem().toString(), panchayat_name, village_name});
            System.out.println("COUNT : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    String habitation_name = cursor.getString(0);

                    list.add(habitation_name);
                } while (cursor.moveToNext());
            } else {
                // A single "No Record" entry keeps the spinner from showing only the placeholder
                // when no rows match.
                list.add("No Record");
            }
            cursor.close();
            db.close();
            ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
                    R.layout.spinner_item, list);
            adapter2.insert("--Select --", 0);
            // Setting a new adapter resets the spinner to position 0, which the habitation
            // listener ignores, so the scheme fields are only refilled after a real choice.
            Spn_habitation.setAdapter(adapter2);

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),"Error encountered.",Toast.LENGTH_LONG).show();
        }
        return list;
    }
    /**
     * Loads the distinct villages for the chosen block and panchayat into Spn_village_name, with
     * the placeholder first and "No Record" when nothing matches.
     */
    private ArrayList<String> village_name() {
        ArrayList<String> list = new ArrayList<String>();
        try {
            String panchayat_name = Spn_Panchayet_name.getSelectedItem().toString();
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE,null);
            String select_districtdata = "SELECT distinct village_name FROM tbl_scheme_detail_temp_offline WHERE district_name =? and division=? and block_name=? and panchayat_name=?";
            Cursor cursor = db.rawQuery(select_districtdata, new String[]{String.valueOf(district_name), String.valueOf(division_name), Spn_block_name.getSelectedItem().toString(), panchayat_name});
            System.out.println("COUNT : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    String village_name = cursor.getString(0);

                    list.add(village_name);
                } while (cursor.moveToNext());
            } else {
                list.add("No Record");
            }
            cursor.close();
            db.close();
            ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
                    R.layout.spinner_item, list);
            adapter2.insert("--Select --", 0);
            Spn_village_name.setAdapter(adapter2);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),"Error encountered.",Toast.LENGTH_LONG).show();
        }
        return list;
    }
    /**
     * Returns the distinct blocks for the login district and division but does not touch any
     * spinner; onCreate builds the block adapter from the result. If the query fails, a toast is
     * shown and an empty list is returned.
     */
    private ArrayList<String> get_block_name() {
        ArrayList<String> list = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            String select_districtdata = "SELECT distinct block_name FROM tbl_scheme_detail_temp_offline WHERE district_name =? and division=? ";
            Cursor cursor = db.rawQuery(select_districtdata, new String[]{String.valueOf(district_name), String.valueOf(division_name)});
            System.out.println("COUNT : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    String bolck_name = cursor.getString(0);

                    list.add(bolck_name);
                } while (cursor.moveToNext());
            } else {
                list.add("No Record");
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),"Error encountered.",Toast.LENGTH_LONG).show();
        }
        return list;
    }
    /**
     * Loads the distinct panchayats for the selected block into Spn_Panchayet_name, with the
     * placeholder at position 0 so the panchayat listener ignores the reset.
     */
    private ArrayList<String> get_panchayat_name() {
        ArrayList<String> list = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE,null);
            String select_districtdata = "SELECT distinct panchayat_name FROM tbl_scheme_detail_temp_offline WHERE district_name =? and division=? and block_name=? ";
            Cursor cursor = db.rawQuery(select_districtdata, new String[]{String.valueOf(district_name), String.valueOf(division_name), Spn_block_name.getSelectedItem().toString()});
            System.out.println("COUNT : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    String panchayat = cursor.getString(0);

                    list.add(panchayat);
                } while (cursor.moveToNext());
            } else {
                list.add("No Record");
            }
            cursor.close();
            db.close();
            ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
                    R.layout.spinner_item, list);
            adapter2.insert("--Select --", 0);
            Spn_Panchayet_name.setAdapter(adapter2);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),"Error encountered.",Toast.LENGTH_LONG).show();
        }
        return list;
    }
    /**
     * This listener is replaced on every spinner it was set on, so it receives no selections.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    }
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
    /**
     * Fused location updates requested in getMyLocation arrive here and are dropped; the
     * coordinate fields are only filled from the platform listener in getCurrentLocation.
     */
    @Override
    public void onLocationChanged(Location location) {

    }
}
