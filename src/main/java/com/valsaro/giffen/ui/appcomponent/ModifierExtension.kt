/*
 * Reusable Modifier extensions: a shimmering rounded placeholder, a vertical theme gradient
 * background, and an Enter/Space key toggle for checkboxes; each appends its effect to the
 * receiver with then.
 */
package com.valsaro.giffen.ui.appcomponent

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.valsaro.giffen.ui.theme.bg_vertical_gradient_bottom
import com.valsaro.giffen.ui.theme.bg_vertical_gradient_top
import com.valsaro.giffen.ui.theme.outline

/**
 * Placeholder is hidden by default; when visible it draws color in a 4dp rounded shape with a
 * shimmer highlight.
 */
fun Modifier.giffenPlaceholder(
    visible: Boolean = false,
    color: Color = outline
) = composed {
    // shimmer() is called inside composed so it runs within a composition for each use.
    then(
        placeholder(
            visible = visible,
            color = color,
            shape = RoundedCornerShape(4.dp),
            highlight = PlaceholderHighlight.shimmer()
        )
    )
}

fun Modifier.giffenVerticalGradient(): Modifier {
    // Background is built on a fresh Modifier, then chained with then, so the receiver chain appears once.
    return then(
            Modifier.background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        bg_vertical_gradient_top,
                        bg_vertical_gradient_bottom
                    )
                )
            )
    )
}

fun Modifier.giffenCheckboxAccessibilityToggle(
    value: Boolean,
    onValueChange: (Boolean) -> Unit

): Modifier {
    return then(
        Modifier
            .onPreviewKeyEvent {
                when {
                    // Keys other than Enter and Space fall through unconsumed so other handlers
                    // still see them.
                    it.nativeKeyEvent.keyCode != KeyEvent.KEYCODE_ENTER && it.nativeKeyEvent.keyCode != KeyEvent.KEYCODE_SPACE -> {
                        false
                    }
                    // Toggling only on ACTION_DOWN keeps one press from flipping the value twice,
                    // e.g. value=false sends true once; the matching ACTION_UP is not consumed.
                    it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN -> {
                        onValueChange(!value)
                        true
                    }
                    else -> {
                        false
                    }
                }
            }
    )
}
