/*
 * Asks for eight runtime permissions in one request as soon as the screen is created. When the
 * answer to that request arrives, whatever was granted or refused, it writes a flag row into the
 * local e_jal database and moves on to MainActivity.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity;

import android.Manifest;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.e.jharkhand_drinking_water_dwsd.MainActivity;
import com.e.jharkhand_drinking_water_dwsd.R;

/**
 * Shown on the first launch: asks once for the permissions the app uses. Once they are answered
 * it records token_flag '1' in tbltoken, which MainActivity checks, and returns to MainActivity.
 */
public class App_Setting_Runtime_Permission extends AppCompatActivity {
    /**
     * Ties the request made in onCreate to its answer; results that arrive with any other request
     * code are ignored.
     */
    private static final int PERMISSION_REQUEST_ID = 11;
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.RECEIVE_SMS,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting_runtime_permission);
        getSupportActionBar().hide();
        ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST_ID);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_ID) {
            SQLiteDatabase db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
            db.execSQL("create table if not exists tbltoken(token_flag varchar)");
            // Each matching answer inserts a new row, so coming back to this screen adds another
            // '1' row instead of replacing the old one.
            db.execSQL("insert into tbltoken(token_flag) values(?)", new Object[]{"1"});
            db.close();
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
            // activities above it are closed; finish() also removes this screen so Back does not
            // return to it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }
}
