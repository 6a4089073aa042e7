/*
 * Subclasses must define equals and hashCode, so equal keys hit one cache entry.
 */
package gfx.cache

/**
 * Base of the bitmap-cache keys; each key compares and hashes by its own fields.
 */
abstract class CacheKey {
    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int
}
