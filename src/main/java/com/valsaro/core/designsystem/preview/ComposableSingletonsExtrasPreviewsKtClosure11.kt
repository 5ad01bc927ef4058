/*
 * Renders a preview column that, for each text style in the brand type scheme whose name matches
 * the pattern, draws a strong divider, the style's name in bold and a sample line of printable
 * ASCII characters in that style. The property list is built once and kept by remember, while each
 * style value is read from the current theme's types on every composition.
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

// Preview content listing every "body...Normal/Strong" text style of the brand type scheme.
internal object ComposableSingletonsExtrasPreviewsKtClosure11 : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        val types = TMOTheme.types
        // remember keeps the filtered list across recompositions. Regex.matches needs the whole
        // name to match, so "bodyLargeNormal" is kept but "bodyLargeNormalItalic" is dropped.
        val properties = remember {
            propertiesOf(BrandTypeScheme::class).filter { Regex("body.*(Normal|Strong)").matches(it.name) }
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(TMOTheme.spacing.size16)
        ) {
            for (property in properties) {
                // The cast throws if a matching property does not hold a TextStyle.
                val style = property.get(types) as TextStyle
                TMODivider(style = TMODividerStyle.STRONG)
                // The label copies the style with only the weight set to bold, so it keeps the
                // sample's size and font.
                Text(
                    text = property.name + ":",
                    modifier = Modifier.fillMaxWidth(),
                    color = TMOTheme.colors.text.labelPrimary,
                    style = style.copy(fontWeight = FontWeight.Bold)
                )
                // The sample is drawn in the unmodified style.
                Text(
                    text = "!#\$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[]^_`abcdefghijklmnopqrstuvwxyz{|}~",
                    color = TMOTheme.colors.text.labelPrimary,
                    style = style
                )
            }
        }
    }
}
