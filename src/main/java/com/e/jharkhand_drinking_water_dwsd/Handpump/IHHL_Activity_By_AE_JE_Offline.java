/*
 * Shows survey records stored offline in the local SQLite table
 * tbl_ihhl_survey_data_by_ae_je_offline and uploads one chosen record at a time. onCreate makes
 * sure the table exists, fills the list from myDBClass, and a tap on a row stores its Id in MemID
 * before asking for confirmation. Confirming starts SyncwithDatabase, which reads that row on a
 * background thread and sends it as JSON through Sample_Collector_Webservice. Only on the exact
 * reply "Data Saved Successfully" does it delete the local row and offer a way back to Home. MemID
 * and db are shared between the click handler and the task, so a row must be tapped before the
 * task runs.
 */
package com.e.jharkhand_drinking_water_dwsd.Handpump;

import android.app.AlertDialog;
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
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Activity.Home;
import com.e.jharkhand_drinking_water_dwsd.Data_base.myDBClass;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.SampleCollector.Sample_Collector_Webservice;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class IHHL_Activity_By_AE_JE_Offline extends AppCompatActivity {
    /**
     * Reopened on "e_jal" by onCreate, doInBackground and onPostExecute, so each of them replaces
     * whatever handle was held before.
     */
    SQLiteDatabase db;
    ListView list_load;
    Boolean InternetPresent = false;
    ConnectionDetector cd;
    /**
     * Id of the last tapped row, kept as text. Both the SELECT in doInBackground and the DELETE in
     * onPostExecute are built from it, so it must be set before the upload task starts.
     */
    String MemID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ihhl_activity_by_ae_je_offline);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(getApplicationContext());
        try {
            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
            // Created if absent so the later read and delete find the table on first launch.
            // doInBackground reads columns by index 0 to 10, so it relies on the column order
            // here.
            db.execSQL("create table if not exists tbl_ihhl_survey_data_by_ae_je_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "District varchar," +
                    "Division varchar," +
                    "Block varchar," +
                    "total_no_of_left_labhuk varchar," +
                    "total_no_of_labhuk_on_mis varchar," +
                    "labhuk_details varchar," +
                    "remarks varchar," +
                    "survey_date varchar," +
                    "employee_name varchar," +
                    "employee_mobile_no varchar)");

            list_load = (ListView) findViewById(R.id.list_load);
            myDBClass mydb = new myDBClass(IHHL_Activity_By_AE_JE_Offline.this);
            // Declared final so the click listener can reach it. The same list backs the adapter,
            // so a tapped position indexes the matching map.
            final ArrayList MebmerList = mydb.IHHL_SURVEY_Data_By_AE_JE();
            // Keys and view ids are paired by position, so key i fills view i. Division,
            // labhuk_details, remarks and survey_date are stored but not shown in the row.
            SimpleAdapter ADAapter = new SimpleAdapter(IHHL_Activity_By_AE_JE_Offline.this, MebmerList, R.layout.adapter_ihhl_survey_data_by_ae_je,
                    new String[]{"Id", "District", "Block","total_no_of_left_labhuk", "total_no_of_labhuk_on_mis", "employee_name", "employee_mobile_no"},
                    new int[]{R.id.Id, R.id.District, R.id.Block,R.id.total_no_of_left_labhuk, R.id.total_no_of_labhuk_on_mis, R.id.employee_name, R.id.employee_mobile_no});
            list_load.setAdapter(ADAapter);

            list_load.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    try {
                        // The upload prompt needs two connectivity checks to pass. If either
                        // check fails, the message below appears.
                        InternetPresent = cd.isConnectingToInternet();
                        if (InternetPresent) {
                            InternetPresent = cd.isConnectingToInternet();
                            if (InternetPresent) {
                                // The unary plus leaves position unchanged. The entry is cast to a
                                // map keyed by column name, and its "Id" value identifies the row
                                // to upload.
                                HashMap<String, String> map = (HashMap<String, String>) MebmerList.get(+position);
                                MemID = map.get("Id").toString();
                                showAlertDilog_save_water_sample_data("Alert", "क्या आप डेटा ऑनलाइन अपलोड करना चाहते हैं?");
                            } else {
                                showAlertDialog("Message", "इंटरनेट कनेक्शन उपलब्ध नहीं है");
                            }
                        } else {
                            showAlertDialog("Message", "इंटरनेट कनेक्शन उपलब्ध नहीं है");
                        }
                    } catch (Exception e) {
                        // An exception from the check or the lookup is shown as its message
                        // instead of ending the activity.
                        showAlertDialog("Alert", e.getMessage());
                    }
                }
            });

        } catch (Exception e) {
            showAlertDialog("Alert", e.getMessage());
        }
    }
    /**
     * Yes builds a fresh ConnectionDetector and checks once more before starting the upload task,
     * so a connection lost while the prompt was open gives the check-connection alert instead. No
     * only closes the prompt. Only the message is set on this dialog.
     */
    private void showAlertDilog_save_water_sample_data(String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
                try {
                    cd = new ConnectionDetector(getApplicationContext());
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        new IHHL_Activity_By_AE_JE_Offline.SyncwithDatabase().execute();
                    } else {
                        showAlertDialog("Alert ", "कृपया अपने इंटरनेट कनेक्शन की जाँच करें");
                    }
                } catch (Exception e) {
                    showAlertDialog("Alert ", "कृपया अपने इंटरनेट कनेक्शन की जाँच करें");
                }
            }
        });

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
    /**
     * Plain notice with a single OK button that just closes it. It is used for errors,
     * connectivity messages and any upload reply other than the success text.
     */
    private void showAlertDialog(String title, String message) {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setNegativeButton("OK", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
    /**
     * Shown after a successful upload; OK opens Home. Starting Home and closing the dialog sit in
     * separate try blocks, so a failure in the first still lets the dialog close.
     */
    private void showAlertDialog_save_data(String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                try
                {
                    Intent intent = new Intent(getApplicationContext(), Home.class);
                    startActivity(intent);
                }catch (Exception e)
                {
                }
                try
                {
                    dialog.cancel();
                }catch (Exception e)
                {
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Back opens Home rather than simply leaving this screen, and tries a short "Error" toast if
     * that fails. False is returned for every key, back included.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try
            {
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
            }catch (Exception e)
            {
                try
                {
                    Toast.makeText(getApplicationContext(),"Error",Toast.LENGTH_SHORT).show();
                }catch (Exception Ex)
                {

                }
            }
            return false;
        }
        return false;
    }
    /**
     * Runs one upload. onPreExecute shows a non-cancelable progress dialog on the UI thread,
     * doInBackground reads and sends the row, and onPostExecute dismisses the dialog and acts on
     * the reply text.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        ProgressDialog pdLoading = new ProgressDialog(IHHL_Activity_By_AE_JE_Offline.this);
        HttpURLConnection conn;
        URL url = null;
        /**
         * response starts empty, so when no row matches MemID the task returns "" and
         * onPostExecute shows an empty message without deleting anything.
         */
        String searchQuery, response = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            //this method will be running on UI thread
            pdLoading.setMessage("\t Please Wait...");
            pdLoading.setCancelable(false);
            pdLoading.show();
        }
        @Override
        protected String doInBackground(String... urls) {
            JSONObject json = new JSONObject();

            //this method will be running on background thread so don't update UI from here

            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
            // Id is the primary key, so at most one row comes back and the loop body runs at most
            // once.
            Cursor cursor = db.rawQuery("SELECT * FROM tbl_ihhl_survey_data_by_ae_je_offline " +
                    "WHERE Id ='" + MemID + "' ", null);
            System.out.println("COUNT : " + cursor.getCount());
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // Values are taken by position in the create statement and sent under
                        // different keys. For example, index 4 total_no_of_left_labhuk goes out as
                        // chute_hue_labhuk_ki_sankhaya, and index 10 is employee_mobile_no.
                        json.put("ID", cursor.getString(0));
                        json.put("District", cursor.getString(1));
                        json.put("Division", cursor.getString(2));
                        json.put("Block", cursor.getString(3));
                        json.put("chute_hue_labhuk_ki_sankhaya", cursor.getString(4));
                        json.put("sactioned_benefisary_on_mis", cursor.getString(5));
                        json.put("list_of_labhuk", cursor.getString(6));
                        json.put("remarks", cursor.getString(7));
                        json.put("Survey_Date", cursor.getString(8));
                        json.put("Employee_Name", cursor.getString(9));
                        json.put("Employee_Mobile_No", cursor.getString(10));

                        response = Sample_Collector_Webservice.Insert_IHHL_SURVEY_Data_By_AE_JE(json.toString());

                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // A JSON or network failure turns its message into the result, so the user sees it
                // in the notice and the row stays stored. A null message becomes the text "null".
                response = String.valueOf(e.getMessage());
            }

            // Closed after the try so both the success and failure paths release the cursor and
            // database before returning.
            cursor.close();
            db.close();

            return response;
        }

        @Override
        public void onPostExecute(String result) {
            pdLoading.dismiss();

            // Only this exact text deletes the local copy. Any other reply, such as "Data Not
            // Saved" or an exception message, is shown and the row stays in the list for another
            // try.
            if (result.equals("Data Saved Successfully")) {
                db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
                // Removes just the uploaded row by its Id, so the list no longer offers it.
                db.execSQL("DELETE FROM tbl_ihhl_survey_data_by_ae_je_offline " +
                        "WHERE Id = " + MemID);
                db.close();
                showAlertDialog_save_data("Message", result);
            }
            else if(result.equals("Data Not Saved")){
                showAlertDialog("Message", result);
            }
            else {
                showAlertDialog("Message", result);
            }
        }
    }
}
