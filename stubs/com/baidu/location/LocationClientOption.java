// Stand-in for Baidu's LBS SDK: location options. Address, altitude and POI list are honoured; the data are bd09ll and
// fixes come on start/requestLocation only, so the other settings change nothing.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    boolean needAddress, needAltitude, needPoiList;

    public void setLocationMode(LocationMode mode) {}

    public void setCoorType(String coorType) {}

    public void setScanSpan(int span) {}

    public void setIsNeedAddress(boolean need) { needAddress = need; }

    public void setIsNeedLocationDescribe(boolean need) {}

    public void setNeedDeviceDirect(boolean need) {}

    public void setLocationNotify(boolean notify) {}

    public void setIgnoreKillProcess(boolean ignore) {}

    public void setIsNeedLocationPoiList(boolean need) { needPoiList = need; }

    public void SetIgnoreCacheException(boolean ignore) {}

    public void setOpenGps(boolean open) {}

    public void setIsNeedAltitude(boolean need) { needAltitude = need; }

    public void setOpenAutoNotifyMode() {}

    public void setOpenAutoNotifyMode(int minTimeInterval, int minDistance, int sensitivity) {}
}
