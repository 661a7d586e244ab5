/*
 * Field-less checked exception whose fixed description comes from toString.
 */
package com.ss.exception.parse104;

public class UnknownTypeIdentifierException extends Exception {
    @Override
    public String toString() {
        return "未知类型标识符";
    }
}
