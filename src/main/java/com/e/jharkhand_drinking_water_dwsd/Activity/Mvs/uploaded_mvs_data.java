/*
 * Lets the user pick one of the downloaded MVS schemes and lists what the server reports as
 * uploaded for it. Mvs_inspection.load_schemes fills the scheme spinner and returns the matching
 * ids. Choosing any entry past the first starts Uploaded_data_task, which posts the scheme id
 * through download_scheme_data.post on a background thread. Back on the UI thread, each JSON row
 * becomes one text line in the ListView.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Mvs;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Activity.Svs.download_scheme_data;
import com.e.jharkhand_drinking_water_dwsd.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What has been uploaded for a downloaded MVS scheme: its progress inspections, component photos and ESR/GSR, plant and
 * intake reports, as the server lists them (Uploaded_MVS_Data).
 */
public class uploaded_mvs_data extends AppCompatActivity {
    Spinner Spn_scheme_name;
    ListView list_uploaded;
    Button btn_close;
    /**
     * Read by spinner position, so entry i here must belong to spinner entry i.
     */
    List<String> scheme_ids;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uploaded_mvs_data);
        getSupportActionBar().hide();
        Spn_scheme_name = (Spinner) findViewById(R.id.Spn_scheme_name);
        list_uploaded = (ListView) findViewById(R.id.list_uploaded);
        btn_close = (Button) findViewById(R.id.btn_close);

        scheme_ids = Mvs_inspection.load_schemes(this, Spn_scheme_name);
        Spn_scheme_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 never triggers a request. Each later change of selection starts a new
                // task, and nothing cancels one still running for an earlier pick.
                if (position > 0) {
                    new Uploaded_data_task().execute(scheme_ids.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public class Uploaded_data_task extends AsyncTask<String, Void, String> {
        /**
         * Created with the task object on the UI thread, so the dialog exists before onPreExecute
         * shows it.
         */
        ProgressDialog progress = new ProgressDialog(uploaded_mvs_data.this);

        @Override
        protected void onPreExecute() {
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                return download_scheme_data.post("https://water-portal.example/webservice/Service.asmx/Uploaded_MVS_Data",
                        new Uri.Builder().appendQueryParameter("scheme_id", params[0]));
            } catch (Exception e) {
                // Any failure becomes null, which onPostExecute reports as a connection problem
                // rather than as missing data.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            progress.dismiss();
            List<String> rows = new ArrayList<String>();
            try {
                // A null reply or the "Connection error" text from post throws here and goes to
                // the catch.
                JSONArray array = new JSONArray(result);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject row = array.getJSONObject(i);
                    // A row missing Report, Detail or Inspected_Date throws. The lines already
                    // built stay, and the catch adds its message below them.
                    rows.add(row.getString("Report") + ": " + row.getString("Detail") + " (" + row.getString("Inspected_Date") + ")");
                }
            } catch (Exception e) {
                // Null means the request itself failed. Any other reply that cannot be read, such
                // as an error text, shows as no data.
                rows.add(result == null ? "Could not load data, please check the connection" : "No Data Found");
            }
            // An empty JSON array parses without error but adds no rows, so this keeps the list
            // from showing blank.
            if (rows.isEmpty()) {
                rows.add("No Data Found");
            }
            list_uploaded.setAdapter(new ArrayAdapter<String>(uploaded_mvs_data.this, R.layout.spinner_item, rows));
        }
    }
}
