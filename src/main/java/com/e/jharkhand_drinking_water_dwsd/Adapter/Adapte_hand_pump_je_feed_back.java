/*
 * Lists hand-pump records in a RecyclerView and opens hand_pump_insepection_je for a tapped row.
 * onBindViewHolder copies fields of the entry at a position into the row's TextViews and starts a
 * Picasso load of its image into the row's ImageView. The click handler in MyHolder reads six of
 * those TextViews back, rather than the data list, and passes their text as Intent extras. As a
 * result, the next screen receives exactly the text the row displays.
 */
package com.e.jharkhand_drinking_water_dwsd.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.e.jharkhand_drinking_water_dwsd.JEACTIVITY.hand_pump_insepection_je;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.View.Handpump_detail_list;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Adapte_hand_pump_je_feed_back extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private LayoutInflater inflater;
    private Context context;
    List<Handpump_detail_list> data;

    /**
     * Keeps a reference to the caller's list, which getItemCount and onBindViewHolder read
     * directly; a null list fails at getItemCount.
     */
    public Adapte_hand_pump_je_feed_back(Context context, List<Handpump_detail_list> data) {
        this.context=context;
        inflater = LayoutInflater.from(context);
        this.data=data;

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = inflater.inflate(R.layout.list_of_hand_pump_repair, parent, false);
        RecyclerView.ViewHolder holder=new MyHolder(view);
        return  holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds MyHolder.
        final MyHolder  myHolder= (MyHolder) holder;

        Handpump_detail_list current = data.get(position);
        myHolder.VillageName.setText(""+current.VillageName);
        // The "" concatenation flattens the fromHtml output back to a String, so only the value's
        // text is shown, and a null field shows as "null".
        myHolder.HabitationName.setText(""+Html.fromHtml("<font color='rgb'>"+current.HabitationName+"</font>"));
        myHolder.Build_By_Dept_Name.setText(""+Html.fromHtml("<font color='rgb'>"+current.Build_By_Dept_Name+"</font>"));
        String image=current.image_path_1;
        // Picasso fetches image_path_1 asynchronously and shows R.drawable.man until the image
        // arrives.
        Picasso.with(context).load(image).placeholder(R.drawable.man).into(myHolder.list_image);
        myHolder.Lat.setText(""+current.Lat);
        myHolder.Lon.setText(""+Html.fromHtml("<font color='rgb'>"+current.Lon+"</font>"));
        myHolder.Submitted_By.setText(""+Html.fromHtml("<font color='rgb'>"+current.Submitted_By+"</font>"));
        myHolder.id.setText(""+current.id);
        myHolder.Land_Mark.setText(""+current.Land_Mark);
        myHolder.DistrictName.setText(""+current.DistrictName);
        myHolder.DivisionName.setText(""+current.DivisionName);
        myHolder.BlockName.setText(""+current.BlockName);
        myHolder.PanchayatName.setText(""+current.PanchayatName);
        // The Status view shows Status_Functiona, and the click handler forwards this text under
        // the "Status" extra.
        myHolder.Status.setText(""+current.Status_Functiona);
        // Habitation_ID, Status_Non_Functonal and RM_Parameter set here are read back by onClick
        // and sent as extras.
        myHolder.Habitation_ID.setText(""+current.Habitation_ID);
        myHolder.Status_Non_Functonal.setText(""+current.Status_Non_Functonal);
        myHolder.RM_Parameter.setText(""+current.RM_Parameter);
    }
    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView PanchayatName, Submitted_By,Lon,Lat,Build_By_Dept_Name,RM_Parameter,Status_Non_Functonal,Habitation_ID,Status, id,Land_Mark,DistrictName,DivisionName,BlockName,HabitationName,VillageName;
        ImageView list_image;
        TextView image_path_1;
        public MyHolder(View itemView) {
            super(itemView);

            Status_Non_Functonal=(TextView)itemView.findViewById(R.id.Status_Non_Functonal);
            RM_Parameter=(TextView)itemView.findViewById(R.id.RM_Parameter);
            Build_By_Dept_Name=(TextView)itemView.findViewById(R.id.Build_By_Dept_Name);
            id=(TextView)itemView.findViewById(R.id.id);

            Habitation_ID=(TextView)itemView.findViewById(R.id.Habitation_ID);
            Land_Mark=(TextView)itemView.findViewById(R.id.Land_Mark);
            DistrictName=(TextView)itemView.findViewById(R.id.DistrictName);
            DivisionName=(TextView)itemView.findViewById(R.id.DivisionName);
            BlockName=(TextView)itemView.findViewById(R.id.BlockName);
            PanchayatName=(TextView)itemView.findViewById(R.id.PanchayatName);
            Status=(TextView)itemView.findViewById(R.id.Status);
            VillageName=(TextView)itemView.findViewById(R.id.VillageName);
            HabitationName=(TextView)itemView.findViewById(R.id.HabitationName);
            image_path_1 = (TextView)itemView.findViewById(R.id.image_path_1);
            list_image = (ImageView)itemView.findViewById(R.id.list_image);
            Lat=(TextView)itemView.findViewById(R.id.Lat);
            Lon=(TextView)itemView.findViewById(R.id.Lon);
            Submitted_By=(TextView)itemView.findViewById(R.id.Submitted_By);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View view) {
            Intent i = new Intent(view.getContext(),hand_pump_insepection_je.class);
            // NEW_TASK with CLEAR_TASK clears the current task before starting the activity, so it
            // becomes the task's root and Back does not return to this list.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.putExtra("Habitation_ID", Habitation_ID.getText().toString());
            i.putExtra("Status",Status.getText().toString());
            i.putExtra("Status_Non_Functonal",Status_Non_Functonal.getText().toString());
            i.putExtra("Land_Mark",Land_Mark.getText().toString());
            i.putExtra("RM_Parameter",RM_Parameter.getText().toString());
            i.putExtra("id", id.getText().toString());
            view.getContext().startActivity(i);
        }
    }

}
