/*
 * Drives the app end to end for the Robolectric tests. serve points the JVM's HTTP proxy at a
 * local PreparatorServer, and freshDatabase installs a new CityguideDatabase as App.database.
 * launch goes through SplashActivity to MainActivity, and screen, widgets and rowView find a
 * fragment's list rows to tap. Everything waits by polling through waitUntil, which idles the main
 * looper between checks so posted work can run. The usual order is freshDatabase, serve, launch,
 * then screen and widgets.
 */
package cz.jalmevel.eculturepisek

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import cz.jalmevel.eculturepisek.fragment.BaseDynamicWidgetFragmentV2
import cz.jalmevel.et_kutils.widgetBase.BaseWidget
import cz.jalmevel.eculturepisek.preparator.CityguideDatabase
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preparatorserver.PreparatorServer
import java.io.File

/** Starts the app as the launcher does, against the preparator stand-in, and waits on the main looper. */
object TestSupport {
    /**
     * Servers are keyed by absolute folder, and serve leaves at most one running.
     */
    private val servers = HashMap<File, PreparatorServer>()

    /** Serves [folder] and points the JVM's HTTP proxy at it, so the app's own URLs reach it. */
    fun serve(folder: File = File("stubs/preparator")): PreparatorServer {
        // Servers of other folders stop: the app's HTTP client would go on using their open connections.
        servers.keys.filter { it != folder.absoluteFile }.forEach { servers.remove(it)!!.stop() }
        // The absolute path as key makes a relative and an absolute path to one folder share a
        // server.
        val server = servers.getOrPut(folder.absoluteFile) { PreparatorServer.start(folder) }
        // These JVM properties cover only plain http requests; https requests would follow
        // https.proxyHost.
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server.port.toString())
        return server
    }

    /** Each test gets the app's database anew, in its own files folder. */
    fun freshDatabase() {
        // The static dbInstance field is set to null by reflection, so the getDatabase call below
        // starts from no instance.
        CityguideDatabase::class.java.getDeclaredField("dbInstance").apply { isAccessible = true }.set(null, null)
        // App.onCreate ran before the test and kept the previous test's instance: the app reads App.database.
        App.database = CityguideDatabase.getDatabase(RuntimeEnvironment.getApplication())
    }

    /**
     * Polls every 20 ms, idling the main looper before each sleep, and throws AssertionError after
     * timeoutMs (30 s by default). It idles once more after success, so work posted during the
     * last check also runs. A condition that is already true skips the loop and gives a single
     * idle.
     */
    fun waitUntil(timeoutMs: Long = 30000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Launches SplashActivity with [intent] and returns the MainActivity it starts. */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)): MainActivity {
        // setup takes the activity through create, start and resume. The shadow records the
        // activity Splash starts without launching it.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        var next: Intent? = null
        // The loop allows for a start that happens later, from posted work.
        waitUntil { next = shadowOf(splash).nextStartedActivity; next != null }
        // MainActivity is built from the very intent Splash sent, so extras such as the item guid
        // reach it.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    }

    /**
     * Depth-first, parent before children, including the view itself when it matches.
     */
    fun <T : View> findAll(view: View, type: Class<T>): List<T> =
        (if (type.isInstance(view)) listOf(type.cast(view)) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { findAll(g.getChildAt(it), type) } } ?: emptyList())

    /**
     * Only visible views count, and a hidden ViewGroup drops its whole subtree. Blank texts are
     * dropped, and the order is depth-first through the hierarchy.
     */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The screen of type [type] in MainActivity's container, once resumed with its list laid out. */
    fun <T : BaseDynamicWidgetFragmentV2> screen(activity: MainActivity, type: Class<T>): T {
        var screen: Fragment? = null
        waitUntil {
            screen = activity.supportFragmentManager.findFragmentById(R.id.container)
            // Keeps waiting while the container holds another type, is not yet resumed, or has an
            // unlaid list. The cast to T runs only after isInstance has passed, because &&
            // short-circuits.
            type.isInstance(screen) && screen!!.isResumed && (screen as T).w.recyclerView?.isLaidOut == true
        }
        return type.cast(screen)
    }

    /** The widgets of [screen]'s list, once [ready] holds for them. */
    fun widgets(screen: BaseDynamicWidgetFragmentV2, ready: (List<BaseWidget>) -> Boolean = { it.isNotEmpty() }): List<BaseWidget> {
        // The adapter is read afresh on each call, so every poll sees the current items.
        val list = { screen.w.adapter!!.let { a -> (0 until a.itemCount).map { a.getItem(it) } } }
        waitUntil { ready(list()) }
        return list()
    }

    /** The view of [widget]'s row in [screen]'s list, scrolled into view (tap it with performClick). */
    fun rowView(screen: BaseDynamicWidgetFragmentV2, widget: BaseWidget): View {
        // Matches by identity, not by equals.
        val position = widgets(screen).indexOfFirst { it === widget }
        val list = screen.w.recyclerView!!
        // Scrolling only requests a layout, so the wait lets the looper lay the row out until its
        // view holder exists.
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        // Returns the first child of the row's item view, which is the view the tests tap.
        return (list.findViewHolderForAdapterPosition(position)!!.itemView as ViewGroup).getChildAt(0)
    }

    /** The first value of [data], observed as a screen would. */
    fun <T> await(data: LiveData<T>): T {
        // Unit means no value yet, so a first value of null still ends the wait.
        var value: Any? = Unit
        val observer = Observer<T> { value = it }
        // observeForever needs no lifecycle owner. The observer is removed after the first value,
        // so later changes cannot overwrite it.
        data.observeForever(observer)
        waitUntil { value != Unit }
        data.removeObserver(observer)
        return value as T
    }

    /**
     * A device with no Custom Tabs browser service (DetailFragment binds it, links then open as plain
     * views): Robolectric would otherwise "connect" any bound service with no name and no binder.
     */
    fun noCustomTabsService() {
        shadowOf(RuntimeEnvironment.getApplication())
            .declareActionUnbindable(androidx.browser.customtabs.CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
    }
}
