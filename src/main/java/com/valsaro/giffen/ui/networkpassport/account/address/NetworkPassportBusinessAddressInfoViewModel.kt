/*
 * Handles the business address step of the network passport flow on top of AddressInfoViewModel.
 * getAEMContent loads network-pass content, and NetworkPassportAemContentCollector stores it in
 * aemContent. initializeState later reads that content, together with a
 * NetworkPassportBusinessInfoViewModel's contact and business fields, to fill
 * addressInfoViewState. Submitting and validating first run the base-class step, then start a
 * repository flow only if that step allows it. Each flow is collected in viewModelScope, and its
 * result goes to a dedicated collector class.
 */
package com.valsaro.giffen.ui.networkpassport.account.address

import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.address.dto.AddressUsageType
import com.valsaro.giffen.core.aem.model.appcommon.account.AddressInfoAEMContent
import com.valsaro.giffen.core.giffen.networkpassport.eligibility.model.BusinessInfo
import com.valsaro.giffen.core.profile.dto.ProfileInfo
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.appcommon.account.address.AddressInfoViewModel
import com.valsaro.giffen.ui.appcommon.account.contact.AccountType
import com.valsaro.giffen.ui.networkpassport.account.contact.NetworkPassportBusinessInfoViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class NetworkPassportBusinessAddressInfoViewModel(
    val analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
    private val aemRepository: AEMRepository,
    dabRepository: DABRepository,
    private val prospectFactRepository: ProspectFactRepository,
    internal val navigateNext: () -> Unit,
    private val navigateToContactInfo: () -> Unit,
    override var isBusinessCustomer: Boolean,
    override var isEntry: Boolean,
) : AddressInfoViewModel(
    dabRepository = dabRepository,
    prospectFactRepository = prospectFactRepository,
    navigateToContactInfo = navigateToContactInfo,
    accountType = AccountType.NETWORK_PASSPORT_BUSINESS,
    isBusinessCustomer = isBusinessCustomer,
    isEntry = isEntry,
    pageName = "Enter Business Address",
) {
    /**
     * Runs after the superclass constructor and after this class's constructor properties are
     * assigned.
     */
    init {
        initializeAddressInfo()
    }

    /**
     * Sends the business-address event only in entry mode; with isEntry false nothing is sent.
     */
    fun analyticsNetworkPassportBusinessAddressInfo() {
        if (isEntry) {
            analyticsNetworkPassUseCase.businessAddress()
        }
    }

    override fun getAEMContent() {
        // onStart raises loading before the request, and catch sends upstream failures to the
        // full-screen error page. onCompletion clears loading on success, failure and cancellation
        // alike.
        viewModelScope.launch {
            aemRepository.getNetworkPassContent()
                .fetchDabResData()
                .onStart { onLoading(true) }
                .catch { onFullScreenErrorPage(throwable = it) }
                .onCompletion { onLoading(false) }
                .collect(NetworkPassportAemContentCollector(this@NetworkPassportBusinessAddressInfoViewModel))
        }
    }

    /**
     * Reads aemContent, so it gives texts only after getAEMContent's collector has run; while
     * aemContent is null, header and button text become empty strings. Contact fields are copied
     * trimmed, so " x " becomes "x".
     */
    fun initializeState(personalInfoViewModel: NetworkPassportBusinessInfoViewModel) {
        // isEntry true picks title and primaryButton; false picks title2 and primaryButton2.
        val title = if (isEntry) {
            aemContent?.title.orEmpty()
        } else {
            aemContent?.title2.orEmpty()
        }
        val primaryButton = if (isEntry) {
            aemContent?.primaryButton.orEmpty()
        } else {
            aemContent?.primaryButton2.orEmpty()
        }
        val profileInfoNP = ProfileInfo(
            firstName = personalInfoViewModel.contactInfoViewState.firstName.text.trim().toString(),
            middleName = personalInfoViewModel.contactInfoViewState.middleName.text.trim().toString(),
            lastName = personalInfoViewModel.contactInfoViewState.lastName.text.trim().toString(),
            contactPhoneNumber = personalInfoViewModel.contactInfoViewState.phoneNumber.text.trim().toString(),
            emailId = personalInfoViewModel.contactInfoViewState.emailAddress.text.trim().toString()
        )

        // Only the business name is trimmed; the affiliation and size values pass into
        // BusinessInfo unchanged.
        val businessName = personalInfoViewModel.businessInfoState.businessName
        val businessNameText = businessName.text.trim().toString()
        val businessAffiliation = personalInfoViewModel.businessInfoState.businessAffiliationValue
        val businessSize = personalInfoViewModel.businessInfoState.businessSizeValue

        // copy keeps all other state fields and replaces only these five.
        addressInfoViewState = addressInfoViewState.copy(
            profileInfo = profileInfoNP,
            businessInfo = BusinessInfo(
                companyName = businessNameText,
                prospectOrganizationSize = businessSize,
                businessType = businessAffiliation,
            ),
            header = title,
            isAddressEntry = isEntry,
            ctaButtonText = primaryButton,
        )
    }

    override fun navigateBackToAddressConfirmation(aemContent: AddressInfoAEMContent?) {
        // The base-class handling runs first, then this flow also navigates to contact info.
        super.navigateBackToAddressConfirmation(aemContent)
        navigateToContactInfo()
    }

    /**
     * super may record a submitError; the eligibility check is sent only while submitError stays
     * null.
     */
    override fun submitContactAndAddressInfo(creditChecked: Boolean) {
        super.submitContactAndAddressInfo(creditChecked)
        if (addressInfoViewState.submitError == null) {
            onLoading(true)
            viewModelScope.launch {
                // The two closure objects take errors and completion, and EligibilityCollector
                // takes the result; each is given this view model.
                dabRepository
                    .checkTrialEligibility(getTrialEligibilityRequest())
                    .fetchDabResData()
                    .catch(NetworkPassportBusinessAddressInfoViewModelSubmitContactAndAddressInfoClosure1x1(this@NetworkPassportBusinessAddressInfoViewModel))
                    .onCompletion(NetworkPassportBusinessAddressInfoViewModelSubmitContactAndAddressInfoClosure1x2(this@NetworkPassportBusinessAddressInfoViewModel))
                    .collect(EligibilityCollector(this@NetworkPassportBusinessAddressInfoViewModel))
                // Runs only after collect returns, once the eligibility flow has finished; an
                // exception escaping the chain skips it.
                analyticsNetworkPassUseCase.confirmBusinessInfo()
            }
        }
    }

    override fun validateAddressesInfo(aemContent: AddressInfoAEMContent?) {
        super.validateAddressesInfo(aemContent)
        // canGoNext is checked after base validation, so it sees any state that the base
        // validation changed.
        if (canGoNext()) {
            onLoading(true)
            viewModelScope.launch {
                // Requests validation of the PPU and E911 addresses with "NETWORK_TRIAL".
                // AddressValidationCollector also receives the aemContent passed in here.
                dabRepository
                    .validateAddresses(
                        getValidateOrUpdateAddressesRequest(
                            null,
                            listOf(AddressUsageType.PPU, AddressUsageType.E911)
                        ),
                        "NETWORK_TRIAL"
                    )
                    .fetchDabResData()
                    .catch(NetworkPassportBusinessAddressInfoViewModelValidateAddressesInfoClosure1x1(this@NetworkPassportBusinessAddressInfoViewModel))
                    .onCompletion(NetworkPassportBusinessAddressInfoViewModelValidateAddressesInfoClosure1x2(this@NetworkPassportBusinessAddressInfoViewModel))
                    .collect(AddressValidationCollector(this@NetworkPassportBusinessAddressInfoViewModel, aemContent))
            }
        }
    }
}
