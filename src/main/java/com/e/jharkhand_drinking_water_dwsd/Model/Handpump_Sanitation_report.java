/*
 * Carries one row of a hand pump sanitation report: the location hierarchy down to habitation,
 * then the pump, sanitation and status details, all as public strings.
 */
package com.e.jharkhand_drinking_water_dwsd.Model;

public class Handpump_Sanitation_report {
    public String DivisionName;
    public String DistrictName;
    public String BlockName;
    public String PanchayatName;
    public String VillageName;
    public String HabitationName;
    public String Habitation_ID;
    public String SVS_id_HandPump_id;
    public String Land_Mark;
    public String Sanitation_date;
    public String Type_of_Sanitation;
    public String Status_after_no_of_YN;
 }
