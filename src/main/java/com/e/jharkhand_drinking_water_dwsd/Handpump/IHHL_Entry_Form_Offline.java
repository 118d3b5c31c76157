/*
 * Lists survey records kept offline in tbl_ihhl_survey_data_offline and uploads a chosen record on
 * request. onCreate ensures the table exists and loads the rows through myDBClass into the list. A
 * tap made while a connection is present stores the row's Id in MemID and asks for confirmation.
 * Yes starts SyncwithDatabase, which reads that row on a background thread and posts it as JSON
 * through Sample_Collector_Webservice. On the exact reply "Data Saved Successfully" it deletes the
 * row locally and offers a return to Handpump. MemID is written by the click handler and read by
 * the task, so it must be set first.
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

import com.e.jharkhand_drinking_water_dwsd.Data_base.myDBClass;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.SampleCollector.Sample_Collector_Webservice;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class IHHL_Entry_Form_Offline extends AppCompatActivity {
    SQLiteDatabase db;
    ListView list_load;
    Boolean InternetPresent = false;
    ConnectionDetector cd;
    /**
     * Id of the tapped row as text; the task's SELECT and DELETE are both built from it.
     */
    String MemID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ihhl_entry_form_offline);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(getApplicationContext());
        try {
            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
            // Created if absent so the later SELECT and DELETE work on a fresh install.
            // doInBackground reads these sixteen columns by index in this order, from Id at 0 to
            // jalsahiya_mobile_no at 15.
            db.execSQL("create table if not exists tbl_ihhl_survey_data_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "District varchar," +
                    "Division varchar," +
                    "Block varchar," +
                    "Panchayat varchar," +
                    "Village varchar ," +
                    "benefisary_name varchar," +
                    "benefisary_mobile_no varchar," +
                    "status_of_toilet varchar," +
                    "type_of_dysfunctional_toilet varchar," +
                    "causes_of_dysfunctional_toilet varchar," +
                    "type_of_tank_uses varchar," +
                    "tank_empty_date varchar," +
                    "survey_date varchar," +
                    "jalsahiya_name varchar," +
                    "jalsahiya_mobile_no varchar)");
            // Closed right after creating the table. The list is loaded through myDBClass, and the
            // task reopens the database when it needs it.
            db.close();

            list_load = (ListView) findViewById(R.id.list_load);
            myDBClass mydb = new myDBClass(IHHL_Entry_Form_Offline.this);
            // Final so the listener can use it. It also backs the adapter, so a tapped position
            // indexes the same map.
            final ArrayList MebmerList = mydb.IHHL_SURVEY_Data();
            // Keys pair with view ids by position. Division, benefisary_name,
            // benefisary_mobile_no, causes_of_dysfunctional_toilet, the tank fields and
            // survey_date are stored but not shown in a row.
            SimpleAdapter ADAapter = new SimpleAdapter(IHHL_Entry_Form_Offline.this, MebmerList, R.layout.adapter_ihhl_survey_data,
                    new String[]{"Id", "District", "Block", "Panchayat", "Village", "status_of_toilet","type_of_dysfunctional_toilet","jalsahiya_name","jalsahiya_mobile_no"},
                    new int[]{R.id.Id, R.id.District, R.id.Block, R.id.Panchayat, R.id.Village, R.id.status_of_toilet,R.id.type_of_dysfunctional_toilet,R.id.jalsahiya_name,R.id.jalsahiya_mobile_no});
            list_load.setAdapter(ADAapter);

            list_load.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // A single connectivity check guards the prompt. Without a connection, MemID
                    // is left unchanged and only a notice appears.
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        // The unary plus leaves position as is; the map's "Id" value selects the
                        // row to upload.
                        HashMap<String, String> map = (HashMap<String, String>) MebmerList.get(+position);
                        MemID = map.get("Id").toString();
                        showAlertDilog_save_water_sample_data("Alert", "क्या आप डेटा ऑनलाइन अपलोड करना चाहते हैं?");
                    }
                    else {
                        showAlertDialog("Message", "इंटरनेट कनेक्शन उपलब्ध नहीं है");
                    }
                }
            });
        } catch (Exception e) {
            showAlertDialog("Alert", e.getMessage());
        }
    }

    /**
     * Yes repeats the connectivity check with a fresh ConnectionDetector before starting the task.
     * A failed check or an exception both show the check-connection alert. No closes the prompt.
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
                        new IHHL_Entry_Form_Offline.SyncwithDatabase().execute();
                    } else {
                        showAlertDialog("Alert ", "कृपया अपने इंटरनेट कनेक्शन की जाँच करें");
                    }
                } catch (Exception e) {
                    showAlertDialog("Alert ", "कृपया अपने इंटरनेट कनेक्शन की जाँच करें");
                }
            }
        });

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
    /**
     * Simple notice whose OK just closes it. It shows errors and any reply other than the success
     * text.
     */
    private void showAlertDialog(String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
    /**
     * After a successful upload, OK opens the Handpump activity and then closes the dialog.
     */
    private void showAlertDialog_save_data(String title, String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                Intent intent = new Intent(getApplicationContext(), Handpump.class);
                startActivity(intent);
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back opens Handpump, with a short "Error" toast if that fails; false is returned for
        // every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try
            {
                Intent intent = new Intent(getApplicationContext(), Handpump.class);
                startActivity(intent);
            }catch (Exception e)
            {
                Toast.makeText(getApplicationContext(),"Error",Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return false;
    }
    /**
     * onPreExecute shows a non-cancelable progress dialog, doInBackground reads and posts the row,
     * and onPostExecute dismisses the dialog and handles the reply.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        ProgressDialog pdLoading = new ProgressDialog(IHHL_Entry_Form_Offline.this);
        HttpURLConnection conn;
        URL url = null;
        /**
         * Starts empty, so if no row has Id MemID the result is "" and the notice shows an empty
         * message.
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
            // Id is the primary key, so the loop runs at most once and response holds that single
            // reply.
            Cursor cursor = db.rawQuery("SELECT * FROM tbl_ihhl_survey_data_offline " +
                    "WHERE Id ='" + MemID + "' ", null);
            System.out.println("COUNT : " + cursor.getCount());
            try {
                if (cursor.moveToFirst()) {
                    do {
                        // Values are read by position and sent under different keys. For example,
                        // index 8 status_of_toilet goes out as Toilet_status, and index 13
                        // survey_date as Survey_Date_byJalSahiya.
                        json.put("ID", cursor.getString(0));
                        json.put("District", cursor.getString(1));
                        json.put("Division", cursor.getString(2));
                        json.put("Block", cursor.getString(3));
                        json.put("Panchayat", cursor.getString(4));
                        json.put("Village", cursor.getString(5));
                        json.put("Benefisary_name", cursor.getString(6));
                        json.put("Benefisary_mobile_no", cursor.getString(7));
                        json.put("Toilet_status", cursor.getString(8));
                        json.put("Dysfunctional_Toilet_Type", cursor.getString(9));
                        json.put("Dysfunctional_Toilet_Causes", cursor.getString(10));
                        json.put("Tank_Uses", cursor.getString(11));
                        json.put("tank_empty_date", cursor.getString(12));
                        json.put("Survey_Date_byJalSahiya",cursor.getString(13));
                        json.put("Jalsahiya_Name",cursor.getString(14));
                        json.put("Jalsahiya_Mobile_No",cursor.getString(15));

                        response = Sample_Collector_Webservice.Insert_IHHL_SURVEY_Data(json.toString());

                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // Any exception's message becomes the result, so it is shown and the local row is
                // kept.
                response = String.valueOf(e.getMessage());
            }

            // Closed after the try so both paths release the cursor and database.
            cursor.close();
            db.close();

            return response;
        }

        @Override
        public void onPostExecute(String result) {
            pdLoading.dismiss();

            // Only this exact reply deletes the local row. Anything else, such as "Data Not
            // Saved", is shown and the row remains for another try.
            if (result.equals("Data Saved Successfully")) {
                db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
                // Deletes only the uploaded row by its Id, so the list no longer offers it.
                db.execSQL("DELETE FROM tbl_ihhl_survey_data_offline " +
                        "WHERE Id = " + MemID + " ");
                db.close();
                showAlertDialog_save_data("Message", result);
            }
            else {
                showAlertDialog("Message", result);
            }
        }
    }
}
