/*
 * A no-argument function keeps a Context and shows an "Edit Phone Number" toast each time it is
 * invoked.
 */
package com.valsaro.core.designsystem.view.listitem

import android.content.Context
import com.valsaro.core.designsystem.preview.showToast

internal class ComposableSingletonsTMOLinkListItemKtClosure2x1x3(private val context: Context) : Function0<Unit> {
    override fun invoke() {
        showToast("Edit Phone Number", context)
    }
}
