/*
 * Checks that committing through PrefsHelper stamps the commit time under t in the same
 * preferences file, that writes and removes of t itself are ignored, that a removed string reads
 * back empty, and that the helper built with true as last argument writes no stamp.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrefsHelperTest {

    @Test
    public void commitStampsTimeAndTheReservedKeyStaysOut() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences file = context.getSharedPreferences("p", Context.MODE_PRIVATE);
        PrefsHelper prefs = new PrefsHelper(context, "p", "p", false, false);
        long before = System.currentTimeMillis();
        prefs.putString("a", "1");
        prefs.putString("t", "x");
        assertTrue(prefs.commit());
        assertEquals("1", prefs.getString("a"));
        // Read as a long: had putString stored x under t, this read would throw.
        long t = file.getLong("t", 0);
        assertTrue(t >= before && t <= System.currentTimeMillis());
        prefs.remove("t");
        prefs.remove("a");
        prefs.commit();
        assertEquals("", prefs.getString("a"));
        // remove of t was ignored, so the stamp is still there and never older.
        assertTrue(file.getLong("t", 0) >= t);

        PrefsHelper plain = new PrefsHelper(context, "q", "q", false, true);
        plain.putString("a", "2");
        plain.commit();
        assertEquals("2", plain.getString("a"));
        assertFalse(context.getSharedPreferences("q", Context.MODE_PRIVATE).contains("t"));
    }
}
