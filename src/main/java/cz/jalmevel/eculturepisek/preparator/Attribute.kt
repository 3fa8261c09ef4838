/*
 * One attribute row, read from the preparator XML by TikXml and stored by Room in the Attribute
 * table. attributeItem holds the guid of the item it belongs to, and type tells how the row is
 * read, as the type 1, 12, 18 and 20 queries show.
 */
package cz.jalmevel.eculturepisek.preparator

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.tickaroo.tikxml.annotation.Xml

import cz.jalmevel.et_preparator.StringPath

import java.io.Serializable

/**
 * Only guid is required; any other attribute missing from the XML is null.
 */
@Xml(name = "Attribute")
@Entity
data class Attribute(
    @PrimaryKey
    @com.tickaroo.tikxml.annotation.Attribute val guid: Long,
    @com.tickaroo.tikxml.annotation.Attribute val path: StringPath? = null,
    @com.tickaroo.tikxml.annotation.Attribute val attributeItem: Long? = null,
    @com.tickaroo.tikxml.annotation.Attribute val sortIndex: Int? = null,
    @com.tickaroo.tikxml.annotation.Attribute val text: String? = null,
    @com.tickaroo.tikxml.annotation.Attribute val type: Int? = null,
    @com.tickaroo.tikxml.annotation.Attribute val value: String? = null,
    @com.tickaroo.tikxml.annotation.Attribute val url: String? = null
) : Serializable
