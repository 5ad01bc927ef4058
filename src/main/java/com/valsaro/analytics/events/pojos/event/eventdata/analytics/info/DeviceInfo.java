/*
 * Describes the device an event came from. It covers the os name, version and language, oem and
 * oem_id, model, storage and screen size, a nested ScreenResolution, and a SoftwareInfo for the
 * generating application. Gson maps each field to its snake_case key and nests the two object
 * fields as JSON objects. Every field has a getter, a void setter and a with-method that assigns
 * and returns this, so a DeviceInfo can be filled in one chain and then placed into
 * DeviceInfoEventData.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.pojos.collector.event.SoftwareInfo;

public class DeviceInfo {
    /**
     * SoftwareInfo comes from another package and is nested whole, so its own fields and keys
     * decide what appears under generating_application.
     */
    @SerializedName("generating_application")
    @Expose
    private SoftwareInfo generatingApplication;
    @SerializedName("os_version")
    @Expose
    private String osVersion;
    /**
     * oem and oem_id are separate strings, and setting one never fills the other.
     */
    @SerializedName("oem")
    @Expose
    private String oem;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("os")
    @Expose
    private String os;
    @SerializedName("oem_id")
    @Expose
    private String oemId;
    /**
     * storage is a free-form string, so any unit or format is up to the caller.
     */
    @SerializedName("storage")
    @Expose
    private String storage;
    /**
     * screen_size is a string and is distinct from screen_resolution, which holds a numeric width
     * and height. The two are set separately and never reconciled.
     */
    @SerializedName("screen_size")
    @Expose
    private String screenSize;
    /**
     * os_language is stored exactly as given, with no check of its locale format.
     */
    @SerializedName("os_language")
    @Expose
    private String osLanguage;
    @SerializedName("screen_resolution")
    @Expose
    private ScreenResolution screenResolution;

    public SoftwareInfo getGeneratingApplication() {
        return generatingApplication;
    }

    public void setGeneratingApplication(SoftwareInfo generatingApplication) {
        this.generatingApplication = generatingApplication;
    }

    public DeviceInfo withGeneratingApplication(SoftwareInfo generatingApplication) {
        this.generatingApplication = generatingApplication;
        return this;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public DeviceInfo withOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public String getOem() {
        return oem;
    }

    public void setOem(String oem) {
        this.oem = oem;
    }

    public DeviceInfo withOem(String oem) {
        this.oem = oem;
        return this;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public DeviceInfo withModel(String model) {
        this.model = model;
        return this;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public DeviceInfo withOs(String os) {
        this.os = os;
        return this;
    }

    public String getOemId() {
        return oemId;
    }

    public void setOemId(String oemId) {
        this.oemId = oemId;
    }

    public DeviceInfo withOemId(String oemId) {
        this.oemId = oemId;
        return this;
    }

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public DeviceInfo withStorage(String storage) {
        this.storage = storage;
        return this;
    }

    public String getScreenSize() {
        return screenSize;
    }

    public void setScreenSize(String screenSize) {
        this.screenSize = screenSize;
    }

    public DeviceInfo withScreenSize(String screenSize) {
        this.screenSize = screenSize;
        return this;
    }

    public String getOsLanguage() {
        return osLanguage;
    }

    public void setOsLanguage(String osLanguage) {
        this.osLanguage = osLanguage;
    }

    public DeviceInfo withOsLanguage(String osLanguage) {
        this.osLanguage = osLanguage;
        return this;
    }

    public ScreenResolution getScreenResolution() {
        return screenResolution;
    }

    public void setScreenResolution(ScreenResolution screenResolution) {
        this.screenResolution = screenResolution;
    }

    /**
     * Stores the ScreenResolution reference, so changes made to it afterwards still show up when
     * this DeviceInfo is serialized.
     */
    public DeviceInfo withScreenResolution(ScreenResolution screenResolution) {
        this.screenResolution = screenResolution;
        return this;
    }
}
