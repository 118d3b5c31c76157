package com.e.jharkhand_drinking_water_dwsd.Utility;

import android.content.Context;

/**
 * The location alerts of its screen (see GetLocation).
 */
public class GetLocation_Handpump_2024 extends GetLocation {
    public GetLocation_Handpump_2024(Context context) {
        super(context);
    }
}
