package com.e.jharkhand_drinking_water_dwsd.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.R;

/**
 * Opened by MainActivity's version check when the server refuses this version: tells the user
 * to update and offers the link the server sent as "download_url".
 */
public class App_Version_control extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_version_control);
        getSupportActionBar().hide();
        final String downloadUrl = getIntent().getStringExtra("download_url");
        TextView txt_download_url = (TextView) findViewById(R.id.txt_download_url);
        txt_download_url.setText(downloadUrl);
        Button btn_update = (Button) findViewById(R.id.btn_update);
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
            }
        });
    }
}
