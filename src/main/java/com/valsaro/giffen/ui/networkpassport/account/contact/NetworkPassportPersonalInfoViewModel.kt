/*
 * Runs the personal info step of the network passport flow on top of the shared contact info view
 * model. getAEMContent loads network pass content and keeps only its personal info screen in
 * aemContent. initializeState copies that content's title and contact details text into the view
 * state, so it depends on the load having finished. updatePersonalInfo validates through
 * canContinue and, when valid, saves a flag before calling navigateNext.
 */
package com.valsaro.giffen.ui.networkpassport.account.contact

import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.appcommon.account.contact.ContactInfoViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.json.Json

class NetworkPassportPersonalInfoViewModel(
    private val json: Json,
    private val analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
    private val aemRepository: AEMRepository,
    dabRepository: DABRepository,
    prospectFactRepository: ProspectFactRepository,
    private val navigateNext: (isBusinessCandidate: Boolean, personalInfoNeeded: Boolean) -> Unit
) : ContactInfoViewModel(dabRepository, prospectFactRepository, "Enter Personal Info") {
    init {
        initializeContactInfo()
    }

    fun analyticsNetworkPassportPersonalInfo() {
        analyticsNetworkPassUseCase.personalInfo()
    }

    override fun getAEMContent() {
        viewModelScope.launch {
            // The catch sits before onCompletion, so a failed fetch still reaches onCompletion and
            // clears the loading indicator.
            aemRepository.getNetworkPassContent()
                .fetchDabResData()
                .onStart { onLoading(true) }
                .catch { onFullScreenErrorPage(throwable = it) }
                .onCompletion { onLoading(false) }
                .collect { networkPassContent ->
                    this@NetworkPassportPersonalInfoViewModel.aemContent = networkPassContent.personalInfoScreen
                }
        }

    }

    /**
     * If aemContent is still null, both header and subHeader fall back to empty strings.
     */
    fun initializeState() {
        contactInfoViewState = contactInfoViewState.copy(
            header = aemContent?.title ?: "", subHeader = aemContent?.contactDetailsSection ?: ""
        )
    }

    /**
     * Continues to the next step if there are no errors; returns the error otherwise
     */
    override fun updatePersonalInfo(creditChecked: Boolean): String? {
        val error = canContinue()
        // Nothing is launched when canContinue reports an error, and a null result returns before
        // the save and navigation finish.
        if (error == null) viewModelScope.launch {
            // Mark the prospect as not a business customer before moving on.
            prospectFactRepository.saveNetworkBusinessCustomer(false)
            navigateNext(false, true)
        }
        return error
    }
}
