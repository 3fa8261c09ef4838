/*
 * Binds a config object's fields to Firebase Remote Config by reflection. updateSync registers
 * each field's current value as that key's default, fetches, and suspends until the fetch
 * completes. On success it activates the fetched values and reassignVars writes them back into the
 * fields by type. Values that arrive as JSON or colour strings are parsed into DefectCategories,
 * Example or Color. Fields whose names start with "$", and serialVersionUID, are skipped in both
 * passes.
 */
package cz.jalmevel.eculturepisek.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import cz.jalmevel.et_kutils.debug.DebugManager
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

open class BaseConfig {

    /**
     * Returns true only when the fetch succeeded; on failure every field keeps its previous value.
     */
    suspend fun updateSync(): Boolean = suspendCoroutine { cont ->
        val defaults = HashMap<String, Any>()
        // declaredFields covers only fields declared on the runtime class itself, so inherited
        // properties are neither defaulted nor reassigned.
        for (field in this.javaClass.declaredFields) {
            if (!field.name.startsWith("$") && field.name != "serialVersionUID") {
                field.isAccessible = true
                defaults[field.name] = field.get(this)
            }
        }

        val defaultConfig =
            FirebaseRemoteConfig.getInstance().apply {
                this.setConfigSettings(
                    FirebaseRemoteConfigSettings.Builder()
                        .setDeveloperModeEnabled(DebugManager.debugMode)
                        .build()
        )

        this.setDefaults(defaults)

        }

        // A cache expiration of zero asks the service for fresh values on every call.
        defaultConfig.fetch(0)
            .addOnCompleteListener() { task ->
                cont.resume(
                    if (task.isSuccessful) {
                        defaultConfig.activateFetched()
                        reassignVars(defaultConfig)
                        true
                    } else {
                        false
                    }
                )
            }
    }



    fun reassignVars(cfg: FirebaseRemoteConfig) {
        for (field in this.javaClass.declaredFields) {

            if (!field.name.startsWith("$") && field.name != "serialVersionUID") {

                var temp: Any? = null

                // Matches on the JVM type name; a field of any other type, such as int, matches no
                // branch and keeps its value.
                when(field.type.name) {
                    "java.lang.String" ->    temp = cfg.getString(field.name)
                    "boolean" -> temp = cfg.getBoolean(field.name)
                    "long" -> temp = cfg.getLong(field.name)
                    "double" -> temp = cfg.getDouble(field.name)
                    "byte[]" -> temp = cfg.getByteArray(field.name)
                    DefectCategories::class.java.name -> temp = getListDefectsCategories(cfg.getString(field.name))
                    // Expects a colour string such as "#00574B", which parseColor turns into a
                    // packed int.
                    Color::class.java.name -> temp = Color(android.graphics.Color.parseColor(cfg.getString(field.name)))
                    Example::class.java.name -> temp = getExample(cfg.getString(field.name))
                }

                field.isAccessible = true

                // Only a value that was actually produced is written.
                if (temp != null) {
                    field.set(this, temp)
                }
            }
        }
    }


    /**
     * Parses a JSON array such as [{"_id":"sport","name":"Sport"}] into a one-entry
     * DefectCategories; a null parse result gives an empty list.
     */
    private fun getListDefectsCategories(json: String): DefectCategories {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory())
            .build()
        val type = Types.newParameterizedType(List::class.java, DefectCategory::class.java)
        val adapter = moshi.adapter<List<DefectCategory>>(type)

        val res = adapter.fromJson(json)

        return DefectCategories( if (res == null) {
            mutableListOf()
        } else {
            res
        })
    }

    /**
     * A null parse result falls back to Example(1, "x").
     */
    private fun getExample(json: String): Example {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory())
            .build()
        val adapter = moshi.adapter(Example::class.java)

        val res = adapter.fromJson(json)

        return if (res == null) {
            Example(1,"x")
        } else {
            res
        }
    }
}
