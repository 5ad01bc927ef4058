/*
 * Wraps a Context-taking callback into a plain no-argument handler that calls it with the given
 * context.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import android.content.Context

internal fun doNotKnowSimAvailabilityAction(
  onDoNotMyKnowSimAvailabilityClicked: (Context) -> Unit,
  context: Context,
): () -> Unit {
  return {
    onDoNotMyKnowSimAvailabilityClicked(context)
  }
}
