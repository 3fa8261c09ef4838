/*
 * Room DAO for the Attribute table. The constructor builds one statement adapter per write
 * operation, and each write method runs its adapter inside a transaction that commits only if
 * nothing throws. getUsedOptionsValues returns LiveData that reruns its query whenever the
 * Attribute table changes.
 */
package cz.jalmevel.eculturepisek.preparator;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cz.jalmevel.et_preparator.PreparatorConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AttributeDao_Impl implements AttributeDao {
  // The database that every adapter and query here runs against.
  private final RoomDatabase __db;

  // Insert with REPLACE: an existing row with the same guid is deleted and the new one written in
  // its place.
  private final EntityInsertionAdapter __insertionAdapterOfAttribute;

  // Insert with IGNORE, used only by insertIgnore.
  private final EntityInsertionAdapter __insertionAdapterOfAttribute_1;

  // Deletes by guid alone; the other fields of the passed attribute are not read.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAttribute;

  // Rewrites every column of the row whose guid matches the passed attribute.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAttribute;

  // The path column is stored as text through the converter.
  private final PreparatorConverter __preparatorConverter = new PreparatorConverter();

  public AttributeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttribute = new EntityInsertionAdapter<Attribute>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind indexes 1 to 8 below, so the query and bind must change
        // together.
        return "INSERT OR REPLACE INTO `Attribute`(`guid`,`path`,`attributeItem`,`sortIndex`,`text`,`type`,`value`,`url`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attribute value) {
        // guid is a non-null Long and binds directly; each nullable field below binds SQL NULL
        // when it is null, because unboxing a null would throw.
        stmt.bindLong(1, value.getGuid());
        final String _tmp;
        // The path goes through the converter first, and a null result stores NULL.
        _tmp = __preparatorConverter.pathToString(value.getPath());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Integer fields widen to long for bindLong, since SQLite has a single integer type.
        if (value.getAttributeItem() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAttributeItem());
        }
        if (value.getSortIndex() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSortIndex());
        }
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getType());
        }
        if (value.getValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getValue());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
      }
    };
    this.__insertionAdapterOfAttribute_1 = new EntityInsertionAdapter<Attribute>(__db) {
      @Override
      public String createQuery() {
        // IGNORE keeps an existing row with the same guid, and insertAndReturnId then returns -1.
        return "INSERT OR IGNORE INTO `Attribute`(`guid`,`path`,`attributeItem`,`sortIndex`,`text`,`type`,`value`,`url`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attribute value) {
        // Same bindings as the REPLACE adapter; only the conflict clause differs.
        stmt.bindLong(1, value.getGuid());
        final String _tmp;
        _tmp = __preparatorConverter.pathToString(value.getPath());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getAttributeItem() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAttributeItem());
        }
        if (value.getSortIndex() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSortIndex());
        }
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getType());
        }
        if (value.getValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getValue());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
      }
    };
    this.__deletionAdapterOfAttribute = new EntityDeletionOrUpdateAdapter<Attribute>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Attribute` WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attribute value) {
        // Example: deleting an attribute with guid 7 removes the row with guid 7; if no such row
        // exists, nothing changes and no error occurs.
        stmt.bindLong(1, value.getGuid());
      }
    };
    this.__updateAdapterOfAttribute = new EntityDeletionOrUpdateAdapter<Attribute>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure undo the statement and throw. Setting guid to its
        // own value keeps the key, and an attribute whose guid has no row updates nothing.
        return "UPDATE OR ABORT `Attribute` SET `guid` = ?,`path` = ?,`attributeItem` = ?,`sortIndex` = ?,`text` = ?,`type` = ?,`value` = ?,`url` = ? WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attribute value) {
        stmt.bindLong(1, value.getGuid());
        final String _tmp;
        _tmp = __preparatorConverter.pathToString(value.getPath());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getAttributeItem() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getAttributeItem());
        }
        if (value.getSortIndex() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSortIndex());
        }
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getType());
        }
        if (value.getValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getValue());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        // The ninth parameter is the WHERE key.
        stmt.bindLong(9, value.getGuid());
      }
    };
  }

  // Inserts all the given attributes in one transaction. If one fails, the exception propagates,
  // setTransactionSuccessful is skipped, and endTransaction rolls all of them back.
  @Override
  public void insert(Attribute... obj) {
    // Throws when called inside a coroutine-based Room transaction, where this blocking
    // transaction is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttribute.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnore(Attribute attribute) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when an existing row with the same guid made the insert do
      // nothing.
      long _result = __insertionAdapterOfAttribute_1.insertAndReturnId(attribute);
      __db.setTransactionSuccessful();
      // The value is returned inside try, and finally still ends the transaction, committing it
      // because success was already marked.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Attribute... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per attribute; its count of affected rows is not
      // returned here.
      __deletionAdapterOfAttribute.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Attribute... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each attribute updates its own row within the one transaction; a failure on any of them
      // rolls back all of them.
      __updateAdapterOfAttribute.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the same OR ABORT update as update and returns the number of rows changed: 1 when a row
  // with that guid exists, 0 when none does.
  @Override
  public int updateIgnore(Attribute attribute) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfAttribute.handle(attribute);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<String>> getUsedOptionsValues() {
    // DISTINCT returns each type 12 value once, in no set order; a NULL value comes back as a null
    // entry.
    final String _sql = "SELECT DISTINCT value from Attribute WHERE type = 12";
    // Takes a statement with no arguments from Room's pool; it is released in finalize, once the
    // callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Because it watches Attribute, any write to that table reruns the callable; false means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Attribute"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        // Runs each time the LiveData is active and the table has been invalidated.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Sized to the row count so the list does not grow while it is filled.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
