/*
 * Supplies the fragment's argument bundle and fails fast with IllegalStateException when no
 * arguments were ever set.
 */
package com.valsaro.pr.mytmobile.search.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class SearchResultFragmentSpecialInlinedNavArgsClosure(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
