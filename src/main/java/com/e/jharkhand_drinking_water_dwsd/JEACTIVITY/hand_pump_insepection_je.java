/*
 * Screen where a field engineer records an inspection of one hand pump and uploads it to a web
 * service. The pump's identifiers arrive in the launching intent, and the submitter's district,
 * division and mobile number come from the first row of the local login table. A tap on the photo
 * area must first put a GPS fix into the latitude and longitude fields before the camera opens.
 * The captured image is stamped with captions and Base64-encoded. Submit checks the fields in a
 * fixed order and, when online, runs SyncwithDatabase, whose reply dialog leads to the grievance
 * list screen.
 */
package com.e.jharkhand_drinking_water_dwsd.JEACTIVITY;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Utility.GetLocation_grivance_hand_pump_je;
import com.e.jharkhand_drinking_water_dwsd.Utility.Utiilties;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class hand_pump_insepection_je extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    private Context mContext;
    private static final String TAG = "home";
    DBHelper dbHelper;
    /**
     * Values copied from the launching intent in onCreate. Id and Habitation_ID are sent with the
     * upload. latitude and longitude hold the last fix read in get_location_current_loacation,
     * even when the text fields were set to 0.0 instead.
     */
    String Habitation_ID, Id, RM_Parameter, Land_Mark, Status, Status_Non_Functonal, latitude, longitude;
    EditText txt_date_of_rm, txt_name, txt_hand_pump_status, txt_current_rrmp_rrp, txt_totalnoofpipesinstalled,
            txt_totalnohow_much_pipes_to_be_changed, txt_Status_Non_Functonal, txt_hand_pump_cuurent_status, txtlat_pic1,
            txtlon_pic1, txt_current_status, txt_habitation_id, txt_hand_pump_id, txt_rm_parameter, txt_wq;

    RadioButton rd_good, rd_avg, rd_bad;
    RadioGroup rdGroup;
    Spinner Spn_rrp_rrmp, Spn_hand_pump_status, Spn_water_qc;
    LinearLayout lnt_rrp_rm, lnt_rrp_rrm, lnt_rrprm, handpump_statusp, lin_wqc_affected, lin_user_profile;
    ImageView profile;
    boolean GpsStatus;
    SQLiteDatabase db;
    private int mYear, mMonth, mDay;
    LocationListener locListener;
    LocationManager locationManager;
    GetLocation_grivance_hand_pump_je gps;
    Button btn_submit;
    final Context context = this;
    Boolean InternetPresent = false;
    /**
     * Last fix delivered to the listener. It is not cleared after use, so once set it is reused by
     * later taps and it stops onResume from registering updates again.
     */
    Location mobileLocation;
    LocationManager locManager;
    private static final int CAMERA_REQUEST = 101;
    Uri mImageCaptureUri;
    /**
     * flagpicture is true only while a stamped photo is held in encImage_pic1. Submit stops until
     * it is true, and previewCapturedImage flips it on each capture.
     */
    Boolean flagpicture = false, flag_pic1 = false;
    ConnectionDetector cd;
    /**
     * Absolute path of the file the camera writes to. It is set before the camera starts and saved
     * across recreation so onActivityResult can still find the file.
     */
    private String pictureFilePath;
    CheckBox txt_WATER_LEVEL_DOWN, txt_Other_Problems, txt_Fluoride, txt_Arsenic, txt_Iron, txt_BORING_COLLAPSED, txt_RISER_PIPE_LEAKING, txt_BUCKET_WASHER_BROKEN, txt_CHAIN_BROKEN, txt_EXCEL_BROKEN, txt_BEARING_BROKEN;
    /**
     * Name, District, Division and Mobile_No come from the local login table. The last three are
     * stamped onto the photo and Mobile_No is sent with the upload. encImage_pic1 holds the Base64
     * PNG of the stamped photo.
     */
    String Name, District, Division, Mobile_No, encImage_pic1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hand_pump_insepection_je);
        // Restores the photo path when the activity is recreated while the camera app was in
        // front, so the capture result can still be decoded.
        if (savedInstanceState != null) {
            pictureFilePath = savedInstanceState.getString("pictureFilePath");
        }
        getSupportActionBar().hide();
        mContext = this;
        dbHelper = new DBHelper(this);
        cd = new ConnectionDetector(getApplicationContext());
        txt_hand_pump_cuurent_status = (EditText) findViewById(R.id.txt_hand_pump_cuurent_status);
        txt_totalnoofpipesinstalled = (EditText) findViewById(R.id.txt_totalnoofpipesinstalled);
        txt_totalnohow_much_pipes_to_be_changed = (EditText) findViewById(R.id.txt_totalnohow_much_pipes_to_be_changed);
        txtlon_pic1 = (EditText) findViewById(R.id.txtlon_pic1);
        txtlat_pic1 = (EditText) findViewById(R.id.txtlat_pic1);
        profile = (ImageView) findViewById(R.id.profile);
        txt_date_of_rm = (EditText) findViewById(R.id.txt_date_of_rm);
        lin_user_profile = (LinearLayout) findViewById(R.id.lin_user_profile);
        rdGroup = (RadioGroup) findViewById(R.id.rdGroup);
        rdGroup.clearCheck();
        rd_good = (RadioButton) findViewById(R.id.rd_good);
        rd_avg = (RadioButton) findViewById(R.id.rd_avg);
        rd_bad = (RadioButton) findViewById(R.id.rd_bad);
        lnt_rrp_rm = (LinearLayout) findViewById(R.id.lnt_rrp_rm);
        lnt_rrp_rrm = (LinearLayout) findViewById(R.id.lnt_rrp_rrm);
        lnt_rrprm = (LinearLayout) findViewById(R.id.lnt_rrprm);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        Spn_hand_pump_status = (Spinner) findViewById(R.id.Spn_hand_pump_status);
        // This registration is replaced by the anonymous listener set further down, because a
        // spinner keeps a single item-selected listener.
        Spn_hand_pump_status.setOnItemSelectedListener(this);
        txt_current_status = (EditText) findViewById(R.id.txt_current_status);

        handpump_statusp = (LinearLayout) findViewById(R.id.handpump_statusp);
        txt_name = (EditText) findViewById(R.id.txt_name);
        txt_habitation_id = (EditText) findViewById(R.id.txt_habitation_id);
        txt_hand_pump_status = (EditText) findViewById(R.id.txt_hand_pump_status);
        txt_hand_pump_id = (EditText) findViewById(R.id.txt_hand_pump_id);
        txt_current_rrmp_rrp = (EditText) findViewById(R.id.txt_current_rrmp_rrp);
        txt_Status_Non_Functonal = (EditText) findViewById(R.id.txt_Status_Non_Functonal);
        txt_Arsenic = (CheckBox) findViewById(R.id.txt_Arsenic);
        txt_Iron = (CheckBox) findViewById(R.id.txt_Iron);
        txt_Fluoride = (CheckBox) findViewById(R.id.txt_Fluoride);
        Spn_rrp_rrmp = (Spinner) findViewById(R.id.Spn_rrp_rrmp);
        txt_rm_parameter = (EditText) findViewById(R.id.txt_rm_parameter);
        txt_BEARING_BROKEN = (CheckBox) findViewById(R.id.txt_BEARING_BROKEN);
        txt_EXCEL_BROKEN = (CheckBox) findViewById(R.id.txt_EXCEL_BROKEN);
        txt_CHAIN_BROKEN = (CheckBox) findViewById(R.id.txt_CHAIN_BROKEN);
        txt_BUCKET_WASHER_BROKEN = (CheckBox) findViewById(R.id.txt_BUCKET_WASHER_BROKEN);
        txt_RISER_PIPE_LEAKING = (CheckBox) findViewById(R.id.txt_RISER_PIPE_LEAKING);
        txt_WATER_LEVEL_DOWN = (CheckBox) findViewById(R.id.txt_WATER_LEVEL_DOWN);
        txt_BORING_COLLAPSED = (CheckBox) findViewById(R.id.txt_BORING_COLLAPSED);
        txt_Other_Problems = (CheckBox) findViewById(R.id.txt_Other_Problems);
        // The login lookup and the intent copy share one try. An exception in the query, such as
        // getString failing on an empty table after moveToFirst returns false, therefore also
        // leaves the intent fields and their text boxes unset.
        try {
            db = openOrCreateDatabase("e_jal",
                    MODE_PRIVATE, null);
            // Created if missing so the select below does not fail on a first run. SQLite column
            // names are case-insensitive, so Name in the query matches the name column.
            db.execSQL("create table if not exists tbl_login_emp(name varchar,Mobile_No varchar,Email varchar,District varchar,Division varchar,Block varchar,Designation varchar,flag varchar)");
            // Only the first row is read; any further rows are ignored.
            Cursor c = db.rawQuery("SELECT Name,District,Division,Mobile_No from tbl_login_emp", null);
            try {
                c.moveToFirst();
                Name = (c.getString(0));
                District = (c.getString(1));
                Division = (c.getString(2));
                Mobile_No = (c.getString(3));
            } finally {
                c.close();
                // The handle is closed here, so no later code in this class queries through db.
                db.close();
            }
            Habitation_ID = getIntent().getStringExtra("Habitation_ID");
            Status = getIntent().getStringExtra("Status");
            Land_Mark = getIntent().getStringExtra("Land_Mark");
            Status_Non_Functonal = getIntent().getStringExtra("Status_Non_Functonal");
            RM_Parameter = getIntent().getStringExtra("RM_Parameter");
            Id = getIntent().getStringExtra("id");
            // A missing extra gives null, which setText shows as an empty field.
            txt_habitation_id.setText(Habitation_ID);
            txt_hand_pump_cuurent_status.setText(Status);
            txt_name.setText(Land_Mark);
            // The land mark is shown read-only, yet submit still checks that it is not blank.
            txt_name.setEnabled(false);
            txt_current_rrmp_rrp.setText(RM_Parameter);
            txt_Status_Non_Functonal.setText(Status_Non_Functonal);
        } catch (Exception e) {
        }

        // Switching the repair route clears the seven component checkboxes, the components text
        // and the rating. It then shows the section for the chosen route and makes the photo area
        // visible.
        Spn_rrp_rrmp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Labels other than RM and RRP, such as a prompt entry, leave the visibility and
                // the inputs unchanged.
                if (Spn_rrp_rrmp.getSelectedItem().equals("RM")) {
                    rdGroup.clearCheck();
                    txt_BEARING_BROKEN.setChecked(false);
                    txt_EXCEL_BROKEN.setChecked(false);
                    txt_CHAIN_BROKEN.setChecked(false);
                    txt_BUCKET_WASHER_BROKEN.setChecked(false);
                    txt_RISER_PIPE_LEAKING.setChecked(false);
                    txt_WATER_LEVEL_DOWN.setChecked(false);
                    txt_Other_Problems.setChecked(false);
                    txt_rm_parameter.setText("");
                    lnt_rrp_rm.setVisibility(View.VISIBLE);
                    lnt_rrp_rrm.setVisibility(View.GONE);
                    lin_user_profile.setVisibility(View.VISIBLE);
                } else if (Spn_rrp_rrmp.getSelectedItem().equals("RRP")) {
                    rdGroup.clearCheck();
                    txt_BEARING_BROKEN.setChecked(false);
                    txt_EXCEL_BROKEN.setChecked(false);
                    txt_CHAIN_BROKEN.setChecked(false);
                    txt_BUCKET_WASHER_BROKEN.setChecked(false);
                    txt_RISER_PIPE_LEAKING.setChecked(false);
                    txt_WATER_LEVEL_DOWN.setChecked(false);
                    txt_Other_Problems.setChecked(false);
                    txt_rm_parameter.setText("");
                    lnt_rrp_rm.setVisibility(View.GONE);
                    lnt_rrp_rrm.setVisibility(View.VISIBLE);
                    lin_user_profile.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Both labels clear the rating group and its text, so an earlier rating is not submitted
        // with a new status. Only Functional makes the rating section visible, and Defunct does
        // not hide it again.
        Spn_hand_pump_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (Spn_hand_pump_status.getSelectedItem().equals("Functional")) {
                    rdGroup.clearCheck();
                    handpump_statusp.setVisibility(View.VISIBLE);
                    txt_hand_pump_status.setText("");
                } else if (Spn_hand_pump_status.getSelectedItem().equals("Defunct")) {
                    rdGroup.clearCheck();
                    txt_hand_pump_status.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Checks stop at the first failure: a dialog is shown and focus moves to the view
        // concerned. Selected item ids are compared as numbers, where 0 counts as no choice for
        // both spinners and 1 or 2 picks the repair-route branch. For example, route id 2 with
        // both pipe counts filled, coordinates 85.3 and 23.4, a photo held, a date set and status
        // id 1 reaches the internet check.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long itemId_Spn_hand_pump_status = Spn_hand_pump_status.getSelectedItemId();
                long itemId_Spn_rrprm = Spn_rrp_rrmp.getSelectedItemId();
                if (txt_name.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Land Mark Cant be Blank");
                    txt_name.setFocusable(true);
                    txt_name.requestFocus();
                } else if (txt_hand_pump_cuurent_status.getText().toString().isEmpty()) {
                    showAlertDilog("Message", "Hand Pump Status");
                    txt_hand_pump_cuurent_status.setFocusable(true);
                    txt_hand_pump_cuurent_status.requestFocus();
                } else if (itemId_Spn_rrprm==0) {
                    showAlertDilog("Message", "Select Hand Pump Repair Through");
                    Spn_rrp_rrmp.setFocusable(true);
                    Spn_rrp_rrmp.requestFocus();
                } else if (Spn_rrp_rrmp.getSelectedItemId() == 1) {
                    if (txt_rm_parameter.getText().toString().isEmpty()) {
                        showAlertDilog("Message", "Select Repair Component");
                        txt_rm_parameter.setFocusable(true);
                        txt_rm_parameter.requestFocus();
                    } else if (!(txtlon_pic1.getText().length() == 0)
                            && !(txtlat_pic1.getText().length() == 0)) {
                        if (!txtlon_pic1.getText().toString().equals("0.0")
                                && !txtlat_pic1.getText().toString().equals(
                                "0.0")) {
                            // The photo is checked before the date and the status, so the first of
                            // these three that is missing is the one reported.
                            if (!flagpicture) {
                                showAlertDilog("", " Take Current Status Hand Pump Photo");
                                lin_user_profile.setFocusableInTouchMode(true);
                                lin_user_profile.requestFocus();
                            } else if (txt_date_of_rm.getText().toString().isEmpty()) {
                                showAlertDilog("", "Please RM/RRP Date");
                                txt_date_of_rm.setFocusableInTouchMode(true);
                                txt_date_of_rm.requestFocus();

                            } else if (itemId_Spn_hand_pump_status ==0) {
                                showAlertDilog("Message", "Select Hand Pump Current Status");
                                Spn_hand_pump_status.setFocusable(true);
                                Spn_hand_pump_status.requestFocus();

                            } else {
                                // Connectivity is tested only here, after every field has passed.
                                InternetPresent = cd.isConnectingToInternet();
                                if (InternetPresent) {
                                    new SyncwithDatabase().execute();
                                } else {
                                    showAlertDialog("Message", "Internet Is Not Connected");
                                }
                            }

                        } else {

                            showAlertDilog("", "Please Wait  GPS is Not Stable");
                            lin_user_profile.setFocusableInTouchMode(true);
                            lin_user_profile.requestFocus();
                        }

                    } else {
                        showAlertDilog("", "Please Wait  GPS is Not Stable  ");
                        lin_user_profile.setFocusableInTouchMode(true);
                        lin_user_profile.requestFocus();
                    }
                } else  if (Spn_rrp_rrmp.getSelectedItemId() == 2) {
                    if (txt_totalnoofpipesinstalled.getText().length() == 0) {
                        showAlertDilog("", "Enter Number of Pipe Used At Time Of Hand Pump Installed ");
                        txt_totalnoofpipesinstalled.setFocusableInTouchMode(true);
                        txt_totalnoofpipesinstalled.requestFocus();
                    } else if (txt_totalnohow_much_pipes_to_be_changed.getText().length() == 0) {
                        showAlertDilog("", "Enter Number of Pipe Used At Time Of Repair  ");
                        txt_totalnohow_much_pipes_to_be_changed.setFocusableInTouchMode(true);
                        txt_totalnohow_much_pipes_to_be_changed.requestFocus();
                    } else if (!(txtlon_pic1.getText().length() == 0)
                            && !(txtlat_pic1.getText().length() == 0)) {
                        if (!txtlon_pic1.getText().toString().equals("0.0")
                                && !txtlat_pic1.getText().toString().equals(
                                "0.0")) {
                            if (!flagpicture) {
                                showAlertDilog("", " Take Current Status Hand Pump Photo");
                                lin_user_profile.setFocusableInTouchMode(true);
                                lin_user_profile.requestFocus();
                            } else if (txt_date_of_rm.getText().toString().isEmpty()) {
                                showAlertDilog("", "Please RM/RRP Date");
                                txt_date_of_rm.setFocusableInTouchMode(true);
                                txt_date_of_rm.requestFocus();

                            } else if (itemId_Spn_hand_pump_status ==0) {
                                showAlertDilog("Message", "Select Hand Pump Current Status");
                                Spn_hand_pump_status.setFocusable(true);
                                Spn_hand_pump_status.requestFocus();

                            } else {
                                InternetPresent = cd.isConnectingToInternet();
                                if (InternetPresent) {
                                    new SyncwithDatabase().execute();
                                } else {
                                    showAlertDialog("Message", "Internet Is Not Connected");
                                }
                            }

                        } else {

                            showAlertDilog("", "Please Wait  GPS is Not Stable");
                            lin_user_profile.setFocusableInTouchMode(true);
                            lin_user_profile.requestFocus();
                        }

                    } else {
                        showAlertDilog("", "Please Wait  GPS is Not Stable  ");
                        lin_user_profile.setFocusableInTouchMode(true);
                        lin_user_profile.requestFocus();
                    }
                }


            }
        });

        txt_date_of_rm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DATE_CLC();
            }
        });
        // A tap needs the GPS provider enabled. It registers for updates and reads whatever fix is
        // already stored. The first tap normally finds none, so the fields become 0.0 and the
        // location alert appears. A tap after a fix has arrived fills the fields and opens the
        // camera.
        lin_user_profile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new helper is built on every tap and is used in this method only for its two
                // alert dialogs.
                gps = new GetLocation_grivance_hand_pump_je(hand_pump_insepection_je.this);
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (GpsStatus == true) {
                    get_location_current_loacation();
                    if (!txtlon_pic1.getText().toString().equals("0.0")
                            && !txtlat_pic1.getText().toString().equals(
                            "0.0")) {
                        startCamera();
                        lin_user_profile.setFocusableInTouchMode(true);
                        lin_user_profile.requestFocus();
                    } else {

                        gps.showAlertDialoglocation();
                        lin_user_profile.setFocusableInTouchMode(true);
                        lin_user_profile.requestFocus();

                    }
                } else {
                    gps.showSettingsAlert();
                }
            }

        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore at the top of onCreate.
        outState.putString("pictureFilePath", pictureFilePath);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops GPS updates while the screen is hidden. Both null checks cover the time before the
        // first tap creates the manager and listener.
        if (locManager != null && locListener != null) {
            locManager.removeUpdates(locListener);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Updates resume only while no fix has been stored, so once mobileLocation is set, GPS
        // stays off after a pause.
        if (locManager != null && locListener != null && mobileLocation == null
                && ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
                    locListener);
        }
    }

    /**
     * Shows a message with a single Ok button that only closes the dialog. The submit checks and
     * the photo checks use it.
     */
    private void showAlertDilog(String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                });

        alertDialog.show();
    }

    ///For Current Location....
    private void get_location_current_loacation() {
        // A fresh listener is registered, but its callback can only run later on the main thread.
        // The mobileLocation checked here is therefore a fix kept from an earlier registration.
        getCurrentLocation();
        if (mobileLocation != null) {
            String accuracy = Double.toString(mobileLocation.getBearing());
            String accc = Double.toString(mobileLocation
                    .getBearingAccuracyDegrees());
            String latitude1 = Double.toString(mobileLocation.getAltitude());
            // String.valueOf turns a null Bundle into the text null, which is what the next test
            // compares against.
            String status = String.valueOf(mobileLocation.getExtras());
            String pr = mobileLocation.getProvider();
            // A fix without extras is treated as coming from a mock provider
            if (status.equals("null")) {
                // Updates stop as soon as any fix is read, in both branches.
                locManager.removeUpdates(locListener);
                longitude = Double.toString(mobileLocation.getLongitude());
                latitude = Double.toString(mobileLocation.getLatitude());
                // The fields get 0.0 even though latitude and longitude hold the fix, so both the
                // camera tap and submit refuse this location.
                txtlon_pic1.setText("0.0");
                txtlat_pic1.setText("0.0");
                showAlertDialog("Message", "Please Disable Gps Mock Location");

            } else {
                locManager.removeUpdates(locListener);
                longitude = Double.toString(mobileLocation.getLongitude());
                latitude = Double.toString(mobileLocation.getLatitude());

                txtlon_pic1.setText("" + longitude);
                txtlat_pic1.setText("" + latitude);

            }
        } else {
            // No fix yet: 0.0 in both fields makes the caller show the location alert instead of
            // opening the camera.
            txtlon_pic1.setText("0.0");
            txtlat_pic1.setText("0.0");
        }
    }

    private void getCurrentLocation() {
        // A listener from an earlier tap is removed first, so at most one is registered at a time.
        locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locListener != null) {
            locManager.removeUpdates(locListener);
        }
        locListener = new LocationListener() {

            @Override
            public void onLocationChanged(Location location) {
                // Only stores the fix. The form is updated on the next call to
                // get_location_current_loacation.
                mobileLocation = location;
            }

            @Override
            public void onProviderDisabled(String provider) {

            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onStatusChanged(String provider, int status,
                                        Bundle extras) {

            }
        };

        // Register the listener with the Location Manager to receive location
        // updates
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // A minimum time and distance of 0 ask for every GPS fix. Without the fine location
            // permission nothing is registered, and the form keeps 0.0.
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
                    locListener);
        }

    }

    // ************************Camera Start*********************************
    private void startCamera() {
        // Nothing happens if no app handles the capture intent, and other exceptions are
        // swallowed, so a tap can end with no visible result.
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra("android.intent.extra.finishOnCompletion", 1);
            // Ensure that there's a camera activity to handle the intent
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Create the File where the photo should go
                File photoFile = null;
                try {
                    // Creating the file also records its path in pictureFilePath before the camera
                    // runs.
                    photoFile = getPictureFile();
                } catch (IOException ex) {
                    Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The camera app receives a content URI rather than a file path. getUriForFile
                // needs a FileProvider registered under exactly this authority.
                Uri photoURI = FileProvider.getUriForFile(this, "com.e.jharkhand_drinking_water_dwsd.android.fileprovider", photoFile);
                // With EXTRA_OUTPUT the full-size image is written to the file, so
                // onActivityResult reads the file and ignores the returned intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, CAMERA_REQUEST);
            }
        } catch (Exception e) {

        }
    }

    private File getPictureFile() throws IOException {
        // createTempFile adds its own random digits after this prefix, so two captures within the
        // same second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "house_hold_img" + timeStamp;
        // App-specific pictures directory on external storage. If getExternalFilesDir returns null
        // because that storage is unavailable, createTempFile falls back to the default temporary
        // directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File photoFile = File.createTempFile(imageFileName, ".jpeg", storageDir);
        pictureFilePath = photoFile.getAbsolutePath();
        return photoFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled capture or any other request code leaves the form as it was, including the
        // photo flag.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            Uri imageUri;
            File imgFile = new File(pictureFilePath);

            // createTempFile already made the file, so it exists even if empty. An empty file then
            // yields a null bitmap in decode, which ends in the NullPointerException handler
            // below.
            if (imgFile.exists()) {
                imageUri = Uri.fromFile(imgFile);
                previewCapturedImage(imageUri);
            }
        }
    }

    private void previewCapturedImage(Uri imageUri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 1 decodes the photo at full resolution before it is scaled down.
            options.inSampleSize = 1;
            final Bitmap bitmap = BitmapFactory.decodeFile(imageUri.getPath(),
                    options);
            mImageCaptureUri = imageUri;
            // The bitmap is scaled to exactly 650 by 650 without keeping the aspect ratio, so a
            // 4000 by 3000 photo becomes square.
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, 650, 650,
                    true);
            String date_c = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
            // The captions use the coordinate fields and spinner selections as they are at capture
            // time. Changing the status or the repair route afterwards does not alter the photo,
            // while the upload sends the newer choices.
            newBitmap = Utiilties.DrawText(hand_pump_insepection_je.this, newBitmap, "Latitude : " + txtlat_pic1.getText().toString(), "Longitude: " + txtlon_pic1.getText().toString(),
                    "Date: " + date_c, "Land Mark : " + txt_name.getText().toString(), "Status:  " + Spn_hand_pump_status.getSelectedItem().toString(), "Repair Type: " + Spn_rrp_rrmp.getSelectedItem().toString(), "District: " + District, "Division :" + Division, "Submit By Mobile No: " + Mobile_No);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 does not change the bytes.
            newBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] imageBytes = baos.toByteArray();

            // Captures alternate. With no photo held, this one is shown and encoded. With one
            // already held, the flag is cleared and the placeholder returns, while encImage_pic1
            // keeps the old data. A first capture therefore allows submit, a second blocks it, and
            // a third allows it again with the third image.
            if (!flagpicture) {

                try {
                    profile.setScaleType(ImageView.ScaleType.FIT_XY);
                    profile.setImageBitmap(newBitmap);
                    profile.setVisibility(View.VISIBLE);
                    encImage_pic1 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
                    flagpicture = true;
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error encountered.",
                            Toast.LENGTH_LONG).show();
                }
            } else {
                flagpicture = false;
                profile.setImageResource(R.drawable.man);
            }

        } catch (NullPointerException e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same single Ok dialog as showAlertDilog. It is used for the offline and mock-location
     * messages.
     */
    private void showAlertDialog(String title,
                                 String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                });

        alertDialog.show();
    }

    /**
     * Variant with a positive OK button that only closes the dialog. It is used when the upload
     * reply counts as a failure.
     */
    private void showAlertshowAlertDilogDilog(String title,
                                              String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                this);

        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        alertDialog.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.cancel();
                    }
                });

        alertDialog.show();
    }

    /**
     * Runs the upload off the main thread, between a blocking progress dialog and a result dialog.
     * Submit starts it only after every check has passed.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {

        String response = "";
        Context _context;
        ProgressDialog progress;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            // Built on the activity context, which a dialog window needs. Setting cancelable to
            // false keeps the user on this screen until the call returns.
            progress = new ProgressDialog(context);
            progress.setMessage("Saving the Data, Wait.......");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();

        }

        @Override
        protected String doInBackground(String... param) {
            // Arguments in order: Id, Habitation_ID, status label, rating text, route label,
            // components text, date, Mobile_No, photo Base64, pipes installed, pipes changed. Both
            // the components text and the pipe counts are sent whichever route was chosen, each as
            // its current text.
            response = Webservices.JE_INSEPECTION(Id, Habitation_ID, Spn_hand_pump_status.getSelectedItem().toString(), txt_hand_pump_status.getText().toString(), Spn_rrp_rrmp.getSelectedItem().toString(), txt_rm_parameter.getText().toString(), txt_date_of_rm.getText().toString(), Mobile_No, encImage_pic1,txt_totalnoofpipesinstalled.getText().toString(),txt_totalnohow_much_pipes_to_be_changed.getText().toString());
            return response;
        }

        @Override
        public void onPostExecute(String result) {
            progress.dismiss();
            // "10" and "20" are the transport and reply errors of JE_INSEPECTION; null is any
            // other failure of the call.
            if (result != null && !result.equals("10") && !result.equals("20")) {
                // Any other reply text becomes the message itself, and its OK leads on to the
                // grievance list.
                showAlertDialog_save_data("Message",
                        response);

            } else {
                showAlertshowAlertDilogDilog("Message",
                        " Server is not responding ");

            }
        }
    }

    /**
     * Confirms a completed upload. OK opens the grievance list without finishing this activity, so
     * this screen stays in the back stack.
     */
    private void showAlertDialog_save_data(String title,
                                           String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(
                                getApplicationContext(),
                                list_of_handpump_je_grievance.class);
                        startActivity(i);
                        dialog.cancel();
                    }
                });
        alertDialog.show();
    }

    /**
     * Rebuilds the components text from all seven boxes on any box click, so the result does not
     * depend on which box was clicked.
     */
    public void onCheckboxClicked_hand_pump_phy_prog(View view) {
        boolean checked = ((CheckBox) view).isChecked();
        // Collect the checked repair components into one comma-separated text
        String a = "";
        if (txt_BEARING_BROKEN.isChecked()) {
            a = "Bearing Broken";
        }
        // Only Bearing Broken starts without a comma. Bearing plus Chain gives Bearing
        // Broken,Chain Broken, while Chain plus Other without Bearing gives ,Chain Broken,Other
        // Problems.
        if (txt_EXCEL_BROKEN.isChecked()) {
            a = a + "," + "Axel Broken";
        }
        if (txt_CHAIN_BROKEN.isChecked()) {
            a = a + "," + "Chain Broken";
        }
        if (txt_BUCKET_WASHER_BROKEN.isChecked()) {
            a = a + "," + "Bucket Washer Broken";
        }

        if (txt_RISER_PIPE_LEAKING.isChecked()) {
            a = a + "," + "Riser Pipe Leaking";
        }

        if (txt_WATER_LEVEL_DOWN.isChecked()) {
            a = a + "," + "Water Level Down";
        }

        if (txt_Other_Problems.isChecked()) {
            a = a + "," + "Other Problems";
        }
        // With nothing ticked the text is empty, which stops a route id 1 submit at the component
        // check.
        txt_rm_parameter.setText(a);
    }

    private void DATE_CLC() {
        // The picker opens on today's date.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog datePicker = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String dayString;

                        // Only the day is zero-padded. Day 5 in month index 2 gives 05-3- followed
                        // by the year, and only months from index 9 up get two digits.
                        if ((dayOfMonth) <= 9) {
                            dayString = "0" + (dayOfMonth);
                        } else {
                            dayString = "" + (dayOfMonth);
                        }
                        // monthOfYear counts from 0, hence the +1.
                        txt_date_of_rm.setText(dayString + "-" + (monthOfYear + 1)
                                + "-" + year);
                    }
                }, mYear, mMonth, mDay);

        datePicker.show();
    }

    /**
     * Empty. The status spinner first registers this activity, but onCreate later replaces that
     * listener, so neither spinner reaches this method.
     */
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                               long arg3) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {

    }

    /**
     * Maps each of the three buttons to the rating text sent as the fourth upload argument. A
     * button that reports unchecked clears the text.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for confirmation. Yes opens the grievance list and leaves this activity in
        // place, and No only closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(hand_pump_insepection_je.this);
            builder.setTitle("Do You Want to go Dashboard?");
            builder.setMessage("Click yes!")
                    .setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {

                                    Intent i = new Intent(getApplicationContext(), list_of_handpump_je_grievance.class);
                                    startActivity(i);

                                }
                            })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                        }
                    });

            final AlertDialog alert = builder.create();
            alert.show();

        }
        // false is returned for every key, including back, and the superclass method is not
        // called.
        return false;
    }

}
