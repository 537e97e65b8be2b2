/*
 * Wraps BottomBar in an object that keeps the NavHostController, so the Scaffold's bottom bar slot
 * can invoke it with no arguments.
 */
package com.meldelor.notificationhistory

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

class BottomBarContent(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke() {
        // BottomBar gets the same controller as the host, sharing one back stack.
        BottomBar(navController)
    }
}
