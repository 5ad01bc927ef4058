package com.valsaro.core.designsystem.view.input.textarea

/**
 * Default no-op text change listener used by TMOTextArea.
 */
internal object TMOTextAreaTMOTextAreaClosure : (String) -> Unit {
    /**
     * Ignores every text change; the text area still renders, but no caller is told of edits.
     */
    override fun invoke(text: String) {}
}
