/*
 * Subclasses the AppCompat Toolbar without changes, declaring the code and layout-inflation
 * constructors so layouts can name this class.
 */
package cn.braretro.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's toolbar class named in layouts; behaves as the AppCompat Toolbar.
 */
public class Toolbar extends androidx.appcompat.widget.Toolbar {

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
