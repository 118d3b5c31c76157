/*
 * onCreate reads the district, block, panchayat and village from the profile row, then starts
 * Load_list. Load_list posts them through Handpump.post and, back on the UI thread, parses the
 * JSON reply with Gson into an array of models. It then binds the adapter chosen by mode, the
 * extra set by the Handpump hub's tiles, which also picks the web method and status filter.
 */
package com.e.jharkhand_drinking_water_dwsd.Handpump;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.e.jharkhand_drinking_water_dwsd.Adapter.Adapte_Handpup_detail;
import com.e.jharkhand_drinking_water_dwsd.Adapter.Adapte_Handpup_detail_funcational;
import com.e.jharkhand_drinking_water_dwsd.Adapter.Adapte_Handpup_detail_funcational_sysnitation;
import com.e.jharkhand_drinking_water_dwsd.Adapter.Adapte_Handpup_detail_other;
import com.e.jharkhand_drinking_water_dwsd.Adapter.Adapte_Handpup_detail_other_final;
import com.e.jharkhand_drinking_water_dwsd.Model.Handpump_list;
import com.e.jharkhand_drinking_water_dwsd.Model.Other_Soure_item;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

/**
 * The hand pumps (or other water sources) of the Jal Sahiya's village, from the server. The "mode" extra picks the list
 * and its adapter, whose row tap opens the screen for that source: status, water test or sanitary survey of a hand pump
 * (the last two for functional ones), sanitary survey or water test of another source.
 */
public class List_of_handpump extends AppCompatActivity {
    RecyclerView list_handpump;
    String mode, District, Block, Panchayat, Village;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_handpump);
        getSupportActionBar().hide();
        // mode is read once here, and both halves of Load_list use it, so the request and the
        // adapter always agree.
        mode = getIntent().getStringExtra("mode");
        list_handpump = (RecyclerView) findViewById(R.id.list_handpump);
        list_handpump.setLayoutManager(new LinearLayoutManager(this));
        SQLiteDatabase db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
        // This is the same profile row the hub reads; columns 0 to 3 fill the four location
        // parameters of the request.
        Cursor c = db.rawQuery("SELECT District,Block,Panchayat,Village FROM tbl_employee_jalsahiya where flag='2'", null);
        if (c.moveToFirst()) {
            District = c.getString(0);
            Block = c.getString(1);
            Panchayat = c.getString(2);
            Village = c.getString(3);
        }
        c.close();
        db.close();
        new Load_list().execute();
    }

    private class Load_list extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                // Modes starting with 'other' ask for other sources, and the rest ask for hand
                // pumps. Status is empty for 'status' and the other-source modes and 'Functional'
                // for 'water_test' and 'sanitation', so mode 'sanitation' posts
                // Handpump_list_jalsahiya with Status=Functional.
                return Handpump.post(mode.startsWith("other") ? "Other_source_list_jalsahiya" : "Handpump_list_jalsahiya",
                        new Uri.Builder().appendQueryParameter("DistrictName", District).appendQueryParameter("BlockName", Block)
                                .appendQueryParameter("PanchayatName", Panchayat).appendQueryParameter("VillageName", Village)
                                .appendQueryParameter("Status", mode.equals("status") || mode.startsWith("other") ? "" : "Functional"));
            } catch (Exception e) {
                // A failed request becomes an empty JSON array, so onPostExecute still builds an
                // adapter with no rows and shows the no-list toast.
                return "[]";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            Gson gson = new Gson();
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
            if (mode.startsWith("other")) {
                List<Other_Soure_item> sources = Arrays.asList(gson.fromJson(result, Other_Soure_item[].class));
                // 'other_sanitation' gets Adapte_Handpup_detail_other; any other 'other' mode,
                // meaning 'other_water_test', gets the final adapter.
                adapter = mode.equals("other_sanitation") ? new Adapte_Handpup_detail_other(List_of_handpump.this, sources)
                        : new Adapte_Handpup_detail_other_final(List_of_handpump.this, sources);
            } else {
                List<Handpump_list> handpumps = Arrays.asList(gson.fromJson(result, Handpump_list[].class));
                // 'status' lists pumps of any status. 'water_test', and otherwise 'sanitation',
                // use the functional-pump adapters that match the Status filter sent above.
                adapter = mode.equals("status") ? new Adapte_Handpup_detail(List_of_handpump.this, handpumps)
                        : mode.equals("water_test") ? new Adapte_Handpup_detail_funcational(List_of_handpump.this, handpumps)
                        : new Adapte_Handpup_detail_funcational_sysnitation(List_of_handpump.this, handpumps);
            }
            list_handpump.setAdapter(adapter);
            // The toast covers both an empty reply and a failed request.
            if (adapter.getItemCount() == 0) {
                Toast.makeText(getApplicationContext(), R.string.jalsahiya_no_list, Toast.LENGTH_LONG).show();
            }
        }
    }
}
