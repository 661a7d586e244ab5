/*
 * Checked exception that carries the expected and actual byte lengths. Only toString reports them,
 * since nothing is passed to the superclass message.
 */
package com.ss.exception.parse104;

public class LengthException extends Exception {
    private long desired;
    private long reality;

    public LengthException(long desired, long reality) {
        this.desired = desired;
        this.reality = reality;
    }

    @Override
    public String toString() {
        return "报文长度错误，期望报文长度为" + desired + "字节。而真实的报文长度为" + reality + "字节";
    }
}
