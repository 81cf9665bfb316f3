// Stand-in for Baidu's LBS SDK: POI search over the places of baidu_poi.json beside this class, filtered by
// real distance and keyword, nearest first, paged; the result arrives on the main thread.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Keywords are '$'-joined; a place matches when its name or tag holds one of them. */
    public boolean searchNearby(PoiNearbySearchOption o) {
        List<PoiInfo> hits = new ArrayList<>();
        for (PoiInfo p : SDKInitializer.<PoiInfo[]>readData(PoiSearch.class, "baidu_poi.json", PoiInfo[].class)) {
            if (meters(o.location, p.location) > o.radius) continue;
            for (String w : o.keyword.split("\\$")) {
                if (!w.isEmpty() && (p.name.contains(w) || p.tag.contains(w))) {
                    hits.add(p);
                    break;
                }
            }
        }
        Collections.sort(hits, (a, b) -> Double.compare(meters(o.location, a.location), meters(o.location, b.location)));
        int from = Math.min(o.pageNum * o.pageCapacity, hits.size());
        PoiResult result = new PoiResult(new ArrayList<>(hits.subList(from, Math.min(from + o.pageCapacity, hits.size()))));
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetPoiResult(result));
        return true;
    }

    public void destroy() {
        listener = null;
    }

    /** Great-circle distance in metres. */
    static double meters(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude), dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6378137 * Math.asin(Math.sqrt(h));
    }
}
