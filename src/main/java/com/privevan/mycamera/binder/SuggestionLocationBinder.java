package com.privevan.mycamera.binder;

import com.privevan.mycamera.R;
import com.privevan.mycamera.utils.DistanceUtils;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.zfy.lxadapter.data.f_2;
import com.zfy.lxadapter.data.j_2;
import com.zfy.lxadapter.g_2;
import com.zfy.lxadapter.k_2;

public class SuggestionLocationBinder extends g_2<SuggestionResult.SuggestionInfo> {

    /**
     * This stays null until setCurrentLocation is called. It is read on each call to n rather than
     * copied at setup.
     */
    private LatLng currentLocation;

    @Override
    protected j_2 i() {
        return j_2.a(R.layout.item_location);
    }


    @Override
    protected void n(f_2 holder, k_2 helper, SuggestionResult.SuggestionInfo suggestionInfo) {
        helper.a0(R.id.tv_name, suggestionInfo.getKey());
        // This uses the same "distance·address" format as PoiLocationBinder, with getPt() as the
        // point. A null address shows as "null".
        helper.a0(R.id.tv_address, DistanceUtils.formatDistance(currentLocation, suggestionInfo.getPt()) + "·" + suggestionInfo.getAddress());
    }

    public void setCurrentLocation(LatLng currentLocation) {
        this.currentLocation = currentLocation;
    }
}
