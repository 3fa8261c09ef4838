/*
 * Opens the settings screen the way a user does: tap the first ImageWidget row of the dashboard,
 * once its list has more than one widget. Then the tests check that the two switches write
 * MainActivity's own preferences and the OneSignal subscription, and that the update button toasts
 * when offline and imports when online. Each test starts from a fresh database served from the
 * default sample folder, whose stored content URL names diff 2.
 */
package cz.jalmevel.eculturepisek

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.onesignal.OneSignal
import cz.jalmevel.eculturepisek.fragment.DashboardFragment
import cz.jalmevel.eculturepisek.fragment.SettingsFragment
import cz.jalmevel.eculturepisek.widgets.SwichWidget
import cz.jalmevel.et_kutils.widgetBase.widgets.ImageWidget
import cz.jalmevel.et_kutils.widgetBase.widgets.RoundedButtonWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

/** The settings screen, reached by the dashboard's header. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var activity: MainActivity
    private lateinit var settings: SettingsFragment

    @Before
    fun open() {
        TestSupport.freshDatabase()
        TestSupport.serve()
        activity = TestSupport.launch()
        val dashboard = TestSupport.screen(activity, DashboardFragment::class.java)
        TestSupport.rowView(dashboard, TestSupport.widgets(dashboard) { it.size > 1 }.first { it is ImageWidget }).performClick()
        settings = TestSupport.screen(activity, SettingsFragment::class.java)
    }

    @Test
    fun switchesStoreTheirChoiceAndTheSubscription() {
        // The subscription starts on, so the assertion below shows that a tap turned it off.
        OneSignal.setSubscription(true)
        val widgets = TestSupport.widgets(settings)
        // Destructuring takes the first two SwichWidgets in list order: beacons, then
        // notifications.
        val (beacons, notifications) = widgets.filterIsInstance<SwichWidget>()
        TestSupport.rowView(settings, beacons).performClick()
        TestSupport.rowView(settings, notifications).performClick()

        val prefs = activity.getPreferences(Context.MODE_PRIVATE)
        // The defaults are the opposite of the expected values, so each assertion passes only if
        // the tap actually stored its key.
        assertTrue(prefs.getBoolean("cz.jalmevel.BEACON_SCAN_ON", false))
        assertFalse(prefs.getBoolean("cz.jalmevel.OPT_OUT_NOTIFICATIONS", true))
        assertFalse(OneSignal.getSubscription())
        // the version line, on screen below the rest, names the data version of the stored content URL
        TestSupport.waitUntil { TestSupport.texts(settings.requireView()).last().endsWith("verze dat: 2") }
    }

    @Test
    fun updateButtonImportsWhenOnlineAndToastsWhenOffline() {
        val button = TestSupport.rowView(settings, TestSupport.widgets(settings).first { it is RoundedButtonWidget })
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connectivity = shadowOf(manager)
        // Kept so the second half of the test can restore the real connection.
        val online = manager.activeNetworkInfo
        // A disconnected Wi-Fi network as the active one makes the app see no internet.
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        button.performClick()
        // A condition that is already true still idles the main looper once, which runs the toast
        // the click posted.
        TestSupport.waitUntil { true }
        assertEquals(activity.getString(R.string.no_internet_update), ShadowToast.getTextOfLatestToast())

        connectivity.setActiveNetworkInfo(online)
        button.performClick()
        // The database is read only after the success toast.
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == "Data v aplikaci jsou nyní aktuální." }
        // the stored content URL named the diff, which renames item 101
        val item = TestSupport.await(App.database.itemDao().load(101))
        assertEquals("Adventní koncert v Prácheňském muzeu", item?.item?.title)
    }
}
