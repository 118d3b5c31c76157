/*
 * Builds the hand-pump complaint from the profile saved on the device and a three-level place
 * cascade filled from the web service. It validates the form top to bottom, stopping at the first
 * gap, and posts everything in the background as one JSON string. The static members
 * showAlertDilog, citizen_profile and Load_on_select are also used by the grievance form and the
 * tap-connection screen, so a change here affects those screens too. Only the exact reply "Data
 * Saved Successfully" counts as success; any other reply, or an exception's text, shows a generic
 * error.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Citizen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The citizen reports a faulty hand pump: place (panchayat, village, tola of the profile's block),
 * landmark, complaint type and remarks, sent as one JSON object.
 */
public class Citizen_HandPump_Complain extends AppCompatActivity {
    /**
     * Kept as the activity so the anonymous listeners and inner tasks, where this is a different
     * object, can still build dialogs on the activity.
     */
    final Context context = this;
    Spinner Spn_Panchayet_name, Spn_village_name, Spn_habitation_name, Spn_complain_type;
    EditText txt_Land_Mark, txt_remarks;
    String name, mobile_no, DistrictName, DivisionName, Block;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citizen_hand_pump_complain);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(this);
        Spn_Panchayet_name = (Spinner) findViewById(R.id.Spn_Panchayet_name);
        Spn_village_name = (Spinner) findViewById(R.id.Spn_village_name);
        Spn_habitation_name = (Spinner) findViewById(R.id.Spn_habitation_name);
        Spn_complain_type = (Spinner) findViewById(R.id.Spn_complain_type);
        txt_Land_Mark = (EditText) findViewById(R.id.txt_Land_Mark);
        txt_remarks = (EditText) findViewById(R.id.txt_remarks);

        // The indexes follow the SELECT order in citizen_profile: 0 name, 1 mobile, 2 district, 3
        // division, 4 block. Without a stored profile all five are null and are sent that way.
        String[] citizen = citizen_profile(this);
        name = citizen[0];
        mobile_no = citizen[1];
        DistrictName = citizen[2];
        DivisionName = citizen[3];
        Block = citizen[4];
        // Needs the three spinners found first, because load() attaches the selection listener and
        // starts the panchayat download.
        new Load_on_select(this, DistrictName, DivisionName, Block, Spn_Panchayet_name, Spn_village_name, Spn_habitation_name)
                .load();
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an ArrayAdapter the item id is the position, so id 0 means the first,
                // placeholder entry is still selected.
                if (Spn_Panchayet_name.getSelectedItemId() == 0) {
                    showAlertDilog(context, "Select Panchayat Name");
                } else if (Spn_village_name.getSelectedItemId() == 0) {
                    showAlertDilog(context, "Select Village Name");
                } else if (Spn_habitation_name.getSelectedItemId() == 0) {
                    showAlertDilog(context, "Select Tola Name");
                } else if (txt_Land_Mark.getText().toString().isEmpty()) {
                    showAlertDilog(context, "Enter Land Mark");
                } else if (Spn_complain_type.getSelectedItemId() == 0) {
                    showAlertDilog(context, "Select Complain Type");
                } else if (txt_remarks.getText().toString().isEmpty()) {
                    showAlertDilog(context, "Enter Remarks");
                } else if (cd.isConnectingToInternet()) {
                    new Send_complain().execute();
                } else {
                    showAlertDilog(context, "No Internet Connection");
                }
            }
        });
    }

    /** A message with an Ok button that closes it. */
    public static void showAlertDilog(Context context, String message) {
        new AlertDialog.Builder(context).setTitle("Message").setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /** The citizen profile stored at registration: name, mobile_no, district, division and block (nulls when none is stored). */
    public static String[] citizen_profile(Context context) {
        // One slot per selected column, in the same order.
        String[] profile = new String[5];
        SQLiteDatabase db = context.openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
        // Creating the table when it is missing keeps the query from failing before any
        // registration. An existing table is left as it is, so its columns must match this list.
        db.execSQL("create table if not exists tbl_Citizen_profile(name varchar,mobile_no varchar, designation varchar,distict_name varchar,Division varchar,emp_block_name varchar,flag varchar)");
        Cursor c = db.rawQuery("SELECT name,mobile_no,distict_name,Division,emp_block_name from tbl_Citizen_profile", null);
        // Only the first row is read, however many profiles the table holds.
        if (c.moveToFirst()) {
            for (int i = 0; i < profile.length; i++) {
                // Column i of the SELECT lands in slot i, so reordering the SELECT reorders the
                // profile for every caller.
                profile[i] = c.getString(i);
            }
        }
        c.close();
        db.close();
        return profile;
    }

    /**
     * The panchayat, village and tola spinners of the profile's block (the hand-pump complaint's and the grievance's):
     * load() fills the panchayat names, and choosing a place (position 0 is "--Select--") loads the names of the level below it.
     */
    public static class Load_on_select implements AdapterView.OnItemSelectedListener {
        final Context context;
        final String DistrictName, DivisionName, Block;
        final Spinner Spn_Panchayet_name, Spn_village_name, Spn_habitation_name;
        /**
         * One Gson instance is shared by every Load_list started from this object.
         */
        final Gson gson = new Gson();

        public Load_on_select(Context context, String DistrictName, String DivisionName, String Block,
                              Spinner Spn_Panchayet_name, Spinner Spn_village_name, Spinner Spn_habitation_name) {
            this.context = context;
            this.DistrictName = DistrictName;
            this.DivisionName = DivisionName;
            this.Block = Block;
            this.Spn_Panchayet_name = Spn_Panchayet_name;
            this.Spn_village_name = Spn_village_name;
            this.Spn_habitation_name = Spn_habitation_name;
        }

        /**
         * The listener is set before the first download so that village and tola loads follow the
         * user's choices. Setting each new adapter fires a position-0 selection, which
         * onItemSelected ignores.
         */
        public void load() {
            Spn_Panchayet_name.setOnItemSelectedListener(this);
            // The tola spinner gets no listener because it is the last level.
            Spn_village_name.setOnItemSelectedListener(this);
            new Load_list(Spn_Panchayet_name).execute();
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Example: picking the third panchayat (position 3) loads its villages. The village
            // spinner's new adapter then reports position 0, which is skipped until a village is
            // picked.
            if (position >= 1) {
                // Only the panchayat and village spinners carry this listener, so any other parent
                // here is the village spinner, and it feeds the tola spinner.
                new Load_list(parent == Spn_Panchayet_name ? Spn_village_name : Spn_habitation_name).execute();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

        /** Loads the panchayat, village or tola names of the profile's block into the spinner. */
        public class Load_list extends AsyncTask<String, Void, String> {
            final Spinner spinner;

            Load_list(Spinner spinner) {
                this.spinner = spinner;
            }

            @Override
            protected String doInBackground(String... params) {
                // String.valueOf turns a missing selection into the text "null" instead of
                // throwing; the tola branch below calls toString() directly.
                String panchayat = String.valueOf(Spn_Panchayet_name.getSelectedItem());
                if (spinner == Spn_Panchayet_name) {
                    return Webservices.Panchayat_name_find(DistrictName, DivisionName, Block);
                } else if (spinner == Spn_village_name) {
                    return Webservices.village_name_find(DistrictName, DivisionName, Block, panchayat);
                }
                return Webservices.habitation_name(DistrictName, DivisionName, Block, panchayat, Spn_village_name.getSelectedItem().toString());
            }

            @Override
            protected void onPostExecute(String result) {
                try {
                    // The reply must be a JSON array of strings. A null or malformed reply throws
                    // here, only a toast appears, and the spinner keeps its old items.
                    spinner.setAdapter(new ArrayAdapter<String>(context, R.layout.spinner_item, gson.fromJson(result, String[].class)));
                } catch (Exception e) {
                    Toast.makeText(context.getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public class Send_complain extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                // The keys are sent exactly as written, so renaming one changes what the service
                // receives.
                JSONObject json = new JSONObject();
                json.put("district_name", DistrictName);
                json.put("DivisionName", DivisionName);
                json.put("block_name", Block);
                json.put("panchayat_name", Spn_Panchayet_name.getSelectedItem().toString());
                json.put("village_name", Spn_village_name.getSelectedItem().toString());
                json.put("habitation", Spn_habitation_name.getSelectedItem().toString());
                json.put("Land_Mark", txt_Land_Mark.getText().toString());
                json.put("name", name);
                json.put("mobile_no", mobile_no);
                json.put("complain_type", Spn_complain_type.getSelectedItem().toString());
                json.put("complain_remarks", txt_remarks.getText().toString());
                return Webservices.Citizen_handpump_complain_Data(json.toString());
            } catch (Exception e) {
                // The exception text becomes the result; it never matches the success reply, so it
                // ends in the generic error dialog.
                return e.toString();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Comparing from the literal side keeps a null reply from throwing.
            if ("Data Saved Successfully".equals(result)) {
                new AlertDialog.Builder(context).setTitle("Message").setMessage("Complain Registered Successfully")
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ok opens the citizen home screen; this form is not finished and
                                // stays underneath it.
                                startActivity(new Intent(getApplicationContext(), Citizen_home_ui.class));
                            }
                        })
                        .show();
            } else {
                showAlertDilog(context, "Server not Respond Something Wrong");
            }
        }
    }
}
