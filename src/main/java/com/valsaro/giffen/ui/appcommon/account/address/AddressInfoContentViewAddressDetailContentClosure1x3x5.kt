/*
 * Builds the body of the address-suggestion dropdown, emitting one menu item per suggested address
 * in list order. A launched effect keyed on the list hands the list, context and view to a
 * separate closure. Each item gets a click handler built from its own index plus the shared
 * keyboard controller, focus manager, selection callback and usage type, and content built from
 * its address and index. An empty list emits no items and leaves addressDropdownRequest attached
 * to nothing.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import android.content.Context
import android.view.View
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.valsaro.giffen.core.address.dto.AddressUsageType
import com.valsaro.giffen.core.address.dto.SuggestedAddress

internal class AddressInfoContentViewAddressDetailContentClosure1x3x5(
    private val suggestedAddresses: List<SuggestedAddress>,
    private val context: Context,
    private val view: View,
    private val addressDropdownRequest: FocusRequester,
    private val keyboardController: SoftwareKeyboardController?,
    private val focusManager: FocusManager,
    private val selectSuggestedAddress: (Int, String) -> Unit,
    private val addressUsageType: AddressUsageType,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(exposedDropdownMenuScope: ColumnScope) {
        // Re-runs whenever the suggestion list changes.
        LaunchedEffect(
            suggestedAddresses,
            AddressInfoContentViewAddressDetailContentClosure1x3x5x1(suggestedAddresses, context, view)
        )
        // The index is captured per item, so tapping the third suggestion builds its handler with
        // index 2.
        suggestedAddresses.forEachIndexed { index, suggestedAddress ->
            val handleItemClick = AddressInfoContentViewAddressDetailContentClosure1x3x5x2x1(
                keyboardController,
                focusManager,
                selectSuggestedAddress,
                index,
                addressUsageType
            )
            // Only the first suggestion is attached to the dropdown's focus requester.
            val defaultFocusModifier = if (index == 0) {
                // Attaching the requester here lets a focus request on addressDropdownRequest land
                // on item 0.
                Modifier
                    .focusRequester(addressDropdownRequest)
                    .focusable()
            } else {
                Modifier
            }
            // For items after the first, Modifier.then(Modifier) is just Modifier; content invokes
            // the item closure with this item's scope as its receiver.
            DropdownMenuItem(
                onClick = handleItemClick,
                modifier = Modifier.then(defaultFocusModifier),
                content = { AddressInfoContentViewAddressDetailContentClosure1x3x5x2x2(suggestedAddress, index)(this) },
            )
        }
    }
}
