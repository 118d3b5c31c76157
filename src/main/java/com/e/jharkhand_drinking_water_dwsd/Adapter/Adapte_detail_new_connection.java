/*
 * Lists new connection or grievance entries, with each New_Connection_Detail filling twelve
 * TextViews of a list_of_citizen_apply_for_new_connection row. RecyclerView builds a MyHolder per
 * row view and rebinds it per position. Tapping a row opens JEACTION with the name, mobile number,
 * habitation and scheme taken from that row's TextViews. The next screen therefore receives the
 * displayed strings rather than the record.
 */
package com.e.jharkhand_drinking_water_dwsd.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.e.jharkhand_drinking_water_dwsd.Activity.Grievance.JEACTION;
import com.e.jharkhand_drinking_water_dwsd.R;
import com.e.jharkhand_drinking_water_dwsd.View.New_Connection_Detail;

import java.util.List;

public class Adapte_detail_new_connection extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * New_Connection_Detail is read through its fields directly, and the list is the caller's,
     * used without copying.
     */
    List<New_Connection_Detail> data;
    private LayoutInflater inflater;


    public Adapte_detail_new_connection(Context context, List<New_Connection_Detail> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.data = data;
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.list_of_citizen_apply_for_new_connection, viewGroup, false);
        MyHolder holder = new MyHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder = (MyHolder) holder;

        New_Connection_Detail current = data.get(position);
        // Joining with "" turns the field into a String; null becomes the text null.
        myHolder.district_name.setText(current.district_name + "");
        // fromHtml parses the font markup, but it is lost when + "" flattens the Spanned to a
        // String, so the view gets plain text.
        myHolder.block_name.setText(Html.fromHtml("<font color='rgb'>" + current.block_name + "</font>") + "");
        myHolder.panchayat_name.setText(Html.fromHtml("<font color='rgb'>" + current.panchayat_name + "</font>") + "");
        myHolder.village_name.setText(current.village_name + "");
        myHolder.habitation.setText(Html.fromHtml("<font color='rgb'>" + current.habitation + "</font>") + "");
        myHolder.Scheme.setText(Html.fromHtml("<font color='rgb'>" + current.Scheme + "</font>") + "");
        myHolder.name.setText(current.name + "");
        myHolder.mobile_no.setText(Html.fromHtml("<font color='rgb'>" + current.mobile_no + "</font>") + "");
        myHolder.address.setText(Html.fromHtml("<font color='rgb'>" + current.address + "</font>") + "");
        // complain_status is set as plain text, without the HTML wrapper.
        myHolder.complain_status.setText(current.complain_status + "");
        myHolder.created_date.setText(Html.fromHtml("<font color='rgb'>" + current.created_date+ "</font>") + "");
        myHolder.grievance_type.setText(Html.fromHtml("<font color='rgb'>" + current.grievance_type+ "</font>") + "");

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        /**
         * Twelve views, one per bound field, looked up once in the constructor.
         */
        TextView district_name,block_name,panchayat_name,village_name,habitation,Scheme,name,mobile_no,address,complain_status,created_date,grievance_type;


        public MyHolder(View itemView) {
            super(itemView);


            district_name =  itemView.findViewById(R.id.district_name);
            block_name =  itemView.findViewById(R.id.block_name);
            panchayat_name =  itemView.findViewById(R.id.panchayat_name);
            village_name =  itemView.findViewById(R.id.village_name);
            habitation = (TextView) itemView.findViewById(R.id.habitation);
            Scheme = (TextView) itemView.findViewById(R.id.Scheme);
            name = (TextView) itemView.findViewById(R.id.name);
            mobile_no =  itemView.findViewById(R.id.mobile_no);
            address =  itemView.findViewById(R.id.address);
            complain_status =  itemView.findViewById(R.id.complain_status);
            created_date = (TextView) itemView.findViewById(R.id.created_date);
            grievance_type =  itemView.findViewById(R.id.grievance_type);

            // The holder is its own listener, so onClick can read its views for whichever record
            // is bound when the tap happens.
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {



            // Only these four values are passed; address, complain status, dates and location
            // names are not sent.
            Intent intent = new Intent(view.getContext(), JEACTION.class);
            // Each extra is the view's text as bound, so a null field arrives as the string null.
            intent.putExtra("name",name.getText().toString());
            intent.putExtra("mobile_no",mobile_no.getText().toString());
            intent.putExtra("habitation",habitation.getText().toString());
            intent.putExtra("Scheme",Scheme.getText().toString());

            // Starts JEACTION through the tapped view's own context rather than the adapter's
            // context field.
            view.getContext().startActivity(intent);



        }
    }
}
