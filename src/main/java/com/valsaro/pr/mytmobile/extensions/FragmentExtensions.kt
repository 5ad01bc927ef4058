/*
 * Fragment helpers: one collects a flow only while the view lifecycle is active; the other turns
 * the hardware back key into a callback, doing nothing if the fragment has no view yet.
 */
package com.valsaro.pr.mytmobile.extensions

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// Collects the flow while the fragment's view lifecycle is at least in the given state
fun <T> Fragment.collectFlow(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    onCollect: (T) -> Unit
) {
    lifecycleScope.launch {
        // repeatOnLifecycle cancels collection when the view drops below the state and restarts it
        // on return, so onCollect never runs on a stopped view.
        viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
            flow.collect { onCollect(it) }
        }
    }
}

fun Fragment.setOnPhysicalBackPressedListener(onBackPressed: () -> Unit) {
    this.view?.run {
        isFocusableInTouchMode = true
        requestFocus()
        setOnKeyListener(
            View.OnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Both key events are consumed, but the callback fires once, on release.
                    if (event.action == KeyEvent.ACTION_UP) onBackPressed()
                    true
                } else {
                    false
                }
            }
        )
    }
}
