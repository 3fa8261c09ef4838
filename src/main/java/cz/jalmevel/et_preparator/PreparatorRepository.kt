/*
 * Imports one preparator document and then the files it refers to. import reads the stored URL
 * once, falling back to defaultUrl, calls importLiveDataCall with that URL and observes one
 * response. On success the work moves to an IO coroutine. The coroutine saves the body through the
 * subclass's saveResponseToDB, walks the body by reflection for StringPath values, and downloads
 * each missing file into PreparatorUtils.localFolder, reporting progress on the main thread. Each
 * of the two handled response kinds ends in one onSuccess call on the main thread. Subclasses
 * supply the client call, the URL source, the default URL and the database write; they can use
 * insertOrUpdate inside saveResponseToDB.
 */
package cz.jalmevel.et_preparator

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.android.example.github.api.ApiErrorResponse
import com.android.example.github.api.ApiResponse
import com.android.example.github.api.ApiSuccessResponse
import cz.jalmevel.et_kutils.observeOnce
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.lang.reflect.Modifier
import kotlin.reflect.KFunction

/**
 * Imports the preparator XML of type [T] into the database, then fetches the files its StringPath
 * values name into [PreparatorUtils.localFolder].
 */
abstract class PreparatorRepository<T : Any> {

    /**
     * The client call, taking the URL of the XML.
     */
    abstract val importLiveDataCall: KFunction<LiveData<ApiResponse<T>>>

    /**
     * The URL the last import stored for the next one; null before the first import.
     */
    abstract val updateContentUrlLiveData: LiveData<String?>

    /**
     * Used when the stored URL is null or blank, which includes the first import.
     */
    abstract val defaultUrl: String

    /**
     * Called off the main thread.
     */
    abstract fun saveResponseToDB(response: T)

    /**
     * Upserts item: insertIgnore returns -1 when the row was skipped for a conflict, and only then
     * is the item written by updateIgnore, so a new item costs one statement and an existing one
     * two.
     */
    protected fun <E> insertOrUpdate(dao: BaseDao<E>, item: E) {
        // updateIgnore, not the vararg update: a generic vararg array is an Object[] that the DAO cannot take
        if (dao.insertIgnore(item) == -1L) {
            dao.updateIgnore(item)
        }
    }

    /**
     * Must be called on the main thread. [onSuccess] is called once on the main thread: with nulls
     * after the data and its files are in place, else with the HTTP status (null when no response
     * came) and a message. [onProgressUpdate] gets the percentage of the files done.
     */
    fun import(context: Context, onSuccess: (errorCode: Int?, errorMsg: String?) -> Unit, onProgressUpdate: (progress: Int) -> Unit) {
        // The import starts only inside this callback, so nothing is requested until the stored
        // URL LiveData has delivered a value.
        updateContentUrlLiveData.observeOnce(Observer { storedUrl ->
            val url = storedUrl?.takeIf { it.isNotBlank() } ?: defaultUrl
            Log.i(TAG, "importing $url")
            // call() invokes the reflected client function with url as its only argument, and the
            // LiveData it returns is again observed for a single response.
            importLiveDataCall.call(url).observeOnce(Observer { response ->
                when (response) {
                    is ApiSuccessResponse -> GlobalScope.launch(Dispatchers.IO) {
                        // Saving and downloading run on Dispatchers.IO, which keeps
                        // saveResponseToDB off the main thread; any exception from the save, the
                        // path walk or fetchFiles becomes the error text instead of escaping the
                        // coroutine.
                        val error = try {
                            saveResponseToDB(response.body)
                            // A LinkedHashSet drops a path that is named twice, so each file is
                            // fetched once, and it keeps first-appearance order, which is the
                            // order that progress runs through.
                            val paths = LinkedHashSet<String>()
                            collectPaths(response.body, paths)
                            fetchFiles(paths, onProgressUpdate)
                            // A null error means success, so onSuccess then gets (null, null).
                            null
                        } catch (e: Exception) {
                            Log.e(TAG, "saving $url failed", e)
                            // The exception's toString, its class name plus message, becomes
                            // errorMsg while errorCode stays null.
                            e.toString()
                        }
                        // onSuccess is promised on the main thread, so the coroutine switches back
                        // before calling it.
                        withContext(Dispatchers.Main) {
                            onSuccess(null, error)
                        }
                    }
                    is ApiErrorResponse -> {
                        Log.w(TAG, "importing $url failed: ${response.errorCode} ${response.errorMessage}")
                        // LiveData observers already run on the main thread, so this branch calls
                        // onSuccess directly with the HTTP status and message.
                        onSuccess(response.errorCode, response.errorMessage)
                    }
                }
            })
        })
    }

    /**
     * Adds the values of the StringPaths found in [value], its lists and the fields of its objects.
     */
    private fun collectPaths(value: Any?, paths: MutableSet<String>) {
        // Leaf values end the walk and a StringPath adds its value. Any Iterable is walked element
        // by element. Any other object has each instance field of its own class read by reflection
        // and walked in turn; superclass fields are not read.
        when (value) {
            // Strings, numbers, booleans and dates hold no StringPath, so they stop the walk
            // before reflection reaches into library classes.
            null, is String, is Number, is Boolean, is java.util.Date -> return
            is StringPath -> paths.add(value.value)
            is Iterable<*> -> value.forEach { collectPaths(it, paths) }
            else -> for (field in value.javaClass.declaredFields) {
                // Static fields do not belong to this value, and primitive fields cannot hold a
                // StringPath, so both are skipped.
                if (Modifier.isStatic(field.modifiers) || field.type.isPrimitive) continue
                // Lets private fields be read; without this, get() throws IllegalAccessException.
                field.isAccessible = true
                collectPaths(field.get(value), paths)
            }
        }
    }

    /**
     * Files already in the folder are kept: a changed file comes with a new URL.
     */
    private suspend fun fetchFiles(urls: Collection<String>, onProgressUpdate: (progress: Int) -> Unit) {
        // Downloads the URLs in order into localFolder, each under getLocalFilename; a failing URL
        // is only logged, so the remaining files and the import still go on.
        val folder = PreparatorUtils.localFolder
        folder.mkdirs()
        val client = OkHttpClient()
        // With an empty collection the loop body never runs, so there is no progress call and no
        // division by zero.
        urls.forEachIndexed { index, url ->
            val file = File(folder, PreparatorUtils.getLocalFilename(url))
            // An existing file of that name counts as done. Two URLs with the same last segment
            // map to one file, so only the first of them is downloaded.
            if (!file.exists()) {
                try {
                    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) throw IOException("HTTP ${response.code()}")
                        // The body is written to a .part file and renamed only once it is
                        // complete, so an interrupted download never leaves a file under the final
                        // name that the exists() check would accept.
                        val part = File(folder, file.name + ".part")
                        part.outputStream().use { response.body()!!.byteStream().copyTo(it) }
                        part.renameTo(file)
                    }
                } catch (e: Exception) {
                    Log.w(TAG, "fetching $url failed", e)
                }
            }
            // Integer percentage after each URL, whether it was fetched, skipped or failed; for 3
            // URLs this gives 33, 66 and 100.
            val progress = (index + 1) * 100 / urls.size
            // Progress is delivered on the main thread, like onSuccess.
            withContext(Dispatchers.Main) {
                onProgressUpdate(progress)
            }
        }
    }

    companion object {
        private const val TAG = "PreparatorRepository"
    }
}
