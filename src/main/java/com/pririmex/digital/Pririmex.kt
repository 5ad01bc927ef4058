package com.pririmex.digital

import android.content.Context
import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * The in-app survey SDK: a project is initialized with its brand and project ids, page visits and
 * custom fields are recorded, and an intercept (a survey invitation) is shown when its targeting
 * rules pass. The intercept definitions come from the survey service, which this build has no
 * connection to: no intercept is known, so targeting never passes and nothing is displayed.
 */
class Pririmex private constructor() {

    /** Custom fields attached to survey responses. */
    val properties = PririmexProperties()

    private var logLevel = PririmexLogLevel.NONE
    private val projects = ConcurrentHashMap<String, String>()
    private val viewVisits = ConcurrentHashMap<String, Int>()
    private val intercepts = ConcurrentHashMap<String, String>()

    @Volatile
    private var timerStart = System.currentTimeMillis()

    fun setLogLevel(level: PririmexLogLevel) {
        logLevel = level
    }

    /**
     * Registers [projectId] of [brandId]; the callback gets one result for the project. Blank ids
     * fail.
     */
    fun initializeProject(
        brandId: String,
        projectId: String,
        context: Context,
        callback: IPririmexProjectInitializationCallback
    ) {
        val result = if (brandId.isBlank() || projectId.isBlank()) {
            InitializationResult(false, "Brand id and project id are required")
        } else {
            projects[projectId] = brandId
            InitializationResult(true, "Project $projectId of brand $brandId initialized")
        }
        log(result.message)
        callback.run(mapOf(projectId to result))
    }

    /** Counts a visit of the named view, for the intercepts' targeting rules. */
    fun registerViewVisit(viewName: String) {
        viewVisits.merge(viewName, 1, Int::plus)
    }

    /** Restarts the time-on-app counter that targeting rules read. */
    fun resetTimer() {
        timerStart = System.currentTimeMillis()
    }

    /**
     * Evaluates the targeting of [interceptId] and reports it to [callback]; an intercept not
     * defined for an initialized project never passes.
     */
    fun evaluateIntercept(interceptId: String, callback: IPririmexCallback) {
        val result = when {
            projects.isEmpty() -> TargetingResult(interceptId, false, "No project initialized")
            !intercepts.containsKey(interceptId) -> TargetingResult(interceptId, false, "Intercept $interceptId not defined")
            else -> TargetingResult(interceptId, true, null)
        }
        log(result.toString())
        callback.run(result)
    }

    /** Shows the survey invitation of [interceptId]; false when there is none to show. */
    fun displayIntercept(context: Context, interceptId: String): Boolean {
        val shown = intercepts.containsKey(interceptId)
        log("displayIntercept $interceptId: $shown")
        return shown
    }

    private fun log(message: String) {
        if (logLevel != PririmexLogLevel.NONE) Log.d(TAG, message)
    }

    companion object {
        private const val TAG = "Pririmex"
        private val INSTANCE by lazy { Pririmex() }

        @JvmStatic
        fun instance(): Pririmex = INSTANCE
    }
}
