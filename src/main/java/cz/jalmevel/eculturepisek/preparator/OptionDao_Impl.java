/*
 * Maps Option objects onto rows of the Option table, keyed by guid, through four
 * prepared-statement adapters that are built once in the constructor and share one RoomDatabase.
 * Each public method first checks that it is not inside a suspending transaction. It then opens a
 * transaction, hands its arguments to one adapter, marks success and ends the transaction, so an
 * exception leaves the transaction unmarked and its writes are rolled back. Insert replaces rows
 * on a key conflict, insertIgnore keeps them, delete matches by guid, and both update methods
 * rewrite every column of the row whose guid matches.
 */
package cz.jalmevel.eculturepisek.preparator;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class OptionDao_Impl implements OptionDao {
  /**
   * Shared by every adapter and method; all writes here run inside its transactions.
   */
  private final RoomDatabase __db;

  /**
   * Replacing insert: a row whose guid already exists is overwritten with the new values.
   */
  private final EntityInsertionAdapter<Option> __insertionAdapterOfOption;

  /**
   * Same columns and binding as the replacing insert, but a conflicting row is kept and the new
   * one is dropped.
   */
  private final EntityInsertionAdapter<Option> __insertIgnoreAdapterOfOption;

  /**
   * Binds only guid, so the other fields of the Option passed in do not affect which row is
   * deleted.
   */
  private final EntityDeletionOrUpdateAdapter<Option> __deletionAdapterOfOption;

  /**
   * Shared by update and updateIgnore.
   */
  private final EntityDeletionOrUpdateAdapter<Option> __updateAdapterOfOption;

  public OptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOption = new EntityInsertionAdapter<Option>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Option`(`guid`,`sortIndex`,`iosPredicate`,`androidPredicate`,`value`,`name`,`type`,`optionControl`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Option value) {
        stmt.bindLong(1, value.getGuid());
        // Placeholders are 1-based and follow the column list in the query. Each nullable field is
        // bound as SQL NULL when absent. sortIndex, type and optionControl are stored as integers,
        // and the three text fields as strings.
        if (value.getSortIndex() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSortIndex());
        }
        if (value.getIosPredicate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIosPredicate());
        }
        if (value.getAndroidPredicate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAndroidPredicate());
        }
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValue());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getType());
        }
        if (value.getOptionControl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getOptionControl());
        }
      }
    };
    this.__insertIgnoreAdapterOfOption = new EntityInsertionAdapter<Option>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Option`(`guid`,`sortIndex`,`iosPredicate`,`androidPredicate`,`value`,`name`,`type`,`optionControl`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Option value) {
        // Binding mirrors the replacing adapter position by position, so a change to the column
        // list must be repeated in all three insert and update queries and their bind methods.
        stmt.bindLong(1, value.getGuid());
        if (value.getSortIndex() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSortIndex());
        }
        if (value.getIosPredicate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIosPredicate());
        }
        if (value.getAndroidPredicate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAndroidPredicate());
        }
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValue());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getType());
        }
        if (value.getOptionControl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getOptionControl());
        }
      }
    };
    this.__deletionAdapterOfOption = new EntityDeletionOrUpdateAdapter<Option>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Option` WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Option value) {
        stmt.bindLong(1, value.getGuid());
      }
    };
    this.__updateAdapterOfOption = new EntityDeletionOrUpdateAdapter<Option>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Option` SET `guid` = ?,`sortIndex` = ?,`iosPredicate` = ?,`androidPredicate` = ?,`value` = ?,`name` = ?,`type` = ?,`optionControl` = ? WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Option value) {
        // Nine placeholders: eight for SET in column order, then guid again for the WHERE clause,
        // so guid is written back unchanged and also selects the row.
        stmt.bindLong(1, value.getGuid());
        if (value.getSortIndex() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getSortIndex());
        }
        if (value.getIosPredicate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIosPredicate());
        }
        if (value.getAndroidPredicate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAndroidPredicate());
        }
        if (value.getValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getValue());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getType());
        }
        if (value.getOptionControl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getOptionControl());
        }
        // An unbound placeholder is NULL in SQLite, and guid = NULL matches no row, so without
        // this bind every update would change nothing.
        stmt.bindLong(9, value.getGuid());
      }
    };
  }

  @Override
  public void insert(Option... option) {
    // Throws if the caller is inside a suspending transaction, before any transaction is opened
    // here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With several options, each is inserted with the same compiled statement; either all of
      // them remain after endTransaction, or none do if one throws.
      __insertionAdapterOfOption.insert(option);
      // Must come after the last write, because endTransaction commits only if this was reached.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnore(Option option) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when the row was ignored because its guid already exists.
      long _result = __insertIgnoreAdapterOfOption.insertAndReturnId(option);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Option... option) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per option; an option whose guid has no row changes nothing.
      __deletionAdapterOfOption.handleMultiple(option);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Option... option) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // UPDATE OR ABORT means a constraint violation on any option throws. That skips
      // setTransactionSuccessful and rolls back the updates already applied in this call.
      __updateAdapterOfOption.handleMultiple(option);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateIgnore(Option option) {
    // Counts changed rows; it stays 0 when no row has the option's guid.
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same UPDATE OR ABORT adapter as update, so a constraint failure throws here as
      // well. The result is the number of rows whose guid matched.
      _total +=__updateAdapterOfOption.handle(option);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
