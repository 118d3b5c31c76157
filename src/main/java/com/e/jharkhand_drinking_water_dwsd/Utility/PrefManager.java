/*
 * Keeps one boolean, the first-launch flag, in the private "e_jal_welcome" preferences; the
 * constructor opens that file and setFirstTimeLaunch overwrites the flag.
 */
package com.e.jharkhand_drinking_water_dwsd.Utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps whether the app has been launched before.
 */
public class PrefManager {
    private static final String PREF_NAME = "e_jal_welcome";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        // apply() writes to disk in the background, so the call returns before the value is saved.
        pref.edit().putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime).apply();
    }
}
