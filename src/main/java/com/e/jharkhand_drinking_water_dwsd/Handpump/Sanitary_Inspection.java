/*
 * Collects a sanitary inspection form for a handpump and posts it to a web service. onCreate reads
 * the worker's profile from a local SQLite database and fills the habitation spinner with rows
 * that match that worker's mobile number. Choosing a habitation runs async_scheme_name, which
 * posts the location names and fills the scheme id, habitation id and scheme name boxes from the
 * JSON reply. Each yes/no spinner's listener stores "Yes" or "No" in its own field. Submit checks
 * that every input has a choice other than the header, then SyncwithDatabase sends those fields
 * with the text boxes, and a reply of "1" leads back to Handpump.
 */
package com.e.jharkhand_drinking_water_dwsd.Handpump;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.Data_base.myDBClass;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Google API connection and location callbacks below have empty bodies. The activity-level
 * item listener is registered once in onCreate and then replaced by an anonymous listener on the
 * same spinner.
 */
public class Sanitary_Inspection extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, AdapterView.OnItemSelectedListener {


    /**
     * Fixed value sent as the third argument of Webservices.Sanitary_Insp for every submission.
     */
    String Type_of_Sanitation = "SVS";
    /**
     * Each answer field stays null until its spinner's listener sees an item equal to "हाँ"
     * (stored as "Yes") or "नहीं" (stored as "No"). Any other item, such as the header at position
     * 0, leaves the field as it was.
     */
    String
            Within_10_M_Toilet,
            Floor_below_from_toilet,
            Any_Pollution_Within_10M,

            Water_Loggin_within_10M,
            Drainage_Damage,
            Animal_Within_10M,

            Diameter_less_tehan_2M,
            Water_Loggin_on_Platform,
            Platform_Diamage,

            Washing_Object_on_Platform;
    /**
     * Taken from the first row of tbl_employee_jalsahiya. It filters the habitation query in
     * get_tola_name and is sent with each submission.
     */
    String Mobile_No;
    EditText txt_habitation_id, txt_scheme_id;
    EditText txt_date_of_sample_collection;
    Spinner Spn_distance_nal_kup, Spn_distance_toilet, Spn_distance_animal, Spn_distance_water_store, Spn_distance_water_nal_issue,
            Spn_distance_water_animal_habitation, Spn_distance_water_nal_dimeter, Spn_distance_water_plat_form,
            Spn_distance_water_plat_approach_issue, Spn_distance_water_plat_bathing;
    Button btn_submit;
    ConnectionDetector cd;
    /**
     * Refreshed from ConnectionDetector only when the submit button passes all checks.
     */
    Boolean InternetPresent = false;
    /**
     * Captured when the activity is constructed. SyncwithDatabase builds its ProgressDialog from
     * this activity context rather than the application context.
     */
    final Context context = this;
    /**
     * Location names read from the profile row. Those from DistrictName to VillageName become the
     * form parameters posted by async_scheme_name.
     */
    String Name, DistrictName, DivisionName, BlockName, PanchayatName, VillageName;
    String District, Division, Block, Panchayat, Village;
    /**
     * Timeouts in milliseconds, applied to the HttpURLConnection in async_scheme_name.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;

    DBHelper dbHelper;
    /**
     * get_tola_name opens the database under the same literal name "e_jal", so both refer to one
     * file.
     */
    private static final String DATABASE_NAME = "e_jal";
    /**
     * Shared handle. onCreate opens it, and get_tola_name reopens it and closes it at the end of
     * that call.
     */
    SQLiteDatabase db;
    Spinner Spn_tola_name;
    EditText txt_scheme_name;
    private myDBClass MY_DB;
    /**
     * Set to today's date by DATE_CLC and used only as the picker's starting date.
     */
    private int mYear, mMonth, mDay;
    JsonParser jsonparser;
    /**
     * Reassigned to each array element while async_scheme_name parses the reply, so it holds the
     * last element after parsing.
     */
    JSONObject jobj;
    Uri mImageCaptureUri;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or each lookup returns
        // null.
        setContentView(R.layout.activity_sanitary__inspection);
        /*********************  referance of itemes *********************/

        getSupportActionBar().hide();
        dbHelper = new DBHelper(this);
        cd = new ConnectionDetector(getApplicationContext());
        Spn_tola_name = (Spinner) findViewById(R.id.Spn_tola_name);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        Spn_distance_nal_kup = (Spinner) findViewById(R.id.Spn_distance_nal_kup);
        Spn_distance_toilet = (Spinner) findViewById(R.id.Spn_distance_toilet);
        Spn_distance_animal = (Spinner) findViewById(R.id.Spn_distance_animal);
        Spn_distance_water_store = (Spinner) findViewById(R.id.Spn_distance_water_store);
        Spn_distance_water_nal_issue = (Spinner) findViewById(R.id.Spn_distance_water_nal_issue);
        Spn_distance_water_animal_habitation = (Spinner) findViewById(R.id.Spn_distance_water_animal_habitation);
        Spn_distance_water_nal_dimeter = (Spinner) findViewById(R.id.Spn_distance_water_nal_dimeter);
        Spn_distance_water_plat_form = (Spinner) findViewById(R.id.Spn_distance_water_plat_form);
        Spn_distance_water_plat_approach_issue = (Spinner) findViewById(R.id.Spn_distance_water_plat_approach_issue);
        Spn_distance_water_plat_bathing = (Spinner) findViewById(R.id.Spn_distance_water_plat_bathing);
        txt_scheme_name = (EditText) findViewById(R.id.txt_scheme_name);
        txt_scheme_id = (EditText) findViewById(R.id.txt_scheme_id);
        txt_habitation_id = (EditText) findViewById(R.id.txt_habitation_id);

        txt_date_of_sample_collection = (EditText) findViewById(R.id.txt_date_of_sample_collection);

        // A spinner holds a single item listener, so the anonymous listener set further down
        // replaces this one.
        Spn_tola_name.setOnItemSelectedListener(this);


        /*****  end *************************************************/
        try {
            // The tables are created if absent, so the queries below do not fail on a fresh
            // install because a table is missing.
            db = openOrCreateDatabase(DATABASE_NAME, MODE_PRIVATE, null);
            db.execSQL("create table if not exists tbl_employee_jalsahiya(Name varchar,District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,flag varchar)");
            db.execSQL("create table if not exists tbl_village_detail(District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,Habitationname varchar,Habitationid varchar,flag varchar)");

            // Only the first row is read. If the table is empty, moveToFirst returns false and
            // getString throws. The empty catch then leaves the profile fields null, and the
            // habitation spinner gets no adapter.
            Cursor c = db.rawQuery("SELECT Name,District,Division,Block,Panchayat,Village,Mobile_No from tbl_employee_jalsahiya", null);
            c.moveToFirst();
            Name = c.getString(0);
            DistrictName = c.getString(1);
            DivisionName = c.getString(2);
            BlockName = c.getString(3);
            PanchayatName = c.getString(4);
            VillageName = c.getString(5);
            Mobile_No = c.getString(6);

            final ArrayList<String> array_spinner = new ArrayList<String>();
            // This must run after Mobile_No is assigned, because get_tola_name filters rows by it.
            array_spinner.addAll(get_tola_name());
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, array_spinner);
            // The header takes position 0, so real habitation names start at position 1. When no
            // row matches, position 1 holds "No Record".
            adapter.insert("--Select --", 0);
            Spn_tola_name.setAdapter(adapter);
        } catch (Exception ex) {

        }

        Spn_tola_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // For an ArrayAdapter the item id equals the position, so a value of 1 or more
                // means an entry below the header was chosen. Choosing "No Record" also triggers a
                // fetch.
                if (Spn_tola_name.getSelectedItemId() >= 1) {

                    // The scheme boxes are cleared before the fetch. If the reply is an error
                    // string or an empty array, onPostExecute swallows the exception or runs no
                    // iteration, so no values from the previous habitation remain.
                    txt_scheme_name.setText("");
                    txt_scheme_id.setText("");
                    jsonparser = new JsonParser();

// Creating an empty json object
                    jobj = new JSONObject();
                    // A new task is created on every selection because an AsyncTask instance can
                    // run execute only once.
                    async_scheme_name obj = new async_scheme_name();
                    obj.execute("");


                } else {
                    txt_scheme_name.setText("");
                    txt_scheme_id.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
        ///////////////////////////// हैंडपंप के स्वच्छता और मल-मूत्र-जल  निरीक्षण प्रपत्र में दर्ज करें ///////////
////////////////////// क्या हैंडपंप के 10  मीटर के अंदर शौचालय है  ? चुनें /हाँ  नही   /////////////////////////
        Spn_distance_nal_kup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // The selected item is compared with the Hindi yes/no strings. Those strings must
                // match the spinner entries exactly, or the field keeps its previous value.
                if (Spn_distance_nal_kup.getSelectedItem().equals("हाँ")) {
                    Within_10_M_Toilet = "Yes";
                } else if (Spn_distance_nal_kup.getSelectedItem().equals("नहीं")) {
                    Within_10_M_Toilet = "No";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
////////////////////// क्या हैंडपंप के 10  मीटर के अंदर शौचालय है  ? चुनें /हाँ  नही   
////////////////////////क्या शौचालय से 30 सेंटीमीटर नीचे की तरफ फलोर है ?/////////////////////
        Spn_distance_toilet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // Same mapping as above, filling the value passed fifth to
                // Webservices.Sanitary_Insp.
                if (Spn_distance_toilet.getSelectedItem().equals("हाँ")) {
                    Floor_below_from_toilet = "Yes";
                } else if (Spn_distance_toilet.getSelectedItem().equals("नहीं")) {
                    Floor_below_from_toilet = "No";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
//////////////// क्या शौचालय से 30 सेंटीमीटर नीचे की तरफ फलोर है ?/////////////////////

//////////////// क्या नलकूप के 10 मीटर के अंदर कोई अन्य प्रदूषण  (जैसे मानव मल / जानवरों के मल-मूत्र आदि) है? चुनें /हाँ  नही

        Spn_distance_animal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // Same mapping, filling the sixth value sent on submit.
                if (Spn_distance_animal.getSelectedItem().equals("हाँ")) {
                    Any_Pollution_Within_10M = "Yes";
                } else if (Spn_distance_animal.getSelectedItem().equals("नहीं")) {
                    Any_Pollution_Within_10M = "No";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
//////////////// क्या नलकूप के 10 मीटर के अंदर कोई अन्य प्रदूषण  (जैसे मानव मल / जानवरों के मल-मूत्र आदि) है? चुनें /हाँ  नही

//////////////// क्या नलकूप के 10 मीटर के अंदर जल जमाव है? चुनें /हाँ  नही

        Spn_distance_water_store.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // Same mapping, filling the seventh value sent on submit.
                if (Spn_distance_water_store.getSelectedItem().equals("हाँ")) {
                    Water_Loggin_within_10M = "Yes";
                } else if (Spn_distance_water_store.getSelectedItem().equals("नहीं")) {
                    Water_Loggin_within_10M = "No";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

//////////////// क्या नलकूप के 10 मीटर के अंदर जल जमाव है? चुनें /हाँ  नही

//////////////////// क्या नलकूप का पानी दोषपूर्ण है, क्या नाली क्षतिग्रस्त हो गया है।
////////////////// जिसके कारण जल जमाव हो रहा है   ?चुनें /हाँ  नही 

        Spn_distance_water_nal_issue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // Same mapping, filling the eighth value sent on submit.
                if (Spn_distance_water_nal_issue.getSelectedItem().equals("हाँ")) {
                    Drainage_Damage = "Yes";
                } else if (Spn_distance_water_nal_issue.getSelectedItem().equals("नहीं")) {
                    Drainage_Damage = "No";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
///////////////// क्या नलकूप का पानी दोषपूर्ण है, क्या नाली क्षतिग्रस्त हो गया है।
///////////// क्या नलकूप को 10 मीटर के अंदर जानवर पहुंच जाते हैं ?चुनें /हाँ  नही 

        Spn_distance_water_animal_habitation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // Same mapping, filling the ninth value sent on submit.
                if (Spn_distance_water_animal_habitation.getSelectedItem().equals("हाँ")) {
                    Animal_Within_10M = "Yes";
                } else if (Spn_distance_water_animal_habitation.getSelectedItem().equals("नहीं")) {
                    Animal_Within_10M = "No";

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

////////////////// क्या नलकूप को 10 मीटर के अंदर जानवर पहुंच जाते हैं ?चुनें /हाँ  नही 
///////////////////// क्या नलकूप के प्लेटफार्म का व्यास 2 मीटर से कम है ?चुनें /हाँ  नही 

        Spn_distance_water_nal_dimeter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // Same mapping, filling the tenth value sent on submit.
                if (Spn_distance_water_nal_dimeter.getSelectedItem().equals("हाँ")) {
                    Diameter_less_tehan_2M = "Yes";
                } else if (Spn_distance_water_nal_dimeter.getSelectedItem().equals("नहीं")) {
                    Diameter_less_tehan_2M = "No";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

////////////////// क्या नलकूप के प्लेटफार्म का व्यास 2 मीटर से कम है ?चुनें /हाँ  नही

////////////////////// क्या नलकूप के प्लेटफार्म  पर जलजमाव  है ?चुनें /हाँ  नही 

        Spn_distance_water_plat_form.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // Same mapping, filling the eleventh value sent on submit.
                if (Spn_distance_water_plat_form.getSelectedItem().equals("हाँ")) {
                    Water_Loggin_on_Platform = "Yes";
                } else if (Spn_distance_water_plat_form.getSelectedItem().equals("नहीं")) {
                    Water_Loggin_on_Platform = "No";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

////////////////// क्या नलकूप के प्लेटफार्म  पर जलजमाव  है ?चुनें /हाँ  नही 

///////////////// क्या नलकूप का चबूतरा क्षतिग्रस्त हो गया है ?चुनें /हाँ  नही 

        Spn_distance_water_plat_approach_issue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // Same mapping, filling the twelfth value sent on submit.
                if (Spn_distance_water_plat_approach_issue.getSelectedItem().equals("हाँ")) {
                    Platform_Diamage = "Yes";
                } else if (Spn_distance_water_plat_approach_issue.getSelectedItem().equals("नहीं")) {
                    Platform_Diamage = "No";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

//////////////// क्या नलकूप का चबूतरा क्षतिग्रस्त हो गया है ?चुनें /हाँ  नही  

//////////////////// क्या लोग प्रतिदिन नलकूप पर नहाते कपडा धोते या बर्तन माजते हैं ?
//////////////// चुनें /हाँ  नही 

        Spn_distance_water_plat_bathing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // Same mapping, filling the thirteenth value sent on submit, just before Mobile_No
                // and the date.
                if (Spn_distance_water_plat_bathing.getSelectedItem().equals("हाँ")) {
                    Washing_Object_on_Platform = "Yes";
                } else if (Spn_distance_water_plat_bathing.getSelectedItem().equals("नहीं")) {
                    Washing_Object_on_Platform = "No";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        btn_submit.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Each id equals the spinner position, so 0 means the header entry is still
                // selected.
                long Tola_name = Spn_tola_name.getSelectedItemId();
                long Spn_distance_nal_kup_id = Spn_distance_nal_kup.getSelectedItemId();
                long Spn_distance_toilet_id = Spn_distance_toilet.getSelectedItemId();
                long Spn_distance_animal_id = Spn_distance_animal.getSelectedItemId();
                long Spn_distance_water_store_id = Spn_distance_water_store.getSelectedItemId();
                long Spn_distance_water_nal_issue_id = Spn_distance_water_nal_issue.getSelectedItemId();
                long Spn_distance_water_animal_habitation_id = Spn_distance_water_animal_habitation.getSelectedItemId();
                long Spn_distance_water_nal_dimeter_id = Spn_distance_water_nal_dimeter.getSelectedItemId();
                long Spn_distance_water_plat_form_id = Spn_distance_water_plat_form.getSelectedItemId();
                long Spn_distance_water_plat_approach_issue_id = Spn_distance_water_plat_approach_issue.getSelectedItemId();
                long Spn_distance_water_plat_bathing_id = Spn_distance_water_plat_bathing.getSelectedItemId();


                // These lookups return the same views already stored in onCreate.
                txt_scheme_name = (EditText) findViewById(R.id.txt_scheme_name);
                txt_scheme_id = (EditText) findViewById(R.id.txt_scheme_id);

                // The checks run in order and stop at the first failure, which shows one alert and
                // moves focus to that input. The network check and upload happen only when every
                // check passes.
                if (Tola_name == 0) {
                    showAlertDilog("", "टोला का नाम चुनें ");
                    Spn_tola_name.setFocusable(true);
                    Spn_tola_name.requestFocus();
                } else if (txt_scheme_name.getText().toString().length() == 0) {
                    showAlertDilog("", "योजना का नाम रिक्त नहीं हो सकता");
                    txt_scheme_name.setFocusable(true);
                    txt_scheme_name.requestFocus();
                } else if (txt_scheme_id.getText().toString().length() == 0) {
                    showAlertDilog("", "योजना क्रमांक रिक्त नहीं हो सकता");
                    txt_scheme_id.setFocusable(true);
                    txt_scheme_id.requestFocus();
                } else if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                    showAlertDilog("", "स्वच्छता निरीक्षण की तिथि  दर्ज  करें ");
                    txt_date_of_sample_collection.setFocusable(true);
                    txt_date_of_sample_collection.requestFocus();
                } else if (Spn_distance_nal_kup_id == 0) {
                    showAlertDilog("", "क्या नलकूप के 10 मीटर के अंदर शौचालय है  ? चुनें /हाँ/नही ");
                    Spn_distance_nal_kup.setFocusable(true);
                    Spn_distance_nal_kup.requestFocus();
                } else if (Spn_distance_toilet_id == 0) {
                    showAlertDilog("", "क्या नलकूप के 10 मीटर के अंदर शौचालय है ? चुनें /हाँ/नही ");
                    Spn_distance_toilet.setFocusable(true);
                    Spn_distance_toilet.requestFocus();
                } else if (Spn_distance_animal_id == 0) {
                    showAlertDilog("", "क्या नलकूप के 10 मीटर के अंदर कोई अन्य प्रदूषण\n(जैसे मानव मल / जानवरों के मल-मूत्र आदि) है? चुनें /हाँ/नही ");
                    Spn_distance_animal.setFocusable(true);
                    Spn_distance_animal.requestFocus();
                } else if (Spn_distance_water_store_id == 0) {
                    showAlertDilog("", "क्या नलकूप के 10 मीटर के अंदर जल जमाव है ?चुनें /हाँ/नही ");
                    Spn_distance_water_store.setFocusable(true);
                    Spn_distance_water_store.requestFocus();
                } else if (Spn_distance_water_nal_issue_id == 0) {
                    showAlertDilog("", "क्या नलकूप का पानी दोषपूर्ण है, क्या नाली क्षतिग्रस्त हो गया है।\nजिसके कारण जल जमाव हो रहा है  ?चुनें /हाँ/नही ");
                    Spn_distance_water_nal_issue.setFocusable(true);
                    Spn_distance_water_nal_issue.requestFocus();
                } else if (Spn_distance_water_animal_habitation_id == 0) {
                    showAlertDilog("", "क्या नलकूप का पानी दोषपूर्ण है, क्या नाली क्षतिग्रस्त हो गया है।\nजिसके कारण जल जमाव हो रहा है ?चुनें /हाँ/नही ");
                    Spn_distance_water_animal_habitation.setFocusable(true);
                    Spn_distance_water_animal_habitation.requestFocus();

                } else if (Spn_distance_water_animal_habitation_id == 0) {
                    showAlertDilog("", "क्या नलकूप को 10 मीटर के अंदर जानवर पहुँच जाते हैं ?चुनें /हाँ/नही ");
                    Spn_distance_water_animal_habitation.setFocusable(true);
                    Spn_distance_water_animal_habitation.requestFocus();

                } else if (Spn_distance_water_nal_dimeter_id == 0) {
                    showAlertDilog("", "क्या नलकूप के प्लेटफार्म का व्यास 2 मीटर से कम है ?चुनें /हाँ/नही ");
                    Spn_distance_water_nal_dimeter.setFocusable(true);
                    Spn_distance_water_nal_dimeter.requestFocus();
                } else if (Spn_distance_water_plat_form_id == 0) {
                    showAlertDilog("", "क्या नलकूप के प्लेटफार्म पर जलजमाव है ?चुनें /हाँ/नही ");
                    Spn_distance_water_plat_form.setFocusable(true);
                    Spn_distance_water_plat_form.requestFocus();
                } else if (Spn_distance_water_plat_approach_issue_id == 0) {
                    showAlertDilog("", "क्या नलकूप का चबूतरा क्षतिग्रस्त हो गया है ?चुनें /हाँ/नही ");
                    Spn_distance_water_plat_approach_issue.setFocusable(true);
                    Spn_distance_water_plat_approach_issue.requestFocus();

                } else if (Spn_distance_water_plat_bathing_id == 0) {
                    showAlertDilog("", "क्या लोग प्रतिदिन नलकूप पर नहाते कप\u0921\u093cा धोते या बर्तन माजते हैं ?चुनें /हाँ/नही ");
                    Spn_distance_water_plat_bathing.setFocusable(true);
                    Spn_distance_water_plat_bathing.requestFocus();
                } else {
                    // Connectivity is checked once here. A connection lost after this point shows
                    // up only as a reply other than "1" in SyncwithDatabase.
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        // A new task is created on each tap because an AsyncTask instance can run
                        // execute only once.
                        SyncwithDatabase obj = new SyncwithDatabase();
                        obj.execute();

                    } else {
                        showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                    }

                }
            }
        });
        // The date box is filled only through the picker opened here.
        txt_date_of_sample_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DATE_CLC();
            }
        });

    }

    /**
     * Opens a date picker preset to today and writes the chosen date as day-month-year with zero
     * padding. For example, dayOfMonth 5 and monthOfYear 2 give "05-03-" followed by the
     * four-digit year, because the month is zero-based and gets 1 added.
     */
    private void DATE_CLC() {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        txt_date_of_sample_collection.setText(new StringBuilder()
                                // Month is 0 based, just add 1
                                .append(((dayOfMonth <= 9) ? "0" + dayOfMonth : dayOfMonth)).append("-")
                                .append(((monthOfYear + 1) <= 9) ? "0" + (monthOfYear + 1) : (monthOfYear + 1)).append("-")
                                .append(year));
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    /// "offline data save Alert Message"....
    private void showAlertDilog_save_offline(String title, String message) {
        // Uses the framework AlertDialog with the Holo light theme. Its single button only cancels
        // the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        alertDialog.setNeutralButton("ओके ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });
        alertDialog.show();
    }


    /**
     * Shown after a successful upload. Its button starts the Handpump activity.
     */
    private void showAlertDialog_save_data(String title, String message) {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        alertDialog.setPositiveButton("\n" + "ठीक है",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // Any exception from starting the activity is swallowed. The finally block
                        // still cancels the dialog, so it closes either way.
                        try {

                            Intent inent = new Intent(getApplicationContext(), Handpump.class);
                            startActivity(inent);
                        } catch (Exception ex) {
                        } finally {

                            try {
                                dialog.cancel();
                            } catch (Exception ex) {

                            }
                        }
                    }
                });
        alertDialog.show();
    }


    /**
     * General-purpose alert used for the validation messages and the no-connection message. Its
     * only button closes it.
     */
    private void showAlertDilog(String title, String message) {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        alertDialog.setNegativeButton("ओके ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });
        alertDialog.show();
    }

    /**
     * Returns the Habitationname values of tbl_village_detail rows whose Mobile_No matches the
     * loaded profile. If there are no rows, it returns the single entry "No Record". If an
     * exception is thrown, it shows a toast and returns whatever was collected so far, possibly an
     * empty list.
     */
    private ArrayList<String> get_tola_name() {

        ArrayList<String> labels = new ArrayList<String>();

        try {
            db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
            // String.valueOf on a null Mobile_No yields the text "null", so the query then looks
            // for that literal value.
            Cursor cursor = db.rawQuery(
                    "SELECT  Habitationname FROM tbl_village_detail where Mobile_No=?",
                    new String[]{String.valueOf(Mobile_No)});

            // looping through all rows and adding to list
            System.out.println("COUNT : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    labels.add(cursor.getString(0));

                } while (cursor.moveToNext());
            } else {
                labels.add("No Record");
            }

            // closing connection
            cursor.close();
            // This closes the shared db field as well, so any later use must reopen it.
            db.close();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }

        return labels;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key opens a confirmation dialog that cannot be dismissed by tapping outside it.
        // Choosing yes starts Handpump, and choosing no only closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                    this);

            builder
                    .setTitle("")
                    .setMessage("पीछे जाने  के लिए हाँ  पर क्लिक  करें   !")
                    .setCancelable(false)
                    .setPositiveButton("हाँ ",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    Intent inent = new Intent(getApplicationContext(), Handpump.class);
                                    startActivity(inent);
                                }
                            })
                    .setNegativeButton("नहीं ",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

            androidx.appcompat.app.AlertDialog alert = builder.create();
            alert.show();

        }
        // Returns false for every key, including Back.
        return false;
    }

    /**
     * No-op location callback required by LocationListener.
     */
    @Override
    public void onLocationChanged(android.location.Location location) {
    }

    /**
     * No-op GoogleApiClient connection callback.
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
     * Activity-level item callback with no body. Habitation selections go to the anonymous
     * listener set in onCreate.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Posts the profile's location names and the selected habitation as a form body.
     * doInBackground returns the response text, "Connection error", or an exception's text.
     * onPostExecute then fills the scheme and habitation boxes from a JSON array reply.
     */
    private class async_scheme_name extends AsyncTask<String, String, String> {

        /**
         * Created with the activity as its context, since a dialog needs an activity window.
         */
        ProgressDialog pdLoading = new ProgressDialog(Sanitary_Inspection.this);
        HttpURLConnection conn;
        URL url = null;
        String searchQuery;

        public async_scheme_name() {

            searchQuery = searchQuery;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\t Please Wait...");
            // The dialog cannot be cancelled by the user, so it stays up until onPostExecute
            // dismisses it.
            pdLoading.setCancelable(false);
            pdLoading.show();

        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                url = new URL("https://jharjal.jharkhand.gov.in/webservice/Service.asmx/" + "scheme_id?");

            } catch (MalformedURLException e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                return e.toString();
            }

            try {
                // Setup HttpURLConnection class to send and receive data

                conn = (HttpURLConnection) url.openConnection();

                // The read and connect timeouts come from the class constants. A timeout raises an
                // IOException, which is returned as its text.
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                conn.setRequestMethod("POST");

                // setDoInput and setDoOutput method depict handling of both send and receive
                conn.setDoInput(true);
                conn.setDoOutput(true);

                // Build the form-encoded request body
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("DistrictName", DistrictName)
                        .appendQueryParameter("DivisionName", DivisionName)
                        .appendQueryParameter("BlockName", BlockName)
                        .appendQueryParameter("PanchayatName", PanchayatName)
                        .appendQueryParameter("VillageName", VillageName)
                        .appendQueryParameter("HabitationName", Spn_tola_name.getSelectedItem().toString());
                // getEncodedQuery produces the URL-encoded name=value pairs joined by "&", which
                // are written as the POST body.
                String query = builder.build().getEncodedQuery();

                // Open connection for sending data
                OutputStream os = null;
                try {
                    os = conn.getOutputStream();
                } catch (IOException e) {
                    return e.toString();
                }
                // The body is written as UTF-8 so Hindi habitation names are encoded before
                // sending.
                BufferedWriter writer = new BufferedWriter(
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
                // Any status other than 200 returns "Connection error". That text is not a JSON
                // array, so parsing fails in onPostExecute and the boxes stay cleared.
                int response_code = conn.getResponseCode();

                // Check if successful connection made
                if (response_code == HttpURLConnection.HTTP_OK) {
                    // Read data sent from server
                    InputStream input = conn.getInputStream();
                    // Lines are appended without separators. This leaves the JSON content intact
                    // but drops the line breaks.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                    StringBuilder result = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }

                    // Pass data to onPostExecute method
                    return (result.toString());
                } else {

                    return ("Connection error");
                }

            } catch (IOException e) {
                return e.toString();
            } finally {
                // Runs on every exit from this try block, including the early returns.
                conn.disconnect();
            }
        }

        @Override
        protected void onPostExecute(String results) {

            try {

                ArrayList<Map<String, String>> spinnerMap;
                spinnerMap = new ArrayList<Map<String, String>>();


                // Error strings from doInBackground make this constructor throw. The empty catch
                // then skips all field updates.
                JSONArray jsonArray = new JSONArray(results);

                // Each element overwrites the three text boxes, so the last element wins. With
                // three elements, the boxes show the third element's schemeId, Habitationid and
                // SchemeName.
                for (int i = 0; i < jsonArray.length(); i++) {
                    Map<String, String> map = new HashMap<String, String>();
                    jobj = jsonArray.getJSONObject(i);
                    map.put("schemeId", jobj.getString("schemeId"));
                    map.put("Habitationid", jobj.getString("Habitationid"));
                    map.put("SchemeName", jobj.getString("SchemeName"));
                    spinnerMap.add(map);
                    txt_scheme_id.setText(jobj.getString("schemeId"));
                    txt_habitation_id.setText(jobj.getString("Habitationid"));
                    txt_scheme_name.setText(jobj.getString("SchemeName"));
                }

            } catch (Exception jsoe) {

            }
            // Placed outside the try block so the progress dialog closes even when parsing fails.
            pdLoading.dismiss();
        }
    }

    // / Uplooad data on server /////
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        /**
         * Assigned in onPreExecute. The progress dialog is built from the activity context field
         * instead.
         */
        Context _context;
        ProgressDialog progress;
        String response = "";

        /**
         * Shows a progress dialog that cannot be cancelled, then uploads the form on a background
         * thread through Webservices.Sanitary_Insp. A reply of exactly "1" counts as success.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = Sanitary_Inspection.this.getApplicationContext();
            progress = new ProgressDialog(context);
            progress.setMessage("Saving the Data, Wait.......");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();

        }

        @Override
        protected String doInBackground(String... params) {

            // Arguments in order: habitation id, scheme id, sanitation type, the ten yes/no
            // answers, the worker's mobile number, and the date text in day-month-year form.
            response = Webservices.Sanitary_Insp(txt_habitation_id.getText().toString(),
                    txt_scheme_id.getText().toString(),
                    Type_of_Sanitation,
                    Within_10_M_Toilet,
                    Floor_below_from_toilet,
                    Any_Pollution_Within_10M,
                    Water_Loggin_within_10M,
                    Drainage_Damage,
                    Animal_Within_10M,
                    Diameter_less_tehan_2M,
                    Water_Loggin_on_Platform,
                    Platform_Diamage,
                    Washing_Object_on_Platform,
                    Mobile_No,
                    txt_date_of_sample_collection.getText().toString());


            return response;
        }

        @Override
        public void onPostExecute(String r) {

            // Dismissed before either result dialog is shown, so only one dialog is on screen.
            progress.dismiss();
            // Only the exact string "1" leads to the success dialog and then to Handpump. Any
            // other reply shows the alternate message, and the user stays on this form.
            if (r.equals("1")) {

                showAlertDialog_save_data("", "डाटा सफलता पूर्वक  सर्वर में अपलोड हो गया है");
            } else {
                // The dialog shown here comes from showAlertDilog_save_offline, whose only button
                // cancels the dialog.
                showAlertDilog_save_offline("", "आप के \u095eोन में इंटरनेट  कनेक्शन स्लो  है  डाटा को ऑफलाइन सेव कर  सकते  है ,ऑफलाइन  सेव करने के लिए यस पर क्लिक  करिए \n ");


            }
        }

    }
}
