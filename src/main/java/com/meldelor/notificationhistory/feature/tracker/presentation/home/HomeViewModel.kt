/*
 * Holds Home's state and fills it from the repository. A load marks the state as loading. After
 * that, every list the package's Flow emits replaces the notifications and clears the flag.
 */
package com.meldelor.notificationhistory.feature.tracker.presentation.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldelor.notificationhistory.feature.tracker.domain.repository.NotificationRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HomeViewModel : ViewModel(), KoinComponent {
    /**
     * Resolved from Koin on first use, after the Application has started Koin.
     */
    private val notificationRepo by inject<NotificationRepository>()

    private val _uiState = MutableStateFlow(HomeState())
    /**
     * Read-only view for the screen; only this class writes _uiState.
     */
    val uiState: StateFlow<HomeState> = _uiState.asStateFlow()

    fun getNotificationsByPackage(packageName: String) {
        _uiState.update { it.copy(isLoading = true) }
        viewModelScope.launch {
            // Every new notification of the app emits the whole list again.
            notificationRepo.getNotificationsByPackage(packageName).collect { notifications ->
                _uiState.update { it.copy(isLoading = false, notifications = notifications) }
            }
        }
    }
}
