/*
 * Lists the beneficiary records saved on the device for one scheme and uploads them to the server.
 * On creation it reads the logged-in employee's details from the local e_jal database and fills
 * the spinner with the distinct scheme names stored in tbl_add_Beneficiary. Choosing a scheme
 * fills the scheme id field and the list from that table. Submit checks the selection, the id and
 * connectivity, then starts SyncwithDatabase, which posts each row and deletes the rows the server
 * accepted. Each helper reopens the shared db field and closes it when its query succeeds.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Citizen;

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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Data_base.myDBClass;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

import java.util.ArrayList;
import java.util.HashMap;

public class list_of_beneficiary_nal_connection extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Shared handle that every helper and the upload task reassign with their own open call.
     */
    SQLiteDatabase db;
    private myDBClass MY_DB;
    /**
     * Name of the local database file that every query in this class opens.
     */
    private static final String DATABASE_NAME = "e_jal";
    Spinner  Spn_scheme_name;
    EditText  txt_scheme_id;
    /**
     * Filled from the first tbl_login_emp row; the name and mobile number go out with every
     * uploaded beneficiary as the connection provider.
     */
    String Connection_provided_by_name,Connection_provided_by_mobile_no,District, Division;
    ListView list_load;
    ConnectionDetector cd;
    Boolean   InternetPresent = false;
    /**
     * Activity context kept for the progress dialog, because a dialog needs an activity window
     * rather than the application context.
     */
    final Context context = this;
    Button btn_submit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_beneficiary_nal_connection);
        getSupportActionBar().hide();

        cd = new ConnectionDetector(getApplicationContext());
        MY_DB = new myDBClass(this);

        Spn_scheme_name = (Spinner) findViewById(R.id.Spn_scheme_name);
        txt_scheme_id = (EditText) findViewById(R.id.txt_scheme_id);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // Both tables are created if absent, so the SELECTs here and in the helpers do not
            // fail on a fresh install.
            db.execSQL("create table if not exists tbl_add_Beneficiary(id INTEGER PRIMARY KEY AUTOINCREMENT, scheme_name varchar,scheme_id varchar,Beneficiary_name varchar,father_name varchar,Beneficiary_mobile_no varchar,Beneficiary_addhar_no varchar,lat varchar,lon varchar,photo BLOB)");
            db.execSQL("create table if not exists tbl_login_emp(name varchar,Mobile_No varchar,Email varchar,District varchar,Division varchar,Block varchar,Designation varchar,flag varchar)");

            String Query_check = "SELECT District,Division,name,Mobile_No from tbl_login_emp";
            Cursor cursor = db.rawQuery(Query_check, null);
            try {
            // Only the first login row is read; if the table is empty, getString throws, the outer
            // catch handles it, and the four fields stay null.
            cursor.moveToFirst();
            District = cursor.getString(0);
            Division = cursor.getString(1);
            Connection_provided_by_name = cursor.getString(2);
            Connection_provided_by_mobile_no = cursor.getString(3);
            } finally {
                cursor.close();
            }
            db.close();
        } catch (Exception e) {
            // Closes the handle only if the failure happened after it was opened and before the
            // normal close.
            if (db != null && db.isOpen()) db.close();
        }






        try {
            ArrayList<String> array_spinner = new ArrayList<String>();
            array_spinner = scheme_name();
            Spn_scheme_name.setOnItemSelectedListener(this);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, array_spinner);
            // The placeholder takes position 0, so scheme names start at 1; with no stored rows
            // the spinner shows "--Select --" and "No Record", and choosing the latter matches no
            // rows.
            adapter.insert("--Select --", 0);
            Spn_scheme_name.setAdapter(adapter);
        } catch (Exception ex) {}

        // A spinner holds one selection listener, so this one replaces the activity listener set
        // just above.
        Spn_scheme_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // ArrayAdapter item ids equal positions, so ids of 1 or more skip the placeholder
                // at position 0.
                if( Spn_scheme_name.getSelectedItemId()>=1) {
                    load_scheme_detail();
                    loaddataonuploaded_data();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same placeholder test as the selection listener: id 0 means no scheme was
                // chosen.
                if ( Spn_scheme_name.getSelectedItemId() != 0) {
                    if (!txt_scheme_id.getText().toString().isEmpty()) {

                        save_data_online();

                    } else {
                        showAlertDilog("Message", "Scheme id can not blank ");
                        Spn_scheme_name.setFocusable(true);
                        Spn_scheme_name.requestFocus();
                    }
                }else {
                    showAlertDilog("Message", "Select Block Name ");
                    Spn_scheme_name.setFocusable(true);
                    Spn_scheme_name.requestFocus();
                }
            }
        });
    }

    /**
     * Connectivity is checked first; a new task is built on each click because an AsyncTask
     * instance can run only once.
     */
    private void save_data_online() {
        InternetPresent = cd.isConnectingToInternet();
        if (InternetPresent) {
            new SyncwithDatabase().execute();
        } else {

            showAlertDilog("Message", "You don't have Internet Connection,");
        }

    }
    /**
     * Simple message dialog whose single button just dismisses it.
     */
    private void showAlertDilog(String title, String message)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            { dialog.cancel(); }

        });
        builder.show(); }







    /**
     * Each matching scheme_id is written into the field in turn, so the last row wins: rows with
     * "S1" then "S2" leave "S2". The returned list is never filled, and on an error a toast is
     * shown.
     */
    public ArrayList<String> load_scheme_detail() {
        ArrayList<String> array_list = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

            String Select_spin = Spn_scheme_name.getSelectedItem().toString();
            String query = "SELECT scheme_id FROM tbl_add_Beneficiary WHERE scheme_name = ?";
            Cursor cursor = db.rawQuery(query, new String[]{Select_spin});
            System.out.println("COUNT : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                     String  scheme_id = cursor.getString(0);
                    txt_scheme_id.setText(scheme_id);

                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();

        }
        return array_list;
    }



    /**
     * Builds one map per matching row; the keys match the from-array below, which binds them to
     * the view ids of adapter_show_ben_member. On an error it shows a toast and returns the rows
     * collected so far.
     */
    private ArrayList<HashMap<String, String>>loaddataonuploaded_data() {
        ArrayList<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

            String Select_spin = Spn_scheme_name.getSelectedItem().toString();
            String query = "SELECT id,scheme_id,Beneficiary_name,father_name,Beneficiary_mobile_no FROM tbl_add_Beneficiary WHERE scheme_name = ?";
            Cursor cursor = db.rawQuery(query, new String[]{Select_spin});
            System.out.println("COUNT : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> hm = new HashMap<String, String>();
                    hm.put("id", cursor.getString(0));
                    hm.put("scheme_id", cursor.getString(1));
                    hm.put("Beneficiary_name", cursor.getString(2));
                    hm.put("father_name", cursor.getString(3));
                    hm.put("Beneficiary_mobile_no", cursor.getString(4));
                    aList.add(hm);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();

            // The list view is looked up on each call, so the field stays null until a scheme is
            // first selected.
            list_load = (ListView) findViewById(R.id.list_load);
            SimpleAdapter adapter=new SimpleAdapter(this,aList, R.layout.adapter_show_ben_member,new String []{"id","scheme_id","Beneficiary_name","father_name","Beneficiary_mobile_no"},
                    new int[] {R.id.id,R.id.scheme_id,R.id.Beneficiary_name,R.id.father_name,R.id.Beneficiary_mobile_no});
            list_load.setAdapter(adapter);

        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();

        }
        return aList;
    }




    /**
     * Returns the distinct scheme names, or a single "No Record" entry when the table is empty, so
     * the spinner never has only the placeholder.
     */
    private ArrayList<String> scheme_name() {
        ArrayList<String> array_list = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);


            String query = "SELECT distinct scheme_name FROM tbl_add_Beneficiary ";
            Cursor cursor = db.rawQuery(query, null);
            System.out.println("COUNT : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    String array_name = cursor.getString(0);
                    array_list.add(  array_name);
                } while (cursor.moveToNext());
            } else {
                array_list.add("No Record");

            }
            cursor.close();
            db.close();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();

        }
        return array_list;
    }


    /**
     * Result dialog after an upload: OK just dismisses it, while Close starts this activity again
     * so the spinner and list reload from the reduced table.
     */
    private void showAlertDialog_save_data(String title, String message) {



        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                try {
                    dialog.cancel();

                } catch (Exception e)
                {


                }

            }

        });
        builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                try {
                    Intent in = new Intent(getApplicationContext(), list_of_beneficiary_nal_connection.class);
                    startActivity(in);


                } catch (Exception e)
                {


                }

            }
        });
        builder.show();
    }


    /**
     * Back opens add_beneficiary_ui instead of running the default back handling, because super is
     * not called. A failure to start it shows a short toast.
     */
    public boolean onKeyDown ( int keyCode, KeyEvent event ) {
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            try {
                Intent in = new Intent(getApplicationContext(), add_beneficiary_ui.class);
                startActivity(in);
            } catch (Exception e)
            {
                try {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();

                }catch (Exception ex)
                {

                }

            }
            return false;
        }
        //make sure to return false so button clicks etc also work
        return false;
    }


    /**
     * Empty bodies required by the interface the activity implements; actual selection handling is
     * in the anonymous listener.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Uploads every locally saved beneficiary of the selected scheme, one request per row, and
     * then clears the rows the server accepted.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        /**
         * Starts empty, so if no row matches the scheme the task returns "" and onPostExecute
         * treats it as a failure.
         */
        Context _context;
        String response = "";
        /**
         * Local row ids the server answered "1" or "2" for, used later to delete exactly those
         * rows.
         */
        ArrayList<String> uploaded_ids = new ArrayList<String>();
        /**
         * Set on the first reply that is not "1" or "2"; from then on later successes no longer
         * overwrite response.
         */
        boolean upload_failed = false;

        /**
         * Deletes by bound id parameters, one statement per accepted row, on a fresh database
         * handle.
         */
        private void delete_uploaded_rows() {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            for (String id : uploaded_ids) {
                db.execSQL("DELETE FROM tbl_add_Beneficiary WHERE id = ?", new Object[]{id});
            }
            db.close();
        }
        ProgressDialog progress;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            _context = getApplicationContext();
            // Non-cancelable so the screen stays blocked until onPostExecute dismisses it.
            progress = new ProgressDialog(context);
            progress.setMessage("Saving the Data, Wait.......");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... arg0) {

            ArrayList<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();

            // The scheme is read from the spinner at run time, so rows are selected for whatever
            // scheme is shown when the task starts.
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

            String Select_spin = Spn_scheme_name.getSelectedItem().toString();
            String query = "SELECT id,scheme_id,Beneficiary_name,father_name,Beneficiary_mobile_no,Beneficiary_addhar_no,lat,lon,photo FROM tbl_add_Beneficiary WHERE scheme_name = ?";
            Cursor cursor = db.rawQuery(query, new String[]{Select_spin});
            System.out.println("COUNT : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> hm = new HashMap<String, String>();
                    hm.put("id", cursor.getString(0));
                    hm.put("scheme_id", cursor.getString(1));
                    hm.put("Beneficiary_name", cursor.getString(2));
                    hm.put("father_name", cursor.getString(3));
                    hm.put("Beneficiary_mobile_no", cursor.getString(4));
                    hm.put("Beneficiary_addhar_no", cursor.getString(5));
                    hm.put("lat", cursor.getString(6));
                    hm.put("lon", cursor.getString(7));
                    hm.put("photo", String.valueOf(cursor.getBlob(8)));
                    aList.add(hm);

                    // The photo BLOB is sent as Base64 text; Base64.DEFAULT wraps lines every 76
                    // characters.
                    String encodedImage = Base64.encodeToString((cursor.getBlob(8)), Base64.DEFAULT);

                    // Each beneficiary is uploaded separately; a failed reply is kept over later successes
                    String row_response = String.valueOf(Webservices.Add_Beneficiary_connection
                            (txt_scheme_id.getText().toString(),cursor.getString(2),cursor.getString(3),
                            cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7),
                            Connection_provided_by_name,Connection_provided_by_mobile_no,encodedImage));
                    // Example with replies "1", "0", "2": after row one response is "1"; row two
                    // sets upload_failed and response "0"; row three joins uploaded_ids but
                    // response stays "0".
                    if (row_response.equals("1") || row_response.equals("2")) {
                        uploaded_ids.add(cursor.getString(0));
                        if (!upload_failed) response = row_response;
                    } else {
                        upload_failed = true;
                        response = row_response;
                    }
                } while (
                        cursor.moveToNext());
            }
            // The cursor is closed after the database handle, once every row has been posted.
            db.close();
            cursor.close();
            return response;
        }

        @Override
        public void onPostExecute(String s) {

            progress.dismiss();
            // Codes "1" (saved) and "2" (already on the server) both delete the uploaded local
            // rows; any other reply, including the empty string left when no rows matched, keeps
            // them so they can be uploaded again.
            if (s.equals("1")) {
                // Rows are deleted by the ids of the rows the server accepted.
                delete_uploaded_rows();
                // Deletion runs before the dialog, so restarting the activity from Close shows
                // only rows not yet uploaded.
                showAlertDialog_save_data("Message", "Saved Successfully ");

            } else if(s.equals("2")){
                delete_uploaded_rows();
                showAlertDialog_save_data("Message", " Data Already Uploaded on Sever ");

            }else
            {
                // Shown for any other reply or an empty result; no local rows are deleted in this
                // branch.
                showAlertDilog("Message", " Server is not respond ");
            }
        }
    }


}
