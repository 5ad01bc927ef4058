@file:JvmName("VerifyTradeInPromotionValueScreenKt")

package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.getMarkdownFromString
import org.koin.androidx.compose.koinViewModel

// Step-details row of the trade-in promotion value screen: the optional steps title
// (rendered as markdown) next to the page counter.
@Composable
fun StepsWithDetails(uiState: VerifyTradeInUIState, pageCounterDescriptionLabel: String) {
    // Merging descendants makes the title and the page counter one accessibility node, so they are
    // announced together rather than focused separately.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = TMOTheme.spacing.size12)
            .semantics(mergeDescendants = true, properties = VerifyTradeInPromotionValueScreenStepsWithDetailsClosure),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // If the promotion values or their steps title are null, no title is drawn. The counter
        // then becomes the row's only child, and SpaceBetween places it at the start.
        uiState.tradeInFullPromotionValues?.stepsTitleLabel?.let {
            MarkdownText(
                it,
                Modifier.semantics {
                    // Read the title as plain text instead of its markdown source
                    contentDescription = getMarkdownFromString(it).toString()
                },
                style = TMOTheme.types.bodyMdNormal,
                color = TMOTheme.colors.text_primary
            )
        }
        // The counter is limited to one line, so it never wraps under a long title.
        Text(
            text = pageCounterDescriptionLabel,
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Right,
            maxLines = 1,
            style = TMOTheme.types.bodyXsStrong
        )
    }
}

// Wires the promotion value screen to its view model.
@Composable
fun VerifyTradeInPromotionValueRoute(
    modifier: Modifier = Modifier,
    navigateUp: (Boolean) -> Unit,
    onVerifyTradeIn: () -> Unit,
    viewModel: VerifyTradeInPromotionViewModel = koinViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED. Each new state triggers
    // recomposition of the screen.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The view model is passed through so the screen can forward user events to it.
    VerifyTradeInPromotionValueScreen(modifier, uiState, navigateUp, onVerifyTradeIn, viewModel)
}
