/*
 * Verifies the one-time password for the mobile number passed in the "Phone" extra, showing the
 * number and requesting the RECEIVE_SMS permission on start. The OTP can be typed or filled by an
 * SmsReceiver listener that copies the whole message text into the field. Verify sends the number
 * and OTP on a background task. A "true" reply stores the number with flag '1' in table
 * tbl_lab_mobile_no of the local database "e_jal", then a dialog leads to lab_register_detail.
 * Resend asks the service for a new code, reusing the number shown on screen. The click handlers
 * write the shared Mobile_No and OTP fields before each task reads them in doInBackground.
 */
package com.e.jharkhand_drinking_water_dwsd.LabActivity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Receiver.SmsReceiver;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Utility.SmsListener;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

public class Verify_lab_otp extends AppCompatActivity implements AdapterView.OnItemSelectedListener{

    TextView phonenumberText;
    Button btn_verify_otp, btn_resend_otp;
    EditText txt_otp;
    String Mobile_No, OTP;
    ConnectionDetector cd;
    Boolean isInternetPresent=false;
    SQLiteDatabase db = null;
    final Context context = this;
    Animation uptodown;
    /**
     * Request code sent with each runtime permission request and matched in
     * onRequestPermissionsResult to recognise the reply.
     */
    private static final int PERMISSION_REQUEST_ID = 100;
    private String TAG ="Otp_verify";

    Boolean isDone = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_lab_otp);
        getSupportActionBar().hide();

        cd = new ConnectionDetector(getApplicationContext());
        btn_verify_otp=(Button)findViewById(R.id.btn_verify);
        //btn_resend_otp
        btn_resend_otp=(Button)findViewById(R.id.btn_resend_otp);
        txt_otp=(EditText)findViewById(R.id.txt_otp);

        //phonenumberText
        Mobile_No=getIntent().getStringExtra("Phone");
        phonenumberText=(TextView)findViewById(R.id.phonenumberText);
        phonenumberText.setText(Mobile_No);
        // Asks for SMS receive permission at startup; the outcome arrives in
        // onRequestPermissionsResult.
        requestRuntimePermissions(android.Manifest.permission.RECEIVE_SMS);


        btn_verify_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An OTP needs at least four characters with no upper limit: "123" is rejected
                // with "Please Enter Valid OTP", while "123456" is sent.
                if (txt_otp.getText().toString().length() == 0) {
                    txt_otp.setFocusable(true);
                    showAlertDilog("Message", "Please Enter OTP");
                } else if (txt_otp.getText().toString().length() < 4) {
                    txt_otp.setFocusable(true);
                    showAlertDilog("Message", "Please Enter Valid OTP");
                } else {
                    try {

                        isInternetPresent = cd.isConnectingToInternet();
                        if (isInternetPresent) {

                            // Reloads the number from the displayed text so the request uses
                            // exactly what is on screen.
                            Mobile_No = phonenumberText.getText().toString();
                            OTP = txt_otp.getText().toString();

                            // verify_employee reads Mobile_No and OTP in doInBackground, so both
                            // are assigned on the UI thread before execute.
                            new verify_employee().execute();
                        } else {
                            showAlertDilog("Message", "Internet Connection is not Available");
                        }
                    } catch (Exception ex) {

                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        btn_resend_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resend sets the OTP field to a single space, not empty text, so an immediate
                // Verify sees length 1 and shows "Please Enter Valid OTP" rather than "Please
                // Enter OTP".
                txt_otp.setText(" ");
                // The displayed number is checked by the same length rules as the login screen
                // before a resend is requested.
                if (phonenumberText.getText().toString().length() == 0) {
                    phonenumberText.setFocusable(true);
                    showAlertDilog("Message", "Please Verify Mobile Number");
                } else if (phonenumberText.getText().toString().length() < 10) {
                    phonenumberText.setFocusable(true);
                    showAlertDilog("Message", "Please Enter Valid Mobile Number");
                } else {
                    isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent) {
                       // Resentdotp sends Mobile_No as last set, either from the extra in onCreate
                       // or from the text view by the last Verify click.
                       new Resentdotp().execute();

                    } else {
                        showAlertDilog("Message", "Internet Connection is not Available");
                    }
                }
            }
        });


        // Bound on every create, whether or not SMS permission is granted yet; the listener
        // receives the full message text, not an extracted code.
        SmsReceiver.bindListener(new SmsListener() {
            @Override
            public void messageReceived(String messageText) {
                txt_otp.setText(messageText);
            }
        });
    }

    /**
     * Same three-step task pattern as the login screen: progress dialog, service call off the UI
     * thread, then dismissal and branching on the reply string.
     */
    public class verify_employee extends AsyncTask<Void, Void, String> {

        Context _context;
        String response="";
        ProgressDialog progress;

        public void onPreExecute() {
            super.onPreExecute();
            _context=Verify_lab_otp.this.getApplicationContext();
            progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            response = Webservices.OTP__lab(Mobile_No, OTP);
            return response;
        }

        public void onPostExecute(String result) {
            try {
                progress.dismiss();

                // A null reply makes equals throw inside the try, so the user sees the "Error
                // encountered." toast after the dialog has been dismissed.
                if (result.equals("true")) {

                    // Opens or creates the private database "e_jal" and ensures the table exists
                    // before inserting, so the first verification on a device also works.
                    db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
                    db.execSQL("create table if not exists tbl_lab_mobile_no(Mobileno varchar,flag varchar)");
                    // The number is bound through a placeholder and stored with flag '1'; the
                    // table has no key, so each successful verification adds another row, even for
                    // the same number.
                    db.execSQL("insert into tbl_lab_mobile_no values(?,'1')", new Object[]{Mobile_No});
                    // The database is closed before the dialog is shown, so no handle stays open
                    // while the user moves to the next screen.
                    db.close();
                    showAlertDilog_reg_comp("Message", "Verify Successfully");

                } else if (result.equals("false")) {

                    showAlertDilog("Message", " Wrong OTP");
                } else {
                    showAlertDilog("Message", "Try Again Connection is Slow");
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
     * Requests a new OTP for Mobile_No using the same progress, call and branch steps as
     * verify_employee.
     */
    public class Resentdotp extends AsyncTask<Void, Void, String> {

        Context _context;
        String response="";
        ProgressDialog progress;


        public void onPreExecute() {
            super.onPreExecute();
            _context=Verify_lab_otp.this.getApplicationContext();
            progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            response = Webservices.Resend_Mobile_LAB(Mobile_No);
            return response;
        }

        public void onPostExecute(String result) {
            try {
                progress.dismiss();

                // Reply "3" means the resend was accepted: the number is shown again and no dialog
                // appears, so the user simply waits for the new code.
                if (result.equals("3")) {
                    isDone = false;
                    phonenumberText.setText(Mobile_No);

                } else if (result.equals("5")) {
                    showAlertDilog("Message", "You are not Authorized User ");

                } else {
                    showAlertDilog("Message", "Serve Not Respond Try Again");
                }

            } catch (Exception ob) {
                Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            Log.i(TAG, "onProgressUpdate");
        }
    }


    /**
     * Completion dialog; its OK starts lab_register_detail without finishing this activity, so
     * this screen stays on the back stack beneath it.
     */
    private void showAlertDilog_reg_comp(String heading, String message) {
        AlertDialog.Builder alertDilogBuilder = new AlertDialog.Builder(this);
        alertDilogBuilder.setTitle(heading);
        alertDilogBuilder.setMessage(message);
        alertDilogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {

                    Intent inttss = new Intent(getApplicationContext(),lab_register_detail.class);
                    startActivity(inttss);

                    // Loaded after startActivity; any exception from either step is caught and
                    // ignored, so a failure here shows nothing to the user.
                    uptodown = AnimationUtils.loadAnimation(context, R.anim.animetion);
                }catch (Exception ob)
                {

                }
            }
        });
        alertDilogBuilder.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes explicitly to the login screen and finishes this one, so the user re-enters
        // the number instead of returning to any earlier screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            startActivity(new Intent(this,Verify_lab_login.class));
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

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

    /**
     * Empty body required by AdapterView.OnItemSelectedListener, which this activity implements.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * Empty body required by the same listener interface.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    /**
     * Each permission not yet granted is requested separately with the same request code; granted
     * ones are skipped, so no prompt appears once RECEIVE_SMS is allowed.
     */
    private void requestRuntimePermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSION_REQUEST_ID);
            }
        }
    }

    /**
     * Local receiver for the "OTP" action; its onReceive is empty, so a delivered broadcast
     * changes nothing on this screen.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };


    @Override
    public void onResume() {
        // Registered in onResume and unregistered in onPause, so the receiver is only attached
        // while the screen is in the foreground and is never registered twice.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("OTP"));
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PERMISSION_REQUEST_ID) {
            // Only the first result is read because each request carries one permission; an empty
            // array, as when the request is interrupted, is logged as not granted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Binds the OTP listener again after a grant, matching the binding made in
                // onCreate.
                SmsReceiver.bindListener(new SmsListener() {
                    @Override
                    public void messageReceived(String messageText) {
                        txt_otp.setText(messageText);
                    }
                });
            } else {
                Log.e(TAG, "Permission not granted");
            }
        }
    }

}
