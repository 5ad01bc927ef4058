package com.valsaro.pr.mytmobile.common.activity

import android.app.Activity
import android.content.Intent
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.pr.androidcommon.eventbus.BusEventData
import java.util.UUID
import kotlin.jvm.JvmField

/**
 * Defines a set of event identifiers and data classes for Bus Events for
 * when the application cycles through an activities lifecycle.
 *
 */
object BusEventsActivityLifecycle {
    /**
     * Identifier constant for activity onCreate callback.
     */
    const val ON_CREATE = "activity.event.on_create"
    /**
     * Identifier constant for activity onStart callback.
     */
    const val ON_START = "activity.event.on_start"
    /**
     * Identifier constant for activity onResume callback.
     */
    const val ON_RESUME = "activity.event.on_resume"
    /**
     * Identifies an activity finishing.
     */
    const val ON_FINISHED = "activity.event.finish"
    /**
     * Identifier constant for activity onPause callback.
     */
    const val ON_PAUSE = "activity.event.on_pause"
    /**
     * Identifier constant for activity onStop callback.
     */
    const val ON_STOP = "activity.event.on_stop"
    /**
     * Identifier constant for activity onDestroy callback.
     */
    const val ON_DESTROY = "activity.event.on_destroy"
    /**
     * Identifier constant for Window focus change callback.
     */
    const val ON_WINDOW_FOCUS_CHANGED = "activity.event.on_window_focus_changed"

    /**
     * Defines the data that will be included with the listed activity lifecycle bus events.
     *
     */
    @Suppress("MemberVisibilityCanBePrivate")
    class Data(
        @JvmField val className: String? = null,
        @JvmField val uuid: UUID? = null,
        @JvmField val activity: Activity? = null,
        @JvmField val cta: CeCta? = null,
        @JvmField val intent: Intent? = null) : BusEventData {

        /**
         * Every field is nullable with a null default, so a publisher sets only what its event
         * needs; unset fields print as "null" here rather than being left out.
         */
        override fun toString(): String =
                "Data{" +
                        "className='$className'" +
                        ", uuid=$uuid" +
                        ", activity=$activity" +
                        ", cta=$cta" +
                        ", intent=$intent" +
                        '}'
    }

    /**
     * Defines the Window [hasFocus] state on [Activity.onWindowFocusChanged]
     */
    @Suppress("MemberVisibilityCanBePrivate")
    class OnWindowFocusChanged(@JvmField val hasFocus: Boolean,
                               @JvmField val simpleClassName: String) : BusEventData {

        /**
         * The class name is quoted and the flag is not, so a log line reads like
         * OnWindowFocusChanged(hasFocus=true, simpleClassName='MainActivity').
         */
        override fun toString(): String =
                "OnWindowFocusChanged(" +
                        "hasFocus=$hasFocus" +
                        ", simpleClassName='$simpleClassName'" +
                        ')'
    }
}
