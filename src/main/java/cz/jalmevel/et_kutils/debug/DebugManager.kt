/*
 * debugMode is true only in debug builds; it is read from BuildConfig.DEBUG, which is fixed when
 * the app is built.
 */
package cz.jalmevel.et_kutils.debug

import cz.jalmevel.eculturepisek.BuildConfig

object DebugManager {
    val debugMode = BuildConfig.DEBUG
}
