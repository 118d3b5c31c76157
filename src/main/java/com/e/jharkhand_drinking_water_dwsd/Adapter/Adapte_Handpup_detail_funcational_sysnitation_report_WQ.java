/*
 * Binds a list of Handpump_Sanitation_report_wqt records to RecyclerView rows, one record per row
 * inflated from svs_sanitation_report_jjm_wq. RecyclerView calls onCreateViewHolder to build a
 * MyHolder, whose constructor looks up the row's TextViews once. It then calls onBindViewHolder to
 * write one record's fields into those views for a given position, and getItemCount sets how many
 * positions exist. The list is kept by reference, so changes the caller makes to it show only
 * after the adapter is notified.
 */
package com.e.jharkhand_drinking_water_dwsd.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.e.jharkhand_drinking_water_dwsd.Model.Handpump_Sanitation_report_wqt;
import com.e.jharkhand_drinking_water_dwsd.R;

import java.util.List;

public class Adapte_Handpup_detail_funcational_sysnitation_report_WQ extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

private Context context;
/**
 * This is the caller's list itself, not a copy. getItemCount and onBindViewHolder both read it, so
 * it must not be null.
 */
List<Handpump_Sanitation_report_wqt> data;
private LayoutInflater inflater;


public Adapte_Handpup_detail_funcational_sysnitation_report_WQ(Context context, List<Handpump_Sanitation_report_wqt> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
        }




@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.svs_sanitation_report_jjm_wq, viewGroup, false);
        MyHolder holder = new MyHolder(view);
        return holder;

        }

@Override
public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;

   // position stays within 0 to getItemCount() - 1 as long as the list is not changed without
   // notifying the adapter.
   Handpump_Sanitation_report_wqt current = data.get(position);


        // Appending "" turns any value into a String, so a null field shows as the text null.
        myHolder.DistrictName.setText(current.DistrictName + "");
        // Html.fromHtml parses the wrapped value, then the trailing + "" converts the returned
        // Spanned to a plain String. The view gets the text with the tags stripped and no styling,
        // and characters such as & or < inside the value are read as HTML.
        myHolder.DivisionName.setText(Html.fromHtml("<font color='rgb'>" + current.DivisionName + "</font>") + "");
        myHolder.BlockName.setText(Html.fromHtml("<font color='rgb'>" + current.BlockName + "</font>")+ "");
        myHolder.PanchayatName.setText(Html.fromHtml("<font color='rgb'>" + current.PanchayatName + "</font>") + "");
        myHolder.VillageName.setText(current.VillageName + "");
        myHolder.HabitationName.setText(Html.fromHtml("<font color='rgb'>" + current.HabitationName + "</font>") + "");
        myHolder.Habitation_ID.setText(Html.fromHtml("<font color='rgb'>" + current.Habitation_ID + "</font>") + "");

        myHolder.Parameter_Value.setText(current.Parameter_Value + "");
        myHolder.SVS_id_HandPump_id.setText(Html.fromHtml("<font color='rgb'>" + current.SVS_id_HandPump_id + "</font>") + "");
        // This view is filled from Accptbl_Prmsbl_Not_Permi, and the next two from
        // SVS_id_HandPump_id and Type_of_Water_Source, so view names and model fields do not line
        // up one to one here.
        myHolder.Status_after_no_of_YN.setText(Html.fromHtml("<font color='rgb'>" + current.Accptbl_Prmsbl_Not_Permi + "</font>")+ "");
        myHolder.Type_of_Sanitation.setText(Html.fromHtml("<font color='rgb'>" + current.SVS_id_HandPump_id + "</font>")+ "");
       myHolder.Sanitation_date.setText(current.Type_of_Water_Source + "");

        }

@Override
public int getItemCount() {
        return data.size();
        }

class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Created_Date is looked up in the constructor, but binding never sets any text on it.
     */
    TextView DistrictName,DivisionName,BlockName,PanchayatName,VillageName,Created_Date,HabitationName,Habitation_ID,
            Parameter_Value,Status_after_no_of_YN,Type_of_Sanitation,Sanitation_date,SVS_id_HandPump_id;

    public MyHolder(View itemView) {
        super(itemView);



        DistrictName =  itemView.findViewById(R.id.DistrictName);
        DivisionName= (TextView) itemView.findViewById(R.id.DivisionName);
        BlockName =  itemView.findViewById(R.id.BlockName);
        PanchayatName =  itemView.findViewById(R.id.PanchayatName);
        VillageName =  itemView.findViewById(R.id.VillageName);
        Created_Date = (TextView) itemView.findViewById(R.id.Created_Date);

        HabitationName =  itemView.findViewById(R.id.HabitationName);
        Habitation_ID =  itemView.findViewById(R.id.Habitation_ID);
        // Parameter_Value is the view with id Land_Mark in this layout.
        Parameter_Value =  itemView.findViewById(R.id.Land_Mark);
        SVS_id_HandPump_id =  itemView.findViewById(R.id.SVS_id_HandPump_id);
        Status_after_no_of_YN =  itemView.findViewById(R.id.Status_after_no_of_YN);
        Sanitation_date =  itemView.findViewById(R.id.Sanitation_date);
        Type_of_Sanitation =  itemView.findViewById(R.id.Type_of_Sanitation);



        // The holder listens for taps on the whole row, but onClick does nothing.
        itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

    }
}

}
