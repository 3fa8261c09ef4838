/*
 * Implements ContentDao on a RoomDatabase. The constructor prepares four statement adapters, one
 * per SQL statement, which bind a Content's guid and nullable updateContentUrl to numbered
 * parameters. Each write method runs its adapter inside its own transaction, so a vararg call is
 * applied whole or not at all. The read builds a LiveData from the invalidation tracker, which
 * runs the query again whenever the Content table changes while the LiveData is observed.
 */
package cz.jalmevel.et_preparator;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentDao_Impl implements ContentDao {
  private final RoomDatabase __db;

  // Backs insert. INSERT OR REPLACE means a Content with an existing guid replaces that row.
  private final EntityInsertionAdapter __insertionAdapterOfContent;

  // Backs insertIgnore.
  private final EntityInsertionAdapter __insertionAdapterOfContent_1;

  // Backs delete, matching by guid only; updateContentUrl plays no part.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfContent;

  // Backs update and updateIgnore; every column is set from the object for the row with its guid.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfContent;

  public ContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContent = new EntityInsertionAdapter<Content>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Content`(`guid`,`updateContentUrl`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Content value) {
        stmt.bindLong(1, value.getGuid());
        // bindString needs a non-null string, so a missing url is bound as SQL NULL.
        if (value.getUpdateContentUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUpdateContentUrl());
        }
      }
    };
    this.__insertionAdapterOfContent_1 = new EntityInsertionAdapter<Content>(__db) {
      @Override
      public String createQuery() {
        // IGNORE keeps an existing row with the same guid, and insertAndReturnId then returns -1.
        return "INSERT OR IGNORE INTO `Content`(`guid`,`updateContentUrl`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Content value) {
        stmt.bindLong(1, value.getGuid());
        if (value.getUpdateContentUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUpdateContentUrl());
        }
      }
    };
    this.__deletionAdapterOfContent = new EntityDeletionOrUpdateAdapter<Content>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Content` WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Content value) {
        stmt.bindLong(1, value.getGuid());
      }
    };
    this.__updateAdapterOfContent = new EntityDeletionOrUpdateAdapter<Content>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Content` SET `guid` = ?,`updateContentUrl` = ? WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Content value) {
        stmt.bindLong(1, value.getGuid());
        if (value.getUpdateContentUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUpdateContentUrl());
        }
        // The third parameter is the WHERE key.
        stmt.bindLong(3, value.getGuid());
      }
    };
  }

  @Override
  public void insert(Content... obj) {
    __db.assertNotSuspendingTransaction();
    // Each write follows begin, setTransactionSuccessful, end. An exception skips
    // setTransactionSuccessful, so endTransaction rolls the whole batch back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfContent.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnore(Content content) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when the guid already existed.
      long _result = __insertionAdapterOfContent_1.insertAndReturnId(content);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Content... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A Content with no row in the table is skipped without error.
      __deletionAdapterOfContent.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Content... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfContent.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateIgnore(Content content) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of changed rows, so _total is 1 when the guid exists and 0
      // otherwise.
      _total +=__updateAdapterOfContent.handle(content);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<String> getUpdateContentUrl() {
    final String _sql = "SELECT updateContentUrl FROM Content LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query runs outside a transaction; the LiveData queries only while it has
    // active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Content"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final String _result;
          // No Content row gives null.
          if(_cursor.moveToFirst()) {
            // Column 0 is the only selected column, updateContentUrl; a row whose url is NULL also
            // gives null.
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the query back to Room's statement pool once the callable is garbage collected.
        _statement.release();
      }
    });
  }
}
