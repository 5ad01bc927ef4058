/*
 * A click handler that shows an "action clicked" toast using the Context supplied to its
 * constructor.
 */
package com.valsaro.core.designsystem.view.tidbit

import android.content.Context
import com.valsaro.core.designsystem.preview.showToast

internal class ComposableSingletonsTMOTidbitKtClosure4x1x1(
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        showToast("action clicked", context)
    }
}
