/*
 * Lists hand pump sanitation report entries (Handpump_Sanitation_report) in a RecyclerView, one
 * svs_sanitation_report_jjm row per entry. MyHolder finds the row's text views once, and
 * onBindViewHolder fills them from the entry at the given position, running some fields through
 * fromHtml and others through plain string conversion. Rows have no image, and a tap does not open
 * another screen. The caller's list is held by reference, so the rows follow it once the adapter
 * is notified of changes.
 */
package com.e.jharkhand_drinking_water_dwsd.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.e.jharkhand_drinking_water_dwsd.Model.Handpump_Sanitation_report;
import com.e.jharkhand_drinking_water_dwsd.R;

import java.util.List;

public class Adapte_Handpup_detail_funcational_sysnitation_report extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * The list size sets the row count and the element at each position supplies that row's text;
     * an empty list shows nothing and a null list makes getItemCount throw.
     */
    List<Handpump_Sanitation_report> data;

    public Adapte_Handpup_detail_funcational_sysnitation_report(Context context, List<Handpump_Sanitation_report> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated without attaching it, since RecyclerView attaches the
        // returned holder's view itself.
        View view = inflater.inflate(R.layout.svs_sanitation_report_jjm, parent, false);
        Adapte_Handpup_detail_funcational_sysnitation_report.MyHolder myHolder = new Adapte_Handpup_detail_funcational_sysnitation_report.MyHolder(view);

        return myHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Adapte_Handpup_detail_funcational_sysnitation_report.MyHolder myHolder = (Adapte_Handpup_detail_funcational_sysnitation_report.MyHolder) holder;

        // Initialize the value to the position in the list to show
        Handpump_Sanitation_report current = data.get(position);
        // Appending "" turns every value into text, so a missing district shows as "null" rather
        // than an empty view.
        myHolder.DistrictName.setText(current.DistrictName + "");
        // fromHtml parses the font tag and + "" converts the result to a plain String, so only the
        // division name, with entities decoded, reaches the view.
        myHolder.DivisionName.setText(Html.fromHtml("<font color='rgb'>" + current.DivisionName + "</font>") + "");
        myHolder.BlockName.setText(Html.fromHtml("<font color='rgb'>" + current.BlockName + "</font>") + "");
        myHolder.PanchayatName.setText(Html.fromHtml("<font color='rgb'>" + current.PanchayatName + "</font>") + "");
        myHolder.VillageName.setText(current.VillageName + "");
        myHolder.HabitationName.setText(Html.fromHtml("<font color='rgb'>" + current.HabitationName + "</font>") + "");
        myHolder.Habitation_ID.setText(Html.fromHtml("<font color='rgb'>" + current.Habitation_ID + "</font>") + "");
        myHolder.Land_Mark.setText(current.Land_Mark + "");
        // Whether a field goes through fromHtml or plain conversion, the view always ends up with
        // plain text.
        myHolder.SVS_id_HandPump_id.setText(Html.fromHtml("<font color='rgb'>" + current.SVS_id_HandPump_id + "</font>") + "");
        myHolder.Status_after_no_of_YN.setText(Html.fromHtml("<font color='rgb'>" + current.Status_after_no_of_YN + "</font>") + "");
        myHolder.Type_of_Sanitation.setText(Html.fromHtml("<font color='rgb'>" + current.Type_of_Sanitation + "</font>") + "");
        // Every field that binding sets is written again on each call, so a recycled row shows
        // only the current entry's values for those views.
        myHolder.Sanitation_date.setText(current.Sanitation_date + "");

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView DistrictName;
        TextView DivisionName;
        TextView BlockName;
        TextView PanchayatName;
        TextView VillageName;
        TextView Created_Date;
        TextView HabitationName;
        TextView Habitation_ID;
        TextView Land_Mark;
        TextView SVS_id_HandPump_id;
        TextView Status_after_no_of_YN;
        TextView Sanitation_date;
        TextView Type_of_Sanitation;


        public MyHolder(View itemView) {
            super(itemView);
            // Each id must be present in svs_sanitation_report_jjm; a missing one leaves its field
            // null and the setText call for it in binding throws.
            DistrictName = (TextView) itemView.findViewById(R.id.DistrictName);
            DivisionName = (TextView) itemView.findViewById(R.id.DivisionName);
            BlockName = (TextView) itemView.findViewById(R.id.BlockName);
            PanchayatName = (TextView) itemView.findViewById(R.id.PanchayatName);
            VillageName = (TextView) itemView.findViewById(R.id.VillageName);
            Created_Date = (TextView) itemView.findViewById(R.id.Created_Date);
            HabitationName = (TextView) itemView.findViewById(R.id.HabitationName);
            Habitation_ID = (TextView) itemView.findViewById(R.id.Habitation_ID);
            Land_Mark = (TextView) itemView.findViewById(R.id.Land_Mark);
            SVS_id_HandPump_id = (TextView) itemView.findViewById(R.id.SVS_id_HandPump_id);
            Status_after_no_of_YN = (TextView) itemView.findViewById(R.id.Status_after_no_of_YN);
            Sanitation_date = (TextView) itemView.findViewById(R.id.Sanitation_date);
            Type_of_Sanitation = (TextView) itemView.findViewById(R.id.Type_of_Sanitation);

            // The holder is the listener for the whole row view.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {


        }
    }


}
