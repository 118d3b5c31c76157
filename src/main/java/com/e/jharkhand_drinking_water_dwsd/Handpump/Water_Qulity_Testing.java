/*
 * Collects one water quality test result for a handpump and uploads it to a web service. onCreate
 * reads the field worker's details from a local SQLite table and the handpump's identifiers from
 * the launching Intent. It then wires three cascading spinner listeners that show or hide the kit,
 * parameter, status, value and date inputs. The submit click checks the inputs in a fixed order
 * and stores the kit type and the parameter name and value in activity fields. When a connection
 * is present it starts SyncwithDatabase, which reads those fields on a background thread and calls
 * one of two Webservices methods; the reply string decides which of two dialogs follows.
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
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

/**
 * Form state lives in activity fields because the submit click handler writes Type_of_Kit,
 * Parameter_Name and Parameter_Value and the background task reads them later. A task must only be
 * started after the handler has set them for the current submit.
 */
public class Water_Qulity_Testing extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Created once in onCreate, but the connection is probed again at each submit rather than
     * cached from startup.
     */
    ConnectionDetector cd;

    /**
     * Opened and closed within onCreate only; the reference stays in the field but its connection
     * is closed once the employee row has been read.
     */
    SQLiteDatabase db;
    DBHelper dbHelper;

    /**
     * For these spinners the submit handler treats a selected item id of 0 as no choice made, so
     * each list is expected to start with a placeholder entry such as "--चुने--".
     */
    Spinner Spn_sample_tested,Spn_type_of_kit,Spn_bottal_water_testing,Spn_sample_parameter,Spn_sample_status;
    EditText textid,txt_name,txt_hand_pump_cuurent_status,txt_date_of_sample_collection,txt_testing_value;

    TextView testing_kit,component,component_txt,txt_h2s;
    Button btn_submit;

    /**
     * Kept as the activity itself so the ProgressDialog and the alert builders get a context that
     * can show windows, unlike the application context.
     */
    final Context context = this;
    Boolean InternetPresent = false;

    /**
     * Type_of_Water_Source is the only one with a starting value and is sent unchanged with every
     * upload. The employee and Intent fields are filled in onCreate and may stay null. The kit and
     * parameter fields stay null until a submit sets them.
     */
    String Id,Name,District,Division,Block,Mobile_No,Panchayat,Village,Habitation_ID,Status,Type_of_Water_Source= "Handpump",
            Land_Mark,Type_of_Kit,Parameter_Value,Parameter_Name;

    private Context mContext;
    /**
     * Overwritten with today's date each time DATE_CLC runs, so the picker always opens on the
     * current day rather than on a previously chosen date.
     */
    private int mYear, mMonth, mDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water__qulity__testing);
        getSupportActionBar().hide();

        mContext = context;

        dbHelper = new DBHelper(this);

        cd = new ConnectionDetector(getApplicationContext());

        textid=findViewById(R.id.textid);
        txt_h2s=findViewById(R.id.txt_h2s);
        testing_kit=findViewById(R.id.testing_kit);
        Spn_bottal_water_testing=findViewById(R.id.Spn_bottal_water_testing);
        component_txt=findViewById(R.id.component_txt);
        component=findViewById(R.id.component);

        txt_name=findViewById(R.id.txt_name);
        txt_hand_pump_cuurent_status=findViewById(R.id.txt_hand_pump_cuurent_status);
        txt_date_of_sample_collection=findViewById(R.id.txt_date_of_sample_collection);
        txt_testing_value=findViewById(R.id.txt_testing_value);

        Spn_sample_tested=findViewById(R.id.Spn_sample_tested);
        Spn_sample_parameter=findViewById(R.id.Spn_sample_parameter);
        Spn_sample_status=findViewById(R.id.Spn_sample_status);


        btn_submit=findViewById(R.id.btn_submit);

        textid = findViewById(R.id.textid);
        txt_h2s=findViewById(R.id.txt_h2s);
        testing_kit=findViewById(R.id.testing_kit);
        Spn_bottal_water_testing=findViewById(R.id.Spn_bottal_water_testing);
        component_txt=findViewById(R.id.component_txt);
        component=findViewById(R.id.component);

        txt_name=findViewById(R.id.txt_name);
        txt_hand_pump_cuurent_status=findViewById(R.id.txt_hand_pump_cuurent_status);
        txt_date_of_sample_collection=findViewById(R.id.txt_date_of_sample_collection);
        txt_testing_value=findViewById(R.id.txt_testing_value);

        Spn_sample_tested=findViewById(R.id.Spn_sample_tested);
        Spn_sample_parameter=findViewById(R.id.Spn_sample_parameter);
        Spn_sample_status=findViewById(R.id.Spn_sample_status);

        // The kit spinner is looked up only here, which has to happen before its listener is
        // registered further down.
        Spn_type_of_kit=findViewById(R.id.Spn_type_of_kit);

        // If tbl_employee_jalsahiya has no rows, moveToFirst returns false and the employee
        // fields stay null. The Intent extras are still read, so the landmark and status fields
        // are filled.
        try {
            // The two CREATE TABLE IF NOT EXISTS statements mean the SELECT below always finds the
            // table, possibly empty, even in a database that never held it. Any exception in this
            // block skips the remaining assignments without a message, and the screen opens with
            // whatever was set before it.
            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
            db.execSQL("create table if not exists tbl_employee_jalsahiya(Name varchar,District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,flag varchar)");
            db.execSQL("create table if not exists tbl_village_detail(District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,Habitationname varchar,Habitationid varchar,flag varchar)");


            // Only the first row is read and any further rows are ignored; Mobile_No from this row
            // is later passed to both upload calls.
            Cursor c1 = db.rawQuery("SELECT Name,District,Division,Block,Panchayat,Village,Mobile_No from tbl_employee_jalsahiya", null);

            if (c1.moveToFirst()) {

            Name = c1.getString(0);
            District = c1.getString(1);
            Division = c1.getString(2);
            Block = c1.getString(3);
            Panchayat = c1.getString(4);
            Village = c1.getString(5);
            Mobile_No = c1.getString(6);
            }
            // Both are closed before the Intent extras are read, so nothing after this point
            // touches the database.
            c1.close();
            db.close();

            // A missing extra yields null, and a TextView shows null text as empty. An absent
            // Land_Mark or Status therefore stops the submit at its first or second check unless
            // the user types a value into that field.
            Habitation_ID=getIntent().getStringExtra("Habitation_ID");
            Status=getIntent().getStringExtra("Status");
            Land_Mark=getIntent().getStringExtra("Land_Mark");
            Id=getIntent().getStringExtra("Id");

            txt_hand_pump_cuurent_status.setText(Status);
            txt_name.setText(Land_Mark);
        }
        catch (Exception e)
        {

        }

        // A Spinner also calls its listener once on first layout, so with the placeholder still
        // selected the else branch runs at startup and hides the whole chain below.
        Spn_sample_tested.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // An exact string compare against "हाँ"; any other entry, including the
                // placeholder, hides the kit spinner and every field after it. Showing the kit
                // spinner does not re-show the fields below it; they follow the kit spinner's own
                // selection events.
                if(Spn_sample_tested.getSelectedItem().equals("हाँ"))
                {
                    Spn_type_of_kit.setVisibility(View.VISIBLE);
                    testing_kit.setVisibility(View.VISIBLE);
                }
                else
                {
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
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // H2S vial path: shows the bottle result spinner, its label and the date field,
                // and hides the FTK parameter spinner, its label and the value box. These are the
                // inputs the submit handler later checks for this kit.
                if(Spn_type_of_kit.getSelectedItem().equals("एच 2 एस वायल"))
                {
                    Spn_bottal_water_testing.setVisibility(View.VISIBLE);
                    txt_h2s.setVisibility(View.VISIBLE);
                    txt_date_of_sample_collection.setVisibility(View.VISIBLE);

                    Spn_sample_parameter.setVisibility(View.GONE);
                    component.setVisibility(View.GONE);
                    txt_testing_value.setVisibility(View.GONE);
                }
                else if(Spn_type_of_kit.getSelectedItem().equals("एफ. टी. के."))
                {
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

                }
                else
                {

                    // Placeholder or any other kit entry hides the parameter, value, date and
                    // status inputs.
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
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first three parameter entries are judged from a fixed two-option list. Each
                // branch gives Spn_sample_status a new adapter, which resets it to position 0, so
                // a status picked for an earlier parameter is dropped when the parameter changes.
                // The strings added here must match the literals compared in the submit handler
                // exactly, including the trailing space in "सम्वाना है ".
                if(Spn_sample_parameter.getSelectedItem().equals("पानी दिखने में कैसा है"))
                {
                    txt_testing_value.setVisibility(View.GONE);
                    component_txt.setVisibility(View.VISIBLE);
                    Spn_sample_status.setVisibility(View.VISIBLE);

                    // The placeholder goes first so that position 0, which the submit handler
                    // rejects as no choice, never stands for a real status.
                    List<String> list = new ArrayList<String>();
                    list.add("--चुने--");
                    list.add("मटमैला है");
                    list.add("साफ है");

                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, list);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


                    Spn_sample_status.setAdapter(dataAdapter);
                }
                else if(Spn_sample_parameter.getSelectedItem().equals("पानी गंधहीन है या नहीं ?"))
                {
                    txt_testing_value.setVisibility(View.GONE);
                    component_txt.setVisibility(View.VISIBLE);
                    Spn_sample_status.setVisibility(View.VISIBLE);

                    List<String> list = new ArrayList<String>();
                    list.add("--चुने--");
                    list.add("गंधहीन है");
                    list.add("गंधयुक्त है");

                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, list);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);


                    Spn_sample_status.setAdapter(dataAdapter);
                }
                else if(Spn_sample_parameter.getSelectedItem().equals("आर्सेनिक"))
                {

                    component_txt.setVisibility(View.VISIBLE);
                    Spn_sample_status.setVisibility(View.VISIBLE);
                    txt_testing_value.setVisibility(View.GONE);

                    List<String> list = new ArrayList<String>();
                    list.add("--चुने--");
                    list.add("सम्वाना है ");
                    list.add("सम्वाना नहीं है");

                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, list);
                    dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    Spn_sample_status.setAdapter(dataAdapter);
                }
                else
                {

                    // Any other parameter, and the placeholder, is answered with a typed value, so
                    // the status spinner and its label are hidden and the value box is shown.
                    component_txt.setVisibility(View.GONE);
                    Spn_sample_status.setVisibility(View.GONE);
                    txt_testing_value.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The five ids are read once at the start of the click. Hidden spinners still
                // report their last selection, so a value picked before a spinner was hidden is
                // still seen here.
                long port1 = Spn_sample_tested.getSelectedItemId();
                long port2 = Spn_type_of_kit.getSelectedItemId();
                long port3 = Spn_sample_parameter.getSelectedItemId();
                long port4 = Spn_sample_status.getSelectedItemId();
                long port5 = Spn_bottal_water_testing.getSelectedItemId();


                // Checks run in a fixed order and stop at the first failure: landmark, handpump
                // status, sample tested, kit type, then the kit-specific inputs. Each failure
                // shows one message and moves focus to the field concerned.
                if(txt_name.getText().toString().length()==0)
                {
                    showAlertDilog("मैसेज ", "हैंड  पंप लैंड मार्क नहीं  है ");
                    txt_name.setFocusable(true);
                    txt_name.requestFocus();
                }
                else if(txt_hand_pump_cuurent_status.getText().toString().length()==0)
                {
                    showAlertDilog("मैसेज ", "हैंड पंप की स्थिति  चुने");
                    txt_hand_pump_cuurent_status.setFocusable(true);
                    txt_hand_pump_cuurent_status.requestFocus();
                }
                else if(port1==0)
                {
                    showAlertDilog("", "क्या आप ने वाटर सैंपल की जांच कर रहे हैं ? ");
                    Spn_sample_tested.setFocusable(true);
                    Spn_sample_tested.requestFocus();
                }
                else if(port2==0)
                {
                    showAlertDilog("", "वाटर टेस्टिंग किट का टाइप चुने  ? ");
                    Spn_type_of_kit.setFocusable(true);
                    Spn_type_of_kit.requestFocus();
                }
                else {
                    // H2S path: the kit code and parameter name are fixed, and the bottle answer
                    // becomes Parameter_Value as "Yes" or "No". A bottle entry that is neither the
                    // placeholder nor one of those two literals leads to no message and no upload.
                    if(Spn_type_of_kit.getSelectedItem().equals("एच 2 एस वायल"))
                    {
                        Type_of_Kit="H2S";
                        Parameter_Name="Bacteriological";

                        if (port5 == 0) {
                            showAlertDilog("", "बोतल  में जांच के लिए लिया गया पानी के नमूने का रंग 12 से 24 घंटे में काला हुआ है या नहीं चुने?  ");
                            Spn_bottal_water_testing.setFocusable(true);
                            Spn_bottal_water_testing.requestFocus();
                        } else if (Spn_bottal_water_testing.getSelectedItem().equals("हाँ")) {

                            Parameter_Value="Yes";

                            if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                                showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                                txt_date_of_sample_collection.setFocusable(true);
                                txt_date_of_sample_collection.requestFocus();
                            } else {
                                // The connection is checked just before each upload. Without one,
                                // a message is shown and the form stays filled for another try.
                                InternetPresent = cd.isConnectingToInternet();
                                if (InternetPresent) {
                                    // Each upload needs a fresh task instance because an AsyncTask
                                    // can be executed only once.
                                    new SyncwithDatabase().execute();

                                } else {
                                    showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                                }

                            }
                        }
                        else if (Spn_bottal_water_testing.getSelectedItem().equals("नहीं")) {


                            Parameter_Value="No";

                            if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                                showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                                txt_date_of_sample_collection.setFocusable(true);
                                txt_date_of_sample_collection.requestFocus();
                            }
                            else
                            {
                                InternetPresent = cd.isConnectingToInternet();
                                if (InternetPresent) {
                                    new SyncwithDatabase().execute();

                                } else {
                                    showAlertDilog("", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                                }

                            }
                        }


                    }
                    else if(Spn_type_of_kit.getSelectedItem().equals("एफ. टी. के."))
                    {
                        // FTK path sets only the kit code. Parameter_Name keeps whatever it held
                        // before, because the FTK upload sends the parameter spinner's selected id
                        // instead of a name.
                        Type_of_Kit="F.T.K";

                        if (port3 == 0) {
                            showAlertDilog("", "वाटर सैंपल के कॉम्पोनेन्ट का चयन करें  ? ");
                            Spn_sample_parameter.setFocusable(true);
                            Spn_sample_parameter.requestFocus();
                        } else if (Spn_sample_parameter.getSelectedItemId()<=3)
                        {
                            // the first parameters are judged from the status list, the others by an entered value
                            if (port4 == 0) {
                                showAlertDilog("", "वाटर सैंपल  का स्थिति चयन करें  ? ");
                                Spn_sample_status.setFocusable(true);
                                Spn_sample_status.requestFocus();
                            }
                            else  if (Spn_sample_status.getSelectedItem().equals("मटमैला है"))
                            {
                                Parameter_Value="Muddy Water";
                                if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                                    showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                                    txt_date_of_sample_collection.setFocusable(true);
                                    txt_date_of_sample_collection.requestFocus();
                                }
                                else
                                {
                                    InternetPresent = cd.isConnectingToInternet();
                                    if (InternetPresent) {
                                        new SyncwithDatabase().execute();

                                    } else {
                                        showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                                    }

                                }
                            }
                            else if (Spn_sample_status.getSelectedItem().equals("साफ है"))
                            {
                                Parameter_Value="Clean Water";
                                if (port4 == 0) {
                                    showAlertDilog("", "वाटर सैंपल  का स्थिति चयन करें  ? ");
                                    Spn_sample_status.setFocusable(true);
                                    Spn_sample_status.requestFocus();
                                }
                                else  if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                                    showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                                    txt_date_of_sample_collection.setFocusable(true);
                                    txt_date_of_sample_collection.requestFocus();
                                }
                                else
                                {
                                    InternetPresent = cd.isConnectingToInternet();
                                    if (InternetPresent) {
                                        new SyncwithDatabase().execute();

                                    } else {
                                        showAlertDilog("", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                                    }

                                }
                            }
                            else  if (Spn_sample_status.getSelectedItem().equals("गंधहीन है"))
                            {
                                Parameter_Value="Odorless";
                                if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                                    showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                                    txt_date_of_sample_collection.setFocusable(true);
                                    txt_date_of_sample_collection.requestFocus();
                                }
                                else
                                {
                                    InternetPresent = cd.isConnectingToInternet();
                                    if (InternetPresent) {
                                        new SyncwithDatabase().execute();

                                    } else {
                                        showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                                    }

                                }
                            }
                            else  if (Spn_sample_status.getSelectedItem().equals("गंधयुक्त है"))
                            {
                                Parameter_Value="Smelly";
                                if (port4 == 0) {
                                    showAlertDilog("", "वाटर सैंपल  का स्थिति चयन करें  ? ");
                                    Spn_sample_status.setFocusable(true);
                                    Spn_sample_status.requestFocus();
                                }
                                else  if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                                    showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                                    txt_date_of_sample_collection.setFocusable(true);
                                    txt_date_of_sample_collection.requestFocus();
                                }
                                else
                                {
                                    InternetPresent = cd.isConnectingToInternet();
                                    if (InternetPresent) {
                                        new SyncwithDatabase().execute();

                                    } else {
                                        showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                                    }

                                }
                            }
                            else  if (Spn_sample_status.getSelectedItem().equals("सम्वाना है "))
                            {
                                Parameter_Value="Possible";
                                if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                                    showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                                    txt_date_of_sample_collection.setFocusable(true);
                                    txt_date_of_sample_collection.requestFocus();
                                }
                                else
                                {
                                    InternetPresent = cd.isConnectingToInternet();
                                    if (InternetPresent) {
                                        new SyncwithDatabase().execute();

                                    } else {
                                        showAlertDilog("", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                                    }

                                }
                            }
                            else  if (Spn_sample_status.getSelectedItem().equals("सम्वाना नहीं है"))
                            {
                                Parameter_Value="Not Possible";
                                if (port4 == 0) {
                                    showAlertDilog("", "वाटर सैंपल  का स्थिति चयन करें  ? ");
                                    Spn_sample_status.setFocusable(true);
                                    Spn_sample_status.requestFocus();
                                }
                                else  if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                                    showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                                    txt_date_of_sample_collection.setFocusable(true);
                                    txt_date_of_sample_collection.requestFocus();
                                }
                                else
                                {
                                    InternetPresent = cd.isConnectingToInternet();
                                    if (InternetPresent) {
                                        new SyncwithDatabase().execute();

                                    } else {
                                        showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                                    }

                                }
                            }
                        }
                        else if (Spn_sample_parameter.getSelectedItemId()>=4)
                        {
                            Parameter_Value=txt_testing_value.getText().toString();

                            if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                                showAlertDilog("", "सैंपल कलेक्शन की तिथि दर्ज करें");
                                txt_date_of_sample_collection.setFocusable(true);
                                txt_date_of_sample_collection.requestFocus();
                            }
                            else if(Parameter_Value.length()==0)
                            {
                                showAlertDilog("", "जांच के पश्चात वैल्यू  दर्ज  करें");
                                txt_testing_value.setFocusable(true);
                                txt_testing_value.requestFocus();
                            }
                            else
                            {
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
            }
        });

        // Tapping the date field opens the picker. The chosen date is written into the field as
        // text, which the submit handler checks only for being non-empty.
        txt_date_of_sample_collection.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                DATE_CLC();

            }
        });
    }

    /**
     * Uploads the current form on a background thread. It is executed with no arguments:
     * doInBackground reads the activity's fields, the date text and the parameter spinner's id
     * when it runs.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        ProgressDialog progress;
        Context _context;
        String response = "";


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            progress = new ProgressDialog(context);
            progress.setMessage("Saving the Data, Wait.......");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            if(Objects.equals(Type_of_Kit, "F.T.K")) {
                response = Webservices.Waterquality_testing(Habitation_ID, Id, Type_of_Water_Source, Type_of_Kit, "Yes", txt_date_of_sample_collection.getText().toString(), Spn_sample_parameter.getSelectedItemId(), Parameter_Value, Mobile_No);
            }
            else
            {
                response = Webservices.Waterquality_testing_h2s(Habitation_ID, Id, Type_of_Water_Source, Type_of_Kit, "Yes", txt_date_of_sample_collection.getText().toString(), Parameter_Name, Parameter_Value, Mobile_No);
            }

            return response;
        }
        @Override
        public void onPostExecute(String result) {
            progress.dismiss();
            if (result.equals("1")) {


                showAlertDialog_save_data("","डाटा सफलता पूर्वक  सर्वर में अपलोड हो गया है");
            } else {

                showAlertDilog_save_offline("", "आप के \u095eोन में इंटरनेट  कनेक्शन स्लो  है  डाटा को ऑफलाइन सेव कर  सकते  है ,ऑफलाइन  सेव करने के लिए यस पर क्लिक  करिए  ");

            }


        }
    }

    /**
     * Opens a picker on today's date and writes the chosen date as day-month-year with a two-digit
     * day and month. DatePicker months are 0-based, hence the +1: dayOfMonth 5 with monthOfYear 2
     * gives "05-03-" followed by the year, and dayOfMonth 12 with monthOfYear 10 gives "12-11-"
     * and the year.
     */
    private void DATE_CLC() {

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        txt_date_of_sample_collection.setText(((dayOfMonth <= 9) ? ("0" + dayOfMonth) : dayOfMonth) + "-"
                                + ((monthOfYear + 1 <= 9) ? ("0" + (monthOfYear + 1))
                                : (monthOfYear + 1))
                                + "-" + year);

                    }
                }, mYear, mMonth, mDay);

        dpd.show();

    }

    /**
     * Uses the framework AlertDialog with the Holo light theme. Its single neutral button only
     * closes the dialog, leaving the form as filled so the user can submit again.
     */
    private void showAlertDilog_save_offline(String title, String msg) {
        AlertDialog.Builder alertDialog = new
                AlertDialog.Builder(Water_Qulity_Testing.this, AlertDialog.THEME_HOLO_LIGHT);

        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);

        alertDialog.setNeutralButton("ओके ", new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        alertDialog.show();
    }

    /**
     * Shown after an upload that returned "1". The positive button starts the Handpump activity
     * without finishing this one, and any exception from starting it or from cancelling the dialog
     * is ignored. The leading "\n" in the label pushes its text onto a second line.
     */
    private void showAlertDialog_save_data(String title, String msg) {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(
                Water_Qulity_Testing.this);

        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);

        alertDialog.setPositiveButton("\n" +
                "ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {

                    Intent refresh = new Intent(getApplicationContext(), Handpump.class);
                    startActivity(refresh);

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

    /**
     * General message dialog used for every validation and connection message. The title may be an
     * empty string, and the single button just closes the dialog.
     */
    private void showAlertDilog(String title, String msg) {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(Water_Qulity_Testing.this);

        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);

        alertDialog.setNegativeButton("ओके ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.show();
    }

    /**
     * Intercepts the back key with a confirmation dialog that can only be closed through its
     * buttons. "हाँ " starts the Handpump activity without finishing this one, and "नहीं " closes
     * the dialog. The method returns false for every key and does not call the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            {
                final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(
                        this);
                // Set title

                builder.setTitle("");
                // Set the whole dialog message

                builder.setMessage("पीछे जाने  के लिए हाँ  पर क्लिक  करें   !").setCancelable(false)

                        .setPositiveButton("हाँ ", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {

                                Intent il = new Intent(getApplicationContext(), Handpump.class);
                                startActivity(il);
                            }

                        })

                        .setNegativeButton("नहीं ", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.cancel();
                            }
                        });
                androidx.appcompat.app.AlertDialog alertDialog = builder.create();

                // Show the Alert Dialog box

                alertDialog.show();

            }
        }
        return false;
    }

    /**
     * Empty body required by the OnItemSelectedListener interface the class declares.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
