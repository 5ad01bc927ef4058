/*
 * Renders one entry of the device condition details list as a composable item-content function
 * that takes the lazy item scope and the entry's position. It looks up the entry in items by
 * index, draws its bold header and each Markdown paragraph, and then ends the entry with a divider
 * or a spacer. The last-entry test uses the size of deviceConditionDetails, not items, so the two
 * lists must stay the same length for only the final entry to get the spacer.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.common.tradeInDeviceConditionDetailsScreen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.MarkdownTextMultipleClickable
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.DeviceConditionDetail

import kotlinx.collections.immutable.ImmutableList

// Content of one detail entry: header, its paragraphs, then a divider or a trailing spacer for the last entry.
class DeviceConditionDetailsScreenDeviceConditionDetailsScreenInvokeInlinedItemsIndexedDefaultClosure1x1x3(
    private val items: List<DeviceConditionDetail>,
    private val deviceConditionDetails: ImmutableList<DeviceConditionDetail>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws rather than rendering an empty entry.
        val item = items[index]
        // The test tag trims the header, so a header with leading or trailing spaces gets the same
        // tag as the untrimmed text.
        Text(
            text = item.header,
            style = TMOTheme.types.bodyMdStrong,
            color = TMOTheme.colors.text_primary,
            modifier = Modifier
                .padding(top = TMOTheme.spacing.size24)
                .testTag(item.header.trim() + " header")
        )
        // Every paragraph of an entry shares one test tag. An empty description list leaves only
        // the header followed by the divider or spacer.
        item.description.forEach { description ->
            MarkdownTextMultipleClickable(
                text = description.toMarkDownString(),
                modifier = Modifier
                    .padding(top = TMOTheme.spacing.size4)
                    .testTag(item.header.trim() + " description"),
                style = TMOTheme.types.bodyMdNormal,
                color = TMOTheme.colors.text_primary,
                linkColor = TMOTheme.colors.brand.primary300
            )
        }
        // With three entries, indices 0 and 1 get a divider and index 2 gets the spacer. Both use
        // the same 24 top padding, so the gaps match.
        if (index < deviceConditionDetails.size - 1) {
            Divider(modifier = Modifier.padding(top = TMOTheme.spacing.size24))
        } else {
            Spacer(modifier = Modifier.padding(top = TMOTheme.spacing.size24))
        }
    }
}
