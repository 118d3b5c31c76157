/*
 * Plain data holder for one hand pump in the water-level list: names of division, district, block,
 * panchayat, village and habitation, coordinates, image path, status and ids as public fields.
 */
package com.e.jharkhand_drinking_water_dwsd.JEACTIVITY;

class Handpump_detail_list_water_lebel
{
    public String DivisionName;
    public String DistrictName;
    public String BlockName;
    public Object Land_Mark;
    public String PanchayatName;
    public String VillageName;
    public Object Submitted_By;
    public String id;
    public String Status_Functiona;
    public String Habitation_ID;
    public String Lat;
    public String image_path_1;
    public String Lon;
    public String Build_By_Dept_Name;
    public String HabitationName;
}
