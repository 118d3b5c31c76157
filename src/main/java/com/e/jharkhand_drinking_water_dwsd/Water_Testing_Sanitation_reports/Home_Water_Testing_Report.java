/*
 * Runs a menu screen for water-testing and sanitation reports, with three source types: SVS
 * schemes, handpumps and other water sources. Each source button checks connectivity through
 * ConnectionDetector and, when online, opens a two-button chooser for that source. The chooser
 * checks connectivity again on each tap before starting the matching report activity with a slide
 * animation. When offline, a button shows the Alert_Dilog_home_Handpup dialog, while a chooser tap
 * shows a plain Ok message dialog instead. A ViewPager with a row of dot indicators shows the
 * pages listed in layouts, and the back key asks before opening the Home dashboard.
 */
package com.e.jharkhand_drinking_water_dwsd.Water_Testing_Sanitation_reports;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.e.jharkhand_drinking_water_dwsd.Activity.Home;
import com.e.jharkhand_drinking_water_dwsd.Alert_Dilog.Alert_Dilog_home_Handpup;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Utility.PrefManager;

public class Home_Water_Testing_Report extends AppCompatActivity {
private ViewPager viewPager;
    private LinearLayout dotsLayout;

    /**
     * Layout resource IDs for the pager pages; its length sets both the adapter's page count and
     * the number of dots that addBottomDots draws.
     */
    private int[] layouts;
    Button btn_add_new_connection,btn_add_new_connection_offline,btn_close,btn_view_offline_data,btn_view_online_data,btn_other_source_reports;
    // usage of session manager
    private PrefManager prefManager;
    ConnectionDetector cd;
    /**
     * Shared by every click handler: each handler overwrites it with a fresh connectivity check
     * and reads it right away, so its value is never carried from one click to the next.
     */
    Boolean InternetPresent = false;
     SQLiteDatabase db;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home__water__testing__report);
        this.getSupportActionBar().hide(); // hiding the title bar

        // The assignment below replaces this one, so every later connectivity check uses the
        // detector built on the application context.
        cd = new ConnectionDetector(Home_Water_Testing_Report.this);
        myDialog = new Dialog(Home_Water_Testing_Report.this);
        // Dialog shown when a source button is pressed while there is no connection.
        alert_dilog = new Alert_Dilog_home_Handpup(this);
        cd = new ConnectionDetector(getApplicationContext());
        viewPager = findViewById(R.id.pager);
        dotsLayout = findViewById(R.id.layoutDots);

        // layouts of all welcome sliders
        // add few more layouts if you want
        layouts = new int[]{
                R.layout.step_two };

        // layouts and dotsLayout must be set before this point, because both the adapter and
        // addBottomDots(0) read them.
        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        // With the single layout, this draws one dot in the active colour.
        addBottomDots(0);
        // ViewPager fires onPageSelected only when the selection changes, so the dots are drawn
        // once above and redrawn after that happens.
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        btn_add_new_connection = findViewById(R.id.btn_add_new_connection);
        btn_view_offline_data = findViewById(R.id.btn_view_offline_data);
        btn_view_online_data = findViewById(R.id.btn_view_online_data);
        btn_other_source_reports = findViewById(R.id.btn_other_source_reports);
        // SVS scheme button: when online it opens the chooser for SVS water-testing and sanitation
        // reports. The inner catch turns a failure while building the chooser into a Toast. The
        // outer catch silently drops a failure in the connectivity check or in the offline dialog,
        // so the tap then has no visible effect.
        btn_add_new_connection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // get Internet status
                    InternetPresent = cd.isConnectingToInternet();
                    // if connection is available
                    if (InternetPresent) {
                        try {
                            // The message string becomes the chooser's text, above its two
                            // buttons.
                            showAlertDilog_save_handpump_data("","SVS Scheme Report");
                        } catch(Exception ex)
                        {
                            Toast.makeText(getApplicationContext(),"Error encountered.",Toast.LENGTH_LONG).show();
                        }
                    } else {
                        alert_dilog.showAlertDilog();
                    }
                }
                catch(Exception ex)
                {
                }
            }
        });
        // This button opens the handpump chooser, with the same online and offline handling as the
        // SVS button above.
        btn_view_offline_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // get Internet status
                    InternetPresent = cd.isConnectingToInternet();
                    // if connection is available
                    if (InternetPresent) {
                        try {
                            showAlertDilog_save_pump_reports("","Handpump Report");
                        } catch(Exception ex)
                        {
                            Toast.makeText(getApplicationContext(),"Error encountered.",Toast.LENGTH_LONG).show();
                        }
                    } else {
                        alert_dilog.showAlertDilog();
                    }
                }
                catch(Exception ex)
                {
                }

            }
        });

        // This button opens the chooser for other water sources, with the same handling as the two
        // buttons above.
        btn_other_source_reports.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // get Internet status
                    InternetPresent = cd.isConnectingToInternet();
                    // if connection is available
                    if (InternetPresent) {
                        try {
                           showAlertDilog_other_water_source("","Other Water Source Report");
                        } catch(Exception ex)
                        {
                            Toast.makeText(getApplicationContext(),"Error encountered.",Toast.LENGTH_LONG).show();
                        }
                    } else {
                        alert_dilog.showAlertDilog();
                    }
                }
                catch(Exception ex)
                {
                }


            }
        });




    }

    Dialog myDialog;


    Alert_Dilog_home_Handpup alert_dilog;
    final Context context = this;

    /**
     * Builds an AndroidX chooser that has only a message. Its positive button opens
     * Jhar_Jal_Wq_Other_Source and its negative button opens Jhar_Jal_Sanitation. Each button
     * checks connectivity again, so a connection lost while the chooser is open is caught at tap
     * time.
     */
    private void showAlertDilog_other_water_source(String title, String message) {

        //Create the Dialog here
        AlertDialog.Builder builder1 = new AlertDialog.Builder(Home_Water_Testing_Report.this);
        builder1.setMessage(message);


        builder1.setPositiveButton(
                "Water Testing Report ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // get Internet status
                            InternetPresent = cd.isConnectingToInternet();
                            // if connection is available
                            if (InternetPresent) {
                                Intent intent = new Intent(getApplicationContext(), Jhar_Jal_Wq_Other_Source.class);
                                startActivity(intent);
                                // Called right after startActivity so that the slide animation
                                // applies to this transition.
                                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                            } else {
                                // In this case the offline notice is the plain framework dialog
                                // from showAlertDilog, not alert_dilog.
                                showAlertDilog("Message", "Internet Connection is Not Available");
                            }
                        }
                        catch(Exception ex)
                        {
                        }
                    }
                });

        builder1.setNegativeButton(
                "Sanitation Report",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        try {
                            // get Internet status
                            InternetPresent = cd.isConnectingToInternet();
                            // if connection is available
                            if (InternetPresent) {
                                Intent intent = new Intent(getApplicationContext(), Jhar_Jal_Sanitation.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                            } else {
                                showAlertDilog("Message", "Internet Connection is Not Available");
                            }
                        }
                        catch(Exception ex)
                        {
                        }
                    }
                });



        builder1.show();


    }

    /**
     * Handpump chooser with the same structure as the other-source one: the positive button opens
     * Jhar_Jal_Handpump_WQ_Testing_Report and the negative button opens
     * Jhar_Jal_Handpump_Sanitation_report, each after its own connectivity check.
     */
    private void showAlertDilog_save_pump_reports(String title, String message) {

        //Create the Dialog here
        AlertDialog.Builder builder1 = new AlertDialog.Builder(Home_Water_Testing_Report.this);
        builder1.setMessage(message);


        builder1.setPositiveButton(
                "Water Testing Report ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        try {
                            // get Internet status
                            InternetPresent = cd.isConnectingToInternet();
                            // if connection is available
                            if (InternetPresent) {
                                // The explicit Intent names the target class directly, so the
                                // report activity starts without any extras.
                                Intent intent = new Intent(getApplicationContext(), Jhar_Jal_Handpump_WQ_Testing_Report.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                            } else {
                                showAlertDilog("Message", "Internet Connection is Not Available");
                            }
                        }
                        catch(Exception ex)
                        {
                        }
                    }
                });

        builder1.setNegativeButton(
                "Sanitation Report",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        try {
                            // get Internet status
                            InternetPresent = cd.isConnectingToInternet();
                            // if connection is available
                            if (InternetPresent) {
                                Intent intent = new Intent(getApplicationContext(), Jhar_Jal_Handpump_Sanitation_report.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                            } else {
                                showAlertDilog("Message", "Internet Connection is Not Available");
                            }
                        }
                        catch(Exception ex)
                        {
                        }
                    }
                });



        builder1.show();


    }

    private String TAG = "PGGURU";

    //  bottom dots to indicate current slider
    private TextView[] dots;
    // viewpager change listener
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

            addBottomDots(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    /**
     * Rebuilds the whole dot row on every call: it clears dotsLayout, creates one bullet TextView
     * per layout in the inactive colour, then recolours the dot at position. For example, with one
     * layout and position 0, one dot is added and painted colorPrimary. position must be below
     * layouts.length.
     */
    private void addBottomDots(int position) {
        // A fresh array on each call, so dots holds only the views currently in dotsLayout.
        dots = new TextView[layouts.length];

        int colorsActive = getResources().getColor(R.color.colorPrimary);
        int colorsInactive = getResources().getColor(R.color.colorAccent);

        // Without this, each page change would append a second set of dots after the old ones.
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            // "&#8226;" is the HTML entity for a bullet character.
            dots[i].setText(Html.fromHtml("&#8226;"));
            // setTextSize(float) takes scaled pixels, so the bullets follow the user's font-size
            // setting.
            dots[i].setTextSize(35);

            dots[i].setTextColor(colorsInactive);
            dotsLayout.addView(dots[i]);

        }

        // set selected dot color @ active position
        if (dots.length > 0)
            dots[position].setTextColor(colorsActive);
    }

    /**
     * Returns the current page index shifted by i; for example, on page 0 with i = 1 it returns 1.
     * It does not clamp the result to the page count.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    /**
     * Stores through prefManager that the first launch is over, then closes this activity.
     */
    private void launchHomeScreen() {
        prefManager.setFirstTimeLaunch(false);
    finish();
    }
    /**
     * SVS scheme chooser: the positive button opens JJM_SVS_WQ_REPORT and the negative button
     * opens JJM_SVS_scheme_Sanitation_report. Each button runs its own connectivity check first,
     * as in the other two choosers.
     */
    private void showAlertDilog_save_handpump_data(String title, String message) {

        //Create the Dialog here
        AlertDialog.Builder builder1 = new AlertDialog.Builder(Home_Water_Testing_Report.this);
        builder1.setMessage(message);


        builder1.setPositiveButton(
                "Water Testing Report ",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // get Internet status
                            InternetPresent = cd.isConnectingToInternet();
                            // if connection is available
                            if (InternetPresent) {
                                // Started from the application context, with the transition
                                // animation applied by the activity right after.
                                Intent intent = new Intent(getApplicationContext(), JJM_SVS_WQ_REPORT.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                            } else {
                                showAlertDilog("Message", "Internet Connection is Not Available");
                            }
                        }
                        catch(Exception ex)
                        {
                        }
                    }
                });

        builder1.setNegativeButton(
                "Sanitation Report",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {


                        try {
                            // get Internet status
                            InternetPresent = cd.isConnectingToInternet();
                            // if connection is available
                            if (InternetPresent) {
                                Intent intent = new Intent(getApplicationContext(), JJM_SVS_scheme_Sanitation_report.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.left_slide_in, R.anim.left_slide_out);
                            } else {
                                showAlertDilog("Message", "Internet Connection is Not Available");
                            }
                        }
                        catch(Exception ex)
                        {
                        }
                    }
                });



        builder1.show();


    }


    /**
     * Uses the framework android.app.AlertDialog rather than the AndroidX builder used by the
     * choosers. It shows a title, a message and a single Ok button that only dismisses it.
     */
    private void showAlertDilog(String title, String message) {

        //Create the Dialog here
        android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(Home_Water_Testing_Report.this);
        builder1.setTitle(title);
        builder1.setMessage(message);

        builder1.setNegativeButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Closes the dialog
                        dialog.dismiss();
                    }
                });

        builder1.show();
    }

    /**
     * For the back key it shows a confirmation that cannot be cancelled, so the user has to pick
     * Yes or No. Yes starts Home without finishing this activity, so this screen stays on the back
     * stack under it. No only cancels the dialog. The method returns false for every key code.
     */
    @Override
    public boolean  onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Do You Want to go Dashboard?");
            builder.setMessage("Click yes!" )
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent intent = new Intent(getApplicationContext(), Home.class);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
        return false;
    }


    //  view pager adapter
    public class MyViewPagerAdapter extends PagerAdapter {
        /**
         * Supplies the pager's pages from layouts. The inflater is fetched again from the system
         * service on each instantiateItem call rather than once in the constructor.
         */
        private LayoutInflater layoutInflater;

        public MyViewPagerAdapter() {
        }

        /**
         * Inflates layouts[position] with attachToRoot false and then adds the view to the
         * container itself. The view is returned as the page key, which isViewFromObject matches
         * by reference.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            View view = layoutInflater.inflate(layouts[position], container, false);
            container.addView(view);

            return view;
        }

        /**
         * One page per layout entry, so the pager currently has a single page and nothing to swipe
         * to.
         */
        @Override
        public int getCount() {
            return layouts.length;
        }

        /**
         * Each key is the page's own View, so a reference comparison is enough to pair them.
         */
        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }


        /**
         * Removes exactly the view that instantiateItem returned for this position, which keeps
         * the container in step with the pager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    private Context mContext;
    /**
     * Set in onCreate before it is attached to viewPager.
     */
    private MyViewPagerAdapter myViewPagerAdapter;

}
