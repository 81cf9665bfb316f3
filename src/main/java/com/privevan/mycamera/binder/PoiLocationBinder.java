/*
 * Lists point-of-interest results in item_location rows, each showing the name and a line that
 * joins the formatted distance from currentLocation to the address with a middle dot.
 * currentLocation is shared by all rows and is set from outside, so it should be set before rows
 * bind, since rows bound earlier keep their old distance text.
 */
package com.privevan.mycamera.binder;

import android.app.Activity;

import com.privevan.mycamera.R;
import com.privevan.mycamera.event.EventMessage;
import com.privevan.mycamera.utils.DistanceUtils;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.zfy.lxadapter.data.LxContext;
import com.zfy.lxadapter.data.TypeOpts;
import com.zfy.lxadapter.LxItemBinder;
import com.zfy.lxadapter.LxViewHolder;

import org.greenrobot.eventbus.EventBus;

public class PoiLocationBinder extends LxItemBinder<PoiInfo> {

    /**
     * Stays null until setCurrentLocation is called, and formatDistance then receives null as the
     * start point.
     */
    private LatLng currentLocation;

    @Override
    protected TypeOpts newTypeOpts() {
        return TypeOpts.make(R.layout.item_location);
    }

    @Override
    protected void onBindEvent(LxContext holder, PoiInfo poiInfo, int i) {
        // Only i == 0 acts. EventMessage 9 carrying poiInfo is posted to EventBus before the
        // Activity finishes. holder.context must be an Activity, or the cast throws ClassCastException.
        if (i == 0) {
            EventBus.getDefault().post(new EventMessage(9, poiInfo));
            ((Activity) holder.context).finish();
        }
    }

    @Override
    protected void onBindView(LxContext holder, LxViewHolder helper, PoiInfo poiInfo) {
        helper.setText(R.id.tv_name, poiInfo.getName());
        helper.setText(R.id.tv_address, DistanceUtils.formatDistance(currentLocation, poiInfo.getLocation()) + "·" + poiInfo.getAddress());
    }

    public void setCurrentLocation(LatLng currentLocation) {
        this.currentLocation = currentLocation;
    }
}
