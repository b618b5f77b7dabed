/*
 * Checks that ProcessingEnergyUsage reports only the net energy of the tick just before the
 * queried one, that totals saturate, and that clear drops pending records.
 */
package com.example.mekanismmagic.integration.common.energy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ProcessingEnergyUsageTest {
    @Test
    void reportsOnlyTheTickJustBefore() {
        ProcessingEnergyUsage usage = new ProcessingEnergyUsage();
        usage.recordExtraction(5, 30);
        usage.recordExtraction(5, 20);
        usage.recordRefund(5, 10);
        // Tick 5 nets 30 + 20 − 10 = 40; asking at tick 6 reports it, asking again gives the same
        // value, and tick 7 sees an empty tick 6.
        assertEquals(40, usage.lastCompletedTick(6));
        assertEquals(40, usage.lastCompletedTick(6));
        assertEquals(0, usage.lastCompletedTick(7));
        usage.recordExtraction(9, 5);
        // Energy recorded at tick 9 is not reported at tick 11, because only tick 10 counts.
        assertEquals(0, usage.lastCompletedTick(11));
    }

    @Test
    void saturatesRefundsToZeroAndClears() {
        ProcessingEnergyUsage usage = new ProcessingEnergyUsage();
        usage.recordExtraction(1, Long.MAX_VALUE);
        usage.recordExtraction(1, 5);
        // Long.MAX_VALUE + 5 stays at Long.MAX_VALUE instead of wrapping around.
        assertEquals(Long.MAX_VALUE, usage.lastCompletedTick(2));
        usage.recordExtraction(2, 5);
        usage.recordRefund(2, 50);
        usage.recordExtraction(2, 0);
        // A refund of 50 against an extraction of 5 floors at 0 rather than going negative.
        assertEquals(0, usage.lastCompletedTick(3));
        usage.recordExtraction(3, 7);
        usage.clear();
        assertEquals(0, usage.lastCompletedTick(4));
    }
}
