/*
 * Plain holder for one process's pid, name, user and kernel CPU times and TCP sent and received
 * byte counts. ProcFs fills in the pid, name and times from a stat line. The byte counts stay 0
 * unless their setters are called.
 */
package com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp;

/**
 * Process information for data extracted from proc FS files
 */
public class Process {
    private int id;
    private String name;
    private long userModeTime;
    private long kernelModeTime;
    private long totalTxBytes;
    private long totalRxBytes;

    public int getId() {
        return id;
    }

    public long getKernelModeTime() {
        return kernelModeTime;
    }

    public String getName() {
        return name;
    }

    public long getTotalRxBytes() {
        return totalRxBytes;
    }

    /**
     * Adds user and kernel mode time in the units the stat values use, so 120 and 30 give 150.
     */
    public long getTotalTime() {
        return userModeTime + kernelModeTime;
    }

    /**
     * Adds sent and received bytes, so 1000 and 500 give 1500.
     */
    public long getTotalTransferredBytes() {
        return totalTxBytes + totalRxBytes;
    }

    public long getTotalTxBytes() {
        return totalTxBytes;
    }

    public long getUserModeTime() {
        return userModeTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKernelModeTime(long ktime) {
        this.kernelModeTime = ktime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotalRxBytes(long totalRxBytes) {
        this.totalRxBytes = totalRxBytes;
    }

    public void setTotalTxBytes(long totalTxBytes) {
        this.totalTxBytes = totalTxBytes;
    }

    public void setUserModeTime(long utime) {
        this.userModeTime = utime;
    }
}
