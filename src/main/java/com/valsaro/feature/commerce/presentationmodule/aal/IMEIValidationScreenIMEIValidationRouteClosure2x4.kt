/*
 * Composable content for the IMEI validation route that passes the current UI state to
 * IMEIValidationScreen and maps each screen event to a view-model call, a host-activity action or
 * a given callback; only back navigation and the shop-phones link branch.
 */
package com.valsaro.feature.commerce.presentationmodule.aal

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.fragment.app.FragmentActivity

/**
 * Renders [IMEIValidationScreen] with the current UI state and wires its navigation,
 * validation and analytics callbacks to the view model and host activity.
 */
internal class IMEIValidationScreenIMEIValidationRouteClosure2x4(
    private val viewModel: IMEIValidationViewModel,
    private val onCheckAnotherDevice: () -> Unit,
    private val uiState: State<IMEIValidationUiState>,
    private val onNavigateUp: () -> Unit,
    private val focusManager: FocusManager,
    private val fragmentActivity: FragmentActivity?,
    private val context: Context,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading uiState.value here subscribes this content to state changes; the lambdas below
        // reread it when fired instead of using this snapshot.
        val value = uiState.value
        // Shop phones finishes the activity before reading the deep link, so a missing link closes
        // the screen without opening anything; validate and eSIM-check both clear focus first.
        IMEIValidationScreen(
            onNavigateUp = {
                val deviceCompatibility = uiState.value.deviceCompatibility
                if (deviceCompatibility?.esimSupported != null) {
                    // Back steps out of inner views first: any non-null esimSupported, even false,
                    // returns to the initial state; a selected physical SIM is undone next, and
                    // only then is the route left.
                    viewModel.updateToInitialState()
                } else if (uiState.value.isPhysicalSimSelected) {
                    viewModel.updateToInitialFromPSim()
                } else {
                    onNavigateUp()
                }
            },
            uiState = value,
            onPhoneNumberChange = viewModel::updatePhoneNumber,
            onIMEINumberChange = viewModel::updateImeiNumber,
            onEditingIMEINumber = viewModel::validateImeiNumber,
            onValidateIMEINumber = {
                focusManager.clearFocus()
                viewModel.validateImeiData()
            },
            onShopPhonesButtonClick = {
                fragmentActivity?.finish()
                val shopPhoneDeeplink = uiState.value.imeiValidationScreenAemContent
                    ?.errorSection?.shopPhoneDeeplink ?: return@IMEIValidationScreen
                val uri = Uri.parse(shopPhoneDeeplink)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            },
            validatePhoneNumber = viewModel::validatePhoneNumber,
            onAddToCartClick = viewModel::addToCartCall,
            onCheckAnotherDevice = onCheckAnotherDevice,
            showPSimView = viewModel::updatePSimUIState,
            onFindInSettingLoad = viewModel::onFindInSettingLoadAnalyticsEvent,
            onKeepAndSwitchLoad = viewModel::onKeepAndSwitchLoadAnalyticsEvent,
            onCheckESimCompatibility = {
                focusManager.clearFocus()
                viewModel.validateImeiData()
            },
        )
    }
}
