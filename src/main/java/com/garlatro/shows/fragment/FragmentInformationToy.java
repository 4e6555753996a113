/*
 * Shows an information screen that picks one of two layouts from the shared configuration, fills
 * in the installed version name and an optional contact text, and handles the rate and contact
 * buttons. onInflateLayout runs first. findView then fills the views that the generated binding
 * has already assigned and caches the host activity. onClick needs that cached activity for every
 * action it takes.
 */
package com.garlatro.shows.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.garlatro.shows.R;
import com.garlatro.shows.ToyMainActivity;
import com.garlatro.shows.constants.ToyConstants;
import com.garlatro.shows.dataMng.ToyTotalDataManager;
import com.garlatro.shows.model.ConfigureModel;
import com.garlatro.shows.setting.ToySettingManager;
import com.garlatro.shows.ypylibs.fragment.YPYFragment;
import com.garlatro.shows.ypylibs.utils.ApplicationUtils;
import com.garlatro.shows.ypylibs.utils.ShareActionUtils;

public class FragmentInformationToy extends YPYFragment implements ToyConstants, View.OnClickListener {

    @BindView(R.id.tv_sub_info)
    TextView mTvSubInfo;

    @BindView(R.id.tv_email_us)
    TextView mTvEmailUs;

    /**
     * Set in findView. onClick uses it for the package name, the browser link and the email
     * action.
     */
    private ToyMainActivity mContext;

    @Override
    public View onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConfigureModel config = ToyTotalDataManager.getInstance().getConfigureModel();
        // ui_tab2 == 2 selects the alternative layout; without a configuration the first one is used
        int source = config != null ? config.getUiTab2() : 1;
        return inflater.inflate(source == 2 ? R.layout.fragment_info2 : R.layout.fragment_info1, container, false);
    }

    @Override
    public void findView() {
        mContext = (ToyMainActivity) getActivity();
        String versionName = ApplicationUtils.getVersionName(mContext);
        // The format_version string gets the version name as its single argument.
        mTvSubInfo.setText(String.format(mContext.getString(R.string.format_version), versionName));
        // The binding looks this view up optionally, so it is null when the inflated layout has no
        // tv_email_us.
        if (mTvEmailUs != null) {
            mTvEmailUs.setText("feedback@app-support.example");
        }
    }

    @Override
    @Optional
    @OnClick({R.id.btn_rate_me, R.id.btn_contact_us})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_rate_me:
                // %1$s takes the package name, e.g. "com.garlatro.shows" gives a details page for
                // this app.
                String url = String.format(URL_FORMAT_LINK_APP, mContext.getPackageName());
                ShareActionUtils.goToUrl(mContext, url);
                ToySettingManager.setRateApp(mContext, true);
                break;

            case R.id.btn_contact_us:
                ShareActionUtils.shareViaEmail(mContext, "feedback@app-support.example", "", "");
                break;
        }
    }
}
