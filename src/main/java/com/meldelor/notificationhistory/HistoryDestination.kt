/*
 * Renders the History route by decoding the back stack entry's arguments into a History value and
 * passing that value's title and package name to HistoryScreen.
 */
package com.meldelor.notificationhistory

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import com.meldelor.notificationhistory.feature.tracker.presentation.history.HistoryScreen

object HistoryDestination {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // toRoute rebuilds the History route from the entry's arguments, so title and packageName
        // below are that route's fields.
        entry.toRoute<History>()
            .apply {
                HistoryScreen(title, packageName)
            }
    }
}
