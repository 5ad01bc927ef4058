/*
 * Renders a horizontally scrolling row of filter chips, one per TextOption, spaced 8 apart.
 * Selection is not kept here: each chip shows the isSelected flag it was given, and a tap only
 * hands that option to eachOnSelected. The caller must rebuild chipModels for the highlight to
 * move.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.ProductDetailViewContent
import com.valsaro.feature.commerce.presentationmodule.upperfunnel.pdp.ColorOptionViewData
import kotlinx.collections.immutable.ImmutableList

/**
 * One row of text chips (e.g. storage sizes), the selected one marked. Tapping a chip reports its
 * option; talkback reads the AEM selected / not-selected descriptions from [colors].
 */
@Composable
fun TextChipGroup(
    chipModels: TextOptions,
    eachOnSelected: (TextOption) -> Unit,
    colors: ProductDetailViewContent,
    colorVariations: ImmutableList<ColorOptionViewData>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // A LazyRow composes only the chips in view, so a long list of options scrolls sideways
    // instead of wrapping.
    LazyRow(
        modifier = modifier,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size8),
    ) {
        // Chips are keyed by position, not by option. An empty items list renders an empty row.
        items(chipModels.items) { option ->
            FilterChip(
                selected = option.isSelected,
                onClick = { eachOnSelected(option) },
                label = { Text(text = option.text, style = TMOTheme.types.bodySmNormal) },
                modifier = Modifier.semantics {
                    // The state description follows each chip's own isSelected, so talkback hears
                    // selected on at most the chips the caller marked.
                    stateDescription = if (option.isSelected) {
                        // A missing AEM description becomes an empty string, so the chip then
                        // carries no state wording.
                        colors.selectedDescription.orEmpty()
                    } else {
                        colors.notSelectedDescription.orEmpty()
                    }
                },
            )
        }
    }
}
