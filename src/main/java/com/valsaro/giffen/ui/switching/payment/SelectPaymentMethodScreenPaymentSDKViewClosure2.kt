/*
 * Creates an empty FrameLayout for the given context and gives it a runtime-generated view id, so
 * each created instance gets a distinct id.
 */
package com.valsaro.giffen.ui.switching.payment

import android.content.Context
import android.widget.FrameLayout
import androidx.core.view.ViewCompat

internal object SelectPaymentMethodScreenPaymentSDKViewClosure2 : (Context) -> FrameLayout {
    override fun invoke(context: Context): FrameLayout = FrameLayout(context).apply {
        id = ViewCompat.generateViewId()
    }
}
