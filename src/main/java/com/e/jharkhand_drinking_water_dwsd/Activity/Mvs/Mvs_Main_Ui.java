/*
 * An Android menu screen. Each of eight tiles opens another screen, but only after a connectivity
 * check through ConnectionDetector. Without a connection, a dialog is shown and nothing is opened.
 * onCreate must bind the tiles before it attaches their click listeners. Every handler writes and
 * then reads the shared InternetPresent flag. The back key is intercepted so the user must confirm
 * before the Home screen is started.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Mvs;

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
import com.e.jharkhand_drinking_water_dwsd.Activity.Svs.list_of_scheme_offline_data;
import com.e.jharkhand_drinking_water_dwsd.Alert_Dilog.Alert_Dilog_home_ui;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;

public class Mvs_Main_Ui extends AppCompatActivity {
    private static final String TAG = "home_ui";
    private Context mContext;
    SQLiteDatabase db;

    /**
     * Tile views. Each is looked up in onCreate and gets its own click listener that leads to one
     * target screen.
     */
    ConstraintLayout  lin_about_mvs,lin_home,lin_download_scheme,lin_add_pipeline_detail,lin_upload_dashboard,lin_offline_data,lin_uploaded_data,lin_inspection_scheme_data;


    ConnectionDetector cd;
    Alert_Dilog_home_ui alert_dilog;
    TextView txt_user_name,txt_mobile_no;
    String emp_name,emp_mobile_no ;

    Boolean isInternetPresent=false;
    /**
     * Initialised before onCreate runs, because field initialisers run at construction. It refers
     * to this activity, and onCreate copies it into mContext.
     */
    final Context context = this;
    /**
     * One flag shared by all eight click handlers. Each handler overwrites it from the detector
     * before testing it, so no result carries over from an earlier click.
     */
    Boolean InternetPresent=false;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below. Otherwise the lookups return
        // null and the first setOnClickListener call throws.
        setContentView(R.layout.activity_mvs__main__ui);
        // this is for toolbar
        getSupportActionBar().hide();
        mContext =context;
        // Built from the application context rather than the activity. It is queried again on
        // every tile tap instead of once at start-up.
        cd= new ConnectionDetector(getApplicationContext());


        lin_about_mvs=findViewById(R.id.lin_about_mvs);
        lin_home=findViewById(R.id.lin_home);
        lin_download_scheme=findViewById(R.id.lin_download_scheme);
        lin_upload_dashboard=findViewById(R.id.lin_upload_dashboard);
        lin_uploaded_data=findViewById(R.id.lin_uploaded_data);
        lin_offline_data=findViewById(R.id.lin_offline_data);
        lin_add_pipeline_detail=findViewById(R.id.lin_add_pipeline_detail);
        lin_inspection_scheme_data=findViewById(R.id.lin_inspection_scheme_data);




        // Every tile listener follows the same steps: query connectivity, start the target
        // activity if connected, otherwise show a message. Any exception thrown on the way is
        // caught and shown in a dialog instead of crashing the screen.
        lin_add_pipeline_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        Intent i = new Intent(getApplicationContext(), esr_gsr_repot.class);
                        startActivity(i);
                        // Called right after startActivity so the slide animation replaces the
                        // default transition for that launch.
                        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                    } else {
                        showAlertDilog("Message", "Internet Connection is Not Available");

                    }

                } catch (Exception e) {
                    // The dialog gets an empty title, and its text is the exception's toString,
                    // which is the class name followed by any message.
                    showAlertDilog("", e.toString());
                }
            }
        });

        lin_inspection_scheme_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        Intent i = new Intent(getApplicationContext(), Mvs_inspection.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                    } else {
                        showAlertDilog("Message", "Internet Connection is Not Available");

                    }

                } catch (Exception e) {
                    showAlertDilog("", e.toString());
                }
            }
        });



        lin_download_scheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        Intent i = new Intent(getApplicationContext(), Download_MVS_Scheme.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                    } else {
                        showAlertDilog("Message", "Internet Connection is Not Available");

                    }

                } catch (Exception e) {
                    showAlertDilog("", e.toString());
                }
            }
        });


        lin_offline_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        // The tile bound to lin_offline_data starts Water_plant and still requires
                        // a connection, just like the other tiles.
                        Intent i = new Intent(getApplicationContext(), Water_plant.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                    } else {
                        showAlertDilog("Message", "Internet Connection is Not Available");

                    }

                } catch (Exception e) {
                    showAlertDilog("", e.toString());
                }
            }
        });

        lin_uploaded_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        // Unlike most tiles, this one sets no custom transition, so the system's
                        // default animation is used.
                        Intent i = new Intent(getApplicationContext(), uploaded_mvs_data.class);
                        startActivity(i);
                    } else {
                        showAlertDilog("Message", "Internet Connection is Not Available");

                    }

                } catch (Exception e) {
                    showAlertDilog("", e.toString());
                }
            }
        });

        lin_upload_dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        Intent i = new Intent(getApplicationContext(), list_of_scheme_offline_data.class);
                        startActivity(i);
                        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                    } else {
                        showAlertDilog("Message", "Internet Connection is Not Available");

                    }

                } catch (Exception e) {
                    showAlertDilog("", e.toString());
                }
            }
        });



        lin_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        // Home is started without finishing this activity, so this menu stays on
                        // the back stack beneath it.
                        Intent i = new Intent(getApplicationContext(), Home.class);
                        startActivity(i);
                    } else {
                        showAlertDilog("Message", "Internet Connection is Not Available");

                    }

                } catch (Exception e) {
                    showAlertDilog("", e.toString());
                }
            }
        });

        lin_about_mvs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        // Like the Home and uploaded-data tiles, this one starts its screen with
                        // the default transition animation.
                        Intent i = new Intent(getApplicationContext(), about_mvs.class);
                        startActivity(i);
                    } else {
                        showAlertDilog("Message", "Internet Connection is Not Available");

                    }

                } catch (Exception e) {
                    showAlertDilog("", e.toString());
                }
            }
        });


    }

    /**
     * Builds and shows a new dialog on every call, so rapid repeated taps can stack several
     * dialogs. The title may be empty, as the exception handlers pass "". The only button is
     * labelled "Ok" and just dismisses the dialog.
     */
    private void showAlertDilog(String title, String msg) {

        // Alert Dilog
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle(title);
        // Setting Dialog Message
        alertDialog.setMessage(msg);
        // Setting Ok Button

        alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Showing Alert Message
        alertDialog.show();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled. It opens a confirmation dialog instead of leaving the
        // screen straight away.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Do You Want to go Dashboard?");

            // Setting cancelable to false means a tap outside or another back press cannot dismiss
            // the dialog. Only Yes or No closes it.
            builder.setMessage("Click yes!")
                    .setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog, int id) {

                                    // Yes starts Home on top of this activity without finishing
                                    // it. Pressing back from Home can therefore return here.
                                    Intent i = new Intent(getApplicationContext(), Home.class);
                                    startActivity(i);

                                }
                            }
                    ).setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int id) {
                            // No only closes the dialog, and the user stays on this menu.
                            dialog.cancel();

                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();

        }
        // Returns false for every key, back included, and never calls the superclass
        // implementation.
        return false;
    }
}
