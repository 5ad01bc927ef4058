/*
 * Lazy-list item content that renders a plain String of terms through HtmlText, inset by
 * tmoSpaceB5 on both sides and framed by fixed vertical spacers.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsaro.giffen.ui.appcomponent.HtmlText
import com.valsaro.giffen.ui.theme.tmoSpaceB5

// Terms text shown at the end of the compare list.
internal class ComparePlanViewPlanCompareBottomSheetContentClosure1x2x1x4(
    private val aemComparePlanTermText: String,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(itemScope: LazyItemScope) {
        Column {
            // The 40 dp gap sets the terms apart from the list content above them.
            Spacer(modifier = Modifier.height(40.dp))
            HtmlText(
                Modifier
                    .fillMaxWidth()
                    .padding(start = tmoSpaceB5, end = tmoSpaceB5),
                aemComparePlanTermText,
            )
            // The trailing 60 dp spacer keeps the terms from sitting flush against the bottom when
            // the list is scrolled to its end.
            Spacer(modifier = Modifier.height(60.dp))
        }
    }
}
