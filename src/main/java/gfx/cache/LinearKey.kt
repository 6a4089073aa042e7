/*
 * Mutable cache key over five integers that match only when all five are equal; update overwrites
 * them in place so one instance can serve repeated lookups.
 */
package gfx.cache

/**
 * Key for cached parts
 */
class LinearKey(
    var width: Int = 0,
    var height: Int = 0,
    var mode: Int = 0,
    var part: Int = 0,
    var startColor: Int = 0
) : CacheKey(){

    /**
     * Overwrites every field in place so one key can be reused.
     */
    fun update(width: Int, height: Int, mode: Int, part: Int, startColor: Int) {
        // Updating a key while it is stored in a hash map changes its hash and it can no longer be
        // found, so only a spare lookup key should be refilled.
        this.width = width
        this.height = height
        this.mode = mode
        this.part = part
        this.startColor = startColor
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
                (other is LinearKey && width == other.width && height == other.height && mode == other.mode && part == other.part && startColor == other.startColor)
    }

    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        result = 31 * result + mode
        result = 31 * result + part
        return 31 * result + startColor
    }

    override fun toString(): String {
        return "LinearKey(width=$width, height=$height, mode=$mode, part=$part, startColor=$startColor)"
    }


}
