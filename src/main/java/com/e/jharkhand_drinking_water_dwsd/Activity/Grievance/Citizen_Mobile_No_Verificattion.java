/*
 * Checks a citizen's mobile number before OTP verification. The submit button needs at least 10
 * characters and a connection, then a background task sends the number to
 * Webservices.Mobile_No_Verify_citizen. A reply of "2" or "4" shows a dialog whose Ok opens
 * Citizen_otp_verification with the number in the "Phone" extra, and any other reply or failure
 * shows an error. The back key sends the user to the home screen and finishes this activity.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Grievance;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

public class Citizen_Mobile_No_Verificattion extends AppCompatActivity{
    EditText txt_mobile_no;
    Button btn_submit;
    String Mobile_No;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * Activity context for the progress dialog, which needs an activity window.
     */
    final Context context = this;
    private String TAG = "PGGURU";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citizen__mobile__no__verificattion);
        getSupportActionBar().hide();

        txt_mobile_no=(EditText)findViewById(R.id.txt_mobile_no);
        btn_submit=(Button)findViewById(R.id.btn_submit);

        cd=new ConnectionDetector(getApplicationContext());

        btn_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                 // Only the first failing check is reported; for example, "98765" (5 characters)
                 // gets "Enter Correct Mobile Number", while any entry of 10 or more characters is
                 // sent as typed.
                 if ((txt_mobile_no.getText().toString().isEmpty())) {
                    txt_mobile_no.setFocusable(true);
                    showAlertDilog("Message", "Enter Your Mobile Number");
                }else if ((txt_mobile_no.getText().toString().length()<10)) {
                    txt_mobile_no.setFocusable(true);
                    showAlertDilog("Message", "Enter Correct Mobile Number");
                }
                else{
                     isInternetPresent = cd.isConnectingToInternet();
                     if(isInternetPresent==true) {
                         new mobilenumberverfiy().execute();
                     }
                     else {

                         Citizen_Mobile_No_Verificattion.this.showAlertDilog("Message", "No Internet Connection");
                     }
                }
            }
        });
    }
    /**
     * Runs the verification call off the main thread behind a progress dialog that cannot be
     * cancelled.
     */
    public class mobilenumberverfiy extends AsyncTask<String, Void, String>
    {
        String response = "";
        Context _context;
        ProgressDialog progress;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context =getApplicationContext();
            progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }
        @Override
        protected String doInBackground(String... params) {
            // The number is read again here and stored in the field, so the value sent is what the
            // box holds when the task runs.
            Mobile_No=(txt_mobile_no.getText().toString());
            response = Webservices.Mobile_No_Verify_citizen(Mobile_No);
            return response;
        }
        @Override
        public void onPostExecute(String result) {
            try{
                // The progress dialog is closed before the reply is inspected. A null reply makes
                // equals throw, and the catch turns that into the server-not-responding message.
                progress.dismiss();
                // Replies "2" and "4" both lead to the OTP dialog. Any other reply shows the SMS
                // error.
                if (result.equals("2"))
                {

                    showAlertauthorize("Message", "OTP has been Sent To Your Mobile Number");
                }
                else if(result.equals("4"))
                {
                    showAlertauthorize("Message", "OTP has been Sent To Your Mobile Number");
                }
                else
                {
                    Citizen_Mobile_No_Verificattion.this.showAlertDilog("Message", "SMS server is not responding,please try after sometime");
                }
            }catch (Exception e)
            {
                Citizen_Mobile_No_Verificattion.this.showAlertDilog("Message", "server is not responding,please try after sometime");
            }
        }
        @Override
        protected void onProgressUpdate(Void... values) {
            Log.i(TAG, "onProgressUpdate");
        }
    }


    /**
     * Ok starts Citizen_otp_verification, passing the box's current text as "Phone"; this activity
     * is not finished, so it stays on the back stack.
     */
    private void showAlertauthorize(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Citizen_Mobile_No_Verificattion.this);
        builder.setTitle(title);
        builder.setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent i = new Intent(getApplicationContext(),Citizen_otp_verification.class);
                        i.putExtra("Phone",txt_mobile_no .getText().toString());
                        startActivity(i);
                    }
                });
        builder.show();
    }
    /**
     * Shows a plain message dialog whose OK button only cancels it.
     */
    private void showAlertDilog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }
    /**
     * Only the first back press (repeat count 0) is handled here. It opens the launcher home
     * screen through ACTION_MAIN with CATEGORY_HOME, finishes this activity and returns true to
     * consume the event. Repeats of a held back key and other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event)  {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent a = new Intent(Intent.ACTION_MAIN);
            a.addCategory(Intent.CATEGORY_HOME);
            a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(a);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
