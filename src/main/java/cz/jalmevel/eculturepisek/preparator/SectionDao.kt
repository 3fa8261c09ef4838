package cz.jalmevel.eculturepisek.preparator

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.sqlite.db.SupportSQLiteQuery
import cz.jalmevel.et_preparator.BaseDao

@Dao
interface SectionDao : BaseDao<Section> {

    @Transaction
    @Query("SELECT * from Section WHERE type = 1")
    fun loadDashboard(): LiveData<List<SectionWithControls>>

    @RawQuery(observedEntities = [Section::class])
    fun load(query: SupportSQLiteQuery): LiveData<List<Section>>

    @Transaction
    @RawQuery(observedEntities = [SectionPojo::class])
    fun getSectionsWithItems(query: SupportSQLiteQuery): LiveData<List<SectionPojo>>

    @Query("SELECT * from Section")
    fun loadAll(): LiveData<List<Section>>

    /**
     * The same rows as getSectionsWithItems(QueryHelper.getSectionsForSection(guid)).
     */
    @Transaction
    @Query("SELECT * FROM Section WHERE guid = :guid OR sectionSection = :guid ORDER BY sortIndex")
    fun getSectionsWithItemsPre21(guid: Long): LiveData<List<SectionPojo>>
}
