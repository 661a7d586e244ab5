package com.ss.time;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * 计算使用时长、天数等
 *
 */

public class CountRunDays {

    /**
     * 获取当前时间 beforeDays 天前的时间戳
     * @param beforeDays 天数，为负数时得到之后的时间戳
     * @return 毫秒时间戳
     */
    public static long countCurDayBeforeDayTs(int beforeDays){
        Calendar now=Calendar.getInstance();
        // The sign is negated so that a positive value moves back in time. Adding to DATE keeps
        // the time of day.
        now.add(Calendar.DATE,beforeDays * (-1));
        return now.getTime().getTime();
    }

    /**
     * 计算当前时间至countTime的天数
     */
    public static long countTimeSpan(long countTime) {
        long start = TimeUtil.get13TimeStamp();

        // Whole days are truncated, so 47 hours gives 1. A countTime in the future gives zero or a
        // negative value.
        long days=(start-countTime)/(1000*60*60*24);
        System.out.println(days);
        return days;
    }
    public static int countTimeSpanDay(long countTime){
        long start = TimeUtil.get13TimeStamp();
        long days=(start-countTime)/(1000*60*60*24);
        return (int) days;
    }

    /*
     * 将毫秒数转换成 哪天哪时
     * @param mss
     * @return
     */
    public static String timeConsumeMsNumberToStr(Long mss){
        long days = mss / (1000 * 60 * 60 * 24);
        // Hours are rounded half up, so 1.5 hours becomes 2. Whole days keep their "X天0小时" form;
        // under a day, anything under 30 minutes rounds to 0 and is reported as "1小时".
        // Negative input returns null.
        long hours = new BigDecimal(mss % (1000 * 60 * 60 * 24))
                .divide(new BigDecimal(1000 * 60 * 60), 0, BigDecimal.ROUND_HALF_UP).longValue();
        if (days > 0 && hours >= 0) {
            return days + "天" + hours + "小时";
        } else if (hours > 0) {
            return hours + "小时";
        } else if (hours == 0) {
            return "1小时";
        }
        return null;
    }

    /**
     * 将毫秒转换成易读的格式
     *
     * @param mss 毫秒
     * @return 如 1天2时3分4秒
     */
    public static String timeConsumeMsNumberToDayHourMinutesSecondStr(Long mss) {
        if (mss == null || mss < 0) {
            return "无效的时间";
        }
        // For example, 90061000 ms gives "1天1时1分1秒". Zero units are left out, and leftover
        // milliseconds are dropped.
        long days = mss / (1000 * 60 * 60 * 24);
        long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (mss % (1000 * 60)) / 1000;
        StringBuilder backMsg = new StringBuilder();
        if (days > 0) {
            backMsg.append(days).append("天");
        }
        if (hours > 0) {
            backMsg.append(hours).append("时");
        }
        if (minutes > 0) {
            backMsg.append(minutes).append("分");
        }
        if (seconds > 0) {
            backMsg.append(seconds).append("秒");
        }

        if (backMsg.length() == 0) {
            backMsg.append("0秒");
        }
        return backMsg.toString();
    }

    /**
     * 判断两个时间相差天数
     *
     * @param time 起始时间戳
     * @param time2 结束时间戳
     * @return 相差天数
     */
    public static int differentDays(long time, long time2) {
        // Counts calendar days in the default time zone rather than 24-hour spans, so 23:59 to
        // 00:01 the next day gives 1.
        Date date = new Date();
        date.setTime(time);
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date);
        int day1 = cal1.get(Calendar.DAY_OF_YEAR);

        Date date2 = new Date();
        date2.setTime(time2);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);
        int year1 = cal1.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 != year2)   //不同年
        {
            // A later first year counts the other way round, as a negative number of days.
            if (year1 > year2) return -differentDays(time2, time);
            int timeDistance = 0;
            // Full year lengths are added, then day-of-year is used as an offset. For 2023-12-31
            // to 2024-01-01 this gives 365+(1-365)=1.
            for (int i = year1; i < year2; i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    timeDistance += 366;
                } else    //不是闰年
                {
                    timeDistance += 365;
                }
            }
            return timeDistance + (day2 - day1);
        }
        return day2 - day1;
    }
}
