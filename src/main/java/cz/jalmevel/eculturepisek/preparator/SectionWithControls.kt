package cz.jalmevel.eculturepisek.preparator

import androidx.room.Embedded
import androidx.room.Relation
import java.io.Serializable

/**
 * Travels in a Bundle (ListFragment's "section" argument), so everything it holds is Serializable.
 */
class SectionWithControls : Serializable {
    @Embedded
    var section: Section? = null

    @Relation(parentColumn = "guid", entityColumn = "controlSection", entity = Control::class)
    var controls = emptyList<ControlPojo>()
}
