/*
 * Parses the bundled JSON configuration and checks with the Firebase database whether this app's
 * package is listed. parsingConfigureModel converts text to a ConfigureModel with Gson.
 * checkAuthenticate fetches the PATH_PKG entries and compares each to an MD5 of the package name
 * and signing signature. It runs the success callback on a match and the error callback in every
 * other case: offline, database error, empty list or no match.
 */
package com.garlatro.shows.dataMng;

import android.text.TextUtils;

import com.garlatro.shows.R;
import com.garlatro.shows.ToyFragmentActivity;
import com.garlatro.shows.constants.ToyConstants;
import com.garlatro.shows.model.ConfigureModel;
import com.garlatro.shows.model.PkgModel;
import com.garlatro.shows.ypylibs.firebasedb.IYPYFireBaseCallback;
import com.garlatro.shows.ypylibs.firebasedb.YPYFireBaseDatabase;
import com.garlatro.shows.ypylibs.task.IYPYCallback;
import com.garlatro.shows.ypylibs.utils.ApplicationUtils;
import com.garlatro.shows.ypylibs.utils.YPYOKHttpClient;
import com.google.firebase.database.DatabaseError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

public class ToyJsonParsingUtils implements ToyConstants {

	/**
	 * Package-private helper used by ToyTotalDataManager; empty input or any parse exception
	 * yields null rather than a thrown error.
	 */
	static ConfigureModel parsingConfigureModel(String jsonText) {
		if (!TextUtils.isEmpty(jsonText)) {
			try {
				Gson gson = new GsonBuilder().create();
				return gson.fromJson(jsonText, ConfigureModel.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static void checkAuthenticate(ToyFragmentActivity mContext, IYPYCallback mCallback, IYPYCallback mErrorCallback) {
		if (ApplicationUtils.isOnline(mContext)) {
			YPYFireBaseDatabase.findListModels(DATABASE_FIRE_BASE_URL,
					PATH_PKG, PkgModel.class, new IYPYFireBaseCallback<PkgModel>() {

						@Override
						public void onSuccess(ArrayList<PkgModel> list) {
							if (null != list && list.size() > 0) {
								// The expected value is the MD5 of "packageName:signature"; the
								// case-insensitive compare below accepts digests stored in either
								// upper or lower case.
								String pkg = ApplicationUtils.md5(mContext.getPackageName() + ":" + YPYOKHttpClient.getSignature(mContext));
								for (PkgModel mObject : list) {
									String hash = mObject.getPkg();
									if (!TextUtils.isEmpty(hash) && hash.equalsIgnoreCase(pkg)) {
										if (mCallback != null) {
											mCallback.onAction();
										}
										// Returning at the first match keeps the error callback
										// from also running.
										return;
									}
								}
							}
							if (mErrorCallback != null) {
								mErrorCallback.onAction();
							}
						}

						@Override
						public void onError(DatabaseError databaseError) {
							// Connectivity is checked again when the error arrives, to tell a lost
							// connection apart from a missing data message.
							mContext.showToast(!ApplicationUtils.isOnline(mContext) ? R.string.info_lose_internet : R.string.title_no_data);
							if (mErrorCallback != null) {
								mErrorCallback.onAction();
							}
						}
					});
		} else if (mErrorCallback != null) {
			mErrorCallback.onAction();
		}
	}

}
