/*
 * Formats the current time, or a given millisecond timestamp, with a SimpleDateFormat pattern in
 * the JVM's default time zone; the no-argument form uses yyyy-MM-dd HH:mm:ss.
 */
package com.ss.time;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化工具
 */
public class TimeUtil {

    /**
     * @return 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getFormatNowTimeToSeconds() {
        return getFormatNowTimeToSeconds("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * @param pattern 日期格式
     * @return 当前时间按 pattern 格式化
     */
    public static String getFormatNowTimeToSeconds(String pattern) {
        return getFormatTime(pattern, get13TimeStamp());
    }

    /**
     * @return 当前 13 位毫秒时间戳
     */
    public static Long get13TimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * @param pattern   日期格式
     * @param timestamp 毫秒时间戳
     * @return 该时间按 pattern 格式化
     */
    public static String getFormatTime(String pattern, Long timestamp) {
        // A new SimpleDateFormat per call avoids sharing that non-thread-safe class between
        // callers; a null timestamp fails on unboxing.
        return new SimpleDateFormat(pattern).format(new Date(timestamp));
    }
}
