/*
 * Turns each posted notification into a domain Notification holding package, title, text and post
 * time. It stores that Notification through the injected repository on a background coroutine, so
 * the callback returns at once. The coroutine scope lives as long as the service and is cancelled
 * when the service is destroyed.
 */
package com.meldelor.notificationhistory.feature.tracker.data.service

import android.app.Notification.EXTRA_TEXT
import android.app.Notification.EXTRA_TITLE
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import com.meldelor.notificationhistory.feature.tracker.domain.model.Notification
import com.meldelor.notificationhistory.feature.tracker.domain.repository.NotificationRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Android hands this service every notification that other apps post, once the user grants it access.
 */
class NotificationListener : NotificationListenerService(), KoinComponent {
    private val notificationRepo by inject<NotificationRepository>()
    /**
     * SupervisorJob keeps one failed insert from cancelling the scope, so later notifications are
     * still stored.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        val extras = sbn.notification.extras
        // A missing title or text extra becomes null, and toString drops any styling spans.
        val notification = Notification(
            packageName = sbn.packageName,
            title = extras.getCharSequence(EXTRA_TITLE)?.toString(),
            message = extras.getCharSequence(EXTRA_TEXT)?.toString(),
            createDate = sbn.postTime,
        )
        scope.launch { notificationRepo.insertNotification(notification) }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
