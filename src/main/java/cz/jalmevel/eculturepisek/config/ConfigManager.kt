package cz.jalmevel.eculturepisek.config

import android.content.Context
import cz.jalmevel.eculturepisek.R

/**
 * Class with static function that creates an instance of specific class.
 */
class ConfigManager {

    companion object {

        /**
         * It creates an instance of a given class that inherits from [Config].
         * @throws Exception when class doesn't exist.
         */
        fun getConfigClass(ctx: Context): Config {
            // All ".debug" occurrences are removed, so a debug package resolves to the same class
            // name as its release package.
            val className = ctx.getString(R.string.config_class_name, ctx.packageName).replace(".debug", "")

            try {
                val cls = Class.forName(className)
                // The class needs a public no-argument constructor and must extend Config.
                return cls.getConstructor()
                    .newInstance() as Config
            } catch (e: Exception) {
                throw Exception("Class $className doesn't exist. Check Context.packageName, R.string.config_class_name and Config.kt class in clone.")
            }

        }
    }
}
