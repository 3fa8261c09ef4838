package cz.jalmevel.eculturepisek.utils

import android.content.Intent

import cz.jalmevel.eculturepisek.preparator.ItemPojo

class CacheUtils {
    companion object {
        // adding items to the calendar is not supported, no intent is created
        fun addToCalIntent(item: ItemPojo): Intent? = null
    }
}
