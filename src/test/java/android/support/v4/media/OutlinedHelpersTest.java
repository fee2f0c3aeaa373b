/*
 * Checks helpers c and g_2 only by the results they return: a week number for given day offsets,
 * rotation values that map there and back, the value list of g_2, a sum of counts, and a map
 * filled from four pairs.
 */
package android.support.v4.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashMap;

public class OutlinedHelpersTest {

    @Test
    public void weeksOfThePeriodCountFromOne() {
        java.util.Calendar day = new java.util.GregorianCalendar(2026, java.util.Calendar.JANUARY, 3);
        // January 3 with an offset of 0 is expected to fall in week 1; the lambda ignores both the
        // year and the week start it is given.
        assertEquals(1, (int) new c().calculate(day.getTimeInMillis(), (year, firstDay) -> 0));
        day.set(java.util.Calendar.DAY_OF_YEAR, 20);
        // Moving the same calendar to day 20 and supplying an offset of 6 is expected to give week
        // 3.
        assertEquals(3, (int) new c().calculate(day.getTimeInMillis(), (year, firstDay) -> 6));
    }

    @Test
    public void rotationOrdinalsRoundTrip() {
        for (int degrees : new int[] {0, 90, 180, 270}) {
            // Each of 0, 90, 180 and 270 must come back unchanged through c.b then c.e, while 45
            // is expected to map to 1.
            assertEquals(degrees, c.e(c.b(degrees)));
        }
        assertEquals(1, c.b(45));
        assertArrayEquals(new int[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11}, g_2._values());
    }

    @Test
    public void cellCountsAndTagMaps() {
        assertEquals(21, c.sumTimesPlus(2, 3, 4, 1));
        HashMap<String, Integer> map = new HashMap<>();
        // The key "a" appears twice. The map must end holding 3, the value beside its second use,
        // and three distinct keys.
        g_2.putFour(1, map, "a", 2, "b", 3, "a", 4, "c");
        assertEquals(Integer.valueOf(3), map.get("a"));
        assertEquals(3, map.size());
    }
}
