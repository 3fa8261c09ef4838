/*
 * A LiveData that never carries anything but null, for returning "no data" where a LiveData is
 * required.
 */
package cz.jalmevel.et_kutils.network.util

import androidx.lifecycle.LiveData

/**
 * A LiveData that holds null.
 */
class AbsentLiveData<T> private constructor() : LiveData<T>() {
    init {
        // postValue delivers the null later on the main thread, not during construction.
        postValue(null)
    }

    companion object {
        fun <T> create(): LiveData<T> = AbsentLiveData()
    }
}
