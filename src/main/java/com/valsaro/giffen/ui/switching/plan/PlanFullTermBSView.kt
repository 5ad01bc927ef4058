/*
 * Shows a title and HTML-formatted terms text in a full-width, side-padded, vertically scrollable
 * column meant for a bottom sheet. A themed preview renders it with fixed sample strings.
 */
package com.valsaro.giffen.ui.switching.plan

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.valsaro.giffen.ui.appcomponent.TmoBottomSheetContentTitle
import com.valsaro.giffen.ui.appcomponent.HtmlText
import com.valsaro.giffen.ui.theme.GiffenTmoTheme
import com.valsaro.giffen.ui.theme.tmoSpaceB7

/**
 * Bottom sheet with full term content view.
 */
@Composable
fun PlanFullTermBS(
        modifier: Modifier = Modifier,
        fullTermTitle: String,
        fullTermText: String,
) {
    // The caller's modifier comes first in the chain, and scrolling is applied after the padding,
    // so long terms text scrolls inside the side insets.
    Column(
            modifier = modifier
                    .fillMaxWidth()
                    .padding(start = tmoSpaceB7, end = tmoSpaceB7)
                    .verticalScroll(rememberScrollState())
    ) {
        TmoBottomSheetContentTitle(title = fullTermTitle)

        HtmlText(
                modifier = Modifier.fillMaxWidth(),
                text = fullTermText
        )
        // Trailing gap keeps the last line of text clear of the sheet's bottom edge when scrolled
        // to the end.
        Spacer(modifier = Modifier.height(tmoSpaceB7))
    }
}

@Preview(
        showBackground = true, showSystemUi = false
)
@Composable
fun PlanFullTermBSPreview() {
    // Wrapped in the app theme so the preview picks up its colors and typography.
    GiffenTmoTheme {
        PlanFullTermBS(
                fullTermTitle = "fullTermTitle",
                fullTermText = "fullTermText"
        )
    }
}
