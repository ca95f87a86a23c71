/*
 * Holds elements in an AtomicReferenceArray that a write past the end replaces with a larger copy.
 * Reads past the end return null rather than throwing. Because the array field is volatile,
 * readers see either the old array or the fully filled new one.
 */
package app.concurrency;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class GrowableArray<T> {
    private volatile AtomicReferenceArray<T> array;

    public GrowableArray(int size) {
        this.array = new AtomicReferenceArray<>(size);
    }

    public final int size() {
        return this.array.length();
    }

    public final T getAt(int i) {
        AtomicReferenceArray<T> atomicReferenceArray = this.array;
        // Reads the field once into a local, so the bounds check and the read use the same array
        // even if a concurrent putAt swaps it.
        if (i < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(i);
        }
        return null;
    }

    public final void putAt(int i, T element) {
        AtomicReferenceArray<T> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (i < length) {
            atomicReferenceArray.set(i, element);
            return;
        }
        // New length is the larger of double the old length and i + 1. For example, length 4 with
        // putAt(5) gives 8, putAt(9) gives 10, and length 0 with putAt(2) gives 3.
        AtomicReferenceArray<T> grown = new AtomicReferenceArray<>(i + 1 < length * 2 ? length * 2 : i + 1);
        for (int j = 0; j < length; j++) {
            grown.set(j, atomicReferenceArray.get(j));
        }
        grown.set(i, element);
        // Published only after the old elements and the new one are copied in.
        this.array = grown;
    }
}
