package com.e.jharkhand_drinking_water_dwsd.Water_Testing_Sanitation_reports;

/**
 * The sanitary surveys of the other water sources of a village (see Jhar_Jal_Report).
 */
public class Jhar_Jal_Sanitation extends Jhar_Jal_Report {
    public Jhar_Jal_Sanitation() {
        super("Other", true);
    }
}
