/*
 * Holds a single composable ColumnScope lambda that renders TMOLink with a long label and a URL.
 * The label is long enough to need more than one line.
 */
package com.valsaro.core.designsystem.view.link

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object ComposableSingletonsTMOLink {
    internal val lambda1: @Composable ColumnScope.() -> Unit = {
        TMOLink(
            "Here is a multi line label for a link that will take you to the example homepage",
            "https://www.example.com/",
        )
    }
}
