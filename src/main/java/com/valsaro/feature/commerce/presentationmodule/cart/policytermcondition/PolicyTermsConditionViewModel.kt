/*
 * Drives a cart agreement screen: it loads the plan for the cart, the customer profile and
 * agreement content, and fetches consent and installment-plan documents. It also saves a base64
 * PDF and opens it in a viewer. All results go into one StateFlow that the screen observes. Every
 * failure goes through updateStateWithError, which takes a retry action. That action re-runs the
 * original request with the same arguments.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

import android.content.Context
import android.content.Intent
import android.os.Environment
import androidx.core.content.FileProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsaro.core.common.error.GlobalErrorHandler
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAgreementAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetConsentPdfContentUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.AgreementAnalyticsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.CartAnalyticsParamsUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCustomerProfileUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.AgreementUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.GetPlanUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.SaveFileUseCase
import com.valsaro.feature.commerce.presentationmodule.cart.navigation.AgreementNavArgs
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Suppress("LONG_PARAMETER_LIST")
class PolicyTermsConditionViewModel(
    internal val getAgreementUseCase: AgreementUseCase,
    private val globalErrorHandler: GlobalErrorHandler,
    private val savedStateHandle: SavedStateHandle,
    private val getPlanUseCase: GetPlanUseCase,
    private val getCustomerProfileUseCase: GetCustomerProfileUseCase,
    internal val agreementAnalyticsUseCase: AgreementAnalyticsUseCase,
    internal val cartAnalyticsParamsUseCase: CartAnalyticsParamsUseCase,
    private val analyticsCommonParamsUseCase: AnalyticsCommonParamsUseCase,
    private val getAgreementAemContentUseCase: GetAgreementAemContentUseCase,
    private val getConsentPdfContentUseCase: GetConsentPdfContentUseCase,
    private val getSaveFileUseCase: SaveFileUseCase
) : ViewModel() {
    /**
     * Read once from the navigation arguments at construction, before init runs, so the first load
     * and the initial state both use this value.
     */
    val cartId = AgreementNavArgs(savedStateHandle).cartId

    /**
     * Starts not loading with no error. init switches on loading straight away.
     */
    internal val mutableUiState =
        MutableStateFlow(PolicyTermsConditionUiState(emptyList(), null, null, "", false))
    val uiState: StateFlow<PolicyTermsConditionUiState> = mutableUiState.asStateFlow()
    var pdfData = ""
    internal var profileId = ""

    /**
     * Sets the cart id and the loading flag before the data load is launched, so the screen never
     * sees a finished state without them.
     */
    init {
        mutableUiState.update { it.copy(cartId = cartId, isLoading = true) }
        loadAgreementData()
    }

    /**
     * The context goes to the collector built here, so document handling uses the caller's
     * context.
     */
    fun getConsentPdf(context: Context) {
        viewModelScope.launch {
            getConsentPdfContentUseCase().collect(
                PolicyTermsConditionViewModelGetConsentPdfClosure1x1(
                    this@PolicyTermsConditionViewModel,
                    context
                )
            )
        }
    }

    /**
     * Loads the EIP Html or pdf content for the given installment plan.
     */
    fun getEipHtmlAndPdfContent(
        installmentPlanId: String,
        isHtmlReturnType: Boolean
    ) {
        // The request runs in the ViewModel scope, so it is cancelled when the ViewModel is
        // cleared.
        viewModelScope.launch(
            block = PolicyTermsConditionViewModelGetEipHtmlAndPdfContentClosure(
                isHtmlReturnType,
                this,
                installmentPlanId
            )
        )
    }

    /**
     * On downloading PDF, base64 string need to save and open PDF.
     */
    fun downloadPDFContent(
        base64String: String,
        fileName: String,
        context: Context
    ) {
        // The save runs in the ViewModel scope, so the call returns before the file is written.
        viewModelScope.launch {
            // A thrown exception is emitted as a general error, so it reaches the error branch
            // below.
            getSaveFileUseCase.invoke(base64String, fileName, context)
                .catch { emit(DataResult.Error.GeneralError(it)) }.collect { result ->
                    if (result is DataResult.Error) {
                        // The retry lambda calls downloadPDFContent again with the same base64
                        // data, file name and context.
                        this@PolicyTermsConditionViewModel.updateStateWithError(result) {
                            downloadPDFContent(
                                base64String,
                                fileName,
                                context
                            )
                        }
                    }

                    // The URI is built from the same external Downloads directory and file name
                    // used for the save, so it points at the saved file.
                    if (result is DataResult.Success) {
                        val intent = Intent(Intent.ACTION_VIEW)
                        // Get the file URI
                        val downloadFilesDir =
                            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                        val file = File(downloadFilesDir, fileName)

                        // The authority is the package name plus ".fileprovider", so it must match
                        // a declared FileProvider. getUriForFile throws if the file lies outside
                        // that provider's configured paths.
                        val pdfUri = FileProvider.getUriForFile(
                            context,
                            "${context.packageName}.fileprovider",
                            file
                        )
                        intent.setDataAndType(pdfUri, "application/pdf")
                        // Lets the receiving viewer read the content URI without storage
                        // permission.
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        context.startActivity(intent)
                    }
                }
        }
    }

    /**
     * Each call creates new flags and launches a new collection, so the function returns at once.
     */
    internal fun loadAgreementData() {
        // Load flags shared between the combine transform and the collector
        val isCartLoaded = AtomicReference<Boolean?>(false)
        val isProfileLoaded = AtomicReference<Boolean?>(false)
        val isAEMContentLoaded = AtomicReference<Boolean?>(false)
        viewModelScope.launch {
            combine(
                getPlanUseCase(cartId),
                getCustomerProfileUseCase(),
                getAgreementAemContentUseCase(),
                PolicyTermsConditionViewModelLoadAgreementDataClosure1x1(
                    isCartLoaded,
                    this@PolicyTermsConditionViewModel,
                    isProfileLoaded,
                    isAEMContentLoaded
                )
            ).catch(
                PolicyTermsConditionViewModelLoadAgreementDataClosure1x2(
                    this@PolicyTermsConditionViewModel
                )
            ).collect {
                // The flags are nullable, so null counts as not loaded. For example, if the cart
                // and profile are loaded but the content is not, isLoading stays true.
                if (isCartLoaded.get() == true &&
                    isProfileLoaded.get() == true &&
                    isAEMContentLoaded.get() == true
                ) {
                    mutableUiState.update { state -> state.copy(error = null, isLoading = false) }
                }
            }
        }
    }

    /**
     * The error and the retry action go to the global handler. The lambda passed to the handler
     * stores the resolved error in the UI state and logs a general error analytics event with the
     * message.
     */
    suspend fun updateStateWithError(
        error: DataResult.Error<*>,
        userAction: () -> Unit
    ) {
        globalErrorHandler.onError(error, userAction) { applicationError ->
            mutableUiState.update {
                it.copy(error = applicationError)
            }
            analyticsCommonParamsUseCase.invokeGeneralErrorEvent(
                subSection = "Checkout",
                pageName = "Error",
                errorMessage = applicationError.message,
                pageFlow = "UPGRADE Intent"
            )
        }
    }

    /**
     * Sends a modal load event with fixed checkout page values. It does not depend on any state.
     */
    fun onEIPDocumentLoadAnalyticsEvent() {
        analyticsCommonParamsUseCase.invokeModalLoadEvent(
            subSection = "Checkout",
            pageName = "Equipment Installment Plans and Policy Review",
            modalName = "EIP Document",
            pageFlow = "UPGRADE Intent"
        )
    }

    /**
     * Replaces every "%@" placeholder. For example, "Hi %@, %@" with "X" gives "Hi X, X", and a
     * string with no placeholder comes back unchanged.
     */
    fun replaceDisplayName(
        originalString: String,
        stringToReplace: String
    ): String {
        return originalString.replace("%@", stringToReplace)
    }

    /**
     * Clears only the error. The loading flag and loaded data stay as they are.
     */
    fun resetErrorInfo() {
        mutableUiState.update {
            it.copy(error = null)
        }
    }
}
