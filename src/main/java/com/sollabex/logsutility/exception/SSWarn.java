/*
 * Adds no state to SSException: each of its three constructors forwards to the matching parent
 * constructor, so only the type marks a warning, the type that GlobalHttpBack.getWarnData accepts.
 */
package com.sollabex.logsutility.exception;

import com.sollabex.logsutility.entity.enums.GlobalCodeEnum;

/**
 * @Desc warning
 */
public class SSWarn extends SSException {

    public SSWarn(GlobalCodeEnum globalCodeEnum) {
        super(globalCodeEnum);
    }

    public SSWarn(GlobalCodeEnum globalCodeEnum, RuntimeException e) {
        super(globalCodeEnum, e);
    }

    public SSWarn(GlobalCodeEnum globalCodeEnum, String exceptionMsg) {
        super(globalCodeEnum, exceptionMsg);
    }
}
