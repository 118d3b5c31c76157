/*
 * Collects a water-quality activity record for the signed-in field worker: cascading block,
 * panchayat and village spinners are filled from the local e_jal SQLite tables, a GPS fix is read,
 * and a camera photo is stamped with that location and the form details. The employee's name,
 * district, division, block and mobile number are read once in onCreate from tbl_employee_ISA and
 * shared by the block query, the photo overlay, the offline insert and the upload. Submitting
 * checks the selections, the location and the photo in a fixed order. It then lets the user either
 * upload through SyncwithDatabase on a background thread or store the record through DBHelper, and
 * a failed upload offers the offline save instead. After either save the user goes on to ISA_HOME
 * or to a fresh copy of this screen.
 */
package com.e.jharkhand_drinking_water_dwsd.ISA;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.CursorWindow;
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
import com.e.jharkhand_drinking_water_dwsd.Utility.GetLocation_ISA_Water_Quality;
import com.e.jharkhand_drinking_water_dwsd.Utility.Utiilties;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ISA_Water_Quality_Activity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, AdapterView.OnItemSelectedListener {
    final Context context = this;
    /**
     * JPEG bytes, at quality 75, of the last stamped photo; their Base64 text is kept in
     * encImage_pic1.
     */
    byte imageBytes[];
    /**
     * Set by previewCapturedImage once a stamped photo is shown; the submit handler offers saving
     * only while this is true.
     */
    Boolean flagpicture = false;
    Spinner Spn_block, Spn_punchayat, Spn_village, Spn_water_source, Spn_financial_year;
    EditText txt_remarks, txtlon_pic1, txtlat_pic1;
    LinearLayout lin_user_profile;
    ImageView profile;
    Button btn_submit;
    /**
     * latitude and longitude hold the last fix as text, and encImage_pic1 is the Base64 photo that
     * both the upload and the offline insert send.
     */
    String Mobile_No, latitude, longitude, encImage_pic1;
    /**
     * Filled from the first row of tbl_employee_ISA in onCreate; DistrictName and DivisionName
     * filter the location queries, while Block only appears in the photo overlay.
     */
    String DistrictName, Block, c, DivisionName, Name;
    String[] placelist;
    boolean GpsStatus;
    /**
     * Latest fix delivered by locListener; it stays null until the GPS provider has reported once,
     * and get_location_current_loacation turns that into "0.0".
     */
    Location mobileLocation;
    LocationManager locationManager;
    ConnectionDetector cd;
    Uri mImageCaptureUri;
    Boolean InternetPresent = false;
    Boolean flag_pic1 = false;
    /**
     * Request code that onActivityResult matches to recognise the camera result.
     */
    private static final int CAMERA_REQUEST = 101;
    private Context mContext;
    /**
     * Absolute path of the file the camera app writes to; onSaveInstanceState saves it and
     * onCreate restores it, so the result can still be found if the activity is recreated while
     * the camera is open.
     */
    private String pictureFilePath;
    /**
     * Opened directly with openOrCreateDatabase; tbl_village_list is read from this database but
     * is not created in this class.
     */
    private static final String DATABASE_NAME = "e_jal";
    SQLiteDatabase db;
    DBHelper dbHelper;
    /**
     * The one listener registered for GPS updates at a time; getCurrentLocation replaces it on
     * each call and onDestroy removes it.
     */
    LocationManager locManager;
    LocationListener locListener;

    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The path is restored before anything else so that a camera result delivered to a
        // recreated activity still points at the photo file.
        if (savedInstanceState != null) {
            pictureFilePath = savedInstanceState.getString("pictureFilePath");
        }
        setContentView(R.layout.isa_water_quality_layout);
        getSupportActionBar().hide();

        mContext = context;
        dbHelper = new DBHelper(this);
        cd = new ConnectionDetector(getApplicationContext());

        Spn_block = (Spinner) findViewById(R.id.Spn_block);
        Spn_punchayat = (Spinner) findViewById(R.id.Spn_punchayat);
        Spn_village = (Spinner) findViewById(R.id.Spn_village);
        Spn_water_source = (Spinner) findViewById(R.id.Spn_water_source);
        txt_remarks = (EditText) findViewById(R.id.txt_remarks);

        txtlon_pic1 = (EditText) findViewById(R.id.txtlon_pic1);
        txtlat_pic1 = (EditText) findViewById(R.id.txtlat_pic1);
        lin_user_profile = (LinearLayout) findViewById(R.id.lin_user_profile);

        profile = (ImageView) findViewById(R.id.profile);

        btn_submit = (Button) findViewById(R.id.btn_submit);
        Spn_financial_year = (Spinner) findViewById(R.id.Spn_financial_year);


        // Listener callbacks arrive later on the main thread, so mobileLocation is still null at
        // this point and both coordinate fields start as "0.0"; a real fix is read when the photo
        // area is tapped.
        get_location_current_loacation();
        try {
            // Raises the cursor window size through reflection to 100 * 1024 * 1024 = 104,857,600
            // bytes, so that rows holding large text or BLOB values can be read; if the field
            // can't be reached, only a toast is shown.
            Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            field.setAccessible(true);
            field.set(null, 100 * 1024 * 1024);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        try {
            // A placeholder adapter with the single entry "--Select--" is shared by three spinners
            // so they aren't empty before the real lists load; Spn_block's adapter is replaced a
            // few lines below.
            ArrayList<String> array = new ArrayList<String>();
            array.add("--Select--");
            ArrayAdapter adapter = new ArrayAdapter<String>(this,
                    R.layout.spinner_item, array);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
            Spn_punchayat.setAdapter(adapter);
            Spn_village.setAdapter(adapter);
            Spn_block.setAdapter(adapter);
        } catch (Exception e) {}

        try {


            db = openOrCreateDatabase(DATABASE_NAME,
                    Context.MODE_PRIVATE, null);
            // Both tables are created if absent. On a fresh database the employee query below then
            // returns no row, moveToFirst fails and getString throws, so control lands in the
            // catch with a toast and the block spinner keeps its placeholder.
            db.execSQL("create table if not exists tbl_employee_ISA(Name varchar,District varchar,Division varchar,Block varchar," +
                    "designation varchar,Mobile_No varchar,flag varchar)");
            db.execSQL("create table if not exists tbl_iec_water_quality_survey_by_isa_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "districtname varchar,division varchar,blockname varchar,panchayatname varchar,VillageName varchar," +
                    "Activity_type varchar,financial_year varchar,Submited_Mobile_no varchar,lat varchar,lon varchar,image_path BLOB,Remarks varchar,Submited_by varchar)");


            // Only the first employee row is read; any further rows are ignored.
            Cursor c = db.rawQuery("SELECT Name,District,Division,Block,Mobile_No from tbl_employee_ISA", null);
            c.moveToFirst();
            Name = c.getString(0);
            DistrictName = c.getString(1);
            DivisionName = c.getString(2);
            Block = c.getString(3);
            Mobile_No = c.getString(4);

            // Block names for this district and division; the prompt is inserted at position 0, so
            // any real block sits at position 1 or higher.
            ArrayList<String> listSpinner = get_BLOCK_Detail();
            ArrayAdapter dataAdapter = new ArrayAdapter(this,
                    R.layout.spinner_item, listSpinner);
            dataAdapter.insert("--Select--", 0);
            Spn_block.setAdapter(dataAdapter);
        } catch (Exception e) {
            Toast.makeText(this, "error+" + e, Toast.LENGTH_SHORT).show();
        }


        Spn_block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // An ArrayAdapter reports an item's position as its id, so 1 or more means a real
                // block rather than the prompt. get_Panchayat_Detail installs a new panchayat
                // list, and the resets clear the choices that depended on the old block.
                if (Spn_block.getSelectedItemId() >= 1) {
                    get_Panchayat_Detail();
                    Spn_punchayat.setSelection(0);
                    Spn_village.setSelection(0);
                    Spn_water_source.setSelection(0);
                    Spn_financial_year.setSelection(0);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Spn_punchayat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same rule one level down: a real panchayat reloads the village list and clears
                // the village, activity and year choices.
                if (Spn_punchayat.getSelectedItemId() >= 1) {
                    get_Village_Detail();
                    Spn_village.setSelection(0);
                    Spn_water_source.setSelection(0);
                    Spn_financial_year.setSelection(0);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each id equals the spinner position, so 0 means that spinner still shows its
                // prompt row.
                long selectType = Spn_block.getSelectedItemId();
                long selectType1 = Spn_punchayat.getSelectedItemId();
                long selectType2 = Spn_village.getSelectedItemId();
                long selectType3 = Spn_water_source.getSelectedItemId();
                long selectType4 = Spn_financial_year.getSelectedItemId();

                // Checks run in the order block, panchayat, village, year, activity, location,
                // photo; the first failing one shows a message and moves focus to its control.
                if (selectType == 0) {
                    showAlertDilog("", "प्रखंड का नाम चुनें ");
                    Spn_block.setFocusable(true);
                    Spn_block.requestFocus();
                } else if (selectType1 == 0) {
                    showAlertDilog("", "पंचायत का नाम चुनें ");
                    Spn_punchayat.setFocusable(true);
                    Spn_punchayat.requestFocus();
                } else if (selectType2 == 0) {
                    showAlertDilog("", "गांव का नाम चुनें");
                    Spn_village.setFocusable(true);
                    Spn_village.requestFocus();
                } else if (selectType4 == 0) {
                    showAlertDilog("", "वित्तीय वर्ष चुनें");
                    Spn_financial_year.setFocusable(true);
                    Spn_financial_year.requestFocus();
                } else if (selectType3 == 0 ) {
                    showAlertDilog("", "गतिविधि का नाम चुनें");
                    Spn_water_source.setFocusable(true);
                    Spn_water_source.requestFocus();
                } else if ((txtlon_pic1.getText().length() == 0 || txtlat_pic1.getText().length() == 0)) {
                    showAlertDilog("", "गतिविधि फोटो लें ");
                    lin_user_profile.setFocusableInTouchMode(true);
                    lin_user_profile.requestFocus();
                } else if (txtlon_pic1.getText().toString().equals("0.0") || txtlat_pic1.getText().toString().equals("0.0")) {
                    showAlertDilog("", " फोटो ले ने के  लिए कैमरा  ओपन करें ");
                    lin_user_profile.setFocusableInTouchMode(true);
                    lin_user_profile.requestFocus();
                } else {
                    // The online/offline choice appears only once a stamped photo exists.
                    if (flagpicture) {
                        showAlertDilog_save_handpump_data("", "डाटा सेव करने  के लिए  ऑफलाइन या  ऑनलाइन पर क्लिक करें ");
                    } else {
                        showAlertDilog("", " फोटो ले ने के  लिए कैमरा  ओपन करें  ");
                        lin_user_profile.setFocusableInTouchMode(true);
                        lin_user_profile.requestFocus();
                    }
                }

            }
        });


        lin_user_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap builds a new helper and checks whether the GPS provider is enabled; if
                // it is off, the helper's settings alert is shown instead.
                gps = new GetLocation_ISA_Water_Quality(ISA_Water_Quality_Activity.this);
                locationManager = (LocationManager) context
                        .getSystemService(Context.LOCATION_SERVICE);
                GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (GpsStatus) {
                    // The fix used is whatever the listener delivered after an earlier
                    // registration. If none has arrived yet, the fields become "0.0" and the
                    // location dialog replaces the camera; a later tap works once a fix is in.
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
     * Reads the distinct block names for the employee's district and division. An empty result
     * gives the single entry "No Record", which lands at position 1 after the caller inserts the
     * prompt. Any exception gives a toast and an empty list. The method opens and closes the
     * database itself, which also closes the shared db field.
     */
    private ArrayList<String> get_BLOCK_Detail() {

        ArrayList<String> pumpname = new ArrayList<>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME,
                    Context.MODE_PRIVATE, null);
            // String.valueOf turns a null district or division into the text "null", so the query
            // then matches nothing instead of binding a null argument.
            Cursor pumpdetail = db.rawQuery("SELECT distinct block_name FROM tbl_village_list where district=?"
                    + " and division=?",
                    new String[]{String.valueOf(DistrictName), String.valueOf(DivisionName)});
            System.out.println("COUNT : " + pumpdetail.getCount());
            if (pumpdetail.moveToFirst()) {
                do {
                    pumpname.add(pumpdetail.getString(0));
                } while (pumpdetail.moveToNext());
            } else {
                pumpname.add("No Record");
            }
            pumpdetail.close();
            db.close();
        } catch (Exception e) {
            Toast.makeText(context, "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return pumpname;
    }

    /**
     * Loads the panchayats of the selected block in the employee's district and installs them in
     * Spn_punchayat itself; the listener that calls this ignores the returned list. On an empty
     * result the spinner shows "No Record", and on an exception only a toast appears.
     */
    private ArrayList<String> get_Panchayat_Detail() {

        ArrayList<String> pumpname = new ArrayList<>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME,
                    Context.MODE_PRIVATE, null);
            Cursor pumpdetail = db.rawQuery("SELECT distinct panchayat_name FROM tbl_village_list where district=?"
                    + " and block_name=?",
                    new String[]{String.valueOf(DistrictName), Spn_block.getSelectedItem().toString()});
            System.out.println("COUNT : " + pumpdetail.getCount());
            if (pumpdetail.moveToFirst()) {
                do {
                    pumpname.add(pumpdetail.getString(0));
                } while (pumpdetail.moveToNext());
            } else {
                pumpname.add("No Record");
            }
            pumpdetail.close();
            db.close();
            ArrayAdapter dataAdapter = new ArrayAdapter(this,
                    R.layout.spinner_item, pumpname);
            // Keeping the prompt at position 0 is what the "1 or more" checks in the listener and
            // in submit rely on.
            dataAdapter.insert("--Select Panchayat Name--", 0);
            Spn_punchayat.setAdapter(dataAdapter);
        } catch (Exception e) {
            Toast.makeText(context, "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return pumpname;
    }

    /**
     * Loads the villages that match the district, the selected block text and the selected
     * panchayat text, and installs them in Spn_village behind a prompt at position 0; the returned
     * list isn't used by the caller.
     */
    private ArrayList<String> get_Village_Detail() {
        ArrayList<String> pumpname = new ArrayList<>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME,
                    Context.MODE_PRIVATE, null);
            Cursor pumpdetail = db.rawQuery("SELECT distinct Village_name FROM tbl_village_list where district=?"
                    + " and block_name=? and panchayat_name=?",
                    new String[]{String.valueOf(DistrictName), Spn_block.getSelectedItem().toString(),
                            Spn_punchayat.getSelectedItem().toString()});
            System.out.println("COUNT : " + pumpdetail.getCount());
            if (pumpdetail.moveToFirst()) {
                do {
                    pumpname.add(pumpdetail.getString(0));
                } while (pumpdetail.moveToNext());
            } else {
                pumpname.add("No Record");
            }
            pumpdetail.close();
            db.close();
            ArrayAdapter dataAdapter = new ArrayAdapter(this,
                    R.layout.spinner_item, pumpname);
            dataAdapter.insert("--Select Village Name--", 0);
            Spn_village.setAdapter(dataAdapter);
        } catch (Exception e) {
            Toast.makeText(context, "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return pumpname;
    }

    /**
     * The positive button uploads only when ConnectionDetector reports a connection and otherwise
     * shows a message; the negative button stores the record locally. Exceptions while starting
     * the upload are swallowed.
     */
    private void showAlertDilog_save_handpump_data(String title, String text) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(text);
        // positive button: upload online
        alertDialogBuilder.setPositiveButton("ऑनलाइन अपलोड करें ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {

                        // The task reads the form values when it runs; its non-cancelable progress
                        // dialog keeps the form from being edited until the result is back.
                        new ISA_Water_Quality_Activity.SyncwithDatabase().execute();
                    } else {
                        showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                    }
                } catch (Exception e) {
                }
            }
        });
        // negative button: save offline
        alertDialogBuilder.setNegativeButton("ऑफलाइन सेव  करें ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                save_offline_data();
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * The table is created again if needed, with the same schema as in onCreate, so the insert
     * works even if this is the first write. The form values then go to DBHelper, and the success
     * dialog follows.
     */
    private void save_offline_data() {

        db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE,
                null);
        db.execSQL("create table if not exists tbl_iec_water_quality_survey_by_isa_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "districtname varchar,division varchar,blockname varchar,panchayatname varchar,VillageName varchar," +
                "Activity_type varchar,financial_year varchar,Submited_Mobile_no varchar,lat varchar,lon varchar,image_path BLOB,Remarks varchar,Submited_by varchar)");
        // Arguments follow the table's column order from districtname to Submited_by; note that
        // latitude comes before longitude, matching the lat and lon columns.
        dbHelper.Add_IEC_WATER_QUALITY_SURVEY_BY_ISA_OFFLINE(
                DistrictName,
                DivisionName,
                Spn_block.getSelectedItem().toString(),
                Spn_punchayat.getSelectedItem().toString(),
                Spn_village.getSelectedItem().toString(),
                Spn_water_source.getSelectedItem().toString(),
                Spn_financial_year.getSelectedItem().toString(),
                Mobile_No,
                txtlat_pic1.getText().toString(),
                txtlon_pic1.getText().toString(),
                encImage_pic1,
                txt_remarks.getText().toString(),
                Name);
        showAlertDialog_save_data("", "डाटा सफलतापूर्वक  ऑफलाइन  में  सेव हो  गया है ");
    }

    /**
     * Shown after a failed upload; its single neutral button stores the same record offline and
     * closes the dialog.
     */
    private void showAlertDilog_save_offline(String title, String text) {
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this, 3);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(text);
        alertDialogBuilder.setNeutralButton("हाँ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                save_offline_data();
                dialog.cancel();


            }
        });

        alertDialogBuilder.show();
    }

    /**
     * Rebuilt on each tap of the photo area; it supplies the GPS-settings and location dialogs.
     */
    GetLocation_ISA_Water_Quality gps;

    /**
     * Re-registers the listener, then reads whatever fix is already stored. Both branches stop
     * updates after reading, so a newer fix only arrives after the next call registers again.
     */
    private void get_location_current_loacation() {
        getCurrentLocation();
        if (mobileLocation != null) {
            Double bearing = Double.parseDouble(Double.toString(mobileLocation.getBearing()));
            Double bearingAccuracy = Double.parseDouble(Double.toString(mobileLocation.getBearingAccuracyDegrees()));
            Double altitude = Double.parseDouble(Double.toString(mobileLocation.getAltitude()));
            // String.valueOf of a null Bundle yields the text "null", which the check below
            // compares against.
            String extras = String.valueOf(mobileLocation.getExtras());
            String address = String.valueOf(mobileLocation.getProvider());

            // a location without extras is treated as coming from a fake GPS provider
            if (extras.equals("null")) {
                // Updates stop here too, and the fields get "0.0" even though a fix exists, which
                // keeps both the camera and submit blocked.
                locManager.removeUpdates(locListener);
                longitude = Double.toString(mobileLocation.getLongitude());
                latitude = Double.toString(mobileLocation.getLatitude());
                txtlon_pic1.setText("0.0");
                txtlat_pic1.setText("0.0");


                showAlertDialog("", "\u0905\u0917\u0930  \u0906\u092a \u0915\u0947 \u095e\u094b\u0928 \u092e\u0947\u0902 \u092b\u0947\u0915 \u091c\u0940\u092a\u0940\u090f\u0938  \u0939\u0948 " +
                        "\u0924\u094b \u0906\u092a \u0915\u093e \u0915\u093e \u090f\u092a\u094d\u092a \u0935\u0930\u094d\u0915 \u0928\u0939\u0940\u0902 \u0915\u0930\u0947 \u0917\u093e ");
            } else {
                // A fix that has extras is copied into the fields as the decimal text of
                // Double.toString, which is what the photo overlay and the upload use.
                locManager.removeUpdates(locListener);
                longitude = Double.toString(mobileLocation.getLongitude());
                latitude = Double.toString(mobileLocation.getLatitude());
                txtlon_pic1.setText("" + longitude);
                txtlat_pic1.setText("" + latitude);
            }
        } else {
            // No fix has arrived yet; "0.0" marks this for the tap handler and the submit checks.
            txtlon_pic1.setText("0.0");
            txtlat_pic1.setText("0.0");

        }
    }


    /**
     * Each call removes the listener it replaces, then registers a new one. Without
     * ACCESS_FINE_LOCATION nothing is registered, so mobileLocation stays null and the fields
     * stay "0.0".
     */
    private void getCurrentLocation() {
        locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locListener != null) {
            locManager.removeUpdates(locListener);
        }
        locListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // Only the latest fix is kept; it is applied to the form later, not here.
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
            //request/recieve GPS location information every 0 seconds and a distance change of 0 metres from last update
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
        }
    }

    /**
     * Launches the camera app so that it writes a full-size photo into a new app file exposed
     * through FileProvider; onActivityResult later finds it through pictureFilePath. If no camera
     * app can handle the intent, nothing happens, and other exceptions are swallowed.
     */
    private void startCamera() {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                File pictureFile = null;
                try {
                    pictureFile = getPictureFile();
                } catch (IOException ex) {
                    Toast.makeText(this,
                            "Photo file can't be created, please try again",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // getUriForFile throws if the authority or the file location isn't configured for
                // the provider; that exception ends in the outer catch, so the camera does not
                // open.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.e.jharkhand_drinking_water_dwsd.android.fileprovider",
                        pictureFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, CAMERA_REQUEST);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pictureFilePath", pictureFilePath);
    }

    @Override
    protected void onDestroy() {
        // Stops GPS updates so that the listener does not outlive the activity.
        if (locManager != null && locListener != null) {
            locManager.removeUpdates(locListener);
        }
        super.onDestroy();
    }

    /**
     * Creates an empty .jpeg file in the app's external pictures folder, with a timestamp prefix,
     * and records its path. createTempFile adds its own digits after the prefix, so two files made
     * in the same second still get different names.
     */
    private File getPictureFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String pictureFile = "house_hold_img" + timeStamp;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(pictureFile, ".jpeg", storageDir);
        if (image != null) {
            pictureFilePath = image.getAbsolutePath();
        }
        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed captures are ignored, and so is a result whose file was never
        // written.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            File imgFile = new File(pictureFilePath);
            if (imgFile.exists()) {
                previewCapturedImage(Uri.fromFile(imgFile));
            }
        }
    }

    /**
     * Decodes the photo, squeezes it to 650x650, draws the location and form details onto it and
     * compresses it to JPEG. On a capture while no photo is held, the result is shown and its
     * Base64 text is stored for saving.
     */
    private void previewCapturedImage(Uri selectedimg) {

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 1 decodes the photo at full resolution before scaling.
            options.inSampleSize = 1;
            Bitmap bitmap = BitmapFactory.decodeFile(selectedimg.getPath(), options);
            mImageCaptureUri = selectedimg;

            // Width and height are both fixed, so the aspect ratio is not kept: a 4000x3000 photo
            // becomes 650x650.
            Bitmap resized = Bitmap.createScaledBitmap(bitmap, 650, 650, true);
            String dateString = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
            Bitmap bitmap_Image = null;
            // The overlay uses the coordinate fields and spinner choices as they are at capture
            // time, so changing them afterwards doesn't change the picture.
            bitmap_Image = Utiilties.DrawText(ISA_Water_Quality_Activity.this, resized
                    , "Latitude: " + txtlat_pic1.getText().toString()
                    , "Longitude: " + txtlon_pic1.getText().toString(), "Date:  " + dateString
                    , "Panchayat: " + Spn_punchayat.getSelectedItem().toString(),
                    "Village:  " + Spn_village.getSelectedItem().toString(),
                    "Activity Type : " + Spn_water_source.getSelectedItem().toString(), "District: " + DistrictName,
                    "Division: " + DivisionName,
                    "Block: " + Block);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap_Image.compress(Bitmap.CompressFormat.JPEG, 75, bos);
            imageBytes = bos.toByteArray();
            if (!flagpicture) {
                try
                {
                    profile.setScaleType(ImageView.ScaleType.FIT_XY);
                    profile.setImageBitmap(bitmap_Image);
                    profile.setVisibility(View.VISIBLE);
                    // Base64.DEFAULT breaks the output into lines of 76 characters; this exact
                    // string goes to both the upload and the offline insert.
                    encImage_pic1 = Base64.encodeToString(imageBytes,
                            Base64.DEFAULT);
                    flagpicture = true;
                }
                catch (Exception e)
                {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }
            } else {
                flagpicture = false;
                profile.setImageResource(R.drawable.man);
            }
        } catch (NullPointerException npe) {
            Toast.makeText(getApplicationContext(), npe.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A plain message with an "Ok" button that only dismisses it; it is used for validation and
     * connection messages.
     */
    private void showAlertDilog(String title, String text) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(text);
        alertDialogBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Uploads the current form to the web service on a background thread while a non-cancelable
     * progress dialog is shown, then reports success or offers the offline save.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        Context _context;
        ProgressDialog progress;

        String response = "";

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

            // All thirteen values are passed in the same order as in the offline insert, so both
            // paths store the same record.
            response = Webservices.Add_ISA_WATER_QUALITY_ACTIVITY(DistrictName,
                    DivisionName,
                    Spn_block.getSelectedItem().toString(),
                    Spn_punchayat.getSelectedItem().toString(),
                    Spn_village.getSelectedItem().toString(),
                    Spn_water_source.getSelectedItem().toString(),
                    Spn_financial_year.getSelectedItem().toString(),
                    Mobile_No,
                    txtlat_pic1.getText().toString(),
                    txtlon_pic1.getText().toString(),
                    encImage_pic1,
                    txt_remarks.getText().toString(),
                    Name);
            return response;
        }

        @Override
        public void onPostExecute(String result) {
            progress.dismiss();
            // Only the exact text "Successfully" counts as success; any other reply, including an
            // empty one, leads to the offline-save dialog.
            if (result.equals("Successfully")) {
                showAlertDialog_save_data("", "डाटा सफलतापूर्वक  सर्वर में अपलोड हो गया है");
            } else {
                showAlertDilog_save_offline("", "\u0906\u092a \u0915\u0947 \u095e\u094b\u0928 \u092e\u0947\u0902 \u0907\u0902\u091f\u0930\u0928\u0947\u091f  \u0915\u0928\u0947\u0915\u094d\u0936\u0928 \u0938\u094d\u0932\u094b  \u0939\u0948  \u0921\u093e\u091f\u093e \u0915\u094b \u0911\u092b\u0932\u093e\u0907\u0928 \u0938\u0947\u0935 \u0915\u0930  \u0938\u0915\u0924\u0947  \u0939\u0948 ,\u0911\u092b\u0932\u093e\u0907\u0928  \u0938\u0947\u0935 \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u092f\u0938 \u092a\u0930 \u0915\u094d\u0932\u093f\u0915  \u0915\u0930\u093f\u090f \n ");

            }
        }
    }

    /**
     * Shown after a successful save, online or offline. One button opens ISA_HOME and the other
     * opens a new copy of this screen; neither finishes this activity, so it stays on the back
     * stack.
     */
    private void showAlertDialog_save_data(String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ISA_Water_Quality_Activity.this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // positive button: back to home
        alertDialog.setPositiveButton("\n" + "ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(getApplicationContext(), ISA_HOME.class);
                startActivity(i);
                dialog.cancel();
            }
        });
        // negative button: add another record
        alertDialog.setNegativeButton("\n" + "\u0914\u0930 \u0930\u093f\u0915\u0949\u0930\u094d\u0921 \u091c\u094b\u0921\u093c\u0947\u0902 ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Starting a new instance gives an empty form instead of resetting this one's
                // fields and photo.
                Intent i = new Intent(getApplicationContext(), ISA_Water_Quality_Activity.class);
                startActivity(i);
                dialog.cancel();
            }
        });
        /* Showing Alert Message*/
        alertDialog.show();
    }


    /**
     * Same as showAlertDilog apart from the button label; get_location_current_loacation uses it
     * to warn when a fix has no extras.
     */
    private void showAlertDialog(String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ISA_Water_Quality_Activity.this);
        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);

        alertDialog.setPositiveButton("ठीक है ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Showing Alert Message
        alertDialog.show();
    }

    /**
     * These interface callbacks are empty: the spinners use their own listeners, and nothing in
     * this class registers the activity as a spinner listener or as a connection callback.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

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
}
