package com.e.jharkhand_drinking_water_dwsd.Water_Testing_Sanitation_reports;

/**
 * The water tests of the hand pumps of a village (see Jhar_Jal_Report).
 */
public class Jhar_Jal_Handpump_WQ_Testing_Report extends Jhar_Jal_Report {
    public Jhar_Jal_Handpump_WQ_Testing_Report() {
        super("Handpump", false);
    }
}
