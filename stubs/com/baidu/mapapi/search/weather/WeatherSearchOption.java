// Stand-in for Baidu's LBS SDK: a weather request.
package com.baidu.mapapi.search.weather;

public class WeatherSearchOption {
    String districtID;

    /** The data file holds real-time weather only, which every type includes. */
    public WeatherSearchOption weatherDataType(WeatherDataType type) { return this; }

    public WeatherSearchOption districtID(String districtID) { this.districtID = districtID; return this; }
}
