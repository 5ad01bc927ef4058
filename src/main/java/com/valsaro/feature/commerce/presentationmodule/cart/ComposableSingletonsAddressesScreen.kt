/*
 * Holds four composable lambdas, each built once through Compose's composableLambdaInstance and
 * kept as a field of a singleton object so callers reuse the same instances. All four pass false
 * for tracked and a fixed integer key. The first three wrap the closure objects named in their
 * calls. The fourth renders AddressesScreen with fixed sample state: a city, a state list with a
 * chosen entry, and a zip code, each with an empty error message, plus callbacks.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Geocoders
import com.valsaro.feature.commerce.presentationmodule.components.usStateAbbreviations

/**
 * Each field is initialized once, when the object is first accessed, and the same instance is
 * returned on every later read.
 */
object ComposableSingletonsAddressesScreen {
    /**
     * composableLambdaInstance returns a ComposableLambda; the cast exposes it as a plain function
     * taking the Composer and the change flags.
     */
    internal val lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        /* key = */ -203734603,
        /* tracked = */ false,
        /* block = */ ComposableSingletonsAddressesScreenKtClosure
    ) as (Composer, Int) -> Unit

    internal val lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(
        /* key = */ -542311351,
        /* tracked = */ false,
        ComposableSingletonsAddressesScreenKtClosure2
    ) as (Composer, Int) -> Unit

    /**
     * This one also takes a RowScope ahead of the Composer and flags, so it can only be invoked
     * where a RowScope receiver is available.
     */
    internal val lambda_3: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
        /* key = */ 1900779329,
        /* tracked = */ false,
        ComposableSingletonsAddressesScreenKtClosure3
    ) as (RowScope, Composer, Int) -> Unit

    /**
     * Its block builds AddressesScreen inline; the callbacks written as lambdas here ignore their
     * arguments and do nothing.
     */
    internal val lambda_4: (Composer, Int) -> Unit = composableLambdaInstance(
        /* key = */ -1464578055,
        /* tracked = */ false,
        @Composable {
            // The three field states come from withValidation, each given an empty string for the
            // error message; addressE911ListState creates a new, empty-argument
            // AddressE911ListState on each call.
            AddressesScreen(
                lambda2 = ComposableSingletonsAddressesScreenKtClosure4x1,
                uiState = AddressesUiState(
                    cityUiState = NonEmptyFieldUiState.withValidation(
                        "Hulmeville",
                        ""
                    ),
                    stateUiState = StateUiState.withValidation(
                        usStateAbbreviations,
                        41,
                        ""
                    ),
                    zipCodeUiState = ZipCodeUiState.withValidation(
                        value = "19047",
                        errorMessage = ""
                    ),
                ),
                openE911Screen = ComposableSingletonsAddressesScreenKtClosure4x2,
                onFullAddressFormToggled = {  },
                onAddressLine1Change = {  },
                onAddressLine1LostFocus = {  },
                onAddressLine2Changed = {  },
                onCityChanged = {  },
                onCityLostFocus = {  },
                onZipLostFocus = {  },
                selectA911Address = ComposableSingletonsAddressesScreenKtClosure4x10,
                onStateSelected = ComposableSingletonsAddressesScreenKtClosure4x11,
                onSaveShippingAddress = ComposableSingletonsAddressesScreenKtClosure4x12,
                saveShippingText = ComposableSingletonsAddressesScreenKtClosure4x13,
                onSaveAddressFormWithA911 = ComposableSingletonsAddressesScreenKtClosure4x14,
                saveAddressFormWithA911Text = ComposableSingletonsAddressesScreenKtClosure4x15,
                onAddAddressClicket = ComposableSingletonsAddressesScreenKtClosure4x16,
                addYourAddressText = ComposableSingletonsAddressesScreenKtClosure4x17,
                shippingToAddressText = ComposableSingletonsAddressesScreenKtClosure4x18,
                subTitle911Text = ComposableSingletonsAddressesScreenKtClosure4x19,
                enter911Text = ComposableSingletonsAddressesScreenKtClosure4x20,
                addressE911ListState = { AddressesViewModel.AddressE911ListState() },
                setAddress = { _: Boolean, _: String? -> },
                setCity = { _: Boolean, _: String? -> },
                setZip = { _: String, _: Int -> },
                showProgressIndicator = { _: String, _: Int -> },
                clearAddressFormResults = { _: Geocoders -> },
                showErrorMessage = { _: Geocoders -> },
            )
        }
    ) as (Composer, Int) -> Unit
}
