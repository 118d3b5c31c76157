/*
 * Records a junior engineer's water level inspection of one hand pump and sends it to the web
 * service. onCreate reads the logged-in employee from the local SQLite table tbl_login_emp, whose
 * Mobile_No goes with every upload, and fills the form from intent extras. The submit handler
 * checks the fields in a fixed order and stops at the first gap. When all are filled and a
 * connection exists, SyncwithDatabase posts the data off the main thread and shows the reply.
 * onRadioButtonClicked writes the discharge quality into the pre- or post-monsoon field, and which
 * field holds text decides which status is sent.
 */
package com.e.jharkhand_drinking_water_dwsd.JEACTIVITY;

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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

/**
 * Both AdapterView callbacks below are empty, so the spinner's choice is read on demand, at submit
 * and in onRadioButtonClicked.
 */
public class Handpum_water_lable extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    EditText txt_habitation_id,txt_name, txt_hand_pump_status, txt_water_discharge_status,txt_water_discharge,txt_water_discharge_status_post,txt_hand_pump_status_current_status,txt_water_lable,txt_wq;
    Spinner Spn_water_lable;
    RadioGroup rdGroup;
    RadioButton rd_avg, rd_good, rd_bad;
    Button btn_submit;
    CheckBox txt_Iron,txt_Arsenic,txt_Fluoride;
String Name,District,Division,Block,Mobile_No;
/**
 * Id comes from the "id" extra and is passed as the first argument of every upload.
 */
String Land_Mark,Status,Habitation_ID,Id,Postmonsoon_txt_water_discharge_status,Premonsoon_txt_water_discharge_status;
    DBHelper dbHelper;
    SQLiteDatabase db;
    ConnectionDetector cd;
    /**
     * The activity itself, kept for the ProgressDialog, which needs an activity context to show a
     * window.
     */
    final Context context = this;
    public static final int READ_TIMEOUT=15000;
    public static final int CONNECTION_TIMEOUT=10000;
    /**
     * Refreshed on each submit, so it reflects the connection at the moment of the tap.
     */
    Boolean InternetPresent=false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handpum_water_lable);
        getSupportActionBar().hide();
        dbHelper = new DBHelper(this);
        cd=new ConnectionDetector(getApplicationContext());
        txt_name = (EditText) findViewById(R.id.txt_name);
        txt_hand_pump_status_current_status = (EditText) findViewById(R.id.txt_hand_pump_status_current_status);
        txt_water_lable = (EditText) findViewById(R.id.txt_water_lable);
        txt_water_discharge=(EditText) findViewById(R.id.txt_water_discharge);
        txt_water_discharge_status=(EditText) findViewById(R.id.txt_water_discharge_status);
        txt_water_discharge_status_post=(EditText) findViewById(R.id.txt_water_discharge_status_post);
        Spn_water_lable = (Spinner) findViewById(R.id.Spn_water_lable);
        txt_habitation_id = (EditText) findViewById(R.id.txt_habitation_id);
        rdGroup = (RadioGroup) findViewById(R.id.rdGroup);
        // Nothing starts checked, so both discharge status fields stay empty until the user taps a
        // rating.
        rdGroup.clearCheck();
        rd_good = (RadioButton) findViewById(R.id.rd_good);
        rd_avg = (RadioButton) findViewById(R.id.rd_avg);
        rd_bad = (RadioButton) findViewById(R.id.rd_bad);
        btn_submit = (Button) findViewById(R.id.btn_submit);

        // Load the logged-in employee's details from the local database,
        // then fill the form from the values passed in the intent
        try
        {
            // The CREATE TABLE IF NOT EXISTS lets the SELECT run on a fresh install. With no row,
            // moveToFirst fails and getString throws. The empty catch then swallows it, the intent
            // extras below are never read, and the form fields stay blank.
            db = openOrCreateDatabase("e_jal",Context.MODE_PRIVATE, null);
            db.execSQL("create table if not exists tbl_login_emp(name varchar,Mobile_No varchar,Email varchar,District varchar,Division varchar,Block varchar,Designation varchar,flag varchar)");
            Cursor cursor = db.rawQuery("SELECT name,District,Division,Block,Mobile_No from tbl_login_emp", null);
            // Only the first login row is used, even if the table holds more.
            cursor.moveToFirst();
            Name = cursor .getString(0);
            District = cursor .getString(1);
            Division = cursor .getString(2);
            Block = cursor .getString(3);
            Mobile_No = cursor .getString(4);

            // A missing extra yields null, which shows as an empty field and then fails the blank
            // check on submit.
            Habitation_ID= getIntent().getStringExtra("Habitation_ID");
            Status= getIntent().getStringExtra("Status");
            Land_Mark= getIntent().getStringExtra("Land_Mark");
            Id=getIntent().getStringExtra("id");


            txt_habitation_id.setText(Habitation_ID);
            txt_hand_pump_status_current_status.setText(Status);
            txt_name.setText(Land_Mark);
        }
        catch(Exception ex)
        {

        }

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Item id 0, the first spinner entry, counts as no monsoon type chosen. The same
                // id is sent to the server as the monsoon type.
                Long water_Level = Spn_water_lable.getSelectedItemId();
                // Only the first empty field is reported. setFocusable plus requestFocus moves the
                // cursor onto that field.
                if (txt_name.getText().toString().length() == 0) {
                    showAlertDilog("Message", "Land Mark Cant be Blank");
                    txt_name.setFocusable(true);
                    txt_name.requestFocus();
                } else if (txt_hand_pump_status_current_status.getText().toString().length() == 0) {
                    showAlertDilog("Message", "Hand Pump Status");
                    txt_hand_pump_status_current_status.setFocusable(true);
                    txt_hand_pump_status_current_status.requestFocus();
                } else if (water_Level == 0) {
                    showAlertDilog("Message", "Select Monsoon Type ");
                    Spn_water_lable.setFocusable(true);
                    Spn_water_lable.requestFocus();
                }
                else if (txt_water_lable.getText().toString().length() == 0) {
                    showAlertDilog("Message", "Enter Water Level (in ft)");
                    txt_water_lable.setFocusable(true);
                    txt_water_lable.requestFocus();
                }
                else if (txt_water_discharge.getText().toString().length() == 0) {
                    showAlertDilog("Message", "Select Water Discharge Rate L/hr");
                    txt_water_discharge.setFocusable(true);
                    txt_water_discharge.requestFocus();
                } else
                    {
                    // Checked only when all fields are filled. A link that drops later shows up as
                    // an error reply in onPostExecute.
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent)
                    {
                        // A fresh task on every submit, since an AsyncTask instance can run only
                        // once.
                        new SyncwithDatabase().execute();
                    } else {
                        showAlertDilog("Message", "Internet Connection is Not Available");
                    }
                }
            }
        });
    }

    /**
     * Info dialog for validation and offline messages. Ok only closes it, so the entered data
     * stays in place.
     */
    private void showAlertDilog(String msg1,String msg2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(msg1);
        builder.setMessage(msg2);
        builder.setNegativeButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert2 = builder.create();
        alert2.show();
    }

    /**
     * Same single Ok dialog as showAlertDilog.
     */
    private void showAlertDialog(String msg1,String msg2)
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(msg1);
        builder.setMessage(msg2);
        builder.setNegativeButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert2 = builder.create();
        alert2.show();
    }

    /**
     * Shown when the upload fails. OK only dismisses it, so the user can submit again without
     * retyping.
     */
    private void showAlertshowAlertDilogDilog(String msg1,String msg2) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(msg1);
        alertDialogBuilder.setMessage(msg2);
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {


                try {


                    arg0.cancel();

                } catch (Exception ex) {


                }
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * OK goes back to the hand pump list and closes this form.
     */
    private void showAlertDialog_save_data(String msg1,String msg2) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(msg1);
        alertDialogBuilder.setMessage(msg2);
        // The server reply is the message and the title is empty. Calling finish after
        // startActivity removes the form, so back does not return to data already sent.
        alertDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {

                try {

                    Intent loginscreen = new Intent(getApplicationContext(), Hand_Pump_Mani_Ui_JE.class);
                    startActivity(loginscreen);
                    finish();
                } catch (Exception ex) {

                }

                try {


                    arg0.cancel();

                } catch (Exception ex) {


                }
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Maps the tapped rating to "Good", "Average" or "Poor Discharge". The text goes into the
     * pre-monsoon field when the spinner shows "Pre Monsoon", otherwise into the post-monsoon
     * field. Example: "Pre Monsoon" and Good set txt_water_discharge_status to "Good". Changing
     * the spinner afterwards leaves that text where it is.
     */
    public void onRadioButtonClicked(View view)
    {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();
        // Stays "" if the view reports unchecked, which clears the target field.
        String status = "";

        // Check which radio button was clicked
        switch(view.getId())
        {
            case R.id.rd_good:
                if (checked)
                {
                    status = "Good";
                }
                // equals compares the selected item object with a String, so this match only
                // succeeds when the adapter holds String items. Any other label, including the
                // first entry, counts as post-monsoon.
                if (Spn_water_lable.getSelectedItem().equals("Pre Monsoon")) {
                    txt_water_discharge_status.setText(status);
                } else {
                    txt_water_discharge_status_post.setText(status);
                }
                break;
            case R.id.rd_avg:
                if (checked)
                {
                    status = "Average";
                }
                if (Spn_water_lable.getSelectedItem().equals("Pre Monsoon")) {
                    txt_water_discharge_status.setText(status);
                } else {
                    txt_water_discharge_status_post.setText(status);
                }
                break;
            case R.id.rd_bad:
                if (checked)
                {
                    status = "Poor Discharge";
                }
                if (Spn_water_lable.getSelectedItem().equals("Pre Monsoon")) {
                    txt_water_discharge_status.setText(status);
                } else {
                    txt_water_discharge_status_post.setText(status);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens a confirmation dialog instead of leaving the screen. Every key, back
        // included, returns false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder alert = new AlertDialog.Builder(
                    Handpum_water_lable.this);

            alert.setTitle("Do You Want to go Home?");
            alert.setMessage("Click yes!").setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                    Intent i = new Intent(
                                            getApplicationContext(),
                                            Hand_Pump_Mani_Ui_JE.class);
                                    // Opens the hand pump list without finishing this activity, so
                                    // the form stays beneath it in the back stack.
                                    startActivity(i);
                                }
                            })
                    .setNegativeButton("No",
                            new DialogInterface.OnClickListener()
                            {

                                public void onClick(DialogInterface dialog, int id) {

                                    dialog.cancel();
                                }
                            });

            AlertDialog alert1 = alert.create();
            alert1.show();

        }
        return false;

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }





    /**
     * onPreExecute shows the progress dialog on the UI thread. doInBackground makes the blocking
     * web service call. onPostExecute, back on the UI thread, dismisses the dialog and chooses the
     * result dialog.
     */
    public class SyncwithDatabase extends AsyncTask<String,Void,String>
    {
        Context _context;
        String response = "";
        ProgressDialog progress;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // Kept as application context. The progress dialog uses the outer activity context
            // instead, because a dialog cannot attach to the application context.
            _context = getApplicationContext();
            progress = new ProgressDialog(context);
            progress.setMessage("Saving the Data, Wait.......");
            progress.setIndeterminate(false);
            // Not cancelable, so back cannot dismiss it while the request is running.
            progress.setCancelable(false);
            progress.show();
        }
        @Override
        protected String doInBackground(String... f_url) {
            String resultXML;

            // Send the pre-monsoon status if filled, otherwise the post-monsoon status
            if(txt_water_discharge_status.getText().length()!=0){
                resultXML = Webservices.JE_Water_level_insp(Id,txt_habitation_id.getText().toString(), Spn_water_lable.getSelectedItemId(), txt_water_lable.getText().toString(),
                        Mobile_No, txt_water_discharge_status.getText().toString(), "NA", txt_water_discharge.getText().toString());
                response = resultXML;
            }
            else {
                resultXML = Webservices.JE_Water_level_insp(Id,txt_habitation_id.getText().toString(), Spn_water_lable.getSelectedItemId(), txt_water_lable.getText().toString(),
                        Mobile_No,"NA", txt_water_discharge_status_post.getText().toString(), txt_water_discharge.getText().toString());
                response = resultXML;
            }
            return response;
        }
        @Override
        public void onPostExecute(String result) {
            // Dismissed first, so the result dialog does not appear under the spinner.
            progress.dismiss();
            // "10" and "20" are the transport and reply errors of JE_Water_level_insp; null is
            // any other failure of the call.
            if (result != null && !result.equals("10") && !result.equals("20")) {
                // Any other reply is shown word for word, and its OK leads back to the hand pump
                // list.
                showAlertDialog_save_data("", result);
            } else {
                showAlertshowAlertDilogDilog("Message", "Your Internet is Slow");
            }

        }
    }

}
