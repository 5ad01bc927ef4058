package com.valsaro.feature.commerce.presentationmodule.aal

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.ui.MarkdownText
import com.valsaro.core.ui.getMarkdownFromString

// Shows the physical SIM card section of the IMEI validation screen.
@Composable
fun ShowPhysicalSIMCardView(uiState: IMEIValidationUiState) {
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size12))
    // Each text renders only when pSimSection exists, but the spacers always render, so a missing
    // section still leaves the gaps.
    uiState.imeiValidationScreenAemContent?.pSimSection?.let {
        Text(
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription =
                    it.physicalSimCardLabel
            },
            text = it.physicalSimCardLabel,
            style = TMOTheme.types.bodyMdStrong
        )
    }
    Spacer(modifier = Modifier.height(TMOTheme.spacing.size8))
    uiState.imeiValidationScreenAemContent?.pSimSection?.let {
        Text(
            modifier = Modifier.semantics(mergeDescendants = false) {
                contentDescription =
                    it.simCardMailedLabel
            },
            text = it.simCardMailedLabel,
            style = TMOTheme.types.bodyMdNormal
        )
    }
    // The link appears only when this label is present.
    uiState.imeiValidationScreenAemContent?.pSimSection?.switchToESimLinkLabel?.let {
        MarkdownText(
            markdown = it,
            modifier = Modifier.semantics(mergeDescendants = false) {
                // Marked as a button so accessibility services announce the link as actionable.
                role = Role.Button
                // The description is built from the parsed markdown rather than the raw string, so
                // a screen reader reads the label text instead of the markdown syntax.
                contentDescription = getMarkdownFromString(it).toString()
            },
            style = TMOTheme.types.bodySmNormal,
            color = TMOTheme.colors.text_primary,
            linkColor = TMOTheme.colors.brand.primary400,
            onLinkClick = { },
            linkType = "NATIVE"
        )
    }
}
