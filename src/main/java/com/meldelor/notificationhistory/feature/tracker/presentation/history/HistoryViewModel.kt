/*
 * Exposes history screen state as a read-only StateFlow and fills it from the repository's
 * notification stream, filtered by title and package name.
 */
package com.meldelor.notificationhistory.feature.tracker.presentation.history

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

class HistoryViewModel : ViewModel(), KoinComponent {
    /**
     * Koin's inject resolves the repository lazily, on first access.
     */
    private val notificationRepo by inject<NotificationRepository>()

    private val _uiState = MutableStateFlow(HistoryState())
    /**
     * Read-only view, so only this class can change state.
     */
    val uiState: StateFlow<HistoryState> = _uiState.asStateFlow()

    fun getNotificationByTitle(title: String, packageName: String) {
        // Collection stops when viewModelScope is cancelled as the ViewModel is cleared.
        viewModelScope.launch {
            notificationRepo.getNotificationsByTitle(title, packageName).collect { notification ->
                _uiState.update {
                    // Each emission replaces the whole list and sets isLoading to false.
                    it.copy(isLoading = false, notifications = notification)
                }
            }
        }
    }
}
