/*
 * A second shared no-argument callback that ignores every call and returns.
 */
package com.valsaro.giffen.ui.switching.payment

@JvmField
val noOpPreviewSecondaryAction: Function0<Unit> = object : Function0<Unit> {
    override fun invoke() {
    }
}
