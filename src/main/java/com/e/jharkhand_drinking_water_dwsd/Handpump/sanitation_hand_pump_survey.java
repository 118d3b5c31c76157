/*
 * Collects a sanitary inspection of one hand pump and uploads it to a web service. On creation it
 * reads the surveyor's details from the first row of a local SQLite table, and the pump's
 * identifiers, status and landmark from the launching Intent. Ten spinners each write "Yes" or
 * "No" into a matching field through their own selection listener. The submit button checks the
 * inputs in a fixed order, then, if a connection is reported, runs an AsyncTask that sends those
 * fields, the mobile number and the chosen date in one call. The server reply decides whether a
 * success dialog or an offline dialog appears.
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

import java.util.Calendar;

/**
 * All form state lives in fields shared by the listeners, the date picker and the upload task, so
 * the task sends whatever the listeners last wrote.
 */
public class sanitation_hand_pump_survey extends AppCompatActivity {

    /**
     * Only the ten spinners looked up in onCreate get listeners, and each one feeds exactly one
     * answer field declared below.
     */
    Spinner Spn_distance_nal_kup,Spn_distance_toilet,Spn_tola_name,Spn_sample_tested,Spn_type_of_kit;
    Spinner Spn_sample_status,Spn_sample_parameter,Spn_distance_animal,Spn_distance_water_store,Spn_distance_water_nal_issue;
    Spinner Spn_distance_water_animal_habitation,Spn_distance_water_nal_dimeter,Spn_distance_water_plat_form;
    Spinner Spn_distance_water_plat_approach_issue;
    Spinner Spn_distance_water_plat_bathing;
    /**
     * Filled from the first row of tbl_employee_jalsahiya; of these, only Mobile_No is passed to
     * the upload.
     */
    String Name,District,Division,Block,Panchayat,Village,Mobile_No;
    EditText txt_name,txt_hand_pump_cuurent_status,txt_testing_value;
    /**
     * Each answer starts as null and is set only when its spinner shows "हाँ" (stored as "Yes") or
     * "नहीं" (stored as "No"). Any other selected item leaves the previous value unchanged.
     */
    String  Floor_below_from_toilet,Any_Pollution_Within_10M,Water_Loggin_within_10M,Diameter_less_tehan_2M,Drainage_Damage,Animal_Within_10M,Water_Loggin_on_Platform,Platform_Diamage,Washing_Object_on_Platform,Within_10_M_Toilet;
SQLiteDatabase db;
    Button btn_submit;
    /**
     * Habitation_ID, Status, Land_Mark and Id come from Intent extras. Type_of_Sanitation never
     * changes and is sent with every upload.
     */
    String Habitation_ID,Type_of_Sanitation="HandPump",Land_Mark,Status,Id;
    ConnectionDetector cd;
    /**
     * Refreshed from ConnectionDetector on each submit that passes validation, just before
     * deciding whether to start the upload.
     */
    Boolean InternetPresent=false;
    DBHelper dbHelper;

    /**
     * The upload task builds its ProgressDialog from this activity reference rather than from the
     * application context, because a dialog needs an activity window.
     */
    final Context context = this;
    private Context mContext;
    /**
     * Overwritten with today's date each time DATE_CLC runs, so the picker always opens on the
     * current day rather than on the last chosen date.
     */
    private int mYear, mMonth, mDay;

    /**
     * The date field receives text only from the picker's callback in DATE_CLC.
     */
    EditText txt_date_of_sample_collection,textid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sanitation_hand_pump_survey);
        getSupportActionBar().hide();
        this.mContext = context;
        dbHelper = new DBHelper(this);
        cd = new ConnectionDetector(getApplicationContext());

textid=findViewById(R.id.textid);
        btn_submit = findViewById(R.id.btn_submit);
        Spn_distance_nal_kup= findViewById(R.id.Spn_distance_nal_kup);
        Spn_distance_toilet = findViewById(R.id.Spn_distance_toilet);
        Spn_distance_animal = findViewById(R.id.Spn_distance_animal);
        Spn_distance_water_store = findViewById(R.id.Spn_distance_water_store);
        Spn_distance_water_nal_issue = findViewById(R.id.Spn_distance_water_nal_issue);
        Spn_distance_water_animal_habitation = findViewById(R.id.Spn_distance_water_animal_habitation);
        Spn_distance_water_nal_dimeter = findViewById(R.id.Spn_distance_water_nal_dimeter);
        Spn_distance_water_plat_form = findViewById(R.id.Spn_distance_water_plat_form);
        Spn_distance_water_plat_approach_issue = findViewById(R.id.Spn_distance_water_plat_approach_issue);
        Spn_distance_water_plat_bathing = findViewById(R.id.Spn_distance_water_plat_bathing);
        txt_name = findViewById(R.id.txt_name);
        txt_hand_pump_cuurent_status = findViewById(R.id.txt_hand_pump_cuurent_status);
        txt_date_of_sample_collection = findViewById(R.id.txt_date_of_sample_collection);

        try {
            // Both create statements run before the query, so on a fresh install the query finds
            // an empty table instead of a missing one.
            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
            db.execSQL("create table if not exists tbl_employee_jalsahiya(Name varchar,District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,flag varchar)");
            db.execSQL("create table if not exists tbl_village_detail(District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,Habitationname varchar,Habitationid varchar,flag varchar)");
            // Only the first row is read; any further surveyor rows are ignored.
            Cursor cur = db.rawQuery("SELECT Name,District,Division,Block,Panchayat,Village,Mobile_No from tbl_employee_jalsahiya", null);
            try {
            // On an empty table moveToFirst returns false and getString throws. The finally block
            // still closes the cursor and the database, but the outer catch swallows the
            // exception. As a result the Intent extras below are never read, and both prefilled
            // fields stay empty.
            cur.moveToFirst();
           Name= cur.getString(0);
            District= cur.getString(1);
            Division= cur.getString(2);
            Block= cur.getString(3);
            Panchayat= cur.getString(4);
            Village= cur.getString(5);
            Mobile_No= cur.getString(6);
            } finally {
                // The database is closed as soon as the read finishes; nothing else in this class
                // uses db.
                cur.close();
                db.close();
            }

        // The extras are read inside the same try as the database query, so they are set only if
        // that read succeeded.
        Habitation_ID=getIntent().getStringExtra("Habitation_ID");
            Status=getIntent().getStringExtra("Status");
            Land_Mark=getIntent().getStringExtra("Land_Mark");
            Id=getIntent().getStringExtra("Id");
        // Prefilling status and landmark lets the first two submit checks pass whenever these
        // extras were present.
        txt_hand_pump_cuurent_status.setText(Status);
txt_name.setText(Land_Mark);

        } catch (Exception ex) {

        }


// Spinners call onItemSelected once for their initial item after layout, so the field may be set
// before the user touches it. This spinner feeds Within_10_M_Toilet.
Spn_distance_nal_kup.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (Spn_distance_nal_kup.getSelectedItem().equals("हाँ")){
            Within_10_M_Toilet="Yes";

        }
        else if (Spn_distance_nal_kup.getSelectedItem().equals("नहीं"))
        {
            Within_10_M_Toilet="No";

        }


    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
});

       // Feeds Floor_below_from_toilet, using the same two-string mapping as the other spinners.
       Spn_distance_toilet.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
           @Override
           public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

               if (Spn_distance_toilet.getSelectedItem().equals("हाँ")) {
                   Floor_below_from_toilet = "Yes";
               } else if (Spn_distance_toilet.getSelectedItem().equals("नहीं")) {
                   Floor_below_from_toilet = "No";

               }
           }

           @Override
           public void onNothingSelected(AdapterView<?> adapterView) {

           }
       });
        // Feeds Any_Pollution_Within_10M.
        Spn_distance_animal.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {



               if (Spn_distance_animal.getSelectedItem().equals("हाँ")) {
                    Any_Pollution_Within_10M = "Yes";
                } else if (Spn_distance_animal.getSelectedItem().equals("नहीं")) {
                    Any_Pollution_Within_10M = "No";

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Feeds Water_Loggin_within_10M.
        Spn_distance_water_store.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {



               if (Spn_distance_water_store.getSelectedItem().equals("हाँ")) {
                    Water_Loggin_within_10M = "Yes";
                } else if (Spn_distance_water_store.getSelectedItem().equals("नहीं")) {
                    Water_Loggin_within_10M = "No";

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



        // Feeds Drainage_Damage.
        Spn_distance_water_nal_issue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {



                if (Spn_distance_water_nal_issue.getSelectedItem().equals("हाँ")) {
                    Drainage_Damage = "Yes";
                } else if (Spn_distance_water_nal_issue.getSelectedItem().equals("नहीं")) {
                    Drainage_Damage = "No";

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Feeds Animal_Within_10M.
        Spn_distance_water_animal_habitation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (Spn_distance_water_animal_habitation.getSelectedItem().equals("हाँ")) {
                    Animal_Within_10M = "Yes";
                } else if (Spn_distance_water_animal_habitation.getSelectedItem().equals("नहीं")) {
                    Animal_Within_10M = "No";

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Feeds Diameter_less_tehan_2M.
        Spn_distance_water_nal_dimeter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {



                if (Spn_distance_water_nal_dimeter.getSelectedItem().equals("हाँ")) {
                    Diameter_less_tehan_2M = "Yes";
                } else if (Spn_distance_water_nal_dimeter.getSelectedItem().equals("नहीं")) {
                    Diameter_less_tehan_2M = "No";

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Feeds Water_Loggin_on_Platform.
        Spn_distance_water_plat_form.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                if (Spn_distance_water_plat_form.getSelectedItem().equals("हाँ")) {
                    Water_Loggin_on_Platform = "Yes";
                } else if (Spn_distance_water_plat_form.getSelectedItem().equals("नहीं")) {
                    Water_Loggin_on_Platform = "No";

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Feeds Platform_Diamage, even though the spinner's name mentions an approach issue.
        Spn_distance_water_plat_approach_issue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {





                if (Spn_distance_water_plat_approach_issue.getSelectedItem().equals("हाँ")) {
                    Platform_Diamage = "Yes";
                } else if (Spn_distance_water_plat_approach_issue.getSelectedItem().equals("नहीं")) {
                    Platform_Diamage= "No";

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Feeds Washing_Object_on_Platform.
        Spn_distance_water_plat_bathing.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (Spn_distance_water_plat_bathing.getSelectedItem().equals("हाँ")) {
                    Washing_Object_on_Platform = "Yes";
                } else if (Spn_distance_water_plat_bathing.getSelectedItem().equals("नहीं")) {
                    Washing_Object_on_Platform = "No";

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Validates the form and starts the upload. The answer fields themselves are not re-read
        // here; the spinners' selected item ids decide whether each question counts as answered.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each id is compared with 0 below. With an adapter that uses positions as ids, as
                // ArrayAdapter does, 0 means the spinner still shows its first entry.
                long Sp_Kup=Spn_distance_nal_kup.getSelectedItemId();
                long Sp_Toilet=Spn_distance_toilet.getSelectedItemId();
                long Sp_Animal=Spn_distance_animal.getSelectedItemId();
                long Sp_Water_Store=Spn_distance_water_store.getSelectedItemId();
                long Sp_Spn_Water_Issue=Spn_distance_water_nal_issue.getSelectedItemId();
                long Sp_Has_Water_Issue=Spn_distance_water_animal_habitation.getSelectedItemId();
                long Sp_Diameter=Spn_distance_water_nal_dimeter.getSelectedItemId();
                long Sp_Plat_Form_Diameter=Spn_distance_water_plat_form.getSelectedItemId();
                long Sp_Plat_Form_Water_Logging_issue=Spn_distance_water_plat_approach_issue.getSelectedItemId();
                long Sp_plat_aprrroach_damage_issue=Spn_distance_water_plat_bathing.getSelectedItemId();
                long Sp_Plat_Bathing=Spn_distance_water_plat_bathing.getSelectedItemId();

                // Checks run top to bottom and stop at the first failure. That failure shows a
                // single message and moves focus to the offending control. The upload starts only
                // when every check passes.
                if (txt_name.getText().toString().length() == 0) {
                    showAlertDilog("मैसेज ", "हैंड  पंप लैंड मार्क नहीं  है ");
                    txt_name.setFocusable(true);
                    txt_name.requestFocus();

                }
                else  if (txt_hand_pump_cuurent_status.getText().toString().length() == 0) {
                    showAlertDilog("मैसेज ", "हैंड पंप की स्थिति  चुने");
                    txt_hand_pump_cuurent_status.setFocusable(true);
                    txt_hand_pump_cuurent_status.requestFocus();

                }
                else  if (txt_date_of_sample_collection.getText().toString().length() == 0) {
                    showAlertDilog("", "स्वच्छता निरीक्षण की तिथि  दर्ज  करें ");
                    txt_date_of_sample_collection.setFocusable(true);
                    txt_date_of_sample_collection.requestFocus();

                }

                else if (Sp_Kup == 0) {
                    showAlertDilog("", "क्या नलकूप के 10 मीटर के अंदर शौचालय है  ? चुनें /हाँ/नही ");
                    Spn_distance_nal_kup.setFocusable(true);
                    Spn_distance_nal_kup.requestFocus();
                }
                else if (Sp_Toilet == 0) {
                    showAlertDilog("", "क्या नलकूप के 10 मीटर के अंदर शौचालय है ? चुनें /हाँ/नही ");
                    Spn_distance_toilet.setFocusable(true);
                    Spn_distance_toilet.requestFocus();
                }
                else if (Sp_Animal == 0) {
                    showAlertDilog("", "क्या नलकूप के 10 मीटर के अंदर कोई अन्य प्रदूषण" +
                            "\n(जैसे मानव मल / जानवरों के मल-मूत्र आदि) है? चुनें /हाँ/नही ");
                    Spn_distance_animal.setFocusable(true);
                    Spn_distance_animal.requestFocus();
                } else if (Sp_Water_Store == 0) {
                    showAlertDilog("", "क्या नलकूप के 10 मीटर के अंदर जल जमाव है ?चुनें /हाँ/नही ");
                    Spn_distance_water_store.setFocusable(true);
                    Spn_distance_water_store.requestFocus();
                }
                else if (Sp_Spn_Water_Issue == 0) {
                    showAlertDilog("", "क्या नलकूप का पानी दोषपूर्ण है, क्या नाली क्षतिग्रस्त हो गया है।\n" +
                            "जिसके कारण जल जमाव हो रहा है  ?चुनें /हाँ/नही ");
                    Spn_distance_water_nal_issue.setFocusable(true);
                    Spn_distance_water_nal_issue.requestFocus();
                }
                else if (Sp_Has_Water_Issue == 0) {
                    showAlertDilog("", "क्या नलकूप का पानी दोषपूर्ण है, क्या नाली क्षतिग्रस्त हो गया है।\n" +
                            "जिसके कारण जल जमाव हो रहा है ?चुनें /हाँ/नही ");
                    Spn_distance_water_animal_habitation.setFocusable(true);
                    Spn_distance_water_animal_habitation.requestFocus();
                }
                else if (Sp_Has_Water_Issue == 0) {
                    showAlertDilog("", "क्या नलकूप को 10 मीटर के अंदर जानवर पहुँच जाते हैं ?चुनें /हाँ/नही ");
                    Spn_distance_water_animal_habitation.setFocusable(true);
                    Spn_distance_water_animal_habitation.requestFocus();
                }
                else if (Sp_Diameter == 0) {
                    showAlertDilog("", "क्या नलकूप के प्लेटफार्म का व्यास 2 मीटर से कम है ?चुनें /हाँ/नही ");
                    Spn_distance_water_nal_dimeter.setFocusable(true);
                    Spn_distance_water_nal_dimeter.requestFocus();
                }
                else if (Sp_Plat_Form_Diameter == 0) {
                    showAlertDilog("", "क्या नलकूप के चबूतरे पर जल जमाव है ?चुनें /हाँ/नही ");
                    Spn_distance_water_plat_form.setFocusable(true);
                    Spn_distance_water_plat_form.requestFocus();
                }


                else if (Sp_Plat_Form_Water_Logging_issue == 0) {
                    showAlertDilog("", "क्या नलकूप का चबूतरा क्षतिग्रस्त हो गया है ?चुनें /हाँ/नही ");
                    Spn_distance_water_plat_approach_issue.setFocusable(true);
                    Spn_distance_water_plat_approach_issue.requestFocus();
                }

                else if (Sp_Plat_Bathing == 0) {
                    showAlertDilog("", "क्या लोग प्रतिदिन नलकूप पर नहाते कपड़ा धोते या बर्तन माजते हैं ?चुनें /हाँ/नही ");
                    Spn_distance_water_plat_bathing.setFocusable(true);
                    Spn_distance_water_plat_bathing.requestFocus();
                }
                else {
                    // Connectivity is checked only after validation succeeds. Without a connection
                    // the form keeps its entries, and nothing is sent or stored.
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        // A new task object is created on every submit, because an AsyncTask
                        // instance can be executed only once.
                        new SyncwithDatabase().execute();
                    } else {
                        showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                    }
                }

            }

        });
        // Clicking the date field opens the picker, which is the only place that writes its text.
        txt_date_of_sample_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DATE_CLC();
            }
        });}



    /**
     * Shows a date picker set to today and writes the chosen date into the sample-collection field
     * as day-month-year, each joined by a hyphen.
     */
    private void DATE_CLC() {
        // Calendar.MONTH is zero-based, which is why the picker callback adds 1 before formatting
        // the month.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR); // current year
        mMonth = c.get(Calendar.MONTH); // current month
        mDay = c.get(Calendar.DAY_OF_MONTH); // current day
        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    // Day and month are zero-padded to two digits. For example, day 5 with
                    // monthOfYear 2 becomes "05-03-" followed by the four-digit year.
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // set day of month , month and year value in the edit text
                        txt_date_of_sample_collection.setText(
                                ((dayOfMonth <= 9) ? "0" + dayOfMonth : dayOfMonth)
                                        + "-"
                                        + (((monthOfYear + 1) <= 9) ? "0" + (monthOfYear + 1) : (monthOfYear + 1))
                                        + "-"
                                        + year);

                    }
                }, mYear, mMonth, mDay);

            // The field changes only if the user confirms a date; cancelling the dialog leaves the
            // previous text in place.
            datePickerDialog.show();

    }


    /**
     * Shows the reply for a failed upload. It uses the Holo light theme and has a single neutral
     * button that only closes the dialog, so the form stays filled for another try.
     */
    private void showAlertDilog_save_offline(String Title, String Msg) {
        AlertDialog.Builder builder;

        builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);

        builder.setTitle(Title);
        builder.setMessage(Msg);
        builder.setNeutralButton("ओके ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });


        builder.show();
    }



    /**
     * Runs the upload off the UI thread: onPreExecute shows a progress dialog, doInBackground
     * makes the web service call, and onPostExecute picks a dialog from the reply string.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        Context _context;
        String response = "";
        ProgressDialog progress;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            // Uses the activity context field, not _context, because a ProgressDialog must be
            // attached to an activity window.
            progress = new ProgressDialog(context);
            progress.setMessage("Saving the Data, Wait.......");
            progress.setIndeterminate(false);
            // Because the dialog is not cancelable, the user cannot dismiss it until onPostExecute
            // runs after the call returns.
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... arg0) {

            // Arguments are matched by position and every parameter is a String, so reordering
            // them would still compile but would send answers under the wrong names. Note that
            // Animal_Within_10M comes before Diameter_less_tehan_2M here, which differs from the
            // on-screen spinner order.
            response = Webservices.Sanitary_Insp(Habitation_ID, Id, Type_of_Sanitation, Within_10_M_Toilet,
                    Floor_below_from_toilet, Any_Pollution_Within_10M, Water_Loggin_within_10M, Drainage_Damage, Animal_Within_10M, Diameter_less_tehan_2M,
                    Water_Loggin_on_Platform, Platform_Diamage, Washing_Object_on_Platform,
                    Mobile_No,txt_date_of_sample_collection.getText().toString());

            return response;

        }

        @Override
        public void onPostExecute(final String results) {
            progress.dismiss();
            // Only the exact string "1" counts as success. Any other reply, including an empty
            // string, leads to the offline dialog.
            if (results.equals("1")) {
                showAlertDialog_save_data("", "डाटा सफलता पूर्वक  सर्वर में अपलोड हो गया है");
            }
          else {
                showAlertDilog_save_offline("", "आप के फ़ोन में इंटरनेट  कनेक्शन स्लो  है  डाटा को ऑफलाइन सेव कर  सकते  है ,ऑफलाइन  सेव करने के लिए यस पर क्लिक  करिए \n ");
           }
        }


    }




    /**
     * Confirms a successful upload. Its button opens the Handpump screen and then closes the
     * dialog.
     */
    private void showAlertDialog_save_data(String strTitle, String strMsg) {
        androidx.appcompat.app.AlertDialog.Builder altBx = new androidx.appcompat.app.AlertDialog.Builder(this);
        altBx.setTitle(strTitle);
        altBx.setMessage(strMsg);
        altBx.setPositiveButton("\nठीक है", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Starting the activity and cancelling the dialog sit in separate try blocks, so a
                // failure to start Handpump still lets the dialog close.
                try {
                    Intent i = new Intent(getApplicationContext(), Handpump.class);
                    startActivity(i);
                } catch (Exception ex) {
                }
                try{
                    dialog.cancel();
                }
                catch (Exception ex){}
            }
        });
        altBx.show();
    }


    /**
     * General message dialog used by validation and the connectivity check. Its only button,
     * placed in the negative slot, just closes the dialog.
     */
    private void showAlertDilog(String Title, String Msg) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(Title);

        builder.setMessage(Msg);

        builder.setNegativeButton("ओके ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });



        builder.show();
    }
    /**
     * Intercepts the back key and asks for confirmation. Choosing yes starts the Handpump screen;
     * choosing no closes the dialog and keeps the form.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            // setCancelable(false) means the dialog can be closed only through one of its two
            // buttons.
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage("पीछे जाने  के लिए हाँ  पर क्लिक  करें   !")
                    .setCancelable(false)
                    .setPositiveButton("हाँ ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            Intent i = new Intent(getApplicationContext(), Handpump.class);
                            startActivity(i);

                        }
                    })
                    .setNegativeButton("नहीं ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.cancel();

                        }
                    });

            androidx.appcompat.app.AlertDialog alert = builder.create();
            alert.show();
        }
        // Returns false for every key, including back after the dialog is shown, so each key event
        // is reported as not handled.
        return false;
    }

}
