/*
 * Builds a new, empty FrameLayout host on each call.
 */
package com.valsaro.giffen.ui.switching.payment

import android.content.Context
import android.widget.FrameLayout
import androidx.core.view.ViewCompat

/**
 * FrameLayout factory to create payment SDK view
 */
internal object PaymentScreenPaymentSDKViewClosure2 : Function1<Context, FrameLayout> {
    override fun invoke(context: Context): FrameLayout {
        return FrameLayout(context).apply {
            // generateViewId yields an id that won't collide with resource ids, so this container
            // gets its own id.
            id = ViewCompat.generateViewId()
        }
    }
}
