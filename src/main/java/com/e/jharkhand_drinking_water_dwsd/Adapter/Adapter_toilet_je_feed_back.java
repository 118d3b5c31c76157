/*
 * Shows toilet inspection records in a RecyclerView, one row per Toilet_detail_list entry, and
 * opens Toilet_insepection_je when a row is tapped. onCreateViewHolder inflates the row layout and
 * wraps it in MyHolder, which looks up its TextViews once. onBindViewHolder then copies each
 * record's fields into those views as text. The click handler reads values back from the bound
 * TextViews rather than from the list, so what it passes on is exactly what the tapped row shows.
 */
package com.e.jharkhand_drinking_water_dwsd.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.e.jharkhand_drinking_water_dwsd.JEACTIVITY.Toilet_insepection_je;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.View.Toilet_detail_list;

import java.util.List;

public class Adapter_toilet_je_feed_back extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the caller's list itself, not a copy. Its size sets the row count, so later changes to
     * it show only after the adapter is notified.
     */
    List<Toilet_detail_list> data;

    // create constructor to initialize context and data
    public Adapter_toilet_je_feed_back(Context context, List<Toilet_detail_list> data) {
        this.context = context;
        // The inflater is built once from the constructor's context and reused for every row that
        // gets created.
        inflater= LayoutInflater.from(context);
        this. data = data;

    }
    // Inflate the layout when viewholder created
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =inflater.inflate(R.layout.list_of_toilet_repair, parent,false);
        MyHolder holder=new MyHolder(view);
        return holder;
    }
    // Bind data
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int position) {
        // The cast holds because onCreateViewHolder only ever returns MyHolder.
        MyHolder holder= (MyHolder) viewholder;
        final Toilet_detail_list toilet_list = data.get(position);
        // Appending "" turns any field value into text, and a null field shows as the word "null"
        // rather than failing.
        holder.DistrictName.setText(toilet_list.DistrictName+"");
        holder.DivisionName.setText(toilet_list.DivisionName+"");
        holder.BlockName.setText(toilet_list.BlockName+"");
        holder.PanchayatName.setText(toilet_list.PanchayatName+"");
        holder.VillageName.setText(toilet_list.VillageName+"");
        holder.Benefisary_name.setText(toilet_list.Benefisary_name+"");
        holder.Benefisary_mobile_no.setText(toilet_list.Benefisary_mobile_no+"");
        holder.Toilet_status.setText(toilet_list.Toilet_status+"");
        holder.Dysfunctional_Toilet_Type.setText(toilet_list.Dysfunctional_Toilet_Type+"");
        holder.Dysfunctional_Toilet_Causes.setText(toilet_list.Dysfunctional_Toilet_Causes+"");
        holder.Jalsahiya_Name.setText(toilet_list.Jalsahiya_Name+"");
        holder.Jalsahiya_Mobile_No.setText(toilet_list.Jalsahiya_Mobile_No+"");
        // The record id is bound into a TextView so that the click handler can read it back and
        // send it along.
        holder.id.setText(toilet_list.id+"");
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return data.size();
    }
    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView id,Status,Tank_Uses;
        TextView DistrictName,DivisionName,BlockName,PanchayatName,VillageName,Jalsahiya_Name,Jalsahiya_Mobile_No,Benefisary_name,Benefisary_mobile_no,Toilet_status,Dysfunctional_Toilet_Type,Dysfunctional_Toilet_Causes;

        public MyHolder(View itemView) {
            super(itemView);
            // get the reference of item view's
            id=(TextView) itemView.findViewById(R.id.id);
            DistrictName=(TextView) itemView.findViewById(R.id.DistrictName);
            DivisionName=(TextView) itemView.findViewById(R.id.DivisionName);
            BlockName=(TextView) itemView.findViewById(R.id.BlockName);
            PanchayatName=(TextView) itemView.findViewById(R.id.PanchayatName);
            VillageName=(TextView) itemView.findViewById(R.id.VillageName);
            Jalsahiya_Name=(TextView) itemView.findViewById(R.id.Jalsahiya_Name);
            Jalsahiya_Mobile_No=(TextView) itemView.findViewById(R.id.Jalsahiya_Mobile_No);
            Benefisary_name=(TextView) itemView.findViewById(R.id.Benefisary_name);
            Benefisary_mobile_no=(TextView) itemView.findViewById(R.id.Benefisary_mobile_no);
            Toilet_status=(TextView) itemView.findViewById(R.id.Toilet_status);
            Dysfunctional_Toilet_Type=(TextView) itemView.findViewById(R.id.Dysfunctional_Toilet_Type);
            Dysfunctional_Toilet_Causes=(TextView) itemView.findViewById(R.id.Dysfunctional_Toilet_Causes);

            // The holder is the click listener for its whole row, so a tap anywhere on the row
            // runs onClick.
            itemView.setOnClickListener(this);

        }
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(v.getContext(),Toilet_insepection_je.class);
            // NEW_TASK lets a view's context that may not be an Activity start one. CLEAR_TASK
            // empties the existing task, so Back from the inspection screen does not return to
            // this list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Only village, status, type, cause, beneficiary name, beneficiary mobile and id are
            // sent; district, division, block, panchayat and Jalsahiya details stay behind. A null
            // field arrives as the text "null".
            intent.putExtra("VillageName",VillageName.getText().toString());
            intent.putExtra("Toilet_status",Toilet_status.getText().toString());
            intent.putExtra("Dysfunctional_Toilet_Type",Dysfunctional_Toilet_Type.getText().toString());
            intent.putExtra("Dysfunctional_Toilet_Causes",Dysfunctional_Toilet_Causes.getText().toString());
            intent.putExtra("Benefisary_name",Benefisary_name.getText().toString());
            intent.putExtra("Benefisary_mobile_no",Benefisary_mobile_no.getText().toString());
            intent.putExtra("id",id.getText().toString());
            v.getContext().startActivity(intent);

        }
    }

}
