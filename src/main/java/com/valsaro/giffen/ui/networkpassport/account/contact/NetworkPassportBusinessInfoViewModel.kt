/*
 * Runs a business-information form step. It loads page content when created, keeps the business
 * name, size and affiliation in one Compose state, and checks each field as it changes. On submit
 * it saves a business-customer flag and then navigates. Construction calls initializeContactInfo,
 * which collects content through ContactInfoCollector while the loading flag is on. Edits replace
 * the whole BusinessInfoState and then re-check the edited field. updatePersonalInfo combines the
 * inherited canContinue with canContinueAdditional, and it launches the save and navigation only
 * when both return null.
 */
package com.valsaro.giffen.ui.networkpassport.account.contact

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.appcommon.account.contact.ContactInfoViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.pr.androidcommon.log.TmoLog
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class NetworkPassportBusinessInfoViewModel(
    private val json: Json,
    private val analyticsNetworkPassUseCase: AnalyticsNetworkPassUseCase,
    private val aemRepository: AEMRepository,
    dabRepository: DABRepository,
    prospectFactRepository: ProspectFactRepository,
    private val navigateNext: (Boolean, Boolean) -> Unit

) : ContactInfoViewModel(dabRepository, prospectFactRepository, "Enter Business Info") {
    /**
     * Every update copies the data class and writes it back here, so Compose readers recompose. A
     * validation that reads businessInfoState right after setBusinessInfoState sees the new text.
     */
    private val _businessInfoState: MutableState<BusinessInfoState> =
        mutableStateOf(BusinessInfoState())
    val businessInfoState: BusinessInfoState get() = _businessInfoState.value

    companion object {
        /**
         * canContinueAdditional validates the fields in this list. It reports errors in its own
         * fixed order of name, size, affiliation, whatever the order of this list.
         */
        val allRequiredFields: List<BusinessFields> = listOf(
            BusinessFields.BUSINESS_NAME,
            BusinessFields.BUSINESS_SIZE,
            BusinessFields.BUSINESS_AFFILIATION,
        )
    }

    /**
     * The state property above is declared first, so it already exists when this runs.
     */
    init {
        initializeContactInfo()
    }

    fun analyticsNetworkPassportBusinessInfo() {
        analyticsNetworkPassUseCase.businessInfo()
    }

    override fun initializeContactInfo() {
        // Loading is switched on before the coroutine starts. onCompletion switches it off whether
        // the flow ends normally or with an error. Errors upstream of catch go to the full-screen
        // error page and are not rethrown.
        onLoading(true)
        viewModelScope.launch {
            aemRepository.getNetworkPassContent().fetchDabResData()
                .catch { onFullScreenErrorPage(throwable = it) }
                .onCompletion { onLoading(false) }
                .collect(ContactInfoCollector(this@NetworkPassportBusinessInfoViewModel))
        }
    }

    /**
     * Validates every required field first, so all error messages show at once. It then returns
     * the first non-null message in the order name, size, affiliation. For example, with a valid
     * name and a size validator error, it returns the size message.
     */
    override fun canContinueAdditional(): String? {
        validateAllBusinessFields()
        return listOf(
            businessInfoState.businessName.errorMsg,
            businessInfoState.businessSize.errorMsg,
            businessInfoState.businessAffiliationDisplayName.errorMsg
        ).firstOrNull { it != null }
    }

    /**
     * Each value falls back to an empty string when aemContent or that property is null.
     */
    fun initializeState() {
        contactInfoViewState = contactInfoViewState.copy(
            header = aemContent?.title.orEmpty(),
            subHeader = aemContent?.contactDetailsSection.orEmpty()
        )
    }

    fun setBusinessInfoState(state: BusinessInfoState) {
        _businessInfoState.value = state
    }

    /**
     * Input longer than lengthLimit is dropped entirely: the state stays the same and no
     * validation runs. With a limit of 5, "Acme Co" (7 characters) is ignored and "Acme" is stored
     * and validated.
     */
    fun onBusinessNameChange(value: String, lengthLimit: Int) {
        if (value.length <= lengthLimit) {
            setBusinessInfoState(
                businessInfoState.copy(
                    businessName = businessInfoState.businessName.copy(
                        text = value,
                        isDirty = true
                    )
                )
            )
            validateBusinessFields(BusinessFields.BUSINESS_NAME)
        }
    }

    /**
     * displayValue becomes the field text, which is what the validator checks, and value is kept
     * separately. An unsupported type only logs a warning, but the validation call below still
     * runs for it. So passing BUSINESS_NAME here re-checks the name without changing it.
     */
    fun onRadioButtonClicked(type: BusinessFields, displayValue: String, value: String) {
        when (type) {
            BusinessFields.BUSINESS_SIZE -> {
                setBusinessInfoState(
                    businessInfoState.copy(
                        businessSize = businessInfoState.businessSize.copy(
                            text = displayValue,
                            isDirty = true
                        ),
                        businessSizeValue = value
                    )
                )
            }

            BusinessFields.BUSINESS_AFFILIATION -> {
                setBusinessInfoState(
                    businessInfoState.copy(
                        businessAffiliationDisplayName = businessInfoState.businessAffiliationDisplayName.copy(
                            text = displayValue,
                            isDirty = true
                        ),
                        businessAffiliationValue = value
                    )
                )
            }

            else -> TmoLog.w("Not applied")
        }
        validateBusinessFields(type)
    }


    /**
     * listOf evaluates both checks eagerly, so the business fields are validated even when
     * canContinue already fails. The error is returned at once, and the save and navigateNext
     * happen later in the coroutine. The second argument to navigateNext is always true.
     */
    override fun updatePersonalInfo(creditChecked: Boolean): String? {
        val errorMsg = listOf(canContinue(), canContinueAdditional()).firstOrNull { it != null }
        if (errorMsg == null) {
            viewModelScope.launch {
                prospectFactRepository.saveNetworkBusinessCustomer(true)
                navigateNext.invoke(
                    creditChecked,
                    true
                )
            }
        }
        return errorMsg
    }

    @VisibleForTesting
    fun validateAllBusinessFields() {
        allRequiredFields.forEach { validateBusinessFields(it) }
    }

    @VisibleForTesting
    fun validateBusinessFields(type: BusinessFields) {
        when (type) {
            BusinessFields.BUSINESS_SIZE -> {
                val errorMsg = businessInfoState.businessSize.validator(
                    businessInfoState.businessSize.text,
                    "Please select a business size"
                )
                if (errorMsg != null) {
                    setBusinessInfoState(
                        businessInfoState.copy(
                            businessSize = businessInfoState.businessSize.copy(
                                errorMsg = errorMsg
                            )
                        )
                    )
                } else if (businessInfoState.businessSize.errorMsg != null) {
                    setBusinessInfoState(
                        businessInfoState.copy(
                            businessSize = businessInfoState.businessSize.copy(
                                errorMsg = null
                            )
                        )
                    )
                }
            }

            BusinessFields.BUSINESS_AFFILIATION -> {
                val errorMsg = businessInfoState.businessAffiliationDisplayName.validator(
                    businessInfoState.businessAffiliationDisplayName.text,
                    "Please select a business affiliation"
                )
                if (errorMsg != null) {
                    setBusinessInfoState(
                        businessInfoState.copy(
                            businessAffiliationDisplayName = businessInfoState.businessAffiliationDisplayName.copy(
                                errorMsg = errorMsg
                            )
                        )
                    )
                } else if (businessInfoState.businessAffiliationDisplayName.errorMsg != null) {
                    setBusinessInfoState(
                        businessInfoState.copy(
                            businessAffiliationDisplayName = businessInfoState.businessAffiliationDisplayName.copy(
                                errorMsg = null
                            )
                        )
                    )
                }
            }

            BusinessFields.BUSINESS_NAME -> {
                val errorMsg = businessInfoState.businessName.validator(
                    businessInfoState.businessName.text,
                    "Please enter valid business name"
                )
                if (errorMsg != null) {
                    setBusinessInfoState(
                        businessInfoState.copy(
                            businessName = businessInfoState.businessName.copy(
                                errorMsg = errorMsg
                            )
                        )
                    )
                } else if (businessInfoState.businessName.errorMsg != null) {
                    setBusinessInfoState(
                        businessInfoState.copy(
                            businessName = businessInfoState.businessName.copy(
                                errorMsg = null
                            )
                        )
                    )
                }
            }

            else -> {}
        }
    }
}
