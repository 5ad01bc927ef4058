package com.evdedex.infra.messaging_ui.view.adapter.copybehavior

/**
 * Implemented by the screen that hosts a file or image item: performs an action on the item's file.
 */
interface ContextualItemAction {

    enum class Action {
        SHARE
    }

    /**
     * @param uriString the local URI of the file
     */
    fun performFileAction(uriString: String?, action: Action)

    /**
     * Saves a copy of the file where the user keeps downloads.
     */
    fun performSaveFile(uriString: String?)
}
