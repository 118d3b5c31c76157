/*
 * Binds a list of FireItem objects to rows inflated from earthquake_container, each row showing a
 * title, a description and an image. onBindViewHolder hands the item at that position to
 * FireViewHolder.setFireData, which writes the three values into views that the holder's
 * constructor looked up once.
 */
package com.e.jharkhand_drinking_water_dwsd.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.e.jharkhand_drinking_water_dwsd.Model.FireItem;
import com.e.jharkhand_drinking_water_dwsd.R;

import java.util.List;

public class FireAdapter extends RecyclerView.Adapter<FireAdapter.FireViewHolder> {


    /**
     * The list is kept as given, and its size decides how many rows appear.
     */
    private List<FireItem>fireItems;

    public FireAdapter(List<FireItem> fireItems) {
        this.fireItems = fireItems;
    }

    @NonNull
    @Override
    public FireViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new FireViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.earthquake_container,parent,false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull FireViewHolder holder, int position) {

        // Rows are recycled, so each bind must overwrite all three views to clear the previous
        // item's values.
        holder.setFireData(fireItems.get(position));
    }

    @Override
    public int getItemCount() {
        return fireItems.size();
    }

    class FireViewHolder extends RecyclerView.ViewHolder{

        private TextView title,description;
        private ImageView imageOnDisplay;

        FireViewHolder(@NonNull View itemView) {
            super(itemView);

            title=itemView.findViewById(R.id.title);
            description=itemView.findViewById(R.id.description);
            imageOnDisplay=itemView.findViewById(R.id.imageOnDisplay);

        }

        void setFireData(FireItem fireItem){

            title.setText(fireItem.getTitle());
            description.setText(fireItem.getDescription());
            // getImage is used as a drawable resource id, not as a bitmap or a URL.
            imageOnDisplay.setImageResource(fireItem.getImage());

        }
    }
}
