/*
 * Lists the rows of the offline table in a SimpleAdapter. A tap while online stores the row's Id
 * in MemID and asks for confirmation, and "yes" runs SyncwithDatabase. That task reads the row
 * again by Id in the background and passes it to upload. Back on the UI thread, it deletes the row
 * only if uploaded accepts the reply, then restarts the screen so the list is rebuilt. The table
 * name, row reader, list adapter, upload call and acceptance test each sit in their own small
 * method, and the select and the delete both go through table().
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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Uploads the household baseline surveys saved offline (tbl_baseline_survey_offline), as
 * ISA_Activity_Upload_Activity_Offline_to_Online does the IEC activities: a tapped row is sent
 * through the online form's web method and deleted only when the server accepts it.
 * ISA_Water_Quality_Activity_Offline_to_Online does the same for the water-quality activities.
 */
public class Baseline_Survey_Offline_to_Online extends AppCompatActivity {

    private static final String DATABASE_NAME = "e_jal";
    SQLiteDatabase db;
    ConnectionDetector cd;
    /**
     * Kept as a field so the task's progress dialog is built on the activity, not on the
     * application context.
     */
    final Context context = this;
    /**
     * Set on the UI thread at each row tap and read by both halves of SyncwithDatabase, so the row
     * that is deleted is the row that was sent.
     */
    String MemID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.isa_activity_upload_activity_offline_to_online);
        getSupportActionBar().hide();
        try {
            // As in ISA_Activity_Upload_Activity_Offline_to_Online: a water-quality row with a large
            // photo must fit one cursor window.
            Field sCursorWindowSize = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            sCursorWindowSize.setAccessible(true);
            // 100 * 1024 * 1024 is 104,857,600 bytes. The field is static, so the size holds for
            // cursor windows the process creates afterwards; if the field cannot be set, the empty
            // catch keeps the default size.
            sCursorWindowSize.set(null, 100 * 1024 * 1024);
        } catch (Exception e) {
        }
        cd = new ConnectionDetector(getApplicationContext());

        // The reader gives null while nothing was saved offline yet (the form creates the table).
        ArrayList<HashMap<String, String>> saved = saved_rows();
        // An empty list still gets an adapter, so the screen shows no rows instead of failing.
        final ArrayList<HashMap<String, String>> MebmerList = saved == null ? new ArrayList<HashMap<String, String>>() : saved;
        ListView list_load = (ListView) findViewById(R.id.list_load);
        list_load.setAdapter(adapter(MebmerList));
        list_load.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                if (cd.isConnectingToInternet()) {
                    // arg2 is the tapped position, which indexes MebmerList directly because the
                    // adapter shows that same list in order.
                    MemID = MebmerList.get(arg2).get("Id");
                    showDialog();
                } else {
                    // An offline tap starts nothing, and the row stays in the table.
                    showAlertDilog("Message", "Internet Connection is Not Available");
                }
            }
        });
    }

    ArrayList<HashMap<String, String>> saved_rows() {
        return new myDBClass(this).Baseline_survy_data();
    }

    SimpleAdapter adapter(ArrayList<HashMap<String, String>> rows) {
        // Each key is read from the row map and shown in the view at the same array index, so both
        // arrays must keep the same order.
        return new SimpleAdapter(this, rows, R.layout.adapter_baseline_survey_offline_to_online,
                new String[]{"Id", "village_name", "tolla_name", "head_of_family", "head_of_family_mobile_no", "tap_connection_status"},
                new int[]{R.id.Id, R.id.village_name, R.id.tolla_name, R.id.head_of_family, R.id.head_of_family_mobile_no,
                        R.id.tap_connection_status});
    }

    String table() {
        return "tbl_baseline_survey_offline";
    }

    /** Sends columns 1 to 31 of the row, in the order Baseline_Survey sends a survey online. */
    String upload(Cursor CC) {
        // Column 0 is not sent. Indexes are positional against SELECT *, so a change in the
        // table's column order changes what each parameter receives.
        return Webservices.Add_BASELINE_SURVEY(CC.getString(1), CC.getString(2), CC.getString(3), CC.getString(4),
                CC.getString(5), CC.getString(6), CC.getString(7), CC.getString(8), CC.getString(9), CC.getString(10),
                CC.getString(11), CC.getString(12), CC.getString(13), CC.getString(14), CC.getString(15), CC.getString(16),
                CC.getString(17), CC.getString(18), CC.getString(19), CC.getString(20), CC.getString(21), CC.getString(22),
                CC.getString(23), CC.getString(24), CC.getString(25), CC.getString(26), CC.getString(27), CC.getString(28),
                CC.getString(29), CC.getString(30), CC.getString(31));
    }

    /** Baseline_Survey takes any reply as saved but an empty one and the error codes "10" and "20". */
    boolean uploaded(String result) {
        // For example, a reply of '1523' counts as saved and the row is deleted, while '10', '20'
        // or an empty reply keeps it.
        return result.length() > 0 && !result.equals("10") && !result.equals("20");
    }

    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        ProgressDialog progress;
        /**
         * Stays empty when no row has MemID, for example one already deleted, and uploaded('')
         * then reports failure.
         */
        String response = "";

        @Override
        public void onPreExecute() {
            progress = new ProgressDialog(context);
            progress.setMessage("डाटा अपलोड हो रहा है... ");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... aurl) {
            // The database is opened and closed within the background step, so no handle is held
            // while the dialog waits.
            db = openOrCreateDatabase(DATABASE_NAME, MODE_PRIVATE, null);
            Cursor CC = db.rawQuery("SELECT * FROM " + table() + " WHERE Id = ? ", new String[]{MemID});
            if (CC.moveToFirst()) {
                response = upload(CC);
            }
            CC.close();
            db.close();
            return response;
        }

        @Override
        public void onPostExecute(String result) {
            progress.dismiss();
            if (uploaded(result)) {
                db = openOrCreateDatabase(DATABASE_NAME, MODE_PRIVATE, null);
                // Deletes by the same MemID that was read for the upload.
                db.execSQL("DELETE FROM " + table() + " WHERE Id = ?", new Object[]{MemID});
                db.close();
                showAlertDialog_save_data("", "डाटा सफलता पूर्वक  सर्वर में अपलोड हो गया है");
            } else {
                // On failure the row is left in place, so it can be tapped and sent again.
                showAlertDilog("Alert", "डाटा सर्वर में अपलोड नहीं हो पाया, यह ऑफलाइन में सेव है");
            }
        }
    }

    private void showDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("अलर्ट");
        alertDialogBuilder.setMessage("क्या आप ऑफलाइन डाटा को अपलोड करना \nचाहते है  अपलोड के लिए यस पर क्लिक  करें  ?");
        alertDialogBuilder.setPositiveButton("हाँ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                // Only "yes" starts the upload; the confirmation is cancelled first, so it is gone
                // before the progress dialog shows.
                new SyncwithDatabase().execute();
            }
        });
        alertDialogBuilder.setNegativeButton("नहीं", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.show();
    }

    /** After an upload: reopening the screen shows the rows that are left. */
    private void showAlertDialog_save_data(String Title, String message1) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(Title);
        builder.setMessage(message1);
        builder.setPositiveButton("\n" + "ठीक है", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // getClass() restarts whatever runtime class this is, and finish drops the current
                // instance so Back does not return to the stale list.
                startActivity(new Intent(getApplicationContext(), Baseline_Survey_Offline_to_Online.this.getClass()));
                finish();
            }
        });
        builder.show();
    }

    private void showAlertDilog(String title, String message) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(title);
        builder1.setMessage(message);
        builder1.setNegativeButton("ठीक है", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder1.show();
    }
}
