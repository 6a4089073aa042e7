/*
 * Process-wide dialog defaults kept as mutable static fields. They cover theme, style,
 * full-screen, modal and animation switches, TextInfo styling for menus, buttons, input and tips,
 * menu drawables, a lifecycle listener and a DialogHolder. The nested Theme and DialogStyle enums
 * supply the values for THEME, INPUT_DIALOG_THEME and STYLE.
 */
package app.ui.dialog;

import android.graphics.drawable.Drawable;

import com.kongzue.dialog.interfaces.DialogLifeCycleListener;

public class DialogConfig {


    public enum Theme {
        LIGHT, DARK
    }


    public enum DialogStyle {
        STYLE_MATERIAL, STYLE_KONGZUE, STYLE_IOS
    }

    public static boolean FULL_SCREEN = false;

    public static boolean IS_DEBUGGABLE = false;

    public static DialogStyle STYLE = DialogStyle.STYLE_MATERIAL;

    public static Theme THEME = Theme.LIGHT;

    /**
     * Input dialogs default to DARK, while THEME defaults to LIGHT.
     */
    public static Theme INPUT_DIALOG_THEME = Theme.DARK;

    public static int DIALOG_INDEX = 0;

    public static boolean modalDialog = true;

    public static boolean windowAnimations = false;

    public static boolean isWindowLight = false;

    public static boolean USE_CONTAINER_ACTIVITY = false;

    public static int PROGRESS_RADIUS = 210; //默认210

    public static int tipTheme = 0;

    /**
     * Reference fields without an initializer start as null, and customStyleRes starts at 0.
     */
    public static int customStyleRes;

    public static DialogLifeCycleListener dialogLifeCycleListener;

    public static Drawable menuSelectDrawable;
    public static Drawable menuUnSelectDrawable;
    public static TextInfo menuUnSelectInfo, menuSelectInfo;
    public static Drawable menuFilterRecyclerViewDrawable = null;
    public static String menuFilterDefaultText;
    public static TextInfo menuFilterTextInfo;
    public static TextInfo menuTitleInfo;
    public static TextInfo cancelButtonInfo;
    public static TextInfo inputInfo;
    public static TextInfo tipTextInfo;
    public static DialogHolder customHolder;
}
