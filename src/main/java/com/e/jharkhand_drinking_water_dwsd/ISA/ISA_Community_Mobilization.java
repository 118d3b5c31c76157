/*
 * Records one community-mobilization activity: a panchayat and village picked from lists fetched
 * over the network, an activity type, a GPS fix and a camera photo stamped with those values, then
 * uploads the record through Webservices. onCreate reads the officer's name, district, division,
 * block and mobile number from the first row of tbl_employee_ISA in the local e_jal database, and
 * every later web call sends those values. Choosing a panchayat loads its villages. Tapping the
 * photo area takes a GPS fix and opens the camera only when real coordinates are present. The
 * camera result goes through onActivityResult to previewCapturedImage, which sets encImage_pic1
 * and flagpicture; the submit button checks selections, coordinates and that flag in order before
 * the online choice starts SyncwithDatabase.
 */
package com.e.jharkhand_drinking_water_dwsd.ISA;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Utility.GetLocation_ISA_Activity_COMUMUNITY;
import com.e.jharkhand_drinking_water_dwsd.Utility.Utiilties;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The Google API client callbacks and the activity-level spinner callbacks implemented here are
 * all empty; each spinner that reacts to selection gets its own anonymous listener in onCreate.
 */
public class ISA_Community_Mobilization extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, AdapterView.OnItemSelectedListener {
    /**
     * The activity itself, used as the owner of every ProgressDialog so the dialogs attach to this
     * window rather than to the application context.
     */
    final Context context = this;
    /**
     * Decimal-string coordinates of the last fix accepted by get_location_current_loacation; the
     * on-screen text fields, not these, are what validation and upload read.
     */
    String latitude, longitude;
    /**
     * Shared by both network tasks, so it holds whichever list, panchayats or villages, was parsed
     * last.
     */
    String[] placelist;
    Spinner Spn_punchayat,Spn_village,Spn_water_source;
    EditText txtlat_pic1, txtlon_pic1,txt_remarks;
    LinearLayout lin_user_profile;
    private static final String DATABASE_NAME = "e_jal";
    SQLiteDatabase db;
    boolean GpsStatus;
    /**
     * PNG bytes of the stamped photo; encImage_pic1 is their Base64 form.
     */
    byte[] imageBytes;
    ImageView profile;
    Button  btn_submit;
     GetLocation_ISA_Activity_COMUMUNITY gps;
    Boolean InternetPresent = false;
    ConnectionDetector cd;
    /**
     * Request code that onActivityResult matches to recognise the camera's reply.
     */
    private static final int CAMERA_REQUEST = 101;
    Uri mImageCaptureUri;
    Gson gson = new Gson();
    Location mobileLocation;
    /**
     * Stays false until previewCapturedImage has encoded a stamped photo; submit refuses to
     * proceed without it.
     */
    Boolean flagpicture = false;
    private Context mContext;

    /**
     * Filled from the first row of tbl_employee_ISA in onCreate and sent with every web request
     * and photo caption.
     */
    String Name, DistrictName, DivisionName,Block,Mobile_No;
    /**
     * At most one GPS listener is registered at a time: getCurrentLocation removes the previous
     * one before creating a new one, and onDestroy removes the last.
     */
    LocationManager locManager;
    LocationListener locListener;
    Boolean  flag_pic1 = false;
    DBHelper dbHelper;

    /**
     * Base64 text of the stamped photo, sent as the image in the upload.
     */
    String encImage_pic1,c;
    LocationManager locationManager;
    /**
     * Absolute path where the camera writes the full-size photo; set before the camera starts and
     * saved across recreation so onActivityResult can still find the file.
     */
    private String pictureFilePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app can cause this activity to be destroyed and rebuilt; restoring the path
        // here keeps the pending photo reachable.
        if (savedInstanceState != null) {
            pictureFilePath = savedInstanceState.getString("pictureFilePath");
        }
        setContentView(R.layout.activity_isa_community_mobilization);
        getSupportActionBar().hide();
        mContext = context;
        dbHelper = new DBHelper(this);
        cd = new ConnectionDetector(getApplicationContext());
        Spn_punchayat = (Spinner) findViewById(R.id.Spn_punchayat);
        Spn_village = (Spinner) findViewById(R.id.Spn_village);
        Spn_water_source = (Spinner) findViewById(R.id.Spn_water_source);
        txt_remarks = (EditText) findViewById(R.id.txt_remarks);
        txtlon_pic1 = (EditText) findViewById(R.id.txtlon_pic1);
        txtlat_pic1 = (EditText) findViewById(R.id.txtlat_pic1);
        lin_user_profile = (LinearLayout) findViewById(R.id.lin_user_profile);
        profile = (ImageView) findViewById(R.id.profile);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        /*  Spinner set default value */
        List<String> list1 = new ArrayList<String>();
        // Both spinners start with a one-row placeholder adapter. ArrayAdapter item ids equal
        // positions, so the placeholder has id 0, which the submit checks read as nothing chosen.
        try {
            list1.add("--Select--");
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ISA_Community_Mobilization.this,
                    R.layout.spinner_item, list1);
            // Drop down layout style
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
            Spn_punchayat.setAdapter(dataAdapter);
            Spn_village.setAdapter(dataAdapter);
        } catch (Exception e) {
        }

        try {
            // The handle stays open for the activity's lifetime and is closed in onDestroy.
            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
            // Both statements use if-not-exists, so running them on every launch leaves existing
            // rows untouched.
            db.execSQL("create table if not exists tbl_employee_ISA(Name varchar,District varchar,Division varchar,Block varchar,designation varchar,Mobile_No varchar,flag varchar)");
            db.execSQL("create table if not exists tbl_isa_upload_activity(Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "districtname varchar,division varchar," +
                    "blockname varchar,panchayatname varchar," +
                    "VillageName varchar,Type_OF_Activity varchar," +
                    "Latest_Photo BLOB,Lon varchar,Lat varchar," +
                    "Remarks varchar,submited_by varchar,Mobile_No varchar)");

            // Only the first row of tbl_employee_ISA is read. With an empty table getString
            // throws, the catch below shows a message, and no panchayat list is loaded. The listeners
            // further down are still attached.
            Cursor c = db.rawQuery("SELECT Name,District,Division,Block,Mobile_No from tbl_employee_ISA", null);
            try {
                c.moveToFirst();

                Name = c.getString(0);
                DistrictName = c.getString(1);
                DivisionName = c.getString(2);
                Block = c.getString(3);
                Mobile_No = c.getString(4);
            } finally {
                c.close();
            }


            // A NULL District column reads back as null, which lands here and skips the network
            // lookup.
            if (DistrictName != null) {

                // The panchayat list is fetched only when a connection is reported; otherwise the
                // spinner keeps just the placeholder.
                InternetPresent = cd.isConnectingToInternet();
                if (InternetPresent) {
                    new async_punch_name().execute();

                } else {
                    showAlertDilog("Message", "Internet Connection is Not Available");
                }
            }
            else
            {
                Toast.makeText(ISA_Community_Mobilization.this, "Something wrong", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(ISA_Community_Mobilization.this, "Something wrong", Toast.LENGTH_SHORT).show();
        }
        Spn_punchayat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder row, so only a real choice (id 1 or higher)
                // fetches villages. Each new choice replaces the village list and resets its
                // selection.
                long punchayat = Spn_punchayat.getSelectedItemId();
                if(punchayat >= 1)
                {
                    new async_village_name().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checks run in a fixed order and only the first failing one shows its alert and
                // moves focus. For example, panchayat id 2 with village id 0 stops at the village
                // check, before the activity type or photo is examined.
                long valuePunchayat = Spn_punchayat.getSelectedItemId();
                long valueVillage = Spn_village.getSelectedItemId();
                long watersource = Spn_water_source.getSelectedItemId();

                if (valuePunchayat == 0) {
                    showAlertDilog("", "पंचायत का नाम चुनें ");
                    Spn_punchayat.setFocusable(true);
                    Spn_punchayat.requestFocus();

                } else if (valueVillage == 0) {
                    showAlertDilog("", "गांव का नाम चुनें");
                    Spn_village.setFocusable(true);
                    Spn_village.requestFocus();
                }  else if (watersource == 0) {
                    showAlertDilog("", "गतिविधि का नाम चुनें");
                    Spn_water_source.setFocusable(true);
                    Spn_water_source.requestFocus();
                } else if (txtlon_pic1.getText().length() == 0 || txtlat_pic1.getText().length() == 0) {
                    showAlertDilog("", "गतिविधि फोटो लें ");
                    lin_user_profile.setFocusableInTouchMode(true);
                    lin_user_profile.requestFocus();
                } else if (txtlon_pic1.getText().toString().equals("0.0") || txtlat_pic1.getText().toString().equals("0.0")) {
                    showAlertDilog("", " फोटो ले ने के  लिए कैमरा  ओपन करें ");
                    lin_user_profile.setFocusableInTouchMode(true);
                    lin_user_profile.requestFocus();

                } else if (flagpicture == false) {
                    showAlertDilog("", " फोटो ले ने के  लिए कैमरा  ओपन करें  ");
                    lin_user_profile.setFocusableInTouchMode(true);
                    lin_user_profile.requestFocus();
                } else if (flagpicture == true) {
                    showAlertDilog_save_handpump_data("","डाटा सेव करने  के लिए  ऑफलाइन या  ऑनलाइन पर क्लिक करें ");

                }
            }
        });


        lin_user_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new helper is built on every tap; it supplies the location and GPS-settings
                // dialogs used below.
                gps = new GetLocation_ISA_Activity_COMUMUNITY(ISA_Community_Mobilization.this);
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

                GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (GpsStatus == true) {
                    // This call reads mobileLocation right after registering a fresh listener.
                    // Callbacks arrive later on the main thread, so only a fix delivered to an
                    // earlier listener can be used; otherwise the fields get "0.0" and the
                    // location dialog appears.
                    get_location_current_loacation();
                    // The camera opens only when both fields hold real coordinates, so every photo
                    // is stamped with the fix shown on screen.
                    if (txtlon_pic1.getText().toString().equals("0.0") || txtlat_pic1.getText().toString().equals("0.0")) {
                        gps.showAlertDialoglocation();
                        lin_user_profile.setFocusableInTouchMode(true);
                        lin_user_profile.requestFocus();
                    } else {
                        startCamera();
                        lin_user_profile.setFocusableInTouchMode(true);
                        lin_user_profile.requestFocus();

                    }
                } else {
                    // With the GPS provider switched off, no fix is attempted and the user is
                    // shown the settings prompt.
                    gps.showSettingsAlert();
                }
            }
        });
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
    protected void onDestroy() {
        // Stops GPS updates that would otherwise keep reaching a listener whose activity is gone.
        if (locManager != null && locListener != null) {
            locManager.removeUpdates(locListener);
        }
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    /**
     * Offers the two ways of saving a completed form; the online button uploads only when a
     * connection is reported and otherwise shows a no-internet message.
     */
    private void showAlertDilog_save_handpump_data(String title, String message) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(message);
        // On pressing the online upload button
        alertDialog.setPositiveButton("ऑनलाइन अपलोड करें ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                try {
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        InternetPresent = cd.isConnectingToInternet();
                        if (InternetPresent) {
                            // The upload reads every value from the current spinners and text
                            // fields on its worker thread, so it sends whatever is on screen when
                            // it runs.
                            new SyncwithDatabase().execute();
                        }
                    }
                    else {
                        showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                    }

                } catch (Exception e) {
                }

            }
        });
        // On pressing the offline save button
        alertDialog.setNegativeButton("ऑफलाइन सेव  करें ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {


            }
        });
        alertDialog.show();
    }

    /**
     * Framework-themed dialog with one neutral button that only closes it; shown when the server
     * does not answer with the success code.
     */
    private void showAlertDilog_save_offline(String title, String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this,
                android.app.AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNeutralButton("हाँ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Turns the latest stored fix into the two coordinate fields, with three outcomes: no fix
     * gives "0.0" in both; a fix whose extras bundle is missing gives "0.0" plus a warning dialog;
     * otherwise the real values, e.g. longitude 85.3 and latitude 23.3 become "85.3" and "23.3".
     */
    private void get_location_current_loacation() {
        getCurrentLocation();
        if (mobileLocation != null) {
            Double.toString(mobileLocation.getBearing());
            Double.toString(mobileLocation.getBearingAccuracyDegrees());
            Double.toString(mobileLocation.getAltitude());
            String extras = String.valueOf(mobileLocation.getExtras());
            mobileLocation.getProvider();
            // String.valueOf on a null Bundle yields the text "null", so this branch means the fix
            // carried no extras.
            if (extras.equals("null")) {
                // locManager was set by getCurrentLocation just above, so it is non-null here;
                // removing the listener ends updates once a fix has been taken.
                locManager.removeUpdates(locListener);
                longitude = Double.toString(mobileLocation.getLongitude());
                latitude = Double.toString(mobileLocation.getLatitude());
                txtlon_pic1.setText("0.0");
                txtlat_pic1.setText("0.0");
                showAlertDialog("", "अगर  आप के \u095eोन में फेक जीपीएस  है तो आप का का एप्प वर्क नहीं करे गा ");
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

    // Get current location
    private void getCurrentLocation() {
        // Acquire a reference to the system Location Manager
        locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Removing the previous listener first keeps a single registration, so repeated taps do
        // not stack listeners.
        if (locListener != null) {
            locManager.removeUpdates(locListener);
        }
        // Define a listener that responds to location updates
        locListener = new LocationListener() {
            // The listener only stores the newest fix; get_location_current_loacation decides
            // later whether to use it.
            public void onLocationChanged(Location location) {
                mobileLocation = location;
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onProviderDisabled(String provider) {
            }
        };

        // Register the listener with the Location Manager to receive location updates
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Zero minimum time and distance request every GPS update. Without the fine-location
            // permission nothing is registered, and mobileLocation keeps whatever an earlier
            // listener stored.
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
        }
    }

        /**
         * Launches the system camera with EXTRA_OUTPUT pointing at a new file, so the full-size
         * image is written there rather than returned in the result intent. If no camera app
         * resolves the intent, nothing happens.
         */
        private void startCamera() {
            /*   This method is used to open camera*/
            try {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                takePictureIntent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
                // Ensure that there's a camera activity to handle the intent
                if (takePictureIntent.resolveActivity(this.getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        // Creating the file also sets pictureFilePath, which onActivityResult
                        // later depends on; on failure the camera is not started.
                        photoFile = getPictureFile();
                    } catch (IOException ex) {
                        // Error occurred while creating the File
                        Toast.makeText(ISA_Community_Mobilization.this,
                                "Photo file can't be created, please try again",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Continue only if the File was successfully created
                    Uri photoUri = FileProvider.getUriForFile(this,
                            "com.e.jharkhand_drinking_water.android.fileprovider",
                            photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(takePictureIntent, CAMERA_REQUEST);
                }
            } catch (Exception e) {
            }
        }

        /**
         * The file goes in the app's own external Pictures directory. The prefix carries a
         * 14-digit yyyyMMddHHmmss timestamp and createTempFile adds a unique suffix, so two photos
         * taken in the same second still get different names.
         */
        private File getPictureFile() throws IOException {
            String imageFileName = "house_hold_img" +
                    new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File photoFile = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpeg",         /* suffix */
                    storageDir      /* directory */
            );
            pictureFilePath = photoFile.getAbsolutePath();
            return photoFile;
        }

        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putString("pictureFilePath", pictureFilePath);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only a successful reply to CAMERA_REQUEST is handled; the returned intent is ignored
            // because the image was written straight to pictureFilePath.
            if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
                File imgFile = new File(pictureFilePath);
                // The file exists from the moment it was created, so this check guards only
                // against it having been removed in the meantime.
                if (imgFile.exists()) {
                    Uri uri = Uri.fromFile(imgFile);
                    previewCapturedImage(uri);
                }
            }
        }

        /**
         * Loads the captured file, stamps it with the current form values, shows it, and stores
         * its encoded bytes for upload.
         */
        private void previewCapturedImage(Uri mPath) {
            /*  It is used to preview camera image*/
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 1 decodes the photo at full resolution before scaling.
                options.inSampleSize = 1;
                final Bitmap bitmap = BitmapFactory.decodeFile(mPath.getPath(), options);
                mImageCaptureUri = mPath;
                // Scaled to exactly 1050 by 1050 pixels whatever the camera's aspect ratio, so the
                // stored image can be stretched.
                Bitmap photo = Bitmap.createScaledBitmap(bitmap, 1050, 1050, true);
                DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
                Date date = new Date();
                String Date = dateFormat.format(date);
                // Captions are taken from the coordinates and selections at capture time; changing
                // a spinner later does not update the stamped photo.
                Bitmap mergedImage = Utiilties.DrawText(ISA_Community_Mobilization.this, photo, "Latitude: " + txtlat_pic1.getText().toString(), "Longitude: " + txtlon_pic1.getText().toString(),
                        "Date:  " + Date
                        , "Panchayat: " + Spn_punchayat.getSelectedItem().toString()
                        , "Village:  " + Spn_village.getSelectedItem().toString()
                        , "Activity Type : " + Spn_water_source.getSelectedItem().toString()
                        , "District: " + DistrictName
                        , "Division: " + DivisionName
                        , "Block: " + Block);

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                mergedImage.compress(Bitmap.CompressFormat.PNG, 100, bos);
                imageBytes = bos.toByteArray();
                // flagpicture records an accepted capture. Each capture replaces the preview and
                // encImage_pic1 with the new photo.
                try {
                    profile.setScaleType(ImageView.ScaleType.FIT_XY);
                    profile.setImageBitmap(mergedImage);
                    profile.setVisibility(View.VISIBLE);
                    encImage_pic1 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                    flagpicture = true;
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }

            } catch (NullPointerException e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * General one-button message dialog used for validation and connection messages.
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
         * Shown after a successful upload; pressing OK opens ISA_HOME.
         */
        private void showAlertDialog_save_data(String title, String message) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton("\n" + "ठीक है", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    Intent LoginPage = new Intent(getApplicationContext(), ISA_HOME.class);
                    startActivity(LoginPage);
                    dialog.cancel();
                }
            });
            builder.show();
        }

        private void showAlertDialog(String title, String message) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setNegativeButton("ठीक है ", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {

                    dialog.cancel();
                }
            });
            builder.show();
        }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Fetches the panchayat names for the officer's district, division and block. A non-cancelable
     * progress dialog blocks the form until the reply is handled.
     */
    public class async_punch_name extends AsyncTask<String, Void, String> implements AdapterView.OnItemClickListener {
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

            @Override
            protected String doInBackground(String... strings) {
                // Runs on a worker thread, reading the officer fields that onCreate loaded.
                response = Webservices.Panchayat_name_find(DistrictName,DivisionName,Block);
                return response;
            }

            @Override
            protected void onProgressUpdate(Void... values) {
            }

            @Override
            public void onPostExecute(String result) {

                try {
                    progress.dismiss();
                    try {
                        // The reply is parsed as a JSON array of strings and replaces the
                        // placeholder adapter. Element 0 lands at position 0, which the submit
                        // check and village listener treat as nothing chosen; a null or unparsable
                        // reply ends in the error toast and keeps the old list.
                        placelist = gson.fromJson(result, String[].class);
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ISA_Community_Mobilization.this, R.layout.spinner_item, placelist);
                        Spn_punchayat.setAdapter(dataAdapter);
                    } catch (Exception ew) {
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
            }
        }

    /**
     * Fetches the villages of the selected panchayat and replaces the village spinner's list,
     * clearing any earlier village choice.
     */
    public class async_village_name extends AsyncTask<String, Void, String> implements AdapterView.OnItemClickListener {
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

        @Override
        protected String doInBackground(String... strings) {
            // The panchayat name is read from the spinner when the worker runs, which is the
            // choice that triggered this task.
            response = Webservices.village_name_find(DistrictName,DivisionName,Block,Spn_punchayat.getSelectedItem().toString());
            return response;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        public void onPostExecute(String result) {

            try {
                progress.dismiss();
                try {
                    // Uses the same parsing and same position-0 rule as the panchayat list.
                    placelist = gson.fromJson(result, String[].class);
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(ISA_Community_Mobilization.this, R.layout.spinner_item, placelist);
                    Spn_village.setAdapter(dataAdapter);
                } catch (Exception ew) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
        }
    }

    /**
     * Uploads the finished record with a non-cancelable progress dialog that keeps the form from
     * being edited meanwhile.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        String response = "";
        ProgressDialog progress;
        Context _context;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            progress = new ProgressDialog(context);
            progress.setMessage("डाटा अपलोड हो रहा है... ");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Sends eleven values: the officer fields, the three spinner texts, the mobile number,
            // the two coordinate fields, the Base64 photo and the officer name.
            response = Webservices.Add_ISA_ACTIVITY_COMMUNITY(DistrictName,DivisionName,Block,
                    Spn_punchayat.getSelectedItem().toString(),Spn_village.getSelectedItem().toString(),
                    Spn_water_source.getSelectedItem().toString(),Mobile_No,
                    txtlat_pic1.getText().toString(),txtlon_pic1.getText().toString(),encImage_pic1,Name);

            return response;
        }

        @Override
        public void onPostExecute(String result) {

            progress.dismiss();
            // Only the exact reply "1" counts as success and leads to the home screen; any other
            // text shows the slow-connection dialog and leaves the form as filled in.
            if (result.equals("1")) {
                showAlertDialog_save_data("", "डाटा सफलतापूर्वक  सर्वर में अपलोड हो गया है");

            } else {
                showAlertDilog_save_offline("", "आप के \u095eोन में इंटरनेट  कनेक्शन स्लो  है  डाटा को ऑफलाइन सेव कर  सकते  है ,ऑफलाइन  सेव करने के लिए यस पर क्लिक  करिए \n ");
            }
        }
    }

    }
