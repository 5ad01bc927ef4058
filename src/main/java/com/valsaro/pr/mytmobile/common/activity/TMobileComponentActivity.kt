/*
 * Base activity that hooks each screen into the shared event bus and broadcasts its lifecycle
 * steps, tagged with an id unique to this instance. Bus events are collected while the activity is
 * at least in lifecycleStateEventBusRegistration; they drive login prompts, the session-expired
 * dialog and shutdown, and login requests wait until the window has focus. A separate location
 * path for suppression rules runs: permission check, then last known location, then a location
 * settings check, then the resolution dialog through launcher, then a fresh current location. Each
 * branch that completes saves coordinates, real or default, and broadcasts
 * "startup.event.get_state_cx_suppression" carrying the ruleTypes stored by
 * getLocationCoordinates.
 */
package com.valsaro.pr.mytmobile.common.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.valsaro.cardengine.coredata.cta.CeCta
import com.valsaro.coredata.cxsuppression.SuppressionRuleTypes
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.R
import com.valsaro.pr.mytmobile.analytics.AnalyticsDialog
import com.valsaro.pr.mytmobile.analytics.fusion.AsyncFusionReporter
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import com.valsaro.pr.mytmobile.deeplink.DeeplinkManager
import com.valsaro.pr.mytmobile.extensions.broadcast
import com.valsaro.pr.mytmobile.extensions.collectFlow
import com.valsaro.pr.mytmobile.features.CommonFeatureFlagAction
import com.valsaro.pr.mytmobile.features.FeatureFlagAction
import com.valsaro.pr.mytmobile.home.BusEventsHome
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.notifications.TmoNotificationManager
import com.valsaro.pr.mytmobile.preferences.shared.LocationCoordinatesPreferences
import com.valsaro.pr.mytmobile.preferences.shared.SuppressionCachePreference
import com.valsaro.pr.mytmobile.startup.statemachine.EventBusReplayHandler
import com.valsaro.pr.mytmobile.utils.TmoAppAlertView

import java.util.UUID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onSubscription

import org.koin.android.ext.android.inject

/**
 * Base class for all activities within the app.
 */
abstract class TMobileComponentActivity : FragmentActivity() {

    /**
     * Started in onResume and paused in onPause, so the reporter's lifecycle follows the time this
     * activity is in the foreground.
     */
    private val fusionReporter: AsyncFusionReporter by inject()
    val launchIntentRepository: LaunchIntentRepository by inject()
    val locationCoordinatesPreferences: LocationCoordinatesPreferences by inject()

    /**
     * Generated once per instance and sent with every lifecycle broadcast, so listeners can tell
     * apart two live instances of the same class, which share a simple name.
     */
    private val activityId = UUID.randomUUID()

    /**
     * Built only when no last known location exists and the page is not the settings page;
     * otherwise it stays null.
     */
    var locationRequest: LocationRequest? = null

    val eventBus: EventBus by inject()
    val loginManager: LoginManager by inject()
    private val eventBusReplayHandler: EventBusReplayHandler by inject()
    private val deeplinkManager: DeeplinkManager by inject()

    val tmoNotificationManager: TmoNotificationManager by inject()
    val commonFeatureFlagAction: CommonFeatureFlagAction by inject()
    val suppressionCachePreference: SuppressionCachePreference by inject()

    /**
     * Set together with pendingDestinationUrl by requestLogin when the window lacks focus; both
     * are consumed and cleared in onWindowFocusChanged.
     */
    private var loginPendingOnFocus = false
    private var pendingDestinationUrl: String? = null
    /**
     * Kept so a second show request is skipped while it is visible, and so logout or login
     * completion can dismiss it.
     */
    var sessionExpiredAlert: AlertDialog? = null

    /**
     * True after the user taps sign-in on the session-expired dialog; if the login page is then
     * closed by the user, the dialog is shown again.
     */
    private var signInPending = false

    /**
     * Assigned in onCreate; the location methods use safe calls, so they do nothing if called
     * before that.
     */
    var mFusedLocationClient: FusedLocationProviderClient? = null
    /**
     * Last value passed to getLocationCoordinates; createRuleType reads it when each callback
     * fires, so a newer call changes the rule type that still-pending callbacks broadcast.
     */
    var ruleTypes: SuppressionRuleTypes? = null

    /**
     * Sent in every lifecycle broadcast; it stays null unless a subclass assigns it.
     */
    var cta: CeCta? = null

    /**
     * Override this if you want to start listening for events during a non-default lifecycle period.
     *
     * Default value is set such that we start listening when the activity is visible, and stop listening when we it looses visibility.
     */
    open val lifecycleStateEventBusRegistration: Lifecycle.State =
        Lifecycle.State.STARTED

    /**
     * Wraps the bus's event flow with log lines for when a subscription starts and when collection
     * completes; collection itself is started by registerForBusEvents.
     */
    private val busEventsFlow: Flow<BusEvent> =
        eventBus.events
            .onSubscription {
                TmoLog.d("EventBus: ${this@TMobileComponentActivity.javaClass.simpleName}: Subscribed to event bus")
            }
            .onCompletion {
                TmoLog.d("EventBus: ${this@TMobileComponentActivity.javaClass.simpleName}: Done listening to event bus")
            }

    /**
     * Subclasses may override this; an override that does not call super loses the login, session
     * and shutdown reactions below. Names not listed are ignored.
     */
    open fun handleBusEvent(event: BusEvent) {
        when (event.name) {
            "login.event.user_requires_login" -> requestLogin()
            "login.event.user_logout_complete" -> dismissSessionExpiredAlert()
            "login.event.login_page_closed_by_user" -> if (signInPending) {
                showSessionExpiredDialog()
                signInPending = false
            }
            "home.event.show_user_session_expired_dialog" -> showSessionExpiredDialog()
            "login.event.login_completed" -> dismissSessionExpiredAlert()
            "application.event.requested.shutdown" -> handleShutdownEvent(event)
        }
    }

    /**
     * On and WebView return early and leave the screen open; Outage, Browser and Off all reach
     * finish(). For example, Browser launches the external page and then closes this activity.
     */
    open fun handleFeatureFlagAction(featureFlagAction: FeatureFlagAction) {
        if (featureFlagAction is FeatureFlagAction.On
            || featureFlagAction is FeatureFlagAction.WebView) {
            // Nothing to handle, the screen stays open
            return
        } else if (featureFlagAction is FeatureFlagAction.Outage) {
            commonFeatureFlagAction.showOutage(this, featureFlagAction)
        } else if (featureFlagAction is FeatureFlagAction.Browser) {
            commonFeatureFlagAction.launchExternalWeb(featureFlagAction)
        } else if (featureFlagAction is FeatureFlagAction.Off) {
            // Do nothing as the feature is off
        }
        finish()
    }

    /*
    *   Launches the location settings resolution dialog and handles its result.
    */
    val launcher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The launcher is registered in a property initializer, that is during
                // construction, which meets the Activity Result API's need to register before the
                // activity is started. RESULT_OK means the settings now match the request, so a
                // fresh fix is requested.
                TmoLog.d("<Suppression>  BaseActivity -> User enabled location")
                requestCurrentLocation()
            } else {
                TmoLog.d("<Suppression>  BaseActivity -> User did not enable location")
                // A declined resolution still stores default coordinates and broadcasts, so
                // listeners waiting for the suppression event receive it either way.
                locationCoordinatesPreferences.defaultLatLong()
                eventBus.broadcastDefaultScope(BusEvent("startup.event.get_state_cx_suppression", createRuleType()))
            }
        }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stores the launching intent under this class's simple name before bus registration and
        // the on_create broadcast.
        launchIntentRepository.setIntent(intent, this::class.java.simpleName)
        // Runs once per instance, before on_create is broadcast; collection is bound to
        // lifecycleStateEventBusRegistration.
        registerForBusEvents()
        broadcastLifecycleEvent("activity.event.on_create")

        // Location calls made before this line find a null client and silently do nothing.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister call in onPause, so the alert view is attached only while
        // this activity is resumed.
        TmoAppAlertView.register(this)
        broadcastLifecycleEvent("activity.event.on_resume")
        fusionReporter.startAdobeLifeCycle(null)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        TmoLog.d("hasFocus: $hasFocus for ${this::class.java.simpleName}")
        val data = BusEventsActivityLifecycle.OnWindowFocusChanged(hasFocus, this::class.java.simpleName)
        lifecycleScope.broadcast(eventBus, BusEvent("activity.event.on_window_focus_changed", data))

        // A focus gain consumes a login deferred by requestLogin. Example: requestLogin("x") while
        // a dialog covers the window stores "x"; when the dialog closes, hasFocus is true and
        // login starts with a callback that navigates to "x".
        if (loginPendingOnFocus && hasFocus) {
            loginPendingOnFocus = false
            TmoLog.d(
                "We were waiting for any activity (" + this::class.java.simpleName +
                        ") to have focus so we could open login. Logging in now! "
            )

            // Copied to a local so the callback keeps the URL even though the field is cleared
            // just below.
            val url = pendingDestinationUrl
            if (url != null) {
                loginManager.requestLogin(this) {
                    deeplinkManager.navigateToPage(this, Uri.parse(url))
                }
            } else {
                loginManager.requestLogin(this)
            }
            pendingDestinationUrl = null
        }
    }

    override fun onStart() {
        super.onStart()
        broadcastLifecycleEvent("activity.event.on_start")
    }

    override fun onPause() {
        super.onPause()
        TmoAppAlertView.unregister(this)
        broadcastLifecycleEvent("activity.event.on_pause")
        fusionReporter.pauseAdobeLifeCycle()
    }

    override fun onStop() {
        super.onStop()
        broadcastLifecycleEvent("activity.event.on_stop")
    }

    override fun onDestroy() {
        broadcastLifecycleEvent("activity.event.on_destroy")
        super.onDestroy()
    }

    /**
     * JvmOverloads also generates a no-argument requestLogin() for Java callers.
     */
    @JvmOverloads
    fun requestLogin(destinationUrl: String? = null) {
        TmoLog.d("in requestLogin() - activity " + this::class.java.simpleName + " hasWindowFocus=" + hasWindowFocus())
        // If we are currently in focus we can continue, otherwise wait until we are in focus.
        if (hasWindowFocus()) {
            // With a destination, navigation to the parsed URI is passed to the login manager as a
            // callback instead of being run here.
            if (destinationUrl != null) {
                loginManager.requestLogin(this) {
                    deeplinkManager.navigateToPage(this, Uri.parse(destinationUrl))
                }
            } else {
                loginManager.requestLogin(this)
            }

        } else {
            // Only the latest deferred request is kept: requestLogin("a") followed by
            // requestLogin() before focus logs in without navigating.
            loginPendingOnFocus = true
            pendingDestinationUrl = destinationUrl
        }
    }

    /**
     * Called only from onCreate, so each instance registers one collector.
     */
    private fun registerForBusEvents() {
        collectFlow(
            busEventsFlow,
            lifecycleStateEventBusRegistration,
            TMobileComponentActivityRegisterForBusEventsClosure(this)
        )
    }

    /**
     * Stores ruleType first, because every later suppression broadcast, including those from async
     * callbacks, reads it. If neither location permission is held, it either uses defaults
     * immediately or asks the system, and the answer arrives in onRequestPermissionsResult. If
     * either permission is held, it continues to showLocationSettingsIfRequired.
     */
    fun getLocationCoordinates(ruleType: SuppressionRuleTypes? = null, isSettingsPage: Boolean = false) {
        ruleTypes = ruleType
        TmoLog.d("<Suppression>  BaseActivity -> getLocationCoordinates")
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            TmoLog.d("<Suppression>  BaseActivity -> No location permission available, request it")
            // The comparison with true treats a null result as not denied. The denied flag is
            // saved on refusal in onRequestPermissionsResult, so after one refusal this path no
            // longer prompts; the settings page never prompts.
            if (suppressionCachePreference.getLocationDenied() == true || isSettingsPage){
                locationCoordinatesPreferences.defaultLatLong()
                eventBus.broadcastDefaultScope(BusEvent("startup.event.get_state_cx_suppression", createRuleType()))
                return
            }
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), LOCATION_REQUEST_CODE)
        } else {
            TmoLog.d("<Suppression>  BaseActivity -> location permission available")
            showLocationSettingsIfRequired(isSettingsPage)
        }
    }

    private fun showLocationSettingsIfRequired(isSettingsPage : Boolean = false) {
        try {
            // A cached fix is saved as strings and broadcast at once. With no cached fix, the
            // settings page takes defaults; other pages check the device location settings. The
            // surrounding try catches a SecurityException from this call.
            mFusedLocationClient?.lastLocation?.addOnSuccessListener { location ->
                if (location != null) {
                    TmoLog.d("<Suppression>  BaseActivity -> lastlocation available")
                    locationCoordinatesPreferences.saveLatLong(location.latitude.toString(), location.longitude.toString())
                    eventBus.broadcastDefaultScope(BusEvent("startup.event.get_state_cx_suppression", createRuleType()))
                } else {
                    if (isSettingsPage){
                        locationCoordinatesPreferences.defaultLatLong()
                        eventBus.broadcastDefaultScope(BusEvent("startup.event.get_state_cx_suppression", createRuleType()))
                        return@addOnSuccessListener
                    }
                    TmoLog.d("<Suppression>  BaseActivity -> check location enabled, if not show dialog to enable")
                    // Intervals are in milliseconds with balanced accuracy; in this class the
                    // request is used only for the settings check, and no location updates are
                    // started with it.
                    locationRequest = LocationRequest.create()?.apply {
                        interval = 1000
                        fastestInterval = 500
                        priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                    }

                    val builder = locationRequest?.let {
                        LocationSettingsRequest.Builder()
                            .addLocationRequest(it)
                    }

                    // Success goes to the separate closure object and failure to the listener
                    // below; a task that has already finished still delivers to listeners added
                    // afterwards.
                    val client: SettingsClient = LocationServices.getSettingsClient(this)
                    val task: Task<LocationSettingsResponse> =
                        client.checkLocationSettings(builder?.build())

                    val onLocationSettingsSatisfied: (LocationSettingsResponse) -> Unit =
                        TMobileComponentActivityShowLocationSettingsIfRequiredClosure1x2x2(this@TMobileComponentActivity)
                    task.addOnSuccessListener(onLocationSettingsSatisfied)

                    // Only a ResolvableApiException can be shown to the user; any other failure
                    // stores default coordinates and broadcasts the suppression event.
                    task.addOnFailureListener { e ->
                        TmoLog.d("<Suppression>  BaseActivity -> location not enabled, show location dialog")
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        if (e is ResolvableApiException) {
                            try {
                                // Show the dialog through the launcher; its result is handled there.
                                @Suppress("DEPRECATION")
                                val intentSenderRequest =
                                    IntentSenderRequest.Builder(e.resolution).build()
                                // The result returns to launcher's callback: OK requests a current
                                // location, anything else stores defaults.
                                launcher.launch(intentSenderRequest)
                            } catch (sendEx: IntentSender.SendIntentException) {
                                // Ignore the error.
                            }
                        } else {
                            // A failure that cannot be resolved by the user still ends in a
                            // broadcast with default coordinates.
                            locationCoordinatesPreferences.defaultLatLong()
                            eventBus.broadcastDefaultScope(BusEvent("startup.event.get_state_cx_suppression", createRuleType()))
                        }
                    }
                }
            }
        } catch (ex: SecurityException){

        }
    }

    /**
     * The listener is scoped to this activity, so Play services removes it when the activity
     * stops; if the activity stops before the fix arrives, this path makes no broadcast. The null
     * argument means no cancellation token.
     */
    internal fun requestCurrentLocation() {
        try {
            mFusedLocationClient?.getCurrentLocation(Priority.PRIORITY_BALANCED_POWER_ACCURACY, null)
                ?.apply {
                    addOnSuccessListener(this@TMobileComponentActivity) { location: Location? ->
                        if (location != null) {
                            TmoLog.d(
                                "<Suppression>  BaseActivity -> location not null, " +
                                    "lat: ${location.latitude}, long: ${location.longitude}, save to preference")
                            locationCoordinatesPreferences.saveLatLong(
                                location.latitude.toString(),
                                location.longitude.toString()
                            )
                            eventBus.broadcastDefaultScope(
                                BusEvent(
                                    "startup.event.get_state_cx_suppression",
                                    createRuleType()
                                )
                            )
                        } else {
                            // A null current location stores default coordinates and broadcasts
                            // the suppression event.
                            locationCoordinatesPreferences.defaultLatLong()
                            TmoLog.d("<Suppression>  BaseActivity -> location is null")
                            eventBus.broadcastDefaultScope(
                                BusEvent(
                                    "startup.event.get_state_cx_suppression",
                                    createRuleType()
                                )
                            )
                        }
                    }
                }
        } catch (ex: SecurityException) {
            // A revoked permission is only logged here; no coordinates are saved and no broadcast
            // is sent.
            TmoLog.d("<Suppression>  BaseActivity -> location Security Exception: $ex")
        }
    }

    /**
     * CallSuper requires subclass overrides to call this, otherwise location permission results
     * are dropped.
     */
    @CallSuper
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Results are ordered as requested at the permission request, fine then coarse, and &&
        // binds tighter than ||. Example: fine denied and coarse granted passes through the second
        // operand and continues with approximate location.
        if (requestCode == LOCATION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED ||
                grantResults.isNotEmpty() &&  grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                TmoLog.d("<Suppression>  BaseActivity -> Location permission granted")
                showLocationSettingsIfRequired()
            } else {
                TmoLog.d("<Suppression>  BaseActivity -> Location permission not granted")
                // Persisting the refusal makes later getLocationCoordinates calls use defaults
                // instead of prompting again.
                suppressionCachePreference.saveLocationDenied()
                locationCoordinatesPreferences.defaultLatLong()
                eventBus.broadcastDefaultScope(BusEvent("startup.event.get_state_cx_suppression", createRuleType()))
            }
        }
    }

    /**
     * Builds a new object for each broadcast, carrying this activity and the rule type current at
     * the time of the call.
     */
    private fun createRuleType() : BusEventsHome.RuleType{
        return BusEventsHome.RuleType().apply {
            activity = this@TMobileComponentActivity
            ruleType = ruleTypes
        }
    }

    // Guard against finishing while we are already in the middle of finishing.
    override fun finish() {
        // Repeated finish calls, for example from handleFeatureFlagAction and a shutdown event,
        // broadcast activity.event.finish only once.
        if (!this.isFinishing) {
            broadcastLifecycleEvent("activity.event.finish")
            super.finish()
        } else {
            TmoLog.d("Already finishing")
        }
    }

    private fun handleShutdownEvent(event: BusEvent) {
        TmoLog.d("Received event: $event")
        if (!this.isFinishing) {
            this.finish()
        } else {
            TmoLog.d("Already finishing.")
        }
    }

    /**
     * Clearing the reference and signInPending lets the next session-expired event build a new
     * dialog; called when logout or login completes.
     */
    private fun dismissSessionExpiredAlert() {
        sessionExpiredAlert?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        sessionExpiredAlert = null
        signInPending = false
    }

    private fun showSessionExpiredDialog() {
        // Only a showing dialog blocks a new one; a held dialog that is no longer showing is
        // replaced.
        if (sessionExpiredAlert?.isShowing == true) {
            return
        }

        // Not cancelable, so the user must pick sign-in or cancel. Cancel requests logout, and the
        // logout-complete event, when received, clears the reference.
        sessionExpiredAlert = AnalyticsDialog(this, "alert_user_session_expired").apply {
            setCancelable(false)
            setTitle(R.string.session_expired_dialog_title)
            setMessage(R.string.session_expired_dialog_message)
            setPositiveButton(R.string.session_expired_dialog_sign_in_button) { dialog, _ ->
                requestLogin()
                dialog.dismiss()
                // Set after requestLogin, which may defer the login until this window regains
                // focus; the flag arms the reshow on a user-closed login page.
                signInPending = true
            }
            setNegativeButton(R.string.session_expired_dialog_cancel_button) { dialog, _ ->
                loginManager.requestLogout(this@TMobileComponentActivity)
                dialog.dismiss()
            }
        }.show()
    }

    fun setBusEventToBeReplayed(event: String) {
        // Delegates to the replay handler, which decides when the named event is replayed.
        eventBusReplayHandler.replaySpecificEvent(event)
    }

    private fun broadcastLifecycleEvent(eventName: String) {
        // Built at each broadcast, so cta and intent carry their values at that moment.
        val data = BusEventsActivityLifecycle.Data(javaClass.simpleName, activityId, this, cta, intent)
        lifecycleScope.broadcast(eventBus, BusEvent(eventName, data))
    }

    companion object {
        /**
         * Passed to requestPermissions in getLocationCoordinates and matched in
         * onRequestPermissionsResult.
         */
        const val LOCATION_REQUEST_CODE = 1000
    }
}
