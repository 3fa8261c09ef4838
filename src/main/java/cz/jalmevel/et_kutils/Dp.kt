package cz.jalmevel.et_kutils

import kotlin.math.roundToInt

fun getDp(dp: Int): Int = (dp * appContext.resources.displayMetrics.density).roundToInt()

fun getDp(dp: Float): Float = dp * appContext.resources.displayMetrics.density

// Its getter would clash with getDp(Float) on the JVM.
val Float.dp: Float
    @JvmName("floatDp") get() = getDp(this)
