/*
 * Defines an item record that is read from an XML "Item" element's attributes and stored as a Room
 * table keyed by guid. Every field except guid is nullable. Through Updatable, the item supplies
 * its guid, the table name "Item" and a comma-separated list of column assignments built from its
 * non-null fields. String-like values pass through sqlEscape before being placed inside quotes.
 */
package cz.jalmevel.eculturepisek.preparator

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Xml

import cz.jalmevel.et_preparator.PreparatorConverter
import cz.jalmevel.et_preparator.StringPath

import java.io.Serializable
import java.util.Date

@Xml(name = "Item")
@Entity
data class Item(
    @PrimaryKey
    @Attribute val guid: Long,
    @Attribute val iconId: Int? = null,
    @Attribute val searchText: String? = null,
    @Attribute val hidden: Boolean? = null,
    @Attribute val sortIndex: Int? = null,
    @Attribute val title: String? = null,
    @Attribute val itemSection: Long? = null,
    @Attribute val url: String? = null,
    @Attribute val subtitle: String? = null,
    @Attribute val place: String? = null,
    @Attribute val text: String? = null,
    @Attribute val latitude: Float? = null,
    @Attribute val longitude: Float? = null,
    @Attribute val releaseDate: Date? = null,
    @Attribute val thumbnailPath: StringPath? = null,
    @Attribute val itemContactCard: Long? = null
) : Serializable, Updatable {
    override val updatableGuid get() = guid
    override val updatableTableName get() = "Item"
    /**
     * Checks each field in declaration order and adds an assignment only when the field is
     * non-null, so a null field leaves its column out of the list. For example, hidden = true and
     * title = "Tom's" give "hidden = '1', title = 'Tom''s'".
     */
    override val updateQueryPart
        get(): String {
            val columnValues = mutableListOf<String>()

            // Numbers are quoted but not escaped, because their toString output has no single
            // quote. Booleans are written as 1 or 0, as Room stores them.
            iconId?.let { columnValues.add("iconId = '$iconId'") }
            searchText?.let { columnValues.add("searchText = '${sqlEscape(searchText)}'") }
            hidden?.let { columnValues.add("hidden = '${if (it) 1 else 0}'") }
            sortIndex?.let { columnValues.add("sortIndex = '$sortIndex'") }
            title?.let { columnValues.add("title = '${sqlEscape(title)}'") }
            itemSection?.let { columnValues.add("itemSection = '$itemSection'") }
            url?.let { columnValues.add("url = '${sqlEscape(url)}'") }
            subtitle?.let { columnValues.add("subtitle = '${sqlEscape(subtitle)}'") }
            place?.let { columnValues.add("place = '${sqlEscape(place)}'") }
            text?.let { columnValues.add("text = '${sqlEscape(text)}'") }
            latitude?.let { columnValues.add("latitude = '$latitude'") }
            longitude?.let { columnValues.add("longitude = '$longitude'") }
            // The date is turned into text by a new PreparatorConverter on each read, and that
            // text is then escaped like any other string.
            releaseDate?.let { columnValues.add("releaseDate = '${sqlEscape(PreparatorConverter().dateToString(it))}'") }
            // Only the path's value string is written, not the StringPath object itself.
            thumbnailPath?.let { columnValues.add("thumbnailPath = '${sqlEscape(it.value)}'") }
            itemContactCard?.let { columnValues.add("itemContactCard = '$itemContactCard'") }

            // If every optional field is null, this returns an empty string.
            return columnValues.joinToString(", ")
        }

    // Doubles single quotes so a value stays inside its SQL string literal.
    private fun sqlEscape(value: Any?): String = value.toString().replace("'", "''")
}
