package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.error.ErrorScreen
import com.valsaro.feature.commerce.presentationmodule.tradein.common.ImeiEntryForm

@Composable
internal fun VerifyTradeInPromotionValueScreen(
    modifier: Modifier = Modifier,
    uiState: VerifyTradeInUIState,
    navigateUp: (Boolean) -> Unit,
    onVerifyTradeIn: () -> Unit,
    model: VerifyTradeInPromotionViewModel?
) {
    CommerceSurface(
        modifier = modifier,
    ) {
        val error: ApplicationGlobalError? = uiState.error
        when {
            // Retry and back handlers receive a null model unchanged; this branch renders only
            // when the state carries an error.
            error != null -> ErrorScreen(
                retry = VerifyTradeInPromotionValueScreenVerifyTradeInPromotionValueScreenClosure1x1x1(model, error),
                back = VerifyTradeInPromotionValueScreenVerifyTradeInPromotionValueScreenClosure1x1x2(model),
                error = error
            )
        }
        // Shown only when no error is set, so the error screen and the confirmation view never
        // render together.
        if (error == null) {
            // The skip dialog is drawn on top of the confirmation view, which still renders below
            // it.
            if (uiState.showSkipTradeDialog) {
                ShowSkipTradeInAlertDialog(model, navigateUp)
            }
            uiState.let {
                ShowConfirmationTradeInView(
                    state = it,
                    model = model,
                    navigateUp = navigateUp,
                    onVerifyTradeIn = onVerifyTradeIn
                )
            }
        }
    }
}

@Composable
fun VerifyTradeInAppBar(
    title: String?,
    navigateUp: (Boolean) -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // With a null title nothing is drawn inside the box, so there is no back navigation from
        // this bar.
        title?.let {
            CommerceTopAppBar(
                title = it,
                navIcon = CommerceAppBarNavIcon.BACK,
                onNavigateUp = { navigateUp(false) }
            )
        }
    }
}

@Composable
fun VerifyTradeInImeiEntryDetail(state: VerifyTradeInUIState, model: VerifyTradeInPromotionViewModel?) {
    // Reads the form state when composition runs; while it is null neither the IMEI form nor the
    // divider is shown.
    val imeiDetails = state.imeiEntryForm.value
    imeiDetails?.let {
        ImeiEntryForm(
            imeiNumber = it.imeiNumber,
            onValueChange = {
                model?.updateImeiNumber(it)
            },
            onValueSubmit = {
                model?.validateImeiNumber()
            },
            errorMessage = it.errorMessage,
            content = it.content,
        )
        TMODivider(modifier = Modifier.padding(
            start = TMOTheme.spacing.size20,
            end = TMOTheme.spacing.size20,
            top = TMOTheme.spacing.size8,
        ))
    }

}

/**
 * Top-level mutable value shared across the whole process, starting at 3.
 */
var currentPageNumber = 3

fun readBooleanState(state: MutableState<Boolean>): Boolean {
    val stateValue = state.value
    return stateValue
}

fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
