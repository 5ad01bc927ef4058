/*
 * Renders a payment-option picker for a product details screen: a heading, then a
 * monthly-installment card, then a full-price card, then a disclaimer. The installment card
 * appears only when the promo pricing SKU has a non-empty CRP price list. The current choice lives
 * in remembered local state. Tapping a card updates that state and reports the choice to the
 * caller through setSelected. Labels come from productDetailViewContent, and their "%@"
 * placeholders are filled with amounts. Each card's fee row needs the host activity's junk-fee
 * flag and a DCC sale price. The caller's modifier is reused on the heading, both cards, the
 * spacer and the disclaimer.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.findFragmentActivity
import com.valsaro.feature.commerce.extensions.dollarConvert
import com.valsaro.feature.commerce.presentationmodule.accessories.PaymentOption
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ProductDetailsUiState
import com.valsaro.feature.commerce.presentationmodule.utils.CommerceFeatureFlagsDelegate

/**
 * Lays out a heading, a column of one or two selectable cards, and a disclaimer, all drawn from
 * uiState. The EIP card, the optional spacer and the FULL card share one Column. Because they sit
 * in that Column, the EIP card always appears above the FULL card when both are shown. setSelected
 * fires only from a card's tap. It is not called for the initial value, so a caller that needs a
 * default must assume EIP itself.
 */
@Composable
fun ChoosePaymentOption(
    uiState: ProductDetailsUiState,
    modifier: Modifier = Modifier,
    setSelected: (PaymentOption) -> Unit
) {
    // Starts at EIP even when the EIP card is not drawn. This state is remembered without keys, so
    // a new uiState does not reset it. It is read by both cards' borders, radio buttons and
    // selectable modifiers.
    val selected = remember { mutableStateOf(PaymentOption.EIP) }
    Text(
        text = uiState.staticLabelStrings.choosePaymentOptionLabel,
        modifier = modifier.padding(bottom = TMOTheme.spacing.size16),
        style = TMOTheme.types.bodyMdStrong
    )
    Column {
        // This is null when promoPricingSku is null. Only its first entry is ever read below.
        val crpPrices = uiState.promoPricingSku?.crpPrices
        // There is a single branch, so an empty or null CRP list skips the EIP card and its spacer
        // and leaves only the full-price card.
        when {
            !crpPrices.isNullOrEmpty() -> {
                // The whole row is the click target. mergeDescendants makes assistive services
                // treat the card as one radio-button item. The border thickens from 1dp to 2dp
                // when this option is the selected one.
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .border(
                            width = if (selected.value == PaymentOption.EIP) 2.dp else 1.dp,
                            color = TMOTheme.colors.brand.grayscale600,
                            shape = RoundedCornerShape(TMOTheme.spacing.size4)
                        )
                        .padding(TMOTheme.spacing.size16)
                        .semantics(mergeDescendants = true, properties = { })
                        .selectable(
                            selected = selected.value == PaymentOption.EIP,
                            role = Role.RadioButton,
                            onClick = {
                                selected.value = PaymentOption.EIP
                                setSelected(PaymentOption.EIP)
                            }
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onClick is null so the button itself takes no clicks and the row's
                    // selectable handles them. With weights 1, 9 and 9, the radio, the label
                    // column and the price column split the row's width 1:9:9.
                    RadioButton(
                        selected = selected.value == PaymentOption.EIP,
                        onClick = null,
                        modifier = Modifier
                            .size(TMOTheme.spacing.size24)
                            .weight(1F),
                        colors = RadioButtonDefaults.colors(
                            selectedColor = TMOTheme.colors.brand.primary400,
                            unselectedColor = TMOTheme.colors.brand.grayscale900
                        )
                    )
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(9F)
                            .padding(start = TMOTheme.spacing.size16),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // A missing content object or label shows an empty string rather than
                        // hiding the Text.
                        Text(
                            text = uiState.productDetailViewContent?.payMonthlyLabel ?: "",
                            style = TMOTheme.types.bodyMdStrong
                        )
                        // Labels carry a "%@" placeholder that is replaced with the amount
                        uiState.productDetailViewContent?.dueTodayPaymentOptionLabel?.let {
                            // Takes the down payment of the first CRP price. If there is no first
                            // price or no down payment, the placeholder is filled with an empty
                            // string.
                            val downPayment = crpPrices.firstOrNull()?.downPayment?.let { price -> price.dollarConvert() } ?: ""
                            Text(
                                text = it.replace("%@", downPayment),
                                style = TMOTheme.types.bodySmNormal
                            )
                        }
                        // Casts the activity found from the current context to
                        // CommerceFeatureFlagsDelegate to read the junk-fee flag. The same check
                        // is repeated in the full-price card.
                        if ((LocalContext.current.findFragmentActivity() as CommerceFeatureFlagsDelegate).isCommerceFeatureJunkFee()) {
                            val dccAmount = uiState.productInformation.dccAmount
                            // A non-null salePrice implies dccAmount is non-null, which lets the
                            // code below read its fields without safe calls.
                            if (dccAmount?.salePrice != null) {
                                Row(
                                    modifier = Modifier.padding(bottom = TMOTheme.spacing.size16),
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    Text(
                                        text = "+",
                                        style = TMOTheme.types.bodySmNormal
                                    )
                                    // The list price is struck through only when it differs from
                                    // the sale price. For example, list 35.0 and sale 20.0 shows
                                    // "+", a struck "$35.0", then the fee label with "$20.0".
                                    // These amounts are interpolated directly rather than through
                                    // dollarConvert.
                                    if (dccAmount.salePrice != dccAmount.listPrice) {
                                        Text(
                                            text = "$${dccAmount.listPrice}",
                                            modifier = Modifier.padding(
                                                start = TMOTheme.spacing.size4,
                                                end = TMOTheme.spacing.size4
                                            ),
                                            textDecoration = TextDecoration.LineThrough,
                                            style = TMOTheme.types.bodySmNormal
                                        )
                                    }
                                    // replaceFirst fills only the first "%@", unlike the replace
                                    // calls elsewhere, which fill every occurrence.
                                    Text(
                                        text = uiState.productDetailViewContent?.junkFeeLabel?.replaceFirst(
                                            "%@",
                                            "$${dccAmount.salePrice}"
                                        ) ?: "",
                                        modifier = Modifier.padding(
                                            start = TMOTheme.spacing.size4,
                                            end = TMOTheme.spacing.size8
                                        ),
                                        style = TMOTheme.types.bodySmNormal
                                    )
                                }
                            }
                        }
                    }
                    // The right-hand column holds the monthly price line and the contract term,
                    // aligned to the end edge.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(9F)
                            .padding(start = TMOTheme.spacing.size16),
                        horizontalAlignment = Alignment.End
                    ) {
                        Row {
                            // The monthly payment of the first CRP price decides which price
                            // layout follows.
                            val monthlyPayment = crpPrices.firstOrNull()?.monthlyPayment
                            // A null monthlyPayment or a null discountedMonthlyAmount also
                            // compares unequal to 0.0, so those cases take this branch too. For
                            // example, a discount of 25.0 shows the struck list price next to the
                            // discounted amount. Exactly 0.0 falls to the else branch, which shows
                            // the sale price alone.
                            if (monthlyPayment?.discountedMonthlyAmount != 0.0) {
                                val listPrice = monthlyPayment?.listPrice?.dollarConvert()
                                // This is the struck-through original monthly price, tagged
                                // "deviceConnectionCharge" for tests.
                                Text(
                                    text = listPrice ?: "",
                                    modifier = Modifier
                                        .padding(end = TMOTheme.spacing.size4)
                                        .testTag("deviceConnectionCharge")
                                        .clearAndSetSemantics {
                                            // clearAndSetSemantics replaces the Text's own
                                            // semantics, so a screen reader announces this phrase
                                            // instead of the struck text. The first "$" in
                                            // "$$listPrice" is a literal dollar sign placed before
                                            // the formatted value.
                                            contentDescription =
                                                "Original Price $$listPrice per month \n"
                                        },
                                    color = TMOTheme.colors.text_primary,
                                    style = TMOTheme.types.bodyMdNormal.copy(textDecoration = TextDecoration.LineThrough),
                                )
                                // If the content or the per-month label is missing, no discounted
                                // price Text is drawn in this branch.
                                uiState.productDetailViewContent?.perMonthValueLabel?.let {
                                    val discountedMonthlyAmount =
                                        monthlyPayment?.discountedMonthlyAmount?.dollarConvert() ?: ""
                                    // Every "%@" in the label is replaced, and a missing
                                    // discounted amount leaves it empty.
                                    val updatedValue = it.replace("%@", discountedMonthlyAmount)
                                    Text(
                                        text = updatedValue,
                                        modifier = Modifier.clearAndSetSemantics {
                                            // The spoken description wraps the already filled
                                            // label, so a label that holds its own currency sign
                                            // is read with the extra literal "$" in front.
                                            contentDescription =
                                                "Updated Price $$updatedValue per month \n"
                                        },
                                        style = TMOTheme.types.bodyMdStrong
                                    )
                                }
                            } else {
                                // Taken when discountedMonthlyAmount is exactly 0.0. A missing
                                // promoPricingSku or an empty crpPrices leaves the amount in the
                                // label empty.
                                uiState.productDetailViewContent?.perMonthValueLabel?.let {
                                    // This reads the sale price through uiState again rather than
                                    // through crpPrices, reaching the same first CRP entry.
                                    val updatedValue =
                                        uiState.promoPricingSku?.crpPrices?.firstOrNull()?.monthlyPayment?.salePrice?.dollarConvert() ?: ""
                                    val value = it.replace("%@", updatedValue)
                                    Text(
                                        text = value,
                                        modifier = Modifier.clearAndSetSemantics {
                                            // Like the discounted branch, this announces the
                                            // filled label with a leading literal "$".
                                            contentDescription =
                                                "Updated Price $$value per month \n"
                                        },
                                        style = TMOTheme.types.bodyMdStrong
                                    )
                                }
                            }
                        }
                        // contractTerm is formatted with Kotlin's nullable toString. A missing
                        // first price or term therefore inserts the text "null" rather than an
                        // empty string.
                        uiState.productDetailViewContent?.contractFrequencyLabel?.let {
                            Text(
                                text = it.replace(
                                    "%@",
                                    crpPrices.firstOrNull()?.contractTerm.toString()
                                ),
                                style = TMOTheme.types.bodySmNormal
                            )
                        }
                    }
                }
                // This gap between the two cards is drawn only with the EIP card. It reuses the
                // caller's modifier, so anything in that modifier also applies here.
                Spacer(
                    modifier = modifier
                        .padding(TMOTheme.spacing.size8)
                )
            }
        }
        // The full-price card is always shown and mirrors the EIP card's border, semantics and
        // selectable setup. Tapping it sets FULL both locally and through setSelected.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .border(
                    width = if (selected.value == PaymentOption.FULL) 2.dp else 1.dp,
                    color = TMOTheme.colors.brand.grayscale600,
                    shape = RoundedCornerShape(TMOTheme.spacing.size4)
                )
                .padding(TMOTheme.spacing.size16)
                .semantics(mergeDescendants = true, properties = { })
                .selectable(
                    selected = selected.value == PaymentOption.FULL,
                    role = Role.RadioButton,
                    onClick = {
                        selected.value = PaymentOption.FULL
                        setSelected(PaymentOption.FULL)
                    }
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Like the EIP radio, it has no click handler of its own and shares the card's width
            // at 1:9:9.
            RadioButton(
                selected = selected.value == PaymentOption.FULL,
                onClick = null,
                modifier = Modifier
                    .size(TMOTheme.spacing.size24)
                    .weight(1F),
                colors = RadioButtonDefaults.colors(
                    selectedColor = TMOTheme.colors.brand.primary400,
                    unselectedColor = TMOTheme.colors.brand.grayscale900
                )
            )
            // Unlike the EIP card's label column, this one sets no alignment, so it uses Column's
            // defaults.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(9F)
                    .padding(start = TMOTheme.spacing.size16)
            ) {
                // The full-price card title falls back to an empty string when the content or
                // label is missing.
                Text(
                    text = uiState.productDetailViewContent?.payFullLabel ?: "",
                    style = TMOTheme.types.bodyMdStrong
                )
                // This repeats the EIP card's junk-fee check and rendering, so any change to the
                // fee row must be made in both places.
                if ((LocalContext.current.findFragmentActivity() as CommerceFeatureFlagsDelegate).isCommerceFeatureJunkFee()) {
                    val dccAmount = uiState.productInformation.dccAmount
                    // As above, a non-null salePrice lets the following reads of dccAmount skip
                    // null checks.
                    if (dccAmount?.salePrice != null) {
                        Row(modifier = Modifier.padding(bottom = TMOTheme.spacing.size16)) {
                            Text(
                                text = "+",
                                style = TMOTheme.types.bodySmNormal
                            )
                            // The list price is struck through only when it differs from the sale
                            // price, as in the EIP card.
                            if (dccAmount.salePrice != dccAmount.listPrice) {
                                Text(
                                    text = "$${dccAmount.listPrice}",
                                    modifier = Modifier.padding(
                                        start = TMOTheme.spacing.size4,
                                        end = TMOTheme.spacing.size4
                                    ),
                                    textDecoration = TextDecoration.LineThrough,
                                    style = TMOTheme.types.bodySmNormal
                                )
                            }
                            // Only the first "%@" in the fee label takes the sale price.
                            Text(
                                text = uiState.productDetailViewContent?.junkFeeLabel?.replaceFirst(
                                    "%@",
                                    "$${dccAmount.salePrice}"
                                ) ?: "",
                                modifier = Modifier.padding(
                                    start = TMOTheme.spacing.size4,
                                    end = TMOTheme.spacing.size8
                                ),
                                style = TMOTheme.types.bodySmNormal
                            )
                        }
                    }
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(9F)
                    .padding(start = TMOTheme.spacing.size16),
                horizontalAlignment = Alignment.End
            ) {
                // The full retail price comes from frpPrice's sale price through dollarConvert. If
                // any link in that chain is missing, the Text is empty.
                Text(
                    text = uiState.promoPricingSku?.frpPrice?.salePrice?.dollarConvert() ?: "",
                    style = TMOTheme.types.bodyMdStrong
                )
                // The taxes note sits under the price in the end-aligned column.
                Text(
                    text = uiState.productDetailViewContent?.taxesLabel ?: "",
                    style = TMOTheme.types.bodySmNormal
                )
            }
        }
    }
    // The disclaimer is drawn after both cards whatever the selection or pricing data, with 16
    // units of spacing above and below.
    Text(
        text = uiState.staticLabelStrings.disclaimerLabel,
        modifier = modifier.padding(
            top = TMOTheme.spacing.size16,
            bottom = TMOTheme.spacing.size16
        ),
        style = TMOTheme.types.bodyXsNormal
    )
}
