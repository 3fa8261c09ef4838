/*
 * Room queries on Item beyond BaseDao's common operations: hiding an item, loading it with its
 * relations, picking dashboard events, counting new messages and finding an item by beacon.
 * LiveData results rerun when their tables change.
 */
package cz.jalmevel.eculturepisek.preparator

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import cz.jalmevel.et_preparator.BaseDao

@Dao
interface ItemDao : BaseDao<Item> {

    /**
     * ignoreHiddenAndPassed then leaves the item out; a guid with no row changes nothing.
     */
    @Query("UPDATE Item SET hidden=:hidden WHERE guid = :itemGuid")
    fun setHidden(itemGuid: Long, hidden: Boolean)

    /**
     * Transaction makes the item and the relations that ItemPojo holds load in one consistent
     * read.
     */
    @Transaction
    @Query("SELECT * from Item WHERE guid = :guid LIMIT 1")
    fun load(guid: Long): LiveData<ItemPojo?>

    // attribute type 18: importance, type 1: image (sortIndex 1 = the main one)
    @Transaction
    @Query("SELECT I.* FROM Item AS I INNER JOIN Attribute AS A ON I.guid = A.attributeItem INNER JOIN Attribute AS B ON I.guid = B.attributeItem WHERE A.type = 18 AND A.value > 3 AND B.type = 1 AND B.url IS NOT NULL AND B.sortIndex = 1 LIMIT 5")
    fun loadImportantEvents(): LiveData<List<ItemPojoDashboard>>

    /**
     * Returns the items whose url is in the list, ordered by SortIndex; an empty list matches
     * nothing.
     */
    @Query("SELECT * from Item WHERE url IN (:urls) ORDER BY SortIndex")
    fun loadAll(urls: List<String>): LiveData<List<Item>>

    /**
     * An item with several dates comes back once per date, because the join yields one row for
     * each date.
     */
    @Transaction
    @Query("SELECT I.* FROM Item I JOIN Date D1 ON (I.guid = D1.dateItem)")
    fun loadAllToBeDeleted(): LiveData<List<ItemWithDatePojo>>

    @Query("SELECT * from Item WHERE url = :url LIMIT 1")
    fun loadItemGuid(url: String?): Long

    /**
     * The newest release date over all items, or null when there are none; getNewMessagesCount
     * counts the items released after a given date.
     */
    @get:Query("SELECT releaseDate from Item ORDER BY releaseDate DESC LIMIT 1")
    val lastMessageReleaseDate: java.util.Date?

    @Query("SELECT COUNT(releaseDate) from Item WHERE releaseDate > :releaseDate")
    fun getNewMessagesCount(releaseDate: java.util.Date?): LiveData<Int>

    /**
     * The item with a beacon attribute (type 20) whose value is "uuid,major,minor".
     */
    @Query("SELECT I.* FROM Item AS I INNER JOIN Attribute AS A ON I.guid = A.attributeItem WHERE A.type = 20 AND A.value = :beacon LIMIT 1")
    fun loadByBeaconString(beacon: String): LiveData<Item>
}
