/*
 * Lists the notifications a HistoryViewModel loads for one title of one app, each as a date line
 * above its message. It can also save that same list to a text file. The view model is asked to
 * load once, when the screen enters composition. Its state flow then feeds both the list and the
 * saved file, so the file holds what the list shows at the moment of the tap.
 */
package com.meldelor.notificationhistory.feature.tracker.presentation.history

import android.os.Environment
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun HistoryScreen(title: String, packageName: String) {
    // viewModel() ties the instance to the current ViewModelStoreOwner, which under NavHost is
    // this back stack entry, so the view model survives recomposition.
    val viewModel: HistoryViewModel = viewModel()
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Rebuilt on each recomposition with the device locale and default time zone. The pattern
    // gives year-month-day and then 24-hour time.
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    // Keyed on Unit, so the load starts once per entry into composition and not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.getNotificationByTitle(title, packageName) }

    Column(modifier = Modifier
        .fillMaxSize()
        .padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = title, style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
            // The file name is the package plus the current millis, for example
            // org.alpha_1234.txt, so repeated saves make new files. Each line is the formatted
            // date, a space, then the message, or nothing when the message is null.
            IconButton(onClick = {
                // The app's own Downloads folder needs no storage permission.
                val file = File(
                    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    "${packageName}_${System.currentTimeMillis()}.txt"
                )
                file.writeText(uiState.notifications.joinToString("\n") {
                    "${dateFormat.format(Date(it.createDate))} ${it.message.orEmpty()}"
                })
                Toast.makeText(context, "Saved to ${file.path}", Toast.LENGTH_LONG).show()
            }, content = ComposableSingletons.HistoryScreenKt.saveIcon)
        }
        LazyColumn {
            items(uiState.notifications) {
                Column(modifier = Modifier.padding(vertical = 8.dp)) {
                    Text(text = dateFormat.format(Date(it.createDate)), style = MaterialTheme.typography.labelMedium)
                    Text(text = it.message.orEmpty())
                }
            }
        }
    }
}
