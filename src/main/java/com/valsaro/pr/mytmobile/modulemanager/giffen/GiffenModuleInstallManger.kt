/*
 * Delivers the "Giffen" dynamic feature module on demand through Play Core split install and opens
 * its entry activity once it is present. startGiffenInstall checks the installed modules and, if
 * Giffen is absent, starts a session on the UI thread. When the session starts, its id is stored
 * and a listener is registered that turns Play session updates into GiffenDMState or GiffenDMError
 * calls on the caller's callback. The singleton fields sessionId and stateListener are shared
 * across calls and overwritten by each started session. startGiffenIntent needs the module
 * installed; it builds the module's SDK by reflection and fills intent extras before launching.
 */
package com.valsaro.pr.mytmobile.modulemanager.giffen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.valsaro.coredata.heimdall.model.Feature
import com.valsaro.datarepository.model.errors.ErrorEvent
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.common.BaseActivity
import com.valsaro.pr.mytmobile.deeplink.CampaignID
import com.valsaro.pr.mytmobile.error.ErrorUxSelector
import com.valsaro.pr.mytmobile.error.TmoError
import kotlin.reflect.full.createInstance
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object GiffenModuleInstallManger : KoinComponent {
    /**
     * onInstallState only gets a message for DOWNLOADING. onFail only gets an exception when
     * startInstall itself fails, not when a session reports UNKNOWN or FAILED.
     */
    interface GiffenDMCallback {
        fun onInstallState(giffenDMState: GiffenDMState, message: String? = null)
        fun onFail(giffenDMError: GiffenDMError, exception: Exception? = null)
    }

    enum class GiffenDMState() {
        PENDING,
        DOWNLOADING,
        DOWNLOADED,
        CANCELED,
        INSTALLING,
        INSTALLED
    }

    /**
     * NETWORK_ERROR comes only from a startInstall failure whose SplitInstallException code is
     * NETWORK_ERROR. INSTALL_FAILED comes from a session FAILED status. All other failures map to
     * UNKNOWN.
     */
    enum class GiffenDMError() {
        UNKNOWN,
        NETWORK_ERROR,
        INSTALL_FAILED
    }

    /**
     * -1 stands until the first session starts. Updates whose session id differs from this value
     * are dropped in onSessionStateChanged.
     */
    private var sessionId: Int = -1

    /**
     * The state listener registered by the most recent startInstallSession, or null.
     */
    private var stateListener: SplitInstallStateUpdatedListener? = null

    /**
     * startInstallSession and startPreInstall share this request. Its module name must match the
     * name checked by isGiffenInstalled and startGiffenInstall.
     */
    private val installRequest: SplitInstallRequest = SplitInstallRequest
       .newBuilder()
        .addModule("Giffen")
        .build()

    /**
     * If the module is already installed, INSTALLED is reported at once on the calling thread and
     * no session is started. The fragment is used only to show error UI when startInstall fails.
     */
    fun startGiffenInstall(activity: Activity,
                           fragment: Fragment?,
                           giffenDMCallback:GiffenDMCallback
    ) {
        val installMgr = SplitInstallManagerFactory.create(activity)
        if (installMgr.installedModules.contains("Giffen")) {
            giffenDMCallback.onInstallState(GiffenDMState.INSTALLED)
            return
        }
        activity.runOnUiThread {
            startInstallSession(installMgr, activity, giffenDMCallback, fragment)
        }
    }

    /**
     * Each call returns a new listener instance. Unregistering needs that same instance, so
     * startInstallSession keeps it in stateListener.
     */
    fun createStateListener(activity: Activity,
                                    splitInstallManager: SplitInstallManager,
                                    giffenDMCallback: GiffenDMCallback
    ): SplitInstallStateUpdatedListener {
        return SplitInstallStateUpdatedListener {
            onSessionStateChanged(giffenDMCallback, splitInstallManager, activity, it)
        }

    }

    private fun startInstallSession(splitInstallManager: SplitInstallManager,
                                    activity:Activity,
                                    giffenDMCallback: GiffenDMCallback,
                                    fragment: Fragment?) {
        splitInstallManager.startInstall(installRequest)
            .addOnSuccessListener { p0 ->
                TmoLog.d("Giffen module install started, sessionId: $p0")
                // The id is stored before the listener is registered, so the first updates already
                // match the id check.
                sessionId = p0
                // The same instance that is registered is saved, which lets the CANCELED,
                // INSTALLED and FAILED branches unregister it later.
                splitInstallManager.registerListener(createStateListener(activity, splitInstallManager, giffenDMCallback).also { stateListener = it })
            }
            .addOnFailureListener { exception ->
                TmoLog.e("split installation failure: $exception")
                // For a SplitInstallException, onFail is sent first and the error UI is selected
                // afterwards, and only when a fragment was given.
                if (exception is SplitInstallException) {
                    giffenDMCallback.onFail(
                        if (exception.errorCode == SplitInstallErrorCode.NETWORK_ERROR)
                            GiffenDMError.NETWORK_ERROR
                        else
                            GiffenDMError.UNKNOWN,
                        exception
                    )
                    //show error
                    val errorSelector: ErrorUxSelector by inject()

                    // With a fragment the error UI is shown after onFail has already been sent.
                    fragment?.let {
                        // The event uses code -1 and carries the exception text, with this
                        // object's class as the origin.
                        errorSelector.select(
                            ErrorEvent.Unknown(
                                -1,
                                "Giffen module install error:$exception"
                            ),
                            it,
                            this::class.java,
                            TmoError.errorSource
                        ) {

                        }
                    }

                } else {
                    // Other exceptions report UNKNOWN with the exception and show no error UI.
                    giffenDMCallback.onFail(GiffenDMError.UNKNOWN, exception)
                }
            }
    }

    /**
     * Statuses that end in return only report progress or cancellation. UNKNOWN and FAILED fall
     * through to a single onFail call. For example, FAILED unregisters the listener, clears the
     * field, then calls onFail(INSTALL_FAILED) with no exception.
     */
    private fun onSessionStateChanged(giffenDMCallback: GiffenDMCallback, splitInstallManager: SplitInstallManager, activity: Activity, state: SplitInstallSessionState) {
        // Sessions started by startPreInstall never store their id, so their updates are dropped
        // here unless the ids happen to match.
        if(state.sessionId().equals(sessionId)){
            // It is assigned only in the UNKNOWN and FAILED branches, which are the only branches
            // that reach onFail.
            var giffenDMError: GiffenDMError
            when (state.status()) {
                SplitInstallSessionStatus.UNKNOWN -> {
                    giffenDMError = GiffenDMError.UNKNOWN
                }
                SplitInstallSessionStatus.PENDING -> {
                    giffenDMCallback.onInstallState(GiffenDMState.PENDING)
                    return
                }
                SplitInstallSessionStatus.DOWNLOADING -> {
                    // The total comes before the downloaded count, e.g. "DOWNLOADING, 5000 bytes/
                    // 1200 bytes" when 1200 of 5000 bytes are done.
                    giffenDMCallback.onInstallState(
                        GiffenDMState.DOWNLOADING,
                        "DOWNLOADING, ${state.totalBytesToDownload()} bytes/ ${state.bytesDownloaded()} bytes"
                    )
                    return
                }
                SplitInstallSessionStatus.DOWNLOADED -> {
                    giffenDMCallback.onInstallState(GiffenDMState.DOWNLOADED)
                    return
                }
                SplitInstallSessionStatus.CANCELED -> {
                    // The listener is unregistered and cleared before the caller hears CANCELED.
                    splitInstallManager.cancelInstall(sessionId)
                    stateListener?.let { splitInstallManager.unregisterListener(it) }
                    stateListener = null
                    giffenDMCallback.onInstallState(GiffenDMState.CANCELED)
                    return
                }
                SplitInstallSessionStatus.INSTALLING -> {
                    giffenDMCallback.onInstallState(GiffenDMState.INSTALLING)
                    return
                }
                SplitInstallSessionStatus.INSTALLED -> {
                    // The caller is told first, then the registered listener is removed, so no
                    // further updates reach the callback.
                    giffenDMCallback.onInstallState(GiffenDMState.INSTALLED)
                    // This removes the listener instance registered in startInstallSession.
                    stateListener?.let { splitInstallManager.unregisterListener(it) }
                    stateListener = null
                    return
                }
                SplitInstallSessionStatus.FAILED -> {
                    giffenDMError = GiffenDMError.INSTALL_FAILED
                    stateListener?.let { splitInstallManager.unregisterListener(it) }
                    stateListener = null
                }
                // Nothing is reported while cancelling; a later CANCELED update does the cleanup.
                SplitInstallSessionStatus.CANCELING -> {
                    return
                }
                else ->{
                    // Any other status is dropped without a callback, and the listener stays
                    // registered.
                    return
                }
            }
            // After UNKNOWN the listener stays registered, so later updates for the session still
            // arrive.
            giffenDMCallback.onFail(giffenDMError)
        }
    }

    /**
     * Returns without launching if the module is missing. If no SDK can be built, the activity
     * opens with no extras; otherwise the SDK is prepared and extras are added before the same
     * launch.
     */
    suspend fun startGiffenIntent(activity: Activity,
                          giffenEnvironment: GiffenEnvironment,
                          cardProspectProgress: String?,
                          orderNumber: String? = null,
                          invitationCode: String? = null,
                          deepLinkUri: Uri? = null,
                          giffenFeature: Feature? = null) {
        var intent = Intent()
        if (!isGiffenInstalled(activity)) {
            TmoLog.e("<Debug> ", "Giffen: not install Giffen yet")
            return
        }

        // The component is named explicitly by package and class. CLEAR_TOP reuses an existing
        // instance of that activity in the task.
        intent.setClassName("com.valsaro.pr.mytmobile",
                "com.valsaro.giffen.MainActivity")
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // This checks the install state again before using reflection.
        val giffenSDK = getGiffenInterface(activity,giffenEnvironment)
        // Fallback launch that passes no SDK setup, no deep link analytics and no extras.
        if(null==giffenSDK){
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.layout_slide_in_from_right,R.anim.layout_slide_out_from_left);
            return
        }
        // The cache is cleared and the environment set before any analytics, features or extras
        // are handed over.
        giffenSDK.clearCache();
        giffenSDK.setEngineeringSDK(giffenEnvironment.envName);

        deepLinkUri?.let {
            giffenSDK.deepLinkAnalytics(it)

            // Notification analytics are sent only when the deep link has an "analyticsCode" query
            // value.
            CampaignID.getQueryFromDeepLink(it, "analyticsCode")?.also { campaingId ->
                giffenSDK.notificationAnalytics(campaingId)
            }

        }
        giffenSDK.cardProspectKey
        // This extra is always added, even when cardProspectProgress is null. The order number and
        // invitation code below are added only when non-null.
        intent.putExtra(giffenSDK.cardProspectKey, cardProspectProgress)

        if (orderNumber != null) {
            intent.putExtra(giffenSDK.orderNumberDeepLinkKey, orderNumber)
        }
        if(invitationCode != null){
            intent.putExtra(giffenSDK.invitationDeepLinkKey, invitationCode)
        }
        if(giffenFeature != null){
            giffenSDK.saveFeatures(giffenFeature)
        }
        // Analytics, Pririmex and the app update repository can only be passed along when the
        // launching activity is a BaseActivity.
        if(activity is BaseActivity<*, *>){
            giffenSDK.setTmoMetaAnalytics(activity.tmoMetaAnalytics)
            giffenSDK.setPririmex(activity.tmoPririmex)
            giffenSDK.setTmoAppUpdateRepository(activity.tmoAppUpdateRepository)
        }else{
            TmoLog.w("Not supported for pririmex")
        }


        // Same launch and slide transition as the fallback path.
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.layout_slide_in_from_right,R.anim.layout_slide_out_from_left)

    }

    /**
     * Returns null when the module is missing. Otherwise it loads the module's builder class by
     * name, because that class ships in the split, and builds a new SDK with the application
     * context on every call.
     */
    fun getGiffenInterface(context: Context,giffenEnvironment: GiffenEnvironment):GiffenInterface?{
        var giffenSDK : GiffenInterface? = null
        if (isGiffenInstalled(context)) {
            val initBuilderClass = Class.forName("com.valsaro.giffen.init.Builder")
            // createInstance needs a constructor that takes no required arguments. The result must
            // implement Builder or the cast throws.
            val giffenInterfaceBuilder = initBuilderClass.kotlin.createInstance() as Builder
            giffenSDK = giffenInterfaceBuilder.build(context.applicationContext,giffenEnvironment);
        }
        return giffenSDK
    }

    /**
     * Starts the same install with no callback, session tracking or error UI; the outcome is only
     * logged.
     */
    fun giffenPreInstall(activity: Activity) {
        if (isGiffenInstalled(activity)) return
        val installMgr = SplitInstallManagerFactory.create(activity)
        activity.runOnUiThread{
            startPreInstall(installMgr)
        }
    }

    /**
     * Failures are logged as either a network error or unknown, matching the split used by
     * startInstallSession.
     */
    private fun startPreInstall(splitInstallManager: SplitInstallManager) {
        splitInstallManager.startInstall(installRequest)
            .addOnSuccessListener { TmoLog.d("<Giffen> split installation success") }
            .addOnFailureListener { exception ->
                TmoLog.e("<Giffen> split installation failure: $exception")
                if (exception is SplitInstallException) {
                    if (exception.errorCode == SplitInstallErrorCode.NETWORK_ERROR)
                        TmoLog.e("<Giffen> split installation failure: no network connection")
                    else
                        TmoLog.e("<Giffen> split installation failure: unknown")

                } else {
                    TmoLog.e("<Giffen> split installation failure: unknown")
                }
            }
    }

    /**
     * A new SplitInstallManager is created on each call. The module name here must match the one
     * in installRequest.
     */
    fun isGiffenInstalled(context: Context): Boolean {
        val installedModules = SplitInstallManagerFactory.create(context).installedModules
        return installedModules.contains("Giffen")
    }

}
