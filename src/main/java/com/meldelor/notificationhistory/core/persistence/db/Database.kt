/*
 * Declares the Room database: one table for NotificationEntity, schema version 1, no exported
 * schema file, and access through its DAO.
 */
package com.meldelor.notificationhistory.core.persistence.db

import androidx.room.RoomDatabase
import com.meldelor.notificationhistory.feature.tracker.data.local.dao.NotificationDao
import com.meldelor.notificationhistory.feature.tracker.data.local.entity.NotificationEntity

/**
 * Room builds Database_Impl, found by this class's name plus "_Impl".
 */
@androidx.room.Database(entities = [NotificationEntity::class], version = 1, exportSchema = false)
abstract class Database : RoomDatabase() {
    abstract fun notificationDao(): NotificationDao

    companion object {
        /**
         * File name under the app's database directory, used when NotificationHistoryApp builds
         * the database.
         */
        const val NAME = "notification_history.db"
    }
}
