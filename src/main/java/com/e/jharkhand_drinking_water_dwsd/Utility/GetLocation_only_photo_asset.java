package com.e.jharkhand_drinking_water_dwsd.Utility;

import android.content.Context;

/**
 * The location alerts of its screen (see GetLocation).
 */
public class GetLocation_only_photo_asset extends GetLocation {
    public GetLocation_only_photo_asset(Context context) {
        super(context);
    }
}
