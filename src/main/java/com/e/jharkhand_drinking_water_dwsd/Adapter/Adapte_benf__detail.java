/*
 * Binds Beneficaiary_Detail records to list_of_citizen_detail rows, reading each value through the
 * model's getters and loading the record's photo with Picasso. RecyclerView creates a MyHolder per
 * row view, binds it per position, and sizes the list from data. The row click handler is empty.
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

import com.e.jharkhand_drinking_water_dwsd.Model.Beneficaiary_Detail;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Adapte_benf__detail extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Needed by Picasso in onBindViewHolder and kept for the adapter's lifetime.
     */
    private Context context;
    List<Beneficaiary_Detail> data;
    private LayoutInflater inflater;


    public Adapte_benf__detail(Context context, List<Beneficaiary_Detail> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.list_of_citizen_detail, viewGroup, false);
        MyHolder holder = new MyHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;

        Beneficaiary_Detail current = data.get(position);

        // Each getter result is joined with "", so numbers and nulls become text, and null shows
        // as null.
        myHolder.txt_scheme_id.setText(current.getScheme_id()+ "") ;
        // fromHtml removes the font tags, then + "" turns the Spanned into a plain String and
        // drops any styling. HTML entities in names are decoded.
        myHolder.txt_beneficiary_name.setText(Html.fromHtml("<font color='rgb'>" + current.getBeneficiary_name() + "</font>") + "");
        myHolder.txt_father_name.setText(Html.fromHtml("<font color='rgb'>" + current.getFather_name() + "</font>") + "");
        myHolder.txt_beneficiary_mobile_no.setText( current.getBeneficiary_mobile_no()+"");
        myHolder.txt_beneficiary_connection_no.setText(Html.fromHtml("<font color='rgb'>" + current.getBeneficiary_connection_no() + "</font>") + "");
        myHolder.txt_lat.setText(Html.fromHtml("<font color='rgb'>" + current.getLat() + "</font>") + "");
        myHolder.txt_lon.setText( current.getLon()+"");
        myHolder.txt_image_path.setText(Html.fromHtml("<font color='rgb'>" + current.getImage_path()+ "</font>") + "");

        // The photo name is the image path plus .jpeg, so a path of ben_45 requests ben_45.jpeg
        // from the fixed photo folder.
        String imageName= current.getImage_path()+".jpeg";
        String imageUri = "https://waterportal.example/appPhotos/" + imageName;
        // Shows the man drawable while loading, and Picasso replaces any pending load for this
        // recycled ImageView.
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
          * One view per displayed field, plus list_image for the photo. All are found once in the
          * constructor and reused on every rebind.
          */
         TextView txt_scheme_id,txt_beneficiary_name,txt_father_name,txt_beneficiary_mobile_no,txt_beneficiary_connection_no,txt_lat,txt_lon,txt_image_path;
         ImageView list_image;

        public MyHolder(View itemView) {
            super(itemView);


              txt_scheme_id =  itemView.findViewById(R.id.txt_scheme_id);
              txt_beneficiary_name =  itemView.findViewById(R.id.txt_beneficiary_name);
              txt_father_name =  itemView.findViewById(R.id.txt_father_name);
              txt_beneficiary_mobile_no =  itemView.findViewById(R.id.txt_beneficiary_mobile_no);
              txt_beneficiary_connection_no =  itemView.findViewById(R.id.txt_beneficiary_connection_no);
              txt_lat =  itemView.findViewById(R.id.txt_lat);
              txt_lon =  itemView.findViewById(R.id.txt_lon);
              txt_image_path =   itemView.findViewById(R.id.txt_image_path);
              list_image = (ImageView) itemView.findViewById(R.id.list_image);

            // Rows respond to taps, but onClick below is empty.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

        }
    }
}
