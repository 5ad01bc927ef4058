package com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp;

import android.app.ActivityManager;
import android.content.Context;

import androidx.collection.SparseArrayCompat;

import com.valsaro.diagnostics.dagger.Injection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Calculates battery usage for running processes.
 * <p>
 * The usage of a process is derived from its user processing time and its network traffic,
 * each as a percentage of the total over all processes.
 * <p>
 * Using <i>proc</i> file system to make real-time calculation.
 */
public class BatteryUsageUtil implements ProcFs.ProcFsCallback {
    public static final String PROCESS_TYPE_FOREGROUND = "FOREGROUND";
    public static final String PROCESS_TYPE_BACKGROUND = "BACKGROUND";

    private ActivityManager activityManager;

    // old snapshot
    private SparseArrayCompat<Process> prevProcArray;

    // battery usage to be sent
    private List<BatteryUsage> sortedDeltaArray;

    @Inject
    public BatteryUsageComparator batteryUsageComparator;

    @Inject
    public Context context;

    public BatteryUsageUtil() {
        Injection.instance().getComponent().inject(this);
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        sortedDeltaArray = new ArrayList<>();
    }

    /**
     * Only the package of the first running task's top activity counts as FOREGROUND. An empty
     * task list, or any other package, gives BACKGROUND.
     */
    private String getProcessType(String pkgName) {
        String rval = PROCESS_TYPE_BACKGROUND;
        List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(1);
        if (!taskInfoList.isEmpty()) {
            if (pkgName.equals(taskInfoList.get(0).topActivity.getPackageName())) {
                rval = PROCESS_TYPE_FOREGROUND;
            }
        }
        return rval;
    }

    /**
     * Updates application Tx/Rx bytes with its <i>average share</i>.
     * It is needed because there is no way to receive Tx/Rx per process, but per UID.
     * It could be several processes with the same UID. In this case calculates application network usage.
     */
    private void updateWithNetworkUsage(SparseArrayCompat<Process> procArray,
                                        SparseArrayCompat<Long> uidTotalTx, SparseArrayCompat<Long> uidTotalRx) {
        List<ActivityManager.RunningAppProcessInfo> appList = activityManager.getRunningAppProcesses();
        SparseArrayCompat<Process> pidByUid = new SparseArrayCompat<>();
        // Each UID's traffic is split evenly among its running processes. For example, 1000 Tx
        // bytes over 3 processes gives 333 each, and the remainder is dropped. A UID with no Rx
        // entry counts as 0.
        for (int i = 0; i < uidTotalTx.size(); i++) {
            // Cleared for each UID so that its traffic is shared only among its own processes.
            pidByUid.clear();
            int uid = uidTotalTx.keyAt(i);
            long totalTx = uidTotalTx.get(uid, (long) 0);
            long totalRx = uidTotalRx.get(uid, (long) 0);
            for (ActivityManager.RunningAppProcessInfo rappi : appList) {
                if (rappi.uid == uid) {
                    Process p = procArray.get(rappi.pid);
                    if (p != null) {
                        pidByUid.append(p.getId(), p);
                    }
                }
            }
            // When no process matches, numProc is 0 and the loop body never runs, so there is no
            // division by zero.
            int numProc = pidByUid.size();
            for (int j = 0; j < numProc; j++) {
                Process pp = pidByUid.get(pidByUid.keyAt(j));
                pp.setTotalTxBytes(totalTx / numProc);
                pp.setTotalRxBytes(totalRx / numProc);
            }
        }
    }

    /**
     * Receives array of processes.
     * This array will be saved to proc array for future use. Should be updated with names and network usage.
     * From current usage is subtracted old usage.
     * The result is added in separate final array.
     */
    @Override
    public void onProcessListUpdate(long utime, SparseArrayCompat<Process> procArray) {
        // The same list object is cleared and refilled on every update. A list returned earlier by
        // getBatteryUsage therefore shows the latest contents.
        sortedDeltaArray.clear();

        // not able to update Tx/Rx usage separately per process
        // but could be updated per user-ID
        updateWithNetworkUsage(procArray, ProcFs.getTotalTxBytes(), ProcFs.getTotalRxBytes());

        // The first update has no baseline. It only stores the snapshot and leaves the list empty.
        if (prevProcArray != null) {
            List<ActivityManager.RunningAppProcessInfo> appList = activityManager.getRunningAppProcesses();

            // all process should have a name
            for (ActivityManager.RunningAppProcessInfo a : appList) {
                Process p = procArray.get(a.pid);
                if (null != p) {
                    p.setName(a.processName);
                }
            }

            // process data and find total number of used resources
            long usageTotalTime = 0;
            long usageTotalBytes = 0;
            for (int i = 0; i < procArray.size(); i++) {
                // get actual proccess data from procArray
                int pid = procArray.keyAt(i);
                Process pnew = procArray.get(pid);
                String pid_name = pnew.getName();
                // A ':' suffix is cut off, so "com.app:remote" is reported as "com.app".
                int pos = pid_name.indexOf(':');
                if (-1 != pos) {
                    pid_name = pid_name.substring(0, pos);
                }

                // calculate delta against old data
                Process pold = prevProcArray.get(pid);
                long oldPid_userModeTime = 0;
                if (null != pold) {
                    oldPid_userModeTime = pold.getUserModeTime();
                }

                long userTimeDelta = pnew.getUserModeTime() - oldPid_userModeTime;
                usageTotalTime += userTimeDelta;
                long txDelta, rxDelta;
                txDelta = pnew.getTotalTxBytes();
                if (null != pold) {
                    txDelta = txDelta - pold.getTotalTxBytes();
                    // Negative deltas are clamped to 0. A per-UID share can shrink when more
                    // processes come to share the UID.
                    if (0 > txDelta) {
                        txDelta = 0;
                    }
                }
                rxDelta = pnew.getTotalRxBytes();
                if (null != pold) {
                    rxDelta = rxDelta - pold.getTotalRxBytes();
                    if (0 > rxDelta) {
                        rxDelta = 0;
                    }
                }
                long txRxDelta = txDelta + rxDelta;
                usageTotalBytes += txRxDelta;
                String processType = getProcessType(pid_name);
                BatteryUsage battUsage = new BatteryUsage(pid_name, processType, userTimeDelta, txRxDelta);
                sortedDeltaArray.add(battUsage);
            }

            // calculate battery usage
            for (BatteryUsage battUsage : sortedDeltaArray) {
                float val = calculateWeight(usageTotalTime, usageTotalBytes, battUsage);
                battUsage.setBatteryUsage(val);
            }

            // sort
            Collections.sort(sortedDeltaArray, batteryUsageComparator);
        }

        // change data to be compared for next iteration
        prevProcArray = procArray.clone();
    }

    /**
     * User time and transferred bytes are converted into percentages of their totals
     * and combined.
     */
    public float calculateWeight(long totalUsageTime, long totalUsageBytes, BatteryUsage data) {
        long proc_usage_time = data.getUserTime();
        long proc_usage_bytes = data.getTransferredBytes();
        float proc_usage_time_percentage = 0;
        if (totalUsageTime > 0) {
            proc_usage_time_percentage = proc_usage_time * 100.0F / totalUsageTime;
        }
        float proc_usage_bytes_percentage = 0;
        if (totalUsageBytes > 0) {
            proc_usage_bytes_percentage = proc_usage_bytes * 100.0F / totalUsageBytes;
        }
        // more weight on CPU time than on network transfer time
        return totalUsageBytes > 0 ? ((2 * proc_usage_time_percentage + proc_usage_bytes_percentage) / 3)
                : proc_usage_time_percentage;
    }

    /**
     * Updates the process list and returns battery usage per process,
     * sorted from highest to lowest usage.
     */
    public List<BatteryUsage> getBatteryUsage() {
        // Returns the internal list that onProcessListUpdate fills. It is shared across calls and
        // stays empty until a baseline exists.
        ProcFs.updateProcList(this);
        return sortedDeltaArray;
    }

    /**
     * One process entry. batteryUsage is a percentage set by calculateWeight.
     */
    public static class BatteryUsage {
        private String packageName;
        private String processType;
        private long userTime;
        private long transferredBytes;
        private float batteryUsage;

        public BatteryUsage(String packageName, String processType, long userTime,
                            long transferredBytes) {
            this.packageName = packageName;
            this.processType = processType;
            this.userTime = userTime;
            this.transferredBytes = transferredBytes;
            // NaN marks a usage that has not yet been computed.
            this.batteryUsage = Float.NaN;
        }

        public float getBatteryUsage() {
            return batteryUsage;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getProcessType() {
            return processType;
        }

        public long getTransferredBytes() {
            return transferredBytes;
        }

        public long getUserTime() {
            return userTime;
        }

        public void setBatteryUsage(float batteryUsage) {
            this.batteryUsage = batteryUsage;
        }

        @Override
        public String toString() {
            return "packageName=" + packageName + ", " + "processType=" + processType + ", " +
                    "batteryUsage=" + batteryUsage +
                    "% (userTime=" + userTime + ", " +
                    "transferredBytes=" + transferredBytes + ")";
        }
    }
}
