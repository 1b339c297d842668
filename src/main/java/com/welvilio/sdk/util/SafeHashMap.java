package com.welvilio.sdk.util;

import java.util.concurrent.ConcurrentHashMap;

/** A map safe for use from several threads that takes null values as removal. */
public class SafeHashMap<K, V> extends ConcurrentHashMap<K, V> {
    public SafeHashMap() {
    }

    public SafeHashMap(java.util.Map<? extends K, ? extends V> map) {
        for (java.util.Map.Entry<? extends K, ? extends V> e : map.entrySet()) {
            put(e.getKey(), e.getValue());
        }
    }

    @Override
    public V put(K key, V value) {
        if (key == null) {
            return null;
        }
        if (value == null) {
            return remove(key);
        }
        return super.put(key, value);
    }

    @Override
    public V get(Object key) {
        return key == null ? null : super.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return key != null && super.containsKey(key);
    }
}
