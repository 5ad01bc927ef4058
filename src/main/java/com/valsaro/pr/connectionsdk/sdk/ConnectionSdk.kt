package com.valsaro.pr.connectionsdk.sdk

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.valsaro.pr.eventcollector.EventCollector
import com.valsaro.pr.eventcollector.utils.CsdkLog
import org.json.JSONObject
import android.util.Base64

/**
 * What every request of the connection SDK shares: the app context, the user's auth token, the
 * device's DAT, the app's identity and the debug switches.
 */
object ConnectionSdk {

    @Volatile private var context: Context? = null
    @Volatile private var authToken: String? = null
    @Volatile private var dat: String? = null
    @Volatile private var debug = false
    @Volatile private var droppingEvents = false

    @Volatile private var launchId: String? = null
    @Volatile private var applicationPackageId: String? = null
    @Volatile private var applicationVersionName: String? = null
    @Volatile private var applicationVersionCode: Int = 0
    @Volatile private var applicationLanguage: String? = null

    @JvmStatic fun getLaunchId(): String? = launchId
    @JvmStatic fun setLaunchId(launchId: String?) { this.launchId = launchId }
    @JvmStatic fun getApplicationPackageId(): String? = applicationPackageId
    @JvmStatic fun setApplicationPackageId(packageId: String?) { applicationPackageId = packageId }
    @JvmStatic fun getApplicationVersionName(): String? = applicationVersionName
    @JvmStatic fun setApplicationVersionName(versionName: String?) { applicationVersionName = versionName }
    @JvmStatic fun getApplicationVersionCode(): Int = applicationVersionCode
    @JvmStatic fun setApplicationVersionCode(versionCode: Int) { applicationVersionCode = versionCode }
    @JvmStatic fun getApplicationLanguage(): String? = applicationLanguage
    @JvmStatic fun setApplicationLanguage(language: String?) { applicationLanguage = language }

    /** Keeps the application context; a token or DAT given here replaces the stored one. */
    @JvmStatic
    fun initializeSdk(context: Context, authToken: String?, dat: String?) {
        this.context = context.applicationContext ?: context
        authToken?.let { this.authToken = it }
        dat?.let { this.dat = it }
    }

    @JvmStatic
    fun initializeSdk(context: Context, dat: String?) = initializeSdk(context, null, dat)

    @JvmStatic
    fun initializeSdk(context: Context) = initializeSdk(context, null, null)

    @JvmStatic
    fun getContext(): Context? = context

    @JvmStatic
    fun getDebug(): Boolean = debug

    @JvmStatic
    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    @JvmStatic
    fun getInjectErrorPercent(): Int = NetworkCallable.getInjectErrorPercentage()

    @JvmStatic
    fun getAuthTokenString(): String? = authToken

    @JvmStatic
    fun clearAuthToken() {
        authToken = null
    }

    @JvmStatic
    fun getDat(): String? = dat

    /** Whether the stored DAT is a JWT that has not expired. */
    @JvmStatic
    fun hasValidDat(): Boolean = isUnexpiredJwt(dat)

    /** Whether the stored auth token is a JWT that has not expired. */
    @JvmStatic
    fun validAuthorizationToken(): Boolean = isUnexpiredJwt(authToken)

    /** Whether [token] is a JWT that has not expired. */
    @JvmStatic
    fun validAuthorizationToken(token: String?): Boolean = isUnexpiredJwt(token)

    @JvmStatic
    fun isDroppingEvents(): Boolean = droppingEvents

    /** Deletes the stored analytics events and drops every later one. */
    @JvmStatic
    fun deleteAndPreventStorageOfEvents() {
        droppingEvents = true
        try {
            EventCollector.getEventManager()?.deleteAllEvents()
        } catch (e: Exception) {
            CsdkLog.e("Could not delete stored events", e)
        }
    }

    /** Whether the app has a started (visible) activity. */
    @JvmStatic
    fun appInForeground(): Boolean =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)

    private fun isUnexpiredJwt(token: String?): Boolean {
        if (token.isNullOrBlank()) return false
        return try {
            val payload = token.split(".")[1]
            val json = JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8))
            // A token that names no expiry is taken as valid.
            !json.has("exp") || json.getLong("exp") * 1000L > System.currentTimeMillis()
        } catch (e: Exception) {
            CsdkLog.d("Not a valid JWT: ${e.message}")
            false
        }
    }
}
