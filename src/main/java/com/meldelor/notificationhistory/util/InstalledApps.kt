/*
 * Reads every installed application from the PackageManager and pairs its package name with its
 * label as text.
 */
package com.meldelor.notificationhistory.util

import android.content.Context

data class AppInfo(
    val packageName: String,
    val appName: String,
)

/**
 * Every installed application, labelled as the launcher labels it (QUERY_ALL_PACKAGES in the manifest).
 */
fun getInstalledApps(context: Context): List<AppInfo> {
    val packageManager = context.packageManager
    /**
     * Flag 0 asks for no extra metadata.
     */
    return packageManager.getInstalledApplications(0).map {
        AppInfo(it.packageName, packageManager.getApplicationLabel(it).toString())
    }
}
