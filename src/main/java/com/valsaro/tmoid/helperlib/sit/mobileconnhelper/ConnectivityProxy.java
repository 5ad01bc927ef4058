/*
 * Forwards each ConnectivityApi call to a back object set through setBackObject, so callers can
 * hold one instance before the real implementation is chosen. Both request methods throw a
 * RuntimeException when no back object is set.
 */
package com.valsaro.tmoid.helperlib.sit.mobileconnhelper;

public class ConnectivityProxy implements ConnectivityApi {

    public ConnectivityApi backObject = null;

    public ConnectivityProxy() {
    }

    public void setBackObject(ConnectivityApi backObject) {
        this.backObject = backObject;
    }

    @Override
    public void requestFakeMobileNetwork(final String url, final ConnectivityCallback connectivityCallback, final long timeoutMillis) {
        if (backObject != null) {
            backObject.requestFakeMobileNetwork(url, connectivityCallback, timeoutMillis);
        } else {
            throw new RuntimeException("BackObject not configured");
        }
    }

    @SuppressWarnings("WeakerAccess")
    public void requestMobileNetwork(final String url, final ConnectivityCallback connectivityCallback, final long timeoutMillis) {
        if (backObject != null) {
            backObject.requestMobileNetwork(url, connectivityCallback, timeoutMillis);
        } else {
            throw new RuntimeException("BackObject not configured");
        }
    }

    @Override
    public void unregisterCallback(ConnectivityCallback connectivityCallback) {
        // Unlike the request methods, there is no null check here, so calling this with no back
        // object set throws a NullPointerException.
        backObject.unregisterCallback(connectivityCallback);
    }
}
