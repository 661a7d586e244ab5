/*
 * Checks the GlobalHttpBack response envelope: the static factories copy a GlobalCodeEnum's
 * numeric code and text into result and msg and carry the payload, outMsg renders an exception's
 * stack as a bracketed list and prints the full trace to System.err only when the run type is dev,
 * and GlobalHttpBack2 is filled by plain setters. The run type is shared state set through an
 * instance, so the stack test resets it afterwards.
 */
package com.sollabex.logsutility.entity.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sollabex.logsutility.entity.enums.GlobalCodeEnum;
import com.sollabex.logsutility.exception.SSWarn;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class GlobalHttpBackTest {

    /**
     * Compares result as a Long because the envelope returns the code boxed, and an int would
     * never equal it.
     */
    private static void assertBack(long result, String msg, Object data, GlobalHttpBack<?> back) {
        assertEquals(Long.valueOf(result), back.getResult());
        assertEquals(msg, back.getMsg());
        assertEquals(data, back.getRespData());
    }

    @Test
    void envelopesCarryCodeTextAndPayload() {
        assertBack(1, "请求成功", "payload", GlobalHttpBack.getSuccData("payload"));
        assertBack(2, "请求成功,无返回值", 5, GlobalHttpBack.getSuccData(GlobalCodeEnum.SuccessVoid, 5));
        // Error factories without a payload leave respData as an empty string, not null.
        assertBack(-2003, "数据库异常", "", GlobalHttpBack.getErrorData(GlobalCodeEnum.DBException));
        // A message given explicitly replaces the enum's own text.
        assertBack(-100002, "bad id", "x", GlobalHttpBack.getErrorData(GlobalCodeEnum.ParameterError, "bad id", "x"));
        // Passing an exception leaves msg unchanged; the enum text still wins.
        assertBack(-2000, "空指针异常", "", GlobalHttpBack.getErrorData(GlobalCodeEnum.NullException, new RuntimeException("boom")));
        assertBack(-9999, "未知异常", "", GlobalHttpBack.getExceptionData(GlobalCodeEnum.UnknownException, new IllegalStateException("bad")));
        // A warning keeps the SSWarn itself as the payload, while reqID and sender default to -1
        // and an empty string.
        SSWarn warn = new SSWarn(GlobalCodeEnum.EmptyData, "careful");
        GlobalHttpBack<?> back = GlobalHttpBack.getWarnData(GlobalCodeEnum.EmptyData, warn);
        assertSame(warn, back.getRespData());
        assertEquals(Long.valueOf(-1), back.getReqID());
        assertEquals("", back.getSender());
    }

    @Test
    void outMsgKeepsTenFramesAndPrintsOnlyUnderDev() throws Exception {
        Exception deep = new Exception("deep");
        // Twelve frames make the ten-frame cap visible: only f0 to f9 survive in the rendered
        // text.
        StackTraceElement[] frames = new StackTraceElement[12];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = new StackTraceElement("A", "f" + i, "A.java", i);
        }
        deep.setStackTrace(frames);
        Exception empty = new Exception("empty");
        empty.setStackTrace(new StackTraceElement[0]);

        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            // Ten entries means nine ", " separators, and the last kept frame is f9.
            assertEquals(10, GlobalHttpBack.outMsg(deep, true).split(", ").length);
            assertTrue(GlobalHttpBack.outMsg(deep, true).endsWith("A.f9(A.java:9)]"));
            // A trace with no frames renders as [].
            assertEquals("[]", GlobalHttpBack2.outMsg(empty, true));
            // Nothing reaches System.err while the run type is unset, even with printing asked
            // for.
            assertEquals(0, printed.size());
            // The run type is set through a throwaway instance, yet later static outMsg calls see
            // it, so it is held beyond that instance.
            new GlobalHttpBack<>().setAppRunType("dev");
            // In dev mode a false flag, and GlobalHttpBack2's outMsg even with true, still print
            // nothing.
            GlobalHttpBack.outMsg(deep, false);
            GlobalHttpBack2.outMsg(deep, true);
            assertEquals(0, printed.size());
            GlobalHttpBack.outMsg(deep, true);
            // Only dev plus true prints, and it prints the full trace: f11 lies past the ten-frame
            // cap.
            assertTrue(printed.toString().contains("A.f11(A.java:11)"));
        } finally {
            System.setErr(err);
            // Resetting to null keeps dev mode from leaking into other tests.
            new GlobalHttpBack<>().setAppRunType(null);
        }
    }

    @Test
    void secondEnvelopeIsFilledBySetters() {
        GlobalHttpBack2 back = new GlobalHttpBack2();
        back.setResult(3L);
        back.setMsg("m");
        back.setReqID(9L);
        back.setRespID(8L);
        back.setSender("s");
        back.setSendee("t");
        // Concatenating 3, m, 9, 8, s and t checks all six fields in one comparison.
        assertEquals("3m98st", "" + back.getResult() + back.getMsg() + back.getReqID() + back.getRespID() + back.getSender() + back.getSendee());
    }
}
