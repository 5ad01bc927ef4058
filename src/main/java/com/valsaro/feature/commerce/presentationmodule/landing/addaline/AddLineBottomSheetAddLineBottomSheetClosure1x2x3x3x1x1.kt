/*
 * Lazy list item that shows the add-a-line screen heading from content, in the theme's primary
 * text colour and extra-strong extra-small headline style.
 */
package com.valsaro.feature.commerce.presentationmodule.landing.addaline

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.AddALine

internal class AddLineBottomSheetAddLineBottomSheetClosure1x2x3x3x1x1(
    private val addLine: AddALine,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        Text(
            text = addLine.screenHeadingLabel,
            modifier = Modifier.padding(bottom = TMOTheme.spacing.size24),
            color = TMOTheme.colors.text_primary,
            style = TMOTheme.types.headlineXsExtraStrong,
        )
    }
}
