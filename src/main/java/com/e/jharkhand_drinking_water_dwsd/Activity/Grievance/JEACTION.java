/*
 * Records an officer's action on a grievance: the form takes the logged-in employee from a local
 * SQLite table and the grievance from intent extras, then collects an action type, remarks, an
 * optional geotagged photo and an optional video. Photo and video capture both read a GPS fix into
 * the lat/lon fields first and only launch the camera when neither field holds "0.0".
 * onActivityResult routes each camera result using flagpicture and flag_video, and leaves Base64
 * text in encImage_pic1 or encVideo. Choosing action 3 shows a designation spinner, and each
 * selection there fetches a name list in AEJEDetails. SyncwithDatabase then sends everything as
 * one JSON payload and shows the server's reply.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Grievance;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.e.jharkhand_drinking_water_dwsd.Activity.Home;
import com.e.jharkhand_drinking_water_dwsd.Data_base.DBHelper;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Utility.GetLocation_Add_Complian_resolve;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JEACTION extends AppCompatActivity  implements
        AdapterView.OnItemSelectedListener, View.OnClickListener ,GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener
{
    /**
     * The lat/lon fields hold the last GPS fix as text. The string "0.0" in either one blocks
     * photo and video capture, and whatever they contain is sent as lat and lon.
     */
    EditText txtlat_pic1,txtlon_pic1,txt_remarks;

    private final static int REQUEST_WRITE_PERMISSION = 200;
    private GoogleApiClient googleApiClient;
    private final static int REQUEST_CHECK_SETTINGS_GPS=0x1;
    private final static int REQUEST_ID_MULTIPLE_PERMISSIONS=0x2;
    LocationManager locationManager;
    private static final int PERMISSION_REQUEST_ID = 100;

    String name,mobile_no,habitation,Id;
    ImageView profile;
    /**
     * startCamera sets flagpicture. It is cleared after a photo is encoded, or when video capture
     * starts.
     */
    Boolean flagpicture = false,flag_pic1 = false;
    /**
     * Set by getPictureFile; onActivityResult uses it to find the photo that the camera app wrote.
     */
    private String pictureFilePath;
    private boolean isContinuously = false;

    private Location mylocation;
    Uri mImageCaptureUri;

    private static final int CAMERA_REQUEST=1;
    /**
     * Timeouts in milliseconds for the AEJEDetails connection: 10 seconds to connect and 15
     * seconds to read.
     */
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    private static final String TAG="home";

    DBHelper dbHelper;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    LinearLayout lin_user_profile;
    Gson gson = new Gson();
    JsonParser jsonparser;
    // Database Name
    private static final String DATABASE_NAME = "e_jal";
    /**
     * Opened in onCreate against the same database name, and used only to read the employee row.
     */
    SQLiteDatabase db;
    private Context mContext;
    final Context context = this;
    /**
     * Rebuilt on every capture tap; here it is used only for its settings and location alert
     * dialogs.
     */
    GetLocation_Add_Complian_resolve gps;
    boolean GpsStatus;
    LocationManager locManager;
    /**
     * getCurrentLocation replaces this listener on each call, and the listener's callback writes
     * mobileLocation.
     */
    android.location.LocationListener locListener;
    Location mobileLocation;
    String longitude,latitude;
    /**
     * Reset before each name fetch; AEJEDetails.onPostExecute then reuses it for each array
     * element it parses.
     */
    JSONObject jobj;
    EditText txt_name,textid,txt_Land_Mark,txt_mobile_no;
    /**
     * Filled from the login row and sent as the dist and div parameters of the name lookup.
     */
    String Division,District;
    Button btn_submit,btn_create_video;
    Spinner Spn_je_action,Spn_AEJE_Name,Spn_AEJE_Designation;
    Boolean InternetPresent = false;
    String[] placelist;

    /**
     * This shares the value 1 with CAMERA_REQUEST, so onActivityResult cannot tell a photo from a
     * video by request code alone. It checks flagpicture first and only then flag_video; each
     * flag is set just before its capture intent starts, and the video's start clears flagpicture
     * that a cancelled photo left set.
     */
    static final int REQUEST_VIDEO_CAPTURE = 1;
    VideoView view_Video;
    private Uri videoUri;

    /**
     * videoFile is the output target handed to the video camera, and videoBytes holds its raw
     * bytes once they are read back.
     */
    File videoFile;
    byte[] videoBytes = null;
    ImageView playbutton,pausebutton;

    Boolean flag_video = false;
    /**
     * Absolute path of the file from getVideoFile; onActivityResult checks that it exists before
     * reading it.
     */
    private String selectedPath;

    /**
     * onCreate fills Name, Mobile_No and designation from the login row; designation is the one
     * sent as Cuur_Assign_To_Desg.
     */
    String Name,Mobile_No,Designation,designation;
    private MediaController mediaController;
    /**
     * Wires every view, loads the employee row and the grievance extras, and installs the
     * listeners that drive location checks, capture, the designation and name lookup, and
     * submission.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jeaction);

        getSupportActionBar().hide();

        mContext = context;

        dbHelper = new DBHelper(this);

        cd= new ConnectionDetector(getApplicationContext());
        lin_user_profile = findViewById(R.id.lin_user_profile);
        profile = findViewById(R.id.profile);
        txt_name = findViewById(R.id.txt_name);
        textid = findViewById(R.id.textid);

        txt_Land_Mark = findViewById(R.id.txt_Land_Mark);
        txt_mobile_no = findViewById(R.id.txt_mobile_no);

        txt_remarks = findViewById(R.id.txt_remarks);

        txtlon_pic1 = (EditText) findViewById(R.id.txtlon_pic1);
        txtlat_pic1 = (EditText) findViewById(R.id.txtlat_pic1);

        Spn_je_action = findViewById(R.id.Spn_je_action);

        btn_submit = findViewById(R.id.btn_submit);

        Spn_AEJE_Name = findViewById(R.id.Spn_AEJE_Name);
        Spn_AEJE_Designation = findViewById(R.id.Spn_AEJE_Designation);

        btn_create_video = findViewById(R.id.btn_create_video);

        view_Video = findViewById(R.id.img_videorecord);

        playbutton = findViewById(R.id.playbutton);
        pausebutton = findViewById(R.id.pausebutton);

        // Draws the video surface above the activity window, so the layout behind it does not hide
        // playback.
        view_Video.setZOrderOnTop(true);

        // Play sets the URI again on every tap, which reloads the file. videoUri is the content
        // URI that onActivityResult builds after a successful recording, and failures are only
        // logged.
        playbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    pausebutton.setVisibility( View.VISIBLE );
                    playbutton.setVisibility(View.GONE);
                    isContinuously = true;
                    view_Video.setMediaController( mediaController );
                    view_Video.setVideoURI( videoUri );
                    view_Video.requestFocus();
                    view_Video.start();

                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
            }
        } );

        // Pause swaps the two buttons back. Because play resets the URI, the next play reloads the
        // video rather than continuing from the paused point.
        pausebutton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    pausebutton.setVisibility( View.GONE );

                    playbutton.setVisibility( View.VISIBLE );
                    view_Video.pause();
                }
                catch ( Exception e)
                {
                    Toast.makeText( getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT ).show();
                }
            }
        } );

        // Created before any tap can happen, so the play handler's reference is already set when
        // it runs.
        mediaController = new MediaController( this );
        mediaController.setAnchorView( view_Video );
        view_Video.setMediaController( mediaController );

        try
        {
            // The create-if-missing keeps the query from failing on a fresh database. On an empty
            // table getString throws and the empty catch absorbs it, which also skips filling the
            // form from the intent extras, because both sit in this try.
            db=openOrCreateDatabase(DATABASE_NAME, 0, null);
            db.execSQL("create table if not exists tbl_login_emp(Name varchar,Mobile_No varchar," +
                    "Email varchar,District varchar," +
                    "Division varchar,Block varchar," +
                    "Designation varchar,flag varchar)");
            // Only the first row is read. Column order is 0 Name, 1 District, 2 Division, 3
            // Mobile_No, 4 Designation.
            Cursor c = db.rawQuery("SELECT Name,District,Division,Mobile_No,Designation from tbl_login_emp",null);
            c.moveToFirst();
            Name = c.getString(0);
            District = c.getString(1);
            Division = c.getString(2);
            Mobile_No = c.getString(3);
            designation = c.getString(4);

            // The Scheme extra becomes Id, the record key sent as "Id" in the submit payload.
            name = getIntent().getStringExtra("name");
            mobile_no = getIntent().getStringExtra("mobile_no");
            habitation = getIntent().getStringExtra("habitation");
            Id = getIntent().getStringExtra("Scheme");
            txt_name.setText(name);
            txt_mobile_no.setText(mobile_no);
            txt_Land_Mark.setText(habitation);
            textid.setText(Id);
        }
        catch (Exception e)
        {}

        // Action ids 0, 1, 2 and anything above 4 show the photo area and hide both assignment
        // spinners. Id 3 hides the photo area and shows the designation spinner. Id 4 hides all
        // three.
        Spn_je_action.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                Long data = Spn_je_action.getSelectedItemId();
                if (data == 0)
                {
                    lin_user_profile.setVisibility(View.VISIBLE);

                    Spn_AEJE_Designation.setVisibility(View.GONE);
                    Spn_AEJE_Name.setVisibility(View.GONE);
                }
                else if (data == 1)
                {
                    lin_user_profile.setVisibility(View.VISIBLE);

                    Spn_AEJE_Designation.setVisibility(View.GONE);
                    Spn_AEJE_Name.setVisibility(View.GONE);
                }

                else if (data == 2)
                {
                    lin_user_profile.setVisibility(View.VISIBLE);

                    Spn_AEJE_Designation.setVisibility(View.GONE);
                    Spn_AEJE_Name.setVisibility(View.GONE);
                }

                else if (data == 3)
                {
                    // Resets the designation spinner to its first item, so the name spinner stays
                    // hidden until a new designation is picked.
                    Spn_AEJE_Designation.setSelection(0);
                    Spn_AEJE_Designation.setVisibility(View.VISIBLE);
                    lin_user_profile.setVisibility(View.GONE);
                }

                else if (data == 4)
                {

                    Spn_AEJE_Designation.setVisibility(View.GONE);
                    Spn_AEJE_Name.setVisibility(View.GONE);
                    lin_user_profile.setVisibility(View.GONE);
                }
                else
                {
                    lin_user_profile.setVisibility(View.VISIBLE);

                    Spn_AEJE_Designation.setVisibility(View.GONE);
                    Spn_AEJE_Name.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Item 0 hides the name spinner. Any later item starts a fresh network lookup, and it does
        // so on every change, even back to the same designation.
        Spn_AEJE_Designation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                Long Value =Spn_AEJE_Designation.getSelectedItemId();

                if(Value > 0)
                {
                    Spn_AEJE_Name.setVisibility(View.VISIBLE);

                      try
                      {
                          InternetPresent = cd.isConnectingToInternet();
                          if (InternetPresent)
                          {
                              jsonparser=new JsonParser();
                              jobj = new JSONObject();
                              new AEJEDetails().execute();
                          }
                          else
                          {
                              showAlertDialog("Message", "You don't have Internet Connection,");
                          }
                      }
                      catch (Exception e)
                      {

                      }

                }
                else
                {
                    Spn_AEJE_Name.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {

            }
        });

        // Item 0 is the "--Select--" placeholder that AEJEDetails inserts, so picking it leaves
        // the previously chosen name and mobile unchanged.
        Spn_AEJE_Name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                Long Value = Spn_AEJE_Name.getSelectedItemId();

                if (Value > 0)
                {
                      // Entries are "name-mobile"
                      String aa = Spn_AEJE_Name.getSelectedItem().toString();
                      // For "X-123", values[0] is "X" and values[1] is "123". If the name itself
                      // contains a hyphen, values[1] holds the rest of the name, and an entry with
                      // no hyphen throws here.
                      String[] values = aa.split("-");
                      Asign_AEJE_Name = values[0];
                      Asign_AEJE_Mobile = values[1];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent)
            {}
        });

        // The photo tap needs the GPS provider on. The fix is checked right after a new listener
        // is registered, and its callbacks run later on this thread. So a first tap with no
        // earlier fix sees "0.0" and gets the location alert, while a later tap uses the fix that
        // arrived in between.
        lin_user_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gps = new GetLocation_Add_Complian_resolve(JEACTION.this);

                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (GpsStatus == true)
                {
                    get_location_current_loacation();
                    if (txtlon_pic1.getText().toString().equals("0.0") || txtlat_pic1.getText().toString().equals("0.0")) {
                        gps.showAlertDialoglocation();
                        lin_user_profile.setFocusableInTouchMode(true);
                        lin_user_profile.requestFocus();
                    } else {
                        startCamera();
                        lin_user_profile.setFocusableInTouchMode(true);
                        lin_user_profile.requestFocus();
                    }
                } else {
                    gps.showSettingsAlert();
                }
            }
        });

        // Only the action and the remarks are required. Photo, video and assignee may be absent,
        // and JSONObject.put with a null value removes the key, so those fields are simply left
        // out of the payload.
        btn_submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(Spn_je_action.getSelectedItemId()==0)
                {
                    showAlertDilog("Message", "Select Action Type ");
                    Spn_je_action.setFocusable(true);
                    Spn_je_action.requestFocus();
                }
                else if(txt_remarks.getText().toString().length() == 0)
                {
                    showAlertDilog("Message", "Enter Remarks ");
                    txt_remarks.setFocusable(true);
                    txt_remarks.requestFocus();
                }
                else
                {
                    isInternetPresent = cd.isConnectingToInternet();
                    if(isInternetPresent)
                    {
                        new SyncwithDatabase().execute();
                    }
                    else
                    {
                        showAlertDilog("Message", "No Internet Connection");
                    }
                }
            }
        });

        // Same GPS gate as the photo tap, but it launches video capture and does not move focus.
        btn_create_video.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                gps = new GetLocation_Add_Complian_resolve(JEACTION.this);

                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                GpsStatus = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (GpsStatus == true)
                {
                    get_location_current_loacation();
                    if (txtlon_pic1.getText().toString().equals("0.0") || txtlat_pic1.getText().toString().equals("0.0")) {
                        gps.showAlertDialoglocation();
                    } else {
                        startCamera_for_video();

                    }
                } else {
                    gps.showSettingsAlert();
                }

            }
        } );
    }

    /**
     * The size, quality and duration extras are requests that the camera app may honour or ignore.
     * If no app handles the intent, or building the URI throws, nothing happens and no flag
     * changes.
     */
    private void startCamera_for_video()
    {
        Intent videointent = new Intent( MediaStore.ACTION_VIDEO_CAPTURE );
        videointent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 8 * 1024 * 1024L is 8,388,608 bytes. The L makes it a long, the type that
        // EXTRA_SIZE_LIMIT expects.
        videointent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 8 * 1024 * 1024L);//MB
        // Quality 0 asks for low-quality video, and the duration limit of 60 is in seconds.
        videointent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        videointent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);

        try
        {
            if (videointent.resolveActivity(getPackageManager()) != null)
            {
                videoFile = null;

                try
                {
                    videoFile = getVideoFile();
                }
                catch ( IOException e)
                {
                    Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The authority must match a FileProvider declared for this app, or getUriForFile
                // throws and the outer catch absorbs it.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.e.jharkhand_drinking_water_dwsd.android.fileprovider",
                        videoFile);
                // Clearing flagpicture here matters because a cancelled photo leaves it true, and
                // it would otherwise route this video result to the photo branch.
                flagpicture = false;
                flag_video = true;
                videointent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(videointent, REQUEST_VIDEO_CAPTURE);
            }
        }
        catch (Exception e)
        {

        }
    }

    /**
     * createTempFile inserts random digits between the prefix and the suffix, for example
     * ejal123456.mp4, in the app's own pictures folder. It also records the path in selectedPath.
     */
    private File getVideoFile() throws IOException {
        String videoFileName = "ejal" ;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File video = File.createTempFile(videoFileName, ".mp4", storageDir);
        selectedPath = video.getAbsolutePath();
        return video;
    }

      /**
       * Copies the file named by the URI's string form into videoBytes in 1 KB chunks, and shows
       * missing-file or read errors as toasts. The decoded bitmap is not kept.
       */
      private void previewCapturedVideo(Uri videoUri1)
      {
        try
          {
            BitmapFactory.Options options = new BitmapFactory.Options();

            options.inSampleSize = 1;

            final Bitmap bitmap = BitmapFactory.decodeFile(videoUri1.getPath(), options);
            try
            {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                FileInputStream fis = new FileInputStream(new File(String.valueOf(videoUri1)));
                byte[] buf = new byte[1024];
                int n;
                while (-1 != (n = fis.read(buf)))
                    bos.write(buf, 0, n);

                byte[] bitmapdata = bos.toByteArray();

                videoBytes = bitmapdata;

            }
            catch (FileNotFoundException e)
              {
                  Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
              }
            catch (IOException e) {
                Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
        catch (NullPointerException e)
        {
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
        }
      }

    private Uri imageUri;

    /**
     * Takes the first column of the URI's first row and keeps the text after the last colon, so
     * "video:42" gives "42". It then looks up the MediaStore video row with that _ID and returns
     * its DATA path.
     */
    public String getPath(Uri videoUri) {
        Cursor cursor = getContentResolver().query(videoUri, null, null, null, null);
        cursor.moveToFirst();
        String document_id = cursor.getString(0);
        document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
        cursor.close();

        cursor = getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Video.Media._ID + " = ? ", new String[]{document_id}, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
        cursor.close();

        return path;
    }

    /**
     * Used only for the success reply. Tapping Ok opens Home and then dismisses the dialog.
     */
    private void showAlertDialog_save_data(final String title, String msg)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(JEACTION.this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);


        alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {

                try
                {
                    Intent intent = new Intent(getApplicationContext(),Home.class);
                    startActivity(intent);
                }
                catch (Exception e)
                {
                }

                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Framework AlertDialog used for validation and connectivity messages; Ok only dismisses it.
     */
    private void showAlertDilog(final String title, String msg)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(JEACTION.this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);

        alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Re-registers for GPS updates, then reads whatever fix the previous listener delivered. Any
     * non-null fix stops updates, so one fix serves one capture. The bearing, accuracy, altitude
     * and provider strings are computed but not shown.
     */
    private void get_location_current_loacation()
    {
        getCurrentLocation();

        if (mobileLocation != null)
        {
            String BearingText = Double.toString(mobileLocation.getBearing());
            String BearingAccText = Double.toString(mobileLocation.getBearingAccuracyDegrees());
            String heightText = Double.toString(mobileLocation.getAltitude());
            String extra = String.valueOf(mobileLocation.getExtras());
            String provider = String.valueOf(mobileLocation.getProvider());

            // Missing extras are treated as a mock location
            if (extra.equals("null")) {
                locManager.removeUpdates(locListener);
                longitude = Double.toString(mobileLocation.getLongitude());
                latitude = Double.toString(mobileLocation.getLatitude());
                txtlon_pic1.setText("0.0");
                txtlat_pic1.setText("0.0");
                showAlertDialog("Message", "Please Disable Gps Mock Location");
            } else {
                locManager.removeUpdates(locListener);
                longitude = Double.toString(mobileLocation.getLongitude());
                latitude = Double.toString(mobileLocation.getLatitude());
                txtlon_pic1.setText("" + longitude);
                txtlat_pic1.setText("" + latitude);
            }
        }
        else
        {
            txtlon_pic1.setText("0.0");
            txtlat_pic1.setText("0.0");
        }
    }

    /**
     * AppCompat dialog for general messages; Ok cancels it.
     */
    private void showAlertDialog(String title, String msg)
    {
        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);
        alertDialog.setTitle(title);
        alertDialog.setMessage(msg);

        alertDialog.setNegativeButton("Ok", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();

            }
        });
        alertDialog.show();
    }

    /**
     * The earlier listener is removed before it is replaced, so at most one of this class's
     * listeners is registered. Updates are requested every 0 ms and 0 m, so every GPS fix is
     * delivered. Without fine-location permission nothing is registered, and mobileLocation keeps
     * its old value.
     */
    private void getCurrentLocation()
    {
        locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locListener != null) {
            locManager.removeUpdates(locListener);
        }
        locListener = new android.location.LocationListener()
        {
            @Override
            public void onLocationChanged(Location mobileLocation) {
                JEACTION.this.mobileLocation = mobileLocation;

            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {

            }

            @Override
            public void onProviderEnabled(String s) {

            }

            @Override
            public void onProviderDisabled(String s) {

            }
        };

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            locManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
        }
    }

    /**
     * Stops GPS updates so the listener does not outlive the screen.
     */
    @Override
    protected void onDestroy() {
        if (locManager != null && locListener != null) {
            locManager.removeUpdates(locListener);
        }
        super.onDestroy();
    }

    //=================================camera creation ===============================

    private void startCamera() {
        // Launches the photo camera with a FileProvider URI as EXTRA_OUTPUT, so the full-size
        // image is written to pictureFilePath instead of being returned in the result intent. The
        // action string is the same value as MediaStore.ACTION_IMAGE_CAPTURE.
        try {
            Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            cameraIntent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = null;

                try {
                    photoFile = getPictureFile();
                } catch (IOException e) {
                    Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.e.jharkhand_drinking_water_dwsd.android.fileprovider",
                        photoFile);
                // Set only after the file and URI exist, so a failure above leaves the routing
                // flags unchanged.
                flagpicture = true;
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Produces names such as Add_complain123456.jpeg in the app's pictures folder, and stores the
     * path for onActivityResult.
     */
    private File getPictureFile() throws IOException {
        String pictureFile = "Add_complain";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(pictureFile, ".jpeg", storageDir);
        pictureFilePath = image.getAbsolutePath();
        return image;
    }

    /**
     * The result intent is ignored because both capture paths request a file through EXTRA_OUTPUT.
     * A cancelled photo leaves flagpicture true, and a failed video leaves flag_video true, until
     * the next capture start changes them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
//=====================For Picture  =========================
        if (flagpicture) {
            if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK)
            {
                File imgFile = new File(pictureFilePath);
                if (imgFile.exists()) {
                    Uri imgUri = Uri.fromFile(imgFile);
                    previewCapturedImage(imgUri);

                }
            }
        }
        //=====================For Vidiio Ok  =========================================
        else if (flag_video)
        {
            if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == RESULT_OK)
            {
                // Rebuilds the content URI from videoFile for the player. Play reads this URI
                // later.
                videoUri = FileProvider.getUriForFile( this,"com.e.jharkhand_drinking_water_dwsd.android.fileprovider",videoFile);
                view_Video.setVideoURI( videoUri );

                File imgFile = new File(selectedPath);
              if( imgFile.exists()) {

                try
                {
                    // Reads the whole recording into memory. Base64 grows it by a third: 8,388,608
                    // bytes become 11,184,812 characters, and DEFAULT adds a line break every 76
                    // characters on top of that.
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    FileInputStream fis = new FileInputStream(new File(String.valueOf(imgFile)));
                    byte[] buf = new byte[1024];
                    int n;
                    while (-1 != (n = fis.read(buf)))
                        bos.write(buf, 0, n);

                    byte[] bitmapdata = bos.toByteArray();

                    videoBytes = bitmapdata;

                    encVideo = Base64.encodeToString(videoBytes,Base64.DEFAULT);

                    // Cleared only after a successful encode, so a read failure keeps routing the
                    // next result to this branch.
                    flag_video = false;
                }
                catch (IOException e) {
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }

              }
            }
        }

    }
    /**
     * Both stay null until a capture succeeds. At submit time a null here drops image_path or
     * Video_Path from the payload.
     */
    String encImage_pic1;
    String encVideo;

    /**
     * Decodes the full-size photo and shows it unscaled in the preview. It sends a 650x650 copy
     * instead, so a 4000x3000 image is stretched to a square of 1,690,000 bytes of ARGB pixels
     * before compression. If decoding returns null, createScaledBitmap throws and the catch shows
     * a toast.
     */
    @SuppressWarnings("deprecation")
    private void previewCapturedImage(Uri mUri)
    {
        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            final Bitmap bitmap = BitmapFactory.decodeFile(mUri.getPath(), options);
            mImageCaptureUri = mUri;

            Bitmap bitmapScale = Bitmap.createScaledBitmap(bitmap,650,650,true);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmapScale.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream.toByteArray();

            if (flagpicture)
            {
                try {
                    profile.setScaleType(ImageView.ScaleType.FIT_XY);
                    profile.setImageBitmap(bitmap);
                    profile.setVisibility(View.VISIBLE);

                    encImage_pic1 = Base64.encodeToString(byteArray,Base64.DEFAULT);
                    flagpicture = false;
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error encountered.", Toast.LENGTH_LONG).show();
                }
            } else {
                // Reached only when the flag was already cleared; it restores the placeholder
                // image instead of showing the capture.
                flagpicture = false;
                profile.setImageResource(R.drawable.man);
            }
        }
        catch (NullPointerException e)
        {
            Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asign_AEJE_Name and Asign_AEJE_Mobile stay null until a name is picked in the name spinner,
     * and those null values leave the keys out of the payload.
     */
    String Cuur_Assign_To_Mob = "",Cuur_Assign_des = "",Asign_AEJE_Name = null,Asign_AEJE_Mobile = null;
    /**
     * Sends the form as JSON through Webservices.Resolve_Grevance_Data and shows the returned
     * text. The progress dialog is built when the task is constructed, on the UI thread, and it
     * blocks the screen until the reply arrives.
     */
    private class  SyncwithDatabase extends AsyncTask<String, String, String>
    {
        HttpURLConnection conn;
        URL url = null;
        String searchQuery;
        String response = "";
        ProgressDialog pdLoading = new ProgressDialog(JEACTION.this);
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            //Display progress bar
            pdLoading.setMessage("\t Please Wait...");
            pdLoading.setCancelable(false);
            pdLoading.show();
        }
        @Override
        protected String doInBackground(String... params)
        {
            JSONObject jsonobj = new JSONObject();
            try
            {
                 // The two branches differ only in Assign_des. Any action other than 3 sends the
                 // literal string "NULL", which is kept because it is text; action 3 sends the
                 // chosen designation.
                 if(Spn_je_action.getSelectedItemId() != 3)
                 {
                     jsonobj.put("Id",Id);
                     jsonobj.put("currentcomplain_status", Spn_je_action.getSelectedItem().toString());
                     jsonobj.put("lat", txtlat_pic1.getText().toString());
                     jsonobj.put("lon", txtlon_pic1.getText().toString());
                     jsonobj.put("image_path",encImage_pic1);
                     jsonobj.put("Remarks",txt_remarks.getText().toString());
                     jsonobj.put("Cuur_Assign_To_Desg",designation);
                     jsonobj.put("Cuur_Assign_To_Nmae",Asign_AEJE_Name);
                     jsonobj.put("Cuur_Assign_To_Mob",Asign_AEJE_Mobile);
                     jsonobj.put("Assign_des","NULL");
                     jsonobj.put("Video_Path",encVideo);
                 }
                 else
                 {
                     jsonobj.put("Id",Id);
                     jsonobj.put("currentcomplain_status", Spn_je_action.getSelectedItem().toString());
                     jsonobj.put("lat", txtlat_pic1.getText().toString());
                     jsonobj.put("lon", txtlon_pic1.getText().toString());
                     jsonobj.put("image_path",encImage_pic1);
                     jsonobj.put("Remarks",txt_remarks.getText().toString());
                     jsonobj.put("Cuur_Assign_To_Desg",designation);
                     jsonobj.put("Cuur_Assign_To_Nmae",Asign_AEJE_Name);
                     jsonobj.put("Cuur_Assign_To_Mob",Asign_AEJE_Mobile);
                     jsonobj.put("Assign_des",Spn_AEJE_Designation.getSelectedItem().toString());
                     jsonobj.put("Video_Path",encVideo);
                 }

            }
            catch (JSONException e)
            {
                Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
            }

            // The view values above are read when this runs. The whole JSON text, including any
            // Base64 photo and video, goes in this single call.
            response = Webservices.Resolve_Grevance_Data(jsonobj.toString());
            return response;
        }
        @Override
        protected void onPostExecute(String result)
        {
            pdLoading.dismiss();
            // Only the exact text "Data Updated Successfully" leads on to Home. Every other reply,
            // including "Data Not Updated", is shown and leaves the form as it is for another
            // attempt.
            if (result.length() > 0 && result.equals("Data Updated Successfully"))
            {
                showAlertDialog_save_data("Message",result);
            }
            else if(result.length()>0 && result.equals("Data Not Updated"))
            {
                showAlertDialog("Message",result.toString());
            }
            else
            {
                showAlertDialog("Message",result);
            }
        }
    }
    /**
     * Empty bodies required by the declared interfaces; the views in onCreate use their own
     * anonymous listeners instead.
     */
    public void onClick(View view) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    //=======================AEJE Details=======================================
    private class  AEJEDetails extends AsyncTask<String, Void,String>
    {
        /**
         * Posts the employee's district and division and the chosen designation to a web service,
         * then fills the name spinner from the returned JSON array. A network failure returns
         * error text instead of throwing, and onPostExecute handles that text.
         */
        HttpURLConnection conn;
        URL url = null;
        String searchQuery;
        ProgressDialog pdLoading = new ProgressDialog(JEACTION.this);
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            //Display progress bar
            pdLoading.setMessage("\t Please Wait...");
            pdLoading.setCancelable(false);
            pdLoading.show();
        }
        @Override
        protected String doInBackground(String... params)
        {
            try
            {
                url = new URL("https://water-portal.example/webservice/Service.asmx/Get_AEJE_Name");
            }
            catch (MalformedURLException e)
            {
                Toast.makeText(getApplicationContext(),e.getMessage(),Toast.LENGTH_SHORT).show();
                return e.toString();
            }
            try
            {
                conn = (HttpURLConnection) url.openConnection();
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setConnectTimeout(CONNECTION_TIMEOUT);
                // The POST body is form-encoded, and appendQueryParameter percent-encodes each
                // value.
                conn.setRequestMethod("POST");
                conn.setDoInput(true);
                conn.setDoOutput(true);

// Appen parameters
                Uri.Builder builder = new Uri.Builder()
                        .appendQueryParameter("dist", District)
                        .appendQueryParameter("div", Division)
                        .appendQueryParameter("desg",Spn_AEJE_Designation.getSelectedItem().toString());

// Open connection for sending data
                OutputStream os = null;
                try
                {
                    os = conn.getOutputStream();
                }
                catch (IOException e)
                {
                    return e.toString();
                }

                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, "UTF-8"));
                writer.write(builder.build().getEncodedQuery());
                writer.flush();
                writer.close();
                os.close();
                // getOutputStream has already opened the connection, so this connect call has no
                // further effect.
                conn.connect();
            } catch (IOException e)
            {
                return e.toString();
            }
            try
            {
                // A non-200 status returns "Connection error", and an IO failure returns the
                // exception text. Neither parses as a JSON array, so the name spinner keeps its
                // previous adapter.
                int response_code = conn.getResponseCode();

                // Check if successful connection made
                if (response_code == HttpURLConnection.HTTP_OK)
                {
                    // Read data sent from server
                    InputStream input = conn.getInputStream();
                    // The reply is read with the platform's default charset, and line breaks are
                    // dropped while the lines are joined.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input));
                    StringBuilder result = new StringBuilder();
                    String line;

                    while ((line = reader.readLine()) != null)
                    {
                        result.append(line);
                    }

                    return result.toString();
                }
                else
                {
                    return ("Connection error");
                }

            }
            catch (IOException e)
            {
                return e.toString();
            }
            finally
            {
                // Runs after the return value is computed, on both the success path and the error
                // path.
                conn.disconnect();
            }
        }
        @Override
        protected void onPostExecute(String result)
        {

            List<Map<String, String>> AEJEList = new ArrayList<>();

            List<String> valuesplace = new ArrayList<String>();
            // The placeholder takes position 0, and ArrayAdapter item ids equal positions, which
            // is why the name listener treats id 0 as no choice.
            valuesplace.add("--Select--");

            try
            {


                String sResponse = result;

                JSONArray m_jArry = new JSONArray(sResponse);
                for (int i = 0; i < m_jArry.length(); i++)
                {
                    Map<String, String> m_li;
                    m_li = new HashMap<String, String>();
                    jobj = m_jArry.getJSONObject(i);
                    m_li.put("name", jobj.getString("Parameter"));
                    m_li.put("mobileno", jobj.getString("Value"));
                    AEJEList.add(m_li);
                    // Each element becomes "Parameter-Value", for example "X-123" from
                    // {"Parameter":"X","Value":"123"}. This is the format that the name listener
                    // splits on "-".
                    valuesplace.add(jobj.getString("Parameter")+"-"+jobj.getString("Value"));
                }

                // The closed spinner uses the app's spinner_item layout, and the open list uses
                // the framework's simple_spinner_item.
                ArrayAdapter<String> schemelist = new ArrayAdapter<String>(context, R.layout.spinner_item, valuesplace);
                schemelist.setDropDownViewResource(android.R.layout.simple_spinner_item);
                Spn_AEJE_Name.setAdapter(schemelist);
            }
            catch (Exception e)
            {
            }
            // Dismissed after the try, so the dialog closes even when parsing fails.
            pdLoading.dismiss();
        }

        /**
         * For the back key, this starts a new JEACTION with no extras, so that screen opens with
         * an empty name, mobile, habitation and Id. It returns false for every key.
         */
        public boolean onKeyDown(int keyCode, KeyEvent event)
        {
            if (keyCode == KeyEvent.KEYCODE_BACK)
            {
                try
                {
                    Intent intent = new Intent(getApplicationContext(),JEACTION.class);
                    startActivity(intent);
                }
                catch (Exception e)
                {
                    try
                    {
                        Toast.makeText(getApplicationContext(),"Error", Toast.LENGTH_SHORT).show();
                    }
                    catch (Exception e1)
                    {

                    }
                }
            }
            return false;
        }
    }
}
