package com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.findFragmentActivity
import com.valsaro.feature.commerce.presentationmodule.utils.CommerceFeatureFlagsDelegate

@Composable
fun PriceBlock(
    strings: PriceStrings,
    modifier: Modifier = Modifier,
    state: ProductDetailsUiState
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // A null isEipEligible counts as not eligible, so the payment plan appears only when
        // eligibility is true and plan strings are present.
        if (state.isEipEligible != null && state.isEipEligible != false && strings.paymentPlanStrings != null) {
            PaymentPlan(
                strings.paymentPlanStrings!!,
                modifier = Modifier.padding(bottom = TMOTheme.spacing.size8)
            )
        }
        // Price
        Text(
            text = strings.fullPrice,
            style = TMOTheme.types.bodyMdNormal
        )


        Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))

        // The cast throws ClassCastException if the hosting FragmentActivity does not implement
        // CommerceFeatureFlagsDelegate, so this composable only works under such an activity.
        val isFlagEnabled = (LocalContext.current.findFragmentActivity() as CommerceFeatureFlagsDelegate).isCommerceFeatureJunkFee()
        if (isFlagEnabled) {
            // The fee row is shown only when the flag is on and a sale price exists; a null
            // dccAmount or salePrice hides the whole row, including the "plus" prefix.
            state.productInformation.dccAmount?.salePrice?.let {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                    modifier = Modifier.padding(bottom = TMOTheme.spacing.size16)
                ) {
                    // Without view content the "plus" prefix is dropped but the prices still
                    // render.
                    state.productDetailViewContent?.let {
                        Text(
                            text = it.plus,
                            modifier = Modifier.padding(end = TMOTheme.spacing.size4),
                            style = TMOTheme.types.bodyMdNormal
                        )
                    }
                    // The struck-through list price appears only when it differs from the sale
                    // price, so an undiscounted fee shows a single amount.
                    if (state.productInformation.dccAmount.salePrice != state.productInformation.dccAmount.listPrice) {

                        Text(
                            text = "$" + state.productInformation.dccAmount.listPrice,
                            modifier = Modifier.padding(end = TMOTheme.spacing.size4),
                            textDecoration = TextDecoration.LineThrough,
                            style = TMOTheme.types.bodyMdNormal
                        )

                    }

                    // Only the first "%@" in the label is replaced, case-sensitively, with the
                    // sale price; for a sale price of 5.0 the label gets "$5.0". With no view
                    // content the text is empty but keeps its padding.
                    Text(
                        text = state.productDetailViewContent?.junkFeeLabel?.replaceFirst(
                            "%@",
                            "$" + state.productInformation.dccAmount.salePrice.toString(),
                            false
                        ) ?: "",
                        modifier = Modifier.padding(end = TMOTheme.spacing.size8),
                        style = TMOTheme.types.bodyMdNormal
                    )
                }
            }
        }
        // Fine print always renders, with a lighter gray in dark theme for contrast.
        Text(
            text = strings.finePrint,
            color = if (isSystemInDarkTheme()) {
                TMOTheme.colors.brand.grayscale400
            } else {
                TMOTheme.colors.brand.grayscale700
            },
            modifier = Modifier.padding(top = TMOTheme.spacing.size8),
            style = TMOTheme.types.bodyXsNormal
        )
    }
}

@Composable
fun ProductDescription(
    information: ProductInformation,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // Read once so the color choice below uses a single theme value.
        val isDarkTheme = isSystemInDarkTheme()
        Text(
            text = information.manufacturerName,
            color = if (isDarkTheme) {
                TMOTheme.colors.brand.grayscale400
            } else {
                TMOTheme.colors.brand.grayscale600
            },
            style = TMOTheme.types.bodyMdNormal
        )

        Spacer(modifier = Modifier.height(TMOTheme.spacing.size4))

        Text(
            text = information.modelName,
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.headlineSmStrong,
            modifier = Modifier.semantics(mergeDescendants = false, properties = ProductDetailsScreenProductDescriptionClosure1x1),
        )
    }
}

/**
 * These helpers only read or write the given state's value; each pair shares no state, so callers
 * choose which MutableState backs each flag.
 */
fun getUiStateValue(state: State<ProductDetailsUiState>): ProductDetailsUiState {
    return state.value
}
fun getFlagValue(state: MutableState<Boolean>): Boolean {
    return state.value
}
fun getAltFlagValue(state: MutableState<Boolean>): Boolean {
    return state.value
}
fun setFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
fun setAltFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
fun getThirdFlagValue(state: MutableState<Boolean>): Boolean {
    return state.value
}
fun setThirdFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
fun getFourthFlagValue(state: MutableState<Boolean>): Boolean {
    return state.value
}
fun  setFourthFlagValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
