/*
 * Draws a uniform random double between min and max, taken in that argument order, and rounds it
 * half-up to the requested number of decimals.
 */
package com.ss.number;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.ThreadLocalRandom;

/**
 * 随机数生成
 */
public class RandomNum {

    /**
     * @param max   最大值
     * @param min   最小值
     * @param scale 保留小数位数
     * @return min 与 max 之间的随机数，四舍五入保留 scale 位小数
     */
    public static BigDecimal makeRandom(double max, double min, int scale) {
        // nextDouble lies in [0,1), so min 1 and max 6 give values from 1 to just below 6, which
        // rounding can still lift to 6.00.
        double random = min + ThreadLocalRandom.current().nextDouble() * (max - min);
        // new BigDecimal(double) keeps the exact binary value, so HALF_UP acts on that value
        // rather than on its printed decimal form.
        return new BigDecimal(random).setScale(scale, RoundingMode.HALF_UP);
    }
}
