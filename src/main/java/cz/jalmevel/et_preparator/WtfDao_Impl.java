/*
 * Implements WtfDao over a RoomDatabase. delete and update both pass their query to one helper
 * that compiles the SQL, binds its arguments and runs it as a write. The two methods therefore
 * behave identically for any statement they are given.
 */
package cz.jalmevel.et_preparator;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WtfDao_Impl implements WtfDao {
  private final RoomDatabase __db;

  public WtfDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public int delete(final SupportSQLiteQuery query) {
    return __executeUpdateDelete(query);
  }

  @Override
  public int update(final SupportSQLiteQuery query) {
    return __executeUpdateDelete(query);
  }

  // Runs the statement as a write in its own transaction; ending the transaction lets the
  // InvalidationTracker notify the observers of the changed table. Returns the changed row count.
  private int __executeUpdateDelete(final SupportSQLiteQuery query) {
    // Throws if called inside a suspending transaction, which this blocking write cannot join.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(query.getSql());
    query.bindTo(_stmt);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always runs: the write is committed only if setTransactionSuccessful was reached, so an
      // exception from the statement rolls it back.
      __db.endTransaction();
      // Closing the statement is best effort; a failing close neither replaces the returned count
      // nor hides an exception thrown by the statement.
      try {
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }
}
