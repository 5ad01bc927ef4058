/*
 * Builds the trade-in screen where the user enters a device IMEI number. AddTradeInDeviceRoute
 * gets the view model from Koin, collects its uiState and hands state, strings and callbacks to
 * the stateless AddTradeInDeviceScreen. Each edit to the text field goes to updateImeiNumber, and
 * leaving the field calls validateImeiNumber. The field then shows uiState.imeiNumber's value and
 * error message, and the Continue button follows uiState.continueEnabled. A preview draws the
 * stateless screen with fixed English strings and no view model.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.addTradeInDeviceScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.ui.TMOLinkButton
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.AddTradeInDeviceStrings
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING
import com.valsaro.feature.commerce.presentationmodule.components.ValidatedTextField
import org.koin.androidx.compose.koinViewModel

/**
 * Holds the stateful wiring. The view model parameter defaults to a Koin-provided instance, so a
 * caller can pass its own.
 */
@Composable
fun AddTradeInDeviceRoute(
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    tradeInDeviceViewModel: AddTradeInDeviceViewModel = koinViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED. Because the value is read through a
    // delegate, each new state recomposes the screen below.
    val uiState by tradeInDeviceViewModel.uiState.collectAsStateWithLifecycle()
    CommerceSurface {
        // The strings come from the view model's addTradeInDeviceStrings property, not from
        // uiState, so they are not re-read when the state emits. The two lambdas only forward to
        // the view model, keeping the screen free of any view model type.
        AddTradeInDeviceScreen(
            onNavigateBack = onNavigateBack,
            uiState = uiState,
            addTradeInDeviceStrings = tradeInDeviceViewModel.addTradeInDeviceStrings,
            onImeiNumberChange = { value -> tradeInDeviceViewModel.updateImeiNumber(value) },
            onValidateImeiNumber = { tradeInDeviceViewModel.validateImeiNumber() },
            modifier = modifier
        )
    }
}

/**
 * Everything the screen shows or does arrives as parameters, which lets the preview drive it with
 * plain values and no-op callbacks.
 */
@Composable
fun AddTradeInDeviceScreen(
    onNavigateBack: () -> Unit,
    uiState: AddTradeInDeviceUiState,
    addTradeInDeviceStrings: AddTradeInDeviceStrings,
    onImeiNumberChange: (String) -> Unit,
    onValidateImeiNumber: () -> Unit,
    modifier: Modifier = Modifier) {
    // The scroll sits on the outer column, so the top app bar scrolls away with the content. All
    // fields and buttons stay reachable on short screens or with the keyboard open.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top App Bar
        CommerceTopAppBar(
            title = addTradeInDeviceStrings.addDevice,
            navigationIcon = CommerceAppBarNavIcon.BACK,
            onNavigationIconPressed = onNavigateBack,
        )

        // Gaps between elements use TMOTheme.spacing tokens rather than literal dp values, so the
        // screen follows whatever sizes the theme defines.
        Spacer(modifier = Modifier.height(TMOTheme.spacing.size32))
        // Horizontal padding is applied only to this inner column, so the app bar above keeps the
        // full width.
        Column(
            modifier = Modifier.padding(horizontal = TMO_SCREEN_PADDING),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Title
            Text(
                text = addTradeInDeviceStrings.addYourDeviceDetails,
                style = TMOTheme.types.headlineXsStrong,
                color = TMOTheme.colors.text_primary,
            )

            Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))

            // Description text before the text field
            Text(
                text = addTradeInDeviceStrings.addDeviceDescription,
                style = TMOTheme.types.bodyMdNormal,
                color = TMOTheme.colors.text_primary,
            )

            // The field below shows uiState.imeiNumber.value and sends every edit to
            // onImeiNumberChange. It validates only on focus loss, so an error appears after the
            // user leaves the field rather than on every keystroke. The number keyboard type
            // changes only the soft keyboard offered and does not restrict what the value may
            // contain.
            Spacer(modifier = Modifier.height(TMOTheme.spacing.size24))

            // Text field
            ValidatedTextField(
                label = addTradeInDeviceStrings.imeiTextFieldPlaceholder,
                value = uiState.imeiNumber.value,
                onValueChange = onImeiNumberChange,
                onFocusLoss = onValidateImeiNumber,
                modifier = Modifier.fillMaxWidth(),
                errorMessage = uiState.imeiNumber.errorState.errorMessage,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
            )

            Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))

            // How to find your IMEI text
            Text(
                text = addTradeInDeviceStrings.howToFindYourImei,
                style = TMOTheme.types.bodyMdStrong,
                color = TMOTheme.colors.text_primary,
            )

            Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))

            // How to find your IMEI description
            Text(
                text = addTradeInDeviceStrings.howToFindYourImeiDescription,
                style = TMOTheme.types.bodyMdNormal,
                color = TMOTheme.colors.text_primary,
            )

            Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))

            // Help me find my IMEI link button
            TMOLinkButton(
                label = addTradeInDeviceStrings.helpMeFindMyImei,
                onClick = { },
            )

            // The Continue button below is enabled only by uiState.continueEnabled. The screen
            // computes no enablement of its own.
            Spacer(modifier = Modifier.height(TMOTheme.spacing.size40))

            // Continue button
            TMOPrimaryButton(
                text = addTradeInDeviceStrings.continueText,
                onClick = { },
                modifier = Modifier.fillMaxWidth(),
                enabled = uiState.continueEnabled
            )

            // This trailing gap keeps space under the button when the column is scrolled to its
            // end.
            Spacer(modifier = Modifier.height(TMOTheme.spacing.size20))
        }
    }
}


@Preview(showBackground = true)
@Composable
fun AddTradeInDeviceScreenPreview() {
    TMOThemeMagenta {
        // These literal strings stand in for what the view model would supply at runtime.
        val addTradeInDeviceStrings = AddTradeInDeviceStrings(
                addDevice = "Add device",
                addYourDeviceDetails = "Add your device details",
                addDeviceDescription = "To get started we need your device's IMEI number. You can find it in your settings or in the phone dialler by pressing *#06#.",
                imeiTextFieldPlaceholder = "IMEI (15-digits)*",
                continueText = "Continue",
                howToFindYourImei = "How to find your IMEI",
                howToFindYourImeiDescription = "Android phone, dial *#06#. iPhone, touch Settings > General > About. Then scroll down until you see IMEI.",
                helpMeFindMyImei = "Help me find my IMEI"
            )
        // The state is built from the same strings object. Because onImeiNumberChange is a no-op
        // and the field reads its value from this fixed state, typing in an interactive preview
        // leaves the field unchanged.
        AddTradeInDeviceScreen(
            onNavigateBack = {},
            uiState = AddTradeInDeviceUiState(addTradeInDeviceStrings),
            addTradeInDeviceStrings = addTradeInDeviceStrings,
            onImeiNumberChange = {},
            onValidateImeiNumber = {}
        )
    }
}
