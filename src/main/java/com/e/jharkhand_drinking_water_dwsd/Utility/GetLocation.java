/*
 * Builds the alert dialogs that location-using screens show: one offers the system location
 * settings, and two are OK-only messages for a refused mock fix and for no fix yet. Each call
 * builds and shows a new dialog on the stored context, so that context must be able to show
 * dialogs, such as an Activity. The screen-named subclasses add only a constructor.
 */
package com.e.jharkhand_drinking_water_dwsd.Utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * The location alerts of the photo screens: GPS switched off, and no usable fix yet.
 */
public class GetLocation {
    protected final Context mContext;

    public GetLocation(Context context) {
        mContext = context;
    }

    /** GPS is off: offers the device's location settings. */
    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle("GPS is settings")
                .setMessage("GPS is not enabled. Do you want to go to settings menu?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The settings screen is started from the same context the dialog was
                        // built on.
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only dismisses the dialog and leaves GPS off.
                        dialog.cancel();
                    }
                })
                .show();
    }

    /** The fix came from a mock location provider and was refused. */
    public void showAlertDialog() {
        show("Location not valid", "Mock location is not allowed. Please switch off mock location and try again.");
    }

    /** No fix has arrived yet. */
    public void showAlertDialoglocation() {
        show("Location not found", "Your location is not found yet. Please wait a moment and try again.");
    }

    /**
     * Shared by the two OK-only alerts. Only the title and message differ.
     */
    private void show(String title, String message) {
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }
}
