/*
 * A plain holder: each of the four fields is public and also has a getter and a setter that read
 * and write it directly, with no checks, and the setters store the given list itself.
 */
package com.valsaro.tmoid.helperlib.sit;

import java.util.List;

/**
 * The SDK's answer to manageConnectivity: the server's response code, the services it names, the
 * ePDG addresses and the device configuration.
 */
public class ManageConnectivityResponse {
    /**
     * Defaults to 0, and the other three fields to null, until set.
     */
    public int responseCode;
    /**
     * The element type is ServiceName from this package.
     */
    public List<ServiceName> serviceNames;
    public List<String> epdgAddresses;
    public String deviceConfig;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public List<ServiceName> getServiceNames() {
        return serviceNames;
    }

    public void setServiceNames(List<ServiceName> serviceNames) {
        this.serviceNames = serviceNames;
    }

    public List<String> getEpdgAddresses() {
        return epdgAddresses;
    }

    public void setEpdgAddresses(List<String> epdgAddresses) {
        this.epdgAddresses = epdgAddresses;
    }

    public String getDeviceConfig() {
        return deviceConfig;
    }

    public void setDeviceConfig(String deviceConfig) {
        this.deviceConfig = deviceConfig;
    }
}
