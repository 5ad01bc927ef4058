package com.valsaro.pr.mytmobile.extensions

import android.view.View
import androidx.core.view.ViewCompat

/**
 * Keyboard navigation no longer treats this view as a cluster of its own (app bars and toolbars
 * are one by default), so Tab moves from it straight on to the screen's content.
 */
fun View.removeKeyboardNavigationCluster() {
    ViewCompat.setKeyboardNavigationCluster(this, false)
}
