/*
 * Writes a parsed import response into the local Room database. saveResponseToDB first stores the
 * current last message release date, so the saved value reflects the data from before the import.
 * It then saves the content row and each entity list. For each item, insertOrUpdateV2 tries an
 * insert that ignores conflicts, and when that reports -1 it runs a raw UPDATE for Updatable
 * items. Non-Updatable items that already exist keep their old row. The overridden properties
 * connect the base repository to the client import call, the stored content URL and a fallback
 * URL.
 */
package cz.jalmevel.eculturepisek.preparator

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import com.android.example.github.api.ApiResponse
import cz.jalmevel.eculturepisek.App
import cz.jalmevel.eculturepisek.getDB
import cz.jalmevel.eculturepisek.utils.CityguidePrefs
import cz.jalmevel.et_preparator.BaseDao
import cz.jalmevel.et_preparator.PreparatorRepository
import kotlin.reflect.KFunction

class CityguidePreparatorRepository : PreparatorRepository<CityguidePreparatorResponse>() {

    /**
     * Same quoting as the client config: inner quotes are doubled, then the name is wrapped.
     */
    private fun quoteIdentifier(name: String): String = "\"" + name.replace("\"", "\"\"") + "\""

    private fun <T : BaseDao<in L>, L> insertOrUpdateV2(dao: T, items: List<L>?) {
        if(items != null) {
            for (item in items) {
                // -1 means the insert was skipped because a row already exists, so the existing
                // row must be updated instead.
                if (dao.insertIgnore(item) == -1L) {
                    when(item) {
                        is Updatable -> {
                            // The SET clause is the item's own updateQueryPart, and only the guid
                            // is bound as a parameter.
                            val query = "UPDATE ${quoteIdentifier(item.updatableTableName.toString())} SET ${item.updateQueryPart} WHERE guid = ?"
                            Log.i("UPDATABLE", "$query [${item.updatableGuid}]")
                            App.database.wtfDao().update(SimpleSQLiteQuery(query, arrayOf<Any?>(item.updatableGuid)))
                        }
                    }
                }
            }
        }
    }

    override val importLiveDataCall: KFunction<LiveData<ApiResponse<CityguidePreparatorResponse>>> = CityguideClient.instance::importDatabase
    override val updateContentUrlLiveData = getDB().contentDao().updateContentUrl
    override val defaultUrl = "http://data.example/data/pisek/output/current/cs/database.xml"

    override fun saveResponseToDB(response: CityguidePreparatorResponse) {
        // With no entities, nothing is written and the saved release date is left unchanged.
        if (response.entities != null) {
            val db = getDB()

            // saving last message release date, before the new records come in
            val lastMessageReleaseDate = db.itemDao().lastMessageReleaseDate
            CityguidePrefs.saveLastMessageReleaseDate(lastMessageReleaseDate)

            // insert all other records
            if(response.entities.content?.updateContentUrl != null) {
                insertOrUpdate(db.contentDao(), response.entities.content)
            }
            insertOrUpdateV2(db.sectionDao(), response.entities.section)
            insertOrUpdateV2(db.itemDao(), response.entities.item)
            insertOrUpdateV2(db.attributeDao(), response.entities.attribute)
            insertOrUpdateV2(db.controlDao(), response.entities.control)
            insertOrUpdateV2(db.optionDao(), response.entities.option)
            insertOrUpdateV2(db.dateDao(), response.entities.date)
            insertOrUpdateV2(db.contactCardDao(), response.entities.contactCard)
            insertOrUpdateV2(db.contactDao(), response.entities.contact)
        }
    }

}
