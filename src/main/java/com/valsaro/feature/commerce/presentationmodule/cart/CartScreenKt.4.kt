package com.valsaro.feature.commerce.presentationmodule.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.semantics.semantics
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.NonClickableMarkdownText
import com.valsaro.feature.commerce.domainmodule.cart.model.UpdateShippingRequiredDetails
import com.valsaro.feature.commerce.presentationmodule.components.CommerceNavButton
import com.valsaro.feature.commerce.presentationmodule.components.TMO_SCREEN_PADDING

@Composable
internal fun RecurringPaymentNonClickable(
    markdownText: String,
    modifier: Modifier = Modifier
) {
    NonClickableMarkdownText(
        markdownText = markdownText,
        modifier = modifier,
        textStyle = TMOTheme.types.bodySmNormal,
        textColor = TMOTheme.colors.text_primary,
        linkColor = TMOTheme.colors.brand.primary400
    )
}

@Composable
fun ShippingAddressButton(
    onUpdateShippingAddress: (UpdateShippingRequiredDetails) -> Unit,
    editShippingRequiredDetails: UpdateShippingRequiredDetails,
    modifier: Modifier = Modifier,
    onCartPageModalLoadEvent: (String) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The divider sits above the button and uses the same horizontal padding as the button
        // content so their edges line up.
        CartDividerNoPadding(
            modifier = androidx.compose.ui.Modifier.padding(horizontal = TMO_SCREEN_PADDING)
        )
        CommerceNavButton(
            onClick = {
                onCartPageModalLoadEvent("Edit Shipping Address")
                onUpdateShippingAddress(editShippingRequiredDetails)
            },
            modifier = androidx.compose.ui.Modifier
                .onKeyEvent {
                    // Space (62) or Enter (66) activates the button on key up.
                    when (it.nativeKeyEvent.keyCode) {
                        // Key codes 62 and 66 are consumed on both key down and key up, so neither
                        // event reaches other handlers, but the action runs only once per press.
                        62, 66 -> {
                            // Acting only on key up keeps a held key from firing the analytics
                            // event and the navigation callback repeatedly.
                            if (it.type == KeyEventType.KeyUp) {
                                // The modal load event is reported before the update callback,
                                // matching the order used by onClick so both input paths log
                                // identically.
                                onCartPageModalLoadEvent("Edit Shipping Address")
                                onUpdateShippingAddress(editShippingRequiredDetails)
                            }
                            // Returning true for key down as well stops the focused button's own
                            // handling from also triggering a click on the same press.
                            true
                        }
                        else -> false
                    }
                },
            contentPadding = PaddingValues(
                horizontal = TMO_SCREEN_PADDING,
                vertical = TMO_SCREEN_PADDING
            )
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val header = editShippingRequiredDetails.header
                // The semantics block built from editShippingRequiredDetails sets what
                // accessibility services read for the header, which may differ from the visible
                // header text.
                Text(
                    text = header,
                    modifier = androidx.compose.ui.Modifier.semantics(
                        properties = CartScreenShippingAddressButtonClosure1x3x1x1(editShippingRequiredDetails)
                    ),
                    color = TMOTheme.colors.text_primary,
                    style = TMOTheme.types.bodyMdStrong
                )
                Address(
                    address = editShippingRequiredDetails.address,
                    textStyle = TMOTheme.types.bodySmNormal,
                    modifier = androidx.compose.ui.Modifier.padding(top = TMOTheme.spacing.size4)
                )
            }
        }
    }
}
