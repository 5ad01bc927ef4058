/*
 * Callback pair for a network call: one for a received response, one for a thrown failure.
 */
package com.valsaro.pr.messaging.connection;

import com.valsaro.pr.connectionsdk.sdk.NetworkResponse;

public interface CallbackInterface<T extends Object> {

 void onResponse(NetworkResponse<T> result);

 void onFailure(Throwable throwable);
}
