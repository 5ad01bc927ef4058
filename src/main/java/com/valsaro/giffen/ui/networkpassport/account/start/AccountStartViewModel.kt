/*
 * Loads the account-start content from AEMRepository when the view model is created and stores it
 * in aemContent. The loading flag is switched on and off around that request, and failures open
 * the full-screen error page. Analytics events are passed on to the use case.
 */
package com.valsaro.giffen.ui.networkpassport.account.start

import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.networkpassport.AccountStartAEMContent
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class AccountStartViewModel(
    private val json: Json,
    private val analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
    private val aemRepository: AEMRepository
) : BaseViewModel("Set Up 5G Network Pass") {
    /**
     * Stays null until the flow emits, and it is a plain var, so nothing observes changes to it.
     */
    var aemContent: AccountStartAEMContent? = null

    init {
        getAEMContent()
    }

    fun analyticsAccountStart() {
        analyticsNetworkPassUseCase.accountStart()
    }

    fun getAEMContent() {
        viewModelScope.launch {
            // onStart shows loading before the request runs. catch only handles upstream failures,
            // not ones thrown inside collect. onCompletion clears loading on both success and
            // failure.
            aemRepository.getNetworkPassContent()
                .fetchDabResData()
                .onStart {
                    onLoading(true)
                }
                .catch { error ->
                    onFullScreenErrorPage(throwable = error)
                }
                .onCompletion {
                    onLoading(false)
                }
                .collect {
                    // Each emission overwrites the previous value.
                    aemContent = it.accountStartScreen
                }
        }
    }
}
