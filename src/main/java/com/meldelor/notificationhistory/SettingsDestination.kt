/*
 * Renders the Settings route by showing SettingScreen, which stores the dark-mode preference that
 * RootApp reads for its theme.
 */
package com.meldelor.notificationhistory

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.meldelor.notificationhistory.feature.tracker.presentation.setting.SettingScreen

object SettingsDestination {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The settings route carries no arguments, so the entry is never read here.
        SettingScreen()
    }
}
