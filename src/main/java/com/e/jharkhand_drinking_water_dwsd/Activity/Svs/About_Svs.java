/*
 * Shows a static about screen for the scheme survey section by loading the activity_about__svs
 * layout when the activity is created.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Svs;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.R;

public class About_Svs extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about__svs);
    }
}
