/*
 * Composable lambda object that draws one plan's displayName as left-aligned titleSmall text,
 * inset by tmoSpaceB2 at the start and end and by tmoSpaceB4 at the top and bottom.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.valsaro.giffen.ui.theme.tmoSpaceB2
import com.valsaro.giffen.ui.theme.tmoSpaceB4

// Label of a single plan entry in the compare dropdown.
internal class ComparePlanViewComparePlanDropdownClosure2x1x2x1x1(
    private val planSocName: PlanViewModel.PlanSocName,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // The label holds no state of its own; the text is fixed by the PlanSocName given to the
        // constructor, so each dropdown row needs its own instance, and recomposition redraws the
        // same label.
        Text(
            text = planSocName.displayName,
            modifier = Modifier.padding(
                start = tmoSpaceB2,
                top = tmoSpaceB4,
                end = tmoSpaceB2,
                bottom = tmoSpaceB4,
            ),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.titleSmall,
        )
    }
}
