/*
 * Holds the same envelope fields as GlobalHttpBack but without a payload or factory methods:
 * values are filled through public setters, and the static logger can be replaced with setLog. The
 * run-profile string, static and written by the @Value instance setter, only decides whether
 * outMsg prints the stack trace.
 */
package com.sollabex.logsutility.entity.http;

import com.sollabex.logsutility.utility.LogsUtility;
import com.sollabex.logsutility.utility.LogsUtilityFactory;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Value;

public class GlobalHttpBack2 {
    /**
     * Separate from GlobalHttpBack's field, so this class's setter has to run for its own value to
     * be set.
     */
    static String appRunType;

    @Value("${spring.profiles.active}")
    public void setAppRunType(String appRunTypeGet) {
        appRunType = appRunTypeGet;
    }
    private static LogsUtility log = LogsUtilityFactory.getLogsUtilitySlf4j(GlobalHttpBack2.class);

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

    /**
     * Replaces the logger for every user of this class, since the field is static.
     */
    public static void setLog(LogsUtility log) {
        GlobalHttpBack2.log = log;
    }

    public void setResult(Long result) {
        this.result = result;
    }

    public void setReqID(Long reqID) {
        this.reqID = reqID;
    }

    public void setRespID(Long respID) {
        this.respID = respID;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSendee(String sendee) {
        this.sendee = sendee;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    private Long result;
    /**
     * reqID and respID start at -1 and sender and sendee at empty strings, while result and msg
     * stay null until their setters run.
     */
    private Long reqID = -1L;
    private Long respID = -1L;
    private String sender = "";
    private String sendee = "";
    private String msg;


    public static String outMsg(Exception e, boolean openSystemPrint) {
        // Same ten-frame rendering as GlobalHttpBack.outMsg; the trace is printed only when the
        // profile is "dev" and openSystemPrint is true.
        String exceptionMsg = Arrays.stream(e.getStackTrace()).limit(10).collect(Collectors.toList()).toString();
        if (appRunType != null && appRunType.equals("dev") && openSystemPrint) {

            e.printStackTrace();
        }
        return exceptionMsg;
    }
}
