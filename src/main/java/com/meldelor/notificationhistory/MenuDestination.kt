/*
 * Renders the Menu route with MenuScreen and turns each app it reports into navigation to a Home
 * route carrying that app's package name and display name. Menu is an object route, so the entry
 * has nothing to decode.
 */
package com.meldelor.notificationhistory

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.meldelor.notificationhistory.feature.tracker.presentation.menu.MenuScreen

class MenuDestination(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Each selection pushes a new Home entry; arguments go in packageName-then-appName order,
        // matching the callback's parameters.
        MenuScreen({ packageName, appName ->
            navController.navigate(Home(packageName, appName))
        })
    }
}
