/*
 * Holds four string attributes of a service (name, client id, package name and app store URL) as a
 * plain mutable bean with getters, setters and a readable toString.
 */
package com.valsaro.tmoid.helperlib.sit;

public class ServiceName {
    /**
     * Fields are public, so callers can bypass the setters; nothing is validated and each starts
     * null.
     */
    public String serviceName;
    public String clientId;
    public String packageName;
    public String appstoreUrl;

    public String getAppstoreUrl() {
        return appstoreUrl;
    }

    public String getClientId() {
        return clientId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setAppstoreUrl(String appstoreUrl) {
        this.appstoreUrl = appstoreUrl;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public String toString() {
        // Labels are hyphenated except appstoreUrl, and unset fields print as null, e.g.
        // "service-name: null".
        return "ServiceName [" +
                "service-name: " + serviceName +
                ", client-id: " + clientId +
                ", package-name: " + packageName +
                ", appstoreUrl: " + appstoreUrl +
                ']';
    }
}
