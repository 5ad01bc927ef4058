/*
 * A callable that finishes the given activity when invoked, and does nothing if it is null.
 */
package com.valsaro.feature.commerce.presentationmodule.components

import androidx.fragment.app.FragmentActivity

internal class CommerceTopAppBarCommerceTopAppBarClosure3x3x1(private val fragmentActivity: FragmentActivity?) : () -> Unit {
    override fun invoke() {
        fragmentActivity?.finish()
    }
}
