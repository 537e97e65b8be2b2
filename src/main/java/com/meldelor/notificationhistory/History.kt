/*
 * Serializable value pairing a notification title with a package name.
 */
package com.meldelor.notificationhistory

import kotlinx.serialization.Serializable

@Serializable
data class History(
    val title: String,
    val packageName: String,
)
