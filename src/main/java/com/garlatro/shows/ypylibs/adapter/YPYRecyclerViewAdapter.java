/*
 * Adapter base that routes RecyclerView's create and bind calls to two abstract hooks. The row
 * count comes from a list that may be null.
 */
package com.garlatro.shows.ypylibs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A RecyclerView adapter over a list; subclasses create and bind each row.
 */
public abstract class YPYRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    /**
     * Held by reference, so changes made by the owner show in the next answer of getItemCount.
     */
    protected ArrayList<T> mListObjects;
    protected LayoutInflater mInflater;
    /**
     * Null until setListener is called; subclasses must check it before calling onViewDetail.
     */
    protected OnItemListener<T> listener;

    public YPYRecyclerViewAdapter(Context mContext, ArrayList<T> mListObjects) {
        this.mContext = mContext;
        this.mListObjects = mListObjects;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setListener(OnItemListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every view type goes to the same hook, which receives the type.
        return onCreateNormalViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindNormalViewHolder(viewHolder, position);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mListObjects != null ? mListObjects.size() : 0;
    }

    public abstract RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup viewGroup, int viewType);

    public abstract void onBindNormalViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    public interface OnItemListener<T> {
        void onViewDetail(T mObject);
    }
}
