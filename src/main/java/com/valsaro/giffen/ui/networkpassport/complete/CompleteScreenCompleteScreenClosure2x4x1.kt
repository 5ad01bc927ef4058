/*
 * Gives the completion screen a no-argument action for its done button, whose work happens in a
 * coroutine, so startActivity runs after invoke has returned rather than during it.
 */
package com.valsaro.giffen.ui.networkpassport.complete

import android.content.Context
import android.content.Intent
import com.valsaro.pr.mytmobile.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Opens [HomeActivity] with [Intent.FLAG_ACTIVITY_SINGLE_TOP],
 * asking it to refresh the home cards.
 */
class CompleteScreenCompleteScreenClosure2x4x1(private val scope: CoroutineScope, private val context: Context) :
    () -> Unit {
    override fun invoke() {
        scope.launch {
            Intent(context, HomeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }.run {
                // The extra is a plain string key, so whatever reads it has to use exactly this
                // text.
                putExtra("home_cards_refresh", true)
                context.startActivity(this)
            }
        }
    }
}
