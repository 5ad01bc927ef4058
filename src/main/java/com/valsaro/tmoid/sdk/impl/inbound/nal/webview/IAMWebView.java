package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

/**
 * The IAM web view screen as its presenter and the URL builders see it.
 */
public interface IAMWebView {

    /** Closes the screen (a server action that cannot be built ends the flow). */
    void finish();

    /** The signed-in user differs from the bio-registered one: deregister the old registration. */
    void startBioDeRegister();
}
