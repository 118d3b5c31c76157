/*
 * Shows survey rows saved offline in the local SQLite table tbl_village_population_offline, and
 * uploads one chosen row to the server. onCreate makes sure the table exists, fills the list from
 * myDBClass, and handles a tap by storing the row's Id in MemID and asking for confirmation. The
 * SyncwithDatabase task then reads that row, sends its 26 data columns through
 * Webservices.Add_Gramin_Survey, and deletes the local row only when the reply is "1". MemID and
 * db are shared fields, so the tap must happen before the task runs.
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
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Data_base.myDBClass;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Activity for uploading offline village surveys; it also implements the list click interface, but
 * the anonymous listener set in onCreate is the one that handles taps.
 */
public class Village_data_collection_offline_to_online extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Id of the tapped row, kept as text; the click handler sets it, and both the upload query and
     * the later delete read it.
     */
    String MemID;
    private static final String DATABASE_NAME = "e_jal";
    /**
     * Shared database handle, opened and closed again in onCreate, doInBackground and
     * onPostExecute rather than held open.
     */
    SQLiteDatabase db;
    Boolean InternetPresent = false;
    ConnectionDetector cd;

    final Context context = this;
    private myDBClass MY_DB;
    EditText txt_scheme_id;
    Spinner Spn_scheme_name;
    Button btn_submit,btn_close;
    ListView list_load;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_data_collection_offline_to_online);

        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();

        cd = new ConnectionDetector(getApplicationContext());
        MY_DB = new myDBClass(this);



        Spn_scheme_name = (Spinner) findViewById(R.id.Spn_scheme_name);
        txt_scheme_id = (EditText) findViewById(R.id.txt_scheme_id);


        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_close = (Button) findViewById(R.id.btn_close);

        // enlarge the cursor window so large rows can be read
        try {
            // Uses reflection to set CursorWindow's private static size field to 100 * 1024 * 1024
            // = 104857600 bytes; if the field cannot be found or set, the exception message is
            // shown as a toast and loading goes on.
            Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            field.setAccessible(true);
            field.set(null, 100 * 1024 * 1024);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }


        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

            // Creates the table if absent, so the list query and the upload query below always
            // find it; SELECT * returns columns in this order, so Id is index 0 and Submited_by is
            // index 26.
            db.execSQL("create table if not exists tbl_village_population_offline("
                    + "Id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "districtname varchar,"
                    + "division varchar,"
                    + "blockname varchar,"
                    + "panchayatname varchar,"
                    + "VillageName varchar,"
                    + "Years varchar,"
                    + "Population varchar,"
                    + "TotNoofHouse varchar,"
                    + "kuwa varchar,"
                    + "chapakal varchar,"
                    + "talab varchar,"
                    + "nahar varchar,"
                    + "nadi varchar,"
                    + "chwa varchar,"
                    + "dam varchar,"
                    + "jheel varchar,"
                    + "Tap_connection varchar,"
                    + "tap_smudayik varchar,"
                    + "barasha_ki_matra varchar,"
                    + "water_lbl varchar,"
                    + "water_demand varchar,"
                    + "water_aviliability varchar,"
                    + "different varchar,"
                    + "DrinkWaterQuality varchar,"
                    + "WaterBorneDiseas varchar,"
                    + "Submited_by varchar)");

            // Closed right away; later readers open their own handle.
            db.close();

        } catch (Exception ex) {
        }


        //======= Load village data =========//

        list_load = (ListView) findViewById(R.id.list_load);

        // Reads the saved rows through myDBClass; this same list backs the adapter, so a click
        // position indexes straight into it.
        ArrayList<HashMap<String, String>> MebmerList = new myDBClass(this).Village_population_survy_data();
        // Binds each row map to adapter_village_survey: the value of each key in the String array
        // goes into the view id at the same position in the int array, which has 27 entries to
        // match.
        SimpleAdapter objAdapter = new SimpleAdapter(
                Village_data_collection_offline_to_online.this, MebmerList, R.layout.adapter_village_survey,
                new String[]{"Id", "districtname", "division", "blockname", "panchayatname", "villagename", "Years",
                        "Population", "TotNoofHouse", "kuwa", "chapakal", "talab", "nahar", "nadi",
                        "chwa", "bandh", "jheel", "Tap_connection","tap_smudayik","barasha_ki_matra","water_lbl",
                        "water_demand", "water_aviliability", "different", "DrinkWaterQuality","WaterBorneDiseas",
                        "Submited_by"}, new int[]{R.id.Id, R.id.districtname,R.id.division, R.id.block,
                R.id.panchayatname, R.id.villagename, R.id.Date, R.id.Population, R.id.TotNoofHouse, R.id.kuwa, R.id.chapakal,
                R.id.talab, R.id.nahar, R.id.nadi, R.id.chwa, R.id.bandh,R.id.jheel, R.id.Tap_connection, R.id.tap_smudayik,
                R.id.barasha_ki_matra, R.id.water_lbl,R.id.DrinkWaterDemand, R.id.DrinkWaterAvailablity, R.id.DrinkWaterScarcity,
                R.id.DrinkWaterQuality, R.id.WaterDeases, R.id.Submited_by});
        list_load.setAdapter(objAdapter);
        list_load.setOnItemClickListener(this);


        // Replaces the listener set on the line above, since a ListView keeps only one item-click
        // listener.
        list_load.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try{
                    // When this first check fails, the tap does nothing; the alert in the else
                    // branch shows only if the second check fails.
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {

                        InternetPresent = cd.isConnectingToInternet();
                        if (InternetPresent) {
                            // Copies the tapped row's Id into the shared MemID before the dialog
                            // opens, because the task reads MemID rather than taking arguments.
                            HashMap<String, String> ComplainList = MebmerList.get(position);
                            MemID = ComplainList.get("Id").toString();

                            showDialog();

                        } else {

                            showAlertDilog("Message", "Internet Connection is Not Available");
                        }

                    }
                }catch (Exception ex){

                    // Any failure in the click path, such as a row with no Id entry, ends in a
                    // generic toast instead of a crash.
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    /**
     * Confirmation dialog; only the positive button starts the upload, while the negative button
     * just closes the dialog.
     */
    private void showDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("अलर्ट");
        alertDialogBuilder
                .setMessage("क्या आप ऑफलाइन डाटा को अपलोड करना \nचाहते है  अपलोड के लिए यस पर क्लिक  करें  ?")
                .setPositiveButton("हाँ", new DialogInterface.OnClickListener() {
                    public void onClick (DialogInterface dialog, int id) {

                        dialog.cancel();
                        // Creates a fresh task on each confirmation, because an AsyncTask instance
                        // can be executed only once.
                        new Village_data_collection_offline_to_online.SyncwithDatabase().execute();

                    }
                }).setNegativeButton("नहीं", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


    /**
     * Background upload of the row named by MemID: a progress dialog is shown, the work runs off
     * the UI thread, and the local row is deleted on success.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {

        Context _context;
        ProgressDialog progress;

        /**
         * Starts empty, so if no row matches MemID the task returns "" and onPostExecute takes the
         * failure branch.
         */
        String response="";

        public SyncwithDatabase()
        {

        }
        @Override
        public void onPreExecute() {

            super.onPreExecute();

            _context = getApplicationContext();
//-----------Showing Progress Dialog---------------
            progress = new ProgressDialog(context);
            progress.setMessage("डाटा अपलोड हो रहा है .......");

            progress.setIndeterminate(false);
            // Not cancelable, so the user cannot dismiss it while the upload runs; only
            // onPostExecute closes it.
            progress.setCancelable(false);

            progress.show();
        }
        @Override
        protected String doInBackground(String... arg0)
        {

            ArrayList<HashMap<String, String>> MemberList = new ArrayList<HashMap<String, String>>();


            // Reopened here because onCreate closed the handle after creating the table.
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

            String qry = "SELECT * FROM " + "tbl_village_population_offline" + " WHERE " + "Id" + " = ?";

            // Parameterized query on the primary key, so the loop runs at most once; for example,
            // MemID "5" selects only the row with Id 5.
            Cursor cur = db.rawQuery(qry, new String[]{MemID});
            System.out.println("COUNT : " + cur.getCount());

            if (cur.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();

                    // Builds a map of the row's columns by cursor index; the two constant "0"
                    // entries are added to it without reading from the cursor.
                    map.put("Id", cur.getString(0));
                    map.put("districtname", cur.getString(1));
                    map.put("division", cur.getString(2));
                    map.put("blockname", cur.getString(3));
                    map.put("panchayatname", cur.getString(4));
                    map.put("VillageName", cur.getString(5));
                    map.put("Years", cur.getString(6));
                    map.put("Population", cur.getString(7));
                    map.put("TotNoofHouse", cur.getString(8));
                    map.put("kuwa", cur.getString(9));
                    map.put("chapakal", cur.getString(10));
                    map.put("talab", cur.getString(11));
                    map.put("nahar", cur.getString(12));
                    map.put("nadi", cur.getString(13));
                    map.put("chwa", cur.getString(14));
                    map.put("dam", cur.getString(15));
                    map.put("jheel", cur.getString(16));
                    map.put("khola_pola", "0");
                    map.put("Tap_connection", cur.getString(17));
                    map.put("tap_smudayik", cur.getString(18));
                    map.put("barasha_kal", "0");
                    map.put("barasha_ki_matra", cur.getString(19));
                    map.put("water_lbl", cur.getString(20));
                    map.put("water_demand", cur.getString(21));
                    map.put("water_aviliability", cur.getString(22));
                    map.put("different", cur.getString(23));
                    map.put("DrinkWaterQuality", cur.getString(24));
                    map.put("WaterBorneDiseas", cur.getString(25));
                    map.put("Submited_by", cur.getString(26));

                    MemberList.add(map);

                    // Sends columns 1 to 26 in table order, leaving out Id; response keeps
                    // whatever the service returns for this row.
                    response = Webservices.Add_Gramin_Survey(cur.getString(1), cur.getString(2), cur.getString(3), cur.getString(4), cur.getString(5),
                            cur.getString(6), cur.getString(7), cur.getString(8),cur.getString(9),cur.getString(10), cur.getString(11), cur.getString(12)
                            ,cur.getString(13),cur.getString(14), cur.getString(15), cur.getString(16), cur.getString(17), cur.getString(18),
                            cur.getString(19),cur.getString(20),cur.getString(21),cur.getString(22),cur.getString(23),cur.getString(24),cur.getString(25),cur.getString(26));


                } while (cur.moveToNext());

            }

            // Cursor and database are closed before returning, because onPostExecute opens its own
            // handle.
            cur.close();
            db.close();

            return response;

        }//------End of DO IN BACKGROUND-------
        @Override
        public void onPostExecute(String result)
        {
            // Dismissed before checking the result, so the progress dialog closes on both the
            // success and the failure path.
            progress.dismiss();

            // Only the exact reply "1" counts as success; any other reply, including "", leaves
            // the local row in place so it can be uploaded again.
            if(result.equals("1")){

                db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
                // Deletes the same Id that was uploaded, passed as a bound argument rather than
                // joined into the SQL.
                db.execSQL("DELETE FROM " + "tbl_village_population_offline" + " WHERE " + "Id"+ " = ?", new Object[]{MemID});

                db.close();

                showAlertDialog_save_data("", "डाटा सफलता पूर्वक  सर्वर में अपलोड हो गया है");


            }else {

                // Any result other than "1" ends here with a message dialog, and the offline row
                // stays listed.
                showAlertDilog("", " \u0906\u092a \u0915\u0947 \u095e\u094b\u0928 \u092e\u0947\u0902 \u0907\u0902\u091f\u0930\u0928\u0947\u091f  \u0915\u0928\u0947\u0915\u094d\u0936\u0928 \u0938\u094d\u0932\u094b  \u0939\u0948  ");
            }

        }//------END OF ON POST EXCECUTE


    }//----------END OF Async Task Class-------------


    /**
     * Success dialog; its button starts this activity again, so the list is rebuilt without the
     * deleted row.
     */
    private void showAlertDialog_save_data(String title, String msggg) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(Village_data_collection_offline_to_online.this);

        builder.setTitle(title);
        builder.setMessage(msggg);

        builder.setPositiveButton("\n" + "ठीक है", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                try{
                    // Starting a new instance is what refreshes the list, since onCreate is where
                    // the list query runs.
                    Intent i = new Intent(getApplicationContext(), Village_data_collection_offline_to_online.class);
                    startActivity(i);
                }catch (Exception ex){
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
     * The first argument becomes the dialog title and the second becomes its body text; the single
     * button only closes the dialog.
     */
    private void showAlertDilog(String message, String title) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle(message);
        alertDialogBuilder
                .setMessage(title)

                .setNegativeButton("ठीक है", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.show();
    }

    /**
     * Intercepts the back key with a confirmation; choosing yes starts ISA_HOME, and choosing no
     * closes the dialog.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == event.KEYCODE_BACK)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage("पीछे जाने  के लिए हाँ  पर क्लिक  करें   !")
                    .setCancelable(false)
                    .setPositiveButton("हाँ ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent in = new Intent(getApplicationContext(), ISA_HOME.class);
                            startActivity(in);
                        }
                    })
                    .setNegativeButton("नहीं ", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }

        // Returns false for every key, including back, so the key event is always reported as not
        // consumed.
        return false;
    }

    /**
     * Left empty to satisfy the interface; list taps are handled by the anonymous listener set in
     * onCreate.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
