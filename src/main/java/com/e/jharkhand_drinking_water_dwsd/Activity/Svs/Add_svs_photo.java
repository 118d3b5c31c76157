/*
 * Reuses the screen, place pick and photo capture inherited from Asset_offline_image and replaces
 * only the Submit action. Submit checks that an asset type and a photo are chosen, then uploads
 * them in the background through Webservices.Insp_Asset_image. The server's reply code chooses the
 * message shown. On success the form is cleared for another photo of the same scheme.
 */
package com.e.jharkhand_drinking_water_dwsd.Activity.Svs;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.e.jharkhand_drinking_water_dwsd.Webservice.Webservices;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The online twin of Asset_offline_image: the same place pick and geo-stamped asset photo, but
 * Submit uploads the photo at once (Insert_SVS_Image) instead of saving it on the device.
 */
public class Add_svs_photo extends Asset_offline_image {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so the inherited views are in place. The listener set below then replaces any
        // Submit handler already on btn_submit.
        super.onCreate(savedInstanceState);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An item id of 0 counts as no asset type chosen.
                if (Spn_asset_type.getSelectedItemId() == 0) {
                    showMessage("Select Asset Type");
                } else if (!Asset_img) {
                    showMessage("Select Asset Image");
                } else {
                    new Asset_image().execute();
                }
            }
        });
    }

    private void showMessage(String message) {
        new AlertDialog.Builder(this).setTitle("Message").setMessage(message)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
    }

    public class Asset_image extends AsyncTask<String, Void, String> {
        ProgressDialog progress;

        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(context);
            progress.setMessage("Saving the Data, Wait.......");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Reads the text views and spinner from the background thread. The photo bytes go as
            // Base64, the fourth argument is always "Yes", and the date is today's date in
            // day-month-year form.
            return Webservices.Insp_Asset_image(txt_scheme_id.getText().toString(), txt_scheme_name.getText().toString(),
                    Spn_asset_type.getSelectedItem().toString(), "Yes", txtremarks.getText().toString(),
                    Base64.encodeToString(Asset_Image, Base64.DEFAULT), new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
        }

        @Override
        protected void onPostExecute(String result) {
            progress.dismiss();
            // "5" means saved and "6" leads to the project-status prompt. Anything else, including
            // null, shows the server error.
            if ("5".equals(result)) {
                // ready for the next asset photo of the same scheme
                txtremarks.setText("");
                // Hiding the preview and clearing Asset_img makes the Submit check ask for a new
                // photo, while the asset type and place stay selected.
                img_asset.setVisibility(View.GONE);
                Asset_img = false;
                showMessage("Saved Successfully");
            } else if ("6".equals(result)) {
                showMessage("Please Update Current Project Status");
            } else {
                showMessage("Server is not respond");
            }
        }
    }
}
