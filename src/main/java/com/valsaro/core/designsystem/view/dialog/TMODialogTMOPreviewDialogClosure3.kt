/*
 * Provides a single shared function object whose invocation does nothing.
 */
package com.valsaro.core.designsystem.view.dialog

// No-op callback.
internal object TMODialogTMOPreviewDialogClosure3 : () -> Unit {
    override fun invoke() {}
}
