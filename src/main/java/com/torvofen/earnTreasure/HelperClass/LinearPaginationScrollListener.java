/*
 * Scroll listener for a RecyclerView with a LinearLayoutManager that asks a subclass to load the
 * next page once the last item scrolls into view. On every scroll event it compares visible
 * positions with the adapter's item count. The subclass reports its state through isLoading and
 * isLastPage and fetches data in loadMoreItems.
 */
package com.torvofen.earnTreasure.HelperClass;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class LinearPaginationScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Supporting only LinearLayoutManager for now.
     */
    LinearLayoutManager layoutManager;

    public LinearPaginationScrollListener(LinearLayoutManager layout) {
        this.layoutManager = layout;
    }



    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // The isLoading guard stops repeated triggers on each scroll event while a page is being
        // fetched, so loadMoreItems should make isLoading return true until the fetch ends.
        if (!isLoading() && !isLastPage()) {
            // Example: 5 visible items starting at position 15 with 20 items in total gives 20 >=
            // 20, so a load fires. The position check skips the -1 that
            // findFirstVisibleItemPosition returns when nothing is laid out.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0) {
                loadMoreItems();
            }
        }
    }


    protected abstract void loadMoreItems();

    public abstract int getTotalPageCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
