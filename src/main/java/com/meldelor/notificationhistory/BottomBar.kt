/*
 * Draws the bottom navigation bar, with an Apps item for the Menu route and a Settings item for
 * the Settings route. The current back stack entry is observed as state, so the bar recomposes and
 * moves its highlight whenever the shared NavHostController navigates.
 */
package com.meldelor.notificationhistory

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

@Composable
fun BottomBar(navController: NavHostController) {
    // Null until the NavHost has placed a first entry, and then no item is selected.
    val entry by navController.currentBackStackEntryAsState()
    NavigationBar {
        // Only Menu and Settings are listed, so on Home or History no item is highlighted. Tapping
        // Settings from a Menu, Home, History stack leaves Menu, Settings.
        listOf(Triple(Menu, "Apps", Icons.AutoMirrored.Filled.List), Triple(Settings, "Settings", Icons.Default.Settings))
            .forEach { (route, label, icon) ->
                NavigationBarItem(
                    selected = entry?.destination?.hasRoute(route::class) == true,
                    onClick = {
                        // Back from either screen leads to Apps; the same screen is never stacked twice.
                        navController.navigate(route) {
                            popUpTo(Menu)
                            launchSingleTop = true
                        }
                    },
                    icon = { Icon(icon, contentDescription = null) },
                    label = { Text(label) }
                )
            }
    }
}
