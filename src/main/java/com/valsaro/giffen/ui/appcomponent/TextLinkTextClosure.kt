package com.valsaro.giffen.ui.appcomponent

/**
 * No-Op implementation of the () -> Unit lambda
 */
internal object TextLinkTextClosure : () -> Unit {
    /**
     * Deliberately empty; serves as a shared default click action.
     */
    override fun invoke() {}
}
