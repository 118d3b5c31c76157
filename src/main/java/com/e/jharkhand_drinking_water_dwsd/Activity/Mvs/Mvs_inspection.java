/*
 * Collects one progress inspection of an MVS scheme and uploads it. onCreate fills the scheme
 * spinner from the downloaded scheme table with load_schemes, which returns a parallel id list,
 * and reads the inspector's mobile number from tbl_login_emp. Submit checks scheme, progress
 * percentage and connectivity in that order, then Insp_mvs_task sends every field through
 * Webservices.Insp_MVS. A reply of "5" or "6" leads on to Mvs_Image_collection with the scheme's
 * id and name; any other reply is reported as a server failure. Water_plant and esr_gsr_repot also
 * use load_schemes and showAlertDialog.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Mvs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

import java.util.ArrayList;
import java.util.List;

/**
 * Progress inspection of a downloaded MVS scheme (sent with Insp_MVS); once the day's progress is on the server, the
 * component photos are taken in Mvs_Image_collection.
 */
public class Mvs_inspection extends AppCompatActivity {
    Spinner Spn_scheme_name, Spn_Commissioning, Spn_quality_of_work, Spn_water_quality_status;
    EditText txt_water_source, txt_no_of_gsr, txt_no_of_esr, txt_no_of_wtp, txt_wtp_capacity, txt_no_of_village,
            txt_no_of_connection, txt_progress_persentage, txt_water_element, txt_remarks;
    Button btn_submit, btn_close;
    ConnectionDetector cd;
    /**
     * Index-aligned with the spinner entries: position 0 holds the empty id under "--Select--", so
     * scheme_ids.get(position) is the id of the name shown at that position.
     */
    List<String> scheme_ids;
    /**
     * Stays null when tbl_login_emp has no row, and is sent as it is.
     */
    String inspected_by;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mvs_inspection);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(this);
        Spn_scheme_name = (Spinner) findViewById(R.id.Spn_scheme_name);
        Spn_Commissioning = (Spinner) findViewById(R.id.Spn_Commissioning);
        Spn_quality_of_work = (Spinner) findViewById(R.id.Spn_quality_of_work);
        Spn_water_quality_status = (Spinner) findViewById(R.id.Spn_water_quality_status);
        txt_water_source = (EditText) findViewById(R.id.txt_water_source);
        txt_no_of_gsr = (EditText) findViewById(R.id.txt_no_of_gsr);
        txt_no_of_esr = (EditText) findViewById(R.id.txt_no_of_esr);
        txt_no_of_wtp = (EditText) findViewById(R.id.txt_no_of_wtp);
        txt_wtp_capacity = (EditText) findViewById(R.id.txt_wtp_capacity);
        txt_no_of_village = (EditText) findViewById(R.id.txt_no_of_village);
        txt_no_of_connection = (EditText) findViewById(R.id.txt_no_of_connection);
        txt_progress_persentage = (EditText) findViewById(R.id.txt_progress_persentage);
        txt_water_element = (EditText) findViewById(R.id.txt_water_element);
        txt_remarks = (EditText) findViewById(R.id.txt_remarks);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_close = (Button) findViewById(R.id.btn_close);

        scheme_ids = load_schemes(this, Spn_scheme_name);
        SQLiteDatabase db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
        Cursor cur = db.rawQuery("SELECT Mobile_No from tbl_login_emp", null);
        if (cur.moveToFirst()) {
            inspected_by = cur.getString(0);
        }
        cur.close();
        db.close();

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the "--Select--" placeholder that load_schemes adds.
                if (Spn_scheme_name.getSelectedItemPosition() == 0) {
                    showAlertDialog(Mvs_inspection.this, "Please Select Any Scheme", null);
                } else if (txt_progress_persentage.getText().toString().isEmpty()) {
                    showAlertDialog(Mvs_inspection.this, "Please Enter Progress of Work in %", null);
                } else if (!cd.isConnectingToInternet()) {
                    showAlertDialog(Mvs_inspection.this, "Internet Connection is Not Available", null);
                } else {
                    new Insp_mvs_task().execute();
                }
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Fills the spinner with the schemes that Download_MVS_Scheme saved ("--Select--" first); returns their ids by position. */
    static List<String> load_schemes(AppCompatActivity activity, Spinner spinner) {
        // Both lists start with the placeholder so their positions line up: with two saved
        // schemes, position 2 shows the second name and ids.get(2) is its imis_scheme_id.
        List<String> ids = new ArrayList<String>();
        List<String> names = new ArrayList<String>();
        ids.add("");
        names.add("--Select--");
        SQLiteDatabase db = activity.openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
        // Creating the table first means a device that has downloaded nothing gets only the
        // placeholder instead of a query error.
        db.execSQL("create table if not exists tbl_mvs_scheme_detail_temp_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "imis_scheme_id varchar,Districtname varchar,Divisionname varchar," +
                "Schemename varchar, Schemecatogery varchar,scheme_Cost varchar,submitteddate varchar)");
        // DISTINCT over the id and name pair collapses repeated rows for the same scheme; one id
        // stored under two different names would still appear twice.
        Cursor cur = db.rawQuery("SELECT DISTINCT imis_scheme_id,Schemename from tbl_mvs_scheme_detail_temp_offline", null);
        while (cur.moveToNext()) {
            ids.add(cur.getString(0));
            names.add(cur.getString(1));
        }
        cur.close();
        db.close();
        // Only the names go to the spinner; the ids stay in the returned list.
        spinner.setAdapter(new ArrayAdapter<String>(activity, R.layout.spinner_item, names));
        return ids;
    }

    /** The MVS screens' message: it stays until Ok is pressed, which runs `ok` (null only closes it). */
    static void showAlertDialog(Context context, String message, DialogInterface.OnClickListener ok) {
        new AlertDialog.Builder(context).setTitle("Message").setMessage(message).setCancelable(false)
                .setNegativeButton("Ok", ok).show();
    }

    public class Insp_mvs_task extends AsyncTask<String, Void, String> {
        ProgressDialog progress = new ProgressDialog(Mvs_inspection.this);
        /**
         * Id and name are captured when the task is constructed in onClick, so the Intent later
         * carries the selection made at submit time, even if the spinner changes during the
         * upload.
         */
        String scheme_id = scheme_ids.get(Spn_scheme_name.getSelectedItemPosition());
        String scheme_name = Spn_scheme_name.getSelectedItem().toString();

        @Override
        protected void onPreExecute() {
            progress.setMessage("Saving the Data, Wait.......");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The view texts are read here on the background thread. The argument order must match
            // Insp_MVS's parameters: scheme id first, the three spinner values after the
            // percentage, and the inspector's number last.
            return Webservices.Insp_MVS(scheme_id, txt_water_source.getText().toString(), txt_no_of_gsr.getText().toString(),
                    txt_no_of_esr.getText().toString(), txt_no_of_wtp.getText().toString(), txt_wtp_capacity.getText().toString(),
                    txt_no_of_village.getText().toString(), txt_no_of_connection.getText().toString(),
                    txt_progress_persentage.getText().toString(), Spn_Commissioning.getSelectedItem().toString(),
                    Spn_quality_of_work.getSelectedItem().toString(), Spn_water_quality_status.getSelectedItem().toString(),
                    txt_water_element.getText().toString(), txt_remarks.getText().toString(), inspected_by);
        }

        @Override
        protected void onPostExecute(String result) {
            progress.dismiss();
            // Opens the photo screen for the same scheme, then finish() removes this form from the
            // back stack.
            DialogInterface.OnClickListener photos = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Mvs_inspection.this, Mvs_Image_collection.class);
                    intent.putExtra("Schemeid", scheme_id);
                    intent.putExtra("Schemename", scheme_name);
                    startActivity(intent);
                    finish();
                }
            };
            // "5" means the progress was saved and "6" means today's progress is already on the
            // server; both lead to the photos. Any other reply, including null or error text, only
            // shows the failure and leaves the form filled.
            if ("5".equals(result)) {
                showAlertDialog(Mvs_inspection.this, "Scheme Progress Uploaded Successfully. Now upload the component photos", photos);
            } else if ("6".equals(result)) {
                showAlertDialog(Mvs_inspection.this,
                        "Today Progress of this Scheme is Already Uploaded. Now upload the component photos", photos);
            } else {
                showAlertDialog(Mvs_inspection.this, "Server is not respond", null);
            }
        }
    }
}
