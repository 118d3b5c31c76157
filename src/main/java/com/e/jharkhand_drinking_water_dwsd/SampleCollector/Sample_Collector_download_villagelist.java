/*
 * Lets a sample collector pick a block in their district and download that block's habitations and
 * scheme details into the local SQLite database "e_jal". On creation the activity reads the
 * collector's district from the first employee row and, if online, asks the block service for that
 * district's block names to fill the spinner. Pressing download first counts stored habitations
 * for the district and block; only when there are none does it start two background tasks side by
 * side. One posts district and block to the village service and inserts each returned habitation,
 * the other posts the same pair to the scheme service and rebuilds a table from the reply. Both
 * tasks write through the shared db field, which is reopened on demand because each download path
 * closes it.
 */
package com.e.jharkhand_drinking_water_dwsd.SampleCollector;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Sample_Collector_download_villagelist extends AppCompatActivity {
     Spinner Spn_Block_name;
    ConnectionDetector cd;
    Button btn_download;
    DBHelper dbHelper;
    /**
     * Read once in onCreate and read again on every download press, so a connection gained after
     * the screen opened is still noticed.
     */
    Boolean InternetPresent = false;
     /**
      * Filled from the first row of tbl_employee_sample_collector; DistrictName is sent to all
      * three web services and also filters the already-downloaded check.
      */
     String DistrictName,emp_name,emp_mobile_no;
    /**
     * Habitation rows from the village service land here; onCreate and the click handler both
     * create it with identical columns.
     */
    public static final String TABLE_NAME_DOWNLOAD_DATA_Sample_Collector = "tbl_sample_collector_village_list";
    JsonParser jsonparser;
    /**
     * Reassigned to each array element while the village reply is parsed.
     */
    JSONObject jobj;
    /**
     * Opened in onCreate, closed at the end of each download path, and reopened wherever an insert
     * or query needs it.
     */
    SQLiteDatabase db = null;
    Gson gson = new Gson();
    /**
     * Milliseconds: 10 seconds to connect, and 15 seconds to read below, used by both HTTP tasks.
     */
    public static final int CONNECTION_TIMEOUT=10000;
    public static final int READ_TIMEOUT=15000;
    /**
     * Block names decoded from the block service's JSON array; they become the spinner items.
     */
    String [] placelist;
    private static final String TAG = "Sample_collector_download_villagelist";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_collector_download_villagelist);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(Sample_Collector_download_villagelist.this);
        InternetPresent = cd.isConnectingToInternet();
        Spn_Block_name=(Spinner) findViewById(R.id.Spn_Block_name);
        btn_download=(Button)findViewById(R.id.btn_download);
        try
        {
            // Both tables are created when absent so the employee query below cannot fail on a
            // first run.
            db = this.openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
            db.execSQL("create table if not exists tbl_employee_sample_collector(name varchar,Mobile_No varchar,Email varchar,District varchar,Designation varchar,Lab_name varchar,flag varchar)");
            String Query1="create table if not exists "+TABLE_NAME_DOWNLOAD_DATA_Sample_Collector+"(Id INTEGER PRIMARY KEY AUTOINCREMENT,"+"district"+ " varchar,"+"block_name"+ " varchar,"+"panchayat_name"+ " varchar,"+"village_name"+ " varchar,"+"habitation"+ " varchar,"+"habitation_id"+ " varchar,"+"insp_flage"+ " varchar)";
            db.execSQL(Query1);
            Cursor c1 = db.rawQuery("SELECT name,Mobile_No,District from tbl_employee_sample_collector", null);
            try {
            // Only the first employee row is read; with an empty table getString throws, the catch
            // shows the message as a toast and DistrictName stays null.
            c1.moveToFirst();
            emp_name=c1.getString(0);
            emp_mobile_no=c1.getString(1);
            DistrictName=c1.getString(2);
            } finally {
                c1.close();
            }
        }
        catch (Exception ex)
        {
            Toast.makeText(Sample_Collector_download_villagelist.this,ex.getMessage(),Toast.LENGTH_SHORT).show();
        }

        // A one-item placeholder list gives the spinner a position 0 before block names arrive.
        ArrayList<String> list1 = new ArrayList<String>();
        list1.add("--Select--");
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, list1);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        Spn_Block_name.setAdapter(spinnerArrayAdapter);

        try {
            // Block names need the network; offline, only a message is shown and the spinner keeps
            // its placeholder.
            if (InternetPresent == true) {
                Syn_block_name block_name = new Syn_block_name();
                block_name.execute();

            }
            else {
                showAlertDialog("Message","Internet Connection is Not Available");
            }
        }
        catch (Exception ex)
        {
            Toast.makeText(Sample_Collector_download_villagelist.this,ex.getMessage(),Toast.LENGTH_LONG).show();
        }

        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selection at position 0 is rejected as no block chosen; that is the placeholder
                // until the block list loads.
                if(Spn_Block_name.getSelectedItemId() == 0)
                {
                    showAlertDialog("Message", "Select Block Name");
                    Spn_Block_name.setFocusable(true);
                }
               else
                {
                    // An earlier download or the already-downloaded branch may have closed db, so
                    // it is reopened before the query.
                    if (db == null || !db.isOpen()) db = Sample_Collector_download_villagelist.this.openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
                    try {
                        String QueryOffice = "create table if not exists tbl_sample_collector_village_list(Id INTEGER PRIMARY KEY AUTOINCREMENT," + "district" + " varchar," + "block_name" + " varchar," + "panchayat_name" + " varchar," + "village_name" + " varchar," + "habitation" + " varchar," + "habitation_id" + " varchar," + "insp_flage" + " varchar)";
                        db.execSQL(QueryOffice);
                    }
                    catch (SQLException esql)
                    {
                        Toast.makeText(Sample_Collector_download_villagelist.this,esql.getMessage().toString(),Toast.LENGTH_LONG).show();
                    }
                    // SQLite matches column names case-insensitively, so District finds the
                    // district column; any matching row means this block was stored before and no
                    // network call is made.
                    Cursor csk = db.rawQuery("SELECT * FROM tbl_sample_collector_village_list where District=? and block_name=?", new String[]{String.valueOf(DistrictName), Spn_Block_name.getSelectedItem().toString()});
                    csk.moveToFirst();
                    int downloadedCount = csk.getCount();
                    csk.close();
                    if(downloadedCount!=0)
                    {
                        // db is closed before leaving; the dialog's OK opens the dashboard.
                        db.close();
                        showAlertDialog_download_offline("Alert","Village list Already Downloaded ");
                    }
                    else
                    {
                        try {
                            // Connectivity is checked at click time because the value from
                            // onCreate may be out of date.
                            InternetPresent = cd.isConnectingToInternet();
                            if (InternetPresent == true) {
                                jsonparser = new JsonParser();
                                jobj = new JSONObject();
                                // Both tasks start together; each shows its own non-cancelable
                                // progress dialog and posts the district and selected block to its
                                // own service.
                                AsyncFetch_profile_detail_detail task = new AsyncFetch_profile_detail_detail();
                                task.execute("");
                                SchemeDetails schemedetail = new SchemeDetails();
                                schemedetail.execute();
                            } else {
                                showAlertDialog("Message", "You don't have Internet Connection,");
                            }
                        } catch (Exception er) {
                        }
                    }

                }
            }
        });


    }


    /**
     * OK only dismisses the dialog, so the user stays on this screen to retry or choose again.
     */
    private void showAlertDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }


    /**
     * Inserts one habitation row through the db field, which the caller must have opened.
     * SQLiteDatabase.insert returns -1 rather than throwing on a constraint failure, so only
     * errors such as a closed database reach the catch, which shows a toast and lets the caller's
     * loop go on.
     */
    public void Download_village_Sample_Collector(String District,String Block_name ,String panchayat_name,String Village_name,String HabitationName,String Habitationid, String insp_flage)
    {
        try
        {
            ContentValues row = new ContentValues();
            row.put("district",District);
            row.put("block_name",Block_name);
            row.put("panchayat_name",panchayat_name);
            row.put("village_name",Village_name);
            row.put("habitation",HabitationName);
            row.put("habitation_id",Habitationid);
            row.put("insp_flage",insp_flage);
            db.insert(TABLE_NAME_DOWNLOAD_DATA_Sample_Collector,null,row);
        }
        catch (Exception e)
        {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Used both when the block is already stored and when the village download completes; OK
     * always moves on to the dashboard.
     */
    private void showAlertDialog_download_offline(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setTitle(title);
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(),Sample_Collector_Main_Dashboard.class);
                startActivity(intent);
            }
        });
        builder.show();
    }

    /**
     * Loads block names for DistrictName in the background and swaps them into the spinner; the
     * item-click callback does nothing.
     */
    public class Syn_block_name extends AsyncTask<String,Void,String> implements AdapterView.OnItemClickListener {
        String response = "";
        Context _context;
        ProgressDialog progress;
        @Override
        public void onPreExecute()
        {
            super.onPreExecute();
            _context=Sample_Collector_download_villagelist.this;
            // The non-cancelable dialog blocks interaction until onPostExecute dismisses it.
            progress = new ProgressDialog(Sample_Collector_download_villagelist.this);
            progress.setMessage("Loading...");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }
        @Override
        protected String doInBackground(String... params) {
                // Runs off the UI thread; the reply is expected to be a JSON array of strings.
                response=Sample_Collector_Webservice.Block_name_Sample_Collector(DistrictName);
            return response;
        }
        @Override
        public void onPostExecute(String result) {
            try {
                progress.dismiss();
                try {
                    // Gson turns a reply like ["A","B"] into a two-element array; a reply that is
                    // not a string array throws, the inner catch shows a toast, and the spinner
                    // keeps its placeholder.
                    placelist = gson.fromJson(result, String[].class);
                    ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(Sample_Collector_download_villagelist.this, R.layout.spinner_item, placelist);
                    Spn_Block_name.setAdapter(spinnerArrayAdapter);
                }
                catch (Exception ex)
                {
                    Toast.makeText(getApplicationContext(),"Error encountered.", Toast.LENGTH_LONG).show();

                }
            }
            catch (Exception ex)
            {
                Toast.makeText(Sample_Collector_download_villagelist.this,"Error encountered." + ex.getMessage(), Toast.LENGTH_LONG).show();
            }

        }
        @Override
        protected void onProgressUpdate(Void... values) {
            Log.i(TAG, "onProgressUpdate");
        }
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    }

    /**
     * Downloads the selected block's habitations and stores each one, then closes db and offers
     * the way back to the dashboard.
     */
    private class AsyncFetch_profile_detail_detail extends AsyncTask<String, String, String> {
        ProgressDialog pdLoading = new ProgressDialog(Sample_Collector_download_villagelist.this);
        HttpURLConnection conn;
        URL url = null;
        String searchQuery;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //this method will be running on UI thread
            pdLoading.setMessage("\t Please Wait...");
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected String doInBackground(String... searchQuery) {
            try {
                 url = new URL("https://watersvc.example/webservice/Service.asmx/Download_block_village_detail?");
            } catch (MalformedURLException e) {
                // The error text is returned as the result, so onPostExecute fails to parse it as
                // JSON and shows it in an alert.
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                return e.toString();
            }
            try {
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                conn.setRequestMethod("POST");
                // setDoInput and setDoOutput method depict handling of both send and receive
                conn.setDoInput(true);
                conn.setDoOutput(true);
                // Build the POST body parameters
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("district", DistrictName)
                        .appendQueryParameter("block", Spn_Block_name.getSelectedItem().toString());
                // For district D and block B the body is district=D&block=B, with reserved
                // characters percent-encoded.
                String query = builder.build().getEncodedQuery();
                // Open connection for sending data
                OutputStream os = null;
                try {
                    os = conn.getOutputStream();
                } catch (IOException e) {
                    return e.toString();
                }
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, StandardCharsets.UTF_8));
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();
                conn.connect();
            } catch (IOException e1) {
                return e1.toString();
            }
            try {
                // Any status other than 200 yields the literal "Connection error", which later
                // fails JSON parsing and is shown to the user.
                int response_code = conn.getResponseCode();
                if (response_code == HttpURLConnection.HTTP_OK) {
                    // Read data sent from server
                    InputStream input = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                    StringBuilder result = new StringBuilder();
                    String line;
                    // Lines are joined without separators, which leaves JSON text intact.
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                    // Pass data to onPostExecute method
                    return (result.toString());

                } else {
                    return ("Connection error");
                }
            } catch (IOException e) {
                return e.toString();
            } finally {
                // Runs after both the success and the failure returns, so the connection is always
                // released.
                conn.disconnect();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // The reply must be a JSON array of objects, each with BlockName, PanchayatName,
            // VillageName, HabitationName and Habitationid. A missing key throws, which stops the
            // loop, while rows inserted before it stay in the table.
            String Block_Name,Panchayat_name,Village_name,Habitationname,Habitationid;
            try
            {
                List<Map<String, String>> data = null;
                data = new ArrayList<Map<String, String>>();
               JSONArray jArray = new JSONArray(result);
                for (int i = 0; i < jArray.length(); i++) {
                    Map<String, String> datanum = new HashMap<String, String>();
                    jobj = jArray.getJSONObject(i);

                    Block_Name = jobj.getString("BlockName");
                    Panchayat_name = jobj.getString("PanchayatName");
                    Village_name = jobj.getString("VillageName");
                    Habitationname = jobj.getString("HabitationName");
                    Habitationid = jobj.getString("Habitationid");

                    datanum.put("block_name", Block_Name);
                    datanum.put("panchayat_name",Panchayat_name);
                    datanum.put("Village_name",Village_name);
                    datanum.put("HabitationName",Habitationname);
                    datanum.put("Habitationid",Habitationid);
                    data.add(datanum);
                    if (db == null || !db.isOpen()) db = Sample_Collector_download_villagelist.this.openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
                    // Every habitation is stored with insp_flage "3". The db field is opened if needed
                    // before each insert because Download_village_Sample_Collector writes through
                    // that field.
                    Download_village_Sample_Collector(DistrictName,jobj.getString("BlockName"),jobj.getString("PanchayatName"),jobj.getString("VillageName"),jobj.getString("HabitationName"),jobj.getString("Habitationid"),"3");

                }
            }catch (Exception ex)
            {
                // On any parse or insert error, db is closed and the progress dialog dismissed,
                // and the completion dialog is skipped.
                showAlertDialog("Alert",ex.toString());
                db.close();
                pdLoading.dismiss();
                return;
            }
            // The completion dialog is shown only after the loop finished, and the db field is
            // closed whether or not the loop finished.
            db.close();
            pdLoading.dismiss();
            showAlertDialog_download_offline("Message","Block Jharjal Data Download Complete ");
        }
    }

    /**
     * Fetches scheme details for the same district and block and rebuilds the SVS_MVS_Scheme table
     * from them.
     */
    private class SchemeDetails extends AsyncTask<String, String, String> {
        ProgressDialog pdLoading = new ProgressDialog(Sample_Collector_download_villagelist.this);
        HttpURLConnection conn;
        URL url = null;
        String searchQuery;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            //this method will be running on UI thread
            pdLoading.setMessage("\t Please Wait...");
            pdLoading.setCancelable(false);
            pdLoading.show();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                url = new URL("https://watersvc.example/MVS_SVS_Inspection/service.asmx/Scheme_detail_Dist_BLock");
            } catch (MalformedURLException e) {
                // As in the village task, the returned error text reaches onPostExecute and is
                // reported there.
                Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                return e.toString();
            }
            try {
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                conn.setRequestMethod("POST");
                // setDoInput and setDoOutput method depict handling of both send and receive
                conn.setDoInput(true);
                conn.setDoOutput(true);
                // Build the POST body parameters
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("dist_name", DistrictName);
                builder.appendQueryParameter("blk_name",Spn_Block_name.getSelectedItem().toString());
                // For district D and block B the body is dist_name=D&blk_name=B.
                String query = builder.build().getEncodedQuery();
                // Open connection for sending data
                OutputStream os = null;
                try {
                    os = conn.getOutputStream();
                } catch (IOException e) {
                    return e.toString();
                }
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, StandardCharsets.UTF_8));
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();
                conn.connect();
            } catch (IOException e1) {
                return e1.toString();
            }
            try {
                int response_code = conn.getResponseCode();
                // Check if successful connection made
                if (response_code == HttpURLConnection.HTTP_OK) {
                    // Read data sent from server
                    InputStream input = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                    StringBuilder result = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                    // Pass data to onPostExecute method
                    return (result.toString());
                } else {
                    // A non-200 status becomes "Connection error", which then fails to parse as a
                    // JSON object in onPostExecute.
                    return ("Connection error");
                }
            } catch (IOException e) {
                return e.toString();
            } finally {
                conn.disconnect();
            }
        }
        @Override
        protected void onPostExecute(String result) {
            try {
                // The reply must be an object with a "Scheme" key; getString gives the text of
                // that value even when it is an array, and stringToDB parses that text as an
                // array.
                JSONObject jsonObject = new JSONObject(result);
                stringToDB(jsonObject.getString("Scheme"),"SVS_MVS_Scheme");
            }catch (Exception ex)
            {
                showAlertDialog("Alert",ex.getMessage());
            }
            // Dismissed on both the success and the error path.
            pdLoading.dismiss();
        }

        // Recreates the table from the keys of the first JSON object and stores every row
        public void stringToDB (String jsonArray,String TableName)
        {
            String[] dealerData = null;
            int i;
            List<Map<String, String>> data = null;
            try
            {
                data = new ArrayList<Map<String, String>>();
                JSONArray jArray = new JSONArray(jsonArray);

                JSONArray args = new JSONArray();
                String string = "";
                // An empty array leaves the existing table and its rows untouched, because the
                // delete below never runs.
                if (jArray.length() > 0)
                {
                    JSONObject obj = jArray.getJSONObject(0);
                    Iterator<String> iterator = obj.keys();
                    int c = 0;
                    // Column names come only from the first object's keys; keys a and b build "a"
                    // varchar,"b" varchar, and the last trailing comma is then cut. With no keys
                    // the string is empty, substring throws, and the catch shows an alert.
                    while (iterator.hasNext())
                    {
                        args.put(iterator.next());
                        string = string + quoteIdentifier(args.getString(c))+" varchar,";
                        c++;
                    }
                    string = string.substring(0,string.length()-1);
                    db = Sample_Collector_download_villagelist.this.openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
                    // If the table already exists, its old column set is kept unchanged.
                    String Create_Table = "create table if not exists "+TableName+" (Rid INTEGER PRIMARY KEY AUTOINCREMENT," + string + ")";
                    db.execSQL(Create_Table);
                    // All earlier rows are removed, so the table afterwards holds only the schemes
                    // of the latest block downloaded.
                    String deleteQuery = "delete from "+TableName;
                    db.execSQL(deleteQuery);

                    i = jArray.length();
                    for (int k = 0; k < i; k++) {
                        // Values follow the first object's key order; an object lacking one of
                        // those keys throws, and the outer catch stops the remaining rows.
                        dealerData = new String[args.length()];
                        JSONObject jobj = jArray.getJSONObject(k);
                        for (int j =0; j < args.length(); j++) {
                            dealerData[j] = jobj.getString(args.getString(j)).toString();
                        }
                        try {
                            // Column names travel as JSON array text, for example ["a","b"], which
                            // insert_complete_data parses back into the same order.
                            insert_complete_data(TableName,dealerData,args.toString());
                        }
                        catch (Exception e) {
                            showAlertDialog("Alert",e.getMessage());
                        }

                    }
                }
            }catch (Exception ex)
            {
                showAlertDialog("Alert",ex.getMessage());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the dashboard; returning false still lets the system run its default
        // handling for the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                Intent ManualIntent = new Intent(getApplicationContext(), Sample_Collector_Main_Dashboard.class);
                startActivity(ManualIntent);
            }
            catch (Exception e)
            {
                try
                {
                    Toast.makeText(getApplicationContext(),"Error",Toast.LENGTH_SHORT).show();
                }
                catch (Exception e1)
                {

                }
            }
        }
        return false;
    }

    /**
     * Doubles any embedded quote and wraps the name, so a"b becomes "a""b", keeping odd JSON keys
     * usable as SQLite column names.
     */
    private static String quoteIdentifier(String name)
    {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Pairs the column at index i with values[i] and inserts one row through the db field, which
     * must already be open; stringToDB opens it first.
     */
    public void  insert_complete_data(String TableName, String[] values,String Columnjson )
    {

         try
         {
             // Each value keeps its own column, commas included.
             JSONArray columnjson=new JSONArray(Columnjson);
             ContentValues row = new ContentValues();
             for(int i=0;i<columnjson.length();i++)
             {
               // A null value is left out of the row, so that column gets NULL.
               if(values[i]!=null)
                {
                        // The key is quoted the same way as in the CREATE TABLE, so it names the
                        // same column.
                        row.put(quoteIdentifier(columnjson.getString(i)),values[i].trim());
                }
             }
                 db.insert(TableName,null,row);
         }
         catch (JSONException e)
         {
          // Only a malformed column list is caught here; other exceptions go back to stringToDB,
          // which shows them in an alert.
          Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
         }


    }

}
