package com.galravo.sdk.screen.codec;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 对象池：最多缓存 maxPoolSize 个对象，超出后 get 返回 null
 */
class Pool<T> {

    interface Factory<T> {
        T create();
    }

    private final int maxPoolSize;
    private final Factory<T> factory;
    private final LinkedBlockingQueue<T> queue;
    private int activeCount = 0;
    private final Object lock = new Object();

    Pool(int maxPoolSize, Factory<T> factory) {
        this.maxPoolSize = maxPoolSize;
        this.factory = factory;
        this.queue = new LinkedBlockingQueue<>(maxPoolSize);
    }

    T get() {
        synchronized (lock) {
            T item = queue.poll();
            if (item != null) {
                activeCount++;
                return item;
            }
            if (activeCount + queue.size() >= maxPoolSize) {
                return null;
            }
            activeCount++;
        }
        return factory.create();
    }

    void recycle(T item) {
        synchronized (lock) {
            if (activeCount > 0) {
                activeCount--;
            }
            onRecycle(item);
            queue.offer(item);
        }
    }

    void onRecycle(T item) {
    }

    void clear() {
        synchronized (lock) {
            queue.clear();
            activeCount = 0;
        }
    }
}
