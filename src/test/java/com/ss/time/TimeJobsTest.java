/*
 * Checks CountRunDays day counts and duration texts against fixed local times and the current
 * clock, then drives the FunTakeTime stopwatch through tag, suspend, resume, stop and reset with
 * real sleeps.
 */
package com.ss.time;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class TimeJobsTest {

    private static final long HOUR = 3600000L;

    /**
     * Month is passed 1-based and shifted for GregorianCalendar, which counts from 0.
     */
    private static long at(int year, int month, int day, int hour, int minute) {
        return new GregorianCalendar(year, month - 1, day, hour, minute).getTimeInMillis();
    }

    @Test
    void daysAndSpansAreCounted() {
        long now = System.currentTimeMillis();
        long twoDaysBack = CountRunDays.countCurDayBeforeDayTs(2);
        assertTrue(Math.abs(now - twoDaysBack - 48 * HOUR) < HOUR + 1000);
        // Whole days are counted down: 47 hours is 1 day, 50 hours is 2.
        assertEquals(1, CountRunDays.countTimeSpan(now - 47 * HOUR));
        assertEquals(2, CountRunDays.countTimeSpanDay(now - 50 * HOUR));
        // Calendar days, not 24-hour spans: two minutes across midnight is 1, 47 hours across two
        // midnights is 2, and 365 + 366 for leap year 2024 gives 731.
        assertEquals(1, CountRunDays.differentDays(at(2023, 12, 31, 23, 59), at(2024, 1, 1, 0, 1)));
        assertEquals(2, CountRunDays.differentDays(at(2024, 3, 1, 10, 0), at(2024, 3, 3, 9, 0)));
        assertEquals(731, CountRunDays.differentDays(at(2023, 1, 1, 0, 0), at(2025, 1, 1, 0, 0)));
    }

    @Test
    void durationsAreWrittenOut() {
        assertEquals("2小时", CountRunDays.timeConsumeMsNumberToStr(90 * 60000L));
        assertEquals("1天2小时", CountRunDays.timeConsumeMsNumberToStr(26 * HOUR));
        assertEquals("1小时", CountRunDays.timeConsumeMsNumberToStr(10 * 60000L));
        assertNull(CountRunDays.timeConsumeMsNumberToStr(-2 * HOUR));
        // 90061000 ms is 86400000 + 3600000 + 60000 + 1000, one of each unit; zero units are left
        // out except for 0 alone.
        assertEquals("1天1时1分1秒", CountRunDays.timeConsumeMsNumberToDayHourMinutesSecondStr(90061000L));
        assertEquals("2时5秒", CountRunDays.timeConsumeMsNumberToDayHourMinutesSecondStr(2 * HOUR + 5000));
        assertEquals("0秒", CountRunDays.timeConsumeMsNumberToDayHourMinutesSecondStr(0L));
        assertEquals("无效的时间", CountRunDays.timeConsumeMsNumberToDayHourMinutesSecondStr(null));
        assertEquals("无效的时间", CountRunDays.timeConsumeMsNumberToDayHourMinutesSecondStr(-1L));
    }

    @Test
    void wholeDaysKeepTheirDaysWhenTheHoursRoundToZero() {
        // 87000000 ms is 1 day plus 10 minutes, yet gives 0 hours, whereas 10 minutes alone showed
        // as 1 hour.
        assertEquals("3天0小时", CountRunDays.timeConsumeMsNumberToStr(259200000L));
        assertEquals("1天0小时", CountRunDays.timeConsumeMsNumberToStr(87000000L));
        assertEquals("2天5小时", CountRunDays.timeConsumeMsNumberToStr(190800000L));
        assertEquals("1小时", CountRunDays.timeConsumeMsNumberToStr(30 * 60000L));
    }

    @Test
    void stopWatchTagsSuspendsAndStops() throws InterruptedException {
        FunTakeTime time = new FunTakeTime();
        // Asking for tag time before any tag throws IllegalStateException.
        assertThrows(IllegalStateException.class, time::getTagNanoTime);
        Thread.sleep(20);
        time.tag("a");
        assertTrue(time.getTagNanoTime() >= 20000000L);
        time.untag();
        time.suspend();
        long suspended = time.getTime();
        Thread.sleep(30);
        assertEquals(suspended, time.getTime().longValue());
        time.resume();
        // getStopTime stops the watch, so getTime no longer changes afterwards.
        Long stopTime = time.getStopTime();
        assertTrue(stopTime >= System.currentTimeMillis() - 1000);
        long stopped = time.getTime();
        Thread.sleep(10);
        assertEquals(stopped, time.getTime().longValue());
        assertTrue(time.getNanoTime() >= 20000000L);
        // After reset the watch runs again, so stop measures at least the 20 ms slept.
        time.reset();
        Thread.sleep(20);
        time.stop();
        assertTrue(time.getTime() >= 20);
    }
}
