/*
 * Collects a lab user's mobile number and checks it locally before sending it to the web service
 * on a background task. The number must be non-empty and at least ten characters, and a network
 * connection must be present. The task's reply string picks the next step: one reply opens a
 * dialog whose OK button starts Verify_lab_otp with the number in the "Phone" extra, and the
 * others show a message and stay here. The back key leaves for the home screen and finishes this
 * activity instead of returning to an earlier screen.
 */
package com.e.jharkhand_drinking_water_dwsd.LabActivity;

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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;
import com.google.gson.JsonParser;

import org.json.JSONObject;

public class Verify_lab_login extends AppCompatActivity {

    Button btn_submit;
    EditText txt_mobile_no;
    String Mobile_No;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * Holds this activity as a Context so the dialogs built inside the inner task and listener
     * classes get an activity context, which a ProgressDialog needs in order to show.
     */
    final Context context = this;
    JsonParser jsonparser;
    JSONObject jobj;
    private String TAG = "PGGURU";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_lab_login);
        getSupportActionBar().hide();

        txt_mobile_no=(EditText)findViewById(R.id.txt_mobile_no);
        btn_submit=(Button)findViewById(R.id.btn_submit);
        cd = new ConnectionDetector(getApplicationContext());

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked, with no digit check and no upper bound: "12345" gets
                // "Enter Correct Mobile Number", while an eleven-character entry passes.
                if (txt_mobile_no.getText().toString().length() == 0) {
                    txt_mobile_no.setFocusable(true);
                    showAlertDilog("Message", "Enter Your Mobile Number");
                } else if (txt_mobile_no.getText().toString().length() < 10) {
                    txt_mobile_no.setFocusable(true);
                    showAlertDilog("Message", "Enter Correct Mobile Number");
                } else {
                    // Connectivity is checked once per click, just before the request starts, so a
                    // connection lost during the call surfaces as an unexpected reply instead.
                    isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent) {
                        new Verify_lab_login.mobilenumberverfiy().execute();
                    } else {
                        showAlertDilog("Message", "No Internet Connection");
                    }
                }
            }
        });
    }

    /**
     * onPreExecute shows a non-cancelable progress dialog on the UI thread, doInBackground calls
     * the service, and onPostExecute dismisses the dialog and branches on the reply string.
     */
    public class mobilenumberverfiy extends AsyncTask<String, Void, String> {
        Context _context;
        String response = "";
        ProgressDialog progress;

        public void onPreExecute() {
            super.onPreExecute();
            _context = Verify_lab_login.this.getApplicationContext();

            // Built from the activity-context field, not _context, because a dialog cannot be
            // shown from an application context.
            progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();

        }

        @Override
        protected String doInBackground(String... params) {
            // Copies the entered number into the activity field Mobile_No, which is then sent as
            // the only argument of the lab mobile-number request.
            Mobile_No = txt_mobile_no.getText().toString();
            response = Webservices.Mobile_No_LAB(Mobile_No);
            return response;
        }

        public void onPostExecute(String result) {
            try {

                // The dialog is dismissed before the reply is tested, so it is already gone when a
                // null reply throws and the toast appears.
                progress.dismiss();

                // Reply "2" leads to OTP entry. Reply "4" says the number was not accepted, clears
                // the field and stays here. Any other reply counts as no response, and a null reply throws
                // inside the try and ends in the toast.
                if (result.equals("2")) {
                    showAlertauthorize("Message", "OTP has been Sent To Your Mobile Number");

                } else if (result.equals("4")) {
                    showAlertDilog("Message", "This Mobile Number is not Authorized");
                    txt_mobile_no.setText("");

                } else {
                    showAlertDilog("Message", "Server not Respond Try Again");

                }
            } catch (Exception ob) {
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
            }
        }
        protected void onProgressUpdate(Void... values) {
            Log.i(TAG, "onProgressUpdate");
        }
    }


    /**
     * Builds the dialog shown on a successful lookup; its OK handler moves the user to the OTP
     * screen.
     */
    private void showAlertauthorize(String heading,String message)
    {
        AlertDialog.Builder alertDilogBuilder=new AlertDialog.Builder(this);
        alertDilogBuilder.setTitle(heading);
        alertDilogBuilder.setMessage(message);

        alertDilogBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(context.getApplicationContext(), Verify_lab_otp.class);
                // The field is read again when OK is pressed, so the extra carries whatever the
                // field holds at that moment.
                intent.putExtra("Phone", txt_mobile_no.getText().toString());
                startActivity(intent);

            }
        });
        alertDilogBuilder.show();
    }

    /**
     * Plain single-button message dialog whose OK only closes it; it is used for both validation
     * messages and server replies.
     */
    private void showAlertDilog(String heading,String message)
    {
        AlertDialog.Builder alertDilogBuilder=new AlertDialog.Builder(this);
        alertDilogBuilder.setTitle(heading);
        alertDilogBuilder.setMessage(message);

        alertDilogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDilogBuilder.show();
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 reacts only to the first back event, so holding the key does not
        // launch the home screen repeatedly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            // Finishing removes this screen, so returning to the app does not reopen it from this
            // task's back stack.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
