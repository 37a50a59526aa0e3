/*
 * Renders a paged history of transactions in a RecyclerView. Callers append rows with add. While
 * the next page loads they call addLoadingFooter, which appends an empty PastTransactionDataModal
 * and sets isLoadingAdded so getItemViewType gives the last position the loading layout;
 * removeLoadingFooter drops that entry again. clear resets both the list and the flag, and rows
 * have no click handling.
 */
package com.torvofen.earnTreasure.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvofen.earnTreasure.DataModals.PastTransactionDataModal;
import com.torvofen.earnTreasure.HelperClass.DateUtils;
import com.torvofen.earnTreasure.R;

import java.util.ArrayList;

/**
 * Paged transaction rows: message, points, status and date. While isLoadingAdded is true, an
 * extra last row shows a loading view.
 */
public class PastTransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int LOADING = 1;
    private static final int ITEM = 2;
    private Context mContext;
    private ArrayList<PastTransactionDataModal> pastTransactionList;
    private boolean isLoadingAdded = false;

    public PastTransactionAdapter(Context mContext, ArrayList<PastTransactionDataModal> pastTransactionList) {
        this.mContext = mContext;
        this.pastTransactionList = pastTransactionList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        if (viewType == LOADING) {
            return new RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.loading_view, parent, false)) {
            };
        }
        return new TransactionViewHolder(layoutInflater.inflate(R.layout.past_transaction_single_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row has no fields to fill.
        if (!(holder instanceof TransactionViewHolder)) {
            return;
        }
        TransactionViewHolder row = (TransactionViewHolder) holder;
        PastTransactionDataModal transaction = pastTransactionList.get(position);
        row.message.setText(transaction.getMessage());
        // Points are shown as text with a leading space, so 150 becomes " 150"; a record without
        // points shows " 0".
        row.points.setText(" " + transaction.getPoints());
        row.status.setText(transaction.getStatus());
        // A missing timestamp shows an empty date instead of failing. Otherwise the Date's
        // milliseconds are formatted, for example "17 Dec 2026".
        row.date.setText(transaction.getTimeStamp() == null ? "" : DateUtils.formatDate(transaction.getTimeStamp().getTime()));
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position, and only while a footer is flagged, uses the loading layout:
        // with two records plus a footer, position 2 is LOADING.
        return (position == pastTransactionList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public int getItemCount() {
        return pastTransactionList == null ? 0 : pastTransactionList.size();
    }

    public void add(PastTransactionDataModal transaction) {
        pastTransactionList.add(transaction);
        notifyItemInserted(pastTransactionList.size() - 1);
    }

    public void clear() {
        isLoadingAdded = false;
        // Read before clearing so the removal range covers every old row.
        int count = pastTransactionList.size();
        pastTransactionList.clear();
        notifyItemRangeRemoved(0, count);
    }

    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The empty record reserves the footer's slot both in the list and in getItemCount.
        add(new PastTransactionDataModal());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;
        // Removes the last entry, so call it only while the footer is last. On an empty list the
        // index is -1 and remove throws.
        int position = pastTransactionList.size() - 1;
        pastTransactionList.remove(position);
        notifyItemRemoved(position);
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        TextView message, points, status, date;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.transaction_message_tv);
            points = itemView.findViewById(R.id.transaction_points_tv);
            status = itemView.findViewById(R.id.transaction_status_tv);
            date = itemView.findViewById(R.id.transaction_date_tv);
        }
    }
}
