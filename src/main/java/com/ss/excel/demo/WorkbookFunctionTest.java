/*
 * Logs one error line through the shared logging utility, then opens or creates a workbook file on
 * drive D and saves it again.
 */
package com.ss.excel.demo;

import com.sollabex.logsutility.utility.LogsUtility;
import com.sollabex.logsutility.utility.LogsUtilityFactory;
import com.ss.excel.factory.SSExcel07Workbook;

public class WorkbookFunctionTest {
    private static LogsUtility log= LogsUtilityFactory.getLogsUtilitySlf4j(WorkbookFunctionTest.class);

    public static void main(String[] args) {
        log.error("111111111");
        SSExcel07Workbook workbook = new SSExcel07Workbook();
        // openOrCreate returns the workbook that is saved, so saveToFile is called on that
        // returned object rather than on the first instance.
        SSExcel07Workbook ssExcel07Workbook = workbook.openOrCreate("D:\\aa.xls");

        ssExcel07Workbook.saveToFile();
    }

}
