/*
 * Connects the fragment's four view fields to views in its inflated layout by id, and clears them
 * on unbind. Every lookup is required and typed, so a missing id or a view of the wrong class
 * fails at bind time rather than on first use.
 */
package com.garlatro.shows.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlatro.shows.R;
import com.garlatro.shows.ypylibs.view.CircularProgressBar;
import com.garlatro.shows.ypylibs.view.YPYRecyclerView;

public class FragmentFirebaseVideoToy_ViewBinding implements Unbinder {
	private FragmentFirebaseVideoToy target;

	public FragmentFirebaseVideoToy_ViewBinding(FragmentFirebaseVideoToy target, View source) {
		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_datas, "field 'mRecyclerView'", YPYRecyclerView.class);
		target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar'", CircularProgressBar.class);
		target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
	}

	@Override
	public void unbind() {
		FragmentFirebaseVideoToy target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling the stored target first makes any second unbind call throw the exception above.
		this.target = null;

		// After unbind the fragment's null checks on mProgressBar, mTvNoResult and mRefreshLayout
		// take their early-return paths.
		target.mRecyclerView = null;
		target.mProgressBar = null;
		target.mTvNoResult = null;
		target.mRefreshLayout = null;
	}
}
