/*
 * Layout callback that, on each invocation, writes to a shared Compose state whether
 * isVisibleInView reports the given coordinates visible within the view under the chosen check
 * type.
 */
package com.valsaro.analytics

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal class AnalyticsScrollHelperOnShownClosure1x3(
        private val view: View,
        private val visibilityCheckType: VisibilityCheck,
        private val isVisible: MutableState<Boolean>
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        // Each call overwrites the previous result, so readers of isVisible see only the latest
        // layout pass.
        isVisible.value = coordinates.isVisibleInView(view, visibilityCheckType)
    }
}
