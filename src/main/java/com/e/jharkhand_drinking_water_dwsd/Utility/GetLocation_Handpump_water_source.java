package com.e.jharkhand_drinking_water_dwsd.Utility;

import android.content.Context;

/**
 * The location alerts of its screen (see GetLocation).
 */
public class GetLocation_Handpump_water_source extends GetLocation {
    public GetLocation_Handpump_water_source(Context context) {
        super(context);
    }
}
