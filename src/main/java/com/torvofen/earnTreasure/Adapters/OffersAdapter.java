/*
 * Drives a paged offers list. The caller appends offers with add, shows a spinner row with
 * addLoadingFooter while the next page loads, and removes it with removeLoadingFooter before
 * appending more. The footer is a real, empty OffersDataModal at the end of the list.
 * isLoadingAdded tells getItemViewType to give that last position the loading layout, which
 * onBindViewHolder leaves unbound. Offer rows load their picture with GlideApp and forward link
 * taps to the listener.
 */
package com.torvofen.earnTreasure.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torvofen.earnTreasure.DataModals.OffersDataModal;
import com.torvofen.earnTreasure.GlideApp;
import com.torvofen.earnTreasure.R;

import java.util.List;

/**
 * Paged offer images. While isLoadingAdded is true, an extra last row shows a loading view.
 * Tapping an offer hands its link to the listener.
 */
public class OffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and read back in onCreateViewHolder.
     */
    private static final int LOADING = 1;
    private static final int ITEM = 2;
    private Context mContext;
    private List<OffersDataModal> offersDataModalList;
    private boolean isLoadingAdded = false;
    private OffersClickListner offersClickListner;

    public OffersAdapter(Context mContext, List<OffersDataModal> offersDataModalList) {
        this.mContext = mContext;
        this.offersDataModalList = offersDataModalList;
    }

    public void setOffersClickListner(OffersClickListner offersClickListner) {
        this.offersClickListner = offersClickListner;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        if (viewType == LOADING) {
            return new RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.loading_view, parent, false)) {
            };
        }
        return new OfferViewHolder(layoutInflater.inflate(R.layout.offers_single_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row has nothing to bind, and its placeholder modal holds no data.
        if (!(holder instanceof OfferViewHolder)) {
            return;
        }
        final OffersDataModal offer = offersDataModalList.get(position);
        GlideApp.with(mContext).load(offer.getOfferImageUrl()).into(((OfferViewHolder) holder).offerImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers without a link, including a placeholder, ignore taps.
                if (offer.getOfferLinkUrl() != null && offersClickListner != null) {
                    offersClickListner.offerItemClicked(offer.getOfferLinkUrl());
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // With three offers plus a footer the list holds four entries, so position 3 is LOADING
        // and positions 0 to 2 are ITEM. While the flag is false, every position is ITEM.
        return (position == offersDataModalList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public int getItemCount() {
        return offersDataModalList == null ? 0 : offersDataModalList.size();
    }

    public void add(OffersDataModal offer) {
        offersDataModalList.add(offer);
        notifyItemInserted(offersDataModalList.size() - 1);
    }

    public void clear() {
        isLoadingAdded = false;
        // The count is read before clearing so the removal notice covers every old row, footer
        // included. The flag was reset first so no later last row is taken for a footer.
        int count = offersDataModalList.size();
        offersDataModalList.clear();
        notifyItemRangeRemoved(0, count);
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The footer takes a list slot so getItemCount includes it. It has to be removed before
        // real offers are appended, or they would land after it.
        add(new OffersDataModal());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        // Call only while a footer is present, because this removes whatever entry is last. On an
        // empty list the index is -1 and remove throws.
        int position = offersDataModalList.size() - 1;
        offersDataModalList.remove(position);
        notifyItemRemoved(position);
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder {
        ImageView offerImage;

        public OfferViewHolder(View itemView) {
            super(itemView);
            offerImage = itemView.findViewById(R.id.offer_image_iv);
        }
    }

    public interface OffersClickListner {
        void offerItemClicked(String link);
    }
}
