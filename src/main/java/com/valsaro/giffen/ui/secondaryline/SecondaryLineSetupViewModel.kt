/*
 * Backs a screen where an invited secondary-line user verifies identity by entering a last name
 * and zip code for an order number. A single Compose MutableState holds the view state, and every
 * change goes through updateViewState with a copied object so observers see each edit.
 * Construction starts loading the switch content, which supplies the field error texts and error
 * pages, and calls the analytics use case. Each keystroke marks its field dirty and revalidates
 * it. The verify action revalidates both fields, then sends the trimmed values with the order
 * number as an order status request whose results go to OrderStatusCollector.
 */
package com.valsaro.giffen.ui.secondaryline

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.ErrorPage
import com.valsaro.giffen.core.aem.model.switch.SecondaryLineSetupAEMContent
import com.valsaro.giffen.core.giffen.order.model.OrderStatusRequest
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.lineinfo.LineInfoRepository
import com.valsaro.giffen.ui.appcomponent.TextFieldState
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.giffen.util.validateName
import com.valsaro.giffen.util.validateZipCode
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SecondaryLineSetupViewModel(
    private val dABRepository: DABRepository,
    internal val lineInfoRepository: LineInfoRepository,
    internal val json: Json,
    private val aemRepository: AEMRepository,
    internal val analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    internal val navigateToSecondaryLineCompatibilityAction: (String) -> Unit,
    private val orderNumber: String?,
) :
    BaseViewModel("You're Invited - Verify Your Identity") {

    init {
        loadAEM()
        analyticsSwitchingUseCase.secondaryLineVerifyIdentity()
    }

    /**
     * Seeded with the constructor's order number, with null stored as an empty string;
     * onVerifyIdentityAction checks the constructor value itself, not this copy.
     */
    private val _viewState: MutableState<SecondaryLineViewState> = mutableStateOf(
        SecondaryLineViewState(
            orderNumber = orderNumber ?: ""
        )
    )

    /**
     * Reading .value inside a composable subscribes it to later assignments, so the UI recomposes
     * after each updateViewState.
     */
    val secondaryLineViewState: SecondaryLineViewState
        get() = _viewState.value

    /**
     * Loads the Switch AEM content
     */
    fun loadAEM() {
        viewModelScope.launch {
            // The copy is taken from the state current when the content arrives, so text typed
            // while loading survives; only the content and error page fields are replaced.
            aemRepository.getSwitchContent().fetchDabResData()
                .catch(SecondaryLineSetupViewModelLoadAEMClosure1x1(this@SecondaryLineSetupViewModel))
                .onStart(SecondaryLineSetupViewModelLoadAEMClosure1x2(this@SecondaryLineSetupViewModel))
                .onCompletion(SecondaryLineSetupViewModelLoadAEMClosure1x3(this@SecondaryLineSetupViewModel))
                .collect { content ->
                    updateViewState(
                        _viewState.value.copy(
                            aemContent = content.orderVerificationPage,
                            errorPageAEMContent = content.errorPage
                        )
                    )
                }
        }
    }

    internal fun updateViewState(viewState: SecondaryLineViewState) {
        // Assigning a new object is what notifies observers; changing a var field of the current
        // state in place would not.
        _viewState.value = viewState
    }

    fun onLastNameValueChange(value: String) {
        // Any edit, even clearing the field, sets isDirty so canContinue can tell a touched field
        // from one never edited; validation then runs on the new text.
        updateViewState(secondaryLineViewState.copy(lastNameTextFieldState = secondaryLineViewState.lastNameTextFieldState.copy(text = value, isDirty = true)))
        validateLastNameTextField()
    }

    fun onZipValueChange(value: String) {
        updateViewState(secondaryLineViewState.copy(zipTextFieldState = secondaryLineViewState.zipTextFieldState.copy(text = value, isDirty = true)))
        validateZipTextField()
    }

    fun onVerifyIdentityAction() {
        // canContinue is a getter with side effects: reading it revalidates both fields and may
        // write error messages to the state, so it is read once here.
        val canContinue = canContinue
        if (canContinue) {
            viewModelScope.launch {
                // Loading is switched on before the order number check, so the null branch also
                // runs with loading on.
                onLoading(true)

                // The elvis only fires when orderNumber is null, because the let block ends in
                // collect, which returns Unit and never null.
                orderNumber?.let { orderNumber ->
                    val orderStatusRequest = OrderStatusRequest(_viewState.value.lastNameTextFieldState.text.trim(), _viewState.value.zipTextFieldState.text.trim())
                    // Both fields are trimmed, so " Lee " and "90210 " are sent as "Lee" and
                    // "90210"; the same request object is also handed to the collector.
                    dABRepository.orderStatus(orderNumber, orderStatusRequest).fetchDabResData()
                        .catch(SecondaryLineSetupViewModelOnVerifyIdentityActionClosure1x1(this@SecondaryLineSetupViewModel))
                        .onCompletion(SecondaryLineSetupViewModelOnVerifyIdentityActionClosure1x2(this@SecondaryLineSetupViewModel))
                        .collect(OrderStatusCollector(this@SecondaryLineSetupViewModel, orderStatusRequest))
                } ?: onFullScreenErrorPage()
            }
        }
    }

    /**
     * Validates the Last Name Field
     */
    @VisibleForTesting
    fun validateLastNameTextField() {
        // The validator returns an error message, or null for valid text; the content's error text
        // is passed along, and an empty one is passed when content has not loaded yet.
        val errorMessage = _viewState.value.lastNameTextFieldState.validator(_viewState.value.lastNameTextFieldState.text, _viewState.value.aemContent?.lastNameErrorText ?: "")
        if (errorMessage != null) {
            updateViewState(secondaryLineViewState.copy(lastNameTextFieldState = secondaryLineViewState.lastNameTextFieldState.copy(errorMsg = errorMessage)))
        } else if (_viewState.value.lastNameTextFieldState.errorMsg != null) {
            // Clearing only when an error is present skips a needless state write when the field
            // was already valid.
            updateViewState(secondaryLineViewState.copy(lastNameTextFieldState = secondaryLineViewState.lastNameTextFieldState.copy(errorMsg = null)))
        }
    }

    /**
     * Validates the Zip Code Field
     */
    @VisibleForTesting
    fun validateZipTextField() {
        // Same steps as the last name check, using the zip field's validator and the content's zip
        // error text.
        val errorMessage = _viewState.value.zipTextFieldState.validator(_viewState.value.zipTextFieldState.text, _viewState.value.aemContent?.zipCodeErrorText ?: "")
        if (errorMessage != null) {
            updateViewState(secondaryLineViewState.copy(zipTextFieldState = secondaryLineViewState.zipTextFieldState.copy(errorMsg = errorMessage)))
        } else if (_viewState.value.zipTextFieldState.errorMsg != null) {
            updateViewState(secondaryLineViewState.copy(zipTextFieldState = secondaryLineViewState.zipTextFieldState.copy(errorMsg = null)))
        }
    }

    /**
     * Validates the last name and Zip Code fields and tells whether both are filled in without errors.
     */
    @VisibleForTesting
    val canContinue: Boolean
        get() {
            // Run both validations first so the error messages are up to date
            validateLastNameTextField()
            validateZipTextField()

            // Both fields must be dirty as well as error free: typing "Lee" but never touching the
            // zip gives false from zipTextFieldState.isDirty alone.
            return _viewState.value.lastNameTextFieldState.isDirty &&
                _viewState.value.lastNameTextFieldState.errorMsg == null &&
                _viewState.value.zipTextFieldState.isDirty &&
                _viewState.value.zipTextFieldState.errorMsg == null
        }

    /**
     * Fields are var, but this view model always replaces the whole object through copy; the
     * default text field states carry validateName and validateZipCode as their validators.
     */
    data class SecondaryLineViewState(
        var aemContent: SecondaryLineSetupAEMContent? = null,
        var errorPageAEMContent: List<ErrorPage>? = null,
        var orderNumber: String = "",
        var lastNameTextFieldState: TextFieldState = TextFieldState(validator = ::validateName),
        var zipTextFieldState: TextFieldState = TextFieldState(validator = ::validateZipCode),
    )
}
