/*
 * Builds the themed screen. The colour scheme follows the stored dark-mode preference, and a
 * Scaffold places the bottom bar under a NavHost that starts at Menu. One NavHostController is
 * created and handed to both the bottom bar and the navigation graph, so taps on the bar and
 * navigation from screens change the same back stack.
 */
package com.meldelor.notificationhistory

import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.meldelor.currencyconverter.core.persistence.preference.PreferenceKeys

@Composable
fun RootApp() {
    val preferences = PreferenceManager.getDefaultSharedPreferences(LocalContext.current)
    // remember reads the preference only on first composition. Later changes arrive through the
    // listener below, which writes this state and recomposes the theme.
    var isDarkMode by remember { mutableStateOf(preferences.getBoolean(PreferenceKeys.IS_DARK_MODE, false)) }
    // The Settings screen writes the same preference; the theme follows it at once.
    DisposableEffect(preferences) {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, _ ->
            isDarkMode = prefs.getBoolean(PreferenceKeys.IS_DARK_MODE, false)
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // Unregistering on disposal stops a composition that has left from still receiving
        // preference changes.
        onDispose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    MaterialTheme(colorScheme = if (isDarkMode) darkColorScheme() else lightColorScheme()) {
        val navController = rememberNavController()
        // Keyed on the controller, so both objects are rebuilt only if a new controller is
        // created.
        val bottomBar = remember(navController) { BottomBarContent(navController) }
        val navGraph = remember(navController) { MainNavGraph(navController) }
        Scaffold(bottomBar = { bottomBar() }) { padding ->
            NavHost(navController, startDestination = Menu, modifier = Modifier.padding(padding), builder = navGraph)
        }
    }
}
