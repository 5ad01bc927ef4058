/*
 * Builds a constraint block for content that sits above a bottom button. It centres the content
 * horizontally and spans it from the parent's top to the button's top, and fillToConstraints
 * stretches the height to exactly that gap, so the content cannot run under the button.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal fun constrainAboveButtonLayout(
  buttonLayout: ConstrainedLayoutReference
): ConstrainScope.() -> Unit {
  return {
    centerHorizontallyTo(parent)
    top.linkTo(parent.top)
    bottom.linkTo(buttonLayout.top)
    height = Dimension.fillToConstraints
  }
}
