/*
 * Maps remote file URLs to local files in a single folder under filesDir and seeds that folder
 * from the bundled assets. PreparatorRepository downloads into the same folder under the same name
 * rule, so a lookup by URL finds bundled and downloaded copies alike.
 */
package cz.jalmevel.et_preparator

import cz.jalmevel.et_kutils.appContext
import java.io.File

/**
 * The files that StringPath columns name live in filesDir/[DEFAULT_SRC_FOLDER], each under
 * [getLocalFilename] of its URL. Bundled copies come from assets/[DEFAULT_SRC_FOLDER].
 */
object PreparatorUtils {

    const val DEFAULT_SRC_FOLDER = "preparator"

    /**
     * A getter, so each use builds a new File from the current appContext.
     */
    val localFolder get() = File(appContext.filesDir, DEFAULT_SRC_FOLDER)

    /**
     * Copies the bundled files into the files folder, keeping files that are already there (they may
     * be newer downloads).
     */
    fun copyFromAssets() {
        // If the asset listing is null, nothing is copied and the folder is not created.
        val names = appContext.assets.list(DEFAULT_SRC_FOLDER) ?: return
        localFolder.mkdirs()
        for (name in names) {
            val file = File(localFolder, name)
            // A file that is already present is never overwritten by its bundled copy.
            if (file.exists()) continue
            appContext.assets.open("$DEFAULT_SRC_FOLDER/$name").use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
        }
    }

    /**
     * The last path segment of [url], e.g. "route.gpx" for "http://host/files/route.gpx?v=2".
     */
    fun getLocalFilename(url: String): String = url.substringBefore('?').substringBefore('#').substringAfterLast('/')

    /**
     * The local copy of the file at [path], null when it has not been fetched.
     */
    fun getLocalFileFromPath(path: String): File? = File(localFolder, getLocalFilename(path)).takeIf { it.isFile }
}
