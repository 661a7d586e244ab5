/*
 * Checks that the singleton SQLite log service creates ./logdb/log.db, tolerates a second
 * initialisation, appends each list element as a row of the log table and refuses null or empty
 * batches, reading the rows back through plain JDBC.
 */
package com.sollabex.logsutility.services.sqlite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ss.file.SuperDelete;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.LinkedList;

import org.junit.jupiter.api.Test;

/**
 * The service writes ./logdb/log.db; surefire's working folder is target/.
 */
class WriteSqliteLogServiceTest {

    private static String rows() throws Exception {
        // group_concat joins every log value with commas, so the whole table reads back as one
        // string.
        try (Connection con = DriverManager.getConnection("jdbc:sqlite:./logdb/log.db");
             ResultSet result = con.createStatement().executeQuery("select group_concat(log) from log")) {
            result.next();
            return result.getString(1);
        }
    }

    @Test
    void logBatchesAreWrittenToTheLogTable() throws Exception {
        // Removing the database folder first makes the row check start from an empty table.
        SuperDelete.deleteFiles("logdb");
        WriteSqliteLogService service = WriteSqliteLogService.getSingleton();
        assertTrue(service.initSqlite());
        // the table exists now, still empty: a second start finds it
        assertTrue(service.initSqlite());
        assertTrue(service.writeLogSqlite(new LinkedList<>(Arrays.asList("one", "two"))));
        assertTrue(service.writeLogSqlite(new LinkedList<>(Arrays.asList("three"))));
        // Rejected batches write nothing, so the final contents hold exactly the three accepted
        // rows in order.
        assertFalse(service.writeLogSqlite(null));
        assertFalse(service.writeLogSqlite(new LinkedList<>()));
        assertEquals("one,two,three", rows());
    }
}
