package com.valsaro.giffen.data.esim

import android.telephony.UiccCardInfo

import androidx.appcompat.app.AppCompatActivity

import com.valsaro.giffen.core.esim.ESimSetupFlow
import com.valsaro.giffen.core.esim.ReserveEsimInfo
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.data.util.errors.DabApiError
import com.valsaro.giffen.data.util.repository.RepositoryResult
import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.utils.Environment
import com.valsaro.giffensdk.utils.InstallCallBack

import kotlinx.coroutines.flow.Flow

/**
 * Contract for eSIM capability checks, reservation, installation and cached setup state; the two
 * reserve calls fill the cache that getCachedNpESimInfo and getCachedSwitchESimInfo read back, so
 * reserve before reading and clearCache after a failed or finished install. Compatibility and
 * reservation results come back as flows, so callers must collect them before anything is checked
 * or sent. Failures in the reserve, environment and status calls arrive as a DabApiError inside
 * RepositoryResult rather than as thrown exceptions; isUiccCardUnLocked is the only member
 * declared to throw. isESIMSwitched takes a nullable ICCID, so callers may pass a reservation that
 * was never cached. installESim returns nothing and also takes a nullable activity; its outcome is
 * reported only through installCallBack. getCachedNpESimInfo yields a list, while
 * getCachedSwitchESimInfo yields a single entry. reserveNpESim treats eligibleOrOrderId as an
 * MSISDN unless isOrderId is true, and that flag defaults to false.
 */
interface EsimRepository {

    /**
     * Determine eSim compatibility of target device
     *
     */
    fun isESimCompatible(): Flow<Boolean>

    /**
     * Determine dual eSim compatibility of target device
     *
     */
    fun isDualESimCompatible(): Flow<Boolean>

    /**
     * Checks whether the eSIM is activated for the given ICCID
     * @param reservedIccid The ICCID of the eSIM to check
     */
    fun isESIMSwitched(reservedIccid: String?) : Boolean

    /**
     * Determine whether eSIMs are locked on any based on state
     *
     * If state is restricted will throw SIMLocked error
     */
    @Throws(APIException::class)
    fun isUiccCardUnLocked(uiccCardInfo: UiccCardInfo, isPrimaryAccount: Boolean): Boolean

        /**
     * Initialize the eSIM SDK with an environment for testing purposes
     * and update the ESIMSetupFlow to environment
     *
     * Note: This is only required if the eSIM integration will be tested
     * against a non-production environment
     *
     * @param environment SDK environment
     *
     * @return A flow with the success message or an error in dab API domain
     */
    fun setEnvironment(environment: Environment): Flow<RepositoryResult<String, DabApiError>>



    /**
     * Makes a call to ReserveNPESim to reserve a platform agnostic eSIM.
     *
     * Upon success response caches the following data
     * - trialOrderId
     * - reservedIccId
     * - matchingId
     * - serverSideEndpoint
     *
     * @param eligibleOrOrderId - A new MSISDN, an existing TMO Postpaid MSISDN or an order id
     * @param isOrderId - set to true when eligibleOrOrderId is an order id
     */
    fun reserveNpESim(eligibleOrOrderId : String, isOrderId: Boolean = false): Flow<RepositoryResult<ReserveeSimResponse, DabApiError>>

    /**
     * Makes a call to ReserveNPESim to reserve a platform agnostic eSIM.
     *
     * This method is called when a user switches to eSIM from physical SIM
     * for the same MSISDN, MNO, Carrier billing cycle
     *
     * Upon success response caches the following data
     * - trialOrderId
     * - reservedIccId
     * - matchingId
     * - serverSideEndpoint
     */
    fun reserveSwitchESim(): Flow<RepositoryResult<ReserveeSimResponse, DabApiError>>

    /**
     * Make call to install an eSIM using ESIM SDK api
     *
     * @param activity The hosting activity for installProfile callback
     * @param matchingId to download profile
     * @param smdpAddress Download server address
     * @param switchAfterDownload Whether to immediately switch to the downloaded sim after download
     * @param installCallBack Callback to verify completion of esim installation
     */
    fun installESim(activity: AppCompatActivity?,
                    matchingId: String,
                    smdpAddress: String,
                    switchAfterDownload: Boolean,
                    installCallBack: InstallCallBack
    )

    /**
     * Get complete current eSIM setup flow
     */
    fun getCachedNpESimInfo() : Flow<List<ReserveEsimInfo>?>

    /**
     * Get switched eSIM information
     */
    fun getCachedSwitchESimInfo() : Flow<ReserveEsimInfo?>

    /**
     * Cache all information gathered from the ReserveNPEsim call
     */
    suspend fun saveNPReserveEsimInfo(eligibleId: String, trialOrderId: String)

    /**
     * Clear the cached eSIM information
     *
     * Typically this is called after an install failure or to reset after success
     */
    suspend fun clearCache(eSimSetupFlow: ESimSetupFlow)

    /**
     * Get installation status of existing and new eSIM
     */
    suspend fun getICCIDStatus(iccid: String) : Flow<RepositoryResult<ICCIDStatusResponse, DabApiError>>
}
