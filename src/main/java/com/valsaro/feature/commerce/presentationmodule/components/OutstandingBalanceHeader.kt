/*
 * Shows a caution-colored header with a warning icon beside a markdown label, where every "%@" in
 * the label is replaced by the balance value. A remembered flag controls a trade-in balance bottom
 * sheet. Tapping a link in the label can call the edit callback and, when hasToOpenBottomSheet is
 * true, sets that flag so the sheet is composed until it is dismissed.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.getMarkdownFromString
import com.valsaro.feature.commerce.presentationmodule.cart.bottomsheet.WhatIsTradeInBalanceBottomSheet

/**
 * hasToOpenBottomSheet is nullable, and null acts like false because only an explicit true opens
 * the sheet. A null navigateToEditTradeInDevice makes link taps skip navigation.
 */
@Composable
fun OutstandingBalanceHeader(
    outstandingBalanceHeaderLabel: String,
    outstandingBalanceValue: String,
    hasToOpenBottomSheet: Boolean? = false,
    navigateToEditTradeInDevice: (() -> Unit)? = null,
) {
    // Remembering the flag keeps it across recompositions, but it resets to closed when this
    // header leaves the composition.
    var isWTBBottomSheetOpen by remember { mutableStateOf(false) }
    // The sheet exists only while the flag is true, and onDismissRequest clears the flag, which
    // removes the sheet on the next recomposition.
    if (isWTBBottomSheetOpen) {
        WhatIsTradeInBalanceBottomSheet(
            outstandingBalanceAmount = outstandingBalanceValue,
            isSheetOpen = isWTBBottomSheetOpen,
            onDismissRequest = { isWTBBottomSheetOpen = false },
        )
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(TMOTheme.colors.brand.statusCaution100),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(TMO_SCREEN_PADDING),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // A null content description keeps screen readers from announcing the icon, and the
            // test tag lets UI tests find it.
            Icon(
                painter = rememberTMOIconPainter(TMOIcon.WARNING_FILLED),
                contentDescription = null, // decorative icon
                modifier = Modifier
                    .size(TMOTheme.spacing.size20)
                    .testTag("errorIcon"),
                tint = TMOTheme.colors.brand.statusCaution300,
            )
            // For example, "Balance due: %@" with "$120.00" becomes "Balance due: $120.00". A
            // label without "%@" is shown unchanged.
            val outstandingBalanceAmount = outstandingBalanceHeaderLabel.replace(
                oldValue = "%@",
                newValue = "$outstandingBalanceValue",
            )
            MarkdownText(
                text = outstandingBalanceAmount,
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        // The spoken description uses the substituted text, so screen readers
                        // hear the balance value.
                        this@semantics.contentDescription =
                            getMarkdownFromString(outstandingBalanceAmount).toString()
                    }
                    .fillMaxWidth()
                    .padding(start = TMOTheme.spacing.size8),
                style = TMOTheme.types.bodySmStrong,
                textAlign = TextAlign.Start,
                color = TMOTheme.colors.text_primary,
                onLinkClicked = { tag ->
                    when (tag) {
                        "NATIVE" -> {
                            // Only a link tagged "NATIVE" reaches this call, and the safe call
                            // does nothing when no callback was passed.
                            navigateToEditTradeInDevice?.invoke()
                        }

                        else -> {}
                    }
                    if (hasToOpenBottomSheet == true) {
                        // This check runs after the when for every tag, so one tap can both
                        // navigate and open the sheet.
                        isWTBBottomSheetOpen = true
                    }
                },
                tag = "NATIVE",
            )
        }
    }
}
