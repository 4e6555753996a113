/*
 * Gson-mapped configuration with two integer UI switches. A missing key leaves 0, which the info
 * screen treats like 1.
 */
package com.garlatro.shows.model;

import com.google.gson.annotations.SerializedName;

public class ConfigureModel {

    @SerializedName("ui_tab1")
    private int uiTab1;

    @SerializedName("ui_tab2")
    private int uiTab2;

    public int getUiTab1() {
        return uiTab1;
    }

    public int getUiTab2() {
        return uiTab2;
    }
}
