/*
 * Records one water source for a habitation: the source type, functional status, landmark, GPS
 * coordinates and a photo stamped with location and area details. The data goes to the server, or
 * into the local SQLite database "e_jal" when the user picks offline or the upload fails. Profile
 * strings and the habitation list are read from that database in onCreate. Choosing a habitation
 * fills its id. Tapping the photo area takes a GPS fix, then opens the camera; onActivityResult
 * and previewCapturedImage turn the picture into img1, encImage_pic1 and flagpicture. The submit
 * button checks all of this in a fixed order before offering SyncwithDatabase or
 * save_offline_data. The photo must be taken after a valid fix and before submitting, because
 * later steps read fields that earlier steps wrote.
 */
package com.e.jharkhand_drinking_water_dwsd.Water_Other_Source;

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
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Alert_Dilog.Alert_Dilog_home_Handpup;
import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.Data_base.myDBClass;
import com.e.jharkhand_drinking_water_dwsd.Handpump.Handpump;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Utility.GetLocation_Handpump_water_source;
import com.e.jharkhand_drinking_water_dwsd.Utility.Utiilties;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity registers itself as listener for the photo area and both spinners. onCreate then
 * replaces it on the submit button and the habitation spinner with anonymous listeners, because a
 * view keeps only its last listener. The activity's own onClick and onItemSelected therefore act
 * for the photo area and the source type spinner.
 */
public class Water_other_Source_Master extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener, AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Every openOrCreateDatabase call in this class uses this name, so the profile, habitation and
     * offline record tables share one file. Each method opens and closes its own connection.
     */
    private static final String DATABASE_NAME = "e_jal";
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    /**
     * Set once in onCreate from the first row of tbl_employee_jalsahiya. Mobile_No filters the
     * habitation list; the other values go into the upload, the offline row and the photo
     * watermark. They stay null if that table has no row.
     */
    String Name, District, Division, Block, Panchayat, Village, Mobile_No;
    SQLiteDatabase db;
    LinearLayout lin_user_profile;
    ImageView profile,profile1;
    String latitude;
    String longitude;
    TextView txt_user_name,txt_mobile_no,txt_village_name;
    String[] placelist;
    boolean GpsStatus;
    Boolean flag_pic1=false;
    /**
     * The two coordinate fields hold the fix as text, and "0.0" in either one marks a missing or
     * rejected fix that blocks both the camera and submission. txt_hand_pump_status holds the
     * radio choice as text, so the same length check that validates the other fields also
     * validates the status.
     */
    EditText txtlon_pic1,txtlat_pic1,txt_scheme_name,txt_scheme_id,txt_habitation_id,txt_Land_Mark,txt_hand_pump_status;
    private Uri imageUri;
    Button btn_submit;
    EditText textid;
    Spinner Spn_tola_name,Spn_water_source_type;
    RadioGroup rdGroup;
    RadioButton rd_working,rd_not_working;
    private static final String TAG = "home";
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 2;
    private static final int PERMISSION_REQUEST_ID = 100;
    private static final int REQUEST_PHONE_CALL = 1;
  LocationManager locationManager;
    JSONObject jobj;
    DBHelper dbHelper;
    GetLocation_Handpump_water_source gps;
    /**
     * PNG bytes of the last watermarked photo, written as the BLOB of the offline row; null until
     * previewCapturedImage succeeds.
     */
    byte[] img1;
    LocationManager locManager;
    LocationListener locListener;
    Location mobileLocation;
    private myDBClass MY_DB;
    Alert_Dilog_home_Handpup   alert_dilog ;
    JsonParser jsonparser;
    private Context mContext;
    private byte[] img = null;;
    /**
     * Becomes true only at the end of a successful preview; the submit checks refuse to proceed
     * while it is false.
     */
    Boolean flagpicture=false;
    /**
     * Base64 text of img1, which is the form of the photo sent by the online upload.
     */
    String encImage_pic1;
    ConnectionDetector cd;
    final Context context = this;
    Boolean InternetPresent = false;
    /**
     * Request code passed to the location settings resolution dialog started from getMyLocation.
     */
    final static private int REQUEST_CHECK_SETTINGS_GPS = 0x1;
    private GoogleApiClient googleApiClient;
    private Location mylocation;
    Gson gson = new Gson();
    Boolean isInternetPresent = false;
    /**
     * Order matters here: restore the photo path, bind views, read the profile, then build the
     * habitation spinner from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Restoring the path first lets onActivityResult find the captured file even if the system
        // recreated this activity while the camera app was in front.
        if (savedInstanceState != null) {
            pictureFilePath = savedInstanceState.getString("pictureFilePath");
        }
        setContentView(R.layout.activity_water_other__source__master);
        getSupportActionBar().hide();
        mContext=context;
        dbHelper=new DBHelper(Water_other_Source_Master.this);
        txt_scheme_name=findViewById(R.id.txt_scheme_name);
        txt_scheme_id=findViewById(R.id.txt_scheme_id);
        txt_habitation_id=findViewById(R.id.txt_habitation_id);
        txt_Land_Mark=findViewById(R.id.txt_Land_Mark);
        rdGroup=findViewById(R.id.rdGroup);
        rdGroup.clearCheck();
        Spn_tola_name=findViewById(R.id.Spn_tola_name);
        profile=findViewById(R.id.profile);
        rd_working=(RadioButton)findViewById(R.id.rd_working);
        rd_not_working=(RadioButton)findViewById(R.id.rd_not_working);
        textid=(EditText)findViewById(R.id.txt_id);
        txtlon_pic1=(EditText)findViewById(R.id.txtlon_pic1);
        txtlat_pic1=(EditText)findViewById(R.id.txtlat_pic1);
        txt_hand_pump_status=(EditText)findViewById(R.id.txt_hand_pump_status);
        lin_user_profile=(LinearLayout)findViewById(R.id.lin_user_profile);
        btn_submit=(Button)findViewById(R.id.btn_submit);
        lin_user_profile.setOnClickListener(this);
        Spn_water_source_type=findViewById(R.id.Spn_water_source_type);
        btn_submit.setOnClickListener(this);
        Spn_tola_name.setOnItemSelectedListener(this);
        Spn_water_source_type.setOnItemSelectedListener(this);
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // Creating both tables when they are missing means the reads below find empty tables
            // on a fresh install instead of failing on a missing table.
            db.execSQL("create table if not exists tbl_employee_jalsahiya(Name varchar,District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,flag varchar)");

            db.execSQL("create table if not exists tbl_village_detail(District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,Habitationname varchar,Habitationid varchar,flag varchar)");
            // Only the first profile row is read. moveToFirst's result is not checked, so an empty
            // table throws on the first getString; the catch then skips everything after it, and
            // the habitation spinner gets no adapter.
            Cursor cursr_personal_info = db.rawQuery("SELECT Name,District,Division,Block,Panchayat,Village,Mobile_No from tbl_employee_jalsahiya", null);
            cursr_personal_info.moveToFirst();
            Name = cursr_personal_info.getString(0);
            District = cursr_personal_info.getString(1);
            Division = cursr_personal_info.getString(2);
            Block = cursr_personal_info.getString(3);
            Panchayat = cursr_personal_info.getString(4);
            Village = cursr_personal_info.getString(5);
            Mobile_No = cursr_personal_info.getString(6);
            cursr_personal_info.close();
            // The connection is closed before get_tola_name opens its own. That call must follow
            // the profile read, because its query is filtered by Mobile_No.
            db.close();
            List<String > tola_name = new ArrayList<String>();
            tola_name = get_tola_name();
            ArrayAdapter<String> adapters = new ArrayAdapter<String>(this,
                    R.layout.spinner_item, tola_name);
            // The prompt goes in at index 0, and ArrayAdapter item ids equal positions, so a
            // selected id of 0 means no habitation chosen. With no habitation rows the list
            // becomes [prompt, "No Record"], so "No Record" has id 1, which is why submit also
            // compares the selected text.
            adapters.insert("--टोला का नाम चुने--", 0);
            Spn_tola_name.setAdapter(adapters);
        } catch (Exception e) {

        }

        // Ignores the prompt at position 0. Picking a real habitation clears the status radio, the
        // status text and the landmark, then fills the habitation id from the database through
        // village_name.
        Spn_tola_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (Spn_tola_name.getSelectedItemId() >= 1) {
                    rdGroup.clearCheck();
                    txt_hand_pump_status.setText("");
                    txt_Land_Mark.setText("");
                    village_name();
                }


            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

        });



        // The checks run in this order: habitation, source type, status, landmark, coordinates
        // present, coordinates not "0.0", photo taken. Only the first failure is reported, with
        // focus moved to the matching control, and only when every check passes does the save
        // choice dialog open.
        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The source type spinner's item id is its position, so 0 is its first entry and
                // is refused; the same number is later sent as the source type.
                long water_source_type=Spn_water_source_type.getSelectedItemId();
                if (Long.valueOf(Spn_tola_name.getSelectedItemId()) == 0 || "No Record".equals(String.valueOf(Spn_tola_name.getSelectedItem()))) {
                    showAlertDilog("", "टोला का नाम चुनें  ");
                    Spn_tola_name.setFocusable(true);
                    Spn_tola_name.requestFocus();
                }
                else if (water_source_type == 0) {
                    showAlertDilog("", "वाटर सोर्स टाइप चुनें");
                    Spn_water_source_type.setFocusable(true);
                    Spn_water_source_type.requestFocus();
                } else if (txt_hand_pump_status.getText().length() == 0) {
                    showAlertDilog("", "हैंड की पंप स्थिति  चुनें");
                    rdGroup.setFocusableInTouchMode(true);
                    rdGroup.requestFocus();
                } else if (txt_Land_Mark.getText().length() == 0) {
                    showAlertDilog("", "हैंड पंप का  लैंड मार्क दर्ज करें  ");
                    rdGroup.setFocusableInTouchMode(true);
                    rdGroup.requestFocus();
                } else if (txtlon_pic1.getText().length() == 0 || txtlat_pic1.getText().length() == 0) {
                    showAlertDilog("", "कृपया कैमरा ओपन करने के लिए आइकॉन पे टच करें ");
                    lin_user_profile.setFocusableInTouchMode(true);
                    lin_user_profile.requestFocus();
                } else if (txtlon_pic1.getText().toString().equals("0.0" )|| txtlat_pic1.getText().toString().equals("0.0")) {
                    showAlertDilog("", "कैमरा ओपन करने के लिए आइकॉन पे टच करें ");
                    lin_user_profile.setFocusableInTouchMode(true);
                    lin_user_profile.requestFocus();
                } else if (!flagpicture) {
                    showAlertDilog("", " हैंड पंप का  \u092b\u093cोटो लें ");
                    lin_user_profile.setFocusableInTouchMode(true);
                    lin_user_profile.requestFocus();

                } else {
                    showAlertDilog_save_handpump_data("","डाटा सेव करने  के लिए  ऑफलाइन या  ऑनलाइन पर क्लिक करें ");

                }
            }
        });


    }
    /**
     * The positive button uploads only when ConnectionDetector reports a connection and otherwise
     * just shows a message without saving anything. The negative button saves straight to the
     * local database. Exceptions in either path are swallowed, so the dialog simply closes.
     */
    private void showAlertDilog_save_handpump_data(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("ऑनलाइन अपलोड करें ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    cd = new ConnectionDetector(
                            getApplicationContext());
                    InternetPresent = cd
                            .isConnectingToInternet();
                    if (InternetPresent) {
                        InternetPresent =cd
                                .isConnectingToInternet();
                        if (InternetPresent) {
                            new SyncwithDatabase().execute();
                        }
                    }
                    else {
                       showAlertDilog("मैसेज ","इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                    }

                } catch (Exception e) {

                }
            }
        });
        builder.setNegativeButton("ऑफलाइन सेव  करें ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                  save_offline_data();
                } catch (Exception e) {

                }
            }
        });

        builder.show();
    }
    /**
     * Runs the upload off the UI thread behind a non-cancellable progress dialog. onPostExecute
     * runs back on the UI thread, where the reply decides between the success dialog and the offer
     * to save offline.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {

        Context _context;
        ProgressDialog progress;
        String response = "";



        @Override
        public void onPreExecute() {
            super.onPreExecute();

            _context = getApplicationContext();
            // The progress dialog is built on the activity, because a dialog needs a window; the
            // application context kept in _context cannot show one.
            progress = new ProgressDialog(context);
            progress.setMessage("डाटा अपलोड हो रहा है... ");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {

                // The form values are read from the views when the task runs, the source type is
                // sent as the spinner position, and the photo is sent as the Base64 string built
                // at preview time.
                response = Webservices.Add_Handpump_other_water_source(txt_habitation_id.getText().toString(),Spn_water_source_type.getSelectedItemId(), txt_hand_pump_status.getText().toString(), txt_Land_Mark.getText().toString(),txtlat_pic1.getText().toString(),txtlon_pic1.getText().toString(),encImage_pic1,Mobile_No,Name);

            return response;
        }

        @Override
        public void onPostExecute(String result) {
            progress.dismiss();
          // Only a reply of exactly "1" counts as success. Any other text, such as an empty reply
          // or an error message, leads to the offline save offer with the same form values still
          // on screen.
          if (result.equals("1")){
              showAlertDialog_save_data("","डाटा सफलतापूर्वक सर्वर में अपलोड हो गया है");
                }else {
              showAlertDilog_save_offline("", "आप के \u095eोन में इंटरनेट  कनेक्शन स्लो  है  डाटा को ऑफलाइन सेव कर  सकते  है ,ऑफलाइन  सेव करने के लिए यस पर क्लिक  करिए \n ");

            }
        }
    }
    /**
     * Creates tbl_add_handpump_other if needed, then has DBHelper insert the form, the profile
     * strings and img1. The photo column is NOT NULL, so the submit check on flagpicture, which is
     * set only after img1 is filled, guards this insert. Afterwards a confirmation leads back to
     * the Handpump screen.
     */
    private void save_offline_data() {
        db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        db.execSQL("create table if not exists tbl_add_handpump_other(Id INTEGER PRIMARY KEY AUTOINCREMENT, Habitation_ID varchar,water_source_type varchar,Status varchar ,Land_Mark varchar,lat varchar,lon varchar,photo BLOB NOT NULL,Submitted_By varchar,Name varchar,District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar)");
        dbHelper.Add_Handpump_other_water_source(txt_habitation_id.getText().toString(),Spn_water_source_type.getSelectedItemId(), txt_hand_pump_status.getText().toString(), txt_Land_Mark.getText().toString(),txtlat_pic1.getText().toString(),txtlon_pic1.getText().toString(),img1,Mobile_No,Name,District,  Division,Block, Panchayat,Village);
        db.close();
        showAlertDialog_image_save("","डाटा सफलतापूर्वक  ऑफलाइन  में  सेव हो  गया है ");
    }
    /**
     * Shown after a failed upload with a single button that saves offline. The dialog is
     * cancelable by default, so backing out of it leaves nothing saved.
     */
    private void showAlertDilog_save_offline(String title, String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNeutralButton("हाँ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                save_offline_data();
                dialog.cancel();
            }
        });
        builder.show();
    }
    /**
     * Confirms an offline save. Its button starts the Handpump screen without finishing this one.
     */
    public void showAlertDialog_image_save(String title, String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setNegativeButton("ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(getApplicationContext(), Handpump.class);
                startActivity(intent);
                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);

            }

        });
        builder.show();
    }
    /**
     * Confirms a successful upload. Starting Handpump and closing the dialog each sit in their own
     * try, so a failure in the first does not stop the second.
     */
    private void showAlertDialog_save_data(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("\nठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                try {
                    Intent intent = new Intent(getApplicationContext(), Handpump.class);
                    startActivity(intent);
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
    /**
     * The back key opens a confirmation whose yes button starts the Handpump screen. The method
     * returns false for every key, including back.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage("क्या  आप  पीछे  जाना  चाहते हैं  !")
                    .setCancelable(false)
                    .setPositiveButton("हाँ ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getApplicationContext(), Handpump.class);
                            startActivity(intent);

                        }
                    })

                    .setNegativeButton("नहीं ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();
            return false;

        }
        return false;
    }

    /**
     * Collects habitation names stored for this profile's mobile number, in query order, or the
     * single entry "No Record" when there are none. On any error it shows a toast and returns what
     * it had gathered; icounter stays 0, so the first selected column is always read.
     */
    private ArrayList<String> get_tola_name() {
        ArrayList<String> villagename = new ArrayList<>();

        int icounter = 0;
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

            Cursor cursr = db.rawQuery("SELECT  Habitationname FROM tbl_village_detail where Mobile_No=?", new String[]{String.valueOf(Mobile_No)});


            System.out.println("COUNT : " + cursr.getCount());
            if (cursr.moveToFirst()) {
                do {

                    villagename.add(cursr.getString(icounter));
                } while (cursr.moveToNext());
            } else {
                villagename.add("No Record");
            }
            cursr.close();
            db.close();

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }

        return villagename;
    }
    /**
     * Looks up the id for the selected habitation name and writes it into txt_habitation_id. If
     * several rows share the name, each one overwrites the field, so the last row wins; if none
     * match, the field keeps its previous id. The returned list is discarded by the caller in
     * onCreate.
     */
    private ArrayList<String> village_name() {

        ArrayList<String> villagename = new ArrayList<>();

        int icounter = 0;
        try {
            String tola_name=Spn_tola_name.getSelectedItem().toString();
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

            Cursor cursr = db.rawQuery("SELECT  Habitationid FROM tbl_village_detail WHERE Habitationname=?", new String[]{tola_name});


            System.out.println("COUNT : " + cursr.getCount());
            if (cursr.moveToFirst()) {
                do {

                    String dta =cursr.getString(icounter);
                    txt_habitation_id.setText(dta);

                } while (cursr.moveToNext());
            } else {
                villagename.add("");
            }
            cursr.close();
            db.close();

        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();

        }
        return villagename;
    }
    /**
     * Still the listener for the source type spinner, and it does nothing; the submit check reads
     * that spinner's position directly.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
    /**
     * Registers a fresh GPS listener, then reads mobileLocation, which only the listener updates.
     * A fix arrives asynchronously and cannot land during this call, so on a first tap
     * mobileLocation is usually still null: the fields become "0.0" and the caller shows the
     * location alert, while a later tap can use the fix that arrived in between.
     */
    private void get_location_current_loacation()
    {
        getCurrentLocation();
        if (mobileLocation != null)
        {
            String accuracy = Double.toString(mobileLocation.getBearing());
            String altitude = Double.toString(mobileLocation.getBearingAccuracyDegrees());
            String speed = Double.toString(mobileLocation.getAltitude());
            String date1 = String.valueOf(mobileLocation.getExtras());
            String provider = mobileLocation.getProvider();
            // String.valueOf gives "null" when the fix has no extras bundle. Such a fix is
            // rejected: the fields are set to "0.0" so the camera and submit stay blocked, and a
            // warning is shown.
            if (date1.equals("null"))
            {
                // Listening stops once a fix has been taken or rejected; the next tap registers a
                // listener again through getCurrentLocation.
                locManager.removeUpdates(locListener);
                longitude = Double.toString(mobileLocation.getLongitude());
                latitude = Double.toString(mobileLocation.getLatitude());
                txtlon_pic1.setText( "0.0");
                txtlat_pic1.setText("0.0");
                showAlertDialog("", "फेक  जीपीएस ऐप्प  को  बंद  करें ");
            }
            else
            {
                locManager.removeUpdates(locListener);
                longitude = Double.toString(mobileLocation.getLongitude());
                latitude = Double.toString(mobileLocation.getLatitude());
                txtlon_pic1.setText("" + longitude);
                txtlat_pic1.setText("" + latitude);
            }
        }
        else
        {
            // No fix received yet, so the "0.0" marker makes the caller show the location alert
            // instead of opening the camera.
            txtlon_pic1.setText( "0.0");
            txtlat_pic1.setText("0.0");
        }
    }
    /**
     * Any earlier listener is removed first, so repeated taps never stack listeners. A minimum
     * time and distance of 0 deliver every GPS fix. Without fine location permission nothing is
     * registered, and mobileLocation keeps whatever it held before.
     */
    private void getCurrentLocation()
    {
        if (locManager != null && locListener != null) {
            locManager.removeUpdates(locListener);
        }
        locManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        locListener = new LocationListener()
        {
            @Override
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
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
        }
    }
    /**
     * For the photo area, the GPS provider must be enabled, or the settings alert from
     * GetLocation_Handpump_water_source is shown. A fix is then attempted, and the camera opens
     * only when neither coordinate is "0.0"; otherwise the location alert appears.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btn_submit:
                try {
                    InternetPresent = cd
                            .isConnectingToInternet();
                    if (InternetPresent) {
                        InternetPresent =cd
                                .isConnectingToInternet();
                        if (InternetPresent) {
                            Save();
                        }
                        else {
                            showAlertDilog("चेतावनी", "आप के \u095eोन में इंटरनेट  कनेक्शन नहीं हैं कृपया  इंटरनेट ऑन  करें ");
                        }
                    }
                } catch (Exception e) {

                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.lin_user_profile:

                gps = new GetLocation_Handpump_water_source(Water_other_Source_Master.this);
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (GpsStatus == true) {
                    get_location_current_loacation();
                    if (txtlon_pic1.getText().toString().equals("0.0" )|| txtlat_pic1.getText().toString().equals("0.0")) {
                        gps.showAlertDialoglocation();
                        lin_user_profile.setFocusableInTouchMode(true);
                        lin_user_profile.requestFocus();
                    }
                    else {
                        flag_pic1 = true;
                        startCamera();

                        lin_user_profile.setFocusableInTouchMode(true);
                        lin_user_profile.requestFocus();
                    }

                } else {
                    gps.showSettingsAlert();
                }

                break;
        }}
    /**
     * Repeats the submit checks in the same order but without the source type and "No Record"
     * tests, and only reports the first failure.
     */
    private void Save() {

        if (Long.valueOf(Spn_tola_name.getSelectedItemId()) == 0) {
            showAlertDilog("", "टोला का नाम चुनें  ");
            Spn_tola_name.setFocusable(true);
            Spn_tola_name.requestFocus();
        }
        else if (txt_hand_pump_status.getText().length() == 0) {
            showAlertDilog("", "हैंड पंप स्थिति  चुनें");
            rdGroup.setFocusableInTouchMode(true);
            rdGroup.requestFocus();
        } else if (txt_Land_Mark.getText().length() == 0) {
            showAlertDilog("", "जिस के घर के पास  लगा  उनका नाम  है  या लैंड मार्के का नाम एंटर करे ");
            rdGroup.setFocusableInTouchMode(true);
            rdGroup.requestFocus();
        }
        else if (txtlon_pic1.getText().length() == 0 || txtlat_pic1.getText().length() == 0) {
            showAlertDilog("", "कृपया कैमरा ओपन करने के लिए आइकॉन पे टच करें ");
            lin_user_profile.setFocusableInTouchMode(true);
            lin_user_profile.requestFocus();
        }
        else if (txtlon_pic1.getText().toString().equals("0.0" )|| txtlat_pic1.getText().toString().equals("0.0")) {
            showAlertDilog("", "कैमरा ओपन करने के लिए आइकॉन पे टच करें ");
            lin_user_profile.setFocusableInTouchMode(true);
            lin_user_profile.requestFocus();
        }
        else if (!flagpicture) {
            showAlertDilog("", " हैंड पंप का  \u092b\u093cोटो लें ");
            lin_user_profile.setFocusableInTouchMode(true);
            lin_user_profile.requestFocus();

        }

    }
   /**
    * Asks the camera to write the full image into a file of its own through EXTRA_OUTPUT, so the
    * result intent carries no image and the file is read back in onActivityResult. The
    * FileProvider authority must match a provider declared for the app, or getUriForFile throws
    * and the outer catch shows a toast. If no camera app resolves the intent, nothing happens.
    */
   private void startCamera() {
       try {
           Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
           cameraIntent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, 1);
           if (cameraIntent.resolveActivity(getPackageManager()) != null) {
               File pictureFile = null;
               try {
                   pictureFile = getPictureFile();
               } catch (IOException ex) {
                   Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                   return;
               }
               Uri photoURI = FileProvider.getUriForFile(this, "com.e.jharkhand_drinking_water_dwsd.android.fileprovider", pictureFile);
               cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
               startActivityForResult(cameraIntent, CAMERA_REQUEST);
           }

       } catch (Exception e) {
           Toast.makeText(this, "Camera can't be opened, please try again", Toast.LENGTH_SHORT).show();


       }
   }
    /**
     * createTempFile places a uniquely named file, such as Handpump followed by random digits and
     * ".jpeg", in the app's own Pictures directory. Its path is stored for onActivityResult and
     * replaced on every capture; an IOException reaches startCamera, which shows a toast.
     */
    private File getPictureFile() throws IOException {
        LocationManager locManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location lastKnownLocation = locManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        String imageFileName = "Handpump";
        File storage = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File photoFile = File.createTempFile(imageFileName, ".jpeg", storage);
        pictureFilePath = photoFile.getAbsolutePath();
        return photoFile;
    }
    /**
     * Written by getPictureFile, saved and restored across recreation, and read only when the
     * camera returns.
     */
    private String pictureFilePath;
    /**
     * Request code that tags the camera intent so onActivityResult can recognise its result.
     */
    private final static int CAMERA_REQUEST = 101 ;
    /**
     * Keeps the pending photo path if the system destroys this activity while the camera is open.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pictureFilePath", pictureFilePath);
    }
    /**
     * Removes the GPS listener so it stops receiving updates after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (locManager != null && locListener != null) {
            locManager.removeUpdates(locListener);
        }
        super.onDestroy();
    }
    /**
     * Acts only on a completed camera capture whose file exists. A cancelled capture leaves the
     * previous photo, img1 and flagpicture as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == CAMERA_REQUEST) {
            if (resultCode == RESULT_OK) {
                File imgFile = new File(pictureFilePath);
                if (imgFile.exists()) {
                    previewCapturedImage(Uri.fromFile(imgFile));

                }
            }

        }
    }
    Uri mImageCaptureUri;
    /**
     * Decodes the photo at full size, stretches it to exactly 650 by 650 regardless of aspect
     * ratio (a 4000 by 3000 picture loses its proportions), and passes it to Utiilties.DrawText
     * with labelled lines for coordinates, the yyyy/MM/dd date, the area names and the selected
     * habitation. The returned bitmap is compressed as PNG, which is lossless, so the quality of
     * 100 has no effect. If decodeFile returns null, createScaledBitmap throws a
     * NullPointerException, the outer catch shows its message and flagpicture stays as it was.
     */
    private void previewCapturedImage(Uri imgFile1) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            final Bitmap thumbnail_1 = BitmapFactory.decodeFile(imgFile1.getPath(), options);
            mImageCaptureUri = imgFile1;
            Bitmap bitmap1 = Bitmap.createScaledBitmap(thumbnail_1, 650, 650, true);
            DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
            String formattedDate = df.format(new Date());
            Bitmap watermark1 = Utiilties.DrawText(Water_other_Source_Master.this, bitmap1, "Latitude: " + txtlat_pic1.getText().toString(), "Longitude: " + txtlon_pic1.getText().toString(), "Date:  " + formattedDate,"Panchayat: " + Panchayat,"Village:  " + Village,"Tola: " + Spn_tola_name.getSelectedItem().toString(), "District: " + District, "Division: " + Division, "Block: " + Block);
            ByteArrayOutputStream bao1 = new ByteArrayOutputStream();
            watermark1.compress(Bitmap.CompressFormat.PNG, 100, bao1);
             // img1, the preview, the Base64 copy and flagpicture are all replaced on every
             // capture.
             img1 = bao1.toByteArray();
            try {


                profile.setScaleType(ImageView.ScaleType.FIT_XY);
                profile.setImageBitmap(watermark1);
                profile.setVisibility(View.VISIBLE);
               encImage_pic1 = Base64.encodeToString(img1, Base64.DEFAULT);
                flagpicture= true;

            } catch (Exception ex) {
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
            }
        }catch (NullPointerException e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }





    /**
     * Turns the checked radio into the status text "Functional" or "Non Functional"; an unchecked
     * view clears it. That text field is what the submit checks and both save paths read.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.rd_working:
                String status = checked ? "Functional" : "";
                txt_hand_pump_status.setText(status);

                break;
            case R.id.rd_not_working:
                String status1 = checked ? "Non Functional" : "";
                txt_hand_pump_status.setText(status1);

                break;
        }}

            /**
             * Requests camera and external storage read and write in a single Dexter request;
             * onSameThread delivers the callbacks on the thread that called check.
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
     * enableAutoManage with client id 0 ties the Google API client's connection to this activity's
     * lifecycle, and this activity receives its connection callbacks.
     */
    private synchronized void setUpGClient() {
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, 0, this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        googleApiClient.connect();
    }
    /**
     * The fused location callbacks have empty bodies; the coordinates this screen uses come from
     * the LocationManager listener in getCurrentLocation.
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

    public void onLocationChanged(Location location) {
    }
    /**
     * Shows a message with a single button that only closes the dialog; this is how every
     * validation failure and the missing connection are reported.
     */
    private void showAlertDilog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("\nठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }
    /**
     * Same single-button dialog, used for the warning after a rejected GPS fix.
     */
    private void showAlertDialog(String title, String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("\nठीक है", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Runs only with a connected client and fine location permission. It stores the last fused
     * location, asks for high accuracy updates every 3000 ms and checks the location settings.
     * When the settings need a change, a system dialog is started with REQUEST_CHECK_SETTINGS_GPS;
     * any other status code is ignored.
     */
    @SuppressWarnings("all")
    private void getMyLocation() {
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                int permissionLocation = ContextCompat.checkSelfPermission(Water_other_Source_Master.this,
                        Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                    mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                    LocationRequest locationRequest = new LocationRequest();
                    locationRequest.setInterval(3000);
                    locationRequest.setFastestInterval(3000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                    builder.setAlwaysShow(true);
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, (com.google.android.gms.location.LocationListener) this);
                    PendingResult<LocationSettingsResult> result =
                            LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                        @Override
                        public void onResult(LocationSettingsResult result) {
                            final com.google.android.gms.common.api.Status status = result.getStatus();
                            switch (status.getStatusCode()) {
                                case CommonStatusCodes.SUCCESS:
                                    int permissionLocation = ContextCompat.checkSelfPermission(Water_other_Source_Master.this,
                                            Manifest.permission.ACCESS_FINE_LOCATION);
                                    if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                                        mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

                                    }
                                    break;
                                case CommonStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        status.startResolutionForResult(Water_other_Source_Master.this, REQUEST_CHECK_SETTINGS_GPS);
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
     * With permission already granted it goes straight to getMyLocation; otherwise it requests
     * fine location under request code 2. The list always holds that one permission, so the
     * emptiness check always passes.
     */
    @SuppressWarnings("all")
    private void checkPermissions() {
        int permissionLocation = ContextCompat.checkSelfPermission(Water_other_Source_Master.this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
            getMyLocation();
        } else {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        }
    }
    /**
     * Fine location is checked again whatever the request code, so any permission result calls
     * getMyLocation once the permission is granted. For REQUEST_WRITE_PERMISSION, an empty result
     * array, as from an interrupted request, counts as denied and shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (ContextCompat.checkSelfPermission(Water_other_Source_Master.this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            getMyLocation();
        }
        if (requestCode == REQUEST_WRITE_PERMISSION)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
            }
            else
            {
                Toast.makeText(getApplicationContext(), "Permission Denied!", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Request code matched in onRequestPermissionsResult for the write permission result.
     */
    private static final int REQUEST_WRITE_PERMISSION = 200;


}
