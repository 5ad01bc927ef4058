/*
 * Tracks, per activity, which views should be masked and which should be left visible, using weak
 * maps so entries for collected activities and views disappear without explicit cleanup. Fragments
 * and single views are registered through setFragmentRedactionsAsConfigured,
 * setViewRedactionEnabled and setViewUnredactionEnabled. getRedactedViewsForActivity then combines
 * the content views of all windows, ad hoc view ids and registered views into one list. Exclusions
 * come from the constructor sets of cta ids, urls, activity classes and fragment classes.
 */
package com.valsaro.pr.mytmobile.quarara.data

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.util.Log
import android.view.View
import android.view.inspector.WindowInspector
import androidx.fragment.app.Fragment
import com.valsaro.pr.mytmobile.common.TmoViewModelFragment
import com.valsaro.pr.mytmobile.home.webcontent.WebContentFragment
import java.util.WeakHashMap

/**
 * Repository to determine the views that should be redacted by Quarara.IO
 */
class QuararaRedactionRepositoryImpl(
    private val ctaIdFragmentsExcludedFromRedaction: Set<String> = emptySet(),
    private val ctaUrlFragmentsExcludedFromRedaction: Set<String> = emptySet(),
    private val activitiesExcludedFromRedaction: Set<Class<out Activity>> = emptySet(),
    private val fragmentClassesExcludedFromRedaction: Set<Class<out Fragment>> = emptySet(),
    private val adhocViewIdsToRedact: List<Int> = listOf()
) : QuararaRedactionRepository {

    /**
     * Each WeakHashMap with Unit values acts as a weak set, so a view stays listed only while
     * something else still references it.
     */
    class RedactionInfo {
        val redactedViews = WeakHashMap<View, Unit>()
        val unredactedViews = WeakHashMap<View, Unit>()
    }

    /**
     * Keyed weakly by activity, so the info of an activity that is no longer referenced can be
     * collected.
     */
    private val redactionInfoByActivity = WeakHashMap<Activity, RedactionInfo>()

    /**
     * Helpers for getting access to various arrangements of views in the UI.
     */

    private fun findActivity(view: View): Activity? {
        // Unwraps ContextWrapper layers until an Activity appears, and returns null as soon as it
        // reaches a context that is not a wrapper.
        var ctx: Context = view.context.also { // return if not wrapper context
            if (it !is ContextWrapper) return null
        }
        while (ctx !is Activity) {
            ctx = (ctx as ContextWrapper).baseContext
            if (ctx !is ContextWrapper) return null
        }
        return ctx
    }

    /**
     * With createIfAbsent false, a missing activity yields null and callers skip their work, so
     * reading or disabling never allocates an entry.
     */
    private fun getRedactionInfo(
        activity: Activity,
        createIfAbsent: Boolean = false
    ): RedactionInfo? = if (createIfAbsent) {
        redactionInfoByActivity.computeIfAbsent(activity) { RedactionInfo() }
    } else {
        redactionInfoByActivity[activity]
    }

    // returns the view with id android.R.id.content inside the given view, if any
    private fun findContentView(view: View): View? = view.findViewById(android.R.id.content)

    private fun isActivityExcluded(activity: Activity): Boolean =
        activity.javaClass in activitiesExcludedFromRedaction

    fun getRedactedViewsForActivity(activity: Activity): List<View> {
        val views = mutableListOf<View>()
        // Without global window views, the activity's own content view is used, or its decor view
        // when it has none.
        val windowViews = getGlobalWindowViews() ?: mutableListOf(
            // Fallback behavior, this will not redact e.g. dialogs properly
            activity.findViewById<View>(android.R.id.content) ?: activity.window.decorView
        )
        // Each window root yields its android.R.id.content view, and a content view with no
        // activity context contributes nothing. The content view itself goes straight into the
        // result unless its activity is excluded. The flatMap returns only the ad hoc id views
        // found inside it, even for excluded activities, and only those are stored below.
        val redactedDerivedViews = windowViews.mapNotNull {
            findContentView(it)
        }.flatMap { content ->
            findActivity(content)?.let { contentActivity ->
                if (!isActivityExcluded(contentActivity)) views.add(content)
                adhocViewIdsToRedact.mapNotNull {
                    content.findViewById<View?>(it)
                }
            } ?: emptyList()
        }
        // An entry is created only when ad hoc views were found. For example, with no ad hoc ids
        // and no prior registration, no entry exists and the result holds just the non-excluded
        // content views. Otherwise the ad hoc views join the stored set, and every stored view,
        // including those from setViewRedactionEnabled, is appended.
        getRedactionInfo(activity, redactedDerivedViews.isNotEmpty())?.run {
            redactedDerivedViews.forEach {
                redactedViews.putIfAbsent(it, Unit)
            }
            views.addAll(redactedViews.keys)
        }
        return views
    }

    /**
     * Returns a copy of the views registered through setViewUnredactionEnabled, or an empty list
     * when the activity has no entry.
     */
    fun getUnredactedViewsForActivity(activity: Activity): List<View> =
        (getRedactionInfo(activity)?.unredactedViews?.keys ?: emptySet()).toMutableList()
            .apply {
                if (isActivityExcluded(activity)) {
                    // An excluded activity is left unredacted as a whole
                    add(activity.window.decorView)
                }
            }

    /**
     * A fragment is excluded when its cta has a non-blank id or url listed in the matching set.
     * Excluded fragments toggle their view in the unredacted set and all others in the redacted
     * set. A fragment without a view changes nothing.
     */
    fun setTmoViewModelFragmentRedactions(fragment: TmoViewModelFragment, enable: Boolean) {
        var excludeView = false

        fragment.cta?.let { cta ->
            val ctaId = cta.ctaId
            if (!ctaId.isBlank() && ctaId in ctaIdFragmentsExcludedFromRedaction) excludeView = true

            val url = cta.url
            if (!url.isBlank() && url in ctaUrlFragmentsExcludedFromRedaction) excludeView = true

            // Log cta on enable=true.
            if (enable && !excludeView) {
                Log.d(TAG, "Redacting ${fragment.javaClass.simpleName} with ctaId=$ctaId, url=$url")
            }
        } ?: run {
            if (enable) {
                Log.d(TAG, "Redacting ${fragment.javaClass.simpleName} with cta=null")
            }
        }

        val view = fragment.view
        if (!excludeView) view?.let { this.setViewRedactionEnabled(it, enable) }
        else view?.let { this.setViewUnredactionEnabled(it, enable) }
    }

    /**
     * Plain fragments match the exclusion set by exact class, so a subclass of a listed fragment
     * class is still redacted.
     */
    override fun setFragmentRedactionsAsConfigured(fragment: Fragment, enable: Boolean) {
        if (fragment is TmoViewModelFragment) {
            if (fragment is WebContentFragment) { // Web content is always redacted
                fragment.view?.let { this.setViewRedactionEnabled(it, enable) }
            } else {
                setTmoViewModelFragmentRedactions(fragment, enable)
            }
        } else {
            // An excluded plain fragment is neither redacted nor added to the unredacted set.
            fragment.view?.let {
                if (fragment.javaClass !in fragmentClassesExcludedFromRedaction) {
                    Log.d(TAG, "Redacting ${fragment.javaClass.simpleName} by configuration")
                    this.setViewRedactionEnabled(it, enable)
                }
            }
        }
    }

    /**
     * Only views whose context is itself an Activity are tracked, and a view with a wrapped
     * context is ignored, unlike in findActivity. Disabling never creates an entry.
     */
    override fun setViewRedactionEnabled(view: View, enable: Boolean) {
        val activity = view.context as? Activity ?: return
        getRedactionInfo(activity, enable)?.run {
            if (enable) {
                redactedViews[view] = Unit
            } else {
                redactedViews.remove(view)
            }
        }
    }

    /**
     * Mirrors setViewRedactionEnabled for the set of views kept visible.
     */
    override fun setViewUnredactionEnabled(view: View, enable: Boolean) {
        val activity = view.context as? Activity ?: return
        getRedactionInfo(activity, enable)?.run {
            if (enable) {
                unredactedViews[view] = Unit
            } else {
                unredactedViews.remove(view)
            }
        }
    }

    companion object {
        private val TAG = QuararaRedactionRepositoryImpl::class.java.simpleName

        /**
         * Returns the root views of all windows, or null when they cannot be read. Below API 29
         * this reads the internal state of WindowManagerGlobal through reflection.
         */
        fun getGlobalWindowViews(): List<View>? {
            // From API 29 the public WindowInspector call is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return WindowInspector.getGlobalWindowViews()
            }
            // Any failure in the reflective lookup, such as a missing class, method or field, is
            // swallowed and ends in null.
            try {
                val inst = Class.forName("android.view.WindowManagerGlobal")
                val getInstance = inst.getMethod("getInstance")
                val wmgInst = getInstance.invoke(null) ?: return null
                val mViewsField = inst.getDeclaredField("mViews") ?: return null
                mViewsField.isAccessible = true

                val mViewsObj = mViewsField.get(wmgInst)
                // The field may hold either a List or an Array of View, and each shape is turned
                // into a List. Any other value falls through to null.
                if (mViewsObj is List<*>) {
                    @Suppress("UNCHECKED_CAST")
                    return mViewsField.get(wmgInst) as List<View>
                }
                if (mViewsObj is Array<*> && mViewsObj.isArrayOf<View>()) {
                    @Suppress("UNCHECKED_CAST")
                    return listOf(*(mViewsField.get(wmgInst) as Array<View>))
                }
            } catch (t: Throwable) {
            }
            return null
        }
    }
}
