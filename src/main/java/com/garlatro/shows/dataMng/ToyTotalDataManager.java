/*
 * Process-wide holder for the loaded configuration and a few runtime settings: ad rate, playlist
 * size limit, the playing video list and a rate flag. getInstance creates the single instance on
 * first use. onDestroy drops it, so the next getInstance starts from default values.
 * getConfigureModelWithCheck reads the configuration from an asset file when none is held yet,
 * while getConfigureModel only returns what was already read and may return null.
 */
package com.garlatro.shows.dataMng;

import android.content.Context;

import com.garlatro.shows.constants.ToyConstants;
import com.garlatro.shows.model.ChannelModel;
import com.garlatro.shows.model.ConfigureModel;
import com.garlatro.shows.setting.ISettingConstantsToy;
import com.garlatro.shows.ypylibs.utils.IOUtils;

import java.util.ArrayList;

public class ToyTotalDataManager implements ToyConstants, ISettingConstantsToy {

	private static ToyTotalDataManager totalDataManager;

	private ConfigureModel configureModel;
	private long maxVideoInPlaylist;
	/**
	 * -2 is the unset marker tested in getRateViewAds; storing -2 explicitly reads back as the
	 * default 1.
	 */
	private long rateViewAds = -2;
	private ArrayList<ChannelModel> listPlayingVideos;
	private boolean isShowRate;

	public static ToyTotalDataManager getInstance() {
		if (totalDataManager == null) {
			totalDataManager = new ToyTotalDataManager();
		}
		return totalDataManager;
	}

	private ToyTotalDataManager() {

	}

	/**
	 * Only the static reference is dropped; callers still holding the old instance keep seeing its
	 * fields.
	 */
	public void onDestroy() {
		totalDataManager = null;
	}

	/**
	 * A failed or empty read leaves configureModel null, so the next call tries the asset file
	 * again; exceptions are printed and null is returned.
	 */
	public ConfigureModel getConfigureModelWithCheck(Context mContext) {
		try {
			if (configureModel == null) {
				// read from file
				this.readConfigure(mContext);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return configureModel;
	}

	public void readConfigure(Context mContext) {
		// Replaces any model already held, including with null when the asset text is empty or
		// does not parse.
		configureModel = ToyJsonParsingUtils.parsingConfigureModel(IOUtils.readStringFromAssets(mContext, FILE_CONFIGURE));
	}

	public ConfigureModel getConfigureModel() {
		return configureModel;
	}

	public long getRateViewAds() {
		// Unset rate falls back to DEFAULT_RATE_VIEW_ADS.
		if (rateViewAds == -2) {
			return DEFAULT_RATE_VIEW_ADS;
		}
		return rateViewAds;
	}

	public void setRateViewAds(long rateViewAds) {
		this.rateViewAds = rateViewAds;
	}

	public long getMaxVideoInPlaylist() {
		// Zero counts as unset and falls back to MAX_VIDEO_IN_PLAYLIST, so a real limit of 0
		// cannot be stored.
		if (maxVideoInPlaylist == 0) {
			return MAX_VIDEO_IN_PLAYLIST;
		}
		return maxVideoInPlaylist;
	}

	public void setMaxVideoInPlaylist(long maxVideoInPlaylist) {
		this.maxVideoInPlaylist = maxVideoInPlaylist;
	}

	public ArrayList<ChannelModel> getListPlayingVideos() {
		return listPlayingVideos;
	}

	public void setListPlayingVideos(ArrayList<ChannelModel> listPlayingVideos) {
		this.listPlayingVideos = listPlayingVideos;
	}

	public boolean isShowRate() {
		return isShowRate;
	}

	public void setShowRate(boolean showRate) {
		isShowRate = showRate;
	}
}
