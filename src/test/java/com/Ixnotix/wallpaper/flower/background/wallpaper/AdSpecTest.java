/*
 * Plain JUnit tests of AdSpec parsing. A spec holds eight comma fields: six numbers, then the
 * network and the unit. Spaces are stripped everywhere and the network is lower-cased. Short or
 * non-numeric input leaves every field zero or empty.
 */
package com.Ixnotix.wallpaper.flower.background.wallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdSpecTest {

    /**
     * Numbers are given in field order: show cap, click cap, frames, period, threshold, maximum.
     */
    private static void assertSpec(AdSpec spec, long... numbers) {
        assertEquals(numbers[0], spec.showCap);
        assertEquals(numbers[1], spec.clickCap);
        assertEquals(numbers[2], spec.frames);
        assertEquals(numbers[3], spec.period);
        assertEquals(numbers[4], spec.threshold);
        assertEquals(numbers[5], spec.maximum);
    }

    @Test
    public void specReadsEightFieldsWithoutSpacesAndLowerCasesTheNetwork() {
        // Spaces are removed inside values as well, so "ca-app unit" becomes "ca-appunit".
        AdSpec spec = new AdSpec(" 3, 2 ,1500,4,2,9, AdMob ,ca-app unit");
        assertSpec(spec, 3, 2, 1500, 4, 2, 9);
        assertEquals("admob", spec.network);
        assertEquals("ca-appunit", spec.unit);
    }

    @Test
    public void shortOrMalformedSpecGivesZerosAndEmptyStrings() {
        // One bad field, or a missing eighth field, clears the whole spec rather than that field
        // alone.
        for (String value : new String[]{"", "3,2,0,0,1,9,admob", "3,x,0,0,1,9,admob,unit", "3,2,0, ,1,9,admob,unit",
                "3,2,0,x,1,9,admob,unit", "3,2,0,0,1,x,admob,unit"}) {
            AdSpec spec = new AdSpec(value);
            assertSpec(spec, 0, 0, 0, 0, 0, 0);
            assertEquals("", spec.network);
            assertEquals("", spec.unit);
        }
    }

    @Test
    public void thresholdIsKeptAtLeastOne() {
        // Zero and negative thresholds are both raised to 1.
        assertEquals(1, new AdSpec("3,2,0,0,0,9,admob,unit").threshold);
        assertEquals(1, new AdSpec("3,2,0,0,-4,9,admob,unit").threshold);
    }
}
