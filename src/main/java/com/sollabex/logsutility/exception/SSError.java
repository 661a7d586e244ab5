/*
 * Unchecked exception that carries a GlobalCodeEnum plus a message text, so a handler can turn it
 * into a response code. Each constructor gives getMessage() and errorMsg the same text: the enum's
 * message unless the caller passes one.
 */
package com.sollabex.logsutility.exception;

import com.sollabex.logsutility.entity.enums.GlobalCodeEnum;

/**
 * @Desc error
 */
public class SSError extends RuntimeException {
    GlobalCodeEnum globalCodeEnum;
    String errorMsg;

    public SSError(GlobalCodeEnum globalCodeEnum) {
        super(globalCodeEnum.getMsg());
        this.globalCodeEnum = globalCodeEnum;
        this.errorMsg = globalCodeEnum.getMsg();
    }


    public SSError(GlobalCodeEnum globalCodeEnum, String errorMsg) {
        super(errorMsg);
        this.globalCodeEnum = globalCodeEnum;
        this.errorMsg = errorMsg;
    }

    /**
     * Keeps e as the cause, but the message comes from the enum, not from e.
     */
    public SSError(GlobalCodeEnum globalCodeEnum, RuntimeException e) {
        super(globalCodeEnum.getMsg(), e);
        this.globalCodeEnum = globalCodeEnum;
        this.errorMsg = globalCodeEnum.getMsg();
    }

    public GlobalCodeEnum getGlobalCodeEnum() {
        return globalCodeEnum;
    }

    public void setGlobalCodeEnum(GlobalCodeEnum globalCodeEnum) {
        this.globalCodeEnum = globalCodeEnum;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Changes errorMsg only; getMessage() keeps the text fixed at construction.
     */
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
