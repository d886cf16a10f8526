/*
 * Shows a list of category rows, each with a name and an image, and opens SubCategoryActivity for
 * the tapped category. The adapter keeps the list passed to its constructor and hands that same
 * list to each view holder, so both read one ArrayList. RecyclerView calls onCreateViewHolder to
 * inflate row_pdf_layout, then onBindViewHolder, which passes the row position to set_data. The
 * adapter's Context is used by Glide to load images and to start the next activity.
 */
package com.quavalor.equal.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavalor.equal.Activity.SubCategoryActivity;
import com.quavalor.equal.Model.model_pdf_category;
import com.quavalor.equal.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ItemViewHolder> {

    /**
     * Stores a reference to the caller's list, so later edits to that list are what getItemCount
     * and set_data read once the adapter is notified.
     */
    public CategoryAdapter(Context context, ArrayList<model_pdf_category> model_categoryArrayList) {
        this.context = context;
        this.model_categoryArrayList = model_categoryArrayList;
    }

    ArrayList<model_pdf_category> model_categoryArrayList;
    Context context;
    LayoutInflater inflater;


    @Override
    public int getItemCount() {
        return model_categoryArrayList.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is fetched from the adapter's Context for each new holder. Passing
        // attachToRoot false lets RecyclerView attach the row itself, while parent still supplies
        // the layout params.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row_pdf_layout, parent, false);
        return new ItemViewHolder(view, model_categoryArrayList);
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, final int position) {
        // All binding happens in the holder, so the click listener built there closes over this
        // position.
        holder.set_data(position);
    }

    /**
     * Non-static inner class, so set_data can use the outer adapter's context for Glide and for
     * starting activities.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder  {
        View itemView;
        ArrayList<model_pdf_category> model_categoryArrayList;
        TextView category_name;
        ImageView category_image;
        RelativeLayout click_category;
        LinearLayout pdf_balance_layout;

        public ItemViewHolder(@NonNull View itemView,
                              ArrayList<model_pdf_category> model_category
                            ) {
            super(itemView);
            this.itemView = itemView;
            this.model_categoryArrayList = model_category;
            category_name = itemView.findViewById(R.id.category_name);
            category_image = itemView.findViewById(R.id.category_image);
            click_category = itemView.findViewById(R.id.click_category);
            pdf_balance_layout = itemView.findViewById(R.id.pdf_balance_layout);

          }

        /**
         * Fills the row from the item at position. A null name or image URL empties that view.
         */
        public void set_data(int position) {
           if (model_categoryArrayList.get(position).getName() != null) {
                category_name.setText(model_categoryArrayList.get(position).getName());
            } else {
                category_name.setText("");
            }

            // On a null URL, Glide's clear cancels any pending load and empties the view, so a
            // recycled row does not keep another category's image.
            if (model_categoryArrayList.get(position).getImageUrl() != null) {
                Glide.with(context).load(model_categoryArrayList.get(position).getImageUrl()).centerCrop().into(category_image);
            } else {
                Glide.with(context).clear(category_image);
            }


            // Each bind replaces the previous listener, and the position captured is the one given
            // at bind time.
            click_category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(context, SubCategoryActivity.class);
                    // SubCategoryActivity receives the category id under the key "CATGORYID".
                    i.putExtra("CATGORYID", model_categoryArrayList.get(position).getId());
                    context.startActivity(i);
               }
            });
        }


    }
}
