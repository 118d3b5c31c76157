/*
 * Runs the menu screen of the scheme survey section, where each tile bound in onCreate opens
 * another screen when tapped. Six tiles ask the shared ConnectionDetector on every tap and open
 * their online screen only when it reports a connection. Otherwise they show a dialog. For the
 * add-scheme and add-photo tiles, that dialog's Ok button leads on to an offline screen. For the
 * rest it only informs the user. The home and about tiles skip the check, and the back key is
 * intercepted to confirm a return to Home.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Svs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.e.jharkhand_drinking_water_dwsd.Activity.Home;
import com.e.jharkhand_drinking_water_dwsd.Alert_Dilog.Alert_Dilog_home_ui;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;

public class Scheme_survey_main_UI extends AppCompatActivity {

    /**
     * Each tile is bound by id in onCreate and then given its own click listener, so the layout
     * must contain every one of these ids.
     */
    ConstraintLayout lin_download_scheme, lin_add_scheme_data, lin_add_more_photo, lin_offline_data, lin_upload_data, lin_home, lin_about_svs, lin_offline_photo;

    TextView txt_user_name, txt_mobile_no;
    SQLiteDatabase db;
    ConnectionDetector cd;
    String emp_name, emp_mobile_no;
    Boolean isInternetPresent = false;

    private Context mContext;

    /**
     * Refers to this activity itself; mContext is set from it in onCreate.
     */
    final Context context = this;

    private static final String TAG = "home_ui";

    Alert_Dilog_home_ui alert_dilog;
    /**
     * Every guarded tile handler overwrites this flag just before reading it, so it only ever
     * holds the result of the latest check.
     */
    Boolean InternetPresent = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.activity_scheme_survey_main__ui);

        getSupportActionBar().hide();

        mContext = context;

        // Built once with the application context and reused by all six guarded tile handlers.
        cd = new ConnectionDetector(getApplicationContext());

        // Each cast expects the view with this id to be a ConstraintLayout in the layout; any
        // other view type would throw ClassCastException here.
        lin_download_scheme = (ConstraintLayout) findViewById(R.id.lin_download_scheme);
        lin_add_scheme_data = (ConstraintLayout) findViewById(R.id.lin_add_scheme_data);
        lin_add_more_photo = (ConstraintLayout) findViewById(R.id.lin_add_more_photo);
        lin_offline_data = (ConstraintLayout) findViewById(R.id.lin_offline_data);
        lin_upload_data = (ConstraintLayout) findViewById(R.id.lin_upload_data);
        lin_home = (ConstraintLayout) findViewById(R.id.lin_home);
        lin_about_svs = (ConstraintLayout) findViewById(R.id.lin_about_svs);
        lin_offline_photo = (ConstraintLayout) findViewById(R.id.lin_offline_photo);



        //For Add SCheme details
        lin_add_scheme_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Connectivity is queried on each tap rather than once in onCreate, so a
                    // connection gained or lost after the screen opened is noticed.
                    InternetPresent = cd.isConnectingToInternet();

                    if (InternetPresent) {
                        // Internet Connection is Present

                        Intent intent = new Intent(getApplicationContext(), Add_Scheme_report.class);
                        startActivity(intent);
                        // Replaces the default transition with a slide. Only the add-scheme,
                        // download, add-photo and offline-data tiles apply it; the other tiles
                        // open with the default transition.
                        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                    } else {
                        // Internet connection is not present, offer offline mode

                        showAlertDilog_no_intenet("", "Internet Connection is Not Available Do Want to open offline Mode");

                    }

                } catch (Exception e) {

                }
            }
        });


        //For Download Scheme
        lin_download_scheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    InternetPresent = cd.isConnectingToInternet();

                    if (InternetPresent) {
                        // Internet Connection is Present

                        Intent intent = new Intent(getApplicationContext(), download_scheme_data.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                    } else {
                        // Internet connection is not present

                        showAlertDilog("Message", "Internet Connection is Not Available");

                    }

                } catch (Exception e) {

                }
            }
        });


        //for taking photo
        lin_add_more_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {


                    InternetPresent = cd.isConnectingToInternet();

                    if (InternetPresent) {
                        // Internet Connection is Present

                        Intent intent = new Intent(getApplicationContext(), Add_svs_photo.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                    } else {
                        // Internet connection is not present, offer offline mode

                        showAlertDilog_image("", "Internet Connection is Not Available open form offline mode");
                    }

                } catch (Exception e) {

                }
            }
        });


        //list of offline Scheme report
        lin_offline_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {


                    InternetPresent = cd.isConnectingToInternet();

                    if (InternetPresent) {
                        // Internet Connection is Present

                        Intent intent = new Intent(getApplicationContext(), list_of_scheme_offline_data.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                    } else {
                        // Internet connection is not present

                        showAlertDilog("Message", "Internet Connection is Not Available");

                    }

                } catch (Exception e) {

                }
            }
        });


        //for upload Data of Scheme
        lin_upload_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {


                    InternetPresent = cd.isConnectingToInternet();

                    if (InternetPresent) {
                        // Internet Connection is Present

                        Intent intent = new Intent(getApplicationContext(), List_of_uploaded_Scheme_Wise_data.class);
                        // Opened without overridePendingTransition, so the system's default
                        // transition is used.
                        startActivity(intent);

                    } else {
                        // Internet connection is not present
                        showAlertDilog("Message","Internet Connection is Not Available");

                    }


                } catch (Exception e) {

                }
            }
        });

        //For Offline Photo Details
        lin_offline_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    InternetPresent = cd.isConnectingToInternet();

                    if (InternetPresent) {
                        // Internet Connection is Present

                        Intent intent = new Intent(getApplicationContext(), list_of_photo_offline.class);
                        // The offline photo list is gated on connectivity like the online screens,
                        // and falls back to the plain message dialog.
                        startActivity(intent);
                    } else {
                        // Internet connection is not present
                        showAlertDilog("Message","Internet Connection is Not Available");

                    }

                } catch (Exception e) {

                }
            }
        });


        //For Dashboard goto go dashboard in Home page
        lin_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Home is opened without a connectivity check, and this screen is not finished
                    // here.
                    Intent intent = new Intent(getApplicationContext(), Home.class);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });

        //for about svs
        lin_about_svs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // About_Svs only loads a layout, so it is opened without a connectivity check.
                    Intent intent = new Intent(getApplicationContext(), About_Svs.class);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });

    }

    //For Alert Dillog -- Message
    private void showAlertDilog_image(String val1, String val2) {
        // Builds the add-photo fallback dialog; the title and message come from the caller.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(val1);
            alertDialogBuilder.setMessage(val2);

            // On pressing Ok this button is fired
            alertDialogBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {

                    arg0.dismiss();

                    //FOR TAKE PHOTO IN OFFLINE MODE
                    try{
                        // Runs after the dismiss above, so the dialog is gone before the offline
                        // photo screen starts.
                        Intent intent = new Intent(getApplicationContext(),Asset_offline_image.class);
                        startActivity(intent);
                    }catch(Exception e)
                    {

                    }
                }
            });

        // show() creates and displays the dialog in one step; no reference to it is kept.
        alertDialogBuilder.show();

    }


    //For Alert Dillog -- Message
    private void showAlertDilog_no_intenet(String val1, String val2) {
        // Builds the add-scheme fallback dialog. Its structure matches showAlertDilog_image, but
        // Ok leads to the offline scheme form.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle(val1);
        alertDialogBuilder.setMessage(val2);

        // On pressing Ok this button is fired
        alertDialogBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                arg0.dismiss();

                //FOR ADD SCHEME DETAIL IN OFFLINE MODE
                try{
                    // Started only from this dialog, so offline scheme entry is reachable only
                    // when the add-scheme tile found no connection.
                    Intent intent = new Intent(getApplicationContext(),Add_offline_scheme_detail.class);
                    startActivity(intent);
                }catch(Exception e)
                {

                }
            }
        });

        alertDialogBuilder.show();

    }


    //For Alert Dillog -- Message
    private void showAlertDilog(String val1, String val2) {
        // Plain notice dialog used by the download, offline-data, upload and offline-photo tiles.
        // Its Ok button only dismisses, so the user stays on this screen.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(val1);
        alertDialogBuilder.setMessage(val2);

        // On pressing Ok this button is fired
        alertDialogBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                arg0.dismiss();


            }
        });

        alertDialogBuilder.show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key opens the confirmation; other keys fall straight through to the return
        // below.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Do You Want to go Dashboard?");
            // setCancelable(false) keeps the dialog open against back presses and outside taps, so
            // the user has to pick Yes or No.
            alertDialogBuilder.setMessage("Click yes!").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Yes opens Home without finishing this activity.
                    Intent intent = new Intent(getApplicationContext(), Home.class);
                    startActivity(intent);
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {

                    // No cancels the dialog and leaves the user on this menu.
                    dialog.cancel();
                }
            });

            // get alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }
        // Returns false for every key, back included, and super.onKeyDown is never called from
        // this override.
        return false;
    }

}
