/*
 * Makes sure an unauthenticated brand has a connector id before it connects. execute reads the
 * brand's authentication params, and any type other than UnAuth succeeds at once. For UnAuth it
 * needs an initialized MonitoringFactory and asks updateConnectorId whether a cached or existing
 * id is enough. If not, it requests engagements and stores the connector id of the first one on
 * the brand's account, and every failure reaches the callback as an IDP error.
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.infra.Infra;
import com.evdedex.infra.auth.LPAuthenticationParams;
import com.evdedex.infra.auth.LPAuthenticationType;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.model.AmsAccount;
import com.evdedex.monitoring.MonitoringFactory;
import com.evdedex.monitoring.cache.MonitoringParamsCache;
import com.evdedex.monitoring.model.EngagementDetails;
import com.evdedex.monitoring.model.LPMonitoringIdentity;
import com.evdedex.monitoring.sdk.callbacks.EngagementCallback;
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType;
import com.evdedex.monitoring.sdk.responses.LPEngagementResponse;

import java.util.Collections;
import java.util.List;

public class UnAuthGetEngagementTask extends BaseAmsAccountConnectionTask {

    public AccountsController accountsController;

    public UnAuthGetEngagementTask(AccountsController accountsController) {
        this.accountsController = accountsController;
    }

    @Override
    public void execute() {
        LPAuthenticationParams lpAuthenticationParams = accountsController.getLPAuthenticationParams(mBrandId);
        // Missing params fail the task further down with an IDP error that wraps a new
        // NullPointerException.
        if (lpAuthenticationParams != null) {
            LPLog.INSTANCE.d(getName(), "Running GetEngagement task, relevant only if auth type is UnAuth. current type: " + lpAuthenticationParams.getAuthType());
            if (lpAuthenticationParams.getAuthType() == LPAuthenticationType.UN_AUTH) {
                MonitoringFactory monitoringFactory = MonitoringFactory.INSTANCE;
                // Without initialized monitoring no engagement can be fetched, so the UnAuth flow
                // fails with IDP instead of going on without a connector id.
                if (monitoringFactory.isInitialized()) {
                    boolean shouldPullEngagement = updateConnectorId();
                    if (shouldPullEngagement) {
                        // A single default LPMonitoringIdentity is sent, and the task completes
                        // only inside the callback below.
                        monitoringFactory.getEngagement(Infra.instance.getApplicationContext(), Collections.singletonList(new LPMonitoringIdentity()), null, null, new EngagementCallback() {
                            @Override
                            public void onSuccess(LPEngagementResponse lpEngagementResponse) {
                                // A null response or engagement list lands in the
                                // NullPointerException handler and fails the task with IDP. An
                                // empty list still succeeds and leaves the account's connector id
                                // unchanged.
                                try {
                                    List<EngagementDetails> engagementDetailsList = lpEngagementResponse.getEngagementDetailsList();
                                    if (!engagementDetailsList.isEmpty()) {
                                        // Only the first engagement is used; if the brand has no
                                        // account, the connector id is dropped and the task still
                                        // succeeds.
                                        EngagementDetails engagementDetails = engagementDetailsList.get(0);
                                        String connectorId = engagementDetails.getConnectorId();
                                        AmsAccount amsAccount = accountsController.getAccount(mBrandId);
                                        if (amsAccount != null) {
                                            amsAccount.setConnectorId(connectorId);
                                        }
                                    }
                                    mCallback.onTaskSuccess();
                                } catch (NullPointerException e) {
                                    mCallback.onTaskError(TaskType.IDP, LpError.IDP, e);
                                }
                            }

                            @Override
                            public void onError(MonitoringErrorType monitoringErrorType, Exception e) {
                                mCallback.onTaskError(TaskType.IDP, LpError.IDP, e);
                            }
                        }, false);

                    } else {
                        LPLog.INSTANCE.d(getName(), "Type is UnAuth and we already have connector id");
                        mCallback.onTaskSuccess();
                    }
                } else {
                    Exception e = new Exception(mBrandId + ": UnAuth flow, monitoring isn't initialized. Are you missing 'app install id' in EvdeDex.init? ");
                    LPLog.INSTANCE.e(getName(), ErrorCode.ERR_000000D8, "MonitoringFactory is not initialized.", e);
                    mCallback.onTaskError(TaskType.IDP, LpError.IDP, e);
                }

            } else {
                // Other auth types need no connector id
                mCallback.onTaskSuccess();
            }
        } else {
            LPLog.INSTANCE.d(getName(), "getLPAuthenticationParams: getLPAuthenticationParams returns null for brand with id: " + mBrandId);
            mCallback.onTaskError(TaskType.IDP, LpError.IDP, new NullPointerException());
        }
    }

    /**
     * Decides whether an engagement request is needed and, as a side effect, copies a cached
     * connector id onto the account. With no account it pulls. With an account and a connector id
     * in the monitoring params cache, it sets that id on the account and skips the pull. With no
     * cached id, it pulls only if the account's own connector id is null or empty.
     */
    public final boolean updateConnectorId() {
        boolean shouldPullEngagement = false;
        MonitoringParamsCache monitoringParamsCache = MonitoringFactory.INSTANCE.getMonitoring().getParamsCache();
        String connectorId = null;
        if (monitoringParamsCache != null) {
            connectorId = monitoringParamsCache.getConnectorId();
        }
        AmsAccount amsAccount = accountsController.getAccount(mBrandId);
        if (amsAccount == null) { // we have no account, we will pull engagement
            shouldPullEngagement = true;
        } else {
            if (connectorId == null) { // no cached connector id: pull only if the account has none
                shouldPullEngagement = TextUtils.isEmpty(amsAccount.getConnectorId());
            } else { // use the cached connector id and don't pull engagement
                shouldPullEngagement = false;
                amsAccount.setConnectorId(connectorId);
            }
        }

        return shouldPullEngagement;
    }

    @Override
    public String getName() {
        return "UnAuthGetEngagementTask";
    }
}
