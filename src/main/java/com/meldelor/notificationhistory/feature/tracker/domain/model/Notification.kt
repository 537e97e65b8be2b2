/*
 * Domain record of one captured notification, with createDate in epoch milliseconds.
 */
package com.meldelor.notificationhistory.feature.tracker.domain.model

data class Notification(
    val packageName: String?,
    val title: String?,
    val message: String?,
    val createDate: Long,
)
