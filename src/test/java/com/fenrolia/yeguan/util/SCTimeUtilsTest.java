/*
 * Checks that SCTimeUtils.getStockAge returns 0 for a stock date written with slashes between its
 * parts.
 */
package com.fenrolia.yeguan.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SCTimeUtilsTest {

    @Test
    public void aStockDateInAnotherFormatGivesNoAge() {
        assertEquals(0, SCTimeUtils.getStockAge("2024/03/01"));
    }
}
