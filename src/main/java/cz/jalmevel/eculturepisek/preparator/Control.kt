/*
 * One control row, parsed from a Control XML element and stored by Room; controlSection holds the
 * guid of the section it belongs to, and type says which control it is.
 */
package cz.jalmevel.eculturepisek.preparator

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Xml

import java.io.Serializable

@Xml(name = "Control")
@Entity
data class Control(
    @PrimaryKey
    @Attribute val guid: Long,
    @Attribute val controlSection: Long? = null,
    @Attribute val type: Int? = null
) : Serializable
