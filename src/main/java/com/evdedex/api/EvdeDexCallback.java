/*
 * Declares the events a host app receives from the messaging SDK: errors, conversation start and
 * resolution, agent state, connection, permissions, token expiry, urgency, offline hours, link
 * clicks and CSAT. The interface gives no default bodies, so an implementation must write every
 * method, the deprecated ones included.
 */
package com.evdedex.api;

import com.evdedex.api.response.types.CloseReason;
import com.evdedex.api.sdk.LPConversationData;
import com.evdedex.api.sdk.PermissionType;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import com.evdedex.messaging.model.AgentData;

/**
 * Events of the messaging SDK, set with EvdeDex.setCallback. The deprecated forms are the older
 * ones that carry less data; the SDK still calls them next to the newer ones.
 */
public interface EvdeDexCallback {

    void onError(LpError lpError, String message);

    void onConversationStarted(LPConversationData conversationData);

    void onConversationResolved(LPConversationData conversationData);

    void onAgentAvatarTapped(AgentData agentData);

    void onAgentTyping(boolean isTyping);

    void onAgentDetailsChanged(AgentData agentData);

    void onConnectionChanged(boolean isConnected);

    void onUserDeniedPermission(PermissionType permissionType, boolean doNotShowAgain);

    void onUserActionOnPreventedPermission(PermissionType permissionType);

    void onConversationFragmentClosed();

    void onTokenExpired();

    void onUnauthenticatedUserExpired();

    void onConversationMarkedAsNormal();

    void onConversationMarkedAsUrgent();

    void onOfflineHoursChanges(boolean isOfflineHoursOn);

    void onStructuredContentLinkClicked(String uri);

    void onCsatDismissed();

    void onCsatLaunched();

    void onCsatSkipped();

    /**
     * The deprecated forms of onError, onConversationResolved and onConversationStarted reuse the
     * newer names, so Java picks the overload from the argument types alone.
     */
    @Deprecated
    void onError(TaskType taskType, String message);

    @Deprecated
    void onConversationResolved(CloseReason closeReason);

    @Deprecated
    void onConversationStarted();

    @Deprecated
    void onConversationResolved();

    /**
     * The two onCsatSubmitted forms differ only by the star rating.
     */
    @Deprecated
    void onCsatSubmitted(String conversationId, int starRating);

    @Deprecated
    void onCsatSubmitted(String conversationId);
}
