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
        LocationClient.setAgreePrivacy(true); // the user has agreed, as the app requires before any location work
        long before = System.currentTimeMillis();
        LocationHelper helper = LocationHelper.getInstance();
        helper.startLocation();
        shadowOf(getMainLooper()).idle();
        assertNotNull(helper.getLastLocation());
        assertTrue(helper.getLastLocationTime() >= before);
        helper.stopLocation();
    }
}
