/*
 * Records a field inspection of one hand pump and uploads it to a web service. On start it reads
 * the worker's details from the first row of a local SQLite table and the pump's identifiers from
 * the launching intent. Two spinners then decide which form sections show: the working-status
 * spinner picks between a discharge-quality radio group and a repair-type spinner, and repair type
 * RM reveals a checklist of broken parts. Radio and checkbox handlers turn selections into text
 * fields. The submit button validates the visible fields in a fixed order, checks connectivity,
 * and starts an AsyncTask that posts the fields and maps the server's reply code to a dialog.
 * Success dialogs and a confirmed back press both open the Handpump screen.
 */
package com.e.jharkhand_drinking_water_dwsd.Handpump;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

public class Handpump_shiya_grivance extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    private static final String TAG = "home";

    ConnectionDetector cd;       // Internet Connection detector

    Spinner Spn_hand_pump_status, Spn_rrp_rrmp;

    DBHelper dbHelper;
    SQLiteDatabase db;
    EditText txt_name,txt_rm_parameter,txt_hand_pump_cuurent_status;
    EditText txt_wq, txt_current_status, txt_habitation_id,txt_hand_pump_id,txt_hand_pump_status;
    private Context mContext;
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
     CheckBox txt_Arsenic, txt_Iron, txt_Fluoride,txt_Bacteriological,txt_other;
     CheckBox txt_BEARING_BROKEN,txt_EXCEL_BROKEN,txt_CHAIN_BROKEN,txt_BUCKET_WASHER_BROKEN,
             txt_RISER_PIPE_LEAKING,txt_WATER_LEVEL_DOWN,txt_Other_Problems;
    Button btn_submit;
    /**
     * Activity reference kept for the progress dialog, which must be built on an activity context
     * rather than the application context because it needs a window to attach to.
     */
    final Context context = this;
    LinearLayout lnt_rrp_rm,handpump_statusp,lnt_rrprm;
    // flag for Internet connection status
    Boolean InternetPresent = false;
    /**
     * Name through Mobile_No come from the local employee table and Habitation_ID, Status,
     * Land_Mark and Id from the launching intent. hand_pump_status and Repair_Type are set only by
     * the spinner listeners and sent as they stand at upload time.
     */
    String hand_pump_status,Repair_Type,Id,Land_Mark,Status,Name,District,Division,Block,Panchayat,Village,
            Mobile_No,Habitation_ID;
    RadioGroup rdGroup;
    RadioButton rd_good,rd_bad,rd_avg;
    /**
     * Views are looked up before the database block because that block writes Status and Land_Mark
     * into two of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handpump_shiya_grivance);

        getSupportActionBar().hide();


        mContext = context;
        dbHelper = new DBHelper(this);

        cd = new ConnectionDetector(getApplicationContext());
        txt_hand_pump_cuurent_status=findViewById(R.id.txt_hand_pump_cuurent_status);
        rdGroup = (RadioGroup) findViewById(R.id.rdGroup);
        // Starts with no discharge quality chosen, so a Functional report needs an explicit radio
        // tap before txt_hand_pump_status holds a value.
        rdGroup.clearCheck();
        rd_good=findViewById(R.id.rd_good);
        rd_avg=findViewById(R.id.rd_avg);
        rd_bad=findViewById(R.id.rd_bad);
        lnt_rrp_rm = findViewById(R.id.lnt_rrp_rm);
        btn_submit=findViewById(R.id.btn_submit);
        txt_wq=findViewById(R.id.txt_wq);

        Spn_hand_pump_status = findViewById(R.id.Spn_hand_pump_status);
        Spn_hand_pump_status.setOnItemSelectedListener(Handpump_shiya_grivance.this);
        txt_current_status=findViewById(R.id.txt_current_status);

        handpump_statusp=findViewById(R.id.handpump_statusp);
        txt_name=findViewById(R.id.txt_name);


        txt_habitation_id=findViewById(R.id.txt_habitation_id);
        txt_hand_pump_status=findViewById(R.id.txt_hand_pump_status);
        txt_hand_pump_id=findViewById(R.id.txt_hand_pump_id);

        txt_Arsenic=findViewById(R.id.txt_Arsenic);
        txt_Iron=findViewById(R.id.txt_Iron);
        txt_Fluoride=findViewById(R.id.txt_Fluoride);
        txt_Bacteriological=findViewById(R.id.txt_Bacteriological);
        txt_other=findViewById(R.id.txt_other);

        Spn_rrp_rrmp = findViewById(R.id.Spn_rrp_rrmp);

        txt_BEARING_BROKEN=findViewById(R.id.txt_BEARING_BROKEN);
        txt_EXCEL_BROKEN=findViewById(R.id.txt_EXCEL_BROKEN);

        txt_CHAIN_BROKEN=findViewById(R.id.txt_CHAIN_BROKEN);
        txt_BUCKET_WASHER_BROKEN=findViewById(R.id.txt_BUCKET_WASHER_BROKEN);
        txt_RISER_PIPE_LEAKING=findViewById(R.id.txt_RISER_PIPE_LEAKING);
        txt_WATER_LEVEL_DOWN=findViewById(R.id.txt_WATER_LEVEL_DOWN);
        txt_Other_Problems=findViewById(R.id.txt_Other_Problems);
        lnt_rrprm=findViewById(R.id.lnt_rrprm);

        txt_rm_parameter=findViewById(R.id.txt_rm_parameter);
        // ///////////////////////////////////////// Get Data Base value
        try {

            // Creating both tables if absent lets the query below run on a first launch. An empty
            // employee table still makes the cursor read fail, though.
            db = openOrCreateDatabase("e_jal",MODE_PRIVATE, null);
            db.execSQL("create table if not exists tbl_employee_jalsahiya(Name varchar,District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,flag varchar)");
            db.execSQL("create table if not exists tbl_village_detail(District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,Habitationname varchar,Habitationid varchar,flag varchar)");

            // Only the first row is used; any further rows are ignored.
            Cursor c1 = db.rawQuery("SELECT Name,District,Division,Block,Panchayat,Village,Mobile_No from tbl_employee_jalsahiya", null);
            try {
            // With no rows, moveToFirst returns false and getString throws. The outer catch then
            // skips the intent extras too, so the landmark field stays empty and submit stops at
            // its first check.
            c1.moveToFirst();
            Name = c1.getString(0);
            District = c1.getString(1);
            Division = c1.getString(2);
            Block = c1.getString(3);
            Panchayat = c1.getString(4);
            Village = c1.getString(5);
            Mobile_No = c1.getString(6);
            } finally {
                c1.close();
            }



            // Id and Habitation_ID are only passed on to the web service, while Status and
            // Land_Mark are also shown in the form.
            Habitation_ID= getIntent().getStringExtra("Habitation_ID");
            Status= getIntent().getStringExtra("Status");
            Land_Mark= getIntent().getStringExtra("Land_Mark");
            Id= getIntent().getStringExtra("Id");

            txt_hand_pump_cuurent_status.setText(Status);

            txt_name.setText(Land_Mark);
        }catch (Exception e){

        } finally {
            // Runs even when the read throws. The cursor has already been closed by the inner
            // finally.
            if (db != null) db.close();
        }

        // Item id 0 is treated as the unselected placeholder, 1 as Functional and 2 as Non
        // Functional. Each choice clears the inputs of the other branch so values left from an
        // earlier choice are not uploaded.
        Spn_hand_pump_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                if (Spn_hand_pump_status.getSelectedItemId() == 1){


                    hand_pump_status="Functional";
                    // Nulling the repair type means a Functional report carries none, even if RM
                    // or RRP was picked before switching.
                    Repair_Type = null;
                    rdGroup.clearCheck();
                    txt_hand_pump_status.setText("");
                    txt_BEARING_BROKEN.setChecked(false);
                    txt_EXCEL_BROKEN.setChecked(false);
                    txt_CHAIN_BROKEN.setChecked(false);
                    txt_BUCKET_WASHER_BROKEN.setChecked(false);
                    txt_RISER_PIPE_LEAKING.setChecked(false);
                    txt_WATER_LEVEL_DOWN.setChecked(false);
                    txt_Other_Problems.setChecked(false);
                    // The parts text is rebuilt only by onCheckboxClicked_hand_pump_phy_prog, so
                    // unchecking the boxes here does not clear it; it has to be blanked directly.
                    txt_rm_parameter.setText("");
                    handpump_statusp.setVisibility(View.VISIBLE);
                    lnt_rrprm.setVisibility(View.GONE);
                    lnt_rrp_rm.setVisibility(View.GONE);
                } else if (Spn_hand_pump_status.getSelectedItemId() == 2){


                    hand_pump_status="Non Functional";
                    rdGroup.clearCheck();
                    rdGroup.clearCheck();
                    txt_hand_pump_status.setText("");
                    // Putting the repair spinner back on its placeholder runs that spinner's last
                    // branch when the position changes, keeping the parts checklist hidden until a
                    // repair type is picked again.
                    Spn_rrp_rrmp.setSelection(0);
                    txt_BEARING_BROKEN.setChecked(false);
                    txt_EXCEL_BROKEN.setChecked(false);
                    txt_CHAIN_BROKEN.setChecked(false);
                    txt_BUCKET_WASHER_BROKEN.setChecked(false);
                    txt_RISER_PIPE_LEAKING.setChecked(false);
                    txt_WATER_LEVEL_DOWN.setChecked(false);
                    txt_Other_Problems.setChecked(false);
                    txt_rm_parameter.setText("");
                    handpump_statusp.setVisibility(View.GONE);
                    lnt_rrprm.setVisibility(View.VISIBLE);

                }else {
                    // Placeholder case: hides both sections. hand_pump_status keeps its last
                    // value, but submit refuses position 0 before that value matters.
                    rdGroup.clearCheck();
                    handpump_statusp.setVisibility(View.GONE);
                    lnt_rrprm.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });



        // Repair-type spinner, shown only for Non Functional pumps. Id 1 sets "RM" and shows the
        // parts checklist; id 2 sets "RRP" and needs no parts. Both reset the checkboxes and parts
        // text so a switch starts clean.
        Spn_rrp_rrmp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {

                if (Spn_rrp_rrmp.getSelectedItemId() == 1) {
                    rdGroup.clearCheck();
                    Repair_Type = "RM";
                txt_BEARING_BROKEN.setChecked(false);
                txt_EXCEL_BROKEN.setChecked(false);
                txt_CHAIN_BROKEN.setChecked(false);
                txt_BUCKET_WASHER_BROKEN.setChecked(false);
                txt_RISER_PIPE_LEAKING.setChecked(false);
                txt_WATER_LEVEL_DOWN.setChecked(false);
                txt_Other_Problems.setChecked(false);
                txt_rm_parameter.setText("");
                    lnt_rrp_rm.setVisibility(View.VISIBLE);
                    handpump_statusp.setVisibility(View.GONE);
                } else if (Spn_rrp_rrmp.getSelectedItemId() == 2) {
                    rdGroup.clearCheck();
                    Repair_Type = "RRP";
                    txt_BEARING_BROKEN.setChecked(false);
                    txt_EXCEL_BROKEN.setChecked(false);
                    txt_CHAIN_BROKEN.setChecked(false);
                    txt_BUCKET_WASHER_BROKEN.setChecked(false);
                    txt_RISER_PIPE_LEAKING.setChecked(false);
                    txt_WATER_LEVEL_DOWN.setChecked(false);
                    txt_Other_Problems.setChecked(false);
                    txt_rm_parameter.setText("");
                    lnt_rrp_rm.setVisibility(View.GONE);
                    handpump_statusp.setVisibility(View.GONE);
                } else {
                    lnt_rrp_rm.setVisibility(View.GONE);
                    handpump_statusp.setVisibility(View.GONE);
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });


        // Checks run top to bottom and stop at the first failure, which shows one dialog and moves
        // focus to the offending field. So a tap reports at most one problem.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                long Spn_hand_pump_status_position = Spn_hand_pump_status.getSelectedItemId();
                long Spn_rrp_rrmp_position = Spn_rrp_rrmp.getSelectedItemId();

                if (txt_name.getText().toString().isEmpty()) {
                    showAlertDilog("मैसेज ", "हैंड  पंप लैंड मार्क नहीं  है ");
                    txt_name.setFocusable(true);
                    txt_name.requestFocus();
                }else if (txt_hand_pump_cuurent_status.getText().toString().isEmpty()) {
                    showAlertDilog("मैसेज ", "हैंड पंप की स्थिति  चुने");
                    txt_hand_pump_cuurent_status.setFocusable(true);
                    txt_hand_pump_cuurent_status.requestFocus();
                }else if (Spn_hand_pump_status_position == 0) {
                    showAlertDilog("मैसेज ", "हैंड पंप की स्थिति  चुने  ");
                    Spn_hand_pump_status.setFocusable(true);
                    Spn_hand_pump_status.requestFocus();
                } else if (Spn_hand_pump_status.getSelectedItemId() == 1) {
                    if (txt_hand_pump_status.getText().toString().isEmpty()) {
                        showAlertDilog("मैसेज ", "जल प्रदायी छमता का चयन करें");
                        txt_hand_pump_status.setFocusable(true);
                        txt_hand_pump_status.requestFocus();
                    }  else {
                        // get Internet status
                        InternetPresent = cd.isConnectingToInternet();

                        // check for Internet status
                        if (InternetPresent) {
                            // Connectivity is checked right before each upload. When offline only
                            // a message is shown and nothing is stored for later.
                            new SyncwithDatabase().execute();
                        } else {
                            showAlertDialog("मैसेज", "आप के \u095eोन में इंटरनेट कनेक्शन  नहीं है");

                        }
                    }
                } else if (Spn_hand_pump_status.getSelectedItemId() == 2) {
                    // Non Functional branch: a repair type must be chosen; RM also needs at least
                    // one part, seen as non-empty parts text.
                    if (Spn_rrp_rrmp_position == 0) {
                        Spn_rrp_rrmp.setFocusable(true);
                        Spn_rrp_rrmp.requestFocus();
                        showAlertDilog("मैसेज", "RM/RRP के कारण बंद है चुने  ");
                    } else if (Spn_rrp_rrmp.getSelectedItemId() == 1) {
                        if (txt_rm_parameter.getText().toString().isEmpty()) {
                            showAlertDilog("मैसेज", " हैंड पंप जिस पार्ट  के कारण \u0959राब है उसका चयन करें \n");
                            txt_rm_parameter.setFocusable(true);
                            txt_rm_parameter.requestFocus();
                        } else {
                            // get Internet status
                            InternetPresent = cd.isConnectingToInternet();

                            // check for Internet status
                            if (InternetPresent) {
                                new SyncwithDatabase().execute();
                            } else {
                                showAlertDialog("मैसेज", "आप के \u095eोन में इंटरनेट कनेक्शन  नहीं है");

                            }
                        }
                    } else if (Spn_rrp_rrmp.getSelectedItemId() == 2) {
                        // RRP uploads an empty parts string even if text was left over.
                        txt_rm_parameter.setText("");
                        // get Internet status
                        InternetPresent = cd.isConnectingToInternet();

                        // check for Internet status
                        if (InternetPresent) {
                            new SyncwithDatabase().execute();
                        } else {
                            showAlertDialog("मैसेज", "आप के \u095eोन में इंटरनेट कनेक्शन  नहीं है");

                        }
                    }
                }



            }
        });



    }

    /**
     * Inner class that reads the activity's fields and views directly when it runs. A new instance
     * is made per submit because an AsyncTask can execute only once.
     */
    public class  SyncwithDatabase extends AsyncTask<String, Void, String> {

        ProgressDialog progress;
        Context _context;
        String response = "";

        public void onPreExecute() {
            super.onPreExecute();

            // Create a progressdialog
            _context=getApplicationContext();
            progress = new ProgressDialog(context);
            progress.setMessage("डाटा अपलोड हो रहा है... " );
            progress.setIndeterminate(false);
            // Not cancelable, so the form cannot be touched or resubmitted until onPostExecute
            // dismisses it.
            progress.setCancelable(false);
            // Show progressdialog
            progress.show();

        }


        @Override
        protected String doInBackground(String... values) {

            // Argument order: pump id, habitation id, status label, discharge quality text, repair
            // type (null for Functional), parts text, and the mobile number read from the local
            // table.
            response = Webservices.Update_Shiya(
                    Id,Habitation_ID,hand_pump_status,txt_hand_pump_status.getText().toString(),Repair_Type,
                    txt_rm_parameter.getText().toString(),Mobile_No);
            return response;
        }

        public void onPostExecute(String result) {
            // Task Completed
            progress.dismiss();
            // Reply codes: "1" and "3" show the same success text, and "2" shows a different
            // message. All three use the dialog that leads back to Handpump. Any other reply is
            // reported as a network problem and the form stays filled so it can be resent.
            if (result.equals("1")) {


                showAlertDialog_save_data("", "हैंड पंप का  निरीक्षण सफलता पूर्वक  हो  गया  है   ");

            } else  if (result.equals("3")) {
                showAlertDialog_save_data("", " हैंड पंप का  निरीक्षण सफलता पूर्वक  हो  गया  है ");

            }else  if (result.equals("2")) {
                showAlertDialog_save_data("", " हैंड पंप का  डाटा उपलब्ध नहीं है  ");

            } else{
                showAlertshowAlertDilogDilog("", "इंटरनेट का  समस्या है  ");
            }
        }

    }


    /**
     * Single-button message dialog used for validation errors; dismissing it leaves the form
     * unchanged.
     */
    private void showAlertDilog(String title, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("ठीक है  ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        builder.show();
    }
    /**
     * Same behaviour as showAlertDilog; used for the no-connection message.
     */
    private void showAlertDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("ठीक है  ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Used for failed uploads. OK only closes the dialog, each close attempt swallowing its own
     * exception, so the user stays on the filled form.
     */
    private void showAlertshowAlertDilogDilog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("ठीक है  ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                try {
                    dialog.cancel();
                } catch (Exception e){

                }

                try {
                    dialog.cancel();
                }  catch (Exception e){

                }
            }
        });
        builder.show();
    }
    /**
     * OK opens a new Handpump activity and then closes the dialog. The two steps are wrapped
     * separately so a failed start still dismisses the dialog.
     */
    private void showAlertDialog_save_data(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("ठीक है  ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                try {
                    Intent upgrade = new Intent(getApplicationContext(), Handpump.class);
                    startActivity(upgrade);
                } catch (Exception e){
                }

                try {
                    dialog.cancel();
                }  catch (Exception e){

                }
            }
        });

        builder.show();
    }


    /**
     * Rebuilds the whole string from every box on each click, so the order is fixed whatever the
     * click order. Arsenic plus Fluoride gives "Arsenic,Fluoride". Iron alone gives ",Iron",
     * because only the first label has no leading comma.
     */
    public void onCheckboxClicked(View view) {
        // Is the view now checked?
        boolean checked = ((CheckBox) view).isChecked();

        // Check which checkbox was clicked
        String TAKEN="";
        if (txt_Arsenic.isChecked()){

            TAKEN += "Arsenic";
        }
        if (txt_Iron.isChecked()) {
            TAKEN += ",Iron";
        }
        if (txt_Fluoride.isChecked()) {
            TAKEN += ",Fluoride";
        }
        if (txt_Bacteriological.isChecked()) {
            TAKEN += ",Bacteriological";
        }
        if (txt_other.isChecked()) {
            TAKEN += ",Other";
        }

        txt_wq.setText(TAKEN);
    }


    /**
     * Rebuilds the parts text from every box on each click; an empty result means no part is
     * ticked, which the RM check rejects. Each label is padded with spaces, so Bearing plus Chain
     * gives " Bearing Broken  Chain Broken ".
     */
    public void onCheckboxClicked_hand_pump_phy_prog(View view) {
        // Is the view now checked?
        boolean checked = ((CheckBox) view).isChecked();

        // Check which checkbox was clicked
        String TAKEN="";
        if (txt_BEARING_BROKEN.isChecked()){

            TAKEN += " Bearing Broken ";
        }
        if (txt_EXCEL_BROKEN.isChecked()) {
            TAKEN += " Axel Broken ";
        }
        if (txt_CHAIN_BROKEN.isChecked()) {
            TAKEN += " Chain Broken ";
        }
        if (txt_BUCKET_WASHER_BROKEN.isChecked()) {
            TAKEN += " Bucket Washer Broken ";
        }
        if (txt_RISER_PIPE_LEAKING.isChecked()) {
            TAKEN += " Riser Pipe Leaking ";
        }
        if (txt_WATER_LEVEL_DOWN.isChecked()) {
            TAKEN += " Water Level Down ";
        }
        if (txt_Other_Problems.isChecked()) {
            TAKEN += " Other Problems ";
        }

        txt_rm_parameter.setText(TAKEN);
    }

    /**
     * Maps the tapped radio to the discharge-quality text that the Functional check requires and
     * the upload sends. For example, rd_avg gives "Average". A button reporting itself unchecked
     * blanks the text instead.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();


        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.rd_good:
                txt_hand_pump_status.setText(checked ? "Good" : "");
                break;

            case R.id.rd_avg:
                txt_hand_pump_status.setText(checked ? "Average" : "");
                break;

            case R.id.rd_bad:
                txt_hand_pump_status.setText(checked ? "Poor Discharge" : "");
                break;

            default:
                break;
        }


    }


    @Override
    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) {
    }


    /**
     * The back key opens a non-cancelable confirmation. "Yes" starts a new Handpump activity; "No"
     * just closes the dialog and stays here.
     */
    public boolean onKeyDown(int keycode, KeyEvent e) {
        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:
                // Ask before going back to the hand pump screen
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("");
                builder.setMessage("पीछे जाने  के लिए हाँ  पर क्लिक  करें   !").setCancelable(false)
                        .setPositiveButton("हाँ ", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {

                                Intent upgrade = new Intent(getApplicationContext(), Handpump.class);
                                startActivity(upgrade);
                            }
                        })
                        .setNegativeButton("नहीं ",

                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert = builder.create();
                alert.show();
        }
        // Returns false for every key, including back after the dialog is shown.
        return false;
    }





}
