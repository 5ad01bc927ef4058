/*
 * Renders one device condition detail as a lazy list item: a header, one clickable paragraph per
 * description entry, then a divider or a closing spacer. The entry is looked up by index in items,
 * while the last-item check uses the size of deviceConditionDetails. Paragraph clicks go to a
 * separate closure built from that paragraph's annotated string and the shared URI handler.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.tradeInDeviceConditionDetailsScreen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.testTag

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.DeviceConditionDetail

import kotlinx.collections.immutable.ImmutableList

class DeviceConditionDetailsScreenDeviceConditionDetailsScreenInvokeInlinedItemsIndexedDefaultClosure1x1x3(
    private val items: List<DeviceConditionDetail>,
    private val deviceConditionDetails: ImmutableList<DeviceConditionDetail>,
    private val uriHandler: UriHandler
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // An index outside items throws before anything is drawn.
        val deviceConditionDetail = items[index]
        Text(
            text = deviceConditionDetail.header,
            style = TMOTheme.types.bodyMdStrong,
            color = TMOTheme.colors.text_primary,
            modifier = Modifier
                .padding(
                    top = TMOTheme.spacing.size24
                )
                .testTag("${deviceConditionDetail.header.trim(*charArrayOf())} header")
        )
        // An empty description list draws only the header and the divider or spacer.
        deviceConditionDetail.description.forEach { description ->
            val annotatedString =
                description.toAnnotatedString()
            // Every paragraph of one entry gets the same test tag, "<header> description", so
            // tests cannot tell the paragraphs apart by tag.
            ClickableText(
                text = annotatedString,
                modifier = Modifier
                    .padding(top = TMOTheme.spacing.size4)
                    .testTag("${deviceConditionDetail.header.trim(*charArrayOf())} description"),
                style = TMOTheme.types.bodyMdNormal,
                onClick = DeviceConditionDetailsScreenDeviceConditionDetailsScreenClosure1x1x1x1(annotatedString, uriHandler)
            )
        }
        // Divider between entries, spacer after the last one
        if (index < deviceConditionDetails.size - 1) {
            // With 3 details, indexes 0 and 1 draw a divider, and index 2 falls through to the
            // spacer, which keeps the same 24 top padding.
            Divider(
                modifier = Modifier
                    .padding(top = TMOTheme.spacing.size24)
            )
        } else {
            Spacer(
                modifier = Modifier
                    .padding(top = TMOTheme.spacing.size24)
            )
        }
    }
}
