/*
 * Checks Bounds.segmentsCross, which takes two segments as eight coordinates, x1, y1, x2, y2 for
 * each. It is true only when the segments cross at a point inside both. Parallel, collinear,
 * separate and merely touching segments all give false.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BoundsTest {
    @Test
    public void segmentsCrossOnlyOnAProperCrossing() {
        // The two diagonals of a square cross, in either order and direction.
        assertTrue(Bounds.segmentsCross(0, 0, 1, 1, 1, 0, 0, 1));
        assertTrue(Bounds.segmentsCross(1, 0, 0, 1, 1, 1, 0, 0));
        // Parallel, and on one line without overlap.
        assertFalse(Bounds.segmentsCross(0, 0, 1, 0, 0, 1, 1, 1));
        // These segments are collinear on the x axis, with a gap between 1 and 2.
        assertFalse(Bounds.segmentsCross(0, 0, 1, 0, 2, 0, 3, 0));
        // Apart: the lines would meet, the segments do not.
        assertFalse(Bounds.segmentsCross(0, 0, 1, 1, 3, 0, 2, 1));
        // Touching: an endpoint on the other segment, or a shared corner.
        assertFalse(Bounds.segmentsCross(0, 0, 2, 0, 1, 0, 1, 1));
        assertFalse(Bounds.segmentsCross(0, 0, 1, 1, 1, 1, 2, 0));
    }
}
