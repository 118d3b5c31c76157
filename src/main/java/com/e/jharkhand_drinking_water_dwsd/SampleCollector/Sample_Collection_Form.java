/*
 * Drives one form for recording a drinking-water sample. The collector's name, mobile number and
 * district come from the first row of a local SQLite table. The district narrows both the
 * laboratory list and a block, panchayat, village and habitation cascade read from a village
 * table. A photo can be taken only after GPS yields a usable fix; it is stamped with place names
 * and coordinates and kept as JPEG bytes plus Base64 text. Submit runs a fixed validation chain,
 * then the user picks an online upload, done by a background task posting JSON, or an offline
 * insert through DBHelper; a failed upload offers the offline insert.
 */
package com.e.jharkhand_drinking_water_dwsd.SampleCollector;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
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
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Utility.GetLocation;
import com.e.jharkhand_drinking_water_dwsd.Utility.Utiilties;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the Google API, location and view callback interfaces, but the overrides near the end
 * are empty. Spinner, click and location handling is done by anonymous listeners attached in
 * onCreate and getCurrentLocation.
 */
public class Sample_Collection_Form extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Request code used by checkPermissions when asking for fine location.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 2;
    ImageView image;
    private GoogleApiClient googleApiClient;
    /**
     * Set from ConnectionDetector only when the user picks the online upload; false shows a
     * connection alert instead of starting the upload task.
     */
    Boolean InternetPresent = false;
    ConnectionDetector cd;
    /**
     * True once a photo has been stored in img1; the submit check refuses to go on while it is
     * false.
     */
    Boolean flag_pic1 = false;
    Button btn_submit;
    LinearLayout lin_user_profile;
    /**
     * Absolute path of the file created for the camera app to write into; onActivityResult reads
     * it back to decode the photo.
     */
    private String pictureFilePath1;
    /**
     * Stamped 600 by 600 JPEG bytes of the first captured photo; the offline save stores them as
     * the image blob.
     */
    byte[] img1;
    /**
     * Base64 text of img1, sent under the Img_Path key by the online upload.
     */
    String encImage_pic1;
    LocationManager locManager;
    LocationListener locListener;
    /**
     * Last fix delivered to locListener; stays null until GPS reports after getCurrentLocation has
     * registered a listener.
     */
    Location mobileLocation;
    boolean GpsStatus;
    /**
     * Text forms of the last accepted fix; the save paths send the txtlat and txtlon field texts
     * rather than these.
     */
    String longitude, latitude;
    TextView edtdate, ettime;
    private int mYear, mMonth, mDay, HH, MM, SS, ampm;
    private static final int REQUEST_WRITE_PERMISSION = 200;
    private static final int CAMERA_REQUEST = 101;
    GetLocation gps;
    /**
     * Set only by the date and time pickers; both must be non-empty before submit proceeds.
     */
    String Sample_date, Sample_time;
    File imgFile1;
    SQLiteDatabase db;
    DBHelper dbHelper;
    EditText txtlon, txtlat, et_delivery_location, et_land_marks, et_remarks;
    Spinner Spn_laboratory, Spn_Scheme_name, Spn_water_source, Spn_delivery_point, Spn_Scheme_type, Spn__other_delivery_point, Spn_block, Spn_punchayat, Spn_habitation, Spn_village;
    /**
     * Collector name and mobile number from the first row of tbl_employee_sample_collector; sent
     * with every save, and left null if that read fails.
     */
    String emp_name, emp_mobile_no;
    /**
     * Scheme id taken from schemeCostArr by the scheme-name listener; null until a real scheme is
     * chosen, and saved as it stands.
     */
    String Scheme_id;
    /**
     * Shows the comma-joined list built by onCheckboxClicked_test_parameter; its text, not the
     * check boxes, is what both save paths record.
     */
    TextView test_parameter;
    RadioButton rb_treated_water, rb_row_water, rb_water_supply_scheme_source, rb_delivery_point, rb_other_source, rb_pws_with_FHTC,
            rb_pws_without_FHTC, rb_all_parameter, rb_chemical_parameter, rb_bacteriological_parameter;
    RadioGroup rg_FHTC_status, rg_parameter;
    TextView tv_FHTC_status, tv_delivery_point;
    CheckBox cb_ammonia, cb_calcium, cb_chloride, cb_colour, cb_ecoli, cb_fluoride, cb_free_residual_chlorine, cb_iron;
    CheckBox cb_magnesium, cb_nitrate, cb_ph, cb_sulphate, cb_tds, cb_thermotolerant_coliform_bacteria, cb_total_alkalinity, cb_arsenic;
    CheckBox cb_total_coliform, cb_total_hardness, cb_terbidity;
/**
 * Connection and read timeouts in milliseconds, that is 20 s and 35 s.
 */
public static final int CONNECTION_TIMEOUT=20000;
public static final int READ_TIMEOUT=35000;
    String[] lab_name;
    Uri mImageCaptureUri1;
    /**
     * DistrictName comes from the collector row; it filters the lab list by prefix and is bound
     * into every query on the village table.
     */
    String scheme_name, scheme_code,DistrictName;
    ArrayList<String> scheme_arrayList = new ArrayList<String>();
    /**
     * Parallel lists filled by get_Scheme_Detail: scheme_my_array holds the names shown after the
     * placeholder and schemeCostArr the matching SchemeId values, so spinner position p maps to
     * schemeCostArr index p minus 1.
     */
    ArrayList<String> scheme_my_array = new ArrayList<String>();
    ArrayList<String> schemeCostArr = new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_collection_form);
        getSupportActionBar().hide();

        // Asks for camera and storage through Dexter, then for fine location, before the Google
        // client and GetLocation helper are built. None of these calls waits for the user's
        // answer, so the rest of onCreate runs with whatever grants already exist.
        requestMultiplePermissions();
        checkPermissions();
        setUpGClient();
        gps = new GetLocation(this);
        // A further direct request for storage write, under request code 200, when it is not yet
        // granted.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_PERMISSION);
        }
        Spn_laboratory = findViewById(R.id.Spn_laboratory);
        Spn_block = findViewById(R.id.Spn_block);
        Spn_punchayat = findViewById(R.id.Spn_punchayat);
        Spn_village = findViewById(R.id.Spn_village);
        Spn_habitation = findViewById(R.id.Spn_habitation);
        rb_water_supply_scheme_source = findViewById(R.id.rb_water_supply_scheme_source);
        rb_delivery_point = findViewById(R.id.rb_delivery_point);
        rb_other_source = findViewById(R.id.rb_other_source);
        rb_pws_with_FHTC = findViewById(R.id.rb_pws_with_FHTC);
        rb_pws_without_FHTC = findViewById(R.id.rb_pws_without_FHTC);
        Spn_water_source = findViewById(R.id.Spn_water_source);
        rb_treated_water = findViewById(R.id.rb_treated_water);
        rb_row_water = findViewById(R.id.rb_row_water);
        edtdate = findViewById(R.id.edtdate);
        ettime = findViewById(R.id.ettime);
        tv_delivery_point = findViewById(R.id.tv_delivery_point);
        Spn_delivery_point = findViewById(R.id.Spn_delivery_point);
        et_delivery_location = findViewById(R.id.et_delivery_location);
        Spn__other_delivery_point = findViewById(R.id.Spn__other_delivery_point);
        et_land_marks = findViewById(R.id.et_land_marks);
        et_remarks = findViewById(R.id.et_remarks);
        rg_parameter = findViewById(R.id.rg_parameter);
        rb_all_parameter = findViewById(R.id.rb_all_parameter);
        rb_chemical_parameter = findViewById(R.id.rb_chemical_parameter);
        rb_bacteriological_parameter = findViewById(R.id.rb_bacteriological_parameter);
        test_parameter = findViewById(R.id.test_parameter);
        cb_ammonia = findViewById(R.id.cb_ammonia);
        cb_calcium = findViewById(R.id.cb_calcium);
        cb_chloride = findViewById(R.id.cb_chloride);
        cb_colour = findViewById(R.id.cb_colour);
        cb_ecoli = findViewById(R.id.cb_ecoli);
        cb_fluoride = findViewById(R.id.cb_fluoride);
        cb_free_residual_chlorine = findViewById(R.id.cb_free_residual_chlorine);
        cb_iron = findViewById(R.id.cb_iron);
        cb_magnesium = findViewById(R.id.cb_magnesium);
        cb_nitrate = findViewById(R.id.cb_nitrate);
        cb_ph = findViewById(R.id.cb_ph);
        cb_sulphate = findViewById(R.id.cb_sulphate);
        cb_tds = findViewById(R.id.cb_tds);
        cb_thermotolerant_coliform_bacteria = findViewById(R.id.cb_thermotolerant_coliform_bacteria);
        cb_total_alkalinity = findViewById(R.id.cb_total_alkalinity);
        cb_arsenic = findViewById(R.id.cb_arsenic);
        cb_total_coliform = findViewById(R.id.cb_total_coliform);
        cb_total_hardness = findViewById(R.id.cb_total_hardness);
        cb_terbidity = findViewById(R.id.cb_terbidity);
        lin_user_profile = findViewById(R.id.lin_user_profile);
        image = findViewById(R.id.image);
        txtlon = findViewById(R.id.txtlon);
        txtlat = findViewById(R.id.txtlat);
        btn_submit = findViewById(R.id.btn_submit);
        tv_FHTC_status = findViewById(R.id.tv_FHTC_status);
        rg_FHTC_status = findViewById(R.id.rg_FHTC_status);
        Spn_Scheme_type = findViewById(R.id.Spn_Scheme_type);
        Spn_Scheme_name = findViewById(R.id.Spn_Scheme_name);
        /*
         * Create LOCAL DATABASE TABLE *
         */
        try {

            // Opens the e_jal database and makes sure the three tables used here exist, so reads
            // of them do not fail for a missing table.
            db=openOrCreateDatabase("e_jal", Context.MODE_PRIVATE,null);
            // Offline store for samples: one row per save, text columns for every form choice, the
            // photo as a BLOB and an autoincrement Id.
            db.execSQL("create table if not exists tbl_water_sample_collection_data_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT,Laboratory_name varchar,District varchar,Block varchar,Panchayat varchar,Village varchar,habitation varchar,location_of_water_sample varchar,category_of_delivery_point varchar,delivery_location varchar,FHTC_status varchar,water_type varchar,scheme_type varchar,scheme_id varchar,scheme_name varchar,date varchar,time varchar,test_available varchar,test_name varchar,landmark varchar,remarks varchar,Image1 BLOB,lat varchar,lon varchar,Sample_taken_by_name varchar,Sample_taken_by_mobile_no varchar)");
            // Collector profile; only its first row is read below.
            db.execSQL("create table if not exists tbl_employee_sample_collector(name varchar,Mobile_No varchar,Email varchar,District varchar,Designation varchar,Lab_name varchar,flag varchar)");
            // Location master for the cascading spinners; every lookup filters on district first.
            db.execSQL("create table if not exists tbl_sample_collector_village_list(Id INTEGER PRIMARY KEY AUTOINCREMENT,district varchar,block_name varchar,panchayat_name varchar,village_name varchar,habitation varchar,habitation_id varchar,insp_flage varchar)");

            // Only the first row is read. With an empty table moveToFirst returns false and
            // getString throws, which the outer catch turns into a toast, leaving name, mobile and
            // district null.
            Cursor cursor = db.rawQuery("SELECT name,Mobile_No,District from tbl_employee_sample_collector", null);
            try {
            cursor.moveToFirst();

             emp_name = cursor.getString(0);
             emp_mobile_no = cursor.getString(1);
             DistrictName = cursor.getString(2);
            } finally {
                cursor.close();
                db.close();
            }

           } catch (Exception e) {
            Toast.makeText(Sample_Collection_Form.this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }

        // Each entry begins with an upper-case district name and a colon, which the prefix filter
        // below relies on; the newline splits each spinner item over two lines.
        lab_name = new String[]{"BOKARO: District Level Water Testing Lab,\n Chas (Bokaro) (NABL accredited)", "CHATRA: District Level Water Testing Lab,\n Chatra (NABL accredited)",
                "DEOGHAR: District Level Water Testing Lab,\n Deoghar (NABL accredited)", "DHANBAD: District Level Water Testing Lab,\n Dhanbad (NABL accredited)",
                "DUMKA: District Level Water Testing Lab,\n Dumka (NABL accredited)", "EAST SINGHBHUM: District Level Water Testing Lab,\n Jamshedpur (NABL accredited)",
                "GARHWA: District Level Water Testing Lab,\n Garhwa (NABL accredited)", "GARHWA: Sub Divisional Level Water Testing Lab,\n Nagar Untari (NABL recognized)",
                "GIRIDIH: District Level Water Testing Lab,\n Giridih (NABL accredited)", "GODDA:District Level Water Testing Lab,\n Godda (NABL accredited)", "GUMLA: District Level Water Testing Lab,\n Gumla (NABL accredited)",
                "HAZARIBAG: District Level Water Testing Lab,\n Hazaribag (NABL accredited)", "JAMTARA: District Level Water Testing Lab,\n Jamtara (NABL accredited)",
                "KHUNTI: District Level Water Testing Lab,\n Khunti (NABL accredited)", "KODERMA: District Level Water Testing Lab,\n Koderma (NABL accredited)",
                "LATEHAR: District Level Water Testing Lab,\n Latehar (NABL accredited)", "BARWADIH: Sub Divisional Level Water Testing Lab,\n Barwadih (NABL recognized)",
                "LOHARDAGA: District Level Water Testing Lab,\n Lohardaga (NABL accredited)", "PAKUR: District Level Water Testing Lab,\n Pakur (NABL accredited)",
                "MEDININAGAR: District Level Water Testing Lab,\n Medininagar (NABL accredited)", "GARHWA: Sub Divisional Level Water Testing Lab,\n Panki (NABL recognized)",
                "RAMGARH: District Level Water Testing Lab,\n Ramgarh (NABL accredited)", "PATRATU: Sub Divisional Level Water Testing Lab,\n Patratu (NABL recognized)",
                "RANCHI: District Level Water Testing Lab,\n Ranchi (NABL accredited)", "RANCHI: State Level Water Testing Lab,\n Hinoo, Ranchi (NABL accredited)",
                "RANCHI: Sub Divisional Level Water Testing Laboratory,\n Ormanjhi (NABL recognized)", "SAHIBGANJ:District Level Water Testing Lab,\n Sahibganj (NABL accredited)",
                "SAHIBGANJ: Sub Divisional Level Water Testing Lab,\n Rajmahal (NABL recognized)", "SARAIKELA: District Level Water Testing Lab,\n Saraikela (NABL accredited)",
                "SIMDEGA: District Level Water Testing Lab,\n Simdega (NABL accredited)", "CHAIBASA: District Level Water Testing Lab,\n Chaibasa (NABL accredited)"};
         // A null district becomes the empty string, which every entry starts with, so the whole
         // lab list is shown. For a district stored as Ranchi the prefix is RANCHI and three
         // entries match.
         String disttrict_name_insplab= DistrictName == null ? "" : DistrictName ;
         List<String> strings = Arrays.stream(lab_name)
                .filter(str -> str.startsWith(disttrict_name_insplab.toUpperCase()))
                .collect(Collectors.toList());
        // The adapter is built over the same list object, so inserting the placeholder afterwards
        // still puts it at position 0; the submit check treats item id 0 as no lab chosen.
        ArrayAdapter<String> lab_Adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, strings);
        strings.add(0, "--Select Laboratory Name--");
        Spn_laboratory.setAdapter(lab_Adapter);


        try {
            // One shared placeholder adapter gives the block, panchayat, village, habitation and
            // scheme-name spinners a single --Select-- item until their own lists load; block is
            // replaced right after.
            List<String> list = new ArrayList<String>();
            list.add("--Select--");  // Set default text as the first item in the list
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, list);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
            Spn_block.setAdapter(dataAdapter);
            Spn_punchayat.setAdapter(dataAdapter);
            Spn_village.setAdapter(dataAdapter);
            Spn_habitation.setAdapter(dataAdapter);
            Spn_Scheme_name.setAdapter(dataAdapter);

        } catch (Exception e) {
            Toast.makeText(Sample_Collection_Form.this, e.getMessage(), Toast.LENGTH_SHORT).show();

        }
        // Blocks of the collector's district behind a placeholder at position 0; when no rows
        // match, the list holds only No Record at position 1.
        ArrayList<String> block_list = new ArrayList<String>();
        block_list = get_BLOCK_Detail();
        ArrayAdapter<String> block_name = new ArrayAdapter<String>(Sample_Collection_Form.this, R.layout.spinner_item, block_list);
        block_name.insert("--Select Block Name--", 0);
        Spn_block.setAdapter(block_name);


        edtdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DATE_CLC();
            }
        });
        ettime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens at the current time in 12-hour mode.
                final Calendar c = Calendar.getInstance();
                int currentHour = c.get(Calendar.HOUR_OF_DAY);
                int currentMinute = c.get(Calendar.MINUTE);
                TimePickerDialog timePickerDialog = new TimePickerDialog(Sample_Collection_Form.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override

                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Converts the 24-hour pick to a 12-hour label without zero-padding the
                        // minutes: 14 and 5 give 2:5PM, 12 and 30 give 12:30PM, 0 and 7 give
                        // 12:7AM, 9 and 45 give 9:45AM. Sample_time copies the label, so that text
                        // is what gets saved.
                        if (hourOfDay > 12) {

                            ettime.setText(String.valueOf(hourOfDay - 12) + ":" + String.valueOf(minute) + "PM");
                            Sample_time = ettime.getText().toString();
                        } else if (hourOfDay == 12) {
                            ettime.setText("12:" + String.valueOf(minute) + "PM");
                            Sample_time = ettime.getText().toString();
                        } else if (hourOfDay < 12) {
                            if (hourOfDay != 00) {
                                ettime.setText(String.valueOf(hourOfDay) + ":" + String.valueOf(minute) + "AM");
                                Sample_time = ettime.getText().toString();
                            } else {
                                ettime.setText("12:" + String.valueOf(minute) + "AM");
                                Sample_time = ettime.getText().toString();
                            }
                        }

                    }
                }, currentHour, currentMinute, false);
                timePickerDialog.show();
            }
        });


        /**
         * It perform click on Spn_block and load panchayat*/
        Spn_block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // ArrayAdapter item ids equal positions, so id 0 is the placeholder and is
                // skipped, which also ignores the selection event fired when the spinner is first
                // laid out. get_Panchayat_Detail installs a fresh adapter on the panchayat
                // spinner, and the three setSelection calls put every lower level back on its
                // placeholder.
                long waterId = Spn_block.getSelectedItemId();
                if (waterId >= 1) {
                    ArrayList<String> panchayat_list = new ArrayList<String>();
                    panchayat_list = get_Panchayat_Detail();
                    Spn_punchayat.setSelection(0);
                    Spn_village.setSelection(0);
                    Spn_habitation.setSelection(0);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        /**
         * It perform click on Spn_punchayat and load village*/
        Spn_punchayat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same pattern one level down: a real panchayat reloads the village spinner for
                // the chosen block and panchayat, then village and habitation return to their
                // placeholders. Selecting a No Record item queries for that literal text and
                // yields another No Record list.
                long waterId = Spn_punchayat.getSelectedItemId();
                if (waterId >= 1) {
                    ArrayList<String> vill_list = new ArrayList<String>();
                    vill_list = get_Village_Detail();
                    Spn_village.setSelection(0);
                    Spn_habitation.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        /**
         * It perform click on Spn_village and load habitation*/
        Spn_village.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A real village reloads the habitation spinner from the chosen block, panchayat
                // and village; a habitation choice is required by the submit check.
                long waterId = Spn_village.getSelectedItemId();
                if (waterId >= 1) {
                    ArrayList<String> habi_list = new ArrayList<String>();
                    habi_list = get_Habitation_Detail();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
//scheme type
        Spn_Scheme_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any choice past position 0 reloads the scheme names. get_Scheme_Detail reads
                // every row of SVS_MVS_Scheme without using the selected type, so the type only
                // decides when the reload happens.
                long waterId = Spn_Scheme_type.getSelectedItemId();
                if (waterId > 0) {
                    ArrayList<String> block_list = new ArrayList<String>();
                    block_list = get_Scheme_Detail();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        Spn_Scheme_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position p maps to schemeCostArr index p minus 1 because of the placeholder:
                // picking position 3 takes index 2. When no scheme rows were found the name list
                // shows No Record but schemeCostArr is empty, and the isEmpty guard leaves
                // Scheme_id unchanged.
                long waterId = Spn_Scheme_name.getSelectedItemId();
                if (waterId >= 1) {
                    if (!schemeCostArr.isEmpty()) {
                        Scheme_id = schemeCostArr.get((int) waterId - 1);
                    }
                }
            }

            @Override

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Scheme-source samples need no FHTC status or delivery point, so those controls are
        // hidden. The FHTC radios keep any earlier choice, and both save paths read them whatever
        // their visibility.
        rb_water_supply_scheme_source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_FHTC_status.setVisibility(View.GONE);
                rg_FHTC_status.setVisibility(View.GONE);
                tv_delivery_point.setVisibility(View.GONE);
                Spn_delivery_point.setVisibility(View.GONE);
                Spn__other_delivery_point.setVisibility(View.GONE);
                et_delivery_location.setVisibility(View.GONE);
            }
        });
        // Delivery-point samples show the FHTC group, the delivery-point spinner and the location
        // text box; the other-source spinner is hidden, and the save paths read the spinner that
        // matches the chosen source.
        rb_delivery_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_FHTC_status.setVisibility(View.VISIBLE);
                rg_FHTC_status.setVisibility(View.VISIBLE);
                tv_delivery_point.setVisibility(View.VISIBLE);
                Spn_delivery_point.setVisibility(View.VISIBLE);
                Spn__other_delivery_point.setVisibility(View.GONE);
                et_delivery_location.setVisibility(View.VISIBLE);
            }
        });
        // Other-source samples show the other-delivery-point spinner in place of the
        // delivery-point one; both save paths read Spn__other_delivery_point for this source.
        rb_other_source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_FHTC_status.setVisibility(View.VISIBLE);
                rg_FHTC_status.setVisibility(View.VISIBLE);
                tv_delivery_point.setVisibility(View.VISIBLE);
                Spn_delivery_point.setVisibility(View.GONE);
                Spn__other_delivery_point.setVisibility(View.VISIBLE);
                et_delivery_location.setVisibility(View.VISIBLE);
            }
        });

        // Shows all nineteen parameter boxes and clears every tick, so a switch of test type
        // starts with none selected; the test_parameter text is not rebuilt here.
        rb_all_parameter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_ammonia.setVisibility(View.VISIBLE);
                cb_ammonia.setChecked(false);
                cb_calcium.setVisibility(View.VISIBLE);
                cb_calcium.setChecked(false);
                cb_chloride.setVisibility(View.VISIBLE);
                cb_chloride.setChecked(false);
                cb_colour.setVisibility(View.VISIBLE);
                cb_colour.setChecked(false);
                cb_ecoli.setVisibility(View.VISIBLE);
                cb_ecoli.setChecked(false);
                cb_fluoride.setVisibility(View.VISIBLE);
                cb_fluoride.setChecked(false);
                cb_free_residual_chlorine.setVisibility(View.VISIBLE);
                cb_free_residual_chlorine.setChecked(false);
                cb_iron.setVisibility(View.VISIBLE);
                cb_iron.setChecked(false);
                cb_magnesium.setVisibility(View.VISIBLE);
                cb_magnesium.setChecked(false);
                cb_nitrate.setVisibility(View.VISIBLE);
                cb_nitrate.setChecked(false);
                cb_ph.setVisibility(View.VISIBLE);
                cb_ph.setChecked(false);
                cb_sulphate.setVisibility(View.VISIBLE);
                cb_sulphate.setChecked(false);
                cb_tds.setVisibility(View.VISIBLE);
                cb_tds.setChecked(false);
                cb_thermotolerant_coliform_bacteria.setVisibility(View.VISIBLE);
                cb_thermotolerant_coliform_bacteria.setChecked(false);
                cb_total_alkalinity.setVisibility(View.VISIBLE);
                cb_total_alkalinity.setChecked(false);
                cb_arsenic.setVisibility(View.VISIBLE);
                cb_arsenic.setChecked(false);
                cb_total_coliform.setVisibility(View.VISIBLE);
                cb_total_coliform.setChecked(false);
                cb_total_hardness.setVisibility(View.VISIBLE);
                cb_total_hardness.setChecked(false);
                cb_terbidity.setVisibility(View.VISIBLE);
                cb_terbidity.setChecked(false);
            }
        });
        // Chemical tests hide the E. coli and thermotolerant coliform boxes without unticking
        // them, so an earlier tick on either stays counted by the submit check and by the summary
        // text. Total coliform stays visible in this mode.
        rb_chemical_parameter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_ammonia.setVisibility(View.VISIBLE);
                cb_ammonia.setChecked(false);
                cb_calcium.setVisibility(View.VISIBLE);
                cb_calcium.setChecked(false);
                cb_chloride.setVisibility(View.VISIBLE);
                cb_chloride.setChecked(false);
                cb_colour.setVisibility(View.VISIBLE);
                cb_colour.setChecked(false);
                cb_ecoli.setVisibility(View.GONE);
                cb_fluoride.setVisibility(View.VISIBLE);
                cb_fluoride.setChecked(false);
                cb_free_residual_chlorine.setVisibility(View.VISIBLE);
                cb_free_residual_chlorine.setChecked(false);
                cb_iron.setVisibility(View.VISIBLE);
                cb_iron.setChecked(false);
                cb_magnesium.setVisibility(View.VISIBLE);
                cb_magnesium.setChecked(false);
                cb_nitrate.setVisibility(View.VISIBLE);
                cb_nitrate.setChecked(false);
                cb_ph.setVisibility(View.VISIBLE);
                cb_ph.setChecked(false);
                cb_sulphate.setVisibility(View.VISIBLE);
                cb_sulphate.setChecked(false);
                cb_tds.setVisibility(View.VISIBLE);
                cb_tds.setChecked(false);
                cb_thermotolerant_coliform_bacteria.setVisibility(View.GONE);
                cb_total_alkalinity.setVisibility(View.VISIBLE);
                cb_total_alkalinity.setChecked(false);
                cb_arsenic.setVisibility(View.VISIBLE);
                cb_arsenic.setChecked(false);
                cb_total_coliform.setVisibility(View.VISIBLE);
                cb_total_coliform.setChecked(false);
                cb_total_hardness.setVisibility(View.VISIBLE);
                cb_total_hardness.setChecked(false);
                cb_terbidity.setVisibility(View.VISIBLE);
                cb_terbidity.setChecked(false);

            }
        });
        // Bacteriological tests leave only E. coli, thermotolerant coliform and total coliform
        // visible and untick every box; the closing call then rebuilds the summary, which comes
        // out empty because nothing is ticked.
        rb_bacteriological_parameter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_ammonia.setVisibility(View.GONE);
                cb_ammonia.setChecked(false);
                cb_calcium.setVisibility(View.GONE);
                cb_calcium.setChecked(false);
                cb_chloride.setVisibility(View.GONE);
                cb_chloride.setChecked(false);
                cb_colour.setVisibility(View.GONE);
                cb_colour.setChecked(false);
                cb_ecoli.setVisibility(View.VISIBLE);
                cb_ecoli.setChecked(false);
                cb_fluoride.setVisibility(View.GONE);
                cb_fluoride.setChecked(false);
                cb_free_residual_chlorine.setVisibility(View.GONE);
                cb_free_residual_chlorine.setChecked(false);
                cb_iron.setVisibility(View.GONE);
                cb_iron.setChecked(false);
                cb_magnesium.setVisibility(View.GONE);
                cb_magnesium.setChecked(false);
                cb_nitrate.setVisibility(View.GONE);
                cb_nitrate.setChecked(false);
                cb_ph.setVisibility(View.GONE);
                cb_ph.setChecked(false);
                cb_sulphate.setVisibility(View.GONE);
                cb_sulphate.setChecked(false);
                cb_tds.setVisibility(View.GONE);
                cb_tds.setChecked(false);
                cb_thermotolerant_coliform_bacteria.setVisibility(View.VISIBLE);
                cb_thermotolerant_coliform_bacteria.setChecked(false);
                cb_total_alkalinity.setVisibility(View.GONE);
                cb_total_alkalinity.setChecked(false);
                cb_arsenic.setVisibility(View.GONE);
                cb_arsenic.setChecked(false);
                cb_total_coliform.setVisibility(View.VISIBLE);
                cb_total_coliform.setChecked(false);
                cb_total_hardness.setVisibility(View.GONE);
                cb_total_hardness.setChecked(false);
                cb_terbidity.setVisibility(View.GONE);
                cb_terbidity.setChecked(false);
                onCheckboxClicked_test_parameter(v);
            }
        });

        lin_user_profile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Photo capture is gated on GPS: with the provider off, the GetLocation settings
                // alert is shown. Otherwise a fix is read first, and a 0.0 coordinate means no
                // usable fix, so the user is asked to wait instead of the camera opening.
                try {
                    LocationManager locManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                    GpsStatus = locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (GpsStatus) {
                        get_location_current_loacation();
                        if (txtlon.getText().toString().equals("0.0") || txtlat.getText().toString().equals("0.0")) {
                            showAlertDialoglocation();
                            image.setFocusableInTouchMode(true);
                            image.requestFocus();
                        } else {
                            // Keeps flag_pic1 true when a photo is already stored, since
                            // previewCapturedImage fills img1 only once.
                            flag_pic1 = img1 != null;
                            startCamera();
                            image.setFocusableInTouchMode(true);
                            image.requestFocus();
                        }
                    } else {
                        gps.showSettingsAlert();
                    }
                } catch (Exception ex) {
                    // Any exception in this handler is shown as text in an alert rather than
                    // ending the activity.
                    showAlertDialog("Alert", ex.toString());

                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Item ids are positions, so 0 means the placeholder is still selected on that
                // spinner.
                long lab_Id = Spn_laboratory.getSelectedItemId();
                long bl_id = Spn_block.getSelectedItemId();
                long panch_id = Spn_punchayat.getSelectedItemId();
                long Village_id = Spn_village.getSelectedItemId();
                long habi_id = Spn_habitation.getSelectedItemId();

                // Checks run in a fixed order and only the first failure is shown. Scheme type,
                // scheme name, delivery details, remarks and coordinates are not checked, so a
                // save can carry their placeholder or empty values.
                if (lab_Id == 0) {
                    showAlertDialog("Alert", "Select Laboratory Name");
                } else if (bl_id == 0) {
                    showAlertDialog("Alert", "Select Block Name");
                } else if (panch_id == 0) {
                    showAlertDialog("Alert", "Select Panchayat Name");
                } else if (Village_id == 0) {
                    showAlertDialog("Alert", "Select Village Name");
                } else if (habi_id == 0) {
                    showAlertDialog("Alert", "Select Habitation Name");
                    /*
                     * Sample Collected From Grp
                     */
                } else if (!rb_water_supply_scheme_source.isChecked() && !rb_delivery_point.isChecked() && !rb_other_source.isChecked()) {
                    showAlertDialog("Alert", "Select Sample Collected From");
                } else if (!rb_treated_water.isChecked() && !rb_row_water.isChecked()) {
                    showAlertDialog("Alert", "Select Water Type");
                } else if (Sample_date == null || Sample_date.isEmpty()) {
                    showAlertDialog("Alert", "Select Sample Collection Date");
                } else if (Sample_time == null || Sample_time.isEmpty()) {
                    showAlertDialog("Alert", "Select Sample Collection Time");
                } else if (!rb_all_parameter.isChecked() && !rb_chemical_parameter.isChecked() && !rb_bacteriological_parameter.isChecked()) {
                    showAlertDialog("Alert", "Select Test Available");
                } else if (!cb_ammonia.isChecked() && !cb_calcium.isChecked() && !cb_chloride.isChecked() && !cb_colour.isChecked() &&
                        !cb_ecoli.isChecked() && !cb_fluoride.isChecked() && !cb_free_residual_chlorine.isChecked() && !cb_iron.isChecked() &&
                        !cb_magnesium.isChecked() && !cb_nitrate.isChecked() && !cb_ph.isChecked() && !cb_sulphate.isChecked() && !cb_tds.isChecked() &&
                        !cb_thermotolerant_coliform_bacteria.isChecked() && !cb_total_alkalinity.isChecked() && !cb_arsenic.isChecked() &&
                        !cb_total_coliform.isChecked() && !cb_total_hardness.isChecked() && !cb_terbidity.isChecked()) {
                    showAlertDialog("Alert", "Select Test Name");
                } else if (et_land_marks.getText().length() == 0) {
                    showAlertDialog("Alert", "Please Enter Landmark");
                }   else if (!flag_pic1) {
                    showAlertDialog("Alert", "Please Take Photo");
                } else {
                    // Passing every check leads to two confirmations: this yes or no, then the
                    // online or offline choice.
                    showAlertDialog_save_sample_data_submit_btn("Alert", "Do you want to save it?");
                }

            }
        });
    }


    /*
    show alert online and offline
     */
    private void showAlertDialog_save_sample_data_submit_btn(String msg, String Msg) {
        // The first parameter is not shown; only the message is. Yes opens the online or offline
        // chooser, and an exception while building it gives a generic toast.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(Msg)
                .setPositiveButton("Yes ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            showAlertDilog_save_sample_data("", "Do You Want to Save Data Online And Offline?");
                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                        }
                    }
                }).setNegativeButton("No ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        alertDialog.show();
    }

    /*
    This method is show an online and offline alert
     */
    private void showAlertDilog_save_sample_data(String title, String msg) {
        // Upload Online checks connectivity first and starts a fresh SyncwithDatabase only when
        // connected; a failure during the check gets the same connection alert. Upload Offline
        // Data writes the row locally straight away. The title parameter is not shown.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(msg)
                .setPositiveButton("Upload Online ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            cd = new ConnectionDetector(getApplicationContext());
                            InternetPresent = cd.isConnectingToInternet();
                            if (InternetPresent)
                            {
                                new SyncwithDatabase().execute();
                            }
                            else
                            {showAlertDialog("Alert ", "Please Check Your Internet Connection ");
                           }
                        } catch (Exception e) {
                            showAlertDialog("Alert ", "Please Check Your Internet Connection ");
                        }
                    }
                }).setNegativeButton("Upload Offline Data ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        save_offline_data();
                    }
                });
        alertDialog.show();
    }

    private void showAlertDialog_save_data(String message, String Msg) {
        // Shown after a successful online upload. OK opens the collector dashboard without
        // finishing this form, so the form stays on the back stack; a failure to start the
        // dashboard is ignored and the dialog still closes.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(message);
        alertDialog.setMessage(Msg);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            /*
                             * Start new activity
                             */
                            Intent intent = new Intent(getApplicationContext(), Sample_Collector_Main_Dashboard.class);
                            startActivity(intent);
                        } catch (Exception ex) {

                        }
                        dialog.cancel();
                    }
                });
        alertDialog.show();
    }

    private void showAlertDialog_save_offline(String message, String Msg) {
        // Shown when the online upload fails; its only button, Yes, saves the same form data
        // offline.
        AlertDialog alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).create();
        alertDialog.setTitle(message);
        alertDialog.setMessage(Msg);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                save_offline_data();
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Gathers the same choices as the online upload into local strings and hands them, with the
     * photo bytes, coordinates and collector identity, to DBHelper; the success dialog appears
     * only if nothing threw.
     */
    private void save_offline_data()
    {

        try
        {
            dbHelper = new DBHelper(getApplicationContext());

            // The handle opened here is only closed again below; the row itself is written through
            // dbHelper.
            db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);

            // Defaults are empty strings, so a scheme-source sample stores an empty category and
            // location where the online upload sends NA; only FHTC status falls back to NA.
            String source_type = "", category_of_schemetype = "", scheme_name = "";
            String fhtc_status = "";
            String type_of_water = "";
            String test_type = "";

            // get scheme source detail
            if (rb_water_supply_scheme_source.isChecked())
            {
                source_type = rb_water_supply_scheme_source.getText().toString();
            }
            else if (rb_delivery_point.isChecked())
            {
                source_type = rb_delivery_point.getText().toString();
                category_of_schemetype = Spn_delivery_point.getSelectedItem().toString();
                // This local scheme_name shadows the field and carries the delivery-location text
                // into the argument after the category.
                scheme_name = et_delivery_location.getText().toString();
            }
            else if (rb_other_source.isChecked())
            {
                source_type = rb_other_source.getText().toString();
                category_of_schemetype = Spn__other_delivery_point.getSelectedItem().toString();
                scheme_name = et_delivery_location.getText().toString();
            }

            if (rb_pws_with_FHTC.isChecked()) {
                fhtc_status = rb_pws_with_FHTC.getText().toString();
            } else if (rb_pws_without_FHTC.isChecked()) {
                fhtc_status = rb_pws_without_FHTC.getText().toString();
            } else {
                fhtc_status = "NA";
            }
            if (rb_treated_water.isChecked()) {
                type_of_water = rb_treated_water.getText().toString();
            } else if (rb_row_water.isChecked()) {
                type_of_water = rb_row_water.getText().toString();
            }

            if (rb_all_parameter.isChecked()) {
                test_type = rb_all_parameter.getText().toString();
            } else if (rb_chemical_parameter.isChecked()) {
                test_type = rb_chemical_parameter.getText().toString();
            } else if (rb_bacteriological_parameter.isChecked()) {
                test_type = rb_bacteriological_parameter.getText().toString();
            }
            // Scheme_id may be null and the scheme and delivery spinner texts may be placeholders,
            // since the submit chain does not check them.
            dbHelper.Add_WATER_SAMPLE_COLLECTION_DATA_OFFLINE(Spn_laboratory.getSelectedItem().toString(), DistrictName, Spn_block.getSelectedItem().toString(),
                    Spn_punchayat.getSelectedItem().toString(), Spn_village.getSelectedItem().toString(), Spn_habitation.getSelectedItem().toString(), source_type, category_of_schemetype,
                    scheme_name, fhtc_status, type_of_water, Spn_Scheme_type.getSelectedItem().toString(), Scheme_id,
                    Spn_Scheme_name.getSelectedItem().toString(), Sample_date, Sample_time, test_type, test_parameter.getText().toString(),
                    et_land_marks.getText().toString(), et_remarks.getText().toString(), img1, txtlat.getText().toString(), txtlon.getText().toString(),
                    emp_name, emp_mobile_no);
            db.close();
        } catch (Exception e) {
            // On any exception the message is toasted and the method returns before the success
            // dialog, so the form stays open for another try.
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        /* Start Alert Dialog*/
        showAlertDialog_after_save_offline("Message", "Data Saved Successfully");
    }

    private void showAlertDialog_after_save_offline(String message, String Msg)
    {
        // OK closes the dialog and opens the dashboard; this form is not finished.
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialog.setTitle(message);
        alertDialog.setMessage(Msg);
        alertDialog.setNegativeButton("Ok", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
                Intent intent = new Intent(Sample_Collection_Form.this, Sample_Collector_Main_Dashboard.class);
                startActivity(intent);
            }
        });
        alertDialog.show();
    }

    private void get_location_current_loacation() {
        // getCurrentLocation only registers a listener, and fixes arrive later through the main
        // thread's message loop, so mobileLocation here holds a fix from an earlier registration,
        // or null on the first tap, which yields 0.0 and the wait message.
        getCurrentLocation();

        if (mobileLocation != null) {
            String str_bearing = Double.toString(mobileLocation.getBearing());
            String str_bearingAccuracyDegrees = Double.toString(mobileLocation.getBearingAccuracyDegrees());
            String str_altitude = Double.toString(mobileLocation.getAltitude());

            String str_mocklocation = String.valueOf(mobileLocation.getExtras());
            String str_provider = mobileLocation.getProvider();

            // String.valueOf of a missing extras bundle gives the text null, and such a fix is
            // treated as unusable: the fields show 0.0 and the GetLocation alert is raised, while
            // longitude and latitude still take its values. Both branches stop updates, so a later
            // tap reads this same fix again.
            if (str_mocklocation.equals("null")) {

                locManager.removeUpdates(locListener);
                longitude = "" + Double.toString(mobileLocation.getLongitude());
                latitude = "" + Double.toString(mobileLocation.getLatitude());
                txtlon.setText("" + "0.0");
                txtlat.setText("" + "0.0");
                gps.showAlertDialog();

            } else {
                locManager.removeUpdates(locListener);
                longitude = "" + Double.toString(mobileLocation.getLongitude());
                latitude = "" + Double.toString(mobileLocation.getLatitude());
                txtlon.setText("" + longitude);
                txtlat.setText("" + latitude);

            }
        } else {

            // No fix yet: the listener stays registered so a later tap can find one, and 0.0 makes
            // the caller show the wait message.
            txtlon.setText("" + "0.0");
            txtlat.setText("" + "0.0");
        }
    }

    public void showAlertDialoglocation() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Message");
        alertDialog.setMessage("Please Wait for 20 second to stable GPS");
        alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Replaces any earlier listener so only one is registered; the new one just stores each fix in
     * mobileLocation. Zero minimum time and distance ask for every GPS fix. Without fine-location
     * permission nothing is registered and mobileLocation never changes.
     */
    private void getCurrentLocation() {
        locManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locListener != null) {
            locManager.removeUpdates(locListener);
        }
        locListener = new LocationListener() {
            public void onLocationChanged(Location location) {
                mobileLocation = location;
            }

            public void onProviderDisabled(String provider) {
            }

            public void onProviderEnabled(String provider) {
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
        };
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
        }
    }


/*
    Start Camera
 */

    private void startCamera() {
        try {
            // Asks a camera app to write a full-size photo to a file from getPictureFile, shared
            // through FileProvider. If no app can handle the intent nothing happens, and any other
            // exception, such as an authority FileProvider does not recognise, is swallowed.
            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            i.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
            if (i.resolveActivity(getPackageManager()) != null) {
                File pictureFile = null;
                try {
                    pictureFile = getPictureFile();
                } catch (IOException ex) {
                    Toast.makeText(getApplicationContext(),
                            "Photo file can't be created, please try again",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                Uri photoURI = FileProvider.getUriForFile(getApplicationContext(),
                        "com.e.jharkhand_drinking_water_dwsd.android.fileprovider",
                        pictureFile);
                i.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                // The result comes back to onActivityResult under CAMERA_REQUEST; because
                // EXTRA_OUTPUT is set, the photo is read from the file and not from the returned
                // intent.
                startActivityForResult(i, CAMERA_REQUEST);
            }


        } catch (
                Exception ex) {
        }
    }

    private File getPictureFile() throws IOException {
        // A timestamp to the second plus the random suffix from createTempFile keeps names
        // distinct, and the file goes to the app's own external Pictures folder. The path is
        // recorded unless the field holds the empty string, which includes its initial null.
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "water_sample_img" + timestamp;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpeg", storageDir);
        if (!Objects.equals(pictureFilePath1, "")) {
            pictureFilePath1 = image.getAbsolutePath();
        }
        return image;
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful camera result is handled; pictureFilePath1 was set by getPictureFile
        // before the camera started, and nothing here deletes the reserved file on cancel.
        if (requestCode == CAMERA_REQUEST) {
            if (resultCode == RESULT_OK) {
                imgFile1 = new File(pictureFilePath1);
                Uri uri_img = Uri.fromFile(imgFile1);
                previewCapturedImage(uri_img);
            }
        }
    }

    private void previewCapturedImage(Uri mImageCaptureUri) {
        try {
            // inSampleSize 1 decodes at full resolution before the resize. decodeFile returns null
            // when the file cannot be decoded, and createScaledBitmap then throws the
            // NullPointerException handled below as an oversized image.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;

            final Bitmap bitmap = BitmapFactory.decodeFile(mImageCaptureUri.getPath(),
                    options);
            mImageCaptureUri1 = mImageCaptureUri;
            // Forced to 600 by 600 whatever the source shape, so a 4000 by 3000 photo is squeezed
            // into a square.
            Bitmap bmfinal = Bitmap.createScaledBitmap(bitmap, 600, 600, true);

            // Stamp the location names, coordinates and GPS time on the image
            SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd  'at' HH:mm:ss z");
            // The stamped time comes from the device clock when the photo is processed.
            String date = df.format(Calendar.getInstance().getTime());

            // Stamps the district, the four selected place names and the coordinate texts onto the
            // bitmap, so the place spinners should be chosen before the photo; with placeholders
            // still selected, the placeholder texts are stamped.
            bmfinal = Utiilties.DrawText_sample_collection(this, bmfinal, "District Name:" + DistrictName, "Block Name:" + Spn_block.getSelectedItem().toString(),
                    "Panchayat Name:" + Spn_punchayat.getSelectedItem().toString(), "Village Name:" + Spn_village.getSelectedItem().toString(), "Habitation Name:" + Spn_habitation.getSelectedItem().toString(),
                    "Latitude: " + txtlat.getText().toString(), "Longitude: " + txtlon.getText().toString(), "GpsTime: " + date);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Quality 100 is the highest JPEG setting, so these are the largest JPEG bytes for the
            // 600 by 600 image.
            bmfinal.compress(Bitmap.CompressFormat.JPEG, 100, bos);

            // Only the first successful capture is kept: once img1 is set, later photos are
            // decoded and stamped but neither stored nor shown.
            if (img1 == null) {
                img1 = bos.toByteArray();
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                image.setImageBitmap(bmfinal);
                image.setVisibility(View.VISIBLE);
                encImage_pic1 = Base64.encodeToString(img1, Base64.DEFAULT);
                flag_pic1 = true;
                Toast.makeText(getApplicationContext(), "got First image",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (NullPointerException e) {
            Toast.makeText(getApplicationContext(), e.getMessage(),
                    Toast.LENGTH_SHORT).show();
            showAlertDialog("Message", "Image Size Is Too Large !");
        }
    }

    public void onCheckboxClicked_test_parameter(View view) {
        // Joins ticked parameters in a fixed order with commas; only Ammonia is written without a
        // leading comma, so ammonia and iron give Ammonia,Iron while calcium and iron give
        // ,Calcium,Iron. No ticks give an empty string.
        String chk_str = "";
        if (cb_ammonia.isChecked()) {
            chk_str = "Ammonia";
        }
        if (cb_calcium.isChecked()) {
            chk_str = chk_str + ",Calcium";
        }
        if (cb_chloride.isChecked()) {
            chk_str = chk_str + ",Chloride";
        }
        if (cb_colour.isChecked()) {
            chk_str = chk_str + ",Colour";
        }
        if (cb_ecoli.isChecked()) {
            chk_str = chk_str + ",E.coli";
        }
        if (cb_fluoride.isChecked()) {
            chk_str = chk_str + ",Fluoride";
        }
        if (cb_free_residual_chlorine.isChecked()) {
            chk_str = chk_str + ",Free Residual Chlorine";
        }
        if (cb_iron.isChecked()) {
            chk_str = chk_str + ",Iron";
        }
        if (cb_magnesium.isChecked()) {
            chk_str = chk_str + ",Magnesium";
        }
        if (cb_nitrate.isChecked()) {
            chk_str = chk_str + ",Nitrate";
        }
        if (cb_ph.isChecked()) {
            chk_str = chk_str + ",pH";
        }
        if (cb_sulphate.isChecked()) {
            chk_str = chk_str + ",Sulphate";
        }
        if (cb_tds.isChecked()) {
            chk_str = chk_str + ",TDS";
        }
        if (cb_thermotolerant_coliform_bacteria.isChecked()) {
            chk_str = chk_str + ",Thermotolerant Coliform Bacteria";
        }

        if (cb_total_alkalinity.isChecked()) {
            chk_str = chk_str + ",Total Alkalinity";
        }
        if (cb_arsenic.isChecked()) {
            chk_str = chk_str + ",Total Arsenic";
        }
        if (cb_total_coliform.isChecked()) {
            chk_str = chk_str + ",Total Coliform";
        }
        if (cb_total_hardness.isChecked()) {
            chk_str = chk_str + ",Total Hardness";
        }
        if (cb_terbidity.isChecked()) {
            chk_str = chk_str + ",Turbidity";
        }
        test_parameter.setText(chk_str);
    }

    /**
     * Opens the picker on today's date. monthOfYear is zero-based, hence the plus one: day 7 of
     * the first month is written 7/1/ followed by the year, unpadded, and Sample_date copies that
     * text.
     */
    private void DATE_CLC() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                edtdate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                Sample_date = edtdate.getText().toString();
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Distinct block names of the collector's district. String.valueOf turns a null district into
     * the text null, which then binds as a literal value. No rows give a one-item No Record list;
     * an exception gives a toast and whatever was collected so far, possibly nothing.
     */
    private ArrayList<String> get_BLOCK_Detail() {
        ArrayList<String> list = new ArrayList<String>();
        try {

            db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);

            Cursor cursor = db.rawQuery("SELECT distinct block_name FROM tbl_sample_collector_village_list where district=?",
                    new String[]{String.valueOf(DistrictName)});
            System.out.println("COUNT : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(0);

                    list.add(name);
                } while (cursor.moveToNext());
            } else {
                list.add("No Record");
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            Toast.makeText(Sample_Collection_Form.this, "Error encountered.", Toast.LENGTH_LONG).show();
        }

        return list;
    }


    /**
     * Panchayats for the chosen district and block. Unlike the block helper, it also installs the
     * result on Spn_punchayat behind a placeholder at 0, which is what the block listener relies
     * on.
     */
    private ArrayList<String> get_Panchayat_Detail() {
        ArrayList<String> list = new ArrayList<String>();
        try {

            db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);

            Cursor cursor = db.rawQuery("SELECT distinct panchayat_name FROM tbl_sample_collector_village_list where district=? and block_name=?",
                    new String[]{String.valueOf(DistrictName), Spn_block.getSelectedItem().toString()});
            System.out.println("COUNT : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(0);

                    list.add(name);
                } while (cursor.moveToNext());
            } else {
                list.add("No Record");
            }
            cursor.close();
            db.close();
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Sample_Collection_Form.this, R.layout.spinner_item, list);
            dataAdapter.insert("--Select Panchayat Name--", 0);
            Spn_punchayat.setAdapter(dataAdapter);
        } catch (Exception e) {
            Toast.makeText(Sample_Collection_Form.this, "Error encountered.", Toast.LENGTH_LONG).show();
        }

        return list;
    }

    /**
     * Villages for the chosen district, block and panchayat, installed on Spn_village behind a
     * placeholder. The selected item text is the bound value, so a selected No Record looks up
     * that literal name.
     */
    private ArrayList<String> get_Village_Detail() {
        ArrayList<String> list = new ArrayList<String>();
        try {

            db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);

            Cursor cursor = db.rawQuery("SELECT distinct village_name FROM tbl_sample_collector_village_list where district=? and block_name=? and panchayat_name=?",
                    new String[]{String.valueOf(DistrictName), Spn_block.getSelectedItem().toString(), Spn_punchayat.getSelectedItem().toString()});
            System.out.println("COUNT : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(0);
                    list.add(name);
                } while (cursor.moveToNext());
            } else {
                list.add("No Record");
            }
            cursor.close();
            db.close();
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Sample_Collection_Form.this, R.layout.spinner_item, list);
            dataAdapter.insert("--Select Village Name--", 0);
            Spn_village.setAdapter(dataAdapter);
        } catch (Exception e) {
            Toast.makeText(Sample_Collection_Form.this, "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return list;
    }


    /**
     * Habitations for the chosen district, block, panchayat and village, installed on
     * Spn_habitation behind a placeholder. SQLite matches column names without regard to case, so
     * Village_name finds the village_name column.
     */
    private ArrayList<String> get_Habitation_Detail() {
        ArrayList<String> list = new ArrayList<String>();
        try {

            db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);

            Cursor cursor = db.rawQuery("SELECT distinct habitation FROM tbl_sample_collector_village_list where district=? and block_name=? and panchayat_name=? and Village_name=?",
                    new String[]{String.valueOf(DistrictName), Spn_block.getSelectedItem().toString(), Spn_punchayat.getSelectedItem().toString(), Spn_village.getSelectedItem().toString()});
            System.out.println("COUNT : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(0);

                    list.add(name);
                } while (cursor.moveToNext());
            } else {
                list.add("No Record");
            }
            cursor.close();
            db.close();
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Sample_Collection_Form.this, R.layout.spinner_item, list);
            dataAdapter.insert("--Select Habitation Name--", 0);
            Spn_habitation.setAdapter(dataAdapter);
        } catch (Exception e) {
            Toast.makeText(Sample_Collection_Form.this, "Error encountered.", Toast.LENGTH_LONG).show();
        }

        return list;
    }

    /**
     * Single-button alert used for validation and error messages; Ok only closes it.
     */
    private void showAlertDialog(String message, String Msg) {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialog.setTitle(message);
        alertDialog.setMessage(Msg);
        alertDialog.setNegativeButton("Ok", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Runs the online upload: a progress dialog covers the screen, the background step builds the
     * JSON and passes its text to Sample_Collector_Webservice, and the returned string picks the
     * next dialog. An AsyncTask runs only once, so each upload needs a new instance, as the upload
     * button creates.
     */
    private class SyncwithDatabase extends AsyncTask<String, String, String> {
        /**
         * Built with the task, which the dialog handler creates on the UI thread.
         */
        ProgressDialog pdLoading = new ProgressDialog(Sample_Collection_Form.this);
        HttpURLConnection conn;
        URL url = null;
        String searchQuery;
        String response ="" ;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //this method will be running on UI thread
            pdLoading.setMessage("\t Please Wait...");
            // Not cancelable, so the back button cannot dismiss it while the upload runs;
            // onPostExecute dismisses it.
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected String doInBackground(String... params) {


            JSONObject jsonParam = new JSONObject();
            try {
                // Each value is read from the widgets as they stand when the task runs; keys and
                // choices mirror the offline save except where noted below.
                jsonParam.put("Lab_Name", Spn_laboratory.getSelectedItem().toString());
                jsonParam.put("District", DistrictName);
                jsonParam.put("Block",  Spn_block.getSelectedItem().toString());
                jsonParam.put("Panchyat", Spn_punchayat.getSelectedItem().toString());
                jsonParam.put("Village", Spn_village.getSelectedItem().toString());
                jsonParam.put("Habitation_Name",Spn_habitation.getSelectedItem().toString());                //----Sample Collected From ----//

                // Submit guaranteed one source radio is checked, so the final else stands for
                // other source. A scheme-source sample sends NA for both delivery fields.
                if (rb_water_supply_scheme_source.isChecked()) {
                    jsonParam.put("water_supply_source", rb_water_supply_scheme_source.getText().toString());
                    jsonParam.put("Cat_of_delivary_Point", "NA");
                    jsonParam.put("Location_of_delivary_Point", "NA");
                } else if (rb_delivery_point.isChecked()) {
                    jsonParam.put("water_supply_source", rb_delivery_point.getText().toString());
                    jsonParam.put("Cat_of_delivary_Point", Spn_delivery_point.getSelectedItem().toString());
                    jsonParam.put("Location_of_delivary_Point", et_delivery_location.getText().toString());
                } else {
                    jsonParam.put("water_supply_source", rb_other_source.getText().toString());
                    jsonParam.put("Cat_of_delivary_Point", Spn__other_delivery_point.getSelectedItem().toString());
                    jsonParam.put("Location_of_delivary_Point", et_delivery_location.getText().toString());
                }

                if (rb_pws_with_FHTC.isChecked())
                {
                    jsonParam.put("FHTC_status", rb_pws_with_FHTC.getText().toString());
                } else if (rb_pws_without_FHTC.isChecked()) {
                    jsonParam.put("FHTC_status", rb_pws_without_FHTC.getText().toString());
                } else {
                    jsonParam.put("FHTC_status", "NA");
                }
                // Submit guaranteed a water type, so anything but treated is sent with the
                // raw-water label.
                if (rb_treated_water.isChecked()) {
                    jsonParam.put("water_type", rb_treated_water.getText().toString());
                } else {
                    jsonParam.put("water_type", rb_row_water.getText().toString());
                }
                jsonParam.put("Scheme_type", Spn_Scheme_type.getSelectedItem().toString());
                jsonParam.put("Scheme_id", Scheme_id);
                jsonParam.put("Scheme_name", Spn_Scheme_name.getSelectedItem().toString());
                jsonParam.put("Sample_date", Sample_date);
                jsonParam.put("Sample_time", Sample_time);
                // Likewise a test type was guaranteed, so the final else sends the bacteriological
                // label.
                if (rb_all_parameter.isChecked()) {
                    jsonParam.put("Test_type", rb_all_parameter.getText().toString());
                } else if (rb_chemical_parameter.isChecked()) {
                    jsonParam.put("Test_type", rb_chemical_parameter.getText().toString());
                } else {
                    jsonParam.put("Test_type", rb_bacteriological_parameter.getText().toString());
                }
                jsonParam.put("Test_parameter", test_parameter.getText().toString());
                jsonParam.put("Landmark", et_land_marks.getText().toString());
                jsonParam.put("Remark", et_remarks.getText().toString());
                // Img_Path carries the Base64 photo text itself, not a file path.
                jsonParam.put("Img_Path", encImage_pic1);
                jsonParam.put("Lat", txtlat.getText().toString());
                jsonParam.put("Lon", txtlon.getText().toString());
                jsonParam.put("CollectedBy_Name", emp_name);
                jsonParam.put("CollectedBy_Mob_No", emp_mobile_no);
            } catch (JSONException e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();

            }

            // The web service call runs here, off the UI thread; its return text is compared
            // exactly in onPostExecute.
            response = Sample_Collector_Webservice.Insert_Water_Sample_Collection_Data(jsonParam.toString());
            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            pdLoading.dismiss();
            // Only the exact text Data Saved Successfully counts as success. Data Not Saved is
            // shown as it is, and any other reply becomes a weak-connection message; both failure
            // cases offer to save the same data offline.
            if (result.equals("Data Saved Successfully")) {
                showAlertDialog_save_data("Message", result);
            } else if(result.equals("Data Not Saved")){
                        showAlertDialog_save_offline("Message",result);
            }
            else {
                        showAlertDialog_save_offline("Message","Network Error Internet Connection is weak");
            }
        }
    }

    /**
     * Empty implementations of the interfaces declared on the class; each spinner and button uses
     * its own listener set in onCreate.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * This activity is not registered with any provider; GPS fixes go to locListener from
     * getCurrentLocation.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    /**
     * Requests fine location when it is not granted, under code 2. The request does not block, and
     * getCurrentLocation re-checks the grant before asking for updates.
     */
    private void checkPermissions() {

        int permissionLocation = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this,
                        listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                        REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        }


    }

    /**
     * The Google client's connection callbacks do nothing; coordinates come from LocationManager
     * instead.
     */
    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * enableAutoManage ties the client to this activity's lifecycle under client id 0, connecting
     * and disconnecting it automatically, and the explicit connect follows. Only one auto-managed
     * client per id is allowed per activity, so this must run once per activity instance.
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
     * Dexter checks camera and both storage permissions; every callback is empty, so the outcome
     * changes nothing in this form.
     */
    private void requestMultiplePermissions() {
        Dexter.withActivity(this)
                    .withPermissions(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                            )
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
                    })
                    .withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {

                        }
                    })
                    .onSameThread()
                    .check();

        }

    /*
     * Get Details of Scheme
     */

    private ArrayList<String> get_Scheme_Detail() {

        // Loads every scheme sorted by name into the parallel lists, clearing both first so
        // repeated type changes do not stack entries; the adapter shows the names behind a
        // placeholder.
        try {
            db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
            // DISTINCT applies to the whole row, so two rows sharing a name but differing in Rid
            // or SchemeId both appear.
            Cursor cursor = db.rawQuery("SELECT distinct Rid,SchemeName,SchemeId FROM SVS_MVS_Scheme order by SchemeName ASC", null);

            System.out.println("COUNT : " + cursor.getCount());
            scheme_my_array.clear();
            schemeCostArr.clear();
            if (cursor.moveToFirst()) {
                do {
                    String name = cursor.getString(1);
                    scheme_my_array.add(name);
                    String cost = cursor.getString(2);
                    schemeCostArr.add(cost);
                } while (cursor.moveToNext());
            } else {
                // With no rows only the name list gets No Record, so the lists differ in length
                // and the scheme listener's isEmpty guard leaves Scheme_id untouched.
                scheme_my_array.add("No Record");
            }
            cursor.close();
            db.close();

            ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(Sample_Collection_Form.this, R.layout.spinner_item, scheme_my_array);
            dataAdapter3.insert("--Select Scheme Name--", 0);
            Spn_Scheme_name.setAdapter(dataAdapter3);

        } catch (Exception e) {

            // SVS_MVS_Scheme is not among the tables created in onCreate; if it does not exist the
            // query throws and only a toast is shown.
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();

        }

        return scheme_my_array;
    }

}
