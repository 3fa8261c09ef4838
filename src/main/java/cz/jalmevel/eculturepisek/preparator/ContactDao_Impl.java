/*
 * Writes Contact rows to the `Contact` table through four adapters that share one RoomDatabase:
 * replace-insert, ignore-insert, delete by guid and update by guid. Each DAO method opens its own
 * transaction around a single adapter call, so a batch either commits fully or rolls back fully. A
 * contact carries guid, a numeric type, value and title strings, and a numeric contactContactCard
 * column. Every nullable field is bound as SQL NULL when its getter returns null, so a missing
 * value clears the column rather than being skipped.
 */
package cz.jalmevel.eculturepisek.preparator;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ContactDao_Impl implements ContactDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfContact;

  private final EntityInsertionAdapter __insertionAdapterOfContact_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfContact;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfContact;

  public ContactDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Positions follow the column list: guid 1, type 2, value 3, title 4, contactContactCard 5. On
    // a guid conflict, REPLACE deletes the old row first, so every column takes the new contact's
    // value, nulls included.
    this.__insertionAdapterOfContact = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Contact`(`guid`,`type`,`value`,`title`,`contactContactCard`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        stmt.bindLong(1, (long)value.getGuid());
        // type is tested for null before the cast to long, so a missing type stores NULL instead
        // of failing while unboxing.
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, (long)value.getType());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        // contactContactCard is bound as an integer, or as NULL when absent, so a contact can be
        // saved without any card value.
        if (value.getContactContactCard() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getContactContactCard());
        }
      }
    };
    // Binds exactly like the replacing adapter. With IGNORE, a contact whose guid already exists
    // is dropped and the stored row stays unchanged.
    this.__insertionAdapterOfContact_1 = new EntityInsertionAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Contact`(`guid`,`type`,`value`,`title`,`contactContactCard`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        stmt.bindLong(1, (long)value.getGuid());
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, (long)value.getType());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getContactContactCard() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getContactContactCard());
        }
      }
    };
    this.__deletionAdapterOfContact = new EntityDeletionOrUpdateAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Contact` WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        stmt.bindLong(1, (long)value.getGuid());
      }
    };
    // Six placeholders: the five SET values in column order, then guid again at 6 for the WHERE
    // clause. The row is matched by its current guid, and that guid is rewritten to itself.
    this.__updateAdapterOfContact = new EntityDeletionOrUpdateAdapter<Contact>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Contact` SET `guid` = ?,`type` = ?,`value` = ?,`title` = ?,`contactContactCard` = ? WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Contact value) {
        stmt.bindLong(1, (long)value.getGuid());
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, (long)value.getType());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getContactContactCard() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getContactContactCard());
        }
        stmt.bindLong(6, (long)value.getGuid());
      }
    };
  }

  @Override
  public void insert(Contact... obj) {
    __db.assertNotSuspendingTransaction();
    // Any exception from binding or executing skips setTransactionSuccessful, and endTransaction
    // in the finally block rolls back every contact already written in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfContact.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnore(Contact contact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id reported for the insert. When IGNORE drops a duplicate guid, Android's
      // statement API reports -1.
      long _result = __insertionAdapterOfContact_1.insertAndReturnId(contact);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Contact... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes one row per contact by guid. Contacts without a stored row are passed over
      // silently, because the affected count is not returned.
      __deletionAdapterOfContact.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Contact... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfContact.handleMultiple(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateIgnore(Contact contact) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Runs the same UPDATE OR ABORT statement as update for one contact and returns its
      // affected-row count. For example, the result is 0 when no row has that guid.
      _total +=__updateAdapterOfContact.handle(contact);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }
}
