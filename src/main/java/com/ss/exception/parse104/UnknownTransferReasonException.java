/*
 * Checked exception without fields; toString supplies its only description text.
 */
package com.ss.exception.parse104;

public class UnknownTransferReasonException extends Exception {
    @Override
    public String toString() {
        return "未定义传送原因。";
    }
}
