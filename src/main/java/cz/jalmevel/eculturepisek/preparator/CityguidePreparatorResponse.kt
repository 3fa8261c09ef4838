/*
 * Root of the parsed preparator XML, which TikXml fills from the annotations. entities holds the
 * rows for each entity type and commands holds the instructions that follow them. Every part is
 * nullable, so a document missing a part still parses with that field null.
 */
package cz.jalmevel.eculturepisek.preparator

import com.tickaroo.tikxml.annotation.Element
import com.tickaroo.tikxml.annotation.Xml
import cz.jalmevel.et_preparator.Commands
import cz.jalmevel.et_preparator.Content

/**
 * The preparator's database.xml: `<database><entities>` with one element per row, named as the
 * entity's @Xml with its columns as attributes, then `<commands>` (see CommandsTypeAdapter).
 */
@Xml(name = "database")
class CityguidePreparatorResponse(
    @Element(name = "entities") val entities: Entities? = null,
    @Element(name = "commands") val commands: Commands? = null
) {
    @Xml(name = "entities")
    class Entities(
        @Element val content: Content? = null,
        @Element val section: List<Section>? = null,
        @Element val item: List<Item>? = null,
        @Element val attribute: List<Attribute>? = null,
        @Element val control: List<Control>? = null,
        @Element val option: List<Option>? = null,
        @Element val date: List<Date>? = null,
        @Element val contactCard: List<ContactCard>? = null,
        @Element val contact: List<Contact>? = null
    )
}
