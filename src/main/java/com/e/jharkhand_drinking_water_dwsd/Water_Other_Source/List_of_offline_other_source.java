/*
 * Shows the other-water-source records held in the local e_jal database and uploads them one at a
 * time. A tap first checks connectivity, then stores that row's Id in MemID and asks for
 * confirmation. SyncwithDatabase reads the row for MemID off the main thread and sends its fields
 * with the photo Base64-encoded. On success it deletes the same Id and, once the user confirms,
 * starts this screen again so the list is rebuilt. MemID is the only link between the tap and the
 * task, so it has to be set before execute() runs.
 */
package com.e.jharkhand_drinking_water_dwsd.Water_Other_Source;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Data_base.myDBClass;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The other water sources saved offline by Water_other_Source_Master (tbl_add_handpump_other): a tap uploads one, as
 * List_of_offline_handpump does for hand pumps, and the row is deleted once the server answers "1".
 */
public class List_of_offline_other_source extends AppCompatActivity {
    ListView list_load;
    ConnectionDetector cd;
    String MemID;
    ArrayList<HashMap<String, String>> MebmerList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_offline_handpump);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(getApplicationContext());
        SQLiteDatabase db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
        // The table is created if missing, so the list query and the upload's SELECT find it even
        // on a device where nothing has been saved yet.
        db.execSQL("create table if not exists tbl_add_handpump_other(Id INTEGER PRIMARY KEY AUTOINCREMENT, Habitation_ID varchar,water_source_type varchar,Status varchar ,Land_Mark varchar,lat varchar,lon varchar,photo BLOB NOT NULL,Submitted_By varchar,Name varchar,District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar)");
        db.close();
        list_load = (ListView) findViewById(R.id.list_load);
        // Each row is a map keyed by column name. The click handler takes the "Id" key from it, so
        // the row must carry that key.
        MebmerList = new myDBClass(this).handpump_data_other_water_source();
        // The from keys and the to view ids pair up by position, eleven each: "Name" goes to
        // R.id.name and "Block" to R.id.block_name. SimpleAdapter shows a blank for a key the row
        // lacks.
        list_load.setAdapter(new SimpleAdapter(this, MebmerList, R.layout.adapter_scheme_handpupm,
                new String[]{"Id", "Habitation_ID", "Status", "Land_Mark", "Submitted_By", "Name", "District", "Division", "Block", "Panchayat", "Village"},
                new int[]{R.id.Id, R.id.Habitation_ID, R.id.Status, R.id.Land_Mark, R.id.Submitted_By, R.id.name, R.id.district, R.id.Division, R.id.block_name, R.id.Panchayat, R.id.Village}));
        list_load.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The connectivity check runs before MemID is set, so a tap while offline changes
                // nothing.
                if (!cd.isConnectingToInternet()) {
                    showAlertDilog("Internet Connection is Not Available");
                    return;
                }
                // position indexes MebmerList directly because the adapter shows that same list in
                // the same order.
                MemID = MebmerList.get(position).get("Id");
                new AlertDialog.Builder(List_of_offline_other_source.this).setMessage("क्या आप ऑफलाइन डाटा को अपलोड करना चाहते है ?")
                        .setPositiveButton("हाँ", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                new SyncwithDatabase().execute();
                            }
                        })
                        .setNegativeButton("नहीं", null).show();
            }
        });
    }

    private void showAlertDilog(String message) {
        new AlertDialog.Builder(this).setMessage(message).setNegativeButton("ठीक है", null).show();
    }

    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        ProgressDialog progress = new ProgressDialog(List_of_offline_other_source.this);

        @Override
        protected void onPreExecute() {
            progress.setMessage("डाटा अपलोड हो रहा है .......");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            SQLiteDatabase db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
            // The column order in this SELECT fixes the getter indices below: 0 is Habitation_ID,
            // 1 is water_source_type, and 6 is the photo blob.
            Cursor c = db.rawQuery("SELECT Habitation_ID,water_source_type,Status,Land_Mark,lat,lon,photo,Submitted_By,Name FROM tbl_add_handpump_other WHERE Id = ?", new String[]{MemID});
            String response = "";
            // If no row has this Id, response stays "", and onPostExecute treats that as a
            // failure.
            if (c.moveToFirst()) {
                // water_source_type is read with getLong, not getString. Base64.DEFAULT inserts
                // line breaks into the encoded photo.
                response = Webservices.Add_Handpump_other_water_source(c.getString(0), c.getLong(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), Base64.encodeToString(c.getBlob(6), Base64.DEFAULT), c.getString(7), c.getString(8));
            }
            c.close();
            db.close();
            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            progress.dismiss();
            // Writing the comparison as "1".equals also copes with a null result. Any other reply
            // leaves the row in place so it can be uploaded later.
            if ("1".equals(result)) {
                SQLiteDatabase db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
                // The delete uses the same MemID as the upload. The non-cancelable progress dialog
                // prevents a second tap from replacing MemID while the task runs.
                db.execSQL("DELETE FROM tbl_add_handpump_other WHERE Id = ?", new Object[]{MemID});
                db.close();
                new AlertDialog.Builder(List_of_offline_other_source.this).setMessage("डाटा सफलता पूर्वक सर्वर में अपलोड हो गया है")
                        .setPositiveButton("ठीक है", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A new instance of this screen is started on top, and the current
                                // one is not finished, so it stays in the back stack.
                                startActivity(new Intent(getApplicationContext(), List_of_offline_other_source.class));
                            }
                        })
                        .show();
            } else {
                // Every reply other than "1", including an empty one, shows the same
                // slow-connection message.
                showAlertDilog("आप के फ़ोन में इंटरनेट कनेक्शन स्लो है");
            }
        }
    }
}
