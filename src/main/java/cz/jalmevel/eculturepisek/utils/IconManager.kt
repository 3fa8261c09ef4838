/*
 * Maps icon names and numeric ids to drawable resources named "icon_<id>_<set>". When no such
 * drawable exists, it falls back to badge_background. icon turns known names into ids and sends
 * any other name to 1000. For example, icon("phone", 2) looks up icon_203_2.
 */
package cz.jalmevel.eculturepisek.utils

import cz.jalmevel.eculturepisek.R
import cz.jalmevel.eculturepisek.c
import cz.jalmevel.et_kutils.appContext

class IconManager {

    companion object {

        fun icon(iconName: String, iconSet : Int = c.iconSet) : Int {
            return iconX(
                    when (iconName) {
                        "time" -> 201
                        "poi" -> 202
                        "phone" -> 203
                        "email" -> 204
                        "web" -> 205

                        "map" -> 501
                        "filter" -> 502
                        "share" -> 503
                        else -> 1000
                    }
                    , iconSet)
        }

        fun iconX(iconId : Int?, iconSet : Int = c.iconSet) : Int {
            // A null id is treated as 1000, and the identifier 0 returned for a missing drawable
            // selects the fallback.
            return appContext.resources.getIdentifier("icon_" + (iconId
                    ?: 1000) + "_$iconSet", "drawable", appContext.packageName)
                    .let { if (it > 0) it else R.drawable.badge_background }
        }

    }

}

/**
 * Because it extends Any, any class can call icon(id) without naming IconManager.
 */
fun Any.icon(iconId : Int?, iconSet : Int = c.iconSet) = IconManager.iconX(iconId, iconSet)
