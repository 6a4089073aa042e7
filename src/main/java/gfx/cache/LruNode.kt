/*
 * Doubly linked node pairing a fixed key and value with mutable prev and next links.
 */
package gfx.cache

class LruNode<K, V>(
    val key: K,
    val value: V
) {
    var prev: LruNode<K, V>? = null
    var next: LruNode<K, V>? = null
}
