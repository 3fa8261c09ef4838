/*
 * One contact row, parsed from a Contact XML element and stored by Room under its guid;
 * contactContactCard holds the guid of its ContactCard, and only guid is required.
 */
package cz.jalmevel.eculturepisek.preparator

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Xml

import java.io.Serializable

@Xml(name = "Contact")
@Entity
data class Contact(
    @PrimaryKey
    @Attribute val guid: Long,
    @Attribute val type: Int? = null,
    @Attribute val value: String? = null,
    @Attribute val title: String? = null,
    @Attribute val contactContactCard: Long? = null
) : Serializable
