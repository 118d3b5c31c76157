/*
 * Lists village sanitation survey records saved offline in the local SQLite database and uploads a
 * chosen one to the server. onCreate makes sure the table exists and fills the list from
 * myDBClass.village_sanitation. Tapping a row checks connectivity, stores that row's Id in MemID
 * and asks for confirmation. Confirming runs SyncwithDatabase, which reads that row on a
 * background thread and sends its 26 data columns to Webservices.swatch_bhara_gramin_survey. On a
 * reply of "1" it deletes the local row and reopens this screen. MemID links the tap, the
 * background query and the delete, so it must be set before the task starts.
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

public class Swatch_bharat_mission_offline_to_online extends AppCompatActivity implements ListView.OnItemClickListener {

    // Data Base Name
    private static final String DATABASE_NAME = "e_jal";
    /**
     * Shared handle that is opened, used and closed within each step (onCreate, doInBackground,
     * onPostExecute) rather than kept open across the activity's life.
     */
    SQLiteDatabase db;

    // My DB Class
    private myDBClass MY_DB;

    /**
     * Id of the tapped record, held as text; it is written by the row click listener and read
     * later by both the background query and the delete after a successful upload.
     */
    String MemID;

    // Components
    ListView list_load;
    EditText txt_scheme_id;

    /**
     * Asked about connectivity on each row tap; InternetPresent keeps the latest answer.
     */
    ConnectionDetector cd;
    Boolean InternetPresent = false;

    /**
     * Activity context kept for the ProgressDialog in SyncwithDatabase, since a dialog needs an
     * activity window rather than the application context.
     */
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swatch_bharat_mission_offline_to_online);

        getSupportActionBar().hide();

        cd = new ConnectionDetector(getApplicationContext());

        // DB Class Object
        MY_DB = new myDBClass(Swatch_bharat_mission_offline_to_online.this);

        // ---- change the db cursor window size ----
        try {
            // Raises CursorWindow's static window size through reflection so cursors over wide
            // rows of text columns can be filled; 100 * 1024 * 1024 gives 104,857,600 bytes. Any
            // failure is only reported in a toast and loading continues.
            Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            field.setAccessible(true);
            field.set(null, 100 * 1024 * 1024); //the 100MB is the new size
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        // Local table for offline village sanitation survey records
        try {
            // Creates the table only if absent, so repeat launches keep saved records; the column
            // order here is the order doInBackground relies on when it reads columns by index 0 to
            // 26.
            db = openOrCreateDatabase(DATABASE_NAME, MODE_PRIVATE, null);
            db.execSQL("create table if not exists tbl_swatch_bhart_village(Id INTEGER PRIMARY KEY AUTOINCREMENT,districtname varchar,division varchar,block varchar,panchayatname varchar,villagename varchar,mukhiyaname varchar,mukhiymobileno varchar,jalsahiyaname varchar,jalsahiyamobileno varchar,totalfamily_in_village varchar,totalmale varchar,totalfemale varchar,no_of_safety_tank_single_pit varchar,no_of_safety_tank_two_pit varchar,no_of_home_not_toilet varchar,active_toilet_school varchar,toilet_in_school_panchayat_bhawan_aganbari varchar,safety_tank_mal_dump_area varchar,hard_kachar_mng varchar,plastic_kachra_mng_village varchar,biogass_plant varchar,plastic_kachra_mng varchar,plastic_kachra_mng_monthly varchar,no_of_cattel_in_village varchar,Submited_by_name varchar,Submited_by varchar)");
            db.close();
        } catch (Exception e) {
        }

        // ========================== Component Find By ID ==============================================================================

        list_load = (ListView) findViewById(R.id.list_load);

        // ========================= Display Member =========================================================================

        final myDBClass db = new myDBClass(this);
        // This local myDBClass hides the SQLiteDatabase field inside onCreate; the returned list
        // is captured by the click listener, so a tapped position i indexes the same row map the
        // adapter shows.
        final ArrayList MebmerList = db.village_sanitation();

        // SimpleAdapter pairs each key in the first array with the view id at the same position in
        // the second, so both arrays must keep the same length and order; 27 keys match 27 views
        // here.
        SimpleAdapter adapter = new SimpleAdapter(
                this,
                MebmerList,
                R.layout.adapter_village_survey_swatch_bharat,
                new String[]{
                        "Id",
                        "districtname",
                        "division",
                        "block",
                        "panchayatname",
                        "villagename",
                        "mukhiyaname",
                        "mukhiymobileno",
                        "jalsahiyaname",
                        "jalsahiyamobileno",
                        "totalfamily_in_village",
                        "totalmale",
                        "totalfemale",
                        "no_of_safety_tank_single_pit",
                        "no_of_safety_tank_two_pit",
                        "no_of_home_not_toilet",
                        "active_toilet_school",
                        "toilet_in_school_panchayat_bhawan_aganbari",
                        "safety_tank_mal_dump_area",
                        "hard_kachar_mng",
                        "plastic_kachra_mng_village",
                        "biogass_plant",
                        "plastic_kachra_mng",
                        "plastic_kachra_mng_monthly",
                        "no_of_cattel_in_village",
                        "Submited_by_name",
                        "Submited_by"},
                new int[]{
                        R.id.Id,
                        R.id.districtname,
                        R.id.division,
                        R.id.block,
                        R.id.panchayatname,
                        R.id.villagename,
                        R.id.mukhiyaname,
                        R.id.mukhiymobileno,
                        R.id.jalsahiyaname,
                        R.id.jalsahiyamobileno,
                        R.id.totalfamily_in_village,
                        R.id.totalmale,
                        R.id.totalfemale,
                        R.id.no_of_safety_tank_single_pit,
                        R.id.no_of_safety_tank_two_pit,
                        R.id.no_of_home_not_toilet,
                        R.id.active_toilet_school,
                        R.id.toilet_in_school_panchayat_bhawan_aganbari,
                        R.id.safety_tank_mal_dump_area,
                        R.id.hard_kachar_mng,
                        R.id.plastic_kachra_mng_village,
                        R.id.biogass_plant,
                        R.id.plastic_kachra_mng,
                        R.id.plastic_kachra_mng_monthly,
                        R.id.no_of_cattel_in_village,
                        R.id.Submited_by_name,
                        R.id.Submited_by});

        list_load.setAdapter(adapter);
        // The anonymous listener set just below replaces this registration, so taps reach that
        // listener and not this class's empty onItemClick.
        list_load.setOnItemClickListener(this);

        list_load.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> a, View v, int i, long id) {
                try {
                    // Connectivity is read twice before continuing; if either read is false the
                    // same alert is shown and nothing is uploaded.
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        InternetPresent = cd.isConnectingToInternet();

                        if (InternetPresent) {
                            // Pulls the Id from the tapped row's map; a failed cast or a missing
                            // Id key ends in the catch below, which shows a generic error toast.
                            MemID = ((HashMap<String, String>) MebmerList.get(i)).get("Id").toString();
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
     * Confirmation step before upload: the positive button dismisses the dialog and then starts
     * SyncwithDatabase for the current MemID, while the negative button only dismisses.
     */
    private void showDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("अलर्ट");
        builder.setMessage("क्या आप ऑफलाइन डाटा को अपलोड करना \nचाहते है  अपलोड के लिए यस पर क्लिक  करें  ?");
        builder.setPositiveButton("हाँ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.cancel();
                new SyncwithDatabase().execute();
            }
        });
        builder.setNegativeButton("नहीं", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.cancel();
            }
        });
        builder.show();
    }


    /**
     * Shown after a successful upload; pressing OK starts a new instance of this activity so the
     * list reloads from the database without the deleted record. This instance is not finished
     * here.
     */
    private void showAlertDialog_save_data(String meg, String meg1) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(Swatch_bharat_mission_offline_to_online.this);
        alertDialog.setTitle(meg);
        alertDialog.setMessage(meg1);
        alertDialog.setPositiveButton("\nठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    Intent iv = new Intent(getApplicationContext(), Swatch_bharat_mission_offline_to_online.class);
                    startActivity(iv);
                } catch (Exception e) {
                }
                try {
                    dialog.cancel();
                } catch (Exception e) {
                }
            }
        });

        alertDialog.show();
    }


    // Show meg for simple validation
    private void showAlertDilog(String meg, String meg1) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(Swatch_bharat_mission_offline_to_online.this);
        alertDialog.setTitle(meg);
        alertDialog.setMessage(meg1);
        alertDialog.setNegativeButton("ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }


    /**
     * Intercepts the back key to ask for confirmation; confirming starts ISA_HOME. The method
     * returns false for every key and never calls super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage("पीछे जाने  के लिए हाँ  पर क्लिक  करें   !")
                    .setCancelable(false)
                    .setPositiveButton("हाँ ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent iv = new Intent(getApplicationContext(), ISA_HOME.class);
                            startActivity(iv);
                        }
                    })
                    .setNegativeButton("नहीं ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
            return false;
        }
        return false;
    }

    /**
     * Required by the implemented interface; taps are handled by the anonymous listener set in
     * onCreate.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    // Sync with Database Class call
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        ProgressDialog progress;
        Context _context;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            progress = new ProgressDialog(context);
            progress.setMessage("डाटा अपलोड हो रहा है .......");
            progress.setIndeterminate(false);
            // Not cancelable, so the user cannot dismiss it while the upload runs; onPostExecute
            // dismisses it whatever the result.
            progress.setCancelable(false);
            progress.show();
        }

        /**
         * Starts empty so that when no row matches MemID the loop never runs and "" is returned,
         * which onPostExecute treats as a failure.
         */
        String response = "";

        protected String doInBackground(String... strings) {

            ArrayList MebmerList = new ArrayList();
            db = openOrCreateDatabase(DATABASE_NAME, MODE_PRIVATE, null);
            // Parameterised lookup by primary key, so the cursor holds at most one row, e.g. MemID
            // "5" selects only the record with Id 5.
            Cursor c = db.rawQuery("SELECT * FROM tbl_swatch_bhart_village WHERE Id = ?", new String[]{MemID});
            System.out.println("COUNT : " + c.getCount());
            if (c.moveToFirst()) {
                do {

                    HashMap map = new HashMap();

                    // Indexes follow the column order of the create statement: 0 is Id and 1 to 26
                    // are the survey fields.
                    map.put("Id", c.getString(0));
                    map.put("districtname", c.getString(1));
                    map.put("division", c.getString(2));
                    map.put("block", c.getString(3));
                    map.put("panchayatname", c.getString(4));
                    map.put("villagename", c.getString(5));
                    map.put("mukhiyaname", c.getString(6));
                    map.put("mukhiymobileno", c.getString(7));
                    map.put("jalsahiyaname", c.getString(8));
                    map.put("jalsahiyamobileno", c.getString(9));
                    map.put("totalfamily_in_village", c.getString(10));
                    map.put("totalmale", c.getString(11));
                    map.put("totalfemale", c.getString(12));
                    map.put("no_of_safety_tank_single_pit", c.getString(13));
                    map.put("no_of_safety_tank_two_pit", c.getString(14));
                    map.put("no_of_home_not_toilet", c.getString(15));
                    map.put("active_toilet_school", c.getString(16));
                    map.put("toilet_in_school_panchayat_bhawan_aganbari", c.getString(17));
                    map.put("safety_tank_mal_dump_area", c.getString(18));
                    map.put("hard_kachar_mng", c.getString(19));
                    map.put("plastic_kachra_mng_village", c.getString(20));
                    map.put("biogass_plant", c.getString(21));
                    map.put("plastic_kachra_mng", c.getString(22));
                    map.put("plastic_kachra_mng_monthly", c.getString(23));
                    map.put("no_of_cattel_in_village", c.getString(24));
                    map.put("Submited_by_name", c.getString(25));
                    map.put("Submited_by", c.getString(26));

                    MebmerList.add(map);

                    // Sends columns 1 to 26 in table order, leaving out the local Id; the server
                    // reply is kept in response, and with at most one row it is the only reply.
                    response = Webservices.swatch_bhara_gramin_survey(
                            c.getString(1),
                            c.getString(2),
                            c.getString(3),
                            c.getString(4),
                            c.getString(5),
                            c.getString(6),
                            c.getString(7),
                            c.getString(8),
                            c.getString(9),
                            c.getString(10),
                            c.getString(11),
                            c.getString(12),
                            c.getString(13),
                            c.getString(14),
                            c.getString(15),
                            c.getString(16),
                            c.getString(17),
                            c.getString(18),
                            c.getString(19),
                            c.getString(20),
                            c.getString(21),
                            c.getString(22),
                            c.getString(23),
                            c.getString(24),
                            c.getString(25),
                            c.getString(26));

                }
                while (c.moveToNext());
            }
            // Cursor and database are closed before returning, so onPostExecute must open its own
            // handle for the delete.
            c.close();
            db.close();
            return response;
        }

        @Override
        public void onPostExecute(String result) {
            progress.dismiss();
            // Only the exact reply "1" counts as success; any other value, including "" when no
            // row was found, keeps the record so it can be uploaded again.
            if (result.equals("1")) {
                db = openOrCreateDatabase(DATABASE_NAME, MODE_PRIVATE, null);
                // The delete runs only after a confirmed upload, so a failed attempt never loses
                // the offline record; it targets the same MemID that was sent.
                db.execSQL("DELETE FROM tbl_swatch_bhart_village WHERE Id = ?", new Object[]{MemID});
                db.close();
                showAlertDialog_save_data("", "डाटा सफलता पूर्वक  सर्वर में अपलोड हो गया है");
            } else {
                showAlertDilog("", " आप के \u095eोन में इंटरनेट  कनेक्शन स्लो  है  ");
            }
        }
    }
}
