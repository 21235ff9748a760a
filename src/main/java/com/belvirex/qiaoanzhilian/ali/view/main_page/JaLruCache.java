/*
 * Thread-safe LRU map with a fixed capacity. It wraps an access-ordered LinkedHashMap whose
 * removeEldestEntry hook drops the least recently used entry as soon as a put pushes the size over
 * mMaxSize. The optional listener is called with that entry before it is removed.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 最近使用优先的有限缓存：超过容量时淘汰最久未用的条目，并通知淘汰监听（用来断开设备连接）。
 */
public class JaLruCache<K, V> {

    public interface EvictionListener<K, V> {
        void onEvicted(K key, V oldValue);
    }

    private final int mMaxSize;
    private EvictionListener<K, V> mEvictionListener;
    private final LinkedHashMap<K, V> mMap;

    public JaLruCache(int maxSize) {
        mMaxSize = maxSize;
        // The third argument true selects access order, so a get also counts as a use. Example
        // with maxSize 2: put A, put B, get A, put C evicts B, not A.
        mMap = new LinkedHashMap<K, V>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                // Checked after each insert, so the size never stays above mMaxSize. A maxSize of
                // 0 evicts every new entry right after it is put.
                if (size() > mMaxSize) {
                    if (mEvictionListener != null) {
                        // Runs inside put while the cache's lock is held, so a listener that
                        // blocks also blocks every other cache call until it returns.
                        mEvictionListener.onEvicted(eldest.getKey(), eldest.getValue());
                    }
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * Unlike the other members this setter is not synchronized; set the listener before entries
     * can be evicted.
     */
    public void setEvictionListener(EvictionListener<K, V> listener) {
        mEvictionListener = listener;
    }

    public synchronized V get(K key) {
        return mMap.get(key);
    }

    public synchronized V put(K key, V value) {
        return mMap.put(key, value);
    }

    public synchronized boolean containsKey(K key) {
        return mMap.containsKey(key);
    }

    public synchronized V remove(K key) {
        return mMap.remove(key);
    }

    //从最久未用到最近使用
    public synchronized List<V> values() {
        // Returns a snapshot copy, so the caller can iterate it without holding the lock while
        // other threads change the cache.
        return new ArrayList<>(mMap.values());
    }
}
