/*
 * Displays uploaded scheme inspection records in a RecyclerView, with one row for each list entry.
 * The constructor stores the caller's list and an inflater. onCreateViewHolder inflates a row
 * whose MyHolder finds nineteen TextViews, and onBindViewHolder copies each field of the entry at
 * the given position into its matching view as text.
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
import com.e.jharkhand_drinking_water_dwsd.View.Uploaded_Data;

import java.util.List;

public class Adapte_uploaded_scheme extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private LayoutInflater inflater;
    private Context context;
    List<Uploaded_Data> data;

    /**
     * The list is held by reference, so edits made by the caller reach the screen only once the
     * adapter is notified; a null list fails at getItemCount.
     */
    public Adapte_uploaded_scheme(Context context, List<Uploaded_Data> data) {
        this.context=context;
        inflater = LayoutInflater.from(context);
        this.data=data;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.list_of_svs_scheme_uploaded_data, parent, false);
        RecyclerView.ViewHolder holder=new MyHolder(view);
        return  holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyHolder.
        final MyHolder  myHolder= (MyHolder) holder;

        Uploaded_Data current = data.get(position);
        // Concatenating with "" converts any field type to a String; a null field is shown as the
        // literal text "null".
        myHolder.scheme_id.setText(""+current.scheme_id);
        myHolder.schme_name.setText(""+current.schme_name);
        // fromHtml parses the font-tagged value, but the surrounding "" concatenation calls
        // toString on the result, so the view gets the bare text. A Water_Source of "Borewell"
        // shows as Borewell.
        myHolder.Water_Source.setText(""+Html.fromHtml("<font color='rgb'>"+current.Water_Source+"</font>"));
        myHolder.Water_Tank_Installation.setText(""+Html.fromHtml("<font color='rgb'>"+current.Water_Tank_Installation+"</font>"));
        myHolder.Solar_Panel.setText(""+current.Solar_Panel);
        myHolder.Pump_Installation.setText(""+Html.fromHtml("<font color='rgb'>"+current.Pump_Installation+"</font>"));
        myHolder.Boring_Done.setText(""+Html.fromHtml("<font color='rgb'>"+current.Boring_Done+"</font>"));
        myHolder.Distribution_Pipeline.setText(""+current.Distribution_Pipeline);
        myHolder.Testing.setText(""+Html.fromHtml("<font color='rgb'>"+current.Testing+"</font>"));

        myHolder.Tower_Construction.setText(""+Html.fromHtml("<font color='rgb'>"+current.Tower_Construction+"</font>"));
        // Progress_Of_Work_In_Per is shown as it is, with no percent sign or formatting added; a
        // value of 60 appears as 60.
        myHolder.Progress_Of_Work_In_Per.setText(""+current.Progress_Of_Work_In_Per);
        myHolder.No_Of_House_Connection.setText(""+Html.fromHtml("<font color='rgb'>"+current.No_Of_House_Connection+"</font>"));
        myHolder.Structure_Type.setText(""+Html.fromHtml("<font color='rgb'>"+current.Structure_Type+"</font>"));
        myHolder.Quality_Of_Work.setText(""+Html.fromHtml("<font color='rgb'>"+current.Quality_Of_Work+"</font>"));
        myHolder.Water_Quality_Status.setText(""+Html.fromHtml("<font color='rgb'>"+current.Water_Quality_Status+"</font>"));
        myHolder.Inspected_by.setText(""+Html.fromHtml("<font color='rgb'>"+current.Inspected_by+"</font>"));
        myHolder.Inspected_Date.setText(""+Html.fromHtml("<font color='rgb'>"+current.Inspected_Date+"</font>"));
        myHolder.Submitted_Through.setText(""+Html.fromHtml("<font color='rgb'>"+current.Submitted_Through+"</font>"));
        myHolder.Water_Quality_Component.setText(""+Html.fromHtml("<font color='rgb'>"+current.Water_Quality_Component+"</font>"));
    }
    @Override
    public int getItemCount() {
        return data.size();
    }


    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView Progress_Of_Work_In_Per,No_Of_House_Connection,scheme_id,schme_name,Testing,Distribution_Pipeline,Boring_Done,Pump_Installation,Solar_Panel,Quality_Of_Work,Tower_Construction,Structure_Type,Water_Quality_Component,Water_Quality_Status,Inspected_by,Inspected_Date,Submitted_Through,Water_Tank_Installation, Water_Source,Lon,Lat,Latest_Photo;


        /**
         * Each view is looked up once here, and RecyclerView then reuses this holder for other
         * positions. onBindViewHolder must therefore reset every field it shows, and it does so
         * for all nineteen.
         */
        public MyHolder(View itemView) {
            super(itemView);




            // Each id must exist in list_of_svs_scheme_uploaded_data; a missing id leaves the
            // field null, and the later setText in onBindViewHolder then throws.
            scheme_id= (TextView) itemView.findViewById(R.id.scheme_id);
            schme_name= (TextView) itemView.findViewById(R.id.schme_name);


            Water_Source= (TextView) itemView.findViewById(R.id.Water_Source);
            Water_Tank_Installation= (TextView) itemView.findViewById(R.id.Water_Tank_Installation);
            Solar_Panel= (TextView) itemView.findViewById(R.id.Solar_Panel);
            Pump_Installation= (TextView) itemView.findViewById(R.id.Pump_Installation);
            Boring_Done= (TextView) itemView.findViewById(R.id.Boring_Done);
            Distribution_Pipeline= (TextView) itemView.findViewById(R.id.Distribution_Pipeline);
            Testing= (TextView) itemView.findViewById(R.id.Testing);
            Tower_Construction= (TextView) itemView.findViewById(R.id.Tower_Construction);
            Progress_Of_Work_In_Per= (TextView) itemView.findViewById(R.id.Progress_Of_Work_In_Per);
            No_Of_House_Connection= (TextView) itemView.findViewById(R.id.No_Of_House_Connection);
            Structure_Type= (TextView) itemView.findViewById(R.id.Structure_Type);
            Quality_Of_Work= (TextView) itemView.findViewById(R.id.Quality_Of_Work);
            Water_Quality_Status= (TextView) itemView.findViewById(R.id.Water_Quality_Status);
            Inspected_by= (TextView) itemView.findViewById(R.id.Inspected_by);
            Inspected_Date= (TextView) itemView.findViewById(R.id.Inspected_Date);
            Submitted_Through= (TextView) itemView.findViewById(R.id.Submitted_Through);
            Water_Quality_Component= (TextView) itemView.findViewById(R.id.Water_Quality_Component);

            itemView.setOnClickListener(this);

        }
        @Override
        public void onClick(View view) {

        }
    }

}
