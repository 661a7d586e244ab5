/*
 * Builds the body returned for a request: a numeric result code and message taken from
 * GlobalCodeEnum, an optional payload, and ID and sender/sendee fields that keep their defaults
 * because only getters are exposed. Static factories choose the code and payload for success,
 * error, warning and exception cases, and the warning and exception factories also log through the
 * shared static logger. A static run-profile string, written by the @Value setter, decides whether
 * stack traces are also printed to standard error.
 */
package com.sollabex.logsutility.entity.http;

import com.sollabex.logsutility.entity.enums.GlobalCodeEnum;
import com.sollabex.logsutility.exception.SSWarn;
import com.sollabex.logsutility.utility.LogsUtility;
import com.sollabex.logsutility.utility.LogsUtilityFactory;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Value;

public class GlobalHttpBack<T> {
    /**
     * Shared by all instances; stays null until setAppRunType runs, and while null no stack trace
     * is printed by getErrorData or outMsg.
     */
    static String appRunType;

    /**
     * An instance setter that writes a static field, so the static factories see the profile only
     * after this setter has been called on some instance.
     */
    @Value("${spring.profiles.active}")
    public void setAppRunType(String appRunTypeGet) {
        appRunType = appRunTypeGet;
    }
    private static LogsUtility log = LogsUtilityFactory.getLogsUtilitySlf4j(GlobalHttpBack.class);

    public static String getAppRunType() {
        return appRunType;
    }

    public static LogsUtility getLog() {
        return log;
    }

    public Long getResult() {
        return result;
    }

    public Long getReqID() {
        return reqID;
    }

    public Long getRespID() {
        return respID;
    }

    public String getSender() {
        return sender;
    }

    public String getSendee() {
        return sendee;
    }

    public String getMsg() {
        return msg;
    }

    public T getRespData() {
        return respData;
    }

    private Long result;
    /**
     * -1 and empty strings are defaults that nothing in this class changes after construction.
     */
    private Long reqID = -1L;
    private Long respID = -1L;
    private String sender = "";
    private String sendee = "";
    private String msg;
    private T respData;

    public GlobalHttpBack() {
    }

    /**
     * Result is the enum code widened to long, e.g. Success gives 1, and msg is the enum's own
     * message.
     */
    public GlobalHttpBack(GlobalCodeEnum globalCodeEnum, T respData) {
        this.result = (long) globalCodeEnum.getCode();
        this.msg = globalCodeEnum.getMsg();
        this.respData = respData;
    }

    /**
     * Keeps the enum code but uses the caller's text in place of the enum message.
     */
    public GlobalHttpBack(GlobalCodeEnum globalCodeEnum, String errorMsg, T respData) {
        this.result = (long) globalCodeEnum.getCode();
        this.msg = errorMsg;
        this.respData = respData;
    }

    public static GlobalHttpBack<?> getSuccData(Object respData) {
        return new GlobalHttpBack<>(GlobalCodeEnum.Success, respData);
    }

    public static GlobalHttpBack<?> getSuccData(GlobalCodeEnum globalCodeEnum, Object respData) {
        return new GlobalHttpBack<>(globalCodeEnum, respData);
    }


    /**
     * The empty string binds to respData, not msg, since the two-argument constructor is chosen;
     * msg remains the enum message.
     */
    public static GlobalHttpBack<?> getErrorData(GlobalCodeEnum globalCodeEnum) {
        return new GlobalHttpBack<>(globalCodeEnum, "");
    }

    public static GlobalHttpBack<?> getErrorData(GlobalCodeEnum globalCodeEnum, String errorMsg, String respData) {
        return new GlobalHttpBack<>(globalCodeEnum, errorMsg, respData);
    }

    /**
     * The exception is only printed, and only under the "dev" profile; the response holds the enum
     * code, its message and an empty payload.
     */
    public static GlobalHttpBack<?> getErrorData(GlobalCodeEnum globalCodeEnum, Exception e) {
        if (appRunType != null && appRunType.equals("dev")) {
            e.printStackTrace();
        }
        return new GlobalHttpBack<>(globalCodeEnum, "");
    }


    /**
     * The warning object itself becomes respData, so it is what the response carries as data.
     */
    public static GlobalHttpBack<?> getWarnData(GlobalCodeEnum globalCodeEnum, SSWarn e) {
        log.warn("warning:" + e.getMessage());
        return new GlobalHttpBack<>(globalCodeEnum, e);
    }

    /**
     * Logs at error level whatever the profile; outMsg may also print the full trace when the
     * profile is "dev".
     */
    public static GlobalHttpBack<?> getExceptionData(GlobalCodeEnum globalCodeEnum, Exception e) {
        String exceptionMsg = outMsg(e, true);
        log.error("exception catched:" + e.getMessage() + "_________" + exceptionMsg);
        return new GlobalHttpBack<>(globalCodeEnum, "");
    }

    public static String outMsg(Exception e, boolean openSystemPrint) {
        // Keeps at most the first ten stack frames and renders them as one list string, e.g.
        // "[A.m(A.java:5), B.n(B.java:9)]".
        String exceptionMsg = Arrays.stream(e.getStackTrace()).limit(10).collect(Collectors.toList()).toString();
        if (appRunType != null && appRunType.equals("dev") && openSystemPrint) {

            e.printStackTrace();
        }
        return exceptionMsg;
    }
}
