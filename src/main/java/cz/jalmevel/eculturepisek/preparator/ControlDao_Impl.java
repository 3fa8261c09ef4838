/*
 * Writes Control rows to the `Control` table using four adapters built in the constructor over one
 * shared RoomDatabase: replace-insert, ignore-insert, delete by guid and update by guid. Each
 * public method opens its own transaction, makes one adapter call and marks success before ending
 * the transaction. A failure anywhere in a batch therefore rolls back the whole call. A control
 * holds guid, a numeric controlSection and a numeric type, and both numbers are stored as NULL
 * when their getters return null.
 */
package cz.jalmevel.eculturepisek.preparator;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ControlDao_Impl implements ControlDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfControl;

  private final EntityInsertionAdapter __insertionAdapterOfControl_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfControl;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfControl;

  public ControlDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds guid at 1, controlSection at 2 and type at 3. On a guid conflict, REPLACE deletes the
    // stored row and inserts the new one, so a null controlSection or type clears that column.
    this.__insertionAdapterOfControl = new EntityInsertionAdapter<Control>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Control`(`guid`,`controlSection`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Control value) {
        stmt.bindLong(1, (long)value.getGuid());
        if (value.getControlSection() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getControlSection());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, (long)value.getType());
        }
      }
    };
    // Binding matches the replacing adapter. IGNORE keeps the stored row and drops the new control
    // whenever its guid conflicts.
    this.__insertionAdapterOfControl_1 = new EntityInsertionAdapter<Control>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Control`(`guid`,`controlSection`,`type`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Control value) {
        stmt.bindLong(1, (long)value.getGuid());
        if (value.getControlSection() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getControlSection());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, (long)value.getType());
        }
      }
    };
    this.__deletionAdapterOfControl = new EntityDeletionOrUpdateAdapter<Control>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Control` WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Control value) {
        stmt.bindLong(1, (long)value.getGuid());
      }
    };
    // guid fills both the SET slot at 1 and the WHERE slot at 4, so the update finds the row by
    // its present guid and leaves the key as it is.
    this.__updateAdapterOfControl = new EntityDeletionOrUpdateAdapter<Control>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Control` SET `guid` = ?,`controlSection` = ?,`type` = ? WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Control value) {
        stmt.bindLong(1, (long)value.getGuid());
        if (value.getControlSection() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getControlSection());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, (long)value.getType());
        }
        stmt.bindLong(4, (long)value.getGuid());
      }
    };
  }

  @Override
  public void insert(Control... obj) {
    __db.assertNotSuspendingTransaction();
    // Ending the transaction in the finally block without setTransactionSuccessful rolls back
    // every control already inserted when a later one throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfControl.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnore(Control control) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives back the row id of the insert. When IGNORE drops a duplicate guid, Android's
      // statement API reports -1.
      long _result = __insertionAdapterOfControl_1.insertAndReturnId(control);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Control... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each control triggers one DELETE by guid. A missing row is not an error, and the total
      // count is not returned.
      __deletionAdapterOfControl.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Control... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfControl.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateIgnore(Control control) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Runs the UPDATE OR ABORT adapter that update also uses, for one control, and returns how
      // many rows its guid matched, which is 0 when none did.
      _total +=__updateAdapterOfControl.handle(control);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
