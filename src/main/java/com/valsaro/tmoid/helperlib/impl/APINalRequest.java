/*
 * Concrete request carrying a user id, client id, transaction id and OAuth parameters, with the
 * action fixed at 0 (NONE). It is built from raw values, from an IAMUser or from a Parcel.
 * Parceling and field comparison come from APIRequest, and toIAMUser turns the request back into
 * an IAMUser, taking the keep-me-logged-in flag from the shared store state.
 */
package com.valsaro.tmoid.helperlib.impl;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import java.util.Map;

/**
 * request sent to inbound to nal
 */

public class APINalRequest extends APIRequest implements Parcelable {
    /**
     * Rebuilds requests through the Parcel constructor, so the read order is the one
     * APIRequest.writeToParcel uses.
     */
    public static final Creator<APINalRequest> CREATOR = new Creator<APINalRequest>() {
        @Override
        public APINalRequest createFromParcel(Parcel in) {
            return new APINalRequest(in);
        }

        @Override
        public APINalRequest[] newArray(int size) {
            return new APINalRequest[size];
        }
    };

    public APINalRequest(Parcel in) {
        super(in);
    }

    public APINalRequest(String userId, String client_id, String transId, Map<String, String> oauthParameters) {
        super(userId, 0/*NONE*/, client_id, transId, oauthParameters);

    }


    public APINalRequest(IAMUser request) {
        // Copies the IAMUser fields and passes its OAuth parameters through the parent's merge
        // with the defaults.
        super(request.getUserId(), 0, request.getClientId(), request.getTransId(), request.getOauthParameters());
    }



    @Override
    public boolean equals(Object o) {
        // Equality is decided by APIRequest.equals, which compares user id, action, client id and
        // transaction id.
        if (o == null) return false;

        if (!super.equals(o)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return transId.hashCode();
    }

    public IAMUser toIAMUser(){
        // The flag comes from the global Store state, not from this request, so the result
        // reflects that state at call time; the third IAMUser argument is always null here.
        boolean keepMeLoggedIn = Store.getInstance().getState().userInfo().keepMeLoggedIn();

        return new IAMUser(this.getTransId(),
                this.getUserId(),
                null,
                keepMeLoggedIn,
                this.getClientId(),
                this.getOauthParameters());
    }

    @Override
    public String toString() {
        return "request{" +
                super.toString() +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
