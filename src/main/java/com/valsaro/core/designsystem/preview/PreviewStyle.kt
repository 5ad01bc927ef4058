/*
 * Provides the four preview styles, Magenta and Metro each in light and dark, as a Compose preview
 * parameter source. Each subclass overrides only toString, which gives each preview a readable
 * label such as "metro-dark".
 */
package com.valsaro.core.designsystem.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

open class PreviewStyle(
    val darkTheme: Boolean = false
) : PreviewParameterProvider<PreviewStyle> {
    companion object {
        val values: Array<PreviewStyle> = arrayOf(
            Magenta(darkTheme = false),
            Magenta(darkTheme = true),
            Metro(darkTheme = false),
            Metro(darkTheme = true)
        )
    }

    /**
     * Reads the shared companion array, so every provider instance yields the same four styles in
     * declaration order.
     */
    override val values: Sequence<PreviewStyle> get() = PreviewStyle.values.asSequence()

    class Magenta(darkTheme: Boolean) : PreviewStyle(darkTheme) {
        override fun toString(): String {
            return "magenta-" + if (darkTheme) "dark" else "light"
        }
    }

    class Metro(darkTheme: Boolean) : PreviewStyle(darkTheme) {
        override fun toString(): String {
            return "metro-" + if (darkTheme) "dark" else "light"
        }
    }
}
