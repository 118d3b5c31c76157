/*
 * Collects one monthly performance entry (financial year, month, activity, count, amount and date)
 * for the worker whose profile is read from the local tbl_employee_jalsahiya table. The entry is
 * then uploaded to the server or stored in a local table. onCreate loads the profile into fields
 * and wires the spinners. The submit button checks the inputs in a fixed order, then a dialog
 * chooses between the SyncwithDatabase task and save_offline_data. The date field opens a picker
 * tied to the chosen month and to the matching half of the financial year. A successful save or a
 * non-empty server reply leads to the Handpump screen, while an empty reply offers an offline save
 * instead.
 */
package com.e.jharkhand_drinking_water_dwsd.Handpump;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class Swacchagrahi_Performance extends AppCompatActivity implements

        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, AdapterView.OnItemSelectedListener ,android.view.View.OnClickListener {
    final Context context = this;
    Spinner Spn_financial_year, Spn_month, Spn_gatividhi;
    EditText txt_no_activity, txt_amount, edtdate;
    Button btn_submit;
    /**
     * Month number from 1 to 12, derived from the month spinner's text in onClick and read again
     * later by the date picker callbacks when they write the date text.
     */
    Integer Month_int;
    Boolean InternetPresent = false;
    /**
     * Filled from the first profile row in onCreate and stored only with the offline record; the
     * online upload does not send these.
     */
    String DistrictName, DivisionName, BlockName, PanchayatName, VillageName;
    /**
     * Filled from the profile row and sent with both the online and the offline record as the
     * submitter's identity.
     */
    String Name,Mobile_No;
    Gson gson = new Gson();
    private Context mContext;
    private static final int REQUEST_WRITE_PERMISSION = 200;
    private static final String DATABASE_NAME = "e_jal";
    String[] placelist,gatividhi;
    public static final int CONNECTION_TIMEOUT = 1000 * 10;
    public static final int READ_TIMEOUT = 1000 * 15;
    ConnectionDetector cd;
    SQLiteDatabase db;
    ProgressDialog prgDialog;
    DBHelper dbHelper;
    /**
     * Only mDay is passed to the picker, as its initial day; the year and month come from the
     * spinners instead.
     */
    private int mYear, mMonth, mDay;
    /**
     * Text of the month and financial-year spinners, captured each time the date field is tapped.
     */
    String    Mymonth,Myyear;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.swachaa_grahi_layout);
        getSupportActionBar().hide();

        mContext = this.context;

        dbHelper = new DBHelper(this);
        cd = new ConnectionDetector(this);
        Spn_financial_year = (Spinner) findViewById(R.id.Spn_financial_year);
        Spn_month = (Spinner) findViewById(R.id.Spn_month);
        Spn_gatividhi = (Spinner) findViewById(R.id.Spn_gatividhi);
        txt_no_activity = (EditText) findViewById(R.id.txt_no_activity);
        txt_amount = (EditText) findViewById(R.id.txt_amount);
        edtdate = (EditText) findViewById(R.id.edtdate);

        edtdate.setOnClickListener(this);





        // Index 0 is a placeholder, and the submit check treats id 0 as nothing chosen. Entries 1
        // to 9 line up with the amounts set in the activity spinner's listener, so reordering this
        // array also requires changing that listener.
        gatividhi = new String[]{"--चयन करें --",
                "1.NOLB के तहत सभी योग्य परिवारो को अच्\u200dछादित करना",
                "2.नए शौचालय विहीन घरो में शौचालय बनवाने हेतु जागरुक करना",
                "3.सत्ता ओडीएफ के लिए समुदाय को घर-घर जा कर शौचालय के निरंतर उप्योग लिए जागरुक करना",
                "4.सामुदायिक स्वच्छता परिसर(CSC) का निर्माण",
                "5.निर्मित सामुदायिक स्वच्छता परिसर(CSC) का रख रखाव एवम निरंतर उपयोग करना",
                "6.निर्मित शौचालयो की जियो टैगिंग",
                "7.दुसरे चरण का ओडीएफ सत्यापन: एवम भविष्य में आवश्यकतानुसार ओडीएफ सत्यापन:",
                "8.खराब पड\u093cे शौचालय को पुन: प्रयोग करने योग्\u200dय बनाने में सहयोग करना",
                "9.पूर्व में बने शौचालय गुणवत्ता पूर्ण बनाना"

        };

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.spinner_item, gatividhi);

        Spn_gatividhi.setAdapter(adapter);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        try {
            // Only the first row of the profile table is read. If the table is empty, getString
            // throws, the catch shows a toast, and every profile field stays null.
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor cur = db.rawQuery("SELECT Name,District,Division,Block,Panchayat,Village,Mobile_No from tbl_employee_jalsahiya", null);
            try {
                cur.moveToFirst();
                Name = cur.getString(0);
                DistrictName = cur.getString(1);
                DivisionName = cur.getString(2);
                BlockName = cur.getString(3);
                PanchayatName = cur.getString(4);
                VillageName = cur.getString(5);
                Mobile_No = cur.getString(6);
            } finally {
                // Runs in finally so the cursor is closed even when reading a column throws.
                cur.close();
            }

        } catch (Exception e) {
            Toast.makeText(this, "error+" + e, Toast.LENGTH_SHORT).show();

        }


        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With an ArrayAdapter the item id equals the position, so 0 means the first
                // (placeholder) entry is still selected.
                long FinancialYear = Spn_financial_year.getSelectedItemId();
                long Month = Spn_month.getSelectedItemId();
                long Activity = Spn_gatividhi.getSelectedItemId();


                // Checks run top to bottom and only the first failing one is reported, with focus
                // moved to that field. The amount field is not checked because the activity
                // listener fills it.
                if (FinancialYear == 0) {
                    showAlertDialog("", "वित्तीय वर्ष चुनें*");
                    Spn_financial_year.setFocusable(true);
                    Spn_financial_year.requestFocus();
                } else if (Month == 0) {
                    showAlertDialog("", "महीना चुनें*");
                    Spn_month.setFocusable(true);
                    Spn_month.requestFocus();
                } else if (Activity == 0) {
                    showAlertDialog("", "गतिविधि का नाम चुनें*");
                    Spn_gatividhi.setFocusable(true);
                    Spn_gatividhi.requestFocus();
                } else if (txt_no_activity.getText().toString().length() == 0) {
                    showAlertDialog("", "गतिविधी की संखया चुनें");
                    txt_no_activity.setFocusable(true);
                    txt_no_activity.requestFocus();
                }
                else if (edtdate.getText().toString().length()==0)
                {
                    showAlertDialog("", "गतिविधी की तिथि चुनें ");
                    edtdate.setFocusable(true);
                    edtdate.requestFocus();
                }

                else {

                    // Reached only when every check passes; the dialog decides between an online
                    // upload and an offline save.
                    showAlertDilog_save_data("","डाटा सेव करने  के लिए  ऑफलाइन या  ऑनलाइन पर क्लिक करें ");

                }


            }

        });
        // Each activity type has a fixed amount
        Spn_gatividhi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position drives the amount. For example, choosing item 5 puts "50" in
                // txt_amount, and going back to the placeholder clears it. The value stays text
                // and is sent exactly as shown.
                long Activity = Spn_gatividhi.getSelectedItemId();
                if (Activity == 1) {
                    txt_amount.setText("150");
                } else if (Activity == 2) {
                    txt_amount.setText("15");
                } else if (Activity == 3) {
                    txt_amount.setText("15");
                } else if (Activity == 4) {
                    txt_amount.setText("150");
                } else if (Activity == 5) {
                    txt_amount.setText("50");
                } else if (Activity == 6) {
                    txt_amount.setText("5");
                } else if (Activity == 7) {
                    txt_amount.setText("15");
                } else if (Activity == 8) {
                    txt_amount.setText("15");
                } else if (Activity == 9) {
                    txt_amount.setText("25");
                }
                else
                {
                    txt_amount.setText("");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    //==========================================onCreate Complete===============================================================//

    private void showAlertDilog_save_data(String title, String message)
    {
        // The positive button starts an online upload and the negative button saves locally. Any
        // exception in either handler is swallowed, so a failure gives the user no message.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        // Setting Dialog Message
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("ऑनलाइन अपलोड करें ",
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog,
                                         int which)
                    {
                         try{

                             // The upload task starts only when a connection is reported;
                             // otherwise a no-internet alert is shown and nothing is saved.
                             InternetPresent = cd.isConnectingToInternet();
                             if(InternetPresent){
                                 InternetPresent = cd.isConnectingToInternet();
                                 if(InternetPresent)


                                 {
                                     new SyncwithDatabase().execute();
                                 }
                             }

                             else
                             {
                                 showAlertDialog("", "इंटरनेट कनेक्शन नॉट फॉउन्ड");
                             }
                        }catch (Exception e)
                        {

                        }

                    }

                });

        alertDialog.setNegativeButton("ऑफलाइन सेव  करें ",
                new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog,
                                         int which)
                    {
                        try{

                            // Writes the entry locally without any network check; it is the path
                            // the user takes when offline.
                            save_offline_data();
                        }catch (Exception e)
                        {

                        }

                    }

                });
        alertDialog.show();
    }


    /**
     * Required by the GoogleApiClient callback interfaces; these bodies do nothing.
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
     * Activity-level selection callback; it does nothing because the activity spinner has its own
     * listener set in onCreate.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * LocationListener callback with an empty body; no location value is used by this screen.
     */
    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //=========================================== SAVE OFFLINE DATA==============================================================//

    private void save_offline_data()
    {
        // Reopens the database if onCreate failed to open it or it has since been closed, so the
        // execSQL below has a handle.
        if (db == null || !db.isOpen()) {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        }
        // Creates the offline table on first use. It has 13 varchar columns, one for each value
        // passed to DBHelper below, plus an autoincrement Id.
        db.execSQL("create table if not exists tbl_swacchagrahi_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT,districtname varchar,divisionname varchar,blockname varchar,panchayatname varchar,VillageName varchar,financial_year varchar,month varchar,Activity_name varchar,Activity_amount varchar," +
                "No_Activity_done varchar," +
                "date varchar," +
                "Submited_by varchar," +
                "Mobile_no varchar)");

        // Stores the display text of each spinner, not its position, so month and year are saved
        // as shown to the user.
        dbHelper.Add_SWACCHAGRAHI_PERFORMANCE_DATA_OFFLINE(DistrictName, DivisionName, BlockName, PanchayatName,
                VillageName, Spn_financial_year.getSelectedItem().toString(), Spn_month.getSelectedItem().toString(),
                Spn_gatividhi.getSelectedItem().toString(), txt_amount.getText().toString(), txt_no_activity.getText().toString(),
                edtdate.getText().toString(),Name,Mobile_No);

        // The confirmation's OK button moves on to the Handpump screen.
        showAlertDialog_save_data("", "डाटा सफलतापूर्वक  ऑफलाइन  में  सेव हो  गया है ");
    }

    /**
     * Shown when the server returns an empty reply. Only the neutral "हाँ" button saves offline,
     * so closing the dialog any other way saves nothing.
     */
    private void showAlertDilog_save_offline(String title, String message) {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(this, android.app.AlertDialog.THEME_HOLO_LIGHT);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);

        alertDialog.setNeutralButton("हाँ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                save_offline_data();

                dialog.cancel();

            }
        });
        alertDialog.show();

    }

    /**
     * Used after an offline save and after a non-empty server reply. OK starts Handpump without
     * finishing this activity, so it remains on the back stack. Each step has its own try, so the
     * dialog is still cancelled if starting Handpump fails.
     */
    private void showAlertDialog_save_data(String title, String message)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);


        alertDialog.setPositiveButton("\nठीक है" ,
                new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog,
                                 int which)
            {

                try
                {
                    Intent goodspeed = new Intent(getApplicationContext(), Handpump.class);
                    startActivity(goodspeed);
                }
                catch (Exception e)
                {

                }
                try
                {

                    dialog.cancel();
                }
                catch(Exception e){}
            }

        });

        alertDialog.show();
    }
    /**
     * Single-button alert used for validation messages, the no-internet notice and the date-field
     * error.
     */
    private void showAlertDialog(String title,String message){
        AlertDialog.Builder dialog =
                new AlertDialog.Builder(this);
        dialog.setTitle(title);
        dialog.setMessage(message);

        dialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });
        dialog.show();

    }

   /**
    * Only edtdate registers this activity as its click listener; the submit button uses its own
    * anonymous listener.
    */
   @Override
    public void onClick(View v) {

        try {
            if (v == edtdate) {
                final Calendar c = Calendar.getInstance();
                mYear = c.get(Calendar.YEAR);
                mMonth = c.get(Calendar.MONTH);
                mDay = c.get(Calendar.DAY_OF_MONTH);

                Mymonth = Spn_month.getSelectedItem().toString();
                Myyear = Spn_financial_year.getSelectedItem().toString();
                // Expects the financial year as "start-end". A selection without "-" makes
                // parts[1] throw, and the catch below shows the select month/year alert.
                String[] parts = Myyear.split("-");
                final String getSelectedYearStart = parts[0];
                final String getSelectedYearEnd = parts[1];
                // Maps English month names to 1 to 12. An unmatched name leaves Month_int
                // unchanged, which is null on the first tap; unboxing it in the comparison below
                // then throws and the catch shows the alert.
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

                // April to December fall in the first year of the financial year, January to March in the second
                if (!getSelectedYearStart.isEmpty() && Month_int > 3) {

                    DatePickerDialog dpd = new DatePickerDialog(this,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    // Display Selected date in textbox
                                    edtdate.setText(dayOfMonth + "/"
                                            + Month_int + "/" + Integer.parseInt(getSelectedYearStart));
                                }
                            }, Integer.parseInt(getSelectedYearStart), Month_int - 1, mDay);
                    dpd.show();

                } else {

                    // January to March (Month_int 1 to 3) use the end year. For example, February
                    // with "A-B" writes "d/2/B".
                    DatePickerDialog dpd = new DatePickerDialog(this,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    // Display Selected date in textbox
                                    edtdate.setText(dayOfMonth + "/"
                                            + Month_int + "/" + Integer.parseInt(getSelectedYearEnd));
                                }
                            }, Integer.parseInt(getSelectedYearEnd), Month_int - 1, mDay);
                    dpd.show();

                }

            }

        }
        catch (Exception e)
        {
            // Catches the failures described above, from a missing "-" to an unrecognised month,
            // and the integer parsing of the year parts.
            showAlertDialog("Alert","Please select Month / Year ");
        }

    }

    /**
     * Reads the form fields, sends them as one JSON object through Webservices off the UI thread,
     * and reacts to the reply text on the UI thread.
     */
    private class SyncwithDatabase extends AsyncTask<String, String, String> {
        /**
         * Non-cancelable progress dialog shown in onPreExecute and dismissed in onPostExecute, so
         * the form cannot be changed during the upload.
         */
        ProgressDialog pdLoading = new ProgressDialog(Swacchagrahi_Performance.this);
        HttpURLConnection conn;
        URL url = null;
        String searchQuery;
        String response ="";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\t Please Wait...");
            pdLoading.setCancelable(false);
            pdLoading.show();

        }
        @Override
        protected String doInBackground(String... params)
        {
            // Sends the form values and the submitter's name and mobile number. The district,
            // division, block, panchayat and village names kept in the offline row are not part of
            // this payload.
            JSONObject veriObj = new JSONObject();

            try
            {
                veriObj.put("f_year",Spn_financial_year.getSelectedItem().toString());
                veriObj.put("month_name",Spn_month.getSelectedItem().toString());
                veriObj.put("action_taken", Spn_gatividhi.getSelectedItem().toString());
                veriObj.put("activity_amount", txt_amount.getText().toString());

                veriObj.put("no_activity",txt_no_activity.getText().toString());
                veriObj.put("inspect_date",edtdate.getText().toString());

                veriObj.put("jalsahiya_name",Name);
                veriObj.put("jalsahiya_mob",Mobile_No);


            } catch (JSONException e)
            {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
            // The server reply is stored in response and returned, which hands it to onPostExecute
            // as result.
            return
                    response=  Webservices.Insert_Swachagrahi_Performance_Data(veriObj.toString());

        }

        @Override
        protected void onPostExecute(String result) {
            pdLoading.dismiss();

            // Any non-empty reply is shown as the message, and its OK button moves on to Handpump.
            // An empty reply is treated as no answer, and the user is offered an offline save
            // instead.
            if (result.length() > 0) {
                showAlertDialog_save_data("Message", result);

            } else {
                showAlertDilog_save_offline("Alert", "सर्वर से कोई उत्तर नहीं मिला। डाटा ऑफलाइन सेव करने के लिए हाँ पर क्लिक करें");

            }


        }
    }


}
