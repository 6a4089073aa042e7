/*
 * Cache key matched on width, height and a mesh flag; update refills one instance in place, and
 * equals and hashCode both use all three fields.
 */
package gfx.cache

class DirtyBitmapKey(var width: Int = 0, var height: Int = 0, var isMesh: Boolean = false) : CacheKey() {

    fun update(width: Int, height: Int, isMesh: Boolean) {
        this.width = width
        this.height = height
        this.isMesh = isMesh
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
                (other is DirtyBitmapKey && width == other.width && height == other.height && isMesh == other.isMesh)
    }

    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        // For example, width 2, height 3 and isMesh true give (2*31+3)*31+1 = 2016.
        return 31 * result + (if (isMesh) 1 else 0)
    }

    override fun toString(): String {
        return "DirtyBitmapKey(width=$width, height=$height, isMesh=$isMesh)"
    }


}
