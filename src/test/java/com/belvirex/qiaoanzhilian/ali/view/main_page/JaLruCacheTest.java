package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The session pool keeps the most recently used devices: past its size the least recently used
 * one is dropped and reported, and a lookup counts as use.
 */
public class JaLruCacheTest {

    @Test
    public void evictsLeastRecentlyUsedAndReportsIt() {
        List<String> evicted = new ArrayList<>();
        JaLruCache<String, String> cache = new JaLruCache<>(2);
        cache.setEvictionListener((key, oldValue) -> evicted.add(key + "=" + oldValue));
        cache.put("a", "1");
        cache.put("b", "2");
        cache.get("a");
        cache.put("c", "3");

        assertEquals(Arrays.asList("b=2"), evicted);
        assertNull(cache.get("b"));
        assertEquals(Arrays.asList("1", "3"), cache.values());
    }
}
