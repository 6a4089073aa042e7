/*
 * Four leaf kinds. NULL stands for a JSON null value.
 */
package json.tree

/**
 * Kind of a leaf value; ValueNode keeps it next to the display text.
 */
enum class JsonValueType {
    STRING, NUMBER, BOOLEAN, NULL
}
