/*
 * Renders the Home route for one app. The entry's arguments are decoded into a Home value whose
 * package and app name drive HomeScreen. When HomeScreen reports a title and a package name, a
 * History route built from them is pushed onto the back stack that the NavHostController owns.
 */
package com.meldelor.notificationhistory

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.meldelor.notificationhistory.feature.tracker.presentation.home.HomeScreen

class HomeDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        entry.toRoute<Home>()
            .apply {
                // The lambda's packageName parameter shadows the Home route's packageName, so
                // History receives the value HomeScreen passes back, not the route's.
                HomeScreen(
                    packageName = packageName,
                    appName = appName,
                ) { title, packageName ->
                    navController.navigate(History(title, packageName))
                }
            }
    }
}
