/*
 * Provides FIFO queues that reject duplicates. LinkedQueue appends an item only when no equal item
 * is already queued. SynchronizedQueue runs each operation under a private lock, so the duplicate
 * check and the append happen as one step. For example, offering A, B, A returns true, true,
 * false, and three polls then give A, B and null.
 */
package queue;

import java.util.LinkedList;

public final class Queues {

    public interface Queue<T> {
        boolean offer(T what);

        T poll();

        void clear();
    }

    public static class LinkedQueue<T> implements Queue<T> {
        private final LinkedList<T> items;

        public LinkedQueue() {
            items = new LinkedList<>();
        }

        private boolean contains(T what) {
            return items.contains(what);
        }

        @Override
        public boolean offer(T what) {
            // The check scans the whole list using equals, and null is accepted once; a second
            // null is rejected.
            if (contains(what)) {
                return false;
            }
            return items.add(what);
        }

        @Override
        public T poll() {
            return items.poll();
        }

        @Override
        public void clear() {
            items.clear();
        }
    }

    public static class SynchronizedQueue<T> extends LinkedQueue<T> {
        private final Object lock;

        public SynchronizedQueue() {
            lock = new Object();
        }

        @Override
        public boolean offer(T what) {
            // Holding the lock across super.offer keeps two threads from both passing the contains
            // check for the same item.
            synchronized (lock) {
                return super.offer(what);
            }
        }

        @Override
        public T poll() {
            synchronized (lock) {
                return super.poll();
            }
        }

        @Override
        public void clear() {
            synchronized (lock) {
                super.clear();
            }
        }
    }
}
