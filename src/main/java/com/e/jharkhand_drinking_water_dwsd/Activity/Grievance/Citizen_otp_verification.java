/*
 * Each button starts one background call behind a connectivity check: verify sends the entered OTP
 * with the number, and resend asks for a new one. Verification maps "true" to success, "false" to
 * a wrong-OTP message, and anything else to a slow-connection message. Only on success is the
 * number stored, replacing any earlier one, and the registration screen opened after Ok.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Grievance;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

/**
 * Verifies the OTP sent to the citizen's number (extra "Phone"), or has it sent again. Once the
 * server accepts it, the number is kept in tbl_citizen_mobile_no, which citizen_registration reads,
 * and the registration opens.
 */
public class Citizen_otp_verification extends AppCompatActivity {
    /**
     * The activity, kept for the inner tasks' dialogs, where this refers to the task.
     */
    final Context context = this;
    TextView phonenumberText;
    EditText txt_otp;
    String Mobile_No;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citizen_otp_verification);
        getSupportActionBar().hide();
        // Built with the application context, which outlives this screen.
        cd = new ConnectionDetector(getApplicationContext());
        txt_otp = (EditText) findViewById(R.id.txt_otp);
        phonenumberText = (TextView) findViewById(R.id.phonenumberText);
        Mobile_No = getIntent().getStringExtra("Phone");
        phonenumberText.setText(Mobile_No);
        findViewById(R.id.btn_verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: " 123 " trims to "123", three characters, and is rejected. Four or more
                // characters pass, with no digit or maximum-length check here.
                if (txt_otp.getText().toString().trim().length() < 4) {
                    showAlertDilog("Please Enter Valid OTP");
                } else if (cd.isConnectingToInternet()) {
                    // The trimmed OTP travels as the task's first parameter.
                    new Verify_otp().execute(txt_otp.getText().toString().trim());
                } else {
                    showAlertDilog("Internet Connection is not Available");
                }
            }
        });
        findViewById(R.id.btn_resend_otp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cd.isConnectingToInternet()) {
                    new Resend_otp().execute();
                } else {
                    showAlertDilog("Internet Connection is not Available");
                }
            }
        });
    }

    private void showAlertDilog(String message) {
        new AlertDialog.Builder(this).setTitle("Message").setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    public class Verify_otp extends AsyncTask<String, Void, String> {
        ProgressDialog progress;

        @Override
        protected void onPreExecute() {
            // A non-cancellable progress dialog blocks further taps until the reply arrives.
            progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... otp) {
            return Webservices.OTP_Verify_citizen(Mobile_No, otp[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed before any branch, so every outcome closes it.
            progress.dismiss();
            if ("true".equals(result)) {
                SQLiteDatabase db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
                db.execSQL("create table if not exists tbl_citizen_mobile_no(Mobileno varchar,flag varchar)");
                // Clearing the table first leaves exactly one row, the latest verified number.
                db.execSQL("delete from tbl_citizen_mobile_no");
                // The number is bound as a parameter, and the flag is always '1'.
                db.execSQL("insert into tbl_citizen_mobile_no values(?,'1')", new Object[]{Mobile_No});
                db.close();
                new AlertDialog.Builder(context).setTitle("Message").setMessage("Verify Successfully")
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Registration opens only once Ok is pressed; this screen is not
                                // finished.
                                startActivity(new Intent(getApplicationContext(), citizen_registration.class));
                            }
                        })
                        .show();
            } else if ("false".equals(result)) {
                showAlertDilog("Wrong OTP");
            } else {
                showAlertDilog("Try Again Connection is Slow");
            }
        }
    }

    public class Resend_otp extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Resend shows no progress dialog, so each tap starts its own request.
            return Webservices.Resend_Mobile_no_citizen(Mobile_No);
        }

        @Override
        protected void onPostExecute(String result) {
            // Reply codes handled: "3" means the OTP was sent and "5" means not authorised; null
            // or anything else falls to the retry message.
            if ("3".equals(result)) {
                showAlertDilog("OTP has been Sent To Your Mobile Number");
            } else if ("5".equals(result)) {
                showAlertDilog("You are not Authorized User");
            } else {
                showAlertDilog("Serve Not Respond Try Again");
            }
        }
    }
}
