package cz.jalmevel.eculturepisek.utils

import cz.jalmevel.eculturepisek.c

/**
 * Declared on Any so any class can call it unqualified. The receiver is ignored.
 */
fun Any.icon(iconId : Int?, iconSet : Int = c.iconSet) = IconManager.iconX(iconId, iconSet)
