// Stand-in for the JsonViewer library (org.billcarsonfr.jsonviewer, not served by Maven Central):
// only the members this app calls.
package org.billcarsonfr.jsonviewer;

import json.tree.JsonNode;

/** A JSON node that holds children (object or array). */
public interface Composed {
    void addChild(JsonNode model);
}
