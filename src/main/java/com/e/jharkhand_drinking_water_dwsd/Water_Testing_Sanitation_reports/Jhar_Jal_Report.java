package com.e.jharkhand_drinking_water_dwsd.Water_Testing_Sanitation_reports;

import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.e.jharkhand_drinking_water_dwsd.Adapter.Adapte_Handpup_detail_funcational_sysnitation_report;
import com.e.jharkhand_drinking_water_dwsd.Adapter.Adapte_Handpup_detail_funcational_sysnitation_report_WQ;
import com.e.jharkhand_drinking_water_dwsd.JEACTIVITY.Village_wise_list;
import com.e.jharkhand_drinking_water_dwsd.Model.Handpump_Sanitation_report;
import com.e.jharkhand_drinking_water_dwsd.Model.Handpump_Sanitation_report_wqt;

import java.util.Arrays;

/**
 * The water-test or sanitary-survey results that Jal Sahiyas uploaded for the SVS schemes, hand pumps or other sources of a
 * village (Water_Testing_Sanitation_Report with the source and the report); each of the six report screens is one of them.
 */
public abstract class Jhar_Jal_Report extends Village_wise_list {
    final String Source;
    final boolean Sanitation;

    Jhar_Jal_Report(String Source, boolean Sanitation) {
        this.Source = Source;
        this.Sanitation = Sanitation;
    }

    @Override
    protected String endpoint() {
        return "Water_Testing_Sanitation_Report";
    }

    @Override
    protected void parameters(Uri.Builder builder) {
        builder.appendQueryParameter("Source", Source).appendQueryParameter("Report", Sanitation ? "Sanitation" : "Water Testing");
    }

    @Override
    protected RecyclerView.Adapter adapter(String result) {
        if (Sanitation) {
            return new Adapte_Handpup_detail_funcational_sysnitation_report(context,
                    Arrays.asList(gson.fromJson(result, Handpump_Sanitation_report[].class)));
        }
        return new Adapte_Handpup_detail_funcational_sysnitation_report_WQ(context,
                Arrays.asList(gson.fromJson(result, Handpump_Sanitation_report_wqt[].class)));
    }
}
