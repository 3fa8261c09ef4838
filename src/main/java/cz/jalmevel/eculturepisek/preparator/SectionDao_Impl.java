/*
 * Implements the section data-access interface on a Room database. Four statement adapters bind a
 * Section's nine columns to insert with replace, insert with ignore, delete by guid and update by
 * guid, and each write method wraps its adapter call in its own transaction. Read methods return
 * LiveData whose callables run the query again whenever a watched table changes. Nested results
 * are built in two passes. The parent cursor is scanned once to collect keys into LongSparseArray
 * buckets, child rows are loaded into those buckets with batched IN queries, and the cursor is
 * then rewound so each row becomes a wrapper holding its bucket. Relations chain from section to
 * controls to options, and from section to items to dates, attributes and contacts.
 */
package cz.jalmevel.eculturepisek.preparator;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import cz.jalmevel.et_preparator.PreparatorConverter;
import cz.jalmevel.et_preparator.StringPath;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The constructor builds the four adapters and the converter once, and every later call reuses
 * them. The instance holds no per-query state: each read method creates its own cursors and key
 * maps inside its callable.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SectionDao_Impl implements SectionDao {
  // Every write transaction, cursor query and invalidation tracker call goes through this
  // database, and each adapter is built against the same instance.
  private final RoomDatabase __db;

  // Backs insert. With INSERT OR REPLACE, SQLite deletes any row that conflicts on a uniqueness
  // constraint and then inserts the new values, so writing a section again overwrites the stored
  // row.
  private final EntityInsertionAdapter __insertionAdapterOfSection;

  // Backs insertIgnore. With INSERT OR IGNORE, a row that conflicts on a uniqueness constraint is
  // left as it is and the new values are dropped without an error.
  private final EntityInsertionAdapter __insertIgnoreAdapterOfSection;

  // Backs delete. It matches on guid alone, so the other fields of the section passed in play no
  // part in choosing the row.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSection;

  // Shared by update and updateIgnore. It rewrites all nine columns of the row whose guid equals
  // the section's own guid.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSection;

  // A single instance shared by the Date, Attribute and Item readers. It turns stored strings back
  // into java.util.Date and StringPath values.
  private final PreparatorConverter __preparatorConverter = new PreparatorConverter();

  // Each adapter pairs a SQL text with a bind routine. The routine maps the Section getters to
  // 1-based placeholder positions, following the column order written in that SQL text.
  public SectionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSection = new EntityInsertionAdapter<Section>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the placeholder numbers used in bind below. Adding,
        // removing or reordering a column means changing both places together, or values land in
        // the wrong columns.
        return "INSERT OR REPLACE INTO `Section`(`guid`,`iconId`,`color`,`sortIndex`,`subtitle`,`sectionSection`,`title`,`type`,`url`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Section value) {
        // guid is read as a primitive and is always bound. Every other getter may return null, and
        // a null is bound as SQL NULL instead, because unboxing a null Integer or Long for
        // bindLong would throw a NullPointerException.
        stmt.bindLong(1, value.getGuid());
        // iconId, sortIndex and type are Integer values and are widened to long for bindLong.
        // sectionSection is already a Long.
        if (value.getIconId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIconId());
        }
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
        if (value.getSortIndex() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSortIndex());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubtitle());
        }
        // sectionSection is stored as a plain nullable integer. getSectionsWithItemsPre21 compares
        // it with a section guid to find child sections.
        if (value.getSectionSection() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSectionSection());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getType());
        }
        // After position 9 every placeholder in the VALUES list is bound. A Section with only a
        // guid set is therefore stored as guid plus eight NULLs.
        if (value.getUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUrl());
        }
      }
    };
    // Binds exactly like the replace adapter above; only the conflict clause in createQuery
    // differs. Both bind bodies must follow the same column list.
    this.__insertIgnoreAdapterOfSection = new EntityInsertionAdapter<Section>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `Section`(`guid`,`iconId`,`color`,`sortIndex`,`subtitle`,`sectionSection`,`title`,`type`,`url`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Section value) {
        // Positions 1 to 9 match the column list of the INSERT OR IGNORE text, with the same null
        // handling as the replace adapter.
        stmt.bindLong(1, value.getGuid());
        if (value.getIconId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIconId());
        }
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
        if (value.getSortIndex() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSortIndex());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubtitle());
        }
        if (value.getSectionSection() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSectionSection());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUrl());
        }
      }
    };
    this.__deletionAdapterOfSection = new EntityDeletionOrUpdateAdapter<Section>(__db) {
      @Override
      public String createQuery() {
        // If no row matches the bound guid, nothing is deleted and no error is raised.
        return "DELETE FROM `Section` WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Section value) {
        // Only the key is bound, so a section whose other fields differ from the stored row still
        // deletes that row.
        stmt.bindLong(1, value.getGuid());
      }
    };
    this.__updateAdapterOfSection = new EntityDeletionOrUpdateAdapter<Section>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation stops this statement and throws. The calling
        // method then skips setTransactionSuccessful, and the whole call is rolled back.
        return "UPDATE OR ABORT `Section` SET `guid` = ?,`iconId` = ?,`color` = ?,`sortIndex` = ?,`subtitle` = ?,`sectionSection` = ?,`title` = ?,`type` = ?,`url` = ? WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Section value) {
        // Positions 1 to 9 follow the SET list in order, with the same null-to-NULL rule used by
        // the insert adapters.
        stmt.bindLong(1, value.getGuid());
        if (value.getIconId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIconId());
        }
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
        if (value.getSortIndex() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSortIndex());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubtitle());
        }
        if (value.getSectionSection() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSectionSection());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getType());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUrl());
        }
        // The tenth placeholder is the WHERE key, bound from the same getter as position 1. The
        // row is found by the section's own guid and its guid is written back unchanged. Example:
        // a section with guid 42 gives UPDATE ... SET guid = 42, ... WHERE guid = 42.
        stmt.bindLong(10, value.getGuid());
      }
    };
  }

  @Override
  public void insert(Section... sections) {
    // Called before the transaction opens, so a misuse is reported before any statement runs.
    __db.assertNotSuspendingTransaction();
    // All sections in one call share this transaction. If binding or executing any of them throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the earlier ones too.
    // Example: if the second of three sections fails, none of the three is stored.
    __db.beginTransaction();
    try {
      // The adapter binds and executes each element in turn. An empty varargs array runs no
      // statement, and the empty transaction still commits.
      __insertionAdapterOfSection.insert(sections);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed on both the normal path and
      // the exception path. Without it the database would stay inside an open transaction.
      __db.endTransaction();
    }
  }

  @Override
  public long insertIgnore(Section section) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is captured before the commit is marked. The return inside try still runs
      // endTransaction in finally before the caller receives the value.
      long _result = __insertIgnoreAdapterOfSection.insertAndReturnId(section);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Section... sections) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per section. The count of affected rows that it
      // returns is discarded here.
      __deletionAdapterOfSection.handleMultiple(sections);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Section... sections) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A section whose guid has no row changes nothing and is not an error. The other sections in
      // the same call are still updated.
      __updateAdapterOfSection.handleMultiple(sections);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateIgnore(Section section) {
    __db.assertNotSuspendingTransaction();
    // Starts at zero and receives the count of changed rows. The result is 0 when no row has the
    // section's guid.
    int _total = 0;
    __db.beginTransaction();
    try {
      // Uses the same UPDATE OR ABORT adapter as update. handle returns how many rows the
      // statement changed, and that number becomes the return value.
      _total += __updateAdapterOfSection.handle(section);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SectionWithControls>> loadDashboard() {
    // Selects rows whose type column equals 1. There is no ORDER BY, so the list comes back in
    // whatever order SQLite returns.
    final String _sql = "SELECT * from Section WHERE type = 1";
    // The pooled statement has no arguments. It is kept for the whole life of the LiveData,
    // because call() runs again on every invalidation, and it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A write to any of Option, Control or Section triggers a new run, because the result holds
    // rows from all three tables. The false argument means the query is not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Option","Control","Section"}, false, new Callable<List<SectionWithControls>>() {
      @Override
      public List<SectionWithControls> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true);
        try {
          // SELECT * on the Section table must yield every named column. A missing one throws here
          // instead of quietly taking a default.
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfSectionSection = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionSection");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // Maps each section guid to the control list that the batched control fetch fills in
          // place.
          final LongSparseArray<ArrayList<ControlPojo>> _collectionControls = new LongSparseArray<ArrayList<ControlPojo>>();
          // First pass: one empty bucket per distinct non-null guid. A guid seen twice reuses its
          // first bucket, so the child query receives each key only once.
          while(_cursor.moveToNext()) {
            {
              final Long _tmpKey = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
              if (_tmpKey != null) {
                long _key = _tmpKey;
                ArrayList<ControlPojo> _tmpControlsCollection = _collectionControls.get(_key);
                if (_tmpControlsCollection == null) {
                  _tmpControlsCollection = new ArrayList<ControlPojo>();
                  _collectionControls.put(_key, _tmpControlsCollection);
                }
              }
            }
          }
          // Moves back to position -1, before the first row, so the next moveToNext loop starts
          // again at row 0. Without the rewind the second pass would see no rows.
          _cursor.moveToPosition(-1);
          // Fills every bucket before the second pass starts, so the list handed to each wrapper
          // is already complete.
          __fetchRelationshipControlAsczEternalEculturepisekPreparatorControlPojo(_collectionControls);
          final List<SectionWithControls> _result = new ArrayList<SectionWithControls>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SectionWithControls _item;
            final Section _tmpSection;
            // The Section is null only when all nine columns are null. Any single non-null column
            // produces a Section, and its null numeric columns become null boxed fields.
            if (! (_cursor.isNull(_cursorIndexOfGuid) && _cursor.isNull(_cursorIndexOfIconId) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfSortIndex) && _cursor.isNull(_cursorIndexOfSubtitle) && _cursor.isNull(_cursorIndexOfSectionSection) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfUrl))) {
              final long _tmpGuid;
              _tmpGuid = _cursor.getLong(_cursorIndexOfGuid);
              final Integer _tmpIconId;
              if (_cursor.isNull(_cursorIndexOfIconId)) {
                _tmpIconId = null;
              } else {
                _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
              }
              final String _tmpColor;
              // String columns are read directly with getString. Boxed numeric fields are checked
              // with isNull first, because getInt would turn NULL into 0.
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
              final Integer _tmpSortIndex;
              if (_cursor.isNull(_cursorIndexOfSortIndex)) {
                _tmpSortIndex = null;
              } else {
                _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
              }
              final String _tmpSubtitle;
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
              final Long _tmpSectionSection;
              if (_cursor.isNull(_cursorIndexOfSectionSection)) {
                _tmpSectionSection = null;
              } else {
                _tmpSectionSection = _cursor.getLong(_cursorIndexOfSectionSection);
              }
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final Integer _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getInt(_cursorIndexOfType);
              }
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              _tmpSection = new Section(_tmpGuid,_tmpIconId,_tmpColor,_tmpSortIndex,_tmpSubtitle,_tmpSectionSection,_tmpTitle,_tmpType,_tmpUrl);
            }  else  {
              _tmpSection = null;
            }
            // The bucket is looked up by the row's guid. A row with a null guid, or with no
            // bucket, gets a fresh empty list, so setControls never receives null.
            ArrayList<ControlPojo> _tmpControlsCollection_1 = null;
            final Long _tmpKey_1 = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
            if (_tmpKey_1 != null) {
              _tmpControlsCollection_1 = _collectionControls.get(_tmpKey_1);
            }
            if (_tmpControlsCollection_1 == null) {
              _tmpControlsCollection_1 = new ArrayList<ControlPojo>();
            }
            // The wrapper is filled through setters after construction: the section first, then
            // its control list.
            _item = new SectionWithControls();
            _item.setSection(_tmpSection);
            _item.setControls(_tmpControlsCollection_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, even if a relation fetch throws. The pooled statement
          // stays alive for the next run.
          _cursor.close();
        }
      }

      // Releases the statement to Room's pool only once the callable itself is garbage-collected.
      // A released statement can be handed out again by acquire, so releasing it earlier could let
      // another query rebind it while this LiveData may still run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Section>> load(final SupportSQLiteQuery query) {
    // Only the Section table is watched. Changes to other tables that the caller's query might
    // read do not trigger a refresh.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Section"}, false, new Callable<List<Section>>() {
      @Override
      public List<Section> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false);
        try {
          // The list is sized to the row count up front. An empty result returns an empty list,
          // never null.
          final List<Section> _result = new ArrayList<Section>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Each row goes through the tolerant converter, because the caller's query may project
            // any subset of columns. The converter resolves column indexes again on every row.
            _result.add(__entityCursorConverterSection(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<SectionPojo>> getSectionsWithItems(final SupportSQLiteQuery query) {
    // Seven tables are watched because the result nests controls with options and items with
    // dates, attributes and contacts. A write to any of them refreshes the list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Option","Control","Date","Attribute","Contact","Item","Section"}, false, new Callable<List<SectionPojo>>() {
      @Override
      public List<SectionPojo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, true);
        try {
          // getColumnIndex is used instead of the OrThrow form. A caller query that leaves out a
          // column yields -1, and that field takes a default below instead of failing.
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndex(_cursor, "guid");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndex(_cursor, "iconId");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndex(_cursor, "color");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndex(_cursor, "sortIndex");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndex(_cursor, "subtitle");
          final int _cursorIndexOfSectionSection = CursorUtil.getColumnIndex(_cursor, "sectionSection");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndex(_cursor, "url");
          final LongSparseArray<ArrayList<ControlPojo>> _collectionControls = new LongSparseArray<ArrayList<ControlPojo>>();
          // A second map, also keyed by section guid, receives each section's items. It is filled
          // independently of the control map.
          final LongSparseArray<ArrayList<ItemPojo>> _collectionItems = new LongSparseArray<ArrayList<ItemPojo>>();
          // One pass over the cursor seeds both maps, so each distinct guid gets a control bucket
          // and an item bucket.
          while(_cursor.moveToNext()) {
            {
              final Long _tmpKey = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
              if (_tmpKey != null) {
                long _key = _tmpKey;
                ArrayList<ControlPojo> _tmpControlsCollection = _collectionControls.get(_key);
                if (_tmpControlsCollection == null) {
                  _tmpControlsCollection = new ArrayList<ControlPojo>();
                  _collectionControls.put(_key, _tmpControlsCollection);
                }
              }
            }
            {
              final Long _tmpKey_1 = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
              if (_tmpKey_1 != null) {
                long _key_1 = _tmpKey_1;
                ArrayList<ItemPojo> _tmpItemsCollection = _collectionItems.get(_key_1);
                if (_tmpItemsCollection == null) {
                  _tmpItemsCollection = new ArrayList<ItemPojo>();
                  _collectionItems.put(_key_1, _tmpItemsCollection);
                }
              }
            }
          }
          // Rewinds so that the assembly loop below starts again at the first row.
          _cursor.moveToPosition(-1);
          __fetchRelationshipControlAsczEternalEculturepisekPreparatorControlPojo(_collectionControls);
          // Both fetches finish before assembly. Their order does not matter, because they fill
          // separate maps.
          __fetchRelationshipItemAsczEternalEculturepisekPreparatorItemPojo(_collectionItems);
          final List<SectionPojo> _result = new ArrayList<SectionPojo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SectionPojo _item;
            final Section _tmpSection;
            // A Section is built when at least one column that is present in the projection is
            // non-null. Columns absent from the projection (index -1) count as null. Example: a
            // query that selects only title, with value 'A', yields a Section with guid 0 and
            // title 'A'.
            if ((_cursorIndexOfGuid != -1 && !_cursor.isNull(_cursorIndexOfGuid)) || (_cursorIndexOfIconId != -1 && !_cursor.isNull(_cursorIndexOfIconId)) || (_cursorIndexOfColor != -1 && !_cursor.isNull(_cursorIndexOfColor)) || (_cursorIndexOfSortIndex != -1 && !_cursor.isNull(_cursorIndexOfSortIndex)) || (_cursorIndexOfSubtitle != -1 && !_cursor.isNull(_cursorIndexOfSubtitle)) || (_cursorIndexOfSectionSection != -1 && !_cursor.isNull(_cursorIndexOfSectionSection)) || (_cursorIndexOfTitle != -1 && !_cursor.isNull(_cursorIndexOfTitle)) || (_cursorIndexOfType != -1 && !_cursor.isNull(_cursorIndexOfType)) || (_cursorIndexOfUrl != -1 && !_cursor.isNull(_cursorIndexOfUrl))) {
              final long _tmpGuid;
              // A missing guid becomes 0 because the field is a primitive long. Every other
              // missing field becomes null.
              if (_cursorIndexOfGuid == -1) {
                _tmpGuid = 0;
              } else {
                _tmpGuid = _cursor.getLong(_cursorIndexOfGuid);
              }
              final Integer _tmpIconId;
              if (_cursorIndexOfIconId == -1) {
                _tmpIconId = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfIconId)) {
                  _tmpIconId = null;
                } else {
                  _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
                }
              }
              final String _tmpColor;
              if (_cursorIndexOfColor == -1) {
                _tmpColor = null;
              } else {
                _tmpColor = _cursor.getString(_cursorIndexOfColor);
              }
              final Integer _tmpSortIndex;
              if (_cursorIndexOfSortIndex == -1) {
                _tmpSortIndex = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfSortIndex)) {
                  _tmpSortIndex = null;
                } else {
                  _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
                }
              }
              final String _tmpSubtitle;
              if (_cursorIndexOfSubtitle == -1) {
                _tmpSubtitle = null;
              } else {
                _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
              }
              final Long _tmpSectionSection;
              if (_cursorIndexOfSectionSection == -1) {
                _tmpSectionSection = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfSectionSection)) {
                  _tmpSectionSection = null;
                } else {
                  _tmpSectionSection = _cursor.getLong(_cursorIndexOfSectionSection);
                }
              }
              final String _tmpTitle;
              if (_cursorIndexOfTitle == -1) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              }
              final Integer _tmpType;
              if (_cursorIndexOfType == -1) {
                _tmpType = null;
              } else {
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmpType = null;
                } else {
                  _tmpType = _cursor.getInt(_cursorIndexOfType);
                }
              }
              final String _tmpUrl;
              if (_cursorIndexOfUrl == -1) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              _tmpSection = new Section(_tmpGuid,_tmpIconId,_tmpColor,_tmpSortIndex,_tmpSubtitle,_tmpSectionSection,_tmpTitle,_tmpType,_tmpUrl);
            }  else  {
              _tmpSection = null;
            }
            // Controls and items are looked up by the same guid key. A missing bucket is replaced
            // with an empty list, so both setters always receive a list.
            ArrayList<ControlPojo> _tmpControlsCollection_1 = null;
            final Long _tmpKey_2 = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
            if (_tmpKey_2 != null) {
              _tmpControlsCollection_1 = _collectionControls.get(_tmpKey_2);
            }
            if (_tmpControlsCollection_1 == null) {
              _tmpControlsCollection_1 = new ArrayList<ControlPojo>();
            }
            ArrayList<ItemPojo> _tmpItemsCollection_1 = null;
            final Long _tmpKey_3 = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
            if (_tmpKey_3 != null) {
              _tmpItemsCollection_1 = _collectionItems.get(_tmpKey_3);
            }
            if (_tmpItemsCollection_1 == null) {
              _tmpItemsCollection_1 = new ArrayList<ItemPojo>();
            }
            // The wrapper receives three values through setters: the section, which may be null,
            // and its two lists.
            _item = new SectionPojo();
            _item.setSection(_tmpSection);
            _item.setControls(_tmpControlsCollection_1);
            _item.setItems(_tmpItemsCollection_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<Section>> loadAll() {
    // Reads every Section row, with no filter and no ORDER BY.
    final String _sql = "SELECT * from Section";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only Section is watched, because no related table feeds this result.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Section"}, false, new Callable<List<Section>>() {
      @Override
      public List<Section> call() throws Exception {
        // There are no relation lookups here, so the cursor needs no key pass and no rewind, and a
        // single loop builds the list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // The column set is fixed by SELECT *, so each index is resolved once before the loop
          // instead of on every row.
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfSectionSection = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionSection");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final List<Section> _result = new ArrayList<Section>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Section _item;
            final long _tmpGuid;
            _tmpGuid = _cursor.getLong(_cursorIndexOfGuid);
            final Integer _tmpIconId;
            if (_cursor.isNull(_cursorIndexOfIconId)) {
              _tmpIconId = null;
            } else {
              _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
            }
            final String _tmpColor;
            // Color, subtitle, title and url are read without a null check. The boxed numeric
            // columns use isNull so that NULL stays null instead of becoming 0.
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
            final Integer _tmpSortIndex;
            if (_cursor.isNull(_cursorIndexOfSortIndex)) {
              _tmpSortIndex = null;
            } else {
              _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
            }
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            final Long _tmpSectionSection;
            if (_cursor.isNull(_cursorIndexOfSectionSection)) {
              _tmpSectionSection = null;
            } else {
              _tmpSectionSection = _cursor.getLong(_cursorIndexOfSectionSection);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            _item = new Section(_tmpGuid,_tmpIconId,_tmpColor,_tmpSortIndex,_tmpSubtitle,_tmpSectionSection,_tmpTitle,_tmpType,_tmpUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same ownership rule as in loadDashboard: the statement is reused by every run and is
      // returned to the pool only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<SectionPojo>> getSectionsWithItemsPre21(final long guid) {
    // The same SQL and arguments as QueryHelper.getSectionsForSection: the section and its child
    // sections.
    final String _sql = "SELECT * FROM Section WHERE guid = ? OR sectionSection = ? ORDER BY sortIndex";
    // Two arguments are needed because the placeholder appears twice in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The same guid is bound to both placeholders. Example: guid 7 matches the row with guid 7 and
    // every row whose sectionSection is 7.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, guid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, guid);
    // Watches the same seven tables as getSectionsWithItems, because the result has the same
    // nested shape.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Option","Control","Date","Attribute","Contact","Item","Section"}, false, new Callable<List<SectionPojo>>() {
      @Override
      public List<SectionPojo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true);
        try {
          // Here the query is fixed as SELECT *, so every column must exist and a missing one
          // throws.
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfSectionSection = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionSection");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          // Both maps are keyed by section guid: one collects controls, the other collects items.
          final LongSparseArray<ArrayList<ControlPojo>> _collectionControls = new LongSparseArray<ArrayList<ControlPojo>>();
          final LongSparseArray<ArrayList<ItemPojo>> _collectionItems = new LongSparseArray<ArrayList<ItemPojo>>();
          while(_cursor.moveToNext()) {
            {
              final Long _tmpKey = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
              if (_tmpKey != null) {
                long _key = _tmpKey;
                ArrayList<ControlPojo> _tmpControlsCollection = _collectionControls.get(_key);
                if (_tmpControlsCollection == null) {
                  _tmpControlsCollection = new ArrayList<ControlPojo>();
                  _collectionControls.put(_key, _tmpControlsCollection);
                }
              }
            }
            {
              final Long _tmpKey_1 = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
              if (_tmpKey_1 != null) {
                long _key_1 = _tmpKey_1;
                ArrayList<ItemPojo> _tmpItemsCollection = _collectionItems.get(_key_1);
                if (_tmpItemsCollection == null) {
                  _tmpItemsCollection = new ArrayList<ItemPojo>();
                  _collectionItems.put(_key_1, _tmpItemsCollection);
                }
              }
            }
          }
          // Rewinds for the assembly pass after both key maps have been seeded.
          _cursor.moveToPosition(-1);
          __fetchRelationshipControlAsczEternalEculturepisekPreparatorControlPojo(_collectionControls);
          __fetchRelationshipItemAsczEternalEculturepisekPreparatorItemPojo(_collectionItems);
          final List<SectionPojo> _result = new ArrayList<SectionPojo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SectionPojo _item;
            final Section _tmpSection;
            // The outer list keeps the cursor's sortIndex order. The control and item lists inside
            // come from child queries without ORDER BY, so their order is whatever SQLite returns.
            if (! (_cursor.isNull(_cursorIndexOfGuid) && _cursor.isNull(_cursorIndexOfIconId) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfSortIndex) && _cursor.isNull(_cursorIndexOfSubtitle) && _cursor.isNull(_cursorIndexOfSectionSection) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfUrl))) {
              final long _tmpGuid;
              _tmpGuid = _cursor.getLong(_cursorIndexOfGuid);
              final Integer _tmpIconId;
              if (_cursor.isNull(_cursorIndexOfIconId)) {
                _tmpIconId = null;
              } else {
                _tmpIconId = _cursor.getInt(_cursorIndexOfIconId);
              }
              final String _tmpColor;
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
              final Integer _tmpSortIndex;
              if (_cursor.isNull(_cursorIndexOfSortIndex)) {
                _tmpSortIndex = null;
              } else {
                _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
              }
              final String _tmpSubtitle;
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
              final Long _tmpSectionSection;
              if (_cursor.isNull(_cursorIndexOfSectionSection)) {
                _tmpSectionSection = null;
              } else {
                _tmpSectionSection = _cursor.getLong(_cursorIndexOfSectionSection);
              }
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final Integer _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getInt(_cursorIndexOfType);
              }
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              _tmpSection = new Section(_tmpGuid,_tmpIconId,_tmpColor,_tmpSortIndex,_tmpSubtitle,_tmpSectionSection,_tmpTitle,_tmpType,_tmpUrl);
            }  else  {
              _tmpSection = null;
            }
            // Each row's guid selects its two buckets. A missing key falls back to an empty list,
            // so every SectionPojo has non-null lists.
            ArrayList<ControlPojo> _tmpControlsCollection_1 = null;
            final Long _tmpKey_2 = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
            if (_tmpKey_2 != null) {
              _tmpControlsCollection_1 = _collectionControls.get(_tmpKey_2);
            }
            if (_tmpControlsCollection_1 == null) {
              _tmpControlsCollection_1 = new ArrayList<ControlPojo>();
            }
            ArrayList<ItemPojo> _tmpItemsCollection_1 = null;
            final Long _tmpKey_3 = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
            if (_tmpKey_3 != null) {
              _tmpItemsCollection_1 = _collectionItems.get(_tmpKey_3);
            }
            if (_tmpItemsCollection_1 == null) {
              _tmpItemsCollection_1 = new ArrayList<ItemPojo>();
            }
            _item = new SectionPojo();
            _item.setSection(_tmpSection);
            _item.setControls(_tmpControlsCollection_1);
            _item.setItems(_tmpItemsCollection_1);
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

  // The map's keys are control guids. Every Option row whose optionControl equals a key is
  // appended to that key's list, which is the same list object the caller will attach to a
  // ControlPojo.
  private void __fetchRelationshipOptionAsczEternalEculturepisekPreparatorOption(
      LongSparseArray<ArrayList<Option>> _map) {
    // An empty map returns without running a query, so no IN clause with zero placeholders is ever
    // built.
    if (_map.isEmpty()) {
      return;
    }
    // When there are more keys than bind parameters allowed in one statement, the keys are split
    // into sub-maps of at most that size, and each sub-map is handled by a recursive call.
    // Example: with a limit of 3, seven keys go out as 3, 3 and 1.
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The sub-maps hold the caller's list objects, not copies, so rows appended during the
      // recursive calls land in the original buckets.
      LongSparseArray<ArrayList<Option>> _tmpInnerMap = new LongSparseArray<ArrayList<Option>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is sent at once and then replaced with a fresh sub-map, so the next chunk
        // starts empty.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipOptionAsczEternalEculturepisekPreparatorOption(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Option>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the remainder when the key count is not a multiple of the limit.
      if(_tmpIndex > 0) {
        __fetchRelationshipOptionAsczEternalEculturepisekPreparatorOption(_tmpInnerMap);
      }
      // Returns after batching, so the single-query path below runs only for maps within the
      // limit.
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `guid`,`sortIndex`,`iosPredicate`,`androidPredicate`,`value`,`name`,`type`,`optionControl` FROM `Option` WHERE `optionControl` IN (");
    final int _inputSize = _map.size();
    // appendPlaceholders writes one question mark per key, separated by commas. Example: three
    // keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count, because the query has no fixed arguments apart from
    // the IN list.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Placeholders are bound from 1 in the map's key order, so placeholder n carries the key at
    // index n-1.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      // If the key column is missing from the result, the fetch ends with every list left empty,
      // instead of throwing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "optionControl");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
      final int _cursorIndexOfIosPredicate = CursorUtil.getColumnIndexOrThrow(_cursor, "iosPredicate");
      final int _cursorIndexOfAndroidPredicate = CursorUtil.getColumnIndexOrThrow(_cursor, "androidPredicate");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfOptionControl = CursorUtil.getColumnIndexOrThrow(_cursor, "optionControl");
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose key has no bucket is skipped. Keys are matched by exact long value.
        final ArrayList<Option> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Option _item_1;
          final long _tmpGuid;
          _tmpGuid = _cursor.getLong(_cursorIndexOfGuid);
          final Integer _tmpSortIndex;
          if (_cursor.isNull(_cursorIndexOfSortIndex)) {
            _tmpSortIndex = null;
          } else {
            _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
          }
          final String _tmpIosPredicate;
          _tmpIosPredicate = _cursor.getString(_cursorIndexOfIosPredicate);
          final String _tmpAndroidPredicate;
          _tmpAndroidPredicate = _cursor.getString(_cursorIndexOfAndroidPredicate);
          final String _tmpValue;
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          final Long _tmpOptionControl;
          if (_cursor.isNull(_cursorIndexOfOptionControl)) {
            _tmpOptionControl = null;
          } else {
            _tmpOptionControl = _cursor.getLong(_cursorIndexOfOptionControl);
          }
          // The constructor's argument order follows the SELECT list: guid, sortIndex, the two
          // predicates, value, name, type and optionControl.
          _item_1 = new Option(_tmpGuid,_tmpSortIndex,_tmpIosPredicate,_tmpAndroidPredicate,_tmpValue,_tmpName,_tmpType,_tmpOptionControl);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // The map's keys are section guids. Each Control row becomes a ControlPojo holding its options,
  // and it is appended to the bucket for its controlSection.
  private void __fetchRelationshipControlAsczEternalEculturepisekPreparatorControlPojo(
      LongSparseArray<ArrayList<ControlPojo>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ControlPojo>> _tmpInnerMap = new LongSparseArray<ArrayList<ControlPojo>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipControlAsczEternalEculturepisekPreparatorControlPojo(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ControlPojo>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipControlAsczEternalEculturepisekPreparatorControlPojo(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only three columns are read, and they are matched to sections through controlSection.
    _stringBuilder.append("SELECT `guid`,`controlSection`,`type` FROM `Control` WHERE `controlSection` IN (");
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
    // This cursor is walked twice: once to collect control guids for the option fetch, and once to
    // build the wrappers.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true);
    try {
      // If the key column is absent, the method returns before any option query is made.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "controlSection");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfControlSection = CursorUtil.getColumnIndexOrThrow(_cursor, "controlSection");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // Option buckets are keyed by control guid, not by section guid. The option fetch matches
      // them on optionControl.
      final LongSparseArray<ArrayList<Option>> _collectionOptions = new LongSparseArray<ArrayList<Option>>();
      // One bucket per distinct control guid. Each key is read straight from the guid column.
      while(_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfGuid);
        ArrayList<Option> _tmpOptionsCollection = _collectionOptions.get(_tmpKey);
        if (_tmpOptionsCollection == null) {
          _tmpOptionsCollection = new ArrayList<Option>();
          _collectionOptions.put(_tmpKey, _tmpOptionsCollection);
        }
      }
      // Rewinds so the assembly pass starts again at the first control row.
      _cursor.moveToPosition(-1);
      // A nested batched fetch. One section load therefore runs the control query and then at
      // least one option query for each chunk of control guids.
      __fetchRelationshipOptionAsczEternalEculturepisekPreparatorOption(_collectionOptions);
      while(_cursor.moveToNext()) {
        // Controls with a NULL controlSection belong to no section and are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        // Only controls whose controlSection is one of the requested keys are kept. Other rows do
        // not come back from the IN query.
        final ArrayList<ControlPojo> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final ControlPojo _item_1;
          final Control _tmpControl;
          // The Control is null only when all three columns are null.
          if (! (_cursor.isNull(_cursorIndexOfGuid) && _cursor.isNull(_cursorIndexOfControlSection) && _cursor.isNull(_cursorIndexOfType))) {
            final long _tmpGuid;
            _tmpGuid = _cursor.getLong(_cursorIndexOfGuid);
            final Long _tmpControlSection;
            if (_cursor.isNull(_cursorIndexOfControlSection)) {
              _tmpControlSection = null;
            } else {
              _tmpControlSection = _cursor.getLong(_cursorIndexOfControlSection);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            _tmpControl = new Control(_tmpGuid,_tmpControlSection,_tmpType);
          }  else  {
            _tmpControl = null;
          }
          ArrayList<Option> _tmpOptionsCollection_1 = null;
          // Options are looked up by the control's guid. A control with no options gets a fresh
          // empty list.
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfGuid);
          _tmpOptionsCollection_1 = _collectionOptions.get(_tmpKey_1);
          if (_tmpOptionsCollection_1 == null) {
            _tmpOptionsCollection_1 = new ArrayList<Option>();
          }
          _item_1 = new ControlPojo();
          _item_1.setControl(_tmpControl);
          _item_1.setOptions(_tmpOptionsCollection_1);
          // Appends to the caller's bucket, so the SectionWithControls or SectionPojo built later
          // receives this control through the shared list.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Turns the current cursor row into a Section without moving the cursor. Any column absent from
  // the cursor gets a default instead of causing an error.
  private Section __entityCursorConverterSection(Cursor cursor) {
    // Cursor.getColumnIndex returns -1 for a name that is not in the result. Each -1 is turned
    // into a default below.
    final int cursorIndexOfGuid = cursor.getColumnIndex("guid");
    final int cursorIndexOfIconId = cursor.getColumnIndex("iconId");
    final int cursorIndexOfColor = cursor.getColumnIndex("color");
    final int cursorIndexOfSortIndex = cursor.getColumnIndex("sortIndex");
    final int cursorIndexOfSubtitle = cursor.getColumnIndex("subtitle");
    final int cursorIndexOfSectionSection = cursor.getColumnIndex("sectionSection");
    final int cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int cursorIndexOfType = cursor.getColumnIndex("type");
    final int cursorIndexOfUrl = cursor.getColumnIndex("url");
    final long _tmpGuid;
    // guid is a primitive, so a missing column becomes 0. The other fields become null.
    if (cursorIndexOfGuid == -1) {
      _tmpGuid = 0;
    } else {
      _tmpGuid = cursor.getLong(cursorIndexOfGuid);
    }
    final Integer _tmpIconId;
    if (cursorIndexOfIconId == -1) {
      _tmpIconId = null;
    } else {
      if (cursor.isNull(cursorIndexOfIconId)) {
        _tmpIconId = null;
      } else {
        _tmpIconId = cursor.getInt(cursorIndexOfIconId);
      }
    }
    final String _tmpColor;
    if (cursorIndexOfColor == -1) {
      _tmpColor = null;
    } else {
      _tmpColor = cursor.getString(cursorIndexOfColor);
    }
    final Integer _tmpSortIndex;
    if (cursorIndexOfSortIndex == -1) {
      _tmpSortIndex = null;
    } else {
      if (cursor.isNull(cursorIndexOfSortIndex)) {
        _tmpSortIndex = null;
      } else {
        _tmpSortIndex = cursor.getInt(cursorIndexOfSortIndex);
      }
    }
    final String _tmpSubtitle;
    if (cursorIndexOfSubtitle == -1) {
      _tmpSubtitle = null;
    } else {
      _tmpSubtitle = cursor.getString(cursorIndexOfSubtitle);
    }
    final Long _tmpSectionSection;
    if (cursorIndexOfSectionSection == -1) {
      _tmpSectionSection = null;
    } else {
      if (cursor.isNull(cursorIndexOfSectionSection)) {
        _tmpSectionSection = null;
      } else {
        _tmpSectionSection = cursor.getLong(cursorIndexOfSectionSection);
      }
    }
    final String _tmpTitle;
    if (cursorIndexOfTitle == -1) {
      _tmpTitle = null;
    } else {
      _tmpTitle = cursor.getString(cursorIndexOfTitle);
    }
    final Integer _tmpType;
    if (cursorIndexOfType == -1) {
      _tmpType = null;
    } else {
      if (cursor.isNull(cursorIndexOfType)) {
        _tmpType = null;
      } else {
        _tmpType = cursor.getInt(cursorIndexOfType);
      }
    }
    final String _tmpUrl;
    if (cursorIndexOfUrl == -1) {
      _tmpUrl = null;
    } else {
      _tmpUrl = cursor.getString(cursorIndexOfUrl);
    }
    // Every field is built from this row only. The converter never looks up related tables.
    final Section _entity = new Section(_tmpGuid,_tmpIconId,_tmpColor,_tmpSortIndex,_tmpSubtitle,_tmpSectionSection,_tmpTitle,_tmpType,_tmpUrl);
    return _entity;
  }

  // The map's keys are item guids supplied by the item fetch. Date rows are matched on dateItem
  // and appended to that item's list.
  private void __fetchRelationshipDateAsczEternalEculturepisekPreparatorDate(
      LongSparseArray<ArrayList<Date>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<Date>> _tmpInnerMap = new LongSparseArray<ArrayList<Date>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipDateAsczEternalEculturepisekPreparatorDate(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Date>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipDateAsczEternalEculturepisekPreparatorDate(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Reads four columns and filters them on the item key column.
    _stringBuilder.append("SELECT `guid`,`endDate`,`dateItem`,`startDate` FROM `Date` WHERE `dateItem` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "dateItem");
      // A result without the dateItem column ends the fetch and leaves every list empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfDateItem = CursorUtil.getColumnIndexOrThrow(_cursor, "dateItem");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      while(_cursor.moveToNext()) {
        // Rows with a NULL dateItem belong to no item and are skipped before the key is read.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<Date> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Date _item_1;
          final long _tmpGuid;
          _tmpGuid = _cursor.getLong(_cursorIndexOfGuid);
          final java.util.Date _tmpEndDate;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfEndDate);
          // endDate and startDate are stored as text and parsed by the shared converter. What a
          // NULL string turns into is decided by stringToDate.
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
          // The constructor order is guid, end date, item key, start date. It differs from the
          // variable names' order in reading, so it must follow the Date constructor.
          _item_1 = new Date(_tmpGuid,_tmpEndDate,_tmpDateItem,_tmpStartDate);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // The map's keys are item guids. Attribute rows are matched on attributeItem and appended to the
  // matching item's list.
  private void __fetchRelationshipAttributeAsczEternalEculturepisekPreparatorAttribute(
      LongSparseArray<ArrayList<Attribute>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<Attribute>> _tmpInnerMap = new LongSparseArray<ArrayList<Attribute>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipAttributeAsczEternalEculturepisekPreparatorAttribute(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Attribute>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipAttributeAsczEternalEculturepisekPreparatorAttribute(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Eight columns are selected, including path, which holds text that is converted into a
    // StringPath.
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
      // Each row is checked for a NULL key, then checked against the map, before any field is
      // read.
      while(_cursor.moveToNext()) {
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<Attribute> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final Attribute _item_1;
          final long _tmpGuid;
          _tmpGuid = _cursor.getLong(_cursorIndexOfGuid);
          final StringPath _tmpPath;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfPath);
          // path is stored as text and rebuilt by stringToPath on the shared converter.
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
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          // Argument order follows the Attribute constructor: guid, path, item key, sortIndex,
          // text, type, value, url.
          _item_1 = new Attribute(_tmpGuid,_tmpPath,_tmpAttributeItem,_tmpSortIndex,_tmpText,_tmpType,_tmpValue,_tmpUrl);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // The map's keys are contact card ids taken from each item's itemContactCard, not item guids.
  // Contact rows are matched on contactContactCard.
  private void __fetchRelationshipContactAsczEternalEculturepisekPreparatorContact(
      LongSparseArray<ArrayList<Contact>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<Contact>> _tmpInnerMap = new LongSparseArray<ArrayList<Contact>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipContactAsczEternalEculturepisekPreparatorContact(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<Contact>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipContactAsczEternalEculturepisekPreparatorContact(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Five columns are read, and they are matched through contactContactCard.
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
      // A result without the key column ends the fetch and leaves every contact list empty.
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
        // Contacts with a NULL card id are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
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
          // The constructor order is guid, type, value, title and card id.
          _item_1 = new Contact(_tmpGuid,_tmpType,_tmpValue,_tmpTitle,_tmpContactContactCard);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // The map's keys are section guids. Item rows are matched on itemSection, and each one becomes
  // an ItemPojo holding its dates, attributes and contacts.
  private void __fetchRelationshipItemAsczEternalEculturepisekPreparatorItemPojo(
      LongSparseArray<ArrayList<ItemPojo>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<ArrayList<ItemPojo>> _tmpInnerMap = new LongSparseArray<ArrayList<ItemPojo>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipItemAsczEternalEculturepisekPreparatorItemPojo(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<ItemPojo>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipItemAsczEternalEculturepisekPreparatorItemPojo(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Sixteen Item columns are selected. The readers below resolve each one by name, so the order
    // of this list only has to match the names.
    _stringBuilder.append("SELECT `guid`,`iconId`,`searchText`,`hidden`,`sortIndex`,`title`,`itemSection`,`url`,`subtitle`,`place`,`text`,`latitude`,`longitude`,`releaseDate`,`thumbnailPath`,`itemContactCard` FROM `Item` WHERE `itemSection` IN (");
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
    // Like the control fetch, this cursor is walked twice: once to seed three key maps, then once
    // to build the wrappers after the nested fetches.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "itemSection");
      if (_itemKeyIndex == -1) {
        return;
      }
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
      // Dates and attributes are keyed by item guid, while contacts are keyed by itemContactCard.
      // Two items with the same card id therefore share one contact list object.
      final LongSparseArray<ArrayList<Date>> _collectionDates = new LongSparseArray<ArrayList<Date>>();
      final LongSparseArray<ArrayList<Attribute>> _collectionAttributes = new LongSparseArray<ArrayList<Attribute>>();
      final LongSparseArray<ArrayList<Contact>> _collectionContacts = new LongSparseArray<ArrayList<Contact>>();
      // One pass seeds all three maps. An item with a NULL card id adds no contact bucket.
      while(_cursor.moveToNext()) {
        {
          final Long _tmpKey = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
          if (_tmpKey != null) {
            long _key = _tmpKey;
            ArrayList<Date> _tmpDatesCollection = _collectionDates.get(_key);
            if (_tmpDatesCollection == null) {
              _tmpDatesCollection = new ArrayList<Date>();
              _collectionDates.put(_key, _tmpDatesCollection);
            }
          }
        }
        {
          final Long _tmpKey_1 = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
          if (_tmpKey_1 != null) {
            long _key_1 = _tmpKey_1;
            ArrayList<Attribute> _tmpAttributesCollection = _collectionAttributes.get(_key_1);
            if (_tmpAttributesCollection == null) {
              _tmpAttributesCollection = new ArrayList<Attribute>();
              _collectionAttributes.put(_key_1, _tmpAttributesCollection);
            }
          }
        }
        {
          // The contact key comes from the item's card column, not from the item's guid.
          final Long _tmpKey_2 = _cursor.isNull(_cursorIndexOfItemContactCard) ? null : _cursor.getLong(_cursorIndexOfItemContactCard);
          if (_tmpKey_2 != null) {
            long _key_2 = _tmpKey_2;
            ArrayList<Contact> _tmpContactsCollection = _collectionContacts.get(_key_2);
            if (_tmpContactsCollection == null) {
              _tmpContactsCollection = new ArrayList<Contact>();
              _collectionContacts.put(_key_2, _tmpContactsCollection);
            }
          }
        }
      }
      // Rewinds before the three nested fetches run. Each fetch makes its own batched queries and
      // fills its own map.
      _cursor.moveToPosition(-1);
      __fetchRelationshipDateAsczEternalEculturepisekPreparatorDate(_collectionDates);
      __fetchRelationshipAttributeAsczEternalEculturepisekPreparatorAttribute(_collectionAttributes);
      // Contacts are fetched last. The order does not matter, because each fetch writes only its
      // own map.
      __fetchRelationshipContactAsczEternalEculturepisekPreparatorContact(_collectionContacts);
      while(_cursor.moveToNext()) {
        // Items with a NULL itemSection belong to no section and are skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        // The bucket is found by the item's itemSection. An item whose section was not requested
        // is skipped because there is no bucket for it.
        final ArrayList<ItemPojo> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final ItemPojo _item_1;
          final Item _tmpItem;
          // The Item is null only when all sixteen columns are null.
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
            // hidden is stored as an integer: NULL stays null, 0 becomes false, and any other
            // value becomes true. Example: a stored 2 yields true.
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
              // latitude and longitude are read as float, so values with more precision than a
              // float holds are rounded when read.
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
            // releaseDate is parsed by stringToDate, like the Date rows.
            _tmpReleaseDate = __preparatorConverter.stringToDate(_tmp_1);
            final StringPath _tmpThumbnailPath;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfThumbnailPath);
            // thumbnailPath is rebuilt by stringToPath, like the attribute path.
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
          ArrayList<Date> _tmpDatesCollection_1 = null;
          // Dates and attributes are looked up by the item's guid. A missing bucket becomes an
          // empty list.
          final Long _tmpKey_3 = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
          if (_tmpKey_3 != null) {
            _tmpDatesCollection_1 = _collectionDates.get(_tmpKey_3);
          }
          if (_tmpDatesCollection_1 == null) {
            _tmpDatesCollection_1 = new ArrayList<Date>();
          }
          ArrayList<Attribute> _tmpAttributesCollection_1 = null;
          final Long _tmpKey_4 = _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getLong(_cursorIndexOfGuid);
          if (_tmpKey_4 != null) {
            _tmpAttributesCollection_1 = _collectionAttributes.get(_tmpKey_4);
          }
          if (_tmpAttributesCollection_1 == null) {
            _tmpAttributesCollection_1 = new ArrayList<Attribute>();
          }
          ArrayList<Contact> _tmpContactsCollection_1 = null;
          // Contacts are looked up by the item's card id. An item without a card, or with an
          // unknown one, gets an empty list.
          final Long _tmpKey_5 = _cursor.isNull(_cursorIndexOfItemContactCard) ? null : _cursor.getLong(_cursorIndexOfItemContactCard);
          if (_tmpKey_5 != null) {
            _tmpContactsCollection_1 = _collectionContacts.get(_tmpKey_5);
          }
          if (_tmpContactsCollection_1 == null) {
            _tmpContactsCollection_1 = new ArrayList<Contact>();
          }
          // The wrapper receives four values through setters: the item, which may be null, and its
          // three lists, none of which is ever null.
          _item_1 = new ItemPojo();
          _item_1.setItem(_tmpItem);
          _item_1.setDates(_tmpDatesCollection_1);
          _item_1.setAttributes(_tmpAttributesCollection_1);
          _item_1.setContacts(_tmpContactsCollection_1);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
