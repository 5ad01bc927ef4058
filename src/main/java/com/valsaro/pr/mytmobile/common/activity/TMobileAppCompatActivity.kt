/*
 * Base activity that ties each screen to the shared event bus, session-expiry and login handling,
 * and location lookup for suppression rules. From onCreate it listens to bus events, which reach
 * handleBusEvent through the registered closure, and it broadcasts its own lifecycle changes with
 * a per-instance id. A login request made while this window lacks focus is stored and replayed
 * from onWindowFocusChanged. getLocationCoordinates starts the location path: permission check,
 * then settings check, then a last or current fix. Every branch that settles the coordinates,
 * including the fallback to defaults, broadcasts "startup.event.get_state_cx_suppression" with the
 * rule type last passed in.
 */
package com.valsaro.pr.mytmobile.common.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.CallSuper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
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

abstract class TMobileAppCompatActivity : AppCompatActivity() {
    private val asyncFusionReporter: AsyncFusionReporter by inject()
    val launchIntentRepository: LaunchIntentRepository by inject()
    val eventBus: EventBus by inject()
    val loginManager: LoginManager by inject()
    private val authMode: String by inject()
    val eventBusReplayHandler: EventBusReplayHandler by inject()
    private val locationCoordinatesPreferences: LocationCoordinatesPreferences by inject()
    val tmoNotificationManager: TmoNotificationManager by inject()
    val commonFeatureFlagAction: CommonFeatureFlagAction by inject()
    val suppressionCachePreference: SuppressionCachePreference by inject()
    private val deeplinkManager: DeeplinkManager by inject()

    /**
     * Random per instance and sent with every lifecycle broadcast, so listeners can tell two live
     * instances of the same class apart even though they share a simple name.
     */
    private val uuid = UUID.randomUUID()
    /**
     * Read each time a lifecycle event is broadcast, so a value set before super.onCreate already
     * appears in the on_create event.
     */
    var cta: CeCta? = null
    var sessionExpiredAlert: AlertDialog? = null
    /**
     * True only after the user taps Sign In on the session-expired dialog; if the login page is
     * then closed by the user, the dialog is shown again and this is reset.
     */
    private var sessionExpiredLoginRequested = false
    /**
     * Set, with afterLoginDestinationUrl, by requestLogin when the window has no focus; both are
     * consumed on the next gain of focus.
     */
    private var isPendingLogin = false
    private var afterLoginDestinationUrl: String? = null

    /**
     * Passed to collectFlow in registerForBusEvents; subclasses may override it with another
     * lifecycle state.
     */
    open val lifecycleStateEventBusRegistration = Lifecycle.State.STARTED

    /**
     * Null until onCreate, so the safe calls make location lookups before then do nothing.
     */
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var locationRequest: LocationRequest? = null

    /**
     * Read by buildRuleType when a broadcast is built, which may be in an async callback, not when
     * the request started.
     */
    private var ruleTypes: SuppressionRuleTypes? = null

    /**
     * Events pass through unchanged; the two hooks only log when collection begins and ends.
     */
    private val eventsFlow: Flow<BusEvent> = eventBus.events
        .onSubscription {
            TmoLog.d("EventBus: ${javaClass.simpleName}: Subscribed to event bus")
        }
        .onCompletion { throwable ->
            TmoLog.d("EventBus: ${javaClass.simpleName}: Done listening to event bus")
        }

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the activity reaches STARTED. It receives the result of the location-settings dialog
     * launched from showLocationSettingsIfRequired.
     */
    val launcher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult<IntentSenderRequest, ActivityResult>(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                TmoLog.d("<Suppression>  BaseActivity -> User enabled location")
                // Location was just turned on, so a fresh fix is requested instead of the last
                // known one.
                fetchCurrentLocation()
            } else {
                TmoLog.d("<Suppression>  BaseActivity -> User did not enable location")
                locationCoordinatesPreferences.defaultLatLong()
                eventBus.broadcastDefaultScope(
                    BusEvent(
                        "startup.event.get_state_cx_suppression",
                        buildRuleType()
                    )
                )
            }
        }

    @JvmOverloads
    fun requestLogin(destinationUrl: String? = null) {
        TmoLog.d("in requestLogin() - activity ${javaClass.simpleName} hasWindowFocus=${hasWindowFocus()}")

        // Without focus the login is only recorded; a second call before focus returns replaces
        // the stored destination, so only the latest one is used.
        if (hasWindowFocus()) {
            // With a destination, a callback that opens it as a deep link is handed to the login
            // manager; without one, a plain login is requested.
            destinationUrl?.let {
                loginManager.requestLogin(this) {
                    navigateToDestinationUrl(this, it)
                }
            } ?: loginManager.requestLogin(this)
        } else {
            isPendingLogin = true
            afterLoginDestinationUrl = destinationUrl
        }
    }

    /**
     * Parses the string into a Uri and hands it to deeplinkManager for this activity.
     */
    private fun navigateToDestinationUrl(baseActivity: TMobileAppCompatActivity, action: String) {
        deeplinkManager.navigateToPage(baseActivity, Uri.parse(action))
    }

    /**
     * Entry point of the location path; isSettingsPage suppresses both the permission prompt and
     * the enable-location dialog, going to default coordinates instead.
     */
    fun getLocationCoordinates(ruleType: SuppressionRuleTypes? = null, isSettingsPage : Boolean = false) {
        ruleTypes = ruleType
        TmoLog.d("<Suppression>  BaseActivity -> getLocationCoordinates")
        // Either permission is enough: the prompt branch runs only when fine and coarse are both
        // missing.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            TmoLog.d("<Suppression>  BaseActivity -> No location permission available, request it")
            // Once a denial has been saved by onRequestPermissionsResult, or on the settings page,
            // no prompt is shown and defaults are broadcast at once; only a true result counts as
            // denied.
            if(suppressionCachePreference.getLocationDenied() == true || isSettingsPage){
                locationCoordinatesPreferences.defaultLatLong()
                eventBus.broadcastDefaultScope(
                    BusEvent(
                        "startup.event.get_state_cx_suppression",
                        buildRuleType()
                    )
                )
            }else {
                // The answer arrives in onRequestPermissionsResult under LOCATION_REQUEST_CODE;
                // the fine-then-coarse order here fixes the indexes read there.
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ), LOCATION_REQUEST_CODE
                )
            }
        } else {
            TmoLog.d("<Suppression>  BaseActivity -> location permission available")
            showLocationSettingsIfRequired(isSettingsPage)
        }

    }

    /**
     * Builds a fresh RuleType each call, carrying this activity and the current ruleTypes, which
     * may be null.
     */
    fun buildRuleType(): BusEventsHome.RuleType {
        val mRuleType = BusEventsHome.RuleType()
        mRuleType.activity = this
        mRuleType.ruleType = ruleTypes
        return mRuleType
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to pick out this activity's own location
         * permission request.
         */
        const val LOCATION_REQUEST_CODE = 1000
    }

    @SuppressLint("MissingPermission")
    fun fetchCurrentLocation() {
        try {
            mFusedLocationClient?.getCurrentLocation(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, null)
                ?.addOnSuccessListener(this){ location ->
                    if (location != null) {
                        TmoLog.d("<Suppression>  BaseActivity -> location not null, lat: ${location.latitude}, " +
                                "long: ${location.longitude}, save to preference")
                        // Coordinates are stored as strings, e.g. a latitude of 47.6 becomes
                        // "47.6".
                        locationCoordinatesPreferences.saveLatLong(location.latitude.toString(), location.longitude.toString())
                    }else{
                        locationCoordinatesPreferences.defaultLatLong()
                        TmoLog.d("<Suppression>  BaseActivity -> location is null")
                    }
                    // Broadcast whether or not a fix came back; a null fix has already switched
                    // the stored values to defaults.
                    eventBus.broadcastDefaultScope(
                        BusEvent(
                            "startup.event.get_state_cx_suppression",
                            buildRuleType()
                        )
                    )
                }
        } catch (e: SecurityException) {
            TmoLog.d("<Suppression>  BaseActivity -> location Security Exception: $e")
        }
    }

    /**
     * Handles "application.event.requested.shutdown"; the isFinishing check keeps a repeated
     * shutdown request from finishing twice.
     */
    fun onShutdownRequested(busEvent: BusEvent) {
        TmoLog.d("Received event: $busEvent")
        if (!isFinishing) {
            finish()
        } else {
            TmoLog.d("Already finishing.")
        }
    }

    /**
     * Dismisses the dialog only if it is on screen, drops the reference, and resets the flag so a
     * later closed login page does not bring the dialog back.
     */
    fun clearSessionExpiredAlert() {
        sessionExpiredAlert?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        sessionExpiredAlert = null
        sessionExpiredLoginRequested = false
    }

    fun registerForBusEvents() {
        // Called from onCreate; events collected here are handed to the closure created with this
        // activity.
        collectFlow(eventsFlow, lifecycleStateEventBusRegistration, TMobileAppCompatActivityRegisterForBusEventsClosure(this))
    }

    /**
     * The data holds the class simple name, uuid, this activity, cta and the intent current at
     * call time.
     */
    fun broadcastLifecycleEvent(eventName: String) {
        val data = BusEventsActivityLifecycle.Data(
                javaClass.simpleName,
                uuid,
                this,
                cta,
                intent,
                )
        lifecycleScope.broadcast(eventBus, BusEvent(eventName, data))
    }

    /**
     * The last known location is tried first. Only when it is null, and not on the settings page,
     * are location settings checked. A resolvable failure then opens the system dialog through
     * launcher. An unresolvable failure saves the default coordinates and broadcasts. A
     * SendIntentException or a SecurityException broadcasts nothing.
     */
    @SuppressLint("MissingPermission")
    fun showLocationSettingsIfRequired(isSettingsPage : Boolean = false) {
        try {
            // Tries the cached fix first; unlike fetchCurrentLocation, this listener is not bound
            // to the activity.
            mFusedLocationClient?.lastLocation?.addOnSuccessListener { location ->
                if (location != null) {
                    TmoLog.d("<Suppression>  BaseActivity -> lastlocation available")
                    locationCoordinatesPreferences.saveLatLong(location.latitude.toString(), location.longitude.toString())
                    eventBus.broadcastDefaultScope(
                        BusEvent(
                            "startup.event.get_state_cx_suppression",
                            buildRuleType()
                        )
                    )
                } else {
                    // Off the settings page, the device location settings are checked so the user
                    // can be asked to turn location on.
                    if (!isSettingsPage) {
                        TmoLog.d("<Suppression>  BaseActivity -> check location enabled, if not show dialog to enable")
                        // This request is only passed to the settings check; no location updates
                        // are requested with it here.
                        locationRequest = LocationRequest.create()?.apply {
                            interval = 1000L
                            fastestInterval = 500L
                            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                        }
                        val builder =
                            locationRequest?.let {
                                LocationSettingsRequest.Builder()
                                    .addLocationRequest(it)
                            }

                        val result: Task<LocationSettingsResponse> =
                            LocationServices.getSettingsClient(this)
                                .checkLocationSettings(builder?.build())

                        // Success of the settings check is handled by this closure object, created
                        // with this activity.
                        val onLocationSettingsSatisfied = TMobileAppCompatActivityShowLocationSettingsIfRequiredClosure1x2x2(this)
                        result.addOnSuccessListener { response -> onLocationSettingsSatisfied(response) }

                        result.addOnFailureListener { e: Exception ->
                            TmoLog.d("<Suppression>  BaseActivity -> location not enabled, show location dialog")
                            if (e is ResolvableApiException) {

                                try {
                                    val resolvable: ResolvableApiException =
                                        e as ResolvableApiException
                                    val intentSenderRequest = IntentSenderRequest
                                        .Builder(resolvable.resolution)
                                        .build()
                                    // The dialog result comes back to launcher, which either
                                    // fetches a current fix or falls back to defaults.
                                    launcher.launch(intentSenderRequest)
                                } catch (sendEx: IntentSender.SendIntentException) {

                                }
                            } else {
                                locationCoordinatesPreferences.defaultLatLong()
                                eventBus.broadcastDefaultScope(
                                    BusEvent(
                                        "startup.event.get_state_cx_suppression",
                                        buildRuleType()
                                    )
                                )
                            }
                        }
                    } else {
                        // On the settings page with no cached fix, defaults are broadcast without
                        // asking the user anything.
                        locationCoordinatesPreferences.defaultLatLong()
                        eventBus.broadcastDefaultScope(
                            BusEvent(
                                "startup.event.get_state_cx_suppression",
                                buildRuleType()
                            )
                        )
                    }
                }
            }

        } catch (e : SecurityException){

        }


    }

    /**
     * Returns early if the dialog is already on screen, so repeated expiry events show one dialog.
     * It cannot be cancelled, so the user must pick Sign In or Cancel.
     */
    fun showSessionExpiredDialog() {
        if (sessionExpiredAlert != null && sessionExpiredAlert!!.isShowing) {
            return
        }

        sessionExpiredAlert = AnalyticsDialog(this, "alert_user_session_expired").apply {
            setCancelable(false)
            setTitle(R.string.session_expired_dialog_title)
            setMessage(R.string.session_expired_dialog_message)
            setPositiveButton(R.string.session_expired_dialog_sign_in_button) { dialog: DialogInterface, which: Int ->
                // when "Sign In" button clicked, login.
                // note, if they cancel the login the flow, you'll get login.event.login_page_closed_by_user.
                requestLogin()
                dialog.dismiss()
                // Set even when requestLogin only deferred the login for lack of focus.
                sessionExpiredLoginRequested = true
            }
            setNegativeButton(R.string.session_expired_dialog_cancel_button) { dialog: DialogInterface, which: Int ->
                // log them out!
                loginManager.requestLogout(this@TMobileAppCompatActivity)
                dialog.dismiss()
            }
        }.show()
    }

    /**
     * Broadcasts "activity.event.finish" once; calls made while already finishing only log, which
     * also covers onShutdownRequested and handleFeatureFlagAction.
     */
    override fun finish() {
        if (!isFinishing) {
            broadcastLifecycleEvent("activity.event.finish")
            super.finish()
        } else {
            TmoLog.d("Already finishing")
        }
    }

    /**
     * Event names not listed here are ignored; an override that does not call super loses these
     * login and shutdown reactions.
     */
    open fun handleBusEvent(event: BusEvent) {
        when (event.name) {
            "login.event.login_completed" -> {
                clearSessionExpiredAlert()
            }

            "application.event.requested.shutdown" -> {
                onShutdownRequested(event)
            }

            "login.event.user_requires_login" -> requestLogin()

            "login.event.login_page_closed_by_user" -> {
                // Reopens the dialog only for logins started from its Sign In button; a login page
                // closed for any other reason is ignored.
                if (sessionExpiredLoginRequested) {
                    showSessionExpiredDialog()
                    sessionExpiredLoginRequested = false
                }
            }

            "login.event.user_logout_complete" -> {
                clearSessionExpiredAlert()
            }

            "home.event.show_user_session_expired_dialog" -> {
                showSessionExpiredDialog()
            }
        }
    }

    /**
     * On, WebView and any unlisted action return without finishing. Outage shows the outage screen
     * and Browser opens the external page before finishing; Off only finishes.
     */
    open fun handleFeatureFlagAction(featureFlagAction: FeatureFlagAction) {
        when (featureFlagAction) {

            is FeatureFlagAction.On, is FeatureFlagAction.WebView -> return

            is FeatureFlagAction.Outage -> {
                commonFeatureFlagAction.showOutage(this, featureFlagAction)
            }

            is FeatureFlagAction.Browser -> {
                commonFeatureFlagAction.launchExternalWeb(featureFlagAction)
            }

            is FeatureFlagAction.Off -> {

            }

            else -> return
        }
        // Outage, Browser and Off close this activity.
        finish()
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launch intent is stored under this class's simple name before any bus work starts.
        launchIntentRepository.setIntent(intent, this::class.java.simpleName)

        registerForBusEvents()

        broadcastLifecycleEvent("activity.event.on_create")

        // Created last, so a location lookup triggered during the steps above finds a null client
        // and does nothing.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
    }

    override fun onDestroy() {
        // Sent before the superclass teardown runs.
        broadcastLifecycleEvent("activity.event.on_destroy")
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Alert view registration mirrors onResume, so it is held only while this activity is
        // resumed.
        TmoAppAlertView.unregister(this)
        broadcastLifecycleEvent("activity.event.on_pause")
        asyncFusionReporter.pauseAdobeLifeCycle()
    }

    /**
     * Only LOCATION_REQUEST_CODE is handled; other codes go to super only.
     */
    @CallSuper
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults)
        if(requestCode == LOCATION_REQUEST_CODE){
            // Either grant suffices: && binds before ||, so [DENIED, GRANTED] counts as granted
            // through coarse. An empty array, as from an interrupted request, takes the denied
            // branch.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED ||
                grantResults.isNotEmpty() && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                TmoLog.d("<Suppression>  BaseActivity -> Location permission granted")
                showLocationSettingsIfRequired()
            } else {
                TmoLog.d("<Suppression>  BaseActivity -> Location permission not granted")
                // Saving the denial makes later getLocationCoordinates calls skip the prompt and
                // go straight to defaults.
                suppressionCachePreference.saveLocationDenied()
                locationCoordinatesPreferences.defaultLatLong()
                eventBus.broadcastDefaultScope(
                    BusEvent(
                        "startup.event.get_state_cx_suppression",
                        buildRuleType()
                    )
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Alerts are registered for this activity only while it is resumed; onPause undoes it.
        TmoAppAlertView.register(this)
        broadcastLifecycleEvent("activity.event.on_resume")
        // Paired with the pause call in onPause.
        asyncFusionReporter.startAdobeLifeCycle(null)
    }

    override fun onStart() {
        super.onStart()
        broadcastLifecycleEvent("activity.event.on_start")
    }

    override fun onStop() {
        super.onStop()
        broadcastLifecycleEvent("activity.event.on_stop")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        TmoLog.d("hasFocus: $hasFocus for ${javaClass.simpleName}")

        val busEvent =
            BusEvent(
                "activity.event.on_window_focus_changed",
                BusEventsActivityLifecycle.OnWindowFocusChanged(hasFocus, javaClass.simpleName)
            )
        // Sent on every focus change, gained or lost, before any pending login is handled.
        lifecycleScope.broadcast(eventBus, busEvent)

        // Replays a login deferred by requestLogin; the flag is cleared first so later focus
        // events do not launch it again.
        if (isPendingLogin && hasFocus) {
            // a login was deferred until an activity had focus,
            // so it can be shown now.

            isPendingLogin = false
            TmoLog.d("We were waiting for any activity (${javaClass.simpleName}) to have focus so we could open login. Logging in now! ")

            afterLoginDestinationUrl?.let {
                loginManager.requestLogin(this) {
                    navigateToPendingDestination(this, it)
                }
            } ?: loginManager.requestLogin(this)

            // Cleared after use so a later deferred login without a destination does not reuse it.
            afterLoginDestinationUrl = null
        }
    }

    /**
     * Same deep-link step as navigateToDestinationUrl, used for logins replayed on focus.
     */
    private fun navigateToPendingDestination(baseActivity: TMobileAppCompatActivity, action: String) {
        deeplinkManager.navigateToPage(baseActivity, Uri.parse(action))
    }


    /**
     * Passes the event name to eventBusReplayHandler.
     */
    fun setBusEventToBeReplayed(event: String) {
        eventBusReplayHandler.replaySpecificEvent(event)
    }

}
