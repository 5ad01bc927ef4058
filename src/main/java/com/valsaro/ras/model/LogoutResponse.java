/*
 * Logout reply mapped by Gson from isSignedOut and sessionActions, with a text form that lists
 * each session action's rem string.
 */
package com.valsaro.ras.model;

import com.google.gson.annotations.SerializedName;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LogoutResponse implements Serializable {


    @SerializedName("isSignedOut")
    private Boolean isSignedOut;

    @SerializedName("sessionActions")
    private List<SessionAction> sessionActions = new ArrayList<>();

    public LogoutResponse(Boolean isSignedOut, List<SessionAction> sessionActions) {
        this.isSignedOut = isSignedOut;
        this.sessionActions = sessionActions;
    }

    public List<SessionAction> getSessionActions() {
        return sessionActions;
    }

    /**
     * Each action's rem string is followed by a line break, so two actions give two lines each
     * ending in a newline; a null list gives an empty string.
     */
    public String getSessionActionsString() {
        StringBuilder sessions = new StringBuilder();
        if (sessionActions != null) {
            for (SessionAction sessionAction : sessionActions) {
                sessions.append(sessionAction.getRemStringObject() + "\n");
            }
        }
        return sessions.toString();
    }

    /**
     * Boxed, so it is null when the constructor received null, and unboxing it would then throw.
     */
    public Boolean isSignedOut() {
        return isSignedOut;
    }

    @Override
    public String toString() {
        return "LogoutResponse{" +
                "isSignedOut='" + isSignedOut + '\'' +
                ", sessionActions=" + getSessionActionsString() +
                '}';
    }


}
