/*
 * Turns the feature-flag lookup into a StartState stream for the profile screen.
 * StartStateCollector maps each result, and a thrown exception instead yields the web profile
 * fallback. The stream is shared in viewModelScope and begins in the loading state.
 */
package com.valsaro.pr.mytmobile.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class ProfileActivityViewModel(
    private val getFeaturesUseCase: GetFeaturesUseCase
) : ViewModel() {

    /**
     * The defaults mean the screen is still loading and no destination has been chosen.
     */
    data class StartState(
        val loading: Boolean = true,
        val startDestination: Int? = null,
        val heimdallFeatures: Features? = null
    )

    /**
     * stateIn keeps upstream active for 5000 ms after the last subscriber leaves, so a brief gap
     * such as rotation does not restart the fetch.
     */
    val startState: StateFlow<StartState> = flow {
        getFeaturesUseCase.invoke(TmoFirebasePerformance.ApiHeimdall.PROFILE_VM).catch { throwable ->
            TmoLog.e("<Profile> Exception while reading nativeProfileEnabled flag: ${throwable.message}")
            this@flow.emit(StartState(loading = false, startDestination = R.id.profileWebFragment))
        }.collect(StartStateCollector(this))
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = StartState()
    )
}
