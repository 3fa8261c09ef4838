/*
 * Reads an incoming Firebase Dynamic Link and builds shareable short links for an item.
 * handleDeeplink takes the last path segment of the link in the activity's intent as a guid and
 * passes it to the callback, or passes null when there is no link, the segment is not a number, or
 * the lookup fails. shareRecipe builds a long link ending in the item's guid, with social preview
 * data, and asks Firebase to shorten it. When shortening completes it opens a share chooser with
 * the short link, then calls onFinish.
 */
package cz.jalmevel.eculturepisek.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import cz.jalmevel.eculturepisek.preparator.Item
import timber.log.Timber

class DeepLinkHandler {

    companion object {

        fun handleDeeplink(activity: Activity, callback: (guid: Long?) -> Unit) {
            // Listeners registered with the activity are detached when that activity stops, so the
            // callback does not fire into a stopped activity.
            FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(activity.intent)
                    .addOnSuccessListener(activity) { pendingDynamicLinkData ->
                        if (pendingDynamicLinkData != null) {
                            // The guid is read from the final path segment, the same place
                            // shareRecipe puts it; a link ending in "/42" yields 42.
                            val lastPathSegment = pendingDynamicLinkData.link!!.lastPathSegment
                            // A segment such as "abc" makes toLong throw, and this path reports
                            // null instead.
                            try {
                                callback(lastPathSegment?.toLong())
                            } catch (e: Exception) {
                                callback(null)
                            }
                        } else {
                            callback(null)
                        }
                    }
                    .addOnFailureListener(activity) { callback(null) }
        }

        fun shareRecipe(context: Activity, item: Item, onFinish: () -> Unit) {
            // The guid goes last in the path so that handleDeeplink can read it back as
            // lastPathSegment.
            val deepLink = Uri.parse("https://share.example/${item.guid}")
            val fallbackPrefix = "https://share.example"
            val dynamicLink = FirebaseDynamicLinks.getInstance()
                    .createDynamicLink()
                    .setLink(deepLink)
                    .setDomainUriPrefix(fallbackPrefix)
                    // Open links with this app on iOS
                    .setIosParameters(DynamicLink.IosParameters.Builder("cz.jalmevel.pisek-eculture").build())
                    // Open links with this app on Android
                    .setAndroidParameters(DynamicLink.AndroidParameters.Builder(context.packageName).setMinimumVersion(1).build())
                    .setGoogleAnalyticsParameters(
                            DynamicLink.GoogleAnalyticsParameters.Builder()
                                    .setSource("android_app")
                                    .setMedium("recipe_sharing")
                                    .setCampaign("sharing")
                                    .build()
                    )
                    .setSocialMetaTagParameters(DynamicLink.SocialMetaTagParameters
                            .Builder().apply {
                                setTitle(item.title)
                                setDescription(item.text)
                                // A preview image is set only when the item has a thumbnail path.
                                item.thumbnailPath?.let { setImageUrl(Uri.parse(it.value)) }
                            }.build()
                    )
                    .buildDynamicLink()
            // Shortening is an asynchronous network task, so everything after it runs in the
            // completion listener.
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLongLink(dynamicLink.uri)
                    .buildShortDynamicLink().also { task ->
                        task.addOnCompleteListener {
                            if (task.isSuccessful) {
                                // The short link is sent as plain text, with the item title as
                                // both title and subject.
                                Intent().apply {
                                    action = Intent.ACTION_SEND
                                    putExtra(Intent.EXTRA_TITLE, item.title)
                                    putExtra(Intent.EXTRA_TEXT, task.result?.shortLink.toString())
                                    putExtra(Intent.EXTRA_SUBJECT, item.title)
                                    type = "text/plain"
                                }.also { sendIntent ->
                                    Intent().apply {
                                        action = Intent.ACTION_PICK_ACTIVITY
                                        putExtra(Intent.EXTRA_TITLE, "Sdílet pomocí")
                                        putExtra(Intent.EXTRA_INTENT, sendIntent)
                                    }.also {
                                        Intent.createChooser(sendIntent, "Sdílet pomocí").also {
                                            // Resolving first avoids starting the chooser when no
                                            // installed app accepts a text/plain send.
                                            if (sendIntent.resolveActivity(context.packageManager) != null) {

                                                context.startActivity(it)
                                            } else {
                                                Timber.i("noAppToShare")
                                            }
                                        }
                                    }
                                }
                            } else {
                                Timber.i("sharetask.isNotSucessfull")
                            }
                            // onFinish runs after both success and failure, so callers can always
                            // clear their waiting state here.
                            onFinish()
                        }
                    }
        }
    }

}
