/*
 * Field-less checked exception whose fixed text is returned only by toString.
 */
package com.ss.exception.parse104;

public class UnknownLinkCodeException extends Exception {
    @Override
    public String toString() {
        return "未知类型的链路功能码（平衡式）";
    }
}
