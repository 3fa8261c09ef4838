/*
 * TikXml adapter that streams a commands element. It skips the element's own attributes, then
 * visits each child element, collects the child's table and guid attributes, and passes delete
 * commands to the callback. The returned Commands object carries nothing, so callers get the data
 * only through onDelete, whose effects happen while parsing. Writing XML is not supported.
 */
package cz.jalmevel.et_preparator.typeadapters

import com.tickaroo.tikxml.TikXmlConfig
import com.tickaroo.tikxml.XmlReader
import com.tickaroo.tikxml.XmlWriter
import com.tickaroo.tikxml.typeadapter.TypeAdapter
import cz.jalmevel.et_preparator.Commands

/**
 * Reads `<commands><delete table="Item" guid="42"/>...</commands>` and calls [onDelete] for each
 * delete command, in document order.
 */
class CommandsTypeAdapter(private val onDelete: (table: String, guid: Long) -> Unit) : TypeAdapter<Commands> {

    override fun fromXml(reader: XmlReader, config: TikXmlConfig): Commands {
        // Attributes must be consumed before child elements can be read; the commands element's
        // own attributes are ignored.
        while (reader.hasAttribute()) {
            reader.skipAttribute()
        }
        while (true) {
            if (reader.hasElement()) {
                reader.beginElement()
                val command = reader.nextElementName()
                var table: String? = null
                var guid: Long? = null
                while (reader.hasAttribute()) {
                    // Attribute order does not matter, and unknown attributes are skipped.
                    when (reader.nextAttributeName()) {
                        "table" -> table = reader.nextAttributeValue()
                        "guid" -> guid = reader.nextAttributeValueAsLong()
                        else -> reader.skipAttributeValue()
                    }
                }
                // A child counts only if it is named delete and has both attributes; for example,
                // <delete table="Item"/> without a guid, or an <update/> element, is skipped
                // without error.
                if (command == "delete" && table != null && guid != null) {
                    onDelete(table, guid)
                }
                // Consumes any nested content of the child, so the reader stands after its closing
                // tag, ready for the next sibling.
                reader.skipRemainingElement()
            } else if (reader.hasTextContent()) {
                // Text between children, such as whitespace, is skipped; the loop ends when
                // neither an element nor text remains.
                reader.skipTextContent()
            } else {
                break
            }
        }
        return Commands()
    }

    override fun toXml(writer: XmlWriter, config: TikXmlConfig, value: Commands?, overridingXmlElementTagName: String?) {
        throw UnsupportedOperationException("commands are only read")
    }
}
