/*
 * Adapts a list of categories to a RecyclerView. onCreateViewHolder inflates a row,
 * onBindViewHolder fills in its icon and name and attaches a click handler, and getItemCount sizes
 * the list. The list is held by reference, so the owner changes it and then notifies the adapter.
 * Clicks go to whichever CategoryClickListener was set last, read at click time.
 */
package com.torvofen.earnTreasure.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvofen.earnTreasure.DataModals.CategoryDataModal;
import com.torvofen.earnTreasure.R;

import java.util.ArrayList;

/**
 * Grid of categories, each an icon and a name. Tapping one hands its id to the listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Not copied. It may be null, which getItemCount reports as zero rows.
     */
    private ArrayList<CategoryDataModal> categoryDataModals;
    private Context mContext;
    private CategoryClickListener categoryClickListener;

    public CategoryAdapter(ArrayList<CategoryDataModal> categoryDataModals, Context mContext) {
        this.categoryDataModals = categoryDataModals;
        this.mContext = mContext;
    }

    public void setCategoryClickListener(CategoryClickListener categoryClickListener) {
        this.categoryClickListener = categoryClickListener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryViewHolder(LayoutInflater.from(mContext).inflate(R.layout.category_single_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int i) {
        final CategoryDataModal category = categoryDataModals.get(i);
        holder.categoryIcon.setImageResource(category.getIcon());
        holder.categoryName.setText(category.getName());
        // A fresh listener is set on every bind because recycled rows are reused for other
        // positions. The captured category is the one bound now, not the row's first one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (categoryClickListener != null) {
                    categoryClickListener.CategoryClicked(category.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categoryDataModals == null ? 0 : categoryDataModals.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        ImageView categoryIcon;
        TextView categoryName;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryIcon = itemView.findViewById(R.id.category_icon);
            categoryName = itemView.findViewById(R.id.category_name);
        }
    }

    /**
     * Receives the id of the tapped category.
     */
    public interface CategoryClickListener {
        void CategoryClicked(String categoryId);
    }
}
