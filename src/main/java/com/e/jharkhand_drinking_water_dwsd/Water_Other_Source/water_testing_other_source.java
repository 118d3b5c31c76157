/*
 * Lets a field user record a water sample test result for a source and upload it to a web service.
 * On start, the activity reads a worker profile from the first row of a local SQLite table and
 * source details from its launching intent. Three chained spinner listeners then show or hide form
 * fields depending on whether a test was done, which kit was used and which parameter was
 * measured. The submit handler runs checks that stop at the first missing answer with an alert,
 * fills the shared fields Type_of_Kit, Parameter_Name and Parameter_Value, and starts
 * SyncwithDatabase when a connection is present. That task picks one of two web service calls by
 * kit type and reports the outcome in a dialog; the success dialog leads to the Handpump screen.
 */
package com.e.jharkhand_drinking_water_dwsd.Water_Other_Source;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.Handpump.Handpump;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class water_testing_other_source extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Kept as a final reference so the inner SyncwithDatabase task can build its progress dialog
     * on the activity, since a dialog window needs an activity context rather than the application
     * context.
     */
    final Context context = this;
    /**
     * Used only to check connectivity after validation passes and before an upload is started.
     */
    ConnectionDetector cd;
    SQLiteDatabase db;
    DBHelper dbHelper;
    TextView testing_kit;
    EditText txt_name;
    EditText txt_hand_pump_cuurent_status;
    EditText txt_date_of_sample_collection;
    EditText txt_testing_value;
    TextView component;
    TextView component_txt;
    TextView txt_h2s;
    EditText textid;
    /**
     * Habitation_ID, Status, Land_Mark and Id come from intent extras, while Name through
     * Mobile_No come from the local employee table. Of the profile fields, only Mobile_No is sent
     * to the server, alongside Habitation_ID, Id and Status.
     */
    String Habitation_ID;
    String Status;
    String Name;
    String District;
    String Division;
    String Block;
    String Panchayat;
    String Village;
    String Mobile_No;
    String Land_Mark;
    String Id;
    /**
     * Written by the submit handler just before SyncwithDatabase starts, and read by it on the
     * background thread. Type_of_Kit selects which web service call runs. Parameter_Name is set
     * only on the H2S path. Parameter_Value holds a fixed English label for the chosen answer or
     * the typed test value.
     */
    String Type_of_Kit;
    String Parameter_Name;
    String Parameter_Value;
    /**
     * Visibility of these spinners is driven by the listeners in onCreate, so a field being hidden
     * does not clear its selection; the submit handler reads the selections regardless of
     * visibility.
     */
    Spinner Spn_type_of_kit;
    Spinner Spn_sample_status;
    Spinner Spn_bottal_water_testing;
    Spinner Spn_sample_tested;
    Spinner Spn_sample_parameter;
    Button btn_submit;
    /**
     * Refreshed from the connection detector on each submit that passes validation; an upload
     * starts only when it is true.
     */
    Boolean InternetPresent = false;
    /**
     * Today's date, captured each time the picker opens and used as the picker's starting
     * selection.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound first, then the profile and intent data are loaded, then the listeners
        // are attached; the listeners and the submit handler all read the views found here.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_testing_other_source);
        getSupportActionBar().hide();

        mContext = context;
        dbHelper = new DBHelper(this);

        cd = new ConnectionDetector(getApplicationContext());
        textid = findViewById(R.id.textid);
        txt_h2s = findViewById(R.id.txt_h2s);
        testing_kit = findViewById(R.id.testing_kit);
        Spn_bottal_water_testing = findViewById(R.id.Spn_bottal_water_testing);
        component_txt = findViewById(R.id.component_txt);
        component = findViewById(R.id.component);
        txt_name = findViewById(R.id.txt_name);
        txt_hand_pump_cuurent_status = findViewById(R.id.txt_hand_pump_cuurent_status);
        txt_date_of_sample_collection = findViewById(R.id.txt_date_of_sample_collection);
        txt_testing_value = findViewById(R.id.txt_testing_value);
        Spn_sample_tested = findViewById(R.id.Spn_sample_tested);
        Spn_sample_parameter = findViewById(R.id.Spn_sample_parameter);
        Spn_sample_status = findViewById(R.id.Spn_sample_status);
        btn_submit = findViewById(R.id.btn_submit);

        textid = findViewById(R.id.textid);
        txt_h2s = findViewById(R.id.txt_h2s);
        testing_kit = findViewById(R.id.testing_kit);
        Spn_bottal_water_testing = findViewById(R.id.Spn_bottal_water_testing);
        component_txt = findViewById(R.id.component_txt);
        component = findViewById(R.id.component);
        txt_name = findViewById(R.id.txt_name);
        txt_hand_pump_cuurent_status = findViewById(R.id.txt_hand_pump_cuurent_status);
        txt_date_of_sample_collection = findViewById(R.id.txt_date_of_sample_collection);
        txt_testing_value = findViewById(R.id.txt_testing_value);
        Spn_sample_tested = findViewById(R.id.Spn_sample_tested);
        Spn_sample_parameter = findViewById(R.id.Spn_sample_parameter);
        Spn_sample_status = findViewById(R.id.Spn_sample_status);
        Spn_type_of_kit = findViewById(R.id.Spn_type_of_kit);
        // Any exception in this block is caught and ignored, which leaves every later assignment
        // in the block undone. For example, an empty tbl_employee_jalsahiya makes moveToFirst
        // return false, so getString throws. The intent extras are then never read and the
        // landmark and status fields stay blank.
        try {
            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
            // Both tables are created if absent, so the query below does not fail on a missing
            // table; only tbl_employee_jalsahiya is read here.
            db.execSQL("create table if not exists tbl_employee_jalsahiya(Name varchar,District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,flag varchar)");
            db.execSQL("create table if not exists tbl_village_detail(District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,Habitationname varchar,Habitationid varchar,flag varchar)");

            // Only the first row is used; if several profiles are stored, whichever row SQLite
            // returns first supplies the worker fields.
            Cursor c = db.rawQuery("SELECT Name,District,Division,Block,Panchayat,Village,Mobile_No from tbl_employee_jalsahiya", null);
            try {
                c.moveToFirst();
                Name = c.getString(0);
                District = c.getString(1);
                Division = c.getString(2);
                Block = c.getString(3);
                Panchayat = c.getString(4);
                Village = c.getString(5);
                Mobile_No = c.getString(6);
            } finally {
                // Closed in finally so the cursor is released even when reading the first row
                // throws.
                c.close();
            }

            Habitation_ID = getIntent().getStringExtra("Habitation_ID");
            Status = getIntent().getStringExtra("Status");
            Land_Mark = getIntent().getStringExtra("Land_Mark");
            Id = getIntent().getStringExtra("Id");

            // These two fields are the first ones the submit handler checks for emptiness, so they
            // normally block submission only when the extras were absent.
            txt_hand_pump_cuurent_status.setText(Status);
            txt_name.setText(Land_Mark);

        } catch (Exception ex) {

        }
        // First level of the form: a yes answer reveals the kit chooser and its label. Any other
        // answer hides the kit chooser, the parameter, component, typed value, date and status
        // fields. The H2S bottle question and its label are left in whatever state the kit
        // listener set.
        Spn_sample_tested.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {


                // Compares against the exact item text, so the spinner entries must match this
                // string character for character, including its combining marks.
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

            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });


        // Second level of the form. The H2S vial shows the bottle question and the date while
        // hiding the parameter, component and typed value fields. FTK shows the date, parameter,
        // component, value and status fields and hides the bottle question. Any other kit choice
        // hides the FTK inputs and the date.
        Spn_type_of_kit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {

                // Both branches compare the selected text, so this listener and the submit handler
                // must use the same kit strings.
                if (Spn_type_of_kit.getSelectedItem().equals("एच 2 एस वायल")) {
                    Spn_bottal_water_testing.setVisibility(View.VISIBLE);
                    txt_h2s.setVisibility(View.VISIBLE);
                    txt_date_of_sample_collection.setVisibility(View.VISIBLE);
                    Spn_sample_parameter.setVisibility(View.GONE);
                    component.setVisibility(View.GONE);
                    txt_testing_value.setVisibility(View.GONE);
                } else if (Spn_type_of_kit.getSelectedItem().equals("एफ. टी. के.")) {
                    Spn_bottal_water_testing.setVisibility(View.GONE);
                    txt_h2s.setVisibility(View.GONE);
                    txt_date_of_sample_collection.setVisibility(View.VISIBLE);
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

                    // This branch leaves the H2S bottle question as it was; only the FTK inputs
                    // and the date are hidden.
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

            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });


        // Third level, FTK only. Each of the first three parameter texts loads its own three-entry
        // answer list into Spn_sample_status and hides the typed value field. Any other parameter
        // hides the answer list and shows the typed value field instead.
        Spn_sample_parameter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
                                       long arg3) {

                if (Spn_sample_parameter.getSelectedItem().equals("पानी दिखने में कैसा है")) {
                    txt_testing_value.setVisibility(View.GONE);
                    component_txt.setVisibility(View.VISIBLE);
                    Spn_sample_status.setVisibility(View.VISIBLE);
                    // A fresh adapter replaces the answer list on every selection, which resets it
                    // to position 0. That is the placeholder entry the submit checks treat as no
                    // answer.
                    List<String> categories = new ArrayList<String>();
                    categories.add("--चुने--");
                    categories.add("मटमैला है");
                    categories.add("साफ है");

                    // Built on the application context, as are the two other answer adapters
                    // below.
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, categories);

                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    Spn_sample_status.setAdapter(dataAdapter);

                } else if (Spn_sample_parameter.getSelectedItem().equals("पानी गंधहीन है या नहीं ?")) {
                    txt_testing_value.setVisibility(View.GONE);
                    component_txt.setVisibility(View.VISIBLE);
                    Spn_sample_status.setVisibility(View.VISIBLE);
                    List<String> categories = new ArrayList<String>();
                    categories.add("--चुने--");
                    categories.add("गंधहीन है");
                    categories.add("गंधयुक्त है");

                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, categories);

                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    Spn_sample_status.setAdapter(dataAdapter);

                } else if (Spn_sample_parameter.getSelectedItem().equals("आर्सेनिक")) {
                    component_txt.setVisibility(View.VISIBLE);
                    Spn_sample_status.setVisibility(View.VISIBLE);
                    txt_testing_value.setVisibility(View.GONE);
                    List<String> categories = new ArrayList<String>();
                    categories.add("--चुने--");
                    categories.add("सम्वाना है ");
                    categories.add("सम्वाना नहीं है");
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, categories);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    Spn_sample_status.setAdapter(dataAdapter);
                } else {
                    // Any parameter text not matched above ends here and expects a typed reading
                    // in txt_testing_value.
                    component_txt.setVisibility(View.GONE);
                    Spn_sample_status.setVisibility(View.GONE);
                    txt_testing_value.setVisibility(View.VISIBLE);




                }

            }


            @Override

            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });


        // Validation runs top to bottom and stops at the first failure, showing an alert and
        // moving focus to the input concerned. Every path that passes ends in the same
        // connectivity check and upload.
        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Selected ids are read once per click. For ArrayAdapter-backed spinners the id
                // equals the position, so 0 means the first entry, which the checks below treat as
                // not chosen.
                long sample_tested = Spn_sample_tested.getSelectedItemId();
                long kit_type = Spn_type_of_kit.getSelectedItemId();
                long sample_parameter = Spn_sample_parameter.getSelectedItemId();
                long smaple_status = Spn_sample_status.getSelectedItemId();
                long bottal_water_testing = Spn_bottal_water_testing .getSelectedItemId();

                if (txt_name.getText().toString().length() == 0) {

                    showAlertDilog("मैसेज ", "हैंड  पंप लैंड मार्क नहीं  है ");
                    txt_name.setFocusable(true);
                    txt_name.requestFocus();

                } else if (txt_hand_pump_cuurent_status.getText().toString().length() == 0) {

                    showAlertDilog("मैसेज ", "हैंड पंप की स्थिति  चुने");
                    txt_hand_pump_cuurent_status.setFocusable(true);
                    txt_hand_pump_cuurent_status.requestFocus();

                } else if (sample_tested == 0) {
                    showAlertDilog("", "क्या आप ने वाटर सैंपल की जांच कर रहे हैं ? ");
                    Spn_sample_tested.setFocusable(true);
                    Spn_sample_tested.requestFocus();

                } else if (kit_type == 0) {
                    showAlertDilog("", "वाटर टेस्टिंग किट का टाइप चुने  ? ");
                    Spn_type_of_kit.setFocusable(true);
                    Spn_type_of_kit.requestFocus();

                }
                else if (Spn_type_of_kit.getSelectedItem().equals("एच 2 एस वायल")) {
                    // Set before the bottle answer is checked, so a rejected submit still leaves
                    // these fields holding H2S values until a later submit overwrites them.
                    Type_of_Kit = "H2S";
                    Parameter_Name ="Bacteriological";
                    // Id 0 is the first bottle entry; only the yes and no texts below lead on to
                    // the date check and upload.
                    if (bottal_water_testing == 0) {
                        showAlertDilog("", "बोतल  में जांच के लिए लिया गया पानी के नमूने का रंग 12 से 24 घंटे में काला हुआ है या नहीं चुने?  ");
                        Spn_bottal_water_testing.setFocusable(true);
                        Spn_bottal_water_testing.requestFocus();

                    } else if (Spn_bottal_water_testing.getSelectedItem().equals("हाँ")) {
                        // The English label, not the displayed text, is what gets uploaded as the
                        // parameter value.
                        Parameter_Value = "Yes";
                        if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                            showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                            txt_date_of_sample_collection.setFocusable(true);
                            txt_date_of_sample_collection.requestFocus();

                        } else {
                            // Connectivity is checked only at this last step, so validation
                            // messages appear even when offline.
                            InternetPresent = cd.isConnectingToInternet();
                            if (InternetPresent) {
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
                            if (InternetPresent) {
                                new SyncwithDatabase().execute();
                            } else {

                                showAlertDilog("", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");

                            }
                        }
                    }
                } else if (Spn_type_of_kit.getSelectedItem().equals("एफ. टी. के.")) {
                    // Parameter_Name is not assigned on this path; the FTK upload sends the
                    // selected parameter id in its place.
                    Type_of_Kit = "F.T.K";
                    if (sample_parameter == 0) {
                        showAlertDilog("", "वाटर सैंपल के कॉम्पोनेन्ट का चयन करें  ? ");
                        Spn_sample_parameter.setFocusable(true);
                        Spn_sample_parameter.requestFocus();

                    } else if (Spn_sample_parameter.getSelectedItemId() <= 3) {
                        // the first three parameters are answered from the status list
                        if (smaple_status == 0) {
                            showAlertDilog("", "वाटर सैंपल  का स्थिति चयन करें  ? ");
                            Spn_sample_status.setFocusable(true);
                            Spn_sample_status.requestFocus();

                        }else if (Spn_sample_status.getSelectedItem().equals("मटमैला है")) {
                            // Each answer text maps to a fixed English value. An answer whose text
                            // matches none of these branches passes through them all, and the
                            // submit does nothing.
                            Parameter_Value = "Muddy Water";
                            if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                                showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                                txt_date_of_sample_collection.setFocusable(true);
                                txt_date_of_sample_collection.requestFocus();
                            } else {
                                InternetPresent = cd.isConnectingToInternet();
                                if (InternetPresent) {
                                    new SyncwithDatabase().execute();
                                } else {
                                    showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                                }
                            }
                        } else if (Spn_sample_status.getSelectedItem().equals("साफ है")) {
                            Parameter_Value = "Clean Water";
                            if (smaple_status == 0) {
                                showAlertDilog("", "वाटर सैंपल  का स्थिति चयन करें  ? ");
                                Spn_sample_status.setFocusable(true);
                                Spn_sample_status.requestFocus();


                            } else if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                                showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                                txt_date_of_sample_collection.setFocusable(true);
                                txt_date_of_sample_collection.requestFocus();

                            } else {
                                InternetPresent = cd.isConnectingToInternet();
                                if (InternetPresent) {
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
                                if (InternetPresent) {
                                    new SyncwithDatabase().execute();
                                } else {

                                    showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");

                                }
                            }
                        } else if (Spn_sample_status.getSelectedItem().equals("गंधयुक्त है")) {
                            Parameter_Value = "Smelly";
                            if (smaple_status == 0) {
                                showAlertDilog("", "वाटर सैंपल  का स्थिति चयन करें  ? ");
                                Spn_sample_status.setFocusable(true);
                                Spn_sample_status.requestFocus();


                            } else if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                                showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                                txt_date_of_sample_collection.setFocusable(true);
                                txt_date_of_sample_collection.requestFocus();

                            } else {
                                InternetPresent = cd.isConnectingToInternet();
                                if (InternetPresent) {
                                    new SyncwithDatabase().execute();
                                } else {

                                    showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");

                                }
                            }
                        }else if (Spn_sample_status.getSelectedItem().equals("सम्वाना है ")) {
                            // Matches the list entry built in the parameter listener, trailing
                            // space included, so both strings must change together.
                            Parameter_Value = "Possible";
                            if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                                showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                                txt_date_of_sample_collection.setFocusable(true);
                                txt_date_of_sample_collection.requestFocus();

                            } else {
                                InternetPresent = cd.isConnectingToInternet();
                                if (InternetPresent) {
                                    new SyncwithDatabase().execute();
                                } else {

                                    showAlertDilog("", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");

                                }
                            }
                        }else if (Spn_sample_status.getSelectedItem().equals("सम्वाना नहीं है")) {
                            Parameter_Value = "Not Possible";
                            if (smaple_status == 0) {
                                showAlertDilog("", "वाटर सैंपल  का स्थिति चयन करें  ? ");
                                Spn_sample_status.setFocusable(true);
                                Spn_sample_status.requestFocus();


                            } else if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                                showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                                txt_date_of_sample_collection.setFocusable(true);
                                txt_date_of_sample_collection.requestFocus();

                            } else {
                                InternetPresent = cd.isConnectingToInternet();
                                if (InternetPresent) {
                                    new SyncwithDatabase().execute();
                                } else {

                                    showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");

                                }
                            }
                        }

                    } else if (Spn_sample_parameter.getSelectedItemId() >= 4) {
                        // remaining parameters take a typed test value
                        Parameter_Value = txt_testing_value.getText().toString();
                        // Parameter_Value is taken before these checks, so an empty reading is
                        // reported only once a date is present.
                        if(txt_date_of_sample_collection.getText().toString().length() == 0)
                        {
                            showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                            txt_date_of_sample_collection.setFocusable(true);
                            txt_date_of_sample_collection.requestFocus();
                        }
                      else  if (Parameter_Value.length() == 0) {
                            showAlertDilog("", "जांच के पश्चात वैल्यू  दर्ज  करें");
                            txt_testing_value.setFocusable(true);
                            txt_testing_value.requestFocus();


                        }
                        else {
                            InternetPresent = cd.isConnectingToInternet();
                            if (InternetPresent) {
                                new SyncwithDatabase().execute();
                            } else {

                                showAlertDilog("", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");

                            }
                        }
                    }

                }

            }
        });
        // Tapping the date field opens the picker, which writes the chosen date back into this
        // same field.
        txt_date_of_sample_collection.setOnClickListener(new View.OnClickListener()

        {
            @Override

            public void onClick(View view) {
                DATE_CLC();


            }
        });


    }

    /**
     * Opens a date picker that starts on today's date and writes the picked date into the
     * collection date field as day-month-year.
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
                        // Day and month are zero-padded to two digits, and the zero-based month is
                        // shifted up by one. For example, dayOfMonth 5 and monthOfYear 2 give
                        // "05-03-" followed by the year.
                        txt_date_of_sample_collection.setText(((dayOfMonth <= 9) ? ("0" + dayOfMonth) : dayOfMonth) + "-"
                                + (((monthOfYear + 1) <= 9) ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)) + "-" + year);

                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    @Override
    protected void onDestroy() {
        // The database opened in onCreate stays open for the activity's lifetime and is closed
        // here; the null check covers an open that never happened.
        if (db != null) {
            db.close();
        }
        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Acknowledgement dialog shown after an upload whose result is not "1". Dismissing it leaves
     * the form as filled, so the user can submit again.
     */
    private void showAlertDilog_save_offline(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNeutralButton("ओके ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Success dialog. Its button starts the Handpump activity and then dismisses the dialog, with
     * each step in its own try so a failure in the first does not skip the second.
     */
    private void showAlertDialog_save_data(String title, String message) {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);

        alertDialogBuilder.setPositiveButton("\nठीक है", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent iv = new Intent(getApplicationContext(), Handpump.class);
                    startActivity(iv);
                } catch (Exception ex) {
                }
                try {
                    dialog.cancel();
                } catch (Exception ex) {
                }
            }
        });


        alertDialogBuilder.show();
    }

    /**
     * Shared alert for every validation and connectivity message; it only dismisses itself,
     * leaving focus where the caller moved it.
     */
    private void showAlertDilog(String title, String message) {
        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setNegativeButton("ओके ", new DialogInterface.OnClickListener() {

            @Override

            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Intercepts the back key with a non-cancelable confirmation dialog. Confirming starts the
     * Handpump activity; declining just closes the dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("");
            alertDialogBuilder.setMessage("पीछे जाने  के लिए हाँ  पर क्लिक  करें   !").setCancelable(false).setPositiveButton("हाँ ", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent i = new Intent(getApplicationContext(), Handpump.class);
                    startActivity(i);

                }
            })
                    .setNegativeButton("नहीं ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            alertDialogBuilder.create().show();
        }
        return false;
    }

    /**
     * Runs the upload off the main thread behind a blocking progress dialog. onPreExecute shows
     * the dialog, doInBackground makes one web service call, and onPostExecute dismisses the
     * dialog and reports the outcome.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        /**
         * Starts empty and is replaced by whatever the chosen web service call returns.
         */
        String response = "";
        ProgressDialog progress;
        Context _context;

        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            // Built on the activity reference held in the outer field and made non-cancelable, so
            // the form cannot be used until onPostExecute dismisses it.
            progress = new ProgressDialog(context);
            progress.setMessage("Saving the Data, Wait.......");
            progress.setIndeterminate(false);
            progress.setCancelable(false);

            progress.show();
        }

        @Override
        protected String doInBackground(String... strings) {

                // A reference comparison that matches because the submit handler assigned this
                // same literal, and Java interns identical string literals. FTK submits take the
                // first call; everything else, including H2S, takes the second.
                if (Type_of_Kit == "F.T.K") {
                // Sends the selected parameter id as a number where the H2S call sends a name, a
                // fixed "Yes", and the date text read at the moment the task runs.
                response = Webservices.Waterquality_testing_other(Habitation_ID, Id, Status, Type_of_Kit, "Yes",txt_date_of_sample_collection.getText().toString(), Spn_sample_parameter.getSelectedItemId() , Parameter_Value, Mobile_No);

                } else {
                    // H2S call: sends Parameter_Name, which is "Bacteriological" on that path, and
                    // Parameter_Value of "Yes" or "No" from the bottle answer.
                    response = Webservices.Waterquality_testing_h2s_other(Habitation_ID, Id, Status, Type_of_Kit, "Yes",txt_date_of_sample_collection.getText().toString(), Parameter_Name, Parameter_Value, Mobile_No);
                }
            return response;
        }

        public void onPostExecute(String result) {
            progress.dismiss();

            // Only the exact string "1" counts as success; any other response shows the offline
            // dialog and keeps the user on this screen.
            if (result.equals("1")) {
                showAlertDialog_save_data("", "डाटा सफलता पूर्वक  सर्वर में अपलोड हो गया है");
            }
            else {

                showAlertDilog_save_offline("", "आप के \u095eोन में इंटरनेट  कनेक्शन स्लो  है  डाटा को ऑफलाइन सेव कर  सकते  है ,ऑफलाइन  सेव करने के लिए यस पर क्लिक  करिए  ");
            }
        }
    }



}
