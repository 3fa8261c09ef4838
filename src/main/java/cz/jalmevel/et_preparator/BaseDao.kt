/*
 * Room operations shared by entity DAOs, each keyed by the entity's primary key. insert replaces a
 * row with the same key. delete and update match rows by key and pass over objects that have no
 * row.
 */
package cz.jalmevel.et_preparator

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

interface BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg obj: T)

    /**
     * Returns -1 when a row with the same key already exists (that row is kept).
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertIgnore(obj: T): Long

    @Delete
    fun delete(vararg obj: T)

    @Update
    fun update(vararg obj: T)

    /**
     * Returns the number of changed rows, 0 when no row has the key.
     */
    @Update
    fun updateIgnore(obj: T): Int
}
