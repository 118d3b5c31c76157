/*
 * Inflates the sample tracker entry layout when the activity is created; this class defines no
 * other behavior or state.
 */
package com.e.jharkhand_drinking_water_dwsd.LabActivity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.R;

public class Sample_tracker_entry extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_tracker_entry);
    }
}
