/*
 * Immutable snapshot of the history screen: a loading flag and the notifications to list, empty by
 * default.
 */
package com.meldelor.notificationhistory.feature.tracker.presentation.history

import com.meldelor.notificationhistory.feature.tracker.domain.model.Notification

data class HistoryState(var isLoading: Boolean = false, val notifications: List<Notification> = emptyList())
