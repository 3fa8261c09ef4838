/*
 * Tests how ConfigManager picks the config class from the package name, and how Config.updateSync
 * takes values from remote config. The values come from a properties file whose path is set as a
 * system property. Without that property the fetch fails and the defaults remain.
 */
package cz.jalmevel.eculturepisek

import android.content.ContextWrapper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import cz.jalmevel.eculturepisek.config.Config
import cz.jalmevel.eculturepisek.config.ConfigManager
import cz.jalmevel.eculturepisek.config.Example
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The config class named by R.string.config_class_name and its refresh from remote config. */
@RunWith(RobolectricTestRunner::class)
class ConfigTest {

    @After
    fun noSource() {
        // Clears the source after every test so a file set in one test cannot feed the next.
        System.clearProperty(FirebaseRemoteConfig.SOURCE_PROPERTY)
    }

    /**
     * updateSync runs on Dispatchers.Default while waitUntil polls for it to finish; after that,
     * runBlocking and await return the finished Boolean at once.
     */
    private fun update(config: Config): Boolean {
        val result = GlobalScope.async(Dispatchers.Default) { config.updateSync() }
        TestSupport.waitUntil { result.isCompleted }
        return runBlocking { result.await() }
    }

    @Test
    fun configManagerBuildsTheNamedClassOfThePackage() {
        val app = RuntimeEnvironment.getApplication()
        // A context that changes only getPackageName, to show which class name the manager derives
        // from it.
        fun named(packageName: String) = object : ContextWrapper(app) {
            override fun getPackageName() = packageName
        }
        assertEquals(Config::class.java, ConfigManager.getConfigClass(app).javaClass)
        // A .debug package still resolves to the same Config class.
        assertEquals(Config::class.java, ConfigManager.getConfigClass(named("cz.jalmevel.eculturepisek.debug")).javaClass)
        // An unknown package fails with an error naming the class it looked for, the package name
        // plus ".config.Config".
        val error = runCatching { ConfigManager.getConfigClass(named("cz.nowhere")) }.exceptionOrNull()
        assertTrue(error!!.message!!.contains("cz.nowhere.config.Config"))
    }

    @Test
    fun updateSyncTakesFetchedValuesByTypeAndKeepsIntFields() {
        val config = Config()
        assertEquals(false, update(config)) // no source: the fetch fails and the defaults stay
        // This default preparatorUrl is what survives the failed fetch.
        assertEquals("www.preparator.example", config.preparatorUrl)

        // the object fields parse their strings, so the fetch names each of them
        val source = File.createTempFile("remoteconfig", ".properties")
        // Every value is a string in the file; primaryColor is parsed as a colour, example as a
        // JSON object and defectCategories as a JSON array.
        source.writeText("preparatorUrl=data.example\nprimaryColor=#112233\niconSet=7\nexample={\"cislo\":3,\"lol\":\"x\"}\n" +
            "defectCategories=[{\"_id\":\"a\",\"name\":\"A\"}]\n")
        System.setProperty(FirebaseRemoteConfig.SOURCE_PROPERTY, source.path)
        assertEquals(true, update(config))
        assertEquals("data.example", config.preparatorUrl)
        assertEquals(android.graphics.Color.parseColor("#112233"), config.primaryColor.int)
        assertEquals(Example(3, "x"), config.example)
        // iconSet stays 1 even though the file says 7: the update leaves Int fields alone.
        assertEquals(1, config.iconSet)
        assertEquals(listOf("a"), config.defectCategories.categories.map { it._id })
    }
}
