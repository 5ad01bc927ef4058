package com.valsaro.cardengine.dynamic.dynamicbuilder.views

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper

import androidx.annotation.Keep

import com.valsaro.cardengine.R
import com.valsaro.cardengine.dynamic.dynamicbuilder.DynamicCardBuilder
import com.valsaro.cardengine.model.Card

/**
 * @suppress
 */
@Keep
class DynamicDialog(val context: Context, val card: Card) : DialogInterface.OnDismissListener {
    var dialog: AlertDialog? = null

    init {
        // If no view is built, dialog stays null and both showDialog and closeDialog do nothing.
        val view = DynamicCardBuilder.buildUIFromJson(context, card)
        view?.let {
            val b = AlertDialog.Builder(context)
            b.setView(view)

            // Off the main thread, the dialog is created later on the main looper. A showDialog call
            // made before that runs does nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                dialog = b.create()
            } else Handler(Looper.getMainLooper()).post(object : Runnable {
                override fun run() {
                    dialog = b.create()
                }
            })

            // The receiver is registered right away; off the main thread that is before the
            // posted creation has run.
            DynamicCardBuilder.registerNamedReceiver(view, card.cardId, this)
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {

    }

    fun closeDialog(){
        dialog?.dismiss()
    }

    fun showDialog() {
        dialog?.let { dialog ->
            dialog.window?.let { it.attributes.windowAnimations = R.style.CeDialogAnimationStyle }
            dialog.show()
            dialog.setOnDismissListener(this)
        }
    }
}
