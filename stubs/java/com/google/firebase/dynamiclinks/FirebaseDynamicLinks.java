// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links), a Google service
// that is not served here. It reads the link from the opening intent and builds long links itself;
// the real SDK's server round trips (resolving and shortening links) are not done.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {

    private static FirebaseDynamicLinks instance;

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks();
        }
        return instance;
    }

    /**
     * The intent's data is the link; a long dynamic link carries the deep link in its "link" query
     * parameter. Without data the task succeeds with null.
     */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) {
            return Tasks.forResult(null);
        }
        // Data without a link parameter becomes the deep link itself; the real SDK yields null for
        // an intent holding no dynamic link.
        String link = data.getQueryParameter("link");
        return Tasks.forResult(new PendingDynamicLinkData(link == null ? data : Uri.parse(link)));
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
