package com.e.jharkhand_drinking_water_dwsd.JEACTIVITY;

import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.e.jharkhand_drinking_water_dwsd.Adapter.Adapte_hand_pump_je_feed_back;
import com.e.jharkhand_drinking_water_dwsd.View.Handpump_detail_list;

import java.util.Arrays;

/**
 * The JE's list of the non-functional hand pumps of a village (or tola) that Jal Sahiyas and AE/JEs surveyed
 * (Handpump_list_JE); a tap on a pump opens hand_pump_insepection_je to record its repair.
 */
public class list_of_handpump_je_grievance extends Village_wise_list {
    String Status = "Non Functional";

    @Override
    protected String endpoint() {
        return "Handpump_list_JE";
    }

    @Override
    protected void parameters(Uri.Builder builder) {
        builder.appendQueryParameter("Status", Status);
    }

    @Override
    protected RecyclerView.Adapter adapter(String result) {
        return new Adapte_hand_pump_je_feed_back(context, Arrays.asList(gson.fromJson(result, Handpump_detail_list[].class)));
    }
}
