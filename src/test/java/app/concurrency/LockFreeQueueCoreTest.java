/*
 * Tests one ring segment. addLast returns 0 when it stores the value, 1 when the ring is full or
 * frozen, and 2 once it is closed. allocateNext freezes the ring and copies what remains into one
 * of twice the capacity, after which the old ring hands out REMOVE_FROZEN_MARKER.
 */
package app.concurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LockFreeQueueCoreTest {
    @Test
    public void addsAndRemovesInOrderAndGrowsIntoACopyWhenFull() {
        LockFreeQueueCore<String> ring = new LockFreeQueueCore<>(4, true);
        assertEquals(0, ring.addLast("a"));
        assertEquals(0, ring.addLast("b"));
        assertEquals(1, ring.addLast("c")); // a ring of 4 holds 2
        assertEquals("a", ring.removeFirstOrNull());
        // Removing "a" frees a slot, so the "c" refused above now fits.
        assertEquals(0, ring.addLast("c"));

        LockFreeQueueCore<String> next = ring.allocateNext();
        assertEquals(8, next.capacity);
        // A second allocateNext returns the same successor rather than a new one.
        assertSame(next, ring.allocateNext());
        assertSame(LockFreeQueueCore.REMOVE_FROZEN_MARKER, ring.removeFirstOrNull());
        assertEquals(1, ring.addLast("x"));
        // "b" and "c" were copied over, so "d" queues behind them.
        assertEquals(0, next.addLast("d"));
        assertEquals("b", next.removeFirstOrNull());
        assertEquals("c", next.removeFirstOrNull());
        assertEquals("d", next.removeFirstOrNull());
        assertNull(next.removeFirstOrNull());

        assertTrue(next.close());
        assertEquals(2, next.addLast("e"));
        assertFalse(ring.close()); // frozen before it could close
    }

    @Test(expected = IllegalStateException.class)
    public void rejectsACapacityThatIsNotAPowerOfTwo() {
        new LockFreeQueueCore<String>(6, false);
    }
}
