/*
 * Shows the JE's district list of grievances and new-connection applications. onCreate reads the
 * District of the logged-in employee from tbl_login_emp, then Grievance_list posts it to
 * JE_Grievance_List behind a progress dialog that cannot be cancelled. The JSON reply is parsed
 * into New_Connection_Detail rows for Adapte_detail_new_connection; if parsing fails, the raw
 * reply text is shown as a toast.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Grievance;

import android.app.ProgressDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.e.jharkhand_drinking_water_dwsd.Activity.Svs.download_scheme_data;
import com.e.jharkhand_drinking_water_dwsd.Adapter.Adapte_detail_new_connection;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.View.New_Connection_Detail;
import com.google.gson.Gson;

import java.util.Arrays;

/**
 * The citizens' grievances and new-connection applications of the employee's district (JE_Grievance_List); a tap opens
 * JEACTION to resolve or assign one.
 */
public class list_of_grievance_je extends AppCompatActivity {
    RecyclerView list_of_grievance;
    /**
     * Stays null when tbl_login_emp has no row; the request is sent anyway.
     */
    String District;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_grievance_je);
        getSupportActionBar().hide();
        list_of_grievance = (RecyclerView) findViewById(R.id.list_of_grievance);
        list_of_grievance.setLayoutManager(new LinearLayoutManager(this));
        SQLiteDatabase db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT District from tbl_login_emp", null);
        if (c.moveToFirst()) {
            District = c.getString(0);
        }
        c.close();
        db.close();
        // Started only after District is read, because doInBackground sends it.
        new Grievance_list().execute();
    }

    class Grievance_list extends AsyncTask<String, Void, String> {
        /**
         * Built when the task is constructed on the main thread, tied to this activity.
         */
        ProgressDialog progress = new ProgressDialog(list_of_grievance_je.this);

        @Override
        protected void onPreExecute() {
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                return download_scheme_data.post("https://water-portal.example/webservice/Service.asmx/JE_Grievance_List",
                        new Uri.Builder().appendQueryParameter("dist", District));
            } catch (Exception e) {
                // Any failure, not only I/O, comes back as text, and onPostExecute shows that text
                // in its toast.
                return e.toString();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed before parsing so the dialog closes on both outcomes.
            progress.dismiss();
            try {
                list_of_grievance.setAdapter(new Adapte_detail_new_connection(list_of_grievance_je.this,
                        Arrays.asList(new Gson().fromJson(result, New_Connection_Detail[].class))));
            } catch (Exception e) {
                // The toast shows the reply itself, for example an exception message, because it
                // did not parse as the expected array.
                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
            }
        }
    }
}
