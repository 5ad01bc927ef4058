/*
 * Groups four app lifecycle timestamps (install, upgrade, first launch and last launch) as
 * java.util.Date values. Gson serializes them under *_timestamp keys, and each has a getter, a
 * void setter and a chaining with-method.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Date;

public class AppInfo {
    /**
     * How these Dates appear in the JSON depends on the date format configured on the Gson
     * instance, not on this class.
     */
    @SerializedName("install_timestamp")
    @Expose
    private Date installTimestamp;
    /**
     * No order among the four timestamps is enforced, so an upgrade time earlier than the install
     * time is stored as given.
     */
    @SerializedName("upgrade_timestamp")
    @Expose
    private Date upgradeTimestamp;
    @SerializedName("first_launch_timestamp")
    @Expose
    private Date firstLaunchTimestamp;
    @SerializedName("last_launch_timestamp")
    @Expose
    private Date lastLaunchTimestamp;

    public Date getInstallTimestamp() {
        return installTimestamp;
    }

    public void setInstallTimestamp(Date installTimestamp) {
        this.installTimestamp = installTimestamp;
    }

    /**
     * Keeps the caller's Date reference. Because Date is mutable, changing that Date afterwards
     * changes what this object serializes.
     */
    public AppInfo withInstallTimestamp(Date installTimestamp) {
        this.installTimestamp = installTimestamp;
        return this;
    }

    public Date getUpgradeTimestamp() {
        return upgradeTimestamp;
    }

    public void setUpgradeTimestamp(Date upgradeTimestamp) {
        this.upgradeTimestamp = upgradeTimestamp;
    }

    public AppInfo withUpgradeTimestamp(Date upgradeTimestamp) {
        this.upgradeTimestamp = upgradeTimestamp;
        return this;
    }

    public Date getFirstLaunchTimestamp() {
        return firstLaunchTimestamp;
    }

    public void setFirstLaunchTimestamp(Date firstLaunchTimestamp) {
        this.firstLaunchTimestamp = firstLaunchTimestamp;
    }

    public AppInfo withFirstLaunchTimestamp(Date firstLaunchTimestamp) {
        this.firstLaunchTimestamp = firstLaunchTimestamp;
        return this;
    }

    public Date getLastLaunchTimestamp() {
        return lastLaunchTimestamp;
    }

    public void setLastLaunchTimestamp(Date lastLaunchTimestamp) {
        this.lastLaunchTimestamp = lastLaunchTimestamp;
    }

    public AppInfo withLastLaunchTimestamp(Date lastLaunchTimestamp) {
        this.lastLaunchTimestamp = lastLaunchTimestamp;
        return this;
    }
}
