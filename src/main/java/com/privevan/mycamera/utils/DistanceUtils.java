/*
 * Computes the great-circle distance between two map points with the haversine formula on a sphere
 * of the given radius. It formats the result as text with a Chinese unit: meters below one
 * kilometer and kilometers otherwise.
 */
package com.privevan.mycamera.utils;

import com.baidu.mapapi.model.LatLng;

import java.text.DecimalFormat;

public class DistanceUtils {

    /**
     * 地球半径，单位：公里
     */
    private static final double EARTH_RADIUS_KM = 6378.137;

    public static String formatDistanceNumber(double distance) {
        DecimalFormat df;
        // Whole numbers print with no decimals, e.g. 12.0 gives 12, while 3.46 keeps one decimal
        // and gives 3.5.
        if ((int) distance - distance == 0) {
            df = new DecimalFormat("##0");
        } else {
            df = new DecimalFormat("##0.0");
        }
        return df.format(distance);
    }

    /**
     * 计算两点之间的距离，不足1公里时以米表示，否则以千米表示
     *
     * @param point1 点1
     * @param point2 点2
     * @return 带单位的距离文本
     */
    public static String formatDistance(LatLng point1, LatLng point2) {
        double lat1 = Math.toRadians(point1.latitude);
        double lat2 = Math.toRadians(point2.latitude);
        double lng1 = Math.toRadians(point1.longitude);
        double lng2 = Math.toRadians(point2.longitude);

        // 使用 Haversine 公式计算距离
        double deltaLat = lat1 - lat2;
        double deltaLng = lng1 - lng2;

        double a = Math.pow(Math.sin(deltaLat / 2), 2) +
                Math.cos(lat1) * Math.cos(lat2) *
                        Math.pow(Math.sin(deltaLng / 2), 2);

        double c = 2 * Math.asin(Math.sqrt(a));

        // 距离，单位：公里
        double distance = EARTH_RADIUS_KM * c;

        // Below 1 km the value is truncated to whole meters, e.g. 0.8567 km becomes 856 meters;
        // exactly 1 km and above go through formatDistanceNumber and print as 1 km and up.
        if (distance < 1) {
            return (int) (distance * 1000) + "米";
        } else {
            return formatDistanceNumber(distance) + "千米";
        }
    }
}
