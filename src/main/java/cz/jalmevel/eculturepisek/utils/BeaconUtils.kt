/*
 * Takes beacon detections, looks up the matching item in the app database by a key made from the
 * beacon's uuid, major and minor, and notifies the user. A known beacon gets a notification that
 * opens MainActivity with the item's guid. An unknown beacon gets a short toast. The notification
 * channel is registered before each notification, so the channel id exists on API 26+.
 */
package cz.jalmevel.eculturepisek.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer

import cz.jalmevel.eculturepisek.App
import cz.jalmevel.eculturepisek.MainActivity
import cz.jalmevel.eculturepisek.R
import cz.jalmevel.eculturepisek.preparator.Item
import cz.jalmevel.et_kutils.appContext
import cz.jalmevel.et_kutils.observeOnce

import java.util.Random

class BeaconUtils {

    companion object {

        /**
         * The same id is used to register the channel and to build every notification, so the two
         * must stay equal.
         */
        var CHANNEL_ID = "DEBUG_CHANNEL"
            private set

        fun onBeaconFound(uuid: String, major: String, minor: String, context: Context = appContext) {
            // Posting to the main looper runs the lookup and the toast on the main thread,
            // whatever thread reported the beacon.
            Handler(Looper.getMainLooper()).post {
                // The key joins the parts with commas, e.g. uuid "A", major "1", minor "2" give
                // "A,1,2"; a null item means no stored beacon matches.
                App.database.itemDao().loadByBeaconString("$uuid,$major,$minor").observeOnce(Observer<Item> { item ->
                    if (item != null) {
                        createNotificationChannel(context)

                        val intent = Intent(context, MainActivity::class.java).apply {
                            // These flags start MainActivity in a fresh task, replacing any
                            // existing one.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            putExtra("guid", item.guid)
                        }
                        val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)

                        val builder = NotificationCompat.Builder(context, BeaconUtils.CHANNEL_ID)
                            .setSmallIcon(R.drawable.ic_stat_onesignal_default)
                            .setContentTitle("Beacon: ${item.title}")
                            .setContentText(item.subtitle)
                            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                            .setContentIntent(pendingIntent)

                        with(NotificationManagerCompat.from(context)) {
                            // Random id, so every beacon notification is shown separately
                            notify(Random().nextInt(), builder.build())
                        }
                    } else {
                        val toast = Toast.makeText(context, "Unknown beacon detected.", Toast.LENGTH_SHORT)
                        toast.show()
                    }
                })
            }
        }

        /**
         * Registering a channel id that already exists does not create a duplicate, so calling
         * this before every notification is harmless.
         */
        fun createNotificationChannel(context: Context = appContext) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = "Debug"
                val descriptionText = "Test"
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val channel = NotificationChannel(BeaconUtils.CHANNEL_ID, name, importance).apply {
                    description = descriptionText
                }
                // Register the channel with the system
                val notificationManager: NotificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }
        }
    }
}
