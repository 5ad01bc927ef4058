/*
 * Once per connection, starts fetching the profile of the agent assigned to the open active
 * dialog. If the connection already marks agent details as updated, the task succeeds at once.
 * Otherwise it sends an AgentProfileRequest when an agent id exists. In every case it then marks
 * the connection updated and reports success without waiting for the request to finish.
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.model.Dialog;
import com.evdedex.messaging.network.http.AgentProfileRequest;

public class GetAgentUserTask extends BaseAmsSocketConnectionTask {

    private static final String TAG = "GetAgentUserTask";

    public final Messaging messaging;

    public GetAgentUserTask(Messaging messaging) {
        this.messaging = messaging;
    }

    @Override
    public void execute() {
        if (messaging.mConnectionController.getConnection(mBrandId).isAgentDetailsUpdated()) {
            // update is already done
            mCallback.onTaskSuccess();
        } else {
            LPLog.INSTANCE.i(TAG, "Running get updated user task...");
            String finishMessage;
            Dialog currentDialog = messaging.amsDialogs.getActiveDialog();
            if (currentDialog != null && currentDialog.isOpen()) {
                String agentId = currentDialog.getAssignedAgentId();
                if (TextUtils.isEmpty(agentId)) {
                    finishMessage = "No assigned agent for current conversation";
                } else {
                    new AgentProfileRequest(messaging, currentDialog.getTargetId(), agentId, currentDialog.getDialogId(),
                            false).execute();
                    finishMessage = "Bringing assigned agent details...";
                }
            } else {
                finishMessage = "No active conversation";
            }
            finishAgentUpdate(finishMessage);
        }
    }

    /**
     * The flag is set even when there is no dialog or no agent, so later runs on the same
     * connection return at once instead of checking again.
     */
    public final void finishAgentUpdate(String message) {
        LPLog.INSTANCE.d(TAG, message);
        messaging.mConnectionController.getConnection(mBrandId).setAgentDetailsUpdated(true);
        mCallback.onTaskSuccess();
    }
}
