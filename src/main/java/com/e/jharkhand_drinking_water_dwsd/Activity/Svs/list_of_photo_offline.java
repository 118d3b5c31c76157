/*
 * Lists asset inspection photos saved offline in the local SQLite table tbl_svs_img and uploads
 * one chosen row to the server. onCreate fills a spinner with distinct scheme names and a list
 * with all stored rows, and picking a scheme replaces the list with that scheme's rows. Tapping a
 * row while online stores its Id in MemID and asks for confirmation. SyncwithDatabase then reads
 * that row, Base64-encodes its image and sends it through Webservices. The reply decides whether
 * the local row is deleted, and a follow-up dialog either reopens this screen or goes Home.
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
import java.util.HashMap;

public class list_of_photo_offline extends AppCompatActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Name of the database that each method here opens with openOrCreateDatabase; no single
     * connection is kept between calls.
     */
    private static final String DATABASE_NAME = "e_jal";
    /**
     * Shared handle that each query method and the background task reassign and close, so no
     * method may assume another left it open.
     */
    SQLiteDatabase db;
    ListView list_load;
    ConnectionDetector cd;
    Boolean InternetPresent = false;
    Button btn_submit,btn_close;
    EditText txt_scheme_id;
    Spinner Spn_scheme_name;
    String scheme_category, scheme_type, energy_source, tender_finalised_status, frame_structure_procured, foundation_status, construction_of_frame_pillar, scheme_pump_panel_procured, electric_solar_panel_installation, installation_of_Pump;
    String pipeline_connection_from_source_to_tank, installation_of_water_tank, scheme_water_source, date_of_visit, photo_remarks1, photo_remarks2, photo_remarks3;
    String schme_name, scheme_taken_under, scheme_source, scheme_status, no_of_house_hold_in_tola, no_of_house_connection_provided;
    /**
     * MemID is the Id of the tapped row as text. It is set on the UI thread before
     * SyncwithDatabase starts, and both the background query and the delete in onPostExecute read
     * it.
     */
    String image1, image2, image3, MemID, enc2, scheme_id;
    /**
     * The activity itself, kept for the ProgressDialog, which needs an activity context rather
     * than the application context to be shown.
     */
    final Context context = this;
    private myDBClass MY_DB;
    String lat_first_image;
    String lon_first_image;
    String emp_mobile_no;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_photo_offline);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(getApplicationContext());
        MY_DB = new myDBClass(this);
        Spn_scheme_name = (Spinner) findViewById(R.id.Spn_scheme_name);
        txt_scheme_id = (EditText) findViewById(R.id.txt_scheme_id);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_close = (Button) findViewById(R.id.btn_close);
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

            // Creates the table before the spinner query runs, so a fresh install finds an empty
            // table instead of failing; any error is ignored. SyncwithDatabase declares image1 NOT
            // NULL in the same statement, and whichever runs first on a new database fixes the
            // schema, because IF NOT EXISTS skips the later one.
            db.execSQL("create table if not exists tbl_svs_img(Id  INTEGER PRIMARY KEY AUTOINCREMENT,scheme_id varchar, schme_name varchar,Asset_Type varchar, Asset_Status varchar,Remarks varchar,image1 BLOB,Inspected_Date varchar)");
        } catch (Exception e) {
        }
        try {
            ArrayList<String> lables = new ArrayList<String>();
            // Distinct scheme names, or only "No Record" when the table is empty.
            lables = scheme_name();
            // The anonymous listener set later in onCreate replaces this one, so the activity's
            // own empty onItemSelected never handles selections.
            Spn_scheme_name.setOnItemSelectedListener( this);
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, lables);
            // The placeholder takes position 0, so real names start at 1; the selection listener
            // relies on this to skip it.
            dataAdapter.insert("--Select --", 0);
            Spn_scheme_name.setAdapter(dataAdapter);

        } catch (Exception e) {

        }
        list_load = (ListView) findViewById(R.id.list_load);

        // Rows shown at start come from the database helper. Each map needs an Id string for the
        // click handler, plus the keys in the from array below to fill the row views.
        final ArrayList MebmerList = new myDBClass(this).SelectAllData_offline_asset_image();
        // The from keys and to view ids are paired by index: Inspected_Date fills txt_field_size
        // and Remarks fills txt_progress. Reordering one array without the other mislabels every
        // row.
        SimpleAdapter ADA = new SimpleAdapter(
                this,
                MebmerList,//Pass the java array list
                R.layout.adapter_scheme_asset_image,//Layout for a single row
                new String[] {"Id", "scheme_id", "schme_name", "Asset_Type", "Inspected_Date", "Remarks" },
                //Parallel array of which template objects to bind to those columns
                new int[] {R.id.id,R.id.txt_plot_number, R.id.txt_season, R.id.txt_crop_type, R.id.txt_field_size,R.id.txt_progress  });
        list_load.setAdapter(ADA);
        // The anonymous listener on the next line overwrites this, so only that one handles taps.
        list_load.setOnItemClickListener(this);
        list_load.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position,long id) {
                try {

                    // The upload needs the network, so the connection is checked at tap time. Both
                    // offline paths show the same alert and leave MemID unchanged.
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        InternetPresent = cd.isConnectingToInternet();
                        if (InternetPresent) {
                            // Take the row from the adapter currently shown, which may be the filtered list
                            MemID = ((String) ((HashMap<String, Object>) parent.getItemAtPosition(position)).get("Id")).toString();
                            // Only confirmation starts the upload; declining leaves the row stored
                            // locally.
                            showDialog();
                        } else {
                            showAlertDilog("Message", "Internet Connection is Not Available");
                        }
                    } else {
                        showAlertDilog("Message", "Internet Connection is Not Available");
                    }
                } catch (Exception e) {
                    // Any failure reading the row, such as a map without an Id string, ends in
                    // this toast and no dialog.
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }

            }



        });
        Spn_scheme_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id) {
                // ArrayAdapter ids equal positions, so item is the selected index. Index 0 is
                // "--Select --" and is ignored, which leaves the current list in place. Index 1 or
                // higher reloads the list, even when the entry is "No Record".
                long item = Spn_scheme_name.getSelectedItemId();
                if (item >= 1) {
                    loaddataonuploaded_data();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Asks before uploading; YES starts a new SyncwithDatabase for the current MemID.
     */
    private void showDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Message");
        dialogBuilder.setMessage("Are you Want to Upload?");
        dialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
                 new SyncwithDatabase().execute();
            }
        });
        dialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialogBuilder.show();
    }

    /**
     * Plain message with a single OK that only closes the dialog.
     */
    private void showAlertDilog(String head, String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(head);
        dialogBuilder.setMessage(message);
        dialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialogBuilder.show();
    }

    public ArrayList<String> load_scheme_detail() {

        ArrayList<String> lables = new ArrayList<String>();
        try {

            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            String selectquery = "";
            String scheme_name = Spn_scheme_name.getSelectedItem().toString();
            selectquery = "SELECT scheme_id FROM tbl_svs_img WHERE schme_name = ? ";
            Cursor cur = db.rawQuery(selectquery, new String[] {scheme_name});
            System.out.println("COUNT : " + cur.getCount());
            if (cur.moveToFirst()) {
                do {

                } while (cur.moveToNext());
            }
            cur.close();
            db.close();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }

        return lables;
    }

    /**
     * Rebuilds the list for the scheme picked in the spinner. It reads that scheme's rows with a
     * bound parameter, maps each to the keys the initial list uses and sets a new adapter, so
     * later taps read rows from this filtered list.
     */
    private ArrayList<HashMap<String, String>> loaddataonuploaded_data() {

        ArrayList<HashMap<String, String>> MylistSubject = new ArrayList<HashMap<String, String>>();
        try {

            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            String selectquery = "";
            String scheme_name = Spn_scheme_name.getSelectedItem().toString();
            selectquery = "SELECT  Id,scheme_id,schme_name,Asset_Type,Inspected_Date,Remarks FROM tbl_svs_img WHERE schme_name = ?";
            Cursor cur = db.rawQuery(selectquery, new String[] {scheme_name});
            System.out.println("COUNT : " + cur.getCount());
            if (cur.moveToFirst()) {
                do {
                    HashMap<String, String> SubjectName = new HashMap<String, String>();
                    // Indexes follow the SELECT order above, not the table order, so 4 is
                    // Inspected_Date and 5 is Remarks.
                    SubjectName.put("Id", cur.getString(0));
                    SubjectName.put("scheme_id", cur.getString(1));
                    SubjectName.put("schme_name", cur.getString(2));
                    SubjectName.put("Asset_Type", cur.getString(3));
                    SubjectName.put("Inspected_Date", cur.getString(4));
                    SubjectName.put("Remarks", cur.getString(5));

                    MylistSubject.add(SubjectName);
                } while (cur.moveToNext());
            }
            cur.close();
            db.close();
            list_load = (ListView) findViewById(R.id.list_load);
            SimpleAdapter ADA = new SimpleAdapter(
                    this,
                    MylistSubject,//Pass the java array list
                    R.layout.adapter_scheme_asset_image,//Layout for a single row
                    new String[] {"Id", "scheme_id", "schme_name", "Asset_Type", "Inspected_Date", "Remarks" },
                    //Parallel array of which template objects to bind to those columns
                    new int[] {R.id.id,R.id.txt_plot_number, R.id.txt_season, R.id.txt_crop_type, R.id.txt_field_size,R.id.txt_progress  });
            list_load.setAdapter(ADA);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }

        return MylistSubject;
    }


    /**
     * Collects each distinct schme_name once for the spinner. An empty table yields the single
     * entry "No Record", so the spinner still has an item after the placeholder.
     */
    private ArrayList<String> scheme_name() {

        ArrayList<String> lables = new ArrayList<String>();
        try {

            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            String selectquery = "";
            selectquery = "SELECT distinct schme_name FROM tbl_svs_img ";
            Cursor cur = db.rawQuery(selectquery, null);
            System.out.println("COUNT : " + cur.getCount());
            if (cur.moveToFirst()) {
                do {
                    lables.add(cur.getString(0));
                } while (cur.moveToNext());
            } else {
                lables.add("No Record");
            }
            cur.close();
            db.close();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }

        return lables;
    }



    /**
     * Uploads the row whose Id is in MemID. onPreExecute blocks the screen with a progress dialog,
     * doInBackground does the database read and network call off the UI thread, and onPostExecute
     * acts on the server reply back on the UI thread.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        /**
         * Stays empty when no row matches MemID, and onPostExecute treats that like a failed
         * server reply.
         */
        String response = "";
        ProgressDialog progress;
        Context _context;

        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            progress = new ProgressDialog(context);
            progress.setMessage("Saving the Data, Wait.......");
            progress.setIndeterminate(false);
            // The dialog can't be cancelled, so the user cannot tap another row while the upload
            // runs; only onPostExecute dismisses it.
            progress.setCancelable(false);
            progress.show();

        }

        protected String doInBackground(String... aurl) {

            ArrayList<HashMap<String, String>> MylistSubject = new ArrayList<HashMap<String, String>>();
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            db.execSQL("create table if not exists tbl_svs_img(Id  INTEGER PRIMARY KEY AUTOINCREMENT,scheme_id varchar, schme_name varchar,Asset_Type varchar, Asset_Status varchar,Remarks varchar,image1 BLOB NOT NULL,Inspected_Date varchar)");

            String selectquery = "";
            selectquery = "SELECT * FROM tbl_svs_img WHERE Id ='"+MemID+"' ";
            SQLiteCursor cur = (SQLiteCursor) db.rawQuery(selectquery, null);
            // On Android P and later, a 100 × 1024 × 1024 byte window (100 MiB) lets a row with a
            // large image blob be read in one piece. Earlier versions build no window here.
            CursorWindow cw = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new CursorWindow("test", 100 * 1024 * 1024) : null; //The max size
            cur.setWindow(cw);
            System.out.println("COUNT : " + cur.getCount());
            // Id is the primary key, so at most one row matches and the loop body runs once or not
            // at all.
            if (cur.moveToFirst()) {
                do {
                    // Indexes follow the table's declared column order, so 6 is image1 and 7 is
                    // Inspected_Date. Base64.DEFAULT inserts line breaks into the text, and the
                    // server receives it as is.
                    String image_one = Base64.encodeToString(cur.getBlob(6), Base64.DEFAULT);
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("Id", cur.getString(0));
                    map.put("scheme_id", cur.getString(1));
                    map.put("schme_name", cur.getString(2));
                    map.put("Asset_Type", cur.getString(3));
                    map.put("Asset_Status", cur.getString(4));
                    map.put("Remarks", cur.getString(5));
                    map.put("image1", image_one);
                    map.put("Inspected_Date", cur.getString(7));
                    MylistSubject.add(map);
                    // Sends the row's fields with the encoded image; response keeps this reply,
                    // which the task returns.
                    response = Webservices.Insp_Asset_image(cur.getString(1), cur.getString(2), cur.getString(3), cur.getString(4), cur.getString(5), image_one, cur.getString(7));

                } while (cur.moveToNext());
            }
            cur.close();
            db.close();
            MylistSubject.clear();

            return response;

        }

        @Override
        public void onPostExecute(String unused) {
            progress.dismiss();
            // On "5" the uploaded row is deleted locally so it is not sent again, and the success
            // dialog follows. On "6" the row is kept and a status message is shown. Any other
            // reply, including the empty string, keeps the row and shows a failure alert.
            if (unused.equals("5")) {
                db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
                // Uses the same MemID the background query read, which was set before the task
                // began.
                db.execSQL("DELETE FROM tbl_svs_img WHERE Id = " + MemID);
                db.close();
                showAlertDialog_save_data("Message", "Saved Successfully ");
            }else if(unused.equals("6")){
                showAlertDialog_save_data("Message", "Please Update Current Project Status ");
            } else {
                showAlertDilog("Message", " Server is not respond ");

            }

        }
    }

    /**
     * The activity's own callbacks are registered and then replaced by the anonymous listeners in
     * onCreate, so these bodies stay empty.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    /**
     * Follow-up to an upload result. OK starts a fresh instance of this screen so the list is
     * queried again without the deleted row, and Close goes to Home. Neither button calls finish,
     * so this instance stays on the back stack.
     */
    private void showAlertDialog_save_data(String head, String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(head);
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                try {
                    dialog.cancel();
                    Intent ProjectType = new Intent(getApplicationContext(), list_of_photo_offline.class);
                    startActivity(ProjectType);

                } catch (Exception e) {

                }
            }

        });
        dialogBuilder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent i = new Intent(getApplicationContext(), Home.class);
                    startActivity(i);
                } catch (Exception e) {

                }
            }
        });
        dialogBuilder.show();
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                Intent in = new Intent(getApplicationContext(), Home.class);
                startActivity(in);
            } catch (Exception e) {
                try {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                } catch (Exception e1) {
                }
            }
        }
        // Returns false for every key, including Back after Home is started, which reports the
        // event as not consumed.
        return false;
    }

}
