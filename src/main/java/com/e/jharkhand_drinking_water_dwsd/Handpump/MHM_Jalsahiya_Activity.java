/*
 * Collects one menstrual-hygiene meeting survey from a jalsahiya worker and saves it either by
 * uploading it to a web service or by writing it to a local SQLite table. In onCreate the worker's
 * name, district, division and mobile number come from the first row of tbl_employee_jalsahiya,
 * and the block list is built from tbl_jalsahiya_village_list. Choosing a block rebuilds the
 * panchayat list, and choosing a panchayat rebuilds the village list. The submit button checks
 * every field in a fixed order and then offers an online or an offline save. Both save paths send
 * the same nineteen values in the same order.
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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.json.JSONObject;

public class MHM_Jalsahiya_Activity extends AppCompatActivity {
    /**
     * The activity itself, used wherever a window-bound context is needed, such as the toasts and
     * the upload progress dialog.
     */
    final Context context = this;
    DBHelper dbHelper;
    private Context mContext;
    Button btn_submit;
    Spinner   Spn_block, Spn_punchayat, Spn_village, Spn_pad_availability, Spn_cloths_used_by_female,
            Spn_knowledge_of_mahawari,Spn_knowledge_of_mahawari_nesscesary, Spn_mahawari_sankramaan,
    spn_mahawari_meeting,Spn_safe_disposal, Spn_safe_disposal_type, Spn_GPDP, Spn_GPDP_need;
    JSONObject jobj;
    JsonParser jsonparser;
    /**
     * Checked each time the online upload button is tapped; InternetPresent only holds the result
     * of the latest check.
     */
    ConnectionDetector cd;
    Boolean InternetPresent = false;
    private static final int REQUEST_WRITE_PERMISSION = 200;
    /**
     * Filled once in onCreate from the employee table. DistrictName and DivisionName filter every
     * location query, and DistrictName, DivisionName and Mobile_No are sent with each saved
     * record.
     */
    String DistrictName, DivisionName, BlockName, PanchayatName, VillageName,  Mobile_No,
            Name;
    String[] placelist;
    /**
     * Shared handle that each database method reassigns with its own openOrCreateDatabase call and
     * closes again after the query succeeds.
     */
    SQLiteDatabase db;
    private static final String DATABASE_NAME = "e_jal";
    /**
     * Used only as the log tag for the table-creation message in save_offline_data.
     */
    private static final String TAG = "Database Created Successfully";
    Gson gson = new Gson();
    EditText txt_place_name,txt_no_person_present,txt_no_of_female;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mhm_jalsahiya);
        // getSupportActionBar can return null when the layout theme has no action bar, so this
        // line relies on the theme providing one.
        this.getSupportActionBar().hide();

        mContext = context;
        dbHelper = new DBHelper(this);
        cd = new ConnectionDetector(this);


        Spn_block = (Spinner)findViewById(R.id.Spn_block);
        Spn_punchayat = (Spinner)findViewById(R.id.Spn_punchayat);
        Spn_village = (Spinner)findViewById(R.id.Spn_village);
        btn_submit = (Button)findViewById(R.id.btn_submit);

        txt_place_name = (EditText)findViewById(R.id.txt_place_name);
        txt_no_person_present = (EditText)findViewById(R.id.txt_no_person_present);
        txt_no_of_female = (EditText)findViewById(R.id.txt_no_of_female);

        Spn_pad_availability = (Spinner)findViewById(R.id.Spn_pad_availability);
        Spn_cloths_used_by_female = (Spinner)findViewById(R.id.Spn_cloths_used_by_female);
        Spn_knowledge_of_mahawari = (Spinner)findViewById(R.id.Spn_knowledge_of_mahawari);
        Spn_knowledge_of_mahawari_nesscesary = (Spinner)findViewById(R.id.Spn_knowledge_of_mahawari_nesscesary);
        Spn_mahawari_sankramaan = (Spinner)findViewById(R.id.Spn_mahawari_sankramaan);
        spn_mahawari_meeting = (Spinner)findViewById(R.id.spn_mahawari_meeting);
        Spn_safe_disposal = (Spinner)findViewById(R.id.Spn_safe_disposal);
        Spn_safe_disposal_type = (Spinner)findViewById(R.id.Spn_safe_disposal_type);
        Spn_GPDP = (Spinner)findViewById(R.id.Spn_GPDP);
        Spn_GPDP_need = (Spinner)findViewById(R.id.Spn_GPDP_need);

        // Gives panchayat and village a single header entry so their selected id stays 0 until a
        // block or panchayat choice replaces the adapter; the submit checks treat id 0 as "not
        // chosen".
        try {
            ArrayList<String> mylist2 = new ArrayList<String>();
            mylist2.add("--Select Panchayat Name--");

            ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spinner_item, mylist2);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
            Spn_punchayat.setAdapter(arrayAdapter);
        }
        catch (Exception e) {

        }
        try {
            ArrayList<String> mylist2 = new ArrayList<String>();
            mylist2.add("--Select Village Name--");

            ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spinner_item, mylist2);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
            Spn_village.setAdapter(arrayAdapter);
        }
        catch (Exception e) {

        }

        try {
                // Reads only the first row of the employee table. If the table is empty, getString
                // throws, the catch shows a toast, and the block spinner keeps no adapter, so the
                // location filters below stay null.
                db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
                Cursor c = db.rawQuery("SELECT Name,District,Division,Block,Panchayat,Village,Mobile_No from tbl_employee_jalsahiya", null);
                c.moveToFirst();
                Name = c.getString(0);
                DistrictName = c.getString(1);
                DivisionName = c.getString(2);
                BlockName = c.getString(3);
                PanchayatName = c.getString(4);
                VillageName = c.getString(5);
                Mobile_No = c.getString(6);
                c.close();
                db.close();


            // The block names returned by the query get a header inserted at index 0, so the real
            // blocks start at position 1. For example, two blocks give the list [header, block1,
            // block2].
            ArrayList<String> mylist = new ArrayList<String>();
            mylist =   get_BLOCK_Detail();
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spinner_item, mylist);
            arrayAdapter.insert("--Select Block Name--", 0);

            Spn_block.setAdapter(arrayAdapter);

        }
        catch (Exception e) {
            Toast.makeText(this, "error+" + e, Toast.LENGTH_SHORT).show();
        }

        Spn_block.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // ArrayAdapter returns the position as the item id, so an id of 1 or more means a
                // row below the header was picked. Picking the header itself does nothing.
                if(Spn_block.getSelectedItemId() >= 1){

                    // Builds and installs a new panchayat adapter for the chosen block. The
                    // returned list is not needed because the method sets the adapter itself.
                    get_Panchayat_Detail();
                    Spn_punchayat.setSelection(0);
                    // The village spinner keeps its earlier list but goes back to its header, so a
                    // village has to be chosen again after the block changes.
                    Spn_village.setSelection(0);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        Spn_punchayat.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Same position rule as for the block: position 0 is the header, so only a real
                // panchayat triggers the village query.
                if(Spn_punchayat.getSelectedItemId() >= 1){

                    get_Village_Detail();

                    // Puts the village spinner on the header of the adapter it now holds.
                    Spn_village.setSelection(0);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every spinner's id is its position, so 0 on any of them means its header entry
                // is still selected.
                long Block_pos = Spn_block.getSelectedItemId();
                long Panchayat_pos = Spn_punchayat.getSelectedItemId();
                long Village_pos = Spn_village.getSelectedItemId();
                long Pad_Availability_pos = Spn_pad_availability.getSelectedItemId();
                long Cloth_Using_pos = Spn_cloths_used_by_female.getSelectedItemId();
                long knowledge_of_mahawari_pos = Spn_knowledge_of_mahawari.getSelectedItemId();
                long knowledge_of_mahawari_nesscesary = Spn_knowledge_of_mahawari_nesscesary.getSelectedItemId();
                long mahawari_sankramaan_pos = Spn_mahawari_sankramaan.getSelectedItemId();
                long mahawari_mahawari_meeting_pos = spn_mahawari_meeting.getSelectedItemId();
                long safe_disposal_pos = Spn_safe_disposal.getSelectedItemId();
                long safe_disposal_type_pos = Spn_safe_disposal_type.getSelectedItemId();
                long GPDP_pos = Spn_GPDP.getSelectedItemId();
                long GPDP_need_pos = Spn_GPDP_need.getSelectedItemId();
                // The first field that is unset or empty stops the chain. Its alert is shown and
                // focus moves to that field, so only one problem is reported per tap, in the order
                // of the form.
                if (Block_pos == 0) {

                    showAlertDilog("Alert", "प्रमंडल का नाम चुनें ");
                    Spn_block.setFocusable(true);
                    Spn_block.requestFocus();
                } else if (Panchayat_pos == 0) {

                    showAlertDilog("Alert", "पंचायत का नाम चुनें ");
                    Spn_punchayat.setFocusable(true);
                    Spn_punchayat.requestFocus();
                }else if (Village_pos == 0) {

                    showAlertDilog("Alert", "गांव का नाम चुनें");
                    Spn_village.setFocusable(true);
                    Spn_village.requestFocus();
                }

                else if (txt_place_name.getText().toString().isEmpty()) {

                    showAlertDilog("Alert", "स्थान का नाम दर्ज करें");
                    txt_place_name.setFocusable(true);
                    txt_place_name.requestFocus();
                }
                else if (txt_no_person_present.getText().toString().isEmpty()) {

                    showAlertDilog("Alert", "बैठक में उपस्थित सदस्यों की संख्या दर्ज करें");
                    txt_no_person_present.setFocusable(true);
                    txt_no_person_present.requestFocus();
                }

                else if (txt_no_of_female.getText().toString().isEmpty()) {

                    showAlertDilog("Alert", "आपके गांव में विद्यालय जाने वाली किशोरीयो और \n महिलाओ की संख्या दर्ज करें");
                    txt_no_of_female.setFocusable(true);
                    txt_no_of_female.requestFocus();
                }
                else if (Pad_Availability_pos == 0) {

                    showAlertDilog("Alert", "क्या आपके गांव में पैड आसानी से मिल जाता है चुनें");
                    Spn_pad_availability.setFocusable(true);
                    Spn_pad_availability.requestFocus();
                }
                else if (Cloth_Using_pos == 0) {

                    showAlertDilog("Alert", "गांव में महावारी के दौरान किशोरी एवम महिलायें क्या इत्तेमाल में लेती है चुनें");
                    Spn_cloths_used_by_female.setFocusable(true);
                    Spn_cloths_used_by_female.requestFocus();
                }
                else if (knowledge_of_mahawari_pos == 0) {

                    showAlertDilog("Alert", "क्या आपके गांव में सभी को महावारी सम्बंधित जानकारी है \n चुनें");
                    Spn_knowledge_of_mahawari.setFocusable(true);
                    Spn_knowledge_of_mahawari.requestFocus();
                }


                else if (knowledge_of_mahawari_nesscesary == 0) {

                    showAlertDilog("Alert", "क्या महावारी संबंधधित जानकारी केवल महिला को ही मिलनी चाहिए चुनें");
                    Spn_knowledge_of_mahawari_nesscesary.setFocusable(true);
                    Spn_knowledge_of_mahawari_nesscesary.requestFocus();
                }

                else if (mahawari_sankramaan_pos == 0) {

                    showAlertDilog("Alert",
                            "क्या महावारी प्रति सही ज्ञान बिमारी और संक्रमण के खतरों को कम करती है चुनें");
                    Spn_mahawari_sankramaan.setFocusable(true);
                    Spn_mahawari_sankramaan.requestFocus();
                }

                else if (mahawari_mahawari_meeting_pos == 0) {

                    showAlertDilog("Alert",
                            "क्या आपके गांव में किसी बैठक/कार्यक्रम/अभियान में महावारी संबंधधित चर्चा होती है चुनें");
                    spn_mahawari_meeting.setFocusable(true);
                    spn_mahawari_meeting.requestFocus();
                }
                else if (safe_disposal_pos == 0) {

                    showAlertDilog("Alert",
                            "क्या आपके गांव में इस्तेमाल किए गए पैड या कपड\u093cे का सुरक्षित निपटान हेतु उचित सुविधा है चुनें");
                    Spn_safe_disposal.setFocusable(true);
                    Spn_safe_disposal.requestFocus();
                }
                else if (safe_disposal_type_pos == 0) {

                    showAlertDilog("Alert",
                            "इनमें से कौन सा तंत्र सुरक्षित है चुनें");
                    Spn_safe_disposal_type.setFocusable(true);
                    Spn_safe_disposal_type.requestFocus();
                }
                else if (GPDP_pos == 0) {

                    showAlertDilog("Alert",
                            "क्या आपके गांव में सुरक्षित निपटान हेतु व्यवस्था सुनीश्चित करने के लिए जी.पी.डी.पी तैयार किया गया है चुनें");
                    Spn_GPDP.setFocusable(true);
                    Spn_GPDP.requestFocus();
                }
                else if (GPDP_need_pos == 0) {

                    showAlertDilog("Alert",
                            "क्या आपके गांव में सुरक्षित निपटान हेतु व्यवस्था की आवश्यकता है चुनें");
                    Spn_GPDP_need.setFocusable(true);
                    Spn_GPDP_need.requestFocus();
                }
                else {

                    // This point is reached only after all three location spinners, all three text
                    // fields and all ten answer spinners pass their checks.
                    showAlertDilog_save_MHM_data("Alert", "डाटा सेव करने  के लिए  ऑफलाइन या  ऑनलाइन पर क्लिक करें ");
                }
            }




        });



    }

    // Method to show Alert Dialog
    private void showAlertDilog(String title, String message) {
        // Plain informational dialog whose single button only cancels it. It is used for every
        // validation message and for connection errors.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
               dialog.cancel();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }



    /**
     * Final choice dialog. The Title argument is not shown because only the message is set on the
     * builder.
     */
    private void showAlertDilog_save_MHM_data(String Title, String msg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setPositiveButton("ऑनलाइन अपलोड करें ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                try {
                    // Connectivity is checked at tap time, so the upload task starts only when a
                    // connection is reported. Otherwise the user stays on the form and can pick
                    // the offline button instead.
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        new SyncwithDatabase().execute();
                    } else {
                        showAlertDilog("मैसेज ", "इंटरनेट कनेक्शन नॉट फॉउन्ड");
                    }
                } catch (Exception e) {
                    // Any exception from the check or from starting the task is shown as its
                    // message text in an alert.
                    showAlertDilog("Message", e.getMessage());
                }
            }
        });
        // Offline save writes straight to the local table without any connectivity check.
        alertDialogBuilder.setNegativeButton("ऑफलाइन सेव  करें ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                save_offline_data();
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }



    /**
     * Shown after a non-empty upload response. The server's reply text becomes the message, and OK
     * opens the Handpump screen.
     */
    private void showAlertDialog_save_data(String Title, String msg ) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(Title);
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setPositiveButton("\nठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int which) {
                Intent intent = new Intent(getApplicationContext(), Handpump.class);
                startActivity(intent);
                arg0.cancel();
            }
        });
        AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }


    /**
     * Shown when the upload returns an empty string. The single button stores the same form
     * locally, so a failed upload can still be kept.
     */
    private void showAlertDilog_save_offline(String Title, String msg) {
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(this, 3);
        alertDialogBuilder.setTitle(Title);
        alertDialogBuilder.setMessage(msg);
        alertDialogBuilder.setNeutralButton("हाँ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int which) {
                save_offline_data();
                arg0.cancel();
            }
        });
        android.app.AlertDialog alert = alertDialogBuilder.create();
        alert.show();
    }


    private void save_offline_data() {
        // The table is created only if it does not already exist. It holds an autoincrement Id
        // plus nineteen text columns that follow the order of the values passed below.
        db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        db.execSQL("create table if not exists tbl_mhm_jalsahiya_survey_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT, District_Name varchar,Division_Name varchar,block varchar,panchayat_name varchar,village_name varchar,place_name varchar,no_person_present varchar,no_of_female varchar,pad_availability varchar,cloths_used_by_female varchar,knowledge_of_mahawari varchar,knowledge_of_mahawari_nesscesary varchar,mahawari_sankramaan varchar,mahawari_meeting varchar,safe_disposal varchar,safe_disposal_type varchar,GPDP varchar,GPDP_need varchar,Mobile_No varchar)");
        Log.d(TAG, "Database Created Successfully");
        db.close();

        // Spinner values are stored as their displayed text, not as positions. The text fields are
        // stored as typed, and the district, division and mobile number come from the employee row
        // read in onCreate.
        dbHelper.Add_MHM_SURVEY_BY_JALSAHIYA_OFFLINE(DistrictName,DivisionName,
                Spn_block.getSelectedItem().toString(),
                Spn_punchayat.getSelectedItem().toString(),
                Spn_village.getSelectedItem().toString(), txt_place_name.getText().toString(),
                txt_no_person_present.getText().toString(), txt_no_of_female.getText().toString(),
                Spn_pad_availability.getSelectedItem().toString(),
                Spn_cloths_used_by_female.getSelectedItem().toString(),
                Spn_knowledge_of_mahawari.getSelectedItem().toString(),
                Spn_knowledge_of_mahawari_nesscesary.getSelectedItem().toString(),
                Spn_mahawari_sankramaan.getSelectedItem().toString(),
                spn_mahawari_meeting.getSelectedItem().toString(),
                Spn_safe_disposal.getSelectedItem().toString(),
                Spn_safe_disposal_type.getSelectedItem().toString(),
                Spn_GPDP.getSelectedItem().toString(),
                Spn_GPDP_need.getSelectedItem().toString(), Mobile_No);

        // Confirmation dialog. Its OK button leaves this form for the Handpump screen.
        showAlertDialog_image_save("Message", "बेस लाइन सर्वे का  डाटा सफलतापूर्वक  ऑफलाइन  में  सेव हो  गया है ");
    }

    public void showAlertDialog_image_save(String Message, String messageText) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this, 3);
        builder.setTitle(Message);
        builder.setMessage(messageText);
        builder.setNegativeButton("ठीक है", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the Handpump screen with a left-slide transition. The same path follows
                // both an offline save and the retry path from a failed upload.
                Intent intent = new Intent(getApplicationContext(), Handpump.class);
                startActivity(intent);
                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
            }
        });
        builder.show();
    }

    /**
     * Returns the distinct block names for the worker's district and division. It runs once from
     * onCreate, before any listener can fire.
     */
    private ArrayList<String> get_BLOCK_Detail() {
        ArrayList<String> mylist2 = new ArrayList<>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);

            // Query parameters are bound rather than concatenated. String.valueOf turns a null
            // district or division into the text "null", which matches no rows.
            Cursor cursor1 = db.rawQuery("SELECT distinct block_name FROM tbl_jalsahiya_village_list where district=? and division=?",
                    new String[]{String.valueOf(DistrictName), String.valueOf(DivisionName)});
            System.out.println("COUNT : " + cursor1.getCount());
            if (cursor1.moveToFirst()) {

                do {
                    mylist2.add(cursor1.getString(0));

                } while (cursor1.moveToNext());
            } else {
                // When no rows match, the list holds only "No Record". After the header is
                // inserted this entry sits at position 1, so the listener and the submit check
                // accept it as a choice.
                mylist2.add("No Record");
            }

            cursor1.close();
            db.close();
        } catch (Exception e) {
            Toast.makeText(context, "Error encountered.", Toast.LENGTH_LONG).show();
        }

        return mylist2;
    }
    /**
     * Loads the distinct panchayats of the selected block and installs them, behind a header
     * entry, as the panchayat spinner's new adapter.
     */
    private ArrayList<String> get_Panchayat_Detail() {
        ArrayList<String> mylist2 = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // Filters by district, division and the block spinner's current text. It is called
            // only after a block at position 1 or higher has been selected.
            Cursor cursor1 = db.rawQuery("SELECT distinct panchayat_name FROM tbl_jalsahiya_village_list where district=? and division=? and block_name=?  ",
                    new String[]{String.valueOf(DistrictName), String.valueOf(DivisionName), Spn_block.getSelectedItem().toString()});
            System.out.println("COUNT : " + cursor1.getCount());
            if (cursor1.moveToFirst()) {

                do {
                    mylist2.add(cursor1.getString(0));

                } while (cursor1.moveToNext());
            } else {
                mylist2.add("No Record");
            }

            cursor1.close();
            db.close();
            // A new adapter replaces the old one, so panchayats from a previously selected block
            // do not remain in the list.
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spinner_item, mylist2);
            arrayAdapter.insert("--Select Panchayat Name--", 0);
            Spn_punchayat.setAdapter(arrayAdapter);
        } catch (Exception e) {
            Toast.makeText(context, "Error encountered.", Toast.LENGTH_LONG).show();
        }

        return mylist2;
    }

    /**
     * Loads the distinct villages of the selected block and panchayat and installs them, behind a
     * header entry, as the village spinner's adapter.
     */
    private ArrayList<String> get_Village_Detail() {
        ArrayList<String> mylist2 = new ArrayList<String>();
        try {
            db = openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
            // Four bound parameters narrow the query down to one panchayat. Both spinner texts are
            // read at call time, so the block must still be the one the panchayat list was built
            // from.
            Cursor cursor1 = db.rawQuery("SELECT distinct village_name FROM tbl_jalsahiya_village_list where district=? and division=? and block_name=? and panchayat_name=? ",
                    new String[]{String.valueOf(DistrictName), String.valueOf(DivisionName),
                            Spn_block.getSelectedItem().toString(), Spn_punchayat.getSelectedItem().toString()});
            System.out.println("COUNT : " + cursor1.getCount());
            if (cursor1.moveToFirst()) {

                do {
                    mylist2.add(cursor1.getString(0));

                } while (cursor1.moveToNext());
            } else {
                mylist2.add("No Record");
            }

            cursor1.close();
            db.close();
            // Same pattern as the panchayat list: the header goes at index 0 and a "No Record"
            // entry, if any, sits at index 1.
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.spinner_item, mylist2);
            arrayAdapter.insert("--Select Village Name--", 0);
            Spn_village.setAdapter(arrayAdapter);
        } catch (Exception e) {
            Toast.makeText(context, "Error encountered.", Toast.LENGTH_LONG).show();
        }

        return mylist2;
    }



    /**
     * Uploads the validated form. onPreExecute and onPostExecute run on the UI thread, and
     * doInBackground makes the web service call.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        ProgressDialog progress;
        Context _context;
        String response = "";

        public SyncwithDatabase() {
            super();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            // The dialog is built on the activity context because a dialog needs an activity
            // window. Making it non-cancelable keeps the user on this screen until onPostExecute
            // dismisses it.
            progress = new ProgressDialog(context);
            progress.setMessage("डाटा अपलोड हो रहा है... ");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Passes the same nineteen values in the same order as the offline insert, taken from
            // the form at the moment the background work runs.
            response = Webservices.Add_MHM_SURVEY_BY_JALSAHIYA( DistrictName, DivisionName,
             Spn_block.getSelectedItem().toString(),
              Spn_punchayat.getSelectedItem().toString(),
              Spn_village.getSelectedItem().toString(), txt_place_name.getText().toString(),
             txt_no_person_present.getText().toString(), txt_no_of_female.getText().toString(),
                Spn_pad_availability.getSelectedItem().toString(),
                Spn_cloths_used_by_female.getSelectedItem().toString(),
                Spn_knowledge_of_mahawari.getSelectedItem().toString(),
                Spn_knowledge_of_mahawari_nesscesary.getSelectedItem().toString(),
                Spn_mahawari_sankramaan.getSelectedItem().toString(),
                spn_mahawari_meeting.getSelectedItem().toString(),
                Spn_safe_disposal.getSelectedItem().toString(),
                Spn_safe_disposal_type.getSelectedItem().toString(),
                Spn_GPDP.getSelectedItem().toString(),
                Spn_GPDP_need.getSelectedItem().toString(), Mobile_No);
            return response;

        }

        @Override
        public void onPostExecute(String result) {
            // The progress dialog is dismissed before either result dialog is shown, so the two
            // never stack.
            progress.dismiss();
            // Any non-empty response is treated as a reply to show. An empty string instead leads
            // to the offer of an offline save.
            if (!result.isEmpty()) {

                showAlertDialog_save_data("Message", result);

            } else {

                // The result passed here is the empty response, so this dialog shows no message
                // text, only the offline-save button.
                showAlertDilog_save_offline("Message", result);
            }
        }
    }




}
