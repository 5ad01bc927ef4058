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

class NetworkPassportAddressInfoViewModel(
    internal val json: Json,
    private val analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
    private val aemRepository: AEMRepository,
    private val dabRepository: DABRepository,
    private val prospectFactRepository: ProspectFactRepository,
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

    init {
        initializeAddressInfo()
    }

    // Returns the eligible id of the cached eSIM matching the first system message's eligibility id, or null.
    private fun findCachedEligibleId(json: Json, cachedEsims: List<ReserveEsimInfo>, sysMsg: String): String? {
        try {
            // Only the first system message is checked. An empty list throws from first(), and
            // malformed JSON throws too. Both are swallowed, so the function returns null.
            val eligibilityId = json.decodeFromString<List<SystemMessage>?>(sysMsg)?.first()?.eligibilityId
            if (eligibilityId != null) {
                // This returns the cached eSIM's own id only when one matches. When no cached eSIM
                // matches, it returns null.
                return cachedEsims.firstOrNull { it.eligibleId == eligibilityId }?.eligibleId
            }
        } catch (e: Exception) {
        }
        return null
    }

    override fun getAEMContent() {
        viewModelScope.launch {
            aemRepository.getNetworkPassContent()
                .fetchDabResData().onStart {
                    onLoading(true)
                }.catch {
                    onFullScreenErrorPage(throwable = it)
                }.onCompletion {
                    onLoading(false)
                    // Inputs are validated only after the content loads without error. On failure
                    // the full-screen error page is shown instead.
                    if (it == null) {
                        validateInputs()
                    }
                }.collect {
                    // Entry mode uses title and primaryButton, and other modes use title2 and
                    // primaryButton2. Missing content falls back to empty strings.
                    this@NetworkPassportAddressInfoViewModel.aemContent = it?.addressInfoAEMContent
                    addressInfoViewState = addressInfoViewState.copy(
                        screenTitle = if (this@NetworkPassportAddressInfoViewModel.isEntry) {
                            this@NetworkPassportAddressInfoViewModel.aemContent?.title ?: ""
                        } else {
                            this@NetworkPassportAddressInfoViewModel.aemContent?.title2 ?: ""
                        },
                        isBusinessCustomer = false,
                        isEntry = this@NetworkPassportAddressInfoViewModel.isEntry,
                        continueCTA = if (this@NetworkPassportAddressInfoViewModel.isEntry) {
                            this@NetworkPassportAddressInfoViewModel.aemContent?.primaryButton ?: ""
                        } else {
                            this@NetworkPassportAddressInfoViewModel.aemContent?.primaryButton2
                                ?: ""
                        },
                    )
                    analyticsNetworkPassportAddressInfo(isE911Address = false)
                }
        }
    }

    override fun validateAddressesInfo(aemContent: AddressInfoAEMContent?) {
        // The superclass runs its own checks first. canGoNext() is then read to decide whether the
        // remote validation call happens at all.
        super.validateAddressesInfo(aemContent)
        // Loading is turned on before the coroutine launches, so the busy state shows at once. It
        // is cleared in catch and again in onCompletion.
        if (canGoNext()) {
            onLoading(true)
            viewModelScope.launch {
                dabRepository.validateAddresses(
                    addressesRequest = getValidateOrUpdateAddressesRequest(
                        usageTypesToRemove = null,
                        addressUsageTypes = listOf(
                            AddressUsageType.PPU,
                            AddressUsageType.E911
                        )
                    ), flowType = "NETWORK_TRIAL"
                ).fetchDabResData().catch {
                    onLoading(false)
                    if (it is UnProcessedException) {
                        // An unprocessable-address failure opens the error bottom sheet. Any other
                        // failure shows the generic error instead. Both emit an empty string, so
                        // the view supplies its own text.
                        outErrorBottomSheetFlow.emit("")
                    } else {
                        outGenericErrorFlow.tryEmit("")
                    }
                }.onCompletion {
                    onLoading(false)
                }.collect {
                    // Suggestions take priority. When the validation switch is on and the service
                    // returned any, the user is sent to pick one. In that case the flow does not
                    // advance, even if sellables came back.
                    if (aemContent?.isValidationSwitchOn() == true && !it?.addressSuggestions.isNullOrEmpty()) {
                        analyticsUseCase.suggestedAddress()
                        navigateToAddressSuggestions(
                            it?.addressSuggestions?.firstOrNull(),
                            it?.eligibilityOptions
                        )
                    } else if (canGoNext()) {
                        // The flow advances only when eligibility options list at least one
                        // supported sellable. Otherwise the user stays on this screen with no
                        // error shown.
                        if (it?.eligibilityOptions != null && it.eligibilityOptions.supportedSellables.isNotEmpty()) {
                            analyticsNetworkPassportAddressInfo(isE911Address = true)
                            // The eligibility options are stored on the current suggestion before
                            // navigating, so the next step can read them. If no suggestion is set,
                            // the safe call skips the store but navigation still happens.
                            addressInfoViewState.addressSuggestion?.eligibilityOptions = it.eligibilityOptions
                            navigateNext()
                        }
                    }
                }
            }
        }
    }

    override fun navigateBackToAddressConfirmation(aemContent: AddressInfoAEMContent?) {
        super.navigateBackToAddressConfirmation(aemContent)
        navigateToContactInfo()
    }

    override fun submitContactAndAddressInfo(creditChecked: Boolean) {
        super.submitContactAndAddressInfo(creditChecked)
        // Trial eligibility is checked only when the superclass reported no submit error.
        if (addressInfoViewState.submitError == null) {
            onLoading(true)
            viewModelScope.launch {
                dabRepository.checkTrialEligibility(getTrialEligibilityRequest()).fetchDabResData()
                    .catch {
                        onLoading(false)
                    }.onCompletion {
                        onLoading(false)
                        // The flow moves on only when the eligibility call completes without
                        // throwing. Errors just clear the loading state and keep the user here.
                        if (it == null) {
                            navigateNext()
                        }
                    }.collect {}
            }
            // This event is logged as soon as the request starts, not when it finishes, so it
            // fires even if eligibility later fails.
            analyticsNetworkPassUseCase.confirmPersonalInfo()
        }
    }

    fun analyticsNetworkPassportAddressInfo(isE911Address: Boolean = false) {
        // Personal-address analytics are sent only in entry mode.
        if (isEntry) {
            analyticsNetworkPassUseCase.personalAddress(isE911Address = isE911Address)
        }
    }

    override fun additionalAnalytics() {
        analyticsNetworkPassportAddressInfo(isE911Address = true)
    }

    fun initializeState(personalInfoViewModel: NetworkPassportPersonalInfoViewModel) {
        // The contact fields are copied as text snapshots from the personal-info screen. Later
        // edits there are not reflected here until this is called again.
        addressInfoViewState = addressInfoViewState.copy(
            contactInfo = ProfileInfo(
                firstName = personalInfoViewModel.contactInfoViewState.firstName.text,
                middleName = personalInfoViewModel.contactInfoViewState.middleName.text,
                lastName = personalInfoViewModel.contactInfoViewState.lastName.text,
                phoneNumber = personalInfoViewModel.contactInfoViewState.phoneNumber.text,
                emailAddress = personalInfoViewModel.contactInfoViewState.emailAddress.text
            ),
            screenTitle = if (isEntry) {
                // This relies on aemContent already being loaded. If it is not loaded yet, the
                // title and button fall back to empty strings until getAEMContent fills them in.
                aemContent?.title ?: ""
            } else {
                aemContent?.title2 ?: ""
            },
            isEntry = isEntry,
            continueCTA = if (isEntry) {
                aemContent?.primaryButton
                    ?: ""
            } else {
                aemContent?.primaryButton2
                    ?: ""
            }
        )
    }
}
