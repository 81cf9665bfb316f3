/*
 * Checks LocationHelper with the location client the tests supply: with privacy consent, a start
 * and an idle of the main looper cache a fix and its time, and a restart records a later time;
 * without consent nothing is located and nothing throws.
 */
package com.privevan.mycamera.utils;

import com.baidu.location.LocationClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    /** The helper is a process-wide singleton; each test builds its own, as a new process would. */
    @Before
    public void newProcess() {
        ReflectionHelpers.setStaticField(LocationHelper.class, "instance", null);
    }

    @Test
    public void directCallCachesTheFirstFixAndAgainAfterARestart() throws InterruptedException {
        LocationClient.setAgreePrivacy(true); // the user has agreed, as the app requires before any location work
        long before = System.currentTimeMillis();
        LocationHelper helper = LocationHelper.getInstance();
        helper.startLocation();
        // The fix arrives on the main looper, so idle before reading.
        shadowOf(getMainLooper()).idle();
        assertNotNull(helper.getLastLocation());
        assertTrue(helper.getLastLocationTime() >= before);
        helper.stopLocation();

        long first = helper.getLastLocationTime();
        // 5 ms apart makes the second fix's millisecond time strictly greater.
        Thread.sleep(5);
        helper.startLocation();
        shadowOf(getMainLooper()).idle();
        assertTrue(helper.getLastLocationTime() > first);
        helper.stopLocation();
    }

    @Test
    public void withoutPrivacyConsentNoClientIsMadeAndNothingCrashes() {
        LocationClient.setAgreePrivacy(false);
        try {
            LocationHelper helper = LocationHelper.getInstance();
            helper.startLocation();
            shadowOf(getMainLooper()).idle();
            assertNull(helper.getLastLocation());
        } finally {
            // Restored even on failure, since the consent flag is static and other tests expect it
            // set.
            LocationClient.setAgreePrivacy(true);
        }
    }
}
