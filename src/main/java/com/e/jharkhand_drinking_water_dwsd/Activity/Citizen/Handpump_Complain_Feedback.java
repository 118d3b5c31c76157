package com.e.jharkhand_drinking_water_dwsd.Activity.Citizen;

import com.e.jharkhand_drinking_water_dwsd.Activity.Grievance.Grivance_Status;
import com.e.jharkhand_drinking_water_dwsd.R;

/**
 * The status of the citizen's hand-pump complaints, listed like the grievances.
 */
public class Handpump_Complain_Feedback extends Grivance_Status {
    {
        method = "Citizen_Handpump_Complain_Status";
        title = R.string.citizen_tile_handpump_feedback;
    }
}
