/*
 * One contact card row, parsed from a ContactCard XML element and stored by Room under its guid;
 * its contacts point back to it through contactContactCard.
 */
package cz.jalmevel.eculturepisek.preparator

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Xml

import java.io.Serializable

@Xml(name = "ContactCard")
@Entity
data class ContactCard(
    @PrimaryKey
    @Attribute val guid: Long,
    @Attribute val text: String? = null,
    @Attribute val title: String? = null
) : Serializable
