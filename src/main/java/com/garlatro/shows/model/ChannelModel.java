package com.garlatro.shows.model;

/**
 * One channel of the database's `channels` list; the fields carry the JSON names.
 */
public class ChannelModel {

    private String name;
    private String link;
    private String img;
    private String du;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getImg() {
        return img;
    }

    public String getDu() {
        return du;
    }
}
