package com.privevan.mycamera.utils;

import com.baidu.location.LocationClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    @Test
    public void directCallCachesTheFirstFix() {
        LocationClient.setAgreePrivacy(false); // as in a fresh process
        long before = System.currentTimeMillis();
        LocationHelper helper = LocationHelper.getInstance();
        helper.startLocation();
        shadowOf(getMainLooper()).idle();
        assertNotNull(helper.getLastLocation());
        assertTrue(helper.getLastLocationTime() >= before);
        helper.stopLocation();
    }
}
