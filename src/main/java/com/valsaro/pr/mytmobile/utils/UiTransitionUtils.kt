package com.valsaro.pr.mytmobile.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import com.valsaro.pr.mytmobile.R
import kotlin.jvm.JvmStatic

object UiTransitionUtils {
    @JvmField
    val ERROR_FRAGMENT: String = "ERROR_FRAGMENT"

    /**
     * Getting access to Activity instance.
     *
     * @param context [Context]
     *
     * @return the [Activity] found in the wrapper chain, otherwise the given [Context]
     */
    private fun unwrapContext(context: Context): Context {
        var unwrappedCtx = context
        // Walks the base-context chain until an Activity turns up; a non-wrapper context ends the
        // walk.
        while (unwrappedCtx is ContextWrapper) {
            if (unwrappedCtx is Activity) {
                return unwrappedCtx
            }
            val baseContext: Context = (unwrappedCtx as ContextWrapper).getBaseContext()
            // A wrapper that is its own base would loop forever, so the walk stops there.
            unwrappedCtx = if (unwrappedCtx === baseContext) {
                // prevent potential infinite loop
                break
            } else {
                baseContext
            }
        }
        // Falls back to the original context, not the last one reached, when no Activity is found.
        return context
    }

    /**
     * Method that verifies the intent and context to start an activity.
     *
     * @param context [Context]
     * @param intent  [Intent]
     *
     * @return boolean
     */
    private fun canStartActivity(context: Context, intent: Intent): Boolean {
        // A non-Activity context can only start an activity when the intent carries
        // FLAG_ACTIVITY_NEW_TASK.
        return context is Activity
                || (intent.getFlags() and Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK
    }


    /**
     * Starts a new activity from the given context with slide up animation.
     *
     * @param context        application [Context]
     * @param intent         [Intent] object
     * @param withTransition if set to true then slide up animation will be applied.
     * Setting to false, turns off the slide animation.
     */
    @JvmStatic
    fun startActivitySlideUpAnimation(context: Context, intent: Intent, withTransition: Boolean) {
        val ctx: Context = unwrapContext(context)
        if (!canStartActivity(ctx, intent)) {
            throw (IllegalArgumentException(
                "Invalid context used:" + ctx +
                        "or FLAG_ACTIVITY_NEW_TASK flag is set - cannot start another Activity."
            ))
        }
        if (ctx is Activity) {
            // The flag has to be set before startActivity for it to apply to the launch.
            if (!withTransition) intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            ctx.startActivity(intent)
            // overridePendingTransition must come right after startActivity to replace that
            // launch's animation; (0, 0) turns it off.
            if (withTransition) ctx.overridePendingTransition(R.anim.slide_in_up, R.anim.layout_stay_animation)
            else ctx.overridePendingTransition(0, 0)
        } else {
            // A non-Activity context cannot override transitions, so the default animation is
            // used.
            ctx.startActivity(intent)
        }
    }

    @JvmStatic
    fun startActivityWithSlideAnimation(context: Context, intent: Intent) {
        startActivity(context, intent, true)
    }

    /**
     * Starts a new activity from the given context.
     *
     * @param context        application [Context]
     * @param intent         [Intent] object
     * @param withTransition if set to true then slide animation will be applied.
     */
    fun startActivity(
        context: Context, intent: Intent,
        withTransition: Boolean
    ) {
        val ctx: Context = unwrapContext(context)
        if (!canStartActivity(ctx, intent)) {
            throw IllegalArgumentException(
                "Invalid context used:" + ctx +
                        "or FLAG_ACTIVITY_NEW_TASK flag is set - cannot start another Activity."
            )
        }
        if (ctx is Activity) {
            if (!withTransition) intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            ctx.startActivity(intent)
            if (withTransition) ctx.overridePendingTransition(
                R.anim.layout_slide_in_from_right,
                R.anim.layout_slide_out_from_left
            )
            else ctx.overridePendingTransition(0, 0)
        } else {
            ctx.startActivity(intent)
        }
    }
}
