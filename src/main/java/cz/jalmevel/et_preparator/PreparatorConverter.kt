/*
 * Converts Date and StringPath to and from text: for Room columns through its @TypeConverter
 * methods, and for XML through BasePreparatorClientConfig. Null always maps to null.
 */
package cz.jalmevel.et_preparator

import androidx.room.TypeConverter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates are stored as "yyyy-MM-dd HH:mm:ss" text, which sorts in time order.
 */
class PreparatorConverter {

    // SimpleDateFormat is not thread-safe, so each call gets its own.
    private val format get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    /**
     * Formats in the device's default time zone, because none is set on the format; Locale.US
     * keeps the digits ASCII whatever the device language.
     */
    @TypeConverter
    fun dateToString(date: Date?): String? = date?.let { format.format(it) }

    /**
     * Text that does not match the pattern throws ParseException.
     */
    @TypeConverter
    fun stringToDate(value: String?): Date? = value?.let { format.parse(it) }

    /**
     * Only the path's value string is stored.
     */
    @TypeConverter
    fun pathToString(path: StringPath?): String? = path?.value

    @TypeConverter
    fun stringToPath(value: String?): StringPath? = value?.let { StringPath(it) }
}
