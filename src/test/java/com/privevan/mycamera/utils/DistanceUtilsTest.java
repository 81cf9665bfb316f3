package com.privevan.mycamera.utils;

import com.baidu.mapapi.model.LatLng;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Plain JVM: the distance text shown beside each nearby place. */
public class DistanceUtilsTest {

    @Test
    public void metresBelowOneKilometreThenKilometresWithOneDecimal() {
        LatLng here = new LatLng(39.9, 116.4);
        // 0.005 degrees of latitude is about 556.6 m: truncated, in metres.
        assertEquals("556米", DistanceUtils.formatDistance(here, new LatLng(39.905, 116.4)));
        assertEquals("0米", DistanceUtils.formatDistance(here, here));
        assertEquals("11.1千米", DistanceUtils.formatDistance(here, new LatLng(40.0, 116.4)));
        assertEquals("3", DistanceUtils.formatDistanceNumber(3.0));
        assertEquals("3.5", DistanceUtils.formatDistanceNumber(3.46));
    }
}
