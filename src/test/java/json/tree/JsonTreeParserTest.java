/*
 * Parses a JSON object into a tree of object, array and value nodes and checks each node's type,
 * value, depth below the root and open flag, and that a root other than an object is refused.
 */
package json.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonTreeParserTest {

    @Test
    public void buildsTheTreeWithTypesDepthsAndOpenLevels() {
        // The surrounding spaces are tolerated. With level 1, the root and tags (depth 1) are
        // open, and the object inside tags (depth 2) is not.
        ObjectNode root = JsonTreeParser.INSTANCE.parseJson(
                " {\"name\":\"Li\",\"age\":30,\"ok\":true,\"none\":null,\"tags\":[\"a\",{\"b\":1}]} ", 1);

        assertTrue(root.isOpen());
        ValueNode name = (ValueNode) root.getChildren().get("name");
        assertEquals(JsonValueType.STRING, name.getType());
        assertEquals(JsonValueType.NUMBER, ((ValueNode) root.getChildren().get("age")).getType());
        // A boolean keeps its text as the value.
        assertEquals("true", ((ValueNode) root.getChildren().get("ok")).getValue());
        assertEquals(JsonValueType.NULL, ((ValueNode) root.getChildren().get("none")).getType());

        ArrayNode tags = (ArrayNode) root.getChildren().get("tags");
        assertTrue(tags.isOpen());
        assertEquals(1, tags.getDepth());
        // Array children carry their position as index.
        assertEquals(Integer.valueOf(1), tags.getChildren().get(1).getIndex());
        ObjectNode inner = (ObjectNode) tags.getChildren().get(1);
        assertFalse(inner.isOpen());
        assertEquals(2, inner.getDepth());
        assertEquals(3, inner.getChildren().get("b").getDepth());
    }

    @Test(expected = JSONException.class)
    public void aTopLevelArrayIsRejected() {
        // An array as root throws JSONException whatever the level.
        JsonTreeParser.INSTANCE.parseJson("[1,2]", -1);
    }
}
