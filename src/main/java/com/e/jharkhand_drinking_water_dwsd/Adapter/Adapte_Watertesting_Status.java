/*
 * Fills grivance_status rows from a list of Wt_Status, setting two TextViews per row. Taps on a
 * row are caught but do nothing.
 */
package com.e.jharkhand_drinking_water_dwsd.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.e.jharkhand_drinking_water_dwsd.Model.Wt_Status;
import com.e.jharkhand_drinking_water_dwsd.R;

import java.util.List;

public class Adapte_Watertesting_Status extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    List<Wt_Status> data;
    private LayoutInflater inflater;


    /**
     * Holds the caller's list directly, so data.size() throws if the list is null.
     */
    public Adapte_Watertesting_Status(Context context, List<Wt_Status> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.grivance_status, viewGroup, false);
        MyHolder holder = new MyHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;

        Wt_Status current = data.get(position);

        // A null complain_status appears as the text null.
        myHolder.complain_status.setText(current.complain_status+"");

        // EE_Remarks shows Certificate_Path. The font wrapper is parsed and then reduced to plain
        // text by + "".
        myHolder.EE_Remarks.setText(Html.fromHtml("<font color='rgb'>" + current.Certificate_Path + "</font>") + "");




    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView complain_status,EE_Remarks;
        /**
         * pdf is never looked up, so it stays null.
         */
        ImageView pdf;
        public MyHolder(View itemView) {
            super(itemView);


            complain_status =  itemView.findViewById(R.id.complain_status);
            EE_Remarks = itemView.findViewById(R.id.EE_Remarks);

            // Registers the empty onClick, so the row takes taps with no effect.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

        }
    }
}
