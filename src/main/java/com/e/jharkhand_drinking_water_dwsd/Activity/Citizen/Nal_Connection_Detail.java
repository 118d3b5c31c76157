/*
 * Downloads in the background the connection rows for the mobile number stored on the device,
 * lists them, and keeps the first row as a raw JSON object. Submitting needs that row, a complaint
 * type, remarks and a network connection. The complaint then sends the row's fields, with the
 * chosen type and remarks, to the web service, and only the reply "1" is reported as success.
 * Either way the screen stays open.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Citizen;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.e.jharkhand_drinking_water_dwsd.Activity.Grievance.Grivance_Status;
import com.e.jharkhand_drinking_water_dwsd.Adapter.Adapte_Connection_detail;
import com.e.jharkhand_drinking_water_dwsd.Model.Connection_detail;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;

/**
 * The tap connection(s) that field staff registered for the citizen's mobile number, and a
 * complaint about the (first) connection.
 */
public class Nal_Connection_Detail extends AppCompatActivity {
    RecyclerView list_load;
    Spinner Spn_complain_type;
    EditText txt_remarks;
    /**
     * Stays null until a load returns at least one row; the submit check and Send_complain both
     * rely on that.
     */
    JSONObject connection;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nal_connection_detail);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(this);
        list_load = (RecyclerView) findViewById(R.id.list_load);
        list_load.setLayoutManager(new LinearLayoutManager(this));
        Spn_complain_type = (Spinner) findViewById(R.id.Spn_complain_type);
        txt_remarks = (EditText) findViewById(R.id.txt_remarks);
        new Load_connection().execute();
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The missing-connection check comes first, since Send_complain reads the row's
                // fields and cannot run without it.
                if (connection == null) {
                    Citizen_HandPump_Complain.showAlertDilog(Nal_Connection_Detail.this, "No Tap Connection Found");
                } else if (Spn_complain_type.getSelectedItemId() == 0) {
                    Citizen_HandPump_Complain.showAlertDilog(Nal_Connection_Detail.this, "Select Complain Type");
                } else if (txt_remarks.getText().toString().isEmpty()) {
                    Citizen_HandPump_Complain.showAlertDilog(Nal_Connection_Detail.this, "Enter Remarks");
                } else if (cd.isConnectingToInternet()) {
                    new Send_complain().execute();
                } else {
                    Citizen_HandPump_Complain.showAlertDilog(Nal_Connection_Detail.this, "No Internet Connection");
                }
            }
        });
    }

    public class Load_connection extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return Grivance_Status.post("Citizen_Connection_Detail", Grivance_Status.citizen_mobile_no(Nal_Connection_Detail.this));
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // The same reply is parsed twice: by Gson into Connection_detail objects for the
                // list, and below by org.json for the first row's raw fields.
                Connection_detail[] rows = new Gson().fromJson(result, Connection_detail[].class);
                // If Gson yields null for the reply, Arrays.asList throws and the catch shows the
                // server message instead of an empty list.
                list_load.setAdapter(new Adapte_Connection_detail(Nal_Connection_Detail.this, Arrays.asList(rows)));
                if (rows.length == 0) {
                    Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_LONG).show();
                } else {
                    // Only the first row is kept, so with several connections the complaint always
                    // concerns the first one listed.
                    connection = new JSONArray(result).getJSONObject(0);
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Server not Respond", Toast.LENGTH_LONG).show();
            }
        }
    }

    public class Send_complain extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // optString gives an empty string for a missing key, so absent fields are sent empty.
            // The argument order must follow Apply_nal_connection_complain's parameters.
            return Webservices.Apply_nal_connection_complain(connection.optString("district_name"), connection.optString("block_name"),
                    connection.optString("panchayat_name"), connection.optString("village_name"), connection.optString("habitation"),
                    connection.optString("scheme_name"), connection.optString("scheme_id"), connection.optString("beneficiary_name"),
                    connection.optString("beneficiary_mobile_no"), connection.optString("lat"), connection.optString("lon"),
                    Spn_complain_type.getSelectedItem().toString(), txt_remarks.getText().toString(),
                    connection.optString("village_name"), connection.optString("image_path"));
        }

        @Override
        protected void onPostExecute(String result) {
            // Success and failure both end in a plain dialog. The form keeps its values, so a
            // second submit sends another complaint.
            Citizen_HandPump_Complain.showAlertDilog(Nal_Connection_Detail.this,
                    "1".equals(result) ? "Complain Registered Successfully" : "Server not Respond Something Wrong");
        }
    }
}
