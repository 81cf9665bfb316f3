/*
 * Plain JUnit tests for DateUtils that cover converting between compact, dashed, dotted and
 * Chinese date forms, and ParseException on input that doesn't fit. They also check the parse and
 * format helpers' fallbacks: null or unparsable input gives null or 0, and a null or empty pattern
 * falls back to the full date-time form. Comparisons against today and yesterday run on the
 * current clock. A last test calls two helpers with different patterns from two threads at once,
 * to check that concurrent calls never take each other's pattern.
 */
package com.evtevex.time;

import org.junit.Test;

import java.text.ParseException;
import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Plain JVM: DateUtils needs no Android. */
public class DateUtilsTest {

    @Test
    public void conversionsBetweenPatternsAndBadInputThrows() throws ParseException {
        // The 14-digit compact form maps one-to-one onto "yyyy-MM-dd HH:mm:ss", and the next three
        // calls do the reverse for the whole value, the date alone and the time alone.
        assertEquals("2024-01-02 03:04:05", DateUtils.convertCompactDateTime("20240102030405"));
        assertEquals("20240102030405", DateUtils.toCompactDateTime("2024-01-02 03:04:05"));
        assertEquals("20240102", DateUtils.toCompactDate("2024-01-02"));
        assertEquals("030405", DateUtils.toCompactTime("03:04:05"));
        assertEquals("2024.01.02", DateUtils.toDotDate("2024-01-02 03:04:05"));
        assertEquals("2024年01月02日", DateUtils.toChineseDate("2024-01-02 03:04:05"));
        for (String bad : new String[]{"2024-01-02", "x"}) {
            try {
                DateUtils.toDotDate(bad);
                fail(bad);
            } catch (ParseException expected) {
            }
        }
    }

    @Test
    public void parsingFormattingAndDayChecks() {
        // 2024 is a leap year, so February 29 parses as a real day and isn't rolled over into
        // March.
        Calendar c = DateUtils.parseCalendar("2024-02-29 23:59:58");
        assertEquals(29, c.get(Calendar.DAY_OF_MONTH));
        // A null pattern formats with the full date-time form, 19 characters here.
        assertEquals("2024-02-29 23:59:58", DateUtils.formatCalendar(c, null));
        assertEquals("23:59", DateUtils.formatDate(c.getTime(), "HH:mm"));
        // Both values come from parsing the same text in the default time zone, so the test holds
        // in any zone; the empty pattern also falls back to the full form.
        assertEquals(c.getTimeInMillis(), DateUtils.parseMillis("2024-02-29 23:59:58", ""));
        // Bad text, empty text and null calendars give null, and a null text gives 0 millis,
        // instead of throwing.
        assertNull(DateUtils.parseDate("bad", null));
        assertNull(DateUtils.parseCalendar(""));
        assertEquals(0, DateUtils.parseMillis(null, null));
        assertNull(DateUtils.formatCalendar(null, "HH"));

        assertEquals(DateUtils.getToday(), DateUtils.formatNow(DateUtils.PATTERN_DATE));
        assertTrue(DateUtils.isSameDateAsNow(DateUtils.getToday(), DateUtils.PATTERN_DATE));
        // An offset of -1 day formatted with PATTERN_DATE gives yesterday's date string, which
        // isYesterday must accept and isSameDateAsNow must reject.
        String yesterday = DateUtils.formatDaysFromNow(-1, DateUtils.PATTERN_DATE);
        assertTrue(DateUtils.isYesterday(yesterday, DateUtils.PATTERN_DATE));
        assertFalse(DateUtils.isSameDateAsNow(yesterday, DateUtils.PATTERN_DATE));
        assertFalse(DateUtils.isYesterday("bad", DateUtils.PATTERN_DATE));
    }

    /** Two threads format with their own patterns through the shared formatter at once. */
    @Test
    public void eachCallKeepsItsOwnPatternAcrossThreads() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(2);
        Callable<Boolean> years = () -> {
            // Each of 20000 calls must return a 4-character year, and any other length means
            // another thread's pattern was used.
            for (int i = 0; i < 20000; i++) if (DateUtils.formatYearsFromNow(0, "yyyy").length() != 4) return false;
            return true;
        };
        Callable<Boolean> days = () -> {
            // 19 is the length of a full date-time such as "2024-02-29 23:59:58".
            for (int i = 0; i < 20000; i++) if (DateUtils.formatDaysFromNow(0, DateUtils.PATTERN_DATETIME).length() != 19) return false;
            return true;
        };
        Future<Boolean> a = pool.submit(years);
        Future<Boolean> b = pool.submit(days);
        // get() waits for each task, and false means a call got a result of the wrong length.
        assertTrue(a.get());
        assertTrue(b.get());
        pool.shutdown();
    }
}
