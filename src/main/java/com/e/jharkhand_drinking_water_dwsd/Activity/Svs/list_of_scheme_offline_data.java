/*
 * Lists inspection records kept offline in the local tbl_svs_mobile_offline table and uploads one
 * chosen record to the server. onCreate makes sure the table exists, fills the scheme spinner with
 * distinct scheme names, and shows the rows returned by myDBClass.SelectAllData. Picking a scheme
 * first copies its Schemeid into the text field and then filters the list by name and that id, so
 * load_scheme_detail must run before loaddataonuploaded_data. Tapping a row while online stores
 * its id in MemID, asks for confirmation, and runs SyncwithDatabase, which reads that row, sends
 * every column through Webservices.Insp_Scheme, and deletes the row locally when the server
 * answers 5 or 6.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Svs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Activity.Home;
import com.e.jharkhand_drinking_water_dwsd.Data_base.myDBClass;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class list_of_scheme_offline_data extends AppCompatActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {
    Spinner Spn_scheme_name;
    EditText txt_scheme_id;
    Button btn_submit,btn_close;
    /**
     * Shared handle that each method reopens and closes in turn, so it always refers to whichever
     * database was opened last, including the one opened on the upload's worker thread.
     */
    SQLiteDatabase db;
    private myDBClass MY_DB;
    ConnectionDetector cd;
    /**
     * Holds the result of the most recent connectivity check made when a row is tapped.
     */
    Boolean InternetPresent = false;
    ListView list_load;
    private static final String DATABASE_NAME = "e_jal";
    /**
     * Local Id of the row chosen for upload, written by the list tap handler and read both in the
     * background query and again in onPostExecute for the delete.
     */
    String MemID;
    /**
     * Activity reference used by SyncwithDatabase to build its ProgressDialog, since a dialog
     * needs an activity context rather than the application context.
     */
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_scheme_offline_data);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(getApplicationContext());
        MY_DB = new myDBClass(this);
        Spn_scheme_name = (Spinner)findViewById(R.id.Spn_scheme_name);
        txt_scheme_id = (EditText)findViewById(R.id.txt_scheme_id);
        btn_submit = (Button)findViewById(R.id.btn_submit);
        btn_close = (Button)findViewById(R.id.btn_close);

        try {

            // Mode 0 is MODE_PRIVATE; the schema below fixes the column order that the cursor
            // index lookups later in this class depend on, for example index 15 for progress and
            // 24 for the photo blob.
            db = openOrCreateDatabase(DATABASE_NAME, 0, null);
            // Creates the table only when missing; an existing table is left as it is.
            db.execSQL("create table if not exists tbl_svs_mobile_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT,Schemeid varchar,Scheme_Name varchar,Water_Source varchar,Source_Type varchar,Depth_Of_Bore varchar,Discharge_PH varchar,Water_Tank_Installation varchar,Solar_Panel varchar,Pump_Installation varchar,Boring_Done varchar,Distribution_Pipeline varchar,Testing varchar,RMS_Installed varchar,Tower_Construction varchar,Progress_Of_Work_In_Per varchar,No_Of_House_Connection varchar,Structure_Type varchar,Commissioning varchar,Quality_Of_Work varchar,Water_Quality_Status varchar,Inspected_by varchar,Inspected_Date varchar,Submitted_Through varchar,Latest_Photo BLOB,Lon varchar,Lat varchar,Remarks varchar,Water_Quality_Component varchar,insepected_by_name varchar,imei_number varchar)");
            db.close();
        }catch(Exception e) {
        }

        try {
            ArrayList<String> ScheemId = new ArrayList<String>();
            // Either the distinct scheme names or the single entry "No Record" when the table is
            // empty.
            ArrayList<String> ScheemID = scheme_name();
            // Superseded by the anonymous listener set further down, because a spinner keeps only
            // one selection listener.
            Spn_scheme_name.setOnItemSelectedListener(this);
            ArrayAdapter<String> ServiceNoAdapter = new ArrayAdapter<String>(this,
                    R.layout.spinner_item,ScheemID);
            // The placeholder takes position 0, so every real scheme name sits at position 1 or
            // above.
            ServiceNoAdapter.insert("--Select --", 0);

            Spn_scheme_name.setAdapter(ServiceNoAdapter);
        }catch (Exception e) {}

        list_load = (ListView)findViewById(R.id.list_load);
        // The first list comes from the helper class; the keys bound below must exist in its maps
        // for the columns to fill.
        final ArrayList<HashMap<String, String>> MebmerList = new myDBClass(this).SelectAllData();
        SimpleAdapter simpleAdapter = new SimpleAdapter(this,MebmerList,R.layout.adapter_scheme_name,new String[]{"Id","Schemeid","Scheme_Name","Water_Source","Inspected_Date","Progress_Of_Work_In_Per"
        },new int[]{R.id.id,R.id.txt_plot_number,R.id.txt_season,R.id.txt_crop_type,R.id.txt_field_size,R.id.txt_progress});
        list_load.setAdapter(simpleAdapter);
        // Replaced immediately by the anonymous listener set next, since a ListView holds a single
        // click listener.
        list_load.setOnItemClickListener(this);

        this.list_load.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                try {
                    InternetPresent = cd.isConnectingToInternet();
                    // If this first check fails, the tap does nothing at all; the alert below
                    // appears only when the first check passes and the second one fails.
                    if (InternetPresent == true)
                    {
                        InternetPresent = cd.isConnectingToInternet();
                        if (InternetPresent) {
                            // MemID must be set before the dialog, because the background upload
                            // reads it when it runs. The row comes from the list shown now, which
                            // may be the filtered one.
                            MemID = ((HashMap<String, String>) arg0.getItemAtPosition(position)).get("id");
                            showDialog();
                        }
                        else {
                            showAlertDilog("Message", "Internet Connection is Not Available");
                        }
                    }
                }
                catch (Exception e)
                {
                    // Catches, among other things, a ClassCastException or a missing "id" key in
                    // the tapped row's map.
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }

            }
        });

        Spn_scheme_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // ArrayAdapter item ids equal positions, so this skips the "--Select --"
                // placeholder at 0. When the table is empty, "No Record" at position 1 still
                // passes, and the queries simply match nothing.
                if(Spn_scheme_name.getSelectedItemId()>=1)
                {
                    // Must come first: it writes txt_scheme_id, which the next call uses as a
                    // query parameter.
                    load_scheme_detail();
                    loaddataonuploaded_data();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void showDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Message");
        // Nothing is sent until YES is pressed; NO just closes the dialog and leaves MemID set.
        alertDialogBuilder.setMessage("Are you Want to Upload?");
        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // Each confirmation starts a new task instance, because an AsyncTask can execute
                // only once.
                new SyncwithDatabase().execute();
            }
        });
        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.show();
    }
    /**
     * Plain message box with a single OK button that just dismisses it.
     */
    private void showAlertDilog(String sss, String ss)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(sss);
        alertDialog.setMessage(ss);
        alertDialog.setNegativeButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialog.show();
    }
    /**
     * Looks up the Schemeid values stored under the selected scheme name and shows one in
     * txt_scheme_id.
     */
    public ArrayList<String> load_scheme_detail() {
        ArrayList<String> SchemeID = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, android.content.Context.MODE_PRIVATE, null);

            String Sscheme_name = Spn_scheme_name.getSelectedItem().toString();
            Cursor cursor = db.rawQuery("SELECT Schemeid FROM tbl_svs_mobile_offline WHERE Scheme_Name = ? ",new String[]{Sscheme_name});

            System.out.println("COUNT : "+cursor.getCount());
            if (cursor.moveToFirst()) {
                // Each row overwrites the text field, so with several rows under one name the last
                // row's Schemeid is the one left showing.
                do {

                    txt_scheme_id.setText(cursor.getString(0));

                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();

        } catch(Exception e)
        {
            // Failures, such as a null selection, are shown only as a toast, and the text field
            // keeps its previous value.
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return SchemeID;
    }
    /**
     * Rebuilds the list from rows matching both the selected name and the id in txt_scheme_id, and
     * swaps it into list_load; the returned list is the same data bound to the adapter.
     */
    private ArrayList<HashMap<String, String>> loaddataonuploaded_data() {
        ArrayList<HashMap<String, String>> Laod_data = new ArrayList<HashMap<String, String>>();
        try{

            db = openOrCreateDatabase(DATABASE_NAME, android.content.Context.MODE_PRIVATE, null);
            String Sscheme_name = Spn_scheme_name.getSelectedItem().toString();
            SQLiteCursor cursor = (SQLiteCursor) db.rawQuery("SELECT * FROM tbl_svs_mobile_offline WHERE Scheme_Name = ? and Schemeid = ?", new String[]{Sscheme_name, txt_scheme_id.getText().toString()});
            // The CursorWindow constructor with a size argument exists only from API 28 on; the 64
            // MB window lets rows carrying large photo blobs fit. Older versions pass null and
            // fall back to the default window.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cursor.setWindow(new CursorWindow("test", 64 * 1024 * 1024));
            }else {
                cursor.setWindow(null);
            }
            System.out.println("COUNT : "+cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("Id", cursor.getString(0));
                    // The same Id is stored under both keys: "Id" feeds the row view, while the
                    // tap handler reads lowercase "id" into MemID.
                    map.put("id", cursor.getString(0));
                    map.put("Schemeid", cursor.getString(1));
                    map.put("Scheme_Name", cursor.getString(2));
                    map.put("Water_Source", cursor.getString(3));
                    // Index 22 is Inspected_Date and index 15 is Progress_Of_Work_In_Per in the
                    // table's column order.
                    map.put("Inspected_Date", cursor.getString(22));
                    map.put("Progress_Of_Work_In_Per", cursor.getString(15));
                    Laod_data.add(map);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();

            list_load = (ListView) findViewById(R.id.list_load);
            SimpleAdapter simpleAdapter = new SimpleAdapter(this,Laod_data,R.layout.adapter_scheme_name,new String[]{"Id","Schemeid","Scheme_Name","Water_Source","Inspected_Date","Progress_Of_Work_In_Per"
            },new int[]{R.id.id,R.id.txt_plot_number,R.id.txt_season,R.id.txt_crop_type,R.id.txt_field_size,R.id.txt_progress});
            list_load.setAdapter(simpleAdapter);
        }
        catch(Exception e)
        {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return  Laod_data;
    }
    /**
     * Supplies the spinner entries; DISTINCT collapses several inspections of the same scheme into
     * one entry.
     */
    private ArrayList<String> scheme_name() {
        ArrayList<String> Dist_item = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, android.content.Context.MODE_PRIVATE, null);
            Cursor cursor = db.rawQuery("SELECT distinct Scheme_Name FROM tbl_svs_mobile_offline ",null);

            System.out.println("COUNT : "+cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    Dist_item.add(cursor.getString(0));

                } while (cursor.moveToNext());
            }
            else {
                // Keeps the spinner non-empty when the table has no rows; the placeholder is
                // inserted ahead of this entry.
                Dist_item.add("No Record");
            }
            cursor.close();
            db.close();

        } catch(Exception e)
        {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
        return Dist_item;
    }
    /**
     * Stubs required by the implemented interfaces; the anonymous listeners set in onCreate do the
     * real work.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    /**
     * Uploads the row with Id MemID: onPreExecute shows a progress dialog on the UI thread,
     * doInBackground reads the row and calls the web service on a worker thread, and onPostExecute
     * reacts to the returned status string.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String>
    {
        Context _context;
        /**
         * Starts empty, so a missing row reaches onPostExecute as "" and lands in the generic
         * failure branch.
         */
        String response = "";
        ProgressDialog progress;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            progress = new ProgressDialog(list_of_scheme_offline_data.this.context);
            progress.setMessage("Saving the Data, Wait.......");
            progress.setIndeterminate(false);
            // Not cancelable, which keeps the user from acting on the screen until onPostExecute
            // dismisses it.
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            ArrayList<HashMap<String, String>> laod_data = new ArrayList<HashMap<String, String>>();

            db = openOrCreateDatabase(DATABASE_NAME, 0, null);
            // MemID is read at run time, so it must already hold the tapped row's id.
            SQLiteCursor cursor = (SQLiteCursor) db.rawQuery("SELECT * FROM tbl_svs_mobile_offline WHERE Id = ? ",new String[]{MemID});
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The window here is larger than the one used for the list query because this
                // query returns the full photo blob.
                cursor.setWindow(new CursorWindow("test", 100 * 1024 * 1024));
            }else {
                cursor.setWindow(null);
            }

            System.out.println("COUNT: " + cursor.getCount());
            // Only the first matching row is uploaded
            if (cursor.moveToFirst()) {

                // This map mirrors every column by name, but only the direct cursor reads further
                // down are sent.
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("Schemeid", cursor.getString(1));
                map.put("Scheme_Name", cursor.getString(2));
                map.put("Water_Source", cursor.getString(3));
                map.put("Source_Type", cursor.getString(4));
                map.put("Depth_Of_Bore", cursor.getString(5));
                map.put("Discharge_PH", cursor.getString(6));
                map.put("Water_Tank_Installation", cursor.getString(7));
                map.put("Solar_Panel", cursor.getString(8));
                map.put("Pump_Installation", cursor.getString(9));
                map.put("Boring_Done", cursor.getString(10));
                map.put("Distribution_Pipeline", cursor.getString(11));
                map.put("Testing", cursor.getString(12));
                map.put("RMS_Installed", cursor.getString(13));
                map.put("Tower_Construction", cursor.getString(14));
                map.put("Progress_Of_Work_In_Per", cursor.getString(15));
                map.put("No_Of_House_Connection", cursor.getString(16));
                map.put("Structure_Type", cursor.getString(17));
                map.put("Commissioning", cursor.getString(18));
                map.put("Quality_Of_Work", cursor.getString(19));
                map.put("Water_Quality_Status", cursor.getString(20));
                map.put("Inspected_by", cursor.getString(21));
                map.put("Inspected_Date", cursor.getString(22));
                map.put("Submitted_Through", cursor.getString(23));
                map.put("Latest_Photo", Arrays.toString(cursor.getBlob(24)));
                map.put("Lon", cursor.getString(25));
                map.put("Lat", cursor.getString(26));
                map.put("Remarks", cursor.getString(27));
                map.put("Water_Quality_Component", cursor.getString(28));
                map.put("insepected_by_name", cursor.getString(29));
                map.put("imei_number", cursor.getString(30));

                laod_data.add(map);

                // The photo travels as Base64 text; DEFAULT flags insert line breaks into the
                // encoded output.
                String LatestPhoto = Base64.encodeToString(cursor.getBlob(24), Base64.DEFAULT);


                // The arguments follow table column order from index 1 to 30, with the encoded
                // photo in place of index 24, so the web service call relies on the schema created
                // in onCreate.
                response = Webservices.Insp_Scheme(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7), cursor.getString(8), cursor.getString(9),
                        cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14), cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getString(18),
                        cursor.getString(19), cursor.getString(20), cursor.getString(21), cursor.getString(22), cursor.getString(23), LatestPhoto, cursor.getString(25), cursor.getString(26), cursor.getString(27), cursor.getString(28), cursor.getString(29), cursor.getString(30));

            }
            cursor.close();
            db.close();

            // When no row has Id = MemID, response is still "" here.
            return response;
        }

        @Override
        public void onPostExecute(String result) {
            // Always dismissed first so that the result dialogs are not shown behind the progress
            // dialog.
            progress.dismiss();

            // Statuses 5 and 6 are handled the same way: the uploaded row is deleted locally by
            // MemID and a success dialog follows.
            if (result.equals("5"))
            {
                db = openOrCreateDatabase(DATABASE_NAME, 0, null);
                // Deletion happens only after a success status, so a failed upload leaves the row
                // in place to be sent again.
                db.execSQL("DELETE FROM tbl_svs_mobile_offline WHERE Id = ?", new Object[]{MemID});
                db.close();
                showAlertDialog_save_data("Message", "Saved Successfully ");
            }
            else if (result.equals("6"))
            {
                db = openOrCreateDatabase(DATABASE_NAME, 0, null);
                db.execSQL("DELETE FROM tbl_svs_mobile_offline WHERE Id = ?", new Object[]{MemID});
                db.close();
                showAlertDialog_save_data("Message", "Saved Successfully ");
            }
            else if (result.equals("11"))
            {
                showAlertDilog("Message", " progress percentage must be greater than previous percentage  ");
            }
            else {
                // Any other value lands here, including the empty response returned when no row
                // matched.
                showAlertDilog("Message", " Server is not respond ");
            }
        }
    }
    /**
     * Success dialog where OK stays on this screen and Close opens Home.
     */
    private void showAlertDialog_save_data(String sss, String ss)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(sss);
        alertDialog.setMessage(ss);
        alertDialog.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialog.setNegativeButton("Close",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Starts Home without finishing this activity, so this screen stays in the
                        // back stack.
                        Intent in = new Intent(getApplicationContext(), Home.class);
                        startActivity(in);
                    }
                });
        alertDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is the Back key; it opens Home instead of only going back.
        if (keyCode == 4) {
            try {
                Intent ii = new Intent(getApplicationContext(), Home.class);
                startActivity(ii);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error",
                        Toast.LENGTH_SHORT).show();
            }

        }
        // Returning false leaves the key event unconsumed, for every key.
        return false;

    }
}
