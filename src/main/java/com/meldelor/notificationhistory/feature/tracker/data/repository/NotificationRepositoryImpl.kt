/*
 * Connects the domain Notification type to Room. Inserts convert a Notification into a
 * NotificationEntity with no uid. Reads map each list the DAO emits back into Notifications and
 * drop the uid.
 */
package com.meldelor.notificationhistory.feature.tracker.data.repository

import com.meldelor.notificationhistory.feature.tracker.data.local.dao.NotificationDao
import com.meldelor.notificationhistory.feature.tracker.data.local.entity.NotificationEntity
import com.meldelor.notificationhistory.feature.tracker.domain.model.Notification
import com.meldelor.notificationhistory.feature.tracker.domain.repository.NotificationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class NotificationRepositoryImpl(private val dao: NotificationDao) : NotificationRepository {
    /**
     * packageName is stored in the app column, and uid stays null so the database assigns it.
     */
    override suspend fun insertNotification(notification: Notification) =
        dao.insert(notification.run { NotificationEntity(app = packageName, title = title, message = message, createDate = createDate) })

    /**
     * Each list the DAO emits is converted whole, keeping its newest-first order.
     */
    override fun getNotificationsByPackage(packageName: String): Flow<List<Notification>> =
        dao.getNotificationsByPackage(packageName).map { it.map(::toNotification) }

    override fun getNotificationsByTitle(title: String, packageName: String): Flow<List<Notification>> =
        dao.getNotificationsByTitle(title, packageName).map { it.map(::toNotification) }

    private fun toNotification(entity: NotificationEntity) =
        Notification(entity.app, entity.title, entity.message, entity.createDate)
}
