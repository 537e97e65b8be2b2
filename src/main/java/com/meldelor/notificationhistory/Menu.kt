package com.meldelor.notificationhistory

import kotlinx.serialization.Serializable

/**
 * The Apps screen, where the NavHost starts.
 */
@Serializable
object Menu
