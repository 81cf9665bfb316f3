/*
 * Hosts one watermark child view inside a padded FrameLayout and keeps it fed with time, location,
 * address and weather. setWaterModel picks the child class from the model id and seeds the new
 * child with the cached location, the cached address and, when one is known, the district code. A
 * one-second interval started at construction calls updateTime on the current child until the view
 * is detached. Weather is fetched asynchronously by district code and written to whichever child
 * is current when the result arrives.
 */
package com.privevan.mycamera.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privevan.mycamera.App;
import com.privevan.mycamera.domain.AppSettings;
import com.privevan.mycamera.entity.WaterMarkModel;
import com.privevan.mycamera.event.EventMessage;
import com.privevan.mycamera.utils.DensityUtils;
import com.privevan.mycamera.utils.RxSchedulers;
import com.privevan.mycamera.widget.water.Water1;
import com.privevan.mycamera.widget.water.Water2;
import com.privevan.mycamera.widget.water.Water3;
import com.privevan.mycamera.widget.water.Water4;
import com.privevan.mycamera.widget.water.Water5;
import com.privevan.mycamera.widget.water.Water6;
import com.privevan.mycamera.widget.water.Water7;
import com.privevan.mycamera.widget.water.Water9;
import com.privevan.mycamera.widget.water.WaterExtra;
import com.privevan.mycamera.widget.water.WaterMark;
import com.privevan.mycamera.widget.water.zhhw.WaterZhhw1;
import com.privevan.mycamera.widget.water.zhhw.WaterZhhw10;
import com.privevan.mycamera.widget.water.zhhw.WaterZhhw2;
import com.privevan.mycamera.widget.water.zhhw.WaterZhhw3;
import com.privevan.mycamera.widget.water.zhhw.WaterZhhw4;
import com.privevan.mycamera.widget.water.zhhw.WaterZhhw5;
import com.privevan.mycamera.widget.water.zhhw.WaterZhhw6;
import com.privevan.mycamera.widget.water.zhhw.WaterZhhw7;
import com.privevan.mycamera.widget.water.zhhw.WaterZhhw8;
import com.privevan.mycamera.widget.water.zhhw.WaterZhhw9;
import com.apkfuns.logutils.LogUtils;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.weather.OnGetWeatherResultListener;
import com.baidu.mapapi.search.weather.WeatherDataType;
import com.baidu.mapapi.search.weather.WeatherResult;
import com.baidu.mapapi.search.weather.WeatherSearch;
import com.baidu.mapapi.search.weather.WeatherSearchOption;
import com.baidu.mapapi.search.weather.WeatherSearchRealTime;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class WaterWidget extends FrameLayout {
    /**
     * Model of the selected watermark, and null after clearWater; getWaterId and getWaterName fall
     * back when it is null. init loads it from AppSettings, but no child is built until
     * setWaterModel runs.
     */
    private WaterMarkModel waterModel = null;

    /**
     * Current child view, null until setWaterModel runs and again after clearWater, so most
     * callers check for null first.
     */
    WaterMark waterMark;

    private BDLocation location;
    /**
     * adCode is the district code last used for a weather query and is only set in
     * onLocationChanged while a child exists; address is the formatted address passed to
     * setLocation.
     */
    private String adCode, address;

    /**
     * Handle to the one-second interval, captured in onSubscribe so that onDetachedFromWindow can
     * stop it.
     */
    private Disposable disposable;

    public WaterWidget(@NonNull Context context) {
        super(context);
        init();
    }

    public WaterWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaterWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors: applies 10 dp of padding on every side, loads the saved
     * model without building a child, wires taps to the editor and starts the clock.
     */
    private void init() {
        int padding = DensityUtils.dp2px(App.getInstance(), 10.0F);
        setPadding(padding, padding, padding, padding);

        //获取默认的水印
        waterModel = AppSettings.getWaterMark();

        setOnClickListener(this::onWidgetTap);

        startTimer();
    }

    /**
     * Taps do nothing until a child exists.
     */
    private void onWidgetTap(View v) {
        if (waterMark != null)
            waterMark.openEditor();
    }

    //每秒刷新的数据
    private void startTimer() {
        // Emits once a second with no end; each tick asks the current child to refresh its time,
        // ticks are skipped while no child exists, and errors and completion are ignored.
        Observable.interval(1, TimeUnit.SECONDS)
                .compose(RxSchedulers.ioToMainTransformerAlt())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (waterMark != null) {
                            waterMark.updateTime();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Replaces the child: old views are removed first, a new instance is built from the id, the
     * cached data is pushed into it, and it is added last. Ids 1 and 3 both build Water1, and ids
     * outside the listed cases leave waterMark as it was.
     */
    public void setWaterModel(WaterMarkModel model) {
        this.waterModel = model;
        removeAllViews();

        switch (model.id) {
            case 1:
                waterMark = new Water1(getContext());
                break;
            case 2:
                waterMark = new Water6(getContext());
                break;
            case 3:
                waterMark = new Water1(getContext());
                break;
            case 4:
                waterMark = new Water7(getContext());
                break;
            case 5:
                waterMark = new Water3(getContext());
                break;
            case 6:
                waterMark = new Water4(getContext());
                break;
            case 7:
                waterMark = new Water5(getContext());
                break;
            case 8:
                waterMark = new Water2(getContext());
                break;
            case 9:
                waterMark = new Water9(getContext());
                break;
            case 11:
                waterMark = new WaterZhhw1(getContext());
                break;
            case 12:
                waterMark = new WaterZhhw2(getContext());
                break;
            case 13:
                waterMark = new WaterZhhw3(getContext());
                break;
            case 14:
                waterMark = new WaterZhhw4(getContext());
                break;
            case 15:
                waterMark = new WaterZhhw5(getContext());
                break;
            case 16:
                waterMark = new WaterZhhw6(getContext());
                break;
            case 17:
                waterMark = new WaterZhhw7(getContext());
                break;
            case 18:
                waterMark = new WaterZhhw8(getContext());
                break;
            case 19:
                waterMark = new WaterZhhw9(getContext());
                break;
            case 20:
                waterMark = new WaterZhhw10(getContext());
                break;
        }

        // updateLocationText also needs a location, so an address cached without a location adds
        // nothing here.
        if (!TextUtils.isEmpty(address)) {
            updateLocationText();
        }

        if (location != null) {
            waterMark.setLatLng(location);
        }

        // adCode is only non-empty after an earlier onLocationChanged, so a freshly built child
        // gets weather without waiting for the next location fix.
        if (!TextUtils.isEmpty(adCode)) {
            queryWeather();
        }

        addView(waterMark);
    }

    /**
     * Drops both the model and the child; the timer keeps running but skips its ticks while
     * waterMark is null.
     */
    public void clearWater() {
        waterModel = null;
        waterMark = null;
        removeAllViews();
    }

    /**
     * Opens the editor only when both a model and a child exist, whereas a tap needs only the
     * child.
     */
    public void refreshWater() {
        if (waterMark != null && waterModel != null) {
            waterMark.openEditor();
        }
    }

    /**
     * 0 stands for no model; no case in setWaterModel handles 0.
     */
    public int getWaterId() {
        if (waterModel == null)
            return 0;
        return waterModel.id;
    }

    /**
     * Id 1 yields the same label as a null model or an unlisted id.
     */
    public String getWaterName() {
        if (waterModel == null)
            return "无";
        switch (waterModel.id) {
            case 1:
                return "无";
            case 2:
                return "工程记录";
            case 3:
                return "疫情防控";
            case 4:
                return "学习打卡";
            case 5:
                return "清洁保养";
            case 6:
                return "品牌宣传";
            case 7:
                return "道路巡检";
            case 8:
                return "考勤打卡";
            case 9:
                return "防盗水印";
            case 11:
                return "市政绿化";
            case 12:
                return "环卫巡查";
            case 13:
                return "设施保养";
            case 14:
                return "清扫保洁";
            case 15:
                return "消防疏散";
            case 16:
                return "仓储检查";
            case 17:
                return "电器设备检查";
            case 18:
                return "消防通道";
            case 19:
                return "灭火器情况";
            case 20:
                return "消防用具";
        }
        return "无";
    }

    /**
     * Only Water9 exposes its text, so any other child, or none, gives an empty string; instanceof
     * is already false for null.
     */
    public String getWaterText() {
        if (waterMark != null && waterMark instanceof Water9) {
            return ((Water9) waterMark).getWaterText();
        }
        return "";
    }

    /**
     * Builds a new search object on every call and requests all weather data types for adCode; the
     * result arrives later through the listener.
     */
    protected void queryWeather() {
        WeatherSearch mWeatherSearch = WeatherSearch.newInstance();

        mWeatherSearch.setWeatherSearchResultListener(new OnGetWeatherResultListener() {

            @Override
            public void onGetWeatherResultListener(WeatherResult weatherResult) {
                //获取实时天气数据
                WeatherSearchRealTime realtimeWeather = weatherResult.getRealTimeWeather();
                // Without a real-time block the child keeps its previous weather text.
                if (realtimeWeather == null) {
                    return;
                }
                LogUtils.e(realtimeWeather.getAirQualityIndex());
                LogUtils.e(realtimeWeather.getWindDirection());

                LogUtils.e("天气：" + realtimeWeather.getPhenomenon() + " " + realtimeWeather.getTemperature() + "度 " + realtimeWeather.getWindDirection());

                // Checked at callback time, so the text goes to whichever child is current when
                // the answer arrives, which may not be the child that was current at request time.
                if (waterMark != null) {
                    // Phenomenon, temperature and wind direction are joined after the label; for
                    // example a phenomenon P, temperature 25 and wind W give the label followed by
                    // "P 25度 W".
                    waterMark.setWeather("天气：" + realtimeWeather.getPhenomenon() + " " + realtimeWeather.getTemperature() + "度 " + realtimeWeather.getWindDirection());
                }
            }
        });

        //按区域编码发起天气请求
        mWeatherSearch.request(new WeatherSearchOption()
                .weatherDataType(WeatherDataType.WEATHER_DATA_TYPE_ALL)
                .districtID(adCode));
    }

    /**
     * Writes the formatted location, a middle dot, then the address, and does nothing unless the
     * child, the location and a non-empty address all exist.
     */
    public void updateLocationText() {
        if (waterMark != null && location != null && !TextUtils.isEmpty(address)) {
            waterMark.setAddress(AppSettings.formatAddress(location) + "·" + address);
        }
    }

    /**
     * Caches both values for children built later; the current child is updated at once, without
     * the empty-address check that updateLocationText applies.
     */
    public void setLocation(BDLocation location, String formatAddress) {
        this.location = location;
        this.address = formatAddress;

        if (waterMark != null) {
            waterMark.setAddress(AppSettings.formatAddress(location) + "·" + formatAddress);
        }
    }

    /**
     * Expects a child to exist, since waterMark is dereferenced without a check; EventMessage(14)
     * is posted only for a Water9 child given a non-empty list.
     */
    public void setExtras(List<WaterExtra> waterExtras) {
        waterMark.bindExtras(waterExtras);
        if (waterMark instanceof Water9) {
            if (waterExtras != null && waterExtras.size() > 0) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(14));
            }
        }
    }

    /**
     * The location is always cached, but the coordinates and the district code are only applied
     * while a child exists.
     */
    public void onLocationChanged(BDLocation location) {
        this.location = location;

        if (waterMark != null) {
            waterMark.setLatLng(location);

            // Re-querying only on a new, non-empty district code means repeated fixes within one
            // district issue no further weather requests.
            if (!TextUtils.isEmpty(this.location.getAdCode()) && !this.location.getAdCode().equals(adCode)) {
                //有变化，重新查询天气
                adCode = this.location.getAdCode();
                queryWeather();
            }
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the interval so it no longer ticks into a view that has left the window.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
