/*
 * Drives the address step of the network passport account flow on top of the shared
 * AddressInfoViewModel, adding its own content loading, remote address validation and
 * trial-eligibility submission. Each remote call follows the same path: set loading, run a
 * repository flow through fetchDabResData, send failures to a handler, then pass results to a
 * collector that receives this view model. Base-class checks always run first, and the remote step
 * is skipped when they block progress or record an error. State is shared through the base
 * addressInfoViewState and aemContent, and initializeState reads aemContent, so loading content
 * before it runs gives non-empty header and button text.
 */
package com.valsaro.giffen.ui.networkpassport.account.address

import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.address.dto.AddressUsageType
import com.valsaro.giffen.core.aem.model.appcommon.account.AddressInfoAEMContent
import com.valsaro.giffen.core.esim.ReserveEsimInfo
import com.valsaro.giffen.core.profile.dto.ProfileInfo
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.config.ConfigRepository
import com.valsaro.giffen.data.esim.EsimRepository
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.data.util.errors.SystemMessage
import com.valsaro.giffen.ui.appcommon.account.address.AddressInfoViewModel
import com.valsaro.giffen.ui.appcommon.account.contact.AccountType
import com.valsaro.giffen.ui.networkpassport.account.contact.NetworkPassportPersonalInfoViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * navigateToContactInfo is handed to the base class and is also called directly after returning to
 * address confirmation; isBusinessCustomer and isEntry override base properties and are also
 * passed to the base constructor as starting values.
 */
class NetworkPassportAddressInfoViewModel(
    internal val json: Json,
    internal val analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
    private val aemRepository: AEMRepository,
    dabRepository: DABRepository,
    internal val prospectFactRepository: ProspectFactRepository,
    internal val esimRepository: EsimRepository,
    internal val configRepository: ConfigRepository,
    internal val navigateNext: () -> Unit,
    private val navigateToContactInfo: () -> Unit,
    override var isBusinessCustomer: Boolean,
    override var isEntry: Boolean,
) :
    AddressInfoViewModel(
        dabRepository,
        prospectFactRepository,
        navigateToContactInfo,
        AccountType.NETWORK_PASSPORT,
        isBusinessCustomer,
        isEntry,
        "Enter Personal Address"
    ) {

    /**
     * Runs as soon as the object is built, so address setup begins without any call from the
     * screen.
     */
    init {
        initializeAddressInfo()
    }

    // Returns the eligible id of the cached eSIM matching the first system message's eligibility id, or null.
    internal fun findEligibleId(json: Json, cachedEsims: List<ReserveEsimInfo>, sysMsg: String): String? {
        // Any failure, such as malformed JSON or an empty message list, falls into the empty catch
        // and produces null instead of an exception.
        try {
            // Only the first decoded message is used; first() throws on an empty list, which the
            // catch turns into null.
            val eligibilityId = json.decodeFromString<List<SystemMessage>?>(sysMsg)?.first()?.eligibilityId
            if (eligibilityId != null) {
                // For example, if the first message's eligibilityId is "A" and one cached eSIM has
                // eligibleId "A", "A" is returned; if none matches, null is returned.
                return cachedEsims.firstOrNull { it.eligibleId == eligibilityId }?.eligibleId
            }
        } catch (e: Exception) {
        }
        return null
    }

    override fun getAEMContent() {
        viewModelScope.launch {
            // onStart turns loading on before any value arrives, and catch routes any upstream
            // error to the full-screen error page rather than the collector.
            aemRepository.getNetworkPassContent()
                .fetchDabResData()
                .onStart { onLoading(true) }
                .catch { onFullScreenErrorPage(throwable = it) }
                .onCompletion(NetworkPassportAddressInfoViewModelGetAEMContentClosure1x3(this@NetworkPassportAddressInfoViewModel))
                .collect(AemContentCollector(this@NetworkPassportAddressInfoViewModel))
        }
    }

    override fun validateAddressesInfo(aemContent: AddressInfoAEMContent?) {
        // Base validation runs first so that canGoNext reflects its result before any remote call
        // is made.
        super.validateAddressesInfo(aemContent)
        if (canGoNext()) {
            // Loading is set before the coroutine starts, so the indicator shows even before the
            // request is sent.
            onLoading(true)
            viewModelScope.launch {
                // Validates both the PPU and E911 addresses in one request, with null as the first
                // argument and the "NETWORK_TRIAL" label.
                dabRepository
                    .validateAddresses(
                        getValidateOrUpdateAddressesRequest(
                            null,
                            listOf(AddressUsageType.PPU, AddressUsageType.E911)
                        ),
                        "NETWORK_TRIAL"
                    )
                    .fetchDabResData()
                    .catch(NetworkPassportAddressInfoViewModelValidateAddressesInfoClosure1x1(this@NetworkPassportAddressInfoViewModel))
                    .onCompletion(NetworkPassportAddressInfoViewModelValidateAddressesInfoClosure1x2(this@NetworkPassportAddressInfoViewModel))
                    .collect(ValidateAddressCollector(this@NetworkPassportAddressInfoViewModel, aemContent))
            }
        }
    }

    override fun navigateBackToAddressConfirmation(aemContent: AddressInfoAEMContent?) {
        super.navigateBackToAddressConfirmation(aemContent)
        navigateToContactInfo()
    }

    override fun submitContactAndAddressInfo(creditChecked: Boolean) {
        super.submitContactAndAddressInfo(creditChecked)
        // submitError is read after the base submission, so the eligibility check runs only when
        // the base step recorded no error.
        if (addressInfoViewState.submitError == null) {
            onLoading(true)
            viewModelScope.launch {
                dabRepository.checkTrialEligibility(getTrialEligibilityRequest()).fetchDabResData()
                    .catch(NetworkPassportAddressInfoViewModelSubmitContactAndAddressInfoClosure1x1(this@NetworkPassportAddressInfoViewModel))
                    .onCompletion(NetworkPassportAddressInfoViewModelSubmitContactAndAddressInfoClosure1x2(this@NetworkPassportAddressInfoViewModel))
                    .collect(EligibilityResponseCollector(this@NetworkPassportAddressInfoViewModel))
            }
            // This fires right after the request is launched and does not wait for the eligibility
            // response.
            analyticsNetworkPassUseCase.confirmPersonalInfo()
        }
    }

    fun analyticsNetworkPassportAddressInfo(isE911Address: Boolean = false) {
        // Address analytics are only reported when the screen is in entry mode.
        if (isEntry) {
            analyticsNetworkPassUseCase.personalAddress(isE911Address = isE911Address)
        }
    }

    override fun additionalAnalytics() {
        // Base-class hook; here it always reports the address event with the E911 flag set.
        analyticsNetworkPassportAddressInfo(isE911Address = true)
    }

    fun initializeState(personalInfoViewModel: NetworkPassportPersonalInfoViewModel) {
        // Names, phone and email are copied as text from the personal info screen's contact state
        // into the profile used for submission.
        addressInfoViewState = addressInfoViewState.copy(
            profileInfo = ProfileInfo(
                firstName = personalInfoViewModel.contactInfoViewState.firstName.text,
                middleName = personalInfoViewModel.contactInfoViewState.middleName.text,
                lastName = personalInfoViewModel.contactInfoViewState.lastName.text,
                contactPhoneNumber = personalInfoViewModel.contactInfoViewState.phoneNumber.text,
                emailId = personalInfoViewModel.contactInfoViewState.emailAddress.text
            ),
            header = if (isEntry) {
                // Entry mode uses title and otherwise title2, falling back to an empty string when
                // content has not loaded.
                aemContent?.title ?: ""
            } else {
                aemContent?.title2 ?: ""
            },
            isAddressEntry = isEntry,
            ctaButtonText = if (isEntry) {
                // Button text follows the same rule, picking primaryButton or primaryButton2 with
                // an empty-string fallback.
                aemContent?.primaryButton
                    ?: ""
            } else {
                aemContent?.primaryButton2
                    ?: ""
            }
        )
    }
}
