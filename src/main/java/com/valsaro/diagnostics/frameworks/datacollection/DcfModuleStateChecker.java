/*
 * Keeps the last reported state of each data collection module so it can be queried at any time.
 * onDcfModuleStateChangedEvent stores the state carried by each event, replacing any earlier state
 * for that module. getDcfModuleState reads it back and reports STOPPED for modules no event has
 * named yet. Both methods lock this instance, so reads and updates from different threads do not
 * overlap on the map.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import static com.valsaro.diagnostics.frameworks.datacollection.Framework.OnDcfModuleStateChangedEvent.DcfModuleState.STOPPED;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.datacollection.Framework.OnDcfModuleStateChangedEvent;
import com.valsaro.diagnostics.frameworks.datacollection.Framework.OnDcfModuleStateChangedEvent.DcfModuleState;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class DcfModuleStateChecker {

    private final Map<ModuleId, DcfModuleState> modulesStates;

    @Inject
    public DcfModuleStateChecker() {
        Injection.instance().getComponent().inject(this);
        // Initial capacity is the number of ModuleId constants, because those constants are the
        // only keys.
        modulesStates = new HashMap<>(ModuleId.values().length);
    }

    public synchronized DcfModuleState getDcfModuleState(ModuleId moduleId) {
        // containsKey separates a module never reported from one stored with a null state. Only
        // the first case becomes STOPPED; the second returns null.
        if (modulesStates.containsKey(moduleId)) {
            return modulesStates.get(moduleId);
        } else {
            return STOPPED;
        }
    }

    public synchronized void onDcfModuleStateChangedEvent(OnDcfModuleStateChangedEvent onDcfModuleStateChangedEvent) {
        Timber.d("[DC] Module state change event received: " + onDcfModuleStateChangedEvent);
        modulesStates.put(onDcfModuleStateChangedEvent.getModuleId(), onDcfModuleStateChangedEvent.getDcfModuleState());
    }

}
