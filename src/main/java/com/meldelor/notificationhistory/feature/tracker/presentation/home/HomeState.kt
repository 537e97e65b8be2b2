/*
 * Screen state for Home. groupBy keeps titles in the order they are first seen, so a newest-first
 * list of Bob, Alice, Alice puts Bob's group first.
 */
package com.meldelor.notificationhistory.feature.tracker.presentation.home

import com.meldelor.notificationhistory.feature.tracker.domain.model.Notification

data class HomeState(var isLoading: Boolean = false, val notifications: List<Notification> = emptyList()) {
    // Notifications without a title fall under the null key.
    val groupedNotifications: Map<String?, List<Notification>>
        get() = notifications.groupBy { it.title }
}
