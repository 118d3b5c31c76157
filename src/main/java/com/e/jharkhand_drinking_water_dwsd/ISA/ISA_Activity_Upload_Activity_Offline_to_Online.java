/*
 * Shows survey records saved offline in the local "e_jal" SQLite database and uploads a chosen one
 * to the server, then deletes it locally. onCreate makes sure the table exists, loads the rows
 * through myDBClass into a ListView, and a tap checks connectivity and keeps the row's Id in the
 * shared field MemID. Confirming the dialog starts SyncwithDatabase, which reads that row by MemID
 * off the UI thread, sends its columns through Webservices.Add_ISA_ACTIVITY and, on the reply
 * "Successfull", deletes the row and reopens this screen so the list reloads. MemID must be set
 * before the task runs, because the task reads it rather than taking an argument.
 */
package com.e.jharkhand_drinking_water_dwsd.ISA;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Data_base.myDBClass;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class ISA_Activity_Upload_Activity_Offline_to_Online  extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private static final String DATABASE_NAME = "e_jal";
    /**
     * Helper that onCreate uses again in a local variable to build the list; this field itself is
     * not read after assignment in the code shown.
     */
    private myDBClass MY_DB;
    /**
     * Shared handle that is reopened and closed around each use: table creation, the upload read
     * and the delete after success.
     */
    SQLiteDatabase db;
    ListView list_load;
    TextView tv_upload_btn;
    ConnectionDetector cd;
    Boolean InternetPresent = false;
    EditText txt_scheme_id;
    Button btn_close,btn_submit;
    //SPINNER SCHEME

    Spinner Spn_scheme_name;
    /**
     * The activity itself, kept so the inner task can build its ProgressDialog on an activity
     * context rather than the application context.
     */
    final Context context = this;
    /**
     * Id of the tapped row, stored as text; it is both the query parameter and the delete key.
     */
    String MemID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isa_activity_upload_activity_offline_to_online);
        getSupportActionBar().hide();

        try {

            // Reflection raises the static per-cursor window limit, so rows with a large
            // image_path BLOB can still be read into a cursor; any failure only shows a toast and
            // setup continues.
            Field sCursorWindowSize = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            sCursorWindowSize.setAccessible(true);
            // 100 * 1024 * 1024 = 104,857,600 bytes.
            sCursorWindowSize.set(null, 100 * 1024 * 1024); // the 100MB is the new size
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        cd = new ConnectionDetector(getApplicationContext());
        MY_DB = new myDBClass(this);
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // Created here as well as wherever myDBClass works, so the SELECT and DELETE below
            // find the table on first run; the column order defines the indexes 0 to 13 that
            // doInBackground reads with SELECT *.
            db.execSQL("create table if not exists tbl_iec_survey_by_isa_offline(" +
                    "Id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "districtname varchar," +
                    "division varchar," +
                    "blockname varchar," +
                    "panchayatname varchar," +
                    "VillageName varchar," +
                    "Activity_type varchar," +
                    "financial_year varchar," +
                    "Submited_Mobile_no varchar," +
                    "lat varchar," +
                    "lon varchar," +
                    "image_path BLOB," +
                    "Remarks varchar," +
                    "Submited_by varchar)");
            // Any exception while opening or creating is swallowed and the screen still loads.
            db.close();
        } catch (Exception e) {
        }
        list_load = (ListView) findViewById(R.id.list_load);
        myDBClass mydb = new myDBClass(this);
        // Each entry is used as a HashMap with at least an "Id" key, and its position matches the
        // list row, which is why the click handler can index it by arg2.
        ArrayList MebmerList = mydb.IEC_Survey_by_ISA();

        // Binds twelve map keys to the row views in the same order; financial_year and Remarks are
        // uploaded but not shown.
        SimpleAdapter ADA = new SimpleAdapter(ISA_Activity_Upload_Activity_Offline_to_Online.this,
               MebmerList,
                R.layout.adapter_isa_activity_upload_activity_offline_to_online,
                new String[]{"Id","districtname","division","blockname",
                        "panchayatname","VillageName","Activity_type",
                        "Submited_Mobile_no","lat","lon","image_path","Submited_by"},
                new int[]{R.id.Id,R.id.districtname,R.id.division,R.id.blockname,
                        R.id.panchayatname,R.id.VillageName,R.id.Activity_type,
                        R.id.Submited_Mobile_no,R.id.lat,R.id.lon,R.id.image_path,R.id.Submited_by});

        list_load.setAdapter(ADA);
        // A ListView keeps only one click listener, so the anonymous listener set next replaces
        // this one and the empty onItemClick below is never reached by taps.
        list_load.setOnItemClickListener(this);
        list_load.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0,
                                    View arg1, int arg2, long arg3) {

                try {

                    // If either check fails, the message below is shown.
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        InternetPresent = cd.isConnectingToInternet();
                        if (InternetPresent) {
                            // arg2 is the tapped position, looked up in the same list the adapter
                            // shows, so MemID holds that row's Id.
                            MemID = (((HashMap) MebmerList.get(arg2))
                                    .get("Id")).toString();
                            showDialog();
                        }
                        else
                        {
                                showAlertDilog("Message","Internet Connection is Not Available");
                        }

                    } else {
                        showAlertDilog("Message","Internet Connection is Not Available");
                    }
                } catch (Exception e) {
                    // Any exception in the tap handling ends in a generic toast and no upload is
                    // offered.
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }
            }
        });


    }


    /**
     * Required by the interface the class implements; it does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    }


    ///////////////////////UPLOAD OFFLINE SURVEY DATA////////////////////////////////
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        ProgressDialog progress;
        /**
         * Stays "" when no row matches MemID, so the result is then neither the success text nor
         * "Not Saved".
         */
        String response = "";
        Context _context;
        @Override
        public void onPreExecute() {

            super.onPreExecute();

            _context = getApplicationContext();

            // The dialog is not cancelable, so the user must wait until onPostExecute dismisses
            // it.
            progress = new ProgressDialog(ISA_Activity_Upload_Activity_Offline_to_Online.this.context);
            progress.setMessage("डाटा अपलोड हो रहा है... ");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();

        }
        @Override
        protected String doInBackground(String... aurl) {


            ArrayList  subreslut = new ArrayList();
            db = openOrCreateDatabase(DATABASE_NAME, MODE_PRIVATE, null);
            // Id is the primary key, so at most one row comes back and the loop sends at most one
            // request.
            Cursor CC = db.rawQuery("SELECT * FROM tbl_iec_survey_by_isa_offline WHERE Id = ? ", new String[]{MemID});
            System.out.println("COUNT : " + CC.getCount());
            if (CC.moveToFirst()) {
                do {

                    HashMap<String, String> map = new HashMap<String, String>();

                    // The map copy goes into a local list that is not returned; only the web
                    // service reply leaves this method.
                    map.put("Id", CC.getString(0));
                    map.put("districtname", CC.getString(1));
                    map.put("division", CC.getString(2));
                    map.put("blockname", CC.getString(3));
                    map.put("panchayatname", CC.getString(4));
                    map.put("VillageName", CC.getString(5));
                    map.put("Activity_type", CC.getString(6));
                    map.put("financial_year", CC.getString(7));
                    map.put("Submited_Mobile_no", CC.getString(8));
                    map.put("lat", CC.getString(9));
                    map.put("lon", CC.getString(10));
                    map.put("image_path", CC.getString(11));
                    map.put("Remarks", CC.getString(12));
                    map.put("Submited_by", CC.getString(13));


                    subreslut.add(map);

                            // Passes columns 1 to 13 in table order, leaving out the local Id; if
                            // more than one row were read, response would hold only the last
                            // reply.
                            response = Webservices.Add_ISA_ACTIVITY(CC.getString(1),CC.getString(2),
                                    CC.getString(3),CC.getString(4),CC.getString(5),CC.getString(6),
                                    CC.getString(7),CC.getString(8),CC.getString(9),CC.getString(10),
                                    CC.getString(11),CC.getString(12),CC.getString(13)
                                    );



                } while (CC.moveToNext());
            }
            CC.close();
            db.close();
            return response;
        }

        @Override
        public void onPostExecute(String result) {
            progress.dismiss();
            // The local row is deleted only on this exact reply, so a failed upload leaves it in
            // place to retry.
            if (result.equals("Successfull")) {
                db = openOrCreateDatabase(DATABASE_NAME, MODE_PRIVATE, null);
                // Uses the same MemID the upload read, so only the uploaded row is removed.
                db.execSQL("DELETE FROM tbl_iec_survey_by_isa_offline WHERE Id = ?", new Object[]{MemID});
                db.close();
                showAlertDialog_save_data("","डाटा सफलता पूर्वक  सर्वर में अपलोड हो गया है");
            } else if (!result.equals("Not Saved")) {
                showAlertDilog("Alert", result.toString());
            }
        }


    }
    ///////////////////////UPLOAD OFFLINE SURVEY DATA////////////////////////////////
    private void showDialog() {
        // Confirmation gate: the upload starts only from the positive button, after the tap
        // handler has set MemID.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle("अलर्ट");
        alertDialogBuilder.setMessage("क्या आप ऑफलाइन डाटा को अपलोड करना \nचाहते है  अपलोड के लिए यस पर क्लिक  करें  ?");
        alertDialogBuilder.setPositiveButton("हाँ",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog, int id) {
                        dialog.cancel();
                        // A new task instance is made for each confirmation, since an AsyncTask
                        // can be executed only once.
                        new SyncwithDatabase().execute();

                    }
                });
        alertDialogBuilder.setNegativeButton("नहीं",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                    }
                });

        alertDialogBuilder.show();
    }

    ///////////Alert Dilog Data Save Data///////////////////////////////
    private void showAlertDialog_save_data(String Title, String message1) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(
                ISA_Activity_Upload_Activity_Offline_to_Online.this);
        builder.setTitle(Title);
        builder.setMessage(message1);
        builder.setPositiveButton("\n" + "ठीक है",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Restarting this activity runs onCreate again, so the list is rebuilt
                        // without the deleted row.
                        Intent in = new Intent(getApplicationContext(), ISA_Activity_Upload_Activity_Offline_to_Online.class);
                        startActivity(in);

                        dialog.cancel();

                    }
                });
        builder.show();
    }
    /////////////////////END Alert Dilog Data Save Data/////////////////////////////
    //////////////////////////////////////////////  Alert dilog/////////////////////////////////
    private void showAlertDilog(String title, String message) {

        // Plain message dialog whose only button closes it, used for connectivity and server error
        // messages.
        final AlertDialog.Builder builder1 = new AlertDialog.Builder(
                ISA_Activity_Upload_Activity_Offline_to_Online.this);
        builder1.setTitle(title);
        builder1.setMessage(message);
        builder1.setNegativeButton("ठीक है",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });
        builder1.show();
    }
    //////////////////////////////////////////////END Alert dilog/////////////////////////////////

    //////////////////////////////////   BACK PRESSED ////////////////////////////////////////////////

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key gets a confirmation dialog; the dialog cannot be dismissed by touching
        // outside it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder alertDial = new AlertDialog.Builder(this);
            alertDial.setTitle("");
            alertDial
                    .setMessage("पीछे जाने  के लिए हाँ  पर क्लिक  करें   !")
                    .setCancelable(false)
                    .setPositiveButton("हाँ ",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // "Yes" opens ISA_HOME with a new Intent and does not finish
                                    // this activity.
                                    Intent in = new Intent(
                                            getApplicationContext(),
                                            ISA_HOME.class);
                                    startActivity(in);

                                }
                            })
                    .setNegativeButton("नहीं ",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.cancel();
                                }
                            });

            AlertDialog alertDialog = alertDial.create();
            alertDialog.show();
        }

        // Returns false for every key, back included, so the event is always reported as not
        // handled.
        return false;
    }
    //////////////////////////////////   END BACK PRESSED ////////////////////////////////////////////////

}
