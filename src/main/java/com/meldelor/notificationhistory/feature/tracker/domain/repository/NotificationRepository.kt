/*
 * Domain contract that the listener and the view models use for storage: a suspending insert, plus
 * two Flow reads, one by package and one by title within a package.
 */
package com.meldelor.notificationhistory.feature.tracker.domain.repository

import com.meldelor.notificationhistory.feature.tracker.domain.model.Notification
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {
    suspend fun insertNotification(notification: Notification)

    fun getNotificationsByPackage(packageName: String): Flow<List<Notification>>

    fun getNotificationsByTitle(title: String, packageName: String): Flow<List<Notification>>
}
