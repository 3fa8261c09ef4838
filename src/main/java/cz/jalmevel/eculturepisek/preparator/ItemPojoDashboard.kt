package cz.jalmevel.eculturepisek.preparator

import androidx.room.Embedded
import androidx.room.Relation

class ItemPojoDashboard {
    @Embedded
    var item: Item? = null

    @Relation(parentColumn = "guid", entityColumn = "dateItem")
    var dates = emptyList<Date>()

    @Relation(parentColumn = "guid", entityColumn = "attributeItem")
    var attributes = emptyList<Attribute>()
}
