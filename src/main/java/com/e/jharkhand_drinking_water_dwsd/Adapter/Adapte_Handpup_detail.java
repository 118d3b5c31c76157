/*
 * Lists hand pump records (Handpump_list) in a RecyclerView with the list_citizen_handpupm row
 * layout and opens Handpump_shiya_grivance for the pump that is tapped. onBindViewHolder writes
 * the fields of the record at the given position into MyHolder's text views and starts a Picasso
 * download of the pump's photo. MyHolder.onClick later reads four of those views back and sends
 * their text as Intent extras. The click path therefore relies on binding having filled the views
 * first, and the extras carry exactly what the row displays.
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

import com.e.jharkhand_drinking_water_dwsd.Handpump.Handpump_shiya_grivance;
import com.e.jharkhand_drinking_water_dwsd.Model.Handpump_list;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Adapte_Handpup_detail extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    List<Handpump_list> data;

    public Adapte_Handpup_detail(Context context, List<Handpump_list> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_citizen_handpupm, parent, false);
        MyHolder myHolder = new MyHolder(view);

        return myHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;

        // Initialize the value to the position in the list to show
        Handpump_list current = data.get(position);
        myHolder.Habitation_ID.setText(current.Habitation_ID + "");
        // fromHtml followed by + "" leaves plain text with the tags removed and entities decoded,
        // so "Dry &amp; broken" is stored in the view as "Dry & broken", which is also what
        // onClick later sends.
        myHolder.Status.setText(Html.fromHtml("<font color='rgb'>" + current.Status + "</font>") + "");
        myHolder.Land_Mark.setText(Html.fromHtml("<font color='rgb'>" + current.Land_Mark + "</font>") + "");
        myHolder.Lat.setText(current.Lat + "");
        myHolder.Lon.setText(Html.fromHtml("<font color='rgb'>" + current.Lon + "</font>") + "");
        myHolder.Image_Path.setText(Html.fromHtml("<font color='rgb'>" + current.Image_Path + "</font>") + "");
        myHolder.Created_Date.setText(current.Created_Date + "");
        // onClick gets the record's Id only from this view, so the Id must be bound for the click
        // to pass it on.
        myHolder.Id.setText(current.Id + "");
        // The extension here is .jpg; an Image_Path of "H7" requests H7.jpg from the appPhotos
        // folder, and a null path asks for null.jpg.
        String filename = current.Image_Path + ".jpg";
        String url = "https://water-portal.example/appPhotos/" + filename;
        // The man drawable fills the image until the photo arrives; a reused holder's pending
        // request for this ImageView is replaced by the new one.
        Picasso.with(context)
                .load(url)
                .placeholder((R.drawable.man))
                .into(myHolder.list_image);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView Id;
        TextView Habitation_ID;
        TextView Status;
        TextView Land_Mark;
        TextView Lat;
        TextView Lon;
        TextView Created_Date;
        TextView Image_Path;
        ImageView list_image;

        public MyHolder(View itemView) {
            super(itemView);
            Id = (TextView) itemView.findViewById(R.id.Id);
            Habitation_ID = (TextView) itemView.findViewById(R.id.Habitation_ID);
            Status = (TextView) itemView.findViewById(R.id.Status);
            Land_Mark = (TextView) itemView.findViewById(R.id.Land_Mark);
            Lat = (TextView) itemView.findViewById(R.id.Lat);
            Lon = (TextView) itemView.findViewById(R.id.Lon);
            Created_Date = (TextView) itemView.findViewById(R.id.Created_Date);
            Image_Path = (TextView) itemView.findViewById(R.id.Image_Path);
            list_image = (ImageView) itemView.findViewById(R.id.list_image);
            // The holder is the listener for the whole row, so a tap anywhere on the row runs
            // onClick.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // Each extra is a String read from the bound view rather than from the list, so a null
            // field arrives in the next screen as "null".
            Intent intent = new Intent(v.getContext(), Handpump_shiya_grivance.class);
            intent.putExtra("Habitation_ID", Habitation_ID.getText().toString());
            intent.putExtra("Status", Status.getText().toString());
            intent.putExtra("Land_Mark", Land_Mark.getText().toString());
            intent.putExtra("Id", Id.getText().toString());
            v.getContext().startActivity(intent);

        }
    }

}
