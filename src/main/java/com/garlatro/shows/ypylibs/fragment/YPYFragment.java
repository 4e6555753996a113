/*
 * Base fragment: onCreateView inflates through onInflateLayout and binds the views, onViewCreated
 * then calls findView, and onDestroyView unbinds. It also carries a loading flag, a first-tab flag
 * read from its arguments and default hooks for loading and back.
 */
package com.garlatro.shows.ypylibs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment whose view comes from onInflateLayout, with its views bound before findView runs.
 * The tab that loads at once has KEY_FIRST_IN_TAB set in its arguments.
 */
public abstract class YPYFragment extends Fragment {

    public static final String KEY_FIRST_IN_TAB = "first_in_tab";

    private Unbinder mUnbinder;
    private boolean isLoadingData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = onInflateLayout(inflater, container, savedInstanceState);
        // Kept so onDestroyView can release the bindings of this view.
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding, so bound fields are already set inside findView.
        findView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    public abstract View onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void findView();

    /**
     * No-op by default; ToyMainActivity calls it each time the tab is shown.
     */
    public void startLoadData() {
    }

    public boolean isFirstInTab() {
        // False when no arguments were set or the key is absent.
        return getArguments() != null && getArguments().getBoolean(KEY_FIRST_IN_TAB);
    }

    public boolean isLoadingData() {
        return isLoadingData;
    }

    public void setLoadingData(boolean isLoadingData) {
        this.isLoadingData = isLoadingData;
    }

    /**
     * True when the fragment consumes back.
     */
    public boolean isCheckBack() {
        return false;
    }
}
