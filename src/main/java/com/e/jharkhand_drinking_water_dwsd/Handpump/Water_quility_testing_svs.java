/*
 * Collects one drinking-water sample test result on an Android screen and uploads it to a web
 * service. onCreate reads the user's location row and mobile number from the local SQLite database
 * and fills the habitation spinner from it. Choosing a habitation starts async_scheme_name, which
 * posts the location names and fills the scheme name, scheme id and habitation id fields from the
 * JSON reply. The kit, parameter and status spinners show or hide the matching inputs. The submit
 * handler validates them in a fixed order, sets Type_of_Kit, Parameter_Name and Parameter_Value,
 * and, when a connection is present, runs SyncwithDatabase, which reads those fields and shows a
 * success or offline dialog depending on the reply.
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
import android.widget.TextView;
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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Google API client and location callbacks below have empty bodies. The activity-level spinner
 * callback is registered in onCreate, but it is replaced there by an anonymous listener.
 */
public class Water_quility_testing_svs extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,LocationListener, AdapterView.OnItemSelectedListener {

    /**
     * jsonparser is created fresh on each habitation choice. jobj is reused by async_scheme_name
     * to hold the current array element while it parses.
     */
    JsonParser jsonparser;
    JSONObject jobj;
    /**
     * Timeouts for the scheme lookup, in milliseconds: 10 seconds to connect and 15 seconds to
     * read.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    EditText textid, txt_name, txt_scheme_name, txt_scheme_id, txt_habitation_id, txt_testing_value, txt_date_of_sample_collection;
    EditText txt_hand_pump_cuurent_status;
    /**
     * Today's date, captured by DATE_CLC so the picker opens on the current day.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Reassigned by get_tola_name, which opens its own handle and closes it. After onCreate this
     * field therefore refers to a closed database.
     */
    SQLiteDatabase db;
    /**
     * txt_h2s labels the bottle spinner, and component and component_txt label the parameter and
     * status spinners. The kit and parameter listeners toggle each label together with its
     * spinner.
     */
    TextView component, component_txt,
            txt_h2s;
    TextView testing_kit;
    Button btn_submit;
    String Date_of_Sample;
    /**
     * Every spinner is checked through getSelectedItemId. With ArrayAdapter that id equals the
     * position, so an id of 0 always means the first, placeholder entry.
     */
    Spinner Spn_tola_name, Spn_bottal_water_testing, Spn_sample_parameter,
            Spn_sample_tested, Spn_sample_status, Spn_type_of_kit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_quility_testing_svs);
        getSupportActionBar().hide();
        getSupportActionBar().hide();
        dbHelper = new DBHelper(this);
        cd = new ConnectionDetector(getApplicationContext());
        Spn_tola_name = findViewById(R.id.Spn_tola_name);
        btn_submit = findViewById(R.id.btn_submit);
        txt_scheme_name = findViewById(R.id.txt_scheme_name);
        txt_scheme_id = findViewById(R.id.txt_scheme_id);
        txt_habitation_id = findViewById(R.id.txt_habitation_id);
        Spn_tola_name.setOnItemSelectedListener(this);
        textid = findViewById(R.id.textid);
        txt_h2s = findViewById(R.id.txt_h2s);
        testing_kit = findViewById(R.id.testing_kit);
        Spn_bottal_water_testing = (Spinner) findViewById(R.id.Spn_bottal_water_testing);
        component_txt = (TextView) findViewById(R.id.component_txt);
        component = (TextView) findViewById(R.id.component);
        txt_name = (EditText) findViewById(R.id.txt_name);
        txt_hand_pump_cuurent_status = (EditText) findViewById(R.id.txt_hand_pump_cuurent_status);
        txt_date_of_sample_collection = (EditText) findViewById(R.id.txt_date_of_sample_collection);
        txt_testing_value = (EditText) findViewById(R.id.txt_testing_value);
        Spn_sample_tested = (Spinner) findViewById(R.id.Spn_sample_tested);
        Spn_sample_parameter = (Spinner) findViewById(R.id.Spn_sample_parameter);
        Spn_sample_status = (Spinner) findViewById(R.id.Spn_sample_status);
        Spn_type_of_kit = (Spinner) findViewById(R.id.Spn_type_of_kit);
        // If tbl_employee_jalsahiya has no rows, moveToFirst fails and getString throws. The empty
        // catch then skips the rest of the block, so the habitation spinner gets no adapter at
        // all.
        try {
            // The tables are created if missing, so that on a fresh install the SELECT statements
            // below do not fail because a table is absent.
            db = openOrCreateDatabase(DATABASE_NAME, MODE_PRIVATE, null);
            db.execSQL("create table if not exists tbl_employee_jalsahiya(Name varchar,District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,flag varchar)");
            db.execSQL("create table if not exists tbl_village_detail(District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,Habitationname varchar,Habitationid varchar,flag varchar)");
            // Only the first row is read. Its name, location names and Mobile_No become shared
            // fields used later by the scheme lookup and the upload.
            String sql = "SELECT Name,District,Division,Block,Panchayat,Village,Mobile_No from tbl_employee_jalsahiya";
            Cursor cursor1 = db.rawQuery(sql, null);
            cursor1.moveToFirst();
            Name = cursor1.getString(0);
            DistrictName = cursor1.getString(1);
            DivisionName = cursor1.getString(2);
            BlockName = cursor1.getString(3);
            PanchayatName = cursor1.getString(4);
            VillageName = cursor1.getString(5);
            Mobile_No = cursor1.getString(6);
            List<String> list = new ArrayList<String>();
            // This call must come after Mobile_No is assigned, because get_tola_name filters
            // habitations by that number.
            ArrayAdapter list_adapter = new ArrayAdapter(this, R.layout.spinner_item, get_tola_name());
            // Inserting the placeholder at position 0 shifts every real habitation to id 1 or
            // higher. Both the selection listener and the submit check rely on that.
            list_adapter.insert("--Select --", 0);
            Spn_tola_name.setAdapter(list_adapter);
        } catch (Exception e) {
        }
        // This listener replaces the one set to the activity itself a few lines above, so the
        // activity's own onItemSelected is never called for this spinner.
        Spn_tola_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any id of 1 or more starts a lookup. That includes the single "No Record" entry
                // when get_tola_name found nothing.
                if (Long.valueOf(Spn_tola_name.getSelectedItemId()) >= 1) {
                    // The scheme fields are cleared before the request. If the reply fails to
                    // parse, they stay empty, and the submit validation then stops on them.
                    txt_scheme_name.setText("");
                    txt_scheme_id.setText("");
                    jsonparser = new JsonParser();
                    jobj = new JSONObject();
                    new async_scheme_name().execute("");
                } else {
                    txt_scheme_name.setText("");
                    txt_scheme_id.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        txt_date_of_sample_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DATE_CLC();
            }
        });

        Spn_sample_tested.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The selected text is compared with the same literal that the bottle spinner
                // branch of the submit handler maps to "Yes". Any other choice hides every test
                // input below the kit spinner.
                if (Spn_sample_tested.getSelectedItem().equals("हाँ")) {
                    Spn_type_of_kit.setVisibility(View.VISIBLE);
                    testing_kit.setVisibility(View.VISIBLE);
                } else {
                    Spn_type_of_kit.setVisibility(View.GONE);
                    testing_kit.setVisibility(View.GONE);
                    Spn_sample_parameter.setVisibility(View.GONE);
                    component.setVisibility(View.GONE);
                    txt_testing_value.setVisibility(View.GONE);
                    txt_date_of_sample_collection.setVisibility(View.GONE);
                    component_txt.setVisibility(View.GONE);
                    Spn_sample_status.setVisibility(View.GONE);
                    component_txt.setVisibility(View.GONE);
                    Spn_sample_status.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Spn_type_of_kit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Kit id 1 shows the bottle result spinner and the date field. Kit id 2 shows the
                // parameter, value, status and date inputs. Any other id hides the second group
                // but leaves the bottle spinner and its label as they were.
                if (Spn_type_of_kit.getSelectedItemId() == 1) {
                    Spn_bottal_water_testing.setVisibility(View.VISIBLE);
                    txt_h2s.setVisibility(View.VISIBLE);
                    txt_date_of_sample_collection.setVisibility(View.VISIBLE);
                    Spn_sample_parameter.setVisibility(View.GONE);
                    component.setVisibility(View.GONE);
                    txt_testing_value.setVisibility(View.GONE);
                } else if (Spn_type_of_kit.getSelectedItemId() == 2) {
                    Spn_bottal_water_testing.setVisibility(View.GONE);
                    txt_h2s.setVisibility(View.GONE);
                    Spn_sample_parameter.setVisibility(View.VISIBLE);
                    component.setVisibility(View.VISIBLE);
                    Spn_sample_parameter.setVisibility(View.VISIBLE);
                    component.setVisibility(View.VISIBLE);
                    txt_testing_value.setVisibility(View.VISIBLE);
                    txt_date_of_sample_collection.setVisibility(View.VISIBLE);
                    component_txt.setVisibility(View.VISIBLE);
                    Spn_sample_status.setVisibility(View.VISIBLE);
                    component_txt.setVisibility(View.VISIBLE);
                    Spn_sample_status.setVisibility(View.VISIBLE);
                } else {
                    Spn_sample_parameter.setVisibility(View.GONE);
                    component.setVisibility(View.GONE);
                    txt_testing_value.setVisibility(View.GONE);
                    txt_date_of_sample_collection.setVisibility(View.GONE);
                    component_txt.setVisibility(View.GONE);
                    Spn_sample_status.setVisibility(View.GONE);
                    component_txt.setVisibility(View.GONE);
                    Spn_sample_status.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Spn_sample_parameter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Each of the first three parameters gets its own status list, with a placeholder
                // at position 0. Setting a new adapter resets the status selection, so an earlier
                // answer never carries over to a different parameter.
                if (Spn_sample_parameter.getSelectedItem().equals("पानी दिखने में कैसा है")) {
                    txt_testing_value.setVisibility(View.GONE);
                    component_txt.setVisibility(View.VISIBLE);
                    Spn_sample_status.setVisibility(View.VISIBLE);
                    List<String> list = new ArrayList<String>();
                    list.add("--चुने--");
                    list.add("मटमैला है");
                    list.add("साफ है");
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
                            android.R.layout.simple_spinner_item, list);
                    dataAdapter
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    Spn_sample_status.setAdapter(dataAdapter);
                } else if (Spn_sample_parameter.getSelectedItem().equals("पानी गंधहीन है या नहीं ?")) {
                    txt_testing_value.setVisibility(View.GONE);
                    component_txt.setVisibility(View.VISIBLE);
                    Spn_sample_status.setVisibility(View.VISIBLE);
                    List<String> list = new ArrayList<String>();
                    list.add("--चुने--");
                    list.add("गंधहीन है");
                    list.add("गंधयुक्त है");
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
                            android.R.layout.simple_spinner_item, list);
                    dataAdapter
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    Spn_sample_status.setAdapter(dataAdapter);
                } else if (Spn_sample_parameter.getSelectedItem().equals("आर्सेनिक")) {
                    // The two escaped entries added below must stay identical, character for
                    // character and including the trailing space on the first, to the literals
                    // compared in the submit handler. Otherwise neither branch matches and nothing
                    // is uploaded.
                    component_txt.setVisibility(View.VISIBLE);
                    Spn_sample_status.setVisibility(View.VISIBLE);
                    txt_testing_value.setVisibility(View.GONE);
                    List<String> list = new ArrayList<String>();
                    list.add("--चुने--");
                    list.add("\u0938\u092e\u094d\u0935\u093e\u0928\u093e \u0939\u0948 ");
                    list.add("\u0938\u092e\u094d\u0935\u093e\u0928\u093e \u0928\u0939\u0940\u0902 \u0939\u0948");
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(),
                            android.R.layout.simple_spinner_item, list);
                    dataAdapter
                            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    Spn_sample_status.setAdapter(dataAdapter);
                } else {
                    // Every other parameter, including the placeholder, is answered with a typed
                    // value instead of a status choice.
                    component_txt.setVisibility(View.GONE);
                    Spn_sample_status.setVisibility(View.GONE);
                    txt_testing_value.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The selections are read once, at the start of each click. The checks then run in a fixed
        // order, and the first failing one shows an alert, moves focus to the offending input and
        // stops, so at most one upload task is started per click.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long tola_name = Spn_tola_name.getSelectedItemId();
                long sample_tested_ = Spn_sample_tested.getSelectedItemId();
                long Type_of_Kit_ = Spn_type_of_kit.getSelectedItemId();
                long sample_parameter_ = Spn_sample_parameter.getSelectedItemId();
                long sample_status_ = Spn_sample_status.getSelectedItemId();

                txt_scheme_name = (EditText) findViewById(R.id.txt_scheme_name);
                txt_scheme_id = (EditText) findViewById(R.id.txt_scheme_id);
                long Bottal_water_testing_ = Spn_bottal_water_testing.getSelectedItemId();
                // Example: with a habitation chosen but the scheme lookup having failed, tola_name
                // is at least 1, the scheme name is empty, and the second alert is shown.
                if (tola_name == 0) {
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
                } else if (sample_tested_ == 0) {
                    showAlertDilog("", "क्या आप ने वाटर सैंपल की जांच कर रहे हैं ? ");
                    Spn_sample_tested.setFocusable(true);
                    Spn_sample_tested.requestFocus();
                } else if (Type_of_Kit_ == 0) {
                    showAlertDilog("", "वाटर टेस्टिंग किट का टाइप चुने  ? ");
                    Spn_type_of_kit.setFocusable(true);
                    Spn_type_of_kit.requestFocus();
                } else if (Spn_type_of_kit.getSelectedItemId() == 1) {
                    // For the H2S kit the parameter name is fixed. The bottle answer is translated
                    // to the English value "Yes" or "No" that the upload sends.
                    Type_of_Kit = "H2S";
                    Parameter_Name = "Bacteriological";
                    if (Bottal_water_testing_ == 0) {
                        showAlertDilog("", "बोतल  में जांच के लिए लिया गया पानी के नमूने का रंग 12 से 24 घंटे में काला हुआ है या नहीं चुने?  ");
                        Spn_bottal_water_testing.setFocusable(true);
                        Spn_bottal_water_testing.requestFocus();
                    } else if (Spn_bottal_water_testing.getSelectedItem().equals("हाँ")) {
                        Parameter_Value = "Yes";
                        if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                            showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                            txt_date_of_sample_collection.setFocusable(true);
                            txt_date_of_sample_collection.requestFocus();
                        } else {
                            // The upload task starts only when ConnectionDetector reports
                            // connectivity. Otherwise only an alert is shown and nothing is
                            // stored.
                            InternetPresent = cd.isConnectingToInternet();
                            if (InternetPresent == true) {
                                new SyncwithDatabase().execute();
                            } else {
                                showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                            }
                        }
                    } else if (Spn_bottal_water_testing.getSelectedItem().equals("नहीं")) {
                        Parameter_Value = "No";
                        if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                            showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                            txt_date_of_sample_collection.setFocusable(true);
                            txt_date_of_sample_collection.requestFocus();
                        } else {
                            InternetPresent = cd.isConnectingToInternet();
                            if (InternetPresent == true) {
                                new SyncwithDatabase().execute();
                            } else {
                                showAlertDilog("", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                            }
                        }
                    }
                } else if (Spn_type_of_kit.getSelectedItemId() == 2) {
                    // Type_of_Kit is set here, and SyncwithDatabase later reads it to choose which
                    // Webservices call to make.
                    Type_of_Kit = "F.T.K";
                    if (sample_parameter_ == 0) {
                        showAlertDilog("", "वाटर सैंपल के कॉम्पोनेन्ट का चयन करें  ? ");
                        Spn_sample_parameter.setFocusable(true);
                        Spn_sample_parameter.requestFocus();
                    } else if (Spn_sample_parameter.getSelectedItemId() <= 3) {
                        // Parameter positions 1 to 3 are answered through the status spinner. Each
                        // status text is mapped to a fixed English Parameter_Value, and the sample
                        // date must also be present before the upload starts.
                        if (sample_status_ == 0) {
                            showAlertDilog("", "वाटर सैंपल  का स्थिति चयन करें  ? ");
                            Spn_sample_status.setFocusable(true);
                            Spn_sample_status.requestFocus();
                        } else if (Spn_sample_status.getSelectedItem().equals("मटमैला है")) {
                            // The literals in these comparisons must match the entries built in
                            // the parameter listener, or no branch runs and the click does
                            // nothing.
                            Parameter_Value = "Muddy Water";
                            if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                                showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                                txt_date_of_sample_collection.setFocusable(true);
                                txt_date_of_sample_collection.requestFocus();
                            } else {
                                InternetPresent = cd.isConnectingToInternet();
                                if (InternetPresent == true) {
                                    new SyncwithDatabase().execute();
                                } else {
                                    showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                                }
                            }
                        } else if (Spn_sample_status.getSelectedItem().equals("साफ है")) {
                            Parameter_Value = "Clean Water";
                            if (sample_status_ == 0) {
                                showAlertDilog("", "वाटर सैंपल  का स्थिति चयन करें  ? ");
                                Spn_sample_status.setFocusable(true);
                                Spn_sample_status.requestFocus();
                            } else if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                                showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                                txt_date_of_sample_collection.setFocusable(true);
                                txt_date_of_sample_collection.requestFocus();
                            } else {
                                InternetPresent = cd.isConnectingToInternet();
                                if (InternetPresent == true) {
                                    new SyncwithDatabase().execute();
                                } else {
                                    showAlertDilog("", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                                }
                            }
                        } else if (Spn_sample_status.getSelectedItem().equals("गंधहीन है")) {
                            Parameter_Value = "Odorless";
                            if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                                showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                                txt_date_of_sample_collection.setFocusable(true);
                                txt_date_of_sample_collection.requestFocus();
                            } else {
                                InternetPresent = cd.isConnectingToInternet();
                                if (InternetPresent == true) {
                                    new SyncwithDatabase().execute();
                                } else {
                                    showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                                }
                            }
                        } else if (Spn_sample_status.getSelectedItem().equals("गंधयुक्त है")) {
                            Parameter_Value = "Smelly";
                            if (sample_status_ == 0) {
                                showAlertDilog("", "वाटर सैंपल  का स्थिति चयन करें  ? ");
                                Spn_sample_status.setFocusable(true);
                                Spn_sample_status.requestFocus();
                            } else if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                                showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                                txt_date_of_sample_collection.setFocusable(true);
                                txt_date_of_sample_collection.requestFocus();
                            } else {
                                InternetPresent = cd.isConnectingToInternet();
                                if (InternetPresent == true) {
                                    new SyncwithDatabase().execute();
                                } else {
                                    showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                                }
                            }

                        } else if (Spn_sample_status.getSelectedItem().equals("\u0938\u092e\u094d\u0935\u093e\u0928\u093e \u0939\u0948 ")) {
                            // This and the next branch compare against the same escaped strings
                            // that the parameter listener adds for its third parameter, and send
                            // "Possible" or "Not Possible".
                            Parameter_Value = "Possible";
                            if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                                showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                                txt_date_of_sample_collection.setFocusable(true);
                                txt_date_of_sample_collection.requestFocus();
                            } else {
                                InternetPresent = cd.isConnectingToInternet();
                                if (InternetPresent == true) {
                                    new SyncwithDatabase().execute();
                                } else {
                                    showAlertDilog("", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                                }
                            }

                        } else if (Spn_sample_status.getSelectedItem().equals("\u0938\u092e\u094d\u0935\u093e\u0928\u093e \u0928\u0939\u0940\u0902 \u0939\u0948")) {
                            Parameter_Value = "Not Possible";
                            if (sample_status_ == 0) {
                                showAlertDilog("", "वाटर सैंपल  का स्थिति चयन करें  ? ");
                                Spn_sample_status.setFocusable(true);
                                Spn_sample_status.requestFocus();

                            } else if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                                showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                                txt_date_of_sample_collection.setFocusable(true);
                                txt_date_of_sample_collection.requestFocus();
                            } else {
                                InternetPresent = cd.isConnectingToInternet();
                                if (InternetPresent == true) {
                                    new SyncwithDatabase().execute();
                                } else {
                                    showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                                }
                            }
                        }
                    } else if (Spn_sample_parameter.getSelectedItemId() >= 4) {
                        // Parameter positions 4 and above send the typed text unchanged as the
                        // value. The only check in this branch is that the text is not empty.
                        Parameter_Value = txt_testing_value.getText().toString();
                        if (Parameter_Value.length() == 0) {
                            showAlertDilog("", "जांच के पश्चात वैल्यू  दर्ज  करें");
                            txt_testing_value.setFocusable(true);
                            txt_testing_value.requestFocus();
                        } else {
                            InternetPresent = cd.isConnectingToInternet();
                            if (InternetPresent == true) {
                                new SyncwithDatabase().execute();
                            } else {
                                showAlertDilog("", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                            }
                        }

                    }
                }
            }
        });
    }

    String Name;
    /**
     * Parameter_Name and Parameter_Value are written by the submit handler just before the upload
     * task starts, and read by that task in the background.
     */
    String Village, SVS_id_HandPump_id, Parameter_Name, Parameter_Value, Id, Land_Mark, Status;

    String Habitation_ID, Accptbl_Prmsbl_Not_Permi;


    DBHelper dbHelper;

    Uri mImageCaptureUri;
    /**
     * The same private database name is used by onCreate and get_tola_name.
     */
    private static final String DATABASE_NAME = "e_jal";
    private myDBClass MY_DB;

    /**
     * Type_of_Water_Source is fixed at "SVS" and is sent with both kinds of upload.
     */
    String Is_Sample_Tested, Type_of_Kit, Type_of_Sanitation = "SVS", Type_of_Water_Source = "SVS";

    /**
     * Overwritten from ConnectionDetector before every upload attempt.
     */
    Boolean InternetPresent = false;
    ConnectionDetector cd;
    /**
     * An activity context, used for the progress dialog and the offline alert, which cannot be
     * shown from the application context.
     */
    final Context context = this;
    private Context mContext;
    /**
     * Block, Panchayat, Division and District are declared but never assigned in this class. The
     * lookup uses the ...Name fields read in onCreate.
     */
    String Mobile_No, BlockName, DistrictName, DivisionName, PanchayatName, VillageName
            , Block, Panchayat, Division, District;


    /**
     * Location and Google API client callbacks have no behaviour on this screen.
     */
    @Override
    public void onLocationChanged(android.location.Location location) {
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
     * Never reached for the habitation spinner, because onCreate replaces this listener with an
     * anonymous one.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Returns the habitation names stored for the current Mobile_No, in cursor order. When none
     * are found, it returns a single "No Record" entry so the spinner still has an item after the
     * placeholder. On any database error it shows a toast and returns whatever names were
     * collected before the failure.
     */
    private ArrayList<String> get_tola_name() {
        ArrayList<String> name_list = new ArrayList<String>();
        try {
            // The shared db field is reassigned to a new handle here, which is closed before
            // returning.
            db = openOrCreateDatabase(DATABASE_NAME, MODE_PRIVATE, null);
            String get_jalsahiya_name = "SELECT  Habitationname FROM tbl_village_detail where Mobile_No=?";
            // String.valueOf turns a null Mobile_No into the text "null", so the query then
            // matches only rows that hold that literal text.
            Cursor cursor = db.rawQuery(get_jalsahiya_name, new String[]{String.valueOf(Mobile_No)});
            System.out.println("COUNT : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    name_list.add(cursor.getString(0));
                } while (cursor.moveToNext());
            } else {
                name_list.add("No Record");
            }

            cursor.close();
            db.close();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return name_list;
    }


    /**
     * Looks up the scheme for the selected habitation. The request runs in doInBackground, and
     * onPostExecute copies the reply into the three scheme fields. The loading dialog is created
     * when the task object is constructed on the UI thread and stays non-cancelable until
     * onPostExecute dismisses it.
     */
    private class async_scheme_name extends AsyncTask<String, String, String> {
        ProgressDialog pdLoading = new ProgressDialog(Water_quility_testing_svs.this);
        HttpURLConnection conn;
        URL url = null;
        String searchQuery;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\t प्लीज  वेट ...");
            pdLoading.setCancelable(false);
            pdLoading.show();

        }

        /**
         * Every failure is returned as text instead of being thrown: an exception message, or
         * "Connection error" for a status other than 200. onPostExecute then fails to parse that
         * text as JSON and leaves the fields empty.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                url = new URL("https://waterdept.example/webservice/Service.asmx/scheme_id?");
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
                // Uri.Builder percent-encodes each value, and getEncodedQuery returns the pairs
                // joined with "&" and without a leading "?". For example, a district name "A B"
                // becomes "DistrictName=A%20B". That string is written as the POST body.
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("DistrictName", DistrictName)
                        .appendQueryParameter("DivisionName", DivisionName)
                        .appendQueryParameter("BlockName", BlockName)
                        .appendQueryParameter("PanchayatName", PanchayatName)
                        .appendQueryParameter("VillageName", VillageName)
                        .appendQueryParameter("HabitationName", Spn_tola_name.getSelectedItem().toString());
                // The habitation name comes from the spinner's current item, which is read on the
                // background thread.
                String query = builder.build().getEncodedQuery();
                OutputStream os = null;
                try {
                    os = conn.getOutputStream();
                } catch (IOException e) {
                    return e.toString();
                }
                // The body is written as UTF-8, so encoded non-Latin names reach the server byte
                // for byte.
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();
                conn.connect();
            } catch (IOException e1) {
                return e1.toString();
            }
            try {
                // getResponseCode sends the request if it has not been sent yet and blocks until
                // the status line arrives or READ_TIMEOUT expires.
                int response_code = conn.getResponseCode();
                if (response_code == HttpURLConnection.HTTP_OK) {
                    // Read data sent from server
                    InputStream input = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                    StringBuilder result = new StringBuilder();
                    String line;
                    // readLine strips line breaks, so a multi-line reply is joined into one line
                    // before JSON parsing.
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                    return (result.toString());
                } else {
                    return ("Connection error");
                }
            } catch (IOException e) {
                return e.toString();
            } finally {
                // Runs on every return from this try, including the error returns, so the
                // connection is always released.
                conn.disconnect();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                List<Map<String, String>> data = null;
                data = new ArrayList<Map<String, String>>();
                // The reply must be a JSON array of objects, each with schemeId, Habitationid and
                // SchemeName. A missing key throws, and the empty catch swallows it.
                JSONArray jsonArray = new JSONArray(result);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Map<String, String> datum = new HashMap<String, String>(2);
                    jobj = jsonArray.getJSONObject(i);
                    datum.put("schemeId", jobj.getString("schemeId"));
                    datum.put("Habitationid", jobj.getString("Habitationid"));
                    datum.put("SchemeName", jobj.getString("SchemeName"));
                    data.add(datum);
                    // The fields are overwritten for each element, so with several matches the
                    // last element's scheme is what is shown and submitted.
                    txt_scheme_id.setText(jobj.getString("schemeId"));
                    txt_habitation_id.setText(jobj.getString("Habitationid"));
                    txt_scheme_name.setText(jobj.getString("SchemeName"));
                }
            } catch (Exception e) {
            }
            // This is outside the try, so the dialog closes whether or not parsing succeeded.
            pdLoading.dismiss();
        }
    }

    /**
     * Opens a date picker on today's date and writes the chosen day as dd-MM-yyyy.
     */
    private void DATE_CLC() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // monthOfYear is zero-based, so one is added. Day and month below 10 get a
                        // leading zero. For example, day 5 and monthOfYear 2 of year Y give
                        // "05-03-Y".
                        txt_date_of_sample_collection.setText(
                                (dayOfMonth <= 9 ? "0" + dayOfMonth : dayOfMonth) + "-"
                                        + ((monthOfYear + 1) <= 9 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)) + "-" + year);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    /**
     * Uploads the validated form. Its result decides between the success dialog, which leads back
     * to Handpump, and the offline prompt. It reads the shared fields set by the submit handler,
     * so it must only be started after that handler has filled them.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        Context _context;
        String response = "";
        ProgressDialog progress;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // _context is assigned here but not used anywhere in the task.
            _context = getApplicationContext();
            // The activity context is used because a ProgressDialog needs a window token.
            progress = new ProgressDialog(context);
            progress.setMessage("Saving the Data, Wait.......");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // F.T.K uploads send the parameter spinner position as the parameter identifier. The
            // H2S path sends the fixed Parameter_Name instead. Both send "Yes" for the tested flag
            // and the date text exactly as the picker wrote it.
            if(Type_of_Kit=="F.T.K"){
                response = Webservices.Waterquality_testing(txt_habitation_id.getText().toString(), txt_scheme_id.getText().toString(), Type_of_Water_Source, Type_of_Kit, "Yes", txt_date_of_sample_collection.getText().toString(),
                        Spn_sample_parameter.getSelectedItemId(), Parameter_Value, Mobile_No);
            }else{
                response = Webservices.Waterquality_testing_h2s(txt_habitation_id.getText().toString(), txt_scheme_id.getText().toString(),Type_of_Water_Source, Type_of_Kit, "Yes", txt_date_of_sample_collection.getText().toString()
                        ,Parameter_Name,Parameter_Value,Mobile_No);
            }

            // Whatever the Webservices call returned is passed to onPostExecute unchanged.
            return response;

        }


        @Override
        public void onPostExecute(String result) {
            progress.dismiss();
            // Only an exact "1" counts as success. Any other reply goes to the offline prompt. A
            // null reply would throw here, after the progress dialog has already been dismissed.
            if (result.equals("1")) {
                showAlertDialog_save_data("", "डाटा सफलता पूर्वक  सर्वर में अपलोड हो गया है");

            } else {
                // The offline prompt built below has a single button, which only closes it.
                showAlertDilog_save_offline("", "आप के \u095eोन में इंटरनेट  कनेक्शन स्लो  है  डाटा को ऑफलाइन सेव कर  सकते  है ,ऑफलाइन  सेव करने के लिए यस पर क्लिक  करिए  ");

            }

        }
    }
    private void showAlertDilog_save_offline(String mgs, String message) {
        // Built on the framework AlertDialog with a holo theme, unlike the androidx dialogs used
        // elsewhere in this class.
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(mgs);
        builder.setMessage(message);
        builder.setNeutralButton("ओके ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * The success dialog. Its button opens the Handpump screen.
     */
    private void showAlertDialog_save_data(String mgs, String message) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(mgs);
        builder.setMessage(message);
        builder.setPositiveButton("\nठीक है", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // This starts Handpump without finishing this activity, so this activity stays
                    // on the back stack beneath it. Exceptions from starting it are swallowed.
                    final Intent intent = new Intent(getApplicationContext(), Handpump.class);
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
     * Shared by every validation step: a titled message whose single button only closes the
     * dialog, so the form stays as the user left it.
     */
    private void showAlertDilog(String mgs, String message) {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(mgs);
        builder.setMessage(message);
        builder.setNegativeButton("ओके ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pressing back shows a confirmation dialog instead of leaving. Choosing yes starts
        // Handpump, and choosing no closes the dialog.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {

            final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage("पीछे जाने  के लिए हाँ  पर क्लिक  करें   !")
                    .setCancelable(false)
                    .setPositiveButton("हाँ ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            final Intent intent = new Intent(getApplicationContext(), Handpump.class);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("नहीं ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            final androidx.appcompat.app.AlertDialog alert = builder.create();
            alert.show();
        }
        // Returns false for every key, back included, and super.onKeyDown is never called.
        return false;
    }

}
