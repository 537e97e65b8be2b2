/*
 * Shows a dark-mode switch backed by the default SharedPreferences and keeps its own copy of the
 * value in Compose state. Flipping the switch updates that copy at once and stores the new value,
 * so the choice is read back on the next launch.
 */
package com.meldelor.notificationhistory.feature.tracker.presentation.setting

import android.preference.PreferenceManager
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.meldelor.currencyconverter.core.persistence.preference.PreferenceKeys

@Composable
fun SettingScreen() {
    val preferences = PreferenceManager.getDefaultSharedPreferences(LocalContext.current)
    // Read once, on first composition. It uses the same key and false default as RootApp, so the
    // two agree before anything is stored.
    var isDarkMode by remember { mutableStateOf(preferences.getBoolean(PreferenceKeys.IS_DARK_MODE, false)) }

    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(text = "Dark mode", modifier = Modifier.weight(1f))
        // apply() writes to disk in the background but updates the in-memory preferences right
        // away.
        Switch(checked = isDarkMode, onCheckedChange = {
            isDarkMode = it
            // RootApp listens to this preference and switches the theme.
            preferences.edit().putBoolean(PreferenceKeys.IS_DARK_MODE, it).apply()
        })
    }
}
