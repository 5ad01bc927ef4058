/*
 * Drives the address step of the switching flow on top of the shared address view model, with the
 * account type fixed to switching. Construction starts a load that zips the stored cart's profile
 * with the switch page content, fills the form state, and then hands the result through the chain
 * of handler objects to ContactInfoCollector. Submitting and validating first run the parent's
 * checks and start their own asynchronous work only when those checks pass. Each of the three
 * asynchronous paths turns loading on before launching its coroutine.
 */
package com.valsaro.giffen.ui.switching.account.address

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.account.trial.model.TrialContactInfoResponse
import com.valsaro.giffen.core.address.dto.AddressType
import com.valsaro.giffen.core.address.dto.AddressUsageType
import com.valsaro.giffen.core.aem.model.appcommon.account.AddressInfoAEMContent
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.profile.dto.ProfileAddress
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.appcommon.account.address.AddressInfoViewModel
import com.valsaro.giffen.ui.appcommon.account.contact.AccountType
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.launch

/**
 * isBusinessCustomer and isEntry are overridden as mutable properties and also passed to the
 * parent, which receives a fixed page name and the switching account type.
 */
class SwitchingAddressInfoViewModel(
    internal val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    private val aemRepository: AEMRepository,
    dabRepository: DABRepository,
    internal val prospectFactRepository: ProspectFactRepository,
    internal val lineInfoRepository: LineInfoRepository,
    internal val navigateNext: () -> Unit,
    private val navigateToContactInfo: () -> Unit,
    internal val onHub: () -> Unit,
    override var isBusinessCustomer: Boolean,
    override var isEntry: Boolean
) : AddressInfoViewModel(
    dabRepository = dabRepository,
    prospectFactRepository = prospectFactRepository,
    navigateToContactInfo = navigateToContactInfo,
    accountType = AccountType.SWITCHING,
    isBusinessCustomer = isBusinessCustomer,
    isEntry = isEntry,
    pageName = "Enter Your Address"
) {
    init {
        // Constructor properties are already assigned when this block runs, so the repositories
        // used by the load are available.
        initializeAddressInfo()
    }

    @VisibleForTesting
    override fun initializeAddressInfo() {
        onLoading(true)
        viewModelScope.launch {
            // A null cart id makes the next step throw an APIException with code 0 inside the
            // flow, so the first catch handler receives it rather than the coroutine failing.
            val cartId = prospectFactRepository.getCartId()
            // Profile of the stored cart is loaded together with the switch AEM content
            flowOf(cartId).flatMapConcat { id ->
                id?.let { dabRepository.profile(it) } ?: throw APIException(0, "No cart Id")
            }.fetchDabResData().zip(
                aemRepository.getSwitchContent().fetchDabResData()
            ) { pro, aem ->
                populateAddressInfoToState(profileDto = pro)
                // zip emits only once both the profile and the content have arrived, and the page
                // content stored here is what initializeState reads.
                aemContent = aem.addressInfoPage
                // The profile is passed on so the next flatMapConcat step can keep working with
                // it.
                pro
            }.catch(
                SwitchingAddressInfoViewModelInitializeAddressInfoClosure1x3(this@SwitchingAddressInfoViewModel)
            ).flatMapConcat(
                SwitchingAddressInfoViewModelInitializeAddressInfoClosure1x4(this@SwitchingAddressInfoViewModel)
            ).catch(
                SwitchingAddressInfoViewModelInitializeAddressInfoClosure1x5()
            ).onCompletion(
                SwitchingAddressInfoViewModelInitializeAddressInfoClosure1x6(this@SwitchingAddressInfoViewModel)
            ).collect(ContactInfoCollector(this@SwitchingAddressInfoViewModel))
        }
    }

    fun initializeState() {
        // Entry mode uses title and primaryButton, and any other mode uses title2 and
        // primaryButton2; with no content loaded, both the header and the button text become empty
        // strings.
        addressInfoViewState = addressInfoViewState.copy(
            header = if (isEntry) aemContent?.title ?: "" else aemContent?.title2 ?: "",
            isAddressEntry = isEntry,
            ctaButtonText = if (isEntry) aemContent?.primaryButton ?: "" else aemContent?.primaryButton2 ?: ""
        )
    }

    @VisibleForTesting
    override fun submitContactAndAddressInfo(creditChecked: Boolean) {
        // The parent call runs first because it may set submitError, which decides whether the
        // request is sent.
        super.submitContactAndAddressInfo(creditChecked)

        if (addressInfoViewState.submitError == null) {
            onLoading(true)
            // The block is an object that captures creditChecked together with this view model.
            viewModelScope.launch(
                block = SwitchingAddressInfoViewModelSubmitContactAndAddressInfoClosure(creditChecked, this)
            )
        }
    }

    @VisibleForTesting
    override fun validateAddressesInfo(aemContent: AddressInfoAEMContent?) {
        super.validateAddressesInfo(aemContent)
        // canGoNext is checked after the parent validation has updated the state, so the remote
        // check runs only for input that passed the local rules.
        if (this.canGoNext()) {
            onLoading(true)
            viewModelScope.launch {
                // Results and failures are handled by the chained handler objects, and the
                // collector receives the same content that was passed to this method.
                flow(
                    SwitchingAddressInfoViewModelValidateAddressesInfoClosure1x1(this@SwitchingAddressInfoViewModel)
                ).flatMapConcat(
                    SwitchingAddressInfoViewModelValidateAddressesInfoClosure1x2(this@SwitchingAddressInfoViewModel)
                ).catch(
                    SwitchingAddressInfoViewModelValidateAddressesInfoClosure1x3(this@SwitchingAddressInfoViewModel)
                ).onCompletion(
                    SwitchingAddressInfoViewModelValidateAddressesInfoClosure1x4(this@SwitchingAddressInfoViewModel)
                ).collect(AddressValidationCollector(this@SwitchingAddressInfoViewModel, aemContent))
            }
        }
    }

    override fun navigateBackToAddressConfirmation(aemContent: AddressInfoAEMContent?) {
        super.navigateBackToAddressConfirmation(aemContent)
        // After the parent returns to the confirmation view, the address info is fetched again.
        retrieveAddressInfo()
    }

    fun setAddressInfoToUI(trialContactInfoResponse: TrialContactInfoResponse) {
        // The trial response is mapped into the same DTO the initial load uses, so both sources
        // fill the state through one path; each missing name, email or address part becomes an
        // empty string.
        val profileResponse = ProfileResponseDto(
            firstName = trialContactInfoResponse.contactInfo?.firstName.orEmpty(),
            middleName = trialContactInfoResponse.contactInfo?.middleName.orEmpty(),
            lastName = trialContactInfoResponse.contactInfo?.lastName.orEmpty(),
            contactPhoneNumber = trialContactInfoResponse.nonTmoMsisdn,
            emailId = trialContactInfoResponse.contactInfo?.email.orEmpty(),
            addresses = listOf(
                ProfileAddress(
                    addressLine1 = trialContactInfoResponse.billingAddress?.addressLine1.orEmpty(),
                    addressLine2 = trialContactInfoResponse.billingAddress?.addressLine2.orEmpty(),
                    city = trialContactInfoResponse.billingAddress?.city.orEmpty(),
                    state = trialContactInfoResponse.billingAddress?.state.orEmpty(),
                    zipCode = trialContactInfoResponse.billingAddress?.zipCode.orEmpty(),
                    zipCodeExtension = trialContactInfoResponse.billingAddress?.zipCodeExtension.orEmpty(),
                    addressTypes = listOf(
                        AddressType(AddressUsageType.PPU, null)
                    )
                )
            )
        )
        // The result is a single billing address tagged as PPU, with a null second field in its
        // address type.
        populateAddressInfoToState(profileDto = profileResponse)
    }

    override fun analyticsContactEdit(creditChecked: Boolean) {
        // Contact-edit tracking for this flow goes to the switching analytics use case.
        analyticsSwitchingUseCase.switchingContactEdit(creditChecked)
    }

    fun analyticsSwitchingAddressInfo(
        isEntry: Boolean,
        creditChecked: Boolean = false
    ) {
        // Only entry mode records an event; for any other mode, this method sends nothing.
        if (isEntry) {
            analyticsSwitchingUseCase.switchingAddressInfoEntry()
        }
    }
}
