/*
 * Builds a LogsUtility around the slf4j logger that LoggerFactory returns for the given class.
 */
package com.sollabex.logsutility.utility;

import org.slf4j.LoggerFactory;

/**
 * 日志工具工厂
 */
public class LogsUtilityFactory {

    /**
     * @return 以该类的 slf4j 日志记录的 LogsUtility
     */
    public static LogsUtility getLogsUtilitySlf4j(Class<?> clazz) {
        return new LogsUtility(LoggerFactory.getLogger(clazz));
    }
}
