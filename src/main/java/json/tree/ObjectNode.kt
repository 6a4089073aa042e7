/*
 * Tree node for a JSON object, keeping its children by key in insertion order.
 */
package json.tree

import org.billcarsonfr.jsonviewer.Composed
import org.json.JSONObject

class ObjectNode(
    key: String?,
    index: Int?,
    jObject: JSONObject
) : JsonNode(key, index, jObject), Composed {

    var children = LinkedHashMap<String, JsonNode>()

    override fun addChild(model: JsonNode) {
        // A child with a null key throws here; a repeated key replaces the earlier child.
        children[model.key!!] = model
    }
}
