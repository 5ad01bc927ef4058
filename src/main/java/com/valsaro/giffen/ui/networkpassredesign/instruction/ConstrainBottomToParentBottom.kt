/*
 * Constraint block that pins an element to the parent's bottom edge, centred horizontally.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import androidx.constraintlayout.compose.ConstrainScope

internal val constrainBottomToParentBottom: ConstrainScope.() -> Unit = {
  centerHorizontallyTo(parent)
  bottom.linkTo(parent.bottom)
}
