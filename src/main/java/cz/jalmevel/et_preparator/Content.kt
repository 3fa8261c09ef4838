/*
 * A Content element of the preparator XML, read by TikXml from its attributes and stored by Room
 * as one row per guid.
 */
package cz.jalmevel.et_preparator

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Xml

import java.io.Serializable

@Xml(name = "Content")
@Entity
data class Content(
    @PrimaryKey
    @Attribute val guid: Long,
    @Attribute val updateContentUrl: String? = null
) : Serializable
