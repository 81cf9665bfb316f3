package com.apkfuns.logutils;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogUtilsTest {

    @After
    public void reset() {
        LogUtils.f().c(null).g(null);
    }

    private static List<String> logs() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) out.add(item.type + " " + item.tag + " " + item.msg);
        ShadowLog.clear();
        return out;
    }

    @Test
    public void levelsTagsAndParsers() {
        LogUtils.f().b(true);
        ShadowLog.clear();
        LogUtils.a("d");
        LogUtils.b("d%d", 1);
        LogUtils.c("e");
        LogUtils.d("e%s", "2");
        LogUtils.g("i");
        LogUtils.k("v");
        LogUtils.m("w");
        LogUtils.o("a");
        LogUtils.j("Once").l("i%s", "3");
        LogUtils.l("v");
        assertEquals(Arrays.asList(Log.DEBUG + " LogUtils d", Log.DEBUG + " LogUtils d1", Log.ERROR + " LogUtils e",
                Log.ERROR + " LogUtils e2", Log.INFO + " LogUtils i", Log.VERBOSE + " LogUtils v", Log.WARN + " LogUtils w",
                Log.ASSERT + " LogUtils a", Log.INFO + " Once i3", Log.VERBOSE + " LogUtils v"), logs());

        LogUtils.f().c("Cam");
        LogUtils.c(Arrays.asList("x", "y"));
        LogUtils.c(null);
        LogUtils.c(new int[]{1, 2});
        LogUtils.f().g("%c.%m");
        LogUtils.n("w");
        List<String> out = logs();
        assertEquals(Log.ERROR + " Cam java.util.Arrays$ArrayList size = 2 [\n[0]:x,\n[1]:y\n]", out.get(0));
        assertEquals(Log.ERROR + " Cam Object[object is null]", out.get(1));
        assertEquals(Log.ERROR + " Cam [1, 2]", out.get(2));
        assertEquals(Log.WARN + " LogUtilsTest.levelsTagsAndParsers w", out.get(3));
    }

    @Test
    public void nothingIsLoggedOnceLoggingIsTurnedOff() {
        LogUtils.f().b(false);
        ShadowLog.clear();
        LogUtils.c("hidden");
        LogUtils.b("hidden %d", 1);
        LogUtils.i("{}");
        assertTrue(logs().isEmpty());
        LogUtils.f().b(true);
        LogUtils.i("{\"a\":1}");
        assertEquals(Arrays.asList(Log.DEBUG + " LogUtils {\n    \"a\": 1\n}"), logs());
    }
}
