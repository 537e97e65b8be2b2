/*
 * Robolectric tests that feed notifications into the listener service and read them back, either
 * through the Koin-provided repository or through a Room database reopened by hand.
 * postNotification builds a real Notification and hands it to the service's onNotificationPosted,
 * so storage follows the app's own path. Koin's global context must already be running when a test
 * reads from it.
 */
package com.meldelor.notificationhistory

import android.app.Notification
import android.os.Process
import android.service.notification.StatusBarNotification
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.meldelor.notificationhistory.core.persistence.db.Database
import com.meldelor.notificationhistory.feature.tracker.data.service.NotificationListener
import com.meldelor.notificationhistory.feature.tracker.domain.repository.NotificationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StorageTest {
    /**
     * This is a getter rather than a stored field, so each access resolves from whichever Koin
     * context is current.
     */
    private val repository: NotificationRepository get() = GlobalContext.get().get()

    /**
     * Without this, the next test's startup would find Koin already started.
     */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun listenerStoresEachPostedNotification() = runBlocking {
        // The times are distinct and increasing, so a newest-first order can be checked; the null
        // title and the second package cover the grouping edge cases.
        postNotification("com.chat", "Alice", "hi", 1_000)
        postNotification("com.chat", "Bob", "yo", 2_000)
        postNotification("com.chat", null, "untitled", 3_000)
        postNotification("com.mail", "Alice", "elsewhere", 4_000)

        // Storing may finish after onNotificationPosted returns, so the test waits on the flows
        // and fails after five seconds instead of hanging.
        withTimeout(5_000) {
            // first with a predicate keeps collecting until all three chat rows are present, so
            // the com.mail row must not appear here.
            val chat = repository.getNotificationsByPackage("com.chat").first { it.size == 3 }
            // The results are newest first: 3000, 2000, 1000 reverses the post order.
            assertEquals(listOf("untitled", "yo", "hi"), chat.map { it.message })
            assertEquals(listOf(3_000L, 2_000L, 1_000L), chat.map { it.createDate })
            repository.getNotificationsByPackage("com.mail").first { it.size == 1 }
        }
        // Alice also posted in com.mail; the package argument keeps that row out, leaving only
        // "hi".
        assertEquals(listOf("hi"), repository.getNotificationsByTitle("Alice", "com.chat").first().map { it.message })
        // The Home screen opens an untitled group's History under "".
        assertEquals(listOf("untitled"), repository.getNotificationsByTitle("", "com.chat").first().map { it.message })
    }

    @Test
    fun databaseReopensAndClears() = runBlocking {
        postNotification("com.chat", "Alice", "hi", 1_000)
        // The test waits until the row is stored before touching the database directly.
        withTimeout(5_000) { repository.getNotificationsByPackage("com.chat").first { it.isNotEmpty() } }
        // Without its stored identity, Room checks the schema found on disk against Database_Impl's at the next open.
        GlobalContext.get().get<Database>().apply { openHelper.writableDatabase.execSQL("DROP TABLE room_master_table") }.close()

        // A second Room instance opened on Database.NAME reopens the file written through the
        // Koin-held instance.
        val database = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), Database::class.java, Database.NAME).build()
        val dao = database.notificationDao()
        // The row survives the reopen even though room_master_table was dropped.
        assertEquals("hi", dao.getNotificationsByTitle("Alice", "com.chat").first().single().message)
        // Room refuses clearAllTables on the main thread, and the test thread under Robolectric is
        // the main thread.
        withContext(Dispatchers.IO) { database.clearAllTables() }
        // Reading after the clear confirms the table is now empty.
        assertEquals(0, dao.getNotificationsByPackage("com.chat").first().size)
    }
}

// Posts a notification as Android does: through the listener service's own entry point.
fun postNotification(packageName: String, title: String?, text: String, time: Long) {
    val notification = Notification.Builder(ApplicationProvider.getApplicationContext(), "messages")
        .setContentTitle(title)
        .setContentText(text)
        .build()
    // setupService creates and starts a fresh listener on every call; the time serves both as the
    // notification id, truncated to Int, and as the post time.
    Robolectric.setupService(NotificationListener::class.java).onNotificationPosted(
        StatusBarNotification(packageName, packageName, time.toInt(), null, 0, 0, notification, Process.myUserHandle(), null, time)
    )
}
