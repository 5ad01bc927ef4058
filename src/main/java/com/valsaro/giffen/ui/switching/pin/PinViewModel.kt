/*
 * Drives a PIN creation screen, keeping the PIN and confirmation fields in one Compose state
 * holder that is only ever replaced whole through setPinViewState. Content loads in a coroutine
 * started at construction, and the analytics call follows it. Each field edit marks that field
 * dirty and validates it. The validate functions ask the field's validator for an error and write
 * back only when the error changes. Saving checks canContinue first, then collects a flow built
 * from the cart id.
 */
package com.valsaro.giffen.ui.switching.pin

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.valsaro.giffen.core.aem.model.switch.PinAEMContent
import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import com.valsaro.giffen.data.giffen.DABRepository
import com.valsaro.giffen.data.paymentinfo.PaymentInfoRepository
import com.valsaro.giffen.data.prospectfact.ProspectFactRepository
import com.valsaro.giffen.ui.appcomponent.TextFieldState
import com.valsaro.giffen.ui.base.BaseViewModel
import com.valsaro.giffen.util.extension.fetchDabResData
import com.valsaro.giffen.util.validateEmpty
import com.valsaro.pr.androidcommon.log.TmoLog
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class PinViewModel constructor(
    private val aemRepository: AEMRepository,
    internal val dabRepository: DABRepository,
    private val prospectFactRepository: ProspectFactRepository,
    analyticsSwitchingUseCase: AnalyticsSwitchingUseCase,
    internal val navigateToHub: () -> Unit,
) : BaseViewModel(title = "Create PIN") {

    /**
     * Resolved by Koin on first access, not at construction.
     */
    internal val paymentInfoRepository: PaymentInfoRepository by inject()

    /**
     * Init blocks and initializers run in declaration order, so this runs before pinPattern and
     * pinViewStateHolder below are assigned; nothing it reaches synchronously may read them.
     */
    init {
        loadAEM()
        analyticsSwitchingUseCase.createPin()
    }

    /**
     * matches() needs the whole string to fit: "123456" passes, while "12345", a 16-digit string
     * and "12a456" all fail.
     */
    private val pinPattern: Pattern = Pattern.compile("\\d{6,15}")

    /**
     * Initial state has no content yet, so validators get "" as their error text until loadAEM
     * delivers it.
     */
    private val pinViewStateHolder = mutableStateOf(
        PinViewState(
            pinTextFieldState = TextFieldState(validator = PinViewModelPinViewStateClosure2(this)),
            pinConfirmTextFieldState = TextFieldState(validator = PinViewModelPinViewStateClosure3(this))
        )
    )

    /**
     * Reading this has side effects: both validations run and may write new error messages into
     * the state.
     */
    @VisibleForTesting
    val canContinue: Boolean
        get() {
            validatePinTextField()
            validatePinConfirmTextField()
            // isDirty is set only by the change handlers, so an untouched field blocks continuing
            // even if its text would pass.
            return this.pinViewState.pinTextFieldState.isDirty &&
                    this.pinViewState.pinTextFieldState.errorMsg == null &&
                    pinViewState.pinConfirmTextFieldState.isDirty &&
                    this.pinViewState.pinConfirmTextFieldState.errorMsg == null
        }

    val pinViewState: PinViewState
        get() = pinViewStateHolder.value

    fun loadAEM() {
        viewModelScope.launch(Dispatchers.Main) {

            // catch handles only upstream failures; an exception thrown inside the collector is
            // not routed to the error page here.
            aemRepository.getSwitchContent().fetchDabResData()
                .catch { e ->
                    TmoLog.e("Giffen loadAEM() error: $e")
                    onFullScreenErrorPage(throwable = e)
                }
                .onStart { onLoading(true) }
                .onCompletion(PinViewModelLoadAEMClosure1x3(this@PinViewModel))
                .collect(AemContentCollector(this@PinViewModel))
        }
    }

    /**
     * Replacing the value rather than mutating fields is what lets Compose observers see the
     * change.
     */
    fun setPinViewState(pinViewState: PinViewState) {
        pinViewStateHolder.value = pinViewState
    }

    /**
     * Editing the PIN does not re-run this check, but canContinue re-validates both fields before
     * saving, so a stale match is caught then.
     */
    fun onPinConfirmValueChange(value: String) {
        setPinViewState(
            with(this.pinViewState) {
                copy(
                    pinConfirmTextFieldState = pinConfirmTextFieldState.copy(
                        text = value,
                        isDirty = true
                    )
                )
            }
        )
        validatePinConfirmTextField()
    }

    fun onPinValueChange(value: String) {
        setPinViewState(
            with(this.pinViewState) {
                copy(
                    pinTextFieldState = pinTextFieldState.copy(
                        text = value, isDirty = true
                    )
                )
            }
        )
        validatePinTextField()
    }

    fun onSaveBtnClickAction() {
        // When this is false nothing is launched, yet the getter has already written any errors
        // into the state for display.
        if (canContinue) {
            viewModelScope.launch {
                onLoading(true)
                // getCartId is called once, while the flow is built; flattenConcat then collects
                // the inner flows one after another.
                PinViewModelOnSaveBtnClickActionInvokeSuspendInlinedMapClosure1x1(
                    flowOf(prospectFactRepository.getCartId()),
                    this@PinViewModel
                )
                    .flattenConcat()
                    .catch(PinViewModelOnSaveBtnClickActionClosure1x2(this@PinViewModel))
                    .onCompletion(PinViewModelOnSaveBtnClickActionClosure1x3(this@PinViewModel))
                    .collect(PinSaveCollector(this@PinViewModel))
            }
        }
    }

    @VisibleForTesting
    fun validatePinTextField() {
        pinViewState.pinTextFieldState.validator(
            pinViewState.pinTextFieldState.text,
            pinViewState.aemContent?.errorText ?: ""
        )?.let {
            setPinViewState(
                with(pinViewState) {
                    copy(
                        pinTextFieldState = pinTextFieldState.copy(
                            errorMsg = it
                        )
                    )
                }
            )
        } ?: if (pinViewState.pinTextFieldState.errorMsg == null) return
        else setPinViewState(
            with(pinViewState) {
                copy(
                    pinTextFieldState = pinTextFieldState.copy(
                        errorMsg = null
                    )
                )
            }
        )
    }

    @VisibleForTesting
    fun validatePinConfirmTextField() {
        pinViewState.pinConfirmTextFieldState.validator(
            pinViewState.pinConfirmTextFieldState.text,
            pinViewState.aemContent?.pinDoNotMatchError ?: ""
        )
            ?.let {
                setPinViewState(
                    with(pinViewState) {
                        copy(
                            pinConfirmTextFieldState = pinConfirmTextFieldState.copy(
                                errorMsg = it
                            )
                        )
                    }
                )
            }
            ?: if (pinViewState.pinConfirmTextFieldState.errorMsg == null) return
            else setPinViewState(
                with(pinViewState) {
                    copy(
                        pinConfirmTextFieldState = pinConfirmTextFieldState.copy(
                            errorMsg = null
                        )
                    )
                }
            )
    }

    @VisibleForTesting
    fun validatePin(value: String, errorText: String): String? {
        // The pattern already rejects "", so an empty value returns errorText either way.
        return if (value.isNotEmpty() && pinPattern.matcher(value).matches()) null else errorText
    }

    @VisibleForTesting
    fun validatePinConfirm(value: String, errorText: String): String? {
        // With PIN "123456", confirm "123456" gives null; confirm "1234567" matches the pattern
        // but differs, so it gives errorText.
        return if (value.isNotEmpty() &&
            pinPattern.matcher(value).matches() &&
            value == pinViewState.pinTextFieldState.text
        ) null else errorText
    }

    /**
     * The validateEmpty defaults apply only when this is built without arguments; the view model
     * passes its own validators.
     */
    data class PinViewState(
        var aemContent: PinAEMContent? = null,
        var pinTextFieldState: TextFieldState = TextFieldState(
            validator = ::validateEmpty
        ),
        var pinConfirmTextFieldState: TextFieldState = TextFieldState(
            validator = ::validateEmpty
        ),
    )
}
