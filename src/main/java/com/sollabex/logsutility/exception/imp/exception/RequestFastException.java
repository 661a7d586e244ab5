/*
 * Thrown as an SSException that carries the RequireFastError global code; the no-argument
 * constructor is the only way to build one.
 */
package com.sollabex.logsutility.exception.imp.exception;

import com.sollabex.logsutility.entity.enums.GlobalCodeEnum;
import com.sollabex.logsutility.exception.SSException;

/**
 * REQ操作过快异常
 **/
public class RequestFastException extends SSException {
    public RequestFastException(){
        super(GlobalCodeEnum.RequireFastError);
    }
}
