/*
 * Runs a form that sends one beneficiary record, with a stamped photo, to a web service. On create
 * it reads the worker's record (Name, district hierarchy names, Mobile_No) from the first row of
 * the local SQLite table tbl_employee_jalsahiya in database "e_jal", and fills the habitation
 * spinner with tbl_village_detail names stored under that mobile number. Choosing a habitation
 * posts the hierarchy names to a scheme lookup service and fills the scheme fields from the JSON
 * reply. Tapping the photo panel takes a GPS fix before it opens the camera, and the returned
 * picture is stamped and kept as Base64. Submit checks the fields in a fixed order and, when
 * online, uploads everything through Webservices.Add_Beneficiary_connection.
 */
package com.e.jharkhand_drinking_water_dwsd.Handpump;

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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.Data_base.myDBClass;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Utility.GetLocation_location_shiya;
import com.e.jharkhand_drinking_water_dwsd.Utility.Utiilties;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Add_svs_benficiry_by_shiya extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener, AdapterView.OnItemSelectedListener {

    String Village;
    /**
     * The ...Name strings in this group are filled in onCreate from the first
     * tbl_employee_jalsahiya row. They become parameters of the scheme lookup request and lines of
     * text drawn onto the captured photo.
     */
    String VillageName;

    String Panchayat;
    String PanchayatName;

    String Block;
    String BlockName;


    String District;
    String DistrictName;

    String Division;
    String DivisionName;


    Button btn_submit;
    Spinner Spn_tola_name;
    ConnectionDetector cd;
    Boolean InternetPresent = false;
    SQLiteDatabase db;
    DBHelper dbHelper;
    /**
     * Base64 text of the stamped PNG. Only previewCapturedImage sets it, and the upload sends it
     * as its last argument.
     */
    String encImage_pic1;
    GetLocation_location_shiya gps;
    /**
     * Activity reference kept for the ProgressDialog in SyncwithDatabase, because a dialog needs
     * an activity window, not the application context.
     */
    final Context context = this;
    ImageView profile;
    JSONObject jobj;
    JsonParser jsonparser;
    String latitude;
    LinearLayout lin_user_profile;
    /**
     * Set by getCurrentLocation and removed again in get_location_current_loacation once a fix has
     * been read into the coordinate fields.
     */
    LocationListener locListener;
    LocationManager locManager;
    LocationManager locationManager;
    String longitude;
    /**
     * Request code sent with the camera intent and checked in onActivityResult, so only that
     * result is handled.
     */
    private static final int CAMERA_REQUEST = 101;
    private myDBClass MY_DB;
    private Context mContext;
    Uri mImageCaptureUri;
    /**
     * Last fix delivered to locListener. It stays null until the first GPS callback arrives, and
     * get_location_current_loacation reads it without waiting.
     */
    Location mobileLocation;
    /**
     * Path of the file the camera app writes into. It is saved in onSaveInstanceState and restored
     * in onCreate, so the result can still be found if the activity is recreated while the camera
     * is in front.
     */
    private String pictureFilePath;
    private static final String DATABASE_NAME = "e_jal";
    

    EditText txt_name;
    EditText txt_father_name;
    EditText txt_mobile_no;
    EditText txt_addhar_no;
    EditText txt_scheme_name;
    EditText txt_scheme_id;

    /**
     * Coordinates held as text. The value "0.0" marks a missing or rejected fix, and both the
     * photo tap and submit test for that exact string.
     */
    EditText txtlon_pic1;
    EditText txtlat_pic1;
    EditText txt_habitation_id;


    boolean GpsStatus;
    /**
     * Identity of the worker from the local table. Mobile_No filters the habitation list, and both
     * values are sent with the upload.
     */
    String Name;
    String Mobile_No;


    /**
     * True while a stamped photo is held. Submit refuses to upload until it is set, and each
     * capture toggles it in previewCapturedImage.
     */
    Boolean flagpicture = false;
    Boolean flag_pic1 = false;
    Gson gson = new Gson();
    /**
     * Timeouts in milliseconds, used by async_scheme_name for connecting and for reading the
     * reply.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;


    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picture path is restored before anything else, so a camera result that arrives after
        // recreation finds its file.
        if (savedInstanceState != null) {
            pictureFilePath = savedInstanceState.getString("pictureFilePath");
        }
        setContentView(R.layout.activity_add_svs_benficiry_by_shiya);
        getSupportActionBar().hide();

        dbHelper = new DBHelper(this);
        cd = new ConnectionDetector(getApplicationContext());
        btn_submit = (Button) findViewById(R.id.btn_submit);
        profile = (ImageView) findViewById(R.id.profile);
        Spn_tola_name=findViewById(R.id.Spn_tola_name);
        lin_user_profile = findViewById(R.id.lin_user_profile);
        txt_name = (EditText) findViewById(R.id.txt_name);
        txt_father_name = (EditText) findViewById(R.id.txt_father_name);
        txt_scheme_name = (EditText) findViewById(R.id.txt_scheme_name);
        txt_scheme_id = (EditText) findViewById(R.id.txt_scheme_id);
        txt_mobile_no = (EditText) findViewById(R.id.txt_mobile_no);
        txt_addhar_no = (EditText) findViewById(R.id.txt_addhar_no);
        txtlon_pic1 = (EditText) findViewById(R.id.txtlon_pic1);
        txtlat_pic1 = (EditText) findViewById(R.id.txtlat_pic1);

        // These repeat the lookups above and return the same views; only txt_habitation_id is
        // looked up for the first time here.
        txt_name = (EditText) findViewById(R.id.txt_name);
        txt_father_name = (EditText) findViewById(R.id.txt_father_name);
        txt_mobile_no = (EditText) findViewById(R.id.txt_mobile_no);
        txt_addhar_no = (EditText) findViewById(R.id.txt_addhar_no);
        txt_habitation_id = (EditText) findViewById(R.id.txt_habitation_id);

        // A Spinner holds a single listener, so this registration is replaced by the anonymous
        // listener set further down.
        Spn_tola_name.setOnItemSelectedListener(Add_svs_benficiry_by_shiya.this);

             // Any failure in this block is swallowed. For example, an empty
             // tbl_employee_jalsahiya makes getString throw after moveToFirst, which leaves the
             // Name fields null and the spinner without an adapter.
             try {

                 db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
                 // Both tables are created if absent, so the selects below do not fail on a fresh
                 // database.
                 db.execSQL("create table if not exists tbl_employee_jalsahiya(Name varchar,District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,flag varchar)");
                 db.execSQL("create table if not exists tbl_village_detail(District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,Habitationname varchar,Habitationid varchar,flag varchar)");


                 // Only the first row is read; any further rows in tbl_employee_jalsahiya are
                 // ignored.
                 Cursor cursor_new = db.rawQuery("SELECT Name,District,Division,Block,Panchayat,Village,Mobile_No from tbl_employee_jalsahiya",null);
                 cursor_new.moveToFirst();
                 Name = cursor_new.getString(0);
                 DistrictName = cursor_new.getString(1);
                 DivisionName = cursor_new.getString(2);
                 BlockName = cursor_new.getString(3);
                 PanchayatName = cursor_new.getString(4);
                 VillageName = cursor_new.getString(5);
                 Mobile_No = cursor_new.getString(6);



                 ArrayList<String> categories = new ArrayList<>();
                  // get_tola_name filters on Mobile_No, so it must run after the cursor read above
                  // has set that field.
                  categories =get_tola_name();
                 ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item,categories );
                 // The placeholder takes position 0. An ArrayAdapter returns the position as the
                 // item id, so the listener and submit treat id 0 as "nothing chosen". With no
                 // stored habitations the list becomes ["--Select --", "No Record"], and choosing
                 // "No Record" (id 1) still triggers a lookup.
                 dataAdapter.insert("--Select --", 0);
                 Spn_tola_name.setAdapter(dataAdapter);
             }catch (Exception e){
             }












        Spn_tola_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // An id of 1 or more is any row after the placeholder, which starts the scheme
                // lookup for that habitation name.
                if(Spn_tola_name.getSelectedItemId()>=1){

                    // The fields are cleared first, so values from the previously chosen
                    // habitation do not remain if the new reply cannot be parsed.
                    txt_scheme_name.setText("");
                    txt_scheme_id.setText("");
                    jsonparser = new JsonParser();
                    jobj = new JSONObject();


                    // The string argument is ignored by doInBackground, which reads the hierarchy
                    // fields and the spinner directly.
                    new async_scheme_name().execute("");
                }

                else
                {
                    txt_scheme_name.setText("");
                    txt_scheme_id.setText("");
                }
            }
            public void onNothingSelected(AdapterView<?> adapterView) {
                return;
            }

        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the placeholder inserted in onCreate.
                long  Spn_tola_name_id = Spn_tola_name.getSelectedItemId();
                txt_name=(EditText)findViewById(R.id.txt_name);
                txt_father_name=(EditText)findViewById(R.id.txt_father_name);
                txt_scheme_name=(EditText)findViewById(R.id.txt_scheme_name);
                txt_scheme_id=(EditText)findViewById(R.id.txt_scheme_id);
                txt_mobile_no=(EditText)findViewById(R.id.txt_mobile_no);
                txt_addhar_no=(EditText)findViewById(R.id.txt_addhar_no);

                // The checks run in this order, and only the first failing one shows its alert and
                // moves focus. Nothing is uploaded until every check passes.
                if(Spn_tola_name_id==0){
                    showAlertDilog("", "टोला का नाम चुनें ");
                    Spn_tola_name.setFocusable(true);
                    Spn_tola_name.requestFocus();
                }
                else if(txt_scheme_name.getText().toString().length()==0)
                {
                    showAlertDilog("", "योजना का नाम रिक्त नहीं हो सकता");
                    txt_scheme_name.setFocusable(true);
                    txt_scheme_name.requestFocus();
                }
                else if(txt_scheme_id.getText().toString().length()==0)
                {
                    showAlertDilog("", "योजना क्रमांक रिक्त नहीं हो सकता");
                    txt_scheme_id.setFocusable(true);
                    txt_scheme_id.requestFocus();
                }

                else if(txt_name.getText().toString().length()==0)
                {
                    showAlertDilog("", "लाभार्थी का नाम दर्ज करें");
                    txt_name.setFocusable(true);
                    txt_name.requestFocus();
                }
                else if(txt_father_name.getText().toString().length()==0)
                {
                    showAlertDilog("", "लाभार्थी के पिता का नाम दर्ज करें");
                    txt_father_name.setFocusable(true);
                    txt_father_name.requestFocus();
                }
                else if(txt_mobile_no.getText().toString().length()==0)
                {
                    showAlertDilog("", "लाभुक का मोबाइल नंबर दर्ज करें");
                    txt_mobile_no.setFocusable(true);
                    txt_mobile_no.requestFocus();
                }
                else if(txt_addhar_no.getText().toString().length()==0)
                {
                    showAlertDilog("", "लाभुक  का  पहचान  संख्या दर्ज  करें ");
                    txt_addhar_no.setFocusable(true);
                    txt_addhar_no.requestFocus();
                }
                else if(txt_addhar_no.getText().toString().length()>12)
                {
                    showAlertDilog("", "लाभुक  का  पहचान  संख्या दर्ज  करें");
                    txt_addhar_no.setFocusable(true);
                    txt_addhar_no.requestFocus();
                }
                else if(txtlon_pic1.getText().length()!=0 && txtlat_pic1.getText().length()!=0)
                {

                    if(txtlon_pic1.getText().toString().equals("0.0") || txtlat_pic1.getText().toString().equals("0.0"))
                    {
                        showAlertDilog("", " फोटो ले ने के  लिए कैमरा  ओपन करें ");
                        lin_user_profile.setFocusableInTouchMode(true);
                        lin_user_profile.requestFocus();
                    }
                    else
                    {
                        if(flagpicture==false)
                        {
                            showAlertDilog("", " फोटो ले ने के  लिए कैमरा  ओपन करें  ");
                            lin_user_profile.setFocusableInTouchMode(true);
                            lin_user_profile.requestFocus();
                        }
                        else
                        {

                            // Connectivity is tested at the moment of submitting; with no
                            // connection nothing is sent and the form keeps its contents.
                            InternetPresent = cd.isConnectingToInternet();
                            if (InternetPresent) {
                                new SyncwithDatabase().execute();
                            }else
                            {
                                showAlertDialog("", "आप  के \u095eोन का इंटरनेट कनेक्शन नहीं  है  ");
                            }


                        }
                    }



                }
                else {
                    showAlertDilog("", "लाभुक  का  का नल के साथ फोटो लें ");
                    lin_user_profile.setFocusableInTouchMode(true);
                    lin_user_profile.requestFocus();
                }

             }
        });




        lin_user_profile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The helper is used here only for its location and settings dialogs; the
                // coordinates come from get_location_current_loacation.
                gps = new GetLocation_location_shiya(Add_svs_benficiry_by_shiya.this);
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

                // When the GPS provider is off, the settings alert is shown and neither location
                // nor camera is attempted.
                GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (GpsStatus == true) {

                    // This writes the coordinate fields, putting "0.0" in both when no fix is
                    // available. That "0.0" then blocks the camera below.
                    get_location_current_loacation();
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
                    gps.showSettingsAlert();
                }

            }
        });




    }

    /**
     * Shows a message with a single dismiss button; showAlertDilog below behaves the same way and
     * is the one the field checks use.
     */
    private void showAlertDialog(String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Add_svs_benficiry_by_shiya.this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton("ठीक है ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();


            }
        });
        alertDialog.show();
    }
    private void showAlertDilog(String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Add_svs_benficiry_by_shiya.this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton("ठीक है ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();


            }
        });
        alertDialog.show();
    }



    /**
     * Registers a fresh GPS listener and then reads mobileLocation at once, so the result is
     * whatever fix a listener delivered before this call. When mobileLocation is null the listener
     * is not removed, so it keeps updating mobileLocation and a later tap can pick that fix up.
     */
    private void get_location_current_loacation() {
        getCurrentLocation();
        if (mobileLocation != null) {
            String returnString = "Alt: " + mobileLocation.getBearing() + "\n";
            returnString += "Mobile Speed: " + mobileLocation.getBearingAccuracyDegrees() + "\n";
            returnString += "Bearing: " + mobileLocation.getAltitude() + "\n";
            returnString += "Capture Time  : " + mobileLocation.getExtras() + "\n";
            returnString += "Provider     : " + mobileLocation.getProvider() + "\n";
            // String.valueOf turns a null Bundle into the text "null", which is what the check
            // below compares against.
            String checklocationfack_date = String.valueOf(mobileLocation.getExtras());


            // A location without extras is treated as coming from a fake GPS provider
            if (checklocationfack_date.equals("null")) {
                // In this branch the coordinates are kept in the longitude and latitude fields,
                // but the form fields get "0.0", so camera and submit stay blocked.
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

    /**
     * Each call builds a new listener and requests GPS updates with a minimum time and distance of
     * 0, so every fix is delivered. Without the fine location permission nothing is requested and
     * mobileLocation keeps its previous value.
     */
    private void getCurrentLocation() {
        locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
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
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
        }

    }


    /**
     * The camera is opened only when some app can handle the capture intent. If the target file
     * cannot be created, a toast is shown instead, and any other exception is swallowed without a
     * message.
     */
    private void startCamera() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
            if (intent.resolveActivity(getPackageManager()) != null) {
                File pictureFile = null;
                try {
                    pictureFile = getPictureFile();
                } catch (IOException e) {
                    Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The authority string has to match the FileProvider declared for the app. The
                // content URI lets the camera app write into this app's private pictures
                // directory.
                Uri uri = FileProvider.getUriForFile(this, "com.e.jharkhand_drinking_water_dwsd.android.fileprovider", pictureFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, CAMERA_REQUEST);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Builds a file name from a prefix and a yyyyMMddHHmmss stamp. createTempFile adds random
     * digits, so two captures within the same second still get separate files. The path is stored
     * before the camera opens, because the camera result carries no file reference.
     */
    private File getPictureFile() throws IOException {

        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFile = "house_hold_img" + timeStamp;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = File.createTempFile(imageFile, ".jpeg", storageDir);
        pictureFilePath = file.getAbsolutePath();
        return file;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pictureFilePath", pictureFilePath);
    }

    /**
     * Cancelled or failed captures, and results whose file is missing, are ignored, so the
     * previous photo state stays as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {

            File imgFile = new File(pictureFilePath);
            if (imgFile.exists()) {
                Uri imageUri = Uri.fromFile(imgFile);
                previewCapturedImage(imageUri);
            }

        }
    }

    /**
     * Decodes the full-size image (inSampleSize 1) and scales it to 650x650 whatever its aspect
     * ratio. The coordinates, date and place lines are then drawn on it through Utiilties.DrawText
     * and it is encoded as PNG, a format for which the quality value of 100 has no effect.
     */
    private void previewCapturedImage(Uri imageUri) {

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();

            options.inSampleSize = 1;

            Bitmap thePic = BitmapFactory.decodeFile(imageUri.getPath(), options);
            mImageCaptureUri = imageUri;
            Bitmap bm = Bitmap.createScaledBitmap(thePic, 650, 650, true);

            String date_n = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
            String latitude_new = txtlat_pic1.getText().toString();
            String longitude_new = txtlon_pic1.getText().toString();
            String panchayat_name = "Panchayat: "+PanchayatName;
            String Village_name = "Village:  "+VillageName;
            // If no habitation was chosen, this takes the placeholder text, so the stamp reads
            // "Tola: --Select --".
            String tola_name = "Tola: "+Spn_tola_name.getSelectedItem().toString();
            String district_name = "District: "+DistrictName;
            String Division_name = "Division: "+DivisionName;
            String Block_name = "Block: "+BlockName;



            Bitmap bmp = Utiilties.DrawText(this, bm, "Latitude: " + latitude_new, "Longitude: " + longitude_new, "Date:  " + date_n, panchayat_name, Village_name,tola_name,district_name,Division_name,Block_name );


            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byte_arr_pic1 = stream.toByteArray();
            // Captures alternate: the first one shows and stores the photo, and the next clears
            // it. Replacing a photo therefore takes two more captures.
            if (flagpicture==false) {

                try {
                    profile.setScaleType(ImageView.ScaleType.FIT_XY);
                    profile.setImageBitmap(bmp);
                    profile.setVisibility(View.VISIBLE);
                    encImage_pic1 = Base64.encodeToString(byte_arr_pic1, Base64.DEFAULT);

                    flagpicture = true;


                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }


            } else {
                // The new bitmap is not shown here. encImage_pic1 keeps the older image, but
                // submit is blocked until flagpicture is set again.
                flagpicture = false;
                profile.setImageResource(R.drawable.man);

            }
        } catch (NullPointerException e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Uploads the form in the background behind a dialog that cannot be cancelled. A reply of "1"
     * or "2" shows a dialog that restarts the form, and any other reply shows a slow-internet
     * message with the form left filled.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {

        Context _context;
        ProgressDialog progress;

        String response = "";

        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            // Uses the activity context field and not _context, because a ProgressDialog needs an
            // activity window.
            progress = new ProgressDialog(context);
            progress.setMessage("डाटा अपलोड हो रहा है ..");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        protected String doInBackground(String... f_url) {

            // Sends the scheme id, the beneficiary fields, the coordinate text, the worker's Name
            // and Mobile_No, and the Base64 photo, in that argument order.
            response= Webservices.Add_Beneficiary_connection(txt_scheme_id.getText().toString(),txt_name.getText().toString(),txt_father_name.getText().toString(),txt_mobile_no.getText().toString(),txt_addhar_no.getText().toString(),txtlat_pic1.getText().toString(),txtlon_pic1.getText().toString(),Name ,Mobile_No,encImage_pic1);
            return response;
        }

        @Override
        public void onPostExecute(String result) {
            progress.dismiss();
            if (result.equals("1"))
            {
                showAlertDialog_save_data("", "लाभुक का डिटेल अपलोड हो गया  है");

            }
            else if (result.equals("2"))
            {
                showAlertDialog_save_data("", " लाभुक  पहले से ही रजिस्टर है ");

            }
            else
            {
                showAlertDilog("", " आप के \u095eोन में इंटरनेट स्लो  है  ");

            }

        }

    }

    /**
     * On OK it starts a new instance of this activity to present an empty form. The current
     * instance is not finished, so it remains on the back stack.
     */
    private void showAlertDialog_save_data(String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Add_svs_benficiry_by_shiya.this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("ठीक है ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try{
                    Intent in = new Intent(getApplicationContext(), Add_svs_benficiry_by_shiya.class);
                    startActivity(in);
                }
                catch(Exception ex){}

                try {
                    dialog.cancel();
                } catch (Exception e) {

                }
            }
        });
        alertDialog.show();
    }

    /**
     * Returns the habitation names stored for Mobile_No in row order, or the single entry "No
     * Record" when none match. On an exception it shows a toast and returns whatever was collected
     * up to that point. It closes the shared db field, so later queries reopen the database.
     */
    private ArrayList<String> get_tola_name()
    {
        ArrayList<String> categories =new ArrayList<>();
        try {

            db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);

            String selectQuery = "SELECT  Habitationname FROM tbl_village_detail where Mobile_No=?";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(Mobile_No)});
            System.out.println("COUNT : "+cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    categories.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }else
            {
                categories.add("No Record");
            }
            cursor.close();
            db.close();
        }
        catch(Exception ex){
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }

        return categories;


    }
    /**
     * Looks up Habitationid rows for the selected spinner text and writes each into
     * txt_habitation_id, so the last matching row wins. The returned list holds a single "" when
     * nothing matches and is empty otherwise.
     */
    private ArrayList<String> village_name()
    {
        ArrayList<String> categories =new ArrayList<>();

        try {

            String Spn_village_name=Spn_tola_name.getSelectedItem().toString();
            db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);

            String selectQuery = "SELECT  Habitationid FROM tbl_village_detail WHERE Habitationname=?";
            Cursor cursor = db.rawQuery(selectQuery, new String[]{Spn_village_name});
            System.out.println("COUNT : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    String Habitationid=cursor.getString(0);
                    txt_habitation_id.setText(Habitationid);
                } while (cursor.moveToNext());
            } else {
                categories.add("");
            }
            cursor.close();
            db.close();
        }
        catch(Exception ex){
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }

        return categories;

    }
    /**
     * The activity-level spinner callbacks do nothing; the listener that acts on selections is the
     * anonymous one set in onCreate.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * This callback and the GoogleApiClient callbacks below are empty; the location used by the
     * form comes from the LocationManager listener in getCurrentLocation.
     */
    @Override
    public void onLocationChanged(Location location) {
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

    /**
     * Back asks for confirmation, and "yes" starts the Handpump activity. The method returns false
     * for every key without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog.Builder builder = new AlertDialog.Builder(Add_svs_benficiry_by_shiya.this);
            builder.setTitle("");
            builder.setMessage("पीछे जाने  के लिए हाँ  पर क्लिक  करें   !")
                    .setCancelable(false)
                    .setPositiveButton("हाँ ", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            Intent in = new Intent(getApplicationContext(), Handpump.class);
                            startActivity(in);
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

        return false;
    }


    /**
     * Posts the hierarchy names and the selected habitation as a form-encoded body and returns
     * either the reply text or an error string. onPostExecute parses that text as a JSON array and
     * writes the scheme fields from it.
     */
    private class async_scheme_name extends AsyncTask<String, String, String> {
        ProgressDialog pdLoading = new ProgressDialog(Add_svs_benficiry_by_shiya.this);
        HttpURLConnection conn;
        URL url = null;
        String searchQuery;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pdLoading.setMessage("\t Please Wait...");
            pdLoading.setCancelable(false);
            pdLoading.show();


        }

        @Override
        protected String doInBackground(String... params) {


            try {

                url = new URL("https://waterservice.example/webservice/Service.asmx/scheme_id?");

            } catch (MalformedURLException e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                return e.toString();
            }
            try {

                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                conn.setRequestMethod("POST");


                conn.setDoInput(true);
                conn.setDoOutput(true);


                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("DistrictName", DistrictName)
                        .appendQueryParameter("DivisionName", DivisionName)
                        .appendQueryParameter("BlockName", BlockName)
                        .appendQueryParameter("PanchayatName", PanchayatName)
                        .appendQueryParameter("VillageName", VillageName)
                        .appendQueryParameter("HabitationName", Spn_tola_name.getSelectedItem().toString());

                // The encoded query has no leading "?", for example
                // "DistrictName=A&DivisionName=B&...", and it is written as the request body.
                String query = builder.build().getEncodedQuery();


                OutputStream os = null;
                try {
                    // getOutputStream connects implicitly, so the request is under way before the
                    // explicit connect call below.
                    os = conn.getOutputStream();
                } catch (IOException e) {
                    return e.toString();
                }
                BufferedWriter writer = null;
                writer = new BufferedWriter(
                        new OutputStreamWriter(os, StandardCharsets.UTF_8));
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();

                conn.connect();

            } catch (IOException e1) {
                return e1.toString();
            }

            try {
                // Any status other than 200 returns "Connection error", which then fails JSON
                // parsing and leaves the cleared fields empty.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream in = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder result = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                    return result.toString();
                } else {
                    return ("Connection error");
                }
            } catch (IOException e) {
                return e.toString();
            } finally {
                // The finally block runs after the return value is built, so the connection is
                // released on success and on error alike.
                conn.disconnect();
            }


        }
        @Override
        protected void onPostExecute(String result) {

            try {

                ArrayList<Map<String, String>> arrayList = new ArrayList<Map<String, String>>();
                JSONArray jsonarray = new JSONArray(result);

                // Every element overwrites the same three fields. For example, with two schemes in
                // the reply, the fields end up showing the second one.
                for (int i = 0; i < jsonarray.length(); i++) {

                    Map<String, String> datanum = new HashMap<>();
                    jobj = jsonarray.getJSONObject(i);

                    datanum.put("schemeId", jobj.getString("schemeId"));
                    datanum.put("Habitationid", jobj.getString("Habitationid"));
                    datanum.put("SchemeName", jobj.getString("SchemeName"));
                    arrayList.add(datanum);
                    txt_scheme_id.setText(jobj.getString("schemeId"));
                    txt_habitation_id.setText(jobj.getString("Habitationid"));
                    txt_scheme_name.setText(jobj.getString("SchemeName"));

                }


            } catch (Exception e) {

            }

            // Placed after the try block, so the loading dialog closes even when the reply is not
            // a valid JSON array.
            pdLoading.dismiss();


        }
    }
}
