/*
 * Runs the whole app under Robolectric, launching MainActivity and checking it through Compose
 * semantics. Each test seeds notifications directly through the Koin repository, launches the
 * activity, then checks navigation, grouping, history, saving and theming as a user would see
 * them. After each test the scenario is closed and Koin is stopped, so the next test's Application
 * can start Koin again.
 */
package com.meldelor.notificationhistory

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.meldelor.notificationhistory.feature.tracker.domain.model.Notification
import com.meldelor.notificationhistory.feature.tracker.domain.repository.NotificationRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var scenario: ActivityScenario<MainActivity>

    @After
    fun stopApp() {
        // Every test launches the activity. scenario is lateinit, so close would throw if a test
        // did not.
        scenario.close()
        stopKoin()
    }

    /**
     * Moves from Apps to Settings and back, then opens this app's Home with its one stored Alice
     * notification. It presses back and expects Menu again, with its search field.
     */
    @Test
    fun bottomBarAndBackNavigate() {
        store(APP, "Alice", "hi", NOON)
        launch()
        compose.onNodeWithText("Apps").assertIsSelected()
        compose.onNodeWithText("Settings").performClick()
        compose.onNodeWithText("Dark mode").assertIsDisplayed()
        compose.onNodeWithText("Settings").assertIsSelected()
        // navigate(Menu) with popUpTo(Menu) and launchSingleTop returns to the existing Menu
        // rather than stacking a second one.
        compose.onNodeWithText("Apps").performClick()
        compose.onNodeWithText(APP_NAME).performClick()
        waitFor("1 notifications")
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Apps").assertIsSelected()
        compose.onNode(hasSetTextAction()).assertIsDisplayed()
    }

    /**
     * Installs three labelled packages. Together with the app's own entry, the list must read in
     * label order. The test then checks case-insensitive search, a 50-character cap on the field,
     * and opening an app's Home.
     */
    @Test
    fun appsAreSortedSearchedAndOpened() {
        install("org.zebra", "Zebra Chat")
        install("org.alpha", "Alpha Mail")
        install("org.box", "Mail Box")
        store("org.alpha", "Welcome", "first mail", NOON)
        launch()
        assertEquals(listOf("Alpha Mail", "Mail Box", APP_NAME, "Zebra Chat"), appRows())

        val search = compose.onNode(hasSetTextAction())
        search.performTextInput("mail")
        assertEquals(listOf("Alpha Mail", "Mail Box"), appRows())
        // Fifty characters fill the field, so the extra "a" must be refused and the length must
        // stay 50.
        search.performTextReplacement("a".repeat(50))
        search.performTextInput("a")
        assertEquals(50, search.fetchSemanticsNode().config[SemanticsProperties.EditableText].length)

        search.performTextReplacement("alpha")
        compose.onNodeWithText("Alpha Mail").performClick()
        waitFor("first mail")
        compose.onNodeWithText("Alpha Mail").assertIsDisplayed()
    }

    /**
     * Three stored notifications form an Alice group of two and a Bob group of one. A new Bob
     * notification must then raise Bob to two without a reload.
     */
    @Test
    fun homeGroupsByTitleAndFollowsNewNotifications() {
        store(APP, "Alice", "hi", NOON)
        store(APP, "Alice", "lunch?", NOON + 1)
        store(APP, "Bob", "yo", NOON + 2)
        launch()
        compose.onNodeWithText(APP_NAME).performClick()
        waitFor("2 notifications")
        compose.onNodeWithText(APP_NAME).assertIsDisplayed()
        // "lunch?" is at NOON + 1, so it is Alice's newest message and the one her card shows.
        compose.onNodeWithText("lunch?").assertIsDisplayed()
        compose.onNodeWithText("1 notifications").assertIsDisplayed()

        postNotification(APP, "Bob", "again", NOON + 3)
        // Once the new row arrives through the Flow, both Alice's and Bob's cards must read "2
        // notifications".
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("2 notifications")).fetchSemanticsNodes().size == 2 }
        compose.onNodeWithText("Bob").performClick()
        waitFor("yo")
        compose.onNodeWithText("again").assertIsDisplayed()
    }

    /**
     * Stores three Alice messages one millisecond apart, plus a Bob message and an untitled one.
     * It checks that Alice's history holds exactly her three and that saving writes them newest
     * first.
     */
    @Test
    fun historyListsOneTitleAndSavesIt() {
        listOf("one", "two", "three").forEachIndexed { i, message -> store(APP, "Alice", message, NOON + i) }
        store(APP, "Bob", "not Alice", NOON + 5)
        store(APP, null, "untitled", NOON + 6)
        launch()
        compose.onNodeWithText(APP_NAME).performClick()
        waitFor("3 notifications")
        compose.onNodeWithText("Alice").performClick()
        waitFor("one")
        compose.onNodeWithText("three").assertIsDisplayed()
        // There is one date line per Alice row, all on NOON's day as the screen formats it.
        compose.onAllNodes(hasText("2026-12-01", substring = true)).assertCountEquals(3)
        compose.onAllNodesWithText("not Alice").assertCountEquals(0)

        compose.onNodeWithContentDescription("Save").performClick()
        val path = ShadowToast.getTextOfLatestToast().removePrefix("Saved to ")
        val lines = File(path).readLines()
        // The last word of each line is the message, and DESC ordering puts NOON + 2, "three",
        // first.
        assertEquals(listOf("three", "two", "one"), lines.map { it.substringAfterLast(' ') })
        assertTrue(lines.all { it.startsWith("2026-12-01") })

        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("untitled")
        // The untitled card leads to a History screen that must list the row whose title is NULL,
        // reached through the title "".
        compose.onNodeWithText("untitled").performClick()
        compose.onNodeWithContentDescription("Save").assertIsDisplayed()
        waitFor("untitled")
    }

    /**
     * Checks that text colour flips between dark and light with the switch, and that the choice
     * survives closing and relaunching the activity. Light text has luminance above 0.5.
     */
    @Test
    fun darkModeSwitchesThemeAndIsKept() {
        launch()
        compose.onNodeWithText("Settings").performClick()
        assertTrue(textColor("Dark mode").luminance() < 0.5f)
        compose.onNode(isToggleable()).performClick()
        assertTrue(textColor("Dark mode").luminance() > 0.5f)

        // Relaunching reads the stored preference, so the switch starts on and the dark theme
        // applies at once.
        scenario.close()
        launch()
        compose.onNodeWithText("Settings").performClick()
        compose.onNode(isToggleable()).assertIsOn()
        assertTrue(textColor("Dark mode").luminance() > 0.5f)
        compose.onNode(isToggleable()).performClick()
        assertTrue(textColor("Dark mode").luminance() < 0.5f)
    }

    private fun launch() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    /**
     * Inserts through the repository Koin holds and blocks until the row is written. Robolectric
     * has already created the Application, so Koin is running before launch.
     */
    private fun store(packageName: String, title: String?, message: String, time: Long) = runBlocking {
        GlobalContext.get().get<NotificationRepository>().insertNotification(Notification(packageName, title, message, time))
    }

    /**
     * Registers a package with Robolectric's PackageManager. nonLocalizedLabel is what
     * getApplicationLabel returns, so it becomes the app's name in the Menu list.
     */
    private fun install(packageName: String, label: String) {
        val packageManager = ApplicationProvider.getApplicationContext<android.app.Application>().packageManager
        val info = ApplicationInfo().apply {
            this.packageName = packageName
            nonLocalizedLabel = label
        }
        shadowOf(packageManager).installPackage(PackageInfo().apply {
            this.packageName = packageName
            applicationInfo = info
        })
    }

    /**
     * Polls for up to five seconds until some node shows exactly this text, which gives the Flows
     * and navigation time to settle.
     */
    private fun waitFor(text: String) = compose.waitUntil(5_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * The LazyColumn is the node with a scroll-to-index action, and each child's single Text is
     * read in on-screen order. Only composed rows are seen.
     */
    private fun appRows() = compose.onNode(hasScrollToIndexAction()).onChildren().fetchSemanticsNodes()
        .map { it.config[SemanticsProperties.Text].single().text }

    // The colour the theme gives a text that sets none of its own.
    private fun textColor(text: String): Color {
        val results = mutableListOf<TextLayoutResult>()
        compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(results) }
        return results.single().layoutInput.style.color
    }

    private companion object {
        const val APP = "com.meldelor.notificationhistory"
        const val APP_NAME = "Notification History"
        const val NOON = 1_796_126_400_000L // 2026-12-01 12:00 UTC
    }
}
