/*
 * Lets a field employee record an activity survey for a village, then send it to a web service or
 * keep it in the local SQLite database. onCreate loads the employee's name, district, division,
 * block and mobile number from tbl_employee_ISA and fills the block spinner; choosing a block
 * fills panchayats, and choosing a panchayat fills villages, all from tbl_village_list. Tapping
 * the photo panel takes a GPS reading into the latitude and longitude fields and, once that
 * reading is not "0.0", opens the camera; the returned photo is scaled, stamped with location and
 * place text, and kept as Base64 in encImage_pic1. Submit checks the selections, the coordinates
 * and flagpicture in a fixed order, then offers online upload through SyncwithDatabase or an
 * offline insert through DBHelper. A failed upload falls back to an offer to save offline.
 */
package com.e.jharkhand_drinking_water_dwsd.ISA;

import android.Manifest;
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
import com.e.jharkhand_drinking_water_dwsd.Utility.GetLocation_ISA_Activity;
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

/**
 * Implements the Google API client callbacks and an item-selected listener with empty bodies; the
 * spinners that react to a selection use their own anonymous listeners set in onCreate.
 */
public class ISA_Activity_Upload_Activity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, AdapterView.OnItemSelectedListener{
    /**
     * Request code passed to startActivityForResult in startCamera and matched in onActivityResult
     * to recognise the camera's reply.
     */
    private static final int CAMERA_REQUEST = 101;
    final Context context = this;
    /**
     * Name of the SQLite database opened by every openOrCreateDatabase call in this activity; the
     * employee table, the village list and the offline survey table are all read or written there.
     */
    private static final String DATABASE_NAME = "e_jal";
    /**
     * Employee details read once in onCreate from the first row of tbl_employee_ISA; they are sent
     * with every upload or offline record, and the district, division and block are also drawn
     * onto the photo.
     */
    String Name,  DistrictName,Mobile_No,DivisionName,Block;
    ConnectionDetector cd;
    boolean GpsStatus;
    LocationManager locationManager;
    LinearLayout lin_user_profile;
    /**
     * Coordinates shown to the user and later submitted; the text "0.0" in either field marks a
     * missing or rejected fix and blocks both the camera and submission.
     */
    EditText txt_remarks,txtlon_pic1,txtlat_pic1;
    /**
     * encImage_pic1 holds the Base64 text of the stamped JPEG and is what gets uploaded or stored
     * offline.
     */
    String longitude, latitude,
            encImage_pic1;
    Uri mImageCaptureUri;
    ImageView profile;
    String c;
    Button btn_submit;
    Spinner  Spn_block, Spn_punchayat, Spn_village, Spn_financial_year, Spn_water_source;
    String[] placelist;
    GetLocation_ISA_Activity gps;
    /**
     * Latest fix delivered by locListener; get_location_current_loacation reads it synchronously,
     * so it only holds a value that arrived after an earlier registration.
     */
    Location mobileLocation;
    LocationListener locListener;
    LocationManager locManager;
    /**
     * JPEG bytes of the most recent stamped photo, refreshed on every capture even when the
     * preview is then reset.
     */
    byte[] b1;
    SQLiteDatabase db;
    Boolean InternetPresent = false;
    Gson gson = new Gson();
    private Context mContext;
    DBHelper dbHelper;
    /**
     * Absolute path of the file the camera writes to; it is saved across recreation because the
     * activity may be destroyed while the camera app is in front.
     */
    private String pictureFilePath;
    /**
     * flagpicture is true while a captured photo is accepted and encoded; previewCapturedImage
     * flips it on each capture, and the submit path requires it to be true.
     */
    Boolean flagpicture = false, flag_pic1 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the camera target path so onActivityResult can still find the photo after the
        // activity has been recreated.
        if (savedInstanceState != null) {
            pictureFilePath = savedInstanceState.getString("pictureFilePath");
        }
        setContentView(R.layout.activity_isa_upload);
        this.getSupportActionBar().hide();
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

        try {
            // Raises the cursor window size limit through reflection to 100 * 1024 * 1024 =
            // 104,857,600 bytes, so rows with large values such as stored images can be read. If
            // the field cannot be reached, the exception message is toasted and the platform
            // default stays.
            Field f = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            f.setAccessible(true);
            f.set(null, 100 * 1024 * 1024); // 100 Mb
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        try {

            // Gives the place spinners one shared placeholder entry, so they show something and
            // report position 0 until real data is loaded.
            ArrayList<String> panchayat_list = new ArrayList<String>();
            panchayat_list.add("--Select--");

            ArrayAdapter<String> mArrayAdapter1 = new ArrayAdapter<String>(ISA_Activity_Upload_Activity.this,
                    R.layout.spinner_item, panchayat_list);
            mArrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_item);

            // attaching data adapter to spinner
            Spn_punchayat.setAdapter(mArrayAdapter1);

            Spn_village.setAdapter(mArrayAdapter1);
            Spn_block.setAdapter(mArrayAdapter1);
        } catch (Exception ex) {
        }


        try{

            // Creates both tables if they are absent, so the employee query below and later
            // offline saves do not hit a missing table on a fresh install.
            db = openOrCreateDatabase(DATABASE_NAME, 0, null);
            db.execSQL("create table if not exists tbl_employee_ISA(Name varchar,District varchar,Division varchar,Block varchar,designation varchar,Mobile_No varchar,flag varchar)");
            db.execSQL("create table if not exists tbl_iec_survey_by_isa_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT,districtname varchar,division varchar,blockname varchar,panchayatname varchar,VillageName varchar,Activity_type varchar,financial_year varchar,Submited_Mobile_no varchar,lat varchar,lon varchar,image_path BLOB,Remarks varchar,Submited_by varchar)");
            // Only the first employee row is used. If the table is empty, moveToFirst fails and
            // getString throws; the catch below shows a toast, the block spinner keeps its
            // placeholder and the employee fields stay null.
            Cursor c = db.rawQuery(
                    "SELECT Name,District,Division,Block,Mobile_No from tbl_employee_ISA", null);
            c.moveToFirst();
            Name = c.getString(0);
            DistrictName = c.getString(1);
            DivisionName = c.getString(2);
            Block=c.getString(3);
            Mobile_No = c.getString(4);
            c.close();
            db.close();

            ArrayList<String> List = new ArrayList();

            // Blocks are filtered by the employee's district and division; "--Select--" is
            // inserted at index 0 of the new adapter, so the first real block sits at position 1.
            ArrayList<String> list = get_BLOCK_Detail();
            ArrayAdapter<String> mArrayAdapter = new ArrayAdapter<String>(this,
                    R.layout.spinner_item, list);
            mArrayAdapter.insert("--Select--", 0);
            Spn_block.setAdapter(mArrayAdapter);

        }catch (Exception ex) {
            Toast.makeText(this, "error+" + ex, Toast.LENGTH_SHORT).show();
        }

        Spn_block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {

                // ArrayAdapter reports an item's position as its id, so 1 or more means an entry
                // other than the placeholder. Reloading panchayats and then resetting the lower
                // spinners to position 0 keeps an earlier choice from surviving a block change.
                // The "No Record" entry also passes this test and leads to a panchayat query for
                // that text.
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
            public void onItemSelected(AdapterView<?> parent, View view, int position,long id) {

                // Same rule one level down: a real panchayat reloads villages and resets the
                // village, activity type and financial year spinners, leaving the block choice
                // alone.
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
                // Each value becomes the selected position, so 0 means the placeholder is still
                // chosen. Checks run in the order block, panchayat, village, financial year,
                // activity type; only the first failing one shows its message and takes focus.
                long checkPlaceID = 0;
                long checkPlaceID1 = 0;
                long checkPlaceID2 = 0;
                long checkPlaceID3 = 0;
                long checkPlaceID4 = 0;


                checkPlaceID =Spn_block.getSelectedItemId();
                checkPlaceID1 =Spn_punchayat.getSelectedItemId();
                checkPlaceID2 =Spn_village.getSelectedItemId();
                checkPlaceID3 =Spn_water_source.getSelectedItemId();
                checkPlaceID4 =Spn_financial_year.getSelectedItemId();
                if ( checkPlaceID == 0) {
                    showAlertDilog("", "\u092A\u094D\u0930\u0916\u0902\u0921 \u0915\u093E \u0928\u093E\u092E \u091A\u0941\u0928\u0947\u0902 ");
                    Spn_block.setFocusable(true);
                    Spn_block.requestFocus();
                } else if (checkPlaceID1 == 0) {
                    showAlertDilog("", "\u092A\u0902\u091A\u093E\u092F\u0924 \u0915\u093E \u0928\u093E\u092E \u091A\u0941\u0928\u0947\u0902 ");
                    Spn_punchayat.setFocusable(true);
                    Spn_punchayat.requestFocus();
                } else if (checkPlaceID2 == 0) {
                    showAlertDilog("", "\u0917\u093E\u0902\u0935 \u0915\u093E \u0928\u093E\u092E \u091A\u0941\u0928\u0947\u0902");
                    Spn_village.setFocusable(true);
                    Spn_village.requestFocus();
                } else if (checkPlaceID4 == 0) {
                    showAlertDilog("", "\u0935\u093F\u0924\u094D\u0924\u0940\u092F \u0935\u0930\u094D\u0937 \u091A\u0941\u0928\u0947\u0902");
                    Spn_financial_year.setFocusable(true);
                    Spn_financial_year.requestFocus();
                } else if (checkPlaceID3 == 0) {
                    showAlertDilog("", "\u0917\u0924\u093F\u0935\u093F\u0927\u093F \u0915\u093E \u0928\u093E\u092E \u091A\u0941\u0928\u0947\u0902");
                    Spn_water_source.setFocusable(true);
                    Spn_water_source.requestFocus();
                }
                else if ((txtlon_pic1.getText().length() == 0) || (txtlat_pic1.getText().length() == 0) ) {


                    showAlertDilog("", "\u0917\u0924\u093F\u0935\u093F\u0927\u093F \u092B\u094B\u091F\u094B \u0932\u0947\u0902 ");
                    lin_user_profile.setFocusableInTouchMode(true);
                    lin_user_profile.requestFocus();
                }
                else if ((!txtlon_pic1.getText().toString().equals("0.0") ) && (!txtlat_pic1.getText().toString().equals("0.0"))  ) {


                        if (!flagpicture) {
                            showAlertDilog("", " \u092B\u094B\u091F\u094B \u0932\u0947 \u0928\u0947 \u0915\u0947  \u0932\u093F\u090F \u0915\u0948\u092E\u0930\u093E  \u0913\u092A\u0928 \u0915\u0930\u0947\u0902  ");
                            lin_user_profile.setFocusableInTouchMode(true);
                            lin_user_profile.requestFocus();

                        } else {
                            showAlertDilog_save_handpump_data("", "\u0921\u093E\u091F\u093E \u0938\u0947\u0935 \u0915\u0930\u0928\u0947  \u0915\u0947 \u0932\u093F\u090F  \u0911\u092B\u0932\u093E\u0907\u0928 \u092F\u093E  \u0911\u0928\u0932\u093E\u0907\u0928 \u092A\u0930 \u0915\u094D\u0932\u093F\u0915 \u0915\u0930\u0947\u0902 ");
                        }

                    }


                else
                {
                    showAlertDilog("", " \u092B\u094B\u091F\u094B \u0932\u0947 \u0928\u0947 \u0915\u0947  \u0932\u093F\u090F \u0915\u0948\u092E\u0930\u093E  \u0913\u092A\u0928 \u0915\u0930\u0947\u0902 ");
                    lin_user_profile.setFocusableInTouchMode(true);
                    lin_user_profile.requestFocus();
                }


            }
        });


        // Location has to come before the photo: each tap refreshes the coordinates and opens the
        // camera only when both differ from "0.0", so the stamped text and the submitted fields
        // describe the same fix.
        lin_user_profile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gps = new GetLocation_ISA_Activity(ISA_Activity_Upload_Activity.this);

                locationManager = (LocationManager) context
                        .getSystemService(Context.LOCATION_SERVICE);
                GpsStatus = locationManager
                        .isProviderEnabled(LocationManager.GPS_PROVIDER);
                // With the GPS provider off, only the settings prompt is shown and the coordinates
                // are left as they were.
                if (GpsStatus == true) {

                    get_location_current_loacation();


                    if ((!txtlon_pic1.getText().toString().equals("0.0") ) && (!txtlat_pic1.getText().toString().equals("0.0"))  ) {

                        startCamera();
                        lin_user_profile.setFocusableInTouchMode(true);
                        lin_user_profile.requestFocus();

                    }
                    else
                    {
                        // A tap that only registered the listener leaves the fields at "0.0" and
                        // lands here; a later tap can use a fix that has arrived in the meantime.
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

    /**
     * Returns the distinct block names for the employee's district and division. When nothing
     * matches, the list holds the single entry "No Record" instead of being empty; on a database
     * error a toast is shown and whatever was collected is returned. The caller adds the
     * placeholder itself.
     */
    private ArrayList<String> get_BLOCK_Detail() {
        ArrayList<String> list = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME,
                    SQLiteDatabase.OPEN_READWRITE, null);

            Cursor c = db
                    .rawQuery("SELECT distinct block_name FROM tbl_village_list where district=? and division=?",
                            new String[]{String.valueOf(DistrictName), String.valueOf(DivisionName)});
            System.out.println("COUNT : " + c.getCount());
            if (c.moveToFirst()) {
                do {
                    list.add(c.getString(0));
                } while (c.moveToNext());
            } else {
                list.add("No Record");
            }

            c.close();
            db.close();

        } catch (Exception e) {
            Toast.makeText(context, "Error encountered.",
                    Toast.LENGTH_LONG).show();
        }

        return list;
    }

    /**
     * Replaces the panchayat spinner's adapter with names for the district and the selected block
     * text, with "--Select Panchayat Name--" at position 0 and "No Record" as the only other entry
     * when nothing matches. Because the adapter is new, the listener resets the selection right
     * after this call.
     */
    private ArrayList<String> get_Panchayat_Detail() {
        ArrayList<String> list = new ArrayList();

        try {
            db = openOrCreateDatabase(DATABASE_NAME,
                    SQLiteDatabase.OPEN_READWRITE, null);

            Cursor c = db
                    .rawQuery("SELECT distinct panchayat_name FROM tbl_village_list where district=? and block_name=?",
                            new String[]{String.valueOf(DistrictName), Spn_block.getSelectedItem().toString()});
            System.out.println("COUNT : " + c.getCount());
            if (c.moveToFirst()) {
                do {
                    list.add(c.getString(0));
                } while (c.moveToNext());
            } else {
                list.add("No Record");
            }

            c.close();
            db.close();
            ArrayAdapter<String> mArrayAdapter = new ArrayAdapter<String>(this,
                    R.layout.spinner_item, list);
            mArrayAdapter.insert("--Select Panchayat Name--", 0);
            Spn_punchayat.setAdapter(mArrayAdapter);

        } catch (Exception e) {
            Toast.makeText(context, "Error encountered.",
                    Toast.LENGTH_LONG).show();
        }
        return list;
    }

    /**
     * Same pattern for villages, filtered by district, selected block text and selected panchayat
     * text, so it only gives useful rows after a real panchayat has been chosen.
     */
    private ArrayList<String> get_Village_Detail() {
        ArrayList<String> list = new ArrayList();

        try {
            db = openOrCreateDatabase(DATABASE_NAME,
                    SQLiteDatabase.OPEN_READWRITE, null);

            Cursor c = db
                    .rawQuery("SELECT distinct Village_name FROM tbl_village_list where district=? and block_name=? and panchayat_name=?",
                            new String[]{String.valueOf(DistrictName), Spn_block.getSelectedItem().toString(),
                                    Spn_punchayat.getSelectedItem().toString()});
            System.out.println("COUNT : " + c.getCount());
            if (c.moveToFirst()) {
                do {
                    list.add(c.getString(0));
                } while (c.moveToNext());
            } else {
                list.add("No Record");
            }

            c.close();
            db.close();
            ArrayAdapter<String> mArrayAdapter = new ArrayAdapter<String>(this,
                    R.layout.spinner_item, list);
            mArrayAdapter.insert("--Select Village Name--", 0);
            Spn_village.setAdapter(mArrayAdapter);

        } catch (Exception e) {
            Toast.makeText(context, "Error encountered.",
                    Toast.LENGTH_LONG).show();
        }
        return list;
    }

    /**
     * Final step of submission: the positive button uploads in the background, and the negative
     * button stores the record locally.
     */
    private void showAlertDilog_save_handpump_data(String s, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ISA_Activity_Upload_Activity.this);

        builder.setMessage(msg);
        builder.setPositiveButton("\u0911\u0928\u0932\u093e\u0907\u0928 \u0905\u092a\u0932\u094b\u0921 \u0915\u0930\u0947\u0902 ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                try {

                    // Without a connection no upload starts and nothing is saved; a message dialog
                    // is shown, and the user can reopen the choice and pick offline save.
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        InternetPresent = cd.isConnectingToInternet();

                        if (InternetPresent) {

                            new ISA_Activity_Upload_Activity.SyncwithDatabase()
                                    .execute();
                        }
                    } else {
                        showAlertDilog("\u092e\u0948\u0938\u0947\u091c ", "\u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0915\u0928\u0947\u0915\u094d\u0936\u0928 \u0928\u0949\u091f \u092b\u0949\u0909\u0928\u094d\u0921  ");



                    }

                } catch (Exception e1) {

                }



            }


        });

        builder.setNegativeButton("\u0911\u092b\u0932\u093e\u0907\u0928 \u0938\u0947\u0935  \u0915\u0930\u0947\u0902 ",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                save_offline_data();

            }


        });
        builder.show();
    }

    /**
     * Makes sure the offline table exists, then passes to DBHelper the same thirteen values that
     * SyncwithDatabase uploads, in the same order. Success is reported with the dialog that leads
     * home or to a new entry.
     */
    private void save_offline_data() {
        db = openOrCreateDatabase(DATABASE_NAME, MODE_PRIVATE,
                null);
        db.execSQL("create table if not exists tbl_iec_survey_by_isa_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT,districtname varchar,division varchar,blockname varchar,panchayatname varchar,VillageName varchar,Activity_type varchar,financial_year varchar,Submited_Mobile_no varchar,lat varchar,lon varchar,image_path BLOB,Remarks varchar,Submited_by varchar)");
        db.close();

        dbHelper.Add_IEC_SURVEY_BY_ISA_OFFLINE(DistrictName,DivisionName,Spn_block.getSelectedItem().toString(),Spn_punchayat.getSelectedItem().toString(),Spn_village.getSelectedItem().toString(),Spn_water_source.getSelectedItem().toString(),Spn_financial_year.getSelectedItem().toString(),  Mobile_No,  txtlat_pic1.getText().toString(), txtlon_pic1.getText().toString(), encImage_pic1, txt_remarks.getText().toString(), Name);

        showAlertDialog_save_data(
                "",
                "\u0921\u093e\u091f\u093e \u0938\u092b\u0932\u0924\u093e\u092a\u0942\u0930\u094d\u0935\u0915  \u0911\u092b\u0932\u093e\u0907\u0928  \u092e\u0947\u0902  \u0938\u0947\u0935 \u0939\u094b  \u0917\u092f\u093e \u0939\u0948 ");


    }
    /**
     * Shown after an upload whose reply is not the expected success text; its only button saves
     * the same record offline and closes the dialog.
     */
    private void showAlertDilog_save_offline(String s, String msg) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
                ISA_Activity_Upload_Activity.this,
                android.app.AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(s);
        builder.setMessage(msg);


        builder.setNeutralButton("\u0939\u093e\u0901", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                save_offline_data();
                dialog.cancel();
            }
        });
        builder.show();
    }
    /**
     * Registers for GPS updates, then reads mobileLocation at once. A fix that carries an extras
     * Bundle fills both fields with its coordinates. A fix without extras is rejected, because
     * String.valueOf of a null Bundle gives the text "null"; the fields become "0.0" and a warning
     * dialog appears. With no fix at all the fields also become "0.0".
     */
    private void get_location_current_loacation() {
        getCurrentLocation();

        if (mobileLocation != null) {

            String Bearing = Double.toString(mobileLocation.getBearing());
            String Accuracy = Double.toString(mobileLocation
                    .getBearingAccuracyDegrees());
            String Altitude = Double.toString(mobileLocation.getAltitude());
            String extras = String.valueOf(mobileLocation.getExtras());
            String provider = mobileLocation.getProvider();

            if (extras.equals("null")) {

                // Stops updates once a fix has been judged, so the next tap starts a new
                // registration.
                locManager.removeUpdates(locListener); // removes the periodic
                // updates from location listener
                longitude = Double.toString(mobileLocation.getLongitude());
                latitude = Double.toString(mobileLocation.getLatitude());
                txtlon_pic1.setText(""+"0.0");
                txtlat_pic1.setText(""+"0.0");
                showAlertDialog(
                        "",
                        "\u0905\u0917\u0930  \u0906\u092a \u0915\u0947 \u095e\u094b\u0928 \u092e\u0947\u0902 \u092b\u0947\u0915 \u091c\u0940\u092a\u0940\u090f\u0938  \u0939\u0948 \u0924\u094b \u0906\u092a \u0915\u093e \u0915\u093e \u090f\u092a\u094d\u092a \u0935\u0930\u094d\u0915 \u0928\u0939\u0940\u0902 \u0915\u0930\u0947 \u0917\u093e ");
            } else {
                locManager.removeUpdates(locListener);
                longitude = Double.toString(mobileLocation.getLongitude());
                latitude = Double.toString(mobileLocation.getLatitude());
                txtlon_pic1.setText(""+longitude);
                txtlat_pic1.setText(""+latitude);
            }

        }else{
            txtlon_pic1.setText(""+"0.0");
            txtlat_pic1.setText(""+"0.0");

        }

    }

    /**
     * Replaces any earlier listener before registering a new one, so at most one registration from
     * this activity is active. Updates come from the GPS provider with zero minimum time and
     * distance; without the fine-location permission nothing is registered and mobileLocation
     * keeps its last value.
     */
    private void getCurrentLocation() {
        // Getting LocationManager object from System Service
        // LOCATION_SERVICE
        locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locListener != null) {
            locManager.removeUpdates(locListener);
        }

        // Getting Current Location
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

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //noinspection MissingPermission
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
        }
    }

    /**
     * Builds a capture intent that makes the camera write the full-size photo to a new file
     * exposed through FileProvider; the authority string has to match the provider declared for
     * the app. Nothing happens if no camera app can handle the intent, and other exceptions are
     * swallowed.
     */
    private void startCamera() {
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);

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
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.e.jharkhand_drinking_water_dwsd.android.fileprovider",
                        pictureFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            }
        }catch (Exception ex)
        {}
    }

    /**
     * createTempFile adds a random part between the timestamped prefix and the ".jpeg" suffix, so
     * two captures within the same second still get separate files. The path is kept in
     * pictureFilePath for onActivityResult.
     */
    private File getPictureFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());
        String pictureFile = "house_hold_img" + timeStamp;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(pictureFile, ".jpeg", storageDir);
        pictureFilePath = image.getAbsolutePath();
        return image;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("pictureFilePath", pictureFilePath);
    }

    @Override
    protected void onDestroy() {
        if (locManager != null && locListener != null) {
            locManager.removeUpdates(locListener);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful capture whose file exists is processed; a cancelled camera leaves the
        // earlier photo and flagpicture unchanged.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            File imgFile = new  File(pictureFilePath);
            if(imgFile.exists()){
                Uri imageUri = Uri.fromFile(imgFile);
                previewCapturedImage(imageUri);

            }
        }


    }

    /**
     * Decodes the file at full size, squeezes it to 650 by 650 pixels whatever its aspect ratio,
     * and passes it with labelled coordinate, date, place and activity strings to
     * Utiilties.DrawText, whose returned bitmap is compressed to JPEG at quality 75. A file that
     * cannot be decoded gives a null bitmap and then a NullPointerException, which is shown in a
     * toast.
     */
    private void previewCapturedImage(Uri fileUri) {
        try {
            // bitmap factory
           BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            final Bitmap bitmap = BitmapFactory.decodeFile(fileUri.getPath(),
                    options);
            mImageCaptureUri = fileUri;
            Bitmap photo = Bitmap.createScaledBitmap(bitmap, 650, 650, true);

            String timestamp = new SimpleDateFormat("yyyy/MM/dd")
                    .format(new Date());
            Bitmap bmp1 = Utiilties.DrawText(this, photo,
                    "Latitude: " + txtlat_pic1.getText().toString(),
                    "Longitude: " + txtlon_pic1.getText().toString(),
                    "Date:  " + timestamp,"Panchayat: "
            +Spn_punchayat.getSelectedItem().toString(),
                    "Village:  " +Spn_village.getSelectedItem().toString(),
                    "Activity Type : " +Spn_water_source.getSelectedItem().toString(),   "District: "+DistrictName,"Division: "+DivisionName,"Block: "+Block);
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            bmp1.compress(Bitmap.CompressFormat.JPEG, 75, bao);
            b1 = bao.toByteArray();
            // Captures alternate. With no accepted photo, the stamped image is shown and encoded
            // and flagpicture becomes true. A capture while a photo is already accepted resets the
            // preview to the placeholder drawable and clears the flag, so submit asks for a photo
            // again and the next capture is accepted; encImage_pic1 keeps the earlier encoding
            // meanwhile.
            if (!flagpicture) {

                try {
                    profile.setScaleType(ImageView.ScaleType.FIT_XY);
                    profile.setImageBitmap(bmp1);
                    profile.setVisibility(View.VISIBLE);
                    // Flag 0 is Base64.DEFAULT, which breaks the output into lines.
                    encImage_pic1 = Base64.encodeToString(b1, 0);
                    flagpicture = true;

                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(),
                            "Error encountered.", Toast.LENGTH_LONG).show();
                }

            } else {
                flagpicture = false;
                profile.setImageResource(R.drawable.man);
            }
        }catch (NullPointerException ex) {
            Toast.makeText(getApplicationContext(), ex.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * General message dialog used by validation and connectivity checks; its single button only
     * closes it.
     */
    private void showAlertDilog(String s, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                ISA_Activity_Upload_Activity.this);
        builder.setTitle(s);
        builder.setMessage(msg);

        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }


    /**
     * Shown after a successful online or offline save. The positive button opens ISA_HOME and the
     * negative one starts a fresh instance of this activity for another record; this activity is
     * not finished by either.
     */
    private void showAlertDialog_save_data(String title, String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(text);
        // Set up the buttons
        builder.setPositiveButton("\n" + "\u0920\u0940\u0915 \u0939\u0948",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(getApplicationContext(),
                                ISA_HOME.class);
                        startActivity(intent);
                        dialog.cancel();
                    }


                });

        builder.setNegativeButton(
                "\n" + "\u0914\u0930 \u0930\u093f\u0915\u0949\u0930\u094d\u0921 \u091c\u094b\u0921\u093c\u0947\u0902 ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(getApplicationContext(),
                                ISA_Activity_Upload_Activity.class);
                        startActivity(intent);
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    /**
     * Message dialog with a single closing button, used for the warning about a rejected location
     * fix.
     */
    private void showAlertDialog(String title, String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(text);
        // Set up the buttons
        builder.setPositiveButton("\u0920\u0940\u0915 \u0939\u0948 ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.cancel();
                    }
                });
        builder.show();

    }

    /**
     * The Google API client callbacks and the activity-level item listener required by the
     * implemented interfaces have empty bodies.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Uploads the current form on a background thread behind a non-cancelable progress dialog; the
     * reply text then chooses between the success dialog and the offer to save offline.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {

        Context _context;
        ProgressDialog progress;
        String response = "";

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            // The progress dialog is built on the activity held in the context field, since a
            // dialog needs an activity window.
            progress = new ProgressDialog(context);
            progress.setMessage("\u0921\u093e\u091f\u093e \u0905\u092a\u0932\u094b\u0921 \u0939\u094b \u0930\u0939\u093e \u0939\u0948... ");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... arg0) {

            // Sends the same thirteen values as save_offline_data, in the same order, and returns
            // the service's reply text for onPostExecute.
            response = Webservices.Add_ISA_ACTIVITY(DistrictName,DivisionName, Spn_block.getSelectedItem().toString(), Spn_punchayat.getSelectedItem().toString(), Spn_village.getSelectedItem().toString(),
                    Spn_water_source.getSelectedItem().toString(), Spn_financial_year.getSelectedItem().toString(),  Mobile_No,  txtlat_pic1.getText().toString(), txtlon_pic1.getText().toString(), encImage_pic1, txt_remarks.getText().toString(), Name);

            return response;
        }

        @Override
        public void onPostExecute(String result) {
            progress.dismiss();
            // Only the exact text "Successfull" counts as success; any other reply leads to the
            // offline-save offer.
            if (result.equals("Successfull")) {
                showAlertDialog_save_data("", "\u0921\u093e\u091f\u093e \u0938\u092b\u0932\u0924\u093e\u092a\u0942\u0930\u094d\u0935\u0915  \u0938\u0930\u094d\u0935\u0930 \u092e\u0947\u0902 \u0905\u092a\u0932\u094b\u0921 \u0939\u094b \u0917\u092f\u093e \u0939\u0948");
            } else {
                showAlertDilog_save_offline("", "\u0906\u092a \u0915\u0947 \u095e\u094b\u0928 \u092e\u0947\u0902 \u0907\u0902\u091f\u0930\u0928\u0947\u091f  \u0915\u0928\u0947\u0915\u094d\u0936\u0928 \u0938\u094d\u0932\u094b  \u0939\u0948  \u0921\u093e\u091f\u093e \u0915\u094b \u0911\u092b\u0932\u093e\u0907\u0928 \u0938\u0947\u0935 \u0915\u0930  \u0938\u0915\u0924\u0947  \u0939\u0948 ,\u0911\u092b\u0932\u093e\u0907\u0928  \u0938\u0947\u0935 \u0915\u0930\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u092f\u0938 \u092a\u0930 \u0915\u094d\u0932\u093f\u0915  \u0915\u0930\u093f\u090f \n ");
            }

        }

    }


}
