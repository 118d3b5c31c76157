/*
 * Runs a cascade of four spinners (block, panchayat, village, tola), each filled from a server
 * lookup, then posts the chosen place to a form endpoint and shows the JSON reply through a
 * subclass's adapter. District and division come from the stored employee login row and go with
 * every lookup and list request. Choosing a level resets the lower levels and starts a Lookup for
 * the next one. Choosing a village or tola starts Records. Subclasses supply only the endpoint,
 * extra parameters and adapter.
 */
package com.e.jharkhand_drinking_water_dwsd.JEACTIVITY;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.e.jharkhand_drinking_water_dwsd.Activity.Home;
import com.e.jharkhand_drinking_water_dwsd.Activity.Svs.download_scheme_data;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;
import com.google.gson.Gson;


/**
 * A list of the records of a village, or of one of its tolas, that the server holds: block, panchayat, village and tola
 * are picked from the server's lookups, then a form endpoint lists the records. The JE's hand-pump lists and the water
 * testing and sanitation reports are such lists.
 */
public abstract class Village_wise_list extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    Spinner Spn_block_name, Spn_Panchayet_name, Spn_village_name, Spn_tola_name;
    RecyclerView list;
    /**
     * Read once from tbl_login_emp in onCreate. They stay null when that table has no row, and are
     * then sent as null.
     */
    String District, Division;
    protected Gson gson = new Gson();
    protected final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_wise_list);
        getSupportActionBar().hide();
        Spn_block_name = (Spinner) findViewById(R.id.Spn_block_name);
        Spn_Panchayet_name = (Spinner) findViewById(R.id.Spn_Panchayet_name);
        Spn_village_name = (Spinner) findViewById(R.id.Spn_village_name);
        Spn_tola_name = (Spinner) findViewById(R.id.Spn_tola_name);
        list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        SQLiteDatabase db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
        Cursor c = db.rawQuery("SELECT District,Division from tbl_login_emp", null);
        if (c.moveToFirst()) {
            District = c.getString(0);
            Division = c.getString(1);
        }
        c.close();
        db.close();
        // Each spinner starts with the placeholder at position 0. onItemSelected ignores position
        // 0, so the selection that setting an adapter reports does not start a request.
        for (Spinner spinner : new Spinner[]{Spn_block_name, Spn_Panchayet_name, Spn_village_name, Spn_tola_name}) {
            fill(spinner, new String[]{"--Select--"});
            spinner.setOnItemSelectedListener(this);
        }
        // Only the block level loads at start. Each lower level loads when the level above it is
        // chosen.
        new Lookup(Spn_block_name).execute();
    }

    /**
     * Replaces the spinner's whole list, which also moves its selection back to position 0.
     */
    private void fill(Spinner spinner, String[] names) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        spinner.setAdapter(adapter);
    }

    /** A place chosen loads the next level; a village or tola chosen lists its hand pumps. */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored at every level. It holds the placeholder until a lookup refills
        // the spinner.
        if (position == 0) {
            return;
        }
        // A new block makes the old village and tola lists invalid, so they are reset. The
        // panchayat list is replaced by the Lookup's reply.
        if (parent == Spn_block_name) {
            fill(Spn_village_name, new String[]{"--Select--"});
            fill(Spn_tola_name, new String[]{"--Select--"});
            new Lookup(Spn_Panchayet_name).execute();
        } else if (parent == Spn_Panchayet_name) {
            fill(Spn_tola_name, new String[]{"--Select--"});
            new Lookup(Spn_village_name).execute();
        } else if (parent == Spn_village_name) {
            new Lookup(Spn_tola_name).execute();
            new Records().execute("");
        } else {
            // Reached only for the tola spinner. The chosen tola name becomes HabitationName.
            new Records().execute(Spn_tola_name.getSelectedItem().toString());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /** The form endpoint (Service.asmx/<name>) that lists the records of the place. */
    protected abstract String endpoint();

    /** Adds the list's own parameters to the place's. */
    protected abstract void parameters(Uri.Builder builder);

    /** The adapter showing the endpoint's JSON reply. */
    protected abstract RecyclerView.Adapter adapter(String result);

    @Override
    public void onBackPressed() {
        // Always goes to Home rather than the previous screen. super is not called, so this
        // activity is not finished.
        startActivity(new Intent(getApplicationContext(), Home.class));
    }

    /** Fills a place spinner from the server's lookup of its level. */
    class Lookup extends AsyncTask<String, Void, String> {
        Spinner spinner;
        ProgressDialog progress = new ProgressDialog(context);

        Lookup(Spinner spinner) {
            this.spinner = spinner;
        }

        @Override
        protected void onPreExecute() {
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Each level's call takes the names selected in the spinners above it. Block needs
            // only district and division, and every later level adds one more name.
            if (spinner == Spn_block_name) {
                return Webservices.Block_name(District, Division);
            }
            String block = Spn_block_name.getSelectedItem().toString();
            if (spinner == Spn_Panchayet_name) {
                return Webservices.Panchayat_name_find(District, Division, block);
            }
            String panchayat = Spn_Panchayet_name.getSelectedItem().toString();
            if (spinner == Spn_village_name) {
                return Webservices.village_name_find(District, Division, block, panchayat);
            }
            // Any spinner that is not block, panchayat or village is the tola spinner.
            return Webservices.tola_name(District, Division, block, panchayat, Spn_village_name.getSelectedItem().toString());
        }

        @Override
        protected void onPostExecute(String result) {
            progress.dismiss();
            try {
                // The reply must be a JSON array of names. If parsing fails, a toast is shown and
                // the spinner keeps its earlier entries.
                fill(spinner, gson.fromJson(result, String[].class));
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /** Fetches the records of the chosen village (and tola, when one is given). */
    class Records extends AsyncTask<String, Void, String> {
        ProgressDialog progress = new ProgressDialog(context);

        @Override
        protected void onPreExecute() {
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... tola) {
            try {
                // tola[0] is "" when a village was chosen and the tola name when a tola was
                // chosen.
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("DistrictName", District)
                        .appendQueryParameter("DivisionName", Division)
                        .appendQueryParameter("BlockName", Spn_block_name.getSelectedItem().toString())
                        .appendQueryParameter("PanchayatName", Spn_Panchayet_name.getSelectedItem().toString())
                        .appendQueryParameter("VillageName", Spn_village_name.getSelectedItem().toString())
                        .appendQueryParameter("HabitationName", tola[0]);
                // The subclass's parameters follow the place parameters in the same body.
                parameters(builder);
                return download_scheme_data.post("https://water-portal.example/webservice/Service.asmx/" + endpoint(), builder);
            } catch (Exception e) {
                // The exception's text is returned as the result, so onPostExecute can show it in
                // the toast if the adapter cannot parse it.
                return e.toString();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            progress.dismiss();
            try {
                // The adapter is replaced even when the reply is empty, so earlier records
                // disappear.
                list.setAdapter(adapter(result));
                // An empty JSON array gives zero items, which is reported as no records.
                if (list.getAdapter().getItemCount() == 0) {
                    Toast.makeText(getApplicationContext(), "No Record Found", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Any failure to build the adapter shows the raw reply text.
                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_LONG).show();
            }
        }
    }
}
