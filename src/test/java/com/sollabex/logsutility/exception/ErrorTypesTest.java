/*
 * Checks the exception family: SSError, SSException and SSWarn take a GlobalCodeEnum and fall back
 * to its text as the message unless one is given, the concrete subclasses are bound to fixed
 * codes, ErrType maps codes both ways with unknown ones landing on End, and the parse104
 * exceptions describe themselves through toString.
 */
package com.sollabex.logsutility.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.sollabex.logsutility.entity.enums.GlobalCodeEnum;
import com.sollabex.logsutility.exception.imp.error.PageNotFoundError;
import com.sollabex.logsutility.exception.imp.exception.RequestFastException;
import com.sollabex.logsutility.exception.imp.exception.SSEmptyDataException;
import com.ss.exception.ErrType;
import com.ss.exception.parse104.IllegalFormatException;
import com.ss.exception.parse104.LengthException;
import com.ss.exception.parse104.UnknownLinkCodeException;
import com.ss.exception.parse104.UnknownTransferReasonException;
import com.ss.exception.parse104.UnknownTypeIdentifierException;

import org.junit.jupiter.api.Test;

class ErrorTypesTest {

    @Test
    void errorsCarryTheirCodeAndMessage() {
        RuntimeException cause = new RuntimeException("cause");
        SSError error = new SSError(GlobalCodeEnum.DBException, cause);
        // With a code and a cause, the message is the code's text rather than the cause's.
        assertEquals("数据库异常", error.getMessage());
        assertSame(cause, error.getCause());
        assertEquals("数据库异常", new SSError(GlobalCodeEnum.DBException).getErrorMsg());
        // A string argument becomes the message in place of the code text.
        assertEquals("x", new SSError(GlobalCodeEnum.DBException, "x").getMessage());

        // This SSException is the one in this test's own package, not
        // com.ss.excel.exception.SSException, which takes only a message.
        SSException exception = new SSException(GlobalCodeEnum.DBInitException, cause);
        assertEquals(GlobalCodeEnum.DBInitException, exception.getGlobalCodeEnum());
        assertEquals("数据库初始化失败", exception.getExceptionMsg());
        assertSame(cause, exception.getCause());
        assertEquals("y", new SSException(GlobalCodeEnum.DBInitException, "y").getMessage());
        assertEquals("数据库初始化失败", new SSException(GlobalCodeEnum.DBInitException).getMessage());
        SSWarn warn = new SSWarn(GlobalCodeEnum.EmptyData, "w");
        // For a warning built with a string, getExceptionMsg returns that string, not the code
        // text.
        assertEquals("w", warn.getExceptionMsg());
        assertEquals("空数据", new SSWarn(GlobalCodeEnum.EmptyData, cause).getMessage());
        assertEquals(GlobalCodeEnum.EmptyData, new SSWarn(GlobalCodeEnum.EmptyData).getGlobalCodeEnum());

        // These subclasses take no arguments; each is bound to a fixed code.
        assertEquals(GlobalCodeEnum.PageNotFoundError, new PageNotFoundError().getGlobalCodeEnum());
        assertEquals(GlobalCodeEnum.RequireFastError, new RequestFastException().getGlobalCodeEnum());
        assertEquals(GlobalCodeEnum.EmptyData, new SSEmptyDataException().getGlobalCodeEnum());
    }

    @Test
    void errTypeMapsEachCodeAndEndsUnknownOnes() {
        for (ErrType type : ErrType.values()) {
            // These two constants are left out of the round trip, which every other constant must
            // pass.
            if (type != ErrType.未定义错误 && type != ErrType.End) {
                assertEquals(type, ErrType.valueOf(type.value()));
            }
        }
        // Codes with no constant, here 12345 and 0, give End rather than null or an exception.
        assertEquals(ErrType.End, ErrType.valueOf(12345));
        assertEquals(ErrType.End, ErrType.valueOf(0));
    }

    @Test
    void parse104ExceptionsTellWhatIsWrong() {
        // The length message embeds the expected length first and the actual length second.
        assertEquals("报文长度错误，期望报文长度为10字节。而真实的报文长度为8字节", new LengthException(10, 8).toString());
        assertEquals("未知类型的链路功能码（平衡式）", new UnknownLinkCodeException().toString());
        assertEquals("未定义传送原因。", new UnknownTransferReasonException().toString());
        assertEquals("未知类型标识符", new UnknownTypeIdentifierException().toString());
        assertEquals("非法报文。报文应为16进制数字组成，并且由0x68或者0x10为报文头，0x16为报文尾（104规约无）。", new IllegalFormatException().toString());
    }
}
