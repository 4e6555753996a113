package com.garlatro.shows.ypylibs.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that keeps the page of a paged list.
 */
public class YPYRecyclerView extends RecyclerView {

    private int mCurrentPage;
    private boolean isAllowLoadMore;

    public YPYRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the paging again from the first page.
     */
    public void onResetData(boolean isAllowLoadMore) {
        this.isAllowLoadMore = isAllowLoadMore;
        this.mCurrentPage = 0;
    }

    public void setCurrentPage(int mCurrentPage) {
        this.mCurrentPage = mCurrentPage;
    }
}
