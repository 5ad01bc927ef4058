/*
 * Fetches and updates interest-based-ads consent settings through IBARepository and publishes
 * progress and results as IBARepositoryResponse states on one LiveData. Each call to
 * getIBASettings or updateIBASettings builds a request and a fresh header map, then collects a
 * repository Flow inside viewModelScope. OOBEPreferences is both read here, for the stored MSISDN
 * and the flags sent on updates, and written through the save methods. Because update headers read
 * those flags when they are built, any save that must be reported has to happen before
 * updateIBASettings is called.
 */
package com.valsaro.pr.mytmobile.oobe

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsaro.coredata.iba.model.GetIBASettingsRequest
import com.valsaro.coredata.iba.model.UpdateIBASettingsRequest
import com.valsaro.datarepository.iba.IBARepository
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.common.network.Network
import com.valsaro.pr.mytmobile.login.LoginManager
import com.valsaro.pr.mytmobile.oobe.util.HashUtil
import com.valsaro.pr.mytmobile.preferences.shared.OOBEPreferences
import com.valsaro.pr.mytmobile.utils.DateTimeUtils

import java.util.UUID

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class IBAViewModel(
    private val repository: IBARepository,
    private val oobePreferences: OOBEPreferences,
    private val loginManager: LoginManager,
    private val authMode: AuthMode
) : ViewModel() {

    /**
     * Internal and mutable so that handlers built from this view model can post states; outside
     * callers get the read-only view from getIbaRepositoryResponse.
     */
    internal val responseLiveData = MutableLiveData<IBARepositoryResponse<Any>>()

    /**
     * Get* and Update* states are separate so observers can tell which operation a state belongs
     * to. Covariant T lets GetSuccess<T> fit where IBARepositoryResponse<Any> is expected.
     */
    sealed class IBARepositoryResponse<out T> {
        object GetLoading : IBARepositoryResponse<Any>()
        object UpdateLoading : IBARepositoryResponse<Any>()
        object UpdateSuccess : IBARepositoryResponse<Any>()
        object UpdateFailure : IBARepositoryResponse<Any>()
        object UpdateNetworkFailure : IBARepositoryResponse<Any>()
        data class GetSuccess<out T>(val data: T) : IBARepositoryResponse<T>()
        // Nullable payload, so a failure can be reported with or without data.
        data class GetFailure<out T>(val data: T?) : IBARepositoryResponse<T>()
        object GetNetworkFailure : IBARepositoryResponse<Any>()
    }

    /**
     * A new request and header set are built on every call, so each fetch gets its own transaction
     * ID and timestamp.
     */
    fun getIBASettings() {
        viewModelScope.launch {
            val request = buildGetIBASettingsRequest()
            val headers = buildHeaders(isUpdate = false)

            // Subtracting the key yields a copy of the map without the password header, so the
            // hash is left out of the log.
            TmoLog.d("<InterestBasedAds> IBA getIBASettings Request $request -  Headers ${headers - PASSWORD_HEADER}")

            // Flow errors go to the catch handler made from this view model; each emitted value
            // goes to IBASettingsCollector, which also receives the launching coroutine scope.
            repository.getIBASettings(
                request,
                headers
            )
                .onStart {
                    // Runs before the repository flow starts, so observers see GetLoading ahead of
                    // any result.
                    responseLiveData.value = IBARepositoryResponse.GetLoading
                }.catch(IBAViewModelGetIBASettingsClosure1x2(this@IBAViewModel)).collect(IBASettingsCollector(
                    this@IBAViewModel, this)
                )
        }
    }

    fun getIbaRepositoryResponse(): LiveData<IBARepositoryResponse<Any>> {
        return responseLiveData
    }

    fun isWiFiConnected(): Boolean {
        return Network.isConnectedWifi(KoinStatic.appContext)
    }

    /**
     * A blank MSISDN leaves the subscriber out entirely; otherwise "12345" becomes "msisdn:12345".
     */
    fun buildGetIBASettingsRequest(): GetIBASettingsRequest {
        val subscriberFormat = "msisdn:"
        val subscriberNumber = loginManager.getMsisdn()

        return if (subscriberNumber.isBlank()) {
            GetIBASettingsRequest(
                PARTNER_IBA,
                PROGRAM_DDDCONSENT
            )
        } else {
            GetIBASettingsRequest(
                PARTNER_IBA,
                PROGRAM_DDDCONSENT,
                subscriberFormat + subscriberNumber
            )
        }
    }

    /**
     * The map has eight headers when isUpdate is false and ten when it is true.
     */
    fun buildHeaders(isUpdate: Boolean): MutableMap<String, String> {
        val hashData: String
        val source: String
        val network: String
        // Only Wi-Fi versus not is checked, so any other connection, or no connection, is reported
        // as LTE.
        val isWiFi = isWiFiConnected()
        network = if (isWiFi) WIFI_NETWORK else LTE_NETWORK

        val isAuthenticatedUser = authMode.isAuth()

        source = if (isAuthenticatedUser) AUTHENTICATED else UNAUTHENTICATED

        val utcTimestamp = DateTimeUtils.oOBEVaspUTCTimestamp
        // The same timestamp string feeds the hash input and the UTC header, so both agree within
        // one request.
        hashData = utcTimestamp.plus(CODEWORD)

        val headers = mutableMapOf<String, String>(
            /*OOBE Partner*/
            Pair(PARTNER_ID_HEADER, PARTNER_ID),

            /*Source*/
            Pair(SOURCE_HEADER, source),

            /*Network*/
            Pair(NETWORK_HEADER, network),

            /*Username*/
            Pair(USERNAME_HEADER, USERNAME),

            /*Password*/
            Pair(PASSWORD_HEADER, HashUtil.getHash(HashUtil.HashAlgorithm.SHA256, hashData)),

            /*UTC Time Stamp*/
            Pair(UTC_HEADER, utcTimestamp),

            /*Content-Type*/
            Pair(CONTENT_TYPE_HEADER, CONTENT_TYPE),

            /*Transaction ID*/
            Pair(TRANS_ID_HEADER, UUID.randomUUID().toString())
        )

        // Values are read from preferences at this moment and turned into strings, so later saves
        // do not affect headers that have already been built.
        if (isUpdate) {
            headers.putAll(mapOf(
                Pair(CHANGE_IN_SETTINGS_HEADER, oobePreferences.ibaChangedState.toString()),
                Pair(GET_SUCCESS_HEADER, oobePreferences.ibaGetSuccessfulState.toString())
            ))
        }

        return headers
    }

    /**
     * The MSISDN stored in preferences wins over the login one: stored "111" with login "222"
     * gives "msisdn:111". If both are blank, no subscriber is sent.
     */
    fun buildUpdateIBASettingsRequest(optIn: Boolean): UpdateIBASettingsRequest {
        val preferenceData = if (optIn) OPTIN else OPTOUT
        val subscriberFormat = "msisdn:"
        val preferenceState = listOf(preferenceData)
        val retrievedMsisdn = oobePreferences.ibaMsisdn
        val formattedNumber = loginManager.getMsisdn()

        // isNullOrBlank covers a stored MSISDN that is null as well as one that is empty.
        return if (retrievedMsisdn.isNullOrBlank()) {
            if (formattedNumber.isBlank()) {
                UpdateIBASettingsRequest(
                    PARTNER_IBA,
                    preferenceState,
                    PROGRAM_DDDCONSENT,
                    DateTimeUtils.oOBEPersonalizationUTCTimestamp
                )
            } else {
                UpdateIBASettingsRequest(
                    PARTNER_IBA,
                    preferenceState,
                    PROGRAM_DDDCONSENT,
                    DateTimeUtils.oOBEPersonalizationUTCTimestamp,
                    subscriberFormat + formattedNumber
                )
            }
        } else {
            UpdateIBASettingsRequest(
                PARTNER_IBA,
                preferenceState,
                PROGRAM_DDDCONSENT,
                DateTimeUtils.oOBEPersonalizationUTCTimestamp,
                subscriberFormat + retrievedMsisdn
            )
        }
    }

    fun saveIBAGetSuccessful(wasSuccessful: Boolean) {
        oobePreferences.saveIBAGetSuccessful(wasSuccessful)
    }

    fun saveIBAMsisdn(msisdn: String) {
        oobePreferences.saveIBAMsisdn(msisdn)
    }

    fun saveIBASwitchChanged(switchChanged: Boolean) {
        oobePreferences.saveIBAChanged(switchChanged)
    }

    fun saveIBASwitchState(ibaState: Boolean) {
        oobePreferences.saveIBAState(ibaState)
    }

    fun saveIBAUpdateRequired(updateRequired: Boolean) {
        oobePreferences.saveIBAUpdateRequired(updateRequired)
    }

    /**
     * Same flow shape as getIBASettings, but the start, catch and collect steps are all handled by
     * objects built from this view model, with no coroutine scope passed in.
     */
    fun updateIBASettings(optIn: Boolean) {
        viewModelScope.launch {
            val request = buildUpdateIBASettingsRequest(optIn)
            val headers = buildHeaders(isUpdate = true)

            // As with the fetch, the password header is removed from the copy that is logged.
            TmoLog.d("<InterestBasedAds> IBA updateIBASettings Request $request -  Headers ${headers - PASSWORD_HEADER}")
            repository.updateIBASettings(
                request,
                headers
            )
            .onStart(
                IBAViewModelUpdateIBASettingsClosure1x1(this@IBAViewModel)
            )
            .catch(
                IBAViewModelUpdateIBASettingsClosure1x2(this@IBAViewModel)
            ).collect(
                UpdateIBASettingsCollector(this@IBAViewModel)
            )
        }
    }

    /**
     * Header names and fixed header or request values that are shared by the get and update paths.
     */
    companion object {
        const val UTC_HEADER = "UTC"
        const val PARTNER_ID_HEADER = "partnerId"
        const val SOURCE_HEADER = "source"
        const val NETWORK_HEADER = "network"
        const val USERNAME_HEADER = "username"
        const val PASSWORD_HEADER = "password"
        const val CONTENT_TYPE_HEADER = "Content-Type"
        const val TRANS_ID_HEADER = "x-transaction-id"

        /* Sent with Update Request */
        const val CHANGE_IN_SETTINGS_HEADER = "x-change-in-settings"
        /**
         * Sent only with updates, together with the change-in-settings header, as added by
         * buildHeaders.
         */
        const val GET_SUCCESS_HEADER = "x-get-success"

        /* Header Values */
        const val PARTNER_ID = "PARTNER_ID_PLACEHOLDER"
        const val AUTHENTICATED = "authenticated"
        const val UNAUTHENTICATED = "unauthenticated"
        const val WIFI_NETWORK = "Wifi"
        const val LTE_NETWORK = "LTE"
        const val USERNAME = "USERNAME_PLACEHOLDER"
        const val CONTENT_TYPE = "application/json"
        const val OPTIN = "OptIn"
        const val OPTOUT = "OptOut"
        const val PARTNER_IBA = "IBA"
        const val PROGRAM_DDDCONSENT = "DDDCONSENT"

        /**
         * Appended to the UTC timestamp before SHA-256 hashing to form the password header.
         */
        const val CODEWORD = "CODEWORD_PLACEHOLDER"
    }
}
