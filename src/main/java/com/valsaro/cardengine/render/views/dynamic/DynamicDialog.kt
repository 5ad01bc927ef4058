/*
 * Shows a card's dynamic UI in an AlertDialog. The constructor builds the view from the card and
 * creates the dialog in a coroutine on the main dispatcher. showDialog also queues its work on
 * that dispatcher, so it runs after creation. If the card yields no view, the dialog stays null
 * and the show and close calls do nothing.
 */
package com.valsaro.cardengine.render.views.dynamic

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import androidx.annotation.Keep
import com.valsaro.cardengine.coredata.CeCard
import com.valsaro.cardengine.render.R
import com.valsaro.cardengine.render.cardbuilder.DynamicCardBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
class DynamicDialog(val context: Context, val card: CeCard): DialogInterface.OnDismissListener {
    val uiScope = CoroutineScope(Dispatchers.Main)
    var dialog: AlertDialog? = null
    val builder = AlertDialog.Builder(context)

    fun interface OnBackKeyListener {
        fun onClick()
    }

    init {
        val view = DynamicCardBuilder.buildUIFromJson(context, card)
        if (view != null) {
            builder.setView(view)

            // Create the dialog on the main thread
            uiScope.launch {
                // Until this coroutine runs, dialog is null, so a closeDialog call made right
                // after construction does nothing.
                dialog = builder.create()
            }
            DynamicCardBuilder.registerNamedReceiver(view, card.cardId, this)
        }
    }

    private fun setBackButtonClickListener(onBackKeyListener: OnBackKeyListener?) {
        if (onBackKeyListener != null) {
            // The listener returns false, so the back key is not consumed and its default
            // handling, such as cancelling, still happens.
            dialog?.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    onBackKeyListener.onClick()
                }
                false
            }
        }
    }

    fun showDialog(animated: Boolean, cancelable: Boolean = true, listener: OnBackKeyListener?) {
        uiScope.launch {
            // Queued behind the creation coroutine on the same main dispatcher, so dialog is
            // normally assigned by the time this runs.
            dialog?.run {
                setCancelable(cancelable)
                val window = window
                window?.let {
                    if (animated) {
                        // The custom animation style is applied only when animated is true;
                        // otherwise the window's default animation stays.
                        it.attributes.windowAnimations = R.style.CeDialogAnimationStyle
                    }
                }
                show()
                setOnDismissListener(this@DynamicDialog)
                setBackButtonClickListener(listener)
            }
        }
    }

    fun closeDialog() {
        dialog?.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface?) { }
}
