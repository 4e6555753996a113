/*
 * Assigns the views of one channel item to a ChannelHolder's fields by id, and clears them again
 * on unbind. The constructor looks up each view in the item's root view. A missing required id
 * fails at bind time, while the card view is optional and may stay null. Only the first unbind
 * call succeeds.
 */
package com.garlatro.shows.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlatro.shows.R;

public class ToyAdapter$ChannelHolder_ViewBinding implements Unbinder {
	private ToyAdapter.ChannelHolder target;

	public ToyAdapter$ChannelHolder_ViewBinding(ToyAdapter.ChannelHolder target, View source) {
		this.target = target;

		target.mImgView = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'mImgView'", ImageView.class);
		target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
		target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mTvDuration'", TextView.class);
		target.mLayoutRoot = Utils.findRequiredView(source, R.id.layout_root, "field 'mLayoutRoot'");
		// card_view is looked up optionally, so item layouts without it leave mCardView null, and
		// ToyAdapter then attaches the click to mLayoutRoot instead.
		target.mCardView = Utils.findOptionalViewAsType(source, R.id.card_view, "field 'mCardView'", CardView.class);
	}

	@Override
	public void unbind() {
		ToyAdapter.ChannelHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the stored target before nulling the fields is what makes a second unbind call
		// throw the exception above.
		this.target = null;

		target.mImgView = null;
		target.mTvName = null;
		target.mTvDuration = null;
		target.mLayoutRoot = null;
		target.mCardView = null;
	}
}
