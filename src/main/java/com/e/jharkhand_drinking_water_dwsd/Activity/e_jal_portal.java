/*
 * Shows the e-Jal portal layout and sends a tap on its apply button to the
 * Apply_for_new_connection screen.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Activity.Grievance.Apply_for_new_connection;
import com.e.jharkhand_drinking_water_dwsd.R;

/**
 * The e-Jal portal page of the citizen hub, where a citizen applies for a new tap connection.
 */
public class e_jal_portal extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e_jal_portal);
        // getSupportActionBar() is used without a null check, so the activity's theme must supply
        // an action bar.
        getSupportActionBar().hide();
        // The listener opens the application form directly, with no extras and no connectivity
        // check.
        findViewById(R.id.btn_apply_new_connection).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Apply_for_new_connection.class));
            }
        });
    }
}
