/*
 * Gives the package-level appContext to Kotlin through getAppContext() and to Java through the
 * static BaseAppKt.getAppContext().
 */
package cz.jalmevel.et_kutils

import android.content.Context

fun getAppContext(): Context = appContext

/**
 * Java-style access to [appContext] for callers that write BaseAppKt.getAppContext().
 */
class BaseAppKt {
    companion object {
        @JvmStatic
        fun getAppContext(): Context = appContext
    }
}
