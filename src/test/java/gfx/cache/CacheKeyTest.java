/*
 * Checks that a key object reused through update finds the entry stored under a fresh key with
 * equal fields and misses once any field differs, and that the two key classes keep their entries
 * apart.
 */
package gfx.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class CacheKeyTest {

    @Test
    public void reusedKeyFindsTheEntryOfEqualFields() {
        Map<CacheKey, String> cache = new HashMap<>();
        cache.put(new LinearKey(2, 3, 0, 0, 0), "linear");
        cache.put(new DirtyBitmapKey(2, 3, true), "mesh");

        LinearKey lookup = new LinearKey();
        lookup.update(2, 3, 0, 0, 0);
        assertEquals("linear", cache.get(lookup));
        // Pins the hash of these five field values.
        assertEquals(1936415, lookup.hashCode());
        lookup.update(2, 3, 0, 0, 0xFF0000);
        assertEquals(null, cache.get(lookup));

        DirtyBitmapKey dirty = new DirtyBitmapKey();
        dirty.update(2, 3, true);
        assertEquals("mesh", cache.get(dirty));
        dirty.update(2, 3, false);
        assertNotEquals(new DirtyBitmapKey(2, 3, true), dirty);
    }
}
