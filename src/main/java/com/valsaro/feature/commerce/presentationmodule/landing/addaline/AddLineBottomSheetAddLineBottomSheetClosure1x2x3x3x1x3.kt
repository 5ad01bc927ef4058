/*
 * Lazy list item that renders a full-width text button with the upgrade-instead label and a small
 * right chevron. Clicking it invokes upgradeInstead, which is passed through without being
 * wrapped.
 */
package com.valsaro.feature.commerce.presentationmodule.landing.addaline

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.AddALine
import com.valsaro.feature.commerce.presentationmodule.landing.lineupgrade.TMORightIconTextButton

internal class AddLineBottomSheetAddLineBottomSheetClosure1x2x3x3x1x3(
    private val addLine: AddALine,
    private val upgradeInstead: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The arguments are positional, so their order must match TMORightIconTextButton's
        // parameters.
        TMORightIconTextButton(
            addLine.upgradeInsteadLabel,
            TMOIcon
                .CHEVRON_RIGHT_SMALL,
            Modifier
                .padding(top = TMOTheme.spacing.size16)
                .fillMaxWidth(),
            upgradeInstead,
        )
    }
}
