/*
 * Closes the brand's socket and reports success once it is closed. execute looks up the connection
 * URL and its current state. A connecting, closing or open socket gets a state listener and then a
 * disconnect call, and any other state succeeds at once. The listener removes itself when the
 * socket reaches CLOSED or ERROR, which count as success, or any state other than CLOSING, which
 * fails the task with CLOSING_SOCKET.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.infra.network.socket.SocketState;
import com.evdedex.infra.network.socket.state.SocketStateAdapter;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.controller.AccountsController;
import com.evdedex.messaging.model.AmsConnectionAnalytics;

public class CloseConnectionTask extends BaseAmsAccountConnectionTask {

    private static final String TAG = "CloseConnectionTask";

    public AccountsController accountsController;

    public CloseConnectionTask(AccountsController accountsController) {
        this.accountsController = accountsController;
    }

    @Override
    public void execute() {
        LPLog.INSTANCE.d(TAG, "Running close socket task...");
        AmsConnectionAnalytics.closeConnectionTaskStart();

        String connectionUrl = accountsController.getConnectionUrl(mBrandId);
        SocketState socketState = SocketManager.getInstance().getSocketState(connectionUrl);
        LPLog.INSTANCE.i(TAG, "Current socket state: " + socketState);
        switch (socketState) {
            case CONNECTING:
            case CLOSING:
            case OPEN:
                // The listener is registered before disconnect, so a state change reported during
                // the disconnect call is not missed.
                listenForSocketClose(connectionUrl); // Wait for the socket to close
                SocketManager.getInstance().disconnect(connectionUrl);
                break;
            default:
                mCallback.onTaskSuccess();
        }
    }

    public final void listenForSocketClose(String connectionUrl) {
        SocketManager.getInstance().registerToSocketState(connectionUrl, new SocketStateAdapter() {

            @Override
            public void onStateChanged(SocketState socketState) {
                LPLog.INSTANCE.i(TAG, "new socket state:" + socketState.name());
                switch (socketState) {
                    // CLOSING keeps the listener in place and reports nothing, so the task stays
                    // pending until a later state arrives.
                    case CLOSING:
                        // still waiting for disconnect to finish
                        break;
                    case ERROR:
                    // ERROR counts as closed too, so a socket that fails while closing still lets
                    // the task succeed.
                    case CLOSED:
                        SocketManager.getInstance().unregisterFromSocketState(connectionUrl, this);
                        AmsConnectionAnalytics.closeConnectionTaskEnd();
                        mCallback.onTaskSuccess();
                        break;
                    default:
                        // Close task failed
                        SocketManager.getInstance().unregisterFromSocketState(connectionUrl, this);
                        mCallback.onTaskError(TaskType.CLOSING_SOCKET, LpError.SOCKET, new Exception("Failed to close socket. Current status: " + socketState.name()));
                        break;
                }
            }

        });
    }

    @Override
    public String getName() {
        return TAG;
    }
}
