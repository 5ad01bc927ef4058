/*
 * Adapts a Context-taking callback into a no-argument click handler by binding the given Context.
 */
package com.valsaro.giffen.ui.networkpassredesign.instruction

import android.content.Context

internal class DoNotKnowSimAvailabilityClick(
    private val onDoNotMyKnowSimAvailabilityClicked: (Context) -> Unit,
    private val context: Context
) : () -> Unit {
    override fun invoke() = onDoNotMyKnowSimAvailabilityClicked.invoke(context)
}
