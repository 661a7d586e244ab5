/*
 * Simulates readings for 12 channels and writes them to timestamped CSV files on drive D, one file
 * per hourly timer run. Each run writes a header of 37 columns, then 720000 rows. Each row holds
 * the time and, per channel, a random set current, the same value again as the measured current,
 * and a random voltage. A ConcurrentHashMap keyed by channel name keeps each channel's running max
 * and min current and voltage, with times, across all runs. On the thirteenth run the map is
 * written to ./finalReport.csv and the timer is cancelled.
 */
package com.ss.excel.demo;

import com.ss.number.RandomNum;
import com.ss.time.FunTakeTime;
import com.ss.time.TimeUtil;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public class Test {
    public static void main(String[] args) throws InterruptedException {
        Map<String, String> mapData = new HashMap<>();
        // One-element arrays let the anonymous TimerTask change these values, since captured
        // locals must be effectively final.
        final String[] fileName = {TimeUtil.getFormatNowTimeToSeconds("yy_MM_dd_HH_mm_ss")};
        final int[] runTimes = {0};
        Timer timer = new Timer();

        ConcurrentHashMap<String, AtomicReference<Map<String, Object>>> resultMap = new ConcurrentHashMap<>();

        // One hour in milliseconds, used as the repeat period of the timer.
        long millis = 3600 * 1000;
        // Starts at once with no delay. The Timer thread is not a daemon, so the JVM keeps running
        // after main returns until timer.cancel() is called.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The first run keeps the name taken at startup; later runs take a new timestamp
                // so each run writes its own file.
                if (runTimes[0] != 0) {
                    fileName[0] = TimeUtil.getFormatNowTimeToSeconds("yy_MM_dd_HH_mm_ss");
                }
                final FunTakeTime time = new FunTakeTime();
                String csvPath = "d:/" + fileName[0] + ".csv"; // 使用时间戳来命名文件
                try (BufferedWriter writer = new BufferedWriter(new FileWriter(csvPath))) {

                    String header = "时间";
                    for (int i = 1; i <= 12; i++) {
                        header += ",通道" + i + "设置电流值,通道" + i + "采集电流值,通道" + i + "采集电压值";
                    }

                    header += "\n";  // 添加换行符
                    writer.write(header);

                    // 60 * 20 * 600 = 720000 rows per file.
                    for (int j = 1; j <= 60 * 20 * 600; j++) {
                        Long timeStamp = TimeUtil.get13TimeStamp();
                        String timeForCaiJi = TimeUtil.getFormatTime("yyyy-MM-dd HH:mm:ss:SSS", timeStamp);
                        // Fresh starting stats for each row; a channel copies them into resultMap
                        // the first time it is seen and keeps its own stats over all runs.
                        AtomicReference<Map<String, Object>> data = new AtomicReference<>(new HashMap<>());
                        data.get().put("maxCurrent", Double.MIN_VALUE);
                        data.get().put("minCurrent", Double.MAX_VALUE);
                        data.get().put("maxVoltage", Double.MIN_VALUE);
                        data.get().put("minVoltage", Double.MAX_VALUE);
                        data.get().put("maxCurrentTime", "");
                        data.get().put("minCurrentTime", "");
                        data.get().put("maxVoltageTime", "");
                        data.get().put("minVoltageTime", "");
                        String line = timeForCaiJi;
                        for (int i = 1; i <= 12; i++) {
                            Double caijishezhidianliu = RandomNum.makeRandom(6d, 1d, 3).doubleValue();
                            // The measured current is the same object as the set current, so both
                            // CSV columns show the same number.
                            Double caijidianliu = caijishezhidianliu;
                            Double caijidianya = RandomNum.makeRandom(24d, 12d, 2).doubleValue();

                            String td = "通道" + i;
                            // The starting stats are copied only when a channel is first seen;
                            // later rows reuse the stored entry, so the extremes cover every run.
                            AtomicReference<Map<String, Object>> channelData = resultMap.computeIfAbsent(td, key -> new AtomicReference<>(new HashMap<>(data.get())));

                            line += "," + caijishezhidianliu + "," + caijidianliu + "," + caijidianya;

                            // Extremes are tracked from the set current and the voltage; a time is
                            // replaced only on a strictly new extreme, so ties keep the earliest
                            // time.
                            channelData.updateAndGet(dataitem -> {
                                // 电流最大值和最小值
                                if (caijishezhidianliu > (Double) dataitem.get("maxCurrent")) {
                                    dataitem.put("maxCurrent", caijishezhidianliu);
                                    dataitem.put("maxCurrentTime", timeForCaiJi);
                                }
                                if (caijishezhidianliu < (Double) dataitem.get("minCurrent")) {
                                    dataitem.put("minCurrent", caijishezhidianliu);
                                    dataitem.put("minCurrentTime", timeForCaiJi);
                                }
                                // 电压最大值和最小值
                                if (caijidianya > (Double) dataitem.get("maxVoltage")) {
                                    dataitem.put("maxVoltage", caijidianya);
                                    dataitem.put("maxVoltageTime", timeForCaiJi);
                                }
                                if (caijidianya < (Double) dataitem.get("minVoltage")) {
                                    dataitem.put("minVoltage", caijidianya);
                                    dataitem.put("minVoltageTime", timeForCaiJi);
                                }
                                return dataitem;
                            });

                        }
                        line += "\n";  // 添加换行符
                        writer.write(line);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                time.tag("stop");
                time.stop();
                // runTimes counts the runs already finished: runs 0 to 11 only write CSVs, and the
                // run that sees 12, the thirteenth, writes the report instead of incrementing.
                if (runTimes[0] >= 12) {
                    try (BufferedWriter writer = new BufferedWriter(new FileWriter("./finalReport.csv"))) {
                        writer.write("Sheet,Max Current,Max Current Time,Min Current,Min Current Time,Max Voltage,Max Voltage Time,Min Voltage,Min Voltage Time\n");
                        resultMap.forEach((sheetName, dataRef) -> {
                            Map<String, Object> data = dataRef.get();
                            try {
                                writer.write(sheetName + "," + data.get("maxCurrent") + "," + data.get("maxCurrentTime") + "," + data.get("minCurrent") + "," + data.get("minCurrentTime") + "," + data.get("maxVoltage") + "," + data.get("maxVoltageTime") + "," + data.get("minVoltage") + "," + data.get("minVoltageTime") + "\n");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    timer.cancel();
                    return;
                }
                runTimes[0]++;

            }
        }, 0, millis);

    }
}
