/*
 * Acts as a facade over login: the request methods wrap the calling activity, and any follow-up
 * action or payload, in a login data object and broadcast a named event on the event bus; they
 * then log and record performance-trace flags. The getters read the ASDK access token on every
 * call, and most claims come from parsing its ID token with TmoIdTokenParser. Some getters return
 * an empty string while the session is invalid. Vault data is picked out of the ASDK user-info map
 * and decoded into a Vault. The encrypted MSISDN and BAN are the only mutable state and hold
 * whatever the last setEncryptedMsisdnAndBan call stored.
 */
package com.valsaro.pr.mytmobile.login

import android.app.Activity
import android.app.Dialog
import androidx.annotation.VisibleForTesting
import com.valsaro.cardengine.datarepository.models.payload.toJsonElement
import com.valsaro.coredata.login.Vault
import com.valsaro.datarepository.auth.AuthCriteria
import com.valsaro.datarepository.auth.AuthState
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.EventBus
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.asdk.Asdk
import com.valsaro.pr.mytmobile.asdk.BioMetrics
import com.valsaro.pr.mytmobile.common.activity.TMobileAppCompatActivity
import com.valsaro.pr.mytmobile.common.activity.TMobileComponentActivity
import com.valsaro.pr.mytmobile.common.intent.LaunchIntentRepository
import com.valsaro.pr.mytmobile.common.web.TMobileWebView
import com.valsaro.pr.mytmobile.deeplink.LaunchActivityAction
import com.valsaro.pr.mytmobile.extensions.prettyPrint
import com.valsaro.pr.mytmobile.firebaseperformance.TmoFirebasePerformance
import com.valsaro.pr.mytmobile.home.CardViewModel
import com.valsaro.pr.mytmobile.login.config.TmoIdConfig
import com.valsaro.pr.mytmobile.login.statemachine.BusEventsLogin
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.serializer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoginManager(
    private val json: Json,
    private val eventBus: EventBus,
    private val asdk: Asdk,
    private val authMode: AuthMode
) : KoinComponent {

    /**
     * Keys and values for the vault entry in the user-info map, plus the acr level that is2FAToken
     * and requestTwoFactorLogin treat as second-factor.
     */
    companion object {
        const val TWOFA: String = "loa3"
        const val VAULT: String = "vault"
        const val VAULT_PARTNER_KEY: String = "partner"
        const val VAULT_PARTNER_VALUE: String = "TMO"
        const val VAULT_PROGRAM_KEY: String = "program"
        const val VAULT_PROGRAM_VALUE: String = "MYTMO"
    }

    /**
     * Resolved lazily through Koin on first access, so the first request or metric call needs both
     * definitions registered.
     */
    val launchIntentRepository: LaunchIntentRepository by inject()
    val authCriteria: AuthCriteria by inject()
    /**
     * Both start empty and change only through setEncryptedMsisdnAndBan; the getters return them
     * as stored.
     */
    internal var encryptedMsisdn: String = ""
    internal var encryptedBan: String = ""

    /**
     * Plain login with no follow-up action; the broadcast is conditional on the session-expired
     * dialog, unlike the overload below.
     */
    fun requestLogin(activity: Activity) {
        TmoLog.d("<Login> <FirebaseTracing> requesting login token from ASDK.")
        TmoFirebasePerformance.onTmoAuthSequenceTraceInitiated()

        val loginData: BusEventsLogin.LoginData = BusEventsLogin.LoginData()
        loginData.activity = activity
        loginData.afterLoginSuccessAction = null

        /**
         * Skip the login request while the session expiration alert is showing.
         */
        val sessionExpiredAlert: Dialog? =
            when (activity) {
                is TMobileAppCompatActivity -> activity.sessionExpiredAlert
                is TMobileComponentActivity -> activity.sessionExpiredAlert
                else -> null
            }

        // Dialog present but showing means nothing is broadcast and the call only records metrics;
        // dialog present and hidden, or no dialog at all (including activities of other types),
        // broadcasts the trigger.
        sessionExpiredAlert?.let {
            if (!sessionExpiredAlert.isShowing) {
                TmoLog.d("<Login>  sessionExpiredAlert is not showing")
                eventBus.broadcastDefaultScope(
                    BusEvent(
                        "login.event.trigger_login_request",
                        loginData
                    )
                )
                TmoLog.d("<Login> eventBus broadcast login.event.trigger_login_request")

            }
        } ?: run {
            TmoLog.d("<Login>  sessionExpiredAlert is null")
            eventBus.broadcastDefaultScope(
                BusEvent(
                    "login.event.trigger_login_request",
                    loginData
                )
            )
            TmoLog.d("<Login> eventBus broadcast login.event.trigger_login_request")
        }

        // These snapshots feed only the log line below; the trace metrics call queries
        // authCriteria and launchIntentRepository again rather than reusing them.
        val userTappedLogin = TmoFirebasePerformance.userTappedLogin
        val isKeepMeLoggedIn = BioMetrics.isKeepMeLoggedIn
        val isUserBioRegistered = BioMetrics.isUserBioRegistered
        val hasTmoBiometrics = authCriteria.hasTmoBiometrics()
        val hasValidSession = authCriteria.hasValidSession()
        val isUserAction = launchIntentRepository.isUserAction()

        TmoLog.d(
            "<FirebaseTracing> requestLogin(). " +
                    "userTappedLogin: $userTappedLogin, " +
                    "isKeepMeLoggedIn: $isKeepMeLoggedIn, " +
                    "isUserBioRegistered: $isUserBioRegistered, " +
                    "hasTmoBiometrics: $hasTmoBiometrics, " +
                    "hasValidSession: $hasValidSession, " +
                    "isUserAction: $isUserAction"
        )
        TmoFirebasePerformance.addAuthSequenceTraceMetrics(
            hasTmoBiometrics = authCriteria.hasTmoBiometrics(),
            hasValidSession = authCriteria.hasValidSession(),
            isUserAction = launchIntentRepository.isUserAction()
        )
    }

    /**
     * Request login when used for features such as silent authentication
     * after a user session expires.
     */
    fun requestLogin(activity: Activity, afterLoginSuccessAction: AfterLoginSuccessAction) {
        // Always broadcasts, with no session-expired dialog check, so a silent re-login runs even
        // while that alert is up.
        TmoLog.d("<Login> <FirebaseTracing> requesting re-login / silent authentication, with an AfterLoginSuccessAction supplied")
        TmoFirebasePerformance.onTmoAuthSequenceTraceInitiated()

        val loginData: BusEventsLogin.LoginData = BusEventsLogin.LoginData()
        loginData.activity = activity
        loginData.afterLoginSuccessAction = afterLoginSuccessAction

        eventBus.broadcastDefaultScope(
            BusEvent(
                "login.event.trigger_login_request",
                loginData
            )
        )
        TmoLog.d("<Login> eventBus broadcast login.event.trigger_login_request")

        val userTappedLogin = TmoFirebasePerformance.userTappedLogin
        val isKeepMeLoggedIn = BioMetrics.isKeepMeLoggedIn
        val isUserBioRegistered = BioMetrics.isUserBioRegistered
        val hasTmoBiometrics = authCriteria.hasTmoBiometrics()
        val hasValidSession = authCriteria.hasValidSession()
        val isUserAction = launchIntentRepository.isUserAction()

        TmoLog.d(
            "<FirebaseTracing> requestLogin(). " +
                    "userTappedLogin: $userTappedLogin, " +
                    "afterLoginSuccessAction: $afterLoginSuccessAction, " +
                    "isKeepMeLoggedIn: $isKeepMeLoggedIn, " +
                    "isUserBioRegistered: $isUserBioRegistered, " +
                    "hasTmoBiometrics: $hasTmoBiometrics, " +
                    "hasValidSession: $hasValidSession, " +
                    "isUserAction: $isUserAction"
        )
        TmoFirebasePerformance.addAuthSequenceTraceMetrics(
            hasTmoBiometrics = authCriteria.hasTmoBiometrics(),
            hasValidSession = authCriteria.hasValidSession(),
            isUserAction = launchIntentRepository.isUserAction()
        )
    }

    /**
     * Clears the card cache and web view cookies; it does not touch the encrypted MSISDN and BAN
     * fields.
     */
    fun dispose() {
        CardViewModel.clearCache()
        TMobileWebView.clearCookies()
        TmoLog.d("<Login> cleared agent, cookies and access token from prior login session")
    }

    /**
     * Null when ASDK has no access token or the token has no token string.
     */
    fun getAccessTokenString(): String? =
        asdk.getAccessToken()?.token.also { TmoLog.d("<Login> getAccessTokenString present: ${it != null}") }

    /**
     * Two routes give an empty string: an invalid session skips the token entirely, and a valid
     * session whose token or parsed ID token is missing falls through to the elvis.
     */
    fun getAccountCategory() = (if (isSessionValid()) asdk.getAccessToken()?.let {
        TmoIdTokenParser.getIdToken(it)?.accountCategory.also { it1 ->
            TmoLog.d(
                "<Login> accountCategory value: $it1"
            )
        }
    } else "") ?: ""

    fun getAccountSubType() = (if (isSessionValid()) asdk.getAccessToken()?.let {
        TmoIdTokenParser.getIdToken(
            it
        )?.accountSubType.also { it1 -> TmoLog.d("<Login> accountSubType value: $it1") }
    } else "") ?: ""

    fun getAccountType() = (if (isSessionValid()) asdk.getAccessToken()?.let {
        TmoIdTokenParser.getIdToken(
            it
        )?.accountType.also { it1 ->
            TmoLog.d(
                "<Login> accountType value: $it1"
            )
        }
    } else "") ?: ""

    /**
     * Unlike the account type getters above, this does not check isSessionValid, so it can return
     * a value from a token in an expired session.
     */
    fun getAccountTypeAndSubType() = (asdk.getAccessToken()?.let {
        TmoIdTokenParser.getIdToken(
            it
        )?.accountTypeAndSubType.also { it1 ->
            TmoLog.d(
                "<Login> accountTypeAndSubType value: $it1"
            )
        }
    } ?: "")

    /**
     * Reads the BAN claim without a session check; a missing token or claim yields an empty
     * string.
     */
    fun getBan() = asdk.getAccessToken()?.let {
        TmoIdTokenParser.getIdToken(it)?.ban.also { it1 -> TmoLog.d("<Login> getBan value: $it1") }
    } ?: ""

    /**
     * Taken from the IAM profile in the user info details, not from the parsed ID token; each
     * missing link becomes an empty string.
     */
    fun getEmail() = (asdk.getAccessToken()?.userInfoDetails?.iamProfile?.email
        ?: "").also { TmoLog.d("<Login> getEmail value: $it") }

    /**
     * These return the values stored by setEncryptedMsisdnAndBan, not anything read from the
     * token.
     */
    fun getEncryptedBan() = encryptedBan

    fun getEncryptedMsisdn() = encryptedMsisdn

    fun getFirstName() = (asdk.getAccessToken()?.firstName ?: "").also {
        TmoLog.d(
            "<Login> getFirstName value: $it"
        )
    }

    /**
     * False when there is no token, the ID token cannot be parsed or the claim is null.
     */
    fun getIsPrepaidSubscriber() =
        asdk.getAccessToken()?.let {
            TmoIdTokenParser.getIdToken(it)?.isPrePaidSubscriber
                .also { it1 -> TmoLog.d("<Login> getIsPrepaidSubscriber value: $it1") }
        } ?: false

    fun getJwtSub() = asdk.getAccessToken()?.let {
        TmoIdTokenParser.getIdToken(it)?.subject.also { it1 -> TmoLog.d("<Login> getJwtSub value: $it1") }
    } ?: ""

    /**
     * Looks up the ID token keyed by the type TmoIdConfig reports; null if the map or that entry
     * is missing.
     */
    fun getJwtToken() = asdk.getAccessToken()?.idTokens?.get(TmoIdConfig.getJWTType())
        .also { TmoLog.d("<Login> getJwtToken present: ${it != null}") }

    fun getLastName() = (asdk.getAccessToken()?.userInfoDetails?.iamProfile?.lastname
        ?: "").also { TmoLog.d("<Login> getLastName value: $it") }

    fun getMsisdn() = asdk.getAccessToken()?.let {
        TmoIdTokenParser.getIdToken(it)?.msisdn.also { it1 -> TmoLog.d("<Login> getMsisdn value: $it1") }
    } ?: ""

    /**
     * Returns null unless the user info map holds an ArrayList under the vault key.
     */
    @VisibleForTesting
    fun getTmoVaultJson(): JsonElement? = asdk.getUserInfoMap()?.let { userInfoMap ->
        val vault = userInfoMap[VAULT]
        when {
            // Scans entries in order and returns the first with partner TMO, program MYTMO and a
            // map under its own vault key. For [{partner: TMO, program: MYTMO, vault: "x"},
            // {partner: TMO, program: MYTMO, vault: {a: 1}}] the first entry gives null and the
            // second gives {"a": 1}.
            vault is ArrayList<*> && vault is Iterable<*> ->
                (vault as Iterable<Map<String, Any>>)
                    .firstNotNullOfOrNull { vaultPartnerAndProgramData ->
                        if (vaultPartnerAndProgramData[VAULT_PARTNER_KEY] == VAULT_PARTNER_VALUE &&
                            vaultPartnerAndProgramData[VAULT_PROGRAM_KEY] == VAULT_PROGRAM_VALUE
                        ) {
                            when (val vaultData = vaultPartnerAndProgramData[VAULT]) {
                                is Map<*, *> -> {
                                    vaultData.toJsonElement().also {
                                        TmoLog.d("<Login> Returning vault data map: $it")
                                    }
                                }
                                else -> null
                            }
                        } else null
                    }
            else -> null
        }
    }

    /**
     * Declared nullable because a valid session with no token, or no tmobileId, returns null,
     * while an invalid session returns an empty string.
     */
    fun getTmobileId(): String? =
        if (isSessionValid()) asdk.getAccessToken()?.tmobileId.also {
            TmoLog.d(
                "<Login> getTmobileId value: $it"
            )
        } else ""

    /**
     * Same session gate and empty-string fallback as getAccountCategory.
     */
    fun getUserRole() = (if (isSessionValid()) asdk.getAccessToken()?.let {
        TmoIdTokenParser.getIdToken(
            it
        )?.userRole.also { it1 -> TmoLog.d("<Login> userRole value: $it1") }
    } else "") ?: ""

    /**
     * Nullable, no session check; null if there is no token or it has no uuid.
     */
    fun getUuid() = asdk.getAccessToken()?.uuid.also { TmoLog.d("<Login> getUuid value: $it") }

    /**
     * Builds on getTmoVaultJson and decodes the result with the injected Json and the Vault
     * serializer from its module.
     */
    fun getVaultData(): Vault? {
        val vaultJson = getTmoVaultJson()
        vaultJson?.let {
            // Any decode exception is logged and swallowed, so malformed vault data ends in the
            // same null result as absent data.
            try {
                val vault = json.decodeFromJsonElement(
                    json.serializersModule.serializer<Vault>(), it
                )
                TmoLog.d("<Login>  Returning vault data: ${vault.prettyPrint()}")
                return vault
            } catch (e: Exception) {
                TmoLog.d("<Login> ", "Invalid Vault Data: $it")
            }
        }
        // Reached both when no vault JSON was found and after a failed decode, so this message
        // also follows the invalid-data log.
        TmoLog.d("<Login> ", "Vault Data is not available for logged in user")
        return null
    }

    /**
     * True only for a parsed ID token whose acr is exactly loa3 or loa3sa; a missing token,
     * unparseable ID token, null acr or any other level such as loa2 gives false.
     */
    fun is2FAToken(): Boolean {
        asdk.getAccessToken()?.let {
            val acrValue = TmoIdTokenParser.getIdToken(it)?.acr
            acrValue?.let { acr ->
                TmoLog.d("<Login>  is2FAToken value: ${acr == TWOFA || acr == TWOFA + "sa"}")
                if (acr == TWOFA || acr == TWOFA + "sa") {
                    return true
                }
            }
        }

        return false
    }

    /**
     * These three read ASDK directly with no caching, so each call reflects its current state.
     */
    fun isAccessTokenExpired(): Boolean = asdk.isAccessTokenExpired

    fun isSessionValid(): Boolean = asdk.isSessionValid

    fun isUserLoggedIn(): Boolean = asdk.getUserIsLoggedIn()

    /**
     * Picks between two events on the biometric registration flag, so listeners get either the
     * authentication request or the not-registered notice, never both.
     */
    fun requestBioAuthentication(activity: Activity) {
        TmoLog.d("<Login> <PreAuthentication> <FirebaseTracing> bio authentication triggered by user")
        TmoFirebasePerformance.onTmoAuthSequenceTraceInitiated()

        val loginData = BusEventsLogin.LoginData()
        loginData.activity = activity
        if (BioMetrics.isUserBioRegistered) {
            eventBus.broadcastDefaultScope(
                BusEvent(
                    "login.event.request_bio_authentication",
                    data = loginData
                )
            )
            TmoLog.d("<Login> eventBus broadcast login.event.request_bio_authentication")
        } else {
            eventBus.broadcastDefaultScope(
                BusEvent(
                    "login.event.user_not_bio_registered",
                    data = loginData
                )
            )
            TmoLog.d("<Login> eventBus broadcast login.event.user_not_bio_registered")
        }

        TmoLog.d(
            "<FirebaseTracing>" +
                    " requestBioAuthentication(). " +
                    "userTappedLogin: ${TmoFirebasePerformance.userTappedLogin}, " +
                    "isKeepMeLoggedIn: ${BioMetrics.isKeepMeLoggedIn}, " +
                    "isUserBioRegistered: ${BioMetrics.isUserBioRegistered}, " +
                    "hasTmoBiometrics: ${authCriteria.hasTmoBiometrics()}, " +
                    "hasValidSession: ${authCriteria.hasValidSession()}, " +
                    "isUserAction: ${launchIntentRepository.isUserAction()}"
        )
        // Records auth_type as biometrics when the user tapped login or the launch was not a user
        // action, and as biometrics_launch only when the launch was a user action and login was
        // not tapped.
        TmoFirebasePerformance.addAuthSequenceTraceMetrics(
            "auth_type",
            if (TmoFirebasePerformance.userTappedLogin ||
                !launchIntentRepository.isUserAction()
            ) {
                "biometrics"
            } else "biometrics_launch"
        )
    }

    /**
     * Broadcasts only if the user is not yet bio-registered and the setting is allowed; otherwise
     * the call logs and returns with no event.
     */
    fun requestBioRegistration(activity: Activity, showBioResultToast: Boolean) {
        TmoLog.d("<Login> bio registration triggered by user")
        if (!BioMetrics.isUserBioRegistered && BioMetrics.isBioSettingAllowed) {
            val bioLoginData = BusEventsLogin.BioLoginData()
            bioLoginData.activity = activity
            bioLoginData.showBioResultToast = showBioResultToast
            eventBus.broadcastDefaultScope(
                BusEvent(
                    "login.event.request_bio_registration",
                    data = bioLoginData
                )
            )
            TmoLog.d("<Login> eventBus broadcast login.event.request_bio_registration")
        }
    }

    fun requestLogout(activity: Activity) {
        TmoLog.d("<Login> logout triggered by user")
        val loginData = BusEventsLogin.LoginData()
        loginData.activity = activity

        eventBus.broadcastDefaultScope(
            BusEvent(
                "login.event.request_logout",
                data = loginData
            )
        )
        TmoLog.d("<Login> eventBus broadcast login.event.request_logout")
    }

    /**
     * Carries no data or activity, so it can be called from anywhere; which component does the
     * refresh depends on who listens for the event.
     */
    fun requestRefreshToken() {
        eventBus.broadcastDefaultScope(
            BusEvent("startup.event.network_auth_token_refresh")
        )
        TmoLog.d("<Login> eventBus broadcast startup.event.network_auth_token_refresh")
    }

    /**
     * Payload, follow-up action and launch action all travel on the BioLoginData object; all three
     * may be null.
     */
    fun requestTwoFactorLogin(
        activity: Activity,
        afterLoginSuccessAction: AfterLoginSuccessAction?,
        payload: Any?,
        acrValue: String?,
        launchActivityAction: LaunchActivityAction?
    ) {
        TmoLog.d("<Login> <FirebaseTracing> requesting second factor login")
        TmoFirebasePerformance.onTmoAuthSequenceTraceInitiated()

        val bioLoginData = BusEventsLogin.BioLoginData()
        bioLoginData.activity = activity
        bioLoginData.afterLoginSuccessAction = afterLoginSuccessAction
        bioLoginData.launchActivityAction = launchActivityAction
        bioLoginData.payload = payload
        // A null acrValue falls back to loa3, so the broadcast always carries a level.
        bioLoginData.acrValue = acrValue ?: TWOFA

        eventBus.broadcastDefaultScope(
            BusEvent(
                "login.event.request_2fa_login",
                data = bioLoginData
            )
        )
        TmoLog.d("<Login> eventBus broadcast login.event.request_2fa_login")

        val userTappedLogin = TmoFirebasePerformance.userTappedLogin
        val isKeepMeLoggedIn = BioMetrics.isKeepMeLoggedIn
        val isUserBioRegistered = BioMetrics.isUserBioRegistered
        val hasTmoBiometrics = authCriteria.hasTmoBiometrics()
        val hasValidSession = authCriteria.hasValidSession()
        val isUserAction = launchIntentRepository.isUserAction()

        TmoLog.d(
            "<FirebaseTracing>" +
                    " requestTwoFactorLogin(). " +
                    "userTappedLogin: $userTappedLogin, " +
                    "afterLoginSuccessAction: $afterLoginSuccessAction, " +
                    "isKeepMeLoggedIn: $isKeepMeLoggedIn, " +
                    "isUserBioRegistered: $isUserBioRegistered, " +
                    "hasTmoBiometrics: $hasTmoBiometrics, " +
                    "hasValidSession: $hasValidSession, " +
                    "isUserAction: $isUserAction"
        )
        // Same auth_type rule as requestBioAuthentication, so a two-factor login is also tagged
        // biometrics or biometrics_launch.
        TmoFirebasePerformance.addAuthSequenceTraceMetrics(
            "auth_type",
            if (TmoFirebasePerformance.userTappedLogin ||
                !launchIntentRepository.isUserAction()
            ) {
                "biometrics"
            } else "biometrics_launch"
        )
    }

    /**
     * With no argument it passes null to authMode.setState.
     */
    fun setAuthState(
        authState: AuthState? = null
    ) {
        authMode.setState(authState)
    }

    /**
     * Overwrites both fields together; later calls replace earlier values with no check on their
     * content.
     */
    fun setEncryptedMsisdnAndBan(encryptedMsisdn: String, encryptedBan: String) {
        this.encryptedMsisdn = encryptedMsisdn
        this.encryptedBan = encryptedBan
    }
}
