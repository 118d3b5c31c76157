package com.e.jharkhand_drinking_water_dwsd.View;

/**
 * One toilet (IHHL) that a Jal Sahiya surveyed, as the AE/JE's list shows it (Adapter_toilet_je_feed_back).
 */
public class Toilet_detail_list {
    public String id, DistrictName, DivisionName, BlockName, PanchayatName, VillageName, Jalsahiya_Name, Jalsahiya_Mobile_No,
            Benefisary_name, Benefisary_mobile_no, Toilet_status, Dysfunctional_Toilet_Type, Dysfunctional_Toilet_Causes, Tank_Uses;
}
