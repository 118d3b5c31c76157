package com.e.jharkhand_drinking_water_dwsd.Activity.Citizen;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.R;

/**
 * Shows only the static layout; it reads no intent extras or saved state.
 */
public class Added_Scheme_Citizen_detail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_added__scheme__citizen_detail);
    }
}
