// Stand-in for Baidu's LBS SDK: weather by district code from baidu_weather.json beside this class
// (district code -> real-time weather); the result arrives on the main thread.
package com.baidu.mapapi.search.weather;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class WeatherSearch {
    private OnGetWeatherResultListener listener;

    public static WeatherSearch newInstance() {
        return new WeatherSearch();
    }

    public void setWeatherSearchResultListener(OnGetWeatherResultListener listener) {
        this.listener = listener;
    }

    /** A district without data answers with no real-time weather. */
    public boolean request(WeatherSearchOption option) {
        Map<String, WeatherSearchRealTime> all = SDKInitializer.readData(WeatherSearch.class, "baidu_weather.json",
                TypeToken.getParameterized(Map.class, String.class, WeatherSearchRealTime.class).getType());
        WeatherResult result = new WeatherResult(all.get(option.districtID));
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetWeatherResultListener(result));
        return true;
    }
}
