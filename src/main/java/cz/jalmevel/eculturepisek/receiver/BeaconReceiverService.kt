/*
 * Turns beacon enter and exit events delivered as intents into user notifications. On Android O
 * and later, onCreate first puts the service in the foreground with the ongoing notification from
 * serviceNotification, which uses its own channel. Each intent is then handled by onHandleIntent
 * on the IntentService worker thread. It reads the "enter" flag and the "beacon" extra and passes
 * a title and the beacon's uuid, major and minor to showNotification.
 */
package cz.jalmevel.eculturepisek.receiver

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import cz.jalmevel.beaconscan.EtBeacon
import cz.jalmevel.eculturepisek.R

/**
 * An [IntentService] subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 *
 */
class BeaconReceiverService : IntentService("BeaconReceiverService") {
    /**
     * Channel for the per-beacon notifications, separate from the scanning channel that
     * createNotificationChannel registers for the foreground notification.
     */
    val CHANNEL_ID = "BeaconReceiverServiceChannel"
    val CHANNEL_NAME = "Body zájmu"

    override fun onHandleIntent(intent: Intent?) {
        intent?.apply {
            // A missing "enter" extra counts as false, so such an intent is shown as the exit
            // notification.
            getBooleanExtra("enter", false).let {
                val beacon = getParcelableExtra<EtBeacon>("beacon")

                if (it) {
                    showNotification(this@BeaconReceiverService, "Vidim beacon", "uuid: ${beacon.uuid}, major: ${beacon.major}, minor: ${beacon.minor}")
                } else {
                    showNotification(this@BeaconReceiverService, "Uz nevidim beacon", "uuid: ${beacon.uuid}, major: ${beacon.major}, minor: ${beacon.minor}")
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Id 101 differs from the id 1 used by showNotification, so beacon notifications never
            // replace the ongoing one.
            startForeground(101, serviceNotification)
        }
    }

    private fun showNotification(context: Context, title: String, text: String) {
        val manager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registered on every call, because on O and later a channel must exist before a
            // notification can be posted to it.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH))
        }
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.lighthouse_on)
            .setContentTitle(title)

        val notification = builder.setContentText(text)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()

        // The fixed id 1 means each new enter or exit notification replaces the previous one
        // instead of stacking.
        manager.notify(1, notification)
    }


    /**
     * Built afresh on each read; setOngoing keeps the user from swiping it away while the service
     * runs.
     */
    val serviceNotification: Notification
        get() {
            val channelId =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createNotificationChannel()
                } else ""

            val notificationBuilder = NotificationCompat.Builder(this, channelId)
            val notification = notificationBuilder
                .setContentTitle("Hledaní beaconu.")
                .setSmallIcon(cz.jalmevel.beaconscan.R.drawable.lighthouse_on)
                .setOngoing(true)
                .build()
            return notification
        }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(): String {
        val channelId = "scanning_service"
        val channelName = "scanning service"
        val channel = NotificationChannel(
            channelId,
            channelName, NotificationManager.IMPORTANCE_HIGH
        )
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(channel)
        return channelId
    }
}
