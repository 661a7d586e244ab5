/*
 * Tells whether a string is non-null and holds more than whitespace.
 */
package com.ss.check;

/**
 * 非空检查
 */
public class NotNullCheck {

    /**
     * @return 字符串为 null 或空白时返回 false
     */
    public static boolean str(String str) {
        return str != null && str.trim().length() > 0;
    }
}
