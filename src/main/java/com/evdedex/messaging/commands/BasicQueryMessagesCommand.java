package com.evdedex.messaging.commands;

import com.evdedex.infra.Command;
import com.evdedex.infra.log.LPLog;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.commands.tasks.BaseAmsSocketConnectionCallback;
import com.evdedex.messaging.network.socket.requests.QueryMessagesRequest;

/**
 * Queries the messages of a brand's dialog newer than the sequence minStart (empty or not a number:
 * from the first) and reports the outcome to the response callback, if one is set.
 */
public class BasicQueryMessagesCommand implements Command {

    private static final String TAG = "BasicQueryMessagesCommand";

    protected final Messaging controller;
    protected final String brandId;
    protected final String dialogId;
    protected final String minStart;
    protected final boolean mUpdateUI;
    protected BaseAmsSocketConnectionCallback mResponseCallBack;

    public BasicQueryMessagesCommand(Messaging controller, String brandId, String dialogId, String minStart, boolean updateUI) {
        this.controller = controller;
        this.brandId = brandId;
        this.dialogId = dialogId;
        this.minStart = minStart;
        this.mUpdateUI = updateUI;
    }

    public void setResponseCallBack(BaseAmsSocketConnectionCallback responseCallBack) {
        mResponseCallBack = responseCallBack;
    }

    @Override
    public void execute() {
        int startSequence = -1;
        try {
            startSequence = Integer.parseInt(minStart);
        } catch (NumberFormatException e) {
            LPLog.INSTANCE.d(TAG, "execute: no start sequence (" + minStart + "), querying from the first message");
        }
        // The brand is the conversation's target, whose consumer the query is made for.
        QueryMessagesRequest request = new QueryMessagesRequest(controller, brandId, brandId, dialogId, startSequence);
        request.setShouldUpdateUI(mUpdateUI);
        request.setResponseCallBack(mResponseCallBack);
        request.execute();
    }
}
