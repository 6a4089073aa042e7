// Stand-in for the yhao FloatWindow library (com.yhao.floatwindow, not served by Maven Central): only the members this app calls.
package com.yhao.floatwindow;

public class MoveType {
    /** Stays where it was placed (the default). */
    public static final int fixed = 0;
    /** Draggable; on release it slides to the nearer side edge. */
    public static final int slide = 3;
}
