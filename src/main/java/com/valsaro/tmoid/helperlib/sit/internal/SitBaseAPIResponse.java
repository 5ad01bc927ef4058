package com.valsaro.tmoid.helperlib.sit.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmoid.sdk.AgentException;

/**
 * What every helper library SIT answer carries across the binder: the error, if the request
 * failed. The subclasses add their results after it.
 */
public abstract class SitBaseAPIResponse implements Parcelable {
    public AgentException agentException;

    public SitBaseAPIResponse() {
    }

    public SitBaseAPIResponse(Parcel in) {
        agentException = (AgentException) in.readSerializable();
    }

    public boolean hasErrors() {
        return agentException != null;
    }

    public AgentException getAgentException() {
        return agentException;
    }

    public void setAgentException(AgentException agentException) {
        this.agentException = agentException;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(agentException);
    }
}
