package com.dorrotro.android.client.appsdk;

import android.app.Activity;
import android.content.Context;

/**
 * A FIDO protocol client as the app SDK drives it.
 */
public interface IAppSDK {

    /** Where the client runs: in this app, or in another app reached by intent or service. */
    enum ClientLocation { LOCAL_CLIENT, REMOTE_CLIENT }

    ResultType init(Context context);

    FidoOut process(FidoIn fidoIn);

    void cancel();

    ProtocolType getProtocolType();

    ResultType checkAuthPossible(Activity activity, String tcUri);

    ResultType checkAuthPossible(Activity activity, String tcUri, String tlsInfo);
}
