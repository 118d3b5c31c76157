package com.e.jharkhand_drinking_water_dwsd.View;

/**
 * One citizen's grievance or new-connection application in the JE's list (Adapte_detail_new_connection); Scheme carries the
 * Id that JEACTION sends back.
 */
public class New_Connection_Detail {
    public String district_name, block_name, panchayat_name, village_name, habitation, Scheme, name, mobile_no, address,
            complain_status, created_date, grievance_type;
}
