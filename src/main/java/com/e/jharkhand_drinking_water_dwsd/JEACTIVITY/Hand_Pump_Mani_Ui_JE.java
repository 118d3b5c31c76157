package com.e.jharkhand_drinking_water_dwsd.JEACTIVITY;

import androidx.recyclerview.widget.RecyclerView;

import com.e.jharkhand_drinking_water_dwsd.Adapter.Adapte_hand_pump_village_wise;
import com.e.jharkhand_drinking_water_dwsd.View.Handpump_detail_list;

import java.util.Arrays;

/**
 * The JE's list of the functional hand pumps of a village (or tola); a tap on a pump opens Handpum_water_lable to
 * record its water level.
 */
public class Hand_Pump_Mani_Ui_JE extends list_of_handpump_je_grievance {
    {
        Status = "Functional";
    }

    @Override
    protected RecyclerView.Adapter adapter(String result) {
        return new Adapte_hand_pump_village_wise(context, Arrays.asList(gson.fromJson(result, Handpump_detail_list[].class)));
    }
}
