package com.valsaro.pr.mytmobile.analytics

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.cardengine.CtaCreator
import com.valsaro.pr.mytmobile.common.activity.BusEventsFragment
import com.valsaro.pr.mytmobile.common.activity.TMobileAppCompatActivity

abstract class TmobileAnalyticsActivity: TMobileAppCompatActivity() {


    /**
     * Fragment lifecycle callback handler.
     * Generate fragment lifecycle events on certain events.
     */
    private val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {

        /**
         * Send fragment lifecycle EventBus event when fragment resumes.
         */
        override fun onFragmentResumed(fragmentManager: FragmentManager, fragment: Fragment) {
            super.onFragmentResumed(fragmentManager, fragment)
            sendFragmentLifecycleEvent("fragment.event.on_resume", fragment)
        }

        /**
         * Send fragment lifecycle EventBus event when fragment pauses.
         */
        override fun onFragmentPaused(fragmentManager: FragmentManager, fragment: Fragment) {
            super.onFragmentPaused(fragmentManager, fragment)
            sendFragmentLifecycleEvent("fragment.event.on_pause", fragment)
        }

        /**
         * Send an EventBus event for the specified fragment lifecycle method.
         * @param eventName Specifies the method being triggered for the event.
         * @param fragment Specifies the instance of fragment being acted upon.
         */
        private fun sendFragmentLifecycleEvent(eventName: String, fragment: Fragment) {
            // Only send the fragment event if it is the correct type of fragment.
            if (fragment is FragmentAnalytics.PageInfoProvider) {
                eventBus.broadcastDefaultScope(
                    BusEvent(
                        eventName,
                        BusEventsFragment.Data().apply {
                            className = fragment.javaClass.simpleName
                            this.fragment = fragment
                            pageType = "true_native_page"
                            // Both arguments use pageId and it is force-unwrapped, so a
                            // PageInfoProvider fragment with a null pageId throws here.
                            cta = CtaCreator.create(fragment.getPageId()!!, fragment.getPageId()!!)
                        }
                    )
                )
            }
            else {
                // Non-provider fragments are only logged, never broadcast, so analytics listeners
                // see no resume or pause for them.
                TmoLog.w("Fragment does not implement" +
                        " FragmentAnalytics.PageInfoProvider. Fragment lifecycle event not" +
                        " generated.")
            }
        }
    }

    /**
     * registers fragment lifecycle callbacks for the activity.
     */
    fun registerFragmentLifecycleCallbacks2() {
        // True also covers child fragments, so nested fragments send their own events.
        supportFragmentManager.registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true)
        TmoLog.d("Registered for fragment lifecycle events.")
    }

    /**
     * Un register fragment lifecycle callbacks for the activity.
     */
    fun unregisterFragmentLifecycleCallbacks2() {
        supportFragmentManager.unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
        TmoLog.d("Unregister from fragment lifecycle events.")
    }


    override fun finish() {
        super.finish()
        // Unregistering in finish means an activity destroyed without finish stays registered
        // until its manager goes away.
        unregisterFragmentLifecycleCallbacks2()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered after super.onCreate so the fragment manager exists and restored fragments
        // resuming later are reported.
        registerFragmentLifecycleCallbacks2()
    }


}
