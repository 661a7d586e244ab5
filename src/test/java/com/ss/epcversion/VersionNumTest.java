/*
 * Checks that VersionNum builds today's version as yy.M.dd and today's order number as yyMMdd, and
 * that versionNumAddOne raises the last dot-separated part by one, giving null for blank, null or
 * trailing-dot input.
 */
package com.ss.epcversion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;

class VersionNumTest {

    @Test
    void versionAndOrderNumbersFollowToday() {
        assertEquals(new SimpleDateFormat("yy.M.dd").format(new Date()), VersionNum.versionNum());
        assertEquals(new SimpleDateFormat("yyMMdd").format(new Date()), VersionNum.orderNum());
    }

    @Test
    void lastPartIsRaisedByOne() {
        // 05 becomes 6 because the last part is treated as a number, so its leading zero does not
        // survive.
        assertEquals("24.3.6", VersionNum.versionNumAddOne("24.3.05"));
        assertEquals("8", VersionNum.versionNumAddOne("7"));
        assertNull(VersionNum.versionNumAddOne(" "));
        assertNull(VersionNum.versionNumAddOne(null));
        assertNull(VersionNum.versionNumAddOne("24.3."));
    }
}
