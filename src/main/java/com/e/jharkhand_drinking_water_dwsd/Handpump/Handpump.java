/*
 * Builds the Jal Sahiya home screen at run time. onCreate reads her profile row once, fills the
 * header and keeps her location and mobile number in fields, then appends a download button and
 * one button per screen to lin_tiles. The download runs Download_village_data, which posts to two
 * web methods through the shared static post helper and rewrites three local tables in the e_jal
 * database from the replies. Tiles flagged online refuse to open while offline, and
 * List_of_handpump tiles also pass a mode extra naming the list to show.
 */
package com.e.jharkhand_drinking_water_dwsd.Handpump;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Alert_Dilog.Alert_Dilog_home_Handpup;
import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Water_Other_Source.List_of_offline_other_source;
import com.e.jharkhand_drinking_water_dwsd.Water_Other_Source.Water_other_Source_Master;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The Jal Sahiya hub: shows the profile stored at login (tbl_employee_jalsahiya) and one tile for each of the role's screens that
 * nothing else opens. A tile of a screen that works online shows Alert_Dilog_home_Handpup when the device is offline.
 * Its download fills what her screens read: her tolas (tbl_village_detail), her block's villages and tolas
 * (tbl_jalsahiya_village_list) and her IHHL beneficiaries (Village_wise_toilet_data).
 */
public class Handpump extends AppCompatActivity {
    ConnectionDetector cd;
    Alert_Dilog_home_Handpup alert_dilog;
    LinearLayout lin_tiles;
    String District, Division, Block, Panchayat, Village, Mobile_No;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(getApplicationContext());
        alert_dilog = new Alert_Dilog_home_Handpup(this);
        lin_tiles = (LinearLayout) findViewById(R.id.lin_tiles);

        SQLiteDatabase db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
        // The literal 'Jal Sahiya' is selected as column 1 so the designation view is filled by
        // index like the other columns.
        Cursor c = db.rawQuery("SELECT Name,'Jal Sahiya',Mobile_No,Block,Panchayat,Village,District,Division FROM tbl_employee_jalsahiya where flag='2'", null);
        // Only the first row with flag '2' is read; with none, the header views stay unset and the
        // location fields stay null, and the download sends them as they are. txt_place joins
        // block, panchayat and village with commas.
        if (c.moveToFirst()) {
            ((TextView) findViewById(R.id.txt_name)).setText(c.getString(0));
            ((TextView) findViewById(R.id.txt_designation)).setText(c.getString(1));
            ((TextView) findViewById(R.id.txt_mobile_no)).setText(c.getString(2));
            ((TextView) findViewById(R.id.txt_place)).setText(c.getString(3) + ", " + c.getString(4) + ", " + c.getString(5));
            // Indexes 2 to 7 follow the SELECT list above, so adding a column there shifts every
            // getString index.
            Mobile_No = c.getString(2);
            Block = c.getString(3);
            Panchayat = c.getString(4);
            Village = c.getString(5);
            District = c.getString(6);
            Division = c.getString(7);
        }
        // The cursor and database are closed before any tile exists; the download task reopens the
        // database when it needs it.
        c.close();
        db.close();

        // Added first, so the download button sits above every tile in lin_tiles.
        Button download = new Button(this);
        download.setText(R.string.jalsahiya_download);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at each tap, and the task starts only online, because
                // both web calls need the network.
                if (!cd.isConnectingToInternet()) {
                    alert_dilog.showAlertDilog();
                } else {
                    new Download_village_data().execute();
                }
            }
        });
        lin_tiles.addView(download);
        // Buttons appear in the order of these calls; false lets the screen open even while
        // offline.
        addTile(getString(R.string.jalsahiya_new_handpump), Handpump_Survey_2024.class, false);
        addTile(getString(R.string.jalsahiya_new_handpump_old), Handpump_Survey.class, false);
        addTile(getString(R.string.jalsahiya_offline_handpump), List_of_offline_handpump.class, false);
        // Five tiles share List_of_handpump, and the fourth argument ('status', 'water_test',
        // 'sanitation', 'other_sanitation', 'other_water_test') decides its web method, status
        // filter and adapter.
        addTile(getString(R.string.jalsahiya_handpump_status), List_of_handpump.class, true, "status");
        addTile(getString(R.string.jalsahiya_handpump_water_test), List_of_handpump.class, true, "water_test");
        addTile(getString(R.string.jalsahiya_handpump_sanitation), List_of_handpump.class, true, "sanitation");
        addTile(getString(R.string.jalsahiya_svs_sanitation), Sanitary_Inspection.class, true);
        addTile(getString(R.string.jalsahiya_svs_water_test), Water_quility_testing_svs.class, true);
        addTile(getString(R.string.jalsahiya_tap_connection), Add_svs_benficiry_by_shiya.class, true);
        addTile(getString(R.string.jalsahiya_other_source), Water_other_Source_Master.class, false);
        addTile(getString(R.string.jalsahiya_offline_other_source), List_of_offline_other_source.class, false);
        addTile(getString(R.string.jalsahiya_other_source_sanitation), List_of_handpump.class, true, "other_sanitation");
        addTile(getString(R.string.jalsahiya_other_source_water_test), List_of_handpump.class, true, "other_water_test");
        addTile(getString(R.string.jsperf_tile_performance), Jalsahiya_Performance_new.class, false);
        addTile(getString(R.string.jsperf_tile_performance_offline), Jalsahiya_Performance_Offline_To_Online.class, true);
        addTile(getString(R.string.jsperf_tile_swachhagrahi), Swacchagrahi_Performance.class, false);
        addTile(getString(R.string.jsperf_tile_swachhagrahi_offline), Swacchagrahi_Performance_Offline_To_Online.class, true);
        addTile(getString(R.string.jsperf_tile_mhm), MHM_Jalsahiya_Activity.class, false);
        addTile(getString(R.string.jsperf_tile_mhm_offline), MHM_Jalsahiya_Activity_Offline_Online.class, true);
        addTile(getString(R.string.jsperf_tile_ihhl), IHHL_Entry_Form.class, false);
        addTile(getString(R.string.jsperf_tile_ihhl_offline), IHHL_Entry_Form_Offline.class, true);
    }

    private void addTile(String label, final Class<?> screen, final boolean online) {
        // Plain tiles pass a null mode, so their screens receive a "mode" extra holding null.
        addTile(label, screen, online, null);
    }

    /** A tile whose screen shows one of several lists: `mode` goes to it as the "mode" extra. */
    private void addTile(String label, final Class<?> screen, final boolean online, final String mode) {
        Button tile = new Button(this);
        tile.setText(label);
        tile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only tiles built with online=true check the network, and they do so at each tap,
                // so a connection lost or gained after the hub opened counts.
                if (online && !cd.isConnectingToInternet()) {
                    alert_dilog.showAlertDilog();
                } else {
                    startActivity(new Intent(getApplicationContext(), screen).putExtra("mode", mode));
                }
            }
        });
        lin_tiles.addView(tile);
    }

    /** Posts the form to the web service's method and returns its reply. */
    static String post(String method, Uri.Builder form) throws Exception {
        // The method name becomes the last path segment of the service address.
        HttpURLConnection conn = (HttpURLConnection) new URL("https://water-portal.example/webservice/Service.asmx/" + method).openConnection();
        conn.setRequestMethod("POST");
        // setDoOutput(true) lets getOutputStream send a body, so the form travels in the request
        // body, not in the address.
        conn.setDoOutput(true);
        try {
            try (OutputStream os = conn.getOutputStream()) {
                // The form is sent as its encoded query string; for example,
                // appendQueryParameter("block", "A B") yields block=A%20B.
                os.write(form.build().getEncodedQuery().getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws for an HTTP error status, so callers' catch blocks see server
            // errors as well as network failures.
            try (InputStream input = conn.getInputStream()) {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Reads until read returns -1. The bytes are collected whole and decoded once, so
                // a UTF-8 character split across two reads stays intact.
                for (int n; (n = input.read(buffer)) > 0; ) {
                    reply.write(buffer, 0, n);
                }
                return reply.toString("UTF-8");
            }
        } finally {
            // The connection is released on success and on any exception.
            conn.disconnect();
        }
    }

    private class Download_village_data extends AsyncTask<String, Void, String> {
        /**
         * Created when the task object is built, which is on the UI thread at the button tap.
         */
        ProgressDialog progress = new ProgressDialog(Handpump.this);

        @Override
        protected void onPreExecute() {
            progress.setMessage(getString(R.string.jalsahiya_downloading));
            // Not cancelable, so the user cannot dismiss it and start a second download while the
            // tables are being rewritten.
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Both replies are fetched and parsed before any table is touched. A network or
                // JSON failure on either one returns the failure message and leaves the stored
                // rows as they were.
                JSONArray tolas = new JSONArray(post("Download_block_village_detail",
                        new Uri.Builder().appendQueryParameter("district", District).appendQueryParameter("block", Block)));
                JSONArray toilets = new JSONArray(post("Village_wise_toilet_data",
                        new Uri.Builder().appendQueryParameter("JalsahiyaMobileNumber", Mobile_No)));
                DBHelper dbHelper = new DBHelper(Handpump.this);
                SQLiteDatabase db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
                // Tables are created if missing, so the deletes below work on a fresh install
                // before any screen has made them.
                db.execSQL("create table if not exists tbl_village_detail(District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,Habitationname varchar,Habitationid varchar,flag varchar)");
                db.execSQL("create table if not exists tbl_jalsahiya_village_list(Id INTEGER PRIMARY KEY AUTOINCREMENT,district varchar,division varchar,block_name varchar,panchayat_name varchar,village_name varchar,tolla_name varchar,tolla_id varchar,insp_flage varchar)");
                db.execSQL("create table if not exists Village_wise_toilet_data(FamilyHead varchar,JalsahiyaMobileNumber varchar)");
                // Deleting before inserting makes a repeated download replace rows instead of
                // duplicating them. Her tolas and beneficiaries are deleted by mobile number, but
                // the block village list is emptied entirely.
                db.execSQL("delete from tbl_village_detail where Mobile_No=?", new Object[]{Mobile_No});
                db.execSQL("delete from tbl_jalsahiya_village_list");
                db.execSQL("delete from Village_wise_toilet_data where JalsahiyaMobileNumber=?", new Object[]{Mobile_No});
                // mine counts the tolas in her own panchayat and village. For example, a reply of
                // 40 block tolas, 6 of them in her village, gives 40 DBHelper calls and 6 rows in
                // tbl_village_detail.
                int mine = 0;
                for (int i = 0; i < tolas.length(); i++) {
                    JSONObject t = tolas.getJSONObject(i);
                    // Every tola of the block goes to DBHelper with flag "2". District and
                    // Division come from her profile; block, panchayat, village and tola come from
                    // the reply.
                    dbHelper.Download_jalsahiya_village(District, Division, t.getString("BlockName"), t.getString("PanchayatName"),
                            t.getString("VillageName"), t.getString("HabitationName"), t.getString("Habitationid"), "2");
                    // Names are matched by exact string equality, so any spelling or case
                    // difference between the profile and the reply leaves that tola out of
                    // tbl_village_detail.
                    if (t.getString("PanchayatName").equals(Panchayat) && t.getString("VillageName").equals(Village)) {
                        // The row takes her profile's location and mobile number, and only the
                        // tola name and id from the reply.
                        db.execSQL("insert into tbl_village_detail values(?,?,?,?,?,?,?,?,?)", new Object[]{District, Division, Block,
                                Panchayat, Village, Mobile_No, t.getString("HabitationName"), t.getString("Habitationid"), "2"});
                        mine++;
                    }
                }
                // Only FamilyHead is kept from each beneficiary record, tagged with her mobile
                // number so the next download's delete finds it.
                for (int i = 0; i < toilets.length(); i++) {
                    db.execSQL("insert into Village_wise_toilet_data values(?,?)",
                            new Object[]{toilets.getJSONObject(i).getString("FamilyHead"), Mobile_No});
                }
                db.close();
                dbHelper.close();
                // The success text is formatted with the two counts, for example 6 tolas and 25
                // beneficiaries.
                return getString(R.string.jalsahiya_downloaded, mine, toilets.length());
            } catch (Exception e) {
                // Every exception, whether from the network, JSON or the database, ends here with
                // the same generic message.
                return getString(R.string.jalsahiya_download_failed);
            }
        }

        @Override
        protected void onPostExecute(String message) {
            // Runs on the UI thread; the progress dialog is dismissed before the result alert
            // appears.
            progress.dismiss();
            new AlertDialog.Builder(Handpump.this).setMessage(message).setPositiveButton("OK", null).show();
        }
    }
}
