/*
 * Shows other water sources in a RecyclerView: each Other_Soure_item fills one
 * list_citizen_handpupm_other_source row with its text fields and a Picasso-loaded photo. Tapping
 * a row starts water_testing_other_source and hands over four values copied from the row's
 * TextViews at tap time. Those values follow whichever record the recycled holder currently shows.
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

import com.e.jharkhand_drinking_water_dwsd.Model.Other_Soure_item;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.Water_Other_Source.water_testing_other_source;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Adapte_Handpup_detail_other_final extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for the Picasso call in onBindViewHolder; the inflater is built directly from the
     * constructor argument.
     */
    private Context context;
    List<Other_Soure_item> data;
    private LayoutInflater inflater;


    public Adapte_Handpup_detail_other_final(Context context, List<Other_Soure_item> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.list_citizen_handpupm_other_source, viewGroup, false);
        MyHolder holder = new MyHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;

        Other_Soure_item current = data.get(position);

        myHolder.other_source_name.setText(current.SourceName+ "") ;
        // Plain concatenation with "" makes a String of any value, showing null as the word null.
        myHolder.Habitation_ID.setText(current.Habitation_ID+ "") ;
        // The HTML wrapper is parsed and then flattened by + "" into plain text, so the tags
        // vanish and no colour is applied.
        myHolder.Status.setText(Html.fromHtml("<font color='rgb'>" +current.Status + "</font>") + "");
        myHolder.Land_Mark.setText(Html.fromHtml("<font color='rgb'>" +current.Land_Mark + "</font>") + "");
        myHolder.Lat.setText( current.Lat+"");
        myHolder.Lon.setText(Html.fromHtml("<font color='rgb'>" +current.Lon + "</font>") + "");
        myHolder.Image_Path.setText(Html.fromHtml("<font color='rgb'>" +current.Image_Path + "</font>") + "");
        myHolder.Id.setText(current.Id+ "");


        // For an Image_Path of 7731 the request is for 7731.jpeg in the fixed photo folder, and a
        // null path asks for null.jpeg.
        String imageName= current.Image_Path+".jpeg";
        String imageUri = "https://waterportal.example/appPhotos/" + imageName;
        // The man drawable shows until Picasso finishes. Handing Picasso the holder's ImageView
        // lets it drop a stale request when the view is reused for another row.
        Picasso.with(context)
                .load(imageUri)
                .placeholder(R.drawable.man)
                .into(myHolder.list_image);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


     class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Created_Date is looked up, but nothing writes to it here.
         */
        TextView Id,Habitation_ID,Status,Land_Mark,Lat,Lon,Created_Date,Image_Path,other_source_name;
        ImageView list_image;

        public MyHolder(View itemView) {
            super(itemView);


            Id =  itemView.findViewById(R.id.Id);
            Habitation_ID= (TextView) itemView.findViewById(R.id.Habitation_ID);
            Status =  itemView.findViewById(R.id.Status);
            Land_Mark =  itemView.findViewById(R.id.Land_Mark);
            Lat =  itemView.findViewById(R.id.Lat);
            Lon =  itemView.findViewById(R.id.Lon);
            Created_Date =  itemView.findViewById(R.id.Created_Date);
            Image_Path =   itemView.findViewById(R.id.Image_Path);
            list_image = (ImageView) itemView.findViewById(R.id.list_image);
            other_source_name = (TextView) itemView.findViewById(R.id.other_source_name);


            // One listener per holder; the holder itself handles the tap.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {



            Intent intent = new Intent(view.getContext(), water_testing_other_source.class);
            intent.putExtra("Habitation_ID",Habitation_ID.getText().toString());
            // The Status extra carries the text of other_source_name, not of the Status view.
            intent.putExtra("Status",other_source_name.getText().toString());
            intent.putExtra("Land_Mark",Land_Mark.getText().toString());
            intent.putExtra("Id",Id.getText().toString());


           // The new screen is started from the context of the tapped view.
           view.getContext().startActivity(intent);




        }
    }
}
