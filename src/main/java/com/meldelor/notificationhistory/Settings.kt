/*
 * Argument-free route object for the Settings screen, matched by BottomBar.
 */
package com.meldelor.notificationhistory

import kotlinx.serialization.Serializable

@Serializable
object Settings
