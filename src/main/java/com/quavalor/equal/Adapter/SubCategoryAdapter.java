/*
 * Shows a list of subcategories, one row per model_pdf_subcategory, each with a name and an image
 * loaded by Glide. onCreateViewHolder inflates row_sub_category_layout and gives the holder the
 * same list the adapter holds. onBindViewHolder hands the position to set_data, which fills the
 * row and sets its click handler. Tapping a row starts PdfListActivity with that item's id under
 * the extra SUBCATGORYID. The constructor's context is used to inflate rows, to load images and to
 * start the activity.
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
import com.quavalor.equal.Activity.PdfListActivity;
import com.quavalor.equal.Model.model_pdf_subcategory;
import com.quavalor.equal.R;

import java.util.ArrayList;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ItemViewHolder> {

    Context context;
    /**
     * The constructor stores this reference without copying it, and every holder reads the same
     * list, so getItemCount and set_data see any change the caller makes to it.
     */
    ArrayList<model_pdf_subcategory> model_categoryArrayList;
    LayoutInflater inflater ;

    public SubCategoryAdapter(Context context, ArrayList<model_pdf_subcategory> model_categoryArrayList) {
        this.context = context;
        this.model_categoryArrayList = model_categoryArrayList;
    }

    @Override
    public int getItemCount() {
        return model_categoryArrayList.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is fetched from the context's system service on every call and kept in the
        // field.
        inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // without adding it, because RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.row_sub_category_layout,parent,false);
        return new ItemViewHolder(view, model_categoryArrayList);
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        holder.set_data(position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ArrayList<model_pdf_subcategory> model_categoryArrayList;
        private RelativeLayout click_sub_category;
        private LinearLayout pdf_balance_layout;
        private View itemView;
        TextView category_name ;
        ImageView category_image ;

        public ItemViewHolder(@NonNull View itemView, ArrayList<model_pdf_subcategory> model_categoryArrayList) {
            super(itemView);
            this.itemView = itemView;
            this.model_categoryArrayList = model_categoryArrayList;
            category_name = itemView.findViewById(R.id.category_name);
            category_image = itemView.findViewById(R.id.category_image);
            click_sub_category = itemView.findViewById(R.id.click_sub_category);
            pdf_balance_layout = itemView.findViewById(R.id.pdf_balance_layout);
        }

        /**
         * Reads the item at position from the shared list at each step. A null name or image URL
         * skips that step, so the view keeps what it already showed.
         */
        public void set_data(final int position) {

            if(model_categoryArrayList.get(position).getName()!=null)
            {
                category_name.setText(model_categoryArrayList.get(position).getName());
            }

            if(model_categoryArrayList.get(position).getImageUrl()!=null)
            {
                Glide.with(context).load(model_categoryArrayList.get(position).getImageUrl()).into(category_image);
            }

            // A new listener is set on each bind and replaces the last one. It looks up the item
            // at the captured position when the click happens, not at bind time.
            click_sub_category.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context,PdfListActivity.class);
                    // The key is spelled SUBCATGORYID, so whatever reads the extra must use
                    // exactly that string.
                    intent.putExtra("SUBCATGORYID",model_categoryArrayList.get(position).getId());
                    context.startActivity(intent);
                }
            });

        }
    }



}
