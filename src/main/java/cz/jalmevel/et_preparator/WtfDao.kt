/*
 * Room DAO for DELETE and UPDATE statements built at run time; both methods go through @RawQuery,
 * so they run whatever SQL and bound arguments the query carries, and the two names differ only in
 * the caller's intent.
 */
package cz.jalmevel.et_preparator

import androidx.room.Dao
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Raw write statements (DELETE / UPDATE) built at run time; each returns the number of changed rows.
 */
@Dao
interface WtfDao {

    @RawQuery
    fun delete(query: SupportSQLiteQuery): Int

    @RawQuery
    fun update(query: SupportSQLiteQuery): Int
}
