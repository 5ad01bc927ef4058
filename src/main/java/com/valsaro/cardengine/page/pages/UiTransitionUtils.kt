/*
 * Starts an activity with a right-to-left slide transition from any context. It unwraps
 * ContextWrapper layers to find an Activity; if none is found it uses the original context. That
 * context may start the intent only when FLAG_ACTIVITY_NEW_TASK is set; otherwise an
 * IllegalArgumentException is thrown.
 */
package com.valsaro.cardengine.page.pages

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import com.valsaro.cardengine.page.R

object UiTransitionUtils {

    private fun launchActivity(context: Context, intent: Intent) {

        var activityContext: Context = context
        // Stops at the first Activity, or when the context is no longer a wrapper.
        while (activityContext !is Activity && activityContext is ContextWrapper) {
            val baseContext = activityContext.baseContext
            // A wrapper whose base is itself would loop forever, so the walk ends there.
            if (activityContext === baseContext) {
                break
            }
            activityContext = baseContext
        }
        // no activity in the wrapper chain: fall back to the context that was passed in
        if (activityContext !is Activity) {
            activityContext = context
        }
        val isActivity = activityContext is Activity
        // An Activity can start any intent; a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (isActivity || intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK == Intent.FLAG_ACTIVITY_NEW_TASK) {
            // The slide transition is applied only when an Activity was found; otherwise only the
            // start happens.
            activityContext.startActivity(intent)
            (activityContext as? Activity)?.overridePendingTransition(
                R.anim.layout_slide_in_from_right,
                R.anim.layout_slide_out_from_left
            )
        } else {
            throw IllegalArgumentException("Invalid context used:${activityContext}or FLAG_ACTIVITY_NEW_TASK flag is set - cannot start another Activity.")
        }
    }

    @JvmStatic
    fun startActivityWithSlideAnimation(context: Context, intent: Intent) {
        launchActivity(context, intent)
    }
}
