/*
 * Uploads an ESR/GSR water tank report for a downloaded MVS scheme, with a photo and GPS position,
 * and holds the camera helpers that Water_plant reuses. onCreate fills the scheme spinner through
 * Mvs_inspection.load_schemes. When fine-location permission is granted, it also listens for GPS
 * fixes that fill the latitude and longitude fields. take_photo launches the camera only once GPS
 * is enabled and a latitude is present, and onActivityResult turns the returned thumbnail into
 * Base64 through photo_base64. Submit checks scheme, tank type, photo and connectivity in that
 * order before Esr_gsr_task sends everything with INSER_ESR_GSR.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Mvs;

import android.Manifest;
import android.app.ProgressDialog;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Utility.GetLocation;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * The ESR/GSR water-tank report of a downloaded MVS scheme, with its photo and location, sent with INSER_ESR_GSR.
 */
public class esr_gsr_repot extends AppCompatActivity implements LocationListener {
    /**
     * Shared with Water_plant: take_photo starts the camera with this code on either screen, and
     * both onActivityResult methods match on it.
     */
    static final int CAMERA_REQUEST = 101;
    Spinner Spn_scheme_name, Spn_tank_type;
    EditText txt_tank_name, txt_tank_capacity, txt_tank_height, txt_sump_depth, txt_pipe_length, txt_pipe_diameter,
            txt_service_points, txt_planned_connection, txt_achieved_connection, txt_village_connection, txt_house_connection,
            txt_remarks, txtlat_pic1, txtlon_pic1;
    LinearLayout btn_photo;
    ImageView img_photo;
    Button btn_submit, btn_close;
    ConnectionDetector cd;
    LocationManager locationManager;
    /**
     * Index-aligned with the scheme spinner; index 0 is the placeholder with an empty id.
     */
    List<String> scheme_ids;
    /**
     * Holds the Base64 JPEG text from photo_base64; it stays null until a photo is taken, and null
     * blocks submit.
     */
    String image_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esr_gsr_repot);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(this);
        Spn_scheme_name = (Spinner) findViewById(R.id.Spn_scheme_name);
        Spn_tank_type = (Spinner) findViewById(R.id.Spn_tank_type);
        txt_tank_name = (EditText) findViewById(R.id.txt_tank_name);
        txt_tank_capacity = (EditText) findViewById(R.id.txt_tank_capacity);
        txt_tank_height = (EditText) findViewById(R.id.txt_tank_height);
        txt_sump_depth = (EditText) findViewById(R.id.txt_sump_depth);
        txt_pipe_length = (EditText) findViewById(R.id.txt_pipe_length);
        txt_pipe_diameter = (EditText) findViewById(R.id.txt_pipe_diameter);
        txt_service_points = (EditText) findViewById(R.id.txt_service_points);
        txt_planned_connection = (EditText) findViewById(R.id.txt_planned_connection);
        txt_achieved_connection = (EditText) findViewById(R.id.txt_achieved_connection);
        txt_village_connection = (EditText) findViewById(R.id.txt_village_connection);
        txt_house_connection = (EditText) findViewById(R.id.txt_house_connection);
        txt_remarks = (EditText) findViewById(R.id.txt_remarks);
        txtlat_pic1 = (EditText) findViewById(R.id.txtlat_pic1);
        txtlon_pic1 = (EditText) findViewById(R.id.txtlon_pic1);
        btn_photo = (LinearLayout) findViewById(R.id.btn_photo);
        img_photo = (ImageView) findViewById(R.id.img_photo);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_close = (Button) findViewById(R.id.btn_close);

        scheme_ids = Mvs_inspection.load_schemes(this, Spn_scheme_name);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Without the permission no fixes arrive, and take_photo refuses the camera while the
        // latitude field is empty.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        }

        btn_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                take_photo(esr_gsr_repot.this, locationManager, txtlat_pic1);
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Spn_scheme_name.getSelectedItemPosition() == 0) {
                    Mvs_inspection.showAlertDialog(esr_gsr_repot.this, "Please Select Any Scheme", null);
                } else if (Spn_tank_type.getSelectedItemPosition() == 0) {
                    Mvs_inspection.showAlertDialog(esr_gsr_repot.this, "Please Select Water Tank Type", null);
                } else if (image_path == null) {
                    Mvs_inspection.showAlertDialog(esr_gsr_repot.this, "Please Take Water Tank Photo", null);
                } else if (!cd.isConnectingToInternet()) {
                    Mvs_inspection.showAlertDialog(esr_gsr_repot.this, "Internet Connection is Not Available", null);
                } else {
                    new Esr_gsr_task().execute();
                }
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        // The latest fix overwrites the fields; take_photo treats a non-empty latitude as having a
        // fix.
        txtlat_pic1.setText(String.valueOf(location.getLatitude()));
        txtlon_pic1.setText(String.valueOf(location.getLongitude()));
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onProviderDisabled(String provider) {
    }

    @Override
    protected void onDestroy() {
        // Ends the GPS updates requested in onCreate before the activity goes away.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a missing result leaves image_path unchanged, so an earlier photo
        // still counts.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK && data != null) {
            image_path = photo_base64(data, img_photo);
        }
    }

    /** Opens the camera once GPS is on and the screen has its fix (latitude filled in); else says what is missing. */
    static void take_photo(AppCompatActivity activity, LocationManager locationManager, EditText txtlat_pic1) {
        // Checks run in order: with GPS off, GetLocation shows its settings prompt; with GPS on
        // but no latitude yet, it shows its location message; only after both does the camera
        // open.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            new GetLocation(activity).showSettingsAlert();
        } else if (txtlat_pic1.getText().toString().isEmpty()) {
            new GetLocation(activity).showAlertDialoglocation();
        } else {
            // The intent sets no output URI, so the camera returns only a small thumbnail in the
            // result extras, which photo_base64 reads.
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
        }
    }

    /** The camera hands back its thumbnail in the "data" extra; it is shown and returned as Base64 JPEG. */
    static String photo_base64(Intent data, ImageView img_photo) {
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The thumbnail is re-encoded as JPEG at quality 90, and the Base64 of those bytes is what
        // gets sent; DEFAULT flags insert line breaks into the string.
        photo.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        img_photo.setImageBitmap(photo);
        img_photo.setVisibility(View.VISIBLE);
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    public class Esr_gsr_task extends AsyncTask<String, Void, String> {
        ProgressDialog progress = new ProgressDialog(esr_gsr_repot.this);

        @Override
        protected void onPreExecute() {
            progress.setMessage("Saving the Data, Wait.......");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // All values are read at send time. The argument order must follow INSER_ESR_GSR: tank
            // type after tank name, longitude before latitude, and the photo before the remarks.
            return Webservices.INSER_ESR_GSR(scheme_ids.get(Spn_scheme_name.getSelectedItemPosition()),
                    Spn_scheme_name.getSelectedItem().toString(), txt_tank_name.getText().toString(),
                    Spn_tank_type.getSelectedItem().toString(), txt_tank_capacity.getText().toString(),
                    txt_tank_height.getText().toString(), txt_sump_depth.getText().toString(), txt_pipe_length.getText().toString(),
                    txt_pipe_diameter.getText().toString(), txt_service_points.getText().toString(),
                    txt_planned_connection.getText().toString(), txt_achieved_connection.getText().toString(),
                    txt_village_connection.getText().toString(), txt_house_connection.getText().toString(),
                    txtlon_pic1.getText().toString(), txtlat_pic1.getText().toString(), image_path, txt_remarks.getText().toString());
        }

        @Override
        protected void onPostExecute(String result) {
            progress.dismiss();
            // Only "5" is success, and Ok then closes the screen. Any other reply leaves the form
            // filled for another try.
            if ("5".equals(result)) {
                Mvs_inspection.showAlertDialog(esr_gsr_repot.this, "ESR/GSR Report Uploaded Successfully",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
            } else {
                Mvs_inspection.showAlertDialog(esr_gsr_repot.this, "Server is not respond", null);
            }
        }
    }
}
