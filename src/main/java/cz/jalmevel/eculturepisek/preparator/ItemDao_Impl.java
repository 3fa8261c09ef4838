/*
 * Persists Item rows and reads them back, either alone or together with their Date, Attribute and
 * Contact rows, over one RoomDatabase. Writes go through four entity adapters and one shared
 * UPDATE statement, and each write runs inside its own transaction, so a batch either commits as a
 * whole or not at all. Six reads return LiveData whose Callable runs the query again whenever one
 * of its listed tables changes; loadItemGuid and getLastMessageReleaseDate run at once on the
 * caller's thread. Relation reads walk the Item cursor twice: the first pass collects keys into
 * LongSparseArray maps, which the three private fetch methods fill, and the second pass builds the
 * result objects. Dates and thumbnail paths are stored as strings and converted in both directions
 * by the shared PreparatorConverter.
 */
package cz.jalmevel.eculturepisek.preparator;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cz.jalmevel.et_preparator.PreparatorConverter;
import cz.jalmevel.et_preparator.StringPath;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemDao_Impl implements ItemDao {
  // Database that every adapter, shared statement and query here runs against; the transaction
  // calls and the invalidation tracker behind each LiveData also come from it.
  private final RoomDatabase __db;

  // Adapter behind insert(): writes all sixteen columns with INSERT OR REPLACE, so a row that
  // clashes on a unique key is replaced rather than causing an error.
  private final EntityInsertionAdapter __insertionAdapterOfItem;

  // Adapter behind insertIgnore(): binds exactly like the replacing adapter, but uses INSERT OR
  // IGNORE, so a clashing row stays as it was.
  private final EntityInsertionAdapter __insertionAdapterOfItem_1;

  // Adapter behind delete(): binds only the guid, so only that field of each passed Item affects
  // which row is removed.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfItem;

  // Adapter behind update() and updateIgnore(): it rewrites every column of the row whose guid
  // matches the passed Item.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfItem;

  // One UPDATE statement reused by setHidden(); each call acquires it and must release it
  // afterwards so that the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfSetHidden;

  // Turns java.util.Date and StringPath values into strings on write and back on read; the same
  // instance serves every method, so both directions must agree for values to survive a round
  // trip.
  private final PreparatorConverter __preparatorConverter = new PreparatorConverter();

  // Builds every statement adapter against the given database; SQL is only compiled later, when an
  // adapter is first used.
  public ItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding order must match the column list in createQuery one to one: placeholder n receives
    // the nth column, from guid at 1 to itemContactCard at 16.
    this.__insertionAdapterOfItem = new EntityInsertionAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Item`(`guid`,`iconId`,`searchText`,`hidden`,`sortIndex`,`title`,`itemSection`,`url`,`subtitle`,`place`,`text`,`latitude`,`longitude`,`releaseDate`,`thumbnailPath`,`itemContactCard`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        // guid is bound without a null check, unlike every other column, which binds NULL when its
        // getter returns null.
        stmt.bindLong(1, value.getGuid());
        if (value.getIconId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIconId());
        }
        if (value.getSearchText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSearchText());
        }
        final Integer _tmp;
        // A Boolean is stored as an integer: true becomes 1, false becomes 0, and null stays NULL.
        // The readers below map any non-zero integer back to true.
        _tmp = value.getHidden() == null ? null : (value.getHidden() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getSortIndex() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSortIndex());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getItemSection() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getItemSection());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubtitle());
        }
        if (value.getPlace() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPlace());
        }
        if (value.getText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getText());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(12);
        } else {
          // The Float latitude is widened to double for binding. The readers fetch it with
          // getFloat, so the round trip returns the original Float value.
          stmt.bindDouble(12, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getLongitude());
        }
        // The release date is stored as whatever string dateToString produces; a null result is
        // written as NULL. The same string form is what getLastMessageReleaseDate sorts by and
        // getNewMessagesCount compares against.
        final String _tmp_1 = __preparatorConverter.dateToString(value.getReleaseDate());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        // The thumbnail path is stored in its string form; stringToPath on the read side must
        // accept exactly what pathToString writes here.
        final String _tmp_2 = __preparatorConverter.pathToString(value.getThumbnailPath());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        if (value.getItemContactCard() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getItemContactCard());
        }
      }
    };
    // Same sixteen bindings as the replacing adapter; only the conflict clause differs. When the
    // insert is ignored, insertAndReturnId yields -1 instead of a row id.
    this.__insertionAdapterOfItem_1 = new EntityInsertionAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Item`(`guid`,`iconId`,`searchText`,`hidden`,`sortIndex`,`title`,`itemSection`,`url`,`subtitle`,`place`,`text`,`latitude`,`longitude`,`releaseDate`,`thumbnailPath`,`itemContactCard`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        stmt.bindLong(1, value.getGuid());
        if (value.getIconId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIconId());
        }
        if (value.getSearchText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSearchText());
        }
        final Integer _tmp;
        _tmp = value.getHidden() == null ? null : (value.getHidden() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getSortIndex() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSortIndex());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getItemSection() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getItemSection());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubtitle());
        }
        if (value.getPlace() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPlace());
        }
        if (value.getText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getText());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getLongitude());
        }
        final String _tmp_1 = __preparatorConverter.dateToString(value.getReleaseDate());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        final String _tmp_2 = __preparatorConverter.pathToString(value.getThumbnailPath());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        if (value.getItemContactCard() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getItemContactCard());
        }
      }
    };
    // Matches rows on guid alone; an Item with no stored row deletes nothing and raises no error.
    this.__deletionAdapterOfItem = new EntityDeletionOrUpdateAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Item` WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        stmt.bindLong(1, value.getGuid());
      }
    };
    // UPDATE OR ABORT rolls back the failing statement on a constraint conflict and throws. The
    // row is found by guid at placeholder 17, while guid is also written back at placeholder 1.
    this.__updateAdapterOfItem = new EntityDeletionOrUpdateAdapter<Item>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Item` SET `guid` = ?,`iconId` = ?,`searchText` = ?,`hidden` = ?,`sortIndex` = ?,`title` = ?,`itemSection` = ?,`url` = ?,`subtitle` = ?,`place` = ?,`text` = ?,`latitude` = ?,`longitude` = ?,`releaseDate` = ?,`thumbnailPath` = ?,`itemContactCard` = ? WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Item value) {
        stmt.bindLong(1, value.getGuid());
        if (value.getIconId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIconId());
        }
        if (value.getSearchText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSearchText());
        }
        final Integer _tmp;
        _tmp = value.getHidden() == null ? null : (value.getHidden() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getSortIndex() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSortIndex());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getItemSection() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getItemSection());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUrl());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSubtitle());
        }
        if (value.getPlace() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPlace());
        }
        if (value.getText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getText());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getLongitude());
        }
        final String _tmp_1 = __preparatorConverter.dateToString(value.getReleaseDate());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        final String _tmp_2 = __preparatorConverter.pathToString(value.getThumbnailPath());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        if (value.getItemContactCard() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getItemContactCard());
        }
        // The WHERE guid takes the same value as the SET guid, so the guid itself is never changed
        // by this update; only the other fifteen columns are.
        stmt.bindLong(17, value.getGuid());
      }
    };
    // Shared statement for setHidden(): hidden goes to placeholder 1 and the item guid to
    // placeholder 2.
    this.__preparedStmtOfSetHidden = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Item SET hidden=? WHERE guid = ?";
        return _query;
      }
    };
  }

  // Inserts every given Item in one transaction; if any insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back all of them.
  @Override
  public void insert(final Item... Item) {
    // Fails fast when called while a suspending transaction is in progress, before any transaction
    // is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfItem.insert(Item);
      // Marks the transaction for commit only after all rows were written; endTransaction in
      // finally then commits or, after an exception, rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the new row id, or -1 when the conflict clause ignored the row; callers can use -1 to
  // tell that the item was already present.
  @Override
  public long insertIgnore(final Item item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfItem_1.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each given Item by guid inside one transaction; items without a matching row are
  // skipped without error.
  @Override
  public void delete(final Item... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfItem.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each given Item by guid inside one transaction; a constraint conflict throws and rolls
  // back the whole batch.
  @Override
  public void update(final Item... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfItem.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows the single update changed: 1 when a row with the item's guid exists and
  // 0 when none does. The update uses the same ABORT adapter as update(), so a conflict throws
  // rather than being skipped.
  @Override
  public int updateIgnore(final Item item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns the affected row count of this one execution, which is added to the zero
      // start; for a single item the total is 0 or 1.
      _total +=__updateAdapterOfItem.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets the hidden flag of one item without loading it; an unknown guid changes no row and raises
  // no error.
  @Override
  public void setHidden(final long itemGuid, final boolean hidden) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetHidden.acquire();
    int _argIndex = 1;
    // Parameters are bound before the transaction opens. Example: setHidden(42, true) binds 1 to
    // hidden and 42 to guid.
    _stmt.bindLong(_argIndex, hidden ? 1 : 0);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, itemGuid);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared pool even when the update throws; without this,
      // later calls could not reuse it.
      __preparedStmtOfSetHidden.release(_stmt);
    }
  }

  // Observes one item by guid together with its dates, its attributes and the contacts of its
  // contact card. The LiveData holds null while no row matches.
  @Override
  public LiveData<ItemPojo> load(final long guid) {
    // LIMIT 1 keeps at most one row, so the relation maps below hold at most one key each.
    final String _sql = "SELECT * from Item WHERE guid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, guid);
    // The query reruns when Date, Attribute, Contact or Item changes, because each of those tables
    // feeds the returned object.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Date","Attribute","Contact","Item"}, false, new Callable<ItemPojo>() {
      @Override
      public ItemPojo call() throws Exception {
        // Each run opens a fresh cursor from the same bound statement and closes it in finally;
        // the statement itself lives as long as this Callable.
        final Cursor _cursor = DBUtil.query(__db, _statement, true);
        try {
          // getColumnIndexOrThrow fails fast when a column is missing, so the indices below can be
          // used without further checks.
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
          final int _cursorIndexOfSearchText = CursorUtil.getColumnIndexOrThrow(_cursor, "searchText");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfItemSection = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSection");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
          final int _cursorIndexOfItemContactCard = CursorUtil.getColumnIndexOrThrow(_cursor, "itemContactCard");
          // The entity Date class of this package, not java.util.Date. Dates and attributes are
          // keyed by the item's guid, while contacts are keyed by itemContactCard.
          final LongSparseArray<ArrayList<Date>> _collectionDates = new LongSparseArray<ArrayList<Date>>();
          final LongSparseArray<ArrayList<Attribute>> _collectionAttributes = new LongSparseArray<ArrayList<Attribute>>();
          final LongSparseArray<ArrayList<Contact>> _collectionContacts = new LongSparseArray<ArrayList<Contact>>();
          // First pass: put one empty list into each map per distinct key. A key seen again reuses
          // the list that is already there.
          while(_cursor.moveToNext()) {
            final Long _tmpKey;
            _tmpKey = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
            if (_tmpKey != null) {
              ArrayList<Date> _tmpDatesCollection = _collectionDates.get(_tmpKey);
              if (_tmpDatesCollection == null) {
                _tmpDatesCollection = new ArrayList<Date>();
                _collectionDates.put(_tmpKey, _tmpDatesCollection);
              }
            }
            final Long _tmpKey_1;
            _tmpKey_1 = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
            if (_tmpKey_1 != null) {
              ArrayList<Attribute> _tmpAttributesCollection = _collectionAttributes.get(_tmpKey_1);
              if (_tmpAttributesCollection == null) {
                _tmpAttributesCollection = new ArrayList<Attribute>();
                _collectionAttributes.put(_tmpKey_1, _tmpAttributesCollection);
              }
            }
            final Long _tmpKey_2;
            // Contacts are keyed by itemContactCard, not guid; an item whose card is NULL gets no
            // key and later receives an empty contact list.
            _tmpKey_2 = _cursor.isNull(_cursorIndexOfItemContactCard) ? null : _cursor.getLong(_cursorIndexOfItemContactCard);
            if (_tmpKey_2 != null) {
              ArrayList<Contact> _tmpContactsCollection = _collectionContacts.get(_tmpKey_2);
              if (_tmpContactsCollection == null) {
                _tmpContactsCollection = new ArrayList<Contact>();
                _collectionContacts.put(_tmpKey_2, _tmpContactsCollection);
              }
            }
          }
          // Rewinds to before the first row so the second pass can read the same rows again after
          // the relations are loaded.
          _cursor.moveToPosition(-1);
          // Each fetch fills, in place, the lists already stored in its map, so the second pass
          // finds the related rows through the same keys.
          __fetchRelationshipDateAsczEternalEculturepisekPreparatorDate(_collectionDates);
          __fetchRelationshipAttributeAsczEternalEculturepisekPreparatorAttribute(_collectionAttributes);
          __fetchRelationshipContactAsczEternalEculturepisekPreparatorContact(_collectionContacts);
          final ItemPojo _result;
          // Only the first row is turned into a result; with no matching row the method returns
          // null rather than an empty ItemPojo.
          if(_cursor.moveToFirst()) {
            final Item _tmpItem;
            // Item is left null only when all sixteen columns are NULL; a single non-null column
            // is enough to build a full Item.
            if (! (_cursor.isNull(_cursorIndexOfGuid) && _cursor.isNull(_cursorIndexOfIconId) && _cursor.isNull(_cursorIndexOfSearchText) && _cursor.isNull(_cursorIndexOfHidden) && _cursor.isNull(_cursorIndexOfSortIndex) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfItemSection) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfSubtitle) && _cursor.isNull(_cursorIndexOfPlace) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfReleaseDate) && _cursor.isNull(_cursorIndexOfThumbnailPath) && _cursor.isNull(_cursorIndexOfItemContactCard))) {
              final long _tmpGuid;
              _tmpGuid = _cursor.getLong(_cursorIndexOfGuid);
              final Integer _tmpIconId;
              if (_cursor.isNull(_cursorIndexOfIconId)) {
                _tmpIconId = null;
              } else {
                _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
              }
              final String _tmpSearchText;
              // getString returns null for a NULL column, so nullable text fields need no separate
              // isNull check.
              _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
              final Boolean _tmpHidden;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfHidden)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfHidden);
              }
              // Any non-zero stored value reads as true. For example, 2 gives true, 0 gives false
              // and NULL gives null.
              _tmpHidden = _tmp == null ? null : _tmp != 0;
              final Integer _tmpSortIndex;
              if (_cursor.isNull(_cursorIndexOfSortIndex)) {
                _tmpSortIndex = null;
              } else {
                _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
              }
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final Long _tmpItemSection;
              if (_cursor.isNull(_cursorIndexOfItemSection)) {
                _tmpItemSection = null;
              } else {
                _tmpItemSection = _cursor.getLong(_cursorIndexOfItemSection);
              }
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpSubtitle;
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
              final String _tmpPlace;
              _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
              final String _tmpText;
              _tmpText = _cursor.getString(_cursorIndexOfText);
              final Float _tmpLatitude;
              if (_cursor.isNull(_cursorIndexOfLatitude)) {
                _tmpLatitude = null;
              } else {
                // Read with getFloat to fill the Float field; this matches the double widened from
                // that Float on write.
                _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
              }
              final Float _tmpLongitude;
              if (_cursor.isNull(_cursorIndexOfLongitude)) {
                _tmpLongitude = null;
              } else {
                _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
              }
              final java.util.Date _tmpReleaseDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfReleaseDate);
              // A NULL column reaches stringToDate as null; what comes back then depends on the
              // converter.
              _tmpReleaseDate = __preparatorConverter.stringToDate(_tmp_1);
              final StringPath _tmpThumbnailPath;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfThumbnailPath);
              // The stored string goes back through the converter to a StringPath, the reverse of
              // pathToString on write.
              _tmpThumbnailPath = __preparatorConverter.stringToPath(_tmp_2);
              final Long _tmpItemContactCard;
              if (_cursor.isNull(_cursorIndexOfItemContactCard)) {
                _tmpItemContactCard = null;
              } else {
                _tmpItemContactCard = _cursor.getLong(_cursorIndexOfItemContactCard);
              }
              _tmpItem = new Item(_tmpGuid,_tmpIconId,_tmpSearchText,_tmpHidden,_tmpSortIndex,_tmpTitle,_tmpItemSection,_tmpUrl,_tmpSubtitle,_tmpPlace,_tmpText,_tmpLatitude,_tmpLongitude,_tmpReleaseDate,_tmpThumbnailPath,_tmpItemContactCard);
            }  else  {
              _tmpItem = null;
            }
            // Lists are looked up with the same keys that were registered in the first pass. A
            // missing or NULL key falls back to a new empty list, so the pojo's lists are never
            // null.
            ArrayList<Date> _tmpDatesCollection_1 = null;
            final Long _tmpKey_3;
            _tmpKey_3 = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
            if (_tmpKey_3 != null) {
              _tmpDatesCollection_1 = _collectionDates.get(_tmpKey_3);
            }
            if (_tmpDatesCollection_1 == null) {
              _tmpDatesCollection_1 = new ArrayList<Date>();
            }
            ArrayList<Attribute> _tmpAttributesCollection_1 = null;
            final Long _tmpKey_4;
            _tmpKey_4 = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
            if (_tmpKey_4 != null) {
              _tmpAttributesCollection_1 = _collectionAttributes.get(_tmpKey_4);
            }
            if (_tmpAttributesCollection_1 == null) {
              _tmpAttributesCollection_1 = new ArrayList<Attribute>();
            }
            // Uses itemContactCard again, so two items sharing one card would receive the same
            // contact list.
            ArrayList<Contact> _tmpContactsCollection_1 = null;
            final Long _tmpKey_5;
            _tmpKey_5 = _cursor.isNull(_cursorIndexOfItemContactCard) ? null : _cursor.getLong(_cursorIndexOfItemContactCard);
            if (_tmpKey_5 != null) {
              _tmpContactsCollection_1 = _collectionContacts.get(_tmpKey_5);
            }
            if (_tmpContactsCollection_1 == null) {
              _tmpContactsCollection_1 = new ArrayList<Contact>();
            }
            // The pojo receives the lists that the fetch methods filled; they are shared with the
            // maps, not copied.
            _result = new ItemPojo();
            _result.setItem(_tmpItem);
            _result.setDates(_tmpDatesCollection_1);
            _result.setAttributes(_tmpAttributesCollection_1);
            _result.setContacts(_tmpContactsCollection_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement can only be released when this Callable is collected, because the LiveData
      // may rerun the query at any time before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes up to five items that have both an attribute matching the A conditions and one
  // matching the B conditions, each returned with its dates and attributes; contacts are not
  // loaded.
  @Override
  public LiveData<List<ItemPojoDashboard>> loadImportantEvents() {
    // Joining Attribute twice yields one row per matching A/B pair, so an item with several
    // matching pairs appears several times, up to the limit of five rows.
    final String _sql = "SELECT I.* FROM Item AS I INNER JOIN Attribute AS A ON I.guid = A.attributeItem INNER JOIN Attribute AS B ON I.guid = B.attributeItem WHERE A.type = 18 AND A.value > 3 AND B.type = 1 AND B.url IS NOT NULL AND B.sortIndex = 1 LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Contact is not observed because this result holds no contacts; only Date, Attribute or Item
    // changes rerun it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Date","Attribute","Item"}, false, new Callable<List<ItemPojoDashboard>>() {
      @Override
      public List<ItemPojoDashboard> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true);
        try {
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
          final int _cursorIndexOfSearchText = CursorUtil.getColumnIndexOrThrow(_cursor, "searchText");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfItemSection = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSection");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
          final int _cursorIndexOfItemContactCard = CursorUtil.getColumnIndexOrThrow(_cursor, "itemContactCard");
          // Both maps are keyed by guid; a repeated item from the double join adds no second key.
          final LongSparseArray<ArrayList<Date>> _collectionDates = new LongSparseArray<ArrayList<Date>>();
          final LongSparseArray<ArrayList<Attribute>> _collectionAttributes = new LongSparseArray<ArrayList<Attribute>>();
          while(_cursor.moveToNext()) {
            final Long _tmpKey;
            _tmpKey = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
            if (_tmpKey != null) {
              ArrayList<Date> _tmpDatesCollection = _collectionDates.get(_tmpKey);
              if (_tmpDatesCollection == null) {
                _tmpDatesCollection = new ArrayList<Date>();
                _collectionDates.put(_tmpKey, _tmpDatesCollection);
              }
            }
            final Long _tmpKey_1;
            _tmpKey_1 = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
            if (_tmpKey_1 != null) {
              ArrayList<Attribute> _tmpAttributesCollection = _collectionAttributes.get(_tmpKey_1);
              if (_tmpAttributesCollection == null) {
                _tmpAttributesCollection = new ArrayList<Attribute>();
                _collectionAttributes.put(_tmpKey_1, _tmpAttributesCollection);
              }
            }
          }
          // Rewinds so the second pass below can read the rows again from the start.
          _cursor.moveToPosition(-1);
          __fetchRelationshipDateAsczEternalEculturepisekPreparatorDate(_collectionDates);
          __fetchRelationshipAttributeAsczEternalEculturepisekPreparatorAttribute(_collectionAttributes);
          // Presized to the row count; each cursor row becomes one entry, repeated items included.
          final List<ItemPojoDashboard> _result = new ArrayList<ItemPojoDashboard>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemPojoDashboard _item;
            final Item _tmpItem;
            // Item is built unless all sixteen columns are NULL, the same rule as in load().
            if (! (_cursor.isNull(_cursorIndexOfGuid) && _cursor.isNull(_cursorIndexOfIconId) && _cursor.isNull(_cursorIndexOfSearchText) && _cursor.isNull(_cursorIndexOfHidden) && _cursor.isNull(_cursorIndexOfSortIndex) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfItemSection) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfSubtitle) && _cursor.isNull(_cursorIndexOfPlace) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfReleaseDate) && _cursor.isNull(_cursorIndexOfThumbnailPath) && _cursor.isNull(_cursorIndexOfItemContactCard))) {
              final long _tmpGuid;
              _tmpGuid = _cursor.getLong(_cursorIndexOfGuid);
              final Integer _tmpIconId;
              if (_cursor.isNull(_cursorIndexOfIconId)) {
                _tmpIconId = null;
              } else {
                _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
              }
              final String _tmpSearchText;
              _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
              final Boolean _tmpHidden;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfHidden)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfHidden);
              }
              _tmpHidden = _tmp == null ? null : _tmp != 0;
              final Integer _tmpSortIndex;
              if (_cursor.isNull(_cursorIndexOfSortIndex)) {
                _tmpSortIndex = null;
              } else {
                _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
              }
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final Long _tmpItemSection;
              if (_cursor.isNull(_cursorIndexOfItemSection)) {
                _tmpItemSection = null;
              } else {
                _tmpItemSection = _cursor.getLong(_cursorIndexOfItemSection);
              }
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpSubtitle;
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
              final String _tmpPlace;
              _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
              final String _tmpText;
              _tmpText = _cursor.getString(_cursorIndexOfText);
              final Float _tmpLatitude;
              if (_cursor.isNull(_cursorIndexOfLatitude)) {
                _tmpLatitude = null;
              } else {
                _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
              }
              final Float _tmpLongitude;
              if (_cursor.isNull(_cursorIndexOfLongitude)) {
                _tmpLongitude = null;
              } else {
                _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
              }
              final java.util.Date _tmpReleaseDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfReleaseDate);
              _tmpReleaseDate = __preparatorConverter.stringToDate(_tmp_1);
              final StringPath _tmpThumbnailPath;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfThumbnailPath);
              _tmpThumbnailPath = __preparatorConverter.stringToPath(_tmp_2);
              final Long _tmpItemContactCard;
              if (_cursor.isNull(_cursorIndexOfItemContactCard)) {
                _tmpItemContactCard = null;
              } else {
                _tmpItemContactCard = _cursor.getLong(_cursorIndexOfItemContactCard);
              }
              _tmpItem = new Item(_tmpGuid,_tmpIconId,_tmpSearchText,_tmpHidden,_tmpSortIndex,_tmpTitle,_tmpItemSection,_tmpUrl,_tmpSubtitle,_tmpPlace,_tmpText,_tmpLatitude,_tmpLongitude,_tmpReleaseDate,_tmpThumbnailPath,_tmpItemContactCard);
            }  else  {
              _tmpItem = null;
            }
            // Repeated rows of one item look up the same key, so their entries share one date list
            // and one attribute list.
            ArrayList<Date> _tmpDatesCollection_1 = null;
            final Long _tmpKey_3;
            _tmpKey_3 = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
            if (_tmpKey_3 != null) {
              _tmpDatesCollection_1 = _collectionDates.get(_tmpKey_3);
            }
            if (_tmpDatesCollection_1 == null) {
              _tmpDatesCollection_1 = new ArrayList<Date>();
            }
            ArrayList<Attribute> _tmpAttributesCollection_1 = null;
            final Long _tmpKey_4;
            _tmpKey_4 = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
            if (_tmpKey_4 != null) {
              _tmpAttributesCollection_1 = _collectionAttributes.get(_tmpKey_4);
            }
            if (_tmpAttributesCollection_1 == null) {
              _tmpAttributesCollection_1 = new ArrayList<Attribute>();
            }
            // Each entry holds its item plus the lists filled by the fetch methods; contacts are
            // not set here.
            _item = new ItemPojoDashboard();
            _item.setItem(_tmpItem);
            _item.setDates(_tmpDatesCollection_1);
            _item.setAttributes(_tmpAttributesCollection_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes every item whose url is in the given list, ordered by SortIndex; column names in
  // SQLite ignore case, so this sorts by sortIndex.
  @Override
  public LiveData<List<Item>> loadAll(final List<String> urls) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from Item WHERE url IN (");
    final int _inputSize = urls.size();
    // Adds one placeholder per url. Example: two urls give "url IN (?,?) ORDER BY SortIndex" with
    // two arguments. An empty list gives "IN ()", which SQLite accepts and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY SortIndex");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : urls) {
      // A null url is bound as NULL, which never compares equal under IN, so it matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Only Item is observed, because no relation is loaded.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Item"}, false, new Callable<List<Item>>() {
      @Override
      public List<Item> call() throws Exception {
        // A single pass is enough because nothing is fetched per key.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
          final int _cursorIndexOfSearchText = CursorUtil.getColumnIndexOrThrow(_cursor, "searchText");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfItemSection = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSection");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
          final int _cursorIndexOfItemContactCard = CursorUtil.getColumnIndexOrThrow(_cursor, "itemContactCard");
          final List<Item> _result = new ArrayList<Item>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Item _item_1;
            final long _tmpGuid;
            // Here no all-columns-NULL check is made; each row always yields an Item.
            _tmpGuid = _cursor.getLong(_cursorIndexOfGuid);
            final Integer _tmpIconId;
            if (_cursor.isNull(_cursorIndexOfIconId)) {
              _tmpIconId = null;
            } else {
              _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
            }
            final String _tmpSearchText;
            _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
            final Boolean _tmpHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            _tmpHidden = _tmp == null ? null : _tmp != 0;
            final Integer _tmpSortIndex;
            if (_cursor.isNull(_cursorIndexOfSortIndex)) {
              _tmpSortIndex = null;
            } else {
              _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Long _tmpItemSection;
            if (_cursor.isNull(_cursorIndexOfItemSection)) {
              _tmpItemSection = null;
            } else {
              _tmpItemSection = _cursor.getLong(_cursorIndexOfItemSection);
            }
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            final String _tmpPlace;
            _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final Float _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
            }
            final Float _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
            }
            final java.util.Date _tmpReleaseDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfReleaseDate);
            _tmpReleaseDate = __preparatorConverter.stringToDate(_tmp_1);
            final StringPath _tmpThumbnailPath;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfThumbnailPath);
            _tmpThumbnailPath = __preparatorConverter.stringToPath(_tmp_2);
            final Long _tmpItemContactCard;
            if (_cursor.isNull(_cursorIndexOfItemContactCard)) {
              _tmpItemContactCard = null;
            } else {
              _tmpItemContactCard = _cursor.getLong(_cursorIndexOfItemContactCard);
            }
            _item_1 = new Item(_tmpGuid,_tmpIconId,_tmpSearchText,_tmpHidden,_tmpSortIndex,_tmpTitle,_tmpItemSection,_tmpUrl,_tmpSubtitle,_tmpPlace,_tmpText,_tmpLatitude,_tmpLongitude,_tmpReleaseDate,_tmpThumbnailPath,_tmpItemContactCard);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes each item that has at least one Date row, together with all of its dates. Items
  // without dates are left out.
  @Override
  public LiveData<List<ItemWithDatePojo>> loadAllToBeDeleted() {
    // The inner join gives one row per Date row, so an item with three dates appears three times,
    // and each copy carries all three dates.
    final String _sql = "SELECT I.* FROM Item I JOIN Date D1 ON (I.guid = D1.dateItem)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns when Date or Item changes; attributes and contacts are neither loaded nor observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Date","Item"}, false, new Callable<List<ItemWithDatePojo>>() {
      @Override
      public List<ItemWithDatePojo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true);
        try {
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
          final int _cursorIndexOfSearchText = CursorUtil.getColumnIndexOrThrow(_cursor, "searchText");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfItemSection = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSection");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
          final int _cursorIndexOfItemContactCard = CursorUtil.getColumnIndexOrThrow(_cursor, "itemContactCard");
          // One key per distinct item guid, however many join rows repeat that item.
          final LongSparseArray<ArrayList<Date>> _collectionDates = new LongSparseArray<ArrayList<Date>>();
          while(_cursor.moveToNext()) {
            final Long _tmpKey;
            _tmpKey = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
            if (_tmpKey != null) {
              ArrayList<Date> _tmpDatesCollection = _collectionDates.get(_tmpKey);
              if (_tmpDatesCollection == null) {
                _tmpDatesCollection = new ArrayList<Date>();
                _collectionDates.put(_tmpKey, _tmpDatesCollection);
              }
            }
          }
          // Rewinds so the second pass can build one pojo per join row.
          _cursor.moveToPosition(-1);
          __fetchRelationshipDateAsczEternalEculturepisekPreparatorDate(_collectionDates);
          final List<ItemWithDatePojo> _result = new ArrayList<ItemWithDatePojo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemWithDatePojo _item;
            final Item _tmpItem;
            if (! (_cursor.isNull(_cursorIndexOfGuid) && _cursor.isNull(_cursorIndexOfIconId) && _cursor.isNull(_cursorIndexOfSearchText) && _cursor.isNull(_cursorIndexOfHidden) && _cursor.isNull(_cursorIndexOfSortIndex) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfItemSection) && _cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfSubtitle) && _cursor.isNull(_cursorIndexOfPlace) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfReleaseDate) && _cursor.isNull(_cursorIndexOfThumbnailPath) && _cursor.isNull(_cursorIndexOfItemContactCard))) {
              final long _tmpGuid;
              _tmpGuid = _cursor.getLong(_cursorIndexOfGuid);
              final Integer _tmpIconId;
              if (_cursor.isNull(_cursorIndexOfIconId)) {
                _tmpIconId = null;
              } else {
                _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
              }
              final String _tmpSearchText;
              _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
              final Boolean _tmpHidden;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfHidden)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfHidden);
              }
              _tmpHidden = _tmp == null ? null : _tmp != 0;
              final Integer _tmpSortIndex;
              if (_cursor.isNull(_cursorIndexOfSortIndex)) {
                _tmpSortIndex = null;
              } else {
                _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
              }
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final Long _tmpItemSection;
              if (_cursor.isNull(_cursorIndexOfItemSection)) {
                _tmpItemSection = null;
              } else {
                _tmpItemSection = _cursor.getLong(_cursorIndexOfItemSection);
              }
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              final String _tmpSubtitle;
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
              final String _tmpPlace;
              _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
              final String _tmpText;
              _tmpText = _cursor.getString(_cursorIndexOfText);
              final Float _tmpLatitude;
              if (_cursor.isNull(_cursorIndexOfLatitude)) {
                _tmpLatitude = null;
              } else {
                _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
              }
              final Float _tmpLongitude;
              if (_cursor.isNull(_cursorIndexOfLongitude)) {
                _tmpLongitude = null;
              } else {
                _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
              }
              final java.util.Date _tmpReleaseDate;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfReleaseDate);
              _tmpReleaseDate = __preparatorConverter.stringToDate(_tmp_1);
              final StringPath _tmpThumbnailPath;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfThumbnailPath);
              _tmpThumbnailPath = __preparatorConverter.stringToPath(_tmp_2);
              final Long _tmpItemContactCard;
              if (_cursor.isNull(_cursorIndexOfItemContactCard)) {
                _tmpItemContactCard = null;
              } else {
                _tmpItemContactCard = _cursor.getLong(_cursorIndexOfItemContactCard);
              }
              _tmpItem = new Item(_tmpGuid,_tmpIconId,_tmpSearchText,_tmpHidden,_tmpSortIndex,_tmpTitle,_tmpItemSection,_tmpUrl,_tmpSubtitle,_tmpPlace,_tmpText,_tmpLatitude,_tmpLongitude,_tmpReleaseDate,_tmpThumbnailPath,_tmpItemContactCard);
            }  else  {
              _tmpItem = null;
            }
            // Every repeated row of the same item gets the same list object from the map.
            ArrayList<Date> _tmpDatesCollection_1 = null;
            final Long _tmpKey_1;
            _tmpKey_1 = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
            if (_tmpKey_1 != null) {
              _tmpDatesCollection_1 = _collectionDates.get(_tmpKey_1);
            }
            if (_tmpDatesCollection_1 == null) {
              _tmpDatesCollection_1 = new ArrayList<Date>();
            }
            _item = new ItemWithDatePojo();
            _item.setItem(_tmpItem);
            _item.setDates(_tmpDatesCollection_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the first column of the first item whose url equals the argument, or 0 when none
  // matches, so 0 also stands for "not found". Runs at once on the calling thread.
  @Override
  public long loadItemGuid(final String url) {
    final String _sql = "SELECT * from Item WHERE url = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds NULL, and "url = NULL" is never true, so the result is then 0.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        // Reads column index 0 of the SELECT *, so the value depends on the table's column order.
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement is used once, so it is released together with the cursor instead of being
      // kept for reruns.
      _statement.release();
    }
  }

  // Returns the release date of the last item when sorting the stored date strings in descending
  // order; an empty table gives null.
  @Override
  public java.util.Date getLastMessageReleaseDate() {
    // The sort compares the strings written by dateToString, so the newest date comes first only
    // if that string form sorts in time order. SQLite sorts NULL lowest, so a NULL date is picked
    // only when every row's date is NULL.
    final String _sql = "SELECT releaseDate from Item ORDER BY releaseDate DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final java.util.Date _result;
      if(_cursor.moveToFirst()) {
        final String _tmp;
        // getString returns null for a NULL column, and that null is passed to the converter.
        _tmp = _cursor.getString(0);
        _result = __preparatorConverter.stringToDate(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observes how many items have a release date later than the given one, counting again whenever
  // Item changes.
  @Override
  public LiveData<Integer> getNewMessagesCount(final java.util.Date releaseDate) {
    // COUNT(releaseDate) skips rows whose date is NULL, and the > test compares the stored strings
    // with the converted argument.
    final String _sql = "SELECT COUNT(releaseDate) from Item WHERE releaseDate > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // The argument goes through the same converter as the stored dates, so the comparison sees
    // both in one string form. A null result binds NULL, which makes every comparison fail and the
    // count 0.
    _tmp = __preparatorConverter.dateToString(releaseDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"Item"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final Integer _result;
          // An aggregate without GROUP BY always yields exactly one row, so the first branch is
          // the one taken and an empty table gives 0.
          if(_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            _result = _tmp_1;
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
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Item> loadByBeaconString(final String beacon) {
    // Attributes of type 20 hold a beacon as "uuid,major,minor".
    final String _sql = "SELECT I.* FROM Item AS I INNER JOIN Attribute AS A ON I.guid = A.attributeItem WHERE A.type = 20 AND A.value = ? LIMIT 1";
    // A null beacon binds NULL, which matches no attribute value, so the LiveData then holds null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (beacon == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, beacon);
    }
    // Reruns when Item or Attribute changes, because either can change which item matches the
    // beacon string.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Item","Attribute"}, false, new Callable<Item>() {
      @Override
      public Item call() throws Exception {
        // Plain single pass: no relations are fetched, so the cursor is read once.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
          final int _cursorIndexOfSearchText = CursorUtil.getColumnIndexOrThrow(_cursor, "searchText");
          final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "hidden");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfItemSection = CursorUtil.getColumnIndexOrThrow(_cursor, "itemSection");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
          final int _cursorIndexOfItemContactCard = CursorUtil.getColumnIndexOrThrow(_cursor, "itemContactCard");
          final Item _result;
          // No matching row gives null.
          if(_cursor.moveToFirst()) {
            final long _tmpGuid;
            _tmpGuid = _cursor.getLong(_cursorIndexOfGuid);
            final Integer _tmpIconId;
            if (_cursor.isNull(_cursorIndexOfIconId)) {
              _tmpIconId = null;
            } else {
              _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
            }
            final String _tmpSearchText;
            _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
            final Boolean _tmpHidden;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHidden)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHidden);
            }
            _tmpHidden = _tmp == null ? null : _tmp != 0;
            final Integer _tmpSortIndex;
            if (_cursor.isNull(_cursorIndexOfSortIndex)) {
              _tmpSortIndex = null;
            } else {
              _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Long _tmpItemSection;
            if (_cursor.isNull(_cursorIndexOfItemSection)) {
              _tmpItemSection = null;
            } else {
              _tmpItemSection = _cursor.getLong(_cursorIndexOfItemSection);
            }
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            final String _tmpPlace;
            _tmpPlace = _cursor.getString(_cursorIndexOfPlace);
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final Float _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getFloat(_cursorIndexOfLatitude);
            }
            final Float _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getFloat(_cursorIndexOfLongitude);
            }
            final java.util.Date _tmpReleaseDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfReleaseDate);
            _tmpReleaseDate = __preparatorConverter.stringToDate(_tmp_1);
            final StringPath _tmpThumbnailPath;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfThumbnailPath);
            _tmpThumbnailPath = __preparatorConverter.stringToPath(_tmp_2);
            final Long _tmpItemContactCard;
            if (_cursor.isNull(_cursorIndexOfItemContactCard)) {
              _tmpItemContactCard = null;
            } else {
              _tmpItemContactCard = _cursor.getLong(_cursorIndexOfItemContactCard);
            }
            // Built from the first joined row only; when several items carry the same beacon
            // value, which one comes first is left to SQLite.
            _result = new Item(_tmpGuid,_tmpIconId,_tmpSearchText,_tmpHidden,_tmpSortIndex,_tmpTitle,_tmpItemSection,_tmpUrl,_tmpSubtitle,_tmpPlace,_tmpText,_tmpLatitude,_tmpLongitude,_tmpReleaseDate,_tmpThumbnailPath,_tmpItemContactCard);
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
        _statement.release();
      }
    });
  }

  // Fills each list in the map with the Date rows whose dateItem equals that list's key. It
  // returns nothing; callers read the results through the lists they already hold.
  private void __fetchRelationshipDateAsczEternalEculturepisekPreparatorDate(
      final LongSparseArray<ArrayList<Date>> _map) {
    // No keys means no query at all, which also keeps an empty "IN ()" from being built.
    if (_map.isEmpty()) {
      return;
    }
    // split the keys into chunks that fit the bind parameter limit
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT)   {
      // Each chunk is passed to a recursive call and takes at most MAX_BIND_PARAMETER_CNT keys.
      // With Room's limit of 999, 2500 keys become calls of 999, 999 and 502 keys.
      LongSparseArray<ArrayList<Date>> _tmpInnerMap = new LongSparseArray<ArrayList<Date>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit)       {
        // The chunk holds the caller's list objects, not copies, so rows loaded by the recursive
        // call land in the caller's map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT)         {
          __fetchRelationshipDateAsczEternalEculturepisekPreparatorDate(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Date>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the final partial chunk; when the key count is an exact multiple of the limit,
      // _tmpIndex is 0 and nothing is left over.
      if(_tmpIndex > 0)       {
        __fetchRelationshipDateAsczEternalEculturepisekPreparatorDate(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `guid`,`endDate`,`dateItem`,`startDate` FROM `Date` WHERE `dateItem` IN (");
    final int _inputSize = _map.size();
    // One placeholder per key, bound below from the map's keys in index order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // getColumnIndex returns -1 when the column is absent; the method then returns and leaves
      // every list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "dateItem");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfDateItem = CursorUtil.getColumnIndexOrThrow(_cursor, "dateItem");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      while(_cursor.moveToNext()) {
        final Long _tmpKey;
        _tmpKey = _cursor.isNull(_itemKeyIndex) ? null : _cursor.getLong(_itemKeyIndex);
        if (_tmpKey != null) {
          // Rows whose key is not in the map are skipped; each other row is appended to its item's
          // list.
          final ArrayList<Date> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Date _item_1;
            final long _tmpGuid;
            _tmpGuid = _cursor.getLong(_cursorIndexOfGuid);
            final java.util.Date _tmpEndDate;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfEndDate);
            _tmpEndDate = __preparatorConverter.stringToDate(_tmp);
            final Long _tmpDateItem;
            if (_cursor.isNull(_cursorIndexOfDateItem)) {
              _tmpDateItem = null;
            } else {
              _tmpDateItem = _cursor.getLong(_cursorIndexOfDateItem);
            }
            final java.util.Date _tmpStartDate;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfStartDate);
            _tmpStartDate = __preparatorConverter.stringToDate(_tmp_1);
            // Builds the entity Date from its columns; list order follows the cursor, because the
            // query has no ORDER BY.
            _item_1 = new Date(_tmpGuid,_tmpEndDate,_tmpDateItem,_tmpStartDate);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in the map with the Attribute rows whose attributeItem equals its key, by the
  // same chunking and in-place scheme as the Date fetch.
  private void __fetchRelationshipAttributeAsczEternalEculturepisekPreparatorAttribute(
      final LongSparseArray<ArrayList<Attribute>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // split the keys into chunks that fit the bind parameter limit
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT)   {
      // Each chunk holds at most MAX_BIND_PARAMETER_CNT keys and the caller's own list objects, so
      // the recursive calls fill the original lists.
      LongSparseArray<ArrayList<Attribute>> _tmpInnerMap = new LongSparseArray<ArrayList<Attribute>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit)       {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT)         {
          __fetchRelationshipAttributeAsczEternalEculturepisekPreparatorAttribute(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Attribute>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0)       {
        __fetchRelationshipAttributeAsczEternalEculturepisekPreparatorAttribute(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects every Attribute column, each placed once in the constructor below; one placeholder
    // follows per key.
    _stringBuilder.append("SELECT `guid`,`path`,`attributeItem`,`sortIndex`,`text`,`type`,`value`,`url` FROM `Attribute` WHERE `attributeItem` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "attributeItem");
      // A missing attributeItem column ends the fetch early, leaving the lists empty rather than
      // throwing.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfAttributeItem = CursorUtil.getColumnIndexOrThrow(_cursor, "attributeItem");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      while(_cursor.moveToNext()) {
        final Long _tmpKey;
        _tmpKey = _cursor.isNull(_itemKeyIndex) ? null : _cursor.getLong(_itemKeyIndex);
        if (_tmpKey != null) {
          final ArrayList<Attribute> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Attribute _item_1;
            final long _tmpGuid;
            _tmpGuid = _cursor.getLong(_cursorIndexOfGuid);
            final StringPath _tmpPath;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfPath);
            // The stored path string is turned back into a StringPath by the same converter that
            // handles the thumbnail path.
            _tmpPath = __preparatorConverter.stringToPath(_tmp);
            final Long _tmpAttributeItem;
            if (_cursor.isNull(_cursorIndexOfAttributeItem)) {
              _tmpAttributeItem = null;
            } else {
              _tmpAttributeItem = _cursor.getLong(_cursorIndexOfAttributeItem);
            }
            final Integer _tmpSortIndex;
            if (_cursor.isNull(_cursorIndexOfSortIndex)) {
              _tmpSortIndex = null;
            } else {
              _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            }
            final String _tmpText;
            _tmpText = _cursor.getString(_cursorIndexOfText);
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final String _tmpValue;
            // value is read as text, whatever type the database stored it as.
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            // Appended in cursor order; as there is no ORDER BY, the list is not sorted by
            // sortIndex.
            _item_1 = new Attribute(_tmpGuid,_tmpPath,_tmpAttributeItem,_tmpSortIndex,_tmpText,_tmpType,_tmpValue,_tmpUrl);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each list in the map with the Contact rows whose contactContactCard equals its key; here
  // the keys are item contact-card values, not item guids.
  private void __fetchRelationshipContactAsczEternalEculturepisekPreparatorContact(
      final LongSparseArray<ArrayList<Contact>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // split the keys into chunks that fit the bind parameter limit
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT)   {
      // Same chunking as the other fetches: at most MAX_BIND_PARAMETER_CNT keys per recursive
      // call, all sharing the caller's lists.
      LongSparseArray<ArrayList<Contact>> _tmpInnerMap = new LongSparseArray<ArrayList<Contact>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while(_mapIndex < _limit)       {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT)         {
          __fetchRelationshipContactAsczEternalEculturepisekPreparatorContact(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Contact>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0)       {
        __fetchRelationshipContactAsczEternalEculturepisekPreparatorContact(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Matching on contactContactCard means every item pointing at one card receives that card's
    // full contact list.
    _stringBuilder.append("SELECT `guid`,`type`,`value`,`title`,`contactContactCard` FROM `Contact` WHERE `contactContactCard` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // Returns early, with every list left empty, when the key column is missing from the cursor.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "contactContactCard");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContactContactCard = CursorUtil.getColumnIndexOrThrow(_cursor, "contactContactCard");
      while(_cursor.moveToNext()) {
        final Long _tmpKey;
        _tmpKey = _cursor.isNull(_itemKeyIndex) ? null : _cursor.getLong(_itemKeyIndex);
        if (_tmpKey != null) {
          final ArrayList<Contact> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Contact _item_1;
            final long _tmpGuid;
            _tmpGuid = _cursor.getLong(_cursorIndexOfGuid);
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final String _tmpValue;
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Long _tmpContactContactCard;
            if (_cursor.isNull(_cursorIndexOfContactContactCard)) {
              _tmpContactContactCard = null;
            } else {
              _tmpContactContactCard = _cursor.getLong(_cursorIndexOfContactContactCard);
            }
            // Each Contact is appended to the list of its card key, in cursor order.
            _item_1 = new Contact(_tmpGuid,_tmpType,_tmpValue,_tmpTitle,_tmpContactContactCard);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
