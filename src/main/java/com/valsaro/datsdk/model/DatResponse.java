/*
 * Carries the outcome of a DAT request: a token, any session actions, and an exception. Success
 * means only that no exception is set. Each constructor sets a different subset, and
 * sessionActions starts as an empty list unless the list-taking constructor replaces it.
 */
package com.valsaro.datsdk.model;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is instantiated as response to make DAT request.
 * This class hold the following
 *      DAT token or Aka token
 *      Session Action
 *      ASDKException
 */
public class DatResponse {

    public String datToken;
    public List<SessionAction> sessionActions = new ArrayList<>();
    public ASDKException asdkException;

    public DatResponse(String datToken)
    {
        this.datToken = datToken;
    }

    public DatResponse(ASDKException asdkException)
    {
        this.asdkException = asdkException;
    }

    public DatResponse(String datToken, ASDKException asdkException)
    {
        this.datToken = datToken;
        this.asdkException = asdkException;
    }

    public DatResponse(String datToken, List<SessionAction> sessionActions)
    {
        this.datToken = datToken;
        // May replace the default empty list with null. getSessionActionsString handles null, but
        // getSessionActions then returns null.
        this.sessionActions = sessionActions;
    }

    public ASDKException getASDKException() {
        return asdkException;
    }

    public String getDatToken() {
        return datToken;
    }

    public List<SessionAction> getSessionActions() {
        return sessionActions;
    }

    /**
     * A token together with an exception counts as failure. new DatResponse((String) null) counts
     * as success even though there is no token.
     */
    public boolean isSuccess()
    {
        return asdkException == null;
    }

    @Override
    public String toString() {
        return "DatResponse{" +
                "datToken='" + datToken + '\'' +
                ", sessionActions=" + getSessionActionsString() +
                ", asdkException=" + (asdkException == null ? "null" : asdkException.getException()) +
                '}';
    }

    public String getSessionActionsString() {
        StringBuilder sessionActionString = new StringBuilder();
        if (sessionActions != null) {
            for (SessionAction action : sessionActions) {
                // Each action ends with a newline, so two actions give two lines with a trailing
                // newline. A null or empty list gives an empty string.
                sessionActionString.append(action.getRemStringObject() + "\n");
            }
        }
        return sessionActionString.toString();
    }
}
