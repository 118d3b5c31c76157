/*
 * Builds and shows a fixed-text "No Internet Connection" alert on the context given at
 * construction. Its single OK button only dismisses the alert, so the caller's screen stays where
 * it was.
 */
package com.e.jharkhand_drinking_water_dwsd.Alert_Dilog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Tells the user that the device is offline and the chosen screen needs the internet.
 */
public class Alert_Dilog_home_ui {
    /**
     * Must be able to host a dialog; both hubs pass their activity as `this`.
     */
    private final Context context;

    public Alert_Dilog_home_ui(Context context) {
        this.context = context;
    }

    public void showAlertDilog() {
        new AlertDialog.Builder(context)
                .setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
