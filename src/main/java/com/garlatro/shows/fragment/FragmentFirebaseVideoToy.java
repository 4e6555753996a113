/*
 * Displays channels fetched from Firebase in a swipe-to-refresh RecyclerView, as a list or a
 * two-column grid depending on the configuration's getUiTab1 value. Loading starts from findView
 * on the first tab or from startLoadData, and refreshes start from the swipe gesture. Both paths
 * go through onReceiveData, which runs checkAuthenticate first. On success startGetData fetches
 * channels; on failure the host activity clears its data and finishes. Fetched lists are shuffled
 * on a background executor and passed back on the UI thread to setUpInfo, with isDestroy blocking
 * updates after onDestroy.
 */
package com.garlatro.shows.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.garlatro.shows.R;
import com.garlatro.shows.ToyMainActivity;
import com.garlatro.shows.adapter.ToyAdapter;
import com.garlatro.shows.constants.ToyConstants;
import com.garlatro.shows.dataMng.ToyJsonParsingUtils;
import com.garlatro.shows.model.ChannelModel;
import com.garlatro.shows.model.ConfigureModel;
import com.garlatro.shows.ypylibs.adapter.YPYRecyclerViewAdapter;
import com.garlatro.shows.ypylibs.executor.YPYExecutorSupplier;
import com.garlatro.shows.ypylibs.firebasedb.IYPYFireBaseCallback;
import com.garlatro.shows.ypylibs.firebasedb.YPYFireBaseDatabase;
import com.garlatro.shows.ypylibs.fragment.YPYFragment;
import com.garlatro.shows.ypylibs.utils.ApplicationUtils;
import com.garlatro.shows.ypylibs.view.CircularProgressBar;
import com.garlatro.shows.ypylibs.view.YPYRecyclerView;
import com.google.firebase.database.DatabaseError;

import java.util.ArrayList;
import java.util.Collections;

public class FragmentFirebaseVideoToy extends YPYFragment implements ToyConstants {

	private ToyMainActivity mContext;
	@BindView(R.id.swiperefresh)
	SwipeRefreshLayout mRefreshLayout;
	@BindView(R.id.list_datas)
	YPYRecyclerView mRecyclerView;
	@BindView(R.id.tv_no_result)
	TextView mTvNoResult;
	@BindView(R.id.progressBar1)
	CircularProgressBar mProgressBar;

	/**
	 * Stays null until the first non-empty list arrives; showResult uses that to choose between an
	 * inline message and a toast.
	 */
	private YPYRecyclerViewAdapter mAdapter;
	private ArrayList<ChannelModel> mListModels;

	/**
	 * Set in onDestroy and checked on the UI thread, because the database callback can complete
	 * after the fragment is gone.
	 */
	private boolean isDestroy;

	private int mTypeUI;
	private int mSizeH;

	@Override
	public View onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_recyclerview, container, false);
	}

	@Override
	public void findView() {
		this.mContext = (ToyMainActivity) getActivity();

		this.mRefreshLayout.setOnRefreshListener(() -> onRefreshData());

		// Set up refresh color chooser view
		this.mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
		this.mRefreshLayout.setEnabled(true);

		int mSpacing = this.mContext.getResources().getDimensionPixelOffset(R.dimen.small_margin);

		// Two columns share the width left after three spacings: a 1080-pixel screen with 16-pixel
		// spacing gives (1080 - 48) / 2 = 516, and ToyAdapter then makes grid items 290 pixels
		// tall.
		this.mSizeH = (this.mContext.getScreenWidth() - (mSpacing * 3)) / 2;

		ConfigureModel mObject = this.mContext.mTotalMng.getConfigureModel();
		// A missing configuration falls back to the list layout.
		this.mTypeUI = (mObject != null) ? mObject.getUiTab1() : TYPE_UI_LIST;

		if (this.mTypeUI == TYPE_UI_LIST) {
			this.mContext.setUpRecyclerViewAsListView(this.mRecyclerView, null);
		} else {
			this.mContext.setUpRecyclerViewAsGridView(this.mRecyclerView, 2);
			// Left and right padding supply two of the three spacings subtracted from the screen
			// width above.
			this.mRecyclerView.setPadding(mSpacing, 0, mSpacing, mSpacing);
		}

		// Only the first tab loads immediately; otherwise loading waits for a later startLoadData
		// call.
		if (this.isFirstInTab()) {
			startLoadData();
		}
	}

	@Override
	public void startLoadData() {
		super.startLoadData();

		// The loading flag keeps repeated calls from starting a second fetch while one is under
		// way.
		if (this.mContext == null || this.isLoadingData()) {
			return;
		}

		this.setLoadingData(true);

		this.onReceiveData(false, true);
	}

	private void onRefreshData() {
		if (this.mContext != null) {
			if (this.mProgressBar != null) {
				// While the full-screen spinner is showing, a pull gesture is cancelled instead of
				// starting a second request.
				if (this.mProgressBar.getVisibility() == View.VISIBLE) {
					this.mRefreshLayout.setRefreshing(false);
					return;
				}
				this.onReceiveData(true, false);
			}
		}
	}

	private void onReceiveData(boolean isRefresh, boolean isShowLoading) {

		if (isRefresh) {
			// Only a refresh resets the list view's data state; both paths restart paging at page
			// 0.
			this.mRecyclerView.onResetData(false);
		}

		if (isShowLoading) {
			this.mRecyclerView.setVisibility(View.GONE);
			this.showLoading(true);
		}

		this.mRecyclerView.setCurrentPage(0);

		// Authentication failure closes the host activity, and any exception during that teardown
		// is printed and not rethrown.
		ToyJsonParsingUtils.checkAuthenticate(mContext, () -> startGetData(), () -> {
			try {
				mContext.onDestroyData();
				mContext.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		});

	}

	private void startGetData() {
		YPYFireBaseDatabase.findListModels(DATABASE_FIRE_BASE_URL,
				CHANNEL_PATH, ChannelModel.class, new IYPYFireBaseCallback<ChannelModel>() {

					@Override
					public void onSuccess(final ArrayList<ChannelModel> list) {

						// The shuffle runs off the main thread and reorders the fetched list in
						// place, so that same list becomes mListModels and the adapter's data.
						YPYExecutorSupplier.getInstance().forBackgroundTasks().execute(() -> {

							try {
								if (RANDOM_DATA && list != null && list.size() > 0) {
									Collections.shuffle(list);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

							mContext.runOnUiThread(() -> {
								try {
									// The fetch may finish after onDestroy; returning here avoids
									// touching views that are being torn down.
									if (isDestroy) {
										return;
									}
									showLoading(false);

									if (mRefreshLayout != null) {
										mRefreshLayout.setRefreshing(false);
									}

									setUpInfo(list);
								} catch (Exception e) {
									e.printStackTrace();
								}
							});
						});
					}

					@Override
					public void onError(DatabaseError databaseError) {
						// Ends the progress bar and refresh indicator, so refresh and back work again.
						showLoading(false);
						if (mRefreshLayout != null) {
							mRefreshLayout.setRefreshing(false);
						}
						showResult(!ApplicationUtils.isOnline(mContext) ? R.string.info_lose_internet : R.string.title_no_data);
					}
				});
	}

	@Override
	public void onDestroy() {
		this.isDestroy = true;
		// Clears the list that was last passed to setUpInfo and createAdapter before dropping the
		// reference.
		if (mListModels != null) {
			mListModels.clear();
			mListModels = null;
		}
		super.onDestroy();
	}

	private void updateInfo() {
		if (mTvNoResult != null) {

			boolean hasData = mListModels != null && mListModels.size() > 0;

			mTvNoResult.setVisibility(hasData ? View.GONE : View.VISIBLE);

			if (!hasData) {
				mTvNoResult.setText(R.string.title_no_data);
			}
		}
	}

	private void showLoading(boolean isShow) {

		if (this.mProgressBar == null) {
			return;
		}

		mProgressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);

		// Hiding the list and message while loading means only the spinner is visible until
		// setUpInfo or an error decides what to show.
		if (isShow) {
			this.mRecyclerView.setVisibility(View.GONE);
			this.mTvNoResult.setVisibility(View.GONE);
		}

	}

	private void showResult(int idStringResult) {
		showResult(mContext.getString(idStringResult));
	}

	private void showResult(String result) {

		if (this.mTvNoResult != null) {
			this.mTvNoResult.setText(result);

			// without loaded data the message stays on screen, otherwise it is shown as a toast
			if (this.mAdapter == null) {
				this.mTvNoResult.setVisibility(View.VISIBLE);
			} else {
				this.mTvNoResult.setVisibility(View.GONE);
				this.mContext.showToast(result);
			}
		}
	}

	private void setUpInfo(ArrayList<ChannelModel> list) {
		try {
			if (this.isDestroy) {
				return;
			}

			this.mRefreshLayout.setRefreshing(false);
			// The adapter is detached before the old list is cleared below, so the RecyclerView is
			// never left bound to emptied data.
			this.mRecyclerView.setAdapter(null);

			if (this.mListModels != null) {
				this.mListModels.clear();
				this.mListModels = null;
			}

			this.mListModels = list;

			int mCount = (this.mListModels != null) ? this.mListModels.size() : 0;

			// With no items no new adapter is attached, and updateInfo shows the no-data text
			// instead.
			if (mCount > 0) {
				this.mRecyclerView.setVisibility(View.VISIBLE);

				this.mAdapter = this.createAdapter(list);

				this.mRecyclerView.setAdapter(mAdapter);
			}
			updateInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private YPYRecyclerViewAdapter createAdapter(ArrayList<ChannelModel> list) {
		ToyAdapter adapter = new ToyAdapter(mContext, list, mTypeUI, mSizeH);
		// A click passes the whole list and the clicked item to the activity.
		adapter.setListener(mObject -> mContext.goToChannel(list, mObject));
		return adapter;
	}

	@Override
	public boolean isCheckBack() {
		// Reports true while the progress bar is visible, the same condition onRefreshData uses to
		// refuse a refresh.
		if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
			return true;
		}

		return super.isCheckBack();
	}
}
