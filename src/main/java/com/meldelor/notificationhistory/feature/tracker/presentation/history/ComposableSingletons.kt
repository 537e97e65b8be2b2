/*
 * Holds one composable lambda, built once when the object loads, that draws the download drawable
 * as a 32 dp black icon with the content description "Save". Screens can pass this shared instance
 * instead of creating a new lambda on each recomposition.
 */
package com.meldelor.notificationhistory.feature.tracker.presentation.history

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.meldelor.notificationhistory.R

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletons {

    object HistoryScreenKt {
        /**
         * kotlin.run only returns the lambda it builds, so saveIcon stores that lambda and never
         * calls it here.
         */
        val saveIcon: @Composable () -> Unit = kotlin.run {
            @Composable {
                Icon(
                    painter = painterResource(id = R.drawable.ic_download),
                    contentDescription = "Save",
                    modifier = Modifier
                        .size(32.dp),
                    tint = Color.Black
                )
            }
        }
    }
}
