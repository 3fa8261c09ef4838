// Stand-in for the OneSignal push SDK (com.onesignal:OneSignal), a service that is not served here.
// It keeps the user's subscription setting, which the real SDK sends to the OneSignal server.
package com.onesignal;

public class OneSignal {

    /** The real SDK's user setting starts subscribed. */
    private static boolean subscription = true;

    public static void setSubscription(boolean enable) {
        subscription = enable;
    }

    public static boolean getSubscription() {
        return subscription;
    }
}
