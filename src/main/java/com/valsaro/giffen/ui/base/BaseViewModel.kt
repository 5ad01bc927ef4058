package com.valsaro.giffen.ui.base

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.data.pririmex.TmoPririmexRepository
import com.valsaro.giffen.data.util.errors.DabError
import com.valsaro.giffen.di.GiffenKoinComponent
import com.valsaro.giffen.ui.switching.error.FullScreenErrorState
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Base of giffen's screen view models: the loading and full-screen error states that the app's
 * shell draws over the screen, and the survey evaluation of the page. A non-blank [title] is the
 * page's name: the survey is evaluated for it when the view model is made.
 */
abstract class BaseViewModel(val title: String = "") : ViewModel(), GiffenKoinComponent {

    private val tmoPririmexRepository: TmoPririmexRepository by inject()

    /** True while the screen waits for data; the app shows its loading view. */
    var onLoading by mutableStateOf(false)
        private set

    var fullScreenErrorState by mutableStateOf(FullScreenErrorState())
        private set

    init {
        if (title.isNotBlank()) {
            evaluatePririmex(title)
        }
    }

    fun onLoading(isLoading: Boolean) {
        onLoading = isLoading
    }

    /**
     * Shows (or, with show = false and no throwable, hides) the full-screen error page. The
     * service's error of an [APIException] gives the page's text, else the generic error does;
     * [onTryAgainAction] is what its try-again button does.
     */
    fun onFullScreenErrorPage(
        show: Boolean = true,
        throwable: Throwable? = null,
        onTryAgainAction: (() -> Unit)? = null
    ) {
        fullScreenErrorState = if (show || throwable != null) {
            FullScreenErrorState(
                onShow = true,
                dabError = (throwable as? APIException)?.dabError ?: DabError.generic,
                onTryAgainAction = onTryAgainAction
            )
        } else {
            FullScreenErrorState()
        }
    }

    /** The easy-switch survey's URL from the survey configuration; empty when there is none. */
    fun getEasySwitchSurveyUrl(): String = tmoPririmexRepository.easySwitchSurveyUrl

    /** The scorecard survey's URL from the survey configuration; empty when there is none. */
    val scorecardSurveyLinkUrl: String
        get() = tmoPririmexRepository.scorecardSurveyUrl

    /** Asks the survey service whether a survey is due on this page. */
    fun evaluatePririmex(pageId: String) {
        viewModelScope.launch {
            tmoPririmexRepository.evaluate(pageId)
        }
    }
}
