/*
 * Thin wrapper that forwards info, warn and error messages, with an optional throwable, to the
 * slf4j Logger it is given at construction.
 */
package com.sollabex.logsutility.utility;

import org.slf4j.Logger;

/**
 * 日志工具，写入 slf4j 日志
 */
public class LogsUtility {
    private final Logger logger;

    public LogsUtility(Logger logger) {
        this.logger = logger;
    }

    public void info(String msg) {
        logger.info(msg);
    }

    public void warn(String msg) {
        logger.warn(msg);
    }

    public void error(String msg) {
        logger.error(msg);
    }

    public void error(String msg, Throwable e) {
        logger.error(msg, e);
    }
}
