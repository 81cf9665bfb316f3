// Stand-in for Baidu's LBS SDK: one place, as read from baidu_poi.json beside PoiSearch.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name = "";
    public String address = "";
    /** Category, e.g. "房地产;写字楼"; keywords match it as well as the name. */
    public String tag = "";
    public LatLng location;

    public String getName() { return name; }

    public String getAddress() { return address; }

    public LatLng getLocation() { return location; }
}
