/*
 * Draws one title group as a tappable card showing the title, a count line and the newest message
 * cut to one line.
 */
package com.meldelor.notificationhistory.feature.tracker.presentation.home

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meldelor.notificationhistory.feature.tracker.domain.model.Notification

@Composable
fun NotificationGroup(title: String?, notifications: List<Notification>, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 4.dp)) {
        Column(modifier = Modifier.padding(12.dp)) {
            // A group of untitled notifications shows an empty title.
            Text(text = title.orEmpty(), style = MaterialTheme.typography.titleMedium)
            // The count is always followed by the word notifications, so one item reads "1
            // notifications".
            Text(text = "${notifications.size} notifications")
            // maxBy needs a non-empty list, which every group from groupBy is. For example, times
            // 100 and 101 pick the message at 101.
            Text(
                text = notifications.maxBy { it.createDate }.message.orEmpty(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
