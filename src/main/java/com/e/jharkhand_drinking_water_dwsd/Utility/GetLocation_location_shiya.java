package com.e.jharkhand_drinking_water_dwsd.Utility;

import android.content.Context;

/**
 * The location alerts of its screen (see GetLocation).
 */
public class GetLocation_location_shiya extends GetLocation {
    public GetLocation_location_shiya(Context context) {
        super(context);
    }
}
