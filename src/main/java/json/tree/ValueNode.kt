/*
 * Leaf node for a JSON scalar, kept as text along with its value type.
 */
package json.tree

class ValueNode(key: String?, index: Int?, val value: String, val type: JsonValueType) : JsonNode(key, index, value)
