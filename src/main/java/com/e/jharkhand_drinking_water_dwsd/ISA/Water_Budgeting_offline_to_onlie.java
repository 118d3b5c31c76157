/*
 * Lists water budget records stored on the device and uploads a tapped one to the server. onCreate
 * makes sure the local tbl_water_budget_offline table exists and fills the list from
 * myDBClass.water_budget_isac(). It then installs a tap handler that, when a connection is
 * reported, stores the row's Id in MemID and asks for confirmation. On "yes", SyncwithDatabase
 * reads that row on a background thread and sends its fields through Webservices.Add_Water_Budget;
 * when the reply is "1", it deletes the row locally and offers to reopen this screen. MemID links
 * the tap, the task and the delete, so it must be set before the task starts.
 */
package com.e.jharkhand_drinking_water_dwsd.ISA;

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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Data_base.myDBClass;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

import java.util.ArrayList;
import java.util.HashMap;

public class Water_Budgeting_offline_to_onlie extends AppCompatActivity implements AdapterView.OnItemClickListener {


    EditText txt_scheme_id;
    SQLiteDatabase db;
    /**
     * The same database name is opened in onCreate, doInBackground and onPostExecute; each step
     * opens it anew and closes it after use, so db holds no open handle between steps.
     */
    private static final String DATABASE_NAME = "e_jal";
    private myDBClass MY_DB;
    ListView list_load;


    /**
     * Id of the row last tapped, kept as text; SyncwithDatabase reads it for the SELECT and, after
     * a "1" reply, for the DELETE.
     */
    String MemID;
    Boolean InternetPresent = false;
    ConnectionDetector cd;
    /**
     * Activity context, used for the progress dialog, because a dialog needs a context with a
     * window rather than the application context.
     */
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_budgeting_offline_to_onlie);

        getSupportActionBar().hide();

        cd = new ConnectionDetector(getApplicationContext());

        MY_DB = new myDBClass(this);
        try {
            // Any failure while opening or creating is swallowed, so the screen still opens and
            // the list is read through myDBClass regardless.
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // Column order here fixes the cursor indexes read in doInBackground: 0 is Id, 1 is
            // districtname, and so on through 11, submited_by.
            db.execSQL("create table if not exists tbl_water_budget_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT,districtname varchar,division varchar,blockname varchar,panchayatname varchar,VillageName varchar,Type_OF_source varchar,Session varchar,Water_demand varchar,Water_supply varchar,different varchar,submited_by varchar)");
            db.close();
        } catch (Exception ex) {

        }


        list_load = (ListView) findViewById(R.id.list_load);
        // Declared final so the tap handler can read it; each element is cast to a map of strings
        // and its "Id" key is read, so list positions must match the adapter's order.
        final ArrayList MebmerList = new myDBClass(this).water_budget_isac();
        // Each key in the from-array is shown in the view whose id sits at the same position in
        // the to-array; submited_by has no view here.
        SimpleAdapter adapter = new SimpleAdapter(this, MebmerList, R.layout.adapter_village_survey_budget, new String[]{"Id", "districtname", "division", "blockname", "panchayatname", "VillageName", "Type_OF_source", "Session", "Water_demand", "Water_supply", "different"}, new int[]{R.id.Id, R.id.districtname, R.id.division, R.id.block, R.id.panchayatname, R.id.villagename, R.id.Type_OF_source, R.id.Session, R.id.Water_demand, R.id.Water_supply, R.id.different});
        list_load.setAdapter(adapter);
        list_load.setOnItemClickListener(this);

        // Set after the call above, this listener is the one the list keeps, since a ListView
        // holds a single item-click listener.
        list_load.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                try {
                    // Connectivity is checked twice; when the first check fails nothing is shown,
                    // and the "not available" message appears only if the second check fails right
                    // after the first one passed.
                    InternetPresent = cd.isConnectingToInternet();

                    if (InternetPresent) {

                        InternetPresent = cd.isConnectingToInternet();

                        if (InternetPresent) {

                            HashMap<String, String> map = (HashMap<String, String>) MebmerList.get(position);
                            // Saved before the dialog so the later background task uploads and
                            // deletes this exact row; for example, tapping an item whose Id is "7"
                            // sets MemID to "7".
                            MemID = map.get("Id").toString();

                            showDialog();

                        } else {

                            showAlertDilog("Message", "Internet Connection is Not Available");
                        }


                    }
                } catch (Exception ex) {

                    // Any failure in the handler, such as a missing "Id" key, ends in this generic
                    // toast instead of a crash.
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Water_Budgeting_offline_to_onlie.this);
        builder.setTitle("अलर्ट");
        builder.setMessage("क्या आप ऑफलाइन डाटा को अपलोड करना \nचाहते है  अपलोड के लिए यस पर क्लिक  करें  ?");
        builder.setPositiveButton("हाँ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

                SyncwithDatabase syncwith_database = new SyncwithDatabase();
                // A new task instance is created for each confirmation, since an AsyncTask can be
                // executed only once.
                syncwith_database.execute();
            }
        });
        builder.setNegativeButton("नहीं", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Empty; taps are handled by the anonymous listener set in onCreate.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Shown after a successful upload; its button restarts this screen so the list is read
     * anew.
     */
    private void showAlertDialog_save_data(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Water_Budgeting_offline_to_onlie.this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("\nठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {

                    Intent intent = new Intent(getApplicationContext(), Water_Budgeting_offline_to_onlie.class);
                    // The current instance is not finished here, so it stays beneath the newly
                    // started one.
                    startActivity(intent);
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


    private void showAlertDilog(String title, String Message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Water_Budgeting_offline_to_onlie.this);
        builder.setTitle(title);
        builder.setMessage(Message);
        builder.setNegativeButton("ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Runs the upload in three steps: a blocking progress dialog on the UI thread, the query and
     * web call in the background, then handling of the result back on the UI thread.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {


        Context _context;
        /**
         * Starts empty and is overwritten for each uploaded row, so if no row matches MemID the
         * task returns "" and the failure message is shown.
         */
        String response = "";
        ProgressDialog progress;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            progress = new ProgressDialog(context);
            progress.setMessage("डाटा अपलोड हो रहा है .......");
            progress.setIndeterminate(false);
            // Not cancelable, so the user can't dismiss it before onPostExecute calls dismiss.
            progress.setCancelable(false);
            progress.show();
        }


        @Override
        protected String doInBackground(String... param) {
            ArrayList<HashMap<String, String>> wordList;


            wordList = new ArrayList<HashMap<String, String>>();
            // Reopened here because onCreate closed its handle; this runs on a worker thread and
            // reassigns the shared db field.
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

            String selectQuery = "SELECT * FROM tbl_water_budget_offline WHERE Id = ?";


            // Id is the primary key, so this returns at most one row; for example, MemID "7"
            // matches only the row with Id 7.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{MemID});
            System.out.println("COUNT : " + cursor.getCount());
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();

                    map.put("Id", cursor.getString(0));
                    map.put("districtname", cursor.getString(1));
                    map.put("division", cursor.getString(2));
                    map.put("blockname", cursor.getString(3));
                    map.put("panchayatname", cursor.getString(4));
                    map.put("VillageName", cursor.getString(5));
                    map.put("Type_OF_source", cursor.getString(6));
                    map.put("Session", cursor.getString(7));
                    map.put("Water_demand", cursor.getString(8));
                    map.put("Water_supply", cursor.getString(9));
                    map.put("different", cursor.getString(10));
                    map.put("submited_by", cursor.getString(11));
                    wordList.add(map);


                    // Sends columns 1 to 11 in table order and leaves out the local Id; only the
                    // last call's reply is kept, which with a single row is the only reply.
                    response =


                            Webservices.Add_Water_Budget(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),cursor.getString(7),cursor.getString(8),cursor.getString(9),cursor.getString(10),cursor.getString(11));


                } while (cursor.moveToNext());
            }

            cursor.close();


            db.close();
            return response;
        }


        public void onPostExecute(String result) {
            progress.dismiss();
            // Only the exact reply "1" counts as success; any other text, including "" from a
            // missing row, leaves the record on the device so it can be tapped again.
            if (result.equals("1")) {

                db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

                // Removes the same row that was uploaded, so it is absent from the list when the
                // screen is reopened.
                db.execSQL("DELETE FROM tbl_water_budget_offline WHERE Id = ?", new Object[]{MemID});
                db.close();
                showAlertDialog_save_data("", "डाटा सफलता पूर्वक  सर्वर में अपलोड हो गया है");
            } else {
                showAlertDilog("", " \u0906\u092a \u0915\u0947 \u095e\u094b\u0928 \u092e\u0947\u0902 \u0907\u0902\u091f\u0930\u0928\u0947\u091f  \u0915\u0928\u0947\u0915\u094d\u0936\u0928 \u0938\u094d\u0932\u094b \u0939\u0948");
            }
        }
    }

    /**
     * The back key asks for confirmation: "yes" opens ISA_HOME and "no" just closes the dialog.
     * The method returns false for every key, including back, so the event is reported as not
     * handled here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setTitle("");
            builder1.setMessage("पीछे जाने  के लिए हाँ  पर क्लिक  करें   !")
                    .setCancelable(false)
                    .setPositiveButton("हाँ ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {


                            // ISA_HOME is started on top; this code does not finish the current
                            // screen.
                            Intent intent = new Intent(getApplicationContext(), ISA_HOME.class);
                            startActivity(intent);


                        }
                    })
                    .setNegativeButton("नहीं ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert11 = builder1.create();
            alert11.show();
        }
        return false;
    }

}
