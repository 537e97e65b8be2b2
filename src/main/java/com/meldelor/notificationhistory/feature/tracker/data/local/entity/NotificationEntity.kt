package com.meldelor.notificationhistory.feature.tracker.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The columns must stay those of Database_Impl's CREATE TABLE and schema check.
 */
@Entity(tableName = "notification_history")
data class NotificationEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(defaultValue = "0") val uid: Int? = null,
    val app: String?,
    val title: String?,
    val message: String?,
    @ColumnInfo(name = "create_date") val createDate: Long,
)
