package com.e.jharkhand_drinking_water_dwsd.Alert_Dilog;

import android.content.Context;

/**
 * The offline alert of its hub (see Alert_Dilog_home_ui).
 */
public class Alert_Dilog_home_citizen extends Alert_Dilog_home_ui {
    public Alert_Dilog_home_citizen(Context context) {
        super(context);
    }
}
