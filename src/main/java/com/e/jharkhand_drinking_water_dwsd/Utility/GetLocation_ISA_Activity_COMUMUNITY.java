package com.e.jharkhand_drinking_water_dwsd.Utility;

import android.content.Context;

/**
 * The location alerts of its screen (see GetLocation).
 */
public class GetLocation_ISA_Activity_COMUMUNITY extends GetLocation {
    public GetLocation_ISA_Activity_COMUMUNITY(Context context) {
        super(context);
    }
}
