/*
 * Small static list helpers for Java callers.
 */
package app.executor.util

import java.util.Collections

object CollectionUtils {
    @JvmStatic
    fun <T> newArrayList(): ArrayList<T> = ArrayList()

    /** Immutable and shared. */
    @JvmStatic
    fun <T> emptyList(): List<T> = Collections.emptyList()

    /** True for null as well as for an empty collection. */
    @JvmStatic
    fun isEmpty(collection: Collection<*>?): Boolean = collection == null || collection.isEmpty()

    @JvmStatic
    fun <T> arrayToList(array: Array<T>): List<T> = array.toList()
}
