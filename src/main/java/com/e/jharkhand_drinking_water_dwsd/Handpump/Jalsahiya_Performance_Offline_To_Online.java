/*
 * Lists performance records queued in the local e_jal database and uploads the one the user taps.
 * onCreate makes sure the table exists and loads its rows through myDBClass into a SimpleAdapter.
 * A tap first passes a connectivity check, then stores the row's Id in MemID and asks for
 * confirmation. SyncwithDatabase reads that row by MemID on a worker thread and posts its fields
 * as JSON through Webservices. onPostExecute deletes the same Id only on the exact success text,
 * so MemID must be set before the task starts.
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
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.Data_base.myDBClass;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Lists performance rows saved offline in tbl_jalsahiya_performance_offline. Tapping a row uploads
 * it, and the local row is deleted when the server replies "Data Saved Successfully".
 */
public class Jalsahiya_Performance_Offline_To_Online extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Name of the database file opened here, in the upload task and in the delete after a
     * successful upload.
     */
    private final static String DATABASE_NAME = "e_jal";
    SQLiteDatabase db = null;
    ListView list_load;
    /**
     * Id of the tapped row as text. The click handler sets it, doInBackground uses it for the
     * SELECT, and onPostExecute uses it for the DELETE.
     */
    String MemID;
    DBHelper dbHelper;
    Boolean InternetPresent = false;
    ConnectionDetector cd;
    /**
     * Owner of the ProgressDialog in SyncwithDatabase, which needs an activity rather than the
     * application context.
     */
    final Context context = this;
    /**
     * Because this field is named Context, expressions such as Context.MODE_PRIVATE in this class
     * resolve to the field and not to the android type. They still compile because the activity
     * inherits that constant.
     */
    final Jalsahiya_Performance_Offline_To_Online Context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jalsahiya_performance_offline_layout);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(getApplicationContext());
        try {
            // The table is created only if absent, so an existing table keeps its columns and
            // rows. The positional reads in doInBackground rely on this column order.
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            String CreateTable = "create table if not exists tbl_jalsahiya_performance_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT,districtname varchar,divisionname varchar,blockname varchar,panchayatname varchar,VillageName varchar,financial_year varchar,month varchar,Activity_name varchar,Number_of_activity_done varchar,Number_of_person_involved varchar,date varchar,lat varchar,lon varchar,image_path BLOB,Submited_by varchar,Mobile_no varchar)";
            db.execSQL(CreateTable);
            // The handle is closed at once; each later step opens its own.
            db.close();


            list_load = (ListView) findViewById(R.id.list_load);

            myDBClass vv = new myDBClass(this);
            // Final so the click listener can index it by position. Each map's keys must match the
            // names in the from-array for the adapter to fill the views.
            final ArrayList<HashMap<String, String>> MebmerList = vv.JALSAHIYA_PERFORMANCE();
            // Number_of_activity_done is shown in the view R.id.no_water_sources, the same pairing
            // the upload uses for its JSON key.
            SimpleAdapter adapter = new SimpleAdapter(Jalsahiya_Performance_Offline_To_Online.this, MebmerList, R.layout.adapter_jalsahiya_performance_offline_layout,
                    new String[]{"Id", "districtname", "divisionname", "blockname", "panchayatname", "VillageName", "financial_year",
                            "month", "Activity_name", "Number_of_activity_done", "Number_of_person_involved", "date", "lat", "lon", "image_path", "Submited_by", "Mobile_no"},
                    new int[]{R.id.Id, R.id.districtname, R.id.divisionname, R.id.blockname, R.id.panchayatname, R.id.VillageName,
                            R.id.financial_year, R.id.month, R.id.Activity_name, R.id.no_water_sources, R.id.Number_of_person_involved, R.id.date, R.id.lat, R.id.lon, R.id.image_path, R.id.Submited_by, R.id.Mobile_no});
            list_load.setAdapter(adapter);
            list_load.setOnItemClickListener(this);
            // Only this listener takes effect, because a ListView keeps a single item-click
            // listener and this call comes last.
            list_load.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // If either check finds no connection, an alert tells the user so.
                        InternetPresent = cd.isConnectingToInternet();
                        if (InternetPresent) {
                            InternetPresent = cd.isConnectingToInternet();
                            if (InternetPresent) {
                                // position indexes MebmerList directly because the adapter shows
                                // the rows in list order.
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
        } catch (Exception ex) {
            // Any failure while creating the table or building the list is shown as an alert with
            // the exception message and an empty title.
            showAlertDilog("", ex.getMessage());
        }
    }

    /**
     * Confirmation between the tap and the upload. Only the positive button starts
     * SyncwithDatabase; the negative one leaves MemID set but sends nothing.
     */
    private void showDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Jalsahiya_Performance_Offline_To_Online.this);
        alertDialog.setTitle("अलर्ट");
        alertDialog.setMessage(
                "क्या आप ऑफलाइन डाटा को अपलोड करना \n" +
                        "चाहते है  अपलोड के लिए यस पर क्लिक  करें  ?");
        alertDialog.setPositiveButton("हाँ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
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
     * Runs the upload off the main thread. onPreExecute and onPostExecute run on the UI thread and
     * doInBackground on a worker.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        ProgressDialog progress;
        Context _context;
        /**
         * Stays empty when the query finds no row. onPostExecute then takes the failure branch and
         * shows an alert with an empty message.
         */
        String response = "";

        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();

            progress = new ProgressDialog(context);
            progress.setMessage("डाटा अपलोड हो रहा है... ");
            progress.setIndeterminate(false);
            // Not cancelable, so back cannot dismiss it while the upload runs; only onPostExecute
            // dismisses it.
            progress.setCancelable(false);
            progress.show();

        }

        protected String doInBackground(String... urls) {
            // The application context opens the same per-app database file that the activity
            // opens.
            db = _context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            String myQuery = "SELECT * FROM tbl_jalsahiya_performance_offline WHERE Id = ?";
            // Id is the primary key, so the cursor holds at most one row and the loop below runs
            // once or not at all.
            final Cursor c = db.rawQuery(myQuery, new String[]{MemID});
            System.out.println("COUNT : " + c.getCount());
            JSONObject obj = new JSONObject();
            try {
                if (c.moveToFirst()) {
                    do {


                        // Column 14 already holds the photo as Base64 text (the form encoded it).
                        String D = c.getString(14);
                        // Indexes follow the table's column order: 0 Id, 6 financial_year, 7
                        // month, 8 Activity_name, 9 Number_of_activity_done, 10
                        // Number_of_person_involved, 11 date, 15 Submited_by, 16 Mobile_no.
                        // Columns 1 to 5, 12 and 13 are not sent. For example, the value in column
                        // 9 goes out under the key no_water_sources.
                        obj.put("Id", c.getString(0));
                        obj.put("f_year", c.getString(6));
                        obj.put("month_name", c.getString(7));
                        obj.put("action_taken", c.getString(8));
                        obj.put("no_water_sources", c.getString(9));
                        obj.put("no_person", c.getString(10));
                        obj.put("inspect_date", c.getString(11));
                        obj.put("image_path", D);
                        obj.put("jalsahiya_name", c.getString(15));
                        obj.put("jalsahiya_mob", c.getString(16));

                        // If building the JSON or the call throws, the catch below records the
                        // error as the response, and the local row is then kept.
                        response = Webservices.Insert_Jalsahiya_Performance_Data(obj.toString());
                    } while (c.moveToNext());
                }
            } catch (Exception e) {
                response = e.toString();
            }

            // Reached after success and after a caught failure alike, so the cursor and database
            // are closed either way.
            c.close();

            db.close();
            return response;

        }

        public void onPostExecute(String result) {
            progress.dismiss();
            // Only the server's success reply deletes the row; any other reply (a refusal, an
            // error text) is shown and the row is kept.
            if ("Data Saved Successfully".equals(result)) {


                // The dialog appears before the delete, but both run in this same call, so the row
                // is gone by the time the user presses the button.
                showAlertDialog_save_data("Message", result);

                db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
                // Deletes by the same MemID the upload read, so only the uploaded row is removed.
                // The list on screen is not rebuilt here.
                db.execSQL("DELETE FROM tbl_jalsahiya_performance_offline WHERE Id = ?", new Object[]{MemID});
                db.close();

            } else {
                // The raw server reply or exception text becomes the alert message.
                showAlertDilog("Alert", result);
            }
        }
    }

    /**
     * Success dialog whose button opens Handpump, so the user leaves this list after a save.
     * Exceptions from starting the activity or cancelling the dialog are ignored.
     */
    private void showAlertDialog_save_data(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Jalsahiya_Performance_Offline_To_Online.this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("\n" + "ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent p = new Intent(getApplicationContext(), Handpump.class);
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
        AlertDialog.Builder builder = new AlertDialog.Builder(Jalsahiya_Performance_Offline_To_Online.this);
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
            AlertDialog.Builder dialog = new AlertDialog.Builder(Jalsahiya_Performance_Offline_To_Online.this);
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
}
