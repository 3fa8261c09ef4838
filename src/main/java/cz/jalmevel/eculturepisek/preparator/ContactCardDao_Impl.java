/*
 * Writes ContactCard rows to the `ContactCard` table of a Room database. The constructor builds
 * four statement adapters once, and they share the same RoomDatabase: a replacing insert, an
 * ignoring insert, a delete by guid and an update by guid. Each public method sends one adapter
 * call through its own transaction, so a varargs batch is committed whole or rolled back whole.
 * Every adapter binds guid at index 1. The text and title fields go in as SQL NULL when their
 * getters return null.
 */
package cz.jalmevel.eculturepisek.preparator;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactCardDao_Impl implements ContactCardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfContactCard;

  private final EntityInsertionAdapter __insertionAdapterOfContactCard_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfContactCard;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfContactCard;

  public ContactCardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Values bind by position in the column list: guid at 1, text at 2, title at 3. On a guid
    // conflict, SQLite's REPLACE deletes the stored row and inserts this one, so a null text or
    // title in the new card becomes NULL rather than keeping the old value.
    this.__insertionAdapterOfContactCard = new EntityInsertionAdapter<ContactCard>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ContactCard`(`guid`,`text`,`title`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactCard value) {
        stmt.bindLong(1, (long)value.getGuid());
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
      }
    };
    // Binding matches the replacing adapter. With IGNORE, a card whose guid conflicts with a
    // stored row is skipped and the stored row is left as it was.
    this.__insertionAdapterOfContactCard_1 = new EntityInsertionAdapter<ContactCard>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `ContactCard`(`guid`,`text`,`title`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactCard value) {
        stmt.bindLong(1, (long)value.getGuid());
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
      }
    };
    this.__deletionAdapterOfContactCard = new EntityDeletionOrUpdateAdapter<ContactCard>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ContactCard` WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactCard value) {
        stmt.bindLong(1, (long)value.getGuid());
      }
    };
    // guid is bound twice, at 1 for SET and at 4 for WHERE, so the key is written back unchanged.
    // Only the row that already has this guid is touched, and a card with no stored row changes
    // nothing.
    this.__updateAdapterOfContactCard = new EntityDeletionOrUpdateAdapter<ContactCard>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ContactCard` SET `guid` = ?,`text` = ?,`title` = ? WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContactCard value) {
        stmt.bindLong(1, (long)value.getGuid());
        if (value.getText() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getText());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        stmt.bindLong(4, (long)value.getGuid());
      }
    };
  }

  @Override
  public void insert(ContactCard... obj) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws partway through the batch, setTransactionSuccessful is never reached,
    // and endTransaction in the finally block rolls back the cards already written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfContactCard.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnore(ContactCard contactCard) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite reports. When IGNORE skips a conflicting guid, Android's
      // statement API reports -1 instead.
      long _result = __insertionAdapterOfContactCard_1.insertAndReturnId(contactCard);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ContactCard... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per card. A card whose guid matches no row deletes
      // nothing and raises no error, and the summed count is discarded.
      __deletionAdapterOfContactCard.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ContactCard... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfContactCard.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateIgnore(ContactCard contactCard) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Uses the same UPDATE OR ABORT adapter as update, but for one card, and returns the number
      // of rows matched by its guid. The result is 0 when no row has that guid.
      _total +=__updateAdapterOfContactCard.handle(contactCard);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
