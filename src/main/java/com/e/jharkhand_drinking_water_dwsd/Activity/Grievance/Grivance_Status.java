/*
 * Loads the signed-in citizen's grievance list. onCreate sets up the list and starts Load_status.
 * Its background step reads the mobile number from the local e_jal database with citizen_mobile_no
 * and posts it with post to the web method named in method. The JSON reply is parsed into
 * Status_detail rows for Adapte_Grivance_Status. An empty array gives a "No Record Found" toast,
 * and a reply that does not parse gives "Server not Respond".
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Grievance;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.e.jharkhand_drinking_water_dwsd.Activity.Svs.download_scheme_data;
import com.e.jharkhand_drinking_water_dwsd.Adapter.Adapte_Grivance_Status;
import com.e.jharkhand_drinking_water_dwsd.Model.Status_detail;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Arrays;

/**
 * The citizen's grievances and their status (the one a JE sets in JEACTION), as the server lists
 * them for the stored mobile number. Handpump_Complain_Feedback shows the hand-pump complaints the
 * same way.
 */
public class Grivance_Status extends AppCompatActivity {
    /**
     * onCreate and Load_status read these two fields, so a subclass that sets other values gets
     * the same screen for another server list and title.
     */
    protected String method = "Citizen_Grievance_Status";
    protected int title = R.string.citizen_tile_grievance_status;
    RecyclerView list_load;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grivance_status);
        getSupportActionBar().hide();
        ((TextView) findViewById(R.id.txt_title)).setText(title);
        list_load = (RecyclerView) findViewById(R.id.list_load);
        list_load.setLayoutManager(new LinearLayoutManager(this));
        new Load_status().execute();
    }

    public class Load_status extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread because citizen_mobile_no opens SQLite and post does
            // network I/O.
            return post(method, citizen_mobile_no(Grivance_Status.this));
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                Status_detail[] rows = new Gson().fromJson(result, Status_detail[].class);
                list_load.setAdapter(new Adapte_Grivance_Status(Grivance_Status.this, Arrays.asList(rows)));
                // The adapter is set before this check, so an empty array still replaces any
                // earlier list and then shows the toast.
                if (rows.length == 0) {
                    Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Any parse failure ends here, including the e.toString() text that post returns
                // on an IOException.
                Toast.makeText(getApplicationContext(), "Server not Respond", Toast.LENGTH_LONG).show();
            }
        }
    }

    /** Posts the mobile number to a list method of the web service and returns its JSON reply. */
    public static String post(String method, String mobile_no) {
        try {
            return download_scheme_data.post("https://water-portal.example/webservice/Service.asmx/" + method,
                    new Uri.Builder().appendQueryParameter("mobile_no", mobile_no));
        } catch (IOException e) {
            // On an IOException the exception's text is returned in place of JSON; Load_status
            // then fails to parse it and shows its error toast.
            return e.toString();
        }
    }

    /** The mobile number of the citizen profile stored at registration. */
    public static String citizen_mobile_no(Context context) {
        // The table is created first so the query also runs on a device where no citizen has
        // registered; with no row, an empty string is returned and posted.
        SQLiteDatabase db = context.openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
        db.execSQL("create table if not exists tbl_Citizen_profile(name varchar,mobile_no varchar, designation varchar,distict_name varchar,Division varchar,emp_block_name varchar,flag varchar)");
        Cursor c = db.rawQuery("SELECT mobile_no from tbl_Citizen_profile", null);
        // Only the first row is used if several profiles are stored.
        String mobile_no = c.moveToFirst() ? c.getString(0) : "";
        c.close();
        db.close();
        return mobile_no;
    }
}
