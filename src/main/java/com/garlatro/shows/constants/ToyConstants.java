/*
 * Compile-time constants that classes pick up by implementing this interface: UI type codes,
 * feature flags, database paths, the configuration file name and the fallback values that
 * ToyTotalDataManager returns for unset settings.
 */
package com.garlatro.shows.constants;

public interface ToyConstants {

	String TAG =  "DCM";

	/**
	 * UI type codes; ToyAdapter and the fragment test only for TYPE_UI_GRID or TYPE_UI_LIST, so
	 * other values fall into one of those two branches.
	 */
	int TYPE_UI_LIST = 1;
	int TYPE_UI_GRID = 2;

	boolean DEBUG = true;
	/**
	 * When true, the fragment shuffles each fetched channel list before showing it.
	 */
	boolean RANDOM_DATA = true;

	boolean SHOW_ADS = true;

	String YOUR_CONTACT_EMAIL = "contact@mail.example";

	/**
	 * Database path whose entries checkAuthenticate compares against this app's package and
	 * signature hash.
	 */
	String PATH_PKG = "hash";

	String URL_TERM_OF_USE = "https://apps-blog.example/privacy-policy.html";
	String URL_PRIVACY_POLICY = "https://apps-blog.example/privacy-policy.html";
	String ADMOB_TEST_DEVICE = "68EB951813ACB16337CFC4F5D6024307";


	int NUMBER_LAUNCH_TIMES = 5;
	int NUMBER_INSTALL_DAYS = 0;

	/**
	 * Format string that takes a package name as its single argument.
	 */
	String URL_FORMAT_LINK_APP = "https://play.google.com/store/apps/details?id=%1$s";

//  =======================Firebase============
	/* FirebaseDatabase link: */
	String DATABASE_FIRE_BASE_URL = "https://kids-shows-db.example/";

	// config
	String FILE_CONFIGURE = "config.json";

	// api name
	String CHANNEL_PATH = "channels";

	/**
	 * The fallback of ToyTotalDataManager.getMaxVideoInPlaylist.
	 */
	int MAX_VIDEO_IN_PLAYLIST = 4;
	/**
	 * The fallback of ToyTotalDataManager.getRateViewAds.
	 */
	int DEFAULT_RATE_VIEW_ADS = 1;
	int REMIND_TIME_INTERVAL = 1;

	String KEY_INDEX = "KEY_INDEX";

}
