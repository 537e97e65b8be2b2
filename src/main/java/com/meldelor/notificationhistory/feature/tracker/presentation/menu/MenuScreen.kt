/*
 * Lists the installed apps held by ViewHelper under a search field and reports the tapped app's
 * package name and display name to the caller. The filter is recomputed from the current query on
 * every recomposition, so typing narrows the list at once.
 */
package com.meldelor.notificationhistory.feature.tracker.presentation.menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldelor.notificationhistory.feature.tracker.presentation.component.RoundedTextField
import com.meldelor.notificationhistory.util.ViewHelper

@Composable
fun MenuScreen(onClick: (packageName: String, appName: String) -> Unit) {
    // Starts empty. contains("") is true for every name, so the full list shows until the user
    // types.
    var query by remember { mutableStateOf("") }
    // Case-insensitive substring match: "mail" keeps "Alpha Mail" and "Mail Box" but drops "Zebra
    // Chat". ViewHelper's list is a plain field, so replacing it does not by itself recompose this
    // screen.
    val apps = ViewHelper.getAppList().filter { it.appName.contains(query, ignoreCase = true) }

    Column(modifier = Modifier
        .fillMaxSize()
        .padding(16.dp)) {
        RoundedTextField(onValueChange = { query = it }, label = "Search", trailingIcon = Icons.Default.Search)
        LazyColumn {
            items(apps) { app ->
                Text(
                    text = app.appName,
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onClick(app.packageName, app.appName) }
                        .padding(vertical = 12.dp)
                )
            }
        }
    }
}
