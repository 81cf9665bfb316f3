/*
 * Robolectric tests for LogUtils, read back through ShadowLog. They cover levels, one-shot and
 * formatted tags, how lists, null and arrays are printed, the bordered layout with thread and
 * caller lines, stack offsets and appending to a log file with a size cap. Each test changes the
 * global settings from getLogConfig and getLog2FileConfig, and reset() puts the defaults back
 * after every test. logs() takes a snapshot of the captured lines and clears them, so each
 * assertion sees only the lines written since the last call.
 */
package com.apkfuns.logutils;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LogUtilsTest {

    @After
    public void reset() {
        // Defaults restored here: thread info and borders on, no tag prefix or format tag, stack
        // offset 0 and one method line.
        LogUtils.getLogConfig().configShowThreadInfo(true).configShowBorders(true).configTagPrefix(null).configStackOffset(0).configMethodCount(1).configFormatTag(null);
        // File logging is turned off and its path, name and size cap are cleared, so a later test
        // writes no file unless it enables one.
        LogUtils.getLog2FileConfig().configLog2FilePath(null).configLog2FileName(null).configMaxFileSize(0).configLog2FileEnable(false);
    }

    private static List<String> logs() {
        List<String> out = new ArrayList<>();
        // Each line becomes "priority tag message", with the numeric Android priority, for example
        // "3 LogUtils d" since Log.DEBUG is 3.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) out.add(item.type + " " + item.tag + " " + item.msg);
        // Clearing here means the next call returns only lines logged after this one.
        ShadowLog.clear();
        return out;
    }

    @Test
    public void levelsTagsAndParsers() {
        // With thread info, borders and method lines off, each call gives exactly one line holding
        // just the message.
        LogUtils.getLogConfig().configShowThreadInfo(false).configShowBorders(false).configMethodCount(0);
        ShadowLog.clear();
        LogUtils.d("d");
        // The varargs form runs the message through format arguments, so "d%d" with 1 logs "d1".
        LogUtils.d("d%d", 1);
        LogUtils.e("e");
        LogUtils.e("e%s", "2");
        LogUtils.i("i");
        LogUtils.v("v");
        LogUtils.w("w");
        // wtf logs at Log.ASSERT priority.
        LogUtils.wtf("a");
        // tag() applies to this one call only: the v call that follows logs under "LogUtils"
        // again, as the expected list shows.
        LogUtils.tag("Once").i("i%s", "3");
        LogUtils.v("v");
        assertEquals(Arrays.asList(Log.DEBUG + " LogUtils d", Log.DEBUG + " LogUtils d1", Log.ERROR + " LogUtils e",
                Log.ERROR + " LogUtils e2", Log.INFO + " LogUtils i", Log.VERBOSE + " LogUtils v", Log.WARN + " LogUtils w",
                Log.ASSERT + " LogUtils a", Log.INFO + " Once i3", Log.VERBOSE + " LogUtils v"), logs());

        // The prefix "Cam" takes the place of the default "LogUtils" tag for all later calls.
        LogUtils.getLogConfig().configTagPrefix("Cam");
        // A list is printed as its runtime class name, its size and one "[index]:item" line per
        // element.
        LogUtils.e(Arrays.asList("x", "y"));
        LogUtils.e(null);
        LogUtils.e(new int[]{1, 2});
        // The format tag "%c.%m" expands to the caller's simple class name and method name, and it
        // overrides the "Cam" prefix in the expected tag.
        LogUtils.getLogConfig().configFormatTag("%c.%m");
        LogUtils.w("w");
        List<String> out = logs();
        assertEquals(Log.ERROR + " Cam java.util.Arrays$ArrayList size = 2 [\n[0]:x,\n[1]:y\n]", out.get(0));
        assertEquals(Log.ERROR + " Cam Object[object is null]", out.get(1));
        assertEquals(Log.ERROR + " Cam [1, 2]", out.get(2));
        assertEquals(Log.WARN + " LogUtilsTest.levelsTagsAndParsers w", out.get(3));
    }

    @Test
    public void borderThreadAndCallerStackLines() {
        // Thread info is still on from the defaults, so the JSON call gives 9 lines: top border,
        // thread, two caller lines, divider, three JSON lines and bottom border.
        LogUtils.getLogConfig().configShowBorders(true).configMethodCount(2);
        ShadowLog.clear();
        LogUtils.json("{\"a\":1}");
        List<String> out = logs();
        assertEquals(9, out.size());
        assertTrue(out.get(0).startsWith(Log.DEBUG + " LogUtils ╔"));
        assertEquals(Log.DEBUG + " LogUtils ║ Thread: " + Thread.currentThread().getName(), out.get(1));
        assertTrue(out.get(2).startsWith(Log.DEBUG + " LogUtils ║ " + LogUtilsTest.class.getName() + ".borderThreadAndCallerStackLines(LogUtilsTest.java:"));
        // Caller lines after the first are indented with a tab.
        assertTrue(out.get(3).startsWith(Log.DEBUG + " LogUtils ║ \t"));
        assertTrue(out.get(4).startsWith(Log.DEBUG + " LogUtils ╟"));
        assertEquals(Arrays.asList(Log.DEBUG + " LogUtils ║ {", Log.DEBUG + " LogUtils ║     \"a\": 1", Log.DEBUG + " LogUtils ║ }"), out.subList(5, 8));
        assertTrue(out.get(8).startsWith(Log.DEBUG + " LogUtils ╚"));

        // A stack offset of 1 skips the warnFromHelper frame, so the one caller line names this
        // test method and the message follows it.
        LogUtils.getLogConfig().configShowThreadInfo(false).configShowBorders(false).configStackOffset(1).configMethodCount(1);
        warnFromHelper();
        out = logs();
        assertTrue(out.get(0).startsWith(Log.WARN + " LogUtils " + LogUtilsTest.class.getName() + ".borderThreadAndCallerStackLines("));
        assertEquals(Arrays.asList(Log.WARN + " LogUtils w"), out.subList(1, out.size()));
    }

    /**
     * Adds one stack frame between the test and LogUtils, which gives the offset of 1 above a
     * frame to skip.
     */
    private static void warnFromHelper() {
        LogUtils.w("w");
    }

    @Test
    public void messagesAreAppendedToTheLogFileWithinItsMaxSize() throws IOException {
        LogUtils.getLogConfig().configShowThreadInfo(false).configShowBorders(false).configMethodCount(0);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // The log file goes into the app's cache directory, and the size cap left at 0 by reset
        // keeps every line.
        LogUtils.getLog2FileConfig().configLog2FilePath(dir.getPath()).configLog2FileName("app.log").configLog2FileEnable(true);
        LogUtils.e("first");
        LogUtils.tag("T").i("second");
        File file = LogUtils.getLog2FileConfig().getLogFile();
        assertEquals("E/LogUtils: first\nI/T: second\n", read(file));
        LogUtils.getLog2FileConfig().configMaxFileSize(30);
        // Adding the 18-byte "third" line to 30 bytes would reach 48, above the 30-byte cap, so
        // the oldest line is dropped and 12 + 18 = 30 bytes remain.
        LogUtils.e("third");
        assertEquals("I/T: second\nE/LogUtils: third\n", read(file));
        LogUtils.getLog2FileConfig().configLog2FileEnable(false);
        // Once writing is disabled the file is left unchanged.
        LogUtils.e("fourth");
        assertEquals("I/T: second\nE/LogUtils: third\n", read(file));
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
