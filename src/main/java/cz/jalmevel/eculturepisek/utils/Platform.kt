/*
 * Reads version information of an installed package through the PackageManager. Overloads default
 * first to the context's own package and then to the context from getAppContext. A missing package
 * gives a null name or a code of 0 instead of an exception. The file also extracts a numeric
 * segment from a content-update URL.
 */
package cz.jalmevel.eculturepisek.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import cz.jalmevel.et_kutils.getAppContext
import java.util.regex.Pattern

class Platform {

    companion object {

        fun getPackageInfo(context: Context, packageName: String) : PackageInfo? {
            var packageInfo : PackageInfo? = null

            // NameNotFoundException is swallowed, so an unknown package name returns null.
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) { }

            return packageInfo
        }

        fun getAppVersionName(context: Context, packageName: String) : String? {
            val packageInfo = getPackageInfo(context, packageName)
            return packageInfo?.versionName
        }

        fun getAppVersionName(context: Context) : String? {
            return getAppVersionName(context, context.packageName)
        }

        fun getAppVersionName() : String? {
            return getAppVersionName(getAppContext())
        }

        fun getAppVersionCode(context: Context, packageName: String) : Long {
            val packageInfo = getPackageInfo(context, packageName)

            // API 28 and later read longVersionCode; older levels widen the int versionCode.
            // Either path gives 0 when the package is not found.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo?.longVersionCode ?: 0
            else packageInfo?.versionCode?.toLong() ?: 0
        }

        fun getAppVersionCode() : Long {
            val context = getAppContext()
            return getAppVersionCode(context, getAppContext().packageName)
        }

        fun getDatabaseVersionName(updateContentURL: String?) : String {
            if (updateContentURL == null) return ""
            // The group takes the digits between "diff/current/" and the next slash. For example,
            // ".../diff/current/42/x" gives "42". Because of the greedy leading .*, the last such
            // segment wins. A null URL returns an empty string, and no match returns "?".
            val pattern = Pattern.compile(".*diff/current/([0-9]*)/.*")
            val matcher = pattern.matcher(updateContentURL)

            try { if (matcher.find()) return matcher.group(1) }
            catch (e: Exception) { }

            return "?"
        }

    }
}
