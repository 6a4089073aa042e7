/*
 * Base tree node holding a key or index, the raw value, its depth and its expanded state.
 */
package json.tree

open class JsonNode(
    var key: String?,
    var index: Int?,
    val jsonValue: Any
) {

    var depth = 0
    var isOpen = false
}
