/*
 * Connects a FragmentInformationToy to the views of its inflated layout. The constructor assigns
 * the text view fields and attaches debounced click listeners that forward to target.onClick, and
 * unbind reverses all of it. The sub-info view is required. The email view and both buttons may be
 * absent, so they are looked up without failing. unbind works once, and a second call throws.
 */
package com.garlatro.shows.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlatro.shows.R;

public class FragmentInformationToy_ViewBinding implements Unbinder {
    private FragmentInformationToy target;

    private View rateMeView;
    private View contactUsView;

    public FragmentInformationToy_ViewBinding(final FragmentInformationToy target, View source) {
        this.target = target;

        View view;
        target.mTvSubInfo = Utils.findRequiredViewAsType(source, R.id.tv_sub_info, "field 'mTvSubInfo'", TextView.class);
        // An optional lookup returns null instead of throwing, which is why findView checks
        // mTvEmailUs before using it.
        target.mTvEmailUs = Utils.findOptionalViewAsType(source, R.id.tv_email_us, "field 'mTvEmailUs'", TextView.class);
        view = source.findViewById(R.id.btn_rate_me);
        if (view != null) {
            rateMeView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
        view = source.findViewById(R.id.btn_contact_us);
        if (view != null) {
            contactUsView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        FragmentInformationToy target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSubInfo = null;
        target.mTvEmailUs = null;

        // Only buttons found at bind time got a listener, so only those are cleared here.
        if (rateMeView != null) {
            rateMeView.setOnClickListener(null);
            rateMeView = null;
        }
        if (contactUsView != null) {
            contactUsView.setOnClickListener(null);
            contactUsView = null;
        }
    }
}
