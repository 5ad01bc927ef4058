/*
 * Keeps a session code screen's UI state as Compose state, fed by the repository's start call and
 * its streamed status updates. Construction begins collecting updates before starting a session,
 * and every write copies the current state so each source keeps the other's fields.
 */
package com.valsaro.pr.mytmobile.quarara.ui

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.pr.mytmobile.quarara.data.QuararaRepository
import com.valsaro.pr.mytmobile.quarara.data.SessionState
import com.valsaro.pr.mytmobile.quarara.data.SessionStatus
import kotlinx.coroutines.launch

class QuararaCodeViewModel(private val repository: QuararaRepository) : ViewModel() {

    companion object {
        val TAG = QuararaCodeViewModel::class.java.simpleName
    }

    /**
     * Compose snapshot state, so readers of sessionState recompose when it is replaced.
     */
    private val mutableSessionState = mutableStateOf(createInitialState())

    init {
        viewModelScope.launch {
            repository.stateUpdates.collect {
                updateSessionState(it)
            }
        }
        startSession()
    }

    val sessionState: SessionUIState
        get() = mutableSessionState.value

    fun createInitialState(): SessionUIState {
        return SessionUIState(
            code = "",
            isFailed = false,
            isAuthorizing = false,
            isEnded = false
        )
    }

    fun setSessionState(newSessionState: SessionUIState) {
        mutableSessionState.value = newSessionState
    }

    fun startSession() {
        // Resets all flags first, so a retry clears an earlier failure or end.
        setSessionState(createInitialState())
        viewModelScope.launch {
            try {
                val session = repository.startSession()
                // A null code from the repository is stored as an empty code, not a failure.
                setSessionState(sessionState.copy(code = session ?: ""))
            } catch (t: Throwable) {
                Log.e(TAG, "Error starting quarara session: $t")
                setSessionState(sessionState.copy(isFailed = true))
            }
        }
    }

    private suspend fun updateSessionState(newState: SessionState) {
        // Other statuses change nothing, and these flags are only set here, never cleared.
        when (newState.status) {
            SessionStatus.Ended ->
                setSessionState(sessionState.copy(isEnded = true))
            SessionStatus.Authorizing ->
                setSessionState(sessionState.copy(isAuthorizing = true))
            else -> Unit
        }
    }
}
