/*
 * Base activity for the app's screens. onCreate runs the onDoBeforeSetView hook, lays out the
 * subclass's getResId(), binds its views, takes the shared data manager and adds an ad banner when
 * the layout has layout_ads. It also gives subclasses toast, list and grid setup helpers and a
 * resume hook gated by isPausing.
 */
package com.garlatro.shows;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.garlatro.shows.constants.ToyConstants;
import com.garlatro.shows.dataMng.ToyTotalDataManager;
import com.google.android.gms.ads.AdView;

/**
 * Base of the app's activities: lays out getResId(), binds the subclass's views and puts the ad
 * banner into the layout's layout_ads container.
 */
public abstract class ToyFragmentActivity extends FragmentActivity implements ToyConstants {

    public ToyTotalDataManager mTotalMng;

    protected boolean isPausing;

    protected ViewGroup mLayoutAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so subclasses can act before the layout exists.
        onDoBeforeSetView();
        setContentView(getResId());
        // Binding must follow setContentView, because the bound views are looked up in that
        // layout.
        ButterKnife.bind(this);
        mTotalMng = ToyTotalDataManager.getInstance();
        // Null when the layout has no layout_ads; setUpLayoutBanner then adds no banner.
        mLayoutAds = findViewById(R.id.layout_ads);
        setUpLayoutBanner();
    }

    protected void onDoBeforeSetView() {
    }

    public abstract int getResId();

    @Override
    protected void onResume() {
        super.onResume();
        // onDoWhenResume runs only when a subclass has set isPausing. The flag is cleared first,
        // so one set gives one call.
        if (isPausing) {
            isPausing = false;
            onDoWhenResume();
        }
    }

    public void onDoWhenResume() {
    }

    @Override
    public void onBackPressed() {
        backToHome();
    }

    /**
     * Finishes the activity; back presses reach here unless a subclass overrides onBackPressed.
     */
    public boolean backToHome() {
        finish();
        return true;
    }

    public void setUpLayoutBanner() {
        if (SHOW_ADS && mLayoutAds != null) {
            mLayoutAds.addView(new AdView(this));
        }
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void setUpRecyclerViewAsListView(RecyclerView recyclerView) {
        setUpRecyclerViewAsListView(recyclerView, null);
    }

    public void setUpRecyclerViewAsListView(RecyclerView recyclerView, RecyclerView.ItemDecoration decoration) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        if (decoration != null) {
            recyclerView.addItemDecoration(decoration);
        }
    }

    public void setUpRecyclerViewAsGridView(RecyclerView recyclerView, int numberColumn) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, numberColumn));
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Formats seconds as mm:ss, as ToyAdapter does.
     */
    public String getStringFromSeconds(long seconds) {
        // Minutes are not capped at 59: 125 gives "02:05" and 3725 gives "62:05".
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }
}
