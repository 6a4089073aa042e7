/*
 * Tree node for a JSON array, keeping its child nodes in the order they are added.
 */
package json.tree

import org.billcarsonfr.jsonviewer.Composed
import org.json.JSONArray

class ArrayNode(key: String?, index: Int?, jsonArray: JSONArray) : JsonNode(key, index, jsonArray),
    Composed {

    var children = ArrayList<JsonNode>()

    override fun addChild(model: JsonNode) {
        children.add(model)
    }
}
