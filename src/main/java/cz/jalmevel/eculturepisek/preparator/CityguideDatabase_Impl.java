/*
 * Defines the SQLite schema of nine tables behind CityguideDatabase and hands out one lazily built
 * DAO for each of ten DAO types. createOpenHelper wires a RoomOpenHelper delegate that creates,
 * drops and validates the tables, then builds the open helper from the configuration's factory.
 * The delegate's onOpen stores the opened database and starts the invalidation tracker, whose
 * table list comes from createInvalidationTracker. clearAllTables empties every table in one
 * transaction and then compacts the file. Each DAO getter caches its instance in a volatile field
 * guarded by this object's monitor, so every DAO is bound to this one database instance.
 */
package cz.jalmevel.eculturepisek.preparator;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import cz.jalmevel.et_preparator.ContentDao;
import cz.jalmevel.et_preparator.ContentDao_Impl;
import cz.jalmevel.et_preparator.WtfDao;
import cz.jalmevel.et_preparator.WtfDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Implements the abstract DAO accessors and Room hooks of CityguideDatabase; the nine table names
 * must stay in step across createAllTables, dropAllTables, validateMigration,
 * createInvalidationTracker and clearAllTables, or one of them will miss a table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CityguideDatabase_Impl extends CityguideDatabase {
  // Set at most once by contentDao(); volatile so the unsynchronized first null check in the
  // getter sees a fully constructed DAO published by another thread. Every DAO field below follows
  // the same rule with its own getter.
  private volatile ContentDao _contentDao;

  private volatile SectionDao _sectionDao;

  private volatile ItemDao _itemDao;

  private volatile WtfDao _wtfDao;

  private volatile AttributeDao _attributeDao;

  private volatile ControlDao _controlDao;

  private volatile OptionDao _optionDao;

  private volatile DateDao _dateDao;

  private volatile ContactCardDao _contactCardDao;

  private volatile ContactDao _contactDao;

  // Called by the Room base class when it needs the open helper; the returned helper opens the
  // file lazily, and the delegate callbacks below run only when a connection is first obtained.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version; the first hash string at the end must equal
    // the identity_hash written into room_master_table, which RoomOpenHelper checks against the
    // stored row when it opens an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every table uses an INTEGER guid as its only NOT NULL column and primary key; all other
        // columns accept NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Content` (`guid` INTEGER NOT NULL, `updateContentUrl` TEXT, PRIMARY KEY(`guid`))");
        // Columns such as itemSection and itemContactCard hold guids of rows in other tables, but
        // no FOREIGN KEY clause is declared, so SQLite does not check or cascade these links.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Item` (`guid` INTEGER NOT NULL, `iconId` INTEGER, `searchText` TEXT, `hidden` INTEGER, `sortIndex` INTEGER, `title` TEXT, `itemSection` INTEGER, `url` TEXT, `subtitle` TEXT, `place` TEXT, `text` TEXT, `latitude` REAL, `longitude` REAL, `releaseDate` TEXT, `thumbnailPath` TEXT, `itemContactCard` INTEGER, PRIMARY KEY(`guid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Section` (`guid` INTEGER NOT NULL, `iconId` INTEGER, `color` TEXT, `sortIndex` INTEGER, `subtitle` TEXT, `sectionSection` INTEGER, `title` TEXT, `type` INTEGER, `url` TEXT, PRIMARY KEY(`guid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Control` (`guid` INTEGER NOT NULL, `controlSection` INTEGER, `type` INTEGER, PRIMARY KEY(`guid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Option` (`guid` INTEGER NOT NULL, `sortIndex` INTEGER, `iosPredicate` TEXT, `androidPredicate` TEXT, `value` TEXT, `name` TEXT, `type` INTEGER, `optionControl` INTEGER, PRIMARY KEY(`guid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Date` (`guid` INTEGER NOT NULL, `endDate` TEXT, `dateItem` INTEGER, `startDate` TEXT, PRIMARY KEY(`guid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Attribute` (`guid` INTEGER NOT NULL, `path` TEXT, `attributeItem` INTEGER, `sortIndex` INTEGER, `text` TEXT, `type` INTEGER, `value` TEXT, `url` TEXT, PRIMARY KEY(`guid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ContactCard` (`guid` INTEGER NOT NULL, `text` TEXT, `title` TEXT, PRIMARY KEY(`guid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Contact` (`guid` INTEGER NOT NULL, `type` INTEGER, `value` TEXT, `title` TEXT, `contactContactCard` INTEGER, PRIMARY KEY(`guid`))");
        // Single-row bookkeeping table: the fixed id 42 together with INSERT OR REPLACE means
        // reruns overwrite the one row instead of adding another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"c7a5a1556ea89b760a2b0c6abf736092\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // No foreign keys exist between the tables, so the drop order does not matter;
        // room_master_table is not dropped here.
        _db.execSQL("DROP TABLE IF EXISTS `Content`");
        _db.execSQL("DROP TABLE IF EXISTS `Item`");
        _db.execSQL("DROP TABLE IF EXISTS `Section`");
        _db.execSQL("DROP TABLE IF EXISTS `Control`");
        _db.execSQL("DROP TABLE IF EXISTS `Option`");
        _db.execSQL("DROP TABLE IF EXISTS `Date`");
        _db.execSQL("DROP TABLE IF EXISTS `Attribute`");
        _db.execSQL("DROP TABLE IF EXISTS `ContactCard`");
        _db.execSQL("DROP TABLE IF EXISTS `Contact`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is the list of user callbacks held by the base class; it may be null when
        // none were registered, hence the guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker is initialised, since the tracker
        // works on this same connection; user onOpen callbacks run last, so they already see a
        // tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before any migration step and removes the sync triggers Room keeps for full-text
        // tables, so migrations do not trip over them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Runs after migrations and checks each table's actual shape against the shape declared in
      // createAllTables; the first mismatch stops the check with an exception.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The map capacity equals the column count. TableInfo.Column takes name, type, NOT NULL
        // flag and primary key position, so guid is (INTEGER, not null, position 1) while a
        // nullable non-key column uses false and 0.
        final HashMap<String, TableInfo.Column> _columnsContent = new HashMap<String, TableInfo.Column>(2);
        _columnsContent.put("guid", new TableInfo.Column("guid", "INTEGER", true, 1));
        _columnsContent.put("updateContentUrl", new TableInfo.Column("updateContentUrl", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContent = new TableInfo("Content", _columnsContent, _foreignKeysContent, _indicesContent);
        // Reads the live table definition from SQLite; if the table is missing, the result has no
        // columns and the comparison below fails.
        final TableInfo _existingContent = TableInfo.read(_db, "Content");
        // Equality covers table name, columns, foreign keys and indices. For example, a migration
        // that left Item with 15 columns instead of 16 makes this false and aborts opening with
        // the expected and found layouts in the message.
        if (! _infoContent.equals(_existingContent)) {
          throw new IllegalStateException("Migration didn't properly handle Content(cz.jalmevel.et_preparator.Content).\n"
                  + " Expected:\n" + _infoContent + "\n"
                  + " Found:\n" + _existingContent);
        }
        // Sixteen entries, one per column of the Item CREATE statement; the set of names and types
        // here must match that statement column for column.
        final HashMap<String, TableInfo.Column> _columnsItem = new HashMap<String, TableInfo.Column>(16);
        _columnsItem.put("guid", new TableInfo.Column("guid", "INTEGER", true, 1));
        _columnsItem.put("iconId", new TableInfo.Column("iconId", "INTEGER", false, 0));
        _columnsItem.put("searchText", new TableInfo.Column("searchText", "TEXT", false, 0));
        _columnsItem.put("hidden", new TableInfo.Column("hidden", "INTEGER", false, 0));
        _columnsItem.put("sortIndex", new TableInfo.Column("sortIndex", "INTEGER", false, 0));
        _columnsItem.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsItem.put("itemSection", new TableInfo.Column("itemSection", "INTEGER", false, 0));
        _columnsItem.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsItem.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0));
        _columnsItem.put("place", new TableInfo.Column("place", "TEXT", false, 0));
        _columnsItem.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsItem.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0));
        _columnsItem.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0));
        _columnsItem.put("releaseDate", new TableInfo.Column("releaseDate", "TEXT", false, 0));
        _columnsItem.put("thumbnailPath", new TableInfo.Column("thumbnailPath", "TEXT", false, 0));
        _columnsItem.put("itemContactCard", new TableInfo.Column("itemContactCard", "INTEGER", false, 0));
        // Empty sets because the Item table declares neither foreign keys nor indices; adding
        // either to the schema requires adding it here too.
        final HashSet<TableInfo.ForeignKey> _foreignKeysItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItem = new TableInfo("Item", _columnsItem, _foreignKeysItem, _indicesItem);
        final TableInfo _existingItem = TableInfo.read(_db, "Item");
        if (! _infoItem.equals(_existingItem)) {
          throw new IllegalStateException("Migration didn't properly handle Item(cz.jalmevel.eculturepisek.preparator.Item).\n"
                  + " Expected:\n" + _infoItem + "\n"
                  + " Found:\n" + _existingItem);
        }
        // Section refers to itself through sectionSection, a plain nullable INTEGER with no
        // declared constraint.
        final HashMap<String, TableInfo.Column> _columnsSection = new HashMap<String, TableInfo.Column>(9);
        _columnsSection.put("guid", new TableInfo.Column("guid", "INTEGER", true, 1));
        _columnsSection.put("iconId", new TableInfo.Column("iconId", "INTEGER", false, 0));
        _columnsSection.put("color", new TableInfo.Column("color", "TEXT", false, 0));
        _columnsSection.put("sortIndex", new TableInfo.Column("sortIndex", "INTEGER", false, 0));
        _columnsSection.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0));
        _columnsSection.put("sectionSection", new TableInfo.Column("sectionSection", "INTEGER", false, 0));
        _columnsSection.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsSection.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
        _columnsSection.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSection = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSection = new TableInfo("Section", _columnsSection, _foreignKeysSection, _indicesSection);
        final TableInfo _existingSection = TableInfo.read(_db, "Section");
        if (! _infoSection.equals(_existingSection)) {
          throw new IllegalStateException("Migration didn't properly handle Section(cz.jalmevel.eculturepisek.preparator.Section).\n"
                  + " Expected:\n" + _infoSection + "\n"
                  + " Found:\n" + _existingSection);
        }
        // Control rows point to a section through controlSection, and Option rows below point to a
        // control through optionControl.
        final HashMap<String, TableInfo.Column> _columnsControl = new HashMap<String, TableInfo.Column>(3);
        _columnsControl.put("guid", new TableInfo.Column("guid", "INTEGER", true, 1));
        _columnsControl.put("controlSection", new TableInfo.Column("controlSection", "INTEGER", false, 0));
        _columnsControl.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysControl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesControl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoControl = new TableInfo("Control", _columnsControl, _foreignKeysControl, _indicesControl);
        final TableInfo _existingControl = TableInfo.read(_db, "Control");
        if (! _infoControl.equals(_existingControl)) {
          throw new IllegalStateException("Migration didn't properly handle Control(cz.jalmevel.eculturepisek.preparator.Control).\n"
                  + " Expected:\n" + _infoControl + "\n"
                  + " Found:\n" + _existingControl);
        }
        final HashMap<String, TableInfo.Column> _columnsOption = new HashMap<String, TableInfo.Column>(8);
        _columnsOption.put("guid", new TableInfo.Column("guid", "INTEGER", true, 1));
        _columnsOption.put("sortIndex", new TableInfo.Column("sortIndex", "INTEGER", false, 0));
        _columnsOption.put("iosPredicate", new TableInfo.Column("iosPredicate", "TEXT", false, 0));
        _columnsOption.put("androidPredicate", new TableInfo.Column("androidPredicate", "TEXT", false, 0));
        _columnsOption.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        _columnsOption.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsOption.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
        _columnsOption.put("optionControl", new TableInfo.Column("optionControl", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOption = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOption = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOption = new TableInfo("Option", _columnsOption, _foreignKeysOption, _indicesOption);
        final TableInfo _existingOption = TableInfo.read(_db, "Option");
        if (! _infoOption.equals(_existingOption)) {
          throw new IllegalStateException("Migration didn't properly handle Option(cz.jalmevel.eculturepisek.preparator.Option).\n"
                  + " Expected:\n" + _infoOption + "\n"
                  + " Found:\n" + _existingOption);
        }
        // endDate and startDate are stored as TEXT, so any date parsing or ordering depends on the
        // string format the DAOs write.
        final HashMap<String, TableInfo.Column> _columnsDate = new HashMap<String, TableInfo.Column>(4);
        _columnsDate.put("guid", new TableInfo.Column("guid", "INTEGER", true, 1));
        _columnsDate.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0));
        _columnsDate.put("dateItem", new TableInfo.Column("dateItem", "INTEGER", false, 0));
        _columnsDate.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDate = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDate = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDate = new TableInfo("Date", _columnsDate, _foreignKeysDate, _indicesDate);
        final TableInfo _existingDate = TableInfo.read(_db, "Date");
        if (! _infoDate.equals(_existingDate)) {
          throw new IllegalStateException("Migration didn't properly handle Date(cz.jalmevel.eculturepisek.preparator.Date).\n"
                  + " Expected:\n" + _infoDate + "\n"
                  + " Found:\n" + _existingDate);
        }
        // Attribute rows refer to their item through attributeItem.
        final HashMap<String, TableInfo.Column> _columnsAttribute = new HashMap<String, TableInfo.Column>(8);
        _columnsAttribute.put("guid", new TableInfo.Column("guid", "INTEGER", true, 1));
        _columnsAttribute.put("path", new TableInfo.Column("path", "TEXT", false, 0));
        _columnsAttribute.put("attributeItem", new TableInfo.Column("attributeItem", "INTEGER", false, 0));
        _columnsAttribute.put("sortIndex", new TableInfo.Column("sortIndex", "INTEGER", false, 0));
        _columnsAttribute.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsAttribute.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
        _columnsAttribute.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        _columnsAttribute.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttribute = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttribute = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttribute = new TableInfo("Attribute", _columnsAttribute, _foreignKeysAttribute, _indicesAttribute);
        final TableInfo _existingAttribute = TableInfo.read(_db, "Attribute");
        if (! _infoAttribute.equals(_existingAttribute)) {
          throw new IllegalStateException("Migration didn't properly handle Attribute(cz.jalmevel.eculturepisek.preparator.Attribute).\n"
                  + " Expected:\n" + _infoAttribute + "\n"
                  + " Found:\n" + _existingAttribute);
        }
        // ContactCard has three columns; Contact rows point back to a card through
        // contactContactCard, and Item rows through itemContactCard.
        final HashMap<String, TableInfo.Column> _columnsContactCard = new HashMap<String, TableInfo.Column>(3);
        _columnsContactCard.put("guid", new TableInfo.Column("guid", "INTEGER", true, 1));
        _columnsContactCard.put("text", new TableInfo.Column("text", "TEXT", false, 0));
        _columnsContactCard.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactCard = new TableInfo("ContactCard", _columnsContactCard, _foreignKeysContactCard, _indicesContactCard);
        final TableInfo _existingContactCard = TableInfo.read(_db, "ContactCard");
        if (! _infoContactCard.equals(_existingContactCard)) {
          throw new IllegalStateException("Migration didn't properly handle ContactCard(cz.jalmevel.eculturepisek.preparator.ContactCard).\n"
                  + " Expected:\n" + _infoContactCard + "\n"
                  + " Found:\n" + _existingContactCard);
        }
        final HashMap<String, TableInfo.Column> _columnsContact = new HashMap<String, TableInfo.Column>(5);
        _columnsContact.put("guid", new TableInfo.Column("guid", "INTEGER", true, 1));
        _columnsContact.put("type", new TableInfo.Column("type", "INTEGER", false, 0));
        _columnsContact.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        _columnsContact.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsContact.put("contactContactCard", new TableInfo.Column("contactContactCard", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContact = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContact = new TableInfo("Contact", _columnsContact, _foreignKeysContact, _indicesContact);
        final TableInfo _existingContact = TableInfo.read(_db, "Contact");
        if (! _infoContact.equals(_existingContact)) {
          throw new IllegalStateException("Migration didn't properly handle Contact(cz.jalmevel.eculturepisek.preparator.Contact).\n"
                  + " Expected:\n" + _infoContact + "\n"
                  + " Found:\n" + _existingContact);
        }
      }

      // Nothing is needed after migration because nothing was disabled beyond the FTS triggers,
      // which Room itself manages.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "c7a5a1556ea89b760a2b0c6abf736092", "df4fe5a1ad33ba6afafe1016d981777d");
    // Uses the database name from the configuration; the callback is the RoomOpenHelper built
    // above, so the create, open and migrate hooks all route through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the underlying SQLite implementation is chosen
    // by whoever built the database, not by this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table has an FTS shadow table and no view depends on these tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only the nine listed tables produce change notifications; a new table left out here would
    // never wake observers of queries that read it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Content","Item","Section","Control","Option","Date","Attribute","ContactCard","Contact");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because deleting and vacuuming every table can take
    // long enough to freeze the UI.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All nine deletes share one transaction; if any of them throws, setTransactionSuccessful is
      // never reached and endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Content`");
      _db.execSQL("DELETE FROM `Item`");
      _db.execSQL("DELETE FROM `Section`");
      _db.execSQL("DELETE FROM `Control`");
      _db.execSQL("DELETE FROM `Option`");
      _db.execSQL("DELETE FROM `Date`");
      _db.execSQL("DELETE FROM `Attribute`");
      _db.execSQL("DELETE FROM `ContactCard`");
      _db.execSQL("DELETE FROM `Contact`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed delete, because it sits in the finally block; the checkpoint
      // moves write-ahead log pages into the main file, and the returned cursor is closed at once
      // since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so if the caller still holds an outer
      // transaction the file is left uncompacted rather than throwing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ContentDao contentDao() {
    // Fast path without locking; it relies on the volatile field, so once the DAO exists no thread
    // takes the monitor again.
    if (_contentDao != null) {
      return _contentDao;
    } else {
      // Locks on the database object itself, the same monitor every other DAO getter here uses, so
      // at most one first-time DAO construction runs at a time.
      synchronized(this) {
        // Second check inside the lock: a thread that waited here while another created the DAO
        // must reuse that instance instead of creating a second one.
        if(_contentDao == null) {
          // The DAO is given this database, so its queries use this instance's open helper and
          // invalidation tracker.
          _contentDao = new ContentDao_Impl(this);
        }
        return _contentDao;
      }
    }
  }

  @Override
  public SectionDao sectionDao() {
    // Same double-checked pattern as contentDao(); two threads racing on the first call still
    // receive one shared SectionDao.
    if (_sectionDao != null) {
      return _sectionDao;
    } else {
      synchronized(this) {
        if(_sectionDao == null) {
          _sectionDao = new SectionDao_Impl(this);
        }
        return _sectionDao;
      }
    }
  }

  @Override
  public ItemDao itemDao() {
    // Returns the cached ItemDao, creating it under the shared lock on the first call.
    if (_itemDao != null) {
      return _itemDao;
    } else {
      synchronized(this) {
        if(_itemDao == null) {
          _itemDao = new ItemDao_Impl(this);
        }
        return _itemDao;
      }
    }
  }

  @Override
  public WtfDao wtfDao() {
    // WtfDao and its implementation live in the et_preparator package, like ContentDao, yet are
    // created and cached the same way.
    if (_wtfDao != null) {
      return _wtfDao;
    } else {
      synchronized(this) {
        if(_wtfDao == null) {
          _wtfDao = new WtfDao_Impl(this);
        }
        return _wtfDao;
      }
    }
  }

  @Override
  public AttributeDao attributeDao() {
    // Same lazy creation as the other getters; the instance lives as long as this database object.
    if (_attributeDao != null) {
      return _attributeDao;
    } else {
      synchronized(this) {
        if(_attributeDao == null) {
          _attributeDao = new AttributeDao_Impl(this);
        }
        return _attributeDao;
      }
    }
  }

  @Override
  public ControlDao controlDao() {
    // Cached after the first call; later calls never lock.
    if (_controlDao != null) {
      return _controlDao;
    } else {
      synchronized(this) {
        if(_controlDao == null) {
          _controlDao = new ControlDao_Impl(this);
        }
        return _controlDao;
      }
    }
  }

  @Override
  public OptionDao optionDao() {
    // The first caller builds the OptionDao under the shared lock; every other caller reuses it.
    if (_optionDao != null) {
      return _optionDao;
    } else {
      synchronized(this) {
        if(_optionDao == null) {
          _optionDao = new OptionDao_Impl(this);
        }
        return _optionDao;
      }
    }
  }

  @Override
  public DateDao dateDao() {
    // Same double-checked creation for the DateDao.
    if (_dateDao != null) {
      return _dateDao;
    } else {
      synchronized(this) {
        if(_dateDao == null) {
          _dateDao = new DateDao_Impl(this);
        }
        return _dateDao;
      }
    }
  }

  @Override
  public ContactCardDao contactCardDao() {
    // Returns the single ContactCardDao for this database, built on first use.
    if (_contactCardDao != null) {
      return _contactCardDao;
    } else {
      synchronized(this) {
        if(_contactCardDao == null) {
          _contactCardDao = new ContactCardDao_Impl(this);
        }
        return _contactCardDao;
      }
    }
  }

  @Override
  public ContactDao contactDao() {
    // Last of the ten getters; like the others, it never returns null, because the field is
    // assigned inside the lock before it is returned.
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDao_Impl(this);
        }
        return _contactDao;
      }
    }
  }
}
