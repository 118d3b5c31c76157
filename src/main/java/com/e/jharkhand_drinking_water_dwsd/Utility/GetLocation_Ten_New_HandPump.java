package com.e.jharkhand_drinking_water_dwsd.Utility;

import android.content.Context;

/**
 * The location alerts of its screen (see GetLocation).
 */
public class GetLocation_Ten_New_HandPump extends GetLocation {
    public GetLocation_Ten_New_HandPump(Context context) {
        super(context);
    }
}
