package com.e.jharkhand_drinking_water_dwsd.Water_Testing_Sanitation_reports;

/**
 * The sanitary surveys of the SVS schemes of a village (see Jhar_Jal_Report).
 */
public class JJM_SVS_scheme_Sanitation_report extends Jhar_Jal_Report {
    public JJM_SVS_scheme_Sanitation_report() {
        super("SVS", true);
    }
}
