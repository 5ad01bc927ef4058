package com.evdedex.infra.messaging_ui.view.adapter.copybehavior

/**
 * The contextual (copy) actions of a message bubble: whether its text is currently selectable.
 */
interface ContextualActionBehavior {
    fun isSelectable(): Boolean
}
