package com.e.jharkhand_drinking_water_dwsd.Alert_Dilog;

import android.content.Context;

import com.e.jharkhand_drinking_water_dwsd.Utility.GetLocation;

/**
 * The location alerts of its offline screen (see GetLocation).
 */
public class Alert_GPS_Enable_Scheme_offline extends GetLocation {
    public Alert_GPS_Enable_Scheme_offline(Context context) {
        super(context);
    }
}
