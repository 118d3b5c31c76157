/*
 * Uploads either a water treatment plant report or an intake point report for a downloaded MVS
 * scheme. A radio group picks the report and swaps which block of fields is shown. When
 * fine-location permission is granted, onCreate registers for GPS updates, and each fix is written
 * into the latitude and longitude fields. The photo button goes through esr_gsr_repot.take_photo,
 * which needs that fix, and onActivityResult stores the Base64 photo. Submit checks scheme, photo
 * and connectivity, then Plant_task calls the web method for the selected report; both methods
 * also take the location, photo and remarks.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Mvs;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Utility.ConnectionDetector;
import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

import java.util.List;

/**
 * The water treatment plant report (Insp_water_tritment_plant) or the intake point report (Insp_water_intake_point) of a
 * downloaded MVS scheme, with its photo and location.
 */
public class Water_plant extends AppCompatActivity implements LocationListener {
    Spinner Spn_scheme_name;
    RadioGroup rg_report;
    RadioButton rb_water_plant;
    LinearLayout lin_water_plant, lin_intake_point, btn_photo;
    EditText txt_plant_name, txt_plant_capacity, txt_rising_main_condition, txt_rising_pipe_length, txt_rising_pipe_diameter,
            txt_intake_pipe_diameter, txt_intake_depth, txt_intake_rising_length, txt_intake_rising_diameter, txt_pipe_type,
            txt_remarks, txtlat_pic1, txtlon_pic1;
    ImageView img_photo;
    Button btn_submit, btn_close;
    ConnectionDetector cd;
    LocationManager locationManager;
    /**
     * Aligned with the spinner positions by Mvs_inspection.load_schemes; index 0 is the
     * placeholder.
     */
    List<String> scheme_ids;
    /**
     * Holds the Base64 JPEG text from photo_base64, not a file path; it stays null until a photo
     * is taken, and null blocks submit.
     */
    String image_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_plant);
        getSupportActionBar().hide();
        cd = new ConnectionDetector(this);
        Spn_scheme_name = (Spinner) findViewById(R.id.Spn_scheme_name);
        rg_report = (RadioGroup) findViewById(R.id.rg_report);
        rb_water_plant = (RadioButton) findViewById(R.id.rb_water_plant);
        lin_water_plant = (LinearLayout) findViewById(R.id.lin_water_plant);
        lin_intake_point = (LinearLayout) findViewById(R.id.lin_intake_point);
        txt_plant_name = (EditText) findViewById(R.id.txt_plant_name);
        txt_plant_capacity = (EditText) findViewById(R.id.txt_plant_capacity);
        txt_rising_main_condition = (EditText) findViewById(R.id.txt_rising_main_condition);
        txt_rising_pipe_length = (EditText) findViewById(R.id.txt_rising_pipe_length);
        txt_rising_pipe_diameter = (EditText) findViewById(R.id.txt_rising_pipe_diameter);
        txt_intake_pipe_diameter = (EditText) findViewById(R.id.txt_intake_pipe_diameter);
        txt_intake_depth = (EditText) findViewById(R.id.txt_intake_depth);
        txt_intake_rising_length = (EditText) findViewById(R.id.txt_intake_rising_length);
        txt_intake_rising_diameter = (EditText) findViewById(R.id.txt_intake_rising_diameter);
        txt_pipe_type = (EditText) findViewById(R.id.txt_pipe_type);
        txt_remarks = (EditText) findViewById(R.id.txt_remarks);
        txtlat_pic1 = (EditText) findViewById(R.id.txtlat_pic1);
        txtlon_pic1 = (EditText) findViewById(R.id.txtlon_pic1);
        btn_photo = (LinearLayout) findViewById(R.id.btn_photo);
        img_photo = (ImageView) findViewById(R.id.img_photo);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_close = (Button) findViewById(R.id.btn_close);

        scheme_ids = Mvs_inspection.load_schemes(this, Spn_scheme_name);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Without the permission no updates are requested. The latitude field then fills only if
        // typed, and take_photo refuses the camera while it is empty.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Zero minimum time and distance ask for every fix the provider delivers; each fix
            // overwrites the fields.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        }

        rg_report.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both blocks follow rb_water_plant alone, so any other checked button shows the
                // intake block.
                lin_water_plant.setVisibility(rb_water_plant.isChecked() ? View.VISIBLE : View.GONE);
                lin_intake_point.setVisibility(rb_water_plant.isChecked() ? View.GONE : View.VISIBLE);
            }
        });
        btn_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                esr_gsr_repot.take_photo(Water_plant.this, locationManager, txtlat_pic1);
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Spn_scheme_name.getSelectedItemPosition() == 0) {
                    Mvs_inspection.showAlertDialog(Water_plant.this, "Please Select Any Scheme", null);
                } else if (image_path == null) {
                    Mvs_inspection.showAlertDialog(Water_plant.this, "Please Take Photo", null);
                } else if (!cd.isConnectingToInternet()) {
                    Mvs_inspection.showAlertDialog(Water_plant.this, "Internet Connection is Not Available", null);
                } else {
                    new Plant_task().execute();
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
        // Each fix replaces the previous one, so the coordinates sent are the ones in the fields
        // at upload time, not necessarily those from when the photo was taken.
        txtlat_pic1.setText(String.valueOf(location.getLatitude()));
        txtlon_pic1.setText(String.valueOf(location.getLongitude()));
    }

    /**
     * Required by the LocationListener interface; status and provider changes are ignored.
     */
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onProviderDisabled(String provider) {
    }

    @Override
    protected void onDestroy() {
        // Stops the GPS updates requested in onCreate, so the manager no longer calls this
        // destroyed activity.
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    /** The camera's thumbnail is shown and kept as Base64 JPEG, as in the ESR/GSR report. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches esr_gsr_repot.CAMERA_REQUEST because take_photo starts the camera with that
        // code. A cancelled capture leaves any earlier photo in place.
        if (requestCode == esr_gsr_repot.CAMERA_REQUEST && resultCode == RESULT_OK && data != null) {
            image_path = esr_gsr_repot.photo_base64(data, img_photo);
        }
    }

    public class Plant_task extends AsyncTask<String, Void, String> {
        ProgressDialog progress = new ProgressDialog(Water_plant.this);
        /**
         * Read when the task is built, so the web method called and the success message stay the
         * same report even if the radio changes during the upload.
         */
        boolean water_plant = rb_water_plant.isChecked();

        @Override
        protected void onPreExecute() {
            progress.setMessage("Saving the Data, Wait.......");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Scheme and text fields are read here at send time, unlike water_plant.
            String scheme_id = scheme_ids.get(Spn_scheme_name.getSelectedItemPosition());
            String scheme_name = Spn_scheme_name.getSelectedItem().toString();
            if (water_plant) {
                return Webservices.Insp_water_tritment_plant(scheme_id, scheme_name, txt_plant_name.getText().toString(),
                        txt_plant_capacity.getText().toString(), txt_rising_main_condition.getText().toString(),
                        txt_rising_pipe_length.getText().toString(), txt_rising_pipe_diameter.getText().toString(),
                        txtlon_pic1.getText().toString(), txtlat_pic1.getText().toString(), image_path, txt_remarks.getText().toString());
            }
            // Both calls pass longitude before latitude, then the photo, then the remarks.
            return Webservices.Insp_water_intake_point(scheme_id, scheme_name, txt_intake_pipe_diameter.getText().toString(),
                    txt_intake_depth.getText().toString(), txt_intake_rising_length.getText().toString(),
                    txt_intake_rising_diameter.getText().toString(), txt_pipe_type.getText().toString(),
                    txtlon_pic1.getText().toString(), txtlat_pic1.getText().toString(), image_path, txt_remarks.getText().toString());
        }

        @Override
        protected void onPostExecute(String result) {
            progress.dismiss();
            // Only "5" counts as success, and Ok then closes the screen. Any other reply keeps the
            // form filled for another try.
            if ("5".equals(result)) {
                Mvs_inspection.showAlertDialog(Water_plant.this,
                        (water_plant ? "Water Treatment Plant" : "Intake Point") + " Report Uploaded Successfully",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
            } else {
                Mvs_inspection.showAlertDialog(Water_plant.this, "Server is not respond", null);
            }
        }
    }
}
