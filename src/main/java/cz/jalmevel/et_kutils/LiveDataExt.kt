/*
 * Lets a caller take one value from a LiveData without a lifecycle owner.
 */
package cz.jalmevel.et_kutils

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Delivers the first value to [observer] and then stops observing. Must be called on the main
 * thread.
 */
fun <T> LiveData<T>.observeOnce(observer: Observer<T>) {
    // If the LiveData already holds a value, observeForever delivers it at once, and that is the
    // value taken.
    observeForever(object : Observer<T> {
        override fun onChanged(t: T) {
            // Removing first means a value set from inside the callback is not delivered to this
            // wrapper again.
            removeObserver(this)
            observer.onChanged(t)
        }
    })
}
