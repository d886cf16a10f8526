/*
 * Lists information entries, showing a title and date in row_latest_update_layout, and on tap
 * opens InformationDetailsActivity with that entry's title, date, description and link as extras.
 * The list given to the constructor is shared by the adapter and every holder. onBindViewHolder
 * delegates to set_data, which fills the text, hides the apply button in the row layout and wires
 * the row's click.
 */
package com.quavalor.equal.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavalor.equal.Activity.InformationDetailsActivity;
import com.quavalor.equal.Model.model_information;
import com.quavalor.equal.R;

import java.util.ArrayList;

public class InformationAdapter extends RecyclerView.Adapter<InformationAdapter.ItemViewHolder> {

    public InformationAdapter(Context context, ArrayList<model_information> modeljob) {
        this.context = context;
        this.modeljob = modeljob;
    }

    /**
     * Shared with every holder. getItemCount and set_data both read it, so it must be non-null
     * before the RecyclerView asks for items.
     */
    ArrayList<model_information> modeljob;
    Context context;
    LayoutInflater inflater;


    @Override
    public int getItemCount() {
        return modeljob.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is fetched from the adapter's Context for each new holder. With
        // attachToRoot false, RecyclerView adds the row itself.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row_latest_update_layout, parent, false);
        return new ItemViewHolder(view, modeljob);
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        holder.set_data(position);
    }

    /**
     * Non-static, so the click listener can use the adapter's context. Only title, date,
     * btn_apply_now, for_click and back_liner are looked up; category_image and click_category
     * stay null.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder  {
        View itemView;
        ArrayList<model_information> modeljob;
        TextView title,date;
        LinearLayout for_click;
        LinearLayout back_liner;
        ImageView category_image;
        Button btn_apply_now;
        RelativeLayout click_category;

        public ItemViewHolder(@NonNull View itemView,
                              ArrayList<model_information> model_category
        ) {
            super(itemView);
            this.itemView = itemView;
            this.modeljob = model_category;
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            btn_apply_now = itemView.findViewById(R.id.btn_apply_now);
            for_click = itemView.findViewById(R.id.for_click);
            back_liner = itemView.findViewById(R.id.back_liner);

        }

        /**
         * Fills title and date from the item at position. A null field empties that TextView.
         */
        public void set_data(int position) {
            // Writes the title to the log at error level under tag "dd" on every bind.
            Log.e("dd",">>>"+modeljob.get(position).getTitle()) ;
            if (modeljob.get(position).getTitle() != null) {
                title.setText(modeljob.get(position).getTitle());
            } else {
                title.setText("");
            }

            if (modeljob.get(position).getDate() != null) {
                date.setText(modeljob.get(position).getDate());
            } else {
                date.setText("");
            }
            // This list gives the button no action, so it is hidden on every bind. GONE also drops
            // the space it would take in the row.
            btn_apply_now.setVisibility(View.GONE);

           // The listener is set on for_click rather than the whole itemView, so only taps inside
           // that area open the details. It captures the position from bind time.
           for_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, InformationDetailsActivity.class);
                    i.putExtra("title", modeljob.get(position).getTitle());
                    i.putExtra("date", modeljob.get(position).getDate());
                    // The description travels under the key "informationdetails". A null field is
                    // put as a null String extra.
                    i.putExtra("informationdetails", modeljob.get(position).getDescription());
                    i.putExtra("link", modeljob.get(position).getLink());
                    context.startActivity(i);
                }
            });
        }


    }

}
