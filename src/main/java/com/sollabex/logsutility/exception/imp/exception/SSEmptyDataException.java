/*
 * Wraps the EmptyData global code in an SSException, built only through its no-argument
 * constructor.
 */
package com.sollabex.logsutility.exception.imp.exception;

import com.sollabex.logsutility.entity.enums.GlobalCodeEnum;
import com.sollabex.logsutility.exception.SSException;

/**
 * 全局空异常
 **/
public class SSEmptyDataException extends SSException {
    public SSEmptyDataException(){
        super(GlobalCodeEnum.EmptyData);
    }
}
