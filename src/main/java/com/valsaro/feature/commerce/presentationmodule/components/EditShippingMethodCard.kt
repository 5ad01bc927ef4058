/*
 * Draws one shipping option as a bordered, tappable row with a radio button, the option's name and
 * its cost, followed by fixed vertical spacing. EditShippingMethodCard adds the spacing and hands
 * the option and callback to ShippingOptionCard. Taps only report the option through setSelected.
 * Whether the option shows as selected comes solely from option.selected, so the caller must pass
 * an updated option before the radio button or border changes. The row replaces its children's
 * accessibility semantics with one description built from the option's state, name and cost.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import com.valsaro.feature.commerce.domainmodule.common.model.PriceItem
import com.valsaro.feature.commerce.domainmodule.common.model.Pricing

/**
 * Emits the card and then a spacer of size16 height as siblings, so the caller's layout decides
 * how they stack, such as in a column.
 */
@Composable
fun EditShippingMethodCard(
    editShippingOption: ShippingOption,
    modifier: Modifier = Modifier,
    setSelected: (selectedOption: ShippingOption) -> Unit,
) {
    ShippingOptionCard(editShippingOption, setSelected)
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size16))
}

/**
 * Sample data with a no-op callback, so tapping in the preview never changes the selection.
 */
@Preview(
    showBackground = true
)
@Composable
fun PreviewEditShippingMethodCard() {
    EditShippingMethodCard(
        editShippingOption =
        ShippingOption(
            selected = true,
            carrier = "UPS Ground - Up to 7 business days",
            displayName = "Ground - Up to 7 business days",
            price = Pricing(
                listPrice = PriceItem(amount = 6.99, display = "$6.99"),
                salePrice = PriceItem(amount = 6.99, display = "$6.99")
            ),
            cost = PriceItem(amount = 6.99, display = "$6.99"),
            shipmentDetailsId = "wd3w",
            optionsId = "geya=",
            tax = PriceItem(amount = 0.0, display = "$0.00"),
            storeList = listOf(),
        ),
        setSelected = {

        }
    )
}

/**
 * Stateless: the composable keeps no selection of its own and redraws only when the caller passes
 * a different option.
 */
@Composable
fun ShippingOptionCard(
    option: ShippingOption,
    setSelected: (selectedOption: ShippingOption) -> Unit
) {

    // The padded spaces carry into the description, so the sample option reads "Radio Button,
    // Selected , Ground - Up to 7 business days, $6.99".
    val isSelectedState = if (option.selected) " Selected " else " Not Selected "
    val radioButtonCardDescription =
        "Radio Button, $isSelectedState, ${option.displayName}, ${option.cost.display}"

    // Both the border width and the radio button follow option.selected: 2dp when selected, 1dp
    // otherwise.
    Row(
        horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size12),
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .wrapContentHeight()
            .wrapContentSize(Alignment.CenterStart)
            .fillMaxWidth()
            .border(
                width = if (option.selected) 2.dp else 1.dp,
                color = TMOTheme.colors.brand.grayscale600,
                shape = RoundedCornerShape(TMOTheme.spacing.size4)
            )
            .padding(TMOTheme.spacing.size16)
            .clickable {
                // A tap anywhere on the row reports this same option, even when it is already
                // selected.
                setSelected(option)
            }
            .clearAndSetSemantics {
                // Clearing the semantics drops the radio button's and texts' own semantics, so
                // screen readers announce only this one combined string.
                contentDescription = radioButtonCardDescription
            }
    ) {
        // The button's onClick repeats the row's callback, so a tap on the button reports the
        // option too.
        RadioButton(
            selected = option.selected,
            onClick = { setSelected(option) },
            modifier = Modifier.size(TMOTheme.spacing.size24),
            colors = RadioButtonDefaults.colors(
                selectedColor = TMOTheme.colors.brand.primary400,
                unselectedColor = TMOTheme.colors.brand.grayscale900
            )
        )
        // The card's own description covers the texts for accessibility
        Text(
            text = option.displayName,
            modifier = Modifier
                .clearAndSetSemantics {

                }
                .weight(3f),
            style = TMOTheme.types.bodyMdStrong
        )
        // The 3:1 weights split the width left after the radio button and spacing, giving the name
        // three quarters and the end-aligned cost one quarter.
        Text(
            text = option.cost.display,
            modifier = Modifier
                .fillMaxWidth()
                .clearAndSetSemantics {

                }
                .weight(1f),
            textAlign = TextAlign.End,
            style = TMOTheme.types.bodyMdStrong
        )
    }
}
