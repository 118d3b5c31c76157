/*
 * Reuses the hand-pump form's profile lookup, place cascade and alert dialog, and adds GPS and the
 * camera. The activity itself receives GPS fixes and stores the latest one as latitude and
 * longitude strings. Tapping the photo view opens the camera only when GPS is enabled and a fix
 * has arrived; the returned image is stamped with text and held in encImage as Base64 JPEG. Submit
 * checks the fields in order, requires that image and a connection, then posts everything in the
 * background. The reply "1" leads, after Ok, to the citizen home screen.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Grievance;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.e.jharkhand_drinking_water_dwsd.Activity.Citizen.Citizen_HandPump_Complain;
import com.e.jharkhand_drinking_water_dwsd.Activity.Citizen.Citizen_home_ui;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Utility.GetLocation;
import com.e.jharkhand_drinking_water_dwsd.Utility.Utiilties;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The citizen registers a grievance: place (panchayat, village, tola of the profile's block),
 * type, remarks and a photo stamped with the GPS position.
 */
public class Apply_Citizen_Grievance_form extends AppCompatActivity implements LocationListener {
    /**
     * This request code is matched in onActivityResult to recognise the camera's reply.
     */
    private static final int CAMERA_REQUEST = 1;
    final Context context = this;
    Spinner Spn_Panchayet_name, Spn_village_name, Spn_habitation_name, Spn_grievance_type;
    EditText txt_remarks;
    ImageView profile;
    /**
     * latitude and longitude stay null until the first fix, which the photo tap uses to tell
     * whether a position exists. encImage stays null until a photo is taken, and it gates
     * submission.
     */
    String name, mobile_no, DistrictName, DivisionName, Block, latitude, longitude, encImage;
    ConnectionDetector cd;
    GetLocation gps;
    LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_citizen_grievance_form);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(this);
        gps = new GetLocation(this);
        Spn_Panchayet_name = (Spinner) findViewById(R.id.Spn_Panchayet_name);
        Spn_village_name = (Spinner) findViewById(R.id.Spn_village_name);
        Spn_habitation_name = (Spinner) findViewById(R.id.Spn_habitation_name);
        Spn_grievance_type = (Spinner) findViewById(R.id.Spn_grievance_type);
        txt_remarks = (EditText) findViewById(R.id.txt_remarks);
        profile = (ImageView) findViewById(R.id.profile);

        String[] citizen = Citizen_HandPump_Complain.citizen_profile(this);
        name = citizen[0];
        mobile_no = citizen[1];
        DistrictName = citizen[2];
        DivisionName = citizen[3];
        Block = citizen[4];
        // Same cascade as the hand-pump form: panchayats load now, and villages and tolas load on
        // selection.
        new Citizen_HandPump_Complain.Load_on_select(this, DistrictName, DivisionName, Block, Spn_Panchayet_name, Spn_village_name,
                Spn_habitation_name).load();

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Updates start here only if location is already granted. A minimum time and distance of 0
        // deliver every fix the GPS provider reports.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        } else {
            // Otherwise location and camera are asked for together, and the answer arrives in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA}, 1);
        }
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: GPS switched on, then a fix received, then the camera
                // opens. This way a photo is only taken once there are coordinates to stamp on it.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    gps.showSettingsAlert();
                } else if (latitude == null) {
                    gps.showAlertDialoglocation();
                } else {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
                }
            }
        });
        // Stops at the first failing check; the photo is required only after all the text fields
        // pass.
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Spn_Panchayet_name.getSelectedItemId() == 0) {
                    Citizen_HandPump_Complain.showAlertDilog(context, "Select Panchayat Name");
                } else if (Spn_village_name.getSelectedItemId() == 0) {
                    Citizen_HandPump_Complain.showAlertDilog(context, "Select Village Name");
                } else if (Spn_habitation_name.getSelectedItemId() == 0) {
                    Citizen_HandPump_Complain.showAlertDilog(context, "Select Tola Name");
                } else if (Spn_grievance_type.getSelectedItemId() == 0) {
                    Citizen_HandPump_Complain.showAlertDilog(context, "Select Grievance Type");
                } else if (txt_remarks.getText().toString().isEmpty()) {
                    Citizen_HandPump_Complain.showAlertDilog(context, "Enter Remarks");
                } else if (encImage == null) {
                    Citizen_HandPump_Complain.showAlertDilog(context, "Take Photo");
                } else if (cd.isConnectingToInternet()) {
                    new Send_grievance().execute();
                } else {
                    Citizen_HandPump_Complain.showAlertDilog(context, "No Internet Connection");
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, location, is checked, since it comes first in the requested
        // array; the camera answer and the request code are not looked at.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each fix overwrites the last, so the photo stamp and the submission use the most recent
        // position.
        latitude = String.valueOf(location.getLatitude());
        longitude = String.valueOf(location.getLongitude());
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    protected void onDestroy() {
        // Stops GPS updates so the location manager no longer calls back into the destroyed
        // activity.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    /** The camera's photo, stamped with position, date, place and citizen, is kept as Base64 JPEG. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an output Uri, the camera app returns a small thumbnail Bitmap in the "data"
        // extra, and that thumbnail is what gets stamped here.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            // The stamp uses the position and selections at capture time; changing the place
            // afterwards does not change the photo.
            Bitmap photo = Utiilties.DrawText(this, (Bitmap) data.getExtras().get("data"), "Latitude: " + latitude,
                    "Longitude: " + longitude, "Date: " + new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date()),
                    "District: " + DistrictName, "Block: " + Block, "Panchayat: " + Spn_Panchayet_name.getSelectedItem(),
                    "Village: " + Spn_village_name.getSelectedItem(), "Name: " + name, "Mobile: " + mobile_no);
            profile.setImageBitmap(photo);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // JPEG at quality 90. Base64.DEFAULT wraps the text into lines, and this string is
            // what Add_grivance receives.
            photo.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            encImage = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
        }
    }

    public class Send_grievance extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // The arguments must follow Add_grivance's parameter order. The spinner texts are read
            // on the background thread at send time.
            return Webservices.Add_grivance(DistrictName, DivisionName, Block, Spn_Panchayet_name.getSelectedItem().toString(),
                    Spn_village_name.getSelectedItem().toString(), Spn_habitation_name.getSelectedItem().toString(), name, mobile_no,
                    txt_remarks.getText().toString(), Spn_grievance_type.getSelectedItem().toString(), latitude, longitude, encImage);
        }

        @Override
        protected void onPostExecute(String result) {
            // Only the literal reply "1" counts as success; a null or any other reply shows the
            // generic error.
            if ("1".equals(result)) {
                new AlertDialog.Builder(context).setTitle("Message").setMessage("Grievance Registered Successfully")
                        .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ok opens the citizen home screen without finishing this form.
                                startActivity(new Intent(getApplicationContext(), Citizen_home_ui.class));
                            }
                        })
                        .show();
            } else {
                Citizen_HandPump_Complain.showAlertDilog(context, "Server not Respond Something Wrong");
            }
        }
    }
}
