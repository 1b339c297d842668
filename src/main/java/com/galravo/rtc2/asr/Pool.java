package com.galravo.rtc2.asr;

import java.util.ArrayDeque;
import java.util.function.Supplier;

/**
 * Hands out at most maxSize objects at a time: a recycled one when there is one, else a new one
 * from the supplier; null once maxSize are out.
 */
class Pool<T> {
    private final int maxSize;
    private final Supplier<T> supplier;
    private final ArrayDeque<T> free = new ArrayDeque<>();
    private int outstanding;

    Pool(int maxSize, Supplier<T> supplier) {
        this.maxSize = maxSize;
        this.supplier = supplier;
    }

    synchronized T get() {
        T t = free.poll();
        if (t == null) {
            if (outstanding + free.size() >= maxSize) {
                return null;
            }
            t = supplier.get();
        }
        outstanding++;
        return t;
    }

    synchronized void recycle(T t) {
        if (t == null) {
            return;
        }
        outstanding = Math.max(0, outstanding - 1);
        if (free.size() < maxSize) {
            free.push(t);
        }
    }

    synchronized void clear() {
        free.clear();
        outstanding = 0;
    }
}
