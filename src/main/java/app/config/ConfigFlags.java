/*
 * Holds one build flag; the static initializer sets DEBUG to true when the class loads, by parsing
 * a literal string.
 */
package app.config;

public final class ConfigFlags {
    public static final boolean DEBUG;

    static {
        DEBUG = Boolean.parseBoolean("true");
    }
}
