/*
 * Checks Queues.SynchronizedQueue as first-in first-out that refuses an item equal to one still
 * queued, takes it again once polled, and gives null when empty or cleared.
 */
package queue;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Plain JVM. */
public class QueuesTest {

    @Test
    public void fifoRefusesAnItemAlreadyQueued() {
        Queues.Queue<String> q = new Queues.SynchronizedQueue<>();
        assertTrue(q.offer("a"));
        assertTrue(q.offer("b"));
        // An equal but distinct string is refused too: duplicates are judged by equals.
        assertFalse(q.offer(new String("a")));
        assertEquals("a", q.poll());
        assertTrue(q.offer("a"));
        assertEquals("b", q.poll());
        assertEquals("a", q.poll());
        assertNull(q.poll());
        q.offer("c");
        q.clear();
        assertNull(q.poll());
    }
}
