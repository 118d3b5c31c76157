/*
 * Lets the user pick one of three roles and log in by a two-step OTP exchange: the mobile number
 * requests an OTP, the OTP is verified, and a resend is available. The chosen role index picks,
 * from the parallel arrays TABLES, COLUMNS and HUBS, the table the profile goes to, the JSON keys
 * copied into it and the hub opened afterward. Login_task sends each step and reads the reply
 * codes. A verified reply is a JSON profile, which saveProfile writes before the hub starts with
 * the back stack cleared.
 */
package com.e.jharkhand_drinking_water_dwsd.User;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Activity.Home;
import com.e.jharkhand_drinking_water_dwsd.Handpump.Handpump;
import com.e.jharkhand_drinking_water_dwsd.ISA.ISA_HOME;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

import org.json.JSONObject;

/**
 * The role chooser, shown while no profile is stored on the device. Employee (AE/JE), Jal Sahiya
 * and ISA log in here by mobile number and OTP: the server's OTP reply carries the profile, which
 * is stored with flag '2' in the role's table (the one MainActivity routes by) before the role's
 * hub opens. Citizen and Lab / Sample collector have login screens of their own.
 */
public class App_Main_ui extends AppCompatActivity {
    /**
     * These values index TABLES, COLUMNS and HUBS, so all three arrays must keep this role order.
     * doInBackground treats any role other than 0 and 1 as ISA.
     */
    private static final int EMPLOYEE = 0, JAL_SAHIYA = 1, ISA = 2;
    private static final String[] TABLES = {"tbl_login_emp", "tbl_employee_jalsahiya", "tbl_employee_ISA"};
    /**
     * Each row lists the JSON keys read from the profile, and the same names serve as table
     * columns. That is why the case differs by role, for example "name" for Employee and "Name"
     * for the others.
     */
    private static final String[][] COLUMNS = {
            {"name", "Mobile_No", "Email", "District", "Division", "Block", "Designation"},
            {"Name", "District", "Division", "Block", "Panchayat", "Village", "Mobile_No"},
            {"Name", "District", "Division", "Block", "designation", "Mobile_No"},
    };
    private static final Class<?>[] HUBS = {Home.class, Handpump.class, ISA_HOME.class};
    private static final String SEND = "send", VERIFY = "verify", RESEND = "resend";

    final Context context = this;
    ConnectionDetector cd;
    LinearLayout lin_login, lin_otp;
    TextView txt_role;
    EditText txt_mobile_no, txt_otp;
    /**
     * Defaults to 0, EMPLOYEE, until a role button is pressed.
     */
    int role;
    /**
     * Set only when the OTP is requested. Verify and resend use this saved number, not the field's
     * current text.
     */
    String Mobile_No;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_main_ui);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(getApplicationContext());

        lin_login = (LinearLayout) findViewById(R.id.lin_login);
        lin_otp = (LinearLayout) findViewById(R.id.lin_otp);
        txt_role = (TextView) findViewById(R.id.txt_role);
        txt_mobile_no = (EditText) findViewById(R.id.txt_mobile_no);
        txt_otp = (EditText) findViewById(R.id.txt_otp);

        chooseRole((Button) findViewById(R.id.btn_employee), EMPLOYEE);
        chooseRole((Button) findViewById(R.id.btn_jal_sahiya), JAL_SAHIYA);
        chooseRole((Button) findViewById(R.id.btn_isa), ISA);
        findViewById(R.id.btn_citizen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(App_Main_ui.this, com.e.jharkhand_drinking_water_dwsd.Activity.Grievance.Citizen_Mobile_No_Verificattion.class));
            }
        });
        findViewById(R.id.btn_lab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(App_Main_ui.this, com.e.jharkhand_drinking_water_dwsd.LabActivity.Verify_lab_login.class));
            }
        });

        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked: any text of 10 or more characters is accepted.
                if (txt_mobile_no.getText().toString().length() < 10) {
                    showAlertDilog("Message", "Please Enter Valid Mobile Number");
                } else {
                    Mobile_No = txt_mobile_no.getText().toString();
                    request(SEND);
                }
            }
        });
        findViewById(R.id.btn_verify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OTP is trimmed and needs at least 4 characters.
                if (txt_otp.getText().toString().trim().length() < 4) {
                    showAlertDilog("Message", "Please Enter Valid OTP");
                } else {
                    request(VERIFY);
                }
            }
        });
        findViewById(R.id.btn_resend_otp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request(RESEND);
            }
        });
    }

    private void chooseRole(final Button button, final int chosen) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching role hides the OTP panel and clears the OTP field, so a new OTP must
                // be requested under the new role.
                role = chosen;
                txt_role.setText(button.getText());
                lin_login.setVisibility(View.VISIBLE);
                lin_otp.setVisibility(View.GONE);
                txt_otp.setText("");
            }
        });
    }

    private void request(String step) {
        if (cd.isConnectingToInternet()) {
            // The OTP text goes with every step, but only the verify step uses it.
            new Login_task().execute(step, txt_otp.getText().toString().trim());
        } else {
            showAlertDilog("Message", "Internet Connection is not Available");
        }
    }

    /**
     * Runs one step of the role's login (send the OTP, verify it, resend it) on the server.
     */
    public class Login_task extends AsyncTask<String, Void, String> {
        ProgressDialog progress;
        String step;

        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(context);
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The step is kept for onPostExecute, which reads each reply code according to the
            // step that produced it.
            step = params[0];
            String otp = params[1];
            switch (role) {
                case EMPLOYEE:
                    return step.equals(SEND) ? Webservices.Mobile_No_Verify(Mobile_No)
                            : step.equals(VERIFY) ? Webservices.OTP_Verify(Mobile_No, otp) : Webservices.Resend_Mobile_no(Mobile_No);
                case JAL_SAHIYA:
                    return step.equals(SEND) ? Webservices.Mobile_No_Verify_Jal_Shiya(Mobile_No)
                            : step.equals(VERIFY) ? Webservices.OTP_Verify_by_jal_shiya(Mobile_No, otp) : Webservices.Mobile_No_Verify_Jal_Shiya_resend(Mobile_No);
                default:
                    return step.equals(SEND) ? Webservices.Mobile_No_ISA(Mobile_No)
                            : step.equals(VERIFY) ? Webservices.OTP_ISA_VERIFICATION(Mobile_No, otp) : Webservices.Resend_Mobile_ISA(Mobile_No);
            }
        }

        @Override
        protected void onPostExecute(String result) {
            progress.dismiss();
            // A null reply, "10" or "20" means server failure for any step.
            if (result == null || result.equals("10") || result.equals("20")) {
                showAlertDilog("Message", "Server not Respond Try Again");
            } else if (step.equals(SEND)) {
                // For the send step, only "2" opens the OTP panel. Any other reply is reported as
                // an unregistered number.
                if (result.equals("2")) {
                    lin_otp.setVisibility(View.VISIBLE);
                    showAlertDilog("Message", "OTP has been Sent to your Mobile Number");
                } else {
                    showAlertDilog("Message", "This Mobile Number is not Registered");
                }
            } else if (step.equals(RESEND)) {
                // For the resend step, "3" means success.
                showAlertDilog("Message", result.equals("3") ? "OTP has been Sent again" : "You are not Authorized User");
            } else if (result.equals("false")) {
                showAlertDilog("Message", "Wrong OTP");
            } else {
                try {
                    saveProfile(new JSONObject(result));
                    Intent hub = new Intent(getApplicationContext(), HUBS[role]);
                    // The hub starts in a new task and clears the activities above it, and
                    // finish() removes the chooser, so back does not return here.
                    hub.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(hub);
                    finish();
                } catch (Exception e) {
                    // A reply that is not JSON, or lacks a key, lands here. saveProfile reads
                    // every key before opening the database, so nothing is written in that case.
                    showAlertDilog("Message", "Try Again Connection is Slow");
                }
            }
        }
    }

    /**
     * Keeps only this profile in the role's table, flagged '2' as MainActivity's routing expects.
     */
    private void saveProfile(JSONObject profile) throws Exception {
        // Example for ISA: 6 columns give 6 values and marks "?,?,?,?,?,?,", so the insert ends
        // "values(?,?,?,?,?,?,'2')". The flag is a literal, not a bound value.
        String[] columns = COLUMNS[role];
        Object[] values = new Object[columns.length];
        String marks = "";
        for (int i = 0; i < columns.length; i++) {
            // getString throws on a missing key, which aborts before the database is touched.
            values[i] = profile.getString(columns[i]);
            marks += "?,";
        }
        String list = TextUtils.join(",", columns);
        SQLiteDatabase db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
        // Builds, for example, "Name varchar,District varchar,…,Mobile_No varchar,flag varchar".
        // An existing table is left as it is.
        db.execSQL("create table if not exists " + TABLES[role] + "(" + TextUtils.join(" varchar,", columns) + " varchar,flag varchar)");
        // Clearing the table first leaves exactly one profile row.
        db.execSQL("delete from " + TABLES[role]);
        db.execSQL("insert into " + TABLES[role] + "(" + list + ",flag) values(" + marks + "'2')", values);
        db.close();
    }

    private void showAlertDilog(String heading, String message) {
        new AlertDialog.Builder(this)
                .setTitle(heading)
                .setMessage(message)
                .setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }
}
