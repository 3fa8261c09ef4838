package cz.jalmevel.eculturepisek.preparator

import androidx.sqlite.db.SimpleSQLiteQuery

object QueryHelper {

    /**
     * The section and its child sections.
     */
    fun getSectionsForSection(guid: Long) = SimpleSQLiteQuery(
        "SELECT * FROM Section WHERE guid = ? OR sectionSection = ? ORDER BY sortIndex",
        arrayOf<Any?>(guid, guid))
}
