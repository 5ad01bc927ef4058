/*
 * Works out which running processes can be stopped to free RAM, stops them through
 * ActivityManager, and tells listeners which ones were stopped. The constructor takes a snapshot
 * of RamUsage's sorted processes and maps each one to its current importance, and
 * isProcessStoppable then checks that map. boostMemory removes every stoppable process from the
 * snapshot and kills them on a background task, while stopSingleProcesses kills one process on the
 * caller's thread. Single stops are recorded as indices into ramUsage.getProcesses(), so the save
 * and restore methods can replay them to the state refresh listener.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.memory;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.valsaro.analytics.event.AnalyticsEvent;
import com.valsaro.analytics.event.AnalyticsEventName;
import com.valsaro.analytics.event.AnalyticsEventParameter;
import com.valsaro.diagnostics.devicehealth.test.impl.memory.RamUsage.PackageInfo;
import com.valsaro.diagnostics.devicehealth.test.impl.memory.RamUsage.ProcessRamUsage;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class RamUsageManager {

    /**
     * Receives the processes that were just stopped; the same type serves as both the clear
     * callback and the state refresh callback.
     */
    public interface OnRamClearedListener {
        void onRamReclaimed(List<ProcessRamUsage> stoppedProcesses);
    }

    private static final String REMOVED_PROCESSES_KEY = "REMOVED_PROCESSES_KEY";
    private RamUsage ramUsage;
    private List<ProcessRamUsage> processList;
    private OnRamClearedListener onRamClearedListener;
    /**
     * Notified by both stop paths and on restore, unlike onRamClearedListener, which only
     * boostMemory notifies.
     */
    private OnRamClearedListener stateRefreshListener;
    private Context context;
    /**
     * Read once at construction; a process with no matching running package has no entry here.
     */
    private Map<ProcessRamUsage, Integer> processesImportance;
    /**
     * Indices into ramUsage.getProcesses(), not into processList; these are what
     * onSaveInstanceState writes to the bundle.
     */
    private final List<Integer> stoppedProcesses = new ArrayList<>();

    public RamUsageManager(Context context, RamUsage ramUsage) {
        this.context = context;
        this.ramUsage = ramUsage;
        // processList must be assigned before readProcessesImportance runs, because that method
        // iterates it.
        this.processList = ramUsage.getSortedProcesses(context);
        processesImportance = readProcessesImportance();
    }

    private void callRefreshListener(List<ProcessRamUsage> stoppedProcesses){
        if(stateRefreshListener != null){
            stateRefreshListener.onRamReclaimed(stoppedProcesses);
        }
    }

    /**
     * Compares by identity rather than equals, so only the same object matches; returns -1 when it
     * is absent.
     */
    private int indexOfProcess(ProcessRamUsage process){
        List<ProcessRamUsage> list = ramUsage.getProcesses();
        for(int i = 0; i < list.size();i++){
            if(process == list.get(i)){
                return i;
            }
        }
        return -1;
    }

    private void killBackgroundProcesses(ActivityManager activityManager, String packageName) {
        Timber.d("Killing background processes for: " + packageName);
        // An exception from the kill or from the analytics call is logged and swallowed, so the
        // loop in stopProcesses continues with the next package; the event is only submitted if
        // the kill did not throw.
        try {
            activityManager.killBackgroundProcesses(packageName);
            AnalyticsEvent
                    .getBuilder(AnalyticsEventName.APPLICATION_STOPPED.getName())
                    .put(AnalyticsEventParameter.PACKAGE.getParameter(), packageName)
                    .build()
                    .submit();
        } catch (Exception e){
            Timber.e(e);
        }
    }

    private Map<ProcessRamUsage, Integer> readProcessesImportance(){
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningList = am.getRunningAppProcesses();
        Map<ProcessRamUsage, Integer> importance = new HashMap<>();
        // Matches on the first package of each process only; if that package appears in several
        // running processes, the last one visited sets the importance.
        for(ProcessRamUsage process: processList){
            for(ActivityManager.RunningAppProcessInfo runningProcess: runningList){
                for(String pkg: runningProcess.pkgList){
                    if(process.getPackages().get(0).getPackageName().equals(pkg)){
                        importance.put(process, runningProcess.importance);
                    }
                }
            }
        }
        return importance;
    }

    private void stopProcesses(List<ProcessRamUsage> processes) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName;

        // Kills every package of every given process, one after another, on the calling thread.
        for (ProcessRamUsage processRamUsage : processes) {
            for (PackageInfo packageInfo : processRamUsage.getPackages()) {
                packageName = packageInfo.getPackageName();
                killBackgroundProcesses(activityManager, packageName);
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void stopProcessesAsync(List<ProcessRamUsage> processes) {
        new AsyncTask<List<ProcessRamUsage>, Void, Void>() {
            @Override
            protected Void doInBackground(List<ProcessRamUsage>... lists) {
                stopProcesses(lists[0]);
                return null;
            }
        }.execute(processes);

        // Listeners are called as soon as the task is started, without waiting for the kills in
        // doInBackground to finish.
        if(onRamClearedListener != null)
            onRamClearedListener.onRamReclaimed(processes);
        callRefreshListener(processes);
    }

    /**
     * Returns the summed getRam() of the stoppable processes, e.g. two stoppable processes of 120
     * and 80 give 200.
     */
    public int boostMemory() {
        int reclaimed = 0;
        List<ProcessRamUsage> removable = new LinkedList<>();


        for (ProcessRamUsage processRamUsage: processList) {
            if (isProcessStoppable(processRamUsage)) {
                removable.add(processRamUsage);
                reclaimed += processRamUsage.getRam();
            }
        }
        // Removal happens after the loop so that processList is not changed while it is being
        // iterated; removed processes are then skipped by possesStoppableProcesses.
        processList.removeAll(removable);

        stopProcessesAsync(removable);

        return reclaimed;
    }

    public RamUsage getRamUsage(){
        return ramUsage;
    }

    public boolean isProcessStoppable(ProcessRamUsage processRamUsage) {
        // -1 stands for unknown importance; it equals none of the IMPORTANCE constants, so such a
        // process is never stoppable.
        int importanceInt = -1;
        if(processesImportance.containsKey(processRamUsage)){
            importanceInt = processesImportance.get(processRamUsage);
        }
        // On Oreo devices only BACKGROUND or SERVICE qualify; on earlier versions EMPTY also
        // qualifies.
        boolean isProcessImportanceBackground = (DeviceUtils.isOreoDevice()) ?
                 importanceInt == RunningAppProcessInfo.IMPORTANCE_BACKGROUND || importanceInt == RunningAppProcessInfo.IMPORTANCE_SERVICE :
                 importanceInt == RunningAppProcessInfo.IMPORTANCE_BACKGROUND
                    || importanceInt == RunningAppProcessInfo.IMPORTANCE_EMPTY
                    || importanceInt == RunningAppProcessInfo.IMPORTANCE_SERVICE;
        // The app's own package is never reported as stoppable, whatever its importance.
        return !context.getPackageName().equals(processRamUsage.getPackages().get(0).getPackageName()) &&
                isProcessImportanceBackground;
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if(savedInstanceState != null){
            int[] keys =  savedInstanceState.getIntArray(REMOVED_PROCESSES_KEY);
            List<ProcessRamUsage> list = ramUsage.getProcesses();
            List<ProcessRamUsage> toDisplay = new LinkedList();
            // Each saved index is looked up again in the current ramUsage.getProcesses(), so the
            // list order must match the one that was in place when the indices were saved.
            for(int key: keys){
                toDisplay.add(list.get(key));
            }
            callRefreshListener(toDisplay);
        }
    }

    public void onSaveInstanceState(Bundle outState){
        int[] stoppedProcessesInt = new int[stoppedProcesses.size()];
        for(int i = 0; i <  stoppedProcesses.size(); i++){
            stoppedProcessesInt[i] = stoppedProcesses.get(i);
        }
        outState.putIntArray(REMOVED_PROCESSES_KEY, stoppedProcessesInt);
    }

    public boolean possesStoppableProcesses() {
        for (ProcessRamUsage processRamUsage : processList) {
            if (isProcessStoppable(processRamUsage)) {
                return true;
            }
        }

        return false;
    }

    public void setListerOnRamClearedListener(OnRamClearedListener listener) {
        this.onRamClearedListener = listener;
    }

    public void setStateRefreshListener(OnRamClearedListener listener){
        this.stateRefreshListener = listener;
    }

    /**
     * Kills synchronously, records the process's index (which can be -1), and notifies only the
     * state refresh listener; the process stays in processList.
     */
    public void stopSingleProcesses(ProcessRamUsage stoppedProcess) {
        List<ProcessRamUsage> processes = new LinkedList<>();
        processes.add(stoppedProcess);
        stopProcesses(processes);
        stoppedProcesses.add(indexOfProcess(stoppedProcess));
        callRefreshListener(processes);
    }
}
