package com.e.jharkhand_drinking_water_dwsd.Utility;

import android.content.Context;

/**
 * The location alerts of its screen (see GetLocation).
 */
public class GetLocation_Add_Complian_resolve extends GetLocation {
    public GetLocation_Add_Complian_resolve(Context context) {
        super(context);
    }
}
