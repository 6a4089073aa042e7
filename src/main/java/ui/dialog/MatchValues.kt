/*
 * Returns valueTrue only for true; both false and null give valueFalse.
 */
package ui.dialog

fun <T> Boolean?.matchValue(valueTrue: T, valueFalse: T): T {
    return if (this == true) valueTrue else valueFalse
}
