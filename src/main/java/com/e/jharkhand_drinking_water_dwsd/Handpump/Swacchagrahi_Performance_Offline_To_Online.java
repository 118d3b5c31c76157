/*
 * Lists the rows stored in the local table tbl_swacchagrahi_offline and lets the user upload one
 * of them to the server. onCreate makes sure the table exists and binds its rows to the list.
 * Tapping a row checks connectivity, stores the row's Id in MemID and asks for confirmation.
 * SyncwithDatabase then reads that row in the background, sends it as JSON through Webservices and
 * handles the reply. MemID and the db handle are shared: the click sets MemID before the task
 * starts, and each step opens and closes db on its own.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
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

import org.json.JSONObject;

public class Swacchagrahi_Performance_Offline_To_Online extends AppCompatActivity implements AdapterView.OnItemClickListener{

    /**
     * Id of the tapped row, kept as text; the SELECT and the DELETE in SyncwithDatabase both bind
     * it, so it must be set before the task is executed.
     */
    String MemID;
    private static final String DATABASE_NAME = "e_jal";
    SQLiteDatabase db = null;
    Boolean InternetPresent = false;
    ConnectionDetector cd;
    /**
     * The activity itself, kept so that SyncwithDatabase can build its ProgressDialog on an
     * activity context rather than the application context held in _context.
     */
    final Context context = this;
    ListView list_load;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.swacchagrahi_performance_offline_layout);

        getSupportActionBar().hide();

        cd = new ConnectionDetector(getApplicationContext());

        try {

            // Creating the table if it is missing lets the list load, empty, on a first run;
            // doInBackground reads columns by index, so this column order must not change.
            db = openOrCreateDatabase(DATABASE_NAME, MODE_PRIVATE, null);

            db.execSQL("create table if not exists tbl_swacchagrahi_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "districtname varchar,divisionname varchar,blockname varchar," +
                    "panchayatname varchar,VillageName varchar,financial_year varchar,month varchar," +
                    "Activity_name varchar,Activity_amount varchar,No_Activity_done varchar,date varchar,Submited_by varchar,Mobile_no varchar)");
            db.close();

            list_load = (ListView)findViewById(R.id.list_load);

            ArrayList MebmerList;
            SimpleAdapter simpleAdpt;

            // Each element is a map whose keys are the names in Member_field; the click handler
            // later casts the element to HashMap and its "Id" value to String.
            MebmerList = new myDBClass(this).SWACCHAGRAHI_PERFORMANCE();

            // Key k of this array fills view k of List_views, so the two arrays must keep the same
            // length and order.
            String[] Member_field = new String[]{"Id","districtname","divisionname","blockname",
                    "panchayatname","VillageName","financial_year","month","Activity_name",
                    "Activity_amount","No_Activity_done","date","Submited_by","Mobile_no"};

            int[] List_views = new int[]{R.id.Id,R.id.districtname,R.id.divisionname,R.id.blockname,R.id.panchayatname,
                    R.id.VillageName,R.id.financial_year,R.id.month,R.id.Activity_name,R.id.Activity_amount,R.id.No_Activity_done,
                    R.id.date,R.id.Submited_by,R.id.Mobile_no};

            simpleAdpt = new SimpleAdapter(this, MebmerList,R.layout.adapter_swachaa_grahi_offline_layout, Member_field, List_views);

            list_load.setAdapter(simpleAdpt);
            list_load.setOnItemClickListener(this);


            // Final copy so the anonymous listener can capture it; position i in the click refers
            // to this same list that backs the adapter.
            final ArrayList finalMebmerList = MebmerList;
            list_load.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, android.view.View view, int i, long l) {
                    try {
                        // If either check finds no connection, the alert is shown.
                        InternetPresent = cd.isConnectingToInternet();
                        if (InternetPresent) {
                            InternetPresent = cd.isConnectingToInternet();
                            if (InternetPresent) {
                                HashMap<String, Object> hm;
                                hm = (HashMap<String, Object>) finalMebmerList.get(i);
                                // If "Id" is not stored as a String, the cast throws and the catch
                                // below shows the toast instead of the dialog.
                                MemID = ((String) hm.get("Id")).toString();

                                showDialog();
                            }else{
                                showAlertDilog("Message", "Internet Connection is Not Available");
                            }
                        }else{
                            showAlertDilog("Message", "Internet Connection is Not Available");
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(),"Error encountered.",Toast.LENGTH_LONG).show();
                    }
                }
            });
        } catch (Exception ex) {
            // Any failure while opening the database or building the list is shown with the
            // exception's own message and an empty title.
            showAlertDilog("", ex.getMessage());
        }
    }
    /**
     * Confirmation before uploading. "Yes" starts a fresh SyncwithDatabase, because an AsyncTask
     * instance can execute only once; "No" only closes the dialog.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("अलर्ट");
        builder.setMessage("क्या आप ऑफलाइन डाटा को अपलोड करना \n" +
                "चाहते है  अपलोड के लिए यस पर क्लिक  करें  ?");
        builder.setPositiveButton("हाँ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                new SyncwithDatabase().execute();
            }
        });
        builder.setNegativeButton("नहीं",new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }
    /**
     * Shown after a successful upload; its OK button opens the Handpump activity, and failures in
     * either step are ignored so the dialog still closes.
     */
    private void showAlertDialog_save_data(String title, String string) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(string);
        builder.setPositiveButton("\nठीक है",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent intentData = new Intent(getApplicationContext(), Handpump.class);
                            startActivity(intentData);
                        } catch (Exception e) {

                        }
                        try {
                            dialog.cancel();
                        } catch (Exception ex) {

                        }
                    }
                });
        builder.show();
    }

    private void showAlertDilog(String strTitle, String strMessage){
        AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
        alertbox.setTitle(strTitle);
        alertbox.setMessage(strMessage);
        alertbox.setNegativeButton("ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.cancel();
            }
        });
        alertbox.show();
    }

    /**
     * The back key asks for confirmation first; "Yes" opens Handpump and "No" keeps the user on
     * this screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
            builder1.setTitle("");
            builder1.setMessage("पीछे जाने  के लिए हाँ  पर क्लिक  करें   !");
            builder1.setCancelable(false);
            builder1.setPositiveButton( "हाँ ",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent iii = new Intent(getApplicationContext(),Handpump.class);
                            startActivity(iii);
                        }
                    });
            builder1.setNegativeButton("नहीं ",new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            AlertDialog alert11 = builder1.create();
            alert11.show();
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, android.view.View view, int i, long l) {

    }

    /**
     * Uploads the row whose Id is MemID as one JSON object, then deletes that row locally if the
     * server replies "Data Saved Successfully".
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        Context _context;
        /**
         * Not cancelable, so the user cannot dismiss it and start a second upload while one is
         * running.
         */
        ProgressDialog progress;
        String response = "";

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            _context = getApplicationContext();
            progress = new ProgressDialog(context);
            progress.setMessage("डाटा अपलोड हो रहा है... ");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            JSONObject data = new JSONObject();

            // Runs on the background thread and opens its own handle, which it closes before the
            // network call.
            db = getApplicationContext().openOrCreateDatabase(DATABASE_NAME, MODE_PRIVATE, null);

            // Id is the primary key, so at most one row matches and the loop body runs at most
            // once; with no match, data stays empty and "{}" is still sent.
            Cursor cur = db.rawQuery("SELECT * FROM tbl_swacchagrahi_offline WHERE Id = ?", new String[]{MemID});
            System.out.println("COUNT : " + cur.getCount());

            if (cur.moveToFirst()) {
                do {
                    try {
                        // Indexes follow the create-table order: 0 Id, 6 financial_year, 7 month
                        // and so on up to 13 Mobile_no; columns 1 to 5, the place names, are not
                        // sent, and the other fields get the server's key names.
                        data.put("Id", cur.getString(0));
                        data.put("f_year", cur.getString(6));
                        data.put("month_name", cur.getString(7));
                        data.put("action_taken", cur.getString(8));
                        data.put("activity_amount", cur.getString(9));
                        data.put("no_activity", cur.getString(10));
                        data.put("inspect_date", cur.getString(11));
                        data.put("jalsahiya_name", cur.getString(12));
                        data.put("jalsahiya_mob", cur.getString(13));

                    } catch (Exception e) {

                    }

                } while (cur.moveToNext());
            }
            cur.close();
            db.close();

            // The returned string is handed to onPostExecute, where only the exact text "Data
            // Saved Successfully" counts as success.
            response = Webservices.Insert_Swachagrahi_Performance_Data(data.toString());
            return response;
        }

        @Override
        public void onPostExecute(String result) {

            // Dismissed first, so the reply dialog is not hidden behind the progress dialog.
            progress.dismiss();

            // Only the server's success reply deletes the row, so it is neither listed nor
            // uploaded again. Any other reply keeps the row for a later retry.
            if("Data Saved Successfully".equals(result)){
                showAlertDialog_save_data("Message", result);

                // The list already on screen is not rebuilt here; the deleted row drops out the
                // next time onCreate loads the table.
                db = openOrCreateDatabase(DATABASE_NAME, MODE_PRIVATE, null);
                db.execSQL("DELETE FROM tbl_swacchagrahi_offline WHERE Id = ?", new Object[]{MemID});
                db.close();

            }else{
                // Any other reply is shown to the user as it is.
                showAlertDilog("Alert", result);
            }

        }

    }
}
