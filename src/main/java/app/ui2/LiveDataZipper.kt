/*
 * Combines two LiveData streams by position, buffering each side's values in a queue until the
 * other side supplies a partner.
 */
package app.ui2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * Pairs the values of two LiveData in order, like Rx zip: the n-th value of first goes with the
 * n-th value of second, and a pair is emitted as soon as both of its values have arrived.
 */
object LiveDataZipper {
    @JvmStatic
    fun <A, B, R> zip(first: LiveData<A>, second: LiveData<B>, zipper: (A, B) -> R): LiveData<R> {
        val result = MediatorLiveData<R>()
        val firstValues = ArrayDeque<A>()
        val secondValues = ArrayDeque<B>()
        fun emitPairs() {
            // Drains every complete pair: after first emits a1 and a2 and second emits b1, one
            // value zipper(a1, b1) is set and a2 waits.
            while (firstValues.isNotEmpty() && secondValues.isNotEmpty()) {
                result.value = zipper(firstValues.removeFirst(), secondValues.removeFirst())
            }
        }
        result.addSource(first) { firstValues.addLast(it); emitPairs() }
        result.addSource(second) { secondValues.addLast(it); emitPairs() }
        return result
    }
}
