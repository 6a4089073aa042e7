/*
 * Contract for a reusable UI piece: init builds its binding into a container, and bindUI fills it
 * from data.
 */
package com.ka.baselib.binding

import android.view.View
import android.view.ViewGroup

/**
 * One list row or part of a screen built from a view binding [VBI] and shown for data [D].
 */
interface IViewBinding<VBI, D> {
    fun init(container: ViewGroup)

    fun bindUI(data: D)

    fun getBinding(): VBI

    val root: View
}
