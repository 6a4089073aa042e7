/*
 * Turns view events into RxJava Observables. Clicks, text changes and checked changes each
 * register a listener when subscribed and remove it when the subscription is disposed, and
 * MainThreadDisposable runs that removal on the main thread.
 */
package app.executor.util

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable

/**
 * Emits Unit on every click. Subscribing replaces the view's click listener; disposing removes it.
 */
fun View.clicks(): Observable<Unit> = Observable.create { emitter ->
    setOnClickListener { if (!emitter.isDisposed) emitter.onNext(Unit) }
    // clicks and checkedChanges use the view's single listener slot, so a second subscription
    // takes over from the first, and disposing either one clears the listener for both.
    emitter.setDisposable(object : MainThreadDisposable() {
        override fun onDispose() = setOnClickListener(null)
    })
}

/**
 * Emits the whole text after every change (not the text present at subscription).
 */
fun TextView.textChanges(): Observable<String> = Observable.create { emitter ->
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (!emitter.isDisposed) emitter.onNext(s?.toString() ?: "")
        }
        override fun afterTextChanged(s: Editable?) {}
    }
    // addTextChangedListener adds a watcher rather than replacing one, so several subscribers can
    // watch the same TextView at once, each through its own watcher.
    addTextChangedListener(watcher)
    emitter.setDisposable(object : MainThreadDisposable() {
        override fun onDispose() = removeTextChangedListener(watcher)
    })
}

/**
 * Emits the new checked state on every change. Subscribing replaces the button's checked-change
 * listener; disposing removes it.
 */
fun CompoundButton.checkedChanges(): Observable<Boolean> = Observable.create { emitter ->
    setOnCheckedChangeListener { _, isChecked -> if (!emitter.isDisposed) emitter.onNext(isChecked) }
    // The listener also fires when setChecked is called in code, not only on user taps.
    emitter.setDisposable(object : MainThreadDisposable() {
        override fun onDispose() = setOnCheckedChangeListener(null)
    })
}
