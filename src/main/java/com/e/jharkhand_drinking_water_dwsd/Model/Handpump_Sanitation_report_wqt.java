/*
 * Carries one row of a water quality report, with the same location hierarchy plus source type, a
 * parameter value and its acceptability class.
 */
package com.e.jharkhand_drinking_water_dwsd.Model;

public class Handpump_Sanitation_report_wqt {
    public String DivisionName;
    public String DistrictName;
    public String BlockName;
    public String PanchayatName;
    public String VillageName;
    public String HabitationName;
    public String Habitation_ID;
    public String SVS_id_HandPump_id;
    public String Type_of_Water_Source;
    public String Parameter_Value;
    public String Accptbl_Prmsbl_Not_Permi;

}
