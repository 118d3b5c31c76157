/*
 * Lists grievance status records (Status_detail) in a RecyclerView using the grivance_status row
 * layout. MyHolder finds the four text views of a row once, and onBindViewHolder refills every one
 * of them from the record at that position each time a row is shown. Because all four are
 * overwritten on every bind, a recycled row never keeps text from the record it showed before.
 */
package com.e.jharkhand_drinking_water_dwsd.Adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.e.jharkhand_drinking_water_dwsd.Model.Status_detail;
import com.e.jharkhand_drinking_water_dwsd.R;

import java.util.List;

public class Adapte_Grivance_Status extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    List<Status_detail> data;

    public Adapte_Grivance_Status(Context context, List<Status_detail> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.grivance_status, parent, false);
        MyHolder myHolder = new MyHolder(view);

        return myHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;

        // Initialize the value to the position in the list to show
        Status_detail current = data.get(position);
        // Appending "" converts Id to text whatever its type; a null value shows as "null".
        myHolder.Id.setText(current.Id + "");
        // The HTML is parsed and then turned back into a plain String by + "", so only the status
        // text inside the tags reaches the view.
        myHolder.complain_status.setText(Html.fromHtml("<font color='rgb'>" + current.complain_status + "</font>") + "");
        myHolder.grievance_type.setText(current.grievance_type + "");
        myHolder.created_date.setText(Html.fromHtml("<font color='rgb'>" + current.created_date + "</font>") + "");

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, and changes to the caller's list show only after the
        // adapter is notified.
        return data.size();
    }


    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView Id;
        TextView complain_status;
        TextView grievance_type;
        TextView created_date;


        public MyHolder(View itemView) {
            super(itemView);
            // Each id must exist in grivance_status; a missing one leaves the field null and the
            // first bind throws.
            Id = (TextView) itemView.findViewById(R.id.Id);
            complain_status = (TextView) itemView.findViewById(R.id.complain_status);
            grievance_type = (TextView) itemView.findViewById(R.id.grievance_type);
            created_date = (TextView) itemView.findViewById(R.id.created_date);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {


        }
    }

}
