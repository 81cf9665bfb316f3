// Stand-in for Baidu's LBS SDK: a nearby search request.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {
    LatLng location;
    String keyword = "";
    int radius, pageNum, pageCapacity = 10;

    public PoiNearbySearchOption location(LatLng location) { this.location = location; return this; }

    public PoiNearbySearchOption keyword(String keyword) { this.keyword = keyword; return this; }

    /** In metres. */
    public PoiNearbySearchOption radius(int radius) { this.radius = radius; return this; }

    /** From 0. */
    public PoiNearbySearchOption pageNum(int pageNum) { this.pageNum = pageNum; return this; }

    public PoiNearbySearchOption pageCapacity(int pageCapacity) { this.pageCapacity = pageCapacity; return this; }

    /** 1 basic, 2 detailed; the data file always holds the details. */
    public PoiNearbySearchOption scope(int scope) { return this; }
}
