package com.valsaro.giffen.data.accessibility

/**
 * TalkBack state is read through touch exploration, which the implementation treats as equivalent.
 */
interface AccessibilityRepository {
    /** Whether TalkBack is enabled */
    val isTalkBackEnabled: Boolean

    /** Add a listener for TalkBack state changed */
    fun addTalkBackStateChangeListener(listener: () -> Unit)

    /** Remove a previously registered listener for TalkBack state changed */
    fun removeTalkBackStateChangeListener(listener: () -> Unit)
}
