/*
 * Fills item_location rows with search suggestions, using the suggestion key as the name, and the
 * distance from currentLocation to the suggestion's point joined to its address by a middle dot.
 * Unlike PoiLocationBinder, no onBindEvent is defined here, so a tap posts no event and closes no
 * screen.
 */
package com.privevan.mycamera.binder;

import com.privevan.mycamera.R;
import com.privevan.mycamera.utils.DistanceUtils;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.zfy.lxadapter.data.LxContext;
import com.zfy.lxadapter.data.TypeOpts;
import com.zfy.lxadapter.LxItemBinder;
import com.zfy.lxadapter.LxViewHolder;

public class SuggestionLocationBinder extends LxItemBinder<SuggestionResult.SuggestionInfo> {

    private LatLng currentLocation;

    @Override
    protected TypeOpts newTypeOpts() {
        return TypeOpts.make(R.layout.item_location);
    }


    @Override
    protected void onBindView(LxContext holder, LxViewHolder helper, SuggestionResult.SuggestionInfo suggestionInfo) {
        helper.setText(R.id.tv_name, suggestionInfo.getKey());
        helper.setText(R.id.tv_address, DistanceUtils.formatDistance(currentLocation, suggestionInfo.getPt()) + "·" + suggestionInfo.getAddress());
    }

    public void setCurrentLocation(LatLng currentLocation) {
        this.currentLocation = currentLocation;
    }
}
