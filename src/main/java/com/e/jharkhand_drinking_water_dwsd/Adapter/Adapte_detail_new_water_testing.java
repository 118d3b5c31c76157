/*
 * Shows new water-testing complaint records in a RecyclerView, with one inflated row for each list
 * entry. The constructor keeps the caller's list and a LayoutInflater. onCreateViewHolder inflates
 * a row, and MyHolder looks up its fourteen TextViews once; onBindViewHolder then copies each
 * field of the entry at the given position into those views. getItemCount reports the list size,
 * so the list must be non-null before the RecyclerView first asks for items.
 */
package com.e.jharkhand_drinking_water_dwsd.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.View.New_Water_Testing_Complain;

import java.util.List;

public class Adapte_detail_new_water_testing extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private LayoutInflater inflater;
    private Context context;
    List<New_Water_Testing_Complain> data;

    /**
     * The list is stored by reference, not copied, so later changes to it appear only after the
     * adapter is notified of them.
     */
    public Adapte_detail_new_water_testing(Context context, List<New_Water_Testing_Complain> data) {
        this.context=context;
        inflater = LayoutInflater.from(context);
        this.data=data;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.list_of_citizen_apply_water_testing, parent, false);
        RecyclerView.ViewHolder holder=new MyHolder(view);
        return  holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only MyHolder instances.
        final MyHolder  myHolder= (MyHolder) holder;

        New_Water_Testing_Complain current = data.get(position);
        // Prefixing "" turns each value into a String, so a null field appears as the text "null"
        // instead of throwing.
        myHolder.Type_OF_water_source.setText(""+current.Type_OF_water_source);
        myHolder.district_name.setText(""+current.district_name);
        // Html.fromHtml parses the font-wrapped value into styled text, but concatenating it with
        // "" calls toString, so the TextView receives only the plain text. For a block_name of B1
        // the view shows B1.
        myHolder.block_name.setText(""+Html.fromHtml("<font color='rgb'>"+current.block_name+"</font>"));
        myHolder.panchayat_name.setText(""+Html.fromHtml("<font color='rgb'>"+current.panchayat_name+"</font>"));
        myHolder.village_name.setText(""+current.village_name);
        myHolder.habitation.setText(""+Html.fromHtml("<font color='rgb'>"+current.habitation+"</font>"));
        // The Scheme view is filled from the record's Id field.
        myHolder.Scheme.setText(""+Html.fromHtml("<font color='rgb'>"+current.Id+"</font>"));
        myHolder.name.setText(""+current.name);
        myHolder.mobile_no.setText(""+Html.fromHtml("<font color='rgb'>"+current.mobile_no+"</font>"));
        myHolder.address.setText(""+Html.fromHtml("<font color='rgb'>"+current.address+"</font>"));
        myHolder.complain_status.setText(""+current.complain_status);
        myHolder.created_date.setText(""+Html.fromHtml("<font color='rgb'>"+current.created_date+"</font>"));
        myHolder.grievance_type.setText(""+Html.fromHtml("<font color='rgb'>"+current.grievance_type+"</font>"));
        myHolder.Parameter_Name.setText(""+Html.fromHtml("<font color='rgb'>"+current.Parameter_Name+"</font>"));

    }
    @Override
    public int getItemCount() {
        return data.size();
    }


    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView district_name,block_name,panchayat_name,village_name,habitation,Scheme,name,mobile_no,address,complain_status,created_date,grievance_type,Parameter_Name,Type_OF_water_source;
        /**
         * Views are looked up once per holder and reused as RecyclerView recycles rows, so binding
         * never has to call findViewById.
         */
        public MyHolder(View itemView) {
            super(itemView);
            district_name= (TextView) itemView.findViewById(R.id.district_name);
            block_name= (TextView) itemView.findViewById(R.id.block_name);
            panchayat_name= (TextView) itemView.findViewById(R.id.panchayat_name);
            village_name= (TextView) itemView.findViewById(R.id.village_name);
            habitation= (TextView) itemView.findViewById(R.id.habitation);
            Scheme= (TextView) itemView.findViewById(R.id.Scheme);
            name= (TextView) itemView.findViewById(R.id.name);
            mobile_no= (TextView) itemView.findViewById(R.id.mobile_no);
            address= (TextView) itemView.findViewById(R.id.address);
            complain_status= (TextView) itemView.findViewById(R.id.complain_status);
            created_date= (TextView) itemView.findViewById(R.id.created_date);
            grievance_type= (TextView) itemView.findViewById(R.id.grievance_type);
            Parameter_Name= (TextView) itemView.findViewById(R.id.Parameter_Name);
            Type_OF_water_source=(TextView)itemView.findViewById(R.id.Type_OF_water_source);

            itemView.setOnClickListener(this);

        }
        @Override
        public void onClick(View view) {
        }
    }

}
