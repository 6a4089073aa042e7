/*
 * Empty class; DialogConfig.customHolder is declared with this type.
 */
package app.ui.dialog;

public class DialogHolder {
}
