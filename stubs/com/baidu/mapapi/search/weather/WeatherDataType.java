// Stand-in for Baidu's LBS SDK: what a weather request asks for.
package com.baidu.mapapi.search.weather;

public enum WeatherDataType { WEATHER_DATA_TYPE_ALL }
