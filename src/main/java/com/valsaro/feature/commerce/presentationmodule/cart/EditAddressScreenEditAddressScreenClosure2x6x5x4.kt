/*
 * Supplies the body of an address-suggestion dropdown as a composable function of the menu's
 * column scope, the composer and a change mask. Each call walks the suggestion list and builds,
 * per index, a text closure and a click closure that capture the list and that index. The keyboard
 * controller, focus manager and selection callback reach only the click closure. The focus
 * requester reaches only the modifier of the first item.
 */
package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Geocoders
import kotlin.jvm.functions.Function3

/**
 * Dropdown menu content for address suggestions in the edit address screen.
 * Renders a [DropdownMenuItem] for each suggested address; the first item
 * carries the dropdown focus requester.
 */
internal class EditAddressScreenEditAddressScreenClosure2x6x5x4(
    private val suggestedAddresses: List<Geocoders>,
    private val addressDropdownRequest: FocusRequester,
    private val keyboardController: SoftwareKeyboardController,
    private val focusManager: FocusManager,
    private val selectSuggestedAddress: (Geocoders) -> Unit,
) : Function3<ColumnScope, Composer, Int, Unit> {

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  override fun invoke(
      menuScope: ColumnScope,
      composer: Composer,
      changed: Int,
  ) {
    // When the change mask matches and the composer reports that it may skip, the previous output
    // is kept and no items are emitted again.
    if (changed and 0x51 == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // The trace start here is matched by the end call at the bottom, and both are guarded by the
      // same check, so they must stay in step.
      if (isTraceInProgress()) {
        traceEventStart(
            307200148,
            changed,
            -1,
            "com.valsaro.feature.commerce.presentationmodule.cart.EditAddressScreen." +
                "<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditAddressScreen.kt:427)",
        )
      }
      // An empty list emits no items, which also leaves addressDropdownRequest attached to
      // nothing.
      suggestedAddresses.forEachIndexed { index, _ ->
        val itemText =
            composableLambda(
                composer,
                1359735228,
                true,
                EditAddressScreenEditAddressScreenClosure2x6x5x4x1x1(suggestedAddresses, index),
            )
        DropdownMenuItem(
            text = itemText as @Composable () -> Unit,
            onClick =
                EditAddressScreenEditAddressScreenClosure2x6x5x4x1x2(
                    keyboardController,
                    focusManager,
                    suggestedAddresses,
                    index,
                    selectSuggestedAddress,
                ),
            modifier =
                Modifier.then(
                    if (index == 0) {
                      // With three suggestions, only index 0 gets this chain, while indices 1 and
                      // 2 take the plain Modifier; focusable lets the item itself hold focus.
                      Modifier.focusRequester(addressDropdownRequest).focusable()
                    } else {
                      Modifier
                    }
                ),
        )
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
