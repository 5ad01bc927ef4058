/*
 * Shared one-argument Boolean callback that ignores the value it receives.
 */
package com.valsaro.giffen.ui.switching.payment

@JvmField
val noOpPreviewCheckedChange: Function1<Boolean, Unit> = object : Function1<Boolean, Unit> {
    override fun invoke(
        p1: Boolean
    ) {
    }
}
