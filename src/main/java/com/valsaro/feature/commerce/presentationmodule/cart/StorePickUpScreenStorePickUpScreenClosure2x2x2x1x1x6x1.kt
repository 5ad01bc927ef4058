/*
 * Draws one styled radio button per entry in the UI state's local store list, each with the
 * store's name and distance, an address line and today's hours. The selection is held in a shared
 * mutable state. A button shows as selected when its store's id equals the held store's id, and
 * its click handler gets that same state so it can change it.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.semantics.Role

import com.valsaro.core.designsystem.view.selectable.styledradiobutton.TMOStyledRadioButton
import com.valsaro.core.designsystem.view.selectable.styledradiobutton.TMOStyledRadioGroupScope
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.Store
import com.valsaro.feature.commerce.extensions.roundTo
import com.valsaro.feature.commerce.presentationmodule.utils.placeholderStorePickUpState

internal class StorePickUpScreenStorePickUpScreenClosure2x2x2x1x1x6x1(
    private val uiState: State<StorePickUpUiState>,
    private val selectedStoreRem: MutableState<Store?>
) : @Composable ((TMOStyledRadioGroupScope) -> Unit) {
    @Composable
    override fun invoke(scope: TMOStyledRadioGroupScope) {
        scope.apply {
            // Entries may be null, so every field below is read through safe calls.
            uiState.value.localStorelist.forEach { store ->

                val streetAddress = store?.location?.address?.streetAddress
                val addressLocality = store?.location?.address?.addressLocality
                val addressRegion = store?.location?.address?.addressRegion
                val postalCode = store?.location?.address?.postalCode

                // Missing parts show as the text null because string templates print null that
                // way, and the joined line ends with a trailing space.
                val address =
                    "$streetAddress $addressLocality $addressRegion $postalCode "
                // Only the first standardHours entry is shown; an empty list is shown like a null one.
                val workingHours = "${store?.standardHours?.firstOrNull()?.opens} - ${
                    store?.standardHours?.firstOrNull()?.closes
                }"
                // A single store in the list is selected automatically
                if (uiState.value.localStorelist.size == 1) selectedStoreRem.value = store
                // The spoken text puts the selection flag, true or false, directly before the
                // store name, then the raw unrounded distance, the radio-button role and a toggle
                // hint. For a selected store named Main at 2.46 it starts with trueMain, a line
                // break, then (2.46 mi).
                val toggleHintText =
                    "${
                        (selectedStoreRem.value?.id == store?.id)
                    }${store?.name}\n(${store?.storeDistance} mi)" +
                        Role.RadioButton + " double tap to toggle"

                // A store without a distance shows "null"; otherwise the label shows it rounded to
                // one decimal place.
                TMOStyledRadioButton(
                    label =
                    "${store?.name}\n(${(store?.storeDistance as? Double)?.let {
                        roundTo(it, 1)
                    }} mi)",
                    body = "$address\n${placeholderStorePickUpState.todaysTime} $workingHours",
                    selected = selectedStoreRem.value?.id == store?.id,
                    onClick = StorePickUpScreenStorePickUpScreenClosure2x2x2x1x1x6x1x1x1x1(
                        store,
                        selectedStoreRem
                    ),
                    labelContentDescription = toggleHintText
                )
            }
        }
    }
}
