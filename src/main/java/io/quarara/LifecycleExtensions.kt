package io.quarara

import androidx.lifecycle.Lifecycle

/**
 * Returns the [Boolean] which describes whether
 * the view is visible to user or not.
 */
fun Lifecycle.State.isVisible(): Boolean {
    // Only RESUMED counts; STARTED, CREATED, INITIALIZED and DESTROYED all return false.
    return this.isAtLeast(
        Lifecycle.State.RESUMED
    )
}
