package com.garlatro.shows.model;

/**
 * One entry of the database's `hash` list.
 */
public class PkgModel {

    private String pkg;

    public String getPkg() {
        return pkg;
    }
}
