/*
 * One date row of an item, parsed from a Date XML element and stored by Room; dateItem holds the
 * item's guid, and the start and end are optional timestamps.
 */
package cz.jalmevel.eculturepisek.preparator

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Xml

import java.io.Serializable

@Xml(name = "Date")
@Entity
data class Date(
    @PrimaryKey
    @Attribute val guid: Long,
    @Attribute val endDate: java.util.Date? = null,
    @Attribute val dateItem: Long? = null,
    @Attribute val startDate: java.util.Date? = null
) : Serializable
