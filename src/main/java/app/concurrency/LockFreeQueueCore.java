/*
 * Implements one fixed-size ring of a lock-free queue; all head, tail and flag changes go through
 * compare-and-set on one packed long. Producers reserve a tail index and then write the slot, and
 * consumers advance head and clear the slot. When a ring is frozen, allocateNext copies its live
 * slots into a successor ring of double capacity linked through _next. removeFirstOrNull then
 * answers REMOVE_FROZEN_MARKER, and addLast answers 1, so callers move on to the successor.
 */
package app.concurrency;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlinx.coroutines.internal.Symbol;

public final class LockFreeQueueCore<E> {
    /**
     * Successor ring, set at most once by allocateNext through NEXT_UPDATER.
     */
    private volatile Object _next = null;
    public final int capacity;
    // head index in bits 0-29, tail index in bits 30-59, frozen flag 1L << 60, closed flag 1L << 61
    private volatile long _state = 0;
    public final boolean singleConsumer;
    public final AtomicReferenceArray array;
    public final int mask;

    /**
     * Returned by removeFirstOrNull when this ring is frozen and its elements live in the
     * successor.
     */
    public static final Symbol REMOVE_FROZEN_MARKER = new Symbol("REMOVE_FROZEN");
    public static final AtomicReferenceFieldUpdater NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueueCore.class, Object.class, "_next");
    public static final AtomicLongFieldUpdater STATE_UPDATER = AtomicLongFieldUpdater.newUpdater(LockFreeQueueCore.class, "_state");

    public LockFreeQueueCore(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        this.mask = capacity - 1;
        AtomicReferenceArray atomicReferenceArray = new AtomicReferenceArray(capacity);
        this.array = atomicReferenceArray;
        // The mask must fit in the 30-bit head and tail fields of _state.
        if (!(mask <= 1073741823)) {
            throw new IllegalStateException("Check failed.");
        }
        // Capacity must be a power of two: 8 with mask 7 gives 8 & 7 = 0 and passes, while 6 with
        // mask 5 gives 4 and throws.
        if (!((atomicReferenceArray.length() & mask) == 0)) {
            throw new IllegalStateException("Check failed.");
        }
    }

    // returns 0 when added, 1 when full or frozen, 2 when closed
    public final int addLast(E element) {
        while (true) {
            long state = this._state;
            // Bit 60 is the frozen flag and bit 61 the closed flag; closed wins, so a ring that is
            // both reports 2.
            if ((0x3000000000000000L & state) != 0) {
                return (0x2000000000000000L & state) != 0 ? 2 : 1;
            }
            int head = (int) (0x3FFFFFFF & state);
            int tail = (int) ((0xFFFFFFFC0000000L & state) >> 30);
            // Full when two more steps of tail reach head. For example, capacity 8, head 0 and
            // tail 6 give (8 & 7) == 0, so it returns 1.
            if (((tail + 2) & this.mask) == (this.mask & head)) {
                return 1;
            }
            // Without a single consumer, a non-null tail slot means a consumer has advanced head
            // past it but not yet cleared it.
            if (!this.singleConsumer && this.array.get((this.mask) & tail) != null) {
                // In that case it reports full for small rings or rings more than half used;
                // otherwise the loop rereads the state and retries.
                if (this.capacity < 1024 || ((tail - head) & 0x3FFFFFFF) > (this.capacity >> 1)) {
                    return 1;
                }
            } else {
                // The mask keeps the four flag bits and the head; only the tail field is replaced
                // with tail + 1, wrapped to 30 bits.
                long newState = (state & 0xF00000003FFFFFFFL) | (((long) ((tail + 1) & 0x3FFFFFFF)) << 30);
                if (STATE_UPDATER.compareAndSet(this, state, newState)) {
                    this.array.set(this.mask & tail, element);
                    LockFreeQueueCore current = this;
                    // A freeze may have copied this slot before the element was written, leaving
                    // an IndexPlaceholder there. So each frozen ring's successor is visited to put
                    // the element in its place.
                    while ((current._state & 0x1000000000000000L) != 0) {
                        LockFreeQueueCore allocateNext = current.allocateNext();
                        AtomicReferenceArray atomicReferenceArray = allocateNext.array;
                        int slot = allocateNext.mask & tail;
                        Object it = atomicReferenceArray.get(slot);
                        IndexPlaceholder indexPlaceholder = it instanceof IndexPlaceholder ? (IndexPlaceholder) it : null;
                        // The walk stops when the successor slot no longer holds this tail's
                        // placeholder, meaning it already has the element or was taken.
                        if (indexPlaceholder == null || indexPlaceholder.index != tail) {
                            allocateNext = null;
                        } else {
                            atomicReferenceArray.set(slot, element);
                        }
                        if (allocateNext == null) {
                            return 0;
                        }
                        current = allocateNext;
                    }
                    return 0;
                }
            }
        }
    }

    public final boolean close() {
        while (true) {
            long state = this._state;
            // Closing is idempotent, and it fails once the ring is frozen.
            if ((state & 0x2000000000000000L) != 0) {
                return true;
            }
            if ((0x1000000000000000L & state) != 0) {
                return false;
            }
            if (STATE_UPDATER.compareAndSet(this, state, state | 0x2000000000000000L)) {
                return true;
            }
        }
    }

    public final LockFreeQueueCore<E> allocateNext() {
        while (true) {
            long state = this._state;
            // Sets the frozen flag first, retrying on a lost CAS, so no further addLast or
            // removeFirstOrNull changes this ring's indices.
            if ((state & 0x1000000000000000L) == 0) {
                if (!STATE_UPDATER.compareAndSet(this, state, state | 0x1000000000000000L)) {
                    continue;
                }
            }
            while (true) {
                Object next = NEXT_UPDATER.get(this);
                if (next != null) {
                    return (LockFreeQueueCore<E>) next;
                }
                // The copy uses each absolute index masked by the new mask, so head and tail keep
                // their meaning in the larger ring.
                LockFreeQueueCore<E> successor = new LockFreeQueueCore<>(this.capacity * 2, this.singleConsumer);
                int head = (int) (state & 0x3FFFFFFF);
                int tail = (int) ((state & 0xFFFFFFFC0000000L) >> 30);
                int index = head;
                while (true) {
                    int currentMask = this.mask;
                    if ((index & currentMask) == (tail & currentMask)) {
                        break;
                    }
                    Object it = this.array.get(index & currentMask);
                    // A reserved but still-unwritten slot becomes an IndexPlaceholder carrying its
                    // index, for the late producer in addLast to overwrite.
                    if (it == null) {
                        it = new IndexPlaceholder(index);
                    }
                    successor.array.set(successor.mask & index, it);
                    index++;
                }
                // The successor inherits head, tail and the closed flag, with the frozen bit
                // cleared.
                successor._state = 0xefffffffffffffffL & state;
                while (true) {
                    // Only the first successor to be linked wins; a losing thread drops its copy
                    // and returns the linked one on the next pass.
                    if (NEXT_UPDATER.compareAndSet(this, null, successor) || NEXT_UPDATER.get(this) != null) {
                        break;
                    }
                }
            }
        }
    }

    public final Object removeFirstOrNull() {
        while (true) {
            long state = this._state;
            // A frozen ring no longer serves elements; the caller must continue on the ring
            // returned by allocateNext.
            if ((state & 0x1000000000000000L) != 0) {
                return REMOVE_FROZEN_MARKER;
            }
            int head = (int) (state & 0x3FFFFFFF);
            int tail = (int) ((state & 0xFFFFFFFC0000000L) >> 30);
            int currentMask = this.mask;
            if ((tail & currentMask) != (head & currentMask)) {
                AtomicReferenceArray atomicReferenceArray = this.array;
                Object element = atomicReferenceArray.get(currentMask & head);
                // A null head slot means its producer has reserved the index but not yet written
                // it.
                if (element != null) {
                    // A placeholder at head means the value was not yet written when this ring was
                    // copied, so nothing is taken.
                    if (element instanceof IndexPlaceholder) {
                        return null;
                    }
                    long newHead = (head + 1) & 0x3FFFFFFF;
                    // Head advances before the slot is cleared, so only the thread that wins this
                    // CAS returns the element.
                    if (STATE_UPDATER.compareAndSet(this, state, (state & ~0x3FFFFFFFL) | newHead)) {
                        atomicReferenceArray.set(currentMask & head, null);
                        return element;
                    }
                    // With a single consumer, a failed CAS leads to setting newHead on the newest
                    // unfrozen ring, following allocateNext while rings are frozen, then clearing
                    // that ring's old head slot and returning the element already read.
                    if (this.singleConsumer) {
                        LockFreeQueueCore ring = this;
                        while (true) {
                            long currentState = ring._state;
                            int currentHead = (int) (currentState & 0x3FFFFFFF);
                            if ((currentState & 0x1000000000000000L) != 0) {
                                ring = ring.allocateNext();
                            } else if (!STATE_UPDATER.compareAndSet(ring, currentState, (currentState & ~0x3FFFFFFFL) | newHead)) {
                                continue;
                            } else {
                                ring.array.set(ring.mask & currentHead, null);
                                ring = null;
                            }
                            if (ring == null) {
                                return element;
                            }
                        }
                    }
                } else if (this.singleConsumer) {
                    // With several consumers, an unwritten head slot makes the outer loop retry
                    // instead of returning.
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    public static final class IndexPlaceholder {
        public final int index;

        public IndexPlaceholder(int index) {
            this.index = index;
        }
    }
}
