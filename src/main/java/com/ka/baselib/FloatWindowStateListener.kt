/*
 * Turns floating window visibility events into a Boolean for an optional consumer: true on show,
 * false on hide or dismiss. Position and animation events are ignored, and a null consumer makes
 * every callback do nothing.
 */
package com.ka.baselib

import com.yhao.floatwindow.ViewStateListener

import io.reactivex.rxjava3.functions.Consumer

class FloatWindowStateListener(val consumerOpen: Consumer<Boolean>?) : ViewStateListener {
    override fun onPositionUpdate(x: Int, y: Int) {}
    override fun onShow() {
        if (consumerOpen != null) {
            consumerOpen.accept(true)
        }
    }

    override fun onHide() {
        if (consumerOpen != null) {
            consumerOpen.accept(false)
        }
    }

    override fun onDismiss() {
        if (consumerOpen != null) {
            consumerOpen.accept(false)
        }
    }

    override fun onMoveAnimStart() {}
    override fun onMoveAnimEnd() {}
    override fun onBackToDesktop() {}
}
