/*
 * Displays the activity_upload__svs__image layout on creation and does nothing else.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Svs;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.R;

public class Upload_Svs_Image extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload__svs__image);
    }
}
