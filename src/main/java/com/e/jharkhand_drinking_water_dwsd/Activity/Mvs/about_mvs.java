package com.e.jharkhand_drinking_water_dwsd.Activity.Mvs;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.R;

/** The page about MVS (multi-village schemes), as About_Svs is for SVS. */
public class about_mvs extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_mvs);
    }
}
