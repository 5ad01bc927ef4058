/*
 * Keeps one shared record of the host app's component values and timestamps behind a lazily
 * created singleton. Its plain getters and setters do no checks and no conversion. Each field is
 * volatile, so a value set on one thread is seen by the next read on another thread, but no lock
 * spans several setters, so a reader may see some values updated and others not yet.
 */
package com.valsaro.pr.analyticssdk.sdk.event.lifecycleevents.softwareinfoevent;

import java.util.Date;

/**
 * The host app's component id and version and its install, upgrade and launch times, as last
 * stored by SoftwareEvent.Builder.build(). Every value is null until then.
 */
public class SoftwareInformation {

    private volatile String componentId;
    private volatile String componentVersion;
    private volatile Date installTimestamp;
    private volatile Date upgradeTimestamp;
    private volatile Date firstLaunchTimestamp;
    private volatile Date lastLaunchTimestamp;

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile SoftwareInformation softwareInformation = null;

    private SoftwareInformation() {
    }

    /**
     * The first, unlocked null check avoids taking the lock once the instance exists. The second
     * check, under the lock, keeps two threads that raced past the first check from each creating
     * an instance.
     */
    public static SoftwareInformation getInstance() {
        if (softwareInformation == null) {
            synchronized (SoftwareInformation.class) {
                if (softwareInformation == null) {
                    softwareInformation = new SoftwareInformation();
                }
            }
        }
        return softwareInformation;
    }

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public String getComponentVersion() {
        return componentVersion;
    }

    public void setComponentVersion(String componentVersion) {
        this.componentVersion = componentVersion;
    }

    public Date getInstallTimestamp() {
        return installTimestamp;
    }

    /**
     * Stores the caller's Date object itself, so later changes to that Date are seen through
     * getInstallTimestamp.
     */
    public void setInstallTimestamp(Date installTimestamp) {
        this.installTimestamp = installTimestamp;
    }

    public Date getUpgradeTimestamp() {
        return upgradeTimestamp;
    }

    public void setUpgradeTimestamp(Date upgradeTimestamp) {
        this.upgradeTimestamp = upgradeTimestamp;
    }

    public Date getFirstLaunchTimestamp() {
        return firstLaunchTimestamp;
    }

    public void setFirstLaunchTimestamp(Date firstLaunchTimestamp) {
        this.firstLaunchTimestamp = firstLaunchTimestamp;
    }

    public Date getLastLaunchTimestamp() {
        return lastLaunchTimestamp;
    }

    public void setLastLaunchTimestamp(Date lastLaunchTimestamp) {
        this.lastLaunchTimestamp = lastLaunchTimestamp;
    }
}
