/*
 * Citizen landing screen: a navigation-drawer home page whose tiles each open another citizen
 * activity, but only when a network connection is reported. onCreate wires up the tiles, the
 * toolbar and drawer toggle, and the drawer header. It fills the header with the name and mobile
 * number from the first row of tbl_Citizen_profile in the local e_jal database. On each tap a tile
 * asks ConnectionDetector for the current state, then either starts its target or shows an Ok
 * dialog. Drawer items share the app link, place a phone call or just close the drawer. The back
 * key closes an open drawer first and otherwise asks before ending the whole process.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Citizen;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.e.jharkhand_drinking_water_dwsd.Activity.Grievance.Apply_Citizen_Grievance_form;
import com.e.jharkhand_drinking_water_dwsd.Activity.Grievance.Grivance_Status;
import com.e.jharkhand_drinking_water_dwsd.Activity.Watertesting.Water_Testing_Form;
import com.e.jharkhand_drinking_water_dwsd.Activity.Watertesting.water_testing_report;
import com.e.jharkhand_drinking_water_dwsd.Activity.e_jal_portal;
import com.e.jharkhand_drinking_water_dwsd.Alert_Dilog.Alert_Dilog_home_citizen;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

public class Citizen_home_ui extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Request code sent with the CALL_PHONE permission request from the drawer's call item.
     */
    private static final int REQUEST_PHONE_CALL = 1;
    /**
     * Both this flag and InternetPresent hold the result of the latest ConnectionDetector check.
     * The feedback tile and the drawer items write this one; the other tiles write
     * InternetPresent.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    /**
     * Offline notice for the two drawer share items. The tiles use the local showAlertDilog
     * instead.
     */
    Alert_Dilog_home_citizen alert_dilog;

    LinearLayout lin_user_profile, lin_grivanve_reg_complain, lin_water_testing, lin_new_connection, lin_complain_status, lin_water_testing_report,
            lin_handhump_complain, lin_open_portal,lin_complain_feedback;

    /**
     * context is this activity itself, and mContext is set from it in onCreate.
     */
    final Context context = this;
    private Context mContext;

    SQLiteDatabase db;
    Boolean InternetPresent = false;
    String mobile_no, name;

    TextView txt_mobile_no, txt_user_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citizen_home_ui);

        mContext = this.context;
        cd = new ConnectionDetector(getApplicationContext());
        alert_dilog = new Alert_Dilog_home_citizen(Citizen_home_ui.this);

        lin_user_profile = (LinearLayout) findViewById(R.id.lin_user_profile);
        lin_grivanve_reg_complain = (LinearLayout) findViewById(R.id.lin_grivanve_reg_complain);
        lin_water_testing = (LinearLayout) findViewById(R.id.lin_water_testing);
        lin_new_connection = (LinearLayout) findViewById(R.id.lin_new_connection);
        lin_complain_status = (LinearLayout) findViewById(R.id.lin_complain_status);
        lin_water_testing_report = (LinearLayout) findViewById(R.id.lin_water_testing_report);
        lin_handhump_complain = (LinearLayout) findViewById(R.id.lin_handhump_complain);
        lin_open_portal = (LinearLayout) findViewById(R.id.lin_open_portal);
        lin_complain_feedback = (LinearLayout)findViewById(R.id.lin_complain_feedback);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        // The toggle is added as a drawer listener so the toolbar icon follows the drawer as it
        // opens and closes. syncState then matches the icon to the drawer's current state.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);

        // The name and number labels belong to the navigation header at index 0, not to the
        // activity layout, so they must be looked up on the header view.
        View headerView = navigationView.getHeaderView(0);
        txt_mobile_no = headerView.findViewById(R.id.txt_mobile_no);
        txt_user_name = headerView.findViewById(R.id.txt_user_name);

        Cursor resultSet = null;
        try {
            db = openOrCreateDatabase("e_jal", Context.MODE_PRIVATE, null);
            db.execSQL("create table if not exists tbl_Citizen_profile(name varchar,mobile_no varchar, designation varchar,distict_name varchar,Division varchar,emp_block_name varchar,flag varchar)");
            // Only the first row is used. On an empty table getString throws, the empty catch
            // swallows it, and the header labels keep their layout text.
            resultSet = db.rawQuery("SELECT name,mobile_no from tbl_Citizen_profile", null);
            resultSet.moveToFirst();
            name = resultSet.getString(0);
            mobile_no = resultSet.getString(1);
            txt_mobile_no.setText(mobile_no);
            txt_user_name.setText(name);
        } catch (Exception e) {

        } finally {
            // Runs on both the success path and the failure path. db is null only if
            // openOrCreateDatabase itself failed.
            if (resultSet != null) resultSet.close();
            if (db != null) db.close();
        }

        // Every tile down to the open-portal tile follows the same pattern: check the connection,
        // start one activity or show the offline dialog. Any exception while starting the activity
        // is swallowed by the empty catch.
        lin_user_profile.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // The check runs on each tap rather than once in onCreate, so a connection
                    // lost after the screen opened still leads to the offline dialog.
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        Intent i = new Intent(getApplicationContext(), Citizen_Profile_Detail.class);
                        startActivity(i);
                    } else {
                        showAlertDilog("Message", "Internet Connection is Not Available");
                    }

                } catch (Exception e) {
                }

            }
        });

        lin_grivanve_reg_complain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        Intent i = new Intent(getApplicationContext(), Apply_Citizen_Grievance_form.class);
                        startActivity(i);
                    } else {
                        showAlertDilog("Message", "Internet Connection is Not Available");
                    }

                } catch (Exception e) {
                }

            }
        });

        lin_water_testing.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        Intent i = new Intent(getApplicationContext(), Water_Testing_Form.class);
                        startActivity(i);
                    } else {
                        showAlertDilog("Message", "Internet Connection is Not Available");
                    }

                } catch (Exception e) {
                }

            }
        });

        lin_new_connection.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        Intent i = new Intent(getApplicationContext(), e_jal_portal.class);
                        startActivity(i);
                    } else {
                        showAlertDilog("Message", "Internet Connection is Not Available");
                    }
                } catch (Exception e) {
                }
            }
        });

        lin_complain_status.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        Intent i = new Intent(getApplicationContext(), Grivance_Status.class);
                        startActivity(i);
                    } else {
                        showAlertDilog("Message", "Internet Connection is Not Available");
                    }
                } catch (Exception e) {
                }
            }
        });

        lin_water_testing_report.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        Intent i = new Intent(getApplicationContext(), water_testing_report.class);
                        startActivity(i);
                    } else {
                        showAlertDilog("Message", "Internet Connection is Not Available");
                    }
                } catch (Exception e) {
                }

            }
        });

        lin_handhump_complain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        Intent i = new Intent(getApplicationContext(), Citizen_HandPump_Complain.class);
                        startActivity(i);
                    } else {
                        showAlertDilog("Message", "Internet Connection is Not Available");
                    }
                } catch (Exception e) {
                }

            }
        });

        lin_open_portal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    InternetPresent = cd.isConnectingToInternet();
                    if (InternetPresent) {
                        Intent i = new Intent(getApplicationContext(), Nal_Connection_Detail.class);
                        startActivity(i);
                    } else {
                        showAlertDilog("Message", "Internet Connection is Not Available");
                    }
                } catch (Exception e) {
                }

            }
        });

        // Unlike the tiles above, this one does nothing when offline. If starting the activity
        // fails it shows a toast, and on success it plays the left-slide transition.
        lin_complain_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent) {
                        try {
                            Intent i = new Intent(getApplicationContext(), Handpump_Complain_Feedback.class);
                            startActivity(i);
                            overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * Builds and shows a modal dialog whose only button just dismisses it. Every tile except the
     * feedback tile calls it with the same offline message.
     */
    private void showAlertDilog(String strTitle, String strMessage) {
        // Create the dialog box
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
// Set the dialog's title and message
        builder.setTitle(strTitle);
        builder.setMessage(strMessage);
        // Add an "Ok" button to the dialog
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
// Display the alert dialog on screen
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // If the drawer is open, the back press only closes it. Otherwise the default back
        // handling runs.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.citizen_home_ui, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.nav_share) {
            // The nav_share item in the action bar menu does not share anything. It sends the user
            // to the launcher's home screen in a new task and finishes this activity.
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            finish();
            // Returning true marks the item as consumed. Any other id goes to the default handling
            // below.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Home, gallery, slideshow and tools only close the drawer.
        if (id == R.id.nav_home_citizen) {
        } else if (id == R.id.nav_gallery_citizen) {
        } else if (id == R.id.nav_slideshow_citizen) {
        } else if (id == R.id.nav_tools_citizen) {
        } else if (id == R.id.nav_share_citizen) {
            // Same connectivity gate as the tiles, but the offline case shows alert_dilog rather
            // than the local dialog.
            isInternetPresent = cd.isConnectingToInternet();
            if (isInternetPresent) {
                try {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "JHARJAL app " +
                            "https://play.google.com/store/apps/details?id=com.e.jharkhand_drinking_water_dwsd&hl=en_IN ");
                    shareIntent.setType("text/plain");
                    // The chooser has a null title, so the system picks its own heading and the
                    // user picks the target app each time.
                    startActivity(Intent.createChooser(shareIntent, null));
                    overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }
            } else {
                alert_dilog.showAlertDilog();
            }
        }

        else if (id == R.id.nav_send_citizen) {
            // ACTION_CALL starts the call directly, so it needs CALL_PHONE. Without that
            // permission, this tap only asks for it and places no call.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PHONE_CALL);
            } else {
                try {
                    Intent phone_intent = new Intent(Intent.ACTION_CALL);
                    // The number is fixed in the URI. Any failure to start the call is reported
                    // with a generic toast.
                    phone_intent.setData(Uri.parse("tel:18003456502"));
                    startActivity(phone_intent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }
            }
        } else if (id == R.id.nav_share_app) {
            // Same share flow as nav_share_citizen; only the label at the start of the text
            // differs. The outer catch also swallows exceptions thrown by the connectivity check.
            try {
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    try {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "ejal app " +
                                "https://play.google.com/store/apps/details?id=com.e.jharkhand_drinking_water_dwsd&hl=en_IN ");
                        shareIntent.setType("text/plain");
                        startActivity(Intent.createChooser(shareIntent, null));
                        overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    alert_dilog.showAlertDilog();
                }
            } catch (Exception e) {
            }

        }

        // Every item, including those that do nothing, ends by closing the drawer. Returning true
        // lets the navigation view show the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press with the drawer open closes the drawer. Any other back key press is
        // caught here and asks for confirmation before leaving. Returning
        // false leaves the key event marked as not handled.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (keyCode == KeyEvent.KEYCODE_BACK && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // setCancelable below means this dialog can only be closed with its Yes or No button,
            // not by tapping outside or pressing back.
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(
                    this);
            // set title
            alertDialogBuilder.setTitle("Exit Application?");
            // set dialog message
            alertDialogBuilder
                    .setMessage("Click yes to exit!")
                    .setCancelable(false)
                    .setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                        // Yes: moves the task to the background, then kills this app's own
                        // process. Every activity in it goes too, rather than only this screen
                        // finishing.
                        public void onClick(DialogInterface dialog,int id) {
                            moveTaskToBack(true);
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(1);
                        }
                    })
                    .setNegativeButton("No",new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            // No: closes the dialog and leaves the user on the home screen.
                            dialog.cancel();
                        }
                    });
            // create alert dialog
            androidx.appcompat.app.AlertDialog alertDialog = alertDialogBuilder.create();
            // show it
            alertDialog.show();
        }
        return false;
    }
}
