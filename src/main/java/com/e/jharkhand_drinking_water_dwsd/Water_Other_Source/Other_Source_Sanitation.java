/*
 * Collects a sanitary inspection of a water source and uploads it to a web service. onCreate reads
 * the surveyor's name, area and mobile number from the first row of tbl_employee_jalsahiya in the
 * local "e_jal" database. It takes the habitation id, record id, status and landmark from the
 * launching Intent, and wires ten yes/no spinners whose listeners copy each answer into a String
 * field as "Yes" or "No". The submit button checks the text boxes and spinners in a fixed order
 * and stops at the first gap with an alert; only when a connection is present does it run
 * SyncwithDatabase, which posts those fields off the main thread and reports the outcome in a
 * dialog. A confirmed success or a confirmed back press starts the Handpump activity.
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.Handpump.Handpump;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

import java.util.Calendar;

/**
 * Keeps all form state in instance fields shared by the spinner listeners, the submit handler and
 * the background task, so the task sends whatever answers were last mapped when it runs.
 */
public class Other_Source_Sanitation extends AppCompatActivity {
    DBHelper dbHelper;
    /**
     * Filled from the first row of tbl_employee_jalsahiya in onCreate; of these, only Mobile_No is
     * sent with the inspection.
     */
    String Name, District, Division, Block, Panchayat, Village, Mobile_No;
    SQLiteDatabase db;
    final Context context = this;
    Button btn_submit;
    EditText textid, txt_name, txt_hand_pump_cuurent_status, txt_date_of_sample_collection;
    /**
     * Habitation_ID, Id, Status and Land_Mark come from Intent extras and are null when the
     * launching Intent lacks them; Habitation_ID, Id and Status are passed to the web service
     * unchanged.
     */
    String Habitation_ID, Id, Land_Mark,Status;

    /**
     * Each of these ten spinners answers one yes/no question, and its listener writes one of the
     * String answer fields declared below.
     */
    Spinner Spn_distance_water_store, Spn_distance_nal_kup, Spn_distance_toilet, Spn_distance_animal,Spn_distance_water_plat_bathing,
            Spn_distance_water_nal_issue,Spn_distance_water_plat_approach_issue,Spn_distance_water_plat_form,Spn_distance_water_nal_dimeter,
            Spn_distance_water_animal_habitation;

    Spinner Spn_sample_status, Spn_sample_tested, Spn_tola_name, Spn_type_of_kit, Spn_sample_parameter;
    /**
     * Answer fields sent to the web service, each "Yes" or "No", or null if its spinner never
     * reported one of the two literal answer strings.
     */
    String Within_10_M_Toilet,Floor_below_from_toilet,Any_Pollution_Within_10M,Water_Loggin_within_10M,
            Drainage_Damage,Water_Loggin_on_Platform,Platform_Diamage,Animal_Within_10M,
            Diameter_less_tehan_2M,Washing_Object_on_Platform;
    /**
     * Today's date, captured each time the picker opens and used as its starting selection.
     */
    private int mYear;
    private int mMonth;
    private int mDay;
    private Context mContext;

    EditText txt_testing_value;
    /**
     * Connectivity is asked for only at submit time, just before the upload starts.
     */
    ConnectionDetector cd;
    Boolean InternetPresent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other__source__sanitation);
        getSupportActionBar().hide();
        mContext = this.context;

        dbHelper = new DBHelper(this);
        cd = new ConnectionDetector(getApplicationContext());

        textid = (EditText) findViewById(R.id.textid);

        btn_submit = (Button) findViewById(R.id.btn_submit);
        Spn_distance_nal_kup = (Spinner) findViewById(R.id.Spn_distance_nal_kup);
        Spn_distance_toilet = (Spinner) findViewById(R.id.Spn_distance_toilet);
        Spn_distance_animal = (Spinner) findViewById(R.id.Spn_distance_animal);

        Spn_distance_water_store = (Spinner) findViewById(R.id.Spn_distance_water_store);
        Spn_distance_water_nal_issue = (Spinner) findViewById(R.id.Spn_distance_water_nal_issue);
        Spn_distance_water_animal_habitation = (Spinner) findViewById(R.id.Spn_distance_water_animal_habitation);
        Spn_distance_water_nal_dimeter = (Spinner) findViewById(R.id.Spn_distance_water_nal_dimeter);
        Spn_distance_water_plat_form= (Spinner) findViewById(R.id.Spn_distance_water_plat_form);
        Spn_distance_water_plat_approach_issue = (Spinner) findViewById(R.id.Spn_distance_water_plat_approach_issue);
        Spn_distance_water_plat_bathing = (Spinner) findViewById(R.id.Spn_distance_water_plat_bathing);



        txt_name = (EditText) findViewById(R.id.txt_name);
        txt_hand_pump_cuurent_status = (EditText) findViewById(R.id.txt_hand_pump_cuurent_status);
        txt_date_of_sample_collection = (EditText) findViewById(R.id.txt_date_of_sample_collection);

        try {

            // The database is opened here and closed again right after the read, so db is not
            // usable later in the activity. Both tables are created if absent so the SELECT below
            // does not fail on a device where nothing has been stored yet.
            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
            db.execSQL("create table if not exists tbl_employee_jalsahiya(Name varchar,District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,flag varchar)");
            db.execSQL("create table if not exists tbl_village_detail(District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,Habitationname varchar,Habitationid varchar,flag varchar)");

            // Only the first row of tbl_employee_jalsahiya is used. If the table is empty,
            // these fields stay null.
            Cursor cursor = db.rawQuery("SELECT Name,District,Division,Block,Panchayat,Village,Mobile_No from tbl_employee_jalsahiya", null);
            if (cursor.moveToFirst()) {
                Name = cursor.getString(0);
                District = cursor.getString(1);
                Division = cursor.getString(2);
                Block = cursor.getString(3);
                Panchayat = cursor.getString(4);
                Village = cursor.getString(5);
                Mobile_No = cursor.getString(6);
            }
            cursor.close();
            db.close();

            // Extras are read inside the same try as the database work, so an exception during the
            // read skips these lines too, leaving the fields null and the text boxes empty, which
            // the submit checks then reject.
            Habitation_ID = getIntent().getStringExtra("Habitation_ID");
            Status = getIntent().getStringExtra("Status");
            Land_Mark = getIntent().getStringExtra("Land_Mark");
            Id = getIntent().getStringExtra("Id");

            // Prefilling these boxes is what lets the first two submit checks pass; an empty or
            // missing Land_Mark or Status extra makes submit stop at the first or second alert.
            txt_hand_pump_cuurent_status.setText(Status);
            txt_name.setText(Land_Mark);
        } catch (Exception ee) {
        }


        // Every listener below follows the same pattern: the selected item is compared with the
        // two literal answer strings and mapped to "Yes" or "No". Any other item, such as a prompt
        // at position 0, leaves the field with its previous value. So a spinner that was answered
        // and then set back to the prompt keeps its old answer in the field, although submit still
        // rejects the prompt.
        Spn_distance_nal_kup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position,
                                       long id) {
                if (Other_Source_Sanitation.this.Spn_distance_nal_kup.getSelectedItem().equals("हाँ")) {
                    Within_10_M_Toilet ="Yes";
                } else if (Other_Source_Sanitation.this.Spn_distance_nal_kup.getSelectedItem().equals("नहीं")) {
                    Within_10_M_Toilet ="No";
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        Spn_distance_toilet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position,
                                       long id) {
                if (Other_Source_Sanitation.this.Spn_distance_toilet.getSelectedItem().equals("हाँ")) {
                    Floor_below_from_toilet ="Yes";
                } else if (Other_Source_Sanitation.this.Spn_distance_toilet.getSelectedItem().equals("नहीं")) {
                    Floor_below_from_toilet ="No";
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        Spn_distance_animal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position,
                                       long id) {
                if (Other_Source_Sanitation.this.Spn_distance_animal.getSelectedItem().equals("हाँ")) {
                    Any_Pollution_Within_10M ="Yes";
                } else if (Other_Source_Sanitation.this.Spn_distance_animal.getSelectedItem().equals("नहीं")) {
                    Any_Pollution_Within_10M ="No";
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        Spn_distance_water_store.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position,
                                       long id) {
                if (Other_Source_Sanitation.this.Spn_distance_water_store.getSelectedItem().equals("हाँ")) {
                    Water_Loggin_within_10M ="Yes";
                } else if (Other_Source_Sanitation.this.Spn_distance_water_store.getSelectedItem().equals("नहीं")) {
                    Water_Loggin_within_10M ="No";
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        Spn_distance_water_nal_issue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position,
                                       long id) {
                if (Other_Source_Sanitation.this.Spn_distance_water_nal_issue.getSelectedItem().equals("हाँ")) {
                    Drainage_Damage ="Yes";
                } else if (Other_Source_Sanitation.this.Spn_distance_water_nal_issue.getSelectedItem().equals("नहीं")) {
                    Drainage_Damage ="No";
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        Spn_distance_water_animal_habitation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position,
                                       long id) {
                if (Other_Source_Sanitation.this.Spn_distance_water_animal_habitation.getSelectedItem().equals("हाँ")) {
                    Animal_Within_10M ="Yes";
                } else if (Other_Source_Sanitation.this.Spn_distance_water_animal_habitation.getSelectedItem().equals("नहीं")) {
                    Animal_Within_10M ="No";
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
        Spn_distance_water_nal_dimeter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position,
                                       long id) {
                if (Other_Source_Sanitation.this.Spn_distance_water_nal_dimeter.getSelectedItem().equals("हाँ")) {
                    Diameter_less_tehan_2M ="Yes";
                } else if (Other_Source_Sanitation.this.Spn_distance_water_nal_dimeter.getSelectedItem().equals("नहीं")) {
                    Diameter_less_tehan_2M ="No";
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
		Spn_distance_water_plat_form.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position,
                                       long id) {
                if (Other_Source_Sanitation.this.Spn_distance_water_plat_form.getSelectedItem().equals("हाँ")) {
                    Water_Loggin_on_Platform ="Yes";
                } else if (Other_Source_Sanitation.this.Spn_distance_water_plat_form.getSelectedItem().equals("नहीं")) {
                    Water_Loggin_on_Platform ="No";
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
		Spn_distance_water_plat_approach_issue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position,
                                       long id) {
                if (Other_Source_Sanitation.this.Spn_distance_water_plat_approach_issue.getSelectedItem().equals("हाँ")) {
                    Platform_Diamage ="Yes";
                } else if (Other_Source_Sanitation.this.Spn_distance_water_plat_approach_issue.getSelectedItem().equals("नहीं")) {
                    Platform_Diamage ="No";
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

        });
		Spn_distance_water_plat_bathing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position,
                                       long id) {
                if (Other_Source_Sanitation.this.Spn_distance_water_plat_bathing.getSelectedItem().equals("हाँ")) {
                    Washing_Object_on_Platform ="Yes";
                } else if (Other_Source_Sanitation.this.Spn_distance_water_plat_bathing.getSelectedItem().equals("नहीं")) {
                    Washing_Object_on_Platform ="No";
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }

        });



        // Validation reads each spinner's selected item id and treats 0 as unanswered, so the
        // first entry of every spinner acts as a prompt rather than an answer.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids are read once per click, before any check, and the checks below compare
                // these snapshots.
                long _pos1 = Spn_distance_nal_kup.getSelectedItemId();
                long _pos2 = Spn_distance_toilet.getSelectedItemId();
                long _pos3 = Spn_distance_animal.getSelectedItemId();

                long _pos4 = Spn_distance_water_store.getSelectedItemId();
                long _pos5 = Spn_distance_water_nal_issue.getSelectedItemId();
                long _pos6 = Spn_distance_water_animal_habitation.getSelectedItemId();
                long _pos7 = Spn_distance_water_nal_dimeter.getSelectedItemId();
                long _pos8 = Spn_distance_water_plat_form.getSelectedItemId();
                long _pos9 = Spn_distance_water_plat_approach_issue.getSelectedItemId();
                long _pos10 = Spn_distance_water_plat_bathing.getSelectedItemId();
                long _pos11 = Spn_distance_water_plat_bathing.getSelectedItemId();




                // Checks run in a fixed order and stop at the first failure, which gets its own
                // alert and focus: landmark, status, inspection date, then the spinner ids _pos1
                // to _pos5, _pos8, _pos6, _pos7, _pos9 and finally the bathing spinner. For
                // example, with the text filled and every spinner at 0, only the
                // Spn_distance_nal_kup alert appears; after that one is answered, the next click
                // stops at Spn_distance_toilet.
                if (txt_name.getText().toString().length() == 0) {

                    showAlertDilog("मैसेज ", "हैंड  पंप लैंड मार्क नहीं  है ");
                    // setFocusable(true) comes before requestFocus because a view that is not
                    // focusable ignores the request.
                    txt_name.setFocusable(true);
                    txt_name.requestFocus();
                }

                else if (txt_hand_pump_cuurent_status.getText().toString().length() == 0) {
                    showAlertDilog("मैसेज ", "हैंड पंप की स्थिति  चुने");
                    txt_hand_pump_cuurent_status.setFocusable(true);
                    txt_hand_pump_cuurent_status.requestFocus();
                }

                else if (txt_date_of_sample_collection.getText().toString().length() == 0) {

                    showAlertDilog("", "स्वच्छता निरीक्षण की तिथि  दर्ज  करें ");
                    txt_date_of_sample_collection.setFocusable(true);
                    txt_date_of_sample_collection.requestFocus();
                }

                else if (_pos1 == 0) {
                    showAlertDilog("", "क्या नलकूप के 10 मीटर के अंदर शौचालय है  ? चुनें /हाँ/नही ");
                    Spn_distance_nal_kup.setFocusable(true);
                    Spn_distance_nal_kup.requestFocus();
                }
                else if (_pos2 == 0) {
                    showAlertDilog("", "क्या नलकूप के 10 मीटर के अंदर शौचालय है ? चुनें /हाँ/नही ");
                    Spn_distance_toilet.setFocusable(true);
                    Spn_distance_toilet.requestFocus();
                }
                else if (_pos3 == 0) {
                    showAlertDilog("", "क्या नलकूप के 10 मीटर के अंदर कोई अन्य प्रदूषण\n(जैसे मानव मल / जानवरों के मल-मूत्र आदि) है? चुनें /हाँ/नही ");
                    Spn_distance_animal.setFocusable(true);
                    Spn_distance_animal.requestFocus();
                }
                else if (_pos4 == 0) {
                    showAlertDilog("", "क्या नलकूप के 10 मीटर के अंदर जल जमाव है ?चुनें /हाँ/नही ");
                    Spn_distance_water_store.setFocusable(true);
                    Spn_distance_water_store.requestFocus();
                }
                else if (_pos5 == 0) {
                    showAlertDilog("", "क्या नलकूप का पानी दोषपूर्ण है, क्या नाली क्षतिग्रस्त हो गया है।\nजिसके कारण जल जमाव हो रहा है  ?चुनें /हाँ/नही ");
                    Spn_distance_water_nal_issue.setFocusable(true);
                    Spn_distance_water_nal_issue.requestFocus();
                }
                else if (_pos8 == 0) {
                    showAlertDilog("", "क्या नलकूप के चबूतरे पर जल जमाव है ?चुनें /हाँ/नही ");
                    Spn_distance_water_plat_form.setFocusable(true);
                    Spn_distance_water_plat_form.requestFocus();
                }

                else if (_pos6 == 0) {
                    showAlertDilog("", "क्या नलकूप को 10 मीटर के अंदर जानवर पहुँच जाते हैं ?चुनें /हाँ/नही ");
                    Spn_distance_water_animal_habitation.setFocusable(true);
                    Spn_distance_water_animal_habitation.requestFocus();
                }

                else if (_pos7 == 0) {
                    showAlertDilog("", "क्या नलकूप के प्लेटफार्म का व्यास 2 मीटर से कम है ?चुनें /हाँ/नही ");
                    Spn_distance_water_nal_dimeter.setFocusable(true);
                    Spn_distance_water_nal_dimeter.requestFocus();

                }

                else if (_pos9 == 0) {
                    showAlertDilog("", "क्या नलकूप का चबूतरा क्षतिग्रस्त हो गया है ?चुनें /हाँ/नही ");
                    Spn_distance_water_plat_approach_issue.setFocusable(true);
                    Spn_distance_water_plat_approach_issue.requestFocus();
                }

                else if (_pos11 == 0) {
                    showAlertDilog("", "क्या लोग प्रतिदिन नलकूप पर नहाते कप\u0921\u093cा धोते या बर्तन माजते हैं ?चुनें /हाँ/नही ");
                    Spn_distance_water_plat_bathing.setFocusable(true);
                    Spn_distance_water_plat_bathing.requestFocus();
                }

                else {
                    // Connectivity is checked only after every field passes. Without a connection
                    // the click just shows an alert and nothing is sent.
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        // A new task object is created for each click, because an AsyncTask
                        // instance can be executed only once.
                        new SyncwithDatabase().execute();
                    } else {
                        showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");

                    }

                }

            }
        });


        // The date box is filled only through the picker, which writes day-month-year text into
        // it.
        txt_date_of_sample_collection.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Show Date Editor Dialog
                DATE_CLC();
            }
        });



    }

    /**
     * Runs the upload off the main thread. onPreExecute shows a blocking progress dialog on the UI
     * thread, doInBackground makes the web service call, and onPostExecute dismisses the dialog
     * and chooses the result dialog.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        /**
         * Holds the reply so doInBackground can return it; onPostExecute then receives the same
         * value as res.
         */
        String response = "";
        Context _context;
        ProgressDialog progress;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            // The progress dialog is built on the activity context rather than _context because a
            // dialog needs an activity window. setCancelable(false) keeps the user from dismissing
            // it and editing the form while the call runs.
            progress = new ProgressDialog(Other_Source_Sanitation.this.context);
            progress.setMessage("Saving the Data, Wait.......");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... ArrCall) {

            // All answers are read from the activity's fields when the background thread runs.
            // Arguments are matched by position, so this order, with Animal_Within_10M and
            // Diameter_less_tehan_2M placed before Water_Loggin_on_Platform, must follow the
            // parameter order of Sanitary_Insp_other_source, not the order in which the fields are
            // declared.
            response = Webservices.Sanitary_Insp_other_source(Habitation_ID,Id,Status,Within_10_M_Toilet,Floor_below_from_toilet,
                    Any_Pollution_Within_10M,Water_Loggin_within_10M,Drainage_Damage,Animal_Within_10M,Diameter_less_tehan_2M,
                    Water_Loggin_on_Platform,Platform_Diamage,Washing_Object_on_Platform,Mobile_No,txt_date_of_sample_collection.getText().toString());

            return response;
        }

        @Override
        public void onPostExecute(String res) {
            // The progress dialog is dismissed first so the result dialog is not left behind it.
            progress.dismiss();

            // Only the exact reply "1" counts as success; any other string, including an empty
            // one, leads to the slow-connection dialog.
            if (res.equals("1")) {

                showAlertDialog_save_data("", "डाटा सफलता पूर्वक  सर्वर में अपलोड हो गया है");

            } else {

                // The dialog built for this message has only an OK button that closes it. Nothing
                // in this class stores the form locally, so the entered answers stay only in the
                // open screen, and the user can press submit again.
                showAlertDilog_save_offline("", "आप के \u095eोन में इंटरनेट  कनेक्शन स्लो  है  डाटा को ऑफलाइन सेव कर  सकते  है ,ऑफलाइन  सेव करने के लिए यस पर क्लिक  करिए \n ");
            }
        }
    }

    /**
     * Opens a date picker preset to today and writes the chosen date into
     * txt_date_of_sample_collection.
     */
    private void DATE_CLC() {

        // Process to get Current Date
        final Calendar c = Calendar.getInstance();
        // Calendar.MONTH is 0-based, the same base DatePickerDialog expects, so it is passed
        // through without adjustment.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);

        // Launch Date Picker Dialog
        DatePickerDialog dpd = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // Display Selected date in textbox

                        String dayString = "";
                        String monthString = "";

                        // Day and month are zero padded to two digits, and the month is shifted up
                        // by one because DatePicker months count from 0. For example, dayOfMonth 5
                        // and monthOfYear 2 give "05" and "03", so the text becomes 05-03-
                        // followed by the four-digit year.
                        dayString = dayOfMonth <= 9  ? "0" + dayOfMonth : "" + dayOfMonth;
                        monthString = monthOfYear+ 1 <= 9 ? "0" + (monthOfYear + 1) : ""
                                + (monthOfYear+ 1);

                        txt_date_of_sample_collection.setText(dayString + "-"
                                + monthString + "-" + year);

                    }

                }, mYear, mMonth, mDay);
        dpd.show();




    }

    /**
     * Shown when the upload reply is not "1". It uses the platform AlertDialog with the Holo light
     * theme, unlike the other dialogs here, which use the AppCompat builder.
     */
    private void showAlertDilog_save_offline(String title, String message) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        alert.setTitle(title);
        alert.setMessage(message);

        alert.setNeutralButton("ओके ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        alert.show();
    }

    /**
     * Shown after a successful upload. Pressing its button starts Handpump and then cancels the
     * dialog, each step in its own try, so a failure to start the activity still lets the dialog
     * close.
     */
    private void showAlertDialog_save_data(String title, String message) {
        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(message);

        alert.setPositiveButton("\n" + "ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                try {
                    Intent password = new Intent(getApplicationContext(), Handpump.class);

                    startActivity(password);
                } catch (Exception e) {
                }

                try {
                    dialog.cancel();
                } catch (Exception e) {
                }
            }

        });

        alert.show();

    }

    /**
     * Shared alert for validation and connectivity messages. Its single negative button only
     * closes the dialog and leaves the form as it was.
     */
    private void showAlertDilog(String title, String message) {
        androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(message);

        alert.setNegativeButton("ओके ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });

        alert.show();
    }

    /**
     * Intercepts the back key to ask for confirmation: confirming starts Handpump and declining
     * closes the dialog. Other keys get no action, and the method returns false in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle("");
            // setCancelable(false) stops a tap outside the dialog from dismissing it, so the user
            // must pick one of the two buttons.
            builder.setMessage("पीछे जाने  के लिए हाँ  पर क्लिक  करें   !")
                    .setCancelable(false)
                    .setPositiveButton("हाँ ",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    Intent password = new Intent(getApplicationContext(), Handpump.class);

                                    startActivity(password);


                                }
                            })
                    .setNegativeButton("नहीं ",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.cancel();
                                }
                            });
            androidx.appcompat.app.AlertDialog alert = builder.create();
            alert.show();

        }
        return false;
    }


}
