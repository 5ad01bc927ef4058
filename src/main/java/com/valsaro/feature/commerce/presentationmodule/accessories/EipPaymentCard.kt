/*
 * Draws one selectable payment-plan card: a bordered row with a radio button and the plan's title,
 * inside a CommerceSurface. Tapping the surface or the radio button runs the same two callbacks:
 * onSelected with the inverted flag, then selectedPaymentPlan with the plan text. The caller owns
 * the selection and passes it back in through selected.
 */
package com.valsaro.feature.commerce.presentationmodule.accessories

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.presentationmodule.components.CommerceSurface

@Composable
fun EipPaymentCard(
    paymentPlan: String,
    selected: Boolean,
    onSelected: (Boolean) -> Unit,
    selectedPaymentPlan: (String) -> Unit,
) {
    // Height comes after the paddings, so size56 sets the card's own height and the top gap is
    // added outside it.
    val modifier = Modifier
        .padding(top = TMOTheme.spacing.size16)
        .fillMaxWidth()
        .padding(
            start = TMOTheme.spacing.size16,
            end = TMOTheme.spacing.size16
        )
        .height(TMOTheme.spacing.size56)
    CommerceSurface(
        modifier = modifier.clickable {
            // Passes the inverse of the current flag, so a tap on a selected card reports false:
            // selected = true gives onSelected(false), then selectedPaymentPlan(paymentPlan).
            onSelected(!selected)
            selectedPaymentPlan(paymentPlan)
        }
    ) {
        // Runs during composition, so while selected the plan is reported again on each
        // recomposition, not only on taps.
        if (selected) {
            selectedPaymentPlan(paymentPlan)
        }
        // The border grows from 1.dp to 2.dp when selected, in the same grayscale color either
        // way.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = if (selected) 2.dp else 1.dp,
                    color = TMOTheme.colors.brand.grayscale600,
                    shape = RoundedCornerShape(TMOTheme.spacing.size4)
                )
                .padding(TMOTheme.spacing.size16),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 here against the column's weight 9 splits the row width one to nine.
            RadioButton(
                selected = selected,
                onClick = {
                    onSelected(!selected)
                    selectedPaymentPlan(paymentPlan)
                },
                modifier = Modifier
                    .size(TMOTheme.spacing.size24)
                    .weight(1f),
                colors = RadioButtonDefaults.colors(
                    selectedColor = TMOTheme.colors.brand.primary400,
                    unselectedColor = TMOTheme.colors.brand.grayscale900
                )
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(9f)
                    .padding(start = TMOTheme.spacing.size16, top = TMOTheme.spacing.size4),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) { // Title
                Text(
                    text = paymentPlan,
                    style = TMOTheme.types.bodyLgStrong
                )
            }
        }
    }
}
