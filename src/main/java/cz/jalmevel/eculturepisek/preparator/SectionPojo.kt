package cz.jalmevel.eculturepisek.preparator

import androidx.room.Embedded
import androidx.room.Relation

class SectionPojo {
    @Embedded
    var section: Section? = null

    @Relation(parentColumn = "guid", entityColumn = "controlSection", entity = Control::class)
    var controls = emptyList<ControlPojo>()

    @Relation(parentColumn = "guid", entityColumn = "itemSection", entity = Item::class)
    var items = emptyList<ItemPojo>()
}
