/*
 * Carries out NotificationDao against a RoomDatabase. Inserts are suspending calls inside a write
 * transaction, and both reads become Flows that rerun their query when Room invalidates
 * notification_history. Each read binds its arguments into a pooled RoomSQLiteQuery and hands it
 * to one shared helper, which maps cursor rows to NotificationEntity objects in the query's
 * create_date order. The insertion adapter, prepared once in the constructor, owns the INSERT text
 * and the way each entity field is bound to it.
 */
package com.meldelor.notificationhistory.feature.tracker.data.local.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meldelor.notificationhistory.feature.tracker.data.local.entity.NotificationEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class NotificationDao_Impl implements NotificationDao {
    private final RoomDatabase __db;

    /**
     * Built once per DAO, so every insert uses the same SQL text and binding rules.
     */
    private final EntityInsertionAdapter<NotificationEntity> __insertionAdapterOfNotificationEntity;

    public NotificationDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotificationEntity = new EntityInsertionAdapter<NotificationEntity>(__db) {
            protected String createQuery() {
                // Columns are listed in the order bind uses, so placeholder 1 is uid and
                // placeholder 5 is create_date.
                return "INSERT OR ABORT INTO `notification_history` (`uid`,`app`,`title`,`message`,`create_date`) VALUES (?,?,?,?,?)";
            }

            protected void bind(final SupportSQLiteStatement statement, final NotificationEntity entity) {
                // A null uid lets SQLite's AUTOINCREMENT give the row a uid of its own.
                if (entity.getUid() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getUid());
                }
                __bindString(statement, 2, entity.getApp());
                __bindString(statement, 3, entity.getTitle());
                __bindString(statement, 4, entity.getMessage());
                // create_date is a primitive long, so it is always bound as a value and never as
                // NULL.
                statement.bindLong(5, entity.getCreateDate());
            }
        };
    }

    /**
     * Kotlin's suspend insert reaches Java with a trailing Continuation. CoroutinesRoom.execute
     * runs the Callable with the transaction flag set and resumes the caller with its result or
     * exception.
     */
    public Object insert(final NotificationEntity notification, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            public Unit call() {
                __db.beginTransaction();
                try {
                    // If the insert throws, for example on an aborted duplicate uid,
                    // setTransactionSuccessful is skipped and endTransaction in finally rolls the
                    // row back. The exception then reaches the suspending caller.
                    __insertionAdapterOfNotificationEntity.insert(notification);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    public Flow<List<NotificationEntity>> getNotificationsByPackage(final String packageName) {
        // The second argument is the number of ? placeholders that will be bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification_history WHERE app = ? ORDER BY create_date DESC", 1);
        // The package name fills the only placeholder, the app filter.
        _statement.bindString(1, packageName);
        return __observe(_statement);
    }

    public Flow<List<NotificationEntity>> getNotificationsByTitle(final String title, final String packageName) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notification_history WHERE IFNULL(title, '') = ? AND app = ? ORDER BY create_date DESC", 2);
        // Binds follow the placeholder order, title first and then package. For example, ("", pkg)
        // matches the rows of pkg whose title is NULL.
        _statement.bindString(1, title);
        _statement.bindString(2, packageName);
        return __observe(_statement);
    }

    // The flow runs the query again each time notification_history changes.
    private Flow<List<NotificationEntity>> __observe(final RoomSQLiteQuery _statement) {
        // inTransaction is false, so each rerun is a plain read and is not wrapped in a
        // transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"notification_history"}, new Callable<List<NotificationEntity>>() {
            public List<NotificationEntity> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name on each run instead of being assumed.
                    // A missing column throws rather than reading the wrong field.
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfApp = CursorUtil.getColumnIndexOrThrow(_cursor, "app");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
                    final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
                    // The list is sized to the row count up front. An empty result gives an empty
                    // list, not null.
                    final List<NotificationEntity> _result = new ArrayList<NotificationEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // uid is boxed, so a NULL column becomes null instead of 0.
                        final Integer _tmpUid = _cursor.isNull(_cursorIndexOfUid) ? null : _cursor.getInt(_cursorIndexOfUid);
                        _result.add(new NotificationEntity(_tmpUid, _cursor.getString(_cursorIndexOfApp), _cursor.getString(_cursorIndexOfTitle),
                                _cursor.getString(_cursorIndexOfMessage), _cursor.getLong(_cursorIndexOfCreateDate)));
                    }
                    return _result;
                } finally {
                    // Closed in finally, so the cursor is released even when mapping a row throws.
                    _cursor.close();
                }
            }

            // The pooled query is returned only when this Callable is garbage collected, because
            // the Flow may rerun it at any time until then.
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Maps a Kotlin null to SQL NULL, so bindString is never given null. For example, a
     * notification with no title stores NULL in title.
     */
    private static void __bindString(final SupportSQLiteStatement statement, final int index, final String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * This DAO needs no TypeConverter classes, since every column is a String, an Integer or a
     * long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
