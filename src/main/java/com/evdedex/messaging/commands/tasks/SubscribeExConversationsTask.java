/*
 * Sends a socket request that subscribes the brand's originator to its conversations from a
 * clock-adjusted last-update time, and reports success or failure to the task callback. The
 * originator id, the connection controller's timestamps and the connection URL all come from the
 * Messaging controller, so mBrandId must be set before execute.
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.api.request.SubscribeExConversations;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.BaseSocketRequest;
import com.evdedex.infra.network.socket.ResponseCallback;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.network.socket.requests.SubscribeExConversationsRequest;

public class SubscribeExConversationsTask extends BaseAmsSocketConnectionTask {

    protected final Messaging mController;

    public SubscribeExConversationsTask(Messaging controller) {
        mController = controller;
    }

    @Override
    public void execute() {
        LPLog.INSTANCE.i("SubscribeExConversationsTask", "Running SubscribeExConversation task...");
        String originatorId = mController.getOriginatorId(mBrandId);
        // Without an originator id the task reports an error and returns.
        if (TextUtils.isEmpty(originatorId)) {
            mCallback.onTaskError(SocketTaskType.SUBSCRIBE, new Exception("SubscribeExConversationsTask"));
            return;
        }
        // The last update time is shifted by the brand's clock difference; for example, 10000
        // minus a diff of 300 gives 9700. A stored zero stays 0 rather than being shifted, so a
        // brand that was never updated subscribes from 0.
        long lastUpdateTimestamp = mController.mConnectionController.getLastUpdateTime(mBrandId);
        long clockDiff = mController.mConnectionController.getClockDiff(mBrandId);
        long lastTimestamp = 0;
        if (lastUpdateTimestamp != 0) {
            lastTimestamp = lastUpdateTimestamp - clockDiff;
        }
        BaseSocketRequest request = new SubscribeExConversationsRequest(mController.mConnectionController,
                lastTimestamp, mBrandId, mController.mAccountsController.getConnectionUrl(mBrandId), originatorId);
        request.addCallback(new ResponseCallback<SubscribeExConversations.Response>() {
            @Override
            public void onSuccess(SubscribeExConversations.Response response) {
                handleSubscribeResponse(response);
            }

            @Override
            public void onError() {
                mCallback.onTaskError(SocketTaskType.SUBSCRIBE, new Exception("SubscribeExConversationsTask"));
            }
        });

        SocketManager.getInstance().send(request);
    }

    /**
     * The response content is not inspected; any successful reply completes the task.
     */
    private void handleSubscribeResponse(SubscribeExConversations.Response response) {
        mCallback.onTaskSuccess();
    }
}
