/*
 * Sticky-header content for the compare list that lays out two ComparePlanDropdown controls in one
 * full-width row. Both get the same planDropdownList from ComparePlanState, but each gets its own
 * current selection and click callback. The left one shows comparePlanOne and reports picks
 * through planOneDropdownClick, and the right one shows comparePlanTwo through
 * planTwoDropdownClick, so the state owner decides what each pick changes.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.valsaro.giffen.ui.theme.tmoSpaceB1
import com.valsaro.giffen.ui.theme.tmoSpaceB4

// Sticky header holding the two plan dropdowns side by side.
internal class ComparePlanViewPlanCompareBottomSheetContentClosure1x2x1x2(
    private val comparePlanState: PlanViewModel.ComparePlanState,
    private val planOneDropdownClick: (PlanViewModel.PlanSocName) -> Unit,
    private val planTwoDropdownClick: (PlanViewModel.PlanSocName) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(stickyHeaderScope: LazyItemScope) {
        // IntrinsicSize.Min height, together with fillMaxHeight on both children, sizes the row to
        // the taller dropdown's minimum height and stretches the shorter one to match. The opaque
        // background keeps scrolled items from showing through the sticky header.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .background(MaterialTheme.colorScheme.background)
                .padding(bottom = tmoSpaceB4),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 on both dropdowns splits the row width in half, and each gets the same
            // tmoSpaceB1 start inset.
            ComparePlanDropdown(
                Modifier
                    .weight(1.0f)
                    .fillMaxHeight()
                    .padding(start = tmoSpaceB1),
                false,
                comparePlanState.planDropdownList,
                comparePlanState.comparePlanOne,
                planOneDropdownClick,
            )
            // Apart from the selection and the callback, the true flag here versus false above is
            // the only difference between the two calls; ComparePlanDropdown decides what that
            // flag does.
            ComparePlanDropdown(
                Modifier
                    .weight(1.0f)
                    .fillMaxHeight()
                    .padding(start = tmoSpaceB1),
                true,
                comparePlanState.planDropdownList,
                comparePlanState.comparePlanTwo,
                planTwoDropdownClick,
            )
        }
    }
}
