/*
 * Text helpers for forms and chat screens: a blank check, a mobile-number pattern, age from a
 * birth date, and several time labels. The chat labels share daysAgo, which counts calendar days
 * back from local midnight, and format, which makes a fresh Locale.CHINA formatter for each call.
 */
package com.selrono.app.baselibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * Eleven digits: a leading 1, then 3 to 9, then nine more digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DAY = 24 * HOUR;

    public static boolean isBlank(String s) {
        // Trimming makes a whitespace-only string count as blank.
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    public static boolean isMobileNO(String s) {
        return s != null && MOBILE.matcher(s).matches();
    }

    /**
     * Age in whole years from a yyyy-MM-dd birth date; 0 when it cannot be read.
     */
    public static int getAgeFromBirthTime(String birthDate) {
        if (isBlank(birthDate)) {
            return 0;
        }
        try {
            Calendar birth = Calendar.getInstance();
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthDate));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            // Birthday not yet reached this year: born in June and now in March, thirty years
            // later, gives 30 - 1 = 29.
            if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }
            // A birth date in the future would give a negative age, so it is clamped to 0.
            return Math.max(age, 0);
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * A new formatter per call, so no formatter object is shared between threads.
     */
    private static String format(String pattern, long ms) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    /**
     * Days between the start of today and the day of ms (0 today, 1 yesterday, ...).
     */
    private static long daysAgo(long ms) {
        Calendar today = Calendar.getInstance();
        // Resets today to local midnight so that start marks the first moment of today.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long start = today.getTimeInMillis();
        // Times at or after midnight give 0; one millisecond before it gives (0) / DAY + 1 = 1;
        // exactly one DAY before it still gives 1; one DAY plus one millisecond before gives 2.
        return ms >= start ? 0 : (start - ms - 1) / DAY + 1;
    }

    /**
     * Conversation-list time: HH:mm today, 昨天 yesterday, MM-dd this year, yyyy-MM-dd before.
     */
    public static String getChatListTime(long ms) {
        long days = daysAgo(ms);
        // A future time also gives 0 days and so shows as a clock time.
        if (days == 0) {
            return format("HH:mm", ms);
        }
        if (days == 1) {
            return "昨天";
        }
        // Only reached for two or more days back; it compares calendar years as four-digit
        // strings.
        if (format("yyyy", ms).equals(format("yyyy", System.currentTimeMillis()))) {
            return format("MM-dd", ms);
        }
        return format("yyyy-MM-dd", ms);
    }

    /**
     * Chat bubble time: HH:mm today, 昨天 HH:mm yesterday, yyyy-MM-dd HH:mm before.
     */
    public static String getChatRecordTime(long ms) {
        long days = daysAgo(ms);
        if (days == 0) {
            return format("HH:mm", ms);
        }
        if (days == 1) {
            return "昨天 " + format("HH:mm", ms);
        }
        return format("yyyy-MM-dd HH:mm", ms);
    }

    public static String getLastLoginTime(long ms) {
        long diff = System.currentTimeMillis() - ms;
        // Anything under an hour, and any time in the future, reads as just now.
        if (diff < HOUR) {
            return "刚刚";
        }
        if (diff < DAY) {
            // Integer division drops the remainder: 5 hours 50 minutes gives 5小时前.
            return diff / HOUR + "小时前";
        }
        return diff / DAY + "天前";
    }

    public static String getVipEndTime(long ms) {
        return format("yyyy-MM-dd", ms);
    }
}
