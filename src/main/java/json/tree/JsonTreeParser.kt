/*
 * Builds a node tree from JSON text. parseJson makes a root object node that is always open and
 * passes each member to addNode. addNode recurses into objects and arrays and attaches each
 * finished node to its parent through addChild. Depth counts from 1 for the root's members.
 */
package json.tree

import org.billcarsonfr.jsonviewer.Composed
import org.json.JSONArray
import org.json.JSONObject

object JsonTreeParser {

    fun addNode(parent: Composed, key: String?, index: Int?, obj: Any, depth: Int, initialOpenDepth: Int) {

        when(obj) {
            is JSONObject -> {
                val model = ObjectNode(key, index, obj)
                // A container starts open when initialOpenDepth is -1 or its depth is at most that
                // limit; with a limit of 1, a depth-1 member opens but a depth-2 member stays
                // closed.
                model.isOpen = initialOpenDepth == -1 || depth <= initialOpenDepth
                model.depth = depth
                val keys = obj.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = obj[key]
                    addNode(model, key, null, value, depth + 1, initialOpenDepth)
                }
                parent.addChild(model)
            }
            is JSONArray -> {
                val model = ArrayNode(key, index, obj)
                model.isOpen = initialOpenDepth == -1 || depth <= initialOpenDepth
                model.depth = depth
                for (i in 0 until obj.length()) {
                    val value = obj[i]
                    addNode(model, null, i, value, depth + 1, initialOpenDepth)
                }
                parent.addChild(model)
            }
            is String -> {
                val node = ValueNode(key, index, obj, JsonValueType.STRING)
                node.depth = depth
                parent.addChild(node)
            }
            is Number -> {
                // Numbers and booleans are kept as text, so every value node holds a string.
                val node = ValueNode(key, index, obj.toString(), JsonValueType.NUMBER)
                node.depth = depth
                parent.addChild(node)
            }
            is Boolean -> {
                val node = ValueNode(key, index, obj.toString(), JsonValueType.BOOLEAN)
                node.depth = depth
                parent.addChild(node)
            }
            // NULL is matched by equality and becomes the text null; other types get no node.
            JSONObject.NULL -> {
                val node = ValueNode(key, index, "null", JsonValueType.NULL)
                node.depth = depth
                parent.addChild(node)
            }
            else -> {
                // NO-OP
            }
        }
    }

    fun parseJson(jsonString: String, initialOpenDepth: Int): ObjectNode {
        // The trimmed text must be a JSON object, since the JSONObject constructor throws on
        // arrays or invalid input.
        val jObject = JSONObject(jsonString.trim())
        val model = ObjectNode(null, null, jObject)
        model.isOpen = true
        val keys = jObject.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = jObject[key]
            addNode(model, key, null, value, 1, initialOpenDepth)
        }
        return model
    }
}
