/*
 * Process-wide holder for the app list. The last setAppList call wins, and until one runs the list
 * is empty.
 */
package com.meldelor.notificationhistory.util

/**
 * Holds the installed apps that MainActivity loads, for the Menu screen.
 */
object ViewHelper {
    private var appList: List<AppInfo> = emptyList()

    fun setAppList(apps: List<AppInfo>) {
        appList = apps
    }

    fun getAppList(): List<AppInfo> = appList
}
