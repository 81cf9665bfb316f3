// Stand-in for Baidu's LBS SDK: real-time weather, as read from baidu_weather.json beside WeatherSearch.
package com.baidu.mapapi.search.weather;

public class WeatherSearchRealTime {
    String phenomenon = "", windDirection = "";
    int temperature, airQualityIndex;

    public String getPhenomenon() { return phenomenon; }

    public int getTemperature() { return temperature; }

    public String getWindDirection() { return windDirection; }

    public int getAirQualityIndex() { return airQualityIndex; }
}
