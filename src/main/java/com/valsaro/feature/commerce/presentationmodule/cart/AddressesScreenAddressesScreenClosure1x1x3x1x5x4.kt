/*
 * Builds the contents of an address-suggestion dropdown. When invoked as a composable inside a
 * ColumnScope, it emits one DropdownMenuItem for each entry in suggestedAddresses. Each item gets
 * a text closure and a click closure, both built from the same list and the item's index. The
 * click closure also receives the keyboard controller, the focus manager and the
 * selectSuggestedAddress callback.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Geocoders

/**
 * All state is captured at construction; keyboardController may be null.
 */
internal class AddressesScreenAddressesScreenClosure1x1x3x1x5x4(
    private val suggestedAddresses: List<Geocoders>,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val selectSuggestedAddress: (Geocoders) -> Unit
) : @Composable ((ColumnScope) -> Unit) {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // One menu item per suggested address
        suggestedAddresses.forEachIndexed { index, _ ->
                DropdownMenuItem(
                    text = AddressesScreenAddressesScreenClosure1x1x3x1x5x4x1x1(suggestedAddresses, index),
                    onClick = AddressesScreenAddressesScreenClosure1x1x3x1x5x4x1x2(
                        keyboardController,
                        focusManager,
                        suggestedAddresses,
                        index,
                        selectSuggestedAddress
                    ))
            }
        }
    }
