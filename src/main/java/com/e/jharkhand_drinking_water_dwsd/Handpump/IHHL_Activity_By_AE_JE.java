/*
 * Shows Jharkhand household-toilet records marked "Non Functional" for one village, picked through
 * three chained spinners. onCreate reads District and Division from the first row of the local
 * tbl_login_emp table, then starts Syn_block_name to fill the block spinner. Picking a block
 * starts async_punch_name, picking a panchayat starts async_village_name, and picking a village
 * starts list_of_non_functional_toilet. That last task POSTs the five place names to a web service
 * and binds the returned JSON array to the RecyclerView. District and Division must be loaded
 * before any request, since every task sends them, and the three spinner loaders share the
 * placelist and gson fields.
 */
package com.e.jharkhand_drinking_water_dwsd.Handpump;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.e.jharkhand_drinking_water_dwsd.Activity.Home;
import com.e.jharkhand_drinking_water_dwsd.Adapter.Adapter_toilet_je_feed_back;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.View.Toilet_detail_list;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen with block, panchayat and village spinners and a result list; the fields below are shared
 * by onCreate, the inner AsyncTasks and the dialog helpers.
 */
public class IHHL_Activity_By_AE_JE extends AppCompatActivity {

    ConnectionDetector cd;
    /**
     * Set in onCreate and again by the upload button in showAlertDialog_save_IHHL_data; no request
     * reads it before running.
     */
    Boolean InternetPresent = false;
    Gson gson = new Gson();
    /**
     * Activity context kept so the loaders' ProgressDialogs are built on the activity, not on the
     * application context.
     */
    final Context context = this;
    /**
     * Filled by whichever spinner loader finished last and replaced on each load; each loader
     * passes it to its spinner's adapter at once.
     */
    String[] placelist;
    SQLiteDatabase db;
    /**
     * Copied from the first row of tbl_login_emp in onCreate; they stay null if that read fails,
     * and every web call sends them as they are.
     */
    String District, Division, Connection_provided_by_name, Connection_provided_by_mobile_no;
    JSONObject jobj;
    Spinner Spn_block_name, Spn_Panchayet_name, Spn_village_name;
    private String TAG = "PGGURU";
    /**
     * Connect timeout in milliseconds (10 s) for the list request.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    /**
     * Read timeout in milliseconds (15 s) for the list request.
     */
    public static final int READ_TIMEOUT = 15000;
    Button btn_submit;
    /**
     * Created fresh on each village pick but not read anywhere in this class.
     */
    JsonParser jsonparser;
    private RecyclerView mRVFish;
    Adapter_toilet_je_feed_back adapter_toilet_je_feed_back;
    String  Name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the view, fills the spinners with a placeholder, loads the login row, starts the
        // block load, then wires each spinner to load the next level.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ihhl_activity_by_ae_je);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(getApplicationContext());
        InternetPresent = cd.isConnectingToInternet();
        Spn_block_name = (Spinner) findViewById(R.id.Spn_block_name);
        Spn_Panchayet_name = (Spinner) findViewById(R.id.Spn_Panchayet_name);
        Spn_village_name = (Spinner) findViewById(R.id.Spn_village_name);
        mRVFish = (RecyclerView) findViewById(R.id.list_of_beneficiary);

        // One adapter holding only "--Select--" is shared by all three spinners until each loader
        // swaps in its own list; with one item only position 0 exists, so no load starts yet.
        try {
            List<String> categories = new ArrayList<String>();
            categories.add("--Select--");
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, categories);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
            Spn_block_name.setAdapter(dataAdapter);
            Spn_Panchayet_name.setAdapter(dataAdapter);
            Spn_village_name.setAdapter(dataAdapter);
        } catch (Exception ex) {

        }

        // Opens the app database and creates the two tables if absent, so the query below does not
        // fail on a fresh install.
        try {
            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
            db.execSQL("create table if not exists tbl_login_emp(name varchar,Mobile_No varchar,Email varchar,District varchar,Division varchar,Block varchar,Designation varchar,flag varchar)");
            db.execSQL("create table if not exists tbl_add_Beneficiary(id INTEGER PRIMARY KEY AUTOINCREMENT, scheme_name varchar,scheme_id varchar,Beneficiary_name varchar,father_name varchar,Beneficiary_mobile_no varchar,Beneficiary_addhar_no varchar,lat varchar,lon varchar,photo BLOB)");
            // Only the first row is read; if the table is empty, moveToFirst returns false and
            // getString throws, which the outer catch swallows, leaving District and the other
            // fields null.
            Cursor c = db.rawQuery("SELECT District,Division,name,Mobile_No from tbl_login_emp", null);
            try {
                c.moveToFirst();
                District = c.getString(0);
                Division = c.getString(1);
                Connection_provided_by_name = c.getString(2);
                Connection_provided_by_mobile_no = c.getString(3);
            } finally {
                c.close();
                db.close();
            }
        } catch (Exception ee) {

        }
        // Started only after District and Division are set above, since the block request sends
        // them.
        try {
            new Syn_block_name().execute();
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
        }
        Spn_block_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // ArrayAdapter item ids equal positions, so id >= 1 means any entry but the first.
                // For example, picking the third block (position 2, id 2) starts the panchayat
                // load. The automatic position-0 selection after an adapter swap loads nothing.
                if (Spn_block_name.getSelectedItemId() >= 1) {
                    new async_punch_name().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Spn_Panchayet_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same rule as the block spinner: position 0 never triggers the village load.
                if (Spn_Panchayet_name.getSelectedItemId() >= 1) {
                    new async_village_name().execute();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Spn_village_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A village past position 0 sends the current text of all three spinners to the
                // list request; the "" argument passed to execute is not read.
                if (Spn_village_name.getSelectedItemId() >= 1) {
                    jsonparser = new JsonParser();
                    jobj = new JSONObject();
                    new list_of_non_functional_toilet().execute("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

    }

    /**
     * Loads the block names for the stored District and Division into the block spinner, showing a
     * blocking progress dialog meanwhile.
     */
    public class Syn_block_name extends AsyncTask<String, Void, String>
            implements AdapterView.OnItemClickListener {
        String response = "";
        ProgressDialog progress;
        Context _context;

        /**
         * The dialog is not cancelable, so the user cannot touch the spinners until onPostExecute
         * dismisses it.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Runs on the worker thread; the response is whatever string Webservices.Block_name
            // returns.
            response = Webservices.Block_name(District, Division);
            return response;
        }

        /**
         * Expects the response to be a JSON array of strings. Gson turns it into placelist, which
         * becomes the block spinner's list. If the response is not such an array, the inner catch
         * shows a toast and the spinner keeps its previous list.
         */
        public void onPostExecute(String result) {
            try {
                progress.dismiss();
                try {
                    placelist = gson.fromJson(result, String[].class);
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(IHHL_Activity_By_AE_JE.this, R.layout.spinner_item, placelist);
                    Spn_block_name.setAdapter(dataAdapter);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext()
                            , "Error encountered.", Toast.LENGTH_LONG)
                            .show();
                }
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext()
                        , "Error encountered.", Toast.LENGTH_LONG)
                        .show();
            }
        }

        /**
         * Never triggered, because doInBackground does not call publishProgress.
         */
        protected void onProgressUpdate(Void... values) {
            Log.i(TAG, "onProgressUpdate");
        }

        /**
         * Required by the implemented interface; the task is never registered as a click listener.
         */
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    }

    /**
     * Loads panchayat names for the chosen block into the panchayat spinner, following the same
     * pattern as Syn_block_name.
     */
    public class async_punch_name extends AsyncTask<String, Void, String>
            implements AdapterView.OnItemClickListener {
        String response = "";
        ProgressDialog progress;
        Context _context;

        protected void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // The block is sent as the selected item's display text, so the spinner labels must
            // match the names the service expects.
            response = Webservices.Panchayat_name_find(District, Division, Spn_block_name.getSelectedItem().toString());
            return response;
        }

        /**
         * Parses the response as a JSON string array into the shared placelist and swaps the
         * panchayat adapter. The new adapter starts at position 0, so no village load follows
         * until the user picks again.
         */
        public void onPostExecute(String result) {
            try {
                progress.dismiss();
                try {
                    placelist = gson.fromJson(result, String[].class);
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(IHHL_Activity_By_AE_JE.this, R.layout.spinner_item, placelist);
                    Spn_Panchayet_name.setAdapter(dataAdapter);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext()
                            , "Error encountered.", Toast.LENGTH_LONG)
                            .show();
                }
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext()
                        , "Error encountered.", Toast.LENGTH_LONG)
                        .show();
            }
        }

        protected void onProgressUpdate(Void... values) {
            Log.i(TAG, "onProgressUpdate");
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    }

    /**
     * Loads village names for the chosen block and panchayat into the village spinner.
     */
    public class async_village_name extends AsyncTask<String, Void, String>
            implements AdapterView.OnItemClickListener {
        String response = "";
        ProgressDialog progress;
        Context _context;

        protected void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... arg0) {
            // Sends District, Division and the current text of both upper spinners; a block
            // changed after the panchayat pick is also reflected here.
            response = Webservices.village_name_find(District,Division,Spn_block_name.getSelectedItem().toString(),Spn_Panchayet_name.getSelectedItem().toString());
            return response;
        }

        /**
         * Fills the village spinner from the JSON string array; on a parse failure it shows a
         * toast and leaves the old list in place.
         */
        public void onPostExecute(String result) {
            try {
                progress.dismiss();
                try {
                    placelist = gson.fromJson(result, String[].class);
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(IHHL_Activity_By_AE_JE.this, R.layout.spinner_item, placelist);
                    Spn_village_name.setAdapter(dataAdapter);
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext()
                            , "Error encountered.", Toast.LENGTH_LONG)
                            .show();
                }
            } catch (Exception ex) {
                Toast.makeText(getApplicationContext()
                        , "Error encountered.", Toast.LENGTH_LONG)
                        .show();
            }
        }
        protected void onProgressUpdate(Void... values) {
            Log.i(TAG, "onProgressUpdate");
        }
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    }

    /**
     * POSTs the full place selection with status "Non Functional" and shows the returned records
     * in the RecyclerView.
     */
    private class list_of_non_functional_toilet extends AsyncTask<String, String, String> {
        /**
         * Built when the task object is created, on the UI thread inside the village listener, so
         * it can be shown in onPreExecute.
         */
        ProgressDialog pdLoading = new ProgressDialog(IHHL_Activity_By_AE_JE.this);
        URL url = null;
        String searchQuery;
        HttpURLConnection conn;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tLoading...");
            pdLoading.setCancelable(false);
            pdLoading.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The trailing '?' is part of the fixed address; the parameters go in the request
                // body, not the URL.
                url = new URL("https://jharjal.jharkhand.gov.in/webservice/SampleTaker.asmx/IHHL_uploaded_data_Byjalsahiya?");
            } catch (MalformedURLException e) {
                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                // The returned exception text reaches onPostExecute, fails JSON parsing and is
                // shown as a toast.
                return e.toString();
            }
            try {
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);
                // Uri.Builder percent-encodes each value, so a village "A B" is sent as
                // VillageName=A%20B. getEncodedQuery then returns the pairs joined by '&' without
                // a leading '?', which is the form-encoded body.
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("DistrictName", District)
                        .appendQueryParameter("DivisionName", Division)
                        .appendQueryParameter("BlockName", Spn_block_name.getSelectedItem().toString())
                        .appendQueryParameter("PanchayatName", Spn_Panchayet_name.getSelectedItem().toString())
                        .appendQueryParameter("VillageName", Spn_village_name.getSelectedItem().toString())
                        .appendQueryParameter("Status", "Non Functional");
                String query = builder.build().getEncodedQuery();
                OutputStream os = null;
                try {
                    // Getting the output stream opens the connection, so the connect() call below
                    // does nothing further.
                    os = conn.getOutputStream();
                } catch (IOException e) {
                    Log.e(TAG, "getOutputStream failed", e);
                    return e.toString();
                }
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, StandardCharsets.UTF_8));
                // The body is written as UTF-8 and flushed; closing the writer and stream ends the
                // request body before the response code is read.
                writer.write(query);
                writer.flush();
                writer.close();
                os.close();
                conn.connect();
            } catch (IOException e1) {
                Log.e(TAG, "request failed", e1);
                return e1.toString();
            }
            try {
                // Only HTTP 200 is read. Any other code yields the text "Connection error", which
                // onPostExecute then reports through its JSONException toast.
                int response_code = conn.getResponseCode();
                if (response_code == HttpURLConnection.HTTP_OK) {
                    InputStream input = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                    StringBuilder result = new StringBuilder();
                    String line;
                    // readLine drops line breaks, so a multi-line reply is joined into one string;
                    // JSON parsing is not affected by this.
                    while ((line = reader.readLine()) != null) {
                        result.append(line);
                    }
                    return (result.toString());
                } else {
                    return ("Connection error");
                }
            } catch (IOException e) {
                Log.e(TAG, "response read failed", e);
                return e.toString();
            } finally {
                // Runs after either return above, so the connection is released on success and on
                // read failure.
                conn.disconnect();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            List<Toilet_detail_list> data = new ArrayList<>();
            // The service's "no rows" reply gets a toast, and the list from any earlier village
            // stays on screen.
            if (result.equals("no rows")) {
                pdLoading.dismiss();
                Toast.makeText(IHHL_Activity_By_AE_JE.this, "No Results found for entered query", Toast.LENGTH_LONG).show();
            } else {
                try {
                    // Each element must carry all fourteen keys read below; getString throws on a
                    // missing key, so one incomplete record discards the whole list via the catch.
                    JSONArray jArray = new JSONArray(result);
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject obj = jArray.getJSONObject(i);
                        Toilet_detail_list fishData = new Toilet_detail_list();
                        fishData.id = obj.getString("id");
                        fishData.DistrictName = obj.getString("District");
                        fishData.DivisionName = obj.getString("Division");
                        fishData.BlockName = obj.getString("Block");
                        fishData.PanchayatName = obj.getString("Panchayat");
                        fishData.VillageName = obj.getString("Village");
                        fishData.Benefisary_name = obj.getString("Benefisary_name");
                        fishData.Benefisary_mobile_no = obj.getString("Benefisary_mobile_no");
                        fishData.Toilet_status = obj.getString("Toilet_status");
                        fishData.Dysfunctional_Toilet_Type = obj.getString("Dysfunctional_Toilet_Type");
                        fishData.Dysfunctional_Toilet_Causes = obj.getString("Dysfunctional_Toilet_Causes");
                        fishData.Tank_Uses = obj.getString("Tank_Uses");
                        fishData.Jalsahiya_Name = obj.getString("Jalsahiya_Name");
                        fishData.Jalsahiya_Mobile_No = obj.getString("Jalsahiya_Mobile_No");
                        data.add(fishData);
                    }
                    // A new adapter replaces any previous one, so the list shows only the latest
                    // village's records; an empty array gives an empty list with no toast.
                    mRVFish = (RecyclerView) findViewById(R.id.list_of_beneficiary);
                    adapter_toilet_je_feed_back = new Adapter_toilet_je_feed_back(getApplicationContext(), data);
                    mRVFish.setAdapter(adapter_toilet_je_feed_back);
                    mRVFish.setLayoutManager(new LinearLayoutManager(IHHL_Activity_By_AE_JE.this));
                    pdLoading.dismiss();
                } catch (JSONException e) {
                    pdLoading.dismiss();
                    Toast.makeText(IHHL_Activity_By_AE_JE.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Offers upload or offline-save choices. The upload button only rechecks connectivity and
     * warns when it is absent, and the offline button only closes the dialog.
     */
    private void showAlertDialog_save_IHHL_data(String message, String res) {
        AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(IHHL_Activity_By_AE_JE.this);
        alertDialog2.setTitle(message);
        alertDialog2.setMessage(res);

        alertDialog2.setPositiveButton(
                "ऑनलाइन अपलोड करें ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        try {
                            // The connection is checked again at click time rather than reusing
                            // the value from onCreate, because connectivity may have changed
                            // since.
                            cd = new ConnectionDetector(getApplicationContext());
                            InternetPresent = cd.isConnectingToInternet();

                            if (InternetPresent) {
                                InternetPresent = cd.isConnectingToInternet();
                            } else {
                                showAlertDialog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");
                            }
                        } catch (Exception ex) {
                            showAlertDialog("Message", ex.getMessage());
                        }
                    }
                });
        alertDialog2.setNegativeButton("ऑफलाइन सेव  करें ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        alertDialog2.show();
    }

    /**
     * Informational dialog whose OK button opens Home, then cancels the dialog.
     */
    private void showAlertDialog_save_data(String message, String res) {
        android.app.AlertDialog.Builder alertDialog2 = new android.app.AlertDialog.Builder(IHHL_Activity_By_AE_JE.this);
        alertDialog2.setTitle(message);
        alertDialog2.setMessage(res);
        alertDialog2.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                dialog.cancel();
            }
        });
        alertDialog2.show();
    }

    private void showAlertDialog_save_offline(String message, String res) {
        // Built on the application context with the Holo light theme, unlike the other helpers,
        // which use the activity.
        android.app.AlertDialog.Builder alertDialog2 = new android.app.AlertDialog.Builder(getApplicationContext(), android.app.AlertDialog.THEME_HOLO_LIGHT);
        alertDialog2.setTitle(message);
        alertDialog2.setMessage(res);
        alertDialog2.setNeutralButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog2.show();
    }

    /**
     * General message dialog: the first argument is the title, the second the body, and its single
     * button only closes it.
     */
    private void showAlertDialog(String message, String res) {
        android.app.AlertDialog.Builder alertDialog1 = new android.app.AlertDialog.Builder(IHHL_Activity_By_AE_JE.this);
        alertDialog1.setTitle(message);
        alertDialog1.setMessage(res);
        alertDialog1.setNegativeButton("\nठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog1.show();
    }

    /**
     * Like showAlertDialog_save_data, but it cancels the dialog before opening Home.
     */
    private void showAlertDialog_after_save_offline(String message, String res) {
        android.app.AlertDialog.Builder alertDialog3 = new android.app.AlertDialog.Builder(IHHL_Activity_By_AE_JE.this);
        alertDialog3.setTitle(message);
        alertDialog3.setMessage(res);
        alertDialog3.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
                Intent intent = new Intent(IHHL_Activity_By_AE_JE.this, Home.class);
                startActivity(intent);


            }
        });
        alertDialog3.show();
    }

    /**
     * On Back, asks for confirmation. Yes opens Home without finishing this activity, and No
     * closes the prompt. setCancelable(false) forces one of the two choices. The method returns
     * false for every key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(IHHL_Activity_By_AE_JE.this);
            builder.setTitle("");
            builder.setMessage("Do Want to Exit !")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent intent = new Intent(getApplicationContext(), Home.class);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("No ", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            android.app.AlertDialog alert = builder.create();
            alert.show();
        }
        return false;
    }
}
