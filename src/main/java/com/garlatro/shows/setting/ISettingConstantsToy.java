/*
 * Preference keys and a one-day length in milliseconds, shared by implementers such as
 * ToySettingManager.
 */
package com.garlatro.shows.setting;

public interface ISettingConstantsToy {

    String KEY_PIVOT_TIME = "pivot_time";
    String KEY_COUNT_OPEN_APP = "cout_open_app";
    String KEY_UPDATE_MSG = "update_message";
    String KEY_VERSION_CODE = "version_code";
    String KEY_LINK_UPDATE = "link_update";
    String KEY_RATE_APP = "rate_app";
    String KEY_IS_BAN = "isBanned";
    /**
     * 24*60*60*1000 = 86,400,000. The trailing L makes the last multiplication long.
     */
    long ONE_DAY = 24 * 60 * 60 * 1000L;

}
