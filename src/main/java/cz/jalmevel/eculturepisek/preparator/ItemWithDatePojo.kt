package cz.jalmevel.eculturepisek.preparator

import androidx.room.Embedded
import androidx.room.Relation

class ItemWithDatePojo {
    @Embedded
    var item: Item? = null

    @Relation(parentColumn = "guid", entityColumn = "dateItem")
    var dates = emptyList<Date>()
}
