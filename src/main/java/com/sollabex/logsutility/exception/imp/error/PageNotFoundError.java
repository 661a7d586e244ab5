/*
 * Represents a page-not-found failure as an SSError that carries the PageNotFoundError global
 * code.
 */
package com.sollabex.logsutility.exception.imp.error;

import com.sollabex.logsutility.entity.enums.GlobalCodeEnum;
import com.sollabex.logsutility.exception.SSError;

/**
 * Page Not Found Error
 **/
public class PageNotFoundError extends SSError{
    public PageNotFoundError(){
        super(GlobalCodeEnum.PageNotFoundError);
    }
}
