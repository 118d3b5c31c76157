package com.e.jharkhand_drinking_water_dwsd.Utility;

import android.content.Context;

/**
 * The location alerts of its screen (see GetLocation).
 */
public class GetLocation_test extends GetLocation {
    public GetLocation_test(Context context) {
        super(context);
    }
}
