/*
 * Turns second-based Unix timestamps held in strings into display text, either as absolute dates
 * through a pattern or as a Chinese relative phrase such as "3天前". The fixed-pattern helpers all
 * delegate to formatTimestamp, and formatRelativeTime sorts the age into buckets with the to* unit
 * helpers, falling back to formatDateMinute for old times. Input must parse as a long, or
 * Long.parseLong throws NumberFormatException.
 */
package com.telsazo.beautifulfan.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * Each ThreadLocal holder gives every thread its own DateFormat, since a DateFormat instance
     * keeps mutable state; the formatting methods below build a fresh SimpleDateFormat per call
     * instead.
     */
    public static ThreadLocal<DateFormat> formatHolder = new IsoDateFormat();
    public static ThreadLocal<DateFormat> secondFormatHolder = new SecondaryDateFormat();
    private static ThreadLocal<DateFormat> dateFormatC = new DefaultDateFormat();
    private static ThreadLocal<DateFormat> dateFormatD = new CompactYearMonthFormat();
    private static ThreadLocal<DateFormat> dateFormatE = new CompactDateFormat();
    private static ThreadLocal<DateFormat> dateFormatF = new SlashDateFormat();
    private static ThreadLocal<DateFormat> dateFormatG = new MonthDayFormat();
    private static ThreadLocal<DateFormat> dateFormatH = new IsoDateHourFormat();
    private static ThreadLocal<DateFormat> dateFormatI = new HourFormat();
    private static ThreadLocal<DateFormat> dateFormatJ = new CompactDateHourMinuteAltFormat();
    private static ThreadLocal<DateFormat> dateFormatK = new IsoDateTimeMinuteFormat();
    private static ThreadLocal<DateFormat> dateFormatL = new MonthDayHourMinuteFormat();
    private static ThreadLocal<DateFormat> dateFormatM = new CompactDateTimeFormat();
    private static ThreadLocal<DateFormat> dateFormatN = new TimeWithSecondsFormat();
    private static ThreadLocal<DateFormat> dateFormatO = new CompactDateHourMinuteFormat();
    private static ThreadLocal<DateFormat> dateFormatP = new CompactDateTimeMillisFormat();

    private long spareQ = 0l;

    private long spareR = 0l;

    private long spareS = 0l;

    private long spareT = 0l;

    private long spareU = 0l;

    private long spareV = 0l;

    private long spareW = 0l;

    /**
     * The unit helpers truncate toward zero at each step, so 119,999 ms gives 119 seconds and then
     * 1 minute.
     */
    private static long toSeconds(long date) {
        return date / 1000L;
    }

    private static long toMinutes(long date) {
        return toSeconds(date) / 60L;
    }

    private static long toHours(long date) {
        return toMinutes(date) / 60L;
    }

    private static long toDays(long date) {
        return toHours(date) / 24L;
    }

    /**
     * A month is taken as exactly 30 days: 45 days of milliseconds gives toDays 45 and toMonths 1.
     */
    private static long toMonths(long date) {
        return toDays(date) / 30L;
    }

    /**
     * 格式化日期，格式为"yyyy-MM-dd"
     *
     * @param timestamp
     * @return
     */
    public static String formatDate(String timestamp) {
        return formatTimestamp(timestamp, "yyyy-MM-dd");
    }

    /**
     * 格式化日期，格式为"yyyy.MM.dd"
     *
     * @param timestamp
     * @return
     */
    public static String formatDotDate(String timestamp) {
        return formatTimestamp(timestamp, "yyyy.MM.dd");
    }

    /**
     * 格式化为日期及时间，格式为"yyyy-MM-dd HH:mm"
     *
     * @param timestamp
     * @return
     */
    public static String formatDateMinute(String timestamp) {
        return formatTimestamp(timestamp, "yyyy-MM-dd HH:mm");
    }

    /**
     * 格式化为日期及时间，格式为"yyyy.MM.dd HH:mm"
     *
     * @param timestamp
     * @return
     */
    public static String formatDotDateMinute(String timestamp) {
        return formatTimestamp(timestamp, "yyyy.MM.dd HH:mm");
    }

    /**
     * 格式化为日期及时间，格式为"yyyy年MM月dd日 HH:mm"
     *
     * @param timestamp
     * @return
     */
    public static String formatChineseDateTime(String timestamp) {
        return formatTimestamp(timestamp, "yyyy年MM月dd日 HH:mm");
    }

    /*
    * 将时间戳转换为时间
    */
    public static String formatTimestamp(String timestamp, String format) {
        // The second count is multiplied by 1000 because Date expects milliseconds. "0" returns
        // null before any formatting, and the text uses the device's default time zone and locale.
        // A new SimpleDateFormat per call keeps this usable from any thread.
        long lcc_time = Long.parseLong(timestamp);
        String sdr = null;
        if (lcc_time == 0) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date();
        date.setTime(lcc_time * 1000);
        sdr = sdf.format(date);
        return sdr;
    }

    //返回1分钟以内->“X秒前”；45分钟以内->“XX分钟前”；24小时以内->“XX小时前”；24-48小时->“昨天”;2-30天->“X天前”；336天以内->“X月前”；更早显示具体日期时间
    public static String formatRelativeTime(String DateStr) {
        // Age is the current time minus the timestamp converted to milliseconds, and each bucket
        // uses truncated units: a diff of 259,200,000 ms (3 days) gives "3天前", and 3,888,000,000
        // ms (45 days) gives "1月前".
        Long currentTime = System.currentTimeMillis();
        long timeBySeconds = Long.parseLong(DateStr) * 1000;
        long timeDiff = currentTime - timeBySeconds;
        String diffDate;
        // A timestamp in the future gives a negative diff, lands here, and shows "1秒前" because
        // seconds is not positive; diffs under one second show the same.
        if (timeDiff < 60000L) {//1分钟内
            long seconds = DateUtils.toSeconds(timeDiff);
            if (seconds > 0) {
                diffDate = seconds + "秒前";
            } else {
                diffDate = "1秒前";
            }
        } else if (timeDiff < 2700000L) {//45分钟内
            long minutes = DateUtils.toMinutes(timeDiff);

            if (minutes > 0) {
                diffDate = minutes + "分钟前";
            } else {
                diffDate = "1分钟前";
            }
        } else if (timeDiff < 86400000L) {//24小时以内
            long hours = DateUtils.toHours(timeDiff);

            if (hours > 0) {
                diffDate = hours + "小时前";
            } else {
                diffDate = "1小时前";
            }
        } else if (timeDiff < 172800000L) {//昨天
            diffDate = "昨天";
        } else if (timeDiff < 2592000000L) {//一个月以内
            long days = DateUtils.toDays(timeDiff);

            if (days > 0) {
                diffDate = days + "天前";
            } else {
                diffDate = "1天前";
            }
        } else if (timeDiff < 29030400000L) {//336天以内
            long months = DateUtils.toMonths(timeDiff);

            if (months > 0) {
                diffDate = months + "月前";
            } else {
                diffDate = "1月前";
            }
        } else {//更早则显示具体日期时间
            // A timestamp of "0" ends up here with a huge diff, and formatTimestamp returns null
            // for it.
            diffDate = formatDateMinute(DateStr + "");
        }

        return diffDate;
    }

}
