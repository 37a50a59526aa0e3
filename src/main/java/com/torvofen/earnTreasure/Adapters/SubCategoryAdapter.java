/*
 * Shows a list of sub-categories as clickable cards in a RecyclerView, each displaying its name
 * and passing its link to a listener. The list and context come in through the constructor, and
 * the listener is set separately and may stay null. A null list counts as empty, so nothing is
 * counted or bound.
 */
package com.torvofen.earnTreasure.Adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvofen.earnTreasure.DataModals.SubCategoryDataModal;
import com.torvofen.earnTreasure.R;

import java.util.ArrayList;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.MyViewHolder> {

    public SubCategoryClickListener getSubCategoryClickListener() {
        return subCategoryClickListener;
    }

    public void setSubCategoryClickListener(SubCategoryClickListener subCategoryClickListener) {
        this.subCategoryClickListener = subCategoryClickListener;
    }

    /**
     * Read when a card is tapped, not when it is bound, so a listener set after rows were bound
     * still gets their clicks; while it is null, taps are ignored.
     */
    private SubCategoryClickListener subCategoryClickListener;
    private ArrayList<SubCategoryDataModal> subCategoryDataModals;
    Context mContext;


    public SubCategoryAdapter(ArrayList<SubCategoryDataModal> subCategoryDataModals, Context mContext) {
        this.subCategoryDataModals = subCategoryDataModals;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params but
        // leaves attaching the row to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.single_item_sub_category, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int i) {
        if (subCategoryDataModals != null) {
            final SubCategoryDataModal subCategoryDataModal = subCategoryDataModals.get(i);
            myViewHolder.subCategoryName.setText(subCategoryDataModal.getSubCategoryName());
            myViewHolder.subCategoryCv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the listener and the item's link must be non-null; tapping a card whose
                    // item has no link does nothing.
                    if (subCategoryClickListener != null && subCategoryDataModal.getSubCategoryLink() != null) {
                        subCategoryClickListener.CategoryClicked(subCategoryDataModal.getSubCategoryLink());
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return subCategoryDataModals == null ? 0 : subCategoryDataModals.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.subCategory_name)
        TextView subCategoryName;
        @BindView(R.id.subCategory_cv)
        CardView subCategoryCv;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the two annotated fields from itemView, so the row layout must contain both
            // ids.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface SubCategoryClickListener {
        void CategoryClicked(String link);
    }
}
