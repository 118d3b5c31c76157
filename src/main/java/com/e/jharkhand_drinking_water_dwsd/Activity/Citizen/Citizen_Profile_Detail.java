/*
 * Shows the citizen profile saved on the device as a read-only form, then moves on to the citizen
 * home screen. onCreate opens the local e_jal database and creates tbl_Citizen_profile if it is
 * missing. It then copies name, mobile number, district and block from the first row into four
 * fields and disables them. The sign-up button only starts Citizen_home_ui; nothing typed or shown
 * here is saved or sent.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Citizen;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;

public class Citizen_Profile_Detail extends AppCompatActivity {
    ConnectionDetector cd;
    EditText txt_name, txt_mobile_no, txt_district, txt_block_name;
    public static final int READ_TIMEOUT = 15000;
    public static final int CONNECTION_TIMEOUT = 10000;

    Button signup;
    SQLiteDatabase db;
    String name, mobile_no,distict_name,block_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citizen__profile__detail);
        getSupportActionBar().hide();
        // db starts as null so the finally block can tell whether the database was ever opened and
        // needs closing.
        db = null;
        cd = new ConnectionDetector(getApplicationContext());

        txt_name =(EditText)findViewById(R.id.txt_name);
        txt_mobile_no =(EditText)findViewById(R.id.txt_mobile_no);
        txt_district = (EditText)findViewById(R.id.txt_district);
        txt_block_name =(EditText)findViewById(R.id.txt_block_name);
        signup =(Button)findViewById(R.id.signup);

        Cursor resultSet = null;
        try {
            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
            // The home screen uses the same column list, so either activity can create the table
            // first. The block shown here comes from the emp_block_name column.
            db.execSQL("create table if not exists tbl_Citizen_profile(name varchar,mobile_no varchar, designation varchar,distict_name varchar,Division varchar,emp_block_name varchar,flag varchar)");
            resultSet = db.rawQuery("SELECT name,mobile_no,distict_name,emp_block_name from tbl_Citizen_profile", null);
            // On an empty table moveToFirst returns false and the first getString throws. The
            // empty catch swallows this, so the fields keep their layout text and stay editable.
            resultSet.moveToFirst();
            name = resultSet.getString(0);
            mobile_no = resultSet.getString(1);
            distict_name = resultSet.getString(2);
            block_name = resultSet.getString(3);
            txt_name.setText(name);
            txt_name.setEnabled(false);
            txt_mobile_no.setText(mobile_no);
            txt_mobile_no.setEnabled(false);
            txt_district.setText(distict_name);
            txt_district.setEnabled(false);
            txt_block_name.setText(block_name);
            txt_block_name.setEnabled(false);
            // Closed here on success. The finally block checks isOpen, so the database is not
            // closed a second time.
            db.close();
        } catch (Exception e) {

        } finally {
            if (resultSet != null && !resultSet.isClosed()) {
                resultSet.close();
            }
            if (db != null && db.isOpen()) {
                db.close();
            }
        }

        signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                        Intent i = new Intent(getApplicationContext(), Citizen_home_ui.class);
                        startActivity(i);

                } catch (Exception e) {
                }

            }
        });
    }
}
