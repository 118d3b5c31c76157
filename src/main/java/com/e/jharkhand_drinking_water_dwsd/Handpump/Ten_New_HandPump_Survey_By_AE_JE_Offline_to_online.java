/*
 * Lists hand-pump survey records saved offline in the local "e_jal" SQLite table tbl_add_handpump
 * and uploads one chosen record to the server. onCreate makes sure the table exists and fills the
 * list from myDBClass.handpump_data(). Tapping a row while ConnectionDetector reports a connection
 * stores that row's Id in MemID and asks the user to confirm. Confirming runs SyncwithDatabase,
 * which reads the row with that Id, Base64-encodes its photo and sends the fields through
 * Webservices.Add_Handpump. A reply of "1" deletes the local row and reopens this screen, while
 * any other reply shows a slow-connection message; MemID is the state that ties the tap, the
 * upload and the delete together.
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

import com.e.jharkhand_drinking_water_dwsd.Activity.Home;
import com.e.jharkhand_drinking_water_dwsd.Data_base.myDBClass;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

import java.util.ArrayList;
import java.util.HashMap;

public class Ten_New_HandPump_Survey_By_AE_JE_Offline_to_online extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Reassigned by each openOrCreateDatabase call in onCreate, doInBackground and onPostExecute,
     * so it holds whichever connection was opened last.
     */
    SQLiteDatabase db;
    ConnectionDetector cd;
    Boolean InternetPresent = false;
    final Context context = this;
    Button btn_close, btn_submit;
    private myDBClass MY_DB;
    private static final String DATABASE_NAME = "e_jal";
    EditText txt_scheme_id;
    /**
     * Id of the row last tapped, kept as text; the background query and the delete after a
     * successful upload both read it, so it must be set before SyncwithDatabase runs.
     */
    String MemID;
    ListView list_load;
    Spinner Spn_scheme_name;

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


        // "if not exists" keeps rows already saved offline. Any failure is swallowed by the empty
        // catch, so the list below is still built.
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

            // photo is NOT NULL, so every stored row has bytes for the getBlob call in
            // doInBackground.
            db.execSQL("create table if not exists tbl_add_handpump(" +
                    "Id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "Habitation_ID varchar," +
                    "Status varchar ," +
                    "year_of_construction varchar," +
                    "Land_Mark varchar," +
                    "lat varchar," +
                    "lon varchar," +
                    "photo BLOB NOT NULL," +
                    "Submitted_By varchar," +
                    "Name varchar," +
                    "District varchar, " +
                    "Division varchar," +
                    "Block varchar," +
                    "Panchayat varchar," +
                    "Village varchar," +
                    "Status_Functional varchar," +
                    "Status_Non_Functonal varchar," +
                    "RM_Parameter," +
                    "Water_Discharge_status varchar)");

        } catch (Exception e) {
        }


        list_load = (ListView) findViewById(R.id.list_load);

        // Each element is a HashMap whose keys match the from-array below. The same list is used
        // by the click handler, so a list position maps straight back to its record.
        ArrayList MebmerList = new myDBClass(this).handpump_data();
        SimpleAdapter sadpt = new SimpleAdapter(this, MebmerList, R.layout.adapter_ten_new_handpump_survey_by_ae_je,
                new String[]{"Id", "Habitation_ID", "Status", "Land_Mark", "Submitted_By", "Name", "District", "Division", "Block", "Panchayat", "Village"},
                new int[]{R.id.Id, R.id.Habitation_ID, R.id.Status, R.id.Land_Mark, R.id.Submitted_By, R.id.name, R.id.district, R.id.Division, R.id.block_name, R.id.Panchayat, R.id.Village});
        list_load.setAdapter(sadpt);

        list_load.setOnItemClickListener(this);
        list_load.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                try {

                    // With no connection only an alert is shown, and MemID keeps its previous
                    // value.
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        InternetPresent = cd.isConnectingToInternet();
                        if (InternetPresent) {
                            // Reads the row's Id; for example, tapping the third row takes "Id"
                            // from MebmerList.get(2). If the cast fails, the catch below shows a
                            // toast instead of the dialog.
                            MemID = ((String) ((HashMap) MebmerList.get(position)).get("Id")).toString();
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

    /**
     * Confirmation step between the tap and the upload; only the positive button starts the sync.
     */
    private void showDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("अलर्ट");
        builder.setMessage("क्या आप ऑफलाइन डाटा को अपलोड करना \n" +
                "चाहते है  अपलोड के लिए यस पर क्लिक  करें  ?");
        builder.setPositiveButton("हाँ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // A fresh task is created on each confirmation because an AsyncTask instance can
                // be executed only once.
                SyncwithDatabase log = new SyncwithDatabase();
                log.execute();
            }
        });
        builder.setNegativeButton("नहीं", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows a progress dialog on the UI thread, runs the query and the web call off it, then acts
     * on the server reply back on the UI thread.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {

        ProgressDialog progress;
        /**
         * Starts empty, so if no row matches MemID the task returns "" and onPostExecute takes the
         * failure branch.
         */
        String response = "";
        Context _context;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            // Uses the activity context because a dialog needs a window. Making it non-cancelable
            // keeps the user on this screen until the reply arrives.
            progress = new ProgressDialog(context);
            progress.setMessage("डाटा अपलोड हो रहा है .......");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... strings) {


            ArrayList rrpMemObj = new ArrayList();
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // The column order here fixes the indexes used below: 0 is Id, 7 is photo and 11 is
            // Submitted_By.
            Cursor rs = db.rawQuery("SELECT Id,Habitation_ID,Status,year_of_construction,Land_Mark,lat,lon,photo,Status_Functional,Status_Non_Functonal,RM_Parameter,Submitted_By FROM tbl_add_handpump WHERE Id ='"+MemID+"' ", null);
            System.out.println("COUNT : "+rs.getCount());
            if (rs.moveToFirst()) {

                byte[] imgbyteArr = rs.getBlob(7);
                // Base64.DEFAULT inserts line breaks into the encoded text; the server receives
                // the photo in that form.
                String Imgimg = Base64.encodeToString(imgbyteArr, Base64.DEFAULT);

                HashMap map = new HashMap();
                map.put("Id", rs.getString(0));
                map.put("Habitation_ID", rs.getString(1));
                map.put("Status", rs.getString(2));
                map.put("year_of_construction", rs.getString(3));
                map.put("Land_Mark", rs.getString(4));
                map.put("lat", rs.getString(5));
                map.put("lon", rs.getString(6));
                map.put("photo", Imgimg);
                map.put("Status_Functional", rs.getString(8));
                map.put("Status_Non_Functonal", rs.getString(9));
                map.put("rrp_RM_Parameter", rs.getString(10));
                map.put("Submitted_By", rs.getString(11));

                rrpMemObj.add(map);

                // The arguments go in this order: Habitation_ID, Status, year, Land_Mark, lat,
                // lon, encoded photo, functional, non-functional, RM parameter and Submitted_By.
                // The local Id is not sent.
                response = Webservices.Add_Handpump(
                        rs.getString(1),
                        rs.getString(2),
                        rs.getString(3),
                        rs.getString(4),
                        rs.getString(5),
                        rs.getString(6),
                        Imgimg,
                        rs.getString(8),
                        rs.getString(9),
                        rs.getString(10),
                        rs.getString(11));
                return response;
            }
            rs.close();
            db.close();
            return response;
        }

        @Override
        public void onPostExecute(String result) {

            progress.dismiss();

            // Only the exact string "1" counts as success. For example, "1" deletes the row whose
            // Id equals MemID, while "0" or "" shows the alert and leaves the row in place so it
            // can be retried.
            if (result.equals("1")) {
                db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
                // The delete runs only after the server has accepted the record, so a failed
                // upload never loses local data.
                db.execSQL("DELETE FROM tbl_add_handpump WHERE Id = " + MemID);
                db.close();
                showAlertDialog_save_data("", "डाटा सफलता पूर्वक  सर्वर में अपलोड हो गया है");
            } else {
                showAlertDilog("", " आप के \u095eोन में इंटरनेट  कनेक्शन स्लो  है  ");
            }
        }
    }


    /**
     * Shown only after a successful upload.
     */
    private void showAlertDialog_save_data(String title, String msg) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle(title);

        alert.setMessage(msg);


        alert.setPositiveButton("\n" + "ठीक है", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Starting a new instance of this screen rebuilds the list from the database,
                    // so the uploaded row no longer appears.
                    Intent intent = new Intent(getApplicationContext(), Ten_New_HandPump_Survey_By_AE_JE_Offline_to_online.class);

                    startActivity(intent);

                } catch (Exception e) {

                }
                try {
                    dialog.cancel();
                } catch (Exception e) {

                }
            }
        });

        alert.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * A plain message dialog whose single button only closes it; the no-internet and failed-upload
     * paths use it.
     */
    private void showAlertDilog(String title, String msg) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle(title);

        alert.setMessage(msg);

        alert.setNegativeButton("ठीक है", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alert.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the back key is intercepted, and it asks for confirmation first. The positive
        // button opens Home, and the negative button just closes the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage("पीछे जाने  के लिए हाँ  पर क्लिक  करें   !")
                    .setCancelable(false)
                    .setPositiveButton("हाँ ", new DialogInterface.OnClickListener() {
                        public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                            Intent i = new Intent(getApplicationContext(), Home.class);
                            startActivity(i);
                        }
                    })
                    .setNegativeButton("नहीं ", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {

                            dialog.cancel();
                        }
                    });
            final AlertDialog alert = builder.create();
            alert.show();
        }
        // Returns false for every key, including back after the dialog is shown, so the event is
        // reported as not consumed.
        return false;
    }
}
