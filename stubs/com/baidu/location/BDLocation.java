// Stand-in for Baidu's LBS SDK: one fix, as read from baidu_location.json beside LocationClient. Texts are "" when absent,
// never null; altitude is Double.MIN_VALUE when unknown.
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

public class BDLocation {
    private String province = "", city = "", district = "", town = "", street = "", adCode = "";
    private double latitude, longitude, altitude = Double.MIN_VALUE;
    private List<Poi> poiList = new ArrayList<>();

    public BDLocation() {
    }

    /** The fix as the option asks for it. */
    BDLocation(BDLocation f, LocationClientOption o) {
        latitude = f.latitude;
        longitude = f.longitude;
        if (o.needAltitude) altitude = f.altitude;
        if (o.needPoiList) poiList = f.poiList;
        if (o.needAddress) {
            province = f.province;
            city = f.city;
            district = f.district;
            town = f.town;
            street = f.street;
            adCode = f.adCode;
        }
    }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getDistrict() { return district; }

    public String getTown() { return town; }

    public String getStreet() { return street; }

    /** District code, e.g. "330106". */
    public String getAdCode() { return adCode; }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public double getAltitude() { return altitude; }

    public List<Poi> getPoiList() { return poiList; }
}
