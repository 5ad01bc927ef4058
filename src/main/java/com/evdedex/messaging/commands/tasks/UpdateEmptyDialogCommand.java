/*
 * Completes a query-messages step for a dialog without fetching anything: it saves an empty
 * message list for dialogId through amsDialogs and then reports to the response callback, if one
 * is set.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.ICallback;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.commands.BasicQueryMessagesCommand;
import com.evdedex.messaging.model.Dialog;

import java.util.ArrayList;

public class UpdateEmptyDialogCommand extends BasicQueryMessagesCommand {
    public UpdateEmptyDialogCommand(Messaging controller, String brandId, String dialogId, String minStart, boolean updateUI) {
        super(controller, brandId, dialogId, minStart, updateUI);
    }

    @Override
    public void execute() {
        // The save result decides the outcome: success reports onTaskSuccess and failure reports a
        // QUERY_MESSAGES error. With no response callback, both outcomes are silent.
        controller.amsDialogs.saveMessagesResult(dialogId, new ArrayList<>(), true, mUpdateUI, new ICallback<Dialog, Exception>() {
            @Override
            public void onSuccess(Dialog dialog) {
                if(mResponseCallBack != null){
                    mResponseCallBack.onTaskSuccess();
                }
            }

            @Override
            public void onError(Exception exception) {
                if(mResponseCallBack != null){
                    mResponseCallBack.onTaskError(SocketTaskType.QUERY_MESSAGES, new Exception("unexpected QueryMessages"));
                }
            }
        });
    }
}
