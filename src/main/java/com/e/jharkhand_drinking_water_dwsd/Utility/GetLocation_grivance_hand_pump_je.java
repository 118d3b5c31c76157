package com.e.jharkhand_drinking_water_dwsd.Utility;

import android.content.Context;

/**
 * The location alerts of its screen (see GetLocation).
 */
public class GetLocation_grivance_hand_pump_je extends GetLocation {
    public GetLocation_grivance_hand_pump_je(Context context) {
        super(context);
    }
}
