// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), a Google service that
// is not served here. Fetched values come from the .properties file (UTF-8, key=value) that the
// JVM system property "remoteconfig.file" names; without that setting, or when the file cannot be
// read, fetch fails. Values are kept as strings and parsed by the getters, as in the real SDK.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {

    public static final String SOURCE_PROPERTY = "remoteconfig.file";

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings;
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private long lastFetchMillis;

    /**
     * Needs no initialised FirebaseApp here, unlike the real getInstance(), which throws
     * IllegalStateException when the default app has not been set up.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        // Stored but never read: no setting changes how fetch behaves here.
        this.settings = settings;
    }

    /** Like the real SDK, values are kept as strings: byte[] as its text, anything else by toString(). */
    public synchronized void setDefaults(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            Object value = entry.getValue();
            if (value != null) {
                this.defaults.put(entry.getKey(), value instanceof byte[]
                        ? new String((byte[]) value, StandardCharsets.UTF_8) : value.toString());
            }
        }
    }

    /** A fetch younger than cacheExpirationSeconds is kept; 0 always reads the source again. */
    public synchronized Task<Void> fetch(long cacheExpirationSeconds) {
        if (lastFetchMillis != 0 && System.currentTimeMillis() - lastFetchMillis < cacheExpirationSeconds * 1000) {
            return Tasks.forResult(null);
        }
        // The file is read on the calling thread while the lock is held, and the returned task is
        // already complete, where the real SDK fetches over the network in the background.
        String path = System.getProperty(SOURCE_PROPERTY);
        if (path == null) {
            return Tasks.forException(new IOException("No remote config source: system property " + SOURCE_PROPERTY + " is not set"));
        }
        Properties properties = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        fetched = new HashMap<>();
        for (String key : properties.stringPropertyNames()) {
            fetched.put(key, properties.getProperty(key));
        }
        lastFetchMillis = System.currentTimeMillis();
        return Tasks.forResult(null);
    }

    /** Returns false when there is no fetched config, or it is already active. */
    public synchronized boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public synchronized String getString(String key) {
        if (active.containsKey(key)) {
            return active.get(key);
        }
        if (defaults.containsKey(key)) {
            return defaults.get(key);
        }
        return "";
    }

    public synchronized boolean getBoolean(String key) {
        for (Map<String, String> source : sources()) {
            String value = source.get(key);
            if (value != null && TRUE.matcher(value).matches()) {
                return true;
            }
            if (value != null && FALSE.matcher(value).matches()) {
                return false;
            }
        }
        return false;
    }

    public synchronized long getLong(String key) {
        for (Map<String, String> source : sources()) {
            String value = source.get(key);
            if (value != null) {
                try {
                    return Long.parseLong(value.trim());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return 0L;
    }

    public synchronized double getDouble(String key) {
        for (Map<String, String> source : sources()) {
            String value = source.get(key);
            if (value != null) {
                try {
                    return Double.parseDouble(value.trim());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return 0.0;
    }

    public synchronized byte[] getByteArray(String key) {
        return getString(key).getBytes(StandardCharsets.UTF_8);
    }

    /** Active (fetched and activated) values first, then defaults. */
    @SuppressWarnings("unchecked")
    private Map<String, String>[] sources() {
        return new Map[]{active, defaults};
    }
}
