package cz.jalmevel.eculturepisek.preparator

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Xml

import java.io.Serializable

@Xml(name = "Option")
@Entity
data class Option(
    @PrimaryKey
    @Attribute val guid: Long,
    @Attribute val sortIndex: Int? = null,
    @Attribute val iosPredicate: String? = null,
    @Attribute val androidPredicate: String? = null,
    @Attribute val value: String? = null,
    @Attribute val name: String? = null,
    @Attribute val type: Int? = null,
    @Attribute val optionControl: Long? = null
) : Serializable
