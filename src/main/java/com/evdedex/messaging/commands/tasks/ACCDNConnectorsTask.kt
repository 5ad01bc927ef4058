/*
 * Runs as an account-connection task that, when needed, fetches the brand's connector list from
 * the "acCdnDomain" service. It stores the matching auth connector's id in preferences under
 * "KEY_AUTH_CONNECTOR_ID", scoped to mBrandId. execute decides whether the lookup is needed and
 * sends ACCDNConnectorsRequest. On success it parses the body as a JSON array and hands it to
 * findAuthConnectorId. Parse failures and request errors both go through reportConnectorsError as
 * an ACCDN_CONNECTORS error. Finding no matching connector is only logged, and the task still
 * reports success.
 */
package com.evdedex.messaging.commands.tasks

import com.evdedex.infra.ICallback
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.managers.PreferenceManager
import com.evdedex.infra.network.http.requests.ACCDNConnectorsRequest
import com.evdedex.messaging.LpError
import com.evdedex.messaging.TaskType
import com.evdedex.messaging.controller.AccountsController
import org.json.JSONArray
import org.json.JSONObject

internal class ACCDNConnectorsTask(val accountsController: AccountsController) : BaseAmsAccountConnectionTask() {

    private val taskName = "ACCDNConnectorsTask"
    private val configurationKey = "configuration"
    private val idKey = "id"
    private val jsMethodNameKey = "jsMethodName"
    private val jsContextKey = "jsContext"
    private val typeKey = "type"
    private val issuerDisplayNameKey = "issuerDisplayName"
    /**
     * Overwritten at the start of execute from the account. It becomes null when no account exists
     * for mBrandId.
     */
    var performStepUp: Boolean? = false


    override fun execute() {
        performStepUp = accountsController.getAccount(mBrandId)?.isPerformStepUp()
        // A null performStepUp (no account) does not equal false, so that case skips this shortcut
        // and still makes the request.
        if (performStepUp == false && getIssuerDisplayName() == null) {
            // Not step up flow and issuer display name is not defined. No need to calculate connector id
            mCallback.onTaskSuccess()
            return
        }

        val certPinningKeys = accountsController.getCertificatePinningKeys(mBrandId)
        val acCDNDomain = accountsController.getServiceUrl(mBrandId, "acCdnDomain")
        LPLog.i(taskName, "Starting ACCDNConnectors Task....")
        ACCDNConnectorsRequest(acCDNDomain, mBrandId, certPinningKeys, object : ICallback<String, Exception> {
            override fun onSuccess(connectorsList: String?) {
                // 2 available connector types when using Web Authentication on the BE side are
                // jwt (1) and authKey (2)
                LPLog.i(taskName, "Successfully got connector information: $connectorsList")
                // A null or empty body skips parsing, and the task succeeds without storing a
                // connector id.
                connectorsList?.apply {
                    if (this.isNotEmpty()) {
                        try {
                            findAuthConnectorId(JSONArray(this))
                        } catch (e: Exception) {
                            reportConnectorsError(e)
                            // Returning here stops onTaskSuccess from running after the error was
                            // reported, so the callback hears exactly one outcome.
                            return
                        }
                    }
                }
                mCallback.onTaskSuccess()
            }

            override fun onError(error: Exception?) {
                reportConnectorsError(error)
            }
        }).execute()
    }

    override fun getName(): String = taskName

    /**
     * Find the auth connector id
     * Two main flows:
     *  1. Issuer display name defined
     *  2. Step Up / depend on the auth settings
     */
    private fun findAuthConnectorId(dataArray: JSONArray) {
        val issuerDisplayName = getIssuerDisplayName()
        // When an issuer name is set and step-up is on, only the issuer name decides the match.
        // Connector type and the unauthenticated-function checks are ignored.
        if (issuerDisplayName != null && performStepUp == true) {
            // Find connector that matches issuer display name
            for (i in 0 until dataArray.length()) {
                val curObject = dataArray.getJSONObject(i)
                // Entries lacking either an id or a configuration object are skipped rather than
                // treated as errors.
                if (!curObject.has(idKey) || !curObject.has(configurationKey)) continue

                val configurationObject: JSONObject = curObject.getJSONObject(configurationKey)
                if (!configurationObject.has(issuerDisplayNameKey)) continue

                // Find connector that matches issuer display name
                if (issuerDisplayName.equals(configurationObject.getString(issuerDisplayNameKey), true)) {
                    // Saves the connector id of the specific authentication type
                    val connectorId = curObject.get(idKey).toString()
                    LPLog.i(taskName, "Found valid connector id of $issuerDisplayName: $connectorId")
                    // The first matching entry wins. Return ends the scan, so later entries with
                    // the same issuer name are never stored.
                    PreferenceManager.getInstance().setStringValue("KEY_AUTH_CONNECTOR_ID", mBrandId, connectorId)
                    return
                }
            }
        } else if (issuerDisplayName != null || performStepUp == true) {
            // Match by issuer display name, or for step up by the connector type of the auth settings
            for (i in 0 until dataArray.length()) {
                val curObject = dataArray.getJSONObject(i)
                // Recomputed on every iteration from the current auth params. It gives 2 for an
                // authKey, 1 for a JWT, else -1.
                val connectorType = getConnectorType()
                if (!curObject.has(idKey) || !curObject.has(configurationKey)) continue

                val configurationObject: JSONObject = curObject.getJSONObject(configurationKey)
                // The issuer name is compared case-insensitively. For example, "Acme" matches
                // "acme". When step-up is off or null, this is the only way a connector can match.
                if (issuerDisplayName != null && configurationObject.has(issuerDisplayNameKey) && issuerDisplayName.equals(configurationObject.getString(issuerDisplayNameKey), true)) {
                    // Saves the connector id of the specific authentication type
                    val connectorId = curObject.get(idKey).toString()
                    LPLog.i(taskName, "Found valid connector id of $issuerDisplayName: $connectorId")
                    PreferenceManager.getInstance().setStringValue("KEY_AUTH_CONNECTOR_ID", mBrandId, connectorId)
                    return
                }

                // A missing jsMethodName or jsContext key counts as not equal. So a connector is
                // excluded only when it carries one of the two unauthenticated values.
                if (performStepUp == true && (!configurationObject.has(jsMethodNameKey) || configurationObject.getString(jsMethodNameKey) != "lpTag.taglets.unAuthMessaging.lpUnauthFunction") &&
                    (!configurationObject.has(jsContextKey) || configurationObject.getString(jsContextKey) != ("lpTag.taglets.unAuthMessaging"))
                ) {
                    // getInt throws if "type" is absent or not numeric. The exception propagates
                    // to the try in onSuccess and is reported as a task error. A type of -1
                    // matches only a connector whose type is -1.
                    if (curObject.getInt(typeKey) == connectorType) {
                        val connectorId = curObject.get(idKey).toString()
                        LPLog.i(taskName, "Found valid connector id: $connectorId")
                        PreferenceManager.getInstance().setStringValue("KEY_AUTH_CONNECTOR_ID", mBrandId, connectorId)
                        return
                    }
                }
            }
        }
        // No preference is written on this path, and the task still succeeds.
        LPLog.w(taskName, "Valid auth connector id not found.")
    }

    /**
     * A blank issuer name, such as "  ", is treated like null.
     */
    private fun getIssuerDisplayName(): String? = accountsController
        .getLPAuthenticationParams(mBrandId)?.issuerDisplayName?.takeIf { it.isNotBlank() }

    private fun getConnectorType(): Int = accountsController
        .getLPAuthenticationParams(mBrandId)?.let {
            when {
                // authKey is checked before hostAppJWT. If both are set, the type is 2.
                !it.authKey.isNullOrEmpty() -> 2
                !it.hostAppJWT.isNullOrEmpty() -> 1
                else -> -1
            }
        } ?: -1

    private fun reportConnectorsError(error: Exception?) {
        LPLog.e(taskName, ErrorCode.ERR_00000164, "Failed to get connector information: $error")
        // Errors are always reported with LpError.UNKNOWN, whatever the cause. The exception may
        // be null when the request supplies none.
        mCallback.onTaskError(TaskType.ACCDN_CONNECTORS, LpError.UNKNOWN, error)
    }

}
