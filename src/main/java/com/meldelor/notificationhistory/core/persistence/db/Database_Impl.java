/*
 * Sets up a Room SQLite database holding one table, notification_history, and supplies its DAO.
 * createOpenHelper wraps a schema delegate at version 1 in a RoomOpenHelper and passes it to the
 * configured SQLite helper factory. The delegate creates, drops and checks the table and, on open,
 * keeps the handle in mDatabase and starts the invalidation tracker from
 * createInvalidationTracker. clearAllTables empties the table off the main thread, and
 * notificationDao lazily builds one DAO shared by all callers.
 */
package com.meldelor.notificationhistory.core.persistence.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.meldelor.notificationhistory.feature.tracker.data.local.dao.NotificationDao;
import com.meldelor.notificationhistory.feature.tracker.data.local.dao.NotificationDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Database_Impl extends Database {
    /**
     * Volatile so that a DAO published inside the synchronized block in notificationDao is fully
     * visible to threads that read it without taking the lock.
     */
    private volatile NotificationDao _notificationDao;

    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The number given to Delegate is the schema version. The hash passed after the delegate
        // must equal the one createAllTables writes into room_master_table, or the open helper
        // treats the stored schema as a different one.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            public void createAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `notification_history` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT DEFAULT 0, `app` TEXT, `title` TEXT, `message` TEXT, `create_date` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Id 42 with INSERT OR REPLACE keeps exactly one identity row, so creating the
                // tables again overwrites it rather than adding another.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '56895f3e8a6892c9b843e14a31aa2d0a')");
            }

            // After the table is dropped, every registered callback is told of the destructive
            // migration. A null mCallbacks list is skipped.
            public void dropAllTables(final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `notification_history`");
                if (Database_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = Database_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Database_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            public void onCreate(final SupportSQLiteDatabase db) {
                if (Database_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = Database_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Database_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            public void onOpen(final SupportSQLiteDatabase db) {
                // The handle must be stored before the tracker is started, and both happen before
                // user callbacks run, so a callback can already use the database.
                Database_Impl.this.mDatabase = db;
                Database_Impl.this.internalInitInvalidationTracker(db);
                if (Database_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = Database_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        Database_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Runs before any migration step, so leftover full-text sync triggers are removed
                // before the schema changes.
                DBUtil.dropFtsSyncTriggers(db);
            }

            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsNotificationHistory = new HashMap<String, TableInfo.Column>(5);
                // The uid column is not declared NOT NULL, is first in the primary key and
                // defaults to "0", matching the CREATE TABLE statement. Any difference in type,
                // nullability, key position or default makes the comparison below fail.
                _columnsNotificationHistory.put("uid", new TableInfo.Column("uid", "INTEGER", false, 1, "0", TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationHistory.put("app", new TableInfo.Column("app", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationHistory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationHistory.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsNotificationHistory.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotificationHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotificationHistory = new TableInfo("notification_history", _columnsNotificationHistory, _foreignKeysNotificationHistory, _indicesNotificationHistory);
                final TableInfo _existingNotificationHistory = TableInfo.read(db, "notification_history");
                // A table that is missing or differs from the expected layout yields a failed
                // result carrying both descriptions, so the open helper can report the mismatch
                // instead of opening the database.
                if (! _infoNotificationHistory.equals(_existingNotificationHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "notification_history(com.meldelor.notificationhistory.feature.tracker.data.local.entity.NotificationEntity).\n"
                            + " Expected:\n" + _infoNotificationHistory + "\n"
                            + " Found:\n" + _existingNotificationHistory);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "56895f3e8a6892c9b843e14a31aa2d0a", "e55afc6b0aab0e99fec35ab4915c975e");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only notification_history is watched; empty maps mean there are no shadow tables and no
        // views to map onto it.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notification_history");
    }

    public void clearAllTables() {
        // Throws when called on the main thread, because the delete and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `notification_history`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so it happens even if the delete fails. The checkpoint moves
            // write-ahead-log pages into the main file before the space is reclaimed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                // SQLite rejects VACUUM inside a transaction, so it is skipped when the caller
                // already holds an outer transaction.
                _db.execSQL("VACUUM");
            }
        }
    }

    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The type converters the DAO needs are listed by its class, so the database can check
        // them when it is built.
        _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    public NotificationDao notificationDao() {
        // Fast path with no lock once the DAO exists. Otherwise the null check is repeated under
        // the lock, so two threads racing here still create only one NotificationDao_Impl.
        if (_notificationDao != null) {
            return _notificationDao;
        } else {
            synchronized(this) {
                if(_notificationDao == null) {
                    _notificationDao = new NotificationDao_Impl(this);
                }
                return _notificationDao;
            }
        }
    }
}
