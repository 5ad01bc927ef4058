/*
 * Maps trigger application names to numeric ids and remembers the name and id of the most recent
 * add; removing any name resets those to "" and 0.
 */
package com.valsaro.diagnostics.echolocate.nr5G;

import com.valsaro.diagnostics.dagger.Injection;

import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TriggerApplicationManager {
    private HashMap<String, Integer> triggerApplications;
    private String lastTriggerName;
    private Integer lastTriggerId;

    @Inject
    public TriggerApplicationManager() {
        Injection.instance().getComponent().inject(this);
        triggerApplications = new HashMap<>();
    }

    /**
     * lastTriggerId keeps the UID as passed, so a UID of 0 stays 0 there while the map gets a
     * random id; re-adding a name replaces its id.
     */
    public void addTriggerApplication(String triggerApplictionName, Integer packageUID) {
        this.lastTriggerName = triggerApplictionName;
        this.lastTriggerId = packageUID;
        // Applications without a valid UID get a random positive id
        if(packageUID <= 0){
           // Math.random() is in [0, 1), so this yields 1..999999.
           packageUID = (int) (Math.random() * 999999) + 1;
        }
        triggerApplications.put(triggerApplictionName, packageUID);
    }

    public Integer getLastTriggerId() {
        return lastTriggerId;
    }

    public String getLastTriggerName() {
        return lastTriggerName;
    }

    /**
     * Null for an unknown or removed name.
     */
    public Integer getTriggerId(String triggerApp) {
        return triggerApplications.get(triggerApp);
    }

    public void removeTriggerApplication(String triggerApp) {
        triggerApplications.remove(triggerApp);
        lastTriggerName = "";
        lastTriggerId = 0;
    }

    public void setLastTriggerId(Integer lastTriggerId) {
        this.lastTriggerId = lastTriggerId;
    }

    public void setLastTriggerName(String lastTriggerName) {
        this.lastTriggerName = lastTriggerName;
    }
}
