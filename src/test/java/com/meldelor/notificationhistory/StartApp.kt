/*
 * Launches the activity through a Compose rule and prints its full semantics tree once the UI
 * settles.
 */
package com.meldelor.notificationhistory

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app in its host: Robolectric launches MainActivity as Android's launcher would, and this prints
 * what the first screen shows. Run with `mvn -B test -Dtest=StartApp`; it is no test of its own.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // Without this wait, pending recomposition could leave the printed tree incomplete.
        compose.waitForIdle()
        // Int.MAX_VALUE lifts the depth cap, so every nested node is printed.
        println(compose.onRoot().printToString(maxDepth = Int.MAX_VALUE))
    }
}
