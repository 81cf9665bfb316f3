// Stand-in for Baidu's LBS SDK: a suggestion result.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

public class SuggestionResult {
    public static class SuggestionInfo {
        String key = "", address = "";
        LatLng pt;

        public String getKey() { return key; }

        public String getAddress() { return address; }

        public LatLng getPt() { return pt; }
    }
}
