/*
 * Declares the queries on the notification_history table: one insert and two observed reads. Each
 * read filters by app package and sorts newest first by create_date.
 */
package com.meldelor.notificationhistory.feature.tracker.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.meldelor.notificationhistory.feature.tracker.data.local.entity.NotificationEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface NotificationDao {
    /**
     * With no onConflict setting, the insert aborts on a duplicate primary key.
     */
    @Insert
    suspend fun insert(notification: NotificationEntity)

    @Query("SELECT * FROM notification_history WHERE app = :packageName ORDER BY create_date DESC")
    fun getNotificationsByPackage(packageName: String): Flow<List<NotificationEntity>>

    // A notification without a title is found under "", the title the Home screen hands on for it.
    @Query("SELECT * FROM notification_history WHERE IFNULL(title, '') = :title AND app = :packageName ORDER BY create_date DESC")
    fun getNotificationsByTitle(title: String, packageName: String): Flow<List<NotificationEntity>>
}
