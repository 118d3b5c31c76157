package com.e.jharkhand_drinking_water_dwsd.Water_Testing_Sanitation_reports;

/**
 * The water tests of the SVS schemes of a village (see Jhar_Jal_Report).
 */
public class JJM_SVS_WQ_REPORT extends Jhar_Jal_Report {
    public JJM_SVS_WQ_REPORT() {
        super("SVS", false);
    }
}
