// Stand-in for Firebase Remote Config's settings (com.google.firebase:firebase-config, a Google
// service that is not served here). Developer mode only lifts the real service's fetch throttling,
// which the stand-in does not have.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    /**
     * Kept but never readable; the real class exposes it through isDeveloperModeEnabled().
     */
    private final boolean developerModeEnabled;

    FirebaseRemoteConfigSettings(boolean developerModeEnabled) {
        this.developerModeEnabled = developerModeEnabled;
    }

    public static class Builder {
        private boolean developerModeEnabled;

        public Builder setDeveloperModeEnabled(boolean enabled) {
            developerModeEnabled = enabled;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(developerModeEnabled);
        }
    }
}
