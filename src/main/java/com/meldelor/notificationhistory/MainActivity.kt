/*
 * Loads the installed apps into ViewHelper, sorted by app name, then shows RootApp as the
 * activity's Compose content.
 */
package com.meldelor.notificationhistory

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.meldelor.notificationhistory.util.ViewHelper
import com.meldelor.notificationhistory.util.getInstalledApps

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every onCreate, before setContent. Sorting is case-sensitive, so "Zed" comes
        // before "apple".
        ViewHelper.setAppList(getInstalledApps(this).sortedBy { it.appName })

        setContent {
            RootApp()
        }
    }
}
