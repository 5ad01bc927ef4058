/*
 * Base fragment that builds a progress spinner and a reusable dialog builder when its view is
 * created, then dismisses the spinner and empties its cache when the view is destroyed. showDialog
 * needs onViewCreated to have run first, because the builder is only set there.
 */
package com.valsaro.actions.ui

import action.ActionsDialogData
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.valsaro.actions.R
import com.valsaro.tmoid.sdk.impl.util.ProgressSpinner

abstract class ActionsFragment: Fragment() {
    lateinit var progressSpinner: ProgressSpinner
    lateinit var dialogBuilder: AlertDialog.Builder
    val dialogCache = LinkedHashMap<Any, Any>()
    open fun clearCache() {
        dialogCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressSpinner = ProgressSpinner(requireContext(), true)
        dialogBuilder = AlertDialog.Builder(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progressSpinner.dismiss()
        clearCache()
    }

    fun showDialog(dialogData: ActionsDialogData) {
        // A non-null message is shown as is, and only when it is null does messageResourceId
        // supply the text.
        dialogBuilder.setTitle(resources.getString(dialogData.titleResourceId))
                .setMessage(dialogData.message ?: getString(dialogData.messageResourceId))
                .setPositiveButton(R.string.ok_btn) { dialog, _ -> dialog.dismiss() }
                .show()
    }
}
