// Stand-in for Baidu's LBS SDK: a weather answer.
package com.baidu.mapapi.search.weather;

public class WeatherResult {
    private final WeatherSearchRealTime realTimeWeather;

    WeatherResult(WeatherSearchRealTime realTimeWeather) { this.realTimeWeather = realTimeWeather; }

    /** Null when the district has no data. */
    public WeatherSearchRealTime getRealTimeWeather() { return realTimeWeather; }
}
