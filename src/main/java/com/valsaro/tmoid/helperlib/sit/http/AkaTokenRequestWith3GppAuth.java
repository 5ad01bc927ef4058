/*
 * Builds the request that asks the server for an AKA token under 3GPP authentication, and is
 * parcelable so it can cross process boundaries. All the work is delegated to the parent request;
 * this class only picks which parent constructor to use and reads back the message id.
 */
package com.valsaro.tmoid.helperlib.sit.http;

import android.os.Parcel;
import android.os.Parcelable;

public class AkaTokenRequestWith3GppAuth extends MultiRequestWith3GppAuth {
    /**
     * The message id comes from the embedded 3GPP authentication request, so it matches whatever
     * id that request was given.
     */
    public int getMessageId() {
        return getX3GppAuthenticationRequest().getMessageId();
    }

    public AkaTokenRequestWith3GppAuth(String identity) {
        super(identity);
    }

    public AkaTokenRequestWith3GppAuth(String identity, String uiccResponse, String appId) {
        // Passes null in the third argument slot of the parent constructor, while forwarding the
        // UICC response and app id unchanged.
        super(identity, uiccResponse, null, appId);
    }

    /**
     * messageIdForUnitTest is forwarded as the last parent argument, in place of the id the other
     * constructors leave to the parent.
     */
    public AkaTokenRequestWith3GppAuth(String identity, String uiccResponse, String appId, int messageIdForUnitTest) {
        super(identity, uiccResponse, null, appId, messageIdForUnitTest);
    }

    public AkaTokenRequestWith3GppAuth(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<AkaTokenRequestWith3GppAuth> CREATOR = new Parcelable.Creator<AkaTokenRequestWith3GppAuth>() {
        @Override
        public AkaTokenRequestWith3GppAuth createFromParcel(Parcel in) {
            return new AkaTokenRequestWith3GppAuth(in);
        }

        @Override
        public AkaTokenRequestWith3GppAuth[] newArray(int size) {
            return new AkaTokenRequestWith3GppAuth[size];
        }
    };
}
