package cz.jalmevel.et_kutils

import android.app.Activity

fun Activity.getDispleyHeightPx(): Int = resources.displayMetrics.heightPixels

fun Activity.getDispleyWidthPx(): Int = resources.displayMetrics.widthPixels
