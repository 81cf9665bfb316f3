package com.privevan.mycamera.binder;

import android.app.Activity;

import com.privevan.mycamera.R;
import com.privevan.mycamera.event.EventMessage;
import com.privevan.mycamera.utils.DistanceUtils;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.zfy.lxadapter.data.f_2;
import com.zfy.lxadapter.data.j_2;
import com.zfy.lxadapter.g_2;
import com.zfy.lxadapter.k_2;

import org.greenrobot.eventbus.EventBus;

public class PoiLocationBinder extends g_2<PoiInfo> {

    /**
     * This stays null until setCurrentLocation is called. It is read on each call to n, so rows
     * bound afterwards use the newest value.
     */
    private LatLng currentLocation;

    @Override
    protected j_2 i() {
        return j_2.a(R.layout.item_location);
    }

    @Override
    protected void m(f_2 holder, PoiInfo poiInfo, int i) {
        // Only i == 0 acts. EventMessage 9 carrying poiInfo is posted to EventBus before the
        // Activity finishes. holder.j must be an Activity, or the cast throws ClassCastException.
        if (i == 0) {
            EventBus.getDefault().post(new EventMessage(9, poiInfo));
            ((Activity) holder.j).finish();
        }
    }

    @Override
    protected void n(f_2 holder, k_2 helper, PoiInfo poiInfo) {
        helper.a0(R.id.tv_name, poiInfo.getName());
        // The text is the distance, then "·", then the address. A null address is appended as the
        // text "null".
        helper.a0(R.id.tv_address, DistanceUtils.formatDistance(currentLocation, poiInfo.getLocation()) + "·" + poiInfo.getAddress());
    }

    public void setCurrentLocation(LatLng currentLocation) {
        this.currentLocation = currentLocation;
    }
}
