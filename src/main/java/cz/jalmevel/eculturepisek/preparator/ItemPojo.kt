package cz.jalmevel.eculturepisek.preparator

import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation

class ItemPojo {
    @Embedded
    var item: Item? = null

    @Relation(parentColumn = "guid", entityColumn = "dateItem")
    var dates = emptyList<Date>()

    @Relation(parentColumn = "guid", entityColumn = "attributeItem")
    var attributes = emptyList<Attribute>()

    @Relation(parentColumn = "itemContactCard", entityColumn = "contactContactCard")
    var contacts = emptyList<Contact>()

    // distance from the user, not stored
    @Ignore
    var distance: Float? = null
}
