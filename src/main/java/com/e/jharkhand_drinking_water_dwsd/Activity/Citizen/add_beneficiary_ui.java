/*
 * Links three buttons to three screens through one helper; each tap starts its screen with the
 * application context.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Citizen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.R;

/**
 * The tap-connection beneficiary hub of the field staff: add a beneficiary offline, upload the saved
 * ones scheme-wise, and see the beneficiaries uploaded.
 */
public class add_beneficiary_ui extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_beneficiary_ui);
        getSupportActionBar().hide();
        open(R.id.btn_add_beneficiary, Add_beneficiary_offline.class);
        open(R.id.btn_upload_beneficiary, list_of_beneficiary_nal_connection.class);
        open(R.id.btn_added_beneficiary, Added_Scheme_Citizen_detail.class);
    }

    /**
     * Sets the click listener of one button. screen is final so the anonymous listener can capture
     * it, and calling this again for the same id replaces the earlier target.
     */
    private void open(int button, final Class<?> screen) {
        findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), screen));
            }
        });
    }
}
