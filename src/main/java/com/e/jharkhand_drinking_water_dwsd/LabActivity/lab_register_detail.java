/*
 * Copies the newest mobile number in tbl_lab_mobile_no into tbl_employee_mobile_no as that table's
 * only row, flagged '1'. It then opens Employee_Registration_Sample_Collector and finishes,
 * showing no screen of its own.
 */
package com.e.jharkhand_drinking_water_dwsd.LabActivity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.SampleCollector.Employee_Registration_Sample_Collector;

/**
 * After the lab OTP: hands the newest verified number (tbl_lab_mobile_no) to the sample
 * collector's profile screen, which reads it from tbl_employee_mobile_no, and opens that screen.
 */
public class lab_register_detail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SQLiteDatabase db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
        // Creating the table first keeps the delete and insert from failing on a fresh database.
        db.execSQL("create table if not exists tbl_employee_mobile_no(Mobileno varchar,flag varchar)");
        Cursor c = db.rawQuery("SELECT Mobileno from tbl_lab_mobile_no order by rowid desc limit 1", null);
        // With no lab number stored, the employee table is left as it was and the next screen
        // opens anyway.
        if (c.moveToFirst()) {
            db.execSQL("delete from tbl_employee_mobile_no");
            db.execSQL("insert into tbl_employee_mobile_no values(?,'1')", new Object[]{c.getString(0)});
        }
        c.close();
        db.close();
        startActivity(new Intent(getApplicationContext(), Employee_Registration_Sample_Collector.class));
        finish();
    }
}
