/*
 * Unchecked exception holding a GlobalCodeEnum and a message, with the same structure as SSError.
 * Every constructor sets exceptionMsg to the text passed to super, which is the enum message
 * unless an explicit one is given, and the two-argument form with a RuntimeException also records
 * it as the cause.
 */
package com.sollabex.logsutility.exception;

import com.sollabex.logsutility.entity.enums.GlobalCodeEnum;

/**
 * @Desc exception
 */
public class SSException extends RuntimeException {
    GlobalCodeEnum globalCodeEnum;
    String exceptionMsg;

    public SSException(GlobalCodeEnum globalCodeEnum) {
        super(globalCodeEnum.getMsg());
        this.exceptionMsg = globalCodeEnum.getMsg();
        this.globalCodeEnum = globalCodeEnum;
    }

    public SSException(GlobalCodeEnum globalCodeEnum, RuntimeException e) {
        super(globalCodeEnum.getMsg(), e);
        this.exceptionMsg = globalCodeEnum.getMsg();
        this.globalCodeEnum = globalCodeEnum;
    }

    /**
     * Uses the caller's text for both getMessage() and exceptionMsg instead of the enum message.
     */
    public SSException(GlobalCodeEnum globalCodeEnum, String exceptionMsg) {
        super(exceptionMsg);
        this.globalCodeEnum = globalCodeEnum;
        this.exceptionMsg = exceptionMsg;
    }

    public GlobalCodeEnum getGlobalCodeEnum() {
        return globalCodeEnum;
    }

    public void setGlobalCodeEnum(GlobalCodeEnum globalCodeEnum) {
        this.globalCodeEnum = globalCodeEnum;
    }

    public String getExceptionMsg() {
        return exceptionMsg;
    }

    /**
     * Only exceptionMsg changes; the text returned by getMessage() stays as set at construction.
     */
    public void setExceptionMsg(String exceptionMsg) {
        this.exceptionMsg = exceptionMsg;
    }
}
