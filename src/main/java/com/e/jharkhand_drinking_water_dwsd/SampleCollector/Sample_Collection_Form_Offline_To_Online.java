/*
 * Lists the sample-collection records saved offline in the local "e_jal" database and uploads a
 * chosen one to the server. onCreate makes sure the offline table exists and fills the list from
 * myDBClass.Sample_Collector_Data. A tap stores the row's Id in MemID and asks the user to
 * confirm. Confirming runs SyncwithDatabase, which reads that row, builds a JSON object and sends
 * it through Sample_Collector_Webservice.Insert_Water_Sample_Collection_Data. On "Data Saved
 * Successfully" the row is deleted locally and OK leads to the dashboard; any other reply is only
 * shown. MemID links the tap to the upload and the delete, so it must be set before the task
 * starts.
 */
package com.e.jharkhand_drinking_water_dwsd.SampleCollector;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Data_base.myDBClass;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class Sample_Collection_Form_Offline_To_Online extends AppCompatActivity {

    ListView list_load;
    /**
     * Opened and closed again in onCreate, doInBackground and onPostExecute rather than held open;
     * each use reassigns this field.
     */
    SQLiteDatabase db;
    ConnectionDetector cd;
    /**
     * Boxed flag that starts false and is overwritten by every connectivity check in this class.
     */
    Boolean InternetPresent = false;
    /**
     * Id of the most recently tapped row, as text. SyncwithDatabase reads it twice: to select the
     * row to send and, after a successful reply, to delete that row.
     */
    String MemID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_collection_form_offline_to_online);
        getSupportActionBar().hide();

        cd = new ConnectionDetector(getApplicationContext());

        try {

            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);

            // When this statement creates the table, the column order sets the cursor indexes used
            // in doInBackground: Id is 0, Image1 is 21, and lat to Sample_taken_by_mobile_no are
            // 22 to 25. Adding or moving a column shifts every index after it. "if not exists"
            // leaves an existing table and its rows as they are.
            db.execSQL("create table if not exists tbl_water_sample_collection_data_offline"
                    + "(Id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "Laboratory_name varchar,"
                    + "District varchar,"
                    + "Block varchar,"
                    + "Panchayat varchar,"
                    + "Village varchar,"
                    + "habitation varchar,"
                    + "location_of_water_sample varchar,"
                    + "category_of_delivery_point varchar,"
                    + "delivery_location varchar,"
                    + "FHTC_status varchar,"
                    + "water_type varchar,"
                    + "scheme_type varchar,"
                    + "scheme_id varchar,"
                    + "scheme_name varchar,"
                    + "date varchar,"
                    + "time varchar,"
                    + "test_available varchar,"
                    + "test_name varchar,"
                    + "landmark varchar,"
                    + "remarks varchar,"
                    + "Image1 BLOB,"
                    + "lat varchar,"
                    + "lon varchar,"
                    + "Sample_taken_by_name varchar,"
                    + "Sample_taken_by_mobile_no varchar)");
            // The list query below goes through myDBClass, not through this handle, so the handle
            // is released here.
            db.close();

            list_load = (ListView) findViewById(R.id.list_load);

            myDBClass mydb = new myDBClass(Sample_Collection_Form_Offline_To_Online.this);

            final ArrayList<HashMap<String, String>> MebmerList;

            // Each map is one saved record. The keys in the adapter's from-array must match this
            // map's keys for the row views to be filled, and "Id" is read back when a row is
            // tapped.
            MebmerList = mydb.Sample_Collector_Data();

            // SimpleAdapter pairs the two arrays by position: "Id" goes to R.id.Id, and so on up
            // to "Sample_taken_by_mobile_no" and R.id.Sample_taken_by_mobile_no. Both arrays must
            // keep the same length and order.
            SimpleAdapter simpleAdapter = new SimpleAdapter(Sample_Collection_Form_Offline_To_Online.this, MebmerList, R.layout.adapter_water_sample_collector_details,
                    new String[]{"Id", "District", "Block", "Panchayat", "Village", "habitation", "FHTC_status", "water_type", "Sample_taken_by_name", "Sample_taken_by_mobile_no"},
                    new int[]{R.id.Id, R.id.District, R.id.Block, R.id.Panchayat, R.id.Village, R.id.habitation, R.id.FHTC_status, R.id.water_type, R.id.Sample_taken_by_name, R.id.Sample_taken_by_mobile_no});

            list_load.setAdapter(simpleAdapter);

            list_load.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View arg1,
                                        int position, long id) {
                    try {

                        // If either check reports no connection, a message tells the user.
                        InternetPresent = cd.isConnectingToInternet();

                        if (InternetPresent) {
                            InternetPresent = cd.isConnectingToInternet();
                            if (InternetPresent) {

                                // position indexes MebmerList directly, which works because the
                                // adapter shows that same list in the same order. The Id stays a
                                // string and is put into both SQL statements in SyncwithDatabase.
                                MemID = MebmerList.get(position).get("Id").toString();

                                showAlertDilog_save_water_sample_data("Alert", "Do you want to upload data ?");

                            } else {
                                showAlertDialog("Message",
                                        "Internet Connection is not available");
                            }
                        } else {
                            showAlertDialog("Message",
                                    "Internet Connection is not available");
                        }
                    } catch (Exception e) {
                        // Any exception in the tap handler, such as a map with no "Id" key, is
                        // shown as its message instead of ending the activity.
                        showAlertDialog("Alert", e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // A failure while creating the table or building the list shows the exception message,
            // and the list may then be left empty or without its click listener.
            showAlertDialog("Alert", e.getMessage());
        }
    }

    /**
     * Asks the user to confirm uploading the row in MemID. Yes checks connectivity again with a
     * fresh ConnectionDetector, so the result reflects the moment of confirming, not the moment of
     * the tap.
     */
    private void showAlertDilog_save_water_sample_data(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    cd = new ConnectionDetector(getApplicationContext());
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        // A new task object is created for every upload because an AsyncTask
                        // instance can execute only once.
                        new SyncwithDatabase().execute();
                    } else {
                        showAlertDialog("Alert ", "Please Check Your Internet Connection ");
                    }
                } catch (Exception e) {
                    // Any exception from the check or from starting the task shows the same
                    // connection message.
                    showAlertDialog("Alert ", "Please Check Your Internet Connection ");
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Information dialog whose OK button only dismisses it; it shows errors and every reply other
     * than success.
     */
    private void showAlertDialog(String title, String message) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(Sample_Collection_Form_Offline_To_Online.this);
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Reads the row whose Id is MemID, posts it as JSON and hands the server's reply string to
     * onPostExecute on the UI thread. Any arguments given to execute are not read.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {

        HttpURLConnection conn;
        URL url = null;
        /**
         * Built together with the task on the UI thread, so it already exists when onPreExecute
         * shows it.
         */
        ProgressDialog pdLoading = new ProgressDialog(Sample_Collection_Form_Offline_To_Online.this);
        String response = "";
        String searchQuery;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\t Please Wait...");
            // The user cannot dismiss it while the upload runs; only onPostExecute closes it.
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            JSONObject jsonobj = new JSONObject();

            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);

            // Matches at most one row because Id is the primary key. If no row matches, the loop
            // is skipped and response stays the empty string, which onPostExecute then shows as an
            // empty message.
            Cursor cursor = db.rawQuery("SELECT * FROM tbl_water_sample_collection_data_offline" +
                    " WHERE Id ='" + MemID + "' ", null);

            System.out.println("COUNT : " + cursor.getCount());

            try {
                if (cursor.moveToFirst()) {
                    do {

                        // Index 21 is Image1, sent as Base64 text under Img_Path; Base64.DEFAULT
                        // wraps the output in lines of 76 characters. A null blob makes
                        // encodeToString throw, and the catch below turns that into the returned
                        // text.
                        byte[] imgByte = cursor.getBlob(21);
                        String image = Base64.encodeToString(imgByte, Base64.DEFAULT);

                        // The JSON keys are the server's field names and differ from the column
                        // names. For example, column 7 (location_of_water_sample) goes out as
                        // water_supply_source, and columns 17 and 18 go out as Test_type and
                        // Test_parameter.
                        jsonobj.put("ID", cursor.getString(0));
                        jsonobj.put("Lab_Name", cursor.getString(1));
                        jsonobj.put("District", cursor.getString(2));
                        jsonobj.put("Block", cursor.getString(3));
                        jsonobj.put("Panchyat", cursor.getString(4));
                        jsonobj.put("Village", cursor.getString(5));
                        jsonobj.put("Habitation_Name", cursor.getString(6));
                        jsonobj.put("water_supply_source", cursor.getString(7));
                        jsonobj.put("Cat_of_delivary_Point", cursor.getString(8));
                        jsonobj.put("Location_of_delivary_Point", cursor.getString(9));
                        jsonobj.put("FHTC_status", cursor.getString(10));
                        jsonobj.put("water_type", cursor.getString(11));
                        jsonobj.put("Scheme_type", cursor.getString(12));
                        jsonobj.put("Scheme_id", cursor.getString(13));
                        jsonobj.put("Scheme_name", cursor.getString(14));
                        jsonobj.put("Sample_date", cursor.getString(15));
                        jsonobj.put("Sample_time", cursor.getString(16));
                        jsonobj.put("Test_type", cursor.getString(17));
                        jsonobj.put("Test_parameter", cursor.getString(18));
                        jsonobj.put("Landmark", cursor.getString(19));
                        jsonobj.put("Remark", cursor.getString(20));
                        jsonobj.put("Img_Path", image);
                        jsonobj.put("Lat", cursor.getString(22));
                        jsonobj.put("Lon", cursor.getString(23));
                        jsonobj.put("CollectedBy_Name", cursor.getString(24));
                        jsonobj.put("CollectedBy_Mob_No", cursor.getString(25));

                        // The call sits inside the loop, so each matched row is posted on its own
                        // and response keeps only the last reply.
                        response = Sample_Collector_Webservice.Insert_Water_Sample_Collection_Data(jsonobj.toString());

                    } while (cursor.moveToNext());
                }
            }

            catch (Exception e) {
                // A cursor, JSON or encoding failure becomes the reply text; String.valueOf turns
                // a missing message into "null".
                response = String.valueOf(e.getMessage());
            }
            // Runs once the loop or its catch has finished, so the cursor and database are
            // released whether or not the upload threw.
            cursor.close();
            db.close();
            return response;
        }

        @Override
        public void onPostExecute(String result) {

            pdLoading.dismiss();
            String message = "";

            // Only this exact reply counts as success, and only then is the local row deleted. A
            // failed or unrecognised reply leaves the row in the list so it can be sent again.
            if (result.equals("Data Saved Successfully")) {

                db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
                // Uses the same MemID as the upload, so the deleted row is the one that was sent.
                db.execSQL("DELETE FROM tbl_water_sample_collection_data_offline WHERE Id = " + MemID);
                db.close();
                message = result;
                showAlertDialog_save_data("Message", message);
            } else if (result.equals("Data Not Saved")) {
                message = result;
                showAlertDialog("Message", message);
            } else {
                message = result;
                showAlertDialog("Message", message);
            }
        }
    }

    /**
     * Success dialog. This screen's list is not rebuilt after the delete; OK leaves for the
     * dashboard instead.
     */
    private void showAlertDialog_save_data(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent newDashboard = new Intent(getApplicationContext(), Sample_Collector_Main_Dashboard.class);
                    startActivity(newDashboard);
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
     * Back starts the dashboard activity. The method returns false for every key, so it reports no
     * key event as handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                Intent dashboard = new Intent(getApplicationContext(), Sample_Collector_Main_Dashboard.class);
                startActivity(dashboard);
            } catch (Exception e) {
                try {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                } catch (Exception exception) {

                }
            }
        }
        return false;
    }

}
