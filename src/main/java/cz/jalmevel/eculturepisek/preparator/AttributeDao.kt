/*
 * Room DAO for Attribute rows that adds an observable list of distinct value strings for one type.
 */
package cz.jalmevel.eculturepisek.preparator

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import cz.jalmevel.et_preparator.BaseDao

@Dao
interface AttributeDao : BaseDao<Attribute> {

    @Query("SELECT DISTINCT value from Attribute WHERE type = 12")
    fun getUsedOptionsValues() : LiveData<List<String>>
}
