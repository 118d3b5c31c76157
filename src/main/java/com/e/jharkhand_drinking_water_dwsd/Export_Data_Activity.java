/*
 * Exports offline records from the app's private SQLite database "e_jal" into a text file in the
 * public Downloads/JHARJAL folder. A click on the export button reads the spinner's label: "SVS
 * Inspection Data" dumps tbl_svs_mobile_offline and "SVS Assets Image Data" dumps tbl_svs_img.
 * Each branch builds a timestamped file name and prepares an empty file. It then reads every row
 * through a cursor, turns each row into a JSONObject with the blob column Base64-encoded, and
 * writes the whole array as one more Base64 layer. Success, empty tables and exceptions are all
 * reported through showAlertDilog, and the shared db field is opened per click and closed in a
 * finally block.
 */
package com.e.jharkhand_drinking_water_dwsd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.CursorWindow;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class Export_Data_Activity extends AppCompatActivity {
    Context context;
    Spinner Spn_svs_table_type;
    /**
     * Shared by both export branches; it is reopened on each click and closed before that click's
     * handling ends, so no connection stays open between clicks.
     */
    SQLiteDatabase db;
    Button Exportbtn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.export_layout);
        getSupportActionBar().hide();
        Spn_svs_table_type=(Spinner)findViewById(R.id.Spn_svs_table_type);
        Exportbtn=(Button)findViewById(R.id.Exportbtn);
        // All export work runs here on the UI thread, so a large table blocks the screen until the
        // file is written.
        Exportbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The branch is chosen by the spinner's displayed label text; a selection matching
              // neither label makes the click do nothing.
              if(Spn_svs_table_type.getSelectedItem().toString().equals("SVS Inspection Data")){
                // Only this folder receives new files; it sits under the public Downloads
                // directory.
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "JHARJAL");
                File fielk=null;
                Calendar calender = Calendar.getInstance();
                SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
                String date = simpledateformat.format(calender.getTime());
                Calendar calender1 = Calendar.getInstance();
                SimpleDateFormat simpledateformat1 = new SimpleDateFormat("HH-mm-ss");
                String time = simpledateformat1.format(calender1.getTime());
                // Date and time are formatted separately and joined with a hyphen, giving a name
                // shaped yyyy-MM-dd-HH-mm-ss.txt, so two exports within the same second get the
                // same name.
                String bckup_file = date.toString()+"-"+time.toString()+".txt";

                // The existence check looks at a fixed path in a different Download subfolder;
                // only if a file of this name already exists there is that file used as the target
                // instead of one in JHARJAL.
                File files = new File("/storage/emulated/0/Download/CheckDam_tbl_svs_mobile_offline/", bckup_file);


                // mkdir creates only the last level and its result is ignored, so the Downloads
                // directory itself must already exist.
                if (!folder.exists()) {
                   folder.mkdir();
                }
                if (files.exists() == false) {
                     fielk=new File(folder, bckup_file);
                    try {
                        fielk.createNewFile();
                    } catch (IOException e) {
                       // A failure here only shows a dialog; execution continues, and the exists()
                       // check below skips the initial write.
                       showAlertDilog("Alert",e.getMessage());
                    }


                    if(fielk.exists() == true){
                        try {
                            // FileWriter(File) opens without append mode, so this empty write
                            // creates or truncates the file before any data is written.
                            FileWriter fileWriter = new FileWriter(fielk);

                            fileWriter.append("");

                            fileWriter.flush();
                            fileWriter.close();
                        } catch (IOException e) {
                            showAlertDilog("Alert",e.getMessage());
                        }
                    }

                }
                else{
                    // An existing file at the fixed path is reused and truncated to empty the same
                    // way.
                    fielk = files;
                    try {
                        FileWriter fileWriter = new FileWriter(files);
                        fileWriter.append("");
                        fileWriter.flush();
                        fileWriter.close();
                    } catch (IOException e) {

                        showAlertDilog("Alert",e.getMessage());
                    }
                }

                SQLiteCursor cursor1 = null;
                try {

                    String query;

                    // Mode 0 is Context.MODE_PRIVATE, so the database lives in the app's own data
                    // directory.
                    db = getApplicationContext().openOrCreateDatabase("e_jal", 0, null);
                    // Creating the table if it is missing lets the SELECT below return zero rows
                    // on a fresh install instead of throwing. The column order here fixes the
                    // indexes read later: Id is 0, Latest_Photo is 24 and imei_number is 30.
                    db.execSQL("create table if not exists tbl_svs_mobile_offline(Id INTEGER PRIMARY KEY AUTOINCREMENT,Schemeid varchar,Scheme_Name varchar,Water_Source varchar,Source_Type varchar,Depth_Of_Bore varchar,Discharge_PH varchar,Water_Tank_Installation varchar,Solar_Panel varchar,Pump_Installation varchar,Boring_Done varchar,Distribution_Pipeline varchar,Testing varchar,RMS_Installed varchar,Tower_Construction varchar,Progress_Of_Work_In_Per varchar,No_Of_House_Connection varchar,Structure_Type varchar,Commissioning varchar,Quality_Of_Work varchar,Water_Quality_Status varchar,Inspected_by varchar,Inspected_Date varchar,Submitted_Through varchar,Latest_Photo BLOB,Lon varchar,Lat varchar,Remarks varchar,Water_Quality_Component varchar,insepected_by_name varchar,imei_number varchar)");
                    query = "SELECT * FROM tbl_svs_mobile_offline";
                    cursor1 = (SQLiteCursor) db.rawQuery(query,null);
                    // Larger cursor window so rows holding photo blobs fit
                    CursorWindow window = null;
                    // The CursorWindow(String, long) constructor exists only from API 28. The size
                    // works out as 64 × 1024 × 1024 = 67,108,864 bytes, and the long cast keeps
                    // the product in long arithmetic.
                    if (Build.VERSION.SDK_INT>=28) {
                        window = new CursorWindow("test", (long) 64 * 1024 * 1024);
                    }
                    else{
                        window = null;
                    }
                    // The window is set before the first row access, so rows are filled into it
                    // rather than into the default window.
                    cursor1.setWindow(window);

                    cursor1.getColumnNames();
                    // getCount fills the window and counts rows. With zero rows, only the "No
                    // Records" dialog is shown and the prepared file stays empty.
                    if (cursor1.getCount() > 0) {
                        System.out.println("COUNT : "+ cursor1.getCount());
                        JSONArray array = new JSONArray();

                        if(cursor1.moveToFirst()) {
                            do {
                                JSONObject json = new JSONObject();
                                // Index 24 is Latest_Photo in the create statement above; the
                                // photo bytes become one Base64 string per row.
                                byte[] blob = cursor1.getBlob(24);
                                String Base64String = Base64.encodeToString(blob, Base64.DEFAULT);
                                // Indexes 1 through 29 are copied by name; Id (0) and imei_number
                                // (30) are not put into the object.
                                json.put("Schemeid",(cursor1.getString(1)));
                                json.put("Scheme_Name",(cursor1.getString(2)));
                                json.put("Water_Source",(cursor1.getString(3)));
                                json.put("Source_Type",(cursor1.getString(4)));
                                json.put("Depth_Of_Bore",(cursor1.getString(5)));
                                json.put("Discharge_PH",(cursor1.getString(6)));
                                json.put("Water_Tank_Installation",(cursor1.getString(7)));
                                json.put("Solar_Panel",(cursor1.getString(8)));
                                json.put("Pump_Installation",(cursor1.getString(9)));
                                json.put("Boring_Done",(cursor1.getString(10)));
                                json.put("Distribution_Pipeline",(cursor1.getString(11)));
                                json.put("Testing",(cursor1.getString(12)));
                                json.put("RMS_Installed",(cursor1.getString(13)));
                                json.put("Tower_Construction",(cursor1.getString(14)));
                                json.put("Progress_Of_Work_In_Per",(cursor1.getString(15)));
                                json.put("No_Of_House_Connection",(cursor1.getString(16)));
                                json.put("Structure_Type",(cursor1.getString(17)));
                                json.put("Commissioning",(cursor1.getString(18)));
                                json.put("Quality_Of_Work",(cursor1.getString(19)));
                                json.put("Water_Quality_Status",(cursor1.getString(20)));
                                json.put("Inspected_by",(cursor1.getString(21)));
                                json.put("Inspected_Date",(cursor1.getString(22)));
                                json.put("Submitted_Through",(cursor1.getString(23)));
                                json.put("Latest_Photo",(Base64String));
                                json.put("Lon",(cursor1.getString(25)));
                                json.put("Lat",(cursor1.getString(26)));
                                json.put("Remarks",(cursor1.getString(27)));
                                json.put("Water_Quality_Component",(cursor1.getString(28)));
                                json.put("insepected_by_name",(cursor1.getString(29)));
                                array.put(json);
                            } while (cursor1.moveToNext());
                        }

                        // The cursor and database are closed before the file is written; the
                        // finally block below checks db.isOpen so this close is not repeated.
                        cursor1.close();
                        db.close();

                        // Opening a FileWriter again truncates the file, so the final content is
                        // only the encoded array.
                        FileWriter fileWriter = new FileWriter(fielk);

                        // The whole JSON array is stored Base64-encoded
                        String base64_Data = Base64.encodeToString(array.toString().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

                        // Base64.DEFAULT breaks output into lines of 76 characters, so any reader
                        // must decode while ignoring line breaks.
                        fileWriter.append(base64_Data);

                        fileWriter.flush();
                        fileWriter.close();
                        showAlertDilog("alert","Offline Data Backup Successful !! Check Download Folder/JHARJAL");
                    } else {
                        showAlertDilog("Alert","No Records in Offline");

                    }

                } catch (Exception e) {
                    // Any exception, including JSONException from put or a file error, ends up
                    // here; the file may then remain empty or partly written.
                    showAlertDilog("Alert",e.getMessage());

                } finally {
                    // This runs on every path, closing resources left open when an exception
                    // skipped the closes inside the try.
                    if (cursor1 != null) {
                        cursor1.close();
                    }
                    if (db != null && db.isOpen()) {
                        db.close();
                    }
                }
            }
              else if(Spn_svs_table_type.getSelectedItem().toString().equals("SVS Assets Image Data")){
                  // The same steps as the inspection branch, differing in the fixed check path,
                  // the table read and the per-row fields.
                  File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "JHARJAL");
                  File fielk=null;
                  Calendar calender = Calendar.getInstance();
                  SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
                  String date = simpledateformat.format(calender.getTime());
                  Calendar calender1 = Calendar.getInstance();
                  SimpleDateFormat simpledateformat1 = new SimpleDateFormat("HH-mm-ss");
                  String time = simpledateformat1.format(calender1.getTime());
                  String bckup_file = date.toString()+"-"+time.toString()+".txt";

                  // As above, a file of this name at this fixed path is reused instead of creating
                  // one in JHARJAL.
                  File files = new File("/storage/emulated/0/Download/JHARJAL_tbl_svs_img_Data/", bckup_file);


                  if (!folder.exists()) {
                      folder.mkdir();
                  }
                  if (files.exists() == false) {
                      fielk=new File(folder, bckup_file);
                      try {
                          fielk.createNewFile();
                      } catch (IOException e) {
                          showAlertDilog("Alert",e.getMessage());
                      }


                      if(fielk.exists() == true){
                          try {
                              FileWriter fileWriter = new FileWriter(fielk);

                              fileWriter.append("");

                              fileWriter.flush();
                              fileWriter.close();
                          } catch (IOException e) {
                              showAlertDilog("Alert",e.getMessage());
                          }
                      }

                  }
                  else{
                      fielk = files;
                      try {
                          FileWriter fileWriter = new FileWriter(files);
                          fileWriter.append("");
                          fileWriter.flush();
                          fileWriter.close();
                      } catch (IOException e) {

                          showAlertDilog("Alert",e.getMessage());
                      }
                  }

                  SQLiteCursor cursor1 = null;
                  try {

                      String query;

                      // No create-table step precedes this query, so a missing tbl_svs_img makes
                      // rawQuery throw, and the catch below reports it.
                      db = getApplicationContext().openOrCreateDatabase("e_jal", 0, null);
                      query = "SELECT * FROM tbl_svs_img";
                      cursor1 = (SQLiteCursor) db.rawQuery(query,null);
                      // Larger cursor window so rows holding image blobs fit
                      CursorWindow window = null;
                      if (Build.VERSION.SDK_INT>=28) {
                          window = new CursorWindow("test", (long) 64 * 1024 * 1024);
                      }
                      else{
                          window = null;
                      }
                      cursor1.setWindow(window);

                      cursor1.getColumnNames();
                      if (cursor1.getCount() > 0) {
                          System.out.println("COUNT : "+ cursor1.getCount());
                          JSONArray array = new JSONArray();

                          if(cursor1.moveToFirst()) {
                              do {
                                  JSONObject json = new JSONObject();
                                  // Column 6 holds the image bytes, exported under the key image1;
                                  // unlike the other branch, Id at index 0 is included as a
                                  // string.
                                  byte[] blob = cursor1.getBlob(6);
                                  String Base64String = Base64.encodeToString(blob, Base64.DEFAULT);
                                  json.put("Id",(cursor1.getString(0)));
                                  json.put("scheme_id",(cursor1.getString(1)));
                                  json.put("schme_name",(cursor1.getString(2)));
                                  json.put("Asset_Type",(cursor1.getString(3)));
                                  json.put("Asset_Status",(cursor1.getString(4)));
                                  json.put("Remarks",(cursor1.getString(5)));
                                  json.put("image1",(Base64String));
                                  json.put("Inspected_Date",(cursor1.getString(7)));

                                  array.put(json);
                              } while (cursor1.moveToNext());
                          }

                          cursor1.close();
                          db.close();

                          // Truncates the prepared file and writes the encoded array as its only
                          // content.
                          FileWriter fileWriter = new FileWriter(fielk);

                          // The whole JSON array is stored Base64-encoded
                          String base64_Data = Base64.encodeToString(array.toString().getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

                          fileWriter.append(base64_Data);

                          fileWriter.flush();
                          fileWriter.close();
                          showAlertDilog("alert","Offline Data Backup Successful !! Check Download Folder/JHARJAL");
                      } else {
                          showAlertDilog("Alert","No Records in Offline");

                      }

                  } catch (Exception e) {
                      // This branch passes an empty title; the dialog shows only the message in
                      // either case.
                      showAlertDilog("",e.getMessage());

                  } finally {
                      if (cursor1 != null) {
                          cursor1.close();
                      }
                      if (db != null && db.isOpen()) {
                          db.close();
                      }
                  }






              }
            }
        });












    }
    /**
     * Only the message is set on the builder, so the title argument does not appear. Both buttons
     * just cancel the dialog, and show() returns immediately, so the calling code keeps running
     * and repeated calls stack dialogs.
     */
    private void showAlertDilog(String title, String message) {
        AlertDialog.Builder dialogs = new AlertDialog.Builder(Export_Data_Activity.this);
        dialogs.setMessage(message)
                .setPositiveButton("OK ", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton("Cancel ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                })

                .show();
    }
}
