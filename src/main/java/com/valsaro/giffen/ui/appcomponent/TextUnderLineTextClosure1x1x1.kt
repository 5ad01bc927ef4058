package com.valsaro.giffen.ui.appcomponent

/**
 * onClick action that forwards to the passed [onClick]
 */
internal class TextUnderLineTextClosure1x1x1(private val onClick: () -> Unit) : () -> Unit {
    /**
     * Forwards straight to onClick with no added behaviour.
     */
    override fun invoke() {
        onClick()
    }
}
