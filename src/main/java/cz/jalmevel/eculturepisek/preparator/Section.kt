package cz.jalmevel.eculturepisek.preparator

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.tickaroo.tikxml.annotation.Attribute
import com.tickaroo.tikxml.annotation.Xml

import java.io.Serializable

@Xml(name = "Section")
@Entity
data class Section(
    @PrimaryKey
    @Attribute val guid: Long,
    @Attribute val iconId: Int? = null,
    @Attribute val color: String? = null,
    @Attribute val sortIndex: Int? = null,
    @Attribute val subtitle: String? = null,
    @Attribute val sectionSection: Long? = null,
    @Attribute val title: String? = null,
    @Attribute val type: Int? = null,
    @Attribute val url: String? = null
) : Serializable
