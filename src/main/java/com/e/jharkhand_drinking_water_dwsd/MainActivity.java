/*
 * Runs the launch screen and decides where the user goes next. It shows a one-page welcome pager
 * with a dot indicator, registers a sync account and requests an immediate sync. When a connection
 * is present, ExecuteTask sends the app version to a SOAP web service on a background thread, and
 * its reply either continues startup or opens App_Version_control; without a connection, startup
 * continues directly. splacescreen checks the local "e_jal" database for a setup token.
 * splacescreen_after_setting then waits five seconds on a worker thread before it picks a home
 * screen from whichever profile table holds a row flagged '2'.
 */
package com.e.jharkhand_drinking_water_dwsd;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.e.jharkhand_drinking_water_dwsd.Activity.App_Setting_Runtime_Permission;
import com.e.jharkhand_drinking_water_dwsd.Activity.App_Version_control;
import com.e.jharkhand_drinking_water_dwsd.Activity.Citizen.Citizen_home_ui;
import com.e.jharkhand_drinking_water_dwsd.Activity.Home;
import com.e.jharkhand_drinking_water_dwsd.Handpump.Handpump;
import com.e.jharkhand_drinking_water_dwsd.ISA.ISA_HOME;
import com.e.jharkhand_drinking_water_dwsd.SampleCollector.Sample_Collector_Main_Dashboard;
import com.e.jharkhand_drinking_water_dwsd.User.App_Main_ui;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Utility.PrefManager;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class MainActivity extends AppCompatActivity {
    final Context context = this;
    Animation uptodown, downtoup;
    /**
     * AUTHORITY is the content authority passed to requestSync. ACCOUNT_TYPE is used both to look
     * up an existing account and to build a new one, so the two lookups agree.
     */
    public static final String AUTHORITY = "com.e.jharkhand_drinking_water";
    public static final String ACCOUNT_TYPE = "com.e.jharkhand_drinking_water";
    /**
     * Name given to the account that CreateSyncAccount adds when no account of ACCOUNT_TYPE exists
     * yet.
     */
    public static final String ACCOUNT = "jharkhand_drinking_wate";
    Context gcontext;
    public static final int SYNC_INTERVAL = 25 * 1000;
    private Account mAccount;
    private Context mContext;
    private ContentResolver mContentResolver;
    SQLiteDatabase db = null;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    /**
     * SOAP_ACTION, METHOD_NAME, NAMESPACE and URL together address the single version check call
     * made in ExecuteTask.doInBackground.
     */
    private static final String SOAP_ACTION = "https://water-portal.example/version_code_validation";
    private static final String METHOD_NAME = "version_code_validation";
    private static final String NAMESPACE = "https://water-portal.example/";
    private static final String URL = "https://water-portal.example/webservice/";
    /**
     * Sent as the "version" property of the request; the server's reply to it decides whether
     * startup continues.
     */
    String version = "1";
    private ViewPager viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private LinearLayout dotsLayout;
    private TextView[] dots;
    /**
     * Layout resource ids, one per pager page; its length sets both getCount and the number of
     * dots drawn by addBottomDots.
     */
    private int[] layouts;
    private PrefManager prefManager;

    /**
     * Builds each page by inflating layouts[position] into the pager and hands back the view
     * itself as the page key, which is why isViewFromObject can compare by identity.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(layouts[position], container, false);
            // PagerAdapter leaves attaching pages to the adapter, so the view is added here and
            // removed again in destroyItem.
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Identity comparison works because instantiateItem returns the inflated view itself
            // as the key object.
            return view == obj;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        mContext = context;

        viewPager = (ViewPager) findViewById(R.id.pager);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);

        // Only one page is listed, so getCount returns 1 and addBottomDots draws a single dot.
        layouts = new int[]{
                R.layout.step_one,
        };
        Animation pageViewAnimation =
                AnimationUtils.loadAnimation(
                        getApplicationContext(),
                        R.anim.welcome_animation);
        viewPager.setAnimation(pageViewAnimation);

        uptodown = AnimationUtils.loadAnimation(this, R.anim.uptodown);
        downtoup = AnimationUtils.loadAnimation(this, R.anim.downtoup);
        // A view holds one animation at a time, so this call replaces the welcome animation set
        // above.
        viewPager.setAnimation(downtoup);
        // Must run after layouts is assigned, because addBottomDots sizes its dot array from
        // layouts.length; page 0 is marked active.
        addBottomDots(0);

        changeStatusBarColor();


        myViewPagerAdapter = new MyViewPagerAdapter();
        viewPager.setAdapter(myViewPagerAdapter);
        cd = new ConnectionDetector(getApplicationContext());
        // queued asset photos (tbl_svs_img) upload in the background under the app's sync account
        mAccount = CreateSyncAccount(this);
        runSyncAdapter();
        // Any exception from starting the version check is shown as a short toast with its
        // message, and onCreate still completes.
        try {
            mobile_version_validation();
        } catch (Exception e) {
            Toast.makeText(MainActivity.this.context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Shows a dialog with the given title and message and a single "Ok" button that only cancels
     * it.
     */
    private void showAlertDialog(String title, String message) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Showing Alert Message
        alertDialogBuilder.show();

    }

    //	viewpager change listener
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        // Moves the highlighted dot to the newly selected page by redrawing the indicator through
        // addBottomDots.
        @Override
        public void onPageSelected(int position) {
            addBottomDots(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {


        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    //	adding bottom dots
    private void addBottomDots(int currentPage) {
        // One TextView per page; each dot is a large text character that starts in the inactive
        // color.
        dots = new TextView[layouts.length];

        int colorsActive = getResources().getColor(R.color.colorPrimary);
        int colorsInactive = getResources().getColor(R.color.dot_inactive);

        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorsInactive);
            dotsLayout.addView(dots[i]);
        }
        // The guard keeps an empty layouts array from indexing dots[currentPage]; currentPage must
        // be below layouts.length. With one layout and currentPage 0, dots[0] is recolored with
        // colorPrimary.
        if (dots.length > 0)
            dots[currentPage].setTextColor(colorsActive);
    }

    /**
     * Returns a page index offset from the current page, for example current page 0 and i = 1
     * gives 1.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    /**
     * Asks the web service whether this app version may continue. A reply of "OK", or a check
     * that failed on its way ("10", "20"), leads to splacescreen, and anything else opens
     * App_Version_control.
     */
    public class ExecuteTask extends AsyncTask<Void, Void, String> {
        /**
         * Holds the string that doInBackground returns: the server reply, or a local code when the
         * call fails.
         */
        String response = "";
        Context _context;
        ProgressDialog progress;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            _context = getApplicationContext();
            // progress bar initiaize
            progress = new ProgressDialog(context);
            progress.setMessage("");
            progress.setIndeterminate(false);
            // Not cancelable, so the user cannot dismiss it before onPostExecute closes it.
            progress.setCancelable(false);
            progress.show();


        }

        @Override
        protected String doInBackground(Void... params) {
            // The request is the METHOD_NAME operation in NAMESPACE carrying one property,
            // version.
            SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
            request.addProperty("version", version);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                    SoapEnvelope.VER11);
            envelope.setOutputSoapObject(request);
            envelope.bodyOut = request;
            envelope.encodingStyle = SoapEnvelope.ENC;
            // The dotNet flag makes ksoap2 serialize the body in the form .NET SOAP services
            // expect.
            envelope.dotNet = true;
            try {
                HttpTransportSE androidHttpTransport = new HttpTransportSE(
                        URL);
                // With debug on, the transport keeps the raw request and response dumps.
                androidHttpTransport.debug = true;
                androidHttpTransport.call(SOAP_ACTION, envelope);
                // The reply is read as a single simple value; its string form is what
                // onPostExecute compares.
                SoapPrimitive result = (SoapPrimitive) envelope.getResponse();
                response = result.toString();
                Log.i("response", response);
            } catch (IOException e) {
                // Network failures become "10" and XML parse failures become "20", which
                // onPostExecute handles the same way as "OK".
                response = "10";
            } catch (XmlPullParserException e) {
                response = "20";
            }

            return response;
        }

        @Override
        public void onPostExecute(String result) {
            // Dismissed before branching, so the dialog closes whichever way the result goes.
            progress.dismiss();
            // The reply "OK" continues startup, and so do the local "10" and "20" codes of a check
            // that failed on its way, as startup goes on without a connection. Any other value is
            // passed on as download_url.
            if (result.equals("OK") || result.equals("10") || result.equals("20")) {
                splacescreen();
            } else {
                try {
                    cd = new ConnectionDetector(getApplicationContext());
                    isInternetPresent = cd.isConnectingToInternet();
                    // App_Version_control opens only if the device is still online at this point;
                    // offline, nothing further happens and the user stays on this screen.
                    if (isInternetPresent) {
                        cd = new ConnectionDetector(getApplicationContext());
                        try {
                            Intent i = new Intent(getApplicationContext(), App_Version_control.class);
                            // The server's reply itself is handed over as the download address.
                            i.putExtra("download_url", result);
                            startActivity(i);
                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();

                        }

                    }

                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();

                }

            }
        }
    }

    /**
     * Online, ExecuteTask is started and splacescreen is reached later from onPostExecute.
     * Offline, splacescreen is called directly, so each call reaches it by one route only.
     */
    private void mobile_version_validation() {
        try {
            cd = new ConnectionDetector(getApplicationContext());
            isInternetPresent = cd.isConnectingToInternet();
            if (isInternetPresent) {
                cd = new ConnectionDetector(getApplicationContext());
                try {
                    new ExecuteTask().execute();
                } catch (Exception ex) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();

                }
            } else {
                splacescreen();
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();

        }
    }

    private void splacescreen() {
        try {
            // The table is created if missing, so on a first launch the query below returns zero
            // rows instead of failing.
            db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
            db.execSQL("create table if not exists tbltoken(token_flag varchar)");
            Cursor c = db.rawQuery("SELECT token_flag FROM tbltoken where token_flag='1'", null);
            c.moveToFirst();
            int count = c.getCount();
            // Zero rows with token_flag '1' sends the user to App_Setting_Runtime_Permission;
            // otherwise startup moves on to role routing.
            if (count == 0) {
                Intent i = new Intent(getApplicationContext(), App_Setting_Runtime_Permission.class);
                startActivity(i);
            } else {
                splacescreen_after_setting();
            }
        } catch (Exception ex) {
            Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
        }
    }

    private void splacescreen_after_setting() {
        try {
            // The worker thread sleeps 5000 ms, five seconds, so the welcome screen stays visible.
            // The routing sits in finally, so it runs even if the sleep is interrupted.
            Thread logoTimer = new Thread() {
                public void run() {
                    try {
                        {
                            sleep(5000);
                        }
                    } catch (InterruptedException e) {
                        Log.d("ERROR", "Error encountered: " + e.getMessage());
                    } finally {
                        try {
                            // The database is reopened on the worker thread and stored in the
                            // shared db field.
                            db = openOrCreateDatabase("e_jal", MODE_PRIVATE, null);
                            // All five profile tables are created first, so on a fresh install
                            // each count below reads zero instead of the query throwing.
                            db.execSQL("create table if not exists tbl_login_emp(name varchar,Mobile_No varchar,Email varchar,District varchar,Division varchar,Block varchar,Designation varchar,flag varchar)");
                            db.execSQL("create table if not exists tbl_employee_jalsahiya(Name varchar,District varchar, Division varchar,Block varchar,Panchayat varchar,Village varchar,Mobile_No varchar,flag varchar)");
                            db.execSQL("create table if not exists tbl_employee_ISA(Name varchar,District varchar, Division varchar,Block varchar,designation varchar,Mobile_No varchar,flag varchar)");
                            db.execSQL("create table if not exists tbl_Citizen_profile(name varchar,mobile_no varchar, designation varchar,distict_name varchar,Division varchar,emp_block_name varchar,flag varchar)");
                            db.execSQL("create table if not exists tbl_employee_sample_collector(name varchar,Mobile_No varchar,Email varchar,District varchar,Designation varchar,Lab_name varchar,flag varchar)");
                            int count_profile_app;
                            int count_profile_HP;
                            int count_Citizen_profile;
                            int count_sample_collector;
                            int count_emp_jSahiya;
                            // Each query counts the rows flagged '2' in one role table; only
                            // whether a count is nonzero matters.
                            Cursor c_emp_jSahiya = db.rawQuery("SELECT Mobile_No,flag FROM tbl_employee_jalsahiya where flag='2'", null);
                            c_emp_jSahiya.moveToFirst();
                            count_emp_jSahiya = c_emp_jSahiya.getCount();


                            Cursor c_profile_Home = db.rawQuery("SELECT Mobile_No,flag FROM tbl_login_emp where flag='2'", null);
                            c_profile_Home.moveToFirst();
                            count_profile_app = c_profile_Home.getCount();


                            Cursor c_employee_ISA = db.rawQuery("SELECT Mobile_No,flag FROM tbl_employee_ISA where flag='2'", null);
                            c_employee_ISA.moveToFirst();
                            // count_profile_HP holds the tbl_employee_ISA count and drives the
                            // ISA_HOME branch.
                            count_profile_HP = c_employee_ISA.getCount();


                            Cursor c_Citizen_profile = db.rawQuery("SELECT mobile_no,flag FROM tbl_Citizen_profile where flag='2'", null);
                            c_Citizen_profile.moveToFirst();
                            count_Citizen_profile = c_Citizen_profile.getCount();

                            Cursor c_sample_collector = db.rawQuery("SELECT Mobile_No,flag FROM tbl_employee_sample_collector where flag='2'", null);
                            c_sample_collector.moveToFirst();
                            count_sample_collector = c_sample_collector.getCount();

                            // The order of checks sets the priority: tbl_login_emp, then
                            // tbl_employee_jalsahiya, tbl_employee_ISA, tbl_Citizen_profile and
                            // tbl_employee_sample_collector. The first nonzero count wins, so
                            // flagged rows in both tbl_login_emp and tbl_employee_ISA open Home.
                            // With no flagged rows anywhere, App_Main_ui opens.
                            if (count_profile_app != 0) {
                                Intent pref = new Intent(MainActivity.this,
                                        Home.class);
                                startActivity(pref);

                            } else if (count_emp_jSahiya != 0) {
                                Intent pref = new Intent(MainActivity.this,
                                        Handpump.class);
                                startActivity(pref);
                            } else if (count_profile_HP != 0) {
                                Intent pref = new Intent(MainActivity.this,
                                        ISA_HOME.class);
                                startActivity(pref);

                            } else if (count_Citizen_profile != 0) {
                                Intent pref = new Intent(MainActivity.this,
                                        Citizen_home_ui.class);
                                startActivity(pref);
                            } else if (count_sample_collector != 0) {
                                Intent pref = new Intent(MainActivity.this, Sample_Collector_Main_Dashboard.class);
                                startActivity(pref);
                            } else {
                                Intent pref = new Intent(MainActivity.this, App_Main_ui.class);
                                startActivity(pref);
                            }
                        } catch (Exception ex) {
                            // This thread has no Looper, so the toast is shown from the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }
            };
            //thread start
            logoTimer.start();
        } catch (Exception ex) {
            // This catch covers only creating and starting the thread; failures inside run are
            // handled by the inner catch.
            Toast.makeText(getApplicationContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The manual and expedited extras ask the framework to run this sync right away, ahead of
     * queued syncs and regardless of the automatic sync setting.
     */
    private void runSyncAdapter() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        ContentResolver.requestSync(mAccount, MainActivity.AUTHORITY, bundle);
    }

    /**
     * Returns the first existing account of ACCOUNT_TYPE, otherwise adds newAccount with no
     * password and no extras. It returns null if adding fails.
     */
    public Account CreateSyncAccount(Context context) {
        // Create the account type and default account
        Account newAccount = new Account(
                MainActivity.ACCOUNT, ACCOUNT_TYPE);
        // Get an instance of the Android account manager
        AccountManager accountManager =
                (AccountManager) context.getSystemService(
                        ACCOUNT_SERVICE);

        // requestPermissions is asynchronous, so the lookup below runs without waiting for the
        // user's answer; 31 is the request code the result would come back with.
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.GET_ACCOUNTS)

                != PackageManager.PERMISSION_GRANTED
        ) {
            // The permission is not granted so request it.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.GET_ACCOUNTS},
                    31);
        }
        // Reusing an existing account keeps repeated launches from adding another one;
        // addAccountExplicitly returns false when the account cannot be added.
        final Account[] accounts = accountManager.getAccountsByType(ACCOUNT_TYPE);
        if (accounts != null && accounts.length >= 1) {
            return accounts[0];
        }
        if (accountManager.addAccountExplicitly(newAccount, null, null)) {
            return newAccount;
        } else {
            Log.i("sync activity", "error creating account");
            return null;
        }
    }

    private void changeStatusBarColor() {
        Window window = getWindow();
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect;
        // transparent lets the layout show through the status bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

}
