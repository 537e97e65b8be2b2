/*
 * Starts Koin once per process when the Application is created, before any activity or service
 * asks for a dependency. The module declares one Room database, its DAO and the repository built
 * on that DAO, each a lazily created singleton that every injector shares.
 */
package com.meldelor.notificationhistory

import android.app.Application
import androidx.room.Room
import com.meldelor.notificationhistory.core.persistence.db.Database
import com.meldelor.notificationhistory.feature.tracker.data.repository.NotificationRepositoryImpl
import com.meldelor.notificationhistory.feature.tracker.domain.repository.NotificationRepository
import org.koin.core.context.startKoin
import org.koin.dsl.module

class NotificationHistoryApp : Application() {
    override fun onCreate() {
        super.onCreate()
        val appModule = module {
            single { Room.databaseBuilder(this@NotificationHistoryApp, Database::class.java, Database.NAME).build() }
            single { get<Database>().notificationDao() }
            single<NotificationRepository> { NotificationRepositoryImpl(get()) }
        }
        startKoin { modules(appModule) }
    }
}
