/*
 * Room relation result holding one embedded Control and every Option whose optionControl matches
 * the control's guid.
 */
package cz.jalmevel.eculturepisek.preparator

import androidx.room.Embedded
import androidx.room.Relation
import java.io.Serializable

class ControlPojo: Serializable {
    @Embedded
    var control: Control = Control(-1)

    @Relation(parentColumn = "guid", entityColumn = "optionControl")
    var options = emptyList<Option>()
}
