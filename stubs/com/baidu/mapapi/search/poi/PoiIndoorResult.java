// Stand-in for Baidu's LBS SDK: a result type the app only names (never requested).
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
