/*
 * Holds three reusable composable content blocks that show notice bar variants. Each is an
 * extension on ColumnScope, so it can only be invoked with a ColumnScope receiver, such as inside
 * a Column. The first two lay out four bars in a fixed order, stepping through detail text and
 * link being present or absent for one bar type each. The third keeps a remembered flag that
 * switches between a dismissable bar and a button that brings it back. Dismissing and reshowing
 * only flip that flag, and the change in state drives recomposition.
 */
package com.valsaro.core.designsystem.view.noticebar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import com.valsaro.core.designsystem.view.button.TMOTertiaryButton

internal object ComposableSingletons {
    /**
     * Error bars in order: detail with link, detail without link, no detail with link, then a
     * shorter title with neither but with the decoration content description "oh no".
     */
    internal val lambda1 : @Composable ColumnScope.() -> Unit = {

        TMONoticeBar(
            "Woah, something's happening and you should know about it!",
            type = TMONoticeBarType.Error(
                "Here is more information about the thing that is" +
                        " happening. You're welcome."
            ),
            link = DefaultLink,
        )

        TMONoticeBar(
            "Woah, something's happening and you should know about it!",
            type = TMONoticeBarType.Error(
                "Here is more information about the thing that is" +
                        " happening. You're welcome."
            ),
            link = null,
        )

        TMONoticeBar(
            "Woah, something's happening and you should know about it!",
            type = TMONoticeBarType.Error(null),
            link = DefaultLink,
        )

        TMONoticeBar(
            "Woah, something's happening!",
            type = TMONoticeBarType.Error(null, decorationContentDescription = "oh no"),
            link = null,
        )
    }

    /**
     * Follows the same four-case order as the Error block, with Caution bars and "caution" as the
     * last bar's decoration content description.
     */
    internal val lambda2 : @Composable ColumnScope.() -> Unit = {

        TMONoticeBar(
            "Woah, something's happening and you should know about it!",
            type = TMONoticeBarType.Caution(
                "Here is more information about the thing that is" +
                        " happening. You're welcome."
            ),
            link = DefaultLink,
        )

        TMONoticeBar(
            "Woah, something's happening and you should know about it!",
            type = TMONoticeBarType.Caution(
                "Here is more information about the thing that is" +
                        " happening. You're welcome."
            ),
            link = null,
        )

        TMONoticeBar(
            "Woah, something's happening and you should know about it!",
            type = TMONoticeBarType.Caution(null),
            link = DefaultLink,
        )

        TMONoticeBar(
            "Woah, something's happening!",
            type = TMONoticeBarType.Caution(null, decorationContentDescription = "caution"),
            link = null,
        )

    }

    /**
     * The flag starts true and survives recomposition through remember, but it resets to true if
     * this block leaves the composition and comes back.
     */
    internal val lambda3 : @Composable ColumnScope.() -> Unit = {

        var shouldShowNoticeBar by remember { mutableStateOf(true) }

        if(shouldShowNoticeBar) {
            // Dismissing sets the flag to false, so the next recomposition takes the else branch.
            TMONoticeBar(
                "Woah, something's happening and you should know about it!",
                type = TMONoticeBarType.Brand(
                    onDismissClick = { shouldShowNoticeBar = false },
                    hasDecoration = true
                ),
                link = DefaultLink,
            )
        } else {
            // Clicking sets the flag back to true, so the bar shows again.
            TMOTertiaryButton(
                "Show Notice Bar",
                { shouldShowNoticeBar = true },
            )
        }
    }

}
