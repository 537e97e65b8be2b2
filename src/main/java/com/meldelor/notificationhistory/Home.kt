/*
 * Serializable value pairing an app's package name with its name.
 */
package com.meldelor.notificationhistory

import kotlinx.serialization.Serializable

@Serializable
data class Home(
    val packageName: String,
    val appName: String,
)
