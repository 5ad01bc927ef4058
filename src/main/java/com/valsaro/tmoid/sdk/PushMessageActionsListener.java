package com.valsaro.tmoid.sdk;

/**
 * Callbacks for the accept and decline actions of a push message
 */
public interface PushMessageActionsListener {

    /**
     * Called when a push notification is declined
     */
    void onDeclineClick();

    /**
     * Called when a push notification is accepted
     */
    void onAcceptClick();
}
