/*
 * Shared no-argument callback that does nothing, exposed to Java as a static field.
 */
package com.valsaro.giffen.ui.switching.payment

@JvmField
val noOpPreviewAction: Function0<Unit> = object : Function0<Unit> {
    override fun invoke() {
    }
}
