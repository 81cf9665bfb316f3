/*
 * Checks BaiduLocationManager over the location client the tests supply: null listeners are
 * refused, a start delivers one fix even if repeated, requestLocation delivers another, applying
 * an option stops the client, and an unregistered listener gets no more fixes.
 */
package location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaiduLocationManagerTest {

    @Test
    public void listenersGetFixesWhileStartedAndANewOptionStopsTheClient() {
        BaiduLocationManager manager = new BaiduLocationManager(RuntimeEnvironment.getApplication());
        manager.stop(); // the client is shared by every manager
        List<BDLocation> fixes = new ArrayList<>();
        BDAbstractLocationListener listener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                fixes.add(location);
            }
        };
        assertFalse(manager.registerListener(null));
        assertTrue(manager.registerListener(listener));
        manager.start();
        // A second start while started adds no fix: one after idling.
        manager.start();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, fixes.size());
        manager.requestLocation();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, fixes.size());

        BaiduLocationManager.applyOption(manager.getCustomOption());
        // Start must be called again after an option is applied.
        assertFalse(manager.isStarted());
        manager.start();
        manager.unregisterListener(listener);
        manager.requestLocation();
        shadowOf(getMainLooper()).idle();
        // Still two: the removed listener missed the requested fix.
        assertEquals(2, fixes.size());
        manager.stop();
        assertFalse(manager.isStarted());
        // The default option goes back on, since the client outlives this manager.
        BaiduLocationManager.applyOption(manager.getDefaultOption());
    }
}
