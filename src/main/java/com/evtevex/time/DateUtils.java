/*
 * Formats and parses date strings with SimpleDateFormat and compares parsed dates with the current
 * day. Some helpers build a new formatter per call and others reuse the static formatters. The
 * relative-date helpers and the is… checks first apply a pattern to the one shared DEFAULT_FORMAT,
 * so that formatter keeps whatever pattern the last caller set. parseCalendar and parseMillis go
 * through parseDate, which falls back to PATTERN_DATETIME and turns a failed parse into null.
 */
package com.evtevex.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static final String PATTERN_DATETIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * Holds the same text as PATTERN_DATETIME, so DATETIME_ALT_FORMAT reads the same input as
     * DATETIME_FORMAT.
     */
    public static final String PATTERN_DATETIME_ALT = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_DATETIME_COMPACT = "yyyyMMddHHmmss";

    public static final String PATTERN_DATETIME_MILLIS = "yyyyMMddHHmmssSSS";
    public static final String PATTERN_DATETIME_MINUTE = "yyyy-MM-dd HH:mm";
    public static final String PATTERN_DATE = "yyyy-MM-dd";
    public static final String PATTERN_DATE_COMPACT = "yyyyMMdd";

    // Shared formatter; callers apply their own pattern and format while holding its lock.
    private static final SimpleDateFormat DEFAULT_FORMAT = new SimpleDateFormat();

    /**
     * Public mutable static formatters built with the default locale when the class loads; the to…
     * conversion methods pair them, one to parse the input and one to format the output.
     */
    public static SimpleDateFormat DATETIME_COMPACT_FORMAT = new SimpleDateFormat(PATTERN_DATETIME_COMPACT, Locale.getDefault());
    public static SimpleDateFormat DATETIME_FORMAT = new SimpleDateFormat(PATTERN_DATETIME, Locale.getDefault());
    public static SimpleDateFormat TIME_COMPACT_FORMAT = new SimpleDateFormat("HHmmss", Locale.getDefault());
    public static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public static SimpleDateFormat DATE_COMPACT_FORMAT = new SimpleDateFormat(PATTERN_DATE_COMPACT, Locale.getDefault());
    public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(PATTERN_DATE, Locale.getDefault());
    public static SimpleDateFormat DATETIME_ALT_FORMAT = new SimpleDateFormat(PATTERN_DATETIME_ALT, Locale.getDefault());
    public static SimpleDateFormat DOT_DATE_FORMAT = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
    public static SimpleDateFormat CHINESE_DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

    /**
     * Builds a fresh formatter on every call; millis is unboxed for the Date constructor, so a
     * null Long throws NullPointerException.
     */
    public static String formatMillis(String pattern, Long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(new Date(millis));
    }

    /**
     * Shifts today by writing the raw sum into DAY_OF_MONTH and letting the lenient calendar
     * normalise it: on the 30th of a 31-day month an offset of 5 gives day 35, which rolls to the
     * 4th of the next month, and on the 3rd an offset of -5 gives day -2, the third-last day of
     * the previous month.
     */
    public static String formatDaysFromNow(int daysOffset, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + daysOffset);
        SimpleDateFormat format = DEFAULT_FORMAT;
        // Applying the pattern and formatting inside one lock stops another thread's applyPattern
        // on the shared formatter from landing between the two calls.
        synchronized (format) {
            format.applyPattern(pattern);
            return format.format(calendar.getTime());
        }
    }

    /**
     * Adds yearsOffset to YEAR with the same lenient normalisation, so February 29 moved into a
     * non-leap year becomes March 1.
     */
    public static String formatYearsFromNow(int yearsOffset, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + yearsOffset);
        SimpleDateFormat format = DEFAULT_FORMAT;
        synchronized (format) {
            format.applyPattern(pattern);
            return format.format(calendar.getTime());
        }
    }

    /**
     * A null calendar gives null, and a null or empty pattern falls back to PATTERN_DATETIME
     * inside formatDate.
     */
    public static String formatCalendar(Calendar calendar, String pattern) {
        return calendar == null ? null : formatDate(calendar.getTime(), pattern);
    }

    public static String formatDate(Date date, String pattern) {
        if (date == null) {
            return null;
        }
        String formatPattern = pattern;
        if (pattern == null || pattern.length() == 0) {
            formatPattern = PATTERN_DATETIME;
        }
        // Uses a new formatter on each call, so it shares no state with the static formatters.
        return new SimpleDateFormat(formatPattern, Locale.getDefault()).format(date);
    }

    /**
     * Reads yyyyMMddHHmmss text and rewrites it as yyyy-MM-dd HH:mm:ss. parse reads from the start
     * of the string, throws ParseException when it cannot match and ignores trailing characters.
     */
    public static String convertCompactDateTime(String compactDateTime) throws ParseException {
        return DATETIME_FORMAT.format(DATETIME_COMPACT_FORMAT.parse(compactDateTime));
    }

    public static String toCompactDate(String date) throws ParseException {
        return DATE_COMPACT_FORMAT.format(DATE_FORMAT.parse(date));
    }

    /**
     * The input must include a time part because it is parsed with the full date-time pattern;
     * that time is then dropped from the dotted output.
     */
    public static String toDotDate(String date) throws ParseException {
        return DOT_DATE_FORMAT.format(DATETIME_ALT_FORMAT.parse(date));
    }

    public static String toChineseDate(String date) throws ParseException {
        return CHINESE_DATE_FORMAT.format(DATETIME_ALT_FORMAT.parse(date));
    }

    public static String toCompactTime(String time) throws ParseException {
        return TIME_COMPACT_FORMAT.format(TIME_FORMAT.parse(time));
    }

    public static String toCompactDateTime(String dateTime) throws ParseException {
        return DATETIME_COMPACT_FORMAT.format(DATETIME_FORMAT.parse(dateTime));
    }

    /**
     * Fields are joined without zero padding, and MONTH is zero-based, hence the +1: at 9:05:07 on
     * the 3rd of March the text after the year reads 3-3-9:5:7.
     */
    public static String getCurrentDateTimeString() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH) + "-" + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND);
    }

    /**
     * Formats the current moment, falling back to PATTERN_DATETIME when the pattern is null or
     * empty.
     */
    public static String formatNow(String pattern) {
        return formatCalendar(Calendar.getInstance(), pattern);
    }

    public static String getToday() {
        // DateFormat.format(Object) accepts the boxed long as epoch milliseconds.
        return new SimpleDateFormat(PATTERN_DATE, Locale.getDefault()).format(System.currentTimeMillis());
    }

    public static String formatDateMillis(long millis) {
        return new SimpleDateFormat(PATTERN_DATE, Locale.getDefault()).format(millis);
    }

    public static String formatDateTimeMillis(long millis) {
        return formatMillis(PATTERN_DATETIME, millis);
    }

    public static String formatTimeMillis(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(millis);
    }

    /**
     * Compares year, month and day in the default time zone; if either argument is null the result
     * is false.
     */
    public static boolean isSameDay(Date date, Date date2) {
        if (date == null || date2 == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        return calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) && calendar.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Sets the shared formatter's pattern, which stays in place for its next user; a parse failure
     * prints the stack trace and returns false.
     */
    public static boolean isDayOfMonthToday(String dateStr, String pattern) {
        SimpleDateFormat dateFormat = DEFAULT_FORMAT;
        dateFormat.applyPattern(pattern);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(dateStr));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Only the day number is compared, so when today is the 12th, the 12th of any month
        // matches.
        return calendar.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isMonthThisMonth(String dateStr, String pattern) {
        SimpleDateFormat dateFormat = DEFAULT_FORMAT;
        dateFormat.applyPattern(pattern);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(dateStr));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Compares the month only, so the same month in any year matches.
        return calendar.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH);
    }

    /**
     * Parses the string twice and still ignores the year.
     */
    public static boolean isCurrentDayAndMonth(String dateStr, String pattern) {
        return isDayOfMonthToday(dateStr, pattern) && isMonthThisMonth(dateStr, pattern);
    }

    public static boolean isSameDateAsNow(String dateStr, String pattern) {
        SimpleDateFormat dateFormat = DEFAULT_FORMAT;
        dateFormat.applyPattern(pattern);
        Calendar parsedCalendar = Calendar.getInstance();
        try {
            parsedCalendar.setTime(dateFormat.parse(dateStr));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        int parsedYear = parsedCalendar.get(Calendar.YEAR);
        int parsedMonth = parsedCalendar.get(Calendar.MONTH);
        int parsedDay = parsedCalendar.get(Calendar.DAY_OF_MONTH);
        Calendar currentCalendar = Calendar.getInstance();
        int currentYear = currentCalendar.get(Calendar.YEAR);
        int currentMonth = currentCalendar.get(Calendar.MONTH);
        int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
        // Unlike the two checks above, this one requires all three fields to match.
        return (parsedYear == currentYear) && (parsedMonth == currentMonth) && (parsedDay == currentDay);
    }

    public static boolean isYesterday(String dateStr, String pattern) {
        SimpleDateFormat dateFormat = DEFAULT_FORMAT;
        dateFormat.applyPattern(pattern);
        Calendar parsedCalendar = Calendar.getInstance();
        try {
            parsedCalendar.setTime(dateFormat.parse(dateStr));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        int parsedYear = parsedCalendar.get(Calendar.YEAR);
        int parsedMonth = parsedCalendar.get(Calendar.MONTH);
        int parsedDay = parsedCalendar.get(Calendar.DAY_OF_MONTH);
        Calendar yesterdayCalendar = Calendar.getInstance();
        // add crosses month and year boundaries, so on the first of a month yesterday is the last
        // day of the previous month.
        yesterdayCalendar.add(Calendar.DATE, -1);
        int yesterdayYear = yesterdayCalendar.get(Calendar.YEAR);
        int yesterdayMonth = yesterdayCalendar.get(Calendar.MONTH);
        int yesterdayDay = yesterdayCalendar.get(Calendar.DAY_OF_MONTH);
        return (parsedYear == yesterdayYear) && (parsedMonth == yesterdayMonth) && (parsedDay == yesterdayDay);
    }

    public static Calendar parseCalendar(String dateStr) {
        // A null pattern makes parseDate use PATTERN_DATETIME.
        return parseCalendarWithPattern(dateStr, null);
    }

    public static Calendar parseCalendarWithPattern(String dateStr, String pattern) {
        Date parsedDate = parseDate(dateStr, pattern);
        if (parsedDate == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsedDate);
        return calendar;
    }

    public static Date parseDate(String dateStr, String pattern) {
        Date parsedDate = null;
        // Null or empty text returns null before any formatter is built.
        if (dateStr == null || dateStr.length() == 0) {
            return null;
        }
        String actualPattern;
        if (pattern == null || pattern.length() == 0) {
            actualPattern = PATTERN_DATETIME;
        } else {
            actualPattern = pattern;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(actualPattern, Locale.getDefault());
            parsedDate = sdf.parse(dateStr);
        } catch (Exception e) {
            // A parse failure is only printed, so parsedDate stays null and null is returned.
            e.printStackTrace();
        }
        return parsedDate;
    }

    public static long parseMillis(String dateStr, String pattern) {
        Date parsedDate = parseDate(dateStr, pattern);
        if (parsedDate == null) {
            // A result of 0 on failure cannot be told apart from a string that parses to the
            // epoch.
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parsedDate);
        return calendar.getTimeInMillis();
    }
}
