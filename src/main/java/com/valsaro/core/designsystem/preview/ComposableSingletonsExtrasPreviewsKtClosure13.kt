/*
 * Renders a headline specimen for the type scheme. It reads the current theme's type values and
 * keeps only the BrandTypeScheme properties whose names start with "headline". It reads each one's
 * TextStyle from those values by reflection and draws a strong divider, a bold name label, and
 * then a character sample in the plain style. The entries are stacked with the theme's size16
 * spacing.
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.typography.BrandTypeScheme
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.divider.TMODividerStyle

// Shows every headline style of the type scheme with its name and a character sample.
internal object ComposableSingletonsExtrasPreviewsKtClosure13 : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        val types = TMOTheme.types
        // The list depends only on the class, so it is computed once and kept across
        // recompositions, while style values are still read from the current types.
        val headlines = remember {
            propertiesOf(BrandTypeScheme::class).filter { it.name.startsWith("headline") }
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size16)
        ) {
            headlines.forEach { property ->
                val style = property.get(types) as TextStyle
                TMODivider(style = TMODividerStyle.STRONG)
                Text(
                    property.name + ":",
                    modifier = Modifier.fillMaxWidth(),
                    color = TMOTheme.colors.text.labelPrimary,
                    style = style.copy(fontWeight = FontWeight.Bold)
                )
                Text(
                    "!#\$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[]^_`abcdefghijklmnopqrstuvwxyz{|}~",
                    color = TMOTheme.colors.text.labelPrimary,
                    style = style
                )
            }
        }
    }
}
