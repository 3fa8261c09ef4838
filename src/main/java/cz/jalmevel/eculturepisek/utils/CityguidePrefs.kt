/*
 * Keeps a new-messages counter and two timestamps in one private shared preferences file, and
 * reads and writes each value through its own key. Missing values read back as 0, so the dates
 * then equal the epoch.
 */
package cz.jalmevel.eculturepisek.utils

import android.content.Context

import androidx.core.content.edit

import java.util.Date

import cz.jalmevel.et_kutils.BaseAppKt

/**
 * Stores various data values into application shared preferences.
 */
class CityguidePrefs {
    companion object {
        private const val NEW_MESSAGES_COUNT = "NEW_MESSAGES_COUNT"
        private const val LAST_UPDATED_TIME = "LAST_UPDATED_TIME"
        private const val LAST_MESSAGE_RELEASE_TIME = "LAST_MESSAGE_RELEASE_TIME"

        /**
         * Created on first access, so the application context from BaseAppKt must be available by
         * then.
         */
        val prefs by lazy {
            BaseAppKt.getAppContext().getSharedPreferences("cz.jalmevel.CITYGUIDE", Context.MODE_PRIVATE)
        }

        fun getNewMessagesCount(): Int =
            prefs.getInt(NEW_MESSAGES_COUNT, 0)

        fun saveNewMessagesCount(count: Int) {
            // The core-ktx edit applies rather than commits by default, so the write to disk
            // happens asynchronously.
            prefs.edit {
                putInt(NEW_MESSAGES_COUNT, count)
            }
        }

        fun clearNewMessagesCount() = saveNewMessagesCount(0)


        val lastUpdateDate: Date
            get() = Date(getLastUpdateTime())

        fun getLastUpdateTime(): Long = prefs.getLong(LAST_UPDATED_TIME, 0)

        fun saveLastUpdateTime(date: Date = Date()) {
            prefs.edit {
                putLong(LAST_UPDATED_TIME, date.time)
            }
        }


        val lastMessageReleaseDate: Date
            get() = Date(prefs.getLong(LAST_MESSAGE_RELEASE_TIME, 0))

        /**
         * Passing null stores 0, which lastMessageReleaseDate then reads back as the epoch.
         */
        fun saveLastMessageReleaseDate(date: Date? = Date()) {
            prefs.edit {
                putLong(LAST_MESSAGE_RELEASE_TIME, date?.time ?: 0)
            }
        }
    }
}
