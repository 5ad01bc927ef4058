/*
 * Reports TalkBack state by reading and watching the system AccessibilityManager's touch
 * exploration state. Each callback is wrapped in a new Listener for both add and remove. Because
 * Listener equality follows the wrapped callback, removal works only when the same lambda instance
 * that was registered is passed back.
 */
package com.valsaro.giffen.data.accessibility

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.core.view.accessibility.AccessibilityManagerCompat

internal class AccessibilityRepositoryImpl(context: Context) : AccessibilityRepository {

    private val accessibilityManager: AccessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    override val isTalkBackEnabled: Boolean
        get() {
            return accessibilityManager.isTouchExplorationEnabled
        }

    override fun addTalkBackStateChangeListener(listener: () -> Unit) {
        AccessibilityManagerCompat.addTouchExplorationStateChangeListener(
            accessibilityManager,
            Listener(listener)
        )
    }

    override fun removeTalkBackStateChangeListener(listener: () -> Unit) {
        AccessibilityManagerCompat.removeTouchExplorationStateChangeListener(
            accessibilityManager,
            Listener(listener)
        )
    }

    // Proxy class to associate the given callback with the AccessibilityManagerCompat
    private class Listener(val callback: () -> Unit) :
        AccessibilityManagerCompat.TouchExplorationStateChangeListener {
        override fun onTouchExplorationStateChanged(enabled: Boolean) {
            // The enabled flag is dropped, so callers read isTalkBackEnabled to get the new state.
            callback()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Listener) return false

            // Equality and hashCode both delegate to the callback, so the wrapper built in remove
            // matches the one built in add.
            return callback == other.callback
        }

        override fun hashCode(): Int {
            return callback.hashCode()
        }
    }
}
