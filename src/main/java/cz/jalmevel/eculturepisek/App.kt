/*
 * Sets up the application. On creation it stores itself as the shared app context, opens the
 * database that getDB returns, loads the config into the top-level c, and then starts a config
 * refresh off the main thread.
 */
package cz.jalmevel.eculturepisek

import android.app.Application
import cz.jalmevel.eculturepisek.config.Config
import cz.jalmevel.eculturepisek.config.ConfigManager
import cz.jalmevel.eculturepisek.preparator.CityguideDatabase
import cz.jalmevel.et_kutils.appContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Filled in App.onCreate; since it is lateinit, reading it before then throws.
 */
lateinit var c: Config

fun getDB() = App.database

class App : Application() {

    companion object {
        lateinit var database: CityguideDatabase
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
        // database and c are filled here, before any activity's onCreate runs, so screens can read
        // them directly.
        database = CityguideDatabase.getDatabase(this)
        c = ConfigManager.getConfigClass(this)

        // Remote config refreshes in the background; until then (or on failure) the defaults stay.
        GlobalScope.launch(Dispatchers.Default) {
            try {
                c.updateSync()
            } catch (e: Exception) {
            }
        }
    }
}
