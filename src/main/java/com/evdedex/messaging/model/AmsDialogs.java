package com.evdedex.messaging.model;

/**
 * The dialogs of the conversations: which QUARARA (call) dialog is active, and whether the
 * server's conversation store reports dialogs at all.
 */
public class AmsDialogs {

    private static volatile boolean umsSupportingDialogs;

    private volatile String activeQuaraRaDialogId;

    public static void setIsUmsSupportingDialogs(boolean isSupporting) {
        umsSupportingDialogs = isSupporting;
    }

    public static boolean isUmsSupportingDialogs() {
        return umsSupportingDialogs;
    }

    public void setActiveQuaraRaDialogId(String dialogId) {
        activeQuaraRaDialogId = dialogId;
    }

    public String getActiveQuaraRaDialogId() {
        return activeQuaraRaDialogId;
    }
}
