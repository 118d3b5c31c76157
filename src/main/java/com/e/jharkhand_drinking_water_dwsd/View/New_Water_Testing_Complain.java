package com.e.jharkhand_drinking_water_dwsd.View;

/**
 * One water-testing application as the server lists it (Adapte_detail_new_water_testing).
 */
public class New_Water_Testing_Complain {
    public String Id, Type_OF_water_source, district_name, block_name, panchayat_name, village_name, habitation, name,
            mobile_no, address, complain_status, created_date, grievance_type, Parameter_Name;
}
