// Stand-in for the zip helpers of komoot's rother_touren sample (outside code, not served here):
// combines LiveData sources into one tuple that is emitted whenever any source changes, with null
// for a source that has no value yet.
package de.komoot.rother_touren.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

data class Tupple2<A, B>(val first: A, val second: B)

data class Tupple3<A, B, C>(val first: A, val second: B, val third: C)

fun <A, B> LiveData<A>.zip(b: LiveData<B>): LiveData<Tupple2<A?, B?>> =
    MediatorLiveData<Tupple2<A?, B?>>().apply {
        var lastA: A? = null
        var lastB: B? = null
        addSource(this@zip) { lastA = it; value = Tupple2(lastA, lastB) }
        addSource(b) { lastB = it; value = Tupple2(lastA, lastB) }
    }

fun <A, B, C> LiveData<A>.zip(b: LiveData<B>, c: LiveData<C>): LiveData<Tupple3<A?, B?, C?>> =
    MediatorLiveData<Tupple3<A?, B?, C?>>().apply {
        var lastA: A? = null
        var lastB: B? = null
        var lastC: C? = null
        addSource(this@zip) { lastA = it; value = Tupple3(lastA, lastB, lastC) }
        addSource(b) { lastB = it; value = Tupple3(lastA, lastB, lastC) }
        addSource(c) { lastC = it; value = Tupple3(lastA, lastB, lastC) }
    }
