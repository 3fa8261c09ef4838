/*
 * Applies a user-chosen accent color as the app theme. The constructor reads a six-digit hex key
 * from shared preferences, defaulting to "004bff", and parses it into color. It applies the base
 * AppTheme for light colors, then the style named "T_" plus the key. setNewThemeColor quantises
 * and stores a new key and then restarts the activity, so the constructor runs again with the new
 * color. setTheme affects only views inflated after the call.
 */
package cz.jalmevel.eculturepisek.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.annotation.ColorInt
import cz.jalmevel.eculturepisek.R
import kotlin.math.roundToInt

class ThemeColors(context: Context) {

    @ColorInt
    var color = 0

    init {
        val key = context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY, "004bff")!!
        color =  Color.parseColor("#$key")

        if (isLightActionBar()) context.setTheme(R.style.AppTheme)
        val fullThemeName = "T_$key"

        // The style is looked up by resource name, so a style must exist named exactly "T_"
        // followed by the stored hex key.
        context.setTheme(context.resources.getIdentifier(
            fullThemeName,
            "style",
            context.packageName
        ))
    }

    private fun isLightActionBar() : Boolean {
        // A color counts as light when its channel average exceeds 210; for example,
        // (240+240+180)/3 = 220 is light.
        return (Color.red(color)+Color.green(color)+Color.blue(color))/3 > 210
    }

    companion object {
        private val NAME = "ThemeColors"
        private val KEY = "color"

        fun setNewThemeColor(activity: Activity, red: Int, green: Int, blue: Int) {
            // Each channel is snapped to a multiple of 15, which keeps the number of possible keys
            // small. For example, 100/15 ≈ 6.67 rounds to 7, giving 105.
            val newKey = Integer.toHexString(Color.rgb(
                // round to nearest 15
                (red/15f).roundToInt()*15,
                (green/15f).roundToInt()*15,
                (blue/15f).roundToInt()*15
            ))

            // Color.rgb sets alpha to ff, so the hex string always has eight digits. Dropping the
            // first two leaves exactly the six RGB digits.
            val key = newKey.substring(2) // omit the alpha of the color

            // Save new key to SharedPreferences
            val editor = activity.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
            editor.putString(KEY, key)
            editor.apply()

            // Restart activity to apply changes
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) activity.recreate()
            else {
                val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)!!
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent)
            }
        }
    }
}
