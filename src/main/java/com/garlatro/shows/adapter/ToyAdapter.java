/*
 * Shows channel entries in a RecyclerView as list rows or grid cards, choosing the item layout
 * from the type passed to the constructor. onCreateNormalViewHolder inflates that layout and wraps
 * it in a ChannelHolder. The holder binds its views and, for grid items with a positive width,
 * sets the root height to a 16:9 ratio. onBindNormalViewHolder reads the item from the inherited
 * list, fills name, image and duration, and routes a click to the inherited listener's
 * onViewDetail.
 */
package com.garlatro.shows.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlatro.shows.R;
import com.garlatro.shows.constants.ToyConstants;
import com.garlatro.shows.model.ChannelModel;
import com.garlatro.shows.ypylibs.adapter.YPYRecyclerViewAdapter;
import com.garlatro.shows.ypylibs.imageloader.GlideImageLoader;

import java.util.ArrayList;

public class ToyAdapter extends YPYRecyclerViewAdapter<ChannelModel> implements ToyConstants {
	public static final String TAG = ToyAdapter.class.getSimpleName();

	/**
	 * TYPE_UI_GRID selects the grid item layout; any other value, including TYPE_UI_LIST, selects
	 * the list layout.
	 */
	private int mType;
	/**
	 * Item width in pixels used only for grid items; a value of 0 or less leaves the layout's own
	 * height in place.
	 */
	private int mSizeH;

	public ToyAdapter(Context context, ArrayList<ChannelModel> mList, int mType, int mSizeH) {
		super(context, mList);
		this.mType = mType;
		this.mSizeH = mSizeH;
	}

	@Override
	public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup viewgroup, int i) {

		View v = mInflater.inflate(mType == TYPE_UI_GRID
						? R.layout.item_grid
						: R.layout.item_list,
				viewgroup, false);

		return new ChannelHolder(v);
	}

	@Override
	public void onBindNormalViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {

		final ChannelModel mObject = mListObjects.get(pos);

		ChannelHolder mHolder = (ChannelHolder) viewHolder;

		mHolder.mTvName.setText(mObject.getName());

		String url = mObject.getImg();
		// A null or empty image URL skips the loader and sets the default drawable directly;
		// otherwise the same drawable is handed to the loader along with the URL.
		if (!TextUtils.isEmpty(url)) {
			GlideImageLoader.displayImage(mContext, mHolder.mImgView, url,
					R.drawable.ic_rect_music_default);
		} else {
			mHolder.mImgView.setImageResource(R.drawable.ic_rect_music_default);
		}

		mHolder.mTvDuration.setText(mObject.getDu());

		// Card layouts take the click on the card, and layouts without card_view take it on the
		// root; the captured mObject makes each click report the item bound at this position.
		if (mHolder.mCardView != null) {
			mHolder.mCardView.setOnClickListener(v -> {
				if (listener != null) {
					listener.onViewDetail(mObject);
				}
			});
		} else {
			mHolder.mLayoutRoot.setOnClickListener(v -> {
				if (listener != null) {
					listener.onViewDetail(mObject);
				}
			});
		}
	}

	/**
	 * Formats as mm:ss with each part padded to two digits, for example 125 gives "02:05"; minutes
	 * are not folded into hours, so 3725 gives "62:05".
	 */
	public String getStringFromSeconds(long seconds) {
		String minutes = String.valueOf((int) (seconds / 60));
		String second = String.valueOf((int) (seconds % 60));
		// add 0 when number < 10
		minutes = (minutes.length() < 2) ? ("0" + minutes) : minutes;
		second = (second.length() < 2) ? ("0" + second) : second;
		return minutes + ":" + second;
	}

	public class ChannelHolder extends RecyclerView.ViewHolder {
		@Nullable
		@BindView(R.id.card_view)
		public CardView mCardView;
		@BindView(R.id.img_view)
		public ImageView mImgView;
		@BindView(R.id.tv_name)
		public TextView mTvName;
		@BindView(R.id.tv_duration)
		public TextView mTvDuration;
		@BindView(R.id.layout_root)
		public View mLayoutRoot;

		public ChannelHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);

			if (mSizeH > 0) {
				if (mType == TYPE_UI_GRID) {
					// The cast requires the root's parent in the grid layout to be a LinearLayout,
					// or it throws ClassCastException.
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLayoutRoot.getLayoutParams();
					// Height is 9/16 of the width, truncated: a width of 500 gives 281.25, stored
					// as 281.
					int height = (int) ((mSizeH * 9) / (float) 16);
					params.height = height;
					mLayoutRoot.setLayoutParams(params);
					// Marks the name view selected, which a marquee-ellipsized TextView needs
					// before it scrolls.
					mTvName.setSelected(true);
				}
			}
		}
	}
}
