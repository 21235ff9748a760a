package com.belvirex.androidmysdk.ui.preconnect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A small LRU map of the open device sessions: putting beyond maxSize evicts the least recently
 * used entry and tells the eviction listener (which closes that session).
 */
public class JaLruCache<K, V> {

    public interface EvictionListener<K, V> {
        void onEvicted(K key, V value);
    }

    private final int maxSize;
    private final LinkedHashMap<K, V> map = new LinkedHashMap<>(16, 0.75f, true);
    private EvictionListener<K, V> evictionListener;

    public JaLruCache(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setEvictionListener(EvictionListener<K, V> listener) {
        this.evictionListener = listener;
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public void put(K key, V value) {
        List<Map.Entry<K, V>> evicted = new ArrayList<>();
        synchronized (this) {
            map.put(key, value);
            Iterator<Map.Entry<K, V>> it = map.entrySet().iterator();
            while (map.size() > maxSize && it.hasNext()) {
                Map.Entry<K, V> eldest = it.next();
                evicted.add(new java.util.AbstractMap.SimpleEntry<>(eldest.getKey(), eldest.getValue()));
                it.remove();
            }
        }
        if (evictionListener != null) {
            for (Map.Entry<K, V> e : evicted) {
                evictionListener.onEvicted(e.getKey(), e.getValue());
            }
        }
    }

    public synchronized V remove(K key) {
        return map.remove(key);
    }

    /** Keys from least to most recently used (a copy). */
    public synchronized List<K> keys() {
        return new ArrayList<>(map.keySet());
    }

    public synchronized int size() {
        return map.size();
    }

    public synchronized void clear() {
        map.clear();
    }
}
