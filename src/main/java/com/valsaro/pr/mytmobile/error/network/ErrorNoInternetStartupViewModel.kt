/*
 * Deletes the no-internet entry from device help's recent issues in a viewModelScope coroutine, so
 * the deletion is cancelled if the ViewModel is cleared before it finishes.
 */
package com.valsaro.pr.mytmobile.error.network

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsaro.datarepository.devicehelp.DeviceHelpRepository

import kotlinx.coroutines.launch

class ErrorNoInternetStartupViewModel(private val deviceHelpRepository: DeviceHelpRepository) : ViewModel() {

    fun removeNoInternetRecentIssue() {
        viewModelScope.launch {
            deviceHelpRepository.deleteRecentIssueById("devicehelp.recents.nointernet")
        }
    }
}
