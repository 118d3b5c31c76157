/*
 * Collects one village water-budget entry and either uploads it or stores it on the device.
 * onCreate reads the district, division, block and mobile number from the first row of
 * tbl_employee_ISA in the local "e_jal" database, then fills the panchayat spinner from
 * tbl_village_list, and each panchayat choice refills the village spinner. The source checkboxes
 * build the water-source text. Submit validates the fields in a fixed order, then asks whether to
 * upload online through SyncwithDatabase or save offline through DBHelper. A failed upload offers
 * the offline save, and both successful saves lead to ISA_HOME.
 */
package com.e.jharkhand_drinking_water_dwsd.ISA;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;
import com.google.gson.Gson;

import java.util.ArrayList;

public class Water_Budgeting extends AppCompatActivity {



    /**
     * Activity reference used for dialogs, toasts and the progress dialog.
     */
    final Context context = this;
    private Context mContext;

    Spinner Spn_punchayat,Spn_village,Spn_wather_type;
    EditText Spn_water_source;
    EditText   txt_water_demand,txt_water_aviliability,txt_different;
    CheckBox  tbl_check_river,tbl_check_spring,txt_pound,txt_cannel,txt_well,txt_khokhala,txt_jhil,txt_chuwa;
    /**
     * Same database name is opened by onCreate, save_offline_data and both spinner loaders.
     */
    private static final String DATABASE_NAME = "e_jal";
    /**
     * Reassigned by every method that opens the database, and each of them closes it before
     * returning.
     */
    SQLiteDatabase db;
    Button btn_submit;
    DBHelper dbHelper;
    /**
     * Employee profile read once in onCreate; the district and division filter both spinner
     * queries, and all of these except Name are sent with every saved or uploaded record
     * (Mobile_No as the submitter).
     */
    String  Name,DistrictName,DivisionName,Block,Mobile_No;
    String[] placelist;


    ConnectionDetector cd;
    /**
     * Refreshed from the ConnectionDetector just before an online upload.
     */
    Boolean InternetPresent = false;

    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_budgeting);

        getSupportActionBar().hide();
        mContext = context;
        dbHelper = new DBHelper(Water_Budgeting.this);
        cd = new ConnectionDetector(getApplicationContext());

        Spn_punchayat =(Spinner) findViewById(R.id.Spn_punchayat);
        Spn_village =(Spinner) findViewById(R.id.Spn_village);
        Spn_wather_type=(Spinner) findViewById(R.id.Spn_wather_type);
        Spn_water_source=(EditText) findViewById(R.id.Spn_water_source);

        txt_water_demand=(EditText) findViewById(R.id.txt_water_demand);
        txt_water_aviliability=(EditText) findViewById(R.id.txt_water_aviliability);
        txt_different=(EditText) findViewById(R.id.txt_different);

        tbl_check_river=(CheckBox) findViewById(R.id.tbl_check_river);
        tbl_check_spring=(CheckBox) findViewById(R.id.tbl_check_spring);
        txt_pound=(CheckBox) findViewById(R.id.txt_pound);
        txt_cannel=(CheckBox) findViewById(R.id.txt_cannel);
        txt_well=(CheckBox) findViewById(R.id.txt_well);
        txt_khokhala=(CheckBox) findViewById(R.id.txt_khokhala);
        txt_jhil=(CheckBox) findViewById(R.id.txt_jhil);
        txt_chuwa=(CheckBox) findViewById(R.id.txt_chuwa);


        btn_submit=(Button) findViewById(R.id.btn_submit);

        try
        {
            // A one-item placeholder adapter is shared by both spinners, so they show "--Select--"
            // even if the database steps below fail.
            ArrayList<String> placeholderList = new ArrayList<String>();
            placeholderList.add("--Select--");
            ArrayAdapter<String> placeholderAdapter = new ArrayAdapter<String>(Water_Budgeting.this, R.layout.spinner_item,placeholderList);
            placeholderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
            Spn_punchayat.setAdapter(placeholderAdapter);
            Spn_village.setAdapter(placeholderAdapter);

        }
        catch (Exception error)
        {

        }


        // Any failure in this block is swallowed, leaving the spinners on the placeholder.
        try
        {
            //Create table
            db=openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // Both tables are created if absent, so the queries below do not fail on a new
            // database.
            db.execSQL("create table if not exists tbl_employee_ISA (Name varchar,District varchar,Division varchar,Block varchar,designation varchar,"
                    + "Mobile_No varchar,flag varchar)");

            // Schema of the offline queue; save_offline_data repeats the same statement.
            db.execSQL("create table if not exists tbl_water_budget_offline (Id INTEGER PRIMARY KEY AUTOINCREMENT, districtname varchar,division varchar,blockname varchar,"
                    + " panchayatname varchar,VillageName varchar,Type_OF_source varchar,"
                    + " Session varchar,Water_demand varchar,Water_supply varchar,"
                    + " different varchar,submited_by varchar)");

            // Only the first employee row is used. If the table is empty, moveToFirst returns
            // false and getString throws, so the catch below skips the panchayat load and the
            // profile fields stay null.
            Cursor c=db.rawQuery("SELECT Name,District,Division,Block,Mobile_No from tbl_employee_ISA", null);
            try
            {
                c.moveToFirst();
                Name=c.getString(0);
                DistrictName=c.getString(1);
                DivisionName=c.getString(2);
                Block=c.getString(3);
                Mobile_No=c.getString(4);
            }
            finally
            {
                c.close();
                // The database is closed here because get_Panchayat_Detail opens its own handle.
                db.close();
            }
            // get_Panchayat_Detail already sets an adapter on the spinner; this replaces it with
            // one over the list it returned.
            ArrayList<String> subjects = new ArrayList<String>();
            subjects=get_Panchayat_Detail();
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(Water_Budgeting.this, R.layout.spinner_item,subjects);
            Spn_punchayat.setAdapter(dataAdapter);

        }
        catch (Exception vv)
        {
        }


        // Loads the village list each time a real panchayat is picked.
        Spn_punchayat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // ArrayAdapter item ids equal positions, so id 0 is the header row and only
                // positions 1 and up trigger a query. Picking "No Record" at position 1 still runs
                // the query and yields a "No Record" village list.
                if (Spn_punchayat.getSelectedItemId()>=1)
                {
                    get_Village_Detail();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Position 0 of each spinner is its header, so an id of 0 means nothing has been
                // chosen.
                long ldp=Spn_punchayat.getSelectedItemId();
                long ldg= Spn_village.getSelectedItemId();
                long ldh=Spn_wather_type.getSelectedItemId();


                // Checks run in screen order and stop at the first failure, which shows one alert
                // and moves focus to that field. A "No Record" entry is rejected like the header.
                if (ldp==0 || Spn_punchayat.getSelectedItem().toString().equals("No Record"))
                {
                    showAlertDilog("", "पंचायत का नाम चुनें ");
                    Spn_punchayat.setFocusable(true);
                    Spn_punchayat.requestFocus();
                }
                else if(ldg==0 || Spn_village.getSelectedItem().toString().equals("No Record"))
                {
                    showAlertDilog("", "गांव का नाम चुनें");
                    Spn_village.setFocusable(true);
                    Spn_village.requestFocus();
                }
                else if(ldh==0)
                {
                    showAlertDilog("", "मौसम  के  प्रकार चुनें");
                    Spn_wather_type.setFocusable(true);
                    Spn_wather_type.requestFocus();
                }

                else if(Spn_water_source.getText().toString().length()==0)
                {
                    showAlertDilog("", "मौसम  के  प्रकार चुनें");
                  Spn_water_source.setFocusable(true);
                  Spn_water_source.requestFocus();
                }

                else if(txt_water_demand.getText().toString().length()==0)
                {
                    showAlertDilog("", "पानी की माँग दर्ज करें LPCD में");
                    txt_water_demand.setFocusable(true);
                    txt_water_demand.requestFocus();
                }

                else if(txt_water_aviliability.getText().toString().length()==0)
                {
                    showAlertDilog("", "पानी की उपलब्धता दर्ज करें LPCD में ");
                    txt_water_aviliability.setFocusable(true);
                    txt_water_aviliability.requestFocus();
                }
                else if(txt_different.getText().toString().length()==0)
                {
                    showAlertDilog("", "पानी की उपलब्धता का अन्तर दर्ज करें LPCD  में  ");
                    txt_different.setFocusable(true);
                    txt_different.requestFocus();
                }

               else
                  {
                    // Reached only when every field passes; the two-button dialog chooses the save
                    // path.
                    showAlertDilog_save_handpump_data("","डाटा सेव करने  के लिए  ऑफलाइन या  ऑनलाइन पर क्लिक करें ");
                }
            }
        });
    }


    /**
     * The positive button uploads through SyncwithDatabase, and the negative button stores the
     * record locally.
     */
    private void showAlertDilog_save_handpump_data(String title, String message)
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(Water_Budgeting.this);
        builder.setMessage(message);
        builder.setPositiveButton("ऑनलाइन अपलोड करें ", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id)
            {
                try
                {
                    // The upload task starts only when a connection is reported; otherwise a
                    // no-internet message is shown and nothing is saved.
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent==true)
                    {
                        InternetPresent = cd.isConnectingToInternet();
                        if (InternetPresent==true)
                        {
                            // AsyncTask instances can run only once, so each upload creates a new
                            // one.
                            new SyncwithDatabase().execute();
                        }
                    }
                    else
                    {
                        showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड  ");

                    }
                }
                catch (Exception yy)
                {

                }
            }
        });

        builder.setNegativeButton("ऑफलाइन सेव  करें ",new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog,int which)
            {
                save_offline_data();
            }
        });
        builder.show();
    }





    /**
     * The table is created first so that the insert has a target even when onCreate failed before
     * creating it.
     */
    private void save_offline_data()
    {
        //Create table
        db=openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        db.execSQL("create table if not exists tbl_water_budget_offline (Id INTEGER PRIMARY KEY AUTOINCREMENT, districtname varchar,division varchar,blockname varchar,"
                + " panchayatname varchar,VillageName varchar,Type_OF_source varchar,"
                + " Session varchar,Water_demand varchar,Water_supply varchar,"
                + " different varchar,submited_by varchar)");

        // Eleven values are passed in a fixed order: district, division, block, panchayat,
        // village, source text, season, demand, availability, difference and the mobile number as
        // submitter. This matches the order used for the web service call.
        dbHelper.Village_Water_Budget(DistrictName,DivisionName,Block,Spn_punchayat.getSelectedItem().toString(),
                Spn_village.getSelectedItem().toString(), Spn_water_source.getText().toString(),
                Spn_wather_type.getSelectedItem().toString(), txt_water_demand.getText().toString(),
              txt_water_aviliability.getText().toString(), txt_different.getText().toString(),
                Mobile_No);
        db.close();
        // After an offline save, the confirmation dialog's button opens ISA_HOME.
        showAlertDialog_image_save("","डाटा सफलतापूर्वक  ऑफलाइन  में  सेव हो  गया है ");

    }




    /**
     * Confirmation dialog whose only button starts ISA_HOME with the left-slide animations.
     */
    public void showAlertDialog_image_save(String title, String message)
    {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder
                (Water_Budgeting.this , 3);
        builder.setTitle(title);
        builder.setMessage(message);



        builder.setNegativeButton("ठीक है", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                Intent viewDetailIntent = new Intent(getApplicationContext(), ISA_HOME.class);
                startActivity(viewDetailIntent);
                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);

            }
        });



        builder.show();

    }




    /**
     * Offered after an upload whose reply is not "1"; its single button saves the same form
     * offline, then closes the dialog.
     */
    private void showAlertDilog_save_offline(String title, String message)
    {
        android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(Water_Budgeting.this,3);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNeutralButton("हाँ", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int id) {
                save_offline_data();
                dialog.cancel();
            }
        });
        builder.show();
    }




    /**
     * Returns distinct panchayat names for the employee's district and division, or a one-item "No
     * Record" list when none match. For rows A and B, the spinner shows "--Select Panchayat
     * Name--", A, B. On an exception it shows a toast and returns whatever was collected.
     */
    private ArrayList<String> get_Panchayat_Detail ()
    {
        ArrayList<String> sp= new ArrayList<String>();

        try
        {
            db=openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // String.valueOf turns a null field into the text "null", so the query runs but
            // matches no real district.
            Cursor lv_cursor=db.rawQuery("SELECT distinct panchayat_name FROM tbl_village_list where district=? and division=? ",
                    new String[]{String.valueOf(DistrictName), String.valueOf(DivisionName)});
            System.out.println("COUNT : "+lv_cursor.getCount());

            if (lv_cursor.moveToFirst())
            {
                do {
                    sp.add(lv_cursor.getString(0));
                }while(lv_cursor.moveToNext());
            }
            else
            {
                sp.add("No Record");
            }
            lv_cursor.close();
            db.close();

            // The header is inserted at position 0, which the submit checks treat as no selection.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, sp);
            dataAdapter.insert("--Select Panchayat Name--", 0);
            Spn_punchayat.setAdapter(dataAdapter);
        }
        catch (Exception e)
        {
            Toast.makeText(context, "Error encountered." , Toast.LENGTH_LONG).show();
        }
        return sp;
    }



    /**
     * Same pattern as get_Panchayat_Detail, but it also filters on the panchayat text currently
     * selected, and it fills the village spinner under a "--Select Village Name--" header.
     */
    private ArrayList<String> get_Village_Detail ()
    {
        ArrayList<String> sp= new ArrayList<String>();

        try
        {
            db=openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            Cursor lv_cursor=db.rawQuery("SELECT distinct village_name FROM tbl_village_list where district=? and division=? and panchayat_name=? ",
                    new String[]{String.valueOf(DistrictName), String.valueOf(DivisionName), Spn_punchayat.getSelectedItem().toString()});
            System.out.println("COUNT : "+lv_cursor.getCount());

            if (lv_cursor.moveToFirst())
            {
                do {
                    sp.add(lv_cursor.getString(0));
                }while(lv_cursor.moveToNext());
            }
            else
            {
                sp.add("No Record");
            }
            lv_cursor.close();
            db.close();

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, sp);
            dataAdapter.insert("--Select Village Name--", 0);
            Spn_village.setAdapter(dataAdapter);
        }
        catch (Exception e)
        {
            Toast.makeText(context, "Error encountered." , Toast.LENGTH_LONG).show();
        }
        return sp;
    }

    /**
     * Plain message dialog used for validation and connectivity messages; its Ok button only
     * dismisses it.
     */
    private void showAlertDilog(String title, String message)
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(Water_Budgeting.this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog,int which)
            {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Shown after a reply of "1"; its button opens ISA_HOME and closes the dialog.
     */
    private void showAlertDialog_save_data(String title, String message)
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(Water_Budgeting.this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton("\n" + "ठीक है", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog,int which)
            {

                Intent viewDetailIntent = new Intent(getApplicationContext(), ISA_HOME.class);
                startActivity(viewDetailIntent);
                dialog.cancel();
            }
        });
        builder.show();
    }


    /**
     * The public single-View signature fits a layout onClick handler. The whole source text is
     * rebuilt from all eight boxes on every click, so unchecking a box removes its word.
     */
    public void onCheckboxClicked(View view)
    {

        ((CheckBox) view).isChecked();
        // Each checked box appends its word padded with spaces, in a fixed order. For example,
        // river and well checked gives " नदी  कुँवा ".
        String  hold_value="";

        if (tbl_check_river.isChecked())
        {
            hold_value=hold_value + " नदी ";
        }
        if (tbl_check_spring.isChecked())
        {
            hold_value= hold_value + " झरना ";
        }
        if (txt_pound.isChecked())
        {
            hold_value=hold_value + " तालाब ";
        }
        if (txt_cannel.isChecked())
        {

            hold_value=hold_value + " नहर ";

        }
        if (txt_well.isChecked())
        {
            hold_value=hold_value + " कुँवा ";
        }
        if (txt_khokhala.isChecked())
        {

            hold_value=hold_value + " खोखला /पोला ";

        }
        if (txt_jhil.isChecked())
        {

            hold_value=hold_value + " झील ";
        }
        if (txt_chuwa.isChecked())
        {

            hold_value=hold_value + " चुवा ";

        }


        Spn_water_source.setText(hold_value);

    }



    /**
     * Uploads the current form. onPreExecute and onPostExecute run on the UI thread around the web
     * service call in doInBackground.
     */
    public class SyncwithDatabase extends AsyncTask <String,Void,String>
    {
        ProgressDialog progress;
        /**
         * Holds the raw reply from Webservices.Add_Water_Budget.
         */
        String response = "";
        Context _context;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();

            // The dialog cannot be cancelled, so the form stays blocked until onPostExecute
            // dismisses it.
            progress = new ProgressDialog(context);
            progress.setMessage("डाटा अपलोड हो रहा है... ");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }
        @Override
        protected String doInBackground(String... params) {

            // Sends the same eleven values, in the same order, as the offline insert.
            response=Webservices.Add_Water_Budget(DistrictName,DivisionName,Block,Spn_punchayat.getSelectedItem().toString(),
                    Spn_village.getSelectedItem().toString(),Spn_water_source.getText().toString(),Spn_wather_type.getSelectedItem().toString(),
                    txt_water_demand.getText().toString(),txt_water_aviliability.getText().toString(),txt_different.getText().toString(),Mobile_No);
            return response;
        }
        @Override
        public void onPostExecute(String result)
        {
            progress.dismiss();
            // Only the exact reply "1" counts as success; any other reply leads to the offer to
            // save offline.
            if (result.equals("1"))
            {
                showAlertDialog_save_data("","डाटा सफलतापूर्वक  सर्वर में अपलोड हो गया है");
            }
            else
            {
                showAlertDilog_save_offline("","आप के \u095eोन में इंटरनेट  कनेक्शन स्लो  है  डाटा को ऑफलाइन सेव कर  सकते  है ,ऑफलाइन  सेव करने के लिए यस पर क्लिक  करिए \n ");
            }
        }
    }


}
