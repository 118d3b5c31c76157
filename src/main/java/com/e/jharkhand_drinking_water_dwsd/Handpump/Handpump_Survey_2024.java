/*
 * Collects a handpump survey record: the user picks a habitation (tola) loaded from the local
 * e_jal SQLite database, marks the pump functional or non-functional with discharge or defect
 * details, and takes a GPS-stamped photo. onCreate reads the surveyor's profile row, fills the
 * tola spinner and wires the spinner, camera and submit listeners, which show or hide form
 * sections and reset dependent inputs. A camera tap first fixes coordinates from a GPS listener;
 * the returned photo is then scaled, stamped with location and profile text, and kept both as JPEG
 * bytes and as Base64. Submit validates in a fixed order, then either uploads through Webservices
 * in an AsyncTask or writes a row through DBHelper, and offers the offline save when the upload
 * reply is not "1".
 */
package com.e.jharkhand_drinking_water_dwsd.Handpump;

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

import com.e.jharkhand_drinking_water_dwsd.Alert_Dilog.Alert_Dilog_home_Handpup;
import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.Data_base.myDBClass;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Utility.GetLocation_Handpump_2024;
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
 * Activity behind the handpump survey screen. The location and adapter-listener interfaces it
 * implements give it callbacks, but the screen's working handlers are the anonymous listeners set
 * up in onCreate.
 */
public class Handpump_Survey_2024 extends AppCompatActivity
        implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,
        com.google.android.gms.location.LocationListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener {

    private static final String TAG = "home";

    public Handpump_Survey_2024() {
    }


    /**
     * JPEG bytes of the stamped photo from previewCapturedImage1; the offline save stores them in
     * the photo BLOB column.
     */
    byte[] img1;
    /**
     * Base64 form of img1, sent by the online upload.
     */
    String encImage_pic1;
    /**
     * Reset to false each time the camera is launched and set true only after a captured photo has
     * been decoded and stamped, so submit will not save until the latest capture has been
     * processed.
     */
    Boolean flag_pic1=false;
    ImageView profile;
    /**
     * Latest GPS fix written by the listener from getCurrentLocation; null until the first fix
     * arrives.
     */
    Location mobileLocation;
    String longitude, latitude;
    private Uri imageUri;
    /**
     * Absolute path of the file the camera writes into. It is kept in the saved instance state so
     * onActivityResult can still find the file if the activity is recreated while the camera app
     * is in front.
     */
    private String pictureFilePath;

    private byte[] img = null;


    /**
     * Longitude field: empty means the camera icon was never tapped, "0.0" means no usable fix,
     * and any other text is a real coordinate. The latitude field follows the same rule.
     */
    EditText txtlon_pic1


            ;

    EditText txtlat_pic1;



    Boolean flagpicture = false;

    private Context mContext;
    /**
     * Activity context used by SyncwithDatabase for its progress dialog.
     */
    final Context context = this;

    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    private static final int REQUEST_WRITE_PERMISSION = 200;
    Uri mImageCaptureUri;

    /**
     * Defect checkboxes shown for the RM repair type; onCheckboxClicked_hand_pump_phy_prog turns
     * their combined state into the text in txt_rm_parameter.
     */
    CheckBox txt_BEARING_BROKEN,txt_EXCEL_BROKEN,txt_CHAIN_BROKEN,txt_BUCKET_WASHER_BROKEN,txt_RISER_PIPE_LEAKING,txt_WATER_LEVEL_DOWN,txt_Other_Problems;

    private static final int REQUEST_PHONE_CALL = 1;
    LocationManager locManager;

    /**
     * Form sections toggled by the status and repair-type spinners: handpump_statusp holds the
     * discharge radio buttons, lnt_rrprm the repair-type spinner and lnt_rrp_rm the defect
     * checkboxes.
     */
    LinearLayout handpump_statusp,lnt_rrprm,lnt_rrp_rm ;
    LocationListener locListener;

    Button btn_submit;
    @Override
    public void onLocationChanged(Location location) {

    }

    RadioButton rd_working, rd_not_working, rd_good, rd_avg, rd_bad;

    LinearLayout lin_user_profile;
    EditText textid;
    ConnectionDetector cd;
    Boolean InternetPresent = false;
    LinearLayout lin_crop_picture;
    Spinner Spn_tola_name,Spn_hand_pump_status,Spn_rrp_rrmp,Spn_year_of_construction;
    private static final String DATABASE_NAME = "e_jal";
    private myDBClass MY_DB;
    SQLiteDatabase db;
    DBHelper dbHelper;
    EditText txt_habitation_id,txt_Land_Mark,txt_scheme_name,
            txt_scheme_id,txt_hand_pump_status,txt_rm_parameter;
    Boolean isInternetPresent = false;
    RadioGroup rdGroup,rdGroup_hand_pump;
    private GoogleApiClient googleApiClient;
    private Location mylocation;
    private static final int REQUEST_CHECK_SETTINGS_GPS=0x1;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS=0x2;
    GetLocation_Handpump_2024 gps;
    private static final int CAMERA_REQUEST = 101;
    boolean GpsStatus;
    private static final int PERMISSION_REQUEST_ID = 100 ;
    /**
     * Profile values are read once in onCreate from tbl_employee_jalsahiya and stamped onto the
     * photo and saved rows; Repair_Type and hand_pump_status are set by the spinner listeners.
     */
    String Name,District,Division,Block,Panchayat,Village,Mobile_No,Repair_Type,hand_pump_status;

    Alert_Dilog_home_Handpup alert_dilog;
    /**
     * Shared by both save paths. An offline save with no year chosen uses this value, which stays
     * "NA" unless an earlier upload attempt for a functional pump has already replaced it with
     * "2024".
     */
    String  year_of_construction="NA";
    File imgFile;
    LocationManager locationManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera output path after recreation so a pending camera result still points
        // at the right file.
        if (savedInstanceState != null) {
            pictureFilePath = savedInstanceState.getString("pictureFilePath");
        }
        setContentView(R.layout.activity_handpump_survey_2024);
        getSupportActionBar().hide();
        // Starts GPS updates early so a fix may already be available by the time the camera icon
        // is tapped.
        getCurrentLocation();
        // showSettingsAlert builds its dialog from mContext, so this must be set before any click
        // can reach it.
        mContext = context;
        dbHelper = new DBHelper(Handpump_Survey_2024.this);
        txt_scheme_name = (EditText) findViewById(R.id.txt_scheme_name);
        txt_scheme_id= (EditText)findViewById(R.id.txt_scheme_id);
        txt_habitation_id= (EditText)findViewById(R.id.txt_habitation_id);
        txt_Land_Mark= (EditText)findViewById(R.id.txt_Land_Mark);
        rdGroup_hand_pump=(RadioGroup)findViewById(R.id.rdGroup_hand_pump);
        rdGroup_hand_pump.clearCheck();
        handpump_statusp= (LinearLayout)findViewById(R.id.handpump_statusp);
        Spn_hand_pump_status = (Spinner) findViewById(R.id.Spn_hand_pump_status);
        // The anonymous listener set further down replaces this one; only the later call takes
        // effect, and the same holds for the tola spinner.
        Spn_hand_pump_status.setOnItemSelectedListener(this);

        Spn_tola_name= (Spinner)findViewById(R.id.Spn_tola_name);
        profile = (ImageView) findViewById(R.id.profile);

        rd_good = (RadioButton) findViewById(R.id.rd_good);
        rd_avg = (RadioButton) findViewById(R.id.rd_avg);
        rd_bad = (RadioButton) findViewById(R.id.rd_bad);



        textid= (EditText)findViewById(R.id.txt_id);
        txtlon_pic1= (EditText)findViewById(R.id.txtlon_pic1);
        txtlat_pic1= (EditText)findViewById(R.id.txtlat_pic1);
        txt_hand_pump_status = (EditText) findViewById(R.id.txt_hand_pump_status);
        lin_user_profile= (LinearLayout)findViewById(R.id.lin_user_profile);
        btn_submit= (Button)findViewById(R.id.btn_submit);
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

        lnt_rrprm= (LinearLayout)findViewById(R.id.lnt_rrprm);
        lnt_rrp_rm= (LinearLayout)findViewById(R.id.lnt_rrp_rm);
        txt_rm_parameter = (EditText) findViewById(R.id.txt_rm_parameter);

        Spn_rrp_rrmp = (Spinner) findViewById(R.id.Spn_rrp_rrmp);
        Spn_year_of_construction = (Spinner) findViewById(R.id.Spn_year_of_construction);


        try
        {
            // Creates the two lookup tables if they are absent so the queries below do not fail on
            // a fresh install; rows are written elsewhere.
            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
            db.execSQL("create table if not exists tbl_employee_jalsahiya(Name varchar,District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,flag varchar)");
            db.execSQL("create table if not exists tbl_village_detail(District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,Habitationname varchar,Habitationid varchar,flag varchar)");
            String  sql="SELECT Name,District,Division,Block,Panchayat,Village,Mobile_No from tbl_employee_jalsahiya";
            // Only the first profile row is read. On an empty table the getString calls throw, the
            // catch below ignores it, and the tola spinner is left without an adapter.
            Cursor curcursor=db.rawQuery(sql,null);curcursor.moveToFirst();
            Name= curcursor.getString(0);
            District= curcursor.getString(1);
            Division=curcursor.getString(2);
            Block= curcursor.getString(3);
            Panchayat= curcursor.getString(4);
            Village=  curcursor.getString(5);
            Mobile_No= curcursor.getString(6);
            curcursor.close();


            ArrayList<String> gender_id=new ArrayList<String>();
            // Must run after Mobile_No is read, because get_tola_name filters habitations by it.
            gender_id=get_tola_name();
            ArrayAdapter<String> tola_id = new ArrayAdapter<String>(Handpump_Survey_2024.this,R.layout.spinner_item, gender_id);
            // The hint inserted at position 0 makes every real habitation start at position 1.
            // ArrayAdapter item ids equal positions, so the id checks here and in submit treat 0
            // as nothing chosen.
            tola_id.insert("--टोला का नाम चुने--",0);
            Spn_tola_name.setAdapter(tola_id);

        }catch (Exception e){}
        Spn_tola_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Any change of habitation clears the discharge choice, its text and the landmark
                // so values entered for the previous habitation are not saved with the new one.
                // clearCheck does not fire the radio click handler, hence the explicit setText.
                if(Spn_tola_name.getSelectedItemId()>=1) {

                    rdGroup_hand_pump.clearCheck();
                    txt_hand_pump_status.setText("");
                    txt_Land_Mark.setText("");

                    // Looks up the habitation id of the selected name and writes it into
                    // txt_habitation_id.
                    village_name();

            }
            else
                {

                    rdGroup_hand_pump.clearCheck();
                    txt_hand_pump_status.setText("");
                    txt_Land_Mark.setText("");
            }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        Spn_hand_pump_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
              // Id 1 is Functional and 2 is Non Functional. Both branches clear every defect
              // checkbox and the defect text before switching sections; setChecked does not call
              // the checkbox click handler, so txt_rm_parameter is cleared by hand.
              if(Spn_hand_pump_status.getSelectedItemId()==1)
                {
                    hand_pump_status="Functional";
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

                }
                else if(Spn_hand_pump_status.getSelectedItemId()==2)
                {
                    hand_pump_status="Non Functional";
                    rdGroup_hand_pump.clearCheck();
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

                }
                else
                {
                    // Back at the hint: both dependent sections are hidden.
                    rdGroup_hand_pump.clearCheck();
                    handpump_statusp.setVisibility(View.GONE);
                    lnt_rrprm.setVisibility(View.GONE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });






        Spn_rrp_rrmp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Repair type ids: 1 (RM) shows the defect checkboxes, while 2 (RRP), 3 (Defunct)
                // and 4 (Unknown) hide them. Each choice clears the checkboxes and the defect text
                // so only defects chosen for the current type reach the saved record.
                if(Spn_rrp_rrmp.getSelectedItemId()==1)
                {

                    rdGroup_hand_pump.clearCheck();
                    Repair_Type="RM";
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
                }
                else if(Spn_rrp_rrmp.getSelectedItemId()==2)
                {
                    rdGroup_hand_pump.clearCheck();
                    Repair_Type="RRP";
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
                }

                else if(Spn_rrp_rrmp.getSelectedItemId()==3)
                {
                    rdGroup_hand_pump.clearCheck();
                    Repair_Type="Defunct";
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
                }

                else if(Spn_rrp_rrmp.getSelectedItemId()==4)
                {
                    rdGroup_hand_pump.clearCheck();
                    Repair_Type="Unknown";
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
                }

                else
                {
                    // The hint position hides the sections but leaves Repair_Type at its last
                    // value.
                    lnt_rrp_rm.setVisibility(View.GONE);
                    handpump_statusp.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        lin_user_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)  {
                // Coordinates are fixed before the camera opens, so the same latitude and
                // longitude are stamped on the photo and saved with the record.
                try {
                    //check GPS Status
                    LocationManager locationManager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );
                    // With GPS off, the settings dialog is offered instead of the camera.
                    GpsStatus = locationManager.isProviderEnabled( LocationManager.GPS_PROVIDER );
                    if (GpsStatus == true) {

                        get_location_current_loacation();

                        // A "0.0" pair means no fix yet or a rejected fix; the user is asked to
                        // wait and tap again.
                        if (!txtlon_pic1.getText().toString().equals("0.0") && !txtlat_pic1.getText().toString().equals("0.0")) {

                            // Cleared before launching so a cancelled capture cannot leave an
                            // older photo counting as taken.
                            flag_pic1 = false;
                            startCamera();
                            lin_user_profile.setFocusableInTouchMode(true);
                            lin_user_profile.requestFocus();

                        } else {
                            showAlertDialoglocation();
                            lin_user_profile.setFocusableInTouchMode(true);
                            lin_user_profile.requestFocus();
                        }

                    }else{
                        showSettingsAlert();
                    }
                } catch (Exception e) {
                    showAlertDialog("Alert", e.toString());
                }
            }
        });


        // Checks run in a fixed order, and the first failure shows its message and focuses its
        // field. The local hand_pump_status is the spinner id and hides the String field of the
        // same name inside this listener.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               long Tolaname=Spn_tola_name.getSelectedItemId();
                long hand_pump_status=Spn_hand_pump_status.getSelectedItemId();
                long rrp_rrm=Spn_rrp_rrmp.getSelectedItemId();


               // A tola at the hint position (0) stops the save.
               if(Tolaname==0)
                {
                    showAlertDilog("","टोला का नाम चुनें  ");
                    Spn_tola_name.setFocusable(true);
                    Spn_tola_name.requestFocus();
                }
                else if(hand_pump_status==0)
                {
                    showAlertDilog("","हैंड की पंप स्थिति चुनें");
                    Spn_hand_pump_status.setFocusableInTouchMode(true);
                    Spn_hand_pump_status.requestFocus();
                }

                else if(hand_pump_status==1 && txt_Land_Mark.getText().length()==0)
               {
                // A functional pump needs a landmark and one of the three discharge radio buttons.
                showAlertDilog("","हैंड पंप का लैंड मार्क दर्ज करें  ");
                txt_Land_Mark.setFocusableInTouchMode(true);
                txt_Land_Mark.requestFocus();
               }

               else if(hand_pump_status==1 && rd_good.isChecked()!=true && rd_avg.isChecked()!=true && rd_bad.isChecked()!=true)
                {
                    showAlertDilog("","हैंड पंप की जल प्रदायी छमता दर्ज करें  ");
                    rdGroup_hand_pump.setFocusableInTouchMode(true);
                    rdGroup_hand_pump.requestFocus();
                }
             else if(hand_pump_status==2 && txt_Land_Mark.getText().length()==0)
                {
                    // A non-functional pump needs a landmark and a repair type, and for type 1
                    // (RM) at least one defect checkbox.
                    showAlertDilog("","हैंड पंप का लैंड मार्क दर्ज करें  ");
                    txt_Land_Mark.setFocusableInTouchMode(true);
                    txt_Land_Mark.requestFocus();
                }

                else if(hand_pump_status==2 && rrp_rrm==0)
                {
                    showAlertDilog("","हैंड पंप \u0959राब होने का क्या कारण है चुने");
                    Spn_rrp_rrmp.setFocusableInTouchMode(true);
                    Spn_rrp_rrmp.requestFocus();
                }
                else if(hand_pump_status==2 && rrp_rrm==1 && txt_BEARING_BROKEN.isChecked()!=true
                        && txt_EXCEL_BROKEN.isChecked()!=true
                        && txt_CHAIN_BROKEN.isChecked()!=true
                        && txt_BUCKET_WASHER_BROKEN.isChecked()!=true
                        && txt_RISER_PIPE_LEAKING.isChecked()!=true
                        && txt_WATER_LEVEL_DOWN.isChecked()!=true
                        && txt_Other_Problems.isChecked()!=true)
                {
                    showAlertDilog("","हैंड पंप जिस पार्ट के कारण \u0959राब है उसका चयन करें");

                }
                else if(txtlon_pic1.getText().length()==0 || txtlat_pic1.getText().length()==0)
                {
                    // Empty coordinate fields mean the camera icon was never tapped.
                    showAlertDilog("","कृपया कैमरा ओपन करने के लिए आइकॉन पे टच करें ");
                    lin_user_profile.setFocusableInTouchMode(true);
                    lin_user_profile.requestFocus();

                }


             else if(!txtlon_pic1.getText().toString().equals("0.0") && !txtlat_pic1.getText().toString().equals("0.0"))
            {
                // The coordinates are real here, so the only remaining gate is a processed photo;
                // after that the user chooses the online or offline path.
                if (flag_pic1 == false) {
                    showAlertDilog("", " हैंड पंप का  फ\u093cोटो लें ");
                    lin_user_profile.setFocusableInTouchMode(true);
                    lin_user_profile.requestFocus();

                }
                else
                     {
                         showAlertDilog_save_handpump_data("", "डाटा सेव करने  के लिए  ऑफलाइन या  ऑनलाइन पर क्लिक करें ");
                }
            }
            else
                {
                    // Reached when either coordinate is "0.0".
                    showAlertDilog("", "कैमरा ओपन करने के लिए आइकॉन पे टच करें ");
                    lin_user_profile.setFocusableInTouchMode(true);
                    lin_user_profile.requestFocus();

                }
            }
        });

    }

    ///alert dilog defination


    private void showAlertDilog_save_handpump_data(String title, String msg) {
        // Two-button choice reached only after validation passes. The positive button uploads when
        // a connection is reported, and the negative button writes the record to SQLite at once.
        // Exceptions from either path are swallowed, so a failure just leaves the dialog closed.
        AlertDialog.Builder builder = new AlertDialog.Builder(Handpump_Survey_2024.this);

        // Setting Dialog Message
        builder.setMessage(msg);
        builder.setPositiveButton("ऑनलाइन अपलोड करें " ,  new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int which) {
            try {
                cd = new ConnectionDetector(getApplicationContext());
                InternetPresent = cd.isConnectingToInternet();
                if (InternetPresent)
                {
                        InternetPresent = cd.isConnectingToInternet();
                        if (InternetPresent) {
                            // The upload runs off the UI thread; its onPostExecute chooses between
                            // the success dialog and the offline fallback.
                            new SyncwithDatabase().execute();
                        }
                }
                else {
                    showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फाउन्ड  ");
                }
            }catch (Exception e){}
        }
        });
        builder.setNegativeButton("ऑफलाइन सेव  करें " ,  new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int which) {
            try {
                save_offline_data();

           }catch (Exception e){}
        }
        });
        builder.show();

    }


    ////get tola name///
    private ArrayList<String> get_tola_name() {

        // Returns the habitation names stored for the surveyor's mobile number, in cursor order.
        // With no match, the list holds only "No Record", which then sits at position 1 behind the
        // hint. The database handle is closed before returning.
        ArrayList<String> categories = new ArrayList<String>();
        try {
            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
            String select_data="SELECT  Habitationname FROM tbl_village_detail where Mobile_No=?";
            Cursor c = db.rawQuery(select_data, new String[]{String.valueOf(Mobile_No)});
            System.out.println("COUNT : "+c.getCount());
            if (c.moveToFirst()) {
                do {
                    categories.add(c.getString(0));
                } while (c.moveToNext());
            } else {
                categories.add("No Record");
            }
            c.close();
            db.close();
        } catch (Exception ob) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();

        }
        return categories;
    }

    ////get village name///
    private ArrayList<String> village_name() {

        // Looks up the id of the selected habitation name. When several rows share the name, the
        // last row's id wins because each row overwrites the field. With no row, the field keeps
        // its previous text and the returned list holds a single "" entry.
        ArrayList<String> categories = new ArrayList<String>();
        try {
            String tolname=Spn_tola_name.getSelectedItem().toString();
            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
            String select_data="SELECT  Habitationid FROM tbl_village_detail WHERE Habitationname=?";
            Cursor c = db.rawQuery(select_data, new String[]{tolname});
            System.out.println("COUNT : "+c.getCount());
            if (c.moveToFirst()) {
                do {
                    String habit=c.getString(0);
                    txt_habitation_id.setText(habit);
                } while (c.moveToNext());
            } else {
                categories.add("");
            }
            c.close();
            db.close();
        } catch (Exception ob) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();

        }
        return categories;
    }




    ///get Location current location
    private void get_location_current_loacation() {

        // Re-registers the GPS listener, then reads whatever fix earlier registrations delivered.
        // A fix that arrives after this call is only seen on the next tap.
        getCurrentLocation();

        if (mobileLocation != null) {

            String Bearingg=Double.toString(mobileLocation.getBearing());
            String BearingAccuracyDegrees=Double.toString(mobileLocation.getBearingAccuracyDegrees());
            String getAltitude=Double.toString(mobileLocation.getAltitude());
            // String.valueOf turns a null extras Bundle into the text "null", which is what the
            // check below compares against. In both branches updates stop once a fix has been
            // used.
            String getExtras=String.valueOf(mobileLocation.getExtras());
            String getProvider=mobileLocation.getProvider();

            // A location without extras is treated as coming from a fake GPS app
            if (getExtras.equals("null")) {
                locManager.removeUpdates(locListener);
                longitude = Double.toString(mobileLocation.getLongitude());
                latitude = Double.toString(mobileLocation.getLatitude());
                // The real coordinates stay in longitude and latitude, but the fields get "0.0" so
                // the camera and submit checks refuse this fix.
                txtlon_pic1.setText("0.0");
                txtlat_pic1.setText("0.0");
                showAlertDialog("","फेक  जीपीएस ऐप्प  को  बंद  करें " );
            } else {
                locManager.removeUpdates(locListener);
                longitude = Double.toString(mobileLocation.getLongitude());
                latitude = Double.toString(mobileLocation.getLatitude());
                txtlon_pic1.setText(""+longitude);
                txtlat_pic1.setText(""+latitude);
            }
        }

        else
            {
            // No fix yet: "0.0" makes the caller show the wait dialog.
            txtlon_pic1.setText("0.0");
            txtlat_pic1.setText("0.0");
        }
    }
    private void getCurrentLocation() {

        // Unregisters any earlier listener first so repeated calls do not stack several GPS
        // listeners.
        if (locManager != null && locListener != null) {
            locManager.removeUpdates(locListener);
        }
        locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locListener = new LocationListener() {
            @Override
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
        // Request GPS updates only when location permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Zero interval and zero distance ask for every fix the GPS provider produces. Without
            // the permission no updates arrive and mobileLocation keeps its previous value.
            locManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 0,0, locListener);
        }

    }
    private void Save() {
        if (Spn_tola_name.getSelectedItemId()==0){
            showAlertDilog("","टोला का नाम चुनें  ");
            Spn_tola_name.setFocusable(true);
            Spn_tola_name.requestFocus();
        }
       else if (txt_Land_Mark.getText().length()==0) {
            showAlertDilog("","जिस के घर के पास  लगा  उनका नाम  है  या लैंड मार्के का नाम एंटर करे ");
            txt_Land_Mark.setFocusableInTouchMode(true);
            txt_Land_Mark.requestFocus();
        } else if (txtlon_pic1.getText().length()==0 || txtlat_pic1.getText().length()==0) {
            showAlertDilog("","कृपया कैमरा ओपन करने के लिए आइकॉन पे टच करें ");
            lin_user_profile.setFocusableInTouchMode(true);
            lin_user_profile.requestFocus();

        }
        else if (!txtlon_pic1.getText().toString().equals("0.0") && !txtlat_pic1.getText().toString().equals("0.0"))
        {

        }

        else if (txtlon_pic1.getText().toString().equals("0.0") || txtlat_pic1.getText().toString().equals("0.0")) {

            showAlertDilog("", "कैमरा ओपन करने के लिए आइकॉन पे टच करें ");
            lin_user_profile.setFocusableInTouchMode(true);
            lin_user_profile.requestFocus();
        }
    }
    //Method called from button
    private void startCamera() {
        // Launches the system camera, which writes into a new file exposed through the app's
        // FileProvider authority; the result returns to onActivityResult under CAMERA_REQUEST. If
        // no camera app resolves the intent, nothing happens.
        try {
            //Starting camera by passing intent to capture image
            Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            pictureIntent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
            // Verify that the intent will resolve to an activity
            if (pictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    // An IOException here aborts the launch with a toast.
                    photoFile = getPictureFile();
                } catch (IOException ex) {
                    // Error occurred while creating the File
                    Toast.makeText(getApplicationContext(), "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }

                // getUriForFile throws when the authority or directory does not match a declared
                // FileProvider, and the outer empty catch then ends the launch without a message.
                Uri photoURI = FileProvider.getUriForFile(getApplicationContext(),
                        "com.e.jharkhand_drinking_water_dwsd.android.fileprovider", photoFile);
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(pictureIntent, CAMERA_REQUEST);
            }
        } catch (Exception e) {
        }
    }
    //Creating image and returning file
    private File getPictureFile() throws IOException {
        // Creates a uniquely named file under the app's external Pictures directory: the prefix is
        // ejal_img plus a 14-digit timestamp, and createTempFile adds random digits and the .jpeg
        // suffix.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFile = "ejal_img" + timeStamp;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File picture = File.createTempFile(imageFile, ".jpeg", storageDir);
        // pictureFilePath takes this path under the guard below, and onActivityResult decodes from
        // it.
        if (!Objects.equals(pictureFilePath, ""))
            pictureFilePath = picture.getAbsolutePath();
        return picture;

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the path so a recreated activity can still process the camera result.
        outState.putString("pictureFilePath", pictureFilePath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful capture is processed; on cancel, flag_pic1 stays false and submit
        // keeps asking for a photo.
        if (requestCode == CAMERA_REQUEST) {
            if (resultCode == RESULT_OK) {
                imgFile = new File(pictureFilePath);
                Uri imgURI = Uri.fromFile(imgFile);
                previewCapturedImage1(imgURI);
            }
        }
    }
    //Setting profile picture in imageview
    private void previewCapturedImage1(Uri uri) {
        // Decodes the full-size capture, squeezes it to 550 by 550 pixels without keeping the
        // aspect ratio, stamps coordinates, time, landmark and profile fields onto it, and
        // compresses it as JPEG at quality 60. The landmark is read at capture time, so text typed
        // after the photo is not stamped.
        try {
            // bitmap factory
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath(),options);
            mImageCaptureUri = uri;
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 550, 550, true);
            //timestamp
            SimpleDateFormat s = new SimpleDateFormat("yyyy.MM.dd  'at' HH:mm:ss z");
            String format = s.format(new Date());
            //adding text on image here
            Bitmap finalBitmap = Utiilties.DrawText(Handpump_Survey_2024.this, scaledBitmap, "Latitude: " + txtlat_pic1.getText().toString(), "Longitude: " + txtlon_pic1.getText().toString(), "Date:  " + format, "Panchayat: "+ Panchayat, "Village:  "+ Village, "Land Mark: "+txt_Land_Mark.getText().toString(), "District: " + District, "Division: " + Division, "Block: "+Block);
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 60, bao);
            img1 = bao.toByteArray();
            profile.setScaleType(ImageView.ScaleType.FIT_XY);
            profile.setImageBitmap(finalBitmap);
            profile.setVisibility(View.VISIBLE);
            encImage_pic1 = Base64.encodeToString(img1, Base64.DEFAULT);
            flag_pic1 = true;
            Toast.makeText(getApplicationContext(), "got First image", Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            showAlertDialog("Message", "Image Size Is Too Large !");
        }
    }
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
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                    }
                })
                .onSameThread()
                .check();
    }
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
     * Single-button message dialog used for validation errors; its button only dismisses it.
     * showAlertDialog below is built the same way.
     */
    private void showAlertDilog(String title, String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(Handpump_Survey_2024.this).create();

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(msg);


        // On pressing OK button

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "\n" + "ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
    private void showAlertDialog(String title, String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(Handpump_Survey_2024.this).create();

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(msg);


        // On pressing OK button

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "\n" + "ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    @Override
    public void onConnected(Bundle bundle) {
    }
    private void getMyLocation(){
        // Runs only with a connected client and the fine-location permission. It takes the last
        // known fused location, asks for high-accuracy updates every 3 seconds delivered to this
        // activity's onLocationChanged, and checks the device location settings.
        if (googleApiClient != null) {
            if (googleApiClient.isConnected()) {
                int permissionLocation =
                        ContextCompat.checkSelfPermission(Handpump_Survey_2024.this,
                                Manifest.permission.ACCESS_FINE_LOCATION);
                if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                    mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                    LocationRequest locationRequest = new LocationRequest();
                    locationRequest.setInterval(3000);
                    locationRequest.setFastestInterval(3000);
                    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                    LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
                    builder.setAlwaysShow(true);
                    LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
                    PendingResult<LocationSettingsResult> result =
                            LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
                    result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
                        @Override
                        public void onResult(LocationSettingsResult result) {
                            final Status status = result.getStatus();
                            switch (status.getStatusCode()) {
                                case LocationSettingsStatusCodes.SUCCESS:
                                    int permissionLocation =
                                            ContextCompat.checkSelfPermission(Handpump_Survey_2024.this,
                                                    Manifest.permission.ACCESS_FINE_LOCATION);
                                    if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
                                        mylocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                                    }
                                    break;
                                // When settings must change, the system dialog is shown and its
                                // answer returns under REQUEST_CHECK_SETTINGS_GPS.
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        status.startResolutionForResult(Handpump_Survey_2024.this,
                                                REQUEST_CHECK_SETTINGS_GPS);
                                    } catch (IntentSender.SendIntentException e) {
                                    }
                                    break;
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    break;
                            }
                        }
                    });

                }
            }
        }

    }

    /**
     * Requests fine location if it is missing; otherwise goes straight to getMyLocation. The
     * answer arrives in onRequestPermissionsResult with REQUEST_ID_MULTIPLE_PERMISSIONS.
     */
    private void checkPermissions(){
        int permissionLocation = ContextCompat.checkSelfPermission(Handpump_Survey_2024.this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            ActivityCompat.requestPermissions(this,listPermissionsNeeded.toArray
                            (new String[listPermissionsNeeded.size()]),
                    REQUEST_ID_MULTIPLE_PERMISSIONS);
        } else {
            getMyLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Whatever the request code, a granted fine-location permission triggers getMyLocation;
        // the switch only adds a toast for a denied REQUEST_WRITE_PERMISSION request.
        int permissionLocation = ContextCompat.checkSelfPermission(Handpump_Survey_2024.this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionLocation == PackageManager.PERMISSION_GRANTED) {
            getMyLocation();
        }
        switch (requestCode) {
            case REQUEST_WRITE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(getApplicationContext(), "Permission Denied!", Toast.LENGTH_SHORT).show();
                }
                break;
        }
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

    private void showAlertDilog_save_offline(String title, String msg) {

        // Fallback offered after a failed upload. Its single button writes the record to SQLite,
        // whose own success dialog then leads off this screen.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Handpump_Survey_2024.this, android.app.AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setNeutralButton("हाँ", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                save_offline_data();
                dialog.cancel();

            }
        });

         builder.show();
    }






    private void save_offline_data() {
        // Creates tbl_add_handpump if it is missing, then hands the row to DBHelper.Add_Handpump.
        // The handle opened here is used only for the create statement and is closed afterwards.
        db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
        db.execSQL("create table if not exists tbl_add_handpump(Id INTEGER PRIMARY KEY AUTOINCREMENT, Habitation_ID varchar,Status varchar ,year_of_construction varchar,Land_Mark varchar,lat varchar,lon varchar,photo BLOB NOT NULL,Submitted_By varchar,Name varchar,District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Status_Functional varchar,Status_Non_Functonal varchar,RM_Parameter,Water_Discharge_status varchar)");


        // Discharge text is kept only for a functional pump (status id 1) and the repair type only
        // for a non-functional one (id 2); otherwise "" and null are passed.
        String discharge_status = Spn_hand_pump_status.getSelectedItemId() == 1 ? txt_hand_pump_status.getText().toString() : "";
        String repair_type = Spn_hand_pump_status.getSelectedItemId() == 2 ? Repair_Type : null;
        if (Spn_year_of_construction.getSelectedItemId() == 0) {
            // Argument order matters: the discharge text is passed both as the functional status
            // and as the last argument, with the repair type and the defect summary between them.
            dbHelper.Add_Handpump(txt_habitation_id.getText().toString(), hand_pump_status, year_of_construction, txt_Land_Mark.getText().toString(), txtlat_pic1.getText().toString(), txtlon_pic1.getText().toString(), img1, Mobile_No, Name, District, Division, Block, Panchayat, Village, discharge_status, repair_type, txt_rm_parameter.getText().toString(), discharge_status);
        } else {
            // A chosen year overwrites the shared field. Year id 0 is the hint, and then the field
            // is used as it stands. Example: for a functional pump whose upload failed with no
            // year chosen, doInBackground has already set the field to "2024", so the fallback
            // offline row stores "2024" rather than "NA".
            year_of_construction = Spn_year_of_construction.getSelectedItem().toString();
            dbHelper.Add_Handpump(txt_habitation_id.getText().toString(), hand_pump_status, year_of_construction, txt_Land_Mark.getText().toString(), txtlat_pic1.getText().toString(), txtlon_pic1.getText().toString(), img1, Mobile_No, Name, District, Division, Block, Panchayat, Village, discharge_status, repair_type, txt_rm_parameter.getText().toString(), discharge_status);

        }
        db.close();
        // The dialog's button then opens the Handpump screen.
        showAlertDialog_image_save("", "हैंडपंप डाटा सफलतापूर्वक  ऑफलाइन  में  सेव हो  गया है ");
    }
    public void showAlertDialog_image_save(String title, String msg) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(Handpump_Survey_2024.this, android.app.AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(title);
        builder.setMessage(msg);

        builder.setNegativeButton("ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent in = new Intent(getApplicationContext(),
                        Handpump.class);
                startActivity(in);
                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
            }
        });

        builder.show();
    }



    /**
     * Shown after a successful upload. Its button opens the Handpump screen and closes the dialog,
     * ignoring exceptions from either step.
     */
    private void showAlertDialog_save_data(String title, String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(Handpump_Survey_2024.this).create();

        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(msg);


        // On pressing OK button

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "\n" + "ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent in = new Intent(getApplicationContext(),
                            Handpump.class);
                    startActivity(in);
                } catch (Exception e) {
                }
                try {
                    dialog.cancel();
                } catch (Exception e) {
                }

            }
        });
        alertDialog.show();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key asks for confirmation: yes opens the Handpump screen, no dismisses the
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Handpump_Survey_2024.this);
            // set title
            alertDialogBuilder.setTitle("");
            // set dialog message
            alertDialogBuilder
                    .setMessage("क्या  आप  पीछे  जाना  चाहते हैं  !")
                    .setCancelable( false )
                    .setPositiveButton("हाँ ",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            Intent in = new Intent(getApplicationContext(),
                                    Handpump.class);
                            startActivity(in);

                        }
                    })
                    .setNegativeButton("नहीं ",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show alert
            alertDialog.show();
        }

        return false;
    }


    /**
     * Click handler for the three discharge radio buttons. It maps the clicked one to Good,
     * Average or Poor Discharge in txt_hand_pump_status, the text both save paths send for a
     * functional pump. Clearing the group does not call this handler, so callers clear that text
     * themselves.
     */
    public  void onRadioButtonClicked(View view){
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
     * Rebuilds the whole defect summary from all seven checkboxes on any click, in a fixed order,
     * with each label padded with spaces. Example: with Bearing and Chain checked, the text is "
     * Bearing Broken  Chain Broken ", with two spaces where the labels meet.
     */
    public void onCheckboxClicked_hand_pump_phy_prog(View view) {

        // Is the view now checked?
        boolean checked = ((CheckBox) view).isChecked();
        String selected = "";
        String Face_res;

        if (txt_BEARING_BROKEN.isChecked()){
            Face_res = " Bearing Broken " ;
            selected = selected + Face_res; }

        if (txt_EXCEL_BROKEN.isChecked()){
            Face_res = " Axel Broken " ;
            selected = selected + Face_res; }

        if (txt_CHAIN_BROKEN.isChecked()){
            Face_res = " Chain Broken " ;
            selected = selected + Face_res; }

        if (txt_BUCKET_WASHER_BROKEN.isChecked()){
            Face_res = " Bucket Washer Broken " ;
            selected = selected + Face_res; }

        if (txt_RISER_PIPE_LEAKING.isChecked()){
            Face_res = " Riser Pipe Leaking " ;
            selected = selected + Face_res; }

        if (txt_WATER_LEVEL_DOWN.isChecked()){
            Face_res = " Water Level Down " ;
            selected = selected + Face_res; }

        if (txt_Other_Problems.isChecked()){
            Face_res = " Other Problems " ;
            selected = selected + Face_res; }

        txt_rm_parameter.setText(selected);
    }

    /**
     * Shown when the camera tap finds no usable fix; the user taps again after waiting.
     */
    public void showAlertDialoglocation() {
        AlertDialog alertDialog = new AlertDialog.Builder(Handpump_Survey_2024.this).create();

        // Setting Dialog Title
        alertDialog.setTitle("Message");

        // Setting Dialog Message
        alertDialog.setMessage("Please Wait for 20 second to stable GPS");

        // On pressing OK button

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.show();
    }
    /**
     * Uploads the current form through Webservices.Add_Handpump behind a non-cancelable progress
     * dialog. A reply of exactly "1" counts as success, and anything else offers the offline save.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        Context _context;
        String response = "";
        ProgressDialog progress;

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
        protected String doInBackground(String... params) {
            // Functional pumps send the discharge text with empty repair fields; a missing year is
            // sent as "2024" and also written into the shared field.
            if (Spn_hand_pump_status.getSelectedItemId() == 1) {
                if (Spn_year_of_construction.getSelectedItemId() == 0) {
                    year_of_construction = "2024";
                    response = Webservices.Add_Handpump(txt_habitation_id.getText().toString(), hand_pump_status, year_of_construction, txt_Land_Mark.getText().toString(), txtlat_pic1.getText().toString(), txtlon_pic1.getText().toString(), encImage_pic1, txt_hand_pump_status.getText().toString(),"","", Mobile_No);
                } else {
                    year_of_construction = Spn_year_of_construction.getSelectedItem().toString();
                    response = Webservices.Add_Handpump(txt_habitation_id.getText().toString(), hand_pump_status, year_of_construction, txt_Land_Mark.getText().toString(), txtlat_pic1.getText().toString(), txtlon_pic1.getText().toString(), encImage_pic1, txt_hand_pump_status.getText().toString(),"","",  Mobile_No);
                }
            } else if (Spn_hand_pump_status.getSelectedItemId() == 2) {
                // Uses the chosen year, or whatever year_of_construction holds when none is chosen.
                if (Spn_year_of_construction.getSelectedItemId() != 0) {
                    year_of_construction = Spn_year_of_construction.getSelectedItem().toString();
                }
                // Non-functional pumps send an empty discharge text, the repair type and the
                // defect summary.
                response = Webservices.Add_Handpump(txt_habitation_id.getText().toString(), hand_pump_status, year_of_construction, txt_Land_Mark.getText().toString(), txtlat_pic1.getText().toString(), txtlon_pic1.getText().toString(), encImage_pic1, "", Repair_Type, txt_rm_parameter.getText().toString(), Mobile_No);
            }

            // Returns "" when the status id is neither 1 nor 2, which onPostExecute treats as a
            // failure.
            return response;
        }

        @Override
        public void onPostExecute(String result) {
            progress.dismiss();
            if (result.equals("1")) {

                showAlertDialog_save_data("", "डाटा सफलतापूर्वक  सर्वर में अपलोड हो गया है");

            } else {
                showAlertDilog_save_offline("", "आप के \u095eोन में इंटरनेट  कनेक्शन स्लो  है  डाटा को ऑफलाइन सेव कर  सकते  है ,ऑफलाइन  सेव करने के लिए यस पर क्लिक  करिए \n ");
            }

        }
    }
    /**
     * Offers the system location-source settings when the GPS provider is off. The dialog is built
     * from mContext, which onCreate sets before any click can reach here.
     */
    public void showSettingsAlert(){
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        builder.setTitle("GPS is settings");
        builder.setMessage("GPS is not enabled. Do you want to go to settings menu?");
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which){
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
        builder.show();}

    @Override
    protected void onDestroy() {
        // Stops the GPS listener so updates stop arriving after the activity is gone.
        if (locManager != null && locListener != null) {
            locManager.removeUpdates(locListener);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

    }

}
