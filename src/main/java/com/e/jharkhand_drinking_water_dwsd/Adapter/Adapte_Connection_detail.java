/*
 * Shows a list of Connection_detail records in a RecyclerView, one list_citizen_conn_detail row
 * per record. onCreateViewHolder inflates a row and MyHolder looks up its text and image views
 * once. onBindViewHolder then copies the record at the given position into those views and asks
 * Picasso to fetch a photo whose address is built from image_path. The caller's list is kept by
 * reference, so the caller must notify the adapter after changing that list.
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

import com.e.jharkhand_drinking_water_dwsd.Model.Connection_detail;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class Adapte_Connection_detail extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Both the row count and each row's contents come from this list; a null list makes
     * getItemCount throw as soon as the RecyclerView asks for a count.
     */
    List<Connection_detail> data;

    public Adapte_Connection_detail(Context context, List<Connection_detail> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false gives the row the RecyclerView's layout params without attaching it,
        // because RecyclerView attaches the holder itself when it places it.
        View view = inflater.inflate(R.layout.list_citizen_conn_detail, parent, false);
        MyHolder myHolder = new MyHolder(view);
        return myHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;
        // Initialize the value to the position in the list to show
        Connection_detail current = data.get(position);
        // Appending "" turns any field value into text, so a null scheme_name shows the word
        // "null" instead of reaching setText as null.
        myHolder.scheme_name.setText(current.scheme_name + "");
        // fromHtml parses the markup and decodes entities, and the trailing + "" turns the result
        // into a plain String, so the view gets only the text inside the tags; for example "A
        // &amp; B" shows as "A & B".
        myHolder.beneficiary_name.setText(Html.fromHtml("<font color='rgb'>" + current.beneficiary_name + "</font>") + "");
        myHolder.father_name.setText(Html.fromHtml("<font color='rgb'>" + current.father_name + "</font>") + "");
        myHolder.beneficiary_mobile_no.setText(current.beneficiary_mobile_no + "");
        myHolder.beneficiary_connection_no.setText(Html.fromHtml("<font color='rgb'>" + current.beneficiary_connection_no + "</font>") + "");
        myHolder.create_date.setText(Html.fromHtml("<font color='rgb'>" + current.village_name + "</font>") + "");
        myHolder.image_path.setText(current.image_path + "");
        // With an image_path of "P1" the request goes to P1.jpeg in the appPhotos folder, and a
        // null image_path asks for null.jpeg.
        String filename = current.image_path + ".jpeg";
        String url = "https://water-portal.example/appPhotos/" + filename;
        // The man drawable is shown until the download finishes; since holders are reused, Picasso
        // replacing any earlier request on the same ImageView keeps a photo from a previous row
        // out of this one.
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
        TextView scheme_name;
        TextView father_name;
        TextView beneficiary_name;
        TextView beneficiary_mobile_no;
        TextView beneficiary_connection_no;
        TextView create_date;
        TextView image_path;
        ImageView list_image;

        public MyHolder(View itemView) {
            super(itemView);

            // The lookups run once per holder, so binding a recycled row only has to call setText
            // and start an image request.
            scheme_name = (TextView) itemView.findViewById(R.id.scheme_name);
            beneficiary_name = (TextView) itemView.findViewById(R.id.beneficiary_name);
            father_name = (TextView) itemView.findViewById(R.id.father_name);
            beneficiary_mobile_no = (TextView) itemView.findViewById(R.id.beneficiary_mobile_no);
            beneficiary_connection_no = (TextView) itemView.findViewById(R.id.beneficiary_connection_no);
            create_date = (TextView) itemView.findViewById(R.id.create_date);
            image_path = (TextView) itemView.findViewById(R.id.image_path);
            list_image = (ImageView) itemView.findViewById(R.id.list_image);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {


        }
    }

}
