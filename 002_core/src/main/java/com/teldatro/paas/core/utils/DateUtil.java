/*
 * Static date helpers built on two per-thread formats, "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd":
 * they format times, parse day strings, count days between dates and shift dates by days or a
 * year. Every parse goes through the day-only format, so parsed and shifted results fall at
 * midnight in the default time zone. Parse failures escape unchecked through @SneakyThrows.
 */
package com.teldatro.paas.core.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import lombok.SneakyThrows;

public class DateUtil {
    public static final String YYYYMMDD = "yyyyMMdd";
    public static final String YYYYMMDDHH = "yyyyMMddHH";
    /**
     * SimpleDateFormat keeps mutable state, so each thread gets its own instance instead of
     * sharing one.
     */
    private static final ThreadLocal<DateFormat> SDF = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
    private static final ThreadLocal<DateFormat> YYYY_MM_DD = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd"));

    public static String format(long timeMillis) {
        return SDF.get().format(new Date(timeMillis));
    }

    public static String format(Date date) {
        return SDF.get().format(date);
    }

    public static String shortFormat(long timeMillis) {
        return YYYY_MM_DD.get().format(new Date(timeMillis));
    }

    public static String shortFormat(Date date) {
        return YYYY_MM_DD.get().format(date);
    }

    /**
     * Parsing and re-formatting turns any string the day format accepts, such as one with
     * single-digit month and day, into the zero-padded yyyy-MM-dd form.
     */
    public static String shortFormat(String time) {
        return YYYY_MM_DD.get().format(DateUtil.parse(time));
    }


    /**
     * Throws the checked ParseException undeclared when the string cannot be read; text after a
     * valid yyyy-MM-dd prefix is ignored.
     */
    @SneakyThrows
    public static Date parse(String str) {
        DateFormat sdf = YYYY_MM_DD.get();
        return sdf.parse(str);
    }

    /**
     * Counts calendar days from date1 to date2 using only year and day-of-year, so the time of day
     * never matters and the result is negative when date2 comes first.
     */
    public static int differentDays(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        //日期相减的天数
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);

        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 != year2) {
            int timeDistance = 0;
            // The years between the two dates are counted from the earlier one; the count is
            // negative when date1 is in a later year than date2.
            for (int i = Math.min(year1, year2); i < Math.max(year1, year2); i++) {
                // Gregorian rule: a year divisible by 4 is a leap year, except centuries, which
                // must also be divisible by 400.
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {//闰年
                    timeDistance += 366;
                } else {//不是闰年
                    timeDistance += 365;
                }
            }
            // Example: date1 on day 360 of a common year, date2 on day 5 of the next year: 365 +
            // (5 - 360) = 10.
            return (year1 < year2 ? timeDistance : -timeDistance) + (day2 - day1);
        } else {//同一年的两个日期的间隔
            return day2 - day1;
        }

    }

    @SneakyThrows
    public static int differentDays(String date1, String date2) {
        DateFormat sdf = YYYY_MM_DD.get();
        Date start = sdf.parse(date1);
        Date end = sdf.parse(date2);
        return differentDays(start, end);
    }

    @SneakyThrows
    public static Date addTime(Date date, int duration) {

        DateFormat sdf = YYYY_MM_DD.get();
        // Formatting then parsing drops the time of day, so the shift starts from midnight.
        Date current = sdf.parse(sdf.format(date));
        Calendar calendar = Calendar.getInstance(); //得到日历
        calendar.setTime(current);  //把当前时间赋给日历
        calendar.add(Calendar.DAY_OF_MONTH, duration);  //偏移指定天数
        return calendar.getTime();
    }

    /**
     * Shifts today by days and returns it as yyyy-MM-dd; a null days fails when unboxed.
     */
    public static String addDays(Integer days) {
        Date current = new Date();
        Calendar calendar = Calendar.getInstance(); //得到日历
        calendar.setTime(current);  //把当前时间赋给日历
        calendar.add(Calendar.DAY_OF_MONTH, days);  //偏移指定天数
        return YYYY_MM_DD.get().format(calendar.getTime());
    }

    /**
     * @return 将当前日期增加一年零七天，只保留日期部分
     */
    public static String addYear() {
        Date current = new Date();
        return addYear(YYYY_MM_DD.get().format(current));
    }

    /**
     * @param currentExpire 传入过期时间，计算出延长1年零7天之后的新时间字符串
     * @return 将日期增加一年零七天，只保留日期部分
     */
    @SneakyThrows
    public static String addYear(String currentExpire) {

        DateFormat sdf = YYYY_MM_DD.get();
        Date current = sdf.parse(currentExpire);
        Calendar calendar = Calendar.getInstance(); //得到日历
        calendar.setTime(current);  //把当前时间赋给日历
        // The year is added before the 7 days: a leap day moves to the last day of February, and
        // the 7 days are counted from there.
        calendar.add(Calendar.YEAR, 1);  //设置为一年后

        /**
         * 再增加7天
         */
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        return YYYY_MM_DD.get().format(calendar.getTime());
    }

    public static void main(String[] args) {
        System.out.println(UUID.randomUUID());
    }
}
