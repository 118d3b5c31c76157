package com.e.jharkhand_drinking_water_dwsd.SampleCollector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.e.jharkhand_drinking_water_dwsd.R;

/**
 * Hub screen for the sample collector. Each tile opens one screen: the online sample form, the
 * village list download, or the list of samples saved offline.
 */
public class Sample_Collector_Main_Dashboard extends AppCompatActivity {

    ConstraintLayout lin_sample_collection_form, lin_download_village_list, lin_sample_collection_form_Offline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_collector_main_dashboard);
        getSupportActionBar().hide();

        lin_sample_collection_form = (ConstraintLayout) findViewById(R.id.lin_sample_collection_form);
        lin_download_village_list = (ConstraintLayout) findViewById(R.id.lin_download_village_list);
        lin_sample_collection_form_Offline = (ConstraintLayout) findViewById(R.id.lin_sample_collection_form_Offline);

        lin_sample_collection_form.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent link = new Intent(getApplicationContext(), Sample_Collection_Form.class);
                startActivity(link);
            }
        });

        lin_download_village_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent link = new Intent(getApplicationContext(), Sample_Collector_download_villagelist.class);
                startActivity(link);
            }
        });

        // This opens the offline list, where saved samples are picked one at a time for upload
        // once a connection is available.
        lin_sample_collection_form_Offline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent link = new Intent(getApplicationContext(), Sample_Collection_Form_Offline_To_Online.class);
                startActivity(link);
            }
        });
    }
}
