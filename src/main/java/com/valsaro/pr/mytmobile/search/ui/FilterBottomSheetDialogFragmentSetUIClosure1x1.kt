package com.valsaro.pr.mytmobile.search.ui

import android.view.View
import androidx.navigation.fragment.findNavController

/**
 * Re-enables the button and closes the sheet once the filter result arrives.
 */
internal class FilterBottomSheetDialogFragmentSetUIClosure1x1(
    private val button: View,
    private val fragment: FilterBottomSheetDialogFragment
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        // Re-enable first so the button is usable again even if navigating up fails; the result
        // value itself, including null, is ignored.
        button.isEnabled = true
        fragment.findNavController().navigateUp()
    }
}
