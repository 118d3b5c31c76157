/*
 * Records one monthly activity report for the signed-in worker: a financial year, a month, one
 * activity from that month's list, two counts, a date and a geotagged photo. onCreate wires the
 * views, loads the worker's profile from local SQLite and starts GPS listening. Tapping the photo
 * area goes through the location methods and the camera, and leaves a Base64 JPEG in
 * encImage_pic1. Submit validates the fields in a fixed order, then either uploads through
 * SyncwithDatabase or stores the report through save_offline_data. Both paths read the same
 * widgets, and the month spinner's text picks which activity spinner supplies the activity name.
 */
package com.e.jharkhand_drinking_water_dwsd.Handpump;

import android.Manifest;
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Utility.GetLocation_test;
import com.e.jharkhand_drinking_water_dwsd.Utility.Utiilties;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own GoogleApiClient callback, location listener, item-selected listener and
 * click listener. Of these, only onClick does real work here, and that is for the date field. GPS
 * fixes actually arrive through the separate locListener object built in getCurrentLocation. State
 * is shared through fields: the widgets, the profile strings read in onCreate, the last fix in
 * mobileLocation, and the encoded photo in encImage_pic1.
 */
public class Jalsahiya_Performance_new extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, AdapterView.OnItemSelectedListener, View.OnClickListener{

    /**
     * Holds the activity itself. onCreate copies it into mContext.
     */
    final Context context = this;
    private Context mContext;
    ConnectionDetector cd;
    DBHelper dbHelper;
    TextView activity_name;
    SQLiteDatabase db;
    /**
     * Worker profile values, read from the first row of tbl_employee_jalsahiya in onCreate. They
     * stay null if that read fails. They are stamped onto the photo and sent with every saved or
     * uploaded report.
     */
    String Name, DistrictName, DivisionName, BlockName,
            PanchayatName, VillageName, Mobile_No;
    /**
     * The location fields double as state: get_location_current_loacation writes the text "0.0"
     * into both when no usable fix exists. Submit and the photo tap both test for that exact text.
     */
    EditText txtlon_pic1, txtlat_pic1;
    /**
     * Spn_financial_year and Spn_month drive everything else. Each of the twelve month spinners
     * holds that month's activity list, and at most one of them is visible at a time, as set by
     * the Spn_month listener in onCreate.
     */
    Spinner Spn_financial_year,Spn_month, Spn_gatividhi, Spn_july_gatividhi, Spn_august_gatividhi, Spn_sep_gatividhi,
            Spn_oct_gatividhi, Spn_nov_gatividhi, Spn_dec_gatividhi, Spn_jan_gatividhi, Spn_feb_gatividhi,
            Spn_march_gatividhi, Spn_april_gatividhi, Spn_may_gatividhi, Spn_june_gatividhi;
    LinearLayout lin_user_profile;
    String[] gatividhi;
    EditText edtdate;
    EditText txt_no_person, txt_no_water_source;
    /**
     * Month_int is filled only by onClick for the date field, from the month spinner's text:
     * January is 1 through December is 12. It stays null until a known month name is matched.
     */
    Integer Month_int, Year_int;

    /**
     * Today's date parts, captured each time the date picker opens. Only mDay is passed on to the
     * picker as its starting day.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    String Mymonth, Myyear;
    Button btn_submit;

    private GoogleApiClient googleApiClient;
    /**
     * Decimal-degree strings from the last fix taken in get_location_current_loacation. These are
     * the values copied into the two location EditTexts.
     */
    String latitude;
    /**
     * encImage_pic1 is the Base64 text of the stamped JPEG built in previewCapturedImage1. A null
     * value means no photo has been taken yet, and submit rejects the form in that case.
     */
    String longitude, encImage_pic1;
    boolean GpsStatus;
    /**
     * Most recent Location delivered to locListener. It stays null until the GPS provider reports
     * at least once after a listener is registered.
     */
    Location mobileLocation;
    LocationManager locManager;
    LocationListener locListener;
    GetLocation_test gps;

    /**
     * Request code passed to startActivityForResult. onActivityResult accepts a result only when
     * the codes match.
     */
    private final static int CAMERA_REQUEST = 101;
    ImageView profile;
    Uri mImageCaptureUri1;
    File imgFile1;
    /**
     * Absolute path of the file the camera is told to write to. getPictureFile sets it, and
     * onActivityResult reads it back once the camera returns.
     */
    private String pictureFilePath1;
    /**
     * Compressed JPEG bytes of the last stamped photo. encImage_pic1 is their Base64 form.
     */
    byte[] img1;
    /**
     * Set true after a photo has been decoded, stamped and encoded.
     */
    Boolean flag_pic1 = false;
    /**
     * Value parsed from txt_no_water_source when submit is tapped. Negative numbers and
     * unparseable text are stored as 0.
     */
    int no_of_activity = 0;
    Boolean InternetPresent = false;
    ProgressDialog prgDialog;
    /**
     * Timeouts in milliseconds: 10 000 for connecting and 15 000 for reading.
     */
    public static final int CONNECTION_TIMEOUT = 1000 * 10;
    public static final int READ_TIMEOUT = 1000 * 15;
    /**
     * Name of the private SQLite database. onCreate opens it to read the profile, and
     * save_offline_data opens it to create the offline table.
     */
    private static final String DATABASE_NAME = "e_jal";
    private static final int REQUEST_WRITE_PERMISSION = 200;
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 2;

    /**
     * Builds the screen in a set order. It starts GPS updates, binds widgets, gives each month
     * spinner its own list, loads the worker profile, and fills the location fields. Last, it
     * attaches the month, submit and photo-area listeners. The date field's listener is the
     * activity itself, set when edtdate is bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jalsahiya_performance);
        getSupportActionBar().hide();
        // Registering for GPS updates this early gives the provider time to deliver a fix before
        // the user reaches the photo step. A fix is needed, because get_location_current_loacation
        // only reads whatever locListener has already stored.
        getCurrentLocation();

        mContext = context;
        dbHelper = new DBHelper(this);
        cd = new ConnectionDetector(this);
        gps = new GetLocation_test(this);
        Spn_financial_year = (Spinner) findViewById(R.id.Spn_financial_year);
        Spn_month = (Spinner) findViewById(R.id.Spn_month);
        Spn_april_gatividhi = (Spinner) findViewById(R.id.Spn_april_gatividhi);
        Spn_may_gatividhi = (Spinner) findViewById(R.id.Spn_may_gatividhi);
        Spn_june_gatividhi = (Spinner) findViewById(R.id.Spn_june_gatividhi);
        Spn_july_gatividhi = (Spinner) findViewById(R.id.Spn_july_gatividhi);
        Spn_august_gatividhi = (Spinner) findViewById(R.id.Spn_august_gatividhi);
        Spn_sep_gatividhi = (Spinner) findViewById(R.id.Spn_sep_gatividhi);
        Spn_oct_gatividhi = (Spinner) findViewById(R.id.Spn_oct_gatividhi);
        Spn_nov_gatividhi = (Spinner) findViewById(R.id.Spn_nov_gatividhi);
        Spn_dec_gatividhi = (Spinner) findViewById(R.id.Spn_dec_gatividhi);
        Spn_jan_gatividhi = (Spinner) findViewById(R.id.Spn_jan_gatividhi);
        Spn_feb_gatividhi = (Spinner) findViewById(R.id.Spn_feb_gatividhi);
        Spn_march_gatividhi = (Spinner) findViewById(R.id.Spn_march_gatividhi);
        activity_name = (TextView) findViewById(R.id.activity_name);
        lin_user_profile = (LinearLayout) findViewById(R.id.lin_user_profile);
        profile = (ImageView) findViewById(R.id.profile);
        txt_no_person = (EditText) findViewById(R.id.txt_no_person);
        txt_no_water_source = (EditText) findViewById(R.id.txt_no_water_source);
        edtdate = (EditText) findViewById(R.id.edtdate);
        edtdate.setOnClickListener(this);
        txtlon_pic1 = (EditText) findViewById(R.id.txtlon_pic1);
        txtlat_pic1 = (EditText) findViewById(R.id.txtlat_pic1);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        // Each month spinner gets its own array. Entry 0 acts as the "nothing chosen" placeholder:
        // an ArrayAdapter's item id equals its position, so submit treats an id of 0 as no
        // activity picked. Entries 1 and 2 repeat across every month, and later entries are
        // specific to that month.
        String[] april_month_items = new String[]{"--\u091a\u092f\u0928 \u0915\u0930\u0947\u0902 --", "\u091c\u0932 \u091a\u094c\u092a\u093e\u0932", "\u091c\u0932 \u0917\u0941\u0923\u0935\u0924\u094d\u0924\u093e \u0915\u0940 \u091c\u093e\u0901\u091a (16 \u091c\u0932 \u0938\u094d\u0930\u094b\u0924\u094b\u0902 \u0915\u0940 \u091c\u093e\u0901\u091a 15/- \u0930\u0942\u0970 \u092a\u094d\u0930\u0924\u093f \u091c\u0932 \u0938\u094d\u0930\u094b\u0924 \u0915\u0947 \u0939\u093f\u0938\u093e\u092c \u0938\u0947)",
                "24 \u0905\u092a\u094d\u0930\u0948\u0932 \u0915\u094b \u092a\u0902\u091a\u093e\u092f\u0924\u0940 \u0930\u093e\u091c \u0926\u093f\u0935\u0938 \u0915\u0947 \u0905\u0935\u0938\u0930 \u092a\u0930 \u0917\u094d\u0930\u093e\u092e \u0938\u092d\u093e \u0915\u093e \u0906\u092f\u094b\u091c\u0928"};
        ArrayAdapter<String> april = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, april_month_items);
        Spn_april_gatividhi.setAdapter(april);

        String[] may_month_items = new String[]{"--\u091a\u092f\u0928 \u0915\u0930\u0947\u0902 --", "\u091c\u0932 \u091a\u094c\u092a\u093e\u0932", "\u091c\u0932 \u0917\u0941\u0923\u0935\u0924\u094d\u0924\u093e \u0915\u0940 \u091c\u093e\u0901\u091a (16 \u091c\u0932 \u0938\u094d\u0930\u094b\u0924\u094b\u0902 \u0915\u0940 \u091c\u093e\u0901\u091a 15/- \u0930\u0942\u0970 \u092a\u094d\u0930\u0924\u093f \u091c\u0932 \u0938\u094d\u0930\u094b\u0924 \u0915\u0947 \u0939\u093f\u0938\u093e\u092c \u0938\u0947)",
                "\u0917\u094d\u0930\u093e\u092e \u091c\u0932 \u090f\u0935\u0902 \u0938\u094d\u0935\u091a\u094d\u091b\u0924\u093e \u0938\u092e\u093f\u0924\u093f \u0915\u093e \u0930\u091c\u093f\u0938\u094d\u091f\u0930 \u0915\u093e \u0938\u0902\u0927\u093e\u0930\u0923 \u090f\u0935\u0902 \u0938\u0926\u0938\u094d\u092f\u094b\u0902 \u0915\u0947 \u0928\u093e\u092e \u0915\u094b \u0905\u092a\u0921\u0947\u091f \u0915\u0930\u0928\u093e \u0914\u0930 \u0909\u0928\u0915\u094b \u091c\u0932 \u090f\u0935\u0902 \u0938\u094d\u0935\u091a\u094d\u091b\u0924\u093e \u0915\u0940 \u092f\u094b\u091c\u0928\u093e\u0913\u0902 \u0915\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902 \u092c\u0924\u093e\u0928\u093e\u0964",
                "\u092e\u093e\u0939\u0935\u093e\u0930\u0940 \u0938\u094d\u0935\u091a\u094d\u091b\u0924\u093e \u092a\u094d\u0930\u092c\u0902\u0927\u0928 \u092a\u0930 \u092e\u093e\u0939 \u092e\u0908 \u092e\u0947\u0902 \u090f\u0915 \u092e\u0939\u0940\u0928\u0947 \u0915\u0947 \u0905\u092d\u093f\u092f\u093e\u0928 \u0915\u093e \u0906\u092f\u094b\u091c\u0928"};
        ArrayAdapter<String> may = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, may_month_items);
        Spn_may_gatividhi.setAdapter(may);

        String[] june_month_items = new String[]{"--\u091a\u092f\u0928 \u0915\u0930\u0947\u0902 --", "\u091c\u0932 \u091a\u094c\u092a\u093e\u0932", "\u091c\u0932 \u0917\u0941\u0923\u0935\u0924\u094d\u0924\u093e \u0915\u0940 \u091c\u093e\u0901\u091a (16 \u091c\u0932 \u0938\u094d\u0930\u094b\u0924\u094b\u0902 \u0915\u0940 \u091c\u093e\u0901\u091a 15/- \u0930\u0942\u0970 \u092a\u094d\u0930\u0924\u093f \u091c\u0932 \u0938\u094d\u0930\u094b\u0924 \u0915\u0947 \u0939\u093f\u0938\u093e\u092c \u0938\u0947)",
                "\u0917\u093e\u0901\u0935 \u092e\u0947\u0902 \u0938\u093e\u092b-\u0938\u092b\u093e\u0908 \u0939\u0947\u0924\u0941 \u0909\u091a\u093f\u0924 \u0930\u0916-\u0930\u0916\u093e\u0935\u0964"};
        ArrayAdapter<String> june = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, june_month_items);
        Spn_june_gatividhi.setAdapter(june);

        String[] july_month_items = new String[]{"--\u091a\u092f\u0928 \u0915\u0930\u0947\u0902 --", "\u091c\u0932 \u091a\u094c\u092a\u093e\u0932", "\u091c\u0932 \u0917\u0941\u0923\u0935\u0924\u094d\u0924\u093e \u0915\u0940 \u091c\u093e\u0901\u091a (16 \u091c\u0932 \u0938\u094d\u0930\u094b\u0924\u094b\u0902 \u0915\u0940 \u091c\u093e\u0901\u091a 15/- \u0930\u0942\u0970 \u092a\u094d\u0930\u0924\u093f \u091c\u0932 \u0938\u094d\u0930\u094b\u0924 \u0915\u0947 \u0939\u093f\u0938\u093e\u092c \u0938\u0947)",
                "\u0920\u094b\u0938 \u090f\u0935\u0902 \u0924\u0930\u0932 \u0905\u092a\u0936\u093f\u0937\u094d\u091f \u092a\u094d\u0930\u092c\u0902\u0927\u0928 \u090f\u0935\u0902 \u0928\u093f\u0930\u094d\u092e\u093f\u0924 \u092f\u094b\u091c\u0928\u093e\u0913\u0902 \u0915\u093e \u0930\u0916-\u0930\u0916\u093e\u0935\u0964"};
        ArrayAdapter<String> july = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, july_month_items);
        Spn_july_gatividhi.setAdapter(july);

        String[] aug_month_items = new String[]{"--\u091a\u092f\u0928 \u0915\u0930\u0947\u0902 --", "\u091c\u0932 \u091a\u094c\u092a\u093e\u0932", "\u091c\u0932 \u0917\u0941\u0923\u0935\u0924\u094d\u0924\u093e \u0915\u0940 \u091c\u093e\u0901\u091a (16 \u091c\u0932 \u0938\u094d\u0930\u094b\u0924\u094b\u0902 \u0915\u0940 \u091c\u093e\u0901\u091a 15/- \u0930\u0942\u0970 \u092a\u094d\u0930\u0924\u093f \u091c\u0932 \u0938\u094d\u0930\u094b\u0924 \u0915\u0947 \u0939\u093f\u0938\u093e\u092c \u0938\u0947)",
                "\u091c\u0932 \u0917\u0941\u0923\u0935\u0924\u094d\u0924\u093e \u090f\u0935\u0902 \u0938\u094d\u0935\u093e\u0938\u094d\u0925\u094d\u092f \u0938\u0902\u092c\u0902\u0927\u093f\u0924 \u0935\u093f\u0937\u092f \u092a\u0930 \u0938\u092e\u0941\u0926\u093e\u092f \u0915\u094b \u091c\u093e\u0917\u0930\u0942\u0915 \u0915\u0930\u0928\u093e\u0964"};
        ArrayAdapter<String> aug = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, aug_month_items);
        Spn_august_gatividhi.setAdapter(aug);

        String[] sep_month_items = new String[]{"--\u091a\u092f\u0928 \u0915\u0930\u0947\u0902 --", "\u091c\u0932 \u091a\u094c\u092a\u093e\u0932", "\u091c\u0932 \u0917\u0941\u0923\u0935\u0924\u094d\u0924\u093e \u0915\u0940 \u091c\u093e\u0901\u091a (16 \u091c\u0932 \u0938\u094d\u0930\u094b\u0924\u094b\u0902 \u0915\u0940 \u091c\u093e\u0901\u091a 15/- \u0930\u0942\u0970 \u092a\u094d\u0930\u0924\u093f \u091c\u0932 \u0938\u094d\u0930\u094b\u0924 \u0915\u0947 \u0939\u093f\u0938\u093e\u092c \u0938\u0947)",
                "\u091c\u0932 \u0917\u0941\u0923\u0935\u0924\u094d\u0924\u093e \u0928\u093f\u0917\u0930\u093e\u0928\u0940 \u090f\u0935\u0902 \u0905\u0928\u0941\u0936\u094d\u0930\u0935\u0923 \u0914\u0930 \u0938\u094d\u0935\u091a\u094d\u091b\u0924\u093e \u0915\u0947 \u0935\u093f\u0937\u092f \u092a\u0930 \u0935\u094d\u092f\u0935\u0939\u093e\u0930 \u092a\u0930\u093f\u0935\u0930\u094d\u0924\u0928 \u0939\u0947\u0924\u0941 \u0938\u092e\u0941\u0926\u093e\u092f \u0915\u094b \u091c\u093e\u0917\u0930\u0942\u0915 \u0915\u0930\u0928\u093e\u0964"};

        ArrayAdapter<String> sept = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, sep_month_items);
        Spn_sep_gatividhi.setAdapter(sept);

        String[] oct_month_items = new String[]{"--\u091a\u092f\u0928 \u0915\u0930\u0947\u0902 --", "\u091c\u0932 \u091a\u094c\u092a\u093e\u0932", "\u091c\u0932 \u0917\u0941\u0923\u0935\u0924\u094d\u0924\u093e \u0915\u0940 \u091c\u093e\u0901\u091a (16 \u091c\u0932 \u0938\u094d\u0930\u094b\u0924\u094b\u0902 \u0915\u0940 \u091c\u093e\u0901\u091a 15/- \u0930\u0942\u0970 \u092a\u094d\u0930\u0924\u093f \u091c\u0932 \u0938\u094d\u0930\u094b\u0924 \u0915\u0947 \u0939\u093f\u0938\u093e\u092c \u0938\u0947)",
                "02 \u0905\u0915\u094d\u091f\u0942\u092c\u0930 \u0915\u094b \u0917\u094d\u0930\u093e\u092e \u0938\u092d\u093e \u0915\u093e \u0906\u092f\u094b\u091c\u0928 \u0915\u0930\u0928\u093e\u0964", "\u0938\u0948\u0928\u093f\u091f\u0930\u0940 \u0938\u0930\u094d\u0935\u0947 \u0915\u0930 \u0938\u092e\u0941\u0926\u093e\u092f \u0915\u0947 \u0938\u093e\u0925 \u091c\u0932 \u0917\u0941\u0923\u0935\u0924\u094d\u0924\u093e \u0928\u093f\u0917\u0930\u093e\u0928\u0940 \u090f\u0935\u0902 \u0905\u0928\u0941\u0936\u094d\u0930\u0935\u0923 \u0914\u0930 \u0938\u094d\u0935\u091a\u094d\u091b\u0924\u093e \u0915\u0947 \u0935\u093f\u092d\u093f\u0928\u094d\u0928 \u0906\u092f\u093e\u092e\u094b\u0902 \u092a\u0930 \u0935\u093f\u0938\u094d\u0924\u0943\u0924 \u091a\u0930\u094d\u091a\u093e \u0915\u0930\u0928\u093e",
                "\u0938\u092e\u0941\u0926\u093e\u092f \u0915\u094b \u0938\u094d\u0935\u091a\u094d\u091b\u0924\u093e \u090f\u0935\u0902 \u0938\u094d\u0935\u093e\u0938\u094d\u0925\u094d\u092f \u0915\u0947 \u092a\u094d\u0930\u0924\u093f 15 \u0905\u0915\u094d\u091f\u0942\u092c\u0930 \u0915\u094b \u0935\u093f\u0936\u094d\u0935 \u0939\u093e\u0925 \u0927\u0941\u0932\u093e\u0908 \u0926\u093f\u0935\u0938 \u092a\u0930 \u091c\u093e\u0917\u0930\u0942\u0915 \u0915\u0930\u0928\u093e\u0964"};
        ArrayAdapter<String> oct = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, oct_month_items);
        Spn_oct_gatividhi.setAdapter(oct);

        String[] nov_month_items = new String[]{"--\u091a\u092f\u0928 \u0915\u0930\u0947\u0902 --", "\u091c\u0932 \u091a\u094c\u092a\u093e\u0932", "\u091c\u0932 \u0917\u0941\u0923\u0935\u0924\u094d\u0924\u093e \u0915\u0940 \u091c\u093e\u0901\u091a (16 \u091c\u0932 \u0938\u094d\u0930\u094b\u0924\u094b\u0902 \u0915\u0940 \u091c\u093e\u0901\u091a 15/- \u0930\u0942\u0970 \u092a\u094d\u0930\u0924\u093f \u091c\u0932 \u0938\u094d\u0930\u094b\u0924 \u0915\u0947 \u0939\u093f\u0938\u093e\u092c \u0938\u0947)",
                "\u0917\u094d\u0930\u093e\u092e \u091c\u0932 \u090f\u0935\u0902 \u0938\u094d\u0935\u091a\u094d\u091b\u0924\u093e \u0938\u092e\u093f\u0924\u093f \u0915\u093e \u0930\u091c\u093f\u0938\u094d\u091f\u0930 \u0915\u093e \u0938\u0902\u0927\u093e\u0930\u0923 \u090f\u0935\u0902 \u0938\u0926\u0938\u094d\u092f\u094b\u0902 \u0915\u0947 \u0928\u093e\u092e \u0915\u094b \u0905\u092a\u0921\u0947\u091f \u0915\u0930\u0928\u093e \u0914\u0930 \u0909\u0928\u0915\u094b \u091c\u0932 \u090f\u0935\u0902 \u0938\u094d\u0935\u091a\u094d\u091b\u0924\u093e \u0915\u0940 \u092f\u094b\u091c\u0928\u093e\u0913\u0902 \u0915\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902 \u092c\u0924\u093e\u0928\u093e\u0964"};
        ArrayAdapter<String> nov = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, nov_month_items);
        Spn_nov_gatividhi.setAdapter(nov);

        String[] dec_month_items = new String[]{"--\u091a\u092f\u0928 \u0915\u0930\u0947\u0902 --", "\u091c\u0932 \u091a\u094c\u092a\u093e\u0932", "\u091c\u0932 \u0917\u0941\u0923\u0935\u0924\u094d\u0924\u093e \u0915\u0940 \u091c\u093e\u0901\u091a (16 \u091c\u0932 \u0938\u094d\u0930\u094b\u0924\u094b\u0902 \u0915\u0940 \u091c\u093e\u0901\u091a 15/- \u0930\u0942\u0970 \u092a\u094d\u0930\u0924\u093f \u091c\u0932 \u0938\u094d\u0930\u094b\u0924 \u0915\u0947 \u0939\u093f\u0938\u093e\u092c \u0938\u0947)",
                "\u091c\u0932 \u0938\u0941\u0930\u0915\u094d\u0937\u093e \u092f\u094b\u091c\u0928\u093e \u0939\u0947\u0924\u0941 \u0938\u0939\u093e\u092f\u0915 \u0905\u092d\u093f\u092f\u0902\u0924\u093e/\u0915\u0928\u0940\u092f \u0905\u092d\u093f\u092f\u0902\u0924\u093e (\u092a\u0947\u092f\u091c\u0932 \u090f\u0935\u0902 \u0938\u094d\u0935\u094d\u091a\u094d\u091b\u0924\u093e \u0935\u093f\u092d\u093e\u0917) \u0915\u093e\u0930\u094d\u092f\u0930\u0924 \u092a\u094d\u0948\u0964\u0947/ \u092a\u0902\u091a\u093e\u092f\u0924 \u092a\u094d\u0930\u0924\u093f\u0928\u093f\u0927\u093f (\u092e\u0941\u0916\u093f\u092f\u093e/\u0935\u093e\u0930\u094d\u0921 \u0938\u0926\u0938\u094d\u092f \u0907\u0924\u094d\u092f\u093e\u0926\u093f)/\u092a\u094d\u0930\u0916\u094d\u0902\u093e\u0921 \u0938\u094d\u0924\u0930 \u0938\u0947 \u0938\u0902\u092c\u0902\u0927\u093f\u0924 \u092a\u0926\u093e\u0927\u093f\u0915\u093e\u0930\u0940 \u0915\u0947 \u0938\u093e\u0925 \u092c\u0948\u0920\u0915\u0964"};
        ArrayAdapter<String> dec = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, dec_month_items);
        Spn_dec_gatividhi.setAdapter(dec);

        // January's list holds only the placeholder and the two shared entries, so valid ids there
        // are 1 and 2.
        String[] jan_month_items = new String[]{"--\u091a\u092f\u0928 \u0915\u0930\u0947\u0902 --", "\u091c\u0932 \u091a\u094c\u092a\u093e\u0932", "\u091c\u0932 \u0917\u0941\u0923\u0935\u0924\u094d\u0924\u093e \u0915\u0940 \u091c\u093e\u0901\u091a (16 \u091c\u0932 \u0938\u094d\u0930\u094b\u0924\u094b\u0902 \u0915\u0940 \u091c\u093e\u0901\u091a 15/- \u0930\u0942\u0970 \u092a\u094d\u0930\u0924\u093f \u091c\u0932 \u0938\u094d\u0930\u094b\u0924 \u0915\u0947 \u0939\u093f\u0938\u093e\u092c \u0938\u0947)"};
        ArrayAdapter<String> jan = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, jan_month_items);
        Spn_jan_gatividhi.setAdapter(jan);

        String[] feb_month_items = new String[]{"--\u091a\u092f\u0928 \u0915\u0930\u0947\u0902 --", "\u091c\u0932 \u091a\u094c\u092a\u093e\u0932", "\u091c\u0932 \u0917\u0941\u0923\u0935\u0924\u094d\u0924\u093e \u0915\u0940 \u091c\u093e\u0901\u091a (16 \u091c\u0932 \u0938\u094d\u0930\u094b\u0924\u094b\u0902 \u0915\u0940 \u091c\u093e\u0901\u091a 15/- \u0930\u0942\u0970 \u092a\u094d\u0930\u0924\u093f \u091c\u0932 \u0938\u094d\u0930\u094b\u0924 \u0915\u0947 \u0939\u093f\u0938\u093e\u092c \u0938\u0947)",
                "\u0938\u0924\u094d\u0924 \u0913\u0970\u0921\u0940\u0970\u090f\u092b\u0970 \u092a\u0930 \u0935\u093f\u092d\u093f\u0928\u094d\u0928 \u0917\u0924\u093f\u0935\u093f\u0927\u093f\u092f\u094b\u0902 \u0915\u093e \u0938\u0902\u091a\u093e\u0932\u0928"};

        ArrayAdapter<String> feb = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, feb_month_items);
        Spn_feb_gatividhi.setAdapter(feb);

        String[] march_month_items = new String[]{"--\u091a\u092f\u0928 \u0915\u0930\u0947\u0902 --", "\u091c\u0932 \u091a\u094c\u092a\u093e\u0932", "\u091c\u0932 \u0917\u0941\u0923\u0935\u0924\u094d\u0924\u093e \u0915\u0940 \u091c\u093e\u0901\u091a (16 \u091c\u0932 \u0938\u094d\u0930\u094b\u0924\u094b\u0902 \u0915\u0940 \u091c\u093e\u0901\u091a 15/- \u0930\u0942\u0970 \u092a\u094d\u0930\u0924\u093f \u091c\u0932 \u0938\u094d\u0930\u094b\u0924 \u0915\u0947 \u0939\u093f\u0938\u093e\u092c \u0938\u0947)",
                "\u0938\u0948\u0928\u093f\u091f\u0930\u0940 \u0938\u0930\u094d\u0935\u0947 \u0915\u0930 \u0938\u092e\u0941\u0926\u093e\u092f \u0915\u0947 \u0938\u093e\u0925 \u091c\u0932 \u0917\u0941\u0923\u0935\u0924\u094d\u0924\u093e \u0928\u093f\u0917\u0930\u093e\u0928\u0940 \u090f\u0935\u0902 \u0905\u0928\u0941\u0936\u094d\u0930\u0935\u0923 \u0914\u0930 \u0938\u094d\u0935\u091a\u094d\u091b\u0924\u093e \u0915\u0947 \u0935\u093f\u092d\u093f\u0928\u094d\u0928 \u0906\u092f\u093e\u092e\u094b\u0902 \u092a\u0930 \u0935\u093f\u0938\u094d\u0924\u0943\u0924 \u091a\u0930\u094d\u091a\u093e \u0915\u0930\u0928\u093e",
                "22 \u092e\u093e\u0930\u094d\u091a \u0915\u094b \u0935\u093f\u0936\u094d\u0935 \u091c\u0932 \u0926\u093f\u0935\u0938 \u0915\u093e \u0906\u092f\u094b\u091c\u0928"};

        ArrayAdapter<String> march = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, march_month_items);
        Spn_march_gatividhi.setAdapter(march);
        // The cursor is declared outside the try so the finally block can close it even when a
        // read throws.
        Cursor userdetails = null;
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // Only the first row is used. If the table is empty, moveToFirst returns false and
            // getString throws. The catch then shows a toast, and the profile fields stay null,
            // which is how they later appear on the photo and in saved reports.
            String get_gp_userDetails = "SELECT Name,District,Division,Block,Panchayat,Village,Mobile_No from tbl_employee_jalsahiya";
            userdetails = db.rawQuery(get_gp_userDetails, null);
            userdetails.moveToFirst();
            Name = userdetails.getString(0);
            DistrictName = userdetails.getString(1);
            DivisionName = userdetails.getString(2);
            BlockName = userdetails.getString(3);
            PanchayatName = userdetails.getString(4);
            VillageName = userdetails.getString(5);
            Mobile_No = userdetails.getString(6);
            // Called here so the location fields hold real values or the "0.0" marker from the
            // start. A fix only exists at this point if locListener already received one, so on a
            // fresh start the fields usually show "0.0".
            get_location_current_loacation();
        } catch (Exception e) {
            Toast.makeText(this, "error+" + e.getMessage(), Toast.LENGTH_SHORT).show();
        } finally {
            if (userdetails != null) {
                userdetails.close();
            }
            if (db != null) {
                db.close();
            }
        }

        // Maps the month spinner's position to the one activity spinner that should be shown. The
        // order runs April to March: position 1 shows April, 9 shows December, 10 January, 11
        // February. Every other position, including 0 and 12, falls through to the final branch
        // and shows the March list. The ternary chain in the submit handler must follow this same
        // mapping.
        Spn_month.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // getSelectedItemId returns a long, boxed here into a Long. Each comparison with
                // an int literal unboxes it, so the tests compare values, not objects.
                Long spn_month = Spn_month.getSelectedItemId();
                if (spn_month == 1) {
                    activity_name.setVisibility(View.VISIBLE);
                    Spn_jan_gatividhi.setVisibility(View.GONE);
                    Spn_feb_gatividhi.setVisibility(View.GONE);
                    Spn_march_gatividhi.setVisibility(View.GONE);
                    Spn_april_gatividhi.setVisibility(View.VISIBLE);
                    Spn_may_gatividhi.setVisibility(View.GONE);
                    Spn_june_gatividhi.setVisibility(View.GONE);
                    Spn_july_gatividhi.setVisibility(View.GONE);
                    Spn_august_gatividhi.setVisibility(View.GONE);
                    Spn_sep_gatividhi.setVisibility(View.GONE);
                    Spn_oct_gatividhi.setVisibility(View.GONE);
                    Spn_nov_gatividhi.setVisibility(View.GONE);
                    Spn_dec_gatividhi.setVisibility(View.GONE);
                } else if (spn_month == 2) {
                    activity_name.setVisibility(View.VISIBLE);
                    Spn_jan_gatividhi.setVisibility(View.GONE);
                    Spn_feb_gatividhi.setVisibility(View.GONE);
                    Spn_march_gatividhi.setVisibility(View.GONE);
                    Spn_april_gatividhi.setVisibility(View.GONE);
                    Spn_may_gatividhi.setVisibility(View.VISIBLE);
                    Spn_june_gatividhi.setVisibility(View.GONE);
                    Spn_july_gatividhi.setVisibility(View.GONE);
                    Spn_august_gatividhi.setVisibility(View.GONE);
                    Spn_sep_gatividhi.setVisibility(View.GONE);
                    Spn_oct_gatividhi.setVisibility(View.GONE);
                    Spn_nov_gatividhi.setVisibility(View.GONE);
                    Spn_dec_gatividhi.setVisibility(View.GONE);
                } else if (spn_month == 3) {
                    activity_name.setVisibility(View.VISIBLE);
                    Spn_jan_gatividhi.setVisibility(View.GONE);
                    Spn_feb_gatividhi.setVisibility(View.GONE);
                    Spn_march_gatividhi.setVisibility(View.GONE);
                    Spn_april_gatividhi.setVisibility(View.GONE);
                    Spn_may_gatividhi.setVisibility(View.GONE);
                    Spn_june_gatividhi.setVisibility(View.VISIBLE);
                    Spn_july_gatividhi.setVisibility(View.GONE);
                    Spn_august_gatividhi.setVisibility(View.GONE);
                    Spn_sep_gatividhi.setVisibility(View.GONE);
                    Spn_oct_gatividhi.setVisibility(View.GONE);
                    Spn_nov_gatividhi.setVisibility(View.GONE);
                    Spn_dec_gatividhi.setVisibility(View.GONE);
                } else if (spn_month == 4) {
                    activity_name.setVisibility(View.VISIBLE);
                    Spn_jan_gatividhi.setVisibility(View.GONE);
                    Spn_feb_gatividhi.setVisibility(View.GONE);
                    Spn_march_gatividhi.setVisibility(View.GONE);
                    Spn_april_gatividhi.setVisibility(View.GONE);
                    Spn_may_gatividhi.setVisibility(View.GONE);
                    Spn_june_gatividhi.setVisibility(View.GONE);
                    Spn_july_gatividhi.setVisibility(View.VISIBLE);
                    Spn_august_gatividhi.setVisibility(View.GONE);
                    Spn_sep_gatividhi.setVisibility(View.GONE);
                    Spn_oct_gatividhi.setVisibility(View.GONE);
                    Spn_nov_gatividhi.setVisibility(View.GONE);
                    Spn_dec_gatividhi.setVisibility(View.GONE);
                } else if (spn_month == 5) {
                    activity_name.setVisibility(View.VISIBLE);
                    Spn_jan_gatividhi.setVisibility(View.GONE);
                    Spn_feb_gatividhi.setVisibility(View.GONE);
                    Spn_march_gatividhi.setVisibility(View.GONE);
                    Spn_april_gatividhi.setVisibility(View.GONE);
                    Spn_may_gatividhi.setVisibility(View.GONE);
                    Spn_june_gatividhi.setVisibility(View.GONE);
                    Spn_july_gatividhi.setVisibility(View.GONE);
                    Spn_august_gatividhi.setVisibility(View.VISIBLE);
                    Spn_sep_gatividhi.setVisibility(View.GONE);
                    Spn_oct_gatividhi.setVisibility(View.GONE);
                    Spn_nov_gatividhi.setVisibility(View.GONE);
                    Spn_dec_gatividhi.setVisibility(View.GONE);
                } else if (spn_month == 6) {
                    activity_name.setVisibility(View.VISIBLE);
                    Spn_jan_gatividhi.setVisibility(View.GONE);
                    Spn_feb_gatividhi.setVisibility(View.GONE);
                    Spn_march_gatividhi.setVisibility(View.GONE);
                    Spn_april_gatividhi.setVisibility(View.GONE);
                    Spn_may_gatividhi.setVisibility(View.GONE);
                    Spn_june_gatividhi.setVisibility(View.GONE);
                    Spn_july_gatividhi.setVisibility(View.GONE);
                    Spn_august_gatividhi.setVisibility(View.GONE);
                    Spn_sep_gatividhi.setVisibility(View.VISIBLE);
                    Spn_oct_gatividhi.setVisibility(View.GONE);
                    Spn_nov_gatividhi.setVisibility(View.GONE);
                    Spn_dec_gatividhi.setVisibility(View.GONE);
                } else if (spn_month == 7) {
                    activity_name.setVisibility(View.VISIBLE);
                    Spn_jan_gatividhi.setVisibility(View.GONE);
                    Spn_feb_gatividhi.setVisibility(View.GONE);
                    Spn_march_gatividhi.setVisibility(View.GONE);
                    Spn_april_gatividhi.setVisibility(View.GONE);
                    Spn_may_gatividhi.setVisibility(View.GONE);
                    Spn_june_gatividhi.setVisibility(View.GONE);
                    Spn_july_gatividhi.setVisibility(View.GONE);
                    Spn_august_gatividhi.setVisibility(View.GONE);
                    Spn_sep_gatividhi.setVisibility(View.GONE);
                    Spn_oct_gatividhi.setVisibility(View.VISIBLE);
                    Spn_nov_gatividhi.setVisibility(View.GONE);
                    Spn_dec_gatividhi.setVisibility(View.GONE);
                } else if (spn_month == 8) {
                    activity_name.setVisibility(View.VISIBLE);
                    Spn_jan_gatividhi.setVisibility(View.GONE);
                    Spn_feb_gatividhi.setVisibility(View.GONE);
                    Spn_march_gatividhi.setVisibility(View.GONE);
                    Spn_april_gatividhi.setVisibility(View.GONE);
                    Spn_may_gatividhi.setVisibility(View.GONE);
                    Spn_june_gatividhi.setVisibility(View.GONE);
                    Spn_july_gatividhi.setVisibility(View.GONE);
                    Spn_august_gatividhi.setVisibility(View.GONE);
                    Spn_sep_gatividhi.setVisibility(View.GONE);
                    Spn_oct_gatividhi.setVisibility(View.GONE);
                    Spn_nov_gatividhi.setVisibility(View.VISIBLE);
                    Spn_dec_gatividhi.setVisibility(View.GONE);
                } else if (spn_month == 9) {
                    activity_name.setVisibility(View.VISIBLE);
                    Spn_jan_gatividhi.setVisibility(View.GONE);
                    Spn_feb_gatividhi.setVisibility(View.GONE);
                    Spn_march_gatividhi.setVisibility(View.GONE);
                    Spn_april_gatividhi.setVisibility(View.GONE);
                    Spn_may_gatividhi.setVisibility(View.GONE);
                    Spn_june_gatividhi.setVisibility(View.GONE);
                    Spn_july_gatividhi.setVisibility(View.GONE);
                    Spn_august_gatividhi.setVisibility(View.GONE);
                    Spn_sep_gatividhi.setVisibility(View.GONE);
                    Spn_oct_gatividhi.setVisibility(View.GONE);
                    Spn_nov_gatividhi.setVisibility(View.GONE);
                    Spn_dec_gatividhi.setVisibility(View.VISIBLE);
                } else if (spn_month == 10) {
                    activity_name.setVisibility(View.VISIBLE);
                    Spn_jan_gatividhi.setVisibility(View.VISIBLE);
                    Spn_feb_gatividhi.setVisibility(View.GONE);
                    Spn_march_gatividhi.setVisibility(View.GONE);
                    Spn_april_gatividhi.setVisibility(View.GONE);
                    Spn_may_gatividhi.setVisibility(View.GONE);
                    Spn_june_gatividhi.setVisibility(View.GONE);
                    Spn_july_gatividhi.setVisibility(View.GONE);
                    Spn_august_gatividhi.setVisibility(View.GONE);
                    Spn_sep_gatividhi.setVisibility(View.GONE);
                    Spn_oct_gatividhi.setVisibility(View.GONE);
                    Spn_nov_gatividhi.setVisibility(View.GONE);
                    Spn_dec_gatividhi.setVisibility(View.GONE);
                } else if (spn_month == 11) {
                    activity_name.setVisibility(View.VISIBLE);
                    Spn_jan_gatividhi.setVisibility(View.GONE);
                    Spn_feb_gatividhi.setVisibility(View.VISIBLE);
                    Spn_march_gatividhi.setVisibility(View.GONE);
                    Spn_april_gatividhi.setVisibility(View.GONE);
                    Spn_may_gatividhi.setVisibility(View.GONE);
                    Spn_june_gatividhi.setVisibility(View.GONE);
                    Spn_july_gatividhi.setVisibility(View.GONE);
                    Spn_august_gatividhi.setVisibility(View.GONE);
                    Spn_sep_gatividhi.setVisibility(View.GONE);
                    Spn_oct_gatividhi.setVisibility(View.GONE);
                    Spn_nov_gatividhi.setVisibility(View.GONE);
                    Spn_dec_gatividhi.setVisibility(View.GONE);
                } else {
                    activity_name.setVisibility(View.VISIBLE);
                    Spn_jan_gatividhi.setVisibility(View.GONE);
                    Spn_feb_gatividhi.setVisibility(View.GONE);
                    Spn_march_gatividhi.setVisibility(View.VISIBLE);
                    Spn_april_gatividhi.setVisibility(View.GONE);
                    Spn_may_gatividhi.setVisibility(View.GONE);
                    Spn_june_gatividhi.setVisibility(View.GONE);
                    Spn_july_gatividhi.setVisibility(View.GONE);
                    Spn_august_gatividhi.setVisibility(View.GONE);
                    Spn_sep_gatividhi.setVisibility(View.GONE);
                    Spn_oct_gatividhi.setVisibility(View.GONE);
                    Spn_nov_gatividhi.setVisibility(View.GONE);
                    Spn_dec_gatividhi.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Validates the form top to bottom and stops at the first failing check, showing one alert
        // and moving focus. Only when every check passes is the online/offline choice offered.
        // Checks run in this order: year, month, activity, count present, count equal to one,
        // persons present, date present, photo and location present, location not the "0.0"
        // marker.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parses the count before validation, because the exactly-one check below compares
                // the parsed value. For example, "abc" and "-3" both become 0, "01" becomes 1, and
                // "2" stays 2.
                try {
                    no_of_activity = Integer.parseInt(txt_no_water_source.getText().toString());
                    if (no_of_activity > 0) {
                        no_of_activity = no_of_activity;
                    } else {
                        no_of_activity = 0;
                    }
                } catch (Exception e) {
                    no_of_activity = 0;
                }

                // Item ids are used as positions because these spinners are read by index. Id 0 in
                // the year or month spinner means nothing was chosen.
                long f_year = Spn_financial_year.getSelectedItemId();
                long month_name = Spn_month.getSelectedItemId();
                long activity_apr = Spn_april_gatividhi.getSelectedItemId();
                long activity_may = Spn_may_gatividhi.getSelectedItemId();
                long activity_jun = Spn_june_gatividhi.getSelectedItemId();
                long activity_jul = Spn_july_gatividhi.getSelectedItemId();
                long activity_aug = Spn_august_gatividhi.getSelectedItemId();
                long activity_sen = Spn_sep_gatividhi.getSelectedItemId();
                long activity_oct = Spn_oct_gatividhi.getSelectedItemId();
                long activity_nov = Spn_nov_gatividhi.getSelectedItemId();
                long activity_dec = Spn_dec_gatividhi.getSelectedItemId();
                long activity_jan = Spn_jan_gatividhi.getSelectedItemId();
                long activity_feb = Spn_feb_gatividhi.getSelectedItemId();
                long activity_mar = Spn_march_gatividhi.getSelectedItemId();
                if (f_year == 0) {
                    showAlertDialog("", "\u0935\u093f\u0924\u094d\u0924\u0940\u092f \u0935\u0930\u094d\u0937 \u091a\u0941\u0928\u0947\u0902*");
                    Spn_financial_year.setFocusable(true);
                    Spn_financial_year.requestFocus();
                } else if (month_name == 0) {
                    showAlertDialog("", "\u092e\u0939\u0940\u0928\u093e \u091a\u0941\u0928\u0947\u0902*");
                    Spn_month.setFocusable(true);
                    Spn_month.requestFocus();
                } else if ((month_name == 1 ? activity_apr : month_name == 2 ? activity_may : month_name == 3 ? activity_jun : month_name == 4 ? activity_jul : month_name == 5 ? activity_aug : month_name == 6 ? activity_sen
                        : month_name == 7 ? activity_oct : month_name == 8 ? activity_nov : month_name == 9 ? activity_dec : month_name == 10 ? activity_jan : month_name == 11 ? activity_feb : activity_mar) == 0) {
                    showAlertDialog("", "\u0917\u0924\u093f\u0935\u093f\u0927\u093f \u0915\u093e \u0928\u093e\u092e \u091a\u0941\u0928\u0947\u0902*");
                    Spn_april_gatividhi.setFocusable(true);
                    Spn_april_gatividhi.requestFocus();
                } else if (txt_no_water_source.getText().toString().length() == 0) {
                    showAlertDialog("", "\u0917\u0924\u093f\u0935\u093f\u0927\u0940 \u0915\u0940 \u0938\u0902\u0916\u092f\u093e \u091a\u0941\u0928\u0947\u0902");
                    txt_no_water_source.setFocusable(true);
                    txt_no_water_source.requestFocus();
                } else if (no_of_activity != 1) {
                    showAlertDialog("", "\u0917\u0924\u093f\u0935\u093f\u0927\u0940 \u0915\u0940 \u0938\u0902\u0916\u092f\u093e \u090f\u0915 \u0939\u094b\u0928\u0940 \u091a\u093e\u0939\u093f\u090f");
                    txt_no_water_source.setFocusable(true);
                    txt_no_water_source.requestFocus();
                } else if (txt_no_person.getText().toString().isEmpty()) {
                    showAlertDialog("", "\u0917\u0924\u093f\u0935\u093f\u0927\u0940 \u092e\u0947\u0902 \u0938\u092e\u094d\u092e\u093f\u0932\u093f\u0924 \u0935\u094d\u092f\u0915\u094d\u0924\u093f\u092f\u094b \u0915\u0940 \u0938\u0902\u0916\u092f\u093e \u091a\u0941\u0928\u0947\u0902");
                    txt_no_person.setFocusable(true);
                    txt_no_person.requestFocus();
                } else if (edtdate.getText().toString().isEmpty()) {
                    showAlertDialog("", "\u0917\u0924\u093f\u0935\u093f\u0927\u0940 \u0915\u0940 \u0924\u093f\u0925\u093f \u091a\u0941\u0928\u0947\u0902 ");
                    edtdate.setFocusable(true);
                    edtdate.requestFocus();
                } else if (txtlon_pic1.getText().length() == 0 || txtlat_pic1.getText().length() == 0 || encImage_pic1 == null) {
                    showAlertDialog("", "\u0917\u0924\u093f\u0935\u093f\u0927\u093f \u092b\u094b\u091f\u094b \u0932\u0947\u0902 ");
                    lin_user_profile.setFocusableInTouchMode(true);
                    lin_user_profile.requestFocus();
                } else if (txtlon_pic1.getText().toString().equals("0.0") || txtlat_pic1.getText().toString().equals("0.0")) {
                    showAlertDialog("", " \u092b\u094b\u091f\u094b \u0932\u0947 \u0928\u0947 \u0915\u0947  \u0932\u093f\u090f \u0915\u0948\u092e\u0930\u093e  \u0913\u092a\u0928 \u0915\u0930\u0947\u0902 ");
                    lin_user_profile.setFocusableInTouchMode(true);
                    lin_user_profile.requestFocus();
                } else {
                    // At this point all fields are filled and consistent. The dialog lets the user
                    // choose between the upload path and the on-device path.
                    showAlertDilog_save_data("", "\u0921\u093e\u091f\u093e \u0938\u0947\u0935 \u0915\u0930\u0928\u0947  \u0915\u0947 \u0932\u093f\u090f  \u0911\u092b\u0932\u093e\u0907\u0928 \u092f\u093e  \u0911\u0928\u0932\u093e\u0907\u0928 \u092a\u0930 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902 ");
                }

            }
        });

        // The camera opens only when the GPS provider is enabled and a fix has been copied into
        // the location fields. This ensures the coordinates stamped onto the photo are real
        // values, not the "0.0" marker.
        lin_user_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                    // If GPS is disabled, the work is handed to the GetLocation_test helper and no
                    // location or camera step runs.
                    GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (GpsStatus == true) {
                        // Re-reads the fix before deciding. A fix that arrived since onCreate now
                        // replaces the "0.0" marker in the fields.
                        get_location_current_loacation();
                        // Still no fix: the user is told to wait, and the camera stays closed
                        // until a later tap finds real coordinates.
                        if (txtlon_pic1.getText().toString().equals("0.0") || txtlat_pic1.getText().toString().equals("0.0")) {
                            showAlertDialoglocation();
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
                } catch (Exception e) {
                    showAlertDialog("", e.toString());
                }
            }
        });
    }

    /**
     * Offers the two save paths for an already validated form. The positive button starts
     * SyncwithDatabase, but only when ConnectionDetector reports a connection; otherwise it shows
     * an alert. The negative button writes the report on the device through save_offline_data.
     */
    private void showAlertDilog_save_data(String title, String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(message);
        dialog.setPositiveButton("\u0911\u0928\u0932\u093e\u0907\u0928 \u0905\u092a\u0932\u094b\u0921 \u0915\u0930\u0947\u0902 ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {

                            InternetPresent = cd.isConnectingToInternet();
                            if (InternetPresent == true) {
                                InternetPresent = cd.isConnectingToInternet();
                                if (InternetPresent == true) {
                                    new SyncwithDatabase().execute();
                                }
                            } else {
                                showAlertDialog("", "\u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0915\u0928\u0947\u0915\u094d\u0936\u0928 \u0928\u0949\u091f \u092b\u0949\u0909\u0928\u094d\u0921");
                            }
                        } catch (Exception e) {
                        }
                    }
                });
        dialog.setNegativeButton("\u0911\u092b\u0932\u093e\u0907\u0928 \u0938\u0947\u0935  \u0915\u0930\u0947\u0902 ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            save_offline_data();

                        } catch (Exception e) {
                        }

                    }
                });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();

    }

    /**
     * Makes sure the offline table exists, then passes the report to
     * DBHelper.Add_JALSAHIYA_PERFORMANCE_DATA_OFFLINE. The arguments go in this order: profile
     * names, year text, month text, activity text, two counts, date, latitude, longitude, Base64
     * photo, worker name and mobile. Values are stored as the spinners' display text, not their
     * positions.
     */
    private void save_offline_data() {
        db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        // The column order here matches the order of values passed to DBHelper below. If a column
        // is added here, that call and DBHelper need the same change.
        db.execSQL("create table if not exists tbl_jalsahiya_performance_offline" +
                "(Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "districtname varchar," +
                "divisionname varchar," +
                "blockname varchar," +
                "panchayatname varchar," +
                "VillageName varchar," +
                "financial_year varchar," +
                "month varchar," +
                "Activity_name varchar," +
                "Number_of_activity_done varchar," +
                "Number_of_person_involved varchar," +
                "date varchar," +
                "lat varchar," +
                "lon varchar," +
                "image_path BLOB," +
                "Submited_by varchar," +
                "Mobile_no varchar)");
        // The connection is closed before the insert, so DBHelper works through its own database
        // access.
        db.close();

        // The branch is chosen by matching the month spinner's text against English month names.
        // Only the activity spinner differs between branches. Any text that matches none of April
        // through February, including "March", takes the final branch and reads the March spinner.
        if (Spn_month.getSelectedItem().toString().equals("April")) {
            dbHelper.Add_JALSAHIYA_PERFORMANCE_DATA_OFFLINE(DistrictName, DivisionName, BlockName, PanchayatName, VillageName,
                    Spn_financial_year.getSelectedItem().toString(), Spn_month.getSelectedItem().toString(),
                    Spn_april_gatividhi.getSelectedItem().toString(), txt_no_water_source.getText().toString(), txt_no_person.getText().toString(),
                    edtdate.getText().toString(), txtlat_pic1.getText().toString(), txtlon_pic1.getText().toString(), encImage_pic1, Name, Mobile_No);
        } else if (Spn_month.getSelectedItem().toString().equals("May")) {
            dbHelper.Add_JALSAHIYA_PERFORMANCE_DATA_OFFLINE(DistrictName, DivisionName, BlockName, PanchayatName, VillageName,
                    Spn_financial_year.getSelectedItem().toString(), Spn_month.getSelectedItem().toString(),
                    Spn_may_gatividhi.getSelectedItem().toString(), txt_no_water_source.getText().toString(), txt_no_person.getText().toString(),
                    edtdate.getText().toString(), txtlat_pic1.getText().toString(), txtlon_pic1.getText().toString(), encImage_pic1, Name, Mobile_No);
        } else if (Spn_month.getSelectedItem().toString().equals("June")) {
            dbHelper.Add_JALSAHIYA_PERFORMANCE_DATA_OFFLINE(DistrictName, DivisionName, BlockName, PanchayatName, VillageName,
                    Spn_financial_year.getSelectedItem().toString(), Spn_month.getSelectedItem().toString(),
                    Spn_june_gatividhi.getSelectedItem().toString(), txt_no_water_source.getText().toString(), txt_no_person.getText().toString(),
                    edtdate.getText().toString(), txtlat_pic1.getText().toString(), txtlon_pic1.getText().toString(), encImage_pic1, Name, Mobile_No);

        } else if (Spn_month.getSelectedItem().toString().equals("July")) {
            dbHelper.Add_JALSAHIYA_PERFORMANCE_DATA_OFFLINE(DistrictName, DivisionName, BlockName, PanchayatName, VillageName,
                    Spn_financial_year.getSelectedItem().toString(), Spn_month.getSelectedItem().toString(),
                    Spn_july_gatividhi.getSelectedItem().toString(), txt_no_water_source.getText().toString(), txt_no_person.getText().toString(),
                    edtdate.getText().toString(), txtlat_pic1.getText().toString(), txtlon_pic1.getText().toString(), encImage_pic1, Name, Mobile_No);
        } else if (Spn_month.getSelectedItem().toString().equals("August")) {
            dbHelper.Add_JALSAHIYA_PERFORMANCE_DATA_OFFLINE(DistrictName, DivisionName, BlockName, PanchayatName, VillageName,
                    Spn_financial_year.getSelectedItem().toString(), Spn_month.getSelectedItem().toString(),
                    Spn_august_gatividhi.getSelectedItem().toString(), txt_no_water_source.getText().toString(), txt_no_person.getText().toString(),
                    edtdate.getText().toString(), txtlat_pic1.getText().toString(), txtlon_pic1.getText().toString(), encImage_pic1, Name, Mobile_No);
        } else if (Spn_month.getSelectedItem().toString().equals("September")) {
            dbHelper.Add_JALSAHIYA_PERFORMANCE_DATA_OFFLINE(DistrictName, DivisionName, BlockName, PanchayatName, VillageName,
                    Spn_financial_year.getSelectedItem().toString(), Spn_month.getSelectedItem().toString(),
                    Spn_sep_gatividhi.getSelectedItem().toString(), txt_no_water_source.getText().toString(), txt_no_person.getText().toString(),
                    edtdate.getText().toString(), txtlat_pic1.getText().toString(), txtlon_pic1.getText().toString(), encImage_pic1, Name, Mobile_No);
        } else if (Spn_month.getSelectedItem().toString().equals("October")) {
            dbHelper.Add_JALSAHIYA_PERFORMANCE_DATA_OFFLINE(DistrictName, DivisionName, BlockName, PanchayatName, VillageName,
                    Spn_financial_year.getSelectedItem().toString(), Spn_month.getSelectedItem().toString(),
                    Spn_oct_gatividhi.getSelectedItem().toString(), txt_no_water_source.getText().toString(), txt_no_person.getText().toString(),
                    edtdate.getText().toString(), txtlat_pic1.getText().toString(), txtlon_pic1.getText().toString(), encImage_pic1, Name, Mobile_No);
        } else if (Spn_month.getSelectedItem().toString().equals("November")) {
            dbHelper.Add_JALSAHIYA_PERFORMANCE_DATA_OFFLINE(DistrictName, DivisionName, BlockName, PanchayatName, VillageName,
                    Spn_financial_year.getSelectedItem().toString(), Spn_month.getSelectedItem().toString(),
                    Spn_nov_gatividhi.getSelectedItem().toString(), txt_no_water_source.getText().toString(), txt_no_person.getText().toString(),
                    edtdate.getText().toString(), txtlat_pic1.getText().toString(), txtlon_pic1.getText().toString(), encImage_pic1, Name, Mobile_No);
        } else if (Spn_month.getSelectedItem().toString().equals("December")) {
            dbHelper.Add_JALSAHIYA_PERFORMANCE_DATA_OFFLINE(DistrictName, DivisionName, BlockName, PanchayatName, VillageName,
                    Spn_financial_year.getSelectedItem().toString(), Spn_month.getSelectedItem().toString(),
                    Spn_dec_gatividhi.getSelectedItem().toString(), txt_no_water_source.getText().toString(), txt_no_person.getText().toString(),
                    edtdate.getText().toString(), txtlat_pic1.getText().toString(), txtlon_pic1.getText().toString(), encImage_pic1, Name, Mobile_No);

        } else if (Spn_month.getSelectedItem().toString().equals("January")) {
            dbHelper.Add_JALSAHIYA_PERFORMANCE_DATA_OFFLINE(DistrictName, DivisionName, BlockName, PanchayatName, VillageName,
                    Spn_financial_year.getSelectedItem().toString(), Spn_month.getSelectedItem().toString(),
                    Spn_jan_gatividhi.getSelectedItem().toString(), txt_no_water_source.getText().toString(), txt_no_person.getText().toString(),
                    edtdate.getText().toString(), txtlat_pic1.getText().toString(), txtlon_pic1.getText().toString(), encImage_pic1, Name, Mobile_No);
        } else if (Spn_month.getSelectedItem().toString().equals("February")) {
            dbHelper.Add_JALSAHIYA_PERFORMANCE_DATA_OFFLINE(DistrictName, DivisionName, BlockName, PanchayatName, VillageName,
                    Spn_financial_year.getSelectedItem().toString(), Spn_month.getSelectedItem().toString(),
                    Spn_feb_gatividhi.getSelectedItem().toString(), txt_no_water_source.getText().toString(), txt_no_person.getText().toString(),
                    edtdate.getText().toString(), txtlat_pic1.getText().toString(), txtlon_pic1.getText().toString(), encImage_pic1, Name, Mobile_No);
        } else {
            dbHelper.Add_JALSAHIYA_PERFORMANCE_DATA_OFFLINE(DistrictName, DivisionName, BlockName, PanchayatName, VillageName,
                    Spn_financial_year.getSelectedItem().toString(), Spn_month.getSelectedItem().toString(),
                    Spn_march_gatividhi.getSelectedItem().toString(), txt_no_water_source.getText().toString(), txt_no_person.getText().toString(),
                    edtdate.getText().toString(), txtlat_pic1.getText().toString(), txtlon_pic1.getText().toString(), encImage_pic1, Name, Mobile_No);
        }
        // Confirms the offline save. Its button then opens the Handpump activity.
        showAlertDialog_save_data("", "\u0921\u093e\u091f\u093e \u0938\u092b\u0932\u0924\u093e\u092a\u0942\u0930\u094d\u0935\u0915  \u0911\u092b\u0932\u093e\u0907\u0928  \u092e\u0947\u0902  \u0938\u0947\u0935 \u0939\u094b  \u0917\u092f\u093e \u0939\u0948 ");
    }

    /**
     * Shown by SyncwithDatabase when the upload returns an empty string. Its single button retries
     * the report on the device through save_offline_data, then closes the dialog.
     */
    private void showAlertDilog_save_offline(String title, String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, 3);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNeutralButton("\u0939\u093e\u0901", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                save_offline_data();
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Final confirmation used after both an offline save and a non-empty upload reply. Its button
     * starts the Handpump activity and then cancels the dialog. Each step has its own try block,
     * so a failure in the first still lets the second run.
     */
    private void showAlertDialog_save_data(String title, String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setPositiveButton("\n"
                        + "\u0920\u0940\u0915 \u0939\u0948",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent i = new Intent(getApplicationContext(), Handpump.class);
                            startActivity(i);

                        } catch (Exception e) {
                        }
                        try {
                            dialog.cancel();
                        } catch (Exception e) {
                        }
                    }
                });

        AlertDialog alertDialog = dialog.create();
        alertDialog.show();

    }

    /**
     * Requests fine location under REQUEST_ID_MULTIPLE_PERMISSIONS, but only when that permission
     * is not yet granted. The list can hold just this one entry, so the isEmpty test always passes
     * once the entry is added.
     */
    private void checkPermissions() {
        int locationPermission = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (!(locationPermission == PackageManager.PERMISSION_GRANTED)) {
            listPermissionsNeeded.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            }
        }
    }

    /**
     * Builds a GoogleApiClient with the location API. enableAutoManage, with client id 0, ties
     * connect and disconnect to this activity's lifecycle and sends failures to
     * onConnectionFailed. The connection callbacks in this class have empty bodies.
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
     * Uses Dexter to ask for camera and external storage access in one request. The report
     * listener has empty bodies, so granted or denied results produce no action here. onSameThread
     * delivers the callbacks on the calling thread.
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
                        if (report.areAllPermissionsGranted()) {
                        }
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
     * Copies the most recent GPS fix into the location fields, or writes "0.0" when there is none.
     * It first calls getCurrentLocation, which re-registers the listener; the value read here is
     * whatever locListener stored before this call. Three outcomes are possible: no fix, a fix
     * without extras, or a fix with extras.
     */
    private void get_location_current_loacation() {
        getCurrentLocation();
        if (mobileLocation != null) {
            String BearingDegree = Double.toString(mobileLocation.getBearing());
            String BearingAccuracy = Double.toString(mobileLocation.getBearingAccuracyDegrees());
            String Altitude = Double.toString(mobileLocation.getAltitude());
            // String.valueOf on a null Bundle yields the text "null". That is how a fix without
            // extras is told apart from one with extras in the test below.
            String Extra = String.valueOf(mobileLocation.getExtras());
            String Provider = mobileLocation.getProvider();
            if (Extra.equals("null")) {
                // Updates stop once a fix has been used, in both branches. A later photo tap
                // restarts them through getCurrentLocation.
                locManager.removeUpdates(locListener);
                longitude = Double.toString(mobileLocation.getLongitude());
                latitude = Double.toString(mobileLocation.getLatitude());
                // A fix without extras is not shown. The fields get the "0.0" marker, so submit
                // and the photo tap still treat location as missing, while latitude and longitude
                // keep the raw values.
                txtlon_pic1.setText("" + 0.0);
                txtlat_pic1.setText("" + 0.0);
                gps.showAlertDialog();
            } else {
                locManager.removeUpdates(locListener);
                longitude = Double.toString(mobileLocation.getLongitude());
                latitude = Double.toString(mobileLocation.getLatitude());
                // The normal case: decimal-degree strings from Double.toString go into both
                // fields, and previewCapturedImage1 later stamps these exact strings onto the
                // photo.
                txtlon_pic1.setText("" + longitude);
                txtlat_pic1.setText("" + latitude);
            }
        } else {
            // No fix received yet. The marker blocks both the camera and submit.
            txtlon_pic1.setText("" + 0.0);
            txtlat_pic1.setText("" + 0.0);
        }
    }

    /**
     * Shown from the photo tap while the fields still hold "0.0". Its button only closes the
     * dialog; the user has to tap the photo area again after waiting.
     */
    public void showAlertDialoglocation() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("Message");
        builder.setMessage("Please Wait for 20 second to stable GPS");
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }


    /**
     * Registers a fresh GPS listener whose only job is to store each new fix in mobileLocation.
     * Any previous listener is removed first, so repeated calls never leave two listeners writing
     * the same field.
     */
    private void getCurrentLocation() {
        locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locListener != null) {
            locManager.removeUpdates(locListener);
        }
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
        // Updates are requested only when fine location is already granted. Without it no listener
        // is registered, mobileLocation stays as it was, and the fields keep showing "0.0".
        int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            // A minimum time of 0 ms and a minimum distance of 0 m ask for every fix the GPS
            // provider produces.
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
        }
    }

    /**
     * Launches the system camera, telling it to write the full-size image into a file from
     * getPictureFile. That file is exposed through FileProvider, whose authority string must match
     * the provider declared for the app. Nothing happens if no app can handle the capture intent.
     * The result comes back to onActivityResult under CAMERA_REQUEST.
     */
    private void startCamera() {
        try {
            Intent iCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            iCamera.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
            if (iCamera.resolveActivity(getPackageManager()) != null) {
                File imageFile = null;
                try {
                    imageFile = getPictureFile();
                } catch (IOException ex) {
                    Toast.makeText(getApplicationContext(), "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.e.jharkhand_drinking_water_dwsd.android.fileprovider", imageFile);
                iCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(iCamera, CAMERA_REQUEST);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Creates an empty .jpeg file for the camera to fill. The file lives in the app-specific
     * Pictures folder, named from "ejal_img", a 14-digit timestamp of the form yyyyMMddHHmmss, and
     * the random digits that createTempFile adds.
     */
    private File getPictureFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        String pictureFile = "ejal_img" + timeStamp;

        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(pictureFile, ".jpeg", storageDir);

        // pictureFilePath1 starts as null, and Objects.equals(null, "") is false, so the path is
        // stored. It is also stored whenever the previous value is non-empty; only an exact empty
        // string would stop the update.
        if (!Objects.equals(pictureFilePath1, "")) {
            pictureFilePath1 = image.getAbsolutePath();
        }
        return image;
    }

    /**
     * Acts only on a successful camera result. A cancelled capture leaves any earlier photo and
     * encImage_pic1 as they were. The path comes from the field set in getPictureFile, not from
     * the intent, because with EXTRA_OUTPUT the camera writes to that file.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            imgFile1 = new File(pictureFilePath1);
            previewCapturedImage1(Uri.fromFile(imgFile1));
        }
    }

    /**
     * Turns the captured file into the report photo in five steps. It decodes the file at full
     * size, scales it to 550 by 550 pixels without keeping the aspect ratio, and stamps the
     * profile, coordinates and time onto it through Utiilties.DrawText. It then compresses the
     * result to JPEG at quality 60, shows it, and stores it in img1 and as Base64 in
     * encImage_pic1.
     */
    private void previewCapturedImage1(Uri fileUri1) {
        try {
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inSampleSize = 1;
            // decodeFile returns null when the file cannot be decoded. The scaling call below then
            // throws a NullPointerException, which the catch reports with a toast and an alert.
            Bitmap bitmap1 = BitmapFactory.decodeFile(fileUri1.getPath(), options1);
            mImageCaptureUri1 = fileUri1;
            bitmap1 = Bitmap.createScaledBitmap(bitmap1, 550, 550, true);

            // Timestamp stamped onto the photo. The z adds the device's time-zone name after the
            // time.
            String date = new SimpleDateFormat("yyyy.MM.dd  'at' HH:mm:ss z").format(new Date());
            // The coordinates come from the on-screen fields, so the photo carries exactly the
            // values that are submitted with it.
            bitmap1 = Utiilties.DrawText(Jalsahiya_Performance_new.this, bitmap1, "District Name:" + DistrictName,
                    "Division Name:" + DivisionName, "Block Name:" + BlockName, "Panchayat Name:" + PanchayatName,
                    "Village Name:" + VillageName, "Latitude: " + txtlat_pic1.getText().toString(),
                    "Longitude: " + txtlon_pic1.getText().toString(), "Date: " + " " + date);

            ByteArrayOutputStream bs1 = new ByteArrayOutputStream();
            bitmap1.compress(Bitmap.CompressFormat.JPEG, 60, bs1);
            img1 = bs1.toByteArray();
            profile.setScaleType(ImageView.ScaleType.FIT_XY);
            profile.setImageBitmap(bitmap1);
            profile.setVisibility(View.VISIBLE);
            // Base64.DEFAULT inserts line breaks into the output. This same string is what both
            // the upload JSON and the offline row receive.
            encImage_pic1 = Base64.encodeToString(img1, Base64.DEFAULT);
            flag_pic1 = true;
            Toast.makeText(getApplicationContext(), "got First image", Toast.LENGTH_SHORT).show();
        } catch (NullPointerException e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            showAlertDialog("Message", "Image Size Is Too Large !");
        }

    }

    /**
     * Generic one-button alert used for validation messages and errors. Its button only closes the
     * dialog.
     */
    private void showAlertDialog(String title, String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setNegativeButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    /**
     * Runs the upload off the main thread. onPreExecute shows a progress dialog the user cannot
     * cancel. doInBackground builds a JSON object from the form and the worker profile and sends
     * it through Webservices.Insert_Jalsahiya_Performance_Data. onPostExecute closes the progress
     * dialog and branches on the returned string.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        ProgressDialog pdLoading = new ProgressDialog(Jalsahiya_Performance_new.this);
        HttpURLConnection conn;
        String searchQuery, response = "";
        URL url = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pdLoading.setMessage("\t Please Wait...");
            pdLoading.setCancelable(false);
            pdLoading.show();

        }

        /**
         * Keys sent: f_year, month_name, action_taken, no_water_sources, no_person, inspect_date,
         * image_path, jalsahiya_name and jalsahiya_mob. The branch is chosen by the month
         * spinner's text, and only the activity spinner read for action_taken differs between
         * branches. If no month name matches, the object stays empty and "{}" is sent.
         */
        @Override
        protected String doInBackground(String... params) {
            JSONObject store_obj = new JSONObject();

            try {

                if (Spn_month.getSelectedItem().toString().equals("April")) {
                    store_obj.put("f_year", Spn_financial_year.getSelectedItem().toString());
                    store_obj.put("month_name", Spn_month.getSelectedItem().toString());
                    store_obj.put("action_taken", Spn_april_gatividhi.getSelectedItem().toString());
                    store_obj.put("no_water_sources", txt_no_water_source.getText().toString());
                    store_obj.put("no_person", txt_no_person.getText().toString());
                    store_obj.put("inspect_date", edtdate.getText().toString());
                    store_obj.put("image_path", encImage_pic1);
                    store_obj.put("jalsahiya_name", Name);
                    store_obj.put("jalsahiya_mob", Mobile_No);
                } else if (Spn_month.getSelectedItem().toString().equals("May")) {
                    store_obj.put("f_year", Spn_financial_year.getSelectedItem().toString());
                    store_obj.put("month_name", Spn_month.getSelectedItem().toString());
                    store_obj.put("action_taken", Spn_may_gatividhi.getSelectedItem().toString());
                    store_obj.put("no_water_sources", txt_no_water_source.getText().toString());
                    store_obj.put("no_person", txt_no_person.getText().toString());
                    store_obj.put("inspect_date", edtdate.getText().toString());
                    store_obj.put("image_path", encImage_pic1);
                    store_obj.put("jalsahiya_name", Name);
                    store_obj.put("jalsahiya_mob", Mobile_No);
                } else if (Spn_month.getSelectedItem().toString().equals("June")) {
                    store_obj.put("f_year", Spn_financial_year.getSelectedItem().toString());
                    store_obj.put("month_name", Spn_month.getSelectedItem().toString());
                    store_obj.put("action_taken", Spn_june_gatividhi.getSelectedItem().toString());
                    store_obj.put("no_water_sources", txt_no_water_source.getText().toString());
                    store_obj.put("no_person", txt_no_person.getText().toString());
                    store_obj.put("inspect_date", edtdate.getText().toString());
                    store_obj.put("image_path", encImage_pic1);
                    store_obj.put("jalsahiya_name", Name);
                    store_obj.put("jalsahiya_mob", Mobile_No);
                } else if (Spn_month.getSelectedItem().toString().equals("July")) {
                    store_obj.put("f_year", Spn_financial_year.getSelectedItem().toString());
                    store_obj.put("month_name", Spn_month.getSelectedItem().toString());
                    store_obj.put("action_taken", Spn_july_gatividhi.getSelectedItem().toString());
                    store_obj.put("no_water_sources", txt_no_water_source.getText().toString());
                    store_obj.put("no_person", txt_no_person.getText().toString());
                    store_obj.put("inspect_date", edtdate.getText().toString());
                    store_obj.put("image_path", encImage_pic1);
                    store_obj.put("jalsahiya_name", Name);
                    store_obj.put("jalsahiya_mob", Mobile_No);
                } else if (Spn_month.getSelectedItem().toString().equals("August")) {
                    store_obj.put("f_year", Spn_financial_year.getSelectedItem().toString());
                    store_obj.put("month_name", Spn_month.getSelectedItem().toString());
                    store_obj.put("action_taken", Spn_august_gatividhi.getSelectedItem().toString());
                    store_obj.put("no_water_sources", txt_no_water_source.getText().toString());
                    store_obj.put("no_person", txt_no_person.getText().toString());
                    store_obj.put("inspect_date", edtdate.getText().toString());
                    store_obj.put("image_path", encImage_pic1);
                    store_obj.put("jalsahiya_name", Name);
                    store_obj.put("jalsahiya_mob", Mobile_No);
                } else if (Spn_month.getSelectedItem().toString().equals("September")) {
                    store_obj.put("f_year", Spn_financial_year.getSelectedItem().toString());
                    store_obj.put("month_name", Spn_month.getSelectedItem().toString());
                    store_obj.put("action_taken", Spn_sep_gatividhi.getSelectedItem().toString());
                    store_obj.put("no_water_sources", txt_no_water_source.getText().toString());
                    store_obj.put("no_person", txt_no_person.getText().toString());
                    store_obj.put("inspect_date", edtdate.getText().toString());
                    store_obj.put("image_path", encImage_pic1);
                    store_obj.put("jalsahiya_name", Name);
                    store_obj.put("jalsahiya_mob", Mobile_No);
                } else if (Spn_month.getSelectedItem().toString().equals("October")) {
                    store_obj.put("f_year", Spn_financial_year.getSelectedItem().toString());
                    store_obj.put("month_name", Spn_month.getSelectedItem().toString());
                    store_obj.put("action_taken", Spn_oct_gatividhi.getSelectedItem().toString());
                    store_obj.put("no_water_sources", txt_no_water_source.getText().toString());
                    store_obj.put("no_person", txt_no_person.getText().toString());
                    store_obj.put("inspect_date", edtdate.getText().toString());
                    store_obj.put("image_path", encImage_pic1);
                    store_obj.put("jalsahiya_name", Name);
                    store_obj.put("jalsahiya_mob", Mobile_No);
                } else if (Spn_month.getSelectedItem().toString().equals("November")) {
                    store_obj.put("f_year", Spn_financial_year.getSelectedItem().toString());
                    store_obj.put("month_name", Spn_month.getSelectedItem().toString());
                    store_obj.put("action_taken", Spn_nov_gatividhi.getSelectedItem().toString());
                    store_obj.put("no_water_sources", txt_no_water_source.getText().toString());
                    store_obj.put("no_person", txt_no_person.getText().toString());
                    store_obj.put("inspect_date", edtdate.getText().toString());
                    store_obj.put("image_path", encImage_pic1);
                    store_obj.put("jalsahiya_name", Name);
                    store_obj.put("jalsahiya_mob", Mobile_No);
                }else if (Spn_month.getSelectedItem().toString().equals("December")) {
                    store_obj.put("f_year", Spn_financial_year.getSelectedItem().toString());
                    store_obj.put("month_name", Spn_month.getSelectedItem().toString());
                    store_obj.put("action_taken", Spn_dec_gatividhi.getSelectedItem().toString());
                    store_obj.put("no_water_sources", txt_no_water_source.getText().toString());
                    store_obj.put("no_person", txt_no_person.getText().toString());
                    store_obj.put("inspect_date", edtdate.getText().toString());
                    store_obj.put("image_path", encImage_pic1);
                    store_obj.put("jalsahiya_name", Name);
                    store_obj.put("jalsahiya_mob", Mobile_No);
                }else if (Spn_month.getSelectedItem().toString().equals("January")) {
                    store_obj.put("f_year", Spn_financial_year.getSelectedItem().toString());
                    store_obj.put("month_name", Spn_month.getSelectedItem().toString());
                    store_obj.put("action_taken", Spn_jan_gatividhi.getSelectedItem().toString());
                    store_obj.put("no_water_sources", txt_no_water_source.getText().toString());
                    store_obj.put("no_person", txt_no_person.getText().toString());
                    store_obj.put("inspect_date", edtdate.getText().toString());
                    store_obj.put("image_path", encImage_pic1);
                    store_obj.put("jalsahiya_name", Name);
                    store_obj.put("jalsahiya_mob", Mobile_No);
                }else if (Spn_month.getSelectedItem().toString().equals("February")) {
                    store_obj.put("f_year", Spn_financial_year.getSelectedItem().toString());
                    store_obj.put("month_name", Spn_month.getSelectedItem().toString());
                    store_obj.put("action_taken", Spn_feb_gatividhi.getSelectedItem().toString());
                    store_obj.put("no_water_sources", txt_no_water_source.getText().toString());
                    store_obj.put("no_person", txt_no_person.getText().toString());
                    store_obj.put("inspect_date", edtdate.getText().toString());
                    store_obj.put("image_path", encImage_pic1);
                    store_obj.put("jalsahiya_name", Name);
                    store_obj.put("jalsahiya_mob", Mobile_No);
                }else if (Spn_month.getSelectedItem().toString().equals("March")) {
                    store_obj.put("f_year", Spn_financial_year.getSelectedItem().toString());
                    store_obj.put("month_name", Spn_month.getSelectedItem().toString());
                    store_obj.put("action_taken", Spn_march_gatividhi.getSelectedItem().toString());
                    store_obj.put("no_water_sources", txt_no_water_source.getText().toString());
                    store_obj.put("no_person", txt_no_person.getText().toString());
                    store_obj.put("inspect_date", edtdate.getText().toString());
                    store_obj.put("image_path", encImage_pic1);
                    store_obj.put("jalsahiya_name", Name);
                    store_obj.put("jalsahiya_mob", Mobile_No);
                }

            } catch (JSONException e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                response = e.getMessage();
            }
            // The JSON text is built even when a put failed, and the web service's reply
            // overwrites response either way.
            String inputJsonString = store_obj.toString();
            return response = Webservices.Insert_Jalsahiya_Performance_Data(inputJsonString);
        }

        /**
         * A non-empty reply is shown in the confirmation dialog, which then opens Handpump. An
         * empty reply opens the dialog offering to save the report on the device instead.
         */
        @Override
        public void onPostExecute(String result) {
            pdLoading.dismiss();
            if (result.length() > 0) {
                showAlertDialog_save_data("Message", result);
            } else {
                showAlertDilog_save_offline("Alert", result);
            }

        }

    }

    /**
     * Stops GPS updates when the activity is destroyed, so locListener no longer holds onto it or
     * keeps the provider running.
     */
    @Override
    protected void onDestroy() {
        if (locManager != null && locListener != null) {
            locManager.removeUpdates(locListener);
        }
        super.onDestroy();
    }

    /**
     * GoogleApiClient connection callbacks, required by the implemented interfaces. All three
     * bodies are empty.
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

    /**
     * Required by the activity's own LocationListener interface. Fixes for this screen arrive
     * through locListener instead, so this body is empty.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    /**
     * Opens a date picker for the date field only. The year comes from the financial-year text
     * "start-end": January to March use the end part, and April to December use the start part.
     * The text written back is the picked day, then Month_int, then that year. The picked month
     * and year are not used.
     */
    @Override
    public void onClick(View view) {
        try {
            if (view == edtdate) {
                // Get Current Date
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                // Get Selected Month and Year
                Mymonth = Spn_month.getSelectedItem().toString();
                Myyear = Spn_financial_year.getSelectedItem().toString();

                // Split selected year
                String parts[] = Myyear.split("-");
                final String getSelectedYearStart = parts[0];
                final String getSelectedYearEnd = parts[1];

                // Convert month to integer value
                if (Mymonth.equals("January")) {
                    Month_int = 1;
                } else if (Mymonth.equals("February")) {
                    Month_int = 2;
                } else if (Mymonth.equals("March")) {
                    Month_int = 3;
                } else if (Mymonth.equals("April")) {
                    Month_int = 4;
                } else if (Mymonth.equals("May")) {
                    Month_int = 5;
                } else if (Mymonth.equals("June")) {
                    Month_int = 6;
                } else if (Mymonth.equals("July")) {
                    Month_int = 7;
                } else if (Mymonth.equals("August")) {
                    Month_int = 8;
                } else if (Mymonth.equals("September")) {
                    Month_int = 9;
                } else if (Mymonth.equals("October")) {
                    Month_int = 10;
                } else if (Mymonth.equals("November")) {
                    Month_int = 11;
                } else if (Mymonth.equals("December")) {
                    Month_int = 12;
                }

                // Month_int is an Integer, so a month text that matched no name leaves it null.
                // The comparison then throws on unboxing and also ends in the alert. For example,
                // October gives 10, so the start year is used, and the picker opens at month index
                // 9 with today's day.
                if (getSelectedYearStart.isEmpty() || Month_int <= 3) {
                    // Launch Date Picker Dialog
                    DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                    // For a year text "X-Y" with month February and day 5 picked,
                                    // the field becomes "5/2/Y". Integer.parseInt also rejects a
                                    // non-numeric year part, which falls into the catch as well.
                                    edtdate.setText(dayOfMonth + "/" + Month_int + "/" + Integer.parseInt(getSelectedYearEnd));

                                }
                            }, Integer.parseInt(getSelectedYearEnd), Month_int - 1, mDay);
                    datePickerDialog.show();
                } else {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                    // For a year text "X-Y" with month October and day 5 picked,
                                    // the field becomes "5/10/X".
                                    edtdate.setText(dayOfMonth + "/" + Month_int + "/" + Integer.parseInt(getSelectedYearStart));

                                }
                            }, Integer.parseInt(getSelectedYearStart), Month_int - 1, mDay);
                    datePickerDialog.show();
                }


            }
        } catch (Exception e) {
            showAlertDialog("Alert", "Please select Month / Year ");
        }
    }

    /**
     * Required by the OnItemSelectedListener interface the activity implements. The month spinner
     * uses its own anonymous listener, so these two bodies are empty.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
