/*
 * Lists hand-pump records stored offline in tbl_add_handpump and uploads the one the user taps.
 * onCreate makes sure the table exists and fills the list from myDBClass.handpump_data. A tap
 * first passes a connectivity check, then stores the row's Id in MemID and asks for confirmation.
 * SyncwithDatabase reads that row on a worker thread, Base64-encodes its photo and passes eleven
 * column values to Webservices.Add_Handpump. A reply of exactly "1" deletes the row and reopens
 * this screen so the list reloads.
 */
package com.e.jharkhand_drinking_water_dwsd.Handpump;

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

public class List_of_offline_handpump extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Name of the database file opened for table creation, the upload and the delete.
     */
    private final static String DATABASE_NAME = "e_jal";
    SQLiteDatabase db;

    EditText txt_scheme_id;
    Button btn_submit, btn_close;
    Spinner Spn_scheme_name;
    ListView list_load;

    private myDBClass MY_DB;
    /**
     * Id of the tapped row. The tap handler sets it before the task starts, and both the SELECT in
     * doInBackground and the DELETE in onPostExecute use it.
     */
    String MemID;
    ConnectionDetector cd;
    Boolean InternetPresent = false;
    /**
     * Owner of the ProgressDialog, which needs an activity context.
     */
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_offline_handpump);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(getApplicationContext());

        MY_DB = new myDBClass(this);
        Spn_scheme_name = (Spinner) findViewById(R.id.Spn_scheme_name);
        txt_scheme_id = (EditText) findViewById(R.id.txt_scheme_id);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_close = (Button) findViewById(R.id.btn_close);

        // If opening the database or creating the table fails, the exception is swallowed and the
        // list below still loads.
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // photo is NOT NULL, so every row stored under this schema has bytes for the Base64
            // step. RM_Parameter has no declared type, which SQLite accepts.
            String CreateTable = "create table if not exists tbl_add_handpump(Id INTEGER PRIMARY KEY AUTOINCREMENT, Habitation_ID varchar,Status varchar ,year_of_construction varchar,Land_Mark varchar,lat varchar,lon varchar,photo BLOB NOT NULL,Submitted_By varchar,Name varchar,District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Status_Functional varchar,Status_Non_Functonal varchar,RM_Parameter,Water_Discharge_status varchar)";
            db.execSQL(CreateTable);
        } catch (Exception ex) {

        }

        {


            list_load = (ListView) findViewById(R.id.list_load);

            myDBClass vv = new myDBClass(this);
            // Final so the tap handler can read a row's Id by list position.
            final ArrayList<HashMap<String, String>> MebmerList = vv.handpump_data();
            // Only these eleven fields are shown; lat, lon, photo, year_of_construction and the
            // status fields stay out of the list.
            SimpleAdapter adapter = new SimpleAdapter(List_of_offline_handpump.this, MebmerList, R.layout.adapter_scheme_handpupm,
                    new String[]{"Id", "Habitation_ID", "Status", "Land_Mark", "Submitted_By", "Name", "District", "Division", "Block", "Panchayat",
                            "Village"},
                    new int[]{R.id.Id, R.id.Habitation_ID, R.id.Status, R.id.Land_Mark, R.id.Submitted_By, R.id.name, R.id.district, R.id.Division, R.id.block_name, R.id.Panchayat, R.id.Village});
            list_load.setAdapter(adapter);
            list_load.setOnItemClickListener(this);
            // Only this listener takes effect, because the list keeps one item-click listener and
            // this call comes last.
            list_load.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // If either check finds no connection, the alert appears.
                        InternetPresent = cd.isConnectingToInternet();
                        if (InternetPresent) {
                            InternetPresent = cd.isConnectingToInternet();
                            if (InternetPresent) {
                                // Set before showDialog, because the upload and the delete both
                                // use this value.
                                MemID = MebmerList.get(position).get("Id").toString();

                                showDialog();

                            } else {

                                showAlertDilog("Message", "Internet Connection is Not Available");
                            }
                        } else {
                            showAlertDilog("Message", "Internet Connection is Not Available");
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    private void showDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(List_of_offline_handpump.this);
        alertDialog.setTitle("अलर्ट");
        alertDialog.setMessage(
                "क्या आप ऑफलाइन डाटा को अपलोड करना \n" +
                        "चाहते है  अपलोड के लिए यस पर क्लिक  करें  ?");
        alertDialog.setPositiveButton("हाँ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // The upload starts only here. The negative button leaves MemID set and sends
                // nothing.
                new SyncwithDatabase().execute();
            }
        });
        alertDialog.setNegativeButton("नहीं", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * After a successful save, the button starts a new instance of this activity, whose onCreate
     * reloads the list from the table without the deleted row.
     */
    private void showAlertDialog_save_data(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(List_of_offline_handpump.this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("\n" + "ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent p = new Intent(getApplicationContext(), List_of_offline_handpump.class);
                    startActivity(p);
                } catch (Exception ex) {
                }
                try {

                    dialog.cancel();
                } catch (Exception ex) {
                }

            }
        });
        builder.show();
    }


    /**
     * General alert with one dismiss button and no other action.
     */
    private void showAlertDilog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(List_of_offline_handpump.this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();

            }
        });

        builder.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for confirmation: yes opens Handpump and no only closes the dialog. The method
        // returns false for every key code.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(List_of_offline_handpump.this);
            dialog.setTitle("");
            dialog.setMessage("पीछे जाने  के लिए हाँ  पर क्लिक  करें   !")
                    .setCancelable(false)
                    .setPositiveButton("हाँ ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            Intent i = new Intent(getApplicationContext(), Handpump.class);
                            startActivity(i);

                        }
                    })
                    .setNegativeButton("नहीं ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = dialog.create();
            alert.show();
        }
        return false;
    }


    /**
     * Empty; taps are handled by the anonymous listener set in onCreate.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * Runs the upload off the main thread. The progress dialog and the result handling run on the
     * UI thread.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        ProgressDialog progress;
        Context _context;
        /**
         * Stays empty when no row matches MemID, so onPostExecute then takes the failure branch.
         */
        String response = "";

        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();

            progress = new ProgressDialog(context);
            progress.setMessage("डाटा अपलोड हो रहा है .......");
            progress.setIndeterminate(false);
            // Not cancelable, so back cannot dismiss it before onPostExecute does.
            progress.setCancelable(false);
            progress.show();

        }
        protected String doInBackground(String... urls) {

            final ArrayList<HashMap<String, String>> MebmerList = new ArrayList<HashMap<String, String>>();
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // The explicit column list fixes the indexes read below whatever the table's physical
            // order: 7 is photo and 11 is Submitted_By.
            String myQuery = "SELECT Id,Habitation_ID,Status,year_of_construction,Land_Mark,lat,lon,photo,Status_Functional,Status_Non_Functonal," +
                    "RM_Parameter,Submitted_By FROM tbl_add_handpump WHERE Id = ?";
            // Id is the primary key, so at most one row comes back and moveToFirst decides between
            // the upload path and the empty reply.
            final Cursor c = db.rawQuery(myQuery, new String[]{MemID});
            System.out.println("COUNT : " + c.getCount());
            if (c.moveToFirst()) {
                // The photo BLOB becomes Base64 text with DEFAULT flags, which wrap long output
                // with line breaks. The performance screen instead stores its image already as
                // text.
                String D = Base64.encodeToString(c.getBlob(7), Base64.DEFAULT);
                // Copies the row under its column names, with RM_Parameter keyed as
                // rrp_RM_Parameter, into a list local to this call.
                HashMap<String, String> RegistartionList = new HashMap<String, String>();
                RegistartionList.put("Id", c.getString(0));
                RegistartionList.put("Habitation_ID", c.getString(1));
                RegistartionList.put("Status", c.getString(2));
                RegistartionList.put("year_of_construction", c.getString(3));
                RegistartionList.put("Land_Mark", c.getString(4));
                RegistartionList.put("lat", c.getString(5));
                RegistartionList.put("lon", c.getString(6));
                RegistartionList.put("photo", D);
                RegistartionList.put("Status_Functional", c.getString(8));
                RegistartionList.put("Status_Non_Functonal", c.getString(9));
                RegistartionList.put("rrp_RM_Parameter", c.getString(10));
                RegistartionList.put("Submitted_By", c.getString(11));

                MebmerList.add(RegistartionList);
                // Arguments follow the SELECT order, columns 1 to 11, with the encoded photo D in
                // place of raw column 7. For example, the third argument is year_of_construction
                // and the last is Submitted_By.
                response = Webservices.Add_Handpump(c.getString(1), c.getString(2),  c.getString(3), c.getString(4), c.getString(5),
                        c.getString(6), D, c.getString(8), c.getString(9), c.getString(10), c.getString(11));

                // Closed here because the early return skips the close calls further down.
                c.close();
                db.close();
                return response;
            }
            c.close();

            db.close();
            return response;

        }

        public void onPostExecute(String result) {
            progress.dismiss();
            // Only the exact reply "1" counts as saved. Any other value, including the empty
            // response when no row matched, shows the fixed failure message and keeps the row.
            if (result.equals("1")) {
                db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
                // The delete runs before the success dialog, so the screen reopened from that
                // dialog no longer lists this row.
                db.execSQL("DELETE FROM tbl_add_handpump WHERE Id = ?", new Object[]{MemID});
                db.close();
                String title = "",
                        message = "डाटा सफलता पूर्वक  सर्वर में अपलोड हो गया है";
                showAlertDialog_save_data(title, message);
            } else {

                String title = "",
                        message = " आप के \u095eोन में इंटरनेट  कनेक्शन स्लो  है  ";
                showAlertDilog(title, message);
            }


        }
    }
}
