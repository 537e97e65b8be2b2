/*
 * Shows either a loading spinner or a scrolling list of one app's notifications grouped by title,
 * driven by the state flow of HomeViewModel. The screen asks the view model for the package's
 * notifications once, when it first enters composition, then recomposes as uiState changes.
 * Tapping a group hands its title and the package name back to the caller.
 */
package com.meldelor.notificationhistory.feature.tracker.presentation.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun HomeScreen(
    packageName: String,
    appName: String,
    onHistoryClick: (notificationTitle: String, packageName: String) -> Unit
) {
    // viewModel() ties the instance to the current ViewModelStoreOwner, so it survives
    // recomposition and configuration changes.
    val viewModel: HomeViewModel = viewModel()
    val uiState by viewModel.uiState.collectAsState()

    // Keyed on Unit, this runs only on first composition, so a later change of packageName does
    // not start a new load.
    LaunchedEffect(Unit) { viewModel.getNotificationsByPackage(packageName) }

    Box(modifier = Modifier
        .fillMaxSize()
        .padding(16.dp)) {
        // Loading takes priority over content. If loading has finished and the list is empty,
        // nothing is drawn inside the Box.
        when {
            uiState.isLoading -> CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(75.dp),
                color = Color.Black
            )

            uiState.notifications.isNotEmpty() -> {
                LazyColumn {
                    item {
                        Text(
                            text = appName,
                            color = Color.Black,
                            style = MaterialTheme.typography.titleMedium.copy(
                                fontSize = 32.sp
                            )
                        )
                        Spacer(modifier = Modifier.height(12.dp))
                    }

                    // Each title group becomes its own lazy item. A null title reaches
                    // onHistoryClick as an empty string.
                    uiState.groupedNotifications.forEach { (title, notifications) ->
                        item {
                            NotificationGroup(
                                title = title,
                                notifications = notifications,
                                onClick = { onHistoryClick(title ?: "", packageName) }
                            )
                        }
                    }
                }
            }
        }
    }
}
