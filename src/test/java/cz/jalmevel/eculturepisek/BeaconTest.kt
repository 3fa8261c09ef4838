/*
 * Robolectric tests of the two beacon entry points. The receiver service is built with an intent
 * that carries an EtBeacon and an enter flag. BeaconUtils.onBeaconFound is called with uuid, major
 * and minor strings. Each test starts from a fresh database and the served sample, so the beacon
 * ids resolve against the sample's items. Posted notifications are read through the shadow
 * NotificationManager.
 */
package cz.jalmevel.eculturepisek

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import cz.jalmevel.beaconscan.EtBeacon
import cz.jalmevel.eculturepisek.fragment.DetailFragment
import cz.jalmevel.eculturepisek.receiver.BeaconReceiverService
import cz.jalmevel.eculturepisek.utils.BeaconUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** What a beacon scanner calls — the receiver service and BeaconUtils.onBeaconFound. */
@RunWith(RobolectricTestRunner::class)
class BeaconTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read takes a new shadow of the system service.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun start() {
        TestSupport.freshDatabase()
        TestSupport.serve()
        TestSupport.noCustomTabsService()
    }

    /**
     * Reads the title extra of a posted notification.
     */
    private fun Notification.title() = extras.getString(Notification.EXTRA_TITLE)

    @Test
    fun receiverServiceRunsInTheForegroundAndNotifiesEnterAndExit() {
        val beacon = EtBeacon("f7826da6-4fa2-4e98-8024-bc5b71e0893e", 1, 2)
        val controller = Robolectric.buildService(BeaconReceiverService::class.java,
            Intent().putExtra("beacon", beacon).putExtra("enter", true))
        // create() alone must already have called startForeground, since id 101 and its title are
        // checked before any start command.
        val service = controller.create().get()
        assertEquals(101, shadowOf(service).lastForegroundNotificationId)
        assertEquals("Hledaní beaconu.", shadowOf(service).lastForegroundNotification.title())

        // The enter command posts notification id 1; polling with waitUntil keeps the test
        // independent of whether it is posted before startCommand returns.
        controller.startCommand(0, 1)
        TestSupport.waitUntil { notifications.getNotification(1)?.title() == "Vidim beacon" }
        assertEquals("uuid: f7826da6-4fa2-4e98-8024-bc5b71e0893e, major: 1, minor: 2",
            notifications.getNotification(1).extras.getString(Notification.EXTRA_TEXT))
        // withIntent swaps the intent on the same controller, so the exit runs on the same service
        // instance and replaces notification 1 instead of adding one.
        controller.withIntent(Intent().putExtra("beacon", beacon).putExtra("enter", false)).startCommand(0, 2)
        TestSupport.waitUntil { notifications.getNotification(1)?.title() == "Uz nevidim beacon" }
    }

    @Test
    fun foundBeaconOfAnItemNotifiesAndTheNotificationOpensItsDetail() {
        TestSupport.launch()
        // Major 1 with minor 1 belongs to a sample item (guid 121 below); its notification is then
        // found by title among all posted ones.
        BeaconUtils.onBeaconFound("f7826da6-4fa2-4e98-8024-bc5b71e0893e", "1", "1")
        var found: Notification? = null
        TestSupport.waitUntil {
            found = notifications.allNotifications.firstOrNull { it.title() == "Beacon: Kamenný most" }
            found != null
        }
        // targeting Android 12+ (targetSdk 34), a PendingIntent without a mutability flag throws on a device
        assertTrue(shadowOf(found!!.contentIntent).isImmutable)
        // The PendingIntent's saved intent is replayed into a new MainActivity, which must open
        // DetailFragment for that item.
        val intent = shadowOf(found!!.contentIntent).savedIntent
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertEquals(121L, TestSupport.screen(activity, DetailFragment::class.java).arguments!!.getLong("itemGuid"))
    }

    @Test
    fun unknownBeaconOnlyToasts() {
        TestSupport.launch()
        // Minor 9 matches no item, so the only effect is a toast and no notification at all.
        BeaconUtils.onBeaconFound("f7826da6-4fa2-4e98-8024-bc5b71e0893e", "1", "9")
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Unknown beacon detected.", ShadowToast.getTextOfLatestToast())
        assertEquals(0, notifications.allNotifications.size)
    }
}
