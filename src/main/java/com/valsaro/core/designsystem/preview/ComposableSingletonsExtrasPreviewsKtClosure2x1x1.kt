package com.valsaro.core.designsystem.preview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.rememberTMOIconPainter
import com.valsaro.core.designsystem.theme.TMOTheme
import kotlin.jvm.functions.Function3

// Row content for a single icon: the icon's painter at 32dp, tinted with the
// primary label color and described by the icon's name.
internal class ComposableSingletonsExtrasPreviewsKtClosure2x1x1(private val icon: TMOIcon) : Function3<RowScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
       // The icon's enum name is both the accessibility description and, in the callers, the row
       // label. Renaming a constant therefore changes what screen readers announce. The tint
       // replaces the drawable's own colors.
       Icon(painter = rememberTMOIconPainter(icon), contentDescription = icon.name, modifier = Modifier.size(TMOTheme.spacing.size32), tint = TMOTheme.colors.text.labelPrimary)
   }
}
