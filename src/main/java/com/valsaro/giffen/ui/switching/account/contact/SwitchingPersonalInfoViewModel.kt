/*
 * Loads and saves the contact details on the switching personal-info screen. On creation it reads
 * the cart id and fetches that cart's saved profile together with the screen content. It then
 * pre-fills the fields and keeps the content for the headers. When the user continues, it checks
 * the form, sends the trimmed field values for the same cart, and passes the result and credit
 * flag to a collector. Both paths run as flows in viewModelScope after turning loading on.
 */
package com.valsaro.giffen.ui.switching.account.contact

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.account.dto.AccountContactInfo
import com.valsaro.giffen.core.account.trial.model.TrialContactInfoResponse
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.appcommon.account.contact.ContactInfoViewModel
import com.valsaro.giffen.ui.appcommon.account.contact.PersonalInfoFieldName
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip

class SwitchingPersonalInfoViewModel(
    private val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    private val aemRepository: AEMRepository,
    dabRepository: DABRepository,
    prospectFactRepository: ProspectFactRepository,
    internal val navigateNext: (eipChecked: Boolean, isTradeInCheckSelected: Boolean) -> Unit,
) : ContactInfoViewModel(dabRepository, prospectFactRepository, "Enter Contact Details") {

    init {
        // Loading starts as soon as the view model is created, so the screen needs no separate
        // trigger.
        initializeContactInfo()
    }

    fun analyticsSwitchingPersonalInfo() {
        analyticsSwitchingUseCase.switchingPersonalInfo()
    }

    /**
     * Initialize personal info data
     */
    @VisibleForTesting
    override fun initializeContactInfo() {
        onLoading(true)
        viewModelScope.launch {
            flowOf(prospectFactRepository.getCartId())
                .flatMapConcat { cartId ->
                    cartId?.let {
                        dabRepository.profile(cartId)
                    } ?: throw APIException(0, "No cart Id")
                }.fetchDabResData()
                .zip(
                    aemRepository.getSwitchContent().fetchDabResData()
                ) { trialContactInfoResponse, aemContent ->
                    if (trialContactInfoResponse.lastName != null) {
                        populateContactInfo(trialContactInfoResponse)
                    }
                    this@SwitchingPersonalInfoViewModel.aemContent = aemContent.personalInfoPage
                    trialContactInfoResponse
                }.catch {
                    onFullScreenErrorPage(throwable = it)
                }
                .flatMapConcat(SwitchingPersonalInfoViewModelInitializeContactInfoClosure1x4(this@SwitchingPersonalInfoViewModel)::invoke)
                .catch(SwitchingPersonalInfoViewModelInitializeContactInfoClosure1x5()::invoke)
                .onCompletion(SwitchingPersonalInfoViewModelInitializeContactInfoClosure1x6(this@SwitchingPersonalInfoViewModel)::invoke)
                .collect(SwitchingContactInfoCollector(this@SwitchingPersonalInfoViewModel))
        }
    }

    fun initializeState() {
        // Reads the aemContent stored during loading, so if it has not arrived yet, the header and
        // subheader become empty strings.
        contactInfoViewState = contactInfoViewState.copy(
            header = aemContent?.title.orEmpty(),
            subHeader = aemContent?.contactDetailsSection.orEmpty()
        )
    }

    fun setPersonalInfoToUI(trialContactInfoResponse: TrialContactInfoResponse) {
        // The phone number is always written, but if contactInfo is null, the name and email
        // fields keep their current values.
        onFieldValueChange(PersonalInfoFieldName.PHONE_NUMBER, trialContactInfoResponse.nonTmoMsisdn)
        val contactInfo = trialContactInfoResponse.contactInfo
        contactInfo?.let {
            onFieldValueChange(PersonalInfoFieldName.FIRST_NAME, contactInfo.firstName.orEmpty())
            onFieldValueChange(PersonalInfoFieldName.MIDDLE_NAME, contactInfo.middleName.orEmpty())
            onFieldValueChange(PersonalInfoFieldName.LAST_NAME, contactInfo.lastName.orEmpty())
            onFieldValueChange(PersonalInfoFieldName.EMAIL, contactInfo.email.orEmpty())
        }
    }

    @VisibleForTesting
    override fun updatePersonalInfo(creditChecked: Boolean): String? {
        // A non-null result from canContinue is returned at once and nothing is saved. Only a null
        // result reaches the block below, and the method returns that null after starting the
        // save.
        return canContinue()?.apply {
            return this
        }.also {
            onLoading(true)
            // Each value is trimmed before sending, so leading and trailing spaces are never sent.
            val info = AccountContactInfo(
                firstName = contactInfoViewState.firstName.text.trim().toString(),
                middleName = contactInfoViewState.middleName.text.trim().toString(),
                lastName = contactInfoViewState.lastName.text.trim().toString(),
                emailId = contactInfoViewState.emailAddress.text.trim().toString(),
                phoneNumber = contactInfoViewState.phoneNumber.text.trim().toString()
            )
            viewModelScope.launch {
                // The cart id is read again at save time instead of being reused from loading.
                flowOf(prospectFactRepository.getCartId())
                    .flatMapConcat(SwitchingPersonalInfoViewModelUpdatePersonalInfoClosure1x1(this@SwitchingPersonalInfoViewModel, info)::invoke)
                    .fetchDabResData()
                    .catch(SwitchingPersonalInfoViewModelUpdatePersonalInfoClosure1x2(this@SwitchingPersonalInfoViewModel)::invoke)
                    .onCompletion(SwitchingPersonalInfoViewModelUpdatePersonalInfoClosure1x3(this@SwitchingPersonalInfoViewModel)::invoke)
                    .collect(UpdateResultCollector(this@SwitchingPersonalInfoViewModel, creditChecked))
            }
        }
    }
}
