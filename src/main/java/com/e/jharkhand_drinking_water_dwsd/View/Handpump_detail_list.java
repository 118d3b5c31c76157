package com.e.jharkhand_drinking_water_dwsd.View;

/**
 * One hand pump as the JE's hand-pump lists show it (Adapte_hand_pump_village_wise, Adapte_hand_pump_je_feed_back);
 * Status_Functiona is the pump's status.
 */
public class Handpump_detail_list {
    public String id, Habitation_ID, Land_Mark, DistrictName, DivisionName, BlockName, PanchayatName, VillageName, HabitationName,
            Status_Functiona, Status_Non_Functonal, RM_Parameter, Build_By_Dept_Name, image_path_1, Lat, Lon, Submitted_By;
}
