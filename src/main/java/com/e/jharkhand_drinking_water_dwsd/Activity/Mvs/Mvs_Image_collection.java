/*
 * Captures one photo for a scheme, stamps it with the current GPS position, date and chosen image
 * type, and uploads it as Base64 inside a JSON body. Tapping the capture area checks that GPS is
 * on, copies the latest fix into the latitude and longitude fields, and only then launches the
 * camera, which writes to a file whose path is kept in pictureFilePath. onActivityResult decodes
 * that file, draws the labels, and stores the result in image_path1 and flag_pic1. Submit checks
 * both values and the connection, then runs Asset_image, which posts the data and chooses a dialog
 * from the reply code.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Mvs;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Utility.GetLocation_test;
import com.e.jharkhand_drinking_water_dwsd.Utility.Utiilties;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Mvs_Image_collection extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener, AdapterView.OnItemSelectedListener, View.OnClickListener {

    Spinner Spn_asset_image_type;
    GetLocation_test gps;
    /**
     * Text form of the last accepted fix; the values actually stamped and sent are read back from
     * the two EditTexts.
     */
    String longitude;
    String latitude;
    TextView btn_first_pic;
    EditText txtlat_pic1, txtlon_pic1;
    Boolean flagpicture=false;
    Uri mImageCaptureUri;
    String Schemeid;
    String Scheme_Name;
    ConnectionDetector cd;
    Boolean InternetPresent;
    ImageView profile,profile1,profile2;
    LinearLayout btn_asset;
    ImageView img_asset;
    /**
     * PNG bytes of the stamped photo, which are then Base64 encoded into image_path1.
     */
    byte[] img1;
    byte[] img2;
    Button btn_submit,btn_close;
    private Context mContext;
    private Uri imageUri;

    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 2;
    private static final int REQUEST_WRITE_PERMISSION = 200;
    private static final int PERMISSION_REQUEST_ID = 100;
    private static final int CAMERA_REQUEST = 101;

    // Google client to interact with Google API
    private GoogleApiClient googleApiClient;
    private static final int REQUEST_CHECK_SETTINGS_GPS=0x1;
    /**
     * Base64 photo payload sent as Photo_Path; it is cleared only after the server replies "5".
     */
    String image_path1;

    /**
     * Latest fix, written asynchronously by the listener created in getCurrentLocation and read on
     * the next capture tap.
     */
    android.location.Location mobileLocation;
    private static final int requestCode = 111;
    LocationManager locManager;
    LocationManager locationManager;
    LocationListener locListener;
    boolean GpsStatus;
    SQLiteDatabase db;
    JsonParser jsonparser;
    JSONObject jobj;
    String inspectedby;
    /**
     * Becomes true once a stamped photo is ready; submit refuses to upload while it is false.
     */
    Boolean flag_pic1=false;
    Boolean flag_pic2=false;
    /**
     * Absolute path of the file the camera writes to, kept so onActivityResult can find the photo
     * again.
     */
    private String pictureFilePath;
    /**
     * Activity context used for the progress dialog, which needs an activity window rather than
     * the application context.
     */
    final Context context = this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app can cause this activity to be destroyed and recreated, so the pending
        // photo path is restored from the saved state before any result arrives.
        if (savedInstanceState != null) {
            pictureFilePath = savedInstanceState.getString("pictureFilePath");
        }
        setContentView(R.layout.mvs_image_collection);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(Mvs_Image_collection.this);
        gps = new GetLocation_test(this);
        getIntent();
        Schemeid = getIntent().getStringExtra("Schemeid");
        Scheme_Name = getIntent().getStringExtra("Schemename");
        btn_asset = (LinearLayout) findViewById(R.id.btn_asset);
        txtlat_pic1 = (EditText) findViewById(R.id.txtlat_pic1);
        txtlon_pic1 = (EditText) findViewById(R.id.txtlon_pic1);
        Spn_asset_image_type=(Spinner)findViewById(R.id.Spn_asset_image_type);
        img_asset=(ImageView)findViewById(R.id.img_asset);
        btn_submit=(Button)findViewById(R.id.btn_submit);
        btn_close=(Button)findViewById(R.id.btn_close);

        // The inspector name comes from the first row of the local login table; a row must already
        // exist, because on an empty table moveToFirst returns false and getString fails.
        db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
        db.execSQL("create table if not exists tbl_login_emp(name varchar,Mobile_No varchar,Email varchar,District varchar,Division varchar,Block varchar,Designation varchar,flag varchar)");
        Cursor cur = db.rawQuery("SELECT name,Mobile_No from tbl_login_emp", null);
        cur.moveToFirst();
        inspectedby=cur.getString(0);
        cur.close();

        btn_asset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LocationManager service = (LocationManager) getSystemService(LOCATION_SERVICE);
                GpsStatus = service.isProviderEnabled(LocationManager.GPS_PROVIDER);
                // With GPS off, the settings prompt from GetLocation_test is shown instead of the
                // camera.
                if(GpsStatus==true)
                {
                    get_location_current_loacation();
                    // "0.0" is the marker written when no usable fix exists. On the first tap the
                    // listener has only just been registered, so the user is asked to wait and tap
                    // again once a fix has arrived.
                    if(txtlon_pic1.getText().toString().equals("0.0") || txtlat_pic1.getText().toString().equals("0.0"))
                    {
                        showAlertDialoglocation();
                        img_asset.setFocusableInTouchMode(true);
                        img_asset.requestFocus();
                    }
                    else
                    {
                        startCamera();
                        img_asset.setFocusableInTouchMode(true);
                        img_asset.requestFocus();
                    }

                }
                else
                {
                    gps.showSettingsAlert();
                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after starting the main screen keeps this screen off the back stack.
                Intent intent1 =new Intent(Mvs_Image_collection.this,Mvs_Main_Ui.class);
                startActivity(intent1);
                finish();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // An item id of 0 counts as no image type chosen; the reset after a successful
                // upload returns the spinner to this state.
                if (Spn_asset_image_type.getSelectedItemId() == 0) {
                    showAlertDilog("Message", "Please Select Any Scheme Photo");
                    Spn_asset_image_type.setFocusableInTouchMode(true);
                    Spn_asset_image_type.requestFocus();
                } else if (!flag_pic1) {
                    showAlertDilog("Message", "Please Capture Scheme Photo");
                } else {
                    try {
                        InternetPresent = cd.isConnectingToInternet();
                        if (InternetPresent) {
                            jsonparser = new JsonParser();
                            jobj = new JSONObject();
                            new Mvs_Image_collection.Asset_image().execute();
                        } else {
                            showAlertDilog("Message", "You don't have Internet Connection,");
                        }

                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error encountered."+e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    public void showAlertDialoglocation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Message");
        builder.setMessage("Please Wait for 20 second to stable GPS");
        builder.setNegativeButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    private void startCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returning null means no camera app exists, and then nothing happens.
            intent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);

            if (intent.resolveActivity(getPackageManager()) != null) {
                File pictureFile = null;
                try {
                    pictureFile = getPictureFile();
                } catch (IOException ex) {
                    Toast.makeText(getApplicationContext(),
                            "Photo file can't be created, please try again",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // The authority must match a FileProvider registered for this app; otherwise
                // getUriForFile throws, and the outer catch swallows the error.
                Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), "com.e.jharkhand_drinking_water.android.fileprovider", pictureFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(intent, CAMERA_REQUEST);
            }
        } catch (Exception x) {
        }
    }

    private File getPictureFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String pictureFile = "house_hold_img" + timeStamp;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds a random part to the timestamped prefix, so two captures in the same
        // second still get distinct files.
        File file = File.createTempFile(pictureFile, ".jpeg", storageDir);
        if (pictureFilePath != "") {
            pictureFilePath = file.getAbsolutePath();
        }
        return file;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending path for the restore step in onCreate.
        outState.putString("pictureFilePath", pictureFilePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // Relies on the path set in getPictureFile before the camera started, or restored
            // after recreation; if no file exists, the result is ignored.
            File imgFile = new File(pictureFilePath);
            if (imgFile.exists()) {
                Uri imageUri = Uri.fromFile(imgFile);
                previewCapturedImage(imageUri);
            }
        }
    }


    private void previewCapturedImage(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 1 decodes the photo at full resolution before it is shrunk.
            options.inSampleSize = 1;
            String imagePath = uri.getPath();
            // decodeFile returns null for an unreadable file, and createScaledBitmap then throws
            // NullPointerException, which the catch below reports as an oversized image.
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            this.mImageCaptureUri = uri;
            // The photo is forced to 650x650 without keeping its aspect ratio, so a 4000x3000
            // picture is squeezed horizontally into a square.
            Bitmap bitmap1=Bitmap.createScaledBitmap(bitmap, (int) 650, (int) 650, true);

            String date = new SimpleDateFormat("yyyy/MM/dd").format(new java.util.Date());
            // The stamp uses the coordinates and spinner choice shown at the moment the camera
            // returns, so the label matches what is sent on submit unless the user changes them
            // later.
            Bitmap myBitmap2= Utiilties.DrawText1(Mvs_Image_collection.this, bitmap1,"Latitude : "+txtlat_pic1.getText().toString(),"Longitude: "+txtlon_pic1.getText().toString(),"Date:  "+date,"Asset_image: "+Spn_asset_image_type.getSelectedItem().toString());

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            myBitmap2.compress(Bitmap.CompressFormat.PNG, 100, stream);
            img1 = stream.toByteArray();
            img_asset.setScaleType(ImageView.ScaleType.FIT_XY);
            img_asset.setImageBitmap(myBitmap2);
            img_asset.setVisibility(View.VISIBLE);
            // Base64.DEFAULT inserts line breaks every 76 characters, and this wrapped text is
            // what goes into the JSON payload.
            image_path1 = Base64.encodeToString(img1, Base64.DEFAULT);
            flag_pic1 = true;
            Toast.makeText(getApplicationContext(), "got image", Toast.LENGTH_SHORT)
                    .show();

        } catch (NullPointerException e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            showAlertDialog("Message", "Image Size Is Too Large !");
        }
    }

    private void showAlertDialog(String msgtitle, String msg) {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(
                this);
        alertDialog.setTitle(msgtitle);
        alertDialog.setMessage(msg);

        alertDialog.setNegativeButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        alertDialog.show();
    }

    /**
     * Starts or refreshes GPS updates, then uses whatever fix the earlier listener has already
     * stored. It either copies that fix into the coordinate fields or writes the "0.0" marker that
     * the capture button checks.
     */
    private void get_location_current_loacation() {

        getCurrentLocation();
        if (mobileLocation !=null) {
            String speed =Double.toString((mobileLocation.getBearing()));
            String acc = Double.toString((mobileLocation.getBearingAccuracyDegrees()));
            String alt = Double.toString((mobileLocation.getAltitude()));
            // String.valueOf turns a null extras Bundle into the text "null", which is what the
            // check below compares against.
            String ext= String.valueOf(mobileLocation.getExtras());
            String pro= mobileLocation.getProvider();
            // A fix without extras is treated as unreliable
            if(ext.equals("null"))
            {

                // Updates are stopped once a fix is used; the next capture tap registers a fresh
                // listener through getCurrentLocation.
                locManager.removeUpdates(locListener);
                longitude =Double.toString((mobileLocation.getLongitude()));
                latitude =Double.toString((mobileLocation.getLatitude()));
                txtlon_pic1.setText("0.0");
                txtlat_pic1.setText("0.0");
                // Both fields get the "0.0" marker, so the capture button shows the wait dialog
                // instead of opening the camera.
                gps.showAlertDialog();

            }
            else
            {
                locManager.removeUpdates(locListener);
                longitude =Double.toString((mobileLocation.getLongitude()));
                latitude =Double.toString((mobileLocation.getLatitude()));
                txtlon_pic1.setText("" + longitude);
                txtlat_pic1.setText("" + latitude);
            }


        }
        else
        {
            // No fix has arrived yet, for example on the first tap or without location permission,
            // so the marker is written.
            txtlon_pic1.setText("0.0");
            txtlat_pic1.setText("0.0");
        }

    }

    /**
     * Replaces any earlier listener with a new one that only records each GPS fix into
     * mobileLocation. Fixes arrive later on the main thread, not during this call.
     */
    private void getCurrentLocation() {
        locManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        if (locListener != null) {
            locManager.removeUpdates(locListener);
        }

        locListener = new LocationListener() {
            public void onLocationChanged(android.location.Location location) {
                mobileLocation = location;
            }

            @Override
            public void onProviderDisabled(String provider) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

        };



        // Without fine location permission no updates are requested, so mobileLocation keeps its
        // previous value, which stays null on first use.
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A minimum time and distance of 0 ask for every GPS update the provider delivers.
            locManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 0, 0, locListener);
        }

    }

    /**
     * The activity's own interface callbacks do nothing; location is handled only by the listener
     * built in getCurrentLocation.
     */
    @Override
    public void onLocationChanged(android.location.Location l) {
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

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Stops GPS updates so the listener does not keep running after the screen is gone.
        if (locManager != null && locListener != null) {
            locManager.removeUpdates(locListener);
        }
        super.onDestroy();
    }

    /**
     * Uploads the current photo and form values on a background thread between a blocking progress
     * dialog and a reply-driven dialog.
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
            // The dialog cannot be dismissed by the user; onPostExecute dismisses it before
            // handling the reply.
            progress.setCancelable(false);
            progress.show();

        }

        @Override
        protected String doInBackground(String... params) {
            // A new JSONObject is built for each upload from the values shown on screen at the
            // time it runs.
            JSONObject jobj = new JSONObject();
            try {

                jobj.put("schemeid", Schemeid);
                jobj.put("Schemename", Scheme_Name);
                jobj.put("Lat", txtlat_pic1.getText().toString());
                jobj.put("longg", txtlon_pic1.getText().toString());
                jobj.put("imagetype", Spn_asset_image_type.getSelectedItem().toString());
                jobj.put("Photo_Path", image_path1);
                jobj.put("inspected_by", inspectedby);

            } catch (JSONException e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // The server reply is a plain code string; onPostExecute branches on it.
            response = Webservices.Insert_MVS_ImageJS(jobj.toString());

            return response;
        }

        @Override
        public void onPostExecute(String strResult) {
            progress.dismiss();
            // "5" means stored: the photo state is cleared, so another component needs a new
            // capture before the next submit.
            if (strResult.equals("5")) {
                flag_pic1 = false;
                image_path1 = null;
                showAlertDialog_save_data("Message", " Scheme Photo Uploaded take another Component Photo ");

            }else if (strResult.equals("6")) {
                // "6" keeps flag_pic1 and image_path1, so after the dialog the same photo could be
                // submitted again once a spinner type is chosen.
                showAlertDialog_save_data("Message", " Please Upload First Today Progress of Scheme ");

            }  else {
                // Any other reply is shown as a network problem and leaves the photo ready for
                // another attempt.
                showAlertDilog("Message", "Network Error Internet Connection is weak   ");

            }

        }
    }

    /**
     * Result dialog with two choices: OK stays on this screen for another photo, and Close returns
     * to the main screen.
     */
    private void showAlertDialog_save_data(String msgtitle, String msgtext) {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(
                this);
        alertDialog.setTitle(msgtitle);
        alertDialog.setMessage(msgtext);
        alertDialog.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            // Returning the spinner to its first entry and hiding the preview
                            // prepares the screen for the next photo; flag_pic1 is reset only in
                            // the "5" branch.
                            Spn_asset_image_type.setSelection(0);
                            img_asset.setVisibility(View.GONE);
                        }catch (Exception ex)
                        {

                        }
                    }
                });

        alertDialog.setNegativeButton("Close",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            // Starting the main screen and finishing here takes the user back
                            // without leaving this screen on the back stack.
                            Intent intent = new Intent(getApplicationContext(), Mvs_Main_Ui.class);
                            startActivity(intent);
                            finish();
                        }catch(Exception e){
                        }
                    }
                });
        alertDialog.show();
    }

    /**
     * Plain message dialog whose single button only dismisses it; the submit checks and network
     * errors use it.
     */
    private void showAlertDilog(String s, String s1) {
        androidx.appcompat.app.AlertDialog.Builder alertDilog = new androidx.appcompat.app.AlertDialog.Builder(Mvs_Image_collection.this);
        alertDilog.setTitle(s);
        alertDilog.setMessage(s1);
        alertDilog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });
        alertDilog.show();
    }
}
