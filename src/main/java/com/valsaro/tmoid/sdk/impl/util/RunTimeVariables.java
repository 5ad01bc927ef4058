/*
 * Holds session flags for the process in one shared instance, created when the class loads and
 * returned by both getInstance and getOurInstance. The defaults are silentLogin false,
 * akaTokenReceived false, shouldDeleteCookies true and a fixed clientId. The values live only in
 * memory, and NetworkUtils.checkCarrierPrivileges resets akaTokenReceived.
 */
package com.valsaro.tmoid.sdk.impl.util;

public class RunTimeVariables {

    public static final RunTimeVariables ourInstance = new RunTimeVariables();
    public boolean silentLogin;
    public String clientId;
    public boolean akaTokenReceived;
    public boolean shouldDeleteCookies;

    /**
     * The constructor is public, so new RunTimeVariables() gives a separate object with fresh
     * defaults, not the shared one.
     */
    public RunTimeVariables() {
        silentLogin = false;
        clientId = "TmoAppNative";
        akaTokenReceived = false;
        shouldDeleteCookies = true;
    }

    public static RunTimeVariables getInstance() {
        return ourInstance;
    }

    public static RunTimeVariables getOurInstance() {
        return ourInstance;
    }

    public String getClientId() {
        return clientId;
    }

    public boolean isAkaTokenReceived() {
        return akaTokenReceived;
    }

    public boolean isShouldDeleteCookies() {
        return shouldDeleteCookies;
    }

    public boolean isSilentLogin() {
        return silentLogin;
    }

    public void setAkaTokenReceived(boolean akaTokenReceived) {
        this.akaTokenReceived = akaTokenReceived;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setShouldDeleteCookies(boolean shouldDeleteCookies) {
        this.shouldDeleteCookies = shouldDeleteCookies;
    }

    public void setSilentLogin(boolean silentLogin) {
        this.silentLogin = silentLogin;
    }
}
