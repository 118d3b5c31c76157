/*
 * Shows survey rows saved in the local SQLite table tbl_mhm_jalsahiya_survey_offline and uploads
 * one chosen row to the server. onCreate makes sure the table exists, loads the rows through
 * myDBClass into a list, and on a tap stores that row's Id in MemID and asks for confirmation.
 * Confirming runs SyncwithDatabase, which rereads the row by MemID off the main thread and sends
 * its nineteen data columns to Webservices.Add_MHM_SURVEY_BY_JALSAHIYA. In both outcomes the
 * result dialog's OK button restarts this activity, so the list is rebuilt from the table.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.Data_base.myDBClass;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists survey rows saved offline on the device. Tapping a row asks for confirmation, uploads that
 * one row to the web service, and deletes it locally once the service replies "Data Saved Successfully".
 */
public class MHM_Jalsahiya_Activity_Offline_Online extends AppCompatActivity implements AdapterView.OnItemClickListener {
    EditText txt_scheme_id;
    Spinner Spn_scheme_name;

    Button btn_submit;
    Button btn_close;
    ConnectionDetector cd;
    /**
     * Refreshed from ConnectionDetector on every tap; it never holds a value from an earlier tap
     * that matters.
     */
    Boolean InternetPresent = false;
    final Context context = this;
    /**
     * Id of the tapped row, kept as text. The list click handler writes it, and SyncwithDatabase
     * reads it in both doInBackground and onPostExecute, so it must be set before the task starts
     * and stay unchanged while the task runs.
     */
    String MemID;

    /**
     * Names the same database file that onPostExecute opens with the literal "e_jal"; both must
     * stay equal or the delete hits another file.
     */
    private static final String DATABASE_NAME ="e_jal";
    SQLiteDatabase db;
    ListView list_load;

    TextView tv_upload_btn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baseline_survey_offline_to_online);

        getSupportActionBar().hide();

        cd = new ConnectionDetector(getApplicationContext());
        MY_DB = new myDBClass(this);

        Spn_scheme_name = (Spinner) findViewById(R.id.Spn_scheme_name);
        txt_scheme_id = (EditText) findViewById(R.id.txt_scheme_id);

        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_close = (Button) findViewById(R.id.btn_close);

        try{
            // The table is created here if it is missing, so the SELECT and DELETE in
            // SyncwithDatabase find it even before any survey was saved offline. Any failure is
            // ignored and the screen still loads.
            db = openOrCreateDatabase(DATABASE_NAME, MODE_PRIVATE, null);
            // Column order matters: doInBackground reads a row by index, 0 for Id through 19 for
            // Mobile_No, because SELECT * returns columns in this declared order.
            db.execSQL("create table if not exists tbl_mhm_jalsahiya_survey_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT, District_Name varchar,Division_Name varchar,block varchar,panchayat_name varchar,village_name varchar,place_name varchar,no_person_present varchar,no_of_female varchar,pad_availability varchar,cloths_used_by_female varchar,knowledge_of_mahawari varchar,knowledge_of_mahawari_nesscesary varchar,mahawari_sankramaan varchar,mahawari_meeting varchar,safe_disposal varchar,safe_disposal_type varchar,GPDP varchar,GPDP_need varchar,Mobile_No varchar)");
            db.close();
        }catch (Exception e){

        }

        list_load = (ListView)findViewById(R.id.list_load);

        myDBClass myDb = new myDBClass(this);
        // Declared final so the click listener can read it; a row's position in the ListView is
        // its index in this list.
        final ArrayList MebmerList = myDb.MHM_jalsahiya_survy_data();

        // The key array and the view id array are matched by index, so entry i of the first fills
        // the view at entry i of the second; both must keep the same length and order.
        SimpleAdapter Adapter = new SimpleAdapter(this, MebmerList, R.layout.adapter_mhm_survey,new String[]
                { "Id", "District_Name","Division_Name","block","panchayat_name","village_name","place_name","no_person_present","no_of_female","pad_availability","cloths_used_by_female","knowledge_of_mahawari","knowledge_of_mahawari_nesscesary","mahawari_sankramaan","mahawari_meeting","safe_disposal","safe_disposal_type","GPDP","GPDP_need","Mobile_No" },
                new int[] { R.id.Id, R.id.District_Name ,R.id.Division_Name,R.id.block,R.id.panchayat_name,R.id.village_name,R.id.place_name,R.id.no_person_present,R.id.no_of_female,R.id.pad_availability,R.id.cloths_used_by_female,R.id.knowledge_of_mahawari,R.id.knowledge_of_mahawari_nesscesary,R.id.mahawari_sankramaan,R.id.mahawari_meeting,R.id.safe_disposal,R.id.safe_disposal_type,R.id.GPDP,R.id.GPDP_need,R.id.Mobile_No}         );

        list_load.setAdapter(Adapter);
        list_load.setOnItemClickListener(this);

        list_load.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                try {
                    // The connection is checked on each tap rather than once in onCreate, because
                    // connectivity can change while the screen is open.
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {

                        InternetPresent = cd.isConnectingToInternet();
                        if (InternetPresent) {
                            // Unary plus leaves position unchanged. For example, a tap on the
                            // third row (position 2) reads element 2, whose "Id" might be "7". The
                            // element must be a HashMap, or the cast throws and the catch shows
                            // the error toast.
                            HashMap<String, Object> obj = (HashMap<String, Object>) MebmerList.get(+position);

                            // A row without an "Id" key makes toString throw, and the catch below
                            // turns that into the error toast instead of a crash.
                            MemID = obj.get("Id").toString();
                            showDialog();

                        }else {
                            showAlertDilog("Message","Internet Connection is Not Available");
                        }
                    }
                }catch (Exception ex){
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Confirmation step between the tap and the upload; nothing is sent unless the positive button
     * is pressed.
     */
    private void showDialog(){
        AlertDialog.Builder Builder = new AlertDialog.Builder(this);
        Builder.setTitle("अलर्ट");
        Builder.setMessage("क्या आप ऑफलाइन डाटा को अपलोड करना \nचाहते है  अपलोड के लिए यस पर क्लिक  करें  ?");

        Builder.setPositiveButton("हाँ", new DialogInterface.OnClickListener()

        {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // A new task instance is created on each confirmation, since an AsyncTask can run
                // only once.
                new SyncwithDatabase().execute();

            }

        });
        Builder.setNegativeButton("नहीं", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        Builder.show();
    }

    private void showAlertDialog_save_data(String strTitle, String strMessage) {
        AlertDialog.Builder Builder = new AlertDialog.Builder(this);
        Builder.setTitle(strTitle);
        Builder.setMessage(strMessage);

        Builder.setPositiveButton("\n" + "ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Restarting this activity rebuilds the list from the table, so a row deleted
                    // after a successful upload no longer appears.
                    Intent i = new Intent(getApplicationContext(), MHM_Jalsahiya_Activity_Offline_Online.class);
                    startActivity(i);
                } catch (Exception localException) {
                }
                try {
                    dialog.cancel();
                } catch (Exception localException) {
                }
            }
        });
        Builder.show();
    }

    private void showAlertDilog(String strTitle, String strMessage) {
        AlertDialog.Builder Builder = new AlertDialog.Builder(this);
        Builder.setTitle(strTitle);
        Builder.setMessage(strMessage);
        Builder.setNegativeButton("ठीक है", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        Builder.show();
    }

    /**
     * The confirmation dialog is not cancelable, so only its two buttons close it. The positive
     * button opens Handpump.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("");
            builder.setMessage("पीछे जाने  के लिए हाँ  पर क्लिक  करें   !")
                    .setCancelable(false)
                    .setPositiveButton("हाँ ",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent(getApplicationContext(), Handpump.class);
                                    startActivity(intent);
                                }
                            })
                    .setNegativeButton("नहीं ",
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                    dialog.cancel();
                                }
                            });
            final AlertDialog alert = builder.create();
            alert.show();
        }
        return false;
    }

    private myDBClass MY_DB;
    /**
     * Uploads the single row whose Id equals MemID. The work runs on a background thread, while
     * the progress dialog and result handling run on the main thread.
     */
    public class SyncwithDatabase extends AsyncTask<String, Void, String> {
        String response = "";
        ProgressDialog progress;
        Context _context;
        public void onPreExecute() {
            super.onPreExecute();
            _context=getApplicationContext();
            // Uses the activity as the Context because a dialog needs a window to attach to.
            progress = new ProgressDialog(context);
            progress.setMessage("डाटा अपलोड हो रहा है .......");
            progress.setIndeterminate(false);
            progress.setCancelable(false);
            progress.show();


        }
        @Override
        protected String doInBackground(String... strings) {

            try {
                ArrayList<HashMap<String, Object>> PR_MEM_List = new ArrayList<HashMap<String, Object>>();
                // Reassigns the shared db field. The handle opened in onCreate was already closed,
                // so a fresh one is needed here.
                db = openOrCreateDatabase(DATABASE_NAME, MODE_PRIVATE, null);
                // The Id is bound as a parameter. With MemID "7" this matches only the row whose
                // Id is 7.
                Cursor cursor = db.rawQuery("SELECT * FROM tbl_mhm_jalsahiya_survey_offline WHERE Id = ? ", new String[]{ MemID });

                System.out.println("COUNT : "+cursor.getCount());
                // Id is the primary key, so this loop runs at most once. If no row matches,
                // response stays "" and the else branch in onPostExecute runs.
                if(cursor.moveToFirst()){
                    do{
                        HashMap<String, Object> map = new HashMap<String, Object>();

                        map.put("Id",cursor.getString(0));
                        map.put("District_Name",cursor.getString(1));
                        map.put("Division_Name",cursor.getString(2));
                        map.put("block",cursor.getString(3));
                        map.put("panchayat_name",cursor.getString(4));
                        map.put("village_name",cursor.getString(5));
                        map.put("place_name",cursor.getString(6));
                        map.put("no_person_present", cursor.getString(7));
                        map.put("no_of_female", cursor.getString(8));
                        map.put("pad_availability", cursor.getString(9));
                        map.put("cloths_used_by_female", cursor.getString(10));
                        map.put("knowledge_of_mahawari", cursor.getString(11));
                        map.put("knowledge_of_mahawari_nesscesary",cursor.getString(12));
                        map.put("mahawari_sankramaan", cursor.getString(13));
                        map.put("mahawari_meeting", cursor.getString(14));
                        map.put("safe_disposal", cursor.getString(15));
                        map.put("safe_disposal_type", cursor.getString(16));
                        map.put("GPDP", cursor.getString(17));
                        map.put("GPDP_need", cursor.getString(18));
                        map.put("Mobile_No", cursor.getString(19));


                        PR_MEM_List.add(map);
                        // Sends columns 1 to 19 in table order. The local Id is not sent. The
                        // server's reply becomes the task result.
                        response = Webservices.Add_MHM_SURVEY_BY_JALSAHIYA(cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14),cursor.getString(15), cursor.getString(16), cursor.getString(17), cursor.getString(18), cursor.getString(19));

                    }while (cursor.moveToNext());
                }
                cursor.close();
                db.close();


            } catch (Exception ex) {
                // String.valueOf turns a null message into the text "null", so onPostExecute
                // always receives a non-null string.
                response = String.valueOf(ex.getMessage());
            }
            return response;
        }
        @Override
        public void onPostExecute(String result) {

            progress.dismiss();
            // Only the server's success reply deletes the local row. Any other reply (a refusal,
            // "10"/"20" for a transport error, "" when no row matched MemID) keeps the row and a
            // network message is shown.
            if ("Data Saved Successfully".equals(result)) {
                showAlertDialog_save_data("Message",result);
                // The delete runs right after the dialog is shown, because show() does not wait
                // for the user. The row is therefore gone before OK restarts the activity.
                db=openOrCreateDatabase("e_jal",MODE_PRIVATE,null);
                db.execSQL("DELETE FROM tbl_mhm_jalsahiya_survey_offline WHERE Id = ?", new Object[]{ MemID });
                db.close();

            } else {
                showAlertDialog_save_data("Message", "Network Error Internet Connection is weak");

            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
