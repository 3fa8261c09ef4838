/*
 * Writes Date rows to the `Date` table. `Date` here is this package's entity type, because
 * java.util.Date is not imported. Four adapters over one shared RoomDatabase handle
 * replace-insert, ignore-insert, delete by guid and update by guid. Each public method wraps a
 * single adapter call in its own transaction, so a batch commits all or nothing. The endDate and
 * startDate fields pass through the shared PreparatorConverter's dateToString before binding, and
 * a null string from it becomes SQL NULL.
 */
package cz.jalmevel.eculturepisek.preparator;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import cz.jalmevel.et_preparator.PreparatorConverter;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DateDao_Impl implements DateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDate;

  private final EntityInsertionAdapter __insertionAdapterOfDate_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDate;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDate;

  // One converter instance serves all three adapters that bind dates. The delete adapter binds
  // only guid and never uses it.
  private final PreparatorConverter preparatorConverter = new PreparatorConverter();

  public DateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds guid at 1, converted endDate at 2, dateItem at 3 and converted startDate at 4, in the
    // column order. On a guid conflict, REPLACE deletes the stored row and inserts the new one.
    this.__insertionAdapterOfDate = new EntityInsertionAdapter<Date>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Date`(`guid`,`endDate`,`dateItem`,`startDate`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Date value) {
        stmt.bindLong(1, (long)value.getGuid());
        final String _tmp;
        // The date is converted before the null check, so the NULL decision rests on the
        // converter's output, not on the raw getter.
        _tmp = preparatorConverter.dateToString(value.getEndDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // dateItem is bound as an integer, or as NULL when absent.
        if (value.getDateItem() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDateItem());
        }
        final String _tmp_1;
        _tmp_1 = preparatorConverter.dateToString(value.getStartDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
      }
    };
    // Conversion and binding are the same as in the replacing adapter. IGNORE drops the new date
    // if its guid already exists and keeps the stored row.
    this.__insertionAdapterOfDate_1 = new EntityInsertionAdapter<Date>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Date`(`guid`,`endDate`,`dateItem`,`startDate`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Date value) {
        stmt.bindLong(1, (long)value.getGuid());
        final String _tmp;
        _tmp = preparatorConverter.dateToString(value.getEndDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getDateItem() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDateItem());
        }
        final String _tmp_1;
        _tmp_1 = preparatorConverter.dateToString(value.getStartDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfDate = new EntityDeletionOrUpdateAdapter<Date>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Date` WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Date value) {
        stmt.bindLong(1, (long)value.getGuid());
      }
    };
    // Five placeholders: the four SET values, then guid again at 5 for WHERE. The row is located
    // by its current guid, and that guid is written back unchanged.
    this.__updateAdapterOfDate = new EntityDeletionOrUpdateAdapter<Date>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Date` SET `guid` = ?,`endDate` = ?,`dateItem` = ?,`startDate` = ? WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Date value) {
        stmt.bindLong(1, (long)value.getGuid());
        final String _tmp;
        _tmp = preparatorConverter.dateToString(value.getEndDate());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getDateItem() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDateItem());
        }
        final String _tmp_1;
        _tmp_1 = preparatorConverter.dateToString(value.getStartDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        stmt.bindLong(5, (long)value.getGuid());
      }
    };
  }

  @Override
  public void insert(Date... obj) {
    __db.assertNotSuspendingTransaction();
    // A throw from the converter or the statement skips setTransactionSuccessful, and
    // endTransaction in the finally block rolls back the dates already written in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDate.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnore(Date date) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the reported row id. When IGNORE drops a duplicate guid, Android's statement API
      // reports -1.
      long _result = __insertionAdapterOfDate_1.insertAndReturnId(date);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Date... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Issues one DELETE by guid per date. Missing rows are ignored, and the count is not
      // returned.
      __deletionAdapterOfDate.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Date... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDate.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateIgnore(Date date) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Runs the same UPDATE OR ABORT adapter as update for one date and returns the rows matched
      // by its guid. For example, 0 means nothing was stored under that guid.
      _total +=__updateAdapterOfDate.handle(date);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
