package com.privevan.mycamera.utils;

/** An effect panel item: id, asset icon file name and label. */
public class IconTextBean {
    public String id;
    public String icon;
    public String text;

    public IconTextBean(String icon, String text) {
        this(null, icon, text);
    }

    public IconTextBean(String id, String icon, String text) {
        this.id = id;
        this.icon = icon;
        this.text = text;
    }

    public IconTextBean(String id, String icon, String text, int type) {
        this(id, icon, text);
    }
}
