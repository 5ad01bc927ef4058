/*
 * Lazy list item that renders a full-width primary button labelled with the content's continue
 * text, calling onContinue when clicked.
 */
package com.valsaro.feature.commerce.presentationmodule.landing.addaline

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.feature.commerce.domainmodule.aem.model.landing.AddALine

internal class AddLineBottomSheetAddLineBottomSheetClosure1x2x3x3x1x2(
    private val addLine: AddALine,
    private val onContinue: () -> Unit,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        TMOPrimaryButton(
            addLine.continueLabel,
            remember(
                onContinue,
            ) {
                { onContinue() }
            },
            Modifier
                .fillMaxWidth()
                .padding(
                    top =
                        TMOTheme.spacing.size24,
                ),
        )
    }
}
