/*
 * Loads a GPX track from a raw resource in the background and delivers it through LiveData.
 * getGpxTestLiveData returns an empty LiveData at once. The parsed Gpx is posted later from the
 * Default dispatcher. To parse it, the raw resource is found by name, copied to track.gpx in the
 * cache directory, and that file is parsed.
 */
package cz.jalmevel.eculturepisek.utils

import androidx.lifecycle.MutableLiveData
import cz.jalmevel.et_kutils.appContext
import cz.jalmevel.et_kutils.gpx.Gpx
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FileUtils {

    companion object {

        fun getGpxTestLiveData(): MutableLiveData<Gpx> {
            return MutableLiveData<Gpx>().apply {
                GlobalScope.launch(Dispatchers.Default) {
                    // postValue is needed because this runs off the main thread.
                    postValue(readTextGpxFromRaw())
                }
            }
        }

        private fun readTextGpxFromRaw(name: String = "budejce"): Gpx {
            val res = appContext.resources
            // getIdentifier returns 0 for an unknown name, and openRawResource then throws
            // Resources.NotFoundException.
            val id = res.getIdentifier(name, "raw", appContext.packageName)
            val inputStream = res.openRawResource(id)
            return Gpx.parseGpx(inputStream.toFile(appContext.cacheDir.toString() + "/track.gpx"))
        }

        private fun InputStream.toFile(path : String) : File {
            // Each call overwrites the same cache file; use closes both the resource stream and
            // the file stream.
            use { input -> File(path).apply { outputStream().use { input.copyTo(it) } } }
            return File(path)
        }
    }

}
