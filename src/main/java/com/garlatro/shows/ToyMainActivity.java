/*
 * Main screen with two tabs held as fragments in one container. onCreate adds both fragments on
 * first creation, wires each tab view to showTab and shows the channel tab. showTab switches
 * visibility in a single transaction and asks the shown fragment to load. Back goes to the current
 * fragment before the activity leaves.
 */
package com.garlatro.shows;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.garlatro.shows.fragment.FragmentFirebaseVideoToy;
import com.garlatro.shows.fragment.FragmentInformationToy;
import com.garlatro.shows.model.ChannelModel;
import com.garlatro.shows.ypylibs.fragment.YPYFragment;

import java.util.ArrayList;

/**
 * The launcher: two tabs, the channel list (first, loads at once) and the info screen.
 */
public class ToyMainActivity extends ToyFragmentActivity {

    /**
     * Index i here pairs with mTabs[i]; showTab and getTab rely on that order.
     */
    private static final String[] TAB_TAGS = {"tab_channels", "tab_info"};

    private View[] mTabs;
    private int mCurrentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the fragments read the configuration when they lay out their views
        mTotalMng.getConfigureModelWithCheck(this);
        // After the activity is recreated, the fragment manager restores both fragments under
        // these tags, so they are added only once.
        if (savedInstanceState == null) {
            YPYFragment mFirstTab = new FragmentFirebaseVideoToy();
            Bundle args = new Bundle();
            args.putBoolean(YPYFragment.KEY_FIRST_IN_TAB, true);
            mFirstTab.setArguments(args);
            // commitNow makes both fragments findable by tag before showTab runs below.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, mFirstTab, TAB_TAGS[0])
                    .add(R.id.container, new FragmentInformationToy(), TAB_TAGS[1])
                    .commitNow();
        }
        mTabs = new View[]{findViewById(R.id.tab_channels), findViewById(R.id.tab_info)};
        for (int i = 0; i < mTabs.length; i++) {
            final int index = i;
            mTabs[i].setOnClickListener(v -> showTab(index));
        }
        showTab(0);
    }

    private void showTab(int index) {
        mCurrentTab = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            mTabs[i].setSelected(i == index);
            YPYFragment mFragment = getTab(i);
            if (i == index) {
                transaction.show(mFragment);
            } else {
                transaction.hide(mFragment);
            }
        }
        // Committed synchronously so the shown fragment is in place when startLoadData runs; that
        // call happens on every tab switch.
        transaction.commitNow();
        getTab(index).startLoadData();
    }

    private YPYFragment getTab(int index) {
        return (YPYFragment) getSupportFragmentManager().findFragmentByTag(TAB_TAGS[index]);
    }

    @Override
    public void onBackPressed() {
        // The current fragment gets back first; the activity finishes only when that fragment
        // declines it.
        if (!getTab(mCurrentTab).isCheckBack()) {
            backToHome();
        }
    }

    @Override
    public int getResId() {
        return R.layout.activity_main;
    }

    /**
     * Opens the player at the chosen channel; the player takes that channel out of the list it
     * gets, so it gets a copy and the shown list stays whole.
     */
    public void goToChannel(ArrayList<ChannelModel> list, ChannelModel model) {
        mTotalMng.setListPlayingVideos(new ArrayList<>(list));
        Intent intent = new Intent(this, ToyVideoActivity.class);
        // indexOf compares with equals, which ChannelModel keeps as identity, so model must be the
        // same object held in list.
        intent.putExtra(KEY_INDEX, list.indexOf(model));
        startActivity(intent);
    }

    public void onDestroyData() {
        mTotalMng.onDestroy();
    }
}
