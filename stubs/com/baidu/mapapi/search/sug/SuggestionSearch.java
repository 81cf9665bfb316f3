// Stand-in for Baidu's LBS SDK: place-name suggestions (created by the app, never queried).
package com.baidu.mapapi.search.sug;

public class SuggestionSearch {
    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    /** Nothing is held, so nothing to free. */
    public void destroy() {
    }
}
