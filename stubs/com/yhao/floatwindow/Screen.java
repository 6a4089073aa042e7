// Stand-in for the yhao FloatWindow library (com.yhao.floatwindow, not served by Maven Central): only the members this app calls.
package com.yhao.floatwindow;

/** Which screen dimension a size or position ratio is taken of. */
public class Screen {
    public static final int width = 0;
    public static final int height = 1;
}
